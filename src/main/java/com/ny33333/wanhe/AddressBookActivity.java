/*
 * Lets the user pick phone contacts from the device and returns their numbers to the calling
 * activity. onCreate queries the contacts provider for phone rows and binds them to a list through
 * MySimpleCursorAdapter, which also receives phoneMap. Tapping a row toggles its checkbox and adds
 * or removes that name-to-number pair in phoneMap. The select button then joins the stored numbers
 * into one comma-separated string and finishes with it as a result extra.
 */
package com.ny33333.wanhe;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ny33333.wanhe.adapter.MySimpleCursorAdapter;
import com.ny33333.wanhe.decorator.ComponentFactory;
import com.ny33333.wanhe.decorator.TopMenuHeader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AddressBookActivity extends MyActivity {

	StringBuilder phoneNumbers;
	ListView mListView;
    ListAdapter mAdapter;
	Button selectNumber;
    Map<String,String> phoneMap = new HashMap<String, String>();
    Cursor cursor;
    Handler handler;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_book_activity);
		ComponentFactory cf = new ComponentFactory(AddressBookActivity.this);

		TopMenuHeader topMenu = cf.getTopMenuHeader();
		topMenu.topMenuTitle.setText(getResources().getString(R.string.selectLinkMan));
		topMenu.topMenuLeft.setVisibility(View.GONE);
		topMenu.topMenuRight.setVisibility(View.VISIBLE);
		topMenu.topMenuRight.setText(R.string.back);
		topMenu.topMenuRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { finish(); }
		});
		mListView = (ListView) findViewById(R.id.mListView);

		ContentResolver cr = getContentResolver();
		// Selects only phone rows whose display_name and data1 (the number column for phone rows)
		// are both non-null and non-empty, so every list row has a name and a number.
		cursor = cr.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
				"((display_name NOTNULL) AND (display_name != '' ) AND (data1 NOTNULL) AND (data1 != ''))",
				null, null);

		// The activity takes over the cursor's lifecycle, so the cursor is closed when the
		// activity is destroyed rather than here.
		startManagingCursor(cursor);
        
		mAdapter = new MySimpleCursorAdapter(
				this, 
				R.layout.address_book_adapter_1, 						
				cursor,
				new String[] { "display_name", "data1" },
				new int[] { R.id.text1 , R.id.number }, 
				phoneMap);
		phoneNumbers = new StringBuilder();
		mListView.setAdapter(mAdapter); 						// Bind to our new adapter.

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
				TextView number = (TextView) view.findViewById(R.id.number);
				CheckBox name = (CheckBox) view.findViewById(R.id.text1);
				if (!name.isChecked()){
					if (!name.getText().toString().trim().equals("") && !number.getText().toString().trim().equals("")){
						// Keys are trimmed names, so two contacts with the same name share one
						// entry and the later tap overwrites the earlier number.
						phoneMap.put(name.getText().toString().trim(), number.getText().toString().trim());
					}
					name.setChecked(true);
				}else{
					phoneMap.remove(name.getText().toString().trim());
					name.setChecked(false);
				}
			}
		});
		
		selectNumber = (Button) findViewById(R.id.selectNumber);
		selectNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Collection<String> c=phoneMap.values();
				Iterator it=c.iterator(); 
				while(it.hasNext()){
					String tmp = it.next().toString().trim(); 
					// Only numbers of at least 11 characters are kept. Longer ones keep their last
					// 11, so "0012345678901" becomes "12345678901"; shorter ones are skipped, but
					// the separator is still decided by whether more values follow.
					if (tmp.length() == 11){
						phoneNumbers.append(tmp);
					}
					if (tmp.length() > 11){
						phoneNumbers.append(tmp.substring(tmp.length() - 11));
					}
					if (it.hasNext()){
						phoneNumbers.append(",");
					}
				} 
				Intent intent = getIntent();
				Bundle data = new Bundle();
				data.putString("phoneNumbers", phoneNumbers.toString());
				intent.putExtras(data);
				// Result code 0 is the platform's RESULT_CANCELED value, so callers read the
				// phoneNumbers extra instead of testing for RESULT_OK.
				setResult(0, intent);
				finish();
			}
		});
	}
	
	class DataThread implements Runnable {  
        @Override  
        public void run() {  
        }  
	}
}
