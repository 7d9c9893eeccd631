/*
 * Checks byte and money formatting, per-key time accounting, the repeating callback thread and the
 * shutdown listener list. The timing and thread cases use real sleeps and latches with wide
 * bounds, so they test order and minimums rather than exact times.
 */
package org.dordefen.shared.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class UtilTest
{
	@Test
	public void numberFormats()
	{
		MyNumberFormat format = new MyNumberFormat();
		assertEquals("1000 bytes", format.getBytes(1000));
		// The expected text is built with the class's own formatter, so the check holds in any
		// locale. 1500 bytes reads as 1.5 KB, so units step by 1000.
		assertEquals(MyNumberFormat.kDoubleDigitAccuracy.format(1.5) + " KB", format.getBytes(1500));
		assertEquals(MyNumberFormat.kDoubleDigitAccuracy.format(2.5) + " GB", format.getBytes(2.5e9));
		assertEquals(format.getDollarsFromCents(12345), format.getDollarsFromCents(Long.valueOf(12345)));
		assertTrue(format.getDollarsFromCents(12345).contains("123"));
	}

	@Test
	public void segmentedTimingChargesIntervalsToKeys() throws Exception
	{
		SegmentedTiming timing = new SegmentedTiming();
		Thread.sleep(30);
		// Each set charges the time since the previous set to the key it names. Both 30 ms sleeps
		// end at a set of work, about 60 ms in all, which is checked with slack as at least 55.
		timing.set("work");
		timing.set(null);
		Thread.sleep(30);
		timing.set("work");
		assertTrue(timing.getResult("work") >= 55);
		assertEquals(-1, timing.getResult("never"));
		assertTrue(timing.getResult() >= timing.getResult("work"));
	}

	@Test
	public void utilThreadCallsBackUntilStopped() throws Exception
	{
		CountDownLatch calls = new CountDownLatch(3);
		UtilThread thread = new UtilThread(e -> calls.countDown(), 1, 5);
		thread.start();
		assertTrue(calls.await(5, TimeUnit.SECONDS));
		thread.stop();

		// a callback under way when stop is called runs to its end, and then the worker ends
		CountDownLatch started = new CountDownLatch(1);
		AtomicBoolean release = new AtomicBoolean(), done = new AtomicBoolean();
		// The callback spins until release is set, which keeps it running while stop is called;
		// AtomicBoolean makes the change visible to the worker.
		thread = new UtilThread(e -> { started.countDown(); while (!release.get()); done.set(true); }, 1, 5);
		thread.start();
		Thread worker = thread.myThread;
		assertTrue(started.await(5, TimeUnit.SECONDS));
		thread.stop();
		release.set(true);
		worker.join(5000);
		assertTrue(done.get());
		assertFalse(worker.isAlive());
	}

	@Test
	public void shutdownNotifiesEveryListenerDespiteFailures()
	{
		Vector heard = new Vector();
		Shutdown.Listener failing = () -> { heard.add("failing"); throw new IllegalStateException("listener failed"); };
		Shutdown.Listener second = () -> heard.add("second");
		Shutdown.add(failing);
		Shutdown.add(second);
		Shutdown.add(failing);
		// failing is added twice and throws, yet the expected list holds it once and still holds
		// second, so the failure does not stop the other listener from being called.
		new Shutdown() {}.doShutdown();
		assertEquals("[second, failing]", heard.toString());
	}
}
