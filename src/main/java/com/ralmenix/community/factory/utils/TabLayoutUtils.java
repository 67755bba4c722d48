/*
 * Changes the widths and margins of a TabLayout's tabs after layout by reading the view's private
 * fields through reflection. setIndicator hides the tabs and posts a job that reads the private
 * tab strip and each tab's private text view, works out margins from the text widths and the
 * screen width, and then shows the tabs again. reflectModifyTabIndicator takes the strip as the
 * layout's first child and makes each tab as wide as its text, with the same margin on both sides.
 * Both depend on the support library's field names "mTabStrip" and "mTextView", and any reflection
 * exception they catch is printed.
 */
package com.ralmenix.community.factory.utils;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.quick.utils.ViewHelper;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    public static void setIndicator(final TabLayout tabs, final int leftDip, final int rightDip) {
        // Hidden until the posted job has set the margins, so the tabs are not seen moving, and
        // shown again at the end of run().
        tabs.setVisibility(View.INVISIBLE);
        // Posting runs the job after the view is attached and laid out, so the child widths read
        // below are measured ones.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                Class<?> tabLayout = tabs.getClass();
                Field tabStrip = null;
                try {
                    // getDeclaredField looks only at the runtime class itself, not its
                    // superclasses, so a subclass of TabLayout doesn't have this field.
                    tabStrip = tabLayout.getDeclaredField("mTabStrip");
                    tabStrip.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }

                LinearLayout llTab = null;
                try {
                    llTab = (LinearLayout) tabStrip.get(tabs);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // Converted with the system display metrics; for example leftDip 16 at density 2
                // gives left = 32 px.
                int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
                int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

                int childCount = llTab.getChildCount();

                // Recomputed from each child's own text width and the full screen width. For
                // example, a 1080 px screen, left = right = 32 and 3 tabs with 200 px text give
                // gap = 1080 - 64 - 600 = 416, so gap / 4 = 104.
                int gap = 0;
                for (int i = 0; i < childCount; i++) {
                    View child = llTab.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    // New params with weight 1 replace the tab's own, so the tabs first share the
                    // strip equally and the margins are then taken from that share.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    int realWidth = 0;
                    int width = 0;
                    try {
                        Field mTextView = child.getClass().getDeclaredField("mTextView");
                        mTextView.setAccessible(true);
                        TextView mView = (TextView) mTextView.get(child);
                        mView.setSingleLine(true);
                        width = mView.getWidth();
                        // getWidth is 0 before the text view is laid out, and measure(0,0) passes
                        // UNSPECIFIED specs, which yields the text's natural width.
                        if (width == 0) {
                            mView.measure(0,0);
                            width = mView.getMeasuredWidth();
                        }
                        realWidth = tabs.getContext().getResources().getDisplayMetrics().widthPixels;
                        gap = realWidth - left - right - childCount * width;

                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Half of the free space beside the text inside the tab; for example, a 360 px
                    // tab with 200 px text gives indicator = 80.
                    int indicator = (child.getWidth() - width) / 2;

                    // Margins are worked out only when both insets are narrower than the tab.
                    // Otherwise both sides get indicator.
                    if (left < child.getWidth() && right < child.getWidth()) {

                        // With one or two tabs, the first tab's left margin is left and its right
                        // margin is moved by the same amount the other way. For example, left 32
                        // and indicator 80 give a right margin of 80 + 48 = 128. The second tab
                        // mirrors this, with left as its right margin.
                        if (childCount <= 2) {
                            if (i == 0) {
                                if (left < child.getWidth() && right < child.getWidth()) {
                                    if (left > indicator) {
                                        params.leftMargin = left;
                                        params.rightMargin = indicator - (left - indicator);
                                    } else {
                                        params.leftMargin = left;
                                        params.rightMargin = indicator + (indicator - left);
                                    }
                                } else {
                                    params.leftMargin = indicator;
                                    params.rightMargin = indicator;
                                }

                            } else {
                                if (left > indicator) {
                                    params.rightMargin = left;
                                    params.leftMargin = indicator - (left - indicator);
                                } else {
                                    params.rightMargin = left;
                                    params.leftMargin = indicator + (indicator - left);
                                }
                            }
                        } else {
                            // With three or more tabs, the outer side of the first and last tab
                            // gets the left inset and every inner side gets gap / 4.
                            if (i == 0) {
                                if (left > indicator) {
                                    params.leftMargin = left;
                                    params.rightMargin = gap / 4;
                                } else {
                                    params.leftMargin = left;
                                    params.rightMargin = gap / 4;
                                }
                            } else if (i == llTab.getChildCount() - 1) {
                                if (left > indicator) {
                                    params.rightMargin = left;
                                    params.leftMargin = gap / 4;
                                } else {
                                    params.rightMargin = left;
                                    params.leftMargin = gap / 4;
                                }
                            } else {
                                params.leftMargin = params.rightMargin = gap / 4;
                            }

                        }

                    } else {
                        params.leftMargin = indicator;
                        params.rightMargin = indicator;
                    }
                    child.setLayoutParams(params);
                    child.invalidate();
                }
                tabs.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void reflectModifyTabIndicator(TabLayout tabLayout) {
        tabLayout.post(()-> {
            try {
                // The strip is taken as the TabLayout's first child, with no field lookup.
                LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
                // The margin for both sides of every tab, from ViewHelper.dip2px(8).
                int left = (int) ViewHelper.dip2px(8);
                for (int i = 0;i<linearLayout.getChildCount();i++){
                    View child = linearLayout.getChildAt(i);
                    Field textViewFiled = child.getClass().getDeclaredField("mTextView");
                    textViewFiled.setAccessible(true);
                    TextView textView = (TextView) textViewFiled.get(child);
                    // Single line and no ellipsis, so the measure below returns the whole text
                    // width on one line.
                    textView.setSingleLine();
                    textView.setEllipsize(null);
                    child.setPadding(0,0,0,0);
                    textView.measure(0,0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    // The tab becomes exactly as wide as its text, and the existing params are
                    // changed in place rather than replaced.
                    params.width = textView.getMeasuredWidth();
                    params.leftMargin = left;
                    params.rightMargin = left;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
        });

    }
}
