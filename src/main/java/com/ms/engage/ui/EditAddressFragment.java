package com.ms.engage.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.R;
import com.ms.engage.databinding.AddressEditItemBinding;
import com.ms.engage.databinding.EditProfileFragmentBinding;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * Edits the addresses of the profile: one card (address_edit_item) per address with type, lines,
 * city, state and country pickers, zip and the default switch; cards can be added and removed.
 * getData gives one JSON object per address for the profile update.
 */
public class EditAddressFragment extends BaseEditProfileFragment {

    public static final String TAG = "EditAddressFragment";

    /** The address field being edited; addressKeyValue holds its entries (the same field). */
    public KeyValue addressData;
    public KeyValue addressKeyValue;
    /** The country picked last; the state picker lists its states. */
    public String countryKey = "";
    /** The private switch of the section. */
    public boolean isChecked;
    private EditProfileFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditProfileFragmentBinding.inflate(inflater, container, false);
        profileField = findProfileField(true, false, false);
        addressData = profileField;
        addressKeyValue = profileField;
        isChecked = profileField.isPrivate;
        binding.isPrivate.setChecked(isChecked);
        binding.isPrivate.setOnCheckedChangeListener(new MultiCheckChangeListener(this, 0));
        binding.infoLayout.setVisibility(TextUtils.isEmpty(profileField.infoText) ? View.GONE : View.VISIBLE);
        binding.infoIcon.setOnClickListener(new DispatchClickListener2(this, 1));
        showEntries(binding, this::addCard);
        return binding.getRoot();
    }

    private void addCard(ArrayList<KeyValue> entry, int index) {
        AddressEditItemBinding item = AddressEditItemBinding.inflate(getLayoutInflater(), binding.parent, false);
        CardView card = item.getRoot();
        card.setTag(index);
        item.name.setText(profileField.label + " " + (index + 1));
        item.remove.setOnClickListener(new MixedActionClickListener2(this, binding.parent, card, 0));
        for (TextInputLayout layout : new TextInputLayout[]{item.addrType, item.addrLine1, item.addrLine2, item.addrCity,
                item.addrState, item.addrCountry, item.addrZip})
            layout.setVisibility(View.GONE);
        item.switchBtn.setVisibility(View.GONE);
        for (KeyValue field : entry) {
            String key = field.key.toLowerCase(Locale.ENGLISH);
            if (key.contains("default")) {
                item.switchBtn.setVisibility(View.VISIBLE);
                item.switchBtn.setText(field.label);
                item.switchBtn.setChecked(isOn(field.value));
                item.switchBtn.setOnCheckedChangeListener(new AddressCheckedChangeListener(this, field, item.switchBtn));
                continue;
            }
            TextInputLayout layout = slotFor(item, key);
            if (layout == null) continue;
            layout.setVisibility(View.VISIBLE);
            bindInput(layout, field);
            if (layout == item.addrCountry) {
                countryKey = field.value == null ? "" : field.value;
                if (layout.getEditText() != null) layout.getEditText().setText(Utility.getCountryName(field.value));
                makePicker(layout, new CountrySelectClickListener(this, field, layout, card));
            } else if (layout == item.addrState) {
                if (layout.getEditText() != null) layout.getEditText().setText(Utility.getStateName(field.value, countryKey));
                layout.setTag(field.value);
                makePicker(layout, new StateSelectClickListener(this, field, layout));
            }
        }
        entryCards.put(card, entry);
        binding.parent.addView(card);
    }

    private static TextInputLayout slotFor(AddressEditItemBinding item, String key) {
        if (key.contains("type")) return item.addrType;
        if (key.contains("2")) return item.addrLine2;
        if (key.contains("line") || key.contains("street") || key.contains("address")) return item.addrLine1;
        if (key.contains("city")) return item.addrCity;
        if (key.contains("state")) return item.addrState;
        if (key.contains("country")) return item.addrCountry;
        if (key.contains("zip") || key.contains("postal")) return item.addrZip;
        return null;
    }

    /**
     * Only one address is the default: called before the newly checked switch stores "1", so the
     * switches whose field still says default are the old ones, and they go off.
     */
    public static void onDefaultAddressChecked(EditAddressFragment fragment) {
        for (Map.Entry<View, ArrayList<KeyValue>> card : fragment.entryCards.entrySet()) {
            SwitchCompat other = card.getKey().findViewById(R.id.switchBtn);
            for (KeyValue field : card.getValue()) {
                if (other == null || !field.key.toLowerCase(Locale.ENGLISH).contains("default") || !isOn(field.value)) continue;
                other.setOnCheckedChangeListener(null);
                other.setChecked(false);
                field.value = "0";
                other.setOnCheckedChangeListener(new AddressCheckedChangeListener(fragment, field, other));
            }
        }
    }

    private static boolean isOn(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /** A new country empties the card's state, which belonged to the old one. */
    public static void onCountryChanged(EditAddressFragment fragment, String newCountryKey, CardView addressCardView) {
        fragment.isDirty = true;
        fragment.countryKey = newCountryKey;
        TextInputLayout state = addressCardView.findViewById(R.id.addr_state);
        if (state != null && state.getEditText() != null) {
            state.getEditText().setText("");
            state.setTag("");
        }
    }

    /** The key of a state name among the country's "KEY:Name|KEY:Name" states, else the name itself. */
    public String getStateKey(String countryKey, String stateName) {
        String states = Utility.getStatesByCountryName(countryKey);
        if (!TextUtils.isEmpty(states)) {
            for (String state : states.split("\\|")) {
                String[] parts = state.split(":");
                if (parts.length > 1 && parts[1].equals(stateName)) return parts[0];
            }
        }
        return stateName;
    }

    /** One JSON object per address card, or null when a mandatory input is empty. */
    public ArrayList<String> getData() {
        profileField.isPrivate = isChecked;
        return readEntries();
    }

    /** The country input shows a name and the state input keeps its key in the tag. */
    @Override
    protected void afterRead(View card, ArrayList<KeyValue> entry) {
        for (Map.Entry<TextInputLayout, KeyValue> input : inputs.entrySet()) {
            if (!entry.contains(input.getValue())) continue;
            TextInputLayout layout = input.getKey();
            if (layout.getId() == R.id.addr_country)
                input.getValue().value = Utility.getCountryKey(input.getValue().value);
            else if (layout.getId() == R.id.addr_state && layout.getTag() instanceof String && !((String) layout.getTag()).isEmpty())
                input.getValue().value = (String) layout.getTag();
        }
    }
}
