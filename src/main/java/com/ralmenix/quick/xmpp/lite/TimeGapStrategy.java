/*
 * Base class for delay policies. It stores the initial gap and a working gap that subclasses
 * update.
 */
package com.ralmenix.quick.xmpp.lite;

abstract class TimeGapStrategy {

    protected long mInitFixedGap;
    protected long mTempTimeGap;

    public TimeGapStrategy(long initFixedGap) {
        mInitFixedGap = initFixedGap;
        mTempTimeGap = mInitFixedGap;
    }

    public abstract long nextGap();

}
