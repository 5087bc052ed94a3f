/*
 * Writes debug logs to one file per request, and does so only when the CBLogging system property
 * is set at class load. A thread first names its request with setCurrentHeader, which is kept in a
 * ThreadLocal. The public log overloads then write to that request's file and flush after each
 * write. console prints a line tagged with the current thread id to standard error, whatever the
 * property says. All file logging goes through one class lock, so a single write call is never
 * interleaved with another.
 */
package edu.valvinor.cs.csc2209.util;

import edu.valvinor.cs.csc2209.proxy.HTTPRequestHeader;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LogUtil {
    /**
     * Entries go away once a header object is no longer reachable. Lookups use the header's equals
     * and hashCode.
     */
    private static Map<HTTPRequestHeader, DataOutputStream> _logs = 
        new WeakHashMap<HTTPRequestHeader, DataOutputStream>();
    private static ThreadLocal<HTTPRequestHeader> _rht = new ThreadLocal<HTTPRequestHeader>();
    /**
     * Counts how often each truncated path has been used, so later requests with the same path get
     * numbered files.
     */
    private static Map<String, Integer> _ctr = new HashMap<String, Integer>();
    /**
     * Read once, so setting the property later has no effect.
     */
    private static final boolean _isLogging = (System.getProperty("CBLogging") != null);

    private synchronized static void log(HTTPRequestHeader rh, String msg) {
        DataOutputStream bw = lookup(rh);
        
        try {
            bw.write(StringUtils.toByteArray(msg));
            bw.flush();
        } catch(IOException ioe) {
            ioe.printStackTrace();
        }
    }

    private synchronized static void log(HTTPRequestHeader rh, byte b) {
        DataOutputStream bw = lookup(rh);
        
        try {
            bw.write(b);
            bw.flush();
        } catch(IOException ioe) {
            ioe.printStackTrace();
        }
    }

    private synchronized static void log(HTTPRequestHeader rh, byte [] b) {
        log(rh, b, 0, b.length);
    }
    private synchronized static void log(HTTPRequestHeader rh, byte [] b, int off, int len) {
        DataOutputStream bw = lookup(rh);
        
        try {
            bw.write(b, off, len);
            bw.flush();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when logging is off. With logging on, this thread must have called
     * setCurrentHeader first, because that header picks the file.
     */
    public synchronized static void log(String msg) {
        if(!_isLogging) return;
        log(_rht.get(), msg);
    }
    public synchronized static void log(byte b) {
        if(!_isLogging) return;
        log(_rht.get(), b);
    }
    public synchronized static void log(byte [] b) {
        if(!_isLogging) return;
        log(_rht.get(), b);
    }
    public synchronized static void log(byte [] b, int offset, int len) {
        if(!_isLogging) return;
        log(_rht.get(), b, offset, len);
    }

    /**
     * Has no effect when logging is off, so the ThreadLocal then stays empty.
     */
    public synchronized static void setCurrentHeader(HTTPRequestHeader rh) {
        if(!_isLogging) return;
        _rht.set(rh);
    }

    /**
     * One stream per header object, opened on first use; the map holds it only while the header
     * is in use, and the file is closed once the stream is collected. The path is cut to 100
     * characters, and a repeated name gets a suffix: the first file is "…-x", the second "…-x_#1",
     * the third "…-x_#2". A file that cannot be opened takes no log.
     */
    private static DataOutputStream lookup(HTTPRequestHeader rh) {
        DataOutputStream bw = _logs.get(rh);
        
        try {
            if(bw == null) {
                String name = rh.getRequestURI();
                name = name.replace('/','-');
                
                String host = rh.getHeaderField("Host");
                if(host != null) {
                    host = host.replace('/','-');
                }
                
                // For example, host a.example and URI /img/x.png give
                // /tmp/cbcache/host-a.example--img-x.png. A missing Host header puts "null" in the
                // name.
                String prefix = "/tmp/cbcache/host-" + host + "-" + name;
                
                // Truncation comes before numbering, so two long URIs that share their first 100
                // characters get the same base and different suffixes.
                String fname = prefix.substring(0,Math.min(100, prefix.length()));
                
                String base = fname;
                int x = 0;
                if(_ctr.containsKey(fname)) {
                    x = _ctr.get(fname).intValue();
                    fname += "_#" + x;
                }
                
                _ctr.put(base, x+1);
            
                bw = new DataOutputStream(new FileOutputStream(fname));
                _logs.put(rh, bw);
            }
        } catch(Exception e) {
            e.printStackTrace();
            // The stream that discards writes is not stored in the map, so the next write tries to
            // open a file again, and with the counter already raised it uses the next suffix.
            bw = new DataOutputStream(OutputStream.nullOutputStream());
        }
        
        return bw;
    }

    /**
     * Not controlled by CBLogging and not synchronized.
     */
    public static void console(String msg) {
        System.err.println(Thread.currentThread().getId() + ": " + msg);
    }

}
