/*
 * A read-only product bean; getImage gives the path that ImageAdapter appends its size suffix to
 * before loading.
 */
package com.ny33333.wanhe.beans;

import java.io.Serializable;

/**
 * A row of wanhe_product; fields are named as the table's columns.
 */
public class Product implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name, describe, image;

	public String getName() {
		return name;
	}

	public String getDescribe() {
		return describe;
	}

	public String getImage() {
		return image;
	}
}
