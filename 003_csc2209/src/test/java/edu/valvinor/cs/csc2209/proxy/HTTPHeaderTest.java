/*
 * Parses raw request text into an HTTPRequestHeader and checks field lookup, the first line, the
 * serialised form and rewriting of the request URI. The bytes and request helpers are also used by
 * HTTPConnectionTest.
 */
package edu.valvinor.cs.csc2209.proxy;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HTTPHeaderTest {
	/**
	 * ISO-8859-1 gives one byte per character below 256, so text length equals byte count, which
	 * request relies on for its end index.
	 */
	static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Passes the index of the final \n, as HTTPConnection.extractHeader does. */
	static HTTPRequestHeader request(String text) {
		return new HTTPRequestHeader(bytes(text), 0, text.length() - 1);
	}

	@Test
	public void fieldsAreCaseInsensitiveTrimmedAndLastWins() {
		// Host carries extra spaces around its value, and X-Dup appears twice with different case.
		HTTPRequestHeader h = request("GET /a HTTP/1.1\r\nHost:  a.com \r\nX-Dup: 1\r\nx-dup: 2\r\n\r\n");
		assertEquals("GET /a HTTP/1.1", h.getFirstLine());
		assertEquals("a.com", h.getHeaderField("HOST"));
		assertEquals("2", h.getHeaderField("X-Dup"));
		assertEquals(HTTPRequestHeader.GET, h.getRequestType());
		// The duplicate appears once, under the later spelling, and the Host value is trimmed.
		assertEquals("GET /a HTTP/1.1\r\nHost: a.com\r\nx-dup: 2\r\n\r\n", h.toString());
	}

	@Test
	public void setRequestURIRewritesTheFirstLine() {
		HTTPRequestHeader h = request("GET http://a.com:8080/x/y?q HTTP/1.1\r\nHost: a.com:8080\r\n\r\n");
		assertEquals("http://a.com:8080/x/y?q", h.getRequestURI());
		// Replaces the absolute URI with its path-and-query form; the first line is rebuilt around
		// it with the method and version kept.
		h.setRequestURI("/x/y?q");
		assertEquals("GET /x/y?q HTTP/1.1", h.getFirstLine());
		assertEquals("/x/y?q", h.getRequestURI());
	}
}
