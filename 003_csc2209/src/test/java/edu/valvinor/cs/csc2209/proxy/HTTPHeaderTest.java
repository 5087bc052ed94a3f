package edu.valvinor.cs.csc2209.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HTTPHeaderTest {
	/** Passes the index of the final \n, as HTTPConnection.extractHeader does. */
	static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}

	static HTTPRequestHeader request(String text) {
		return new HTTPRequestHeader(bytes(text), 0, text.length() - 1);
	}

	@Test
	public void fieldsAreCaseInsensitiveTrimmedAndLastWins() {
		HTTPRequestHeader h = request("GET /a HTTP/1.1\r\nHost:  a.com \r\nX-Dup: 1\r\nx-dup: 2\r\n\r\n");
		assertEquals("GET /a HTTP/1.1", h.getFirstLine());
		assertEquals("a.com", h.getHeaderField("HOST"));
		assertEquals("2", h.getHeaderField("X-Dup"));
		assertEquals(HTTPRequestHeader.GET, h.getRequestType());
		assertEquals("GET /a HTTP/1.1\r\nHost: a.com\r\nx-dup: 2\r\n\r\n", h.toString());
	}

	@Test
	public void parsesFromAnOffsetAndStopsAtTheBlankLine() {
		String text = "junkHTTP/1.1 404 Not Found\r\nContent-Length: 3\r\n\r\nabc";
		HTTPResponseHeader h = new HTTPResponseHeader(bytes(text), 4, text.length() - 4 - 4);
		assertEquals(404, h.getResponseCode());
		assertEquals("3", h.getHeaderField("content-length"));
		assertEquals(1, h.getHeaderFields().size());
	}

	@Test
	public void copyIsIndependentOfTheOriginal() {
		String text = "HTTP/1.1 200 OK\r\nContent-Length: 3\r\n\r\n";
		HTTPResponseHeader original = new HTTPResponseHeader(bytes(text), 0, text.length() - 1);
		HTTPResponseHeader copy = new HTTPResponseHeader(original);
		copy.removeHeaderField("Content-Length");
		copy.setHeaderField("Transfer-Encoding", "chunked");
		assertEquals("3", original.getHeaderField("Content-Length"));
		assertNull(original.getHeaderField("Transfer-Encoding"));
		assertEquals(200, copy.getResponseCode());
	}

	@Test
	public void setRequestURIRewritesTheFirstLine() {
		HTTPRequestHeader h = request("GET http://a.com:8080/x/y?q HTTP/1.1\r\nHost: a.com:8080\r\n\r\n");
		assertEquals("http://a.com:8080/x/y?q", h.getRequestURI());
		h.setRequestURI("/x/y?q");
		assertEquals("GET /x/y?q HTTP/1.1", h.getFirstLine());
		assertEquals("/x/y?q", h.getRequestURI());
	}
}
