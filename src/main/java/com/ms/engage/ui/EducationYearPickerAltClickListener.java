/*
 * Shows a cancelable single-choice year picker for an education field when the view is tapped. The
 * year already in the text layout is preselected. Picking a year writes it into the layout and
 * closes the dialog, while the positive button clears the field. The year list is fetched from the
 * fragment on every tap, and the themed dialog uses the field label as its title.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji2.text.flatbuffer.InputTextHelper;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.R;
import com.ms.engage.utils.UiUtility;

class EducationYearPickerAltClickListener implements View.OnClickListener {
	final EditEucationFragment fragment;
	final KeyValue keyValue;
	final TextInputLayout layout;

	EducationYearPickerAltClickListener(
			EditEucationFragment fragment, KeyValue keyValue,
			TextInputLayout textInputLayout) {
		super();
		this.fragment = fragment;
		this.keyValue = keyValue;
		this.layout = textInputLayout;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.AppCompatAlertDialogStyle);
		builder.setTitle(keyValue.label);
		builder.setIcon(0);
		builder.setCancelable(true);

		final String[] list = fragment.getLast100Year();  

		// -1 preselects no row, which is what stays when the field text matches no year, for
		// example an empty field.
		int defaultSelected = -1;

		for(int i=0;i<list.length;i++)  
		{  
		     // Compared ignoring case, and the first match wins. With a list {"2024","2023"} and
		     // the text "2023", index 1 is checked.
		     if(InputTextHelper.textOf(layout).equalsIgnoreCase(list[i]))  
		     {  
		        defaultSelected=i;  
		        break;  
		     }  
		}

		// The button labelled clear empties the field, and AlertDialog buttons close the dialog by
		// default.
		builder.setPositiveButton(R.string.str_clear,new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EducationYearPickerAltClickListener.this.layout.getEditText().setText("");
			}
		});
		builder.setSingleChoiceItems(list, defaultSelected,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						// list is final so the anonymous listener can index the same array the
						// dialog shows.
						DialogTextHelper.setTextAndDismiss(EducationYearPickerAltClickListener.this.layout, list[item], dialog);
					}
				});
		UiUtility.showThemeAlertDialog(builder.create(), fragment.requireContext(), keyValue.label);
	}
}
