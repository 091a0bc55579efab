/*
 * Runs the app's launch path under Robolectric and prints the home screen's text. The stub server
 * starts first. The intent that SplashActivity started is then fed to IndexActivity, and the code
 * waits for the ad pager's adapter before reading anything.
 */
package com.ny33333.wanhe;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host, Robolectric: the launcher opens SplashActivity against the stub
 * server, SplashActivity opens IndexActivity, and the home screen is printed. Not a test: the
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer.start();
		StubServer.device();
		Robolectric.buildActivity(SplashActivity.class).setup();
		// IndexActivity is built from the intent SplashActivity started, so it gets the extras of
		// the real hand-over.
		final IndexActivity index = Robolectric.buildActivity(IndexActivity.class, StubServer.nextStartedActivity()).setup().get();
		final ViewPager pager = (ViewPager) index.findViewById(R.id.viewpager);
		// The adapter's count is read below without a null check, so this blocks until the pager
		// has an adapter.
		StubServer.waitFor(() -> pager.getAdapter() != null);

		System.out.println("== " + index.getTitle() + " (" + index.getClass().getSimpleName() + ") ==");
		System.out.println("tiles:  " + texts(index.findViewById(R.id.center)));
		System.out.println("footer: " + texts(index.findViewById(R.id.navigation)));
		System.out.println("ads in the pager: " + pager.getAdapter().getCount());
	}

	/**
	 * Joins the text of every TextView under a view, depth first in child order, each as "[text]
	 * ". A view that is neither a TextView nor a ViewGroup, or null, yields an empty string.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return "[" + ((TextView) view).getText() + "] ";
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
