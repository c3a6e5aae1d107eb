/*
 * Shows a single-choice dialog of country names for the address form and writes the choice back to
 * the fragment. Names come from Utility.countryMap and are sorted alphabetically. Picking one sets
 * fragment.countryKey from Utility.getCountryKey and tells the fragment through onCountryChanged;
 * Clear empties the field and reports an empty key.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.R;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;

//Country Click
class CountrySelectClickListener implements View.OnClickListener {
	final EditAddressFragment fragment;
	final KeyValue keyValue;
	final TextInputLayout inputLayout;
	final CardView mAddressCardView;
	CountrySelectClickListener(EditAddressFragment fragment, KeyValue keyValue, TextInputLayout inputLayout, CardView addressCardView) {
		this.fragment = fragment;
		this.keyValue = keyValue;
		this.inputLayout = inputLayout;
		this.mAddressCardView = addressCardView;
	}
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.AppCompatAlertDialogStyle);
		builder.setTitle(keyValue.label);
		builder.setIcon(0);
		builder.setCancelable(true);
		// The map's values are listed, not its keys, so the key for a chosen name has to be looked
		// up again with Utility.getCountryKey.
		ArrayList<String> countryList = new ArrayList<String>(Utility.countryMap.values());
		Collections.sort(countryList);
		final String[] countryNames = countryList.toArray(new String[countryList.size()]);
		// Preselects the entry equal to the field's trimmed text. indexOf gives -1 when nothing
		// matches or the field is empty, and -1 leaves no item checked.
		int position = countryList.indexOf(inputLayout.getEditText().getText().toString().trim());
		builder.setPositiveButton(R.string.str_clear, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				inputLayout.getEditText().setText("");
				// Reports "" as the key, but fragment.countryKey itself is not cleared here.
				EditAddressFragment.onCountryChanged(fragment, "", mAddressCardView);
			}
		});

		builder.setSingleChoiceItems(countryNames, position, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				final String newCountry = countryNames[item];
				fragment.countryKey = Utility.getCountryKey(newCountry);
				// countryKey is set before onCountryChanged runs, so the fragment already sees the
				// new key during that call.
				EditAddressFragment.onCountryChanged(fragment, fragment.countryKey, mAddressCardView);
				DialogTextHelper.setTextAndDismiss(inputLayout, newCountry, dialog);
			}
		});
		AlertDialog alertDialog = builder.create();
		UiUtility.showThemeAlertDialog(alertDialog, fragment.requireContext(), keyValue.label);
	}
}
