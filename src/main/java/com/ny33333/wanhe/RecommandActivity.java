/*
 * Lets the user send a fixed promotional text message to one or more comma-separated phone
 * numbers; the text is prefilled with the app name, a download label and Common.getApkUrl(). The
 * contacts button starts AddressBookActivity for a result, and onActivityResult copies the
 * returned phoneNumbers string into the number field. Submit splits the field and sends every part
 * of the divided message to each 11-character number through the default SmsManager. It then shows
 * a dialog with the total count and the failed count.
 */
package com.ny33333.wanhe;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ny33333.wanhe.common.Common;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;

import java.util.List;

public class RecommandActivity extends MyActivity{

	private EditText phoneNumber, message;
	private LinearLayout center;
	private Button contacts;
	private AlertDialog.Builder dialogBuilder = null;
	/**
	 * Obtained once in onCreate and reused for dividing and sending every message.
	 */
	SmsManager sManager;
	/**
	 * True only while the submit handler runs its send loop; a tap that sees it set just shows a
	 * toast.
	 */
	boolean sending = false;
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommand_activity);

		ComponentFactory cf = new ComponentFactory(this);
		TopMenuHeader topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(getResources().getString(R.string.recommend));
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.GONE);
		sManager = SmsManager.getDefault();
		
		center = (LinearLayout)findViewById(R.id.center);
		phoneNumber = (EditText)findViewById(R.id.content);
		message = (EditText)findViewById(R.id.message);
		message.setText(getResources().getString(R.string.app_name) + getResources().getString(R.string.download_address) + ": " + Common.getApkUrl());
			
		contacts = (Button)findViewById(R.id.contactus);
		contacts.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecommandActivity.this, AddressBookActivity.class);			
				startActivityForResult(intent,0);

			}			
		});

		Button submit = (Button)findViewById(R.id.submit);
		submit.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(sending){
						Toast.makeText(RecommandActivity.this, "sending..", Toast.LENGTH_LONG).show();
				}else{					
					boolean post = true;
					String phones = RecommandActivity.this.phoneNumber.getText().toString().trim();
					String [] phoneNumberArray = phones.split(",");
					// A blank field still splits into one empty string, because "".split(",")
					// returns a one-element array, so it is the length check on phones that routes
					// blank input to the phone_error dialog.
					if(phones.length() == 0 || phoneNumberArray == null || phoneNumberArray.length < 1){//如果为空，
						post = false;
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(RecommandActivity.this);
					//短信提交
					if(post){						
						sending = true;											
						int sucessCount = 0;
						// divideMessage cuts the text into parts that each fit one SMS, and every
						// number receives all of the parts in order.
						List<String> smsDivs = sManager.divideMessage(message.getText().toString().trim());
						for(int i = 0; i < phoneNumberArray.length; i++){
							// Only entries exactly 11 characters long after trimming are sent; the
							// others are skipped but still count toward the failed total below.
							if(phoneNumberArray[i].trim().length() == 0 || phoneNumberArray[i].trim().length() != 11){
								continue;
							}
							PendingIntent pi = PendingIntent.getActivity(RecommandActivity.this, 0,
								      new Intent(), 0);
							try{			
								for(String sms : smsDivs){
									sManager.sendTextMessage(phoneNumberArray[i].trim(), null, sms, pi, null);
								}
									Log.d("nimei", phoneNumberArray[i]);
									// A number counts as a success only if no part threw. If a
									// later part throws, the earlier parts have already gone out,
									// yet the number is counted as failed.
									sucessCount += 1;
								}catch(Exception e ){
									Log.d("nimei", "异常啊");
								}
							}
							// Failures are total entries minus successes. For example,
							// "12345678901, 123" gives 2 entries and 1 success, so the dialog
							// reports 2 in all and 1 failed.
							String successMessage = "共" + phoneNumberArray.length + "个, " + (phoneNumberArray.length - sucessCount) +"个失败。\n";
							builder.setTitle(R.string.success_title);
							builder.setMessage(successMessage);
							builder.setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {  
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();	               
								}  
							});
						}
					else{//异常情况
						builder.setMessage(getResources().getString(R.string.phone_error));
						builder.setNegativeButton("知道了", null);
					}
					builder.create().show();
					sending = false;
				}
			}
		});
	}

	//读取联系人回调
	public void onActivityResult(int requestCode,int resultCode,Intent intent){
		// A null intent, as when the picker returns without data, leaves the number field
		// unchanged.
		if(intent != null){
		// The request code 0 matches the one used to start AddressBookActivity. The result code
		// must also be 0, the value of RESULT_CANCELED, for the numbers to be taken.
		if(requestCode == 0 && resultCode == 0){
			Bundle data = intent.getExtras();
			if(data.getString("phoneNumbers") != null){
			phoneNumber.setText(data.getString("phoneNumbers"));
			}
			
		}
		}
	}
}
