package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for WebRTC's video renderer view (org.webrtc.SurfaceViewRenderer), not the library:
 * a plain SurfaceView that the call screen lays out and hands to com.ralmenix.codec.WebrtcEngine.
 */
public class SurfaceViewRenderer extends SurfaceView {

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
