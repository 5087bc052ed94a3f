package edu.valvinor.cs.util;

/**
 * Measures the time from its creation to stop(), in milliseconds.
 */
public class StopWatch {
    private final long start = System.currentTimeMillis();
    private long end = -1;

    public void stop() {
        end = System.currentTimeMillis();
    }

    /** Milliseconds from creation to stop(), or to now while it runs. */
    public long getTimeElapsed() {
        return (end < 0 ? System.currentTimeMillis() : end) - start;
    }
}
