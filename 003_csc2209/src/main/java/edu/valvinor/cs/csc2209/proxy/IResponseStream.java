package edu.valvinor.cs.csc2209.proxy;

import java.io.IOException;

/**
 * Represents a stream of responses that can be accessed by a supplier by an
 * update method and by a consumer by blocking accessor methods.
 */
public interface IResponseStream {
	/**
	 * Gets data from the stream
	 */
	public interface IDataChunk {
		/**
		 * Return the array of data held in this data chunk.
		 */
		public byte[] getData();
	}

	/**
	 * Updates the stream with additional data
	 * @param data The array of data to add
	 * @param offset Start reading <code>data</code> from this offset
	 * @param len The number of bytes to read starting from <code>offset</code>
	 */
	public void update(byte[] data, int offset, int len);

	/**
	 * Sets the response header.
	 */
	public void updateResponseHeader(HTTPResponseHeader header);

	/**
	 * Obtains the next data chunk (a chunk is a continuous range
	 * of bytes with no garuntees on size). The access to all data
	 * of the stream is guaranteed. Suppose we have the body
	 * 
	 * wheeeeeeeee!ariff
	 * 
	 * It is assumed that will be no more calls to update when
	 * <code>next.getData().length == 0</code>
	 * 
	 * ... there are many possible valid responses for chunks ...
	 * wheeeeeeeee! ari fff
	 * wheeeee eeeee!a ri ff
	 * wheeeeeeee ee! ar iff
	 * ... you will never have ...
	 * ari fff
	 * ee ee! a r iff
	 * 
	 * @param chunk The chunk after which you want to read
	 * @throws IOException 
	 */
	public IDataChunk getNextDataChunk(IDataChunk chunk) throws IOException;

	/**
	 * Obtains the first data chunk (a chunk is a continuous range of
	 * bytes with no garuntees on size).
	 */
	public IDataChunk getFirstDataChunk() throws IOException;

	/**
	 * Gets the response header. Blocks until one is available. May return
	 * null if this object is closed before responseHeader is set.
	 */
	public HTTPResponseHeader getResponseHeader() throws IOException;
	
	/**
	 * Returns whether this stream is chunking
	 */
	public boolean isChunking();
	
	/**
	 * Sets whether this stream is chunking
	 */
	public void setChunking(boolean isChunking);

	/**
	 * Closes the stream. No more can be read from the stream after closure.
	 */
	public void close();
	
	/**
	 * Returns whether the stream has been closed
	 */
	public boolean isClosed();
	
	/**
	 * Ends the response stream. Data may be read but it is assumed the
	 * connection is done.
	 */
	public void end();
	
	/**
	 * Returns whether this stream has ended
	 */
	public boolean isEnded();
	
	/**
	 * Posts an exception in this stream
	 */
	public void postException(IOException e);
	
	/**
	 * Resets the stream for reuse
	 */
	public void reset();
}
