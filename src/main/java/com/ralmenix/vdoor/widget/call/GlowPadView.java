/*
 * Draws a grab handle at the view centre and a ring of target drawables, and turns a drag from the
 * handle onto a target into listener callbacks. A touch must start within hitRadius of the centre;
 * while held, the handle follows the finger and the targets are shown. On lift, the first non-null
 * target whose hit circle holds the finger is reported through onTrigger, followed by the release
 * callbacks. Ring and hit sizes come from the smaller side each time they are used, so they follow
 * layout changes.
 */
package com.ralmenix.vdoor.widget.call;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralmenix.vdoor.R;

/**
 * 锁屏来电的拖动选择控件：按住中间的把手拖到周围的某个目标上松开即触发该目标。
 * Targets sit evenly on a circle, the first one on the right, going counter-clockwise. They are
 * the drawables of the array given as android:entries, or by default video accept, voice accept
 * and reject.
 */
public class GlowPadView extends View {

    /**
     * Callbacks run synchronously from onTouchEvent; handle ids are NO_HANDLE or CENTER_HANDLE,
     * and target ids are indexes into the target array.
     */
    public interface OnTriggerListener {
        int NO_HANDLE = 0;
        int CENTER_HANDLE = 1;

        void onGrabbed(View v, int handle);

        void onReleased(View v, int handle);

        void onTrigger(View v, int target);

        void onGrabbedStateChange(View v, int handle);

        void onFinishFinalAnimation();
    }

    /**
     * Default target list, replaced wholesale when android:entries names an array; a 0 entry
     * leaves an empty slot.
     */
    private int[] mTargetResIds = {R.drawable.lockscreen_video_accept, R.drawable.lockscreen_voice_accept,
            R.drawable.lockscreen_reject};
    /**
     * Parallel to mTargetResIds; a null slot is neither drawn nor hit but still takes its angle on
     * the circle, e.g. 4 ids with the second one 0 leave a gap at the top.
     */
    private Drawable[] mTargets;
    private OnTriggerListener mOnTriggerListener;
    private boolean mShowTargetsOnIdle;
    private boolean mGrabbed;
    private float mHandleX, mHandleY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlowPadView(Context context) {
        this(context, null);
    }

    public GlowPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            // 0 when android:entries is absent, which keeps the default targets.
            int arrayId = a.getResourceId(0, 0);
            a.recycle();
            if (arrayId != 0) {
                TypedArray targets = getResources().obtainTypedArray(arrayId);
                mTargetResIds = new int[targets.length()];
                for (int i = 0; i < mTargetResIds.length; i++) {
                    mTargetResIds[i] = targets.getResourceId(i, 0);
                }
                targets.recycle();
            }
        }
        mTargets = new Drawable[mTargetResIds.length];
        for (int i = 0; i < mTargetResIds.length; i++) {
            mTargets[i] = mTargetResIds[i] == 0 ? null : getResources().getDrawable(mTargetResIds[i]);
        }
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        mOnTriggerListener = listener;
    }

    public void setShowTargetsOnIdle(boolean showTargetsOnIdle) {
        mShowTargetsOnIdle = showTargetsOnIdle;
        invalidate();
    }

    /**
     * @return the drawable resource of the target, 0 for none
     */
    public int getResourceIdForTarget(int index) {
        return index >= 0 && index < mTargetResIds.length ? mTargetResIds[index] : 0;
    }

    /**
     * Ring radius is three quarters of half the smaller side, e.g. a 400x600 view gives 150.
     */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.75f;
    }

    /**
     * Angle i of n is 2πi/n; y is subtracted because screen y grows downward. In a 400x600 view
     * with 3 targets, target 0 sits at (350, 300) and target 1 at about (125, 170).
     */
    private float targetX(int i) {
        return getWidth() / 2f + radius() * (float) Math.cos(2 * Math.PI * i / mTargets.length);
    }

    private float targetY(int i) {
        return getHeight() / 2f - radius() * (float) Math.sin(2 * Math.PI * i / mTargets.length);
    }

    /**
     * A third of the ring radius, at least 1 px so a zero-size view still has a hit area; radius
     * 150 gives 50, which also sizes each target drawable to a 100x100 box and the handle to
     * radius 25.
     */
    private float hitRadius() {
        return Math.max(radius() / 3f, 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGrabbed || mShowTargetsOnIdle) {
            int half = (int) hitRadius();
            for (int i = 0; i < mTargets.length; i++) {
                if (mTargets[i] == null) continue;
                int x = (int) targetX(i), y = (int) targetY(i);
                mTargets[i].setBounds(x - half, y - half, x + half, y + half);
                mTargets[i].draw(canvas);
            }
        }
        mPaint.setColor(mGrabbed ? Color.GREEN : Color.WHITE);
        float x = mGrabbed ? mHandleX : getWidth() / 2f;
        float y = mGrabbed ? mHandleY : getHeight() / 2f;
        canvas.drawCircle(x, y, hitRadius() / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a down outside the centre circle means the view receives no
                // more events of that gesture.
                if (Math.hypot(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f) > hitRadius()) {
                    return false;
                }
                mGrabbed = true;
                mHandleX = event.getX();
                mHandleY = event.getY();
                if (mOnTriggerListener != null) {
                    mOnTriggerListener.onGrabbed(this, OnTriggerListener.CENTER_HANDLE);
                    mOnTriggerListener.onGrabbedStateChange(this, OnTriggerListener.CENTER_HANDLE);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                mHandleX = event.getX();
                mHandleY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mGrabbed) return false;
                mGrabbed = false;
                int target = -1;
                // A cancel never selects a target; only an up is hit-tested, and the lowest index
                // wins where hit circles overlap, which happens with ten or more targets.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    for (int i = 0; i < mTargets.length; i++) {
                        if (mTargets[i] != null && Math.hypot(event.getX() - targetX(i), event.getY() - targetY(i)) <= hitRadius()) {
                            target = i;
                            break;
                        }
                    }
                }
                if (mOnTriggerListener != null) {
                    // onTrigger comes before onReleased, and onFinishFinalAnimation follows at
                    // once in the same call.
                    if (target != -1) mOnTriggerListener.onTrigger(this, target);
                    mOnTriggerListener.onReleased(this, OnTriggerListener.CENTER_HANDLE);
                    mOnTriggerListener.onGrabbedStateChange(this, OnTriggerListener.NO_HANDLE);
                    mOnTriggerListener.onFinishFinalAnimation();
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
