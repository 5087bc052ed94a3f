/*
 * Stand-in for an OpenDHT gateway, which can no longer be had: an XML-RPC server on loopback
 * port 5851 that answers put_removable, get and rm as 003_csc2209's XmlRpc client calls them,
 * and a loopback HTTP server that serves the gateway servers list OpenDHT reads at start.
 */
package edu.valvinor.cs.stubs.opendht;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcHandler;
import org.apache.xmlrpc.XmlRpcRequest;
import org.apache.xmlrpc.webserver.WebServer;

public class OpenDHTGateway implements XmlRpcHandler {
    /** The gateway port that OpenDHT connects to. */
    public static final int PORT = 5851;
    /** The default port of the servers list. */
    public static final int LIST_PORT = 5852;

    /** A first line that OpenDHT skips, then one "name port host" line per gateway. */
    private static final String SERVERS =
        "# OpenDHT gateway stand-in: name port host\n"
        + "gateway-1 " + PORT + " 127.0.0.1\n"
        + "gateway-2 " + PORT + " 127.0.0.1\n";

    private static class Value {
        byte[] value;
        byte[] secretHash;
        long expires;
    }

    /** Values per key (hex of the key's bytes), in the order they were put. */
    private final Map<String, List<Value>> _values = new HashMap<String, List<Value>>();

    /** Usage: OpenDHTGateway [servers-list-port] */
    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : LIST_PORT);
        System.out.println("OpenDHT gateway stand-in on 127.0.0.1:" + PORT + ", servers list at " + url);
    }

    /**
     * Starts the gateway and the servers list (port 0 picks a free one) and returns the
     * servers list URL.
     */
    public static String start(int listPort) throws IOException {
        OpenDHTGateway gateway = new OpenDHTGateway();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        WebServer webServer = new WebServer(PORT, loopback);
        webServer.getXmlRpcServer().setHandlerMapping(name -> gateway);
        webServer.start();

        byte[] list = SERVERS.getBytes(StandardCharsets.UTF_8);
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(loopback, listPort), 0);
        httpServer.createContext("/servers.txt", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            exchange.getResponseBody().write(list);
            exchange.close();
        });
        httpServer.start();
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/servers.txt";
    }

    public synchronized Object execute(XmlRpcRequest request) throws XmlRpcException {
        String key = HexFormat.of().formatHex((byte[]) request.getParameter(0));
        List<Value> values = _values.computeIfAbsent(key, k -> new ArrayList<Value>());
        long now = System.currentTimeMillis();
        values.removeIf(v -> v.expires <= now);

        switch (request.getMethodName()) {
        case "put_removable": {
            // key, value, hash type, hash of the secret, ttl in seconds, application
            Value v = new Value();
            v.value = (byte[]) request.getParameter(1);
            v.secretHash = (byte[]) request.getParameter(3);
            v.expires = now + 1000L * (Integer) request.getParameter(4);
            values.add(v);
            return 0;
        }
        case "get": {
            // key, most values to return, placemark ("" at first), application;
            // returns [values, placemark of the rest ("" when none remain)]
            int max = (Integer) request.getParameter(1);
            byte[] placemark = (byte[]) request.getParameter(2);
            int from = placemark.length == 0 ? 0
                : Math.min(values.size(), Integer.parseInt(new String(placemark, StandardCharsets.US_ASCII)));
            int to = Math.min(values.size(), from + max);
            Object[] found = new Object[to - from];
            for (int i = from; i < to; i++) {
                found[i - from] = values.get(i).value;
            }
            byte[] rest = to < values.size() ? String.valueOf(to).getBytes(StandardCharsets.US_ASCII) : new byte[0];
            return new Object[] {found, rest};
        }
        case "rm": {
            // key, hash of the value, hash type, secret, ttl, application:
            // removes the value only if the secret hashes to the one it was put with
            byte[] valueHash = (byte[]) request.getParameter(1);
            MessageDigest md = digest((String) request.getParameter(2));
            byte[] secretHash = md.digest((byte[]) request.getParameter(3));
            values.removeIf(v -> Arrays.equals(md.digest(v.value), valueHash)
                && Arrays.equals(v.secretHash, secretHash));
            return 0;
        }
        default:
            throw new XmlRpcException("No such method: " + request.getMethodName());
        }
    }

    private static MessageDigest digest(String hashType) throws XmlRpcException {
        try {
            return MessageDigest.getInstance(hashType);
        } catch (NoSuchAlgorithmException e) {
            throw new XmlRpcException("Unknown hash type: " + hashType, e);
        }
    }
}
