package com.ms.engage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A company core value that can be tagged on a recognition. Parcelable so a selection can be
 * passed between screens.
 */
public class CoreValue implements Parcelable {

	public int id;
	public String name;

	public CoreValue(int id, String name) {
		this.id = id;
		this.name = name;
	}

	protected CoreValue(Parcel in) {
		id = in.readInt();
		name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CoreValue> CREATOR = new Creator<CoreValue>() {
		@Override
		public CoreValue createFromParcel(Parcel in) {
			return new CoreValue(in);
		}

		@Override
		public CoreValue[] newArray(int size) {
			return new CoreValue[size];
		}
	};
}
