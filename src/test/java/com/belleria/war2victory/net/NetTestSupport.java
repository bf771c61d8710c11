package com.belleria.war2victory.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belleria.war2victory.activity.GameActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Shared by the net tests: a GameActivity for the dispatcher's strings, and waiting on the socket
 * threads while the main looper runs.
 */
final class NetTestSupport {

	public static class TestActivity extends GameActivity {
	}

	static void useTestActivity() {
		GameActivity.instance = Robolectric.buildActivity(TestActivity.class).get();
	}

	/**
	 * Runs the main looper until the condition holds, for at most 5 seconds.
	 */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/**
	 * Waits without running the main looper.
	 */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private NetTestSupport() {
	}
}
