package edu.valvinor.cs.yasm;

/**
 * Timers for the phases of an abstraction run. Start and stop calls may nest, as in a recursive
 * rewrite; only the outermost pair is timed.
 */
public class YasmStatistics {

    long addrModelTime;
    long addrModelStart;
    int addrModelDepth;

    public void startAddrModel() {
        if (addrModelDepth++ == 0)
            addrModelStart = System.nanoTime();
    }

    public void stopAddrModel() {
        if (--addrModelDepth == 0)
            addrModelTime += System.nanoTime() - addrModelStart;
    }
}
