package edu.valvinor.cs.csc2209;

import edu.valvinor.cs.stubs.opendht.OpenDHTGateway;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Starts the gateway stand-in once per JVM and points OpenDHT and NetUtils at loopback.
 * Call start() before OpenDHT or CBDS is first used.
 */
public class Loopback {
	public static final String ADDRESS = "127.0.0.1";

	private static String _serversList;

	public static synchronized String start() throws IOException {
		if (_serversList == null) {
			_serversList = OpenDHTGateway.start(freePort());
			System.setProperty("CBServersList", _serversList);
			System.setProperty("CBAddress", ADDRESS);
		}
		return _serversList;
	}

	public static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return s.getLocalPort();
		}
	}
}
