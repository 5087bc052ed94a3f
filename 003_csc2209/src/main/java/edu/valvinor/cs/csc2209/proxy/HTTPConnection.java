package edu.valvinor.cs.csc2209.proxy;

import edu.valvinor.cs.csc2209.util.LogUtil;
import edu.valvinor.cs.csc2209.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An abstract class that defines high-level operations for use in a proxy such
 * as formulating a request to send to a server, or delivering the response
 * stream back to a client.
 */
public abstract class HTTPConnection {
    /**
     * States used for parsing.
     */
	private final static int STATE_START = 0;
	private final static int STATE_CR    = 1;
	private final static int STATE_CRLF  = 2;
	private final static int STATE_CRLFCR= 3;
	
	/**
	 * Initial buffer size used in extractHeader and conditionalWriteBody
	 */
	private final static int MAX_BUF_SIZE = 10000;
	
	/**
	 * Headers to drop when writing
	 */
	private final static Set<String> _dropHeaders = new HashSet<String>();
	
	private int _bufSize;
	private Socket _socket;
	private BufferedOutputStream _bos;
	private InputStream _is;
	private byte[] _buffer;
	private String _server;

	public HTTPConnection(Socket socket) throws IOException {
		_socket = socket;
		_bos = new BufferedOutputStream(_socket.getOutputStream());
		_is = _socket.getInputStream();
		_buffer = new byte[MAX_BUF_SIZE];
		_bufSize = MAX_BUF_SIZE;
	}
	
	/**
	 * Overridable method for setupLogging for Server Connection
	 */
	protected void setupLogging(HTTPRequestHeader rh){
	    LogUtil.setCurrentHeader(rh);
	}
	
	public HTTPConnection(String host, int port) throws IOException {
		this(new Socket(host, port));
		LogUtil.console("OPENED SERVER CONNECTION: " + _socket.toString());
		_server = host + ":" + port;
	}	
	
	/**
	 * Extract a header which has format:
	 * <pre>
	 * LINE1\r\n
	 * LINE2\r\n
	 * ...
	 * LINEN\r\n
	 * \r\n
	 * </pre>
	 * @return The buffer holding the header and the index of its final
	 * <code>\n</code>.
	 */
	protected Object[] extractHeader() throws IOException {
		int curpos = 0;
		int state = STATE_START;
		byte b;
		int c;
		while (true) {
			c = _is.read();
			b = (byte) c;
			if (c == -1) {
				// end of the stream. Valid or invalid?
				// Depends on what states we have.
				switch (state) {
					case STATE_CR:
						// add a fake LF
						_buffer[curpos++] = (byte) '\n';
					case STATE_CRLF:
						// add a fake CR
						_buffer[curpos++] = (byte) '\r';
						break;
					case STATE_CRLFCR:
						// only the final LF is missing
						break;
					default:
						LogUtil.log("SOFAR: " + new String(_buffer, 0, curpos, "UTF-8"));
						throw new IOException();
				}
				// add the final LF
				_buffer[curpos++] = (byte) '\n';

				// break out of the loop
				break;
			}

			_buffer[curpos++] = b;
			switch (state) {
				case STATE_START:
					if (_buffer[curpos - 1] == (byte)'\r') {
						state = STATE_CR;
					}
					break;
				case STATE_CR:
					if (_buffer[curpos - 1] == (byte)'\n') {
						state = STATE_CRLF;
					} else {
						state = STATE_START;
					}
					break;
				case STATE_CRLF:
					if (_buffer[curpos - 1] == (byte)'\r') {
						state = STATE_CRLFCR;
					} else {
						state = STATE_START;
					}
					break;
				case STATE_CRLFCR:
					if (_buffer[curpos - 1] == (byte) '\n') {
						// at this point, curpos-1 is current. we want the end
						// to be curpos-1.
						return new Object[]{_buffer, curpos - 1};
					} else {
						state = STATE_START;
					}
				default:
					break;
			}
			
			//see if we need to reallocate
			if (curpos>=_bufSize){
			    byte[] tmp = new byte[_bufSize+MAX_BUF_SIZE];
			    System.arraycopy(_buffer, 0, tmp, 0, _buffer.length);
			    _buffer=tmp;
			    _bufSize+=MAX_BUF_SIZE;
			}
		}
		return new Object[]{_buffer,curpos-1};
	}

	/**
	 * Writes out a header
	 */
	public void writeHeader(HTTPHeader header) throws IOException {
	    if(header==null){
	        Exception e = new Exception("null header");
	        e.printStackTrace();
	    }
		StringBuffer output = new StringBuffer();
		output.append(header.getFirstLine());
		output.append("\r\n");
		Set<Map.Entry<String, HTTPHeader.HeaderField>> headers = header.getHeaderFields();
		Iterator<Map.Entry<String, HTTPHeader.HeaderField>> it = headers.iterator();
		while (it.hasNext()) {
			Map.Entry<String, HTTPHeader.HeaderField> e = it.next();
			String name = e.getKey();
			if(!_dropHeaders.contains(name)){
			    output.append(e.getValue().getName());
			    output.append(": ");
			    output.append(e.getValue().getValue());
			    output.append("\r\n");
			}
		}
		output.append("\r\n");
		LogUtil.log(output.toString().getBytes("UTF-8"));
		_bos.write(output.toString().getBytes("UTF-8"));
		_bos.flush();
	}

	
	/**
	 * Returns the underlying OutputStream. Write to this OutputStream
	 * to send the request to the server.
	 */
	public OutputStream getOutputStream() {
		return _bos;
	}
	
	/**
	 * Returns the underlying InputStream. Read from this InputStream
	 * to receive the response from the server.
	 */
	public InputStream getInputStream() {
		return _is;
	}
	
	/**
	 * Closes the connection.
	 */
	public void close() throws IOException {
		System.err.println("CLOSED CONNECTION: " + _socket.toString());
		_is.close();
		_bos.close();
		_socket.close();
	}
	
	/**
	 * Returns if the connection is closed
	 * @return True if the connection is closed
	 */
	public boolean isClosed(){
		return _socket.isClosed();
	}
	
	/**
	 * Reads in the request from the input stream and returns it as a
	 * HTTPRequestHeader.
	 */
	protected HTTPRequestHeader readRequestHeader() throws IOException {
	    Object[] parts = extractHeader();
		if (parts==null){
			return null;
		}
		byte[] buffer = ((byte[])parts[0]);
		
		int len = (Integer)parts[1];
		return new HTTPRequestHeader(buffer, 0, len);
	}	
	
	/**
	 * Reads in a response header from the input stream and returns it
	 * as a HTTPResponseHeader, or null if a valid response could not be read.
	 */
	protected HTTPResponseHeader readResponseHeader() throws IOException {
	    Object[] parts = extractHeader();
		if (parts==null){
			return null;
		}
		byte[] buffer = ((byte[])parts[0]);
		
		int len = (Integer)parts[1];
		return new HTTPResponseHeader(buffer, 0, len);
	}
	
	/**
	 * A convenience method for {@link #conditionalWriteBody(HTTPHeader, InputStream, OutputStream, boolean)}
	 * with filterChunking == false. 
	 */
	public static void conditionalWriteBody(HTTPHeader header, InputStream is, OutputStream os) throws IOException{
	    conditionalWriteBody(header,is,os,false);
	}
	
	/**
	 * Conditionally writes the body of the message according to the
	 * Content-Length and Transfer-Encoding header fields. A chunked response
	 * will be propagated if Transfer-Encoding == <code>chunked</code>. Otherwise,
	 * the Content-Length field will be used. If neither are present,
	 * the opposite side of the connection will terminate the connection
	 * after the request is sent. This function will write all the data
	 * from the InputStream is to os as soon as it is read in rather than
	 * first buffering the whole request.
	 * 
	 * A filtering option is given, which will cause chunking options to be filtered instead of written.
	 * This is useful for decoding a chunked request, for example, so that in an HTTPConnection
	 * it can be cached.
	 */
	public static void conditionalWriteBody(HTTPHeader header, InputStream is, OutputStream os, boolean filterChunking) throws IOException {
		int len=-1;
		byte[] buffer = new byte[MAX_BUF_SIZE];
		//check for chunked transfer encoding
		String te = header.getHeaderField("Transfer-Encoding");
		if (te == null || !te.equals("chunked")) {
			//not chunked
			String lenStr = header.getHeaderField("Content-Length");
			if (lenStr != null) {
				len = Integer.parseInt(lenStr.trim());
			} else {
			    len=Integer.MAX_VALUE;
			}									
			//no chunking
			int rc = redirect(is,os,buffer,len);
			if (len!=Integer.MAX_VALUE){
			    if (rc < len) {
			        throw new IOException(
			                "Did not read all of Content-Length bytes; expected "
			                + len + ", received " + rc);
			    }
			}
			// Without a length the body ends with the connection, so the receiver is closed too.
			if (len==Integer.MAX_VALUE){
			    try {
			        os.close();
			    } catch (IOException e){}
			}
		} else {					  
			//chunked
		    chunk: while (true) {					  
			    // This loop fetches the chunk header (pretty raw) by looking for
			    // the CRLF at the end and returns when it finds it. Valid
			    // chunk headers are "XXX\r\n" where XXX is a hex string.
			    int cur = 0;
			    int state = STATE_START;
			    while (true){
			        if (state==STATE_CRLF){
			            break;
			        }
			        if (cur>=buffer.length){
			            throw new IOException("Chunk header exceeds " + buffer.length + " bytes");
			        }
			        buffer[cur++]=(byte)is.read();
			        switch (state){
						case STATE_START:
							if (buffer[cur-1]=='\r'){
							    state=STATE_CR;
							}
							break;
						case STATE_CR:
							if (buffer[cur-1]=='\n'){
							    state=STATE_CRLF;
							}
							break;
						default:
							break;
			            }
			            //propagate error
			            if (buffer[cur-1]==-1){
			                throw new IOException();
			            }
			        }
			        //extract length
					String hexLen = new String(buffer, 0, cur - 2, "UTF-8");					
					len = Integer.parseInt(hexLen.trim(), 16);
					//send hex length + crlf
					if (!filterChunking){
					    LogUtil.log(buffer,0,cur);
					    os.write(buffer, 0, cur);
					    os.flush();
					}
					//get actual data
					if (len > 0){
					    int rc = redirect(is,os,buffer,len);
					    if (rc<len){
							throw new IOException("Did not read all " + len
							        + " chunked bytes");
					    }
					}
					//get and send crlf following data
					byte b = (byte)is.read();
					if (b== -1){
						throw new IOException();					
					} else {
					    if (!filterChunking){
					        LogUtil.log(b);
					        os.write(b);
					    }
					}
					b = (byte)is.read();
					if (b== -1){
						throw new IOException();
					} else {
					    if (!filterChunking){
					        LogUtil.log(b);
					        os.write(b);
					        os.flush();
					    }
					}
					//if there was no chunk data, break
					if (len == 0){
						break chunk;
					}
				}				
		}
	}
	
	private static int redirect(InputStream is, OutputStream os, byte[] buffer,int len) throws IOException {
		int rc = 0, tot=0;
		//redirect remaining bytes
		do {
			rc = is.read(buffer, 0, Math.min(buffer.length, len-tot));
			if(rc!=-1){
			    os.write(buffer, 0, rc);				
			    tot+=rc;
			}
		} while (rc!=-1 && tot<len);
		try {
		    os.flush();
		} catch(IOException e){
		    e.printStackTrace();
		    throw e;
		}
		//return number of bytes read with len
		return tot;
	}

	/**
	 * Process data in stream, starting at startByte, until the stream is exhausted or
	 * (if {@code stopOnEnd}) the stream is ended.
	 * @return The number of bytes read or -1 if EOF is encountered. Returns 0 if no bytes read.
	 * @throws StreamIncompleteException
	 */
	protected int processData(IResponseStream stream, int startByte, boolean stopOnEnd, boolean writeHeader) throws StreamIncompleteException{
	    IResponseStream.IDataChunk chunk;
	    byte[] data;
	    int totBytes = 0;
	    try{
	        HTTPResponseHeader responseHeader = stream.getResponseHeader();
	        if(writeHeader){
	            writeHeader(responseHeader);	            
	        }
	        chunk = stream.getFirstDataChunk();
	        data = chunk.getData();

	        //skip startByte
	        int readBytes = 0;
	        while (readBytes<startByte && data.length!=0){
	            if(data.length+readBytes>startByte){
	                //copy the part of the chunk from startByte on
	                byte[] tmp = new byte[data.length-(startByte-readBytes)];
	                System.arraycopy(data,startByte-readBytes,tmp,0,tmp.length);
	                data=tmp;
	                break;
	            } else {
	                readBytes+=data.length;
	            }
	            chunk = stream.getNextDataChunk(chunk);
	            data = chunk.getData();
	        }
	        
	        //begin reading data
	        while (data.length!=0 && !(stopOnEnd && stream.isEnded())){	            
	            writeData(getOutputStream(), data, stream.isChunking() || !writeHeader);
	            totBytes+=data.length;
	            chunk = stream.getNextDataChunk(chunk);
	            data = chunk.getData();
	        }
	        
	        if (data.length!=0 && (stream.isChunking() || !writeHeader)){
	            return totBytes;
	        } else {
	            writeData(getOutputStream(), new byte[0], stream.isChunking() || !writeHeader);
	            return -1;
	        }
	    } catch (IOException e) {
	        throw new StreamIncompleteException(e,totBytes);
	    }
	}
	
	private void writeData(OutputStream os, byte[] data, boolean chunked) throws IOException {
		int len = data.length;
		if (chunked) {
			String lenStr = Integer.toHexString(len);
			os.write(StringUtils.toByteArray(lenStr));
			os.flush();
			os.write('\r');
			os.write('\n');
			os.flush();
			LogUtil.log(lenStr);
			LogUtil.log((byte)'\r');
			LogUtil.log((byte)'\n');
		}
		if (len > 0) {
			os.write(data);
			os.flush();
			LogUtil.log(data);
			os.flush();			
		}
		if (chunked) {
			os.write('\r');
			os.write('\n');
			os.flush();
			LogUtil.log((byte)'\r');
			LogUtil.log((byte)'\n');
		}
		os.flush();
	}
}
