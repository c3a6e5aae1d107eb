package com.ms.engage.Cache;

import java.util.ArrayList;

/**
 * One profile field: its key, shown label and value. Lists, sections (education, experience,
 * addresses) and attachments keep their parts in the list fields.
 */
public class KeyValue {

	public String key;
	public String label;
	public String value;
	public String type;
	public String options;
	public String man_id;
	/** Help text shown from the field's info icon. */
	public String infoText;
	public boolean isPrivate;
	public boolean mandatory;
	public boolean isShowYear;
	public boolean isValueList;
	public boolean isAddress;
	public boolean isEducation;
	public boolean isExperiance;
	public ArrayList<KeyValue> valueList = new ArrayList<>();
	public ArrayList<KeyValue> subFields = new ArrayList<>();
	/** One list of fields per entry of an address, education or experience section. */
	public ArrayList<ArrayList<KeyValue>> subFieldsList = new ArrayList<>();
	public ArrayList<Attachment> attachments = new ArrayList<>();
}
