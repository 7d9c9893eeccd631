/*
 * Shared integer result codes: success 0, failure 1, cancelled 2.
 */
package org.dordefen.shared.util;

public interface ResultConstants {
	final int kRESULT_SUCCESS = 0, kRESULT_FAILURE = 1, kRESULT_CANCELLED = 2;
}
