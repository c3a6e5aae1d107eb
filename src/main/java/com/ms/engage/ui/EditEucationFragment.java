package com.ms.engage.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ms.engage.Cache.KeyValue;
import com.ms.engage.databinding.EditFieldBinding;
import com.ms.engage.databinding.EditProfileFragmentBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

/**
 * Edits the education of the profile: one card per school with an input (edit_field) for each of
 * its fields, year fields picked from the last hundred years and a check box for a yes/no field;
 * schools can be added. getData gives one JSON object per school for the profile update.
 */
public class EditEucationFragment extends BaseEditProfileFragment {

    public static final String TAG = "EditEucationFragment";

    /** The state of the yes/no field of the card last toggled. */
    public boolean checkboxChecked;
    private EditProfileFragmentBinding binding;
    private final HashMap<CheckBox, KeyValue> checkFields = new HashMap<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditProfileFragmentBinding.inflate(inflater, container, false);
        profileField = findProfileField(false, true, false);
        binding.isPrivate.setVisibility(View.GONE);
        binding.infoLayout.setVisibility(TextUtils.isEmpty(profileField.infoText) ? View.GONE : View.VISIBLE);
        binding.infoIcon.setOnClickListener(new DialogActionClickListener2(this, 0));
        showEntries(binding, (entry, index) -> addCard(entry));
        return binding.getRoot();
    }

    private void addCard(ArrayList<KeyValue> entry) {
        CardView card = new CardView(requireContext());
        LinearLayout fields = new LinearLayout(requireContext());
        fields.setOrientation(LinearLayout.VERTICAL);
        card.addView(fields);
        for (KeyValue field : entry) {
            String type = field.type == null ? "" : field.type.toLowerCase(Locale.ENGLISH);
            if (type.contains("check") || type.contains("bool")) {
                CheckBox checkBox = new CheckBox(requireContext());
                checkBox.setText(field.label);
                checkBox.setChecked("1".equals(field.value) || "true".equalsIgnoreCase(field.value));
                checkBox.setOnCheckedChangeListener(new CheckedChangeDispatcher2(this, 0));
                checkFields.put(checkBox, field);
                fields.addView(checkBox);
                continue;
            }
            EditFieldBinding row = EditFieldBinding.inflate(getLayoutInflater(), fields, false);
            row.isPrivate.setVisibility(View.GONE);
            row.infoLayout.setVisibility(View.GONE);
            row.changeEmailid.setVisibility(View.GONE);
            row.brandIcon.setVisibility(View.GONE);
            bindInput(row.editField, field);
            if (field.isShowYear || field.key.toLowerCase(Locale.ENGLISH).contains("year"))
                makePicker(row.editField, new EducationYearPickerClickListener(this, field, row.editField));
            fields.addView(row.getRoot());
        }
        entryCards.put(card, entry);
        binding.parent.addView(card);
    }

    /** This year and the 99 before it, newest first. */
    public String[] getLast100Year() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[100];
        for (int i = 0; i < years.length; i++) years[i] = String.valueOf(year - i);
        return years;
    }

    @Override
    protected void afterRead(View card, ArrayList<KeyValue> entry) {
        for (Map.Entry<CheckBox, KeyValue> check : checkFields.entrySet())
            if (entry.contains(check.getValue())) check.getValue().value = check.getKey().isChecked() ? "1" : "0";
    }

    /** One JSON object per school card, or null when a mandatory input is empty. */
    public ArrayList<String> getData() {
        return readEntries();
    }
}
