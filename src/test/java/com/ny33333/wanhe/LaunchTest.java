package com.ny33333.wanhe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.device();
	}

	@Test
	public void splashOpensHomeWithTheServersAds() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		StubServer.waitFor(() -> {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next[0] = shadowOf(app).getNextStartedActivity();
			return next[0] != null;
		});
		assertEquals(IndexActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(3, next[0].getIntExtra("size", 0));

		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next[0]).setup().get();
		StubServer.waitFor(() -> ((ViewPager) index.findViewById(R.id.viewpager)).getAdapter() != null);
		assertEquals(3, ((ViewPager) index.findViewById(R.id.viewpager)).getAdapter().getCount());
	}
}
