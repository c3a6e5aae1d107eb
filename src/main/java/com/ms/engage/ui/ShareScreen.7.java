package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.AwardCategoryModel;
import com.ms.engage.model.AwardSubCategoryModel;
import com.ms.engage.model.IdeaCampaign;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ms.imfusion.collection.MModelVector;

/**
 * Compose and share activity. It also takes push callbacks through IPushNotifier. Most UI calls
 * use screenRef.get() as the context, so that reference must still point here whenever these
 * methods run.
 */
@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

    MentionMultiAutoCompleteTextView messageInput;
    public MAToolBar headerBar;
    public boolean isHeaderTeamSelected;
    boolean isTeamMode;
    ArrayList<EngageUser> selectedUsers;
    TextView headerTextView;
    String projectId;
    boolean isSubmitting = false;
    int pendingRequestCode3;
    int selectedPermissionIndex;

    private static final int GONE_VISIBILITY = 8;
    private final int requestCode;

    private boolean ideaCampaignEnabled;
    private HashTagChooserFragment hashTagFragment;
    private WeakReference<ShareScreen> screenRef;
    private boolean allMembersFlag;
    private String defaultTitle;
    private boolean hasRecipientGroups;
    private boolean isAwardSelected;
    private AwardSubCategoryModel awardSubCategory;
    private String awardCategoryId;
    private String noteId;
    private ColorPickerView colorPickerView;
    private MediaPlayer mediaPlayer;
    private AutoCompleteTextView autoCompleteView;
    private boolean ideaCampaignSelected = false;
    private boolean ideaCampaignRequested = false;
    private boolean isMediaAttached;
    private boolean isEditing;
    private Runnable pendingTask;
    private String savedTitle;
    private String savedMessage;
    private String savedCategory;

    private void showAwardDetails() {
        findViewById(R.id.awardCategory).setVisibility(View.VISIBLE);
        int award_desc_text_view = R.id.award_desc_text_view;
        findViewById(award_desc_text_view).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.awardCategory)).setText(awardSubCategory.name);
        final SimpleDraweeView previewImage = findViewById(R.id.award_preview_image);

        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                Log.i("AwardDraweeUpdate", "Image is fully loaded!");
                // The view is resized on both the intermediate and the final image, so the preview
                // box follows a progressively loaded image.
                updateViewSize(previewImage, imageInfo);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
                updateViewSize(previewImage, imageInfo);
            }

        };

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequest.fromUri(awardSubCategory.attachment_url))
                .setOldController(previewImage.getController())
                .setAutoPlayAnimations(true)
                .setControllerListener(listener)
                .build();

        if (controller != null) {
            previewImage.setController(controller);
        }

        previewImage.setVisibility(View.VISIBLE);
        findViewById(R.id.award_title_view).setVisibility(View.GONE);
        TextView descView = findViewById(award_desc_text_view);
        // On servers that pass this version check, the description goes into the editable message
        // and the header shows only the bold name. Otherwise the header shows both and the message
        // is left alone.
        if (Utility.isServerVersion14_2(screenRef.get())) {
            // The description goes into the message box, the header shows only the name
            messageInput.setText(awardSubCategory.description);
            descView.setText(KUtility.INSTANCE.fromHtml("<big><b>" + awardSubCategory.name + "</b></big><br>"));
        } else {
            descView.setText(KUtility.INSTANCE.fromHtml("<big><b>" + awardSubCategory.name + "</b></big><br>" + awardSubCategory.description));
        }
        descView.setVisibility(View.VISIBLE);

        // The reward row needs a non-empty value and the configuration flag. In every other case
        // it is hidden, so an earlier award's row does not linger.
        if (awardSubCategory.rewardPoints != null && !awardSubCategory.rewardPoints.isEmpty() && ConfigurationCache.enableRewardPoints) {
            findViewById(R.id.reward_points_layout).setVisibility(View.VISIBLE);
            String str_rp = String.format(screenRef.get().getString(R.string.str_reward_point_fromated), awardSubCategory.rewardPoints);
            ((TextView) findViewById(R.id.reward_points)).setText(str_rp);
        } else {
            findViewById(R.id.reward_points_layout).setVisibility(View.GONE);
        }

        // Gamification points follow the same rule under their own flag. Both rows are
        // independent, so neither, one or both may show.
        if (Constants.showGamificationPoints && awardSubCategory.gamificationPoints != null && !awardSubCategory.gamificationPoints.isEmpty()) {
            findViewById(R.id.points_layout).setVisibility(View.VISIBLE);
            String str_point = getString(R.string.str_gamification_point_fromated, awardSubCategory.gamificationPoints);
            ((TextView) findViewById(R.id.points)).setText(str_point);
        } else {
            findViewById(R.id.points_layout).setVisibility(View.GONE);
        }

        findViewById(R.id.awardDescLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Returns an empty string instead of null when there is no user or no image URL.
     */
    private String getMyImageUrl() {
        if (Engage.myUser != null && Engage.myUser.imageUrl != null) {
            return Engage.myUser.imageUrl;
        }
        return "";
    }

    private void setHashTagDismissListener() {
        // The listener attaches only once the fragment's dialog exists. Before the dialog is
        // created, this call does nothing.
        if (hashTagFragment != null && hashTagFragment.getDialog() != null)
            hashTagFragment.getDialog().setOnDismissListener(new ShareScreenDismissListener(this, 1));
    }

    private void showTeamSelectionUi() {
        isTeamMode = true;
        AwardCategoryModel model = (AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId);

        // Entering team mode clears an award whose category allows only people as recipients. The
        // match ignores case, so "people" counts as "PEOPLE". A found category must have a
        // non-null recipientPermission.
        if (awardSubCategory != null && model != null &&
                model.recipientPermission.equalsIgnoreCase("PEOPLE"))
            resetAwardFields();

        selectTeamTab();

        ((TextView) findViewById(R.id.to_text_view)).setText(getString(R.string.str_give_to));
        findViewById(R.id.plus_icon).setVisibility(View.GONE);
        findViewById(R.id.inputChipGroup).setVisibility(View.VISIBLE);
        int notify_followers_switch = R.id.notify_followers_switch;
        ((TextView) findViewById(notify_followers_switch)).setText(getString(R.string.str_notify_to_all_team_setting));
        setupMentionSelector(findViewById(R.id.autoCompleteTextView), false, findViewById(R.id.inputChipGroup));
        ((ChipGroup) findViewById(R.id.inputChipGroup)).getChildAt(0).setVisibility(View.VISIBLE);
        resetComposeState2();
        MAThemeUtil.INSTANCE.setSwitchColor(findViewById(notify_followers_switch));
    }

    private void updateIdeaCampaignSection() {

        int tag = Utility.getViewTag(messageInput);
        // The idea section shows only when all three hold: the screen flag is on, the message
        // input is tagged post_an_idea, and campaigns are enabled in the configuration. Hiding it
        // also removes its click listener, so a hidden row cannot react to clicks.
        if (!ideaCampaignEnabled || tag != R.string.post_an_idea || !ConfigurationCache.enableIdeaCampaigns) {
            findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
            findViewById(R.id.title_layout_idea).setOnClickListener(null);
        } else {
            findViewById(R.id.title_layout_idea).setVisibility(View.VISIBLE);
            findViewById(R.id.title_layout_idea).setOnClickListener(screenRef.get());
            ideaCampaignSelected = true;
            // A preset title skips both the fetch and the list binding. Clearing defaultTitle is
            // what lets the list path run.
            if (defaultTitle != null) {
                updateIdeaCampaignTitle(defaultTitle);
                findViewById(R.id.action_title_idea).setTag(R.string.post_an_idea);
                return;
            }
            MModelVector<IdeaCampaign> v = Cache.getIdeaCampaignsForShare();
            // On the first pass, or while the campaign list is not yet fetched, this shows a
            // placeholder title and starts a fetch. Later passes bind the cached list directly.
            if (!ideaCampaignRequested || !Cache.isIdeaCampaignListFetched) {
                ideaCampaignRequested = true;
                // The campaign stays marked as selected only if the cache already holds at least
                // one campaign.
                ideaCampaignSelected = !v.isEmpty();
                String enabledTitle = getString(R.string.select_str) + " " + getString(R.string.str_idea_campaign);
                ((TextView) findViewById(R.id.action_title_idea)).setText(enabledTitle);
                findViewById(R.id.action_title_idea).setTag(R.string.post_an_idea);
                int count = Cache.ideaCampaignList.size();
                // Asks for at least 20 campaigns, or every cached one if there are more. With 7
                // cached it requests 20; with 35 it requests 35.
                int total = count >= 20 ? count : 20;
                // The lite fetch and its loader run only when no project id is set. With a project
                // id, only the placeholder title is shown.
                if (projectId == null || projectId.isEmpty()) {
                    headerBar.showProgressLoaderInUI();
                    RequestUtility.sendGetIdeaCampaignRequestLite(screenRef.get(), 0, total, true, projectId);
                }
            } else {
                ideaCampaignSelected = true;
                findViewById(R.id.action_title_idea).setTag(R.string.post_an_idea);
                bindIdeaCampaigns(v, false);
            }
        }
    }


    private void showTeamChoiceDialog() {
        String[] list = {getString(R.string.team_txt), getString(R.string.intranet_slide_five_header_text)};

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screenRef.get());
        int str_give_to = R.string.str_give_to;
        // Colons are stripped from the "give to" label for the title. The preselected row comes
        // from pendingRequestCode3, which must be a valid index into the two-item list.
        AlertDialog.Builder builder = dialogBuilder
                .setTitle(getString(str_give_to).replace(":", ""))
                .setSingleChoiceItems(list, pendingRequestCode3, new TeamChoiceListener(this, list, 1))
                .setNegativeButton(getString(R.string.cancel_txt), (dialogInterface, j) -> dismissDialog2(dialogInterface, j));
        UiUtility.showThemeAlertDialog(builder.create(), screenRef.get(), getString(str_give_to));
    }

    private PollSettingFragment findPollSettingFragment() {
        return (PollSettingFragment) getSupportFragmentManager().findFragmentByTag("PollSettingFragment");
    }

    private void focusMessageInput(View view) {
        messageInput.requestFocus();
    }

    /**
     * Shares the note with the selected users
     */
    private void sendSharedNote() {
        // With no network nothing is sent and the screen stays open. This method gives no feedback
        // in that case.
        if (Utility.isNetworkAvailable(screenRef.get())) {
            String postPermission;
            // Index 1 sends "3", index 2 sends "8", and any other index, including 0, sends "2".
            switch (selectedPermissionIndex) {
                case 1:
                    postPermission = "3";
                    break;
                case 2:
                    postPermission = "8";
                    break;
                default:
                    postPermission = "2";
                    break;
            }

            String title = android.support.v4.media.j_2.a((EditText) findViewById(R.id.compose_title));
            String message = messageInput.getText().toString().trim();
            // The ids are joined with commas. Users "a" and "b" give "a,b", and an empty selection
            // gives "".
            ArrayList<String> userIds = new ArrayList<>();
            for (EngageUser user : selectedUsers) {
                userIds.add(user.id);
            }
            RequestUtility.shareNoteWithUsers(screenRef.get(), noteId, postPermission, title, message, TextUtils.join(",", userIds));

            // The screen resets and closes right after dispatch, without waiting for the share
            // response.
            resetAndFinish();
        }
    }

    private void showProjectMemberDialog(final Project project) {
        final String[] list = {String.format(getString(R.string.all_team_member_of), project.name), String.format(getString(R.string.specific_team_members_of), project.name)};

        // Preselects "specific team members" (1) when media is attached, otherwise "all team
        // members" (0).
        int checkedItem = isMediaAttached ? 1 : 0;
        final ShareScreen shareScreen = this;
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screenRef.get());

        int str_sel_awardes = R.string.str_sel_awardes;
        AlertDialog.Builder builder = dialogBuilder
                .setTitle(getString(str_sel_awardes))
                .setSingleChoiceItems(list, checkedItem, (dialogInterface, i) -> shareScreen.onProjectSelected(list, project, dialogInterface, i))
                .setNegativeButton(getString(R.string.cancel_txt), DialogCancelListener.INSTANCE);
        UiUtility.showThemeAlertDialog(builder.create(), screenRef.get(), getString(str_sel_awardes));
    }

    public static void handleConfirmClick(ShareScreen screen, View view) {
        screen.onConfirmDialogClicked(view);
    }

    /**
     * Removes every square bracket from the category's string form. "[A, B]" becomes "A, B", and
     * brackets inside a category name are removed too.
     */
    private String getSelectedCategoryText() {
        return Cache.selectedPostCategory.toString().replace("[", "").replace("]", "");
    }

    private void onRecipientOptionSelected(String[] list, DialogInterface dialog, int index) {
        getString(R.string.share_with_format, getString(R.string.everyone));
        // The switch label follows the chosen recipient. "All my followers" gets the follower
        // wording, and every other option gets the team wording.
        if (list[index].equals(getString(R.string.to_all_my_followers))) {
            ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
        } else {
            ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_to_all_team_setting));
        }
        onShareTargetSelected(list, index);
        dialog.dismiss();
        // Choosing a recipient drops the preset idea title, so the campaign title is cleared
        // before any later campaign refresh.
        defaultTitle = null;
        updateIdeaCampaignTitle("");
    }

    private void showPeopleTabSelected() {
        isHeaderTeamSelected = false;
        isTeamMode = false;
        // Team mode is cleared before the send button state is recomputed, so the button reflects
        // people mode.
        updateSendButtonState();
        TextView team = findViewById(R.id.select_team_btn);
        team.setBackground(ContextCompat.getDrawable(screenRef.get(), R.drawable.team_selector_bg_unselected));
        LayerDrawable teamBackground = (LayerDrawable) team.getBackground();
        Drawable teamLayer1 = teamBackground.findDrawableByLayerId(R.id.layer1);
        teamLayer1.setColorFilter(ContextCompat.getColor(screenRef.get(), R.color.compose_tab_selected), PorterDuff.Mode.SRC_IN);
        Drawable teamLayer2 = teamBackground.findDrawableByLayerId(R.id.layer2);
        teamLayer2.setColorFilter(ContextCompat.getColor(screenRef.get(), R.color.compose_tab_unselected), PorterDuff.Mode.SRC_IN);
        team.setTextColor(ContextCompat.getColor(screenRef.get(), R.color.compose_tab_selected));
        TextView people = findViewById(R.id.select_people_btn);
        people.setBackground(ContextCompat.getDrawable(screenRef.get(), R.drawable.people_selector_bg_selected));
        LayerDrawable background = (LayerDrawable) people.getBackground();
        Drawable peopleLayer1 = background.findDrawableByLayerId(R.id.layer1);
        peopleLayer1.setColorFilter(ContextCompat.getColor(screenRef.get(), R.color.compose_tab_selected), PorterDuff.Mode.SRC_IN);
        Drawable peopleLayer2 = background.findDrawableByLayerId(R.id.layer2);
        peopleLayer2.setColorFilter(ContextCompat.getColor(screenRef.get(), R.color.compose_tab_selected), PorterDuff.Mode.SRC_IN);
        people.setTextColor(ContextCompat.getColor(screenRef.get(), R.color.ack_done_color));
        // The app-specific text colours are applied after the default colour so that they take
        // precedence. If several flags are set, the last matching branch wins.
        if (getResources().getBoolean(R.bool.isAlteon)) {
            team.setTextColor(ContextCompat.getColor(screenRef.get(), R.color.home_text_color));
        }
        if (getResources().getBoolean(R.bool.isLeapApp) || getResources().getBoolean(R.bool.isColgateApp) || getResources().getBoolean(R.bool.showComposeTabSelectionWhite))
            team.setTextColor(ContextCompat.getColor(screenRef.get(), R.color.ack_done_color));
        // The recipient chip row and its divider stay hidden unless all-members mode or recipient
        // groups are available.
        if (!allMembersFlag && !hasRecipientGroups) {
            if (autoCompleteView != null)
                autoCompleteView.setHint("");
            findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
            findViewById(R.id.to_layout_divider).setVisibility(View.GONE);
        } else {
            if (autoCompleteView != null)
                autoCompleteView.setHint(R.string.select_colleague);
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
            findViewById(R.id.to_layout_divider).setVisibility(View.VISIBLE);
        }
    }
}
