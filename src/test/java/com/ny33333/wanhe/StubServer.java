/*
 * Runs one stub server process per test JVM and points the app's wanhe.host property at it. Also
 * shapes the simulated device's storage and network, and steps the Robolectric main looper for the
 * test classes. waitFor is the common loop: it polls a condition, sleeping and idling the main
 * looper so that results posted by background threads get delivered. loaded and
 * nextStartedActivity build on it, while tap reads the started-activity queue straight after a
 * click.
 */
package com.ny33333.wanhe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Starts stubs/server.py once for the test JVM on a free port and points wanhe.host at it; sets
 * the device's storage as a phone with an SD card would have it; holds the screens' shared steps.
 */
public class StubServer {
	/**
	 * Null until the first start. It is static, so every test class in the JVM shares one server.
	 */
	private static Process process;

	public static synchronized void start() throws Exception {
		if (process == null) {
			// Port 0 leaves the choice to the server, which must print "ready <port>" as its first
			// line. stderr is merged into the same stream.
			process = new ProcessBuilder("python3", "stubs/server.py", "--port", "0").redirectErrorStream(true).start();
			String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
			if (line == null || !line.startsWith("ready ")) {
				throw new IllegalStateException("stub server did not start: " + line);
			}
			System.setProperty("wanhe.host", "127.0.0.1:" + line.substring(6).trim());
			final Process started = process;
			// Nothing else stops the process, so it is destroyed when the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					started.destroy();
				}
			});
		}
	}

	/** An SD card, free space on the phone and Wi-Fi. */
	public static void device() {
		network(ConnectivityManager.TYPE_WIFI);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File data = Environment.getDataDirectory();
		// The data partition gets 100000 blocks, 50000 of them free and available: room for a sync
		// without an SD card. Tests re-register it with 0 free to force the no-space path.
		ShadowStatFs.registerStats(data, 100000, 50000, 50000);
	}

	/** The phone's active network of the given type, or none for -1. */
	public static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = null;
		if (type >= 0) {
			info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
			// The type name is "WIFI" for Wi-Fi and "MOBILE" for every other type.
			ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
		// A null info leaves the phone with no active network.
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	/** Advances the main looper's clock until the app starts an activity, and returns its intent. */
	public static Intent nextStartedActivity() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> {
			// Each poll moves the main looper's clock 100 ms, so a post delayed by 2 s fires after
			// about 20 polls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
		});
		return next[0];
	}

	/** Runs the main looper until the condition holds, letting background threads work meanwhile. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// A 20 s wall-clock deadline. Expiry is an AssertionError, so it reports as a test
		// failure.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the screen's list to hold n rows and returns it. */
	public static ListView loaded(Activity activity, int id, int rows) throws Exception {
		ListView list = (ListView) activity.findViewById(id);
		waitFor(() -> list.getAdapter().getCount() == rows);
		// One more idle runs main-thread work queued just as the count was reached.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/** Taps row i of the list and returns the intent it started. */
	public static Intent tap(AdapterView<?> list, int i) {
		// The click uses row view i with position and id both i. The result is null if the click
		// started no activity.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
