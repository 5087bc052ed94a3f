package edu.valvinor.cs.csc2209.opendht;

import edu.valvinor.cs.csc2209.util.FastestPing;
import edu.valvinor.cs.csc2209.util.SecurityUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * This class is the main interface into the OpenDHT distributed hash table.
 *
 */
public class OpenDHT {
	/* Constants */
	private static final int PORT = 5851;
	private static final int MAX_SERVERS_TO_PING = 10;
	private static final String SERVERS_LIST = "http://www.opendht.org/servers.txt";
	
	/* TTL in seconds for put requests.  1 hour */
	private static final int TTL = 3600;

	/* Random number generator */
	private static final Random _rand = new Random();
	
	/* Initialized flag */
	private static boolean _isInitialized = false;
	
	/* The closest OpenDHT gateway */
	private static String _gateway;
	/* Gateway client object*/
	private static XmlRpc _xmlRpc;
	
	/* The ExecutorService object to asynchronously submit puts/removes */
	private static ExecutorService _executorService;
	/* The map containing key/value pairs that have been put into the DHT */
	private static Map<String,Future<PutTask>> _mappings;
	
	/* Initialize the OpenDHT Gateway class */
	static {
		initialize();
	}

	/**
	 * Initializes this class.  This method should be called once per
	 * JVM.  Otherwise, calling this method before any other method at
	 * the beginning of a program ensures any and all OpenDHT
	 * operations will work correctly.
	 */
	public static void initialize() {
		synchronized(OpenDHT.class) {
			if (_isInitialized) {
				return;
			} else {
				_isInitialized = true;
			}
		}

		_mappings = Collections.synchronizedMap(new HashMap<String,Future<PutTask>>());
		
		try {
			_executorService = Executors.newCachedThreadPool();
			String serversList = getServersList();
			_gateway = findClosest(serversList);
			System.out.println("Fastest server: " + _gateway);
			_xmlRpc = new XmlRpc(_gateway, PORT);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/* Buffer size used when the servers list has no content length */
	private static int MAX_LEN = 20000;

	/**
	 * Private utility method to retrieve the OpenDHT servers list.
	 */
	private static String getServersList() throws MalformedURLException, IOException{
		// The CBServersList system property points the servers list elsewhere.
		URL url = new URL(System.getProperty("CBServersList", SERVERS_LIST));
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		int len = urlConnection.getContentLength();
		if(len == -1){
			len = MAX_LEN;
		}
		
		byte[] buffer = new byte[len];
		DataInputStream dis = new DataInputStream(urlConnection.getInputStream());
		int rc = 0;
		int curRead = 0;
		
		try {
			do {
				rc = dis.read(buffer, curRead, len - curRead);
				if (rc != -1) {
					curRead += rc;
				}
			} while(curRead < len && rc != -1);
		} finally {
			dis.close();
		}
		return new String(buffer, "UTF-8");
	}
	
	/**
	 * Private utility method to find the closest gateway from an OpenDHT
	 * servers list.
	 */
	private static String findClosest(String serversList) {
		FastestPing ping = new FastestPing(); 
		String[] servers = serversList.split("\\n");
		Set<Integer> pinged = new HashSet<Integer>();
		pinged.add(0);
		int cur;
		int pingSize = Math.min(MAX_SERVERS_TO_PING,servers.length - 1);
		
		// pinged also holds the first line, which is no server.
		while(pinged.size() <= pingSize) {
			do {
				cur = _rand.nextInt(servers.length);
			} while(pinged.contains(cur));
			pinged.add(cur);
			String[] server = servers[cur].split("\\s+");
			if(server.length == 3) {
				ping.addHost(server[2], PORT);
			}
		}
		
		return ping.getFastest();
	}
	
	/**
	 * This method asynchronously puts a key-value pair into the OpenDHT.  This method
	 * will do the locking necessary to make the Puts thread-safe. 
	 * 
	 * @param key
	 * @param value
	 */
	public static void put(String key, String value) {
		PutTask p = new PutTask(key, value);
		Future<PutTask> f = _executorService.submit(p,p);
		_mappings.put(key, f);
	}
	
	/**
	 * This method performs a synchronous get from the OpenDHT for a particular key.
	 * 
	 * @param key
	 */
	public static String[] get(String key) {
		// Without a gateway (the servers list could not be read) nothing is found.
		if (_xmlRpc == null) return new String[0];
		return _xmlRpc.get(key);
	}
	
	/**
	 * This put removes any key-value pair that was performed by this host.  Note that
	 * this method can be called regardless of whether or not the put has completed.
	 * 
	 * @param key
	 */
	public static void remove(String key) {
		Future<PutTask> f = _mappings.remove(key);
		_executorService.submit(new RemoveTask(f)); 
	}
	
	/**
	 * This class is the Runnable task that performs an OpenDHT put operation on a particular key and value.
	 * The value is inserted as removable, so that future removes can be performed.
	 *
	 */
	private static class PutTask implements Runnable {
		private String _key;
		private String _value;
		private byte[] _secret;
		
		public PutTask(String key, String value) {
			_key = key;
			_value = value;
			_secret = SecurityUtils.generateSecret();
		}

		public void run() {
			_xmlRpc.put(_key, _secret, _value, TTL);
		}
	}
	
	/**
	 * This class is the Runnable task that performs an OpenDHT remove operation on a particular key and value.
	 * 
	 *
	 */
	private static class RemoveTask implements Runnable {
		private Future<PutTask> _f;
		
		public RemoveTask(Future<PutTask> f) {
			_f = f;
		}

		public void run() {
			// A running put cannot be cancelled, so wait for it and remove its value.
			{
				try {
					PutTask p = _f.get();
					_xmlRpc.remove(p._key, p._secret, p._value, TTL);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
