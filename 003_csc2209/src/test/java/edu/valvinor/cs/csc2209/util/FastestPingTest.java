package edu.valvinor.cs.csc2209.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class FastestPingTest {
	// TestOpenDHT ends only when the ping thread does. With two hosts, as in the servers list, the
	// thread used to spin on a connect that finished between two selections.
	@Test(timeout = 60000)
	public void pingThreadEndsOnceTheFastestIsChosen() throws Exception {
		for (int i = 0; i < 1000; i++) {
			try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
				FastestPing ping = new FastestPing();
				ping.addHost("127.0.0.1", server.getLocalPort());
				ping.addHost("127.0.0.1", server.getLocalPort());
				assertEquals("127.0.0.1", ping.getFastest());
				for (Thread t : Thread.getAllStackTraces().keySet()) {
					if (t.getName().equals("FastestPing.connectionThread")) {
						t.join(2000);
						assertFalse("ping " + i + " still running", t.isAlive());
					}
				}
			}
		}
	}
}
