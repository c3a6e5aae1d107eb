package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.AwardCategoryModel;
import com.ms.engage.model.AwardSubCategoryModel;
import com.ms.engage.model.CoreValue;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Compose screen for posts, wikis, awards and similar shares; it routes the back key through
 * whichever overlay is open and applies the results returned by its pickers.
 */
@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

    private Intent launchIntent;
    private WeakReference<ShareScreen> selfRef;
    ArrayList<EngageUser> selectedUsers;
    private RelativeLayout ccLayout;
    private TextView ccTitle;
    String projectId;
    private boolean allMembersFlag;
    protected boolean announcement;
    private String defaultTitle;
    private boolean hasRecipientGroups;
    private String colleagueFelixId;
    private AwardSubCategoryModel awardSubCategory;
    private String awardCategoryId;
    MentionMultiAutoCompleteTextView messageInput;
    private String blogTitle;
    protected String expireOn;
    private MediaPlayer mediaPlayer;
    protected boolean mustRead;
    protected String mustReadAckOption;
    private int shareType;
    private boolean isAlert;
    public String templatename;
    String shareType2;
    private boolean hasAttachments;
    private Bundle extras;
    private final File emptyFile = null;
    private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<>();
    protected boolean commentsEnabled = true;
    protected String expireOption = "N";
    private Bundle savedState = null;
    private String description = "";
    private String folderId = "";
    private boolean hasInitialProject = false;
    private boolean isEditMode = false;
    private ArrayList<CoreValue> coreValues;
    private boolean isGroupCompose;
    boolean isDraftPost;
    private boolean isArchived;
    public boolean isShareStory;
    private Boolean isPublicShare;
    Boolean isDraft;
    private Boolean fromPostDetail;
    private Boolean hasPeople;
    String wikiTitle;
    boolean isDmMode;
    boolean hasSearchOptions;
    String loginId;
    public boolean fromTemplateAttachment;
    private final Handler playbackHandler;
    private boolean hasPendingUpload;
    boolean isAwardSelected;
    int pendingRequestCode;
    ArrayList<String> selectedProjectIds;
    ArrayList<String> ccTeamIds;
    ArrayList<String> ccTeamNames;
    private final int userPickerRequestCode;
    private final int mediaPickerRequestCode;
    ActivityResultLauncher<Intent> resultLauncher;
    private final ArrayList<String> selectedHashTags;
    int selectedIndex;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            final Fragment blogSettingFragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
            final int resId = R.id.blog_setting_container;
            // This must come before the generic tag check below, which would also match a
            // container tagged as shared notes.
            if (findViewById(resId).getVisibility()==View.VISIBLE && (findViewById(resId).getTag() != null && findViewById(resId).getTag().equals(getString(R.string.shared_notes)))){
               updateShareIcon();
                return true;
            }
            else if (findViewById(resId).getVisibility()==View.VISIBLE && findViewById(resId).getTag() != null){
                // The visible container's tag is passed as the menu action, so that panel's own
                // handling decides how it closes.
                handleMenuAction(""+ findViewById(resId).getTag());
                return true;
            }

            else if (blogSettingFragment instanceof BlogSettingFragment) {
                // A draft opened from post detail finishes the screen instead of just closing the
                // settings fragment, and returns RESULT_OK only when it is not a public share.
                if(isDraftPost && fromPostDetail) {
                    isActivityPerformed = true;
                    savedState = null;
                    if (!isPublicShare) {
                        setResult(RESULT_OK, new Intent());
                    }
                    finish();
                }else {
                    BlogSettingFragment fragment = (BlogSettingFragment) blogSettingFragment;
                    onBlogSettingsClosed(fragment);
                    return true;
                }
            }
            else if (extras.containsKey("subject")) {
                isActivityPerformed = true;
                savedState = null;
                finish();
            } else if (hasPeople) {
                // Clearing the flag means the next back press gets past this branch.
                hasPeople = Boolean.FALSE;
                configureHeader(getString(R.string.str_write_a_post), true);
                showBlogSettings();
                return true;
            } else if (isEditMode && shareType2 != null && shareType2.equals(getString(R.string.create_a_wiki)) && !isArchived) {
                setupCreateWikiScreen();
                return true;
            } else if (hasSearchOptions) {
                updateDeliveryState();
                return true;
            }

            if (mMenuDrawer != null) {

                final int drawerState = mMenuDrawer.getDrawerState();
                // 8 and 4 are the open and opening drawer states
                if (drawerState != 8 && drawerState != 4) {
                    // When opened from side navigation, the stored landing tab is selected again
                    // so the drawer and active screen match the screen being returned to.
                    if (getIntent().hasExtra("from_side_navigation")) {
                        final int lastAppliedTab = PulsePreferencesUtility.INSTANCE.get(selfRef.get()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
                        MenuDrawer.setSelectedIndex(lastAppliedTab);
                        Utility.setActiveScreenPosition(selfRef.get(), lastAppliedTab);
                    }
                    final String textInChatBox = messageInput.getText().toString();
                    // Any typed text or attachment asks before discarding; only an empty compose
                    // is dropped silently. Only attachmentItems are counted here, not gifItems.
                    if (attachmentItems.size() > 0 || textInChatBox.length() > 0) {
                        this.showDiscardDialog();
                        return true;
                    } else {
                        discardDraft();
                        savedState = null;
                        resetAndFinish();
                        return true;
                    }

                } else {
                    mMenuDrawer.closeMenu();
                    return true;
                }

            } else {
                // Without a drawer the same rule applies, but the screen finishes directly and the
                // static hash-tag selection is cleared so it does not carry over to the next
                // compose.
                final String textInChatBox = messageInput.getText().toString();
                if (attachmentItems.size() > 0 || textInChatBox.length() > 0) {
                    this.showDiscardDialog();
                    return true;
                } else {
                    discardDraft();
                    isActivityPerformed = true;
                    savedState = null;
                    Cache.selectedHashTagsForCompose.clear();
                    finish();
                    return true;
                }
            }

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Share", "onActivityResult() requestCode : " + requestCode + " resultCode : " + resultCode);
        super.onMAMActivityResult(requestCode, resultCode, data);

        // Cleared on every result; only request 8 with shareType 230 stores an intent here again.
        launchIntent = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 6: {
                if (data == null) {
                    return;
                }
                // The returned list is copied, but only its first item is attached.
                ArrayList<CustomGalleryItem> items = new ArrayList<>((ArrayList<CustomGalleryItem>) data.getSerializableExtra("updated_list"));
                findViewById(R.id.share_attachment_item).setVisibility(View.VISIBLE);
                // In a story share the new attachment replaces any existing ones instead of being
                // added to them.
                if (isShareStory) {
                    clearAttachments();
                }
                hasAttachments = true;
                addAttachment(items.get(0));
                break;
            }
            case 42: {
                ArrayList<String> userIds = data.getExtras().getStringArrayList("data");
                // Both selections are cleared first, so the returned ids replace the earlier
                // choice; a missing id list leaves no one selected.
                selectedUsers.clear();
                Cache.selectedComposeUsers.clear();
                if (userIds != null) {
                    for (String userId : userIds) {
                        EngageUser colleague = MAColleaguesCache.getColleague(userId);
                        selectedUsers.add(colleague);
                    }
                    showSelectedColleagues(userIds);
                }
                break;
            }
            case 112: {
                final Bundle bundle = new Bundle();
                ArrayList<String> tracker = new ArrayList<>();
                // A missing list falls back to an empty one, so the bundle always holds "data" and
                // is shaped as a specific-members selection.
                if (data != null && data.getExtras() != null && data.getExtras().getStringArrayList("data") != null) {
                    tracker = data.getExtras().getStringArrayList("data");
                }
                bundle.putBoolean("allMember", false);
                bundle.putBoolean("specificMember", true);
                bundle.putStringArrayList("data", tracker);
                if (allMembersFlag && hasInitialProject) {
                    restoreRecipientsFromBundle(bundle);
                }
                break;
            }
            case 203: {
                ArrayList<String> updatedFelixIds = data.getExtras().getStringArrayList("data");
                // Only the first returned id is kept; an empty or missing list clears the
                // colleague.
                if (updatedFelixIds != null && updatedFelixIds.size() > 0) {
                    colleagueFelixId = updatedFelixIds.get(0);
                }else{
                    colleagueFelixId = null;
                }
                // The colleague hint is not updated in all-members mode.
                if (!allMembersFlag) {
                    setColleagueHint(colleagueFelixId);
                }
                if(Cache.selectionMap != null) {
                    collectSelectedUsers();
                }
                if(allMembersFlag || hasRecipientGroups || isGroupCompose){
                    refreshRecipientChips();
                }
                break;
            }
            case 205: {
                File file = emptyFile;
                if (file == null) {
                    return;
                }
                ArrayList<Bitmap> bitmaps = FileUtility.getRotatedBitamp(file.getAbsolutePath());
                if (bitmaps == null || bitmaps.size() <= 0) {
                    return;
                }
                Bitmap bitmap = bitmaps.get(0);
                FileOutputStream out;
                try {
                    out = new FileOutputStream(emptyFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                findViewById(R.id.share_attachment_item).setVisibility(View.VISIBLE);

                final CustomGalleryItem customGalleryItem = new CustomGalleryItem();
                customGalleryItem.id = System.currentTimeMillis() + "";
                customGalleryItem.fileName = emptyFile.getName();
                customGalleryItem.fileSize = "" + emptyFile.length();
                customGalleryItem.sdcardPath = emptyFile.getPath();
                customGalleryItem.mimeType = "image";
                customGalleryItem.updatedAt = System.currentTimeMillis();
                customGalleryItem.isSeleted = true;
                if (isShareStory) {
                    clearAttachments();
                }
                hasAttachments = true;
                updateSendButtonState();
                addAttachment(customGalleryItem);
                break;
            }
            case 225: {
                // In all-members mode that began with a project, the returned extras restore the
                // recipients and the project handling below is skipped.
                if (allMembersFlag && hasInitialProject) {
                    restoreRecipientsFromBundle(data.getExtras());
                    return;
                }
                selectedProjectIds = data.getExtras().getStringArrayList("data");
                // The first returned id becomes projectId unless it already matches, ignoring
                // case. For example, with projectId "A": ["A","B"] keeps "A", ["B","A"] gives "B",
                // and an empty or missing list gives "".
                if (selectedProjectIds != null && selectedProjectIds.size() > 0) {
                    String firstProjectId = selectedProjectIds.get(0);
                    if (firstProjectId.equalsIgnoreCase(this.projectId)) {
                        if (selectedProjectIds != null && selectedProjectIds.size() > 1)
                            this.projectId = firstProjectId;
                    } else {
                        this.projectId = firstProjectId;
                    }
                } else {
                    this.projectId = "";
                }
                updateProjectSelection(this.projectId);
                // Changing the project clears the idea campaign title.
                defaultTitle = null;
                updateIdeaCampaignTitle("");
                findViewById(R.id.autoCompleteTextView).requestFocus();

                if (allMembersFlag || hasRecipientGroups) {
                    refreshRecipientChips();
                }
                break;
            }
            case 231:
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    if (extras.get("ideaCampId") != null) {
                        // The title changes only when the extra is present; otherwise the previous
                        // defaultTitle is applied again.
                        defaultTitle = (String) extras.get("ideaCampId");
                    }
                    updateIdeaCampaignTitle(defaultTitle);
                }
                break;
            case 2022:
                isDraft = Boolean.FALSE;
                break;
            case 5000: {
                ccTeamIds = data.getExtras().getStringArrayList("data");
                ccTeamNames = new ArrayList<>();
                // Selecting cc teams clears projectId, unless the first selected project equals it
                // and is the only one. For example, selectedProjectIds ["A"] with projectId "A"
                // keeps "A", while ["A","B"] clears it. An empty cc list also clears it and hides
                // the plus icon.
                if (ccTeamIds != null && ccTeamIds.size() > 0) {
                    if (selectedProjectIds.get(0).equalsIgnoreCase(projectId)) {
                        if (selectedProjectIds != null && selectedProjectIds.size() > 1) {
                            projectId = null;
                        }
                    } else {
                        projectId = null;
                    }

                    ((TextView)findViewById(R.id.cc_plus_icon)).setText(R.string.fal_fa_users_medical);
                    findViewById(R.id.cc_plus_icon).setVisibility(View.VISIBLE);
                }else if (ccTeamIds == null || ccTeamIds.size() == 0){
                    projectId = null;
                    findViewById(R.id.cc_plus_icon).setVisibility(View.GONE);
                }

                int tag = Utility.getViewTag(messageInput);
                // Chips are rebuilt only for post, update and question composes, and only while
                // the cc row is visible.
                if (tag == R.string.str_write_a_post || tag == R.string.share_an_update || tag == R.string.str_ask_a_question) {
                    if (ccLayout.getVisibility() == View.VISIBLE) {

                        if (ccTeamIds != null && !ccTeamIds.isEmpty()) {
                            ChipGroup comma_separated_view = (ChipGroup) findViewById(R.id.cc_title_chips);
                            // The cc field is reset before adding chips, so they replace the old
                            // set instead of accumulating.
                            resetCcField();
                            for (String companyId: ccTeamIds) {
                                addProjectChip2(comma_separated_view,companyId);
                            }
                            ccTitle.setVisibility(View.INVISIBLE);
                            comma_separated_view.setVisibility(View.VISIBLE);
                        }else {
                           resetCcField();
                            ccTitle.setText("");
                            findViewById(R.id.cc_plus_icon).setVisibility(View.VISIBLE);
                        }

                    }
                }

                // Focus returns to the message input so the cc field does not keep it.
                if (findViewById(R.id.ccAutoCompleteTextView).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.ccAutoCompleteTextView).clearFocus();
                    messageInput.requestFocus();
                }

                break;
            }
            case 108: {
                String awardId = data.getExtras().getString("selAward");
                awardCategoryId = data.getExtras().getString("selCatAward");

                // hasRecipientGroups decides whether the award is looked up among greeting
                // categories or award categories.
                boolean isGreeting = hasRecipientGroups;
                AwardSubCategoryModel subcatModel = isGreeting ? (AwardSubCategoryModel) ((AwardCategoryModel) Cache.greetingCategoryList.getElement(awardCategoryId)).subAwards.getElement(awardId) :
                        (AwardSubCategoryModel) ((AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId)).subAwards.getElement(awardId);

                awardSubCategory = subcatModel;
                if (awardSubCategory != null) {
                    showAwardDetails();
                }
                // The recipient flow runs only for give-an-award launched without a "projectId" or
                // "felixId" extra.
                if (shareType2.equals(getString(R.string.str_give_an_award)) && !getIntent().getExtras().containsKey("projectId") &&
                        !getIntent().getExtras().containsKey("felixId")) {

                    // pendingRequestCode records the recipient kind in use: 0 after the team UI, 1
                    // after the coworker picker. When the new category needs the other kind than
                    // the one already chosen, the compose state is reset before the matching
                    // picker opens.
                    if (pendingRequestCode == 0 && !selectedProjectIds.isEmpty() && ((AwardCategoryModel) Cache.awardCategoryList
                            .getElement(awardCategoryId)).recipientPermission.equalsIgnoreCase("PEOPLE")) {
                        resetComposeState2();
                        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.selectedType)).setText("");
                        openCoworkerPicker();
                        findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
                        findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
                        pendingRequestCode = 1;
                    } else if (!selectedUsers.isEmpty() && ((AwardCategoryModel) Cache.awardCategoryList
                            .getElement(awardCategoryId)).recipientPermission.equalsIgnoreCase("TEAM")) {
                        resetComposeState2();
                        ((TextView) findViewById(R.id.selectedType)).setText("");
                        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
                        showTeamSelectionUi();
                        findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
                        findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
                        pendingRequestCode = 0;
                    } else {
                        // When the kind does not change, a picker opens only if nothing has been
                        // chosen yet.
                        if (((AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId)).recipientPermission.equalsIgnoreCase("TEAM")) {
                            if(selectedProjectIds.isEmpty()) {
                                showTeamSelectionUi();
                            }
                            findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
                            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
                            pendingRequestCode = 0;
                        } else if (((AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId)).recipientPermission.equalsIgnoreCase("PEOPLE")) {
                            if (selectedUsers.isEmpty()) {
                                openCoworkerPicker();
                            }
                            findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
                            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
                            pendingRequestCode = 1;
                        }
                        // A "BOTH" category shows the give-to row only when colleague and team
                        // awards are both allowed; its label follows pendingRequestCode.
                        if (ConfigurationCache.allowColleagueAwards && ConfigurationCache.allowTeamAwards && ((AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId)).recipientPermission.equalsIgnoreCase("BOTH")) {
                            findViewById(R.id.awardGiveTo).setVisibility(View.VISIBLE);
                            String awardGiveTo = "";
                            if (pendingRequestCode == 0) {
                                awardGiveTo = getString(R.string.team_txt);
                            } else if (pendingRequestCode == 1) {
                                awardGiveTo = getString(R.string.intranet_slide_five_header_text);
                            }
                            ((TextView) findViewById(R.id.selectedType)).setText(awardGiveTo);
                        }
                    }
                }
                // The send button is re-evaluated after every award result, whether or not a
                // sub-award was found.
                updateSendButtonState();
                break;
            }
            case 109:
                coreValues = data.getExtras().getParcelableArrayList("selectedCoreValues");
                if (coreValues != null) {
                    final FlowLayout flowLayout = (FlowLayout) findViewById(R.id.flowlayout_core_value);
                    // Core values are redrawn from scratch, so the returned list replaces what was
                    // shown.
                    flowLayout.removeAllViews();
                    UiUtility.showCoreValues(coreValues, flowLayout, true, false, null);
                }
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    // For shareType 230 the result intent is kept in launchIntent and nothing is
                    // attached here.
                    if (shareType == 230) {
                        launchIntent = data;
                        return;
                    }
                    if (data != null) {
                        // A single captured item is attached directly; any other result is treated
                        // as a selection list.
                        if (data.hasExtra("captured_item")) {
                            CustomGalleryItem customGalleryItem = (CustomGalleryItem) data.getSerializableExtra("captured_item");
                            if (isShareStory) {
                                clearAttachments();
                            }
                            addAttachment(customGalleryItem);
                        } else {
                            if (isShareStory) {
                                clearAttachments();
                            }
                            handleSelectedAttachments(data);
                        }
                        hasAttachments = true;
                        updateSendButtonState();
                    }
                }
                break;
            case 9:
                if (data != null && data.getExtras() != null) {
                    // The whole bundle is kept in savedState. expireOption becomes "C" for a
                    // non-empty expiry other than "NEVER" (case ignored), otherwise "N"; for
                    // example "never" gives "N".
                    savedState = data.getExtras();
                    commentsEnabled = savedState.getBoolean(Constants.COMMENT_ENABLE);
                    mustRead = savedState.getBoolean(Constants.MUST_READ);
                    mustReadAckOption = savedState.getString(Constants.MUST_READ_OPT);
                    announcement = savedState.getBoolean(Constants.ANNOUNCEMENT);
                    expireOn = savedState.getString(Constants.EXPIRE_ON);
                    if (expireOn != null && expireOn.length() > 0 && !expireOn.equalsIgnoreCase("NEVER")) {
                        expireOption = "C";
                    } else {
                        expireOption = "N";
                    }

                }

                break;
            case 10:
                if (data != null) {
                    ArrayList<CustomGalleryItem> listExtra = new ArrayList<>((ArrayList<CustomGalleryItem>) data.getSerializableExtra("captured_list"));
                    // Only the first returned GIF is recorded as recent.
                    Utility.addGifUrlToRecent(selfRef.get(), listExtra.get(0).sdcardPath, listExtra.get(0).gifSmallUrl);
                    if (isShareStory) {
                        clearAttachments();
                    }
                    hasAttachments = true;
                    updateSendButtonState();
                    // The GIF list is replaced, except for template attachments or a named
                    // template, where the new GIFs are appended.
                    if (!fromTemplateAttachment && templatename == null) {
                        gifItems = listExtra;
                    } else {
                        gifItems.addAll(listExtra);
                    }
                    renderAttachments();
                    Log.d("", listExtra.toString());
                }
                break;
            default:
                break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if(getIntent().hasExtra("action")){
                finish();
            }
        } else if (resultCode == 501) {
            if (requestCode == 100 && data != null) {
                // The folder path is stored in description, and the folder display and attachment
                // progress are refreshed.
                description = data.getStringExtra("docFolderPath");
                folderId = data.getStringExtra("folderId");
                updateFolderDisplay();
                updateAttachmentProgress();
            }
        } else if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED);
            resetAndFinish();
        }
    }

}
