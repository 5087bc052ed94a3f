package edu.valvinor.cs.csc2209.proxy;

import edu.valvinor.cs.csc2209.util.LogUtil;

import java.io.IOException;
import java.net.Socket;

/**
 * This class represents a single connection from a peer proxy's ServerConnection.
 * It plugs into CBDS and sends the peer a response that this proxy is still
 * streaming from the origin server, as found in SharedStreams.
 */
public class RemoteBrowserConnection extends HTTPConnection {
	private static int _threadCtr = 0;

	/**
	 * Private constructor declaration. Use handle() to create a connection.
	 * 
	 * @param s
	 * @throws IOException
	 */
	private RemoteBrowserConnection(Socket s) throws IOException {
		super(s);
	}

	public static void handle(Socket s) throws IOException {
		RemoteBrowserConnection rbc = new RemoteBrowserConnection(s);
		RemoteBrowserConnectionThread r = rbc.new RemoteBrowserConnectionThread();
		Thread t = new Thread(r);
		t.setName("RemoteBrowserConnection_Thread_#" + _threadCtr++);
		t.start();
	}

	private class RemoteBrowserConnectionThread implements Runnable {
		public void run() {
			try {
				try {
					// Read the request the peer forwards from its browser.
					HTTPRequestHeader rh = readRequestHeader();
					String host = rh.getHeaderField("Host");
					String URI = rh.getRequestURI();
					RemoteBrowserConnection.super.setupLogging(rh);

					IResponseStream rs = SharedStreams.getInstance().requestShare(host, URI);
					if (rs == null) {
						// Closing without a response sends the asking proxy to the origin.
						LogUtil.console("*** NOT SHARING: <" + host + URI + ">");
					} else {
						LogUtil.console("*** Serving PEER: <" + host + URI + ">");
						processData(rs, 0, false, true);
					}
				} finally {
					close();
				}
			} catch (StreamIncompleteException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
