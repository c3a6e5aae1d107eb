package com.ms.engage.Cache;

/**
 * A saved custom status text. Two are equal when their texts are.
 */
public class CustomStatusModel {

	public String name;

	public CustomStatusModel(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CustomStatusModel && name != null && name.equals(((CustomStatusModel) o).name);
	}

	@Override
	public int hashCode() {
		return name != null ? name.hashCode() : 0;
	}

	@Override
	public String toString() {
		return name;
	}
}
