package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.microsoft.intune.mam.client.media.MAMMediaPlayer;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.NoteModel;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.TextAwesome;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import ms.imfusion.model.MUser;

/**
 * Views here are inflated with a null parent; their layout params are set in code or supplied by
 * the container they are added to.
 */
@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier
{
    private WeakReference<ShareScreen> activityRef;
    private String noteId;
    NoteModel noteModel;
    private String draftText;
    Feed feed;
    private RelativeLayout ccLayout;
    public String templatename;
    private boolean hasPendingUpload;
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();
    private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();
    private boolean hasAttachments;
    private String currentFeedId = "";

    private ColorPickerView colorPicker;
    private MediaPlayer mediaPlayer;
    private boolean draftMode = false;

    String shareType2;
    boolean descriptionNotEmpty;
    private boolean isCoreValueSelected;
    public boolean isHeaderTeamSelected;
    String secondaryText;
    String wikiTitle;
    public boolean fromTemplateAttachment;
    SeekBar seekBar;
    boolean ccAdded;
    private final ArrayList<String> selectedValues;
    int currentIndex;

    // Static bridge for listener classes that cannot reach the private method.
    public static void applyViewState(ShareScreen shareScreen, View view2, boolean z) {
        shareScreen.adjustSoftInput(view2, z);
    }

    // Static bridge for listener classes that cannot reach the private method.
    public static void handleDialogDismiss(ShareScreen shareScreen, DialogInterface dialogInterface) {
        shareScreen.onDialogDismiss(dialogInterface);
    }

    /**
     * Expects feed to be a DirectMessage, since the cast throws otherwise. users is a
     * comma-separated id list. For "a,b,c" with fromUserId "b", the message ends with ids a,c and
     * names a,c.
     */
    private void addUserNamesToMessage(String users) {
        DirectMessage directMessage = (DirectMessage) feed;
        Vector<?> decodeString = Utility.decodeString(users, ",");
        for (int i2 = 0; i2 < decodeString.size(); i2++) {
            MUser mUser = MAColleaguesCache.getColleague(decodeString.get(i2).toString());
            // A colleague missing from the cache still gets a name entry, so every id adds exactly
            // one name.
            directMessage.addUserNameToList(mUser!= null ? mUser.name : EngageApp.baseAppIntsance.get().getApplicationContext().getResources().getString(R.string.unknown));
        }
        // The id list has to be set before the sender's id is removed below, or setting it would
        // bring the sender back.
        directMessage.setUserIDList(users);
        if (directMessage.fromUserId != null) {
            directMessage.removeIdFromUserIDList(directMessage.fromUserId);
            MUser mUser2 = MAColleaguesCache.getColleague(directMessage.fromUserId);
            if (mUser2 != null) {
                // If the sender is not in the cache, nothing is removed from the names, so the
                // placeholder added for the sender stays in the list.
                directMessage.removeNameFromUserNameList(mUser2.name);
            }
        }
    }

    /**
     * The wiki label either exits or asks before discarding. Any other label leaves poll settings
     * and removes their fragment.
     */
    private void handleMenuAction(String str) {
        if (str.equals(getString(R.string.create_a_wiki))) {
            // The discard dialog appears only when there is a description, a non-empty title, and
            // either a CC was added or no header team is selected. wikiTitle must be non-null
            // here.
            if (descriptionNotEmpty && !wikiTitle.isEmpty() && (ccAdded || !isHeaderTeamSelected)) {
                showDiscardDialog();
            } else {
                isActivityPerformed = true;
                finish();
            }
        } else {
            Feed feed2 = feed;
            // A feed with category "O" is being edited as a poll. The null checks short-circuit,
            // so equalsIgnoreCase only runs on a real category.
            if (feed2 == null || feed2.category == null || !feed.category.equalsIgnoreCase("O")) {
                configureHeader(shareType2, true);
            } else {
                configureHeader(getString(R.string.edit_poll), false);
            }
            findViewById(R.id.blog_setting_container).setVisibility(View.GONE);
            configureHeader(getString(R.string.str_create_a_poll), true);
            updateSendButtonState();
            findViewById(R.id.blog_setting_container).setVisibility(View.GONE);
            findViewById(R.id.blog_setting_container).setBackgroundResource(R.color.recentPplBg);
            // Expects the fragment tagged PollSettingFragment to be attached when this branch
            // runs.
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("PollSettingFragment")).commit();
        }
    }

    /**
     * Rebuilds the whole attachment strip on every call. Audio items get an inline player card,
     * other attachments get a gallery tile, and GIFs come last. Child views carry the item's index
     * in attachmentItems2 as their tag, so the list must not change order between rendering and a
     * click without another render.
     */
    private void renderAttachments() {
        ScrollView horizontalScrollViewObj = findViewById(R.id.horizontal_scrollview);
        horizontalScrollViewObj.isSmoothScrollingEnabled();
        LinearLayout linearLayout = findViewById(R.id.container_layout);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Clearing first keeps repeated calls from stacking duplicate tiles.
        linearLayout.removeAllViews();
        // The section stays visible in template mode even with nothing picked, so the add button
        // can be reached.
        if (attachmentItems2.isEmpty() && gifItems.isEmpty() && !fromTemplateAttachment &&  templatename == null) {
            findViewById(R.id.share_attachment_item).setVisibility(View.GONE);
        } else {
            findViewById(R.id.share_attachment_item).setVisibility(View.VISIBLE);
        }

        Log.d("ShareScreen", "horizontalGalleryList size: " + attachmentItems2.size());
        // Sizes are converted from dp for the current density. At density 2.0, 50dp is 100px and
        // 320dp is 640px.
        int pixel = UiUtility.dpToPx(activityRef.get(), 50.0f);
        int pixel2 = UiUtility.dpToPx(activityRef.get(), 60.0f);
        int padding = UiUtility.dpToPx(activityRef.get(), 10.0f);
        int cardRadius = UiUtility.dpToPx(activityRef.get(), 5.0f);
        int videoHeight = UiUtility.dpToPx(activityRef.get(), 320.0f);


        // This method only ever clears the flag. It never sets it to true.
        if (gifItems.isEmpty() && attachmentItems2.isEmpty()) {
            hasAttachments = false;
        }
        for (int i = 0; i < attachmentItems2.size(); i++) {
            // An item is treated as audio if its mime type starts with "audio" or the template is
            // audio, whatever the item's own type.
            View view2; String str; if(attachmentItems2.get(i).mimeType.startsWith("audio") || (fromTemplateAttachment && templatename.equalsIgnoreCase("audio"))) {
                // Audio items get an inline player card
                View layout = layoutInflater.inflate(R.layout.audio_preview_common_layout, null);
                CardView cardView = new CardView(this);
                // Radius, elevation and margins here are raw pixel values, not dp.
                cardView.setRadius(6);
                cardView.setCardElevation(4);
                cardView.setUseCompatPadding(true);
                LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                cardLayoutParams.setMargins(20, 0,20, 0);
                cardView.setLayoutParams(cardLayoutParams);

                cardView.addView(layout);
                linearLayout.addView(cardView);
                TextView startDurationTextView = layout.findViewById(R.id.start_duration_txt);
                TextView stopDurationTextView = layout.findViewById(R.id.total_duration_txt);
                ImageView backwardImageView = layout.findViewById(R.id.backward);
                ImageView forwardImageView = layout.findViewById(R.id.forward);
                TextView playPauseImageView = layout.findViewById(R.id.img_play);
                SeekBar seekbar = layout.findViewById(R.id.seekBar);
                stopDurationTextView.setText("- "+(attachmentItems2.get(i).duration.equalsIgnoreCase("0")?getString(R.string.str_default_time):attachmentItems2.get(i).duration));
                TextAwesome att_remove_img =  layout.findViewById(R.id.deleteSelected);
                ImageView attstatusImageView =  layout.findViewById(R.id.att_status);
                att_remove_img.setVisibility(View.VISIBLE);
                att_remove_img.setTag(i);
                att_remove_img.setOnClickListener(this);
                // A new player is made for every audio item, and the field keeps only the last
                // one. With three audio items, three players are created and the field holds the
                // third.
                mediaPlayer  = new MAMMediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Each index tag lets the shared listeners find the item. Layout ids become 0..n-1
                // in list order.
                playPauseImageView.setTag(i); backwardImageView.setTag(i); forwardImageView.setTag(i); seekbar.setTag(i); stopDurationTextView.setTag(i); layout.setId(i);
                playPauseImageView.setOnClickListener(new AudioPlayClickListener(this,playPauseImageView,forwardImageView,backwardImageView,seekbar,startDurationTextView,stopDurationTextView));
                mediaPlayer.setOnCompletionListener(ShareScreen.this::onPlaybackCompleted);
                backwardImageView.setOnClickListener(new AudioRewindClickListener(this,1));
                forwardImageView.setOnClickListener(new ClickDispatcher2(this,5));
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // Only the bar recorded in the seekBar field drives the player; when none
                        // is recorded, any bar does.
                        if(ShareScreen.this.seekBar==null || seekBar.getTag()==ShareScreen.this.seekBar.getTag()) {
                            // fromUser keeps progress updates made from code during playback from
                            // seeking back into the player.
                            if (mediaPlayer!=null && fromUser) {
                                // Progress goes straight to seekTo, which takes milliseconds, so
                                // the bar's range must be in milliseconds.
                                mediaPlayer.seekTo(progress);
                            }
                        }

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                });
                Attachment attachment = attachmentItems2.get(i).attachmemt;
                if(attachment!=null) {
                    int statiVal = attachment.status;
                    // Statuses 2 and 3 show the tappable status icon, tagged with the item index.
                    if (statiVal==2||statiVal == 3) {
                        attstatusImageView.setVisibility(View.VISIBLE);
                        attstatusImageView.setTag(i);
                        attstatusImageView.setOnClickListener(this);
                    } else {
                        attstatusImageView.setVisibility(View.GONE);
                    }
                } else {
                    attstatusImageView.setVisibility(View.GONE);
                }
                LinearLayout attProgressView = layout.findViewById(R.id.attachment_progress);
                int status;
                // Every status other than 1, 2 and 3 shows the live progress view. The view is
                // tagged with the attachment's viewId so the transaction queue can drive it.
                if(attachment!=null && (status = attachment.status) !=1 && status !=2 && status != 3) {
                    attProgressView.setTag(attachment.viewId);
                    TransactionQManager.getInstance().setProgressView(attachment, attachment.task, attProgressView);
                    attProgressView.setVisibility(View.VISIBLE);

                } else {
                    attProgressView.setVisibility(View.GONE);
                }
                if(attachment!=null)
                    cardView.setTag(attachment.customGalleryItemId);
            } else {
                // Tile for everything that is not audio.
                view2 = layoutInflater.inflate(R.layout.gallery_item_share_screen, null);
            view2.setPadding(15, 15, 15, 15);
            SimpleDraweeView imageView = (SimpleDraweeView) view2.findViewById(R.id.imgView);
            ImageView playImageView = (ImageView) view2.findViewById(R.id.play_image);
            TextView removeImageView = (TextAwesome) view2.findViewById(R.id.deleteSelected);
            TextView fileNameTextView = (TextView) view2.findViewById(R.id.filename);
            ImageView stateImageView = (ImageView)  view2.findViewById(R.id.att_status);
            View imageQueueView =  view2.findViewById(R.id.imgQueue);
            imageQueueView.setVisibility(View.GONE);
            linearLayout.addView(view2);
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            view2.findViewById(R.id.item_info).setOnClickListener(this);
            view2.findViewById(R.id.item_info).setTag(i);
            removeImageView.setTag(i);
            removeImageView.setOnClickListener(this);
            try {
                String mimeType = ((CustomGalleryItem) attachmentItems2.get(i)).mimeType;
                if (mimeType != null) {
                    // Image and video tiles span the full width at a fixed 320dp height, with a
                    // larger progress ring and no name or size rows.
                    if (mimeType.startsWith("video") || mimeType.equalsIgnoreCase("video") || mimeType.equalsIgnoreCase("image") || mimeType.startsWith("image")) {
                        RelativeLayout progressStatus =  view2.findViewById(R.id.progress_bg);
                        ProgressBar progressBar =  view2.findViewById(R.id.progress_bar);
                        TextView progressUnitTextView =  view2.findViewById(R.id.progress_bar_unit);
                        progressStatus.getLayoutParams().height = pixel;
                        progressStatus.getLayoutParams().width = pixel;
                        progressBar.getLayoutParams().height = pixel2;
                        progressBar.getLayoutParams().width = pixel2;
                        progressUnitTextView.setTextSize(15);

                        imageView.getLayoutParams().height = videoHeight;
                        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        view2.findViewById(R.id.file_name_attachment).setVisibility(View.GONE);
                        view2.findViewById(R.id.file_size_attachment).setVisibility(View.GONE);

                    } else {
                        view2.findViewById(R.id.file_name_attachment).setVisibility(View.VISIBLE);
                        view2.findViewById(R.id.file_size_attachment).setVisibility(View.VISIBLE);
                        ((TextView)view2.findViewById(R.id.file_name_attachment)).setText(attachmentItems2.get(i).fileName);
                        ((TextView) view2.findViewById(R.id.file_size_attachment)).setText(FileUtility.getFileSize(attachmentItems2.get(i).fileSize));
                        ((CardView) view2.findViewById(R.id.container)).setCardBackgroundColor(
                                ContextCompat.getColor(activityRef.get(), R.color.about_screen_bg_color)
                        );
                        ((CardView) view2.findViewById(R.id.container)).setRadius(cardRadius);
                        // Document tiles drop the image rounding and sit on a flat card with the
                        // name and size instead.
                        imageView.getHierarchy().setRoundingParams(null);
                        view2.findViewById(R.id.item_info).setPadding(padding,padding,padding,padding);
                    }
                    if (mimeType.startsWith("video") || mimeType.equalsIgnoreCase("video")) {
                        playImageView.setVisibility(View.VISIBLE);
                    } else {
                        playImageView.setVisibility(View.GONE);
                    }
                    if (mimeType.startsWith("video") || mimeType.startsWith("image") ||  mimeType.equalsIgnoreCase("image")) {
                        fileNameTextView.setVisibility(View.GONE);
                    } else {
                        fileNameTextView.setVisibility(View.GONE);
                        fileNameTextView.setText(attachmentItems2.get(i).fileName);
                    }
                }

                Attachment attachment = attachmentItems2.get(i).attachmemt;
                if(attachment!=null) {
                    int statiVal = attachment.status;
                    if (statiVal==2||statiVal == 3) {
                        stateImageView.setVisibility(View.VISIBLE);
                        stateImageView.setTag(i);
                        stateImageView.setOnClickListener(this);
                    } else {
                        stateImageView.setVisibility(View.GONE);
                    }
                } else
                    stateImageView.setVisibility(View.GONE);
               LinearLayout attProgressView = view2.findViewById(R.id.attachment_progress);
                if(attachment!=null) {
                    int status = attachment.status;
                    if (status !=1 && status !=2 && status != 3) {
                        attProgressView.setTag(attachment.viewId);
                        TransactionQManager.getInstance().setProgressView(attachment, attachment.task, attProgressView);
                        attProgressView.setVisibility(View.VISIBLE);
                    } else {
                        attProgressView.setVisibility(View.GONE);
                    }
                } else {
                    attProgressView.setVisibility(View.GONE);
                }

                if(attachment!=null)
                    view2.setTag(attachment.customGalleryItemId);

                imageView.setVisibility(View.VISIBLE);
                removeImageView.setVisibility(View.VISIBLE);

                if (mimeType != null && (mimeType.startsWith("video") || mimeType.startsWith("image") || mimeType.equalsIgnoreCase("image") || mimeType.equalsIgnoreCase("video"))) {
                    if (attachmentItems2.get(i).sdcardPath.startsWith("http"))
                        str = attachmentItems2.get(i).attachmemt != null && attachmentItems2.get(i).attachmemt.previewURL != null && !attachmentItems2.get(i).attachmemt.previewURL.isEmpty() ? attachmentItems2.get(i).attachmemt.previewURL : attachmentItems2.get(i).sdcardPath;
                    else
                        str = "file://" + attachmentItems2.get(i).sdcardPath;

                    ControllerListener imageControllerListener = new BaseControllerListener() {
                            @Override
                            public void onFinalImageSet(
                                    String id,
                                    @Nullable Object imageInfos,
                                    @Nullable Animatable animatable) {
                                super.onFinalImageSet(id, imageInfos, animatable);
                                // Resizing on both intermediate and final images lets the tile
                                // follow a progressive image as it sharpens.
                                updateViewSize(imageView, (ImageInfo) imageInfos);
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable Object imageInfos) {
                                super.onIntermediateImageSet(id, imageInfos);
                                updateViewSize(imageView, (ImageInfo) imageInfos);
                            }

                        };

                        // Passing the old controller lets Fresco reuse it for the same view
                        // instead of building a fresh one.
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(ImageRequest.fromUri(str))
                                .setOldController(imageView.getController())
                                .setControllerListener(imageControllerListener)
                                .build();

                        imageView.setController(controller);
                } else {
                    // Non-media files show an icon picked by file extension in place of a preview.
                    String ext = FileUtility.getExtentionOfFile(attachmentItems2.get(i).fileName);
                   imageView.getHierarchy().setPlaceholderImage(getResources().getDrawable(FileUtility.getImageForExtension(ext)));
                }
                Log.d("ShareScreen", "File: file://" + attachmentItems2.get(i).sdcardPath + ":no:" + i);

            }catch (Exception e) {
                e.printStackTrace();
            }
            }
        }

        // GIF tiles go after all attachments. Their delete button holds the item itself under the
        // deleteSelected key rather than an index, so the click handler must read that keyed tag.
        for (CustomGalleryItem item:gifItems) {

            View layout = layoutInflater.inflate(R.layout.gallery_item_share_screen, null);
            SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.imgView);
            layout.setPadding(15, 15, 15, 15);
            layout.findViewById(R.id.imgQueue).setVisibility(View.GONE);
            layout.findViewById(R.id.gif_text).setVisibility(View.VISIBLE);
            RelativeLayout progressStatus =  layout.findViewById(R.id.progress_bg);
            ProgressBar progressBar =  layout.findViewById(R.id.progress_bar);
            TextView progressUnitTextView =  layout.findViewById(R.id.progress_bar_unit);
            progressStatus.getLayoutParams().height = pixel;
            progressStatus.getLayoutParams().width =pixel;
            progressBar.getLayoutParams().height  = pixel2;
            progressBar.getLayoutParams().width = pixel2;
            progressUnitTextView.setTextSize(15);
            imageView.getLayoutParams().height =  UiUtility.dpToPx(activityRef.get(), 320.0f);
            imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setVisibility(View.VISIBLE);
            TextAwesome removeImageView = layout.findViewById(R.id.deleteSelected);
            removeImageView.setTag(R.id.deleteSelected,item);
            removeImageView.setOnClickListener(this);
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setProgressBarImage(R.drawable.gif_loading_small);
            ControllerListener controllerListener = new BaseControllerListener() {
                @Override
                public void onFinalImageSet(
                        String id,
                        @Nullable Object imageInfos,
                        @Nullable Animatable anim) {
                    super.onFinalImageSet(id, imageInfos, anim);
                    updateViewSize(imageView,(ImageInfo) imageInfos);
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable Object imageInfos) {
                    super.onIntermediateImageSet(id, imageInfos);
                    updateViewSize(imageView,(ImageInfo) imageInfos);
                }
            };

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(item.sdcardPath)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(controllerListener)
                    .build();

            // The hierarchy is set back after the progress drawable was changed, before the
            // controller is attached.
            imageView.setHierarchy(hierarchy);
            imageView.setController(controller);
            linearLayout.addView(layout);
            imageView.setOnClickListener(new RoutingClickListener(this,item,3));
        }
        AppCompatButton addMoreBtn = findViewById(R.id.addContentBtn);
        MAThemeUtil.INSTANCE.setViewBackgroundColor(addMoreBtn, ContextCompat.getColor(activityRef.get(), R.color.home_text_color));
        // The add button shows only in template mode. With nothing picked yet its label is add
        // podcast, add videos or add photos; otherwise it is the add-more form of audio, videos or
        // photos. Any template other than audio or video counts as photos.
        if(fromTemplateAttachment || templatename != null ) {
            addMoreBtn.setVisibility(View.VISIBLE);
            addMoreBtn.setText((attachmentItems2.isEmpty() && gifItems.isEmpty())?templatename.equalsIgnoreCase("audio")?getString(R.string.str_add_podcast):templatename.equalsIgnoreCase("video")?String.format(getString(R.string.add_format), getString(R.string.videos)):String.format(getString(R.string.add_format),getString(R.string.str_photos)):
                    templatename.equalsIgnoreCase("audio")?String.format(getString(R.string.str_add_more_string),getString(R.string.audio)):
                    templatename.equalsIgnoreCase("video")?String.format(getString(R.string.str_add_more_string),getString(R.string.videos)):
                    String.format(getString(R.string.str_add_more_string), getString(R.string.str_photos)));
            addMoreBtn.setOnClickListener(new ChoiceActionClickListener(this,8));
        } else  {
            addMoreBtn.setVisibility(View.GONE);
        }
    }

    private void onShareLinkClick(View view) {
        openCoworkerPicker2();
    }


    private void setPermissionChecked(CompoundButton compoundButton, boolean z) {
        isCoreValueSelected = z;
    }

    /**
     * Request code 10 identifies the GIF picker's result. The transition has to be applied right
     * after starting the activity to take effect.
     */
    private void openGifList() {
        Intent intent = new Intent(activityRef.get(), GifListActivity.class);
        intent.putExtra("fromShare", true);
        isActivityPerformed = true;
        isOverridePendingTransition = true;
        startActivityForResult(intent, 10);
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    /**
     * Leaves the permission screen. It restores the header, drops the NoteSharePermission fragment
     * if it is attached, and shows a link or a lock icon depending on link sharing. noteModel must
     * be non-null whenever the icon view exists.
     */
    private void updateShareIcon() {
        findViewById(R.id.blog_setting_container).setVisibility(View.GONE);
        configureHeader(shareType2, true);
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("NoteSharePermission");
        if (findFragmentByTag != null) {
            getSupportFragmentManager().beginTransaction().remove(findFragmentByTag).commit();
        }
        updateSendButtonState();
        TextView shareIcon = findViewById(R.id.shareIcon);
        // Without the icon view, only the header and fragment steps take place.
        if (shareIcon == null) {
            return;
        }
        if (noteModel.isLinkSharingOn()) {
            shareIcon.getBackground().setColorFilter(activityRef.get().getResources().getColor(R.color.rsvp_attending_border_selected), PorterDuff.Mode.SRC_IN);
            shareIcon.setText(getString(R.string.far_fa_link));
            return;
        }
        shareIcon.getBackground().setColorFilter(activityRef.get().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);
        shareIcon.setText(getString(R.string.far_fa_lock_alt));
    }
}
