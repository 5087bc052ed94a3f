/*
 * Checks how HTTPConnection copies a message body from an input stream to an output. It covers a
 * fixed Content-Length, reading to the end of the stream, chunked bodies passed on as they are or
 * decoded, and the errors raised for a short body or a cut-off chunk. Text is turned into
 * ISO-8859-1 bytes and read back the same way, so each character is one byte. One case also has
 * processData replay a filled ResponseStream to a socket while skipping its first body bytes.
 */
package edu.valvinor.cs.csc2209.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HTTPConnectionTest {
	/**
	 * Field lines must each end in CRLF; the added CRLF closes the header block, so header("") is
	 * a request with no fields.
	 */
	private static HTTPHeader header(String fields) {
		return HTTPHeaderTest.request("POST / HTTP/1.1\r\n" + fields + "\r\n");
	}

	/**
	 * Copies into a memory buffer and decodes it as ISO-8859-1, so the result compares character
	 * for character with the input text.
	 */
	private static String write(HTTPHeader h, InputStream in, boolean filterChunking) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		HTTPConnection.conditionalWriteBody(h, in, out, filterChunking);
		return out.toString(StandardCharsets.ISO_8859_1);
	}

	private static InputStream in(String text) {
		return new ByteArrayInputStream(HTTPHeaderTest.bytes(text));
	}

	@Test
	public void contentLengthCopiesExactlyThatManyBytes() throws IOException {
		// NEXT stands for the bytes after this body; the second assertion shows the copy left them
		// unread.
		InputStream in = in("helloNEXT");
		assertEquals("hello", write(header("Content-Length: 5\r\n"), in, false));
		assertEquals("NEXT", new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
	}

	@Test
	public void withoutLengthOrChunkingCopiesToTheEnd() throws IOException {
		assertEquals("all of it", write(header(""), in("all of it"), false));
		// the body ends with the connection, so its receiver is closed
		ResponseStream rs = new ResponseStream();
		HTTPConnection.conditionalWriteBody(header(""), in("all of it"), rs);
		assertTrue(rs.isClosed());
	}

	@Test
	public void processDataSkipsTheFirstStartBytes() throws IOException, StreamIncompleteException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A socket that never connects: processData's writes land in the local buffer, and its
		// input is empty.
		Socket socket = new Socket() {
			public OutputStream getOutputStream() {
				return out;
			}

			public InputStream getInputStream() {
				return in("");
			}
		};
		ResponseStream rs = new ResponseStream();
		String head = "HTTP/1.1 200 OK\r\n\r\n";
		// The end index is that of the final \n, as HTTPHeaderTest.request passes it.
		rs.updateResponseHeader(new HTTPResponseHeader(HTTPHeaderTest.bytes(head), 0, head.length() - 1));
		rs.write(HTTPHeaderTest.bytes("hello"));
		rs.write(HTTPHeaderTest.bytes("world"));
		rs.end();
		// The body is helloworld in two chunks; skipping 3 drops hel, so the whole header is
		// written, then lo from the first chunk and world from the second.
		new HTTPConnection(socket) {}.processData(rs, 3, false, true);
		assertEquals(head + "loworld", out.toString(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void shortBodyIsAnError() {
		try {
			// Ten bytes are declared but only five are available.
			write(header("Content-Length: 10\r\n"), in("hello"), false);
			fail();
		} catch (IOException e) {
			assertEquals("Did not read all of Content-Length bytes; expected 10, received 5", e.getMessage());
		}
	}

	@Test
	public void chunkedIsPassedOnOrDecoded() throws IOException {
		// Chunk sizes are hex: 5 covers hello and a (10) covers ", world!!!". A 0 chunk and an
		// empty line end the body, and NEXT follows it.
		String chunked = "5\r\nhello\r\na\r\n, world!!!\r\n0\r\n\r\nNEXT";
		HTTPHeader h = header("Transfer-Encoding: chunked\r\n");
		InputStream in = in(chunked);
		// Unfiltered, the framing is copied up to and including the final CRLF, which is
		// everything but the 4 bytes of NEXT.
		assertEquals(chunked.substring(0, chunked.length() - 4), write(h, in, false));
		assertEquals("NEXT", new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
		// A fresh stream is needed because the first one was read past the body; with filtering
		// on, only the chunk data is written.
		assertEquals("hello, world!!!", write(h, in(chunked), true));
	}

	@Test
	public void truncatedChunkIsAnError() {
		try {
			// The chunk declares a (10) bytes but only hello's 5 follow.
			write(header("Transfer-Encoding: chunked\r\n"), in("a\r\nhello"), true);
			fail();
		} catch (IOException e) {
			assertEquals("Did not read all 10 chunked bytes", e.getMessage());
		}
	}
}
