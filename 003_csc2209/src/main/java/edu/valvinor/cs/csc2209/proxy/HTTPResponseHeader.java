package edu.valvinor.cs.csc2209.proxy;

/**
 * @see HTTPHeader
 */
public class HTTPResponseHeader extends HTTPHeader {
	private int _responseCode = -1;

	public HTTPResponseHeader(byte[] buffer, int offset, int len) {
		super(buffer,offset,len);
	}

	/**
	 * Constructs a copy of an HTTPResponseHeader
	 */
	public HTTPResponseHeader(HTTPResponseHeader header){
	    super(header);
	    _responseCode=header._responseCode;
	}
	
	/** 
	 * Get the response code for the response.
	 */
	public int getResponseCode() {
		if (_responseCode != -1) {
			return _responseCode;
		}

		String statusLine = super.getFirstLine();
		String[] status = statusLine.split(" ");
		_responseCode = Integer.parseInt(status[1].trim());
		return _responseCode;
	}
}
