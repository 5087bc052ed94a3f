/*
 * Checks the blocking hand-off in ResponseStream. In each case a background thread supplies data,
 * an end, a close or an exception after 100 ms while the main thread blocks in a getter; the
 * timeouts fail a case that would otherwise hang. Readers walk the chunks with getNextDataChunk,
 * and the end shows up as a chunk with no bytes.
 */
package edu.valvinor.cs.csc2209.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ResponseStreamTest {
	/** Runs the action on another thread after a short delay, while the caller blocks. */
	private static void later(Runnable action) {
		new Thread(() -> {
			try {
				// An interruption is ignored and the action still runs.
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
			action.run();
		}).start();
	}

	private static String text(IResponseStream.IDataChunk chunk) {
		return new String(chunk.getData(), StandardCharsets.US_ASCII);
	}

	@Test(timeout = 5000)
	public void readsBlockUntilDataArrivesThenEndWithAnEmptyChunk() throws IOException {
		ResponseStream rs = new ResponseStream();
		byte[] data = "xabcx".getBytes(StandardCharsets.US_ASCII);
		// Offset 1 and length 3 of xabcx give abc.
		later(() -> rs.update(data, 1, 3));
		IResponseStream.IDataChunk first = rs.getFirstDataChunk();
		assertEquals("abc", text(first));
		// Offset 0 and length 1 give x.
		later(() -> rs.update(data, 0, 1));
		IResponseStream.IDataChunk second = rs.getNextDataChunk(first);
		assertEquals("x", text(second));
		later(rs::end);
		assertEquals("", text(rs.getNextDataChunk(second)));
		// a second reader sees the same chunks
		assertSame(second, rs.getNextDataChunk(rs.getFirstDataChunk()));
		// reset for the next response, readers wait for its data again
		rs.reset();
		// Offset 0 and length 2 give xa.
		later(() -> rs.update(data, 0, 2));
		assertEquals("xa", text(rs.getFirstDataChunk()));
	}

	@Test(timeout = 5000)
	public void headerWaitsAndIsNullWhenClosedWithoutOne() throws IOException {
		ResponseStream rs = new ResponseStream();
		// Closing with no header posted makes getResponseHeader return null instead of waiting.
		later(rs::close);
		assertNull(rs.getResponseHeader());
	}

	@Test(timeout = 5000)
	public void postedExceptionReachesTheBlockedReader() {
		ResponseStream rs = new ResponseStream();
		IOException posted = new IOException("origin failed");
		// The exception is posted from another thread and must come back as the same object, not a
		// wrapped copy.
		later(() -> rs.postException(posted));
		try {
			rs.getFirstDataChunk();
			fail();
		} catch (IOException e) {
			assertSame(posted, e);
		}
	}
}
