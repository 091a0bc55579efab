/*
 * Exercises the one-key update, the splash sync and the local database queries with Robolectric.
 * Some tests use the shared stub server; others use an HttpServer started inside the test to
 * control timing or drop connections. The update is started from the home screen, through the
 * settings list or options item Menu.FIRST. It counts as done once its latest alert dialog stops
 * showing; results are then read from the config preferences, the business.db3 file and the image
 * cache. DataSynchronous and DownUtil are also called directly to check query building, ranged
 * downloads and stopping.
 */
package com.ny33333.wanhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ny33333.wanhe.adapter.AsyncImageLoader;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.common.DownUtil;
import com.ny33333.wanhe.db.DataSynchronous;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UpdateSyncTest {
	/**
	 * Nothing listens on port 1. A bitmap for this URL can then only come from images the update
	 * stored locally.
	 */
	private static final String IMAGE = "http://127.0.0.1:1/Public/Uploads/Product/p1.png!65x65"; // no server there
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.device();
	}

	@Test
	public void oneKeyUpdateFetchesDataAndImagesOnce() throws Exception {
		StubServer.network(ConnectivityManager.TYPE_MOBILE);
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// The home screen is built online, and the network dropped only before the update is
		// chosen, so the update's own check sees no network.
		StubServer.network(-1);
		chooseUpdate(index);
		assertEquals(index.getString(R.string.network_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		StubServer.network(ConnectivityManager.TYPE_MOBILE);
		chooseUpdate(index);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// On mobile data the update first asks for confirmation. The positive button goes ahead.
		assertEquals(index.getString(R.string.not_wifi), shadowOf(confirm).getMessage());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog progress = awaitUpdate();
		// The progress dialog is read after it has closed, so it shows its final state.
		assertEquals("100%", ((TextView) shadowOf(progress).getView().findViewById(R.id.txt_percent)).getText().toString());
		assertTrue(index.getDatabasePath("business.db3").length() > 0);
		assertNotNull(AsyncImageLoader.loadImageFromUrl(index, IMAGE));
		SharedPreferences config = index.getSharedPreferences("config", 0);
		// Both stored times being above 0 is what a later run compares against.
		assertTrue(config.getInt("imgLastUpdateTime", 0) > 0 && config.getInt("dataLastUpdateTime", 0) > 0);

		// On Wi-Fi the options menu starts the update at once; the kept times make it find nothing new.
		StubServer.network(ConnectivityManager.TYPE_WIFI);
		IndexActivity wifi = Robolectric.buildActivity(IndexActivity.class).setup().get();
		shadowOf(wifi).clickMenuItem(Menu.FIRST);
		// The bar ends at 50, not 100, when the stored times leave nothing to fetch.
		assertEquals(50, ((ProgressBar) shadowOf(awaitUpdate()).getView().findViewById(R.id.bar)).getProgress());
	}

	@Test
	public void splashWithoutNetworkSaysSoAndOpensHomeOnceAfterTwoSeconds() throws Exception {
		StubServer.network(-1);
		// Taken before setup so the 2 s delay to the home screen can be measured in looper time.
		long start = SystemClock.uptimeMillis();
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		Intent home = StubServer.nextStartedActivity();
		assertTrue(SystemClock.uptimeMillis() - start >= 2000);
		assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
		// The home intent carries a size extra of 0 here.
		assertEquals(0, home.getIntExtra("size", -1));
		// Three more seconds of looper time pass without a second start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void afterTheSplashSyncScreensShowTheSameRowsOffline() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Builds home from the intent the splash started, after its sync.
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, StubServer.nextStartedActivity()).setup().get();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertTrue(app.getDatabasePath("business.db3").length() > 0);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "wanhe/image/!65x65").exists()); // checkData: no image.zip
		List<String> online = screens(index);
		// Each row flattens to "[text] " per TextView, so the checks match whole cells from the
		// category and contact screens.
		assertTrue(online.toString(), online.contains("[家具] ") && online.contains("[Switchboard：0571-88886666] "));
		StubServer.network(-1);
		// Offline, the same screens show identical rows, read from the synced database.
		assertEquals(online, screens(index));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void storedEnglishStartsTheAppInEnglishWithEnglishColumns() throws Exception {
		// Stored in the preferences file before the application's onCreate is run again, which
		// makes the app start in English despite the Chinese locale.
		app.getSharedPreferences(Common.getSharedPreferencesFile(), 0).edit().putString("language", "_en").commit();
		app.onCreate();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.layout_product).performClick();
		Intent cate = StubServer.nextStartedActivity();
		// The category screen's title passes as parentName.
		assertEquals("Products", cate.getStringExtra("parentName"));
		Activity list = Robolectric.buildActivity(ProductCateActivity.class, cate).setup().get();
		assertEquals("[[Furniture] , [Lighting] , [Decorations] ]", rows(list, R.id.categories).toString());
	}

	@Test
	public void localListsFilterOnColumnsAndStatusAndPage() throws Exception {
		// Fetches the database into business.db3 with three download threads.
		DownUtil down = new DownUtil(Common.getDBDownPath(), app.getDatabasePath("business.db3").getPath(), 3);
		down.download();
		StubServer.waitFor(() -> down.getCompleteRate() >= 1);
		// A key that is no column is ignored, status defaults to 1, p and listRows make the limit.
		Map<String, Object> re = list("m", "Product", "cat_id", "5", "nocolumn", "x", "p", "2", "listRows", "2");
		// Page 2 of size 2 starts after (2 - 1) * 2 = 2 rows, so only the third match, id 3, is
		// returned. count is still all 3 matches.
		assertEquals("[3] of 3", ids(re));
		// The requested page is echoed back as the string "2".
		assertEquals("2", re.get("p"));
		// An explicit status 0 replaces the default of 1, leaving only id 7.
		assertEquals("[7] of 1", ids(list("m", "Product", "status", "0")));
		// A table named directly, with no module and so no default order.
		assertEquals("[1, 2, 3] of 3", ids(list("table", "wanhe_product", "cat_id", "5")));
		// getAll opens the database before it reads the columns, and keeps every status.
		assertEquals(4, new DataSynchronous(app).getAll(map("m", "Product", "cat_id", "5")).size());
	}

	@Test
	public void withoutSdCardTheUpdateMindsFreeSpaceAndStatusTwoUnpacksOnlyImages() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// No SD card and 0 free blocks on the data partition.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		SharedPreferences config = index.getSharedPreferences("config", 0);
		shadowOf(index).clickMenuItem(Menu.FIRST);
		awaitUpdate();
		assertEquals("手机存储空间不足,无法完成同步", ShadowToast.getTextOfLatestToast());
		// A sync stopped for space stores no image time.
		assertEquals(0, config.getInt("imgLastUpdateTime", 0));

		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
		config.edit().putInt("dataLastUpdateTime", Integer.MAX_VALUE).commit(); // data is current: status 2
		shadowOf(index).clickMenuItem(Menu.FIRST);
		awaitUpdate();
		// Images reached the local cache, yet no database file was written.
		assertNotNull(AsyncImageLoader.loadImageFromUrl(index, IMAGE));
		assertFalse(index.getDatabasePath("business.db3").exists());
		assertTrue(config.getInt("imgLastUpdateTime", 0) > 0);
	}

	@Test
	public void stopEndsTheDownloadThreadsMidway() throws Exception {
		// 1 << 17 = 131072 bytes, so each of the two ranges is 65536.
		final int size = 1 << 17;
		final CountDownLatch release = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		ExecutorService pool = Executors.newCachedThreadPool();
		server.setExecutor(pool);
		server.createContext("/", ex -> { // each range: 100 bytes, then a pause until released
			boolean range = ex.getRequestHeaders().getFirst("Range") != null;
			// Ranged requests get 206 and half the size; a request without Range gets 200 and the
			// full size.
			ex.sendResponseHeaders(range ? 206 : 200, range ? size / 2 : size);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(new byte[100]);
				out.flush();
				// Only ranged bodies wait for the latch, so each thread stalls after its first 100
				// bytes.
				if (range) release.await(10, TimeUnit.SECONDS);
				out.write(new byte[(range ? size / 2 : size) - 100]);
			} catch (Exception e) {
			}
		});
		server.start();
		try {
			DownUtil down = new DownUtil("http://127.0.0.1:" + server.getAddress().getPort() + "/f",
					File.createTempFile("down", null, app.getCacheDir()).getPath(), 2);
			down.download();
			// 200 bytes means both ranges have sent their first 100.
			StubServer.waitFor(() -> down.getCompleteRate() * size >= 200);
			down.stop();
			// Stop comes first, and the release after it lets the rest flow, so any further
			// progress shows a thread that kept reading.
			release.countDown();
			Thread.sleep(500);
			// Each thread ends after at most one more read of 8 KB.
			assertTrue("" + down.getCompleteRate(), down.getCompleteRate() < 0.2);
		} finally {
			// Counted down again so handler threads blocked on the latch are not held for 10 s
			// when the test fails before the release.
			release.countDown();
			server.stop(0);
			pool.shutdownNow();
		}
	}

	@Test
	public void updateCancelledDuringTheCheckDownloadsNothingAndAFailedDownloadClosesTheDialog() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// Holds the check's reply until the dialog has been cancelled.
		CountDownLatch answer = new CountDownLatch(1);
		AtomicInteger checks = new AtomicInteger(), downloads = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", ex -> { // new data and images, but the download's connection drops
			if (ex.getRequestURI().getPath().equals("/index.php")) {
				try {
					answer.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				// Status 3 with both times at 9 reports new data and new images.
				byte[] json = "{\"status\":3,\"info\":\"\",\"imgLastUpdateTime\":9,\"dataLastUpdateTime\":9}".getBytes();
				ex.sendResponseHeaders(200, json.length);
				ex.getResponseBody().write(json);
				checks.incrementAndGet();
			} else if (ex.getRequestURI().getPath().endsWith("image.zip")) { // not the ads' images
				downloads.incrementAndGet();
			}
			ex.close();
		});
		server.start();
		String host = System.getProperty("wanhe.host");
		System.setProperty("wanhe.host", "127.0.0.1:" + server.getAddress().getPort());
		try {
			shadowOf(index).clickMenuItem(Menu.FIRST);
			// Cancels while the check is still waiting on the latch.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			answer.countDown();
			StubServer.waitFor(() -> checks.get() == 1);
			// Gives a late-arriving answer time to start a download, if it were going to, before
			// counting.
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, downloads.get());

			shadowOf(index).clickMenuItem(Menu.FIRST);
			awaitUpdate();
			assertTrue(downloads.get() > 0);
			// A failed download closes the dialog but stores no image time.
			assertEquals(0, index.getSharedPreferences("config", 0).getInt("imgLastUpdateTime", 0));
		} finally {
			System.setProperty("wanhe.host", host);
			server.stop(0);
		}
	}

	/**
	 * The settings tile opens a list dialog whose item 0 starts the update.
	 */
	private static void chooseUpdate(IndexActivity index) {
		index.findViewById(R.id.layout_setting).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes the latest dialog at call time, so it must be called after the update has shown its
	 * dialog.
	 */
	private static AlertDialog awaitUpdate() throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		StubServer.waitFor(() -> !dialog.isShowing());
		return dialog;
	}

	/** The rows of the product, news and contact screens the home tiles open. */
	@SuppressWarnings("unchecked")
	private List<String> screens(IndexActivity index) throws Exception {
		List<String> rows = new ArrayList<String>();
		int[][] tiles = { { R.id.layout_product, R.id.categories }, { R.id.layout_introduces, R.id.mListView },
				{ R.id.layout_contactus, R.id.contactus_list } };
		for (int[] tile : tiles) {
			index.findViewById(tile[0]).performClick();
			Intent intent = StubServer.nextStartedActivity();
			Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
			rows.addAll(rows(Robolectric.buildActivity(cls, intent).setup().get(), tile[1]));
		}
		return rows;
	}

	/**
	 * Waits for at least one row, then flattens every row the adapter reports.
	 */
	private static List<String> rows(Activity activity, int listId) throws Exception {
		ListView list = (ListView) activity.findViewById(listId);
		StubServer.waitFor(() -> list.getAdapter().getCount() > 0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/**
	 * Depth-first: every TextView yields "[text] ", and other non-group views yield "".
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return "[" + ((TextView) view).getText() + "] ";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	private Map<String, Object> list(String... keyValues) {
		return new DataSynchronous(app).getDataList(map(keyValues));
	}

	/**
	 * Arguments are taken as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
	 * on the last key.
	 */
	private static Map<String, Object> map(String... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	private static String ids(Map<String, Object> re) {
		List<String> ids = new ArrayList<String>();
		for (Map<String, Object> row : (List<Map<String, Object>>) re.get("list")) {
			ids.add(row.get("id").toString());
		}
		return ids + " of " + re.get("count");
	}
}
