/*
 * Keeps a process-wide registry of the response streams being relayed, keyed by Host and then by
 * request URI. Each entry is mirrored into OpenDHT, with this proxy's IP address and server port
 * as the value. share adds or replaces an entry, requestShare looks one up, and unshare removes
 * one only if the same stream is still registered. All three methods lock the single instance.
 */
package edu.valvinor.cs.csc2209.proxy;

import edu.valvinor.cs.csc2209.opendht.OpenDHT;
import edu.valvinor.cs.csc2209.util.LogUtil;
import edu.valvinor.cs.csc2209.util.NetUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SharedStreams {
    /**
     * The outer key is the Host value and the inner key is the URI.
     */
    private Map<String, Map<String, IResponseStream>> _sharedData;
    private static SharedStreams _instance = new SharedStreams();
    
    public static SharedStreams getInstance() {
        return _instance;
    }

    private SharedStreams() {
        _sharedData = new HashMap<String, Map<String, IResponseStream>>();
    }

    /**
     * Does nothing unless this stream is the one registered. The empty host map is dropped, and the
     * DHT entry is removed only when a stream was actually removed.
     */
    public synchronized void unshare(String host, String URI, IResponseStream stream) {
        Map<String, IResponseStream> m = _sharedData.get(host);
        if(m == null) return;
        
        if(!m.remove(URI, stream)) return;
        if(m.isEmpty()) {
            _sharedData.remove(host);
        }
        
        LogUtil.console("FINISHED SHARING: <" + host + URI + ">");

        OpenDHT.remove(host+URI);
    }

    /**
     * A second stream for the same host and URI replaces the first. A later unshare of the first
     * stream then changes nothing. For example, host a.example and URI /x.css give the key
     * a.example/x.css.
     */
    public synchronized void share(String host, String URI, IResponseStream stream) {
        Map<String, IResponseStream> m = _sharedData.get(host);
        if(m == null) {
            m = new HashMap<String, IResponseStream>();
            _sharedData.put(host, m);
        }
        
        m.put(URI, stream);

        String key = host + URI;
        String value = NetUtils.getIPAddress() + ":" + CBDS.getServerPort();

        LogUtil.console("SHARING: <" + key + "," + value + ">");

        OpenDHT.put(key, value);
    }
    
    /**
     * Returns null when nothing is registered for the host or for the URI.
     */
    public synchronized IResponseStream requestShare(String host, String URI) throws IOException {
        Map<String, IResponseStream> m = _sharedData.get(host);
        if(m == null) return null;

        return m.get(URI);
    }
}
