/*
 * Signals a redirect chain over its limit, or a redirect without Location.
 */
package org.dordefen.shared.http;

import java.io.IOException;

public class RedirectException extends IOException {
	private static final long serialVersionUID = 1L;

	public RedirectException(String s) {
        super(s);
    }
}
