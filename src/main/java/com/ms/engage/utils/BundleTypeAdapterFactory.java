/*
 * Gson is given a Bundle adapter through this factory. For each non-null entry, write emits a
 * two-element array holding a short type tag and then the value, calling itself for nested
 * bundles. read consumes the same tag first, then calls the matching typed put, so the two methods
 * must keep the same set of tags.
 */
package com.ms.engage.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lets Gson write and read a Bundle. Each entry is stored as {"key": ["type", value]} so values
 * come back with their type (int, long, double, float, boolean, string, string array, string list,
 * bundle). Other values are stored as their text.
 */
public class BundleTypeAdapterFactory implements TypeAdapterFactory {

	@SuppressWarnings("unchecked")
	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		// Returning null for any type that is not a Bundle lets Gson fall through to its other
		// adapters.
		if (!Bundle.class.isAssignableFrom(type.getRawType()))
			return null;
		return (TypeAdapter<T>) new BundleAdapter();
	}

	private static class BundleAdapter extends TypeAdapter<Bundle> {

		@Override
		public void write(JsonWriter out, Bundle bundle) throws IOException {
			if (bundle == null) {
				out.nullValue();
				return;
			}
			out.beginObject();
			for (String key : bundle.keySet()) {
				Object value = bundle.get(key);
				// Null values are skipped, so a key that held null is missing after a round trip.
				if (value == null)
					continue;
				out.name(key).beginArray();
				if (value instanceof Integer) {
					out.value("i").value((Integer) value);
				} else if (value instanceof Long) {
					out.value("l").value((Long) value);
				} else if (value instanceof Double) {
					out.value("d").value((Double) value);
				} else if (value instanceof Float) {
					out.value("f").value((Float) value);
				} else if (value instanceof Boolean) {
					out.value("b").value((Boolean) value);
				} else if (value instanceof Bundle) {
					out.value("bundle");
					// The recursive call writes the nested bundle as a JSON object, which becomes
					// the second element of the pair.
					write(out, (Bundle) value);
				} else if (value instanceof String[]) {
					out.value("sa").beginArray();
					for (String s : (String[]) value)
						out.value(s);
					out.endArray();
				} else if (value instanceof ArrayList) {
					out.value("sl").beginArray();
					for (Object o : (ArrayList<?>) value)
						out.value(o == null ? null : o.toString());
					out.endArray();
				} else {
					// Every other type is stored as its text under "s"; read's default branch
					// restores it as a String, so a Character 'x' returns as "x".
					out.value("s").value(value.toString());
				}
				out.endArray();
			}
			out.endObject();
		}

		@Override
		public Bundle read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			Bundle bundle = new Bundle();
			in.beginObject();
			while (in.hasNext()) {
				String key = in.nextName();
				in.beginArray();
				String kind = in.nextString();
				switch (kind) {
					case "i":
						bundle.putInt(key, in.nextInt());
						break;
					case "l":
						bundle.putLong(key, in.nextLong());
						break;
					case "d":
						bundle.putDouble(key, in.nextDouble());
						break;
					case "f":
						// A float was written as a JSON number, so it is read as a double and
						// narrowed.
						bundle.putFloat(key, (float) in.nextDouble());
						break;
					case "b":
						bundle.putBoolean(key, in.nextBoolean());
						break;
					case "bundle":
						bundle.putBundle(key, read(in));
						break;
					case "sa":
					case "sl":
						ArrayList<String> list = new ArrayList<>();
						in.beginArray();
						while (in.hasNext()) {
							// Null elements are kept as nulls, matching the nulls that write
							// emits.
							if (in.peek() == JsonToken.NULL) {
								in.nextNull();
								list.add(null);
							} else {
								list.add(in.nextString());
							}
						}
						in.endArray();
						if (kind.equals("sa"))
							bundle.putStringArray(key, list.toArray(new String[0]));
						else
							bundle.putStringArrayList(key, list);
						break;
					default:
						bundle.putString(key, in.nextString());
						break;
				}
				// This closes the tag and value pair; an array with extra elements makes endArray
				// throw.
				in.endArray();
			}
			in.endObject();
			return bundle;
		}
	}
}
