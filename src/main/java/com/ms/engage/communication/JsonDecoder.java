package com.ms.engage.communication;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Turns a JSON reply into maps and lists: objects become HashMap, arrays ArrayList, numbers and
 * strings String, true/false Boolean and null null.
 */
public class JsonDecoder {

	private static JsonDecoder _instance;

	public static JsonDecoder getInstance() {
		if (_instance == null)
			_instance = new JsonDecoder();
		return _instance;
	}

	/**
	 * The whole reply as a map. A top-level array is put under "list"; text that is no JSON gives
	 * an IOException.
	 */
	public HashMap<String, Object> decode(String json) throws IOException {
		HashMap<String, Object> map = new HashMap<>();
		JsonReader reader = new JsonReader(new StringReader(json));
		try {
			if (reader.peek() == JsonToken.BEGIN_ARRAY)
				map.put("list", readJsonArray(reader));
			else
				readJsonObject(map, reader);
		} catch (IllegalStateException e) {
			throw new IOException(e);
		} finally {
			reader.close();
		}
		return map;
	}

	/** Reads the object the reader is at into map. */
	public void readJsonObject(HashMap<String, Object> map, JsonReader reader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			map.put(name, readValue(reader));
		}
		reader.endObject();
	}

	public ArrayList<Object> readJsonArray(JsonReader reader) throws IOException {
		ArrayList<Object> list = new ArrayList<>();
		reader.beginArray();
		while (reader.hasNext())
			list.add(readValue(reader));
		reader.endArray();
		return list;
	}

	private Object readValue(JsonReader reader) throws IOException {
		switch (reader.peek()) {
			case BEGIN_OBJECT:
				HashMap<String, Object> child = new HashMap<>();
				readJsonObject(child, reader);
				return child;
			case BEGIN_ARRAY:
				return readJsonArray(reader);
			case BOOLEAN:
				return reader.nextBoolean();
			case NULL:
				reader.nextNull();
				return null;
			default:
				return reader.nextString();
		}
	}
}
