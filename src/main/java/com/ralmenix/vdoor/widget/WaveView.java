/*
 * Custom view that draws several animated wave lines across its width. Wave count, line thickness,
 * and per-wave colors, speeds and amplitudes come from XML attributes; the defaults are three
 * black waves with speed 100 and amplitude 35. On a size change, one period of a cosine or sine
 * per wave is precomputed into a table with one entry per pixel column. Each frame rotates that
 * table by the wave's offset, draws it column by column, advances the offset and schedules the
 * next frame about 100 ms later.
 */
package com.ralmenix.vdoor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.ralmenix.vdoor.R;

/**
 * 多条波浪线动画控件
 */
public class WaveView extends View {

    private static final String TAG = WaveView.class.getSimpleName();

    /**
     * One paint per wave, indexed like the per-wave arrays.
     */
    private Paint[] mPaints;

    private static final int DEFAULT_WAVE_COLOR = Color.BLACK;
    private static final int DEFAULT_WAVE_AMPLITUDE = 35;
    private static final int DEFAULT_WAVE_SPEED = 100;
    private static final int DEFAULT_WAVE_LINE_WIDE = 2;
    private static final int DEFAULT_WAVE_NUM = 3;

    private int mWidth;
    private int mHeight;
    private float mLineWide = DEFAULT_WAVE_LINE_WIDE;
    private int mWaveCount = DEFAULT_WAVE_NUM;

    private int[] mColors;
    private int[] mSpeeds;
    private int[] mAmplitudes;
    /**
     * Current shift of each wave in pixel columns, kept in 0..width-1.
     */
    private int[] mOffset;
    /**
     * mathPoints holds the unshifted height of each wave per column, and points holds the shifted
     * copy drawn in the current frame.
     */
    private float[][] mathPoints;
    private float[][] points;


    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
        // initPaint runs after initView because each paint takes its color from mColors.
        initPaint();
    }

    private void initView(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView);

        // The wave count is read before initData so every per-wave array gets that length; the
        // array loaders then overwrite the defaults.
        mWaveCount = ta.getInt(R.styleable.WaveView_lineCount, mWaveCount);
        Log.i(TAG, "wave count:" + mWaveCount);
        mLineWide = ta.getDimension(R.styleable.WaveView_lineWide, mLineWide);

        initData();
        TypedValue tv = new TypedValue();

        // Each list attribute refers to an array resource, and only the attributes present replace
        // the defaults.
        if (ta.getValue(R.styleable.WaveView_lineColors, tv)) {
            loadColorArray(tv.resourceId);
        }
        if (ta.getValue(R.styleable.WaveView_lineSpeeds, tv)) {
            loadSpeedArray(tv.resourceId);
        }
        if (ta.getValue(R.styleable.WaveView_lineAmplitudes, tv)) {
            loadAmplitudesArray(tv.resourceId);
        }
        ta.recycle();
    }

    private void initData() {
        mOffset = new int[mWaveCount];
        mColors = new int[mWaveCount];
        mSpeeds = new int[mWaveCount];
        mAmplitudes = new int[mWaveCount];

        for (int i = 0; i < mWaveCount; i++) {
            mColors[i] = DEFAULT_WAVE_COLOR;
            mSpeeds[i] = DEFAULT_WAVE_SPEED;
            mAmplitudes[i] = DEFAULT_WAVE_AMPLITUDE;
        }
    }

    private void initPaint() {
        mPaints = new Paint[mWaveCount];
        for (int i = 0; i < mPaints.length; i++) {
            mPaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaints[i].setStyle(Paint.Style.FILL_AND_STROKE);
            mPaints[i].setColor(mColors[i]);
        }

    }

    private void loadColorArray(int resId) {
        Log.i(TAG, "loadColorArray");
        TypedArray ta = getContext().getResources().obtainTypedArray(resId);
        for (int i = 0; i < mWaveCount; i++) {
            try {
                TypedValue tv = ta.peekValue(i);
                // Each entry is resolved through its resource id, and any entry that fails, such
                // as one past the end of a short array, keeps the default black.
                mColors[i] = getResources().getColor(tv.resourceId);
            } catch (Exception e) {
                mColors[i] = DEFAULT_WAVE_COLOR;
            }
        }
        ta.recycle();
    }

    private void loadSpeedArray(int resId) {
        Log.i(TAG, "loadSpeedArray");
        TypedArray ta = getContext().getResources().obtainTypedArray(resId);
        for (int i = 0; i < mWaveCount; i++) {
            try {
                // Missing or unreadable entries fall back to the default speed, given in pixel
                // columns per frame.
                mSpeeds[i] = ta.getInt(i, DEFAULT_WAVE_SPEED);
            } catch (Exception e) {
                mSpeeds[i] = DEFAULT_WAVE_SPEED;
            }
        }
        ta.recycle();
    }

    private void loadAmplitudesArray(int resId) {
        Log.i(TAG, "loadAmplitudesArray");
        TypedArray ta = getContext().getResources().obtainTypedArray(resId);
        for (int i = 0; i < mWaveCount; i++) {
            try {
                // Missing or unreadable entries fall back to the default amplitude in pixels.
                mAmplitudes[i] = ta.getInt(i, DEFAULT_WAVE_AMPLITUDE);
            } catch (Exception e) {
                mAmplitudes[i] = DEFAULT_WAVE_AMPLITUDE;
            }
        }
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i(TAG, "onMeasure");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG, "onSizeChanged");
        mWidth = w;
        mHeight = h;
        for (int i = 0; i < mWaveCount; i++) {
            // Offsets are reset because the tables are rebuilt for the new width, and an old
            // offset could exceed it.
            mOffset[i] = 0;
        }
        getMathPoints();
    }

    private void getMathPoints() {
        Log.i(TAG, "getMathPoints");
        // One full period spans the width: column n maps to angle 2πn/width plus a fixed phase of
        // i × 100 radians, with cosine for even waves and sine for odd ones. With width 360 and
        // amplitude 35, column 90 of wave 0 is 35 × cos(π/2) = 0.
        points = new float[mWaveCount][mWidth];
        mathPoints = new float[mWaveCount][mWidth];
        for (int i = 0; i < mWaveCount; i++) {
            for (int n = 0; n < mWidth; n++) {
                if (i % 2 == 0) {
                    mathPoints[i][n] = (float) (mAmplitudes[i] * Math.cos(n * (2 * Math.PI) / mWidth + i * 100));
                } else {
                    mathPoints[i][n] = (float) (mAmplitudes[i] * Math.sin(n * (2 * Math.PI) / mWidth + i * 100));
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn, and no next frame is scheduled, until onSizeChanged has built the
        // tables.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }
        long startTime = System.currentTimeMillis();
        movePoints();
        for (int i = 0; i < mPaints.length; i++) {
            for (int n = 0; n < mWidth; n++) {
                // Each column gets a vertical segment mLineWide pixels tall, ending at the wave
                // height above the vertical centre; a positive value lifts the line because screen
                // y grows downward.
                canvas.drawLine(n, mHeight / 2 - points[i][n] - mLineWide, n, mHeight / 2 - points[i][n], mPaints[i]);
            }
            mOffset[i] += mSpeeds[i];
            // The offset is reset to 0 rather than wrapped by the remainder, so with width 250 and
            // speed 100 it goes 0, 100, 200, 0.
            if (mOffset[i] >= mWidth) {
                mOffset[i] = 0;
            }
        }
        long endTime = System.currentTimeMillis();
        long timeElapsedMs = endTime - startTime;
        // Drawing time is subtracted from the 100 ms frame delay, and a frame slower than that
        // schedules the next one at once.
        postInvalidateDelayed(timeElapsedMs < 100 ? (int) (100 - timeElapsedMs) : 0);// 约100毫秒刷新一次
    }

    private void movePoints() {
        for (int i = 0; i < mWaveCount; i++) {
            // Rotates right by the offset: with width 100 and offset 30, mathPoints[0..69] lands
            // in points[30..99] and mathPoints[70..99] in points[0..29]. The offset must stay
            // below the width for both copy lengths to be non-negative.
            int remainingDistance = mathPoints[i].length - mOffset[i];
            System.arraycopy(mathPoints[i], 0, points[i], mOffset[i], remainingDistance);
            System.arraycopy(mathPoints[i], remainingDistance, points[i], 0, mOffset[i]);
        }
    }
}
