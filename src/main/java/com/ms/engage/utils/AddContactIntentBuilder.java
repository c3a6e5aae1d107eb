package com.ms.engage.utils;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;

import java.util.ArrayList;

/** Builds the system "insert contact" screen's intent with a name, phones, emails and addresses. */
public class AddContactIntentBuilder {

	private final String name;
	private final ArrayList<ContentValues> data = new ArrayList<>();

	public AddContactIntentBuilder(String name) {
		this.name = name;
	}

	/** type is a ContactsContract.CommonDataKinds.Phone TYPE_* value. */
	public AddContactIntentBuilder addPhone(String phone, int type) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
		values.put(ContactsContract.CommonDataKinds.Phone.TYPE, type);
		data.add(values);
		return this;
	}

	/** type is a ContactsContract.CommonDataKinds.Email TYPE_* value. */
	public AddContactIntentBuilder addEmail(String email, int type) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.Email.ADDRESS, email);
		values.put(ContactsContract.CommonDataKinds.Email.TYPE, type);
		data.add(values);
		return this;
	}

	/** type is a ContactsContract.CommonDataKinds.StructuredPostal TYPE_* value. */
	public AddContactIntentBuilder addFormattedAddress(String address, int type) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, address);
		values.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, type);
		data.add(values);
		return this;
	}

	public AddContactIntentBuilder addPostalAddress(String street, String city, String region, String postcode, String country, int type) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET, street);
		values.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, city);
		values.put(ContactsContract.CommonDataKinds.StructuredPostal.REGION, region);
		values.put(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, postcode);
		values.put(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, country);
		values.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, type);
		data.add(values);
		return this;
	}

	public Intent build() {
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
		intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
		intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
		intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
		return intent;
	}
}
