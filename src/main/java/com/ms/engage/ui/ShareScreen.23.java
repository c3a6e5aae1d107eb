package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.AlertPostTemplate;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import com.ms.engage.widget.TextAwesome;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import ms.imfusion.model.MModel;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {
    private static final String QUESTION_COMMENT = "QuestionComment";

    private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
    private final Vector<EngageUser> ccUsers;
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();
    private final Handler playbackHandler;

    private WeakReference<ShareScreen> screenRef;

    private int shareType;
    private Bundle extras;

    // Views
    TextView headerText;
    ImageView playIcon;
    ImageView pauseIcon;
    SeekBar seekBar;
    TextView headerTextView;
    TextView hintText;
    MentionMultiAutoCompleteTextView messageInput;
    private ColorPickerView colorPicker;
    private RelativeLayout ccLayout;
    private RelativeLayout guestInfoLayout;
    private LinearLayout composeLayout;

    // Transient state
    private Comment parentComment;
    private Comment parentComment2;
    Feed feed;
    Feed feed2;
    private Runnable pendingAction;
    private EngageUser selectedUser;
    private boolean isPublicShare;
    private boolean isDirectMessage;
    boolean isDraftPost;
    boolean isUserSeeking;
    ArrayList<EngageUser> selectedUsers;
    String projectId;
    private MediaPlayer mediaPlayer;

    AlertPostTemplate alertTemplate;
    private int reviewStatus;
    private boolean ideaCampaignEnabled;
    final ArrayList<Project> selectedProjects;
    ArrayList<String> selectedProjectIds;
    ArrayList<String> ccTeamIds;
    ArrayList<String> ccTeamNames;
    boolean hasTitle;
    String shareType2;
    Boolean isPublicShare2;
    boolean isSendEnabled;
    private String oldFolderId = "";
    boolean ccAdded;
    private String ackTitleText;
    private boolean hasPendingUpload;
    private boolean isAudioPrepared;
    private boolean isAwardSelected;
    private Boolean isBusy;
    private String currentFeedId = "";
    private MentionPickerAdapter mentionAdapter;

    /**
     * Runs when the bound audio attachment finishes playing. It acts only once a row has been
     * bound through headerText. It resets the player and sets isAudioPrepared, so the next tap
     * prepares the player again instead of calling start() on a reset player.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        if (headerText != null) {
            isAwardSelected = false;
            mediaPlayer.reset();
            seekBar.setProgress(0);
            headerText.setText(getString(R.string.fas_fa_play));
            headerTextView.setText(getString(R.string.str_default_time));
            // The hintText tag must be an Integer index into attachmentItems2. Any other tag type
            // throws ClassCastException here.
            hintText.setText("- " + attachmentItems2.get((Integer) hintText.getTag()).duration);
            isAudioPrepared = true;
        }
    }

    public static void onTextViewClick(ShareScreen self, TextView headerText, View v) {
        self.onMediaTypeChosen(headerText, v);
    }

    public static void onPlayClick(ShareScreen self, TextView headerText, ImageView playIcon, ImageView pauseIcon, SeekBar seekBar, TextView headerTextView, TextView hintText, View view) {
        self.togglePlayback(headerText, playIcon, pauseIcon, seekBar, headerTextView, hintText, view);
    }

    /**
     * Play/pause for one audio row. The tag on headerText is the row's index into
     * attachmentItems2. On a draft post, an attachment whose path starts with "https" is opened
     * instead of being played.
     */
    private void togglePlayback(TextView headerText, ImageView playIcon, ImageView pauseIcon, SeekBar seekBar, TextView headerTextView, TextView hintText, View view) {
        final CustomGalleryItem customGalleryItem = attachmentItems2.get((Integer) headerText.getTag());
        if (isDraftPost && customGalleryItem.sdcardPath.startsWith("https")) {
            openAttachment(customGalleryItem.attachmemt);
        } else {
            // The tapped row counts as the bound row when its tag is the same object as the bound
            // row's tag. On the first tap, or on the same row, the row's views simply become the
            // bound ones.
            if (this.headerText == null || view.getTag() == this.headerText.getTag()) {
                this.headerText = headerText;
                this.playIcon = playIcon;
                this.pauseIcon = pauseIcon;
                this.seekBar = seekBar;
                this.headerTextView = headerTextView;
                this.hintText = hintText;
            } else {
                // Switching rows stops and resets the single shared MediaPlayer, so only one
                // attachment ever plays. Every other row is set back to its idle look. The tapped
                // row is bound and marked for a fresh prepare.
                mediaPlayer.stop();
                mediaPlayer.reset();
                int i = 0;
                int size = attachmentItems2.size();
                while (i < size) {
                    if ((Integer) view.getTag() != i) {
                        isAwardSelected = false;
                        // Each row's root view is found by an id equal to its index. Every row
                        // must therefore have been given that id when it was added.
                        View payload = findViewById(i);
                        ((SeekBar) payload.findViewById(R.id.seekBar)).setProgress(0);
                        ((TextView) payload.findViewById(R.id.start_duration_txt)).setText(getString(R.string.str_default_time));
                        ((TextView) payload.findViewById(R.id.total_duration_txt)).setText("- " + attachmentItems2.get(i).duration);
                        ((TextView) payload.findViewById(R.id.img_play)).setText(getString(R.string.fas_fa_play));
                    } else {
                        this.headerText = headerText;
                        this.playIcon = playIcon;
                        this.pauseIcon = pauseIcon;
                        this.seekBar = seekBar;
                        this.headerTextView = headerTextView;
                        this.hintText = hintText;
                        isAudioPrepared = true;
                    }
                    ++i;
                }
            }
            // There are three states. If a prepare is pending, load and play from the start. If
            // audio is playing, pause and stop progress ticks. Otherwise resume and schedule the
            // first progress tick after 100 ms.
            if (isAudioPrepared) {
                playAudioAttachment(view);
                isAudioPrepared = false;
            } else if (mediaPlayer.isPlaying()) {
                isAwardSelected = false;
                mediaPlayer.pause();
                this.headerText.setText(getString(R.string.fas_fa_play));
                playbackHandler.removeCallbacksAndMessages(pendingAction);
            } else {
                isAwardSelected = true;
                mediaPlayer.start();
                playbackHandler.postDelayed(pendingAction, 100L);
                this.headerText.setText(getString(R.string.fas_fa_pause));
            }
        }
    }

    // Stops the progress updates while the user drags the seek bar of the playing item
    private void onSeekBarStartTracking(View view) {
        // Only a drag on the bound row's bar while audio is playing stops the ticks, or any drag
        // if no row is bound yet.
        if ((pauseIcon == null || view.getTag() == pauseIcon.getTag()) && mediaPlayer.isPlaying()) {
            isUserSeeking = true;
            playbackHandler.removeCallbacksAndMessages(pendingAction);
        }
    }

    private void enableView(View view) {
        if (view != null) {
            view.setEnabled(true);
        }
    }

    /**
     * The picked item's object must be a Project, or the cast throws. Its id is recorded in
     * ccTeamIds and also shown as a chip, and the typed text is cleared.
     */
    private void onMentionItemClick(AutoCompleteTextView autoCompleteView, ChipGroup inputChipGroup, AdapterView<?> parent, View view, int position, long id) {
        autoCompleteView.setText("");
        MentionModel mentionObject = (MentionModel) parent.getItemAtPosition(position);
        ccTeamIds.add(((Project) mentionObject.getObj()).getId());
        addProjectChip2(inputChipGroup, ((Project) mentionObject.getObj()).getId());
        updateAutoCompleteVisibility(autoCompleteView);
    }

    private static void onAutoCompleteFocusChange(TeamPeopleSelector selector, AutoCompleteTextView autoCompleteView, View v, boolean hasFocus) {
        // The list is refreshed before the dropdown opens, so the full set of choices shows
        // without any typing.
        if (hasFocus) {
            selector.updateOriginalList();
            autoCompleteView.showDropDown();
        } else {
            autoCompleteView.clearFocus();
        }
    }

    /**
     * Sets up a reply to a direct message. The feed is cast to DirectMessage below, so it must be
     * non-null and of that type. Earlier user selections are cleared first.
     */
    private void showReplyComposer(String initialText) {
        selectedUser = null;
        Cache.selectedComposeUsers.clear();
        updateRichTextFlags();
        configureHeader(getString(R.string.write_reply), false);
        composeLayout.setVisibility(View.GONE);

        guestInfoLayout.setVisibility(View.GONE);
        // Any reviewStatus other than -1 shows the review banner. Status 2 gets the completion
        // message; every other value gets the request-change tooltip.
        if (reviewStatus != -1) {
            guestInfoLayout.setVisibility(View.VISIBLE);
            guestInfoLayout.setBackgroundColor(ContextCompat.getColor(screenRef.get(), R.color.post_review_info_bg));
            guestInfoLayout.findViewById(R.id.guest_team_info_icon).setVisibility(View.GONE);
            String statusMessage = getString(R.string.str_request_change_tooltip);
            if (reviewStatus == 2) {
                statusMessage = getString(R.string.str_review_complete_info_msg);
            }
            ((TextView) this.guestInfoLayout.findViewById(R.id.guest_team_info_view)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.black));
            ((TextView) this.guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(statusMessage);
            ((TextView) this.guestInfoLayout.findViewById(R.id.guest_team_info_view)).setCompoundDrawables(null, null, null, null);
        }

        shareType2 = "";
        final AutoCompleteTextView autoCompleteView = findViewById(R.id.autoCompleteTextView);
        setupMentionSelector(autoCompleteView, true, findViewById(R.id.inputChipGroup));
        updateGifLayout(false);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        messageInput.setTag(R.string.post_feed_reply);

        // Share type 229 hides the footer and shows the chip group with the plus icon for picking
        // colleagues.
        if (shareType == 229) {
            findViewById(R.id.footer_layout).setVisibility(View.GONE);
            findViewById(R.id.plus_icon).setOnClickListener(screenRef.get());
            if (autoCompleteView != null) {
                autoCompleteView.setHint(R.string.select_colleague);
            }
        }

        // With "NTO" order the pending reply goes to the head of the list; otherwise it goes to
        // the tail. cleanupUnsentPost takes it out again if it is never sent.
        if (ConfigurationCache.dmRepliesOrder.equalsIgnoreCase("NTO")) {
            feed.comments.add(0, parentComment2);
        } else {
            feed.comments.add(parentComment2);
        }

        currentFeedId = feed.feedId;

        if (((DirectMessage) feed).toUsers != null && ((DirectMessage) feed).toUsers.size() > 0) {
            ccUsers.addAll(((DirectMessage) feed).toUsers);
        }

        if (mentionAdapter != null) {
            updateTeamMentionFlag();
        }

        // No mention adapter is set, so replies here get no mention suggestions.
        messageInput.setAdapter(null);
        if (shareType == 229) {
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
            findViewById(R.id.plus_icon).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
        }

        setupTextWatchers();
        if (initialText != null && initialText.length() > 0) {
            messageInput.setText(initialText);
            messageInput.setSelection(initialText.length());
        } else {
            messageInput.setHint(R.string.str_reply_to_all);
        }

        // A review status overrides whichever hint was set above.
        if (reviewStatus != -1) {
            messageInput.setHint(R.string.enter_your_msg_here);
        }
    }

    private void clearMentionLists() {
        ccTeamIds.clear();
        ccTeamNames.clear();
        resetCcField();
    }

    /**
     * Picks the composer mode. With no feed, no reader origin and no parent comment, it composes a
     * plain comment. With a parent comment it composes a reply, with rich text off. Otherwise it
     * writes a response to a "Q" category feed, a direct message reply, or an ordinary comment.
     */
    private void showCommentComposer(String commentText) {
        configureHeader(getString(R.string.write_comment), false);
        composeLayout.setVisibility(View.GONE);
        ccLayout.setVisibility(View.GONE);

        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        if (extras.getString("docId") != null) {
            showComposeFooter();
        }

        // The guest-users banner appears only for non-guest users when ideaCampaignEnabled is set.
        // The feed's own guest flag counts only when its visibility is null or "DEFAULT".
        // Otherwise the project is looked up, first in the team cache and then in the search list.
        if (!Engage.isGuestUser && ideaCampaignEnabled) {
            if (feed != null && feed.convHasGuestUsers && (feed.prjFeedVisibility == null || feed.prjFeedVisibility.equals("DEFAULT"))) {
                guestInfoLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.guest_layout_divider).setVisibility(View.GONE);
                String channelName = getString(R.string.this_team);
                if (feed != null && feed.convName != null && !feed.convName.isEmpty()) {
                    channelName = feed.convName;
                }
                ((TextView) guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(String.format(getString(R.string.str_has_guest_users), channelName));
            } else {
                Project p = MATeamsCache.getProject(projectId);
                if (p == null) {
                    p = MATeamsCache.getProjectFromSearchList(projectId);
                }
                if (p != null && p.hasGuestUsers) {
                    guestInfoLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.guest_layout_divider).setVisibility(View.GONE);
                    String channelName = getString(R.string.this_team);
                    if (p.name != null && !p.name.isEmpty()) {
                        channelName = p.name;
                    }
                    ((TextView) guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(String.format(getString(R.string.str_has_guest_users), channelName));
                } else {
                    guestInfoLayout.setVisibility(View.GONE);
                }
            }
        } else {
            guestInfoLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
        messageInput.setTag(R.string.post_feed_comment);

        if (feed == null && !extras.getBoolean("fromReader") && parentComment == null) {
            if (commentText != null && commentText.length() > 0) {
                messageInput.setText(commentText);
                messageInput.setSelection(commentText.length());
                Utility.linkifyMentionWithHashTags(messageInput, screenRef.get(), true, false);
            } else {
                messageInput.setHint(R.string.str_write_comment);
            }
        } else if (parentComment != null) {
            if (commentText != null && commentText.length() > 0) {
                messageInput.setText(commentText);
                messageInput.setSelection(commentText.length());
                Utility.linkifyMentionWithHashTags(messageInput, screenRef.get(), true, false);
            } else {
                messageInput.setHint(R.string.str_reply_to_all);
            }
            configureHeader(getString(R.string.write_reply), false);
            messageInput.setTag(R.string.reply);
            findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
            findViewById(R.id.adjust_space).setVisibility(View.GONE);
            disableRichTextMode();
        } else {
            // A feed in this branch must have a non-null category, or equals() throws.
            if (feed != null && feed.category.equals("Q")) {
                configureHeader(getString(R.string.write_response), false);
                messageInput.setTag(R.string.str_respond);
                if (commentText != null && commentText.length() > 0) {
                    messageInput.setText(commentText);
                } else {
                    messageInput.setHint(R.string.str_write_response);
                }
                disableRichTextMode();
            } else if (feed != null && feed instanceof DirectMessage) {
                if (commentText != null && commentText.length() > 0) {
                    messageInput.setText(commentText);
                    messageInput.setSelection(commentText.length());
                } else {
                    messageInput.setHint(R.string.str_reply_to_all);
                }
            } else {
                disableRichTextMode();
                if (commentText != null && commentText.length() > 0) {
                    messageInput.setText(commentText);
                    messageInput.setSelection(commentText.length());
                    Utility.linkifyMentionWithHashTags(messageInput, screenRef.get(), true, false);
                } else {
                    messageInput.setHint(R.string.str_write_comment);
                }
            }

            // add parent comment as this is new to comments list
            if (feed != null) {
                // Direct messages follow dmRepliesOrder; every other feed follows
                // Engage.commentsOrder.
                String order = Engage.commentsOrder;
                if (isDirectMessage) {
                    order = ConfigurationCache.dmRepliesOrder;
                }
                if (order.equalsIgnoreCase("NTO")) {
                    // In "NTO" order an accepted answer at index 0 stays first, so the new comment
                    // goes in at index 1.
                    if (!feed.comments.isEmpty() && feed.comments.get(0).isAcceptedAnswer) {
                        feed.comments.add(1, parentComment2);
                    } else {
                        feed.comments.add(0, parentComment2);
                    }
                } else {
                    feed.comments.add(parentComment2);
                }
                currentFeedId = feed.feedId;
            }
        }

        // When opened from the reader, the comment is also tracked in Cache.tempCommentList, which
        // cleanupUnsentPost clears.
        if (extras.getBoolean("fromReader")) {
            Cache.tempCommentList.add(parentComment2);
        }

        if (mentionAdapter != null) {
            updateTeamMentionFlag();
            // Team mentions are off only when the conversation's project is known and secret. An
            // unknown project leaves them on.
            if (feed != null && feed.convId != null && !feed.convId.isEmpty()) {
                Project p = MATeamsCache.getProject(feed.convId);
                if (p != null && p.isSecret) {
                    mentionAdapter.setTeamMentionFlag(false);
                } else {
                    mentionAdapter.setTeamMentionFlag(true);
                }
            }
        }

        messageInput.setAdapter(mentionAdapter);
    }

    private void resetComposeState2() {
        selectedUsers.clear();
        selectedProjectIds.clear();
        selectedProjects.clear();
        Cache.selectedComposeUsers.clear();
        ccAdded = false;
        // The autocomplete field is expected to be the last child of the chip group. It is kept,
        // every chip is removed, and the field is added back. An empty group yields null here, and
        // the call below then throws.
        final ChipGroup projectChipGroup = findViewById(R.id.inputChipGroup);
        AutoCompleteTextView autoCompleteView = (AutoCompleteTextView) projectChipGroup.getChildAt(projectChipGroup.getChildCount() - 1);
        ((ChipGroup) findViewById(R.id.inputChipGroup)).removeAllViews();
        ((ChipGroup) findViewById(R.id.inputChipGroup)).addView(autoCompleteView);
        autoCompleteView.setVisibility(View.VISIBLE);
        clearMentionLists();
        // This runs after selectedProjects is cleared, so the guest state is rebuilt from an empty
        // list.
        updateGuestUsers(selectedProjects);
        findViewById(R.id.cc_btn).setVisibility(View.GONE);
    }

    private void showDocCommentComposer() {
        configureHeader("Doc Comment", false);
        composeLayout.setVisibility(View.GONE);
        ccLayout.setVisibility(View.GONE);
        guestInfoLayout.setVisibility(View.GONE);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        messageInput.setTag(R.string.str_write_comment);
        messageInput.setHint(R.string.str_write_comment);
        if (mentionAdapter != null) {
            updateTeamMentionFlag();
        }

        messageInput.setAdapter(mentionAdapter);
        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
    }

    // Re-enables the action button once every attachment has either finished or failed
    private void updateAttachmentProgress() {
        // Status 1 counts as done and status 2 as failed; any other status is still in progress.
        // The button comes back only when done plus failed equals the item count. For example, 3
        // items with 2 done and 1 failed enable it, while 2 done and 1 pending do not. Items
        // without an attachment count toward the total but never finish.
        if (attachmentItems2.size() > 0) {
            int failCount = 0;
            int attachmentCount = attachmentItems2.size();
            int doneCount = 0;
            for (int i = 0; i < attachmentItems2.size(); i++) {
                CustomGalleryItem item = attachmentItems2.get(i);
                if (item != null && item.attachmemt != null) {
                    Attachment attachment = item.attachmemt;
                    if (attachment.status == 1) {
                        doneCount++;
                        updateProgressUI(attachment.customGalleryItemId, attachment.status);
                    } else if (attachment.status == 2) {
                        failCount++;
                        updateProgressUI(attachment.customGalleryItemId, attachment.status);
                    }
                }
            }

            if (doneCount == attachmentCount || failCount == attachmentCount || doneCount + failCount == attachmentCount) {
                updateActionButtonState(true, false);
            }
        }
    }

    private void enableRichText() {
        AREditText.startMonitor();
        if (findViewById(R.id.image_action_btn) != null) {
            ((TextAwesome) findViewById(R.id.image_action_btn)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.header_bar_title_txt_color));
        }

        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        findViewById(R.id.richTextBar).setVisibility(View.VISIBLE);
        findViewById(R.id.rich_text_icon).setBackground(ContextCompat.getDrawable(screenRef.get(), R.drawable.theme_circle));
        ((TextView) findViewById(R.id.rich_text_icon)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.white));
        ((MentionMultiAutoCompleteTextView) findViewById(R.id.compose_msg)).setRichTextEnabled(true);
        // The rich-text choice is saved only for direct messages. apply() writes it
        // asynchronously.
        SharedPreferences.Editor editor = getSharedPreferences(Constants.PULSE_PREF, Context.MODE_PRIVATE).edit();
        if (isDirectMessage) {
            editor.putBoolean("richTextSelectedByUser", true);
        }
        editor.apply();
    }

    // Drops the unsent post or comment and its attachments from the caches
    private void cleanupUnsentPost() {
        // Gallery and video items are cleaned up in one batch.
        ArrayList<CustomGalleryItem> pendingItems = new ArrayList<>();
        if (galleryItems.size() > 0) {
            pendingItems.addAll(galleryItems);
        }
        if (videoItems.size() > 0) {
            pendingItems.addAll(videoItems);
        }
        if (pendingItems.size() > 0) {
            cleanupGalleryItems(pendingItems);
        }
        // The unsent feed is removed from the master cache and from every list it may be in. A
        // direct message lives only in the direct message list; other feeds are dropped from the
        // primary, secondary, wall, team and colleagues lists.
        if (feed2 != null) {
            Feed cachedFeed = FeedsCache.getInstance().getFeed(feed2.feedId);
            if (cachedFeed != null) {
                FeedsCache.getInstance().removeFeedFromMaster(cachedFeed);
                ArrayList<Feed> feedList;
                if (isDirectMessage) {
                    feedList = FeedsCache.directMessagesList;
                } else {
                    FeedsCache.primaryFeedsList.remove(cachedFeed);
                    FeedsCache.secondaryFeedsList.remove(cachedFeed);
                    FeedsCache.myWallFeedsList.remove(cachedFeed);
                    Project.masterTeamFeedsList.remove(cachedFeed);
                    feedList = FeedsCache.colleaguesFeedsList;
                }
                feedList.remove(cachedFeed);
                ArrayList<Attachment> attachments = feed2.attachments;
                if (attachments != null && attachments.size() > 0) {
                    // The attachments are cleared in place on the feed object.
                    feed2.attachments.clear();
                }
                feed2 = null;
            }
        }
        // Undoes the insertion of the pending comment made when the composer was shown.
        MModel comment = parentComment2;
        if (comment != null) {
            if (feed != null) {
                feed.comments.remove(comment.id);
                feed.updateProperties();
            }
            if (!Cache.tempCommentList.isEmpty()) {
                Cache.tempCommentList.remove(((MModel) parentComment2).id);
            }
            ArrayList<Attachment> attachments = parentComment2.attachments;
            if (attachments != null && attachments.size() > 0) {
                parentComment2.attachments.clear();
            }
            parentComment2 = null;
        }
        // Share type 230 returns the old folder id with result code 0, which is
        // Activity.RESULT_CANCELED.
        if (shareType == 230) {
            Intent intent = new Intent();
            intent.putExtra("oldFolderId", oldFolderId);
            setResult(0, intent);
        }
    }

    public static void onConfirmDialog(DialogInterface dialog, int which) {
        dismissDialog3(dialog, which);
    }
}
