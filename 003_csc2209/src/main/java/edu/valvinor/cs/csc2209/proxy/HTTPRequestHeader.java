/*
 * Reads the method and URI out of a parsed request line and caches each on first use.
 * getRequestType splits the first line on single spaces and maps the first token to one of the int
 * constants through a static table. getRequestURI returns the second token. setRequestURI rebuilds
 * the line as method, new URI and third token, and updates the URI cache to match.
 */
package edu.valvinor.cs.csc2209.proxy;

import java.util.HashMap;
import java.util.Map;

/**
 * @see HTTPHeader
 */
public class HTTPRequestHeader extends HTTPHeader {
	public final static int OPTIONS = 0x5C;
	public final static int GET     = 0x5D;
	public final static int HEAD    = 0x5E;
	public final static int POST    = 0x5F;
	public final static int PUT     = 0x60;
	public final static int DELETE  = 0x61;
	public final static int TRACE   = 0x62;
	public final static int CONNECT = 0x63;

	private final static String OPTIONS_STR = "OPTIONS";
	private final static String GET_STR     = "GET";
	private final static String HEAD_STR    = "HEAD";
	private final static String POST_STR    = "POST";
	private final static String PUT_STR     = "PUT";
	private final static String DELETE_STR  = "DELETE";
	private final static String TRACE_STR   = "TRACE";
	private final static String CONNECT_STR = "CONNECT";
	/**
	 * Keyed by the exact method text, so the lookup is case-sensitive: "get" finds no entry while
	 * "GET" does.
	 */
	private final static Map<String,Integer> _typeMap;

	static {
		_typeMap = new HashMap<String,Integer>();
		_typeMap.put(OPTIONS_STR,OPTIONS);
		_typeMap.put(GET_STR,GET);
		_typeMap.put(HEAD_STR,HEAD);
		_typeMap.put(POST_STR,POST);
		_typeMap.put(PUT_STR,PUT);
		_typeMap.put(DELETE_STR,DELETE);
		_typeMap.put(TRACE_STR,TRACE);
		_typeMap.put(CONNECT_STR,CONNECT);
	}

	/**
	 * -1 marks "not yet computed"; a looked-up value of 0 is cached too, so the split is done at
	 * most once.
	 */
	private int _type = -1;
	private String _requestURI = null;

	public HTTPRequestHeader(byte[] buffer, int offset, int len) {
		super(buffer,offset,len);
	}

	/**
	 * Get the request type (GET, PUT, POST, etc)
	 */
	public int getRequestType() {
		if (_type != -1) {
			return _type;
		}

		String firstLine = super.getFirstLine();
		String[] fields = firstLine.split(" ");
		// A method outside the map, such as PATCH, gets type 0, which no handler lists.
		_type = _typeMap.getOrDefault(fields[0], 0).intValue();
		return _type;
	}

	/**
	 * Get the URI of the request (absolute URI for proxies)
	 */
	public String getRequestURI() {
		if (_requestURI != null) {
			return _requestURI;
		}

		String firstLine = super.getFirstLine();
		String[] fields = firstLine.split(" ");
		_requestURI = fields[1]; 
		return _requestURI;
	}

	/** 
	 * Sets the request URI
	 */
	public void setRequestURI(String URI) {
		String firstLine = super.getFirstLine();
		String[] fields = firstLine.split(" ");
		// Needs at least three space-separated tokens, or fields[2] throws
		// ArrayIndexOutOfBoundsException; anything after the third token is dropped.
		firstLine=fields[0] + " " + URI + " " + fields[2];
		super.setFirstLine(firstLine);
		_requestURI=URI;
	}

}
