/*
 * Single-line TextView whose over-long text scrolls as a marquee even without real focus.
 */
package com.ralmenix.vdoor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯TextView：单行，文字过长时不需要焦点也会滚动
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 scrolls forever; with a single line and MARQUEE ellipsize, text
        // wider than the view scrolls instead of being cut.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // The marquee runs only in a focused view.
        return true;
    }
}
