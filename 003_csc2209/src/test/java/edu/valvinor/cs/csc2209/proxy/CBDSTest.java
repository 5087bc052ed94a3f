/*
 * Drives two CBDS proxies over HTTP through an in-process origin server whose /slow page sends
 * half its body and then waits on a latch, holding a response mid-stream. The proxy in this JVM
 * advertises that page in the DHT under host plus path with its peer server port. The child proxy
 * then fetches it from that peer instead of the origin, which the origin's hit counter confirms.
 * Other tests cover chunked and plain bodies, adverts that point nowhere usable, an unreachable
 * origin, a proxy whose servers list cannot be read, and the request log the child writes under
 * CBLogging. start must finish before any test, and stop releases the latch and the child.
 */
package edu.valvinor.cs.csc2209.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import edu.valvinor.cs.csc2209.Loopback;
import edu.valvinor.cs.csc2209.opendht.OpenDHT;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs CBDS in this JVM and a second CBDS (with CBLogging) in a child JVM, both against the
 * gateway stand-in and an origin server on loopback.
 */
public class CBDSTest {
	private static final byte[] HALF = "first half;".getBytes(StandardCharsets.US_ASCII);
	private static final byte[] REST = "second half".getBytes(StandardCharsets.US_ASCII);

	private static HttpServer _origin;
	private static String _host;
	/**
	 * Counted down once, by the stream test or by stop; after that it stays open, so later /slow
	 * responses are not held.
	 */
	private static final CountDownLatch _release = new CountDownLatch(1);
	/**
	 * Counts /slow requests that reach the origin. It must stay 1 when the peer is served through
	 * the proxy.
	 */
	private static final AtomicInteger _slowHits = new AtomicInteger();
	private static int _serverPort, _peerProxyPort;
	private static Process _peer;

	@BeforeClass
	public static void start() throws Exception {
		String serversList = Loopback.start();
		// each request on a new connection, so each proxy connection looks the page up in the DHT
		System.setProperty("http.keepAlive", "false");
		_origin = HttpServer.create(new InetSocketAddress(Loopback.ADDRESS, 0), 0);
		_origin.setExecutor(Executors.newCachedThreadPool());
		// Every path answers HALF then REST. /slow pauses between them for at most 20 seconds, so
		// a missed release still ends the response.
		_origin.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			OutputStream os = ex.getResponseBody();
			if (path.equals("/slow")) {
				_slowHits.incrementAndGet();
				ex.sendResponseHeaders(200, HALF.length + REST.length);
				os.write(HALF);
				os.flush();
				try {
					_release.await(20, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			} else {
				// length 0: the JDK server sends the body chunked
				ex.sendResponseHeaders(200, path.equals("/chunked") ? 0 : HALF.length + REST.length);
				os.write(HALF);
				os.flush();
			}
			os.write(REST);
			ex.close();
		});
		_origin.start();
		_host = Loopback.ADDRESS + ":" + _origin.getAddress().getPort();

		int proxyPort = Loopback.freePort();
		_serverPort = Loopback.freePort();
		// This JVM's proxy takes browser requests on proxyPort and peer requests on _serverPort,
		// the port its adverts carry.
		CBDS.initialize(proxyPort, _serverPort);
		_peerProxyPort = Loopback.freePort();
		// The directory must exist before the child proxy writes its request logs there.
		new File("/tmp/cbcache").mkdirs();
		_peer = startProxy(_peerProxyPort, serversList, "peer", "-DCBLogging");
		// Both proxies must accept connections before any test sends a request.
		awaitListening(proxyPort);
		awaitListening(_peerProxyPort);
	}

	/** A CBDS in a child JVM; its output goes to target/cbds-NAME.log. */
	private static Process startProxy(int proxyPort, String serversList, String name, String... more)
			throws IOException {
		// The child runs with this JVM's java and class path. Its settings are passed as system
		// properties, with a fresh free port for its own peer server.
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"),
				"-DCBProxyPort=" + proxyPort, "-DCBServerPort=" + Loopback.freePort(),
				"-DCBAddress=" + Loopback.ADDRESS, "-DCBServersList=" + serversList));
		cmd.addAll(Arrays.asList(more));
		cmd.add(CBDS.class.getName());
		// Output and errors go to one log file, so a failed child can be inspected.
		return new ProcessBuilder(cmd).redirectErrorStream(true)
				.redirectOutput(new File("target/cbds-" + name + ".log")).start();
	}

	@AfterClass
	public static void stop() {
		_release.countDown();
		_peer.destroy();
		_origin.stop(0);
	}

	private static void awaitListening(int port) throws InterruptedException {
		// Tries up to 200 times, 100 ms apart, for about 20 seconds. If the port never opens it
		// returns quietly, and the test fails later on its request.
		for (int i = 0; i < 200; i++) {
			try (Socket s = new Socket(Loopback.ADDRESS, port)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
	}

	private static InputStream get(int proxyPort, String path) throws IOException {
		Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(Loopback.ADDRESS, proxyPort));
		// The URL names the origin's address:port, the same host text that tests use to build DHT
		// keys.
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + _host + path).openConnection(proxy);
		c.setReadTimeout(20000);
		assertEquals(200, c.getResponseCode());
		return c.getInputStream();
	}

	private static byte[] whole() {
		byte[] b = Arrays.copyOf(HALF, HALF.length + REST.length);
		System.arraycopy(REST, 0, b, HALF.length, REST.length);
		return b;
	}

	@Test(timeout = 30000)
	public void browserGetsPlainAndChunkedPages() throws Exception {
		assertArrayEquals(whole(), get(CBDS.getProxyPort(), "/plain").readAllBytes());
		assertArrayEquals(whole(), get(CBDS.getProxyPort(), "/chunked").readAllBytes());
		assertArrayEquals(whole(), get(CBDS.getProxyPort(), "/plain?private").readAllBytes());
	}

	@Test(timeout = 60000)
	public void streamingResponseIsAdvertisedAndServedToPeer() throws Exception {
		String key = _host + "/slow";
		// first reads only HALF while the origin is paused, so this proxy is still streaming the
		// page.
		InputStream first = get(CBDS.getProxyPort(), "/slow");
		assertArrayEquals(HALF, first.readNBytes(HALF.length));
		// Waits for the advert that maps host/slow to this proxy's address and peer server port.
		while (!Arrays.asList(OpenDHT.get(key)).contains(Loopback.ADDRESS + ":" + _serverPort)) {
			Thread.sleep(20);
		}

		// The peer gets HALF before the origin resumes, so it is reading from this proxy's shared
		// stream.
		InputStream second = get(_peerProxyPort, "/slow");
		assertArrayEquals(HALF, second.readNBytes(HALF.length));
		_release.countDown();
		assertArrayEquals(REST, first.readAllBytes());
		assertArrayEquals(REST, second.readAllBytes());
		// One origin hit shows the second reader never reached the origin.
		assertEquals(1, _slowHits.get());
		// Once the stream ends the advert must be removed.
		while (OpenDHT.get(key).length != 0) {
			Thread.sleep(20);
		}
	}

	@Test(timeout = 30000)
	public void badAdvertsFallBackToOrigin() throws Exception {
		// this proxy advertises a page it does not share, as a stopped proxy's advert outlives it
		OpenDHT.put(_host + "/stale", Loopback.ADDRESS + ":" + _serverPort);
		// anyone may put a value that is no address:port
		OpenDHT.put(_host + "/odd", "no port");
		// Puts become visible asynchronously, so both values must be readable before the requests.
		while (OpenDHT.get(_host + "/stale").length == 0 || OpenDHT.get(_host + "/odd").length == 0) {
			Thread.sleep(20);
		}
		// RemoteBrowserConnection closes without a response for a page it is not sharing, and "no
		// port" gives no peer to reach, so both pages must come whole from the origin.
		assertArrayEquals(whole(), get(_peerProxyPort, "/stale").readAllBytes());
		assertArrayEquals(whole(), get(_peerProxyPort, "/odd").readAllBytes());
	}

	@Test(timeout = 30000)
	public void unreachableOriginGivesBadGateway() throws Exception {
		Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(Loopback.ADDRESS, CBDS.getProxyPort()));
		// A port just released by freePort has no listener, so the proxy's connection fails and it
		// must answer 502.
		URL closed = new URL("http://" + Loopback.ADDRESS + ":" + Loopback.freePort() + "/");
		HttpURLConnection c = (HttpURLConnection) closed.openConnection(proxy);
		c.setReadTimeout(10000);
		assertEquals(502, c.getResponseCode());
	}

	@Test(timeout = 60000)
	public void proxyWithoutServersListServesFromOrigin() throws Exception {
		int port = Loopback.freePort();
		// The servers list URL points at a port with no listener, yet the child must still serve
		// pages from the origin.
		Process p = startProxy(port, "http://" + Loopback.ADDRESS + ":" + Loopback.freePort() + "/servers.txt", "alone");
		try {
			awaitListening(port);
			assertArrayEquals(whole(), get(port, "/alone").readAllBytes());
		} finally {
			// The child is destroyed in finally, so a failed assertion leaves no process running.
			p.destroy();
		}
	}

	@Test(timeout = 30000)
	public void loggingWritesRequestLog() throws Exception {
		// Expected log names for /logged on this origin. Both are deleted first so files from
		// earlier runs cannot satisfy the checks.
		File log = new File("/tmp/cbcache/host-" + _host + "--logged");
		File third = new File(log + "_#2");
		log.delete();
		third.delete();
		assertArrayEquals(whole(), get(_peerProxyPort, "/logged").readAllBytes());
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1);
		// The log holds the request line as received and the origin's status line.
		assertTrue(text, text.startsWith("GET /logged HTTP/1.1\r\n"));
		assertTrue(text, text.contains("HTTP/1.1 200 OK\r\n"));
		// a repeated request gets the next free name
		get(_peerProxyPort, "/logged").readAllBytes();
		get(_peerProxyPort, "/logged").readAllBytes();
		// After three requests to the same page, the third log must have taken the _#2 name.
		assertTrue(third.exists());
	}
}
