package com.ms.engage.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.databinding.EditProfileFragmentBinding;
import com.ms.engage.databinding.ExperienceEditItemBinding;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Edits the work experience of the profile: one card (experience_edit_item) per job with employer,
 * position, start and end year and description; cards can be added and removed. getData gives one
 * JSON object per job for the profile update.
 */
public class EditExperienceFragment extends BaseEditProfileFragment {

    public static final String TAG = "EditExperienceFragment";

    /** The experience field whose entries are edited (the same as profileField). */
    public KeyValue experienceKeyValue;
    private EditProfileFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditProfileFragmentBinding.inflate(inflater, container, false);
        profileField = findProfileField(false, false, true);
        experienceKeyValue = profileField;
        binding.isPrivate.setVisibility(View.GONE);
        binding.infoLayout.setVisibility(TextUtils.isEmpty(profileField.infoText) ? View.GONE : View.VISIBLE);
        binding.infoIcon.setOnClickListener(new SettingsActionClickListener(this, 1));
        showEntries(binding, this::addCard);
        return binding.getRoot();
    }

    private void addCard(ArrayList<KeyValue> entry, int index) {
        ExperienceEditItemBinding item = ExperienceEditItemBinding.inflate(getLayoutInflater(), binding.parent, false);
        CardView card = item.getRoot();
        card.setTag(index);
        item.remove.setOnClickListener(new FieldRemoveClickListener(this, binding.parent, card, 0));
        for (TextInputLayout layout : new TextInputLayout[]{item.employer, item.position, item.startYear, item.endYear, item.compDesc})
            layout.setVisibility(View.GONE);
        for (KeyValue field : entry) {
            TextInputLayout layout = slotFor(item, field.key.toLowerCase(Locale.ENGLISH));
            if (layout == null) continue;
            layout.setVisibility(View.VISIBLE);
            bindInput(layout, field);
        }
        entryCards.put(card, entry);
        binding.parent.addView(card);
    }

    private static TextInputLayout slotFor(ExperienceEditItemBinding item, String key) {
        if (key.contains("start")) return item.startYear;
        if (key.contains("end")) return item.endYear;
        if (key.contains("desc")) return item.compDesc;
        if (key.contains("position") || key.contains("title") || key.contains("designation")) return item.position;
        if (key.contains("employer") || key.contains("company") || key.contains("organization")) return item.employer;
        return null;
    }

    /** One JSON object per job card, or null when a mandatory input is empty. */
    public ArrayList<String> getData() {
        return readEntries();
    }
}
