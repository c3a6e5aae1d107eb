package com.ms.engage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A skill on a user's profile. Parcelable so the selected skills can be passed to the editor.
 */
public class SkillModel implements Parcelable {

	public String id;
	public String name;

	public SkillModel(String id, String name) {
		this.id = id;
		this.name = name;
	}

	protected SkillModel(Parcel in) {
		id = in.readString();
		name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<SkillModel> CREATOR = new Creator<SkillModel>() {
		@Override
		public SkillModel createFromParcel(Parcel in) {
			return new SkillModel(in);
		}

		@Override
		public SkillModel[] newArray(int size) {
			return new SkillModel[size];
		}
	};
}
