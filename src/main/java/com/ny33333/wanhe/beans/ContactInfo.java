package com.ny33333.wanhe.beans;

/**
 * A contact of the phone's address book.
 */
public class ContactInfo {
}
