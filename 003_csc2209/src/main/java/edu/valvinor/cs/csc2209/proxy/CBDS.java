package edu.valvinor.cs.csc2209.proxy;

import edu.valvinor.cs.csc2209.opendht.OpenDHT;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This class manages the Cooperative Browser Caching system
 *
 */
public class CBDS {
	/* Constants */
	private static final int DEFAULT_PROXY_PORT = 10002;
	private static final int DEFAULT_SERVER_PORT = 10003;
	
	/* Session Threads */
	private static LocalProxyThread _proxyThread;
	private static ServerThread _serverThread;
	
	/* Defined Ports */
	private static int _definedProxyPort;
	private static int _definedServerPort;
	
	/* Determine our defined ports */
	static {
		String pp = System.getProperty("CBProxyPort");
		if(pp != null) {
			_definedProxyPort = Integer.parseInt(pp);
		} else {
			_definedProxyPort = -1;
		}
		
		String sp = System.getProperty("CBServerPort");
		if(sp != null) {
			_definedServerPort = Integer.parseInt(sp);
		} else {
			_definedServerPort = -1;
		}
	}
	
	/**
	 * Initializes this class.
	 */
	public static void initialize() {
		initialize(_definedProxyPort > 0 ? _definedProxyPort 
									: DEFAULT_PROXY_PORT, _definedServerPort > 0 ?
											_definedServerPort 
											: DEFAULT_SERVER_PORT);
	}

	/**
	 * Initializes CBDS
	 */
	public static void initialize(int proxyPort, int serverPort) {
		OpenDHT.initialize();
		
		// Start the Local Proxy Thread
		_proxyThread = new LocalProxyThread(proxyPort);
		Thread t = new Thread(_proxyThread);
		t.setName("CBCache_Proxy_Thread");
		t.start();
		
		// Start the Server Thread
		_serverThread = new ServerThread(serverPort);
		t = new Thread(_serverThread);
		t.setName("CBCache_Server_Thread");
		t.start();
	}
	
	public static int getProxyPort() {
		return _proxyThread.getPort();
	}
	
	public static int getServerPort() {
		return _serverThread.getPort();
	}
		
	/**
	 * This main method runs CBDS from the command line using the default proxy
	 * and server ports.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		initialize();
	}
	
	/**
	 * This class implements the thread that waits for local browsers to connect.
	 */
	private static class LocalProxyThread implements Runnable {
		private int _proxyPort;
		
		public LocalProxyThread(int proxyPort) {
			_proxyPort = proxyPort;
		}
		
		public int getPort() {
			return _proxyPort;
		}
		
		public void run() {
			try {					
			// Wait for browser connections.
				ServerSocket serverSocket = new ServerSocket(_proxyPort);
				Socket socket;
	
				for (;;) {
					// Accept a new connection at the proxy port.
					socket = serverSocket.accept();
					System.err.println("ACCEPTED LOCAL BROWSER CONNECTION: " + socket.toString()); 
					
					// Pass the new socket over to the BrowserConnection; one that fails is dropped.
					try {
						BrowserConnection.handle(socket);
					} catch (IOException e) {
						e.printStackTrace();
						socket.close();
					}
				}
			} catch (IOException e) {
				
				e.printStackTrace();
			}			
		}
	}
	
	/**
	 * This class implements the thread that waits for remote 
	 * browser connections and handles them properly.
	 * 
	 *
	 */
	private static class ServerThread implements Runnable {
		private int _serverPort;
		
		public ServerThread(int serverPort) {
			_serverPort = serverPort;
		}
		
		public int getPort() {
			return _serverPort;
		}
			
		public void run() {
			try {
				// Listen for for BrowserConnections.
				ServerSocket serverSocket = new ServerSocket(_serverPort);
				Socket	socket;
	
				for (;;) {
					// Accept a new connection at the server port.
					socket = serverSocket.accept();
					System.out.println("ACCEPTED REMOTE BROWSER CONNECTION: " + socket.toString());
					
					// Pass the new socket over to the RemoteBrowserConnection; one that fails is dropped.
					try {
						RemoteBrowserConnection.handle(socket);
					} catch (IOException e) {
						e.printStackTrace();
						socket.close();
					}
				}
			} catch(IOException e) {
				e.printStackTrace();
			}

		}
	}
}
