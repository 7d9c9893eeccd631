/*
 * Sends HTTP/1.0 GET and POST requests over raw sockets, plain or TLS, and collects the responses.
 * getInputStream merges the URL query and map parameters into one form-encoded string, writes the
 * request and hands back the socket's stream. request then splits off the header with
 * BinaryHTTPInputStream, buffers header and body for a 2xx status, follows a 3xx Location by
 * recursing with a raised count, and throws for anything else. The encode_querystring and
 * max_redirects settings are read on every later call, so they must be set before requesting.
 */
package org.dordefen.shared.http;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Vector;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.dordefen.shared.util.BasicConstants;
import org.dordefen.shared.util.Debug;
import org.dordefen.shared.util.TextUtils;

public class MyHTTP implements BasicConstants {
    /**
     * When true, request parts, the request text and the response are printed or passed to Debug.
     */
    private final boolean debug;
    /**
     * When false, the URL's query string is sent exactly as given instead of being re-encoded.
     */
    private boolean encode_querystring = true;

    public void setEncodeQueryString(boolean encode) {
        this.encode_querystring = encode;
    }

    public MyHTTP() {
        debug = false;
    }

    public MyHTTP(boolean debug) {
        this.debug = debug;
    }

    /**
     * Returns the rest of the first line of src that starts with prefix, e.g. prefix "Location: "
     * on the line "Location: /a" gives "/a"; null when no line matches or reading fails.
     */
    public String getLine(String src, String prefix) {
        try {
            BufferedReader br = new BufferedReader(new StringReader(src));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith(prefix)) {
                    return line.substring(prefix.length());
                }
            }
        } catch (Throwable e) {
            Debug.debug(getClass().getName(), e);
        }
        return null;
    }

    /**
     * Drops everything up to and including the first blank or whitespace-only line, which in full
     * response text is the header block, and rejoins the remaining lines with the newline
     * constant. Later blank lines are kept; the raw bytes and header pass through unchanged, so
     * the bytes still include the header.
     */
    public HTTPResult convertHTTPResultToHTML(HTTPResult value) {
        StringBuffer result = new StringBuffer();
        try {
            BufferedReader br = new BufferedReader(new StringReader(value.value));
            String line;
            boolean done = false;
            while ((line = br.readLine()) != null) {
                if (!done && line.trim().length() == 0) {
                    // throw away everything up to the blank line
                    done = true;
                    continue;
                }

                if (done) {
                    result.append(line + newline);
                }
            }
        } catch (Throwable e) {
            Debug.debug(getClass().getName(), e);
        }
        return new HTTPResult(result.toString(), value.bytes, value.headers);
    }

    /**
     * Builds a form-encoded string in the map's key-set order, turning values into text with
     * toString. Entries with an empty key, a null or empty value, or a value whose text is "null"
     * are left out, so {"q":"a b","x":""} gives "q=a+b". A null map gives null, and keys must be
     * Strings or the cast fails.
     */
    private String mapToDataString(Map map) throws Exception {
        StringBuffer data = new StringBuffer();

        if (map == null) return null;

        Vector keys = new Vector(map.keySet());
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            String value = null;
            Object o = map.get(key);
            if (o != null) {
                value = o.toString();
            }

            if (value != null && value.equals("null")) {
                value = null;
            }

            if (key.length() <= 0 || value == null || value.length() <= 0) continue;

            if (data.length() > 0) {
                data.append("&");
            }

            data.append(URLEncoder.encode(key, "UTF-8"));
            data.append("=");
            data.append(URLEncoder.encode(value, "UTF-8"));
        }
        return data.toString();
    }

    /**
     * Re-encodes each key=value piece of an existing query string; with encoding off the query
     * comes back as is, null included. Pieces without "=" or with an empty side are dropped and
     * only the first "=" splits, so "a=1&b&c=&d=x=y" gives "a=1&d=x%3Dy". Text already
     * percent-encoded is encoded again, "%20" becoming "%2520".
     */
    private String queryToDataString(String query) throws Exception {

        if (!encode_querystring) return query;

        StringBuffer data = new StringBuffer();

        if (query == null) return null;

        String[] splits = TextUtils.split(query, "&");
        for (int i = 0; i < splits.length; i++) {
            String split = splits[i];

            String key = null;
            String value = null;

            int index = split.indexOf('=');
            if (index < 0) continue;

            key = split.substring(0, index);
            value = split.substring(index + 1);

            if (key.length() <= 0 || value.length() <= 0) continue;

            if (data.length() > 0) {
                data.append("&");
            }

            data.append(URLEncoder.encode(key, "UTF-8"));
            data.append("=");
            data.append(URLEncoder.encode(value, "UTF-8"));
        }
        return data.toString();
    }

    /**
     * Percent-encodes spaces, control characters 0 to 31 and 128 to 159 as lowercase hex; every
     * other character, non-ASCII above 159 included, is copied unchanged. A space gives "%20".
     */
    private String encode_path(String text) {
        StringBuffer buffer = new StringBuffer();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            int value = c;
            if (c == ' ' || value <= 31 || (value >= 128 && value <= 159)) {
                buffer.append('%');
                String hex = Integer.toHexString(value);

                if (hex.length() < 1) {
                    buffer.append('0');
                }
                // Pads single-digit codes to two digits, so a tab (9) gives "%09".
                if (hex.length() < 2) {
                    buffer.append('0');
                }
                buffer.append(hex);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /** get a URL whose query string holds both the original query
     * and the parameters from the map. */
    protected URL getPhonyURL(URL url, Map map) throws Exception {
        // Map parameters come before query parameters, so "/p?b=2" with map {a:1} becomes
        // "/p?a=1&b=2". The "?" is appended even when both are empty, and a port of -1 passes on
        // as no explicit port.
        String path = url.getPath();
        String query = url.getQuery();
        query = queryToDataString(query);

        String map_data = mapToDataString(map);

        String data;

        if ((query == null || query.length() < 1) && (map_data == null || map_data.length() < 1)) {
            data = "";
        } else if (query == null || query.length() < 1) {
            data = map_data;
        } else if (map_data == null || map_data.length() < 1) {
            data = query;
        } else {
            data = map_data + "&" + query;
        }


        return new URL(url.getProtocol(), url.getHost(), url.getPort(), path + "?" + data);
    }

    /**
     * Opens a socket to the URL's host, writes a GET (type true) or POST (type false) built from
     * the URL and map, and returns the socket's input stream with the whole response, header
     * included, still unread. Only http and https are accepted.
     */
    protected InputStream getInputStream(boolean type, URL url, Map map, int timeout) throws Exception {
        boolean https;
        String protocol = url.getProtocol();
        if (protocol.equalsIgnoreCase("http")) {
            https = false;
        } else if (protocol.equalsIgnoreCase("https")) {
            https = true;
        } else {
            throw new IOException("unknown protocol: " + protocol);
        }

        int port = url.getPort();
        // A URL without an explicit port takes its protocol's default, 80 or 443.
        if (port < 0) port = url.getDefaultPort();

        String hostname = url.getHost();
        InetAddress addr = InetAddress.getByName(hostname);
        String path = url.getPath();


        String query = url.getQuery();
        query = queryToDataString(query);

        String map_data = mapToDataString(map);

        String data;

        // Same merge order as getPhonyURL: map data first, then the query.
        if ((query == null || query.length() < 1) && (map_data == null || map_data.length() < 1)) {
            data = "";
        } else if (query == null || query.length() < 1) {
            data = map_data;
        } else if (map_data == null || map_data.length() < 1) {
            data = query;
        } else {
            data = map_data + "&" + query;
        }

        if (debug) {
            Debug.debug("use_https", https);
            System.out.println("addr: '" + addr + "'");
            System.out.println("map_data: '" + map_data + "'");
            System.out.println("data: '" + data + "'");
            System.out.println("query: '" + query + "'");
            System.out.println("path: '" + path + "'");
            System.out.println("port: '" + port + "'");
        }

        Socket socket;

        if (https) {
            Socket plain = new Socket(addr, port);
            SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
            // Layers TLS over the connected plain socket; passing the hostname names the server to
            // the handshake, and true makes closing the TLS socket close the plain one too.
            SSLSocket ssl = (SSLSocket) factory.createSocket(plain, hostname, port, true);
            SSLParameters params = ssl.getSSLParameters();
            // Makes the TLS layer check that the server certificate matches the hostname, as for
            // HTTPS.
            params.setEndpointIdentificationAlgorithm("HTTPS");
            ssl.setSSLParameters(params);
            socket = ssl;
        } else {
            socket = new Socket(addr, port);
        }

        // The timeout only bounds reads; the connect done by the Socket constructor above has no
        // timeout of its own.
        if (timeout > 0) {
            socket.setSoTimeout(timeout);
        }

        // The writer is not closed here, since closing a socket's output stream closes the socket
        // before the response can be read.
        BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF8"));

        if (type) {
            if (path.length() < 1) path = "/";
            StringBuffer request = new StringBuffer();

            // Trims trailing whitespace from the last path segment only, so "/dir/file.txt "
            // becomes "/dir/file.txt".
            int index = path.lastIndexOf('/');
            if (index >= 0) {
                String left = path.substring(0, index + 1);
                String right = path.substring(index + 1);
                if (!right.trim().equals(right)) {
                    Debug.debug("path trim before", path);
                    path = left + right.trim();
                    Debug.debug("path trim after", path);

                }
            }

            // Encoding comes after the trim so those trailing spaces do not turn into "%20".
            path = encode_path(path);


            request.append("GET " + path);
            if ((data != null) && (data.length() > 0)) {
                request.append("?" + data);
            }
            request.append(" HTTP/1.0" + "\r\n");
            request.append("Accept: */*\r\n");
            request.append("User-Agent: custom" + "\r\n");
            request.append("Host: " + addr.getHostName() + "\r\n");

            request.append("\r\n"); // empty line after headers

            if (debug) {
                Debug.debug("request");
                Debug.debug(request.toString());
            }

            wr.write(request.toString());
            wr.flush();
        } else {
            // The POST path is sent without encode_path, and the data goes in the body, not the
            // URL.
            if (path.length() < 1) path = "/";
            wr.write("POST " + path + " HTTP/1.0" + "\r\n");
            wr.write("Host: " + addr.getHostName() + "\r\n");
            // Counts UTF-8 bytes, matching the writer's encoding, not characters.
            wr.write("Content-Length: " + data.getBytes("UTF8").length + "\r\n");
            wr.write("Content-Type: application/x-www-form-urlencoded" + "\r\n");
            wr.write("\r\n");

            // Send data
            wr.write(data);
            wr.flush();
        }

        return socket.getInputStream();
    }

    /**
     * With the default of 0 no redirect is followed; a negative value removes the limit.
     */
    private int max_redirects = 0;

    public void setMaxRedirects(int max) {
        max_redirects = max;
    }

    protected HTTPResult request(
            boolean type, URL url, Map map, int timeout) throws Exception {
        // Entry point that starts the redirect count at 0.
        return request(type, url, map, timeout, 0);
    }

    private HTTPResult request(
            boolean type, URL url, Map map, int timeout, int redirect_count) throws Exception {
        InputStream is = getInputStream(
                type, url, map, timeout);

        return request(is, type, url, map, timeout, redirect_count);
    }

    /**
     * Lets a caller supply an already opened response stream; redirects still open new connections
     * through getInputStream.
     */
    protected HTTPResult request(InputStream is,
                                 boolean type, URL url, Map map, int timeout) throws Exception {
        return request(is, type, url, map, timeout, 0);
    }

    private HTTPResult request(InputStream is,
                               boolean type, URL url, Map map, int timeout, int redirect_count) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BinaryHTTPInputStream bin = new BinaryHTTPInputStream(is);
        is = bin;
        // Consumes the header so that reads of is below return body bytes only.
        HTTPHeader headers = bin.readHeader();

        String response_code = headers.response_code;


        // Only a three-character status code is handled; a missing one, e.g. from a status line
        // without a space, ends in "Strange HTTP headers".
        if(response_code != null && response_code.length() == 3) {
            if(response_code.charAt(0) == '2') {
                // The header bytes go first, so the result's text and bytes hold the full
                // response, header then body.
                baos.write(headers.getBytes());
                byte[] buffer = new byte[1024];
                int count = 0;
                // Reads until end of stream, that is until the server closes the HTTP/1.0
                // connection.
                while ((count = is.read(buffer)) > 0) {
                    baos.write(buffer, 0, count);
                }

                is.close();
                baos.flush();
                byte [] bytes = baos.toByteArray();
                // Decodes with the platform default charset.
                String response = new String(bytes);

                if (response.length() < 1) {
                    throw new Exception("HTTP: No response.");
                }
                if (debug) {
                    Debug.debug("response", response);
                }

                // The status line is parsed again from the buffered text; an index below 1 also
                // rejects text whose first character is a newline.
                int index = response.indexOf('\n');
                if (index < 1) {
                    throw new Exception("HTTP: No status line (1): " + response);
                }

                String status_line = response.substring(0, index).trim();
                if (debug) {
                    Debug.debug("status_line", status_line);
                }

                String[] split = TextUtils.split(status_line, ' ');
                if (split == null || split.length < 2 || split[0] == null) {
                    throw new Exception("HTTP: No status line (2): " + status_line);
                }

                // The code is the second token, e.g. "200" from "HTTP/1.0 200 OK".
                String status_code = split[1];
                if (debug) {
                    Debug.debug("status_code", status_code);
                }

                if (status_code == null || status_code.length() < 3) {
                    throw new Exception("HTTP: Bad status code: " + status_code);
                }

                if (status_code.charAt(0) != '2') {
                    throw new Exception("HTTP: bad status code: " + status_line);
                }
                return new HTTPResult(response, bytes, headers);
            } else if(response_code.charAt(0) == '3') {
                is.close();
                Debug.debug("redirect", headers.response);
                String location = (String) headers.getHeaders().get("Location");
                Debug.debug("location", location);
                // The limit is checked before the Location header: with max_redirects 2, counts 0
                // and 1 are followed and the third redirect throws.
                if(max_redirects >= 0 && max_redirects <= redirect_count) {
                    throw new RedirectException("Exceeded redirect limit");
                }
                if(location != null) {
                    // Resolves a relative Location such as "/next" against the current URL.
                    URL new_url = new URL(url, location);
                    Debug.debug("new_url", new_url);
                    // Keeps the same type and map, so a redirected POST is sent again as a POST
                    // with the same data.
                    return request(type, new_url, map, timeout, redirect_count+1);
                } else {
                    throw new RedirectException("Strange HTTP redirect: " + headers.header_text);
                }
            } else {
                // Statuses starting with 1, 4, 5 or any other digit end here.
                is.close();
                throw new IOException("HTTP response: " + headers.header_text);
            }
        } else {
            is.close();
            throw new IOException("Strange HTTP headers: " + headers.header_text);
        }
    }


    public HTTPResult get(URL url) throws Exception {
        return get(url, null);
    }

    /**
     * 20 seconds, in milliseconds.
     */
    private static final int kDefaultTimeout = 20000;

    public HTTPResult get(URL url, Map map) throws Exception {
        return get(url, map, kDefaultTimeout);
    }

    /** in millis */
    public HTTPResult get(URL url, Map map, int timeout) throws Exception {
        return request(kTYPE_GET, url, map, timeout);
    }

    public InputStream openGet(URL url) throws Exception {
        return openGet(url, null);
    }

    public InputStream openGet(URL url, Map map) throws Exception {
        return openGet(url, map, kDefaultTimeout);
    }

    /** in millis */
    public InputStream openGet(URL url, Map map, int timeout) throws Exception {
        // Returns the raw stream: the status line and headers are not consumed, and redirects are
        // not followed.
        return getInputStream(kTYPE_GET, url, map, timeout);
    }


    /* post */

    protected static final boolean kTYPE_POST = false;
    /**
     * The type flag passed to getInputStream: true sends GET, false sends POST.
     */
    protected static final boolean kTYPE_GET = true;


    public HTTPResult post(URL url) throws Exception {
        return post(url, null);
    }

    public HTTPResult post(URL url, Map map) throws Exception {
        return post(url, map, kDefaultTimeout);
    }

    public HTTPResult post(URL url, Map map, int timeout) throws Exception {
        // Any query in the URL moves into the body with the map data; with neither, an empty body
        // with Content-Length 0 is sent.
        return request(kTYPE_POST, url, map, timeout);
    }
}
