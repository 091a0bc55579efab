/*
 * A read-only ad bean; with no setters, its String fields can only be filled by reflection, as
 * Common.ListToBean does.
 */
package com.ny33333.wanhe.beans;

import java.io.Serializable;

/**
 * A row of wanhe_ad; fields are named as the table's columns.
 */
public class Ad implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title, image, link;

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}
}
