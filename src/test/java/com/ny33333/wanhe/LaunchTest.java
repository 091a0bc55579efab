/*
 * Checks that SplashActivity, run against the stub server, starts IndexActivity with the ad count
 * in the size extra. It also checks that the home pager built from that intent ends up with that
 * many ads.
 */
package com.ny33333.wanhe;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.device();
	}

	@Test
	public void splashOpensHomeWithTheServersAds() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		Intent next = StubServer.nextStartedActivity();
		assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("size", 0));

		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
		// The adapter is awaited rather than read right after setup, because its count is read
		// next.
		StubServer.waitFor(() -> ((ViewPager) index.findViewById(R.id.viewpager)).getAdapter() != null);
		assertEquals(3, ((ViewPager) index.findViewById(R.id.viewpager)).getAdapter().getCount());
	}
}
