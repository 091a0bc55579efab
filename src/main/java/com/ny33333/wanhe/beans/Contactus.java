/*
 * A read-only bean of contact details; with no setters, its String fields are set by reflection,
 * e.g. by Common.ListToBean matching map keys to field names.
 */
package com.ny33333.wanhe.beans;

import java.io.Serializable;

/**
 * A row of wanhe_contactus; fields are named as the table's columns.
 */
public class Contactus implements Serializable {
	private static final long serialVersionUID = 1L;
	private String telephone1, telephone2, address, email, website;

	public String getTelephone1() {
		return telephone1;
	}

	public String getTelephone2() {
		return telephone2;
	}

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public String getWebsite() {
		return website;
	}
}
