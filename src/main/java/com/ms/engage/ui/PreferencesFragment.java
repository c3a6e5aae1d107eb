/*
 * Builds the settings screen partly from the layout and partly in code. onCreateView hides some
 * layout cards, sends the other cards to onClick, and appends rows for notifications, language,
 * large text, push, refresh interval, auto-play and passcode, plus a TouchIDFragment when
 * fingerprint hardware is flagged. The large text, push and refresh choices are written to the
 * settings SharedPreferences, while the home screen index goes to PulsePreferencesUtility's store.
 * onAttach must run before the views are built, because it sets sharedPreferences, and the host
 * Preferences activity hands server replies to cacheModified, which does its UI work on the main
 * thread.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.GridData;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.databinding.CustomPrefLayoutBinding;
import com.ms.engage.databinding.PreferenceIconCheckboxBinding;
import com.ms.engage.databinding.ShortPreferencesFragmentBinding;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.util.Vector;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.BaseGridModel;

/**
 * The settings screen (Preferences) for employees: the profile header, notifications, language,
 * text size, video auto-play, passcode and fingerprint lock, the home screen, change of company or
 * password, about, help, feedback and log out. The language change (425) and the notification
 * settings replies come through cacheModified.
 */
public class PreferencesFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "PreferencesFragment";
    /**
     * Order must match R.array.language_names, because currentLanguage's index picks the name
     * shown; a saved locale equal to LANGUAGES[2] shows language_names[2].
     */
    private static final String[] LANGUAGES = {Constants.LANGUAGE_DEFAULT, Constants.LANGUAGE_DUTCH, Constants.LANGUAGE_GERMAN,
            Constants.LANGUAGE_FRENCH, Constants.LANGUAGE_SPANISH, Constants.LANGUAGE_CHINESE,
            Constants.LANGUAGE_CHINESE_SIMPLIFIED, Constants.LANGUAGE_SESOTHO};
    /**
     * Matched in onActivityResult to recognise the change-password screen's result.
     */
    private static final int CHANGE_PASSWORD_REQUEST = 1003;

    /** The app's settings file (Constants.SETTINGS_SHARED_PREF_NAME). */
    public SharedPreferences sharedPreferences;
    public Row autoPlayVideoPreference;
    /**
     * Preselected item of the auto-play dialog; read with a default of 1 when the views are built.
     */
    public int autoPlayVideoValue;
    /**
     * Set in onAttach; getParentActivity instead reads getActivity on each call, which returns
     * null once the fragment is detached.
     */
    public Preferences hostActivity;
    /**
     * Tag under which ProgressDialogHandler finds the dialog that cacheModified dismisses.
     */
    public final String progressDialogId = "5";
    private ShortPreferencesFragmentBinding binding;
    private Row languagePreference;
    /**
     * Kept so the interval dialog can update this row's summary after a pick.
     */
    private Row refreshIntervalPreference;

    /** A settings row (custom_pref_layout): title and summary. */
    public static final class Row {
        /**
         * Holds the row binding so its summary can be changed after the row is built.
         */
        final CustomPrefLayoutBinding binding;

        Row(CustomPrefLayoutBinding binding) {
            this.binding = binding;
        }

        public void setSummary(CharSequence summary) {
            binding.summary.setText(summary);
        }
    }

    public Preferences getParentActivity() {
        // Returns null when detached, and throws ClassCastException if the host is not a
        // Preferences.
        return (Preferences) getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching this fragment to any other activity throws ClassCastException at this cast.
        hostActivity = (Preferences) context;
        sharedPreferences = context.getSharedPreferences(Constants.SETTINGS_SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShortPreferencesFragmentBinding.inflate(inflater, container, false);
        // These cards from the layout stay hidden; only the cards registered below react to taps.
        binding.previousEmpSettingsLayout.setVisibility(View.GONE);
        binding.aboutPreferenceKey.setVisibility(View.GONE);
        binding.sendFeedbackPreference.setVisibility(View.GONE);
        binding.profileMenuLabel.setText(Engage.myFullName);
        if (Engage.myUser != null) {
            binding.profileMenuIcon.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(getContext(), Engage.myUser));
            // A real photo is loaded only when the user has one and a URL exists; otherwise the
            // name-based placeholder stays.
            if (!Engage.myUser.hasDefaultPhoto && Engage.myUser.imageUrl != null)
                binding.profileMenuIcon.setImageURI(Uri.parse(Engage.myUser.imageUrl.replaceAll(" ", "%20")));
        }
        // All these cards share onClick, which tells them apart by comparing view identity.
        for (View card : new View[]{binding.aboutlayout, binding.changePasswordLayout, binding.sendFeedbackLayout,
                binding.logoutLayout, binding.changeCompanyText, binding.changeHomeScreenIcon, binding.signInHelpPreference})
            card.setOnClickListener(this);
        binding.hometext.setText(homeScreenName());

        LinearLayout root = binding.getRoot();
        // Rows appear in the order of the addRow calls, because each one is appended to the end of
        // root.
        addRow(root, R.string.str_notifications, getString(R.string.str_notifications_summary),
                v -> open(new Intent(getActivity(), SelectProjects.class).putExtra("action", 10).putExtra("fromNotifSettings", true).putExtra("my_teams", true)));
        int language = currentLanguage();
        // The summary is the display name at currentLanguage(), which falls back to 0 for an
        // unknown locale.
        languagePreference = addRow(root, R.string.str_language, getResources().getStringArray(R.array.language_names)[language],
                v -> showLanguageDialog());
        PreferenceIconCheckboxBinding largeText = PreferenceIconCheckboxBinding.inflate(getLayoutInflater(), root, false);
        largeText.title.setText(R.string.str_large_text);
        largeText.summary.setText(R.string.str_large_text_summary);
        largeText.icon.setVisibility(View.GONE);
        largeText.checkbox.setChecked(sharedPreferences.getBoolean("large_font", false));
        largeText.checkbox.setOnClickListener(new ClickDispatcher(this, 4));
        root.addView(largeText.getRoot());
        // Push notifications off: the app polls the feed at the refresh interval (BaseActivity.startAutoRefresh)
        PreferenceIconCheckboxBinding push = PreferenceIconCheckboxBinding.inflate(getLayoutInflater(), root, false);
        push.title.setText(R.string.str_push_notifications);
        push.summary.setText(R.string.str_push_notifications_summary);
        push.icon.setVisibility(View.GONE);
        // Push defaults to on when it has never been saved.
        push.checkbox.setChecked(sharedPreferences.getBoolean("push_notification_pref", true));
        push.checkbox.setOnClickListener(v -> {
            // The new value is saved before the restart so that the host refresh reads it.
            sharedPreferences.edit().putBoolean("push_notification_pref", ((android.widget.CheckBox) v).isChecked()).apply();
            restartAutoRefresh();
        });
        root.addView(push.getRoot());
        String[] intervals = getResources().getStringArray(R.array.refresh_interval_arr);
        refreshIntervalPreference = addRow(root, R.string.str_refresh_interval,
                sharedPreferences.getString("refresh_interval", intervals[0]), v -> showRefreshIntervalDialog());
        autoPlayVideoValue = sharedPreferences.getInt("is_auto_play_video", 1);
        autoPlayVideoPreference = addRow(root, R.string.str_auto_play_video, getAutoPlayVideoSummary(autoPlayVideoValue),
                v -> showAutoPlayDialog());
        addRow(root, R.string.str_set_passcode, getString(R.string.str_passcode_summary), v -> {
            Intent intent = new Intent(getActivity(), SetPasscodeScreen.class);
            intent.putExtra("extraInfo", 1);
            open(intent);
        });
        // Added only when the flag equals exactly 1; the generated id gives the child transaction
        // a container to target.
        if (EngageApp.hasFingerPrintHardwareSupport == 1) {
            FrameLayout touchIdContainer = new FrameLayout(requireContext());
            touchIdContainer.setId(View.generateViewId());
            root.addView(touchIdContainer);
            // commit() is asynchronous, so the fingerprint fragment appears after onCreateView
            // returns.
            getChildFragmentManager().beginTransaction().replace(touchIdContainer.getId(), new TouchIDFragment()).commit();
        }
        return binding.getRoot();
    }

    private Row addRow(LinearLayout root, int title, String summary, View.OnClickListener click) {
        CustomPrefLayoutBinding row = CustomPrefLayoutBinding.inflate(getLayoutInflater(), root, false);
        row.title.setText(title);
        row.summary.setText(summary);
        row.icon.setVisibility(View.GONE);
        row.getRoot().setOnClickListener(click);
        root.addView(row.getRoot());
        return new Row(row);
    }

    private void open(Intent intent) {
        // The host flag is set before every launch from this screen.
        getParentActivity().isActivityPerformed = true;
        startActivity(intent);
    }

    public String getAutoPlayVideoSummary(int value) {
        String[] options = getResources().getStringArray(R.array.auto_play_video_options);
        // Clamps out-of-range values: with 3 options, 5 becomes index 2 and -1 becomes index 0.
        return options[Math.max(0, Math.min(value, options.length - 1))];
    }

    private int currentLanguage() {
        // The comparison ignores case; a locale not in LANGUAGES maps to 0, the default language.
        String locale = sharedPreferences.getString("user_locale", getString(R.string.default_lang));
        for (int i = 0; i < LANGUAGES.length; i++) if (LANGUAGES[i].equalsIgnoreCase(locale)) return i;
        return 0;
    }

    private void showLanguageDialog() {
        int selection = currentLanguage();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle);
        // The current index is both the checked item and the value given to the listener.
        builder.setSingleChoiceItems(R.array.language_names, selection, new LanguageSelectionClickListener(this, selection));
        builder.setNegativeButton(android.R.string.cancel, DismissDialogListener.preferencesDismissListener);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new PreferencesDismissNoOpListener(this));
        UiUtility.showThemeAlertDialog(dialog, requireContext(), getString(R.string.str_language));
    }

    private void showAutoPlayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle);
        builder.setSingleChoiceItems(R.array.auto_play_video_options, autoPlayVideoValue, new AutoPlayVideoClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new PreferencesDismissListener2(this));
        UiUtility.showThemeAlertDialog(dialog, requireContext(), getString(R.string.str_auto_play_video));
    }

    private void showRefreshIntervalDialog() {
        String[] intervals = getResources().getStringArray(R.array.refresh_interval_arr);
        // indexOf gives -1 when the saved text is not in the array, which leaves no item checked.
        int selection = java.util.Arrays.asList(intervals).indexOf(sharedPreferences.getString("refresh_interval", intervals[0]));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle);
        // A pick saves the interval, updates the row, restarts the refresh and then closes the
        // dialog.
        builder.setSingleChoiceItems(intervals, selection, (dialog, which) -> {
            sharedPreferences.edit().putString("refresh_interval", intervals[which]).apply();
            refreshIntervalPreference.setSummary(intervals[which]);
            restartAutoRefresh();
            dialog.dismiss();
        });
        UiUtility.showThemeAlertDialog(builder.create(), requireContext(), getString(R.string.str_refresh_interval));
    }

    /** The periodic refresh again, as the push and interval settings now are. */
    private void restartAutoRefresh() {
        // Stops and restarts the host refresh so that it runs with the newly saved values.
        hostActivity.stopAutoRefreshThread();
        hostActivity.startAutoRefresh();
    }

    /** The modules the app can open on (the menu), the current one first picked. */
    private Vector<BaseGridModel> homeScreens() {
        Vector<BaseGridModel> apps = GridData.getApps(EngageApp.getAppType(), 0);
        // A null list becomes an empty Vector, so callers can take size() without a null check.
        return apps != null ? apps : new Vector<>();
    }

    private String homeScreenName() {
        Vector<BaseGridModel> apps = homeScreens();
        // An index outside the list, including a default that is larger than it, shows an empty
        // name.
        int index = PulsePreferencesUtility.INSTANCE.get(requireContext()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
        return index >= 0 && index < apps.size() ? SlideMenuAdapter.labelOf(apps.get(index)) : "";
    }

    private void showHomeScreenDialog() {
        Vector<BaseGridModel> apps = homeScreens();
        String[] names = new String[apps.size()];
        // Names follow getApps order, so the index picked in the dialog is a position in that
        // list.
        for (int i = 0; i < names.length; i++) names[i] = SlideMenuAdapter.labelOf(apps.get(i));
        int index = PulsePreferencesUtility.INSTANCE.get(requireContext()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle);
        builder.setSingleChoiceItems(names, index, new DialogClickListener(this, 1));
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(PreferencesDismissListener.instance);
        UiUtility.showThemeAlertDialog(dialog, requireContext(), getString(R.string.str_home_screen));
    }

    /** A home screen was picked: the app opens on it from now on. */
    public static void onDialogClick(PreferencesFragment fragment, DialogInterface dialog, int which) {
        // The picked index is saved as the landing page and also passed on as the active screen
        // position.
        PulsePreferencesUtility.INSTANCE.get(fragment.requireContext()).edit().putInt("landing_page_index", which).apply();
        Utility.setActiveScreenPosition(fragment.requireContext(), which);
        fragment.binding.hometext.setText(fragment.homeScreenName());
        dialog.dismiss();
    }

    /** Changing the company signs the user out so that they can sign in to another one. */
    public static void handleDialogClick(PreferencesFragment fragment, DialogInterface dialog, int which) {
        // Any button closes the dialog; only BUTTON_POSITIVE goes on to log out, and an exception
        // from the logout is printed and dropped.
        dialog.dismiss();
        if (which != DialogInterface.BUTTON_POSITIVE) return;
        try {
            Utility.logOutPulse(fragment.getParentActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The larger text setting was ticked or cleared. */
    public static void onFontCheckedChanged(PreferencesFragment fragment, View view) {
        // The view must be a CheckBox; the new state is saved under large_font.
        boolean large = ((android.widget.CheckBox) view).isChecked();
        fragment.sharedPreferences.edit().putBoolean("large_font", large).apply();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.aboutlayout) {
            open(new Intent(getActivity(), About.class));
        } else if (v == binding.changePasswordLayout) {
            getParentActivity().isActivityPerformed = true;
            // Started from the fragment so the result returns to this fragment's onActivityResult.
            startActivityForResult(new Intent(getActivity(), ChangePasswordScreen.class), CHANGE_PASSWORD_REQUEST);
        } else if (v == binding.sendFeedbackLayout) {
            // Without storage permission, the request is made and feedback continues in
            // onRequestPermissionsResult.
            if (PermissionUtil.checkStoragePermission(getActivity())) sendFeedback();
            else PermissionUtil.askStorageStatePermission(getParentActivity());
        } else if (v == binding.logoutLayout) {
            UiUtility.showLogOutDialog(getParentActivity());
        } else if (v == binding.changeCompanyText) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle);
            builder.setMessage(R.string.str_change_company_msg);
            builder.setPositiveButton(R.string.ok, new DialogClickDispatcher5(this, 0));
            builder.setNegativeButton(android.R.string.cancel, new DialogClickDispatcher5(this, 0));
            UiUtility.showThemeAlertDialog(builder.create(), requireContext(), getString(R.string.str_change_company));
        } else if (v == binding.changeHomeScreenIcon) {
            showHomeScreenDialog();
        } else if (v == binding.signInHelpPreference) {
            open(new Intent(getActivity(), Help.class));
        }
    }

    private void sendFeedback() {
        Preferences host = getParentActivity();
        // Passes the host's user email, server URL, role and current channel to the feedback
        // sender.
        Utility.sendFeedback(host, Utility.getUserEmailID(host), Utility.getServerUrl(host), Utility.getUserRole(host),
                Utility.getCurrentChannel(host));
    }

    /** A changed password (1020) needs a new sign-in. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1020 from the change-password request logs out; other results are ignored.
        if (requestCode == CHANGE_PASSWORD_REQUEST && resultCode == 1020) {
            try {
                Utility.logOutPulse(getParentActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Feedback waits for the storage permission (request 1000). */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Acts only for request 1000 when no rationale would be shown. If the permission is
        // granted, feedback is sent; otherwise the settings dialog is offered.
        if (requestCode == 1000 && permissions.length != 0
                && !ActivityCompat.shouldShowRequestPermissionRationale(getParentActivity(), permissions[0])) {
            if (ContextCompat.checkSelfPermission(getParentActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED)
                sendFeedback();
            else
                PermissionUtil.showPermissionDialogSetting(getParentActivity(), permissions[0], false);
        }
        // The superclass is called after this handling for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Replies passed on by Preferences: the language change (425) is applied by restarting the
     * screen in the new language; the notification settings (132, 133, 417) only end the wait.
     */
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = transaction.mResponse;
        Preferences host = getParentActivity();
        // When detached, the response is returned with no UI work done.
        if (host == null) return response;
        // The UI steps are posted to the main thread, since cacheModified may be called from
        // another thread.
        host.runOnUiThread(() -> {
            // The progress dialog is dismissed for every reply type, including errors.
            ProgressDialogHandler.dismiss(host, progressDialogId);
            // Only a successful 425 applies the locale and recreates the host; a failed one just
            // ends the wait.
            if (transaction.requestType == 425 && !response.isError) {
                Utility.setApplicationLocale(host);
                host.recreate();
            }
            // The summary is refreshed only while the row and the fragment's view both exist.
            if (languagePreference != null && getView() != null)
                languagePreference.setSummary(getResources().getStringArray(R.array.language_names)[currentLanguage()]);
        });
        // The response is returned unchanged to the caller.
        return response;
    }
}
