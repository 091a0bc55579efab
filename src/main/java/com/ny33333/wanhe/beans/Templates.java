/*
 * Reads the news list template ID from SharedPreferences.
 */
package com.ny33333.wanhe.beans;

import android.content.SharedPreferences;

public class Templates {
	SharedPreferences sp;

	private final String newsListTemplateIDKey = "news_list_template_id";
	private int newsListTemplateIDValue = 0;

	public Templates(SharedPreferences sp) {
		this.sp = sp;
	}

	public int getNewsListTemplateIDValue() {
		// Falls back to 0 when no value has been stored under this key.
		return sp.getInt(newsListTemplateIDKey, newsListTemplateIDValue);
	}

	public void setNewsListTemplateIDValue(int newsListTemplateIDValue) {
	}

}
