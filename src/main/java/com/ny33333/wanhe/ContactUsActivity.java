/*
 * Fetches one contact record from the server through Model and shows it in a list via
 * ContactUsAdapter; tapping a row acts on the matching field of that record. onStart rebuilds the
 * layout and refetches the record each time the activity becomes visible, and the click listener
 * reads the contactus field it stored. Positions 0 and 1 dial the two phone numbers after a
 * confirmation dialog, 3 opens an email chooser and 4 opens the website; other positions do
 * nothing.
 */
package com.ny33333.wanhe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ny33333.wanhe.adapter.ContactUsAdapter;
import com.ny33333.wanhe.beans.Contactus;
import com.ny33333.wanhe.beans.PostData;
import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;
import com.ny33333.wanhe.model.Model;

import java.util.List;
import java.util.Map;

public class ContactUsActivity extends MyActivity {
	private ListView list;
	private Contactus contactus;

	@Override
	public void onStart() {
		super.onStart();
		// Building the screen in onStart rather than onCreate means the layout and the fetch are
		// both redone after returning from a call, mail app or browser.
		setContentView(R.layout.contactus_activity);
		
		ComponentFactory cf = new ComponentFactory(ContactUsActivity.this);

		TopMenuHeader topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(R.string.contact_us);
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.GONE);
		
		list = (ListView) findViewById(R.id.contactus_list);
		cf.setViewHeight(list);
		contactus = getContactUs();
		ContactUsAdapter adapter = new ContactUsAdapter(this, contactus);
		list.setAdapter(adapter);

		list.setOnItemClickListener(getOnItemClickListener());
	}

	public Contactus getContactUs() {
		// A new Model is created on each call and stored in the inherited mModel field; the
		// request sends m=Contactus and listRows=1.
		mModel = new Model(this, networkState);
		mModel.select(new PostData().add("m", "Contactus").add("listRows","1"));
		Contactus contactus = new Contactus();
		// Any exception while reading or mapping the result is swallowed, and an empty or null
		// list also leaves the default Contactus, so the caller always gets a non-null object.
		try {
			List<Map<String, Object>> data = mModel.getList();
			List<Object> list = Common.ListToBean(data, Contactus.class);
			if (list != null && list.size() > 0) {
				contactus = (Contactus) list.get(0);
			}
		} catch (Exception e) {
		}
		return contactus;
	}

	public AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			private String result = "";

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ContactUsActivity.this);
				switch (position) {
				case 0:
					// A null or blank number makes the tap do nothing; otherwise, once the user
					// confirms, ACTION_CALL dials straight away, which needs the CALL_PHONE
					// permission.
					if (contactus.getTelephone1() != null
							&& contactus.getTelephone1().trim().length() != 0) {
						builder.setTitle(R.string.tip);
						builder.setMessage(R.string.direct_call);
						builder.setPositiveButton(R.string.Confirm,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										Intent phoneIntent = new Intent(
												Intent.ACTION_CALL, Uri
														.parse("tel:"
																+ contactus
																		.getTelephone1()));
										startActivity(phoneIntent);
									}
								});
						builder.setNegativeButton(R.string.Cancel, null);
						builder.create().show();
					}
					break;
				case 1:
					if (contactus.getTelephone2() != null
							&& contactus.getTelephone2().trim().length() != 0) {
						builder.setTitle(R.string.tip);
						builder.setMessage(R.string.direct_call);
						builder.setPositiveButton(R.string.Confirm,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										Intent phoneIntent = new Intent(
												Intent.ACTION_CALL, Uri
														.parse("tel:"
																+ contactus
																		.getTelephone2()));
										startActivity(phoneIntent);
									}
								});
						builder.setNegativeButton(R.string.Cancel, null);
						builder.create().show();
					}
					break;
				
				// The message/rfc822 type limits the chooser to email apps, and the single address
				// is passed as a one-element recipient array as EXTRA_EMAIL expects.
				case 3:
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("message/rfc822");
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] { contactus.getEmail() });
					startActivity(Intent.createChooser(intent,
							getResources().getString(R.string.choice_email)));

					break;
				case 4:
					// A null website ignores the tap; if startActivity throws, for example when no
					// app can view the address, the exception is caught and a long toast is shown
					// instead.
					if (contactus.getWebsite() != null) {
						Uri uri = Uri.parse(contactus.getWebsite());
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(i);
						} catch (Exception e) {
							Toast.makeText(ContactUsActivity.this, "网址错误或者您的手机没有安装浏览器！",
									Toast.LENGTH_LONG).show();
						}
					}
					break;
				}
			}
		};
	}
}
