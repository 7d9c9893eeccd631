/*
 * Holds one parsed HTTP response header: its raw bytes, their text, the name-to-value map, the
 * status line and its status code, as built by BinaryHTTPInputStream.readHeader.
 */
package org.dordefen.shared.http;

import java.util.Map;

@SuppressWarnings("unchecked")
public final class HTTPHeader {
    public final String header_text;
    private final byte [] bytes;
    private final Map headers;
    public final String response;
    public final String response_code;

    public HTTPHeader(byte [] bytes, Map headers, String response, String response_code) {
        // Decodes with the platform default charset.
        this.header_text = new String(bytes);
        this.bytes = bytes;
        this.headers = headers;
        this.response = response;
        this.response_code = response_code;
    }

    public Map getHeaders() {
        return headers;
    }

    /** @return the raw header bytes */
    public byte [] getBytes() {
        // Returns the stored array itself, so changes made by a caller show in this object.
        return bytes;
    }

    public String toString() {
        return(
                    "[" +
                    "response: " + response + ", " +
                    "response_code: " + response_code + ", " +
                    "header_text: " + header_text +
                    "]");
    }
}
