/*
 * Measures elapsed wall-clock time from creation or the last reset().
 */
package com.dorvivia.tracking.common;

public class TimeUtil {
    private long mRecordTime;

    public static TimeUtil create() {
        return new TimeUtil();
    }

    private TimeUtil() {
        reset();
    }

    public void reset() {
        mRecordTime = System.currentTimeMillis();
    }

    public float getDurationSeconds() {
        // Milliseconds since mRecordTime divided by 1000f; for example, 2500 ms gives 2.5 seconds.
        return (System.currentTimeMillis() - mRecordTime) / 1000f;
    }
}
