/*
 * Follows the news and video screens under Robolectric against the stub server. The path runs from
 * the home introduction tile into a news list, then through an article and its pictures, category
 * drill-down, date formatting and video playback. Activities are built one at a time from the
 * intent the previous screen started, so each step checks both what was launched and what the next
 * screen shows. Image and list loads are awaited with StubServer.waitFor and loaded. The default
 * time zone is pinned for each test and restored afterwards.
 */
package com.ny33333.wanhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.ny33333.wanhe.StubServer.loaded;
import static com.ny33333.wanhe.StubServer.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ny33333.wanhe.beans.News;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.common.URLDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NewsVideoTest {
	/**
	 * TimeZone.setDefault is JVM-wide, so the host's zone is kept here and put back in tearDown
	 * for later tests.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.device();
		// The company's phones run on China time; the seed's times are 2013-01-01 there.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * getView with a null convertView inflates a fresh row, so any position can be read, visible
	 * or not.
	 */
	private static String text(ListView lv, int position, int id) {
		View row = lv.getAdapter().getView(position, null, lv);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The home screen's introduction tile opens the news of category 1. */
	private static ListView newsOfIntroduction() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.layout_introduces).performClick();
		Intent intent = next();
		assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
		assertEquals(index.getString(R.string.introduces), ((TextView) news.findViewById(R.id.top_menu_title)).getText().toString());
		return loaded(news, R.id.mListView, 3);
	}

	@Test
	public void introductionTileListsCategoryOnesNewsAndTapOpensOne() throws Exception {
		ListView lv = newsOfIntroduction();
		assertEquals("新展厅开业", text(lv, 0, R.id.title));
		assertEquals("2013-01-01", text(lv, 0, R.id.create_date));
		assertEquals("门店营业时间调整", text(lv, 1, R.id.title));
		assertEquals("春季新品发布", text(lv, 2, R.id.title));
		// The tapped row's News bean travels as the Serializable news extra.
		Intent show = tap(lv, 1);
		assertEquals(NewsShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("门店营业时间调整", ((News) show.getSerializableExtra("news")).getTitle());
	}

	@Test
	public void articleShowsDatePictureAndInlineImagesAndPictureOpensFullScreen() throws Exception {
		NewsShowActivity show = Robolectric.buildActivity(NewsShowActivity.class, tap(newsOfIntroduction(), 0)).setup().get();
		assertEquals("新展厅开业", ((TextView) show.findViewById(R.id.title)).getText().toString());
		assertEquals("2013-01-01", ((TextView) show.findViewById(R.id.create_date)).getText().toString());
		TextView body = (TextView) show.findViewById(R.id.body);
		assertTrue(body.getText().toString().contains("新展厅正式开业。"));
		// The body holds exactly one inline image, as an ImageSpan whose drawable is a URLDrawable
		// that is filled in once the download finishes.
		ImageSpan[] spans = ((Spanned) body.getText()).getSpans(0, body.getText().length(), ImageSpan.class);
		assertEquals(1, spans.length);
		URLDrawable inline = (URLDrawable) spans[0].getDrawable();
		ImageView picture = (ImageView) show.findViewById(R.id.news_image);
		// Both the header picture and the inline image load asynchronously. The inline image
		// counts as loaded once its inner drawable has non-zero bounds.
		StubServer.waitFor(() -> picture.getDrawable() != null && inline.drawable.getBounds().width() > 0);
		assertEquals(View.GONE, show.findViewById(R.id.mProgressBar).getVisibility());
		int screen = show.getWindowManager().getDefaultDisplay().getWidth();
		// The header picture is 80 percent of the screen width, truncated to an int: a 480 px
		// screen gives 384.
		assertEquals((int) (screen * 0.8), picture.getLayoutParams().width);
		// The same image asked for again comes from the parser's cache, in place of the placeholder.
		URLImageParser parser = new URLImageParser(show, body);
		URLDrawable first = (URLDrawable) parser.getDrawable(spans[0].getSource());
		StubServer.waitFor(() -> first.drawable.getBounds().width() > 0);
		// assertSame shows the second request returns the very same Drawable object.
		assertSame(first.drawable, ((URLDrawable) parser.getDrawable(spans[0].getSource())).drawable);

		picture.performClick();
		Intent intent = next();
		// The extra holds the picture's relative path, not a full URL.
		assertEquals("News/n1.png", intent.getStringExtra("photo"));
		PhotoShowActivity photo = Robolectric.buildActivity(PhotoShowActivity.class, intent).setup().get();
		ImageView big = (ImageView) photo.findViewById(R.id.imgPicture);
		StubServer.waitFor(() -> big.getDrawable() != null);
		// Tapping the full-screen picture closes its screen.
		big.performClick();
		assertTrue(photo.isFinishing());
	}

	@Test
	public void newsWithoutPictureShowsTextOnlyAndItsPictureViewOpensNothing() throws Exception {
		NewsShowActivity show = Robolectric.buildActivity(NewsShowActivity.class, tap(newsOfIntroduction(), 2)).setup().get();
		assertEquals("春季新品发布", ((TextView) show.findViewById(R.id.title)).getText().toString());
		assertEquals("春季新品现已上市。", ((TextView) show.findViewById(R.id.body)).getText().toString().trim());
		ImageView picture = (ImageView) show.findViewById(R.id.news_image);
		assertNull(picture.getDrawable());
		assertEquals(View.GONE, show.findViewById(R.id.mProgressBar).getVisibility());
		// With no picture the progress bar still ends hidden, and tapping the empty picture view
		// starts nothing.
		picture.performClick();
		assertNull(next());
	}

	@Test
	public void dateIsFormattedFromUnixSecondsAndLeftAsGivenWhenNotANumber() {
		// 1357000000 seconds is 00:26 UTC, which is 08:26 in the zone set above. With no pattern
		// only the date part is given, and an empty string comes back empty.
		assertEquals("2013-01-01", Common.TimeStampDate("1357000000", null));
		assertEquals("2013-01-01 08:26", Common.TimeStampDate("1357000000", "yyyy-MM-dd HH:mm"));
		assertEquals("", Common.TimeStampDate("", null));
	}

	@Test
	public void categoryWithChildrenOpensNextLevelAndLeafOpensItsNews() throws Exception {
		// parentId and parentName pick the root category level and its title.
		Intent root = new Intent(RuntimeEnvironment.getApplication(), NewsCateActivity.class)
				.putExtra("parentId", "1").putExtra("parentName", "News");
		ListView lv = loaded(Robolectric.buildActivity(NewsCateActivity.class, root).setup().get(), R.id.categories, 2);
		assertEquals("公司新闻", text(lv, 0, R.id.cat_name));
		assertEquals("行业动态", text(lv, 1, R.id.cat_name));

		// A row with children opens another NewsCateActivity titled with that row's name. A leaf
		// row opens NewsListActivity for its own news.
		Intent level = tap(lv, 1);
		assertEquals(NewsCateActivity.class.getName(), level.getComponent().getClassName());
		NewsCateActivity second = Robolectric.buildActivity(NewsCateActivity.class, level).setup().get();
		assertEquals("行业动态", ((TextView) second.findViewById(R.id.top_menu_title)).getText().toString());
		assertEquals("展会信息", text(loaded(second, R.id.categories, 1), 0, R.id.cat_name));

		Intent leaf = tap(lv, 0);
		assertEquals(NewsListActivity.class.getName(), leaf.getComponent().getClassName());
		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, leaf).setup().get();
		assertEquals("公司新闻", ((TextView) news.findViewById(R.id.top_menu_title)).getText().toString());
		assertEquals("年度客户答谢会", text(loaded(news, R.id.mListView, 1), 0, R.id.title));
	}

	@Test
	public void videoListPlaysTheTappedVideoAndSaysWhenItHasFinished() throws Exception {
		VideoActivity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
		ListView lv = loaded(videos, R.id.video_list_category, 2);
		View row = lv.getChildAt(0);
		assertEquals("工厂参观", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("03:25", ((TextView) row.findViewById(R.id.total_time)).getText().toString());
		ImageView img = (ImageView) row.findViewById(R.id.video_img);
		StubServer.waitFor(() -> img.getDrawable() != null);
		// The thumbnail is stretched to the screen width and keeps its 3:2 shape: 480 px wide
		// gives 320 high, and the delta of 1 allows for rounding.
		int screen = videos.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(screen, img.getLayoutParams().width);
		assertEquals(screen * 2 / 3, img.getLayoutParams().height, 1); // the 48x32 v1.png

		Intent play = tap(lv, 0);
		// The video URL is the stub host plus the upload path, so it follows the wanhe.host
		// property.
		String url = "http://" + System.getProperty("wanhe.host") + "/Public/Uploads/Video/v1.mp4";
		assertEquals(url, play.getStringExtra("video_url"));
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.video);
		ShadowVideoView shadowVideo = shadowOf(video);
		assertEquals(url, shadowVideo.getVideoURIString());
		// A dialog shows while the video prepares, and it is gone once onPrepared has run.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Robolectric's VideoView makes no MediaPlayer of its own: a ShadowMediaPlayer of the
		// registered URL drives the listeners the screen gave the VideoView.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 100));
		// MediaInfo(1000, 100) means 1000 ms of playback and 100 ms to prepare. Idling 200 ms
		// therefore fires onPrepared, and idling 1200 ms after start passes the end and fires
		// onCompletion.
		MediaPlayer mp = new MediaPlayer();
		mp.setOnPreparedListener(shadowVideo.getOnPreparedListener());
		mp.setOnCompletionListener(shadowVideo.getOnCompletionListener());
		mp.setDataSource(url);
		mp.prepareAsync();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// The screen's onPrepared starts playback, so the VideoView's state is START.
		assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		mp.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		assertEquals(player.getString(R.string.finished_playing), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void englishSessionListsEnglishVideoTitles() throws Exception {
		// The session language "_en" makes the list show the English titles from the stub server.
		Session.setLang("_en");
		ListView lv = loaded(Robolectric.buildActivity(VideoActivity.class).setup().get(), R.id.video_list_category, 2);
		assertEquals("Factory Tour", text(lv, 0, R.id.title));
		assertEquals("Sofa Care", text(lv, 1, R.id.title));
	}
}
