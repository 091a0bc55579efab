/*
 * Drives the contact, recommend, address-book and QR-scanner screens under Robolectric against the
 * stub server, checking the intents, dialogs and texts they produce. Each test builds activities
 * directly and acts through clicks, list taps and key events. It then reads what was started from
 * the application's started-activity queue, one intent per call to next(). A fake contacts
 * provider and a proxied SMS service play the phone's side. The helpers idle the main looper after
 * each tap, so posted work has run before the assertions.
 */
package com.ny33333.wanhe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ny33333.wanhe.adapter.ShopShowAdapter;
import com.ny33333.wanhe.beans.Contactus;
import com.ny33333.wanhe.common.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ContactRecommendTest {
	/** The phone's contacts: the Phone rows as display_name, data1. */
	public static class Contacts extends ContentProvider {
		/**
		 * Static and shared by every test. A test sets it before registering the provider; each
		 * entry is a name followed by a number, and it is empty by default.
		 */
		static String[][] rows = {};

		public boolean onCreate() { return true; }
		/**
		 * Ignores the URI, projection, selection and sort order, and returns every row with a
		 * 1-based _id. display_name and data1 are the column names ContactsContract uses for a
		 * phone row's name and number.
		 */
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "display_name", "data1" });
			for (int i = 0; i < rows.length; i++) {
				c.addRow(new Object[] { i + 1, rows[i][0], rows[i][1] });
			}
			return c;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Every test starts with the stub server running and a device set up. The SMS service proxy
	 * answers any call by its return type alone: a new Binder for IBinder, 0 for int, false for
	 * boolean, and null for anything else.
	 */
	@Before
	public void setUp() throws Exception {
		StubServer.start();
		StubServer.device();
		// The phone's SMS service (a SIM), which SmsManager.divideMessage asks for the subscription.
		ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
				new Class<?>[] { ISms.class }, (o, m, a) -> m.getReturnType() == IBinder.class ? new Binder() : m.getReturnType() == int.class ? (Object) 0 : m.getReturnType() == boolean.class ? (Object) false : null));
	}

	@Test
	public void contactUsShowsTheServersRecordAndCallsMailsBrowses() {
		ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		ListView list = a.findViewById(R.id.contactus_list);
		assertEquals("Switchboard：0571-88886666", row(list, 0));
		assertEquals("Address：浙江省杭州市西湖区文三路100号", row(list, 2));
		// It fetched on the main thread: on a phone a target of 11 or more makes that fatal.
		assertTrue(a.getApplicationInfo().targetSdkVersion < 11);
		// Tapping the phone row asks before dialling. Only the positive button starts ACTION_CALL,
		// with a tel: URI built from that row's number.
		tap(list, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.direct_call), shadowOf(ask).getMessage());
		click(ask, DialogInterface.BUTTON_POSITIVE);
		Intent call = next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0571-88886666", call.getDataString());
		// The mail row starts an intent whose EXTRA_INTENT holds the ACTION_SEND, the shape
		// Intent.createChooser produces.
		tap(list, 3);
		Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "info@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The website row starts a view of the site at once, with no dialog.
		tap(list, 4);
		assertEquals("http://www.example.com", next().getDataString());
	}

	/**
	 * Checks that each row scrolled into view shows the label for its own position. It runs for
	 * both the screen's adapter and a fresh ShopShowAdapter over an empty Contactus, so the label
	 * must depend on position and not on data.
	 */
	@Test
	public void contactRowsScrolledIntoViewShowTheirOwnField() {
		ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		int[] labels = { R.string.switchboard, R.string.customer_service, R.string.address, R.string.email, R.string.website };
		ListAdapter[] adapters = { ((ListView) a.findViewById(R.id.contactus_list)).getAdapter(), new ShopShowAdapter(a, new Contactus()) };
		for (ListAdapter adapter : adapters) {
			ListView list = new ListView(a); // under two rows high, so each row scrolled in takes the place of one gone
			list.setAdapter(adapter);
			list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
			list.layout(0, 0, 320, 100);
			for (int position = 1; position <= 3; position++) {
				// Scrolling one pixel past the first row's bottom takes exactly that row out of
				// view, so the first visible position goes 1, 2, 3.
				list.scrollListBy(list.getChildAt(0).getBottom() + 1);
				assertEquals(position, list.getFirstVisiblePosition());
				// labels is indexed by adapter position. At position 2 with two rows shown, those
				// rows must start with the address and email labels.
				for (int i = 0; i < list.getChildCount(); i++) {
					assertTrue(row(list, i).startsWith(a.getString(labels[position + i])));
				}
			}
		}
	}

	/**
	 * With the network off and no local database, taps on the first two rows show no dialog and
	 * start nothing.
	 */
	@Test
	public void withoutNetworkOrLocalDataABlankPhoneDoesNothing() {
		StubServer.network(-1);
		ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		ListView list = a.findViewById(R.id.contactus_list);
		tap(list, 0);
		tap(list, 1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(next());
	}

	@Test
	public void footerTabsOpenTheirScreensAndBackClosesOrAsksOnHome() {
		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		View nav = contact.findViewById(R.id.navigation);
		TextView here = nav.findViewById(R.id.contactus);
		// performClick returns false when no click listener is set, so the tab of the screen
		// already shown does nothing. Index 1 of getCompoundDrawables is the tab's top drawable.
		assertFalse(here.performClick());
		assertEquals(R.drawable.btn_bg_4_2, shadowOf(here.getCompoundDrawables()[1]).getCreatedFromResId());
		// The recommend tab opens the SMS composer with the download text and leaves this screen
		// open. The message tab opens NewArrivalActivity and finishes this screen.
		nav.findViewById(R.id.recommand).performClick();
		Intent sms = next();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("Wanhe download address: " + Common.getApkUrl(), sms.getStringExtra("sms_body"));
		assertFalse(contact.isFinishing());
		nav.findViewById(R.id.message).performClick();
		assertEquals(NewArrivalActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(contact.isFinishing());

		RecommandActivity rec = Robolectric.buildActivity(RecommandActivity.class).setup().get();
		// Back finishes RecommandActivity at once. On IndexActivity it shows an exit dialog
		// instead and finishes only after the positive button.
		back(rec);
		assertTrue(rec.isFinishing());
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		back(index);
		assertFalse(index.isFinishing());
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(index.getString(R.string.exit), shadowOf(exit).getMessage());
		click(exit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(index.isFinishing());
	}

	@Test
	public void recommendSendsTheDownloadTextToPickedContacts() {
		// The rows are set before the provider is registered under ContactsContract.AUTHORITY, so
		// the address book's query reaches this data.
		Contacts.rows = new String[][] { { "张三", "13800138000" }, { "李四", "13900139000" }, { "王五", "13700137000" } };
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		RecommandActivity rec = Robolectric.buildActivity(RecommandActivity.class).setup().get();
		String text = "Wanhe download address: " + Common.getApkUrl();
		assertEquals(text, ((EditText) rec.findViewById(R.id.message)).getText().toString());
		rec.findViewById(R.id.contactus).performClick();
		// Picks the first and third contacts. Their numbers come back comma-joined in an order the
		// test does not fix, hence the set comparison.
		pick(rec, 0, 2);
		EditText phones = rec.findViewById(R.id.content);
		assertEquals(set("13800138000", "13700137000"), set(phones.getText().toString().split(",")));
		rec.findViewById(R.id.submit).performClick();
		// Both numbers went out (none failed); the phone keeps the last text sent.
		assertEquals("共2个, 0个失败。\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(set("13800138000", "13700137000").contains(lastSms().getDestinationAddress()));
		assertEquals(text, lastSms().getText());
	}

	@Test
	public void onlyElevenDigitEntriesAreSentToAndTheRestCountAsFailed() {
		RecommandActivity rec = Robolectric.buildActivity(RecommandActivity.class).setup().get();
		EditText phones = rec.findViewById(R.id.content);
		// Splitting on commas drops the trailing empty piece, leaving five entries. The ten-digit
		// entry, the empty entry and the fourteen-character +86 entry fail; the padded first entry
		// passes once trimmed.
		phones.setText(" 13800138000 ,1380013800,,+8613900139000,13700137000,");
		rec.findViewById(R.id.submit).performClick();
		// Two of five went out: the trimmed first and the last, which the phone kept.
		assertEquals("共5个, 3个失败。\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("13700137000", lastSms().getDestinationAddress());
		// Clearing the shadow's last sent message lets the final null check prove that the blank
		// inputs sent nothing.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		// Neither input holds a non-blank entry, so each gets the phone_error message in place of
		// a count.
		for (String none : new String[] { "", " ,, " }) {
			phones.setText(none);
			rec.findViewById(R.id.submit).performClick();
			assertEquals(rec.getString(R.string.phone_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		assertNull(lastSms());
	}

	@Test
	public void pickedNumbersKeepTheirLastElevenDigitsAndUntickedOnesGo() {
		Contacts.rows = new String[][] { { "甲", "+8613800138000" }, { "乙", "10086" }, { "丙", "13900139000" } };
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		RecommandActivity rec = Robolectric.buildActivity(RecommandActivity.class).setup().get();
		rec.findViewById(R.id.contactus).performClick();
		// Row 2 is tapped twice, so it is ticked and then unticked. Row 1's five-digit number is
		// dropped. Row 0's fourteen-character +86 number keeps its last eleven digits, leaving one
		// number once the commas are removed.
		AddressBookActivity book = pick(rec, 0, 1, 2, 2);
		assertEquals("13800138000", shadowOf(book).getResultIntent().getStringExtra("phoneNumbers").replace(",", ""));
		// A row drawn again keeps its tick, or loses it once unticked.
		ListView list = book.findViewById(R.id.mListView);
		// getView with a null convertView builds a fresh row, so the tick comes from the adapter's
		// own state and not from a recycled view.
		assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.text1)).isChecked());
		assertFalse(((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.text1)).isChecked());
	}

	@Test
	public void scannerOpensTheDecodedTextAndItsBackButtonReturns() throws Exception {
		QRCodeActivity scanner = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
		// The activity's private camera field is read by reflection so its preview size can match
		// the frames fed in below.
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		Camera.Parameters params = camera.getParameters();
		params.setPreviewSize(320, 240);
		camera.setParameters(params);
		SurfaceHolder holder = ((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder();
		// Robolectric creates no real surface, so each registered callback is given surfaceCreated
		// by hand.
		for (SurfaceHolder.Callback cb : shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view)).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
		}
		// A frame with no code in it, 320 x 240 x 3 / 2 = 115200 bytes, must start no activity.
		shadowOf(camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
		assertNull(next());
		String url = "http://www.example.com/new.html";
		// The frame carrying the URL's code starts QRCodeResultActivity with the decoded text as
		// strResult.
		shadowOf(camera).invokePreviewCallback(frame(url, 320, 240));
		Intent found = next();
		assertEquals(QRCodeResultActivity.class.getName(), found.getComponent().getClassName());
		assertEquals(url, found.getStringExtra("strResult"));

		QRCodeResultActivity shown = Robolectric.buildActivity(QRCodeResultActivity.class, found).setup().get();
		assertEquals(url, shadowOf((WebView) shown.findViewById(R.id.result)).getLastLoadedUrl());
		// The top-right button restarts the scanner and finishes the result screen.
		shown.findViewById(R.id.top_menu_right).performClick();
		assertEquals(QRCodeActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(shown.isFinishing());
	}

	/** A camera preview frame (NV21) whose brightness plane shows the text's QR code. */
	private static byte[] frame(String text, int w, int h) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		// NV21 holds a w x h brightness plane followed by half as many chroma bytes, which are
		// left zero here.
		byte[] yuv = new byte[w * h * 3 / 2];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Centres the 200 x 200 code. For 320 x 240 the offsets are 60 and 20, so the code
				// covers x 60 to 259 and y 20 to 219; pixels outside it stay light.
				int mx = x - (w - 200) / 2, my = y - (h - 200) / 2;
				boolean dark = mx >= 0 && my >= 0 && mx < 200 && my < 200 && m.get(mx, my);
				yuv[y * w + x] = (byte) (dark ? 0 : 255);
			}
		}
		return yuv;
	}

	/** Opens the address book RecommandActivity asked for, taps the rows, confirms and hands the result back. */
	private static AddressBookActivity pick(RecommandActivity rec, int... rows) {
		// Takes the intent RecommandActivity started for a result. The same intent is later handed
		// to receiveResult so the shadow can match it to its request code.
		ShadowActivity.IntentForResult asked = shadowOf(rec).getNextStartedActivityForResult();
		assertEquals(AddressBookActivity.class.getName(), asked.intent.getComponent().getClassName());
		AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, asked.intent).setup().get();
		ListView list = book.findViewById(R.id.mListView);
		for (int r : rows) {
			tap(list, r);
		}
		// Confirming must finish the address book and leave its result code and intent on its
		// shadow.
		book.findViewById(R.id.selectNumber).performClick();
		assertTrue(book.isFinishing());
		shadowOf(rec).receiveResult(asked.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
		return book;
	}

	private static String row(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.item_name)).getText().toString();
	}

	/**
	 * performItemClick needs the on-screen child, so only rows already laid out can be tapped.
	 * Idling the main looper runs whatever the click posted before the caller asserts.
	 */
	private static void tap(ListView list, int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Calls onKeyDown directly, so only the activity's own key handling runs, with no dispatch and
	 * no key-up.
	 */
	private static void back(Activity a) {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Null when no text has been sent since the last clear.
	 */
	private static ShadowSmsManager.TextSmsParams lastSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/**
	 * Pops the oldest intent the application started; each call consumes one, and null means none
	 * is left.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static HashSet<String> set(String... s) {
		return new HashSet<String>(Arrays.asList(s));
	}
}
