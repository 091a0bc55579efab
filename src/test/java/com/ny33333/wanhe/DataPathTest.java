/*
 * Exercises three data routes with the stub server running. The first is the home ad pager: its
 * taps and its dot count. The second is a category list read from a local database copy while the
 * network is off. The third is a model request to a closed port. The offline case copies the
 * server's database file into the app's database path before switching the network off, so the
 * screen must find it there. The failure case swaps the wanhe.host system property and restores it
 * in finally, so later tests keep the stub host.
 */
package com.ny33333.wanhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ny33333.wanhe.beans.PostData;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.model.Model;
import com.ny33333.wanhe.model.ProductModel;
import com.ny33333.wanhe.pageindicator.CirclePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The home ads' taps, the offline data path and a failed online request. */
@RunWith(RobolectricTestRunner.class)
public class DataPathTest {
	/**
	 * Started activities are read from this application's shadow, which sees starts from every
	 * screen built in a test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.device();
	}

	@Test
	public void adWithALinkOpensItInWebActivityAndTheIndicatorHasADotAnAd() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		ViewPager pager = (ViewPager) index.findViewById(R.id.viewpager);
		StubServer.waitFor(() -> pager.getAdapter() != null);
		// Three ads from the stub server give three dots.
		assertEquals(3, ((CirclePageIndicator) index.findViewById(R.id.indicator)).getCount());

		// The first page's ad has a link, so tapping it starts WebActivity with that link as the
		// url extra.
		pager.getChildAt(0).performClick();
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals("http://www.example.com/new.html", web.getStringExtra("url"));
		// Switching without smooth scrolling makes page 2 current at once. Its ad, the pager's
		// last child, starts nothing.
		pager.setCurrentItem(2, false);
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());

		// WebActivity is built from the intent the ad tap produced, so its title and loaded URL
		// come from that intent's extras.
		WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
		assertEquals("新品上市", ((TextView) page.findViewById(R.id.top_menu_title)).getText().toString());
		assertEquals("http://www.example.com/new.html", shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
	}

	@Test
	public void withoutNetworkAListIsReadFromTheDatabaseOnTheDevice() throws Exception {
		// The server's database is copied to the app's database path as business.db3 before the
		// network goes off, so the offline read has a file to open.
		File db = app.getDatabasePath("business.db3");
		db.getParentFile().mkdirs();
		try (InputStream in = new URL(Common.getDBDownPath()).openStream()) {
			Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		StubServer.network(-1);
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.layout_product).performClick();
		ProductCateActivity cate = Robolectric.buildActivity(ProductCateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		ListView list = (ListView) cate.findViewById(R.id.categories);
		// Waits for the three categories read from the local file. The second row's cat_name is
		// then taken from a freshly built row view.
		StubServer.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("灯具", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.cat_name)).getText().toString());
	}

	@Test
	public void aFailedRequestGivesStatus0AndTheReasonInInfo() throws Exception {
		// The property is saved and put back in finally, because it is JVM-wide and the other
		// tests rely on the stub host.
		String host = System.getProperty("wanhe.host");
		// Binding port 0 gets a free port from the system, and closing it at once leaves nothing
		// listening there. The request is therefore refused with a ConnectException.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		System.setProperty("wanhe.host", "127.0.0.1:" + socket.getLocalPort());
		try {
			Model model = new ProductModel(app, true);
			model.select(new PostData().add("m", "Product"));
			// A failed request leaves status 0 and the exception's text in getInfo, which is also
			// the message the check prints on failure.
			assertEquals(0, model.getStatus());
			assertTrue(model.getInfo(), model.getInfo().contains("ConnectException"));
		} finally {
			System.setProperty("wanhe.host", host);
		}
	}
}
