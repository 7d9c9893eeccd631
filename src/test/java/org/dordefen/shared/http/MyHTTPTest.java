/*
 * Runs MyHTTP against a JDK HttpServer on the loopback address, started once for the class and
 * stopped once after it. The server has four contexts: /echo reports the method, raw query and
 * body; /moved answers 302 to /echo; /loop redirects to itself; / serves only the exact root path
 * and gives 404 for every other path. The tests check how parameters are encoded for GET and POST,
 * that results carry the raw header and body, how redirect limits and error codes are handled, and
 * that streams get closed. They also feed canned responses from in-memory streams to check how
 * BinaryHTTPInputStream parses headers.
 */
package org.dordefen.shared.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MyHTTPTest
{
	private static HttpServer server;
	private static String base;

	@BeforeClass
	public static void startServer() throws IOException
	{
		// Port 0 lets the system pick a free port, and backlog 0 uses the system default; base is
		// built from the port the server actually got.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			// getRawQuery gives null when there is no query, which is why a POST echoes
			// "query=null".
			reply(exchange, 200, "method=" + exchange.getRequestMethod() + "\nquery=" + exchange.getRequestURI().getRawQuery()
				+ "\nbody=" + body + "\n");
		});
		server.createContext("/moved", exchange -> {
			// The Location is a bare path, so MyHTTP has to resolve it against the request URL.
			exchange.getResponseHeaders().add("Location", "/echo?from=moved");
			reply(exchange, 302, "");
		});
		server.createContext("/loop", exchange -> {
			exchange.getResponseHeaders().add("Location", "/loop");
			reply(exchange, 302, "");
		});
		// The JDK server sends each path to its longest matching context, so this one gets every
		// path the other three don't claim; /missing gets 404 here.
		server.createContext("/", exchange -> reply(exchange, "/".equals(exchange.getRequestURI().getPath()) ? 200 : 404,
			"host=" + exchange.getRequestHeaders().getFirst("Host") + "\n"));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void reply(HttpExchange exchange, int code, String text) throws IOException
	{
		byte[] bytes = text.getBytes("UTF-8");
		// In the JDK server, -1 means no body, while 0 would start a chunked body of unknown
		// length.
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	@AfterClass
	public static void stopServer()
	{
		server.stop(0);
	}

	@Test
	public void getAndPostSendParametersAndReturnHeaderAndBody() throws Exception
	{
		MyHTTP http = new MyHTTP();
		// Insertion order fixes the encoded order, giving "a=1&b=x+y".
		Map params = new LinkedHashMap();
		params.put("a", "1");
		params.put("b", "x y");

		// The expected query shows the parameters placed ahead of the URL's own query, with the
		// space form-encoded as '+'.
		HTTPResult got = http.get(new URL(base + "/echo?q=z"), params);
		assertEquals("200", got.headers.response_code);
		// value holds the whole raw response, status line included, and getLine is expected to
		// return the text after the prefix up to the line end.
		assertTrue(got.value.startsWith("HTTP/1.1 200"));
		assertEquals("GET", http.getLine(got.value, "method="));
		assertEquals("a=1&b=x+y&q=z", http.getLine(got.value, "query="));

		HTTPResult posted = http.post(new URL(base + "/echo"), params);
		assertEquals("POST", http.getLine(posted.value, "method="));
		// POST moves the parameters into the body, so no query is sent.
		assertEquals("a=1&b=x+y", http.getLine(posted.value, "body="));

		HTTPResult html = http.convertHTTPResultToHTML(posted);
		assertEquals("method=POST\nquery=null\nbody=a=1&b=x+y\n", html.value);
		// After conversion only the body is left, so no header line can be found and getLine gives
		// null.
		assertEquals(null, http.getLine(html.value, "Content-length"));

		String host = http.getLine(http.post(new URL(base)).value, "host=");
		assertEquals(http.getLine(http.get(new URL(base)).value, "host="), host);
		// The server writes "null" when the Host header is missing, so this checks that the header
		// is sent.
		assertTrue(!host.equals("null"));
	}

	@Test
	public void redirectsFollowUpToTheLimitAndErrorsThrow() throws Exception
	{
		MyHTTP http = new MyHTTP();
		try
		{
			http.get(new URL(base + "/moved"));
			fail("no redirect is followed by default");
		}
		catch (RedirectException expected)
		{
		}

		http.setMaxRedirects(3);
		// With the limit at 3, the 302 is followed and the echo shows the query carried in the
		// Location.
		assertEquals("from=moved", http.getLine(http.get(new URL(base + "/moved")).value, "query="));
		try
		{
			http.get(new URL(base + "/loop"));
			fail("redirect loop must hit the limit");
		}
		catch (RedirectException expected)
		{
			// /loop redirects without end, so requests stop once the limit of 3 is passed.
			assertEquals("Exceeded redirect limit", expected.getMessage());
		}
		try
		{
			http.get(new URL(base + "/missing"));
			fail("404 must throw");
		}
		catch (IOException expected)
		{
			assertTrue(expected.getMessage().contains("404"));
		}
	}

	@Test
	public void errorAndRedirectResponsesCloseTheirStream() throws Exception
	{
		MyHTTP http = new MyHTTP();
		http.setMaxRedirects(1);
		// Two canned replies, one an error and one a redirect, are read through request without
		// any network read.
		String[] responses = { "HTTP/1.0 404 Not Found\r\n\r\n", "HTTP/1.0 302 Found\r\nLocation: /echo\r\n\r\n" };
		for (String response : responses)
		{
			// A one-element array lets the anonymous stream record the close, since captured
			// locals must stay unchanged.
			final boolean[] closed = new boolean[1];
			InputStream is = new ByteArrayInputStream(response.getBytes("UTF-8"))
			{
				public void close()
				{
					closed[0] = true;
				}
			};
			try
			{
				// Any IOException is ignored because only the closing of the stream is checked.
				http.request(is, MyHTTP.kTYPE_GET, new URL(base + "/echo"), null, 1000);
			}
			catch (IOException expected)
			{
			}
			assertTrue(response, closed[0]);
		}
	}

	@Test
	public void openGetStreamStartsWithTheHeader() throws Exception
	{
		// The stream is expected to start at the status line, not to follow the 302.
		InputStream is = new MyHTTP().openGet(new URL(base + "/moved"));
		BinaryHTTPInputStream bin = new BinaryHTTPInputStream(is);
		HTTPHeader header = bin.readHeader();
		assertEquals("302", header.response_code);
		assertEquals("/echo?from=moved", header.getHeaders().get("Location"));
		// header_text keeps the blank line that ends the header.
		assertTrue(header.header_text.endsWith("\r\n\r\n"));
		bin.close();
	}

	@Test
	public void readHeaderParsesOnceAndRefusesIncompleteHeaders() throws Exception
	{
		BinaryHTTPInputStream bin = new BinaryHTTPInputStream(new ByteArrayInputStream(
			"HTTP/1.0 200 OK\r\nContent-Type : text/plain\r\n\r\nbody".getBytes("UTF-8")));
		// A first read on a fresh stream is expected to skip the header and return the first body
		// byte, so the header counts as read.
		assertEquals('b', bin.read());
		try
		{
			bin.readHeader();
			fail("header already read");
		}
		catch (IOException expected)
		{
		}

		// There is no blank line after the last header, so the header is incomplete.
		bin = new BinaryHTTPInputStream(new ByteArrayInputStream("HTTP/1.0 200 OK\r\nA: b\r\n".getBytes("UTF-8")));
		try
		{
			bin.readHeader();
			fail("incomplete header");
		}
		catch (IOException expected)
		{
		}

		bin = new BinaryHTTPInputStream(new ByteArrayInputStream(
			"HTTP/1.0 404 Not Found\r\nContent-Type : text/plain\r\n\r\n".getBytes("UTF-8")));
		HTTPHeader header = bin.readHeader();
		assertEquals("404", header.response_code);
		assertEquals("HTTP/1.0 404 Not Found\r\n", header.response);
		assertEquals("text/plain", header.getHeaders().get("Content-Type"));
		// "Content-Type : text/plain" yields a trimmed name and value, and the status line also
		// turns up as a key with an empty value.
		assertEquals("", header.getHeaders().get("HTTP/1.0 404 Not Found"));
	}
}
