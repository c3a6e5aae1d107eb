package com.ms.engage.Cache;

import java.util.ArrayList;

/**
 * One postal address of a profile as its list of fields (address_type, address_line_1, city...).
 */
public class NewAddress {

	public ArrayList<KeyValue> addresslist;

	public NewAddress(ArrayList<KeyValue> addresslist) {
		this.addresslist = addresslist;
	}
}
