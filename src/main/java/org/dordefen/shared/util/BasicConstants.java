/*
 * Keeps the newline the writers use the same on every platform.
 */
package org.dordefen.shared.util;

public interface BasicConstants {
	final String newline = "\n";
}
