package com.ms.engage.utils;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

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
		return add(Phone.CONTENT_ITEM_TYPE, Phone.TYPE, type, Phone.NUMBER, phone);
	}

	/** type is a ContactsContract.CommonDataKinds.Email TYPE_* value. */
	public AddContactIntentBuilder addEmail(String email, int type) {
		return add(Email.CONTENT_ITEM_TYPE, Email.TYPE, type, Email.ADDRESS, email);
	}

	/** type is a ContactsContract.CommonDataKinds.StructuredPostal TYPE_* value. */
	public AddContactIntentBuilder addFormattedAddress(String address, int type) {
		return add(StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.TYPE, type, StructuredPostal.FORMATTED_ADDRESS, address);
	}

	public AddContactIntentBuilder addPostalAddress(String street, String city, String region, String postcode, String country, int type) {
		return add(StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.TYPE, type, StructuredPostal.STREET, street,
				StructuredPostal.CITY, city, StructuredPostal.REGION, region, StructuredPostal.POSTCODE, postcode,
				StructuredPostal.COUNTRY, country);
	}

	/** Adds a data row of the mime type: its type column, then column and value pairs. */
	private AddContactIntentBuilder add(String mimeType, String typeColumn, int type, String... columnsAndValues) {
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.MIMETYPE, mimeType);
		for (int i = 0; i < columnsAndValues.length; i += 2)
			values.put(columnsAndValues[i], columnsAndValues[i + 1]);
		values.put(typeColumn, type);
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
