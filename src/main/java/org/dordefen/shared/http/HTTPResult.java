/*
 * Pairs a response's decoded text and raw bytes with its parsed header.
 */
package org.dordefen.shared.http;

public final class HTTPResult {
    public final String value;
    public final byte [] bytes;
    public final HTTPHeader headers;
    public HTTPResult(String value, byte [] bytes, HTTPHeader headers) {
        this.value = value;
        this.bytes = bytes;
        this.headers = headers;
    }
}
