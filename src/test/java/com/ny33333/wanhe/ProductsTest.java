/*
 * Drives the product screens through Robolectric against the shared stub server. Each test builds
 * an activity, waits for its background load to fill a list, pager or gallery, then taps rows and
 * checks the intents, titles and visibility that follow. Taps hand their started intent to open,
 * which checks the target class before building it, so a chain of screens follows the app's own
 * routing. The wanhe.host property is put back in finally blocks. The session language and
 * ProductShowActivity.list are static and this class does not reset them.
 */
package com.ny33333.wanhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ny33333.wanhe.StubServer.loaded;
import static com.ny33333.wanhe.StubServer.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ny33333.wanhe.beans.Product;
import com.ny33333.wanhe.gallary.GalleryFlow;
import com.ny33333.wanhe.imageload.FileManager;
import com.ny33333.wanhe.layout.ImageViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;

/** Product categories, lists, product pages, new arrivals and product image pages. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
	/**
	 * Used to build intents and, through shadowOf, to pop the activities the app has asked to
	 * start.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * start launches the server process only on its first call in the JVM. device runs before
	 * every test, so each test begins on Wi-Fi with a mounted card whatever the previous test
	 * switched off.
	 */
	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.device();
	}

	/**
	 * The class check makes a tap that routed to the wrong screen fail here with a clear mismatch.
	 * A null intent, from a click that started nothing, throws on getComponent. setup runs the
	 * activity through create, start and resume.
	 */
	private <T extends Activity> T open(Class<T> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Throws ClassCastException if id is not a TextView in the row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void productTileWalksNestedCategoriesIntoAList() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.layout_product).performClick();
		// Pops the intent queued by the tile click.
		ProductCateActivity top = open(ProductCateActivity.class, shadowOf(app).getNextStartedActivity());
		// Blocks until the adapter reports the stub's three top categories.
		ListView list = loaded(top, R.id.categories, 3);
		assertEquals("饰品", text(list.getAdapter().getView(2, null, list), R.id.cat_name));

		// Row 1 is a leaf category, so it opens a product list and passes its id as a string
		// extra. Row 0 has children and reopens the category screen one level down.
		Intent leaf = tap(list, 1);
		assertEquals(ProductListActivity.class.getName(), leaf.getComponent().getClassName());
		assertEquals("3", leaf.getStringExtra("cat_id"));
		// Set before row 0 is tapped, so the screen built from that tap shows the English names
		// asserted next.
		Session.setLang("_en");
		ProductCateActivity sub = open(ProductCateActivity.class, tap(list, 0));
		assertEquals("Furniture", ((TextView) sub.findViewById(R.id.top_menu_title)).getText().toString());
		list = loaded(sub, R.id.categories, 2);
		assertEquals("Dining Tables", text(list.getAdapter().getView(1, null, list), R.id.cat_name));
	}

	@Test
	public void nextPageIsAskedAtTheLastLoadedRowOnlyWhileTheCountSaysMoreRemain() throws Exception {
		ProductListActivity products = open(ProductListActivity.class, new Intent(app, ProductListActivity.class).putExtra("cat_id", "5"));
		ListView list = loaded(products, R.id.mListView, 3);
		// As if the server's count said 20, then 45: page 1 holds rows 1-20.
		products.mModel.getData().put("count", 20);
		// The arguments are first visible row, visible count and total. Here 1 + 19 = 20 reaches
		// the total of 20, but a count of 20 means nothing remains, so mark stays 1.
		products.onScroll(list, 1, 19, 20);
		assertEquals(1, products.mark);
		// A count of 45 now says 25 rows remain after the 20 loaded.
		products.mModel.getData().put("count", 45);
		// With 19 rows in total, this scroll asks for nothing. Only the 1 + 19 = 20 case below
		// does.
		products.onScroll(list, 0, 19, 19);
		assertEquals(1, products.mark);
		products.onScroll(list, 1, 19, 20);
		// mark 2 marks a page request in flight, so further scrolls do not ask again meanwhile.
		assertEquals(2, products.mark);
		// mark returns to 1 when the loader delivers the page. The model's page has then advanced
		// to 2, while the adapter still reports three rows.
		StubServer.waitFor(() -> products.mark == 1);
		assertEquals(2, products.mModel.getPage());
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void productListShowsNamesAndThumbnailsAndOpensTheTappedProduct() throws Exception {
		Intent intent = new Intent(app, ProductListActivity.class).putExtra("cat_id", "5").putExtra("cat_name", "沙发");
		ProductListActivity products = open(ProductListActivity.class, intent);
		ListView list = loaded(products, R.id.mListView, 3);
		assertEquals("布艺双人沙发", text(list.getAdapter().getView(1, null, list), R.id.product_name));
		// Thumbnails are cached under external storage in a folder named for their size. The
		// download runs off the main thread, so the test polls the file length rather than
		// asserting at once.
		File thumb = new File(Environment.getExternalStorageDirectory(), "wanhe/image/!65x65/p2.png");
		StubServer.waitFor(() -> thumb.length() > 0);

		ProductShowActivity show = open(ProductShowActivity.class, tap(list, 1));
		TextView title = (TextView) show.findViewById(R.id.top_menu_title);
		// The title is the one-based position of the tapped row over the list size: row 1 of 3
		// gives "2 of 3".
		assertEquals("2 of 3", title.getText().toString());
		// The full-size image goes to a separate size folder from the thumbnail.
		File image = new File(Environment.getExternalStorageDirectory(), "wanhe/image/!480x800/p2.png");
		StubServer.waitFor(() -> image.length() > 0);
		((ViewPager) show.findViewById(R.id.pager)).setCurrentItem(2);
		// The title follows the pager straight away, with no looper idle in between.
		assertEquals("3 of 3", title.getText().toString());

		View detail = show.findViewById(R.id.desc_section_full);
		// The right-hand button opens the detail panel for the current page, here the third
		// product.
		show.findViewById(R.id.top_menu_right).performClick();
		assertEquals(View.VISIBLE, detail.getVisibility());
		assertEquals("转角沙发", ((TextView) show.findViewById(R.id.product_name_full)).getText().toString());
		show.findViewById(R.id.hide_detail).performClick();
		// Hiding leaves the panel INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, detail.getVisibility());
		show.findViewById(R.id.top_menu_right).performClick();
		// Back first closes an open detail panel and keeps the activity. Only a back with the
		// panel already hidden finishes it.
		show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.INVISIBLE, detail.getVisibility());
		assertFalse(show.isFinishing());
		show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(show.isFinishing());
	}

	@Test
	public void productPagesKeepTheirPlaceWhenStoppedAndAreRebuiltWhenRecreated() throws Exception {
		Intent intent = new Intent(app, ProductListActivity.class).putExtra("cat_id", "5");
		// Row 0 is tapped, so the pager's later move to item 1 is a real change of page.
		Intent tapped = tap(loaded(open(ProductListActivity.class, intent), R.id.mListView, 3), 0);
		ActivityController<ProductShowActivity> show = Robolectric.buildActivity(ProductShowActivity.class, tapped).setup();
		((ViewPager) show.get().findViewById(R.id.pager)).setCurrentItem(1);
		// A stop and restart without recreation keeps the same pager instance and its item.
		show.pause().stop().restart().start().resume();
		assertEquals(1, ((ViewPager) show.get().findViewById(R.id.pager)).getCurrentItem());
		// With the static list emptied, recreate has nothing cached in that field. The position,
		// title and name checked next have to come back by another path.
		ProductShowActivity.list = new ArrayList(); // as when the process was gone
		show.recreate();
		ViewPager pager = (ViewPager) show.get().findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2 of 3", ((TextView) show.get().findViewById(R.id.top_menu_title)).getText().toString());
		// Finds the page whose view id is 1, the same number as its position.
		assertEquals("布艺双人沙发", text(pager.findViewById(1), R.id.product_name));
	}

	@Test
	public void newArrivalGalleryShowsRecommendedProductsAndOpensTheTappedOne() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.layout_news_product).performClick();
		NewArrivalActivity arrivals = open(NewArrivalActivity.class, shadowOf(app).getNextStartedActivity());
		// The gallery gets an adapter only once the recommendations arrive, so the wait is on the
		// adapter itself rather than a count.
		StubServer.waitFor(() -> ((GalleryFlow) arrivals.findViewById(R.id.recommand)).getAdapter() != null);
		GalleryFlow gallery = (GalleryFlow) arrivals.findViewById(R.id.recommand);
		assertEquals(3, gallery.getAdapter().getCount());
		ImageView first = (ImageView) gallery.getAdapter().getView(0, null, gallery);
		StubServer.waitFor(() -> first.getDrawable() != null);
		Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
		// The 48x32 image with its lower half reflected below it.
		assertEquals(48, shown.getWidth());
		// The height is 32 + 32 / 2 = 48; the width stays 48.
		assertEquals(48, shown.getHeight());

		Intent show = tap(gallery, 2);
		// The tapped position travels as an int extra, and the product itself as the extra named
		// product2.
		assertEquals(2, show.getIntExtra("position", -1));
		assertEquals("转角沙发", ((Product) show.getSerializableExtra("product2")).getName());
		ProductShowActivity page = open(ProductShowActivity.class, show);
		// The product page opened from the gallery counts positions the same way as from the list.
		assertEquals("3 of 3", ((TextView) page.findViewById(R.id.top_menu_title)).getText().toString());
	}

	@Test
	public void productImagePagesShowTheImagesAndToggleTheDescription() throws Exception {
		ProductShowNewActivity show = open(ProductShowNewActivity.class, new Intent(app, ProductShowNewActivity.class).putExtra("newsId", "1"));
		ViewPager pager = (ViewPager) show.findViewById(R.id.viewpager1);
		// Pages appear only when the background load sets the adapter's count to 3. The title then
		// uses "n / total", not the product page's "of".
		StubServer.waitFor(() -> pager.getAdapter().getCount() == 3);
		TextView title = (TextView) show.findViewById(R.id.top_menu_title);
		assertEquals("1 / 3", title.getText().toString());
		View page = pager.getChildAt(0);
		StubServer.waitFor(() -> ((ImageView) page.findViewById(R.id.product_image)).getDrawable() != null);
		// Showing a page's image also writes it to FileManager's save folder.
		assertTrue(new File(FileManager.getSaveFilePath(app)).list().length > 0);
		assertEquals("真皮三人沙发", text(page, R.id.product_name_full));

		View desc = page.findViewById(R.id.desc_section), full = page.findViewById(R.id.desc_section_full);
		// show_more swaps the short description (GONE) for the full one (VISIBLE).
		page.findViewById(R.id.show_more).performClick();
		assertEquals(View.VISIBLE, full.getVisibility());
		assertEquals(View.GONE, desc.getVisibility());
		// hide_more also brings the short section back: the first image tap below takes it from
		// visible to gone, and the second restores it.
		page.findViewById(R.id.hide_more).performClick();
		assertEquals(View.GONE, full.getVisibility());
		page.findViewById(R.id.product_image).performClick();
		assertEquals(View.GONE, desc.getVisibility());
		page.findViewById(R.id.product_image).performClick();
		assertEquals(View.VISIBLE, desc.getVisibility());
		pager.setCurrentItem(1);
		assertEquals("2 / 3", title.getText().toString());

		// An image panned wider than the screen takes a drag to the left before the pager does.
		ImageViewPager images = (ImageViewPager) pager;
		// An identity matrix and a rect 80 px wider than the pager make the image pannable. The
		// down at x = 200 and the move to x = 100 is a 100 px drag left, which the pager must not
		// intercept.
		images.setMatrix(new Matrix());
		images.setRect(new Rect(0, 0, images.getWidth() + 80, 100));
		images.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
		assertFalse(images.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 50, 0)));
	}

	@Test
	public void leavingAScreenWhileItLoadsClosesItsDialogAndEndsItsLoader() throws Exception {
		String host = System.getProperty("wanhe.host");
		// Port 0 lets the system pick a free port.
		ServerSocket silent = new ServerSocket(0); // takes the requests and never answers
		// Every screen's load now connects and hangs, so each is destroyed with its dialog still
		// up.
		System.setProperty("wanhe.host", "127.0.0.1:" + silent.getLocalPort());
		try {
			ActivityController<ProductListActivity> list = Robolectric.buildActivity(ProductListActivity.class,
					new Intent(app, ProductListActivity.class).putExtra("cat_id", "5")).setup();
			ActivityController<ProductShowNewActivity> images = Robolectric.buildActivity(ProductShowNewActivity.class,
					new Intent(app, ProductShowNewActivity.class).putExtra("newsId", "1")).setup();
			ActivityController<NewArrivalActivity> arrivals = Robolectric.buildActivity(NewArrivalActivity.class).setup();
			// Captured before destroy, because the assertion at the end needs the list's loader
			// thread after the activity is gone.
			Thread loader = list.get().myHandler.getLooper().getThread();
			list.destroy();
			images.destroy();
			arrivals.destroy();
			assertFalse(list.get().progressDialog.isShowing());
			assertFalse(images.get().progressDialog.isShowing());
			// The arrivals screen's dialog field is read by name through reflection.
			assertFalse(((ProgressDialog) ReflectionHelpers.getField(arrivals.get(), "progressDialog")).isShowing());
			// Closing the socket makes the hung request fail, so the loader can return. waitFor
			// then requires its thread to end within the timeout.
			silent.close();
			StubServer.waitFor(() -> !loader.isAlive());
		} finally {
			silent.close();
			System.setProperty("wanhe.host", host);
		}
	}

	@Test
	public void imagePagesSayWhenThereAreNoImagesOrTheRequestFails() throws Exception {
		Intent intent = new Intent(app, ProductShowNewActivity.class).putExtra("newsId", "2");
		TextView none = (TextView) open(ProductShowNewActivity.class, intent).findViewById(R.id.top_menu_title);
		// newsId 2 has no images, so the title shows the no-data text once the load finishes.
		StubServer.waitFor(() -> "没有数据".equals(none.getText().toString()));
		// Reuses the same intent, now with module Video, which the stub answers with an error.
		// That text reaches both the title and a toast.
		TextView refused = (TextView) open(ProductShowNewActivity.class, intent.putExtra("module", "Video")).findViewById(R.id.top_menu_title);
		StubServer.waitFor(() -> "unknown module Video".equals(refused.getText().toString()));
		assertEquals("unknown module Video", ShadowToast.getTextOfLatestToast());
		StubServer.network(-1); // no local table answers module Image
		// Without a network the screen reads the local database. The SQLiteException text then
		// lands in the title, and the dialog is closed.
		ProductShowNewActivity offline = open(ProductShowNewActivity.class, new Intent(app, ProductShowNewActivity.class).putExtra("newsId", "1"));
		TextView failed = (TextView) offline.findViewById(R.id.top_menu_title);
		StubServer.waitFor(() -> failed.getText().toString().contains("SQLiteException"));
		assertFalse(offline.progressDialog.isShowing());
	}
}
