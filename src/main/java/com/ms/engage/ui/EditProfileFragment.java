/*
 * Builds the general profile editor from the parent screen's profile fields. onCreateView picks
 * the fields to edit (all of them, or only the one matching the "subkey" argument), saves each
 * field's value and privacy flag, and adds one row per field through addField. Phone rows are kept
 * in phoneInputs, while section and skill rows are taken back out of the base class's inputs map.
 * getData then reads each field from the right place: its input, the phone parts, the parent
 * screen's section results or selectedSkills. restoreData puts back the saved values and clears
 * isDirty.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.R;
import com.ms.engage.databinding.EditFieldBinding;
import com.ms.engage.databinding.EditProfileFragmentBinding;
import com.ms.engage.databinding.PhoneFieldEditBinding;
import com.ms.engage.model.SkillModel;
import com.ms.engage.utils.UiUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The general profile editor of EditProfileScreen: an input per field of the profile entry (or only
 * the "subkey" field), with option pickers, a phone input, the skills picker and, for address,
 * education and experience fields, a row that opens their own editor (request 1515). getData gives
 * the "key":"value" members of the update.
 */
public class EditProfileFragment extends BaseEditProfileFragment {

    public static final String TAG = "EditProfileFragment";

    /** The fields edited here; sent with the update. */
    public ArrayList<KeyValue> mainData = new ArrayList<>();
    /**
     * Value of each field when the screen opened. The KeyValue objects are changed in place while
     * editing, so restoreData needs these to undo the edits.
     */
    private final HashMap<KeyValue, String> originalValues = new HashMap<>();
    private final HashMap<KeyValue, Boolean> originalPrivacy = new HashMap<>();
    /**
     * Phone fields are kept here because their value is split across a country-code input and a
     * number input. getData checks this map before any other way of reading a field.
     */
    private final HashMap<KeyValue, PhoneFieldEditBinding> phoneInputs = new HashMap<>();
    /**
     * Replaced by the "selectedSkills" argument when that argument is present. The skill names
     * fill the skills row, and their ids are what getData sends.
     */
    private ArrayList<SkillModel> selectedSkills = new ArrayList<>();
    private EditProfileFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditProfileFragmentBinding.inflate(inflater, container, false);
        binding.add.setVisibility(View.GONE);
        binding.infoLayout.setVisibility(View.GONE);
        binding.isPrivate.setVisibility(View.GONE);
        // With no arguments an empty Bundle is used, so the lookups below give null or false
        // instead of failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ArrayList<SkillModel> skills = args.getParcelableArrayList("selectedSkills");
        if (skills != null) selectedSkills = skills;
        // A true "fromSkill" argument marks the screen as changed from the start.
        isDirty = args.getBoolean("fromSkill");
        String subKey = args.getString("subkey");
        // Clearing first keeps fields from being added twice if the view is created again for the
        // same fragment.
        mainData.clear();
        for (KeyValue field : getParentActivity().profileData.other) {
            // With no subkey, every field is edited. Otherwise only the field whose key matches
            // ignoring case is kept, so subkey "phone" keeps key "Phone".
            if (subKey == null || field.key.equalsIgnoreCase(subKey)) mainData.add(field);
        }
        // Values and privacy are saved before addField, whose listeners change the same field
        // objects.
        for (KeyValue field : mainData) {
            originalValues.put(field, field.value);
            originalPrivacy.put(field, field.isPrivate);
            addField(field);
        }
        return binding.getRoot();
    }

    private void addField(KeyValue field) {
        String type = field.type == null ? "" : field.type.toLowerCase(Locale.ENGLISH);
        if (type.contains("phone")) {
            PhoneFieldEditBinding phone = PhoneFieldEditBinding.inflate(getLayoutInflater(), binding.parent, false);
            String value = field.value == null ? "" : field.value.trim();
            // The number is split only when it starts with "+" and has a space after the code.
            // "+91 98765" gives code "+91" and number "98765". "98765" and "+919876" stay whole in
            // the number input with an empty code.
            int space = value.startsWith("+") ? value.indexOf(' ') : -1;
            bindInput(phone.number, field);
            if (phone.number.getEditText() != null) phone.number.getEditText().setText(space > 0 ? value.substring(space + 1) : value);
            if (phone.countryCode.getEditText() != null) phone.countryCode.getEditText().setText(space > 0 ? value.substring(0, space) : "");
            bindPrivacy(phone.isPrivate, phone.infoLayout, phone.infoIcon, field);
            phoneInputs.put(field, phone);
            binding.parent.addView(phone.getRoot());
            return;
        }
        EditFieldBinding row = EditFieldBinding.inflate(getLayoutInflater(), binding.parent, false);
        row.brandIcon.setVisibility(View.GONE);
        row.changeEmailid.setVisibility(View.GONE);
        bindPrivacy(row.isPrivate, row.infoLayout, row.infoIcon, field);
        bindInput(row.editField, field);
        // Address, education and experience fields are not typed in. The row shows how many
        // entries the field has and opens that section's editor. It is taken out of inputs because
        // its text is a count, not the field's value.
        if (field.isAddress || field.isEducation || field.isExperiance) {
            inputs.remove(row.editField);
            // A field with three sub entries shows "3".
            setEntryCount(row.editField, field);
            makePicker(row.editField, new MultiActionClickListener2(this, field, 2));
        } else if (type.contains("skill")) {
            inputs.remove(row.editField);
            // The skills row shows the chosen skill names joined by ", " and opens the skills
            // picker with the field's label.
            setSkillsText(row.editField);
            makePicker(row.editField, v -> getParentActivity().showSkillsFragment(field.label, field.label));
        } else if (!TextUtils.isEmpty(field.options)) {
            makePicker(row.editField, new SwitchClickListener(this, field, 0));
        }
        // The field key is the tag that onKeyValueClick looks up with findViewWithTag.
        row.editField.setTag(field.key);
        binding.parent.addView(row.getRoot());
    }

    private void bindPrivacy(androidx.appcompat.widget.SwitchCompat privacy, View infoLayout, View infoIcon, KeyValue field) {
        privacy.setChecked(field.isPrivate);
        // A privacy change goes straight into the field and marks the screen dirty. restoreData
        // undoes it from originalPrivacy.
        privacy.setOnCheckedChangeListener((button, checked) -> {
            isDirty = true;
            field.isPrivate = checked;
        });
        // The info row appears only for fields with info text, and its icon shows that text in a
        // dialog.
        infoLayout.setVisibility(TextUtils.isEmpty(field.infoText) ? View.GONE : View.VISIBLE);
        infoIcon.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.customMaterialDialogNoTiitle);
            builder.setMessage(field.infoText);
            builder.setPositiveButton(getString(R.string.ok), DialogButtonClickListener3.DISMISS);
            UiUtility.showThemeAlertDialog(builder.create(), requireContext(), null);
        });
    }

    private void setEntryCount(TextInputLayout layout, KeyValue field) {
        if (layout.getEditText() != null) layout.getEditText().setText(String.valueOf(field.subFieldsList.size()));
    }

    private void setSkillsText(TextInputLayout layout) {
        ArrayList<String> names = new ArrayList<>();
        for (SkillModel skill : selectedSkills) names.add(skill.name);
        if (layout.getEditText() != null) layout.getEditText().setText(TextUtils.join(", ", names));
    }

    /** A field with options: pick one of them (comma separated) into its input. */
    public static void onKeyValueClick(EditProfileFragment fragment, KeyValue keyValue, View view) {
        // The input is found by the key tag set in addField. If it is missing, or has no text box,
        // nothing is shown.
        TextInputLayout layout = fragment.binding.parent.findViewWithTag(keyValue.key);
        if (layout == null || layout.getEditText() == null) return;
        // Options are split on commas and trimmed, so "Male, Female" gives "Male" and "Female".
        // The option equal to the current text, ignoring case, is preselected; with no match the
        // index stays -1 and nothing is checked.
        final String[] options = keyValue.options.split(",");
        String current = layout.getEditText().getText().toString().trim();
        int selected = -1;
        for (int i = 0; i < options.length; i++) {
            options[i] = options[i].trim();
            if (options[i].equalsIgnoreCase(current)) selected = i;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(keyValue.label);
        builder.setNegativeButton(android.R.string.cancel, DismissClickListener2.INSTANCE);
        // Picking an option marks the screen dirty and writes it into the input. The field's value
        // is taken from that input when getData runs readInput.
        builder.setSingleChoiceItems(options, selected, (dialog, which) -> {
            fragment.isDirty = true;
            DialogTextHelper.setTextAndDismiss(layout, options[which], dialog);
        });
        UiUtility.showThemeAlertDialog(builder.create(), fragment.requireContext(), keyValue.label);
    }

    /** A section editor (1515) came back with its entries; they are sent with this update. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1515 answered with result code 200 counts as a change. The entries
        // themselves are read from the parent screen's result strings in getData.
        if (requestCode == 1515 && resultCode == 200) isDirty = true;
    }

    @Override
    public void restoreData() {
        for (KeyValue field : mainData) {
            field.value = originalValues.get(field);
            // A field with no saved privacy flag gets false.
            field.isPrivate = Boolean.TRUE.equals(originalPrivacy.get(field));
        }
        isDirty = false;
    }

    /** The "key":"value" members of the update, or null when a mandatory input is empty. */
    public ArrayList<String> getData() {
        // valid is and-ed over all inputs, so one failing read makes the whole result null. The
        // loop still reads every remaining input.
        ArrayList<String> data = new ArrayList<>();
        EditProfileScreen screen = getParentActivity();
        boolean valid = true;
        for (KeyValue field : mainData) {
            PhoneFieldEditBinding phone = phoneInputs.get(field);
            TextInputLayout input = findInput(field);
            if (phone != null) {
                valid &= readInput(phone.number, field);
                String code = textOf(phone.countryCode);
                // The country code is prefixed only when both parts are non-empty. "+91" and
                // "98765" give "+91 98765", the same form addField splits apart.
                if (!code.isEmpty() && !field.value.isEmpty()) field.value = code + " " + field.value;
                data.add(member(field.key, field.value));
            } else if (field.isEducation || field.isExperiance || field.isAddress) {
                // Each section field takes the result string its own editor left on the parent
                // screen.
                String entries = field.isEducation ? screen.resultDataEducation
                        : field.isExperiance ? screen.resultDataExperiance : screen.resultDatAddress;
                // A section with no result on the parent screen is left out of the update.
                // Otherwise its result is wrapped in brackets as the member's array, e.g.
                // "education":[...].
                if (entries != null) data.add(org.json.JSONObject.quote(field.key) + ":[" + entries + "]");
            } else if (field.type != null && field.type.toLowerCase(Locale.ENGLISH).contains("skill")) {
                ArrayList<String> ids = new ArrayList<>();
                // Skills are sent as their ids joined by commas, e.g. "12,45". With no skills
                // chosen, the value is empty.
                for (SkillModel skill : selectedSkills) ids.add(skill.id);
                data.add(member(field.key, TextUtils.join(",", ids)));
            } else if (input != null) {
                valid &= readInput(input, field);
                data.add(member(field.key, field.value));
            }
        }
        return valid ? data : null;
    }

    private TextInputLayout findInput(KeyValue field) {
        // Fields are matched by identity, since inputs maps each layout to the same KeyValue
        // object held in mainData. The scan is linear over inputs.
        for (java.util.Map.Entry<TextInputLayout, KeyValue> input : inputs.entrySet())
            if (input.getValue() == field) return input.getKey();
        return null;
    }
}
