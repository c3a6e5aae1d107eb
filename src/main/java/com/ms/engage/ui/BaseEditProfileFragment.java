package com.ms.engage.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.ProfileData;
import com.ms.engage.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the profile section editors hosted by EditProfileScreen (address, education, experience):
 * finds the field being edited from the "subkey" argument, keeps its entries as they were so a
 * discarded edit can be undone, marks the form dirty on any change and builds the JSON members sent
 * in the profile update.
 */
public abstract class BaseEditProfileFragment extends Fragment {

    /** Set by any edit; EditProfileScreen asks before discarding a dirty form. */
    public boolean isDirty;
    /** The profile field edited here. */
    public KeyValue profileField;
    /** The fields sent along with the update: the edited field with its entries. */
    public ArrayList<KeyValue> updatedData = new ArrayList<>();
    private final ArrayList<ArrayList<KeyValue>> originalEntries = new ArrayList<>();
    /** The value each entry field had when the editor opened; saving writes typed text into them. */
    private final HashMap<KeyValue, String> originalValues = new HashMap<>();
    /** Each input shown and the field it edits. */
    protected final HashMap<TextInputLayout, KeyValue> inputs = new HashMap<>();
    /** Each entry card shown and the entry it edits. */
    protected final LinkedHashMap<View, ArrayList<KeyValue>> entryCards = new LinkedHashMap<>();

    protected EditProfileScreen getParentActivity() {
        return (EditProfileScreen) getActivity();
    }

    /**
     * The field named by the "subkey" argument, else the first field of the section that is of the
     * editor's kind, else the section's first field.
     */
    protected KeyValue findProfileField(boolean address, boolean education, boolean experience) {
        ProfileData data = getParentActivity().profileData;
        String subKey = getArguments() != null ? getArguments().getString("subkey") : null;
        KeyValue found = null;
        for (KeyValue field : data.other) {
            if (subKey != null && field.key.equalsIgnoreCase(subKey)) return remember(field);
            if (found == null && ((address && field.isAddress) || (education && field.isEducation) || (experience && field.isExperiance)))
                found = field;
        }
        if (found == null && !data.other.isEmpty()) found = data.other.get(0);
        if (found == null) {
            found = new KeyValue();
            found.key = data.key;
            found.label = data.label;
        }
        return remember(found);
    }

    private KeyValue remember(KeyValue field) {
        originalEntries.clear();
        originalValues.clear();
        for (ArrayList<KeyValue> entry : field.subFieldsList) {
            originalEntries.add(new ArrayList<>(entry));
            for (KeyValue subField : entry) originalValues.put(subField, subField.value);
        }
        updatedData.clear();
        updatedData.add(field);
        return field;
    }

    /** Puts back the entries removed or added, and the values typed, since the editor opened. */
    public void restoreData() {
        if (profileField == null) return;
        profileField.subFieldsList.clear();
        for (ArrayList<KeyValue> entry : originalEntries) profileField.subFieldsList.add(new ArrayList<>(entry));
        for (Map.Entry<KeyValue, String> original : originalValues.entrySet()) original.getKey().value = original.getValue();
        isDirty = false;
    }

    /**
     * Shows a card per entry of the field and lets the add button append a new, empty entry; the
     * editor's addCard builds a card for an entry and its index.
     */
    protected void showEntries(com.ms.engage.databinding.EditProfileFragmentBinding binding,
                               java.util.function.BiConsumer<ArrayList<KeyValue>, Integer> addCard) {
        binding.add.setOnClickListener(v -> {
            isDirty = true;
            ArrayList<KeyValue> entry = newEntry();
            profileField.subFieldsList.add(entry);
            addCard.accept(entry, profileField.subFieldsList.size() - 1);
        });
        for (int i = 0; i < profileField.subFieldsList.size(); i++) addCard.accept(profileField.subFieldsList.get(i), i);
    }

    /** A new entry made of empty copies of the field's template fields (subFields). */
    protected ArrayList<KeyValue> newEntry() {
        ArrayList<KeyValue> entry = new ArrayList<>();
        for (KeyValue template : profileField.subFields) {
            KeyValue field = MAColleaguesCache.copy(template);
            field.value = "";
            entry.add(field);
        }
        return entry;
    }

    /** Shows the field's label and value in the input and marks the form dirty on typing. */
    protected void bindInput(TextInputLayout layout, KeyValue field) {
        layout.setHint(field.mandatory ? field.label + " *" : field.label);
        inputs.put(layout, field);
        EditText editText = layout.getEditText();
        if (editText == null) return;
        editText.setText(field.value);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isDirty = true;
            }
        });
    }

    /** Makes the input a picker: it does not take typing and a tap runs the listener. */
    protected static void makePicker(TextInputLayout layout, View.OnClickListener listener) {
        EditText editText = layout.getEditText();
        if (editText == null) return;
        editText.setFocusable(false);
        editText.setOnClickListener(listener);
    }

    protected static String textOf(TextInputLayout layout) {
        EditText editText = layout.getEditText();
        return editText == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Copies the input's text into its field; a mandatory field left empty shows the error and
     * returns false.
     */
    protected boolean readInput(TextInputLayout layout, KeyValue field) {
        String text = textOf(layout);
        if (field.mandatory && text.isEmpty()) {
            layout.setError(getString(R.string.str_field_required));
            return false;
        }
        layout.setError(null);
        field.value = text;
        return true;
    }

    /**
     * Reads the inputs of every card still shown into its entry: one JSON object per entry, or null
     * when a mandatory input is empty.
     */
    protected ArrayList<String> readEntries() {
        ArrayList<String> data = new ArrayList<>();
        boolean valid = true;
        for (Map.Entry<View, ArrayList<KeyValue>> card : entryCards.entrySet()) {
            if (card.getKey().getParent() == null) continue;
            for (Map.Entry<TextInputLayout, KeyValue> input : inputs.entrySet()) {
                if (card.getValue().contains(input.getValue())) valid &= readInput(input.getKey(), input.getValue());
            }
            afterRead(card.getKey(), card.getValue());
            data.add(toJson(card.getValue()));
        }
        return valid ? data : null;
    }

    /** Lets an editor turn shown text into stored values (e.g. country name to code) before sending. */
    protected void afterRead(View card, ArrayList<KeyValue> entry) {
    }

    /** One entry as a JSON object: {"key":"value",...}. */
    protected static String toJson(ArrayList<KeyValue> entry) {
        StringBuilder builder = new StringBuilder("{");
        for (KeyValue field : entry) {
            if (builder.length() > 1) builder.append(',');
            builder.append(member(field.key, field.value));
        }
        return builder.append('}').toString();
    }

    protected static String member(String key, String value) {
        return JSONObject.quote(key) + ":" + JSONObject.quote(value == null ? "" : value);
    }
}
