package com.ms.engage.model;

/**
 * An entry of a bottom-sheet menu: its title and the code the click handler acts on. An entry can
 * also show a switch in a given state.
 */
public class MAMenuItem {

	public String name;
	public int itemId;
	public boolean hasSwitch;
	public boolean isSwitchOn;

	public MAMenuItem setTittle(String title) {
		name = title;
		return this;
	}

	public MAMenuItem setCode(int code) {
		itemId = code;
		return this;
	}

	public int getCode() {
		return itemId;
	}

	/** Entries of the same code are the same entry, as a menu checks before adding one. */
	@Override
	public boolean equals(Object other) {
		return other instanceof MAMenuItem && ((MAMenuItem) other).itemId == itemId;
	}

	@Override
	public int hashCode() {
		return itemId;
	}

	/** Shows a switch on this entry, on or off. */
	public void showSwitch(boolean isOn) {
		hasSwitch = true;
		isSwitchOn = isOn;
	}
}
