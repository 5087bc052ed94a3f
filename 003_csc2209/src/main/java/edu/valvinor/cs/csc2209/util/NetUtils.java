package edu.valvinor.cs.csc2209.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The address this machine advertises to peers. The CBAddress system property names it;
 * otherwise the local host's address is used.
 */
public class NetUtils {

    private static final String _definedAddress = System.getProperty("CBAddress");

    public static String getIPAddress() {
        if(_definedAddress != null) {
            return _definedAddress;
        }

        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch(UnknownHostException uhe) {
            return InetAddress.getLoopbackAddress().getHostAddress();
        }
    }

}
