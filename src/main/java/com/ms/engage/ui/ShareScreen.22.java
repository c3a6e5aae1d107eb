package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.chinalwb.are.AREditText;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.AwardSubCategoryModel;
import com.ms.engage.model.NoteModel;
import com.ms.engage.model.ShareUser;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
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
import java.util.Collection;

/**
 * Compose screen for feeds, polls, wikis, direct messages, awards, notes and story requests. The
 * mode comes from shareType and shareType2, and most views are shown or hidden per mode.
 */
@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {
    private static final String DISCARD_DM_DRAFT_TAG = "TAG_DISCARD_DM_DRAFT";
    private RelativeLayout guestInfoLayout;
    Post post;
    private AutoCompleteTextView activeAutoComplete;
    NoteModel noteModel;
    private WeakReference<ShareScreen> screenRef;
    Project project;
    ArrayList<EngageUser> selectedUsers;
    private RelativeLayout ccLayout;
    private AwardSubCategoryModel awardSubCategory;
    private LinearLayout composeLayout;
    MentionMultiAutoCompleteTextView messageInput;
    private String extraInfo;
    public MAToolBar headerBar;
    private boolean richTextToggledByUser;
    private int shareType;
    Feed feed2;
    private boolean hasPendingUpload;
    private MAUploadModel uploadModel;
    TextView hintText;
    private Comment parentComment2;
    private AutoCompleteTextView autoCompleteView;
    boolean hasTitle;
    String shareType2;
    private boolean hasAttachments;
    private MentionPickerAdapter mentionAdapter;
    boolean descriptionNotEmpty;
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();
    private String commentId = "";
    private boolean isEditMode2 = false;
    boolean hasPendingFeed = false;
    private String feedId = null;
    private boolean draftMode = false;
    private boolean hasImageAction;
    private boolean v_location_check;
    public boolean isHeaderTeamSelected;
    boolean isDraftPost;
    boolean hasWikiDraftDialog;
    private boolean isArchived;
    boolean isEditMode;
    String postId;
    private Boolean fromPostDetail;
    private Boolean hasPeople;
    String wikiTitle;
    String iconName;
    int iconColor;
    boolean isAlert;
    boolean isDmMode;
    boolean hasDeliveryModes;
    boolean hasSearchOptions;
    String fileSize;
    String featuredImageId;
    Boolean isSendEnabled;
    private String ackTitleText;
    boolean ccAdded;
    boolean isTeamMode;
    final ArrayList<Project> selectedProjects;
    ArrayList<String> selectedProjectIds;
    ArrayList<String> ccTeamIds;
    ArrayList<String> ccTeamNames;

    /**
     * Static forwarders that let listeners reach the dialog and instance handlers.
     */
    public static void confirmDialogAction(AlertDialog dialog, View v) {
        dismissAlertDialog(dialog, v);
    }

    public static void onRemoveDialogClick(ShareScreen screen, AlertDialog dialog, View v) {
        screen.refreshSettingsView(dialog, v);
    }

    public static void forwardViewClick3(ShareScreen screen, View v) {
        screen.closeDialog(v);
    }

    public static void onDraftClick(ShareScreen screen, View v) {
        screen.handleDraftClick(v);
    }

    public static void onDialogDismissClick(Dialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    /**
     * Click handler that deliberately does nothing.
     */
    private static void ignoreClick(View view) {}

    private void setupWikiView(String feedData) {
        configureHeader(getString(R.string.create_a_wiki), true);
        updateGifLayout(false);
        setupShareWithMode();
        addTeamId(feedData);
        updateProjectSelection(feedData);
        attachmentItems2.clear();
        messageInput.setHint(R.string.wiki_hint_desc);
        messageInput.setTag(R.string.create_a_wiki);
        composeLayout.setVisibility(View.VISIBLE);
        EditText titleEdit = findViewById(R.id.compose_title);
        titleEdit.setHint(R.string.wiki_hint);
        MAThemeUtil.INSTANCE.setEdittextCursorDrawable(titleEdit);
        findViewById(R.id.subject_view).setVisibility(View.GONE);

        findViewById(R.id.plus_icon).setVisibility(View.GONE);

        enableRichText();
        // Only an existing wiki (one with a draft dialog and a postId) is preloaded. A new wiki
        // keeps the empty title and body.
        if (hasWikiDraftDialog && postId != null) {
            // The draft copy is looked up first, so an unpublished draft wins over the published
            // post with the same id.
            post = Cache.masterPostDraftList.get(postId);
            if (post == null) {
                post = Cache.masterPostList.get(postId);
            }
            if (post != null) {
                configureHeader(isEditMode2 ? getString(R.string.str_edit_wiki_content) : getString(R.string.edit_wiki),
                        true);
                titleEdit.setText(post.getName());
                titleEdit.setSelection(titleEdit.length());
                wikiTitle = post.getName();
                // iconProperties is "name:color". For example "star:#FF0000" gives iconName "star"
                // and a red iconColor. Without a colon, iconName is kept and a palette color is
                // picked.
                if (post.iconProperties != null && post.iconProperties.contains(":")) {
                    String[] iconProps = post.iconProperties.split(":");
                    iconName = iconProps[0];
                    iconColor = Color.parseColor(iconProps[1]);
                } else {
                    iconColor = ContextCompat.getColor(screenRef.get(), UiUtility.getNextColor());
                }
                hasTitle = post.getName().length() > 0;
                // If the post's team is not cached, a placeholder Project is cached with posting
                // enabled. This lets addTeamId and the selection below find it, so the second
                // check always passes.
                if (MATeamsCache.getProject(post.conversation_id + "") == null) {
                    isTeamMode = true;
                    Project p = new Project(post.conversation_id + "", post.teamName);
                    p.isPostEnabled = true;
                    MATeamsCache.master.put(post.conversation_id + "", p);
                }
                if (MATeamsCache.getProject(post.conversation_id + "") != null) {
                    addTeamId(post.conversation_id + "");
                    updateProjectSelection(post.conversation_id + "");
                    // An existing wiki stays in its team, so the team chips are hidden.
                    findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
                }
                setAttachmentItems(post.attachments);
            }
            // The button state is refreshed even when the post was not found in either cache.
            updateSendButtonState();
            // The lock check runs only when online, and the progress dialog is shown only then.
            // Offline, the screen opens with no lock request.
            if (Utility.isNetworkAvailable(screenRef.get())) {
                ProgressDialogHandler.show(screenRef.get(), getString(R.string.processing_str), true, false,
                        "2");
                RequestUtility.sendWikiCheckOrAssignLockRequest(screenRef.get(), postId);
            }
        }
        setupTextWatchers();
        restoreLastComposeMessage();
        // Only content editing goes past here. Creating or editing a wiki's details ends after the
        // text watchers and saved message are set up.
        if (!isEditMode2) {
            return;
        }
        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
        findViewById(R.id.compose_title_view_id).setVisibility(View.GONE);

        // An archived wiki opened outside isEditMode only gets its header updated. Otherwise the
        // post is reloaded (draft first) for the create-wiki screen.
        if (isEditMode || !isArchived) {
            post = Cache.masterPostDraftList.get(postId);
            if (post == null) {
                post = Cache.masterPostList.get(postId);
            }
            if (post != null) {
                wikiTitle = post.getName();
                if (post.iconProperties != null && post.iconProperties.contains(":")) {
                    String[] iconProps = post.iconProperties.split(":");
                    iconName = iconProps[0];
                    // A malformed color part makes parseColor throw. It falls back to the next
                    // palette color instead.
                    try {
                        iconColor = Color.parseColor(iconProps[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        iconColor = ContextCompat.getColor(screenRef.get(), UiUtility.getNextColor());
                    }
                } else {
                    iconColor = ContextCompat.getColor(screenRef.get(), UiUtility.getNextColor());
                }
            }
            setupCreateWikiScreen();
            return;
        }
        updatedWikiHeader();
    }

    private void setupPollMode(String feedId) {
        showTeamPeopleSelector();
        configureHeader(getString(R.string.str_create_a_poll), true);
        setupShareWithMode();
        addTeamId(feedId);
        updateProjectSelection(feedId);
        findViewById(R.id.settings_icon).setOnClickListener(screenRef.get());
        ccLayout.setVisibility(View.GONE);
        composeLayout.setVisibility(View.GONE);
        guestInfoLayout.setVisibility(View.GONE);

        disableRichTextMode();
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);

        findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
        resetGifLayout();
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);

        messageInput.setHint(getString(R.string.str_poll_hint));
        messageInput.setTag(R.string.str_create_a_poll);

        // An existing feed message is prefilled only when it is non-empty, so the poll hint still
        // shows for a blank message.
        if (feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0) {
            messageInput.setText(feed2.feedMessage);
        }

        messageInput.setAdapter(mentionAdapter);
        setupTextWatchers();

        hideTeamSelectorIfDisabled();
        updateHashTagVisibility();
        restoreLastComposeMessage();
    }

    private void showTeamPeopleSelector() {
        findViewById(R.id.team_people_selector_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.select_team_btn)).setText(getString(R.string.team_txt));
        ((TextView) findViewById(R.id.select_people_btn)).setText(getString(R.string.my_followers));
        findViewById(R.id.select_team_btn).setOnClickListener(screenRef.get());
        findViewById(R.id.select_people_btn).setOnClickListener(screenRef.get());
    }

    private void updateInputChips(final ArrayList<String> list) {
        final ChipGroup inputChipGroup = findViewById(R.id.inputChipGroup);
        // A non-empty list rebuilds the chips. An empty list removes every chip but keeps the
        // group's last child, which must be the text input.
        if (list.size() > 0) {
            rebuildMentionChips(inputChipGroup);
        } else {
            // Keep only the trailing text input of the chip group
            View picker = inputChipGroup.getChildAt(inputChipGroup.getChildCount() - 1);
            inputChipGroup.removeAllViews();
            inputChipGroup.addView(picker);
        }
        // Recent direct messages are fetched only in direct-message mode and never while editing a
        // draft.
        if (shareType2 != null && shareType2.equals(getString(R.string.send_direct_messages)) && !draftMode) {
            fetchRecentDirectMessages(list);
        }
    }

    private void loadNoteCollaborators() {
        FlowLayout imagesContainer = findViewById(R.id.shareWithNote);
        imagesContainer.removeAllViews();
        findViewById(R.id.progressBarNote).setVisibility(View.GONE);
        ArrayList<String> list = new ArrayList<>();

        // One photo view is added per collaborator. Their ids are then marked as selected in the
        // picker adapter, so existing collaborators count as already chosen.
        for (ShareUser user : noteModel.getCollaborator()) {

            SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(screenRef.get())
                    .inflate(R.layout.note_share_ppl_layout, imagesContainer, false);

            loadUserPhoto(view, user);
            imagesContainer.addView(view);
            list.add(user.getId());
        }
        addNoteShareIcon();

        ((TeamPeopleSelector) autoCompleteView.getAdapter()).getSelectedUsersIds().addAll(list);
    }

    private void openGifPreview(CustomGalleryItem item, View itemView) {
        Utility.openGIFView(screenRef.get(), item.sdcardPath);
    }

    private void handleOptionClick(View view) {
        showOptions();
    }

    /**
     * The chip's Project tag gives the id and name to remove, each by value. Once no CC team is
     * left, the hint returns to the team prompt.
     */
    private void removeProjectChip(ChipGroup inputChip, View chipView) {
        inputChip.removeView(chipView);
        ccTeamIds.remove(((Project) chipView.getTag()).id);
        ccTeamNames.remove(((Project) chipView.getTag()).name);
        if (ccTeamIds.isEmpty()) {
            activeAutoComplete.setHint(R.string.mangoprojects_display_name);
        }
    }

    private void removeMentionChip(AutoCompleteTextView autoCompleteTextView, Fragment fragment,
                                   ChipGroup chipGroup, View chipView) {
        // The chip tag holds a MentionModel whose object is either an EngageUser or, otherwise, a
        // Project.
        MentionModel model = (MentionModel) chipView.getTag();
        Object obj = model.getObj();
        if (obj instanceof EngageUser) {
            selectedUsers.remove(obj);
            ((TeamPeopleSelector) autoCompleteTextView.getAdapter()).removeSelectedMentionModel(model);
            // Users are also dropped from the shared compose selection, keyed by email.
            Cache.selectedComposeUsers.remove(((EngageUser) obj).emailId);
        } else {
            // Outside DM mode, a draft post or wiki draft that has a project keeps its team chips.
            // Returning here leaves the chip in place.
            if (!isDmMode && (hasWikiDraftDialog || isDraftPost) && project != null) {
                return;
            }
            selectedProjects.remove(obj);
            selectedProjectIds.remove(((Project) obj).getId());
            ((TeamPeopleSelector) autoCompleteTextView.getAdapter()).removeSelectedMentionModel(model);
            refreshMentionFlag();

            // Removing a team hides the CC option in the blog settings fragment, when one is
            // given.
            if (fragment != null) {
                ((BlogSettingFragment) fragment).hideCC();
            }
        }
        chipGroup.removeView((Chip) chipView);
        resetComposeState(chipGroup);
    }

    private void removeAttachments(Collection<? extends CustomGalleryItem> attachments) {
        // Nothing happens for a null or empty collection or without an upload model.
        if (attachments != null && attachments.size() > 0 && uploadModel != null) {
            uploadModel.removeAttachment(attachments);
            // A model still at status 0 is also updated in the queue manager's picked model.
            if (uploadModel.status == 0) {
                MAUploadModelQManager.getInstance().removeAttachmentFromPickedModel(uploadModel);
            }
            for (CustomGalleryItem item : attachments) {
                // modelType decides whether the feed's or the comment's attachment list is pruned.
                // Other types only update the upload model.
                if (uploadModel.modelType.equals("Feed")) {
                    Log.d("ShareScreen", "removeAttachmentFromModel() before newTempFeed.attachments.size(): " + feed2.attachments.size());
                    feed2.attachments.remove(item.attachmemt);
                    Log.d("ShareScreen", "removeAttachmentFromModel() after remove newTempFeed.attachments.size(): " + feed2.attachments.size());
                } else if (uploadModel.modelType.equals("Comment")) {
                    Log.d("ShareScreen", "removeAttachmentFromModel() before newTempComment.attachments.size(): " + parentComment2.attachments.size());
                    parentComment2.attachments.remove(item.attachmemt);
                    Log.d("ShareScreen", "removeAttachmentFromModel() after remove newTempComment.attachments.size(): " + parentComment2.attachments.size());
                }
            }
        }
    }

    private void dispatchAction(int id) {
        switch (id) {
            // Ids 211 and 215 both open the camera. Ids not listed are ignored.
            case 211:
            case 215:
                openCamera();
                break;
            case 212:
                openAudioRecorder();
                break;
        }
    }

    private void stopRichTextEditing() {
        AREditText.stopMonitor();
        findViewById(R.id.rich_text_icon).setBackground(ContextCompat.getDrawable(screenRef.get(), R.drawable.theme_ring));
        ((TextView) findViewById(R.id.rich_text_icon)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.theme_color));
        // The isAndrewsApp resource overrides the theme text color with white.
        if (getResources().getBoolean(R.bool.isAndrewsApp)) {
            ((TextView) findViewById(R.id.rich_text_icon)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.white));
        }
        ((MentionMultiAutoCompleteTextView) findViewById(R.id.compose_msg)).setRichTextEnabled(false);
        SharedPreferences.Editor editor = getSharedPreferences(Constants.PULSE_PREF, 0).edit();
        // The preference is written only for a user toggle and only ever as true. Turning rich
        // text off does not store false.
        if (richTextToggledByUser) {
            editor.putBoolean("richTextSelectedByUser", true);
        }
        findViewById(R.id.footer_inner_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.richTextBar).setVisibility(View.GONE);
        editor.apply();
    }

    /**
     * Sets the header action button for the current mode. shareType 229 is checked before
     * shareType2. A null shareType2 leaves the button unchanged. Mode names are compared ignoring
     * case.
     */
    private void updateSendButtonState() {
        TextView btn;
        if (shareType == 229) {
            btn = headerBar.getActionBtnTextByTag(R.string.str_send);
            if (descriptionNotEmpty && ccAdded) {
                enableView(btn);
            } else {
                disableView(btn);
            }
        } else if (shareType2 == null) {
            return;
        } else {
            if (shareType2.equalsIgnoreCase(getString(R.string.send_direct_messages))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);
                if (descriptionNotEmpty && ccAdded) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.share_an_update)) || shareType2.equalsIgnoreCase(getString(R.string.str_ask_a_question))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);
                // Updates and questions need a body, plus a CC team whenever the header team
                // option is selected.
                if (descriptionNotEmpty && (ccAdded || !isHeaderTeamSelected)) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.str_give_an_award))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);
                // Awards need a recipient and a subcategory but no body. Greetings below also need
                // a body.
                if (ccAdded && awardSubCategory != null) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.str_greeting))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);
                if (ccAdded && awardSubCategory != null && descriptionNotEmpty) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.str_create_a_poll))) {
                // Poll and post use a Next button, which is dimmed and loses its listener instead
                // of being disabled.
                btn = headerBar.getActionBtnTextByTag(R.string.str_next);

                // The header may lack the button for this mode. In that case the state is left
                // alone.
                if (btn == null) {
                    return;
                }
                if (descriptionNotEmpty && (ccAdded || !isHeaderTeamSelected)) {
                    btn.setAlpha(1.0f);
                    btn.setOnClickListener(screenRef.get());
                } else {
                    btn.setAlpha(0.5f);
                    btn.setOnClickListener(null);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.create_a_wiki))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_publish);

                if (btn == null) {
                    return;
                }
                // This reads as (edit and body) or (body, CC and title). Editing wiki content
                // needs only a body.
                if (isEditMode2 && descriptionNotEmpty || (descriptionNotEmpty && ccAdded && hasTitle)) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_next);

                if (btn == null) {
                    return;
                }
                // A pending feed skips the CC requirement but still needs a title and body.
                if (hasPendingFeed && descriptionNotEmpty && hasTitle) {
                    btn.setAlpha(1.0f);
                    btn.setOnClickListener(screenRef.get());
                } else if (descriptionNotEmpty && (ccAdded || !isHeaderTeamSelected) && hasTitle) {
                    btn.setAlpha(1.0f);
                    btn.setOnClickListener(screenRef.get());
                } else {
                    btn.setAlpha(0.5f);
                    btn.setOnClickListener(null);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.post_an_idea))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);

                if (btn == null) {
                    return;
                }
                if (descriptionNotEmpty && (ccAdded || !isHeaderTeamSelected) && hasTitle) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.start_an_idea_compaign))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);

                if (btn == null) {
                    return;
                }

                if (descriptionNotEmpty && (ccAdded || !isHeaderTeamSelected) && hasTitle) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.shared_notes))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);

                if (btn == null) {
                    return;
                }
                if (descriptionNotEmpty && ccAdded) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if ("STORY_COLLECTION_REQUEST".equalsIgnoreCase(shareType2)) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);

                if (btn == null) {
                    return;
                }
                // A story request is ready with either text or at least one attachment.
                if (descriptionNotEmpty || hasAttachments) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            }
        }
    }

    private void disableView(View view) {
        view.setEnabled(false);
    }

    /**
     * Makes the appended part of the DM hint clickable. The first string plus one space is
     * skipped. For example, a 20-character first string puts the span from 21 to the end.
     */
    private void setupDmAppendHint() {
        TextView dmHint = findViewById(R.id.direct_msg_append_hint);
        String str = getString(R.string.str_dm_append_hint);
        str += " " + getString(R.string.str_dm_append_hint_1);
        dmHint.setText(KUtility.INSTANCE.fromHtml(str));
        int start = getString(R.string.str_dm_append_hint).length() + 1;
        int end = str.length();
        SpannableString spannableString = new SpannableString(str);

        ClickableSpan forwardSpanClickable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // With no feedId the link does nothing.
                if (feedId != null) {
                    Intent i = new Intent(screenRef.get(), FeedDetailsView.class);
                    i.putExtra("feedId", feedId);
                    i.putExtra("FROM_LINK", true);
                    i.putExtra("dm_hint", true);
                    i.putExtra("fromReadOnlyDMView", true);
                    // Set before startActivity, so the base activity can tell this navigation was
                    // started from here.
                    isActivityPerformed = true;
                    startActivity(i);
                }
            }

        };
        spannableString.setSpan(forwardSpanClickable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dmHint.setMovementMethod(LinkMovementMethod.getInstance());
        dmHint.setText(spannableString);
    }

    /**
     * Sizes the view from the loaded image. For an 800×400 image the ratio is 2.0. Height -2 is
     * WRAP_CONTENT, letting the ratio set the height. Without image info the size is unchanged.
     */
    private void updateViewSize(SimpleDraweeView view, @Nullable ImageInfo info) {
        if (info != null) {
            view.setAspectRatio((float) info.getWidth() / info.getHeight());
            view.getLayoutParams().height = -2;
        }
    }
}
