/*
 * Binds one address field's KeyValue and its switch to EditAddressFragment, so that toggling the
 * switch updates the stored value and the fragment's dirty flag.
 */
package com.ms.engage.ui;

import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.ms.engage.Cache.KeyValue;

class AddressCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final EditAddressFragment fragment;
	final KeyValue keyValue;
	final SwitchCompat switchCompat;
	AddressCheckedChangeListener(EditAddressFragment fragment, KeyValue keyValue, SwitchCompat switchCompat) {
		this.fragment = fragment;
		this.keyValue = keyValue;
		this.switchCompat = switchCompat;
	}
	/**
	 * Any change marks the form dirty. Switching on makes this the only default address and
	 * stores "1"; switching off stores "0".
	 */
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// This is set before the branch, so switching off also counts as an unsaved change.
		fragment.isDirty = true;
		Log.e("EditAddressFragment", "onCheckedChanged : BEGIN::" + isChecked);

		if (isChecked){
			EditAddressFragment.onDefaultAddressChecked(fragment);
			keyValue.value = "1";
			// Re-asserts the checked state after onDefaultAddressChecked runs; setChecked with an
			// unchanged state does not fire this listener again, so there is no loop.
			switchCompat.setChecked(true);
		} else {
			keyValue.value = "0";
		}

	}
}
