/*
 * Wraps the IOException that stopped a stream, together with a byte count that getTotalBytes
 * returns.
 */
package edu.valvinor.cs.csc2209.proxy;

import java.io.IOException;

public class StreamIncompleteException extends Exception {

    private int _totBytes;

    public StreamIncompleteException(IOException ioe, int totBytes) {
        super(ioe);
        _totBytes = totBytes;
    }

    public int getTotalBytes() {
        return _totBytes;
    }

}
