package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.IdeaCampaign;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Compose screen for updates, questions, wall posts and replies. It also restores templates and
 * sends picked attachments to the upload queue.
 */
@SuppressLint({"InflateParams"})
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {
    // Held weakly. Listeners and toasts take the screen from here, so get() must still return it
    // while the screen is in use.
    private WeakReference<ShareScreen> screenRef;
    private LinearLayout composeLayout;
    private RelativeLayout ccLayout;
    private RelativeLayout guestInfoLayout;
    Feed feed2;
    Feed feed;

    MentionMultiAutoCompleteTextView messageInput;

    private int shareType;
    String shareType2;
    public String templatename;
    boolean ccAdded;
    boolean ccEnabled2 = false;
    public boolean isShareStory;
    public boolean fromTemplateAttachment;

    private Comment parentComment2;
    private String currentFeedId ="";
    private String commentId ="";
    private MAUploadModel uploadModel;
    private boolean hasPendingUpload;

    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();

    private Dialog dialog2;

    private final Handler playbackHandler;
    private MediaPlayer mediaPlayer;
    private boolean isAudioPrepared;
    private boolean isAwardSelected;
    private int selectedIndex = -1;

    AlertDialog discardDialog;

    // Data State
    ArrayList<EngageUser> selectedUsers;

    private EngageUser selectedUser;
    private boolean isDmMode;
    TextView headerText;

    private Boolean hasPeople;
    private Boolean hasTeams;

    private String defaultTitle;
    private String pendingValue;
    boolean optionFlag;
    boolean secondaryFlag;

    private Runnable pendingAction;

    private MentionPickerAdapter mentionAdapter;


    SeekBar seekBar;


    // Rebuilds a saved template into the composer. The hidden input holds metadata for uploaded
    // attachments, and each media row is turned into a selected gallery item linked to that
    // metadata.
    private void loadTemplateContent(String templateHtml) throws JSONException {
        HashMap<String, Attachment> uploadedAttachments = new HashMap<>();
        Element document = Jsoup.parse(templateHtml);

        // 1. Parse hidden tags
        String hiddenValue = document.getElementsByTag("input").attr("value");
        if (hiddenValue != null && !hiddenValue.isEmpty()) {
            uploadedAttachments = KUtility.INSTANCE.parserHiddenTags(hiddenValue);
            // The hidden inputs are removed only from the parsed document, so they stay out of the
            // paragraph text used below. The raw-string branch at the end still contains them.
            document.getElementsByTag("input").remove();
        }

        // 2. Extract Text
        ArrayList<Element> elements = document.getElementsByClass("ps-paragraph-text");
        if(elements != null && !elements.isEmpty()) {
            // 3. Find and Parse Rows (Images, Audio, Video)
            ArrayList<Element> rows = document.getElementsByClass("ps-row ps-row-with-columns");
            for (Element element : rows) {
                // === A. Parse Images (Standard Photos & GIFs) ===
                ArrayList<Element> imgColumns = element.getElementsByClass("ps-column ps-column-view ps_column_image ps-6-column");
                if (!imgColumns.isEmpty()) {
                    hideRichTextBarExtras();
                    templatename = getString(R.string.add_photo);
                    for (Element column : imgColumns) {
                        String attachmentID = column.getElementsByClass("attachment_file").attr("href");

                        if (attachmentID.endsWith(".gif")) {
                            // === GIF HANDLING ===

                            String id = "";
                            String title = "";
                            String thumb = attachmentID;

                            CustomGalleryItem galleryItem = new CustomGalleryItem();
                            galleryItem.id = id;
                            galleryItem.fileName = title;
                            galleryItem.sdcardPath = thumb;
                            galleryItem.mimeType = FileUtility.getMimeType(attachmentID);
                            galleryItem.isSeleted = true;

                            // Look up by row index
                            if (uploadedAttachments.containsKey("FETCH" + rows.indexOf(element))) {
                                Attachment model = uploadedAttachments.get("FETCH" + rows.indexOf(element));
                                galleryItem.attachmemt = model;
                                galleryItem.attachmemt.status = 1;
                                galleryItem.attachmemt.attachmentDetails.put("divDetails",element.toString());
                                // Use the hidden tag info as the URI
                                galleryItem.uri =String.valueOf(galleryItem.attachmemt.attachmentDetails.get("hiddenTagInfo"));
                            }
                            // GIFs go only to gifItems. They are kept out of attachmentItems2 and
                            // videoItems, which hold photos, audio and video.
                            gifItems.add(galleryItem);

                        } else {
                            // === STANDARD IMAGE HANDLING ===
                            String id = attachmentID.split("id=")[1];
                            String title = column.getElementsByClass("attachment_file").attr("title");
                            String thumb = column.getElementsByClass("attachment_file").select("img[src]").attr("src");

                            CustomGalleryItem galleryItem = new CustomGalleryItem();
                            galleryItem.id = id;
                            galleryItem.fileName = title;
                            galleryItem.sdcardPath = thumb;
                            // The mime type comes from the file title here, whereas GIFs derive it
                            // from the link.
                            galleryItem.mimeType = FileUtility.getMimeType(title);
                            galleryItem.isSeleted = true;

                            if (uploadedAttachments.containsKey(id)) {
                                Attachment model = uploadedAttachments.get(id);
                                galleryItem.attachmemt = model;
                                galleryItem.attachmemt.status=1;
                                galleryItem.attachmemt.attachmentDetails.put("divDetails",element.toString());
                            }
                            attachmentItems2.add(galleryItem);
                            videoItems.add(galleryItem);
                        }
                    }
                }

                // === B. Parse Audio ===
                ArrayList<Element> audioColumns = element.getElementsByClass("ps-column ps-column-view ps_column_audio ps-6-column");
                if (!audioColumns.isEmpty()) {
                    hideRichTextBarExtras();
                    // templatename is overwritten by each media type found. The last type matched
                    // in the last row with media decides it, and video wins over audio and photo
                    // within one row.
                    templatename = getString(R.string.audio);

                    for (Element column : audioColumns) {
                        // Extract URL and ID
                        String audioURL = column.select("img[src]").attr("data-video-url");
                        String dataVideoInfo = column.select("img[src]").attr("data-video-info");
                        // The id stays null if data-video-info is not valid JSON or has no "id".
                        // The item is still added, and a null key only matches a null entry in the
                        // map.
                        String id = null;
                        try {
                            JSONObject obj = new JSONObject(dataVideoInfo);
                            id = obj.getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        CustomGalleryItem galleryItem = new CustomGalleryItem();
                        galleryItem.id = id;
                        galleryItem.fileName = "";
                        galleryItem.sdcardPath = audioURL;
                        galleryItem.mimeType = "audio";
                        galleryItem.isSeleted = true;

                        if (uploadedAttachments.containsKey(id)) {
                            Attachment model = uploadedAttachments.get(id);
                            galleryItem.attachmemt = model;

                            // Restore UI State from Metadata
                            galleryItem.attachmemt.status=1;
                            galleryItem.attachmemt.attachmentDetails.put("divDetails",element.toString());
                        }
                        attachmentItems2.add(galleryItem);
                        videoItems.add(galleryItem);
                    }
                }

                // === C. Parse Video ===
                ArrayList<Element> videoColumns = element.getElementsByClass("ps-column ps-column-view ps_column_video ps-6-column");
                if (!videoColumns.isEmpty()) {
                    hideRichTextBarExtras();
                    templatename = getString(R.string.video);

                    for (Element column : videoColumns) {
                        // Extract Video URL, Thumbnail, and ID
                        String videoURL = column.select("img[src]").attr("data-video-url");
                        String dataVideoInfo = column.select("img[src]").attr("data-video-info");
                        column.select("img[src]").attr("src");

                        String id = null;
                        try {
                            JSONObject obj = new JSONObject(dataVideoInfo);
                            id = obj.getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        CustomGalleryItem galleryItem = new CustomGalleryItem();
                        galleryItem.id = id;
                        galleryItem.fileName = "";
                        galleryItem.sdcardPath = videoURL;
                        galleryItem.mimeType = "video";
                        galleryItem.isSeleted = true;

                        if (uploadedAttachments.containsKey(id)) {
                            Attachment model = uploadedAttachments.get(id);
                            galleryItem.attachmemt = model;
                            galleryItem.attachmemt.status=1;
                            galleryItem.attachmemt.attachmentDetails.put("divDetails",element.toString());
                        }
                        attachmentItems2.add(galleryItem);
                        videoItems.add(galleryItem);
                    }
                }
            }

            // 4. Final UI Update
            renderAttachments();
            // Attachments are rendered before the text. Only the first paragraph element becomes
            // the message body.
            messageInput.fromHtml(Utility.decodeTags(String.valueOf(elements.get(0))));

        }else{
            // Without a paragraph element the whole template string, hidden inputs included, is
            // decoded into the message.
            messageInput.fromHtml(Utility.decodeTags(templateHtml));
        }
    }
    // Declared after the method but initialised at construction, so both lists exist before any
    // template is loaded.
    private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
    private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();

    private void showAskQuestionScreen(String type) {
        showTeamPeopleSelector();
        configureHeader(getString(R.string.str_ask_a_question), true);
        ccLayout.setVisibility(View.GONE);
        composeLayout.setVisibility(View.GONE);
        guestInfoLayout.setVisibility(View.GONE);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        updateGifLayout(false);
        resetComposeState();
        findViewById(R.id.settings_icon).setOnClickListener(screenRef.get());
        findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        messageInput.setHint(getString(R.string.enter_your_question_here));
        messageInput.setTag(R.string.str_ask_a_question);
        findViewById(R.id.plus_icon).setOnClickListener(screenRef.get());
        setupShareWithMode();

        if(ccEnabled2) {
            findViewById(R.id.cc_btn).setOnClickListener(new ViewClickListener3(this, 6));
            findViewById(R.id.cc_plus_icon).setOnClickListener(new SwitchClickListener2(this, 4));
        }
        addTeamId(type);
        // type null means no team was passed, "-1" means no team chosen, and any other value is a
        // project id that selects the first entry.
        if (type!=null) {
            if (type.equals("-1")) {
                guestInfoLayout.setVisibility(View.GONE);
                if (mentionAdapter != null) {
                    updateTeamMentionFlag();
                }
            } else {
                selectedIndex = 0;
                updateProjectSelection(type);
                if (mentionAdapter != null) {
                    updateTeamMentionFlag();
                }
            }

        } else {
            // Guests fall through to the team-based mention flag. Other users get team mentions
            // switched off.
            if(!Engage.isGuestUser) {
                if (mentionAdapter != null)
                    mentionAdapter.setTeamMentionFlag(false);
            }else {
                guestInfoLayout.setVisibility(View.GONE);
                if (mentionAdapter != null) {
                    updateTeamMentionFlag();
                }
            }
        }
        // Prefills only when the draft feed has a non-empty message.
        if (feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0) {
            messageInput.setText(feed2.feedMessage);
        }
        messageInput.setAdapter(mentionAdapter);
        findViewById(R.id.footer_inner_layout).setVisibility(View.VISIBLE);
        disableRichTextMode();
        setupTextWatchers();
        hideTeamSelectorIfDisabled();
        updateHashTagVisibility();
        restoreLastComposeMessage();
    }

    // Falls back to FeedsCache.tempFeed when the id is not cached. Returns true only when neither
    // source has a feed.
    private boolean loadFeedById(String id) {
        feed = FeedsCache.getInstance().getFeed(id);
        Log.d("ShareScreen", "storeFeedFromId()" + feed);
        if (feed == null) feed = FeedsCache.tempFeed;
        return feed == null;
    }

    // Searches four campaign sources in turn and uses the first hit. A title of "-1" always shows
    // the "select" placeholder, even when a campaign is found.
    private void updateIdeaCampaignTitle(String title) {
        IdeaCampaign ideaCampaign =   Cache.getIdeaCampaign(title);

        if (ideaCampaign == null) {
            ideaCampaign = Cache.getIdeaCampaignFromSearchList(title);
        }
        if (ideaCampaign == null) {
            ideaCampaign = (IdeaCampaign) Cache.ideaCampaignListLite.getElement(title);
        }

        if (ideaCampaign == null) {
            ideaCampaign = (IdeaCampaign) Project.teamIdeaCampaignListLite.getElement(title);
        }
        if(ideaCampaign!=null && !title.equals("-1")) {
            ((TextView) findViewById(R.id.action_title_idea)).setText(ideaCampaign.title);
        }else{
            ((TextView) findViewById(R.id.action_title_idea)).setText(getString(R.string.select_str) + " " + getString(R.string.str_idea_campaign));
        }
    }

    // Hides the GIF button unless the share type is one of the listed kinds or the input is a
    // comment or reply. A disabled GIF feature hides it in every case.
    private void hideGifButtonIfNotAllowed(View byId) {
        if(shareType2 != null  && !shareType2.equals(getString(R.string.share_an_update)) &&
                !shareType2.equals(getString(R.string.str_ask_a_question)) && !shareType2.equals("STORY_COLLECTION_REQUEST") &&
                !shareType2.equals(getString(R.string.send_direct_messages))) {

            // A non-null tag must be an Integer resource id, or these casts throw. The button
            // stays visible for comment, reply and respond inputs.
            if (messageInput.getTag() != null && (int) messageInput.getTag() != R.string.post_feed_comment
                    && ((int) messageInput.getTag() != R.string.reply && (int) messageInput.getTag() != R.string.str_respond) ) {

                byId.setVisibility(View.GONE);
            }
        }
        // This global switch is checked last, so it overrides the exceptions above.
        if(!Engage.isGIFEnabled){
            byId.setVisibility(View.GONE);
        }
    }

    private void openAudioPicker(View byId) {
        Intent intent = new Intent(this, AudioFileManagerActivity.class);
        isActivityPerformed = true;
        // Request code 8 identifies the audio picker result. The flag is set before launching, and
        // discardDialog must already exist because it is dismissed here.
        startActivityForResult(intent, 8);
        discardDialog.dismiss();
    }

    private void setupTeamPostMode() {
        showPeopleTabSelected();
        ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
        String[] options = Utility.createOptions(screenRef.get(), false);
        // With two or more options the second is preselected. For example, {A, B} selects B, while
        // a single option selects index 0.
        onShareTargetSelected(options, (options.length > 1) ? 1 : 0);
        defaultTitle = null;
        resetComposeState2();
        updateIdeaCampaignTitle("");
        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
        findViewById(R.id.to_layout_divider).setVisibility(View.GONE);
    }

    private void setupColleagueWallMode(String id) {
        // Cleared first so only the user set up for this id can be added to selectedUsers below.
        selectedUser = null;

        configureHeader(getString(R.string.write_on_wall_txt), false);
        composeLayout.setVisibility(View.GONE);
        ccLayout.setVisibility(View.GONE);
        guestInfoLayout.setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        messageInput.setTag(R.string.share_on_a_colleagues_wall);
        updateGifLayout(false);

        resetComposeState();

        setupMentionSelector((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView), true, (ChipGroup) findViewById(R.id.inputChipGroup));

        if (id != null) {
            setColleagueHint(id);
            if (isNewUser(selectedUser)) {
                selectedUsers.add(selectedUser);
            }
        } else {
            messageInput.setHint(getString(R.string.str_colleagues_wall_hint) + ConfigurationCache.ColleagueSingularName);
        }

        if (feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0) {
            messageInput.setText(feed2.feedMessage);
        }

        if(mentionAdapter != null) {
            updateTeamMentionFlag();
        }

        messageInput.setAdapter(mentionAdapter);

        if (!selectedUsers.isEmpty()) {
            ChipGroup chipGroup = findViewById(R.id.inputChipGroup);
            rebuildMentionChips(chipGroup);
            ccAdded = true;
            // An empty string rather than null, so later equals checks on shareType2 do not throw.
            // The text box is hidden because the recipient is fixed by the chips.
            this.shareType2 = ""; // Clear share type
            chipGroup.findViewById(R.id.autoCompleteTextView).setVisibility(View.GONE);
        }
    }

    private void setupShareWithMode() {
        selectTeamTab();

        ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_to_all_team_setting));
        findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
        findViewById(R.id.to_layout_divider).setVisibility(View.VISIBLE);
        findViewById(R.id.inputChipGroup).setVisibility(View.VISIBLE);

        String[] options = Utility.createOptions(screenRef.get(), false);
        // Select the first option by default
        onShareTargetSelected(options, 0);

        // Reset State
        resetComposeState2();

        // Reuse existing title update
        updateIdeaCampaignTitle("");
        String name = getString(R.string.share_with) + ":";
        ((TextView) findViewById(R.id.to_text_view)).setText(name);

        // Visibility rules
        if(shareType2.equals(getString(R.string.str_write_a_post))||shareType2.equals(getString(R.string.post_an_idea))||shareType2.equals(getString(R.string.start_an_idea_compaign))) {
            findViewById(R.id.plus_icon).setVisibility(View.GONE);
        }else {
            findViewById(R.id.cc_btn).setVisibility(View.GONE);
            findViewById(R.id.plus_icon).setVisibility(View.GONE);
            findViewById(R.id.plus_icon).setOnClickListener(screenRef.get());
        }
        findViewById(R.id.settings_icon).setVisibility(View.GONE);


        setupMentionSelector((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView), false, (ChipGroup) findViewById(R.id.inputChipGroup));
    }


    // ptr must be non-null.
    public static void refreshScreen(ShareScreen ptr){
        ptr.setHashTagDismissListener();
    }

    // The first attachment creates the upload model and queues it. Later attachments join that
    // same model, and it is re-processed only while its status is 0. The shareType checks come
    // before isShareStory, so a story opened with type 207, 224, 229 or 230 still uploads as a
    // Comment or File model.
    private void addAttachmentToUpload(CustomGalleryItem model) {
        if (uploadModel == null) {
            if (shareType == 207 ||
                    shareType == 224 ||
                    shareType == 229) {

                this.uploadModel = new MAUploadModel(
                        this.parentComment2,
                        model,
                        this.commentId,
                        "Comment",
                        this.currentFeedId
                );
            } else if (shareType == 230) {
                this.uploadModel = new MAUploadModel(
                        null,
                        model,
                        "",
                        "File",
                        ""
                );
            } else if(isShareStory){
                this.uploadModel = new MAUploadModel(
                        this.feed2,
                        model,
                        this.currentFeedId,
                        "Story",
                        this.currentFeedId
                );
            }else if(!fromTemplateAttachment && templatename==null) {
                this.uploadModel = new MAUploadModel(
                        this.feed2,
                        model,
                        this.currentFeedId,
                        "Feed",
                        this.currentFeedId
                );
            }else{
                this.uploadModel = new MAUploadModel(
                        this.feed2,
                        model,
                        this.currentFeedId,
                        "ContentPost",
                        this.currentFeedId
                );
            }

            // The model is queued before its attachment is mirrored into feed2 or parentComment2.
            // The early returns below leave it queued but not mirrored.
            MAUploadModelQManager.getInstance().addModelToQueue(this.uploadModel);
            if (this.uploadModel.modelType.equals("File")) return;
            Attachment attachment = model.attachmemt;

            boolean isAdded = false;

            // Feed-like models merge by attachment id, so picking the same id twice updates the
            // existing entry rather than adding a second one. Both ids must be non-null for the
            // equals call.
            if (this.uploadModel.modelType.equals("Feed") || this.uploadModel.modelType.equals("Story") || this.uploadModel.modelType.equals("ContentPost")) {
                if (feed2 == null) return;
                for (Attachment tempModel : feed2.attachments) {
                    if (tempModel.id.equals(attachment.id)) {
                        tempModel.merge(attachment);
                        isAdded = true;
                        break;
                    }
                }
                if (!isAdded) {
                    feed2.attachments.add(attachment);
                }
            } else if (this.uploadModel.modelType.equals("Comment")) {
                // Handle standard comments
                if (parentComment2 == null) return;
                // Comment attachments are appended with no id check, so a repeated attachment is
                // added again.
                parentComment2.attachments.add(attachment);
            }

        } else {
            this.uploadModel.updateModelAttachmentList(model);

            if (this.uploadModel.status == 0)
                MAUploadModelQManager.getInstance().processPickedModel(this.uploadModel);

            if (this.uploadModel.modelType.equals("File")) return;
            Attachment attachment = model.attachmemt;
            if (this.uploadModel.modelType.equals("Feed") || this.uploadModel.modelType.equals("ContentPost")) {
                boolean isAdded = false;
                for (Attachment tempModel : feed2.attachments) {
                    if (tempModel.id.equals(attachment.id)) {
                        tempModel.merge(attachment);
                        isAdded = true;
                        break;
                    }
                }
                if (!isAdded) feed2.attachments.add(attachment);
            } else if (this.uploadModel.modelType.equals("Comment")) {
                // Handle standard comments
                parentComment2.attachments.add(attachment);
            }
        }
    }

    // Hides the given view; the text view argument is not used.
    private void hideView(View showView, TextView hideViews) {
        showView.setVisibility(View.GONE);
    }


    private void openGalleryItem(CustomGalleryItem attachmentToOapen,View view) {

        // Only "https" paths are opened as remote attachments. Anything else, including "http", is
        // treated as a local file.
        if(attachmentToOapen.sdcardPath.startsWith("https")){
            openAttachment(attachmentToOapen.attachmemt);
        }else{
            if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                MAToast.makeText(screenRef.get(),getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
                // Returning here leaves dialog2 open. It is dismissed only once a file open has
                // been attempted.
                return;
            }
            FileUtility.openAttachmentWithFileFormat(attachmentToOapen.sdcardPath,
                    FileUtility.getExtentionOfFile(attachmentToOapen.sdcardPath), screenRef.get(), 0, mHandler, null);
        }
        dialog2.dismiss();
    }

    // The view tag is an index into attachmentItems2, and the stored path is read as a local file.
    private void playAudioAttachment(View view) {
        try {
            int position = Utility.getViewTag(view);
            String filePath = attachmentItems2.get(position).sdcardPath;
            if (filePath != null) {
                // Set before preparing, so it stays true even if playback then fails.
                isAwardSelected = true;
                // MediaPlayer accepts a data source only in its idle state. Any failure in this
                // block is caught and only printed.
                mediaPlayer.setDataSource(getApplicationContext(), Uri.parse("file://" + filePath));
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        seekBar.setMax(mp.getDuration());
                        seekBar.setProgress(mp.getCurrentPosition());

                    }
                });
                mediaPlayer.prepare();
                // Start playback
                mediaPlayer.start();
                headerText.setText(getString(R.string.fas_fa_pause));
                // pendingAction first runs 100 ms after playback starts.
                playbackHandler.postDelayed(pendingAction, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
