package edu.valvinor.cs.csc2209.proxy;

import edu.valvinor.cs.csc2209.opendht.OpenDHT;
import edu.valvinor.cs.csc2209.util.LogUtil;
import edu.valvinor.cs.csc2209.util.NetUtils;
import edu.valvinor.cs.csc2209.util.StringUtils;

import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * This class represents a single browser connection This class plugs into CBDS and utilize a
 * set of ServerConnections to service requests.
 * 
 */
public class BrowserConnection extends HTTPConnection {
	/* This constant determines how many peer browsers are attempted before retrieving from the origin server
	 * If this constant is set to 1, then we will always attempt a peer browser.  If this constant is set to
	 * zero, then we will never attempt a peer browser.
	 */	 
	 
	private static final int FLASH_CROWD_SIZE = 1;
	private static final int MAX_ATTEMPTS = 1;
	private static final String BAD_GATEWAY =
		"HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";

	private static final Random _rand = new Random();
	private static int _threadCtr = 0;

	/**
	 * Private constructor declaration. Use handle() to create a connection.
	 * 
	 * @param s
	 * @throws IOException
	 */
	private BrowserConnection(Socket s) throws IOException {
		super(s);
	}
	
	public static void handle(Socket s) throws IOException {
		BrowserConnection bc = new BrowserConnection(s);
		BrowserConnectionThread r = bc.new BrowserConnectionThread();
		Thread t = new Thread(r);
		t.setName("BrowserConnection_Thread_#" + _threadCtr++);
		t.start();
	}

	private class BrowserConnectionThread implements Runnable {
		Map<String,ServerConnection> _serverConnections;
		public BrowserConnectionThread() {
			_serverConnections = new HashMap<String,ServerConnection>();			
		}
		
		public void run() {
			try {
				try {
					for (;;) {
						// Read a request from the browser over the connection.
						HTTPRequestHeader rh = null;

						rh = readRequestHeader();
						if (rh == null) {
							close();
							break;
						}

						// Extract the HTTP server that the browser wants to talk
						// with.
						String server = rh.getHeaderField("Host");
						String URI = rh.getRequestURI();

						// Rewrite URI's of the form http://<server[:port]>/<URI>.
						if (URI.startsWith("http://")) {
							// URI must start with <server>
							int n = URI.indexOf('/', 7);

							if (n == -1)
								URI = "/";
							else
								URI = URI.substring(n);
							rh.setRequestURI(URI);
						}

						// Set up logging information for the this browser
						// connection.
						BrowserConnection.super.setupLogging(rh);

						// Create a destination connection to the HTTP server. Get it
						// from a connection pool
						// if one already exists.
						boolean isPeerBrowser = false;
						
						ServerConnection sc = _serverConnections.get(server);
						int bytes = 0;
						if (sc == null) {
							for(int i = 0; i < FLASH_CROWD_SIZE; i++) {
								sc = attemptPeerBrowser(server, URI);
								if(sc != null) {
									LogUtil.console("*** Using PEER browser ***");
									isPeerBrowser = true;
									
									try {
										int rc = submitRequest(rh, sc, bytes);
										if(rc == -1) {
											break;
										}
										bytes += rc;
									} catch(StreamIncompleteException e) {
										LogUtil.console("** PEER browser stream incomplete");
										e.printStackTrace();
										bytes += e.getTotalBytes();
										sc = null;
										isPeerBrowser = false;
									} catch(IOException e) {
										sc.close();
										throw e;
									}
								}
							}	
						}
						
						if(sc == null) {
							sc = attemptOriginServer(server);
							if(sc == null) {
								// The origin can't be reached: the browser is told so, and the connection ends.
								getOutputStream().write(StringUtils.toByteArray(BAD_GATEWAY));
								getOutputStream().flush();
								close();
								break;
							}
							_serverConnections.put(server, sc);
						}

						if(sc != null && !isPeerBrowser) {
							submitRequest(rh, sc, bytes);
							
							if(isClosed()) {
								sc.close();
							}
							
							if (sc.isClosed()) {
								_serverConnections.remove(server);
							}
							
							if(isClosed()) {
								break;
							}
						} else if(sc != null && isPeerBrowser) {
							LogUtil.console("*** Closing PEER browser ***");
							sc.close();
						}	
					}
				} catch (StreamIncompleteException e) {
						e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch(Throwable e) {
				try {
					close();
					
					for (Iterator<Map.Entry<String, ServerConnection>> it = _serverConnections
							.entrySet().iterator(); it.hasNext();) {
						Map.Entry<String,ServerConnection> entry = it.next();
						ServerConnection sc = entry.getValue();
					
						sc.close();

						it.remove();
					}	
				} catch(IOException ex) {
					// Nothing more can be done if cleanup fails
				}	
				
				// Rethrow e
				throw e;
			}

			try {
				close();
			
				for (Iterator<Map.Entry<String, ServerConnection>> it = _serverConnections
						.entrySet().iterator(); it.hasNext();) {
					ServerConnection sc = it.next().getValue();
				
					sc.close();

					it.remove();
				}	
			} catch(IOException e) {
			}
		}
		
		private int submitRequest(HTTPRequestHeader rh, ServerConnection sc, int startByte) throws IOException, StreamIncompleteException {
			if(startByte != 0) {
				String rhf = "bytes=" + startByte + "-"; 
				LogUtil.console("*** Setting Range header field: " + rhf);
				rh.setHeaderField("Range",rhf);
			}
			
			IResponseStream rs = sc.submitRequest(rh, BrowserConnection.this);

			int bytes = BrowserConnection.this.processData(rs, 0, false,
					startByte == 0);
			
			if(startByte != 0) {
				LogUtil.console("*** Range request retrieved " + bytes + " bytes");
			}

			if (rs.isClosed()) {
				BrowserConnection.this.close();
			}
			
			return bytes;
		}
		
		private ServerConnection attemptOriginServer(String server) {
			ServerConnection sc;
			
			String remoteName = null;
			int remotePort = -1;
			String[] np = server.split(":");
			remoteName = np[0];
			if (np.length == 1) {
				remotePort = 80;
			} else {
				remotePort = Integer.parseInt(np[1]);
			}
			
			try {
				sc = new ServerConnection(remoteName, remotePort);
			} catch (IOException e) {
				LogUtil.console("Cannot reach " + server + ": " + e);
				sc = null;
			}
			
			return sc;
		}
		
		private ServerConnection attemptPeerBrowser(String server, String URI) {
			ServerConnection sc = null;
			String[] result = OpenDHT.get(server + URI);

			for (int i = 0; i < result.length; i++) {
				LogUtil.console("OpenDHT.get: result[" + i + "] == " + result[i]);
			}
			if (result == null || result.length < 1) {
				return sc;
			}

			String localIP = NetUtils.getIPAddress();
			int localPort = CBDS.getServerPort();
			int attempts = 0;
			int choice;

			String[] ipport;
			String tmpName;
			int tmpPort;

			while (attempts < MAX_ATTEMPTS) {
				attempts++;
				choice = _rand.nextInt(result.length);
				ipport = result[choice].split(":");
				tmpName = ipport[0];
				try {
					tmpPort = Integer.parseInt(ipport[1]);
				} catch(NumberFormatException | ArrayIndexOutOfBoundsException e) {
					// A value that is not "address:port" names no peer.
					continue;
				}
				// Don't proxy thru ourself
				if (!localIP.equals(tmpName) || localPort != tmpPort) {
					try {
						sc = new ServerConnection(tmpName, tmpPort);
						return sc;
					} catch (IOException e) {

					}
				}
			}
			
			return sc;
		}
	}
}
