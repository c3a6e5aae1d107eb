package com.ms.engage.ui;

import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.ms.engage.Cache.KeyValue;

class AddressCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final EditAddressFragment f;
	final KeyValue kv;
	final SwitchCompat sc;
	AddressCheckedChangeListener(EditAddressFragment fragment, KeyValue keyValue, SwitchCompat switchCompat) {
		this.f = fragment;
		this.kv = keyValue;
		this.sc = switchCompat;
	}
	/**
	 * Any change marks the form dirty, but only switching on does more. Switching off leaves
	 * kv.value as it was.
	 */
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		f.isDirty = true;
		Log.e("EditAddressFragment", "onCheckedChanged : BEGIN::" + isChecked);

		if (isChecked){
			EditAddressFragment.onDefaultAddressChecked(f);
			kv.value = "1";
			// Setting an already checked switch to checked fires no second change event.
			sc.setChecked(true);
		}

	}
}
