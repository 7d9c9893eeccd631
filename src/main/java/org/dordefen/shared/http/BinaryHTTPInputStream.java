/*
 * Wraps a byte stream carrying an HTTP response so the header block can be split off before the
 * body is read. readHeader pulls bytes one at a time up to the first blank line and returns them
 * as an HTTPHeader. read does that step itself if no caller has, so later reads see only body
 * bytes. The header_complete flag is the shared state that lets the header be read exactly once.
 */
package org.dordefen.shared.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.dordefen.shared.util.SimpleMap;

public class BinaryHTTPInputStream extends InputStream {

    private final InputStream is;
    /**
     * Set only once the blank line ending the header is found, and left false if readHeader
     * throws.
     */
    private boolean header_complete = false;

    public BinaryHTTPInputStream(InputStream is) {
        this.is = is;
    }

    /**
     * Byte-array reads inherited from InputStream go through this method, so they also pass the
     * header first.
     */
    public int read() throws IOException {
        if(!header_complete) {
            readHeader();
        }
        return is.read();
    }



    /** Pullout the HTTP headers from the HTTP Result. */
    public HTTPHeader readHeader() throws IOException {
        if(header_complete) {
            throw new IOException("HTTP Header already read.");
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        ByteArrayOutputStream line_buffer = new ByteArrayOutputStream();
        StringBuffer header = new StringBuffer();
        Map headers = new SimpleMap();
        String response = null;
        String response_code = null;
        // Reads a single byte at a time so nothing past the blank line is taken from the wrapped
        // stream, leaving the body for later reads.
        while(true) {
            int value = is.read();

            if(value < 0) {
                throw new IOException("Incomplete HTTP Headers.");
            }
            buffer.write(value);
            line_buffer.write(value);
            if(value == '\n') {
                String s = new String(line_buffer.toByteArray());
                line_buffer = new ByteArrayOutputStream();
                header.append(s);
                // The first line is the status line; for "HTTP/1.1 301 Moved" the second
                // space-separated token gives "301". With no space in it, response_code stays
                // null.
                if(response == null) {
                    response = s;
                    String [] splits = response.trim().split(" ");
                    if(splits.length > 1) {
                        response_code = splits[1];
                    }
                }

                String left = s.trim();
                String right = "";

                // Splits at the first colon only, so "Host: a:8080" maps "Host" to "a:8080". A
                // status line without a colon is stored with itself as key and "" as value.
                int index = left.indexOf(':');
                if(index >= 0) {
                    right = left.substring(index+1).trim();
                    left = left.substring(0, index).trim();
                }

                if(left.length() > 0 || right.length() > 0) {
                    headers.put(left, right);
                }

                // blank line signals end of headers
                if(s.trim().length() == 0) {
                    header_complete = true;
                    // The raw bytes returned include every line read, the closing blank line too.
                    return new HTTPHeader(buffer.toByteArray(), headers, response, response_code);
                }
            }
        }
    }

    /**
     * Passes straight through without reading the header first, so a call before the header is
     * consumed skips header bytes.
     */
    public long skip(long n) throws IOException {
        return is.skip(n);
    }

    public int available() throws IOException {
        return is.available();
    }

    public void close() throws IOException {
        is.close();
    }
}
