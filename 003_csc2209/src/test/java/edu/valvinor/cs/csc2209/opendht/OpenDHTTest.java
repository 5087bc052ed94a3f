/*
 * Checks the OpenDHT client against the loopback gateway started once for the class. The
 * TestOpenDHT program must report an empty lookup, and a put, get and remove on a fresh key must
 * round-trip. Stores become visible asynchronously, so the test polls until each change shows and
 * relies on the timeout to fail.
 */
package edu.valvinor.cs.csc2209.opendht;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import edu.valvinor.cs.csc2209.Loopback;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class OpenDHTTest {
	@BeforeClass
	public static void startGateway() throws Exception {
		Loopback.start();
	}

	@Test(timeout = 30000)
	public void mainFindsNothingForANewKey() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			TestOpenDHT.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString(), buf.toString().contains("result2.length == 0"));
	}

	@Test(timeout = 30000)
	public void putGetRemoveRoundTrip() throws Exception {
		// nanoTime makes the key new on each run, so values stored by earlier runs cannot be
		// returned.
		String key = "roundtrip_" + System.nanoTime();
		OpenDHT.put(key, "127.0.0.1:1");
		while (OpenDHT.get(key).length == 0) {
			Thread.sleep(20);
		}
		assertArrayEquals(new String[] {"127.0.0.1:1"}, OpenDHT.get(key));
		OpenDHT.remove(key);
		while (OpenDHT.get(key).length != 0) {
			Thread.sleep(20);
		}
	}
}
