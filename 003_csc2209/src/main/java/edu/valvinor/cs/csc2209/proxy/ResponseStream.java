/*
 * Buffers a response so one producer thread and consumer threads can share it. Writes through the
 * OutputStream methods, or update, copy the bytes into a new chunk appended to a singly linked
 * list. Readers walk that list from getFirstDataChunk through getNextDataChunk. They block on this
 * object's monitor until data, a posted exception, close or end arrives, and each of those wakes
 * every waiter with notifyAll. A zero-length chunk is what a reader gets once the stream is closed
 * or ended with nothing more queued, and it marks the end of the data.
 */
package edu.valvinor.cs.csc2209.proxy;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * A thread-safe implementation for producer and consumer of a response stream.
 */
public class ResponseStream extends OutputStream implements IResponseStream {
	/**
	 * Head and tail of the chunk list; the tail lets addData append without walking the list. Only
	 * reset drops chunks, so any reader can start again from the head.
	 */
	private DataChunk _firstChunk = null;
	private DataChunk _lastChunk = null;
	private HTTPResponseHeader _header;
	private boolean _isClosed;
	private boolean _isEnded;
	private boolean _isChunking;
	/**
	 * Set by postException; blocked readers that find no data throw it instead of returning.
	 */
	private IOException _pendingException;

	public class DataChunk implements IDataChunk {
		private byte[] _data;
		private DataChunk _next;

		private DataChunk(byte[] data) {
			_data = data;
			_next = null;
		}

		/**
		 * @see IDataChunk#getData()
		 */
		public byte[] getData() {
			return _data;
		}
	}

	public synchronized void updateResponseHeader(HTTPResponseHeader header) {
		_header = header;
		notifyAll();
	}

	public synchronized void update(byte[] data, int offset, int len) {
		// nothing to add
		if (len == 0) {
			return;
		}
		addData(data, offset, len);
		notifyAll();
	}

	private synchronized void addData(byte[] data, int offset, int len) {
		// The copy means the caller may reuse its buffer without changing stored chunks.
		byte[] tmp = new byte[len];
		System.arraycopy(data, offset, tmp, 0, len);
		DataChunk chunk = new DataChunk(tmp);
		if (_firstChunk == null) {
			_firstChunk = chunk;
			_lastChunk = chunk;
		} else {
			_lastChunk._next = chunk;
			_lastChunk = chunk;
		}
	}

	public synchronized HTTPResponseHeader getResponseHeader() throws IOException {
		// The condition is rechecked after each wake because notifyAll also fires for unrelated
		// events. Null comes back only after close or end with no header and no exception.
		while (_header == null && _pendingException == null && !isClosed() && !isEnded()) {
			await();
		}
		if (_header != null){
			return _header;
		} else if (_pendingException !=null){
			throw _pendingException;
		} else {
			return null;
		}
	}

	private synchronized void await() throws InterruptedIOException {
		try {
			wait();
		} catch (InterruptedException e) {
			// Turns interruption into an IOException subtype so callers need only handle
			// IOException.
			throw new InterruptedIOException();
		}
	}

	public synchronized IDataChunk getNextDataChunk(IDataChunk prevChunk) throws IOException {
		DataChunk chunk = (DataChunk)prevChunk;
		if (chunk._next != null) {
			// the next chunk is already available
			return chunk._next;
		}
		// wait for the next chunk
		while (chunk._next == null && _pendingException == null && !isClosed() && !isEnded()) {
			await();
		}
		
		if (chunk._next!=null){
			return chunk._next;
		} else if (_pendingException!=null){
			throw _pendingException;
		} else {
			if (chunk._next == null){
				// The empty end marker is linked after the given chunk, so later calls with that
				// same chunk return the same object.
				chunk._next = new DataChunk(new byte[0]);
			}
			return chunk._next;
		}
	}

	public synchronized IDataChunk getFirstDataChunk() throws IOException {
		// wait for the first chunk
		while (_firstChunk == null && _pendingException == null && !isClosed() && !isEnded()) {
			await();
		}
		if (_firstChunk!=null){
			return _firstChunk;
		} else if (_pendingException!=null){
			throw _pendingException;
		} else if (_firstChunk == null){
			// Same end marker for a stream that ends or closes before any data.
			_firstChunk = new DataChunk(new byte[0]);
		}
		return _firstChunk;
	}
	
	public synchronized void close() {
		_isClosed = true;
		notifyAll();
	}
	
	/**
	 * Returns every field to its initial state so the object can be refilled for another response.
	 */
	public synchronized void reset(){
		_firstChunk = null;
		_lastChunk = null;
		_header = null;
		_pendingException = null;
		_isClosed = false;
		_isEnded = false;
		_isChunking = false;
	}
	
	public synchronized void postException(IOException e){
		_pendingException = e;
		notifyAll();
	}
	
	public synchronized boolean isClosed() {
		return _isClosed;
	}

	/**
	 * Each single-byte write becomes its own one-byte chunk.
	 */
	public void write(int b) throws IOException {
		write(new byte[] {(byte)b});
	}
	
	/**
	 * Nothing to flush: update makes data visible to readers as soon as it is written.
	 */
	public void flush() throws IOException {
		// do nothing
	}

	public void write(byte[] b, int off, int len) throws IOException {
		update(b,off,len);
	}

	public void write(byte[] b) throws IOException {
		write(b,0,b.length);
	}

	public synchronized boolean isChunking() {
		return _isChunking;
	}

	public synchronized void setChunking(boolean isChunking) {
		_isChunking = isChunking;
	}
	
	/**
	 * Waiters wake, read the chunks still queued, then get the empty end chunk.
	 */
	public synchronized void end(){
		_isEnded = true;
		notifyAll();
	}
	
	public synchronized boolean isEnded(){
		return _isEnded;
	}
}
