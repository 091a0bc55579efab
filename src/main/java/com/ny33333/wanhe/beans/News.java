/*
 * A read-only news bean; create_time is kept as text, which Common.TimeStampDate can format as a
 * date.
 */
package com.ny33333.wanhe.beans;

import java.io.Serializable;

/**
 * A row of wanhe_news; fields are named as the table's columns.
 */
public class News implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title, create_time, image, content;

	public String getTitle() {
		return title;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getImage() {
		return image;
	}

	public String getContent() {
		return content;
	}
}
