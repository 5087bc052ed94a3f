/*
 * Wraps XML-RPC calls to one OpenDHT gateway host and port for three operations: a removable put,
 * a get and a remove. Keys are sent as SecurityUtils.generateSHA1Hash of their UTF-8 bytes. A put
 * sends the hash of the secret, while a remove sends the raw secret together with the hash of the
 * value, so a remove must repeat the key, secret and value of its put. Every failure is printed
 * and swallowed, so callers never see an exception.
 */
package edu.valvinor.cs.csc2209.opendht;

import edu.valvinor.cs.csc2209.util.SecurityUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

/**
 * This class implements an XmlRpc client to connect to
 * OpenDHT gateways.
 *
 */
public class XmlRpc {
	private static final int MAX_RETURNS = 10;
	private static final String STR_ENCODING = "UTF-8";
	private static final String PUT_REMOVABLE = "put_removable";
	private static final String GET = "get";
	private static final String REMOVE = "rm";
	private static final String APPLICATION_NAME = "CoopBrowserCache-CSC2209";
	private static final String SHA_STR = "SHA";

	/**
	 * Each thread builds and keeps its own client on first use. Because the field is static, the
	 * gateway of the first instance used on a thread fixes that thread's server URL.
	 */
	private static ThreadLocal<XmlRpcClient> _clientTL = new ThreadLocal<XmlRpcClient>(); 

	private String _gateway;
	private int _port;
	
	public XmlRpc(String gateway, int port) {
		_gateway = gateway;
		_port = port;
	}
	
	private XmlRpcClient getClient() {
		XmlRpcClient client = _clientTL.get();

		if(client == null) {	
			client = new XmlRpcClient();      
			XmlRpcClientConfigImpl myconfig = new XmlRpcClientConfigImpl();
			try {
				// A malformed URL is only printed, and the config is then left without a server
				// URL.
				myconfig.setServerURL(new URL("http://" + _gateway + ":" + _port));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			client.setConfig(myconfig);	
			
			_clientTL.set(client);
		}
		
		return client;
	}
	
	public void put(String key, byte[] secret, String value, int ttl) {
		try {
			byte[] kval = SecurityUtils.generateSHA1Hash(key.getBytes(STR_ENCODING));
			byte[] ssha1 = SecurityUtils.generateSHA1Hash(secret);
			
			Object[] params = {kval, value.getBytes(STR_ENCODING), SHA_STR, ssha1, new Integer(ttl), APPLICATION_NAME}; 
			Object result = getClient().execute(PUT_REMOVABLE, params);
			
			// Only a nonzero Integer reply is reported as an error; any other reply type passes
			// silently.
			if (result instanceof Integer && ((Integer) result).intValue() != 0) {
				System.out.println("ERROR in put");
			} 
		} catch(Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * This call is a synchronous call
	 * @param key
	 */
	public String[] get(String key) {
		try {
			byte[] kval = SecurityUtils.generateSHA1Hash(key.getBytes(STR_ENCODING));
	    	
			Object[] params = new Object[]{kval, new Integer(MAX_RETURNS), new byte[0], APPLICATION_NAME};
			Object result = getClient().execute(GET, params);
					    
			// The reply's first element holds the value byte arrays, and each is decoded as UTF-8;
			// MAX_RETURNS caps how many values are requested.
			if(result instanceof Object[]){
				Object[] r = (Object[]) result;
				if(r[0] instanceof Object[]){
					Object[] vals = (Object[]) r[0];
					String[] ret = new String[vals.length];
					
					for(int i = 0; i < vals.length; i++) {
						ret[i] = new String((byte[]) vals[i], STR_ENCODING);
					}
					
					return ret;
				}
			}
		} catch(Throwable t) {
			t.printStackTrace();
		}
		
		// An unexpected reply shape or any thrown error yields an empty array, never null.
		return new String[0];
	}
	
	public void remove(String key, byte[] secret, String value, int ttl) {
		try {
			byte[] kval = SecurityUtils.generateSHA1Hash(key.getBytes(STR_ENCODING));
			byte[] vval = SecurityUtils.generateSHA1Hash(value.getBytes(STR_ENCODING));
			
			Object[] params = new Object[]{kval, vval, SHA_STR, secret, new Integer(ttl), APPLICATION_NAME};
			Object result = getClient().execute(REMOVE, params);
			
			if (result instanceof Integer && ((Integer) result).intValue() != 0) {
				System.out.println("ERROR in RM");
			} 
		} catch(Throwable t) {
			t.printStackTrace();
		}
	}
}
