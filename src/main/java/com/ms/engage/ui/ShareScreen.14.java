package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.AlertPostTemplate;
import com.ms.engage.model.AwardSubCategoryModel;
import com.ms.engage.model.IdeaCampaign;
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.ExpandCollapseAnimation;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MModel;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

    private static final String ENABLED_VALUE = "1";
    /**
     * This matches View.GONE.
     */
    private static final int GONE_VISIBILITY = 8;
    boolean isAlert;
    boolean isDraftPost;
    boolean isEditMode;
    AlertDialog discardDialog;
    Boolean isSendEnabled;
    String featuredImagePath;
    int selectedPermissionIndex;
    private int selectedIndex = -1;

    private boolean allMembersFlag;
    private int attachmentLimit;
    private boolean acknowledgeRequested;
    private int selectedOption;
    private boolean isBusy;
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();

    private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();

    public boolean isHeaderTeamSelected;
    private boolean hasRecipientGroups;
    private boolean canSetVisibility;
    private boolean isProcessing;

    Post post;
    Project project;
    Feed feed;
    private AwardSubCategoryModel awardSubCategory;
    MentionMultiAutoCompleteTextView messageInput;

    String shareType2;
    private String selectedCampaignId;

    ActivityResultLauncher<Intent> categoryLauncher;
    ActivityResultLauncher<Intent> activityLauncher;
    private RelativeLayout ccLayout;
    String iconName;
    int iconColor;
    AlertPostTemplate alertTemplate;
    String postId;
    String fileSize;
    boolean ccVisible;
    private WeakReference<ShareScreen> activityRef;
    private Boolean fromPostDetail;
    private Boolean hasPeople;
    String wikiTitle;
    public MAToolBar headerBar;
    String featuredImageId;
    private PopupWindow popupWindow;

    private void openIdeaCampaignSelector() {
        isActivityPerformed = true;
        Intent intent = new Intent(getApplicationContext(), SelectIdeaCampaign.class);
        // The extra is only sent for a non-empty id, so an empty string never reaches the selector
        // as a selection.
        if (selectedCampaignId != null && !selectedCampaignId.isEmpty()) {
            intent.putExtra("selected_id", selectedCampaignId);
        }
        if (project != null && !((MModel) project).id.isEmpty()) {
            intent.putExtra("projectID", ((MModel) project).id);
        }
        // The shared campaign selection is cleared before launching. The selector then starts
        // empty and only the id passed in "selected_id" marks a prior choice.
        Cache.selectedIdeaCampaigns.clear();
        // Request code 231 must match the code checked when the selector result comes back.
        startActivityForResult(intent, 231);
    }

    private void updateRemainingChars() {
        if (isAlert) {
            findViewById(R.id.remainChar).setVisibility(View.VISIBLE);
            // Alerts are capped at 280 characters. For example, 30 typed characters leave 280 - 30
            // = 250 shown as remaining.
            final int MAX_CHARS_LIMIT = 280;
            setMaxLength(MAX_CHARS_LIMIT);
            ((TextView) findViewById(R.id.remainChar)).setText(String.format(getString(R.string.str_char_left), String.valueOf(MAX_CHARS_LIMIT - messageInput.getText().length())));
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getString(R.string.select_permission));
        builder.setIcon(0);
        final TextView actionTitle = findViewById(R.id.action_title_idea);
        String permission = actionTitle.getText().toString();
        // A value of -1 means no permission has been picked yet, so the index is derived from the
        // current title text. The no-download viewer label is tested before the plain viewer
        // label, so a title containing both maps to 2. If nothing matches, the index stays -1 and
        // no item starts checked.
        if (selectedPermissionIndex == -1)
            if (permission.contains(getString(R.string.str_editor))) selectedPermissionIndex = 0;
            else if (permission.contains(getString(R.string.str_viewer_no_download)))
                selectedPermissionIndex = 2;
            else if (permission.contains(getString(R.string.str_viewer)))
                selectedPermissionIndex = 1;
        builder.setSingleChoiceItems(R.array.note_permission, selectedPermissionIndex, new com.google.android.exoplayer2.ui.f_2(ShareScreen.this, actionTitle, 1));
        final AlertDialog alertDialog = builder.create();
        UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.select_permission));
    }

    private void showVisibilityDialog() {
        final View visibilityView = LayoutInflater.from(activityRef.get()).inflate(R.layout.share_screen_visibility_dialog, null);
        // These copies are taken when the dialog opens, but the radio buttons and the switch below
        // are set from attachmentLimit and acknowledgeRequested, not from these copies.
        selectedOption = attachmentLimit;
        isBusy = acknowledgeRequested;
        String[] options = getResources().getStringArray(R.array.feed_visibility);
        options[0] = getString(R.string.all) + " " + getString(R.string.members_txt).toLowerCase();

        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), R.style.AppCompatAlertDialogStyle);
        builder.setView(visibilityView);
// Create and show dialog
        final Dialog dialog = builder.create();
        // The dialog is shown before its views are configured. This works because every later
        // change goes to the same inflated visibilityView, which is already the dialog's content.
        dialog.show();

        // This clears canSetVisibility for good, not just for this dialog. Once CC is visible, the
        // visibility radios stay hidden every time the dialog reopens.
        if(ccVisible)
            canSetVisibility =false;

        // Initialize views
        RadioButton allRadio = visibilityView.findViewById(R.id.option_one);
        allRadio.setText(options[0]);
        allRadio.setButtonTintList(ColorStateList.valueOf(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get())));

        RadioButton adminRadio = visibilityView.findViewById(R.id.option_two);
        adminRadio.setText(options[1]);
        adminRadio.setButtonTintList(ColorStateList.valueOf(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get())));

// Conditionally hide views based on permissions
        if (!canSetVisibility){
            visibilityView.findViewById(R.id.visibility_radio_label_top).setVisibility(GONE_VISIBILITY);
            allRadio.setVisibility(GONE_VISIBILITY);
            adminRadio.setVisibility(GONE_VISIBILITY);
        }
// Set selected radio button
        if (attachmentLimit == 0) {
            allRadio.setChecked(true);
            adminRadio.setChecked(false);
        } else {
            adminRadio.setChecked(true);
            allRadio.setChecked(false);
        }

// post_acknowldegement
        SwitchCompat acknowledgeSwitch = visibilityView.findViewById(R.id.ask_for_read_reciept);
        if (acknowledgeRequested) {
            acknowledgeSwitch.setChecked(true);
        } else {
            acknowledgeSwitch.setChecked(false);
        }

// Set listeners
        allRadio.setOnCheckedChangeListener(new MultiCheckChangeListener(this, 1));
        adminRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectionChanged(buttonView, isChecked));
        acknowledgeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onToggleChanged(buttonView, isChecked));

// Apply theme colors
        MAThemeUtil.INSTANCE.setSwitchColor(acknowledgeSwitch);
        MAThemeUtil.INSTANCE.setRadioColor(allRadio);
        MAThemeUtil.INSTANCE.setRadioColor(adminRadio);

// Title styling
        TextView dialogTitle = visibilityView.findViewById(R.id.title);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(dialogTitle);

// OK, Cancel buttons styling
        TextView cancelBtn = visibilityView.findViewById(R.id.dialog_cancel_btn);
        cancelBtn.setTextColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));
        TextView okBtn = visibilityView.findViewById(R.id.dialog_invite_btn);
        okBtn.setTextColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));

// Button listeners
        cancelBtn.setOnClickListener(new ViewActionClickListener(dialog,6));
        okBtn.setOnClickListener(new GenericItemClickListener(this, dialog,4));

// Hide read receipt option if template not supported
        if (!isTemplateSupported()) {
            // The read receipt option is shown only when the current template supports it.
            visibilityView.findViewById(R.id.read_receipt_box).setVisibility(View.GONE);
        } else{
            visibilityView.findViewById(R.id.read_receipt_box).setVisibility(View.VISIBLE);
        }
    }

    private void openCategoryFilter(View view) {
        Intent filterIntent = new Intent(activityRef.get(), MediaFilterActivity.class);
        filterIntent.putExtra("projectId", "");
        filterIntent.putExtra("filterId", "idea_categories");
        filterIntent.putExtra("isFromCreatePost", true);
        filterIntent.putExtra("fromPostDetail", fromPostDetail);
        filterIntent.putExtra("filterName", getString(R.string.str_categories));
        isActivityPerformed = true;
        categoryLauncher.launch(filterIntent);
    }

    private void showKeyboardAlways() {
        // The keyboard is asked to stay visible whenever this window has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void updatePreviewImage() {
        if ((alertTemplate.getName().equalsIgnoreCase(getString(R.string.add_photo)) || alertTemplate.getName().equalsIgnoreCase(getString(R.string.video))) && (!attachmentItems2.isEmpty() || !gifItems.isEmpty())) {

            // The preview is only rebuilt when the first attachment differs from the one already
            // featured. This avoids regenerating a video thumbnail on every call.
            if (!attachmentItems2.isEmpty() && (featuredImageId == null || !featuredImageId.equalsIgnoreCase(attachmentItems2.get(0).id))) {

                CustomGalleryItem firstAttachmentItem = attachmentItems2.get(0);

                // Videos get a generated mini thumbnail, and its id is recorded so the next call
                // skips this branch.
                if (firstAttachmentItem.mimeType.startsWith("video")) {
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(attachmentItems2.get(0).sdcardPath, MediaStore.Video.Thumbnails.MINI_KIND);
                    featuredImagePath = String.valueOf(bitmapToUriConverter(bitmap));
                    featuredImageId = attachmentItems2.get(0).id;
                    Log.v("video thumbnail: ", featuredImagePath);
                } else if (!(featuredImagePath != null && featuredImagePath.endsWith(".gif") && !gifItems.isEmpty())) {
                    setPreviewFromItem(firstAttachmentItem);
                } else {
                    featuredImagePath = gifItems.get(0).sdcardPath;
                }
            } else if (!gifItems.isEmpty() && (featuredImageId == null || !featuredImageId.equalsIgnoreCase(gifItems.get(0).id))) {
                featuredImagePath = gifItems.get(0).sdcardPath;
            }

        } else if (!alertTemplate.getImageurl().isEmpty()) {
            featuredImagePath = alertTemplate.getImageurl();
        } else {
            featuredImagePath = null;
        }
    }

    private void showMoreOptionsPopup(View view) {
        final ArrayList<Integer> optionList = new ArrayList<>();
        // Save-as-draft is offered on a draft screen, or when editing a post that is itself a
        // draft.
        if (!isDraftPost) {
            if (post != null && post.isDraft) {
                optionList.add(R.string.save_as_draft_and_close);
            }
        } else {
            optionList.add(R.string.save_as_draft_and_close);
        }
        // Delete is offered for a post not yet created, or when the post is deletable and the
        // current user created it.
        if (post == null || (post.canDelete && post.creatorID.equals(Engage.felixId))) {
            optionList.add(R.string.delete_draft_close);
        }
        // Review actions apply only to non-alert posts. Alerts get the view option instead.
        if (!isAlert && (post == null || !post.isAlertPost)) {
            optionList.add(R.string.str_send_for_review);
            optionList.add(R.string.str_review_history);
        } else {
            optionList.add(R.string.view_txt);
        }
        popupWindow = UiUtility.showMoreOptionsAsPopup(KUtility.INSTANCE.toIntArray(optionList), activityRef.get(),  new ActionItemClickListener(), (getString(R.string.str_mark_everything_as_read) + getString(R.string.str_show_all)));
        View decorView = findViewById(R.id.image_action_btn);
        // The popup is anchored top-end. It is inset by arrow_padding horizontally, and vertically
        // by half the header height plus arrow_padding.
        popupWindow.showAtLocation(decorView, Gravity.TOP | Gravity.END, (int) getResources().getDimension(R.dimen.arrow_padding), (int) (getResources().getDimension(R.dimen.headerbar_height) / 2) + (int) getResources().getDimension(R.dimen.arrow_padding));
    }



    private void showPollSettings() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.blog_setting_container, PollSettingFragment.Companion.getInstanceObj(), "PollSettingFragment").commit();
        findViewById(R.id.blog_setting_container).setBackgroundResource(R.color.white);
        findViewById(R.id.blog_setting_container).setVisibility(View.VISIBLE);
        findViewById(R.id.blog_setting_container).setTag(shareType2);
        // Category "O" marks an existing poll being edited, so the header switches to the edit
        // title.
        if (feed != null && feed.category != null && feed.category.equalsIgnoreCase("O"))
            configureHeader(getString(R.string.edit_poll), false);
        else
            configureHeader(getString(R.string.str_create_a_poll), true);

        headerBar.setBackIcon(R.drawable.logo_with_arrow);
        enableView(headerBar.getActionBtnTextByTag(R.string.str_send));
    }

    private void openHashTagChooser(View view) {
        Intent filterIntent = new Intent(activityRef.get(), ChooseHashTagsActivity.class);
        isActivityPerformed = true;
        activityLauncher.launch(filterIntent);
    }

    private void showNoteSharePermission() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.blog_setting_container, NoteSharePermission.Companion.getObject(), "NoteSharePermission").commit();
        findViewById(R.id.blog_setting_container).setVisibility(View.VISIBLE);
        findViewById(R.id.blog_setting_container).setTag(shareType2);
        configureHeader(shareType2, true);
    }

    private void setAttachmentClickListeners() {
        findViewById(R.id.attachment_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.camera_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.audio_rec_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.gallery_view_layout).setOnClickListener(activityRef.get());
        updateGifLayout(false);
    }

    private void showApprovalRequiredDialog(String message) {
        Dialog dialog = new Dialog(activityRef.get());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the approve or cancel button can close this dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.approve_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.str_approval_required));
        ((TextView) dialog.findViewById(R.id.message)).setText(KUtility.INSTANCE.fromHtml(message));
        ((TextView) dialog.findViewById(R.id.positiveBtn)).setText(getString(R.string.str_send));
        ((TextView) dialog.findViewById(R.id.icon)).setText(getString(R.string.fa_key));
        TextView iconView = dialog.findViewById(R.id.icon);
        iconView.setTextColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));
        ((CardView) dialog.findViewById(R.id.btnApproveIt)).setCardBackgroundColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));
        dialog.findViewById(R.id.btnApproveIt).setOnClickListener(new ApprovalDialogClickListener(this, dialog, 1));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DialogCancelClickListener(dialog, 3));
        dialog.show();
    }

    private void showReviewPostHistory() {
        findViewById(R.id.main_view).setVisibility(View.GONE);
        findViewById(R.id.blog_setting_container).setVisibility(View.VISIBLE);
        headerBar.setActivityName(String.format(getString(R.string.str_post_review_history), ConfigurationCache.PostLable), activityRef.get(), true);
        headerBar.removeAllActionTextViews();

        headerBar.setBackIcon(R.drawable.logo_with_arrow);
        Bundle b = new Bundle();
        Fragment fragment = new ReviewPostHistoryFragment();
        b.putString("postID", postId);
        b.putBoolean("fromShareScreen", true);
        fragment.setArguments(b);

        Fragment recentNotification = getSupportFragmentManager()
                .findFragmentByTag("ReviewPostHistoryFragment");

        // Any earlier history fragment with this tag is removed before the replace, so only one
        // instance is held.
        if (recentNotification != null)
            getSupportFragmentManager().beginTransaction().remove(recentNotification).commit();

        getSupportFragmentManager().beginTransaction().replace(R.id.blog_setting_container,
                fragment, "ReviewPostHistoryFragment").commit();

        hasPeople = true;
    }

    private void updateIdeaCampaignTitle(MModelVector<IdeaCampaign> modelVector, boolean animate) {

        // This only applies while the title is tagged as posting an idea. Other title states are
        // left untouched.
        if (Utility.getViewTag(findViewById(R.id.action_title_idea)) == R.string.post_an_idea) {
            // With no campaigns and no team header selected, the campaign row collapses, animated
            // or immediately depending on the flag. Otherwise it is shown with the select prompt.
            if (modelVector.isEmpty() && !isHeaderTeamSelected) {
                if (animate) {
                    ExpandCollapseAnimation expandAni = new ExpandCollapseAnimation(findViewById(R.id.title_layout_idea), getResources().getInteger(android.R.integer.config_longAnimTime), 1, activityRef.get());
                    findViewById(R.id.title_layout_idea).startAnimation(expandAni);
                } else {
                    findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.title_layout_idea).setVisibility(View.VISIBLE);
                String title = getString(R.string.select_str) + " " + getString(R.string.str_idea_campaign);
                ((TextView) findViewById(R.id.action_title_idea)).setText(title);
            }
        }
    }

    private void showCcField2(View view) {
        findViewById(R.id.cc_btn).setVisibility(View.GONE);
        ccLayout.setVisibility(View.VISIBLE);
        // Clearing the listener stops taps on the expanded CC area from re-running this expansion.
        ccLayout.setOnClickListener(null);
        ((TextView) findViewById(R.id.cc_plus_icon)).setText(R.string.fal_fa_users_medical);
        findViewById(R.id.cc_plus_icon).setVisibility(View.VISIBLE);
        AutoCompleteTextView autoCompleteTextView = findViewById(R.id.ccAutoCompleteTextView);
        ChipGroup chipGroup = findViewById(R.id.cc_title_chips);
        initCcSelector(autoCompleteTextView, chipGroup);
    }

    private void showShareChoiceDialog(String[] options) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), R.style.AppCompatAlertDialogStyle);
        builder.setIcon(0);
        builder.setTitle(getString(R.string.str_share));

        // While selectedIndex is -1, no item is pre-checked.
        builder.setSingleChoiceItems(options, selectedIndex, new TeamChoiceListener(ShareScreen.this, options, 0));
        final AlertDialog alertDialog = builder.create();
        UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.str_share));
        // The share choice cannot be dismissed by tapping outside or by back. Dismissal runs
        // onDialogCancel.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setOnDismissListener(dialog -> onDialogCancel(dialog));
    }

    private void setPreviewFromItem(CustomGalleryItem item) {
        featuredImagePath = item.attachmemt.previewURL;
        fileSize = item.fileSize;
        featuredImageId = item.id;
    }



    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
        AlertDialog dialog = builder.setMessage(KUtility.INSTANCE.fromHtml(message)).setTitle(KUtility.INSTANCE.getAppName(activityRef.get())).setCancelable(true)
                .setPositiveButton(getString(R.string.ok), GenericDialogListener.SHARE_LISTENER).create();
        UiUtility.showThemeAlertDialog(dialog, activityRef.get(), KUtility.INSTANCE.getAppName(activityRef.get()));
    }

    private void setupCreateWikiScreen() {
        headerBar.removeAllActionTextViews();
        headerBar.setActivityName(getString(isEditMode ? R.string.str_edit_properties : R.string.create_a_wiki), activityRef.get(), true, true);
        if (isEditMode)
            headerBar.setLastActionTextBtn(R.string.str_save_details, getString(R.string.str_save_details), activityRef.get());
        else
            headerBar.setTextButtonAction(R.string.str_next, getString(R.string.str_next) + " >", activityRef.get());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.blog_setting_container, CreateWikiFragment.Companion.getObject(), "CreateWikiFragment").commit();
        findViewById(R.id.blog_setting_container).setVisibility(View.VISIBLE);
        findViewById(R.id.blog_setting_container).setTag(shareType2);
        // Giving the container a click listener makes it consume taps, so they do not fall through
        // to the views beneath it.
        findViewById(R.id.blog_setting_container).setOnClickListener(ShareScreen::ignoreClick);
    }

    /**
     * These static entry points let the listener classes reach the private handlers of a given
     * screen instance.
     */
    public static void forwardViewClick(ShareScreen activity, View view) {
        activity.closeDialog(view);
    }

    public static void forwardHideKeyboardClick(ShareScreen activity, View view) {
        activity.onHideKeyboardClick(view);
    }

    public static void forwardDialogClick(ShareScreen activity, Dialog dialog, View view) {
        activity.sendApprovalRequest(dialog, view);
    }
}
