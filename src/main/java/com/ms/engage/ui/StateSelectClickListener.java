/*
 * Shows a single-choice dialog of states for the address form's current country and writes the
 * choice back into the input field. The state list comes as one string from
 * Utility.getStatesByCountryName(f.countryKey) and is parsed into display names, then sorted. The
 * chosen name's key, from f.getStateKey, is stored as the field layout's tag.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.R;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class StateSelectClickListener implements View.OnClickListener {
	final EditAddressFragment f;
	final KeyValue kv;
	final TextInputLayout il;
	StateSelectClickListener(EditAddressFragment fragment, KeyValue keyValue, TextInputLayout inputLayout) {
		this.f = fragment;
		this.kv = keyValue;
		this.il = inputLayout;
	}
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(f.getContext(), R.style.AppCompatAlertDialogStyle);
		builder.setTitle(kv.label);
		builder.setIcon(0);
		builder.setCancelable(true);
		String temp = Utility.getStatesByCountryName(f.countryKey);
		String[] states = new String[0];
		// A null or empty result leaves zero states, so the dialog shows no items.
		if(!TextUtils.isEmpty(temp))
			states = temp.split("\\|");
		String[] stateList = new String[states.length];
		for (int j = 0; j < states.length; j++) {
			String state = states[j];
			// Each entry is split on colons and the second part is kept, so "01:Alpha|02:Beta"
			// gives Alpha and Beta; an entry with no colon becomes an empty string.
			if (!TextUtils.isEmpty(state) && state.contains(":")) {
				String[] sl = state.split(":");
				stateList[j] = sl[1];
			} else
				stateList[j] = "";
		}

		List<String> stringList = Arrays.asList(stateList);
		// Arrays.asList is backed by stateList, so sorting reorders that array in place, and empty
		// names sort first.
		Collections.sort(stringList);
		final String[] sl = stringList.toArray(new String[stringList.size()]);
		int position = stringList.indexOf(il.getEditText().getText().toString().trim());
		builder.setPositiveButton(R.string.str_clear, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				il.getEditText().setText("");
				il.setTag("");
			}
		});
		builder.setSingleChoiceItems(sl, position, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				String newState = sl[item];
				il.getEditText().setText(newState);
				// The tag, not the text, carries the state key; Clear resets it to "" along with
				// the text.
				il.setTag(f.getStateKey(f.countryKey, newState));
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		UiUtility.showThemeAlertDialog(alertDialog, f.requireContext(), kv.label);
	}
}
