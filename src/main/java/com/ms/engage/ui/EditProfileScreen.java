/*
 * Lets the current user edit one entry of their full profile. The "key" extra picks a ProfileData
 * from Engage.myUser.fullProfile, and an optional "subkey" picks one of its fields. One of four
 * edit fragments then goes into the container: education, experience, address, or the general
 * EditProfileFragment. The toolbar save action reads the visible fragment's data, then either
 * returns it to the calling activity with result code 200 or sends a profile update request. The
 * update request shows a progress dialog that cacheModified later dismisses. showEditFragment and
 * submitProfileUpdate test the same flags in the same order, so a fragment is always saved by the
 * branch that created it. A skills picker can stand in for the general fragment, sharing
 * selectedSkills with it. Back asks before throwing away unsaved edits.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ms.engage.R;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.Cache.ProfileData;
import com.ms.engage.Engage;
import com.ms.engage.model.SkillModel;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class EditProfileScreen extends EngageBaseActivity {
    /**
     * Points at the latest instance and is reset in onStart and onMAMCreate. Most calls here pass
     * _instance.get() as context and listener, so it must be set before setupHeaderBar runs.
     */
    public static WeakReference<EditProfileScreen> _instance;
    protected MAToolBar headerBar;
    public ProfileData profileData;
    /**
     * The entry of profileData.other whose key matches the "subkey" extra, ignoring case. It stays
     * null when no sub-key was given or none matched.
     */
    public KeyValue subField;
    String subKey;
    /**
     * True when a non-empty "subkey" extra arrived, but forced false whenever an "isFromSection"
     * extra is present. In this mode save hands the data back through setResult instead of sending
     * a request.
     */
    boolean hasSubKey;
    /**
     * The same tag goes to ProgressDialogHandler.show and dismiss, so both act on one dialog.
     */
    final String progressTag = "3";
    boolean mandatory;
    /**
     * Filled in onMAMActivityResult from a child screen's "data" extra, chosen by its "whom"
     * value.
     */
    public String resultDataEducation;
    public String resultDataExperiance;
    public String resultDatAddress;
    /**
     * Passed through fragment arguments to both EditProfileFragment and SelectSkillsFragment. On a
     * skills save it is refilled from the skills adapter's temporary list.
     */
    public ArrayList<SkillModel> selectedSkills = new ArrayList<>();
    /**
     * True while SelectSkillsFragment fills the container. Save then returns to
     * EditProfileFragment instead of sending a request.
     */
    boolean isSkillsMode = false;
    AppCompatDialog discardDialog;
    /**
     * Taken from the extra, then kept only when the section holds exactly its own field. In this
     * mode collected data is wrapped as a keyed array, and the section's whole other list is sent.
     */
    boolean isFromSection;

    @Override
    protected void onStart() {
        super.onStart();
        _instance = new WeakReference<>(this);
    }

    /**
     * Uses commitNow so the skills fragment is attached at once; later
     * findFragmentByTag("SelectSkillsFragment") lookups rely on this. The header shows subTitle.
     */
    public void showSkillsFragment(String title, String subTitle) {
        isSkillsMode = true;
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectedSkills", selectedSkills);
        Fragment fragment = new SelectSkillsFragment();
        headerBar.setActivityName(subTitle, _instance.get(), true);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "SelectSkillsFragment").commitNow();
    }

    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        _instance = new WeakReference<>(this);

        // Bottom navigation on wraps the layout in the menu drawer; otherwise it becomes the plain
        // content view.
        if (BaseActivity.isBottomNavigationOn)
            setMenuDrawer(R.layout.edit_profile);
        else
            setContentView(R.layout.edit_profile);

        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            String key = intent.getString("key");
            subKey = intent.getString("subkey");
            mandatory = intent.getBoolean("mandatory");
            hasSubKey = subKey != null && !subKey.isEmpty();
            // The mere presence of this extra cancels sub-key mode, even if a subkey was also
            // sent.
            if (intent.containsKey("isFromSection")) {
                isFromSection = intent.getBoolean("isFromSection");
                hasSubKey = false;
            }
            // A linear scan where the first entry whose key equals key exactly wins; a missing key
            // leaves profileData null.
            if (key != null && !key.isEmpty()) {
                for (ProfileData data : Engage.myUser.fullProfile) {
                    if (data.key.equals(key)) {
                        profileData = data;
                        break;
                    }
                }
            } else {
                // isActivityPerformed is set before every finish in this class.
                isActivityPerformed = true;
                finish();
            }
        }
        // Also covers no extras at all and a key with no matching entry.
        if (profileData == null) {
            isActivityPerformed = true;
            finish();
        } else {
            if (hasSubKey) {
                for (KeyValue field : profileData.other) {
                    if (field.key.equalsIgnoreCase(subKey)) {
                        subField = field;
                        break;
                    }
                }
            } else if (isFromSection) {
                // A section edit only applies when the section holds exactly its own field
                if (profileData.other.size() == 1)
                    isFromSection = profileData.key.equalsIgnoreCase(profileData.other.get(0).key);
                else
                    isFromSection = false;
            }
            // Uses the sub-field's label when one matched, else the entry's label. A subkey with
            // no match falls back to the entry label.
            setupHeaderBar(subField != null ? subField.label : profileData.label);
            showEditFragment();

        }


    }

    /**
     * The first matching test wins: education, then experience, then addresses, else general. For
     * example, key "education" with isFromSection true gives EditEucationFragment with subkey
     * "education" and isFromSection true.
     */
    private void showEditFragment() {
        Bundle bundle = new Bundle();
        if (hasSubKey) {
            bundle.putString("subkey", subKey);
            bundle.putBoolean("mandatory", mandatory);
        }
        // This never overwrites sub-key arguments: isFromSection can only be true when its extra
        // was present, and that extra already forced hasSubKey false.
        if (isFromSection) {
            bundle.putString("subkey", profileData.key);
            bundle.putBoolean("isFromSection", true);
        }
        Fragment fragment;
        if ((profileData.key.equalsIgnoreCase("education") && isFromSection) || profileData.isEducation || (subField != null && subField.isEducation)) {
            fragment = new EditEucationFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, EditEucationFragment.TAG).commitNow();

        } else if ((profileData.key.equalsIgnoreCase("experience") && isFromSection) || profileData.isExperience || (subField != null && subField.isExperiance)) {
            fragment = new EditExperienceFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, EditExperienceFragment.TAG).commitNow();

        } else if ((profileData.key.equalsIgnoreCase("addresses") && isFromSection) || profileData.isAddress || (subField != null && subField.isAddress)) {
            fragment = new EditAddressFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, EditAddressFragment.TAG).commitNow();
        } else {
            fragment = new EditProfileFragment();
            // Only the general fragment receives the selected skills.
            bundle.putParcelableArrayList("selectedSkills", selectedSkills);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, EditProfileFragment.TAG).commitNow();
        }
    }

    /**
     * In sub-key mode the button is labelled with R.string.ok; otherwise it is labelled with the
     * save text. Both use R.string.save_txt as the action.
     */
    private void setupHeaderBar(final String title) {
        final Toolbar mActionBar = findViewById(R.id.headerBar);
        headerBar = new MAToolBar(_instance.get(), mActionBar);
        headerBar.setActivityName(title, _instance.get(), true);
        if (hasSubKey)
            headerBar.setTextButtonAction(R.string.save_txt, getString(R.string.ok), _instance.get());
        else
            headerBar.setLastActionTextBtn(R.string.save_txt, getString(R.string.save_txt), _instance.get());
    }

    /**
     * Runs the base handling first and acts only when the base left the response unhandled.
     * Request type 438 shows the non-empty error reason as a toast on failure and finishes on
     * success. Request type 83 posts message what 2 with arg1 83, and arg2 4 on error or 3 on
     * success.
     */
    @Override
    public MResponse cacheModified(MTransaction clientTransaction) {
        HashMap<String, Object> payload = clientTransaction.mResponse.response;
        MResponse result = super.cacheModified(clientTransaction);
        int requestType = clientTransaction.requestType;
        if (!result.isHandled) {
            if (result.isError) {
                String reason = result.errorString;
                if (requestType == 438) {
                    if (!TextUtils.isEmpty(reason)) {
                        MAToast.makeText(this, reason, Toast.LENGTH_SHORT);
                    }
                } else if (requestType == 83) {
                    mHandler.sendMessage(mHandler.obtainMessage(2, requestType, 4));
                }

            } else {
                if (requestType == 438) {
                    isActivityPerformed = true;
                    finish();
                } else if (requestType == 83) {
                    mHandler.sendMessage(mHandler.obtainMessage(2, requestType, 3));
                }
            }
        }

        // Runs for every response, whether handled or not, and closes the dialog opened in
        // submitProfileUpdate.
        ProgressDialogHandler.dismiss(_instance.get(), progressTag);

        return result;
    }


    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        // 200 is the result code the sub-key save branches in this class set. The "whom" extra
        // then names which result field receives "data".
        if (200 == resultCode) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String whom = null;
                if (bundle.containsKey("whom"))
                    whom = bundle.getString("whom");

                if (whom != null && whom.equalsIgnoreCase("education") && bundle.containsKey("data")) {
                    resultDataEducation = bundle.getString("data");
                } else if (whom != null && whom.equalsIgnoreCase("experience") && bundle.containsKey("data")) {
                    resultDataExperiance = bundle.getString("data");
                } else if (whom != null && whom.equalsIgnoreCase("addresses") && bundle.containsKey("data")) {
                    resultDatAddress = bundle.getString("data");
                }

                // Forwards the result to the general fragment when present. Marking it dirty makes
                // back ask before discarding the returned data.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(EditProfileFragment.TAG);
                if (fragment != null && fragment instanceof EditProfileFragment) {
                    final EditProfileFragment fr = (EditProfileFragment) fragment;
                    fr.onActivityResult(requestCode, resultCode, data);
                    fr.isDirty = true;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The toolbar action button triggers save; every other view goes to the base handler.
        if (v.getId() == R.id.action_btn) {
            submitProfileUpdate();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Hides the keyboard first. Without network it returns without sending anything or showing
     * progress. Each branch also returns early, with no progress dialog, when its fragment is
     * missing or hidden or getData returns null.
     */
    private void submitProfileUpdate() {
        Utility.hideKeyboard(_instance.get());

        if (!Utility.isNetworkAvailable(_instance.get())) {
            return;
        }
        if ((profileData.key.equalsIgnoreCase("education") && isFromSection)
                || profileData.isEducation
                || (subField != null && subField.isEducation)) {

            Fragment fragment = getSupportFragmentManager().findFragmentByTag(EditEucationFragment.TAG);
            if (fragment == null || !fragment.isVisible()) return;
            EditEucationFragment fr = (EditEucationFragment) fragment;
            ArrayList<String> succ = fr.getData();
            if (succ == null) return;
            // Fragment items are joined with commas into one string.
            String data = TextUtils.join(",", succ);
            // Sub-key mode answers the caller with result code 200, "data" and "whom" =
            // subField.key. The caller's onMAMActivityResult reads exactly these extras.
            if (hasSubKey) {
                Intent intent = new Intent();
                intent.putExtra("data", data);
                intent.putExtra("whom", subField.key);
                setResult(200, intent);
                isActivityPerformed = true;
                finish();
                return;
            } else {
                // For example, key "education" and items A and B turn "A,B" into
                // "education":[A,B], with the key in double quotes.
                if (isFromSection)
                    data = "\"" + profileData.key + "\":[" + data + "]";
                // The fourth argument is true except in section mode. The list sent is the
                // section's other fields in section mode, else the fragment's updatedData.
                RequestUtility.sendUpdateProfile(_instance.get(), data, profileData.key, !isFromSection, isFromSection ? profileData.other : fr.updatedData, profileData.key, _instance.get());
            }
        } else if ((profileData.key.equalsIgnoreCase("experience") && isFromSection)
                || profileData.isExperience
                || (subField != null && subField.isExperiance)) {

            Fragment fragment = getSupportFragmentManager().findFragmentByTag(EditExperienceFragment.TAG);
            if (fragment == null || !fragment.isVisible()) return;
            EditExperienceFragment fr = (EditExperienceFragment) fragment;
            ArrayList<String> succ = fr.getData();
            if (succ == null) return;
            String data = TextUtils.join(",", succ);
            if (hasSubKey) {
                Intent intent = new Intent();
                intent.putExtra("data", data);
                intent.putExtra("whom", subField.key);
                setResult(200, intent);
                isActivityPerformed = true;
                finish();
                return;
            } else {
                if (isFromSection) {
                    // Same keyed-array wrapping as the education branch.
                    data = "\"" + profileData.key + "\":[" + data + "]";
                }

                RequestUtility.sendUpdateProfile(_instance.get(), data, profileData.key, !isFromSection, isFromSection ? profileData.other : fr.updatedData, profileData.key, _instance.get());
            }
        } else if ((profileData.key.equalsIgnoreCase("addresses") && isFromSection) || profileData.isAddress || (subField != null && subField.isAddress)) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(EditAddressFragment.TAG);
            if (fragment == null || !fragment.isVisible()) return;
            EditAddressFragment fr = (EditAddressFragment) fragment;
            ArrayList<String> succ = fr.getData();
            if (succ == null) return;
            // Same join and result or request flow as the other two typed branches, but using the
            // address fragment.
            String data = TextUtils.join(",", succ);
            if (hasSubKey) {
                Intent intent = new Intent();
                intent.putExtra("data", data);
                intent.putExtra("whom", subField.key);
                setResult(200, intent);
                isActivityPerformed = true;
                finish();
                return;
            } else {
                if (isFromSection)
                    data = "\"" + profileData.key + "\":[" + data + "]";
                RequestUtility.sendUpdateProfile(_instance.get(), data, profileData.key, !isFromSection, isFromSection ? profileData.other : fr.updatedData, profileData.key, _instance.get());

            }
        } else {
            // Skills mode sends no request; it only carries the picked skills back into a fresh
            // general fragment.
            if (isSkillsMode) {
                SelectSkillsFragment fragment = (SelectSkillsFragment) getSupportFragmentManager().findFragmentByTag("SelectSkillsFragment");
                // Cleared before copying, so a missing fragment, adapter or temporary list leaves
                // the selection empty.
                selectedSkills.clear();
                if (fragment != null && fragment.skillsAdapter != null) {
                    if (fragment.skillsAdapter.tempSkillList != null) {
                        selectedSkills.addAll(fragment.skillsAdapter.tempSkillList);
                    }
                }
                Fragment fr = new EditProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("selectedSkills", selectedSkills);
                // "fromSkill" is set only here, not when back leaves the picker.
                bundle.putBoolean("fromSkill", true);
                fr.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fr, EditProfileFragment.TAG).commitNow();
                isSkillsMode = false;
                // Restores the entry label that showSkillsFragment replaced.
                headerBar.setActivityName(profileData.label, _instance.get(), true);
                return;
            }
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(EditProfileFragment.TAG);
            if (fragment == null || !fragment.isVisible()) return;
            EditProfileFragment fr = (EditProfileFragment) fragment;
            ArrayList<String> data = fr.getData();
            if (data == null) return;
            // The general path passes false and the fragment's mainData.
            RequestUtility.sendUpdateProfile(this, TextUtils.join(",", data), profileData.key, false, fr.mainData, profileData.key, _instance.get());
        }

        // Reached only after a request was sent; cacheModified dismisses it by the same
        // progressTag.
        ProgressDialogHandler.show(_instance.get(), getString(R.string.processing_str), true, false, progressTag);
    }

    @Override
    public void handleUI(Message msg) {
        // Message what 2 with arg1 377 goes to the skills fragment when it is attached. Any other
        // what goes to the base handler.
        switch (msg.what) {
            case 2:
                switch (msg.arg1) {
                    case 377:
                        SelectSkillsFragment fragment = (SelectSkillsFragment) getSupportFragmentManager().findFragmentByTag("SelectSkillsFragment");
                        if (fragment != null) {
                            fragment.handleUI(msg);
                        }
                        break;
                }
                break;
            default:
                super.handleUI(msg);
                break;
        }
    }

    /**
     * Yes discards and finishes, no only closes the dialog, and the dismiss listener simply
     * dismisses.
     */
    private void showDiscardDialog() {
        int str_cancel_edit_text = R.string.str_cancel_edit_text;
        discardDialog = UiUtility.getDialogBox(_instance.get(), _instance.get(), R.string.discard, str_cancel_edit_text);

        discardDialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(view -> discardChangesAndFinish(view));
        discardDialog.setOnDismissListener(EditProfileScreen::dismissDialog);
        discardDialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(view -> dismissDiscardDialog(view));

        discardDialog.show();

    }

    private void discardChangesAndFinish(View view) {
        discardDialog.dismiss();
        Fragment editProfileFragment;
        // Prefers the general fragment. Otherwise it looks up the address, then education, then
        // experience fragment by tag and restores the first found.
        if ((editProfileFragment = getSupportFragmentManager().findFragmentByTag(EditProfileFragment.TAG)) != null && editProfileFragment instanceof EditProfileFragment) {
            EditProfileFragment fr = (EditProfileFragment) editProfileFragment;
            fr.restoreData();
        } else {
            BaseEditProfileFragment fragment = (BaseEditProfileFragment) getSupportFragmentManager().findFragmentByTag(EditAddressFragment.TAG);
            if (fragment == null)
                fragment = (BaseEditProfileFragment) getSupportFragmentManager().findFragmentByTag(EditEucationFragment.TAG);
            if (fragment == null)
                fragment = (BaseEditProfileFragment) getSupportFragmentManager().findFragmentByTag(EditExperienceFragment.TAG);
            fragment.restoreData();
        }

        // Finishes after restoring, so the edited values are dropped rather than saved.
        isActivityPerformed = true;
        finish();
    }

    private static void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    private void dismissDiscardDialog(View view) {
        discardDialog.dismiss();
    }

    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // 1000 is the only request code checked here; the base handler is called for every code
        // afterwards.
        if (requestCode == 1000) {
            // Stops at the first permission that still may show a rationale
            for (int i = 0; i < permissions.length
                    && !ActivityCompat.shouldShowRequestPermissionRationale(_instance.get(), permissions[i]); i++) {
                // Only the first still-denied permission opens the settings dialog; the break
                // stops further prompts.
                if (ContextCompat.checkSelfPermission(_instance.get(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtil.showPermissionDialogSetting(_instance.get(), permissions[i], false);
                    break;
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home runs the same path as the back key. Returning true consumes every menu item, not
        // just home.
        if (item.getItemId() == android.R.id.home) {
            handleBack();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(final int keyCode, @NonNull final KeyEvent event) {
        // The back key is always consumed here, so the base activity never sees it.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A dirty edit fragment gets the discard prompt. The skills picker returns to a new general
     * fragment with the unchanged selectedSkills, so picks not yet saved are dropped. Anything
     * else simply finishes.
     */
    private void handleBack() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof BaseEditProfileFragment && ((BaseEditProfileFragment) fragment).isDirty) {
            showDiscardDialog();
        } else if (fragment instanceof SelectSkillsFragment) {
            Fragment fr = new EditProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("selectedSkills", selectedSkills);
            fr.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fr, EditProfileFragment.TAG).commitNow();
            isSkillsMode = false;
            headerBar.setActivityName(profileData.label, _instance.get(), true);
        } else {
            isActivityPerformed = true;
            finish();
        }
    }

    /**
     * Whatever fragment currently fills the container, or null before showEditFragment runs.
     */
    Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * A static entry point that runs the same discard-and-finish path as the dialog's yes button.
     */
    public static void onDiscardConfirmed(EditProfileScreen screen, View view) {
        screen.discardChangesAndFinish(view);
    }

    /**
     * A static entry point that only closes the discard dialog.
     */
    public static void onDiscardCancelled(EditProfileScreen screen, View view) {
        screen.dismissDiscardDialog(view);
    }
}
