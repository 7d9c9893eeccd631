/*
 * Callback contract for reporting step progress, status messages and cancellation.
 */
package org.dordefen.shared.util;

public interface ProgressListener {
	boolean updateProgress(long currentStep);
	boolean isCanceled();
	boolean setMessage(String message);
}
