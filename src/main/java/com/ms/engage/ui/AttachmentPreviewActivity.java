/*
 * Previews a list of picked or captured attachments (audio clips, generic files, or images and
 * videos) so the user can browse them, edit captions and remove items before they are returned to
 * the calling screen or sent into a chat conversation. callOnCreate reads the launch extras into
 * mode flags and capturedList, builds one of three preview panes inside previewLayout, sets up the
 * thumbnail grid and the header bar, and then shows the last item. The tag on previewLayout holds
 * the index of the item on screen, and showItem, removal, caption saving and the action button all
 * read it. In share mode the action button resolves or creates a conversation, builds one chat
 * message per attachment and queues its upload; upload, transaction, acknowledgement and push
 * callbacks then bump successCount or failureCount, and handleUI finishes the screen once their
 * sum reaches the list size. Every other mode hands the edited list back through setResult and
 * finishes.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.microsoft.intune.mam.client.media.MAMMediaPlayer;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomDrawable;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IMSettingsPushNotifier;
import com.ms.engage.callback.IMsgAckUpdateNotifier;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.communication.ThreadTask;
import com.ms.engage.handler.PushHandler;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.UploadTransaction;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomProgressDialog;
import com.ms.engage.widget.EllipsizeTextView;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.PressEffectHelper;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MUser;
import ms.imfusion.utils.FileChooser;

/**
 * The MediaPlayerControl methods delegate to videoView and report that it can neither pause nor
 * seek. The SeekBar callbacks drive the audio pane. The push, acknowledgement and IM-settings
 * callbacks only matter for the share flow, where they turn server outcomes into success or
 * failure counts.
 */
public class AttachmentPreviewActivity extends EngageBaseActivity implements SeekBar.OnSeekBarChangeListener,
        MediaController.MediaPlayerControl, IPushNotifier, IMsgAckUpdateNotifier,IMSettingsPushNotifier, IUpdateFeedCountListener {

    private static final String logTag = "AttachmentPreviewActivity";
    /**
     * Weak handle to this activity, set in onMAMCreate before callOnCreate runs. Every listener
     * registration and context argument in the setup methods goes through it, so it must exist
     * before any of them is called.
     */
    protected WeakReference<AttachmentPreviewActivity> _instance;
    /**
     * Result code used in place of 2012 whenever the screen was opened in share mode, on back, on
     * removing the last item and on leaving through the grid.
     */
    public static final int REQ_CODE_BACK = 3;
    /**
     * Mode flags copied from the launch extras in readIntentExtras. Their combination decides the
     * grid setup in init, the action label in updateHeaderBar and the result contents in onClick.
     */
    private boolean fromFile, fromCompose, fromUploadFile, fromUploadNewVersion, fromMediaUpload;
    private boolean fromGallery;
    /**
     * Starts as true, but readIntentExtras overwrites it with a false default whenever extras
     * exist, and forces it to false in share mode.
     */
    private boolean fromChat = true;
    private boolean fromShare = false;
    /**
     * Read with getInt, so it is 0 when the extra is missing. The value 230 switches the screen
     * into upload mode and makes it read the list from the "capturedList" key.
     */
    int shareValue;
    private String userName;
    /**
     * Matched case-insensitively: "Audio" selects the audio pane and "File" the file pane, and any
     * other value selects the image and video pane. It is also the last fallback for the header
     * title.
     */
    private String headerName = "";
    /**
     * In share mode, null means no conversation exists yet, so a new one-to-one conversation is
     * requested. The response to request 261 then fills this in.
     */
    private String conversationId = null;
    private LinearLayout previewHeader;
    private GridView gridMedia;
    private AttachmentPreviewAdapter adapter;
    /**
     * The attachments being previewed. The initial empty list is replaced by the launch extra,
     * which can be null if the caller did not pass one.
     */
    private ArrayList<CustomGalleryItem> capturedList = new ArrayList<>();
    /**
     * Target conversation for the share flow. It is resolved in startSendingAttachments or taken
     * from the request-261 response, and sent messages are added to it and removed from it again
     * on failure.
     */
    private MConversation conversation;
    private CustomProgressDialog progressDialog;
    /**
     * Main-thread handler used only to schedule progressRunnable every 100 ms while audio plays.
     */
    private final Handler handler = new Handler();
    private SeekBar seekBar;
    private TextView startDurationText;
    private TextView totalDurationText;
    private TextView playButton;
    private MediaPlayer mediaPlayer;
    /**
     * True while audio should be playing. callOnResume restarts the player when this is set, so
     * pausing the activity leaves it unchanged.
     */
    private boolean audioActive = false;
    /**
     * When true, the next play tap goes through playAudio to load and prepare the current file. It
     * is set again whenever the shown item changes or playback completes and the player is reset.
     */
    private boolean audioNeedsPrepare = true;
    private VideoView videoView;
    /**
     * Video position in milliseconds to restore on resume. The value -1 means there is nothing to
     * restore.
     */
    private int savedPosition = -1;
    private ImageView backwardButton;
    private ImageView forwardButton;
    private ImageView mainPreviewImage;
    private ImageView mainPlayImage;
    private View contentView2;
    private RelativeLayout previewLayout;
    /**
     * Set by errorListener and cleared by showItem. While set, the play overlay and touch-to-play
     * ignore taps on the failed video.
     */
    private boolean videoError = false;
    private TextView txtDateCreated;
    private TextView txtDateModified;
    private TextView txtSize;
    private TextView txtFileName;
    private TextView txtFileType;
    private ImageView fileIcon;
    private TextView openButton;
    private ImageLoader imageLoader;
    /**
     * Upload target folder. The value "0" blocks the upload action until a folder is chosen, and
     * it becomes Cache.lastUploadFolderId on each action tap.
     */
    private String folderId = "0";
    TextView folderNameView;
    TextView headerTitleView;

    private String currentDocId = "";
    private boolean fromCamera = false;
    private boolean fromAudio = false;
    private boolean fromKeyboard = false;
    private boolean isGroup = false;
    private DisplayImageOptions displayOptions;
    /**
     * Together with successCount, counts items whose send has finished. handleUI ends the share
     * flow when their sum equals capturedList.size().
     */
    private int failureCount = 0;
    private int successCount = 0;
    /**
     * Result code set when the share flow ends, whether the items succeeded or failed.
     */
    private int resultOnFinish = 2;
    private MediaController mediaController;
    private RelativeLayout rootLayout;
    private ImageView micImage;
    private ImageView settingsIcon;
    public final int MSG_SEND_UNAUTHORIZED = -3;
    /**
     * Set by settingChange when this conversation's IM permission changes. handleUI then shows
     * im_error_msg instead of the usual failure toast.
     */
    public boolean isImSettingChanged = false;
    /**
     * Set by the forward and backward taps and cleared by progressRunnable once it has applied the
     * 10-second jump.
     */
    boolean seekForwardRequested = false;
    boolean seekBackwardRequested = false;

    @Override
    public void updateWhatsNewChats() {
    }

    @Override
    public void updateCounts() {
    }

    /**
     * Handles grid taps. It first copies the caption typed for the item on screen into that item,
     * so the text survives the change of selection. A tap on the delete icon removes the tapped
     * item. A tap on a tile index at or past the list size returns the whole list with
     * isFromAttachment true and closes the screen.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            if (view.getId() == R.id.imgDelete) {
                // Stops and resets the audio player before the list changes, so it is not left
                // playing a removed file. The reset puts it back in the idle state that playAudio
                // needs.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    handler.removeCallbacks(progressRunnable);
                }
                int pos = Integer.parseInt(previewLayout.getTag().toString());
                CustomGalleryItem selectedItem = capturedList.get(pos);
                EditText caption = (EditText) findViewById(R.id.caption);
                selectedItem.caption = caption.getText().toString();

                // Audio and file items keep no cached preview drawable, so they skip the
                // Cache.attachmentDrawable clean-up.
                if (headerName.equalsIgnoreCase("Audio") || headerName.equalsIgnoreCase("File")) {
                    removeAttachment(position, false);
                } else {
                    removeAttachment(position, true);
                }
            } else {
                int pos = Integer.parseInt(previewLayout.getTag().toString());
                CustomGalleryItem selectedItem = capturedList.get(pos);
                EditText caption = (EditText) findViewById(R.id.caption);
                final String strCaption = caption.getText().toString();
                selectedItem.caption = strCaption;

                if (capturedList.size() > position) {
                    showItem(position);
                } else {
                    // In upload mode, when Utility.isCurrentSever returns false, the one caption
                    // box applies to every item, so the current text is copied into all of them.
                    if (fromUploadFile && !(Utility.isCurrentSever(_instance.get()))) {
                        for (int i = 0; i < capturedList.size(); i++) {
                            capturedList.get(i).caption = strCaption;
                        }
                    }
                    Intent data = new Intent();
                    data.putExtra("captured_list", capturedList);
                    data.putExtra("isFromAttachment", true);
                    if (fromShare) {
                        setResult(REQ_CODE_BACK, data);
                    } else {
                        setResult(2012, data);
                    }
                    handleBackKey();
                }
            }
        }
    };

    /**
     * Detects the soft keyboard by comparing the root view height with the layout height. For
     * example, a root of 1920 px and a layout of 1100 px give a difference of 820. That is larger
     * than a content top of 72, so the keyboard counts as open. While it is open, the image or
     * video is squeezed to three quarters of the screen width (810 px on a 1080 px screen),
     * centred and cropped.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();
            int contentTop = getWindow().findViewById(android.R.id.content).getTop();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            int reducedWidth = width - width / 4;
            if (!headerName.equalsIgnoreCase("audio") && !headerName.equalsIgnoreCase("file")) {
                // Root view taller than the layout: the soft keyboard is showing
                if (heightDiff > contentTop) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(reducedWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    videoView.setLayoutParams(layoutParams);
                    mainPreviewImage.setLayoutParams(layoutParams);
                    mainPreviewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    return;
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoView.setLayoutParams(layoutParams);
                mainPreviewImage.setLayoutParams(layoutParams);
                mainPreviewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else if (heightDiff > contentTop) {
                return;
            }
            gridMedia.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Removes the item at position and keeps the tag pointing at a sensible item. For example,
     * with item 3 on screen, removing item 1 shifts it to index 2, so the tag becomes 2; removing
     * item 5 leaves the index at 3. When isImage is true, the item's cached drawable is also
     * dropped from Cache.attachmentDrawable, matched by path.
     */
    private void removeAttachment(int position, boolean isImage) {
        Intent data;
        if (isImage) {
            if (capturedList.size() != 0) {
                int currentIndex = Integer.parseInt(previewLayout.getTag().toString());
                int loc = new CustomDrawable().getIndexOfPath(capturedList.get(position).sdcardPath);
                if (loc != -1) {
                    Cache.attachmentDrawable.remove(loc);
                }

                if (position != currentIndex) {
                    if (position < currentIndex) {
                        capturedList.remove(position);
                        previewLayout.setTag(currentIndex - 1);
                        showItem(currentIndex - 1);
                    } else {
                        capturedList.remove(position);
                        previewLayout.setTag(currentIndex);
                        showItem(currentIndex);
                    }
                } else {
                    capturedList.remove(position);
                    if (capturedList.size() == 0 && position == 0) {
                        data = new Intent();
                        data.putExtra("captured_list", capturedList);
                        data.putExtra("isFromAttachment", true);
                        data.putExtra("noImageSelected", true);
                        if (fromShare) {
                            setResult(REQ_CODE_BACK, data);
                        } else {
                            setResult(2012, data);
                        }
                        handleBackKey();
                    } else {
                        if (position < capturedList.size()) {
                            previewLayout.setTag(position);
                            showItem(position);
                        } else if (position - 1 <= capturedList.size()) {
                            previewLayout.setTag(position - 1);
                            showItem(position - 1);
                        }
                    }
                }
            }
        } else {
            if (capturedList.size() != 0) {
                int currentIndex = Integer.parseInt(previewLayout.getTag().toString());
                if (position != currentIndex) {
                    if (position < currentIndex) {
                        capturedList.remove(position);
                        previewLayout.setTag(currentIndex - 1);
                        showItem(currentIndex - 1);
                    } else {
                        capturedList.remove(position);
                        previewLayout.setTag(currentIndex);
                        showItem(currentIndex);
                    }
                } else {
                    capturedList.remove(position);
                    if (capturedList.size() == 0 && position == 0) {
                        data = new Intent();
                        data.putExtra("captured_list", capturedList);
                        data.putExtra("isFromAttachment", true);
                        data.putExtra("noImageSelected", true);
                        if (!fromShare) {
                            setResult(2012, data);
                        } else {
                            setResult(REQ_CODE_BACK, data);
                        }
                        handleBackKey();
                    } else {
                        if (position < capturedList.size()) {
                            previewLayout.setTag(position);
                            showItem(position);
                        } else if (position - 1 <= capturedList.size()) {
                            previewLayout.setTag(position - 1);
                            showItem(position - 1);
                        }
                    }
                }
            }
        }
        // The gallery and file titles show a count of selected items, so the title is refreshed
        // after every removal.
        refreshHeaderTitle();
    }

    /**
     * Copies the launch extras into the mode fields. It must run after setContentView, because
     * showNewVersionNotice looks up views in the layout. A non-empty defaultMessage becomes the
     * caption of the first item. Share mode turns fromChat off and reads the user name for the
     * title.
     */
    private void readIntentExtras() {
        Intent launchIntent = getIntent();
        Bundle extras = launchIntent.getExtras();
        if (extras != null) {
            headerName = extras.getString("headerName", "");
            conversationId = extras.getString("convId");

            capturedList = (ArrayList<CustomGalleryItem>) launchIntent.getSerializableExtra("captured_list");
            if (extras.containsKey("defaultMessage")) {
                if (extras.getString("defaultMessage") != null && extras.getString("defaultMessage").length() > 0) {
                    if (capturedList != null && capturedList.size() > 0) {
                        CustomGalleryItem cgm = capturedList.get(0);
                        cgm.caption = extras.getString("defaultMessage");
                    }
                }
            }

            fromChat = extras.getBoolean("fromChat", false);
            fromMediaUpload = extras.getBoolean("fromMediaUpload", false);
            fromKeyboard = extras.getBoolean("fromKeyboard", false);
            fromShare = extras.getBoolean("fromShare", false);
            fromGallery = extras.getBoolean("fromGallery", false);

            fromFile = extras.getBoolean("fromFile", false);

            if (fromShare) {
                userName = extras.getString("userName", "");
                fromChat = false;
            }

            fromCompose = extras.getBoolean("fromCompose", false);
            fromCamera = extras.getBoolean("fromCamera", false);
            fromAudio = extras.getBoolean("fromAudio", false);

            fromUploadFile = extras.getBoolean("fromUploadFile", false);
            fromUploadNewVersion = extras.getBoolean("fromUploadNewVersion", false);

            currentDocId = extras.getString("currentSelDocID", "");
            folderId = extras.getString("folderId", "");
            shareValue = extras.getInt("shareValue");
        }

        // This check runs even without extras. shareValue is then 0, so the branch is skipped.
        // When it is 230, upload mode is forced and the list is re-read from the alternate key,
        // replacing the one read above.
        if(shareValue == 230){
            fromUploadFile = true;
            capturedList = (ArrayList<CustomGalleryItem>) launchIntent.getSerializableExtra("capturedList");
        }

        if (fromUploadNewVersion) {
            showNewVersionNotice();
        }
    }

    /**
     * Tag 0 means the first item is on screen, so later Integer.parseInt calls on the tag always
     * find a number. Only the chosen pane's views are created; for example, videoView stays null
     * in the audio and file panes, which is why later code guards on headerName.
     */
    private void setupPreviewView() {
        previewLayout = (RelativeLayout) findViewById(R.id.preview_attachment_layout);
        previewLayout.setTag(0);

        if (headerName != null && headerName.equalsIgnoreCase("Audio")) {
            setupAudioPreview();
        } else if (headerName != null && headerName.equalsIgnoreCase("File")) {
            setupFilePreview();
        } else {
            setupMediaPreview();
        }
        previewLayout.addView(contentView2);
    }

    /**
     * Sets up the shared ImageLoader with SmartUriDecoder and the display options that showItem
     * reuses. Ten threads take jobs last-in-first-out, so the most recent request is decoded
     * first. The disc cache holds 100 MB and the memory cache 40 MB, through weak references.
     * Errors are only logged; if building throws before getInstance, imageLoader stays null.
     */
    private void initImageLoader() {
        try {
            displayOptions = new DisplayImageOptions.Builder().
                    imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .cacheInMemory(true).cacheOnDisc(true).showImageOnLoading(null)
                    .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();

            SmartUriDecoder decoder = new SmartUriDecoder(_instance.get(), getContentResolver(), new BaseImageDecoder(false));

            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(_instance.get())
                    .defaultDisplayImageOptions(displayOptions)
                    .threadPoolSize(10)
                    .memoryCache(new WeakMemoryCache())
                    .denyCacheImageMultipleSizesInMemory()
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .discCacheSize(100 * 1024 * 1024).memoryCacheSize(40 * 1024 * 1024)
                    .imageDecoder(decoder).build();

            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs every 100 ms while audio plays and reschedules itself until the player stops playing. A
     * pending forward or backward request becomes a 10-second seek. For example, forward at 25,000
     * ms seeks to 35,000 ms if the duration is at least that long; otherwise the position stays as
     * it is.
     */
    private Runnable progressRunnable = new Runnable() {
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                if (seekForwardRequested) {
                    if (currentPosition + 10000 <= mediaPlayer.getDuration()) {
                        mediaPlayer.seekTo(currentPosition + 10000);
                        // The position shown and given to the seek bar is 10 ms past the fresh
                        // position after a forward jump, and 10 ms before it after a backward
                        // jump.
                        currentPosition = mediaPlayer.getCurrentPosition() + 10;
                    } else {
                        // Forward is pressed, but song is already at its end
                        currentPosition = mediaPlayer.getCurrentPosition();

                    }
                    seekForwardRequested = false;
                } else if (seekBackwardRequested) {
                    if (currentPosition - 10000 >= 0) {
                        mediaPlayer.seekTo(currentPosition - 10000);
                        currentPosition = mediaPlayer.getCurrentPosition() - 10;
                    } else {
                        // Backward is pressed, but song is at its start already
                        currentPosition = mediaPlayer.getCurrentPosition();
                    }
                    seekBackwardRequested = false;
                } else {
                    currentPosition = mediaPlayer.getCurrentPosition();
                }

                // The time is shown as mm:ss. For example, 95,000 ms gives 95 s, and 95 / 60 = 1
                // and 95 % 60 = 35, so the text is "01:35".
                startDurationText.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toSeconds(currentPosition) / 60,
                        TimeUnit.MILLISECONDS.toSeconds(currentPosition) % 60));
                // Remaining time is duration minus position. For example, 185,000 − 35,000 =
                // 150,000 ms gives "- 02:30".
                totalDurationText.setText("- " + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 60,
                        TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) % 60));
                seekBar.setProgress(currentPosition);
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * The view's tag holds the item index. Loads that item's file into the player, prepares it
     * synchronously, starts it and begins the progress updates. The player must be idle here,
     * which the resets in showItem and in the completion listener guarantee. A null path does
     * nothing, and failures are only logged.
     */
    private void playAudio(View view) {
        try {
            int pos = Utility.getViewTag(view);
            String sdcardPath = capturedList.get(pos).sdcardPath;
            if (sdcardPath != null) {
                audioActive = true;
                mediaPlayer.setDataSource(getApplicationContext(), Uri.parse("file://" + sdcardPath));
                // Sets the seek bar's range to the track length in milliseconds, so seek bar
                // progress and onProgressChanged values can be passed straight to seekTo.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaplayer) {
                        seekBar.setMax(mediaplayer.getDuration());
                        seekBar.setProgress(mediaplayer.getCurrentPosition());
                    }
                });
                mediaPlayer.prepare();
                mediaPlayer.start();
                micImage.setVisibility(View.INVISIBLE);
                playButton.setText(getString(R.string.fas_fa_pause));
                handler.postDelayed(progressRunnable, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the title in this order: a non-empty name of the cached conversation, then the user
     * name in share mode, then an "N selected" count for gallery or file picks, then headerName.
     * For example, three gallery items give "3 " followed by str_selected. A gallery or file pick
     * with an empty list gives an empty title.
     */
    private String getHeaderBarName() {
        String name = "";
        MConversation conv = MAConversationCache.getInstance().getConversationFromMaster(conversationId);
        if (conv != null && conv.name.length() != 0) {
            name = conv.name;
        } else if (fromShare) {
            name = userName;
        } else if (fromGallery || fromFile) {
            if (capturedList.size() != 0) {
                name = "" + capturedList.size() + " " + getString(R.string.str_selected);
            }
        } else {
            name = headerName;
        }
        return name;
    }

    /**
     * The header view exists only after updateHeaderBar, so calls made earlier leave the title
     * alone.
     */
    void refreshHeaderTitle() {
        if (headerTitleView != null)
            headerTitleView.setText(getHeaderBarName());
    }


    /**
     * Makes position the item on screen. The item at the old tag is marked unselected and the new
     * one selected before the tag is moved. The pane is then refilled with that item, its caption
     * is restored, and the grid adapter is given the list again so the selection highlight
     * redraws. Any failure is logged after the adapter refresh.
     */
    private void showItem(int position) {
        try {
            videoError = false;
            final CustomGalleryItem item = capturedList.get(position);
            int pos = Integer.parseInt(previewLayout.getTag().toString());
            CustomGalleryItem lastSelectedItem = capturedList.get(pos);
            lastSelectedItem.isSeleted = false;
            item.isSeleted = true;
            previewLayout.setTag(position);

            if (headerName.equalsIgnoreCase("Audio")) {
                // The player is reset for the new item, so the next play tap has to load and
                // prepare it again through playAudio.
                audioNeedsPrepare = true;
                micImage.setVisibility(View.VISIBLE);
                micImage.setTag(position);
                playButton.setTag(position);
                playButton.setText(getString(R.string.fas_fa_play));
                totalDurationText.setText("- " + item.duration);
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
            } else if (headerName.equalsIgnoreCase("File")) {
                txtFileType.setText(item.type);
                txtSize.setText(FileChooser.getFileSize(item.fileSize));
                txtFileName.setText(item.fileName);
                txtDateModified.setText(TimeUtility.changeDateFormat(item.updatedAt, "dd MMMM yyyy"));
                txtDateCreated.setText(TimeUtility.changeDateFormat(item.updatedAt, "dd MMMM yyyy"));

                // The open button is shown only when the item has no uri; its tag carries the item
                // index for the open click.
                if (item.uri != null && !item.uri.isEmpty()) {
                    openButton.setVisibility(View.GONE);
                } else {
                    openButton.setVisibility(View.VISIBLE);
                    openButton.setTag(position);
                }

                if (fromChat || fromShare) {
                    fileIcon.setImageResource(FileUtility.getChatImageFromExtension(item.fileName));
                } else {
                    fileIcon.setImageResource(FileUtility.getImageForExtension(item.fileName));
                }

            } else {
                // A video that is playing or activated is stopped so a new one can load in its
                // place, and any saved position is discarded.
                if (videoView != null && (videoView.isPlaying() || videoView.isActivated())) {
                    videoView.stopPlayback();
                    savedPosition = -1;
                } else {
                    videoView = (VideoView) findViewById(R.id.videoView);
                }

                if (item.mimeType.startsWith("video") || item.mimeType.equalsIgnoreCase("Video")) {
                    mainPlayImage.setVisibility(View.VISIBLE);
                    videoView.setMediaController(mediaController);
                    videoView.requestFocus();

                    // A cached drawable for the same path serves as the still frame. Without one,
                    // a MINI_KIND thumbnail is built from the file.
                    int loc = new CustomDrawable().getIndexOfPath(item.sdcardPath);
                    if (loc == -1) {
                        Bitmap bArray = ThumbnailUtils.createVideoThumbnail(item.sdcardPath, MediaStore.Video.Thumbnails.MINI_KIND);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bArray);
                        videoView.setBackgroundDrawable(bitmapDrawable);
                    } else {
                        videoView.setBackgroundDrawable(Cache.attachmentDrawable.get(loc).mDrawable);
                    }
                    videoView.setVideoPath(item.sdcardPath);
                    mainPreviewImage.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    mainPlayImage.setOnClickListener(_instance.get());
                } else {
                    mainPlayImage.setVisibility(View.GONE);
                    imageLoader.displayImage("file://" + item.sdcardPath, mainPreviewImage, displayOptions);
                    mainPreviewImage.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                }
            }

            EditText caption;
            // Each item normally has its own caption. In upload mode, when Utility.isCurrentSever
            // returns false, one caption is shared, so the text already in the box is kept.
            if(!fromUploadFile || (Utility.isCurrentSever(_instance.get())))
            {
                caption = (EditText) findViewById(R.id.caption);
                caption.setText(item.caption);
            }else {
                caption = (EditText) findViewById(R.id.caption);
                caption.setText(((EditText)findViewById(R.id.caption)).getText().toString());
            }

            if (adapter != null) {
                adapter.addAll(capturedList);
            }

        } catch (Exception e) {
            if (adapter != null) {
                adapter.addAll(capturedList);
            }
            e.printStackTrace();
        }
    }

    /**
     * Opens the document list as a folder picker starting at the current folder. Request code 100
     * is matched in onMAMActivityResult.
     */
    private void openFolderChooser() {
        Intent intent = new Intent(_instance.get(), DocsListActivity.class);
        intent.putExtra("isShareFlow", true);
        intent.putExtra("intentDocId", folderId);
        intent.putExtra("fromFolderChooser", true);
        intent.putExtra("isFromUpload", true);
        isActivityPerformed = true;
        startActivityForResult(intent, 100);
    }

    /**
     * Only result code 501 for request 100 with data counts as a folder choice. The returned id
     * replaces folderId, and the name and caption rules are refreshed.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        if (resultCode == 501 && requestCode == 100 && data != null) {
            folderId = data.getStringExtra("folderId");
            updateFolderName();
        }
    }

    /**
     * Shows the name of the folder in folderId, with the root "0" shown as str_files. An unknown
     * id falls back to the root's upload folder named "My Drive". If no such folder exists,
     * folderId is left as that literal name and the label is not updated.
     */
    private void updateFolderName() {

        String folderName;
        AdvancedDocument doc = DocsCache.masterDocsList.get(folderId);
        if (doc != null) {
            folderName = doc.id.equalsIgnoreCase("0") ? getString(R.string.str_files) : UiUtility.getFolderName(doc, _instance.get());
        } else {
            folderId = "My Drive";
            MFolder rootFolder = (MFolder) DocsCache.masterDocsList.get("0");
            if (rootFolder != null && rootFolder.uploadFolders != null && rootFolder.uploadFolders.size() > 0) {
                for (MFolder f : rootFolder.uploadFolders) {
                    if (f.name.equalsIgnoreCase("My Drive")) {
                        doc = f;
                        folderId = f.id;
                        break;
                    }
                }
            }
            if (doc == null) return;
            folderName = doc.id.equalsIgnoreCase("0") ? getString(R.string.str_files) : UiUtility.getFolderName(doc, _instance.get());
        }
        folderNameView.setText(folderName);
        // Runs last because the caption hint and length limit depend on the folder just settled.
        updateCaptionHint();
    }

    /**
     * Sizes the preview and the grid for the given orientation. Landscape uses 10 columns and
     * portrait 5, each one screen-width divided by the column count wide: 1920 / 10 = 192 px, or
     * 1080 / 5 = 216 px. In landscape with the grid visible, the image or video gets a square of a
     * quarter of the width, 480 px on 1920. Without an adapter only the preview is resized.
     */
    private void updateGridLayout(int orientation) {
        int width;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;

        int numColumns;
        RelativeLayout.LayoutParams layoutParams;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (gridMedia.getVisibility() == View.VISIBLE) {
                    layoutParams = new RelativeLayout.LayoutParams(width / 4, width / 4);
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);


                if (!headerName.equalsIgnoreCase("audio") && !headerName.equalsIgnoreCase("file")) {
                    videoView.setLayoutParams(layoutParams);
                    mainPreviewImage.setLayoutParams(layoutParams);
                }


                numColumns = 10;
                if (adapter == null) {
                    return;
                }
                gridMedia.setNumColumns(numColumns);
                gridMedia.setColumnWidth(width / numColumns);
                adapter.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
                adapter.notifyDataSetChanged();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                if (!headerName.equalsIgnoreCase("audio") && !headerName.equalsIgnoreCase("file")) {
                    videoView.setLayoutParams(layoutParams);
                    mainPreviewImage.setLayoutParams(layoutParams);
                }

                numColumns = 5;
                if (adapter == null) {
                    return;
                }
                gridMedia.setNumColumns(numColumns);
                gridMedia.setColumnWidth(width / numColumns);
                adapter.setOrientation(Configuration.ORIENTATION_PORTRAIT);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Caps the caption length. Filters are cleared first, and the result of getFilters then
     * decides whether the length filter is set alone or merged in through Utility.addNewFilter.
     */
    private void setCaptionMaxLength(int length) {
        EditText caption = (EditText) findViewById(R.id.caption);

        caption.setFilters(new InputFilter[]{});
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(length);
        InputFilter[] oldFilters = caption.getFilters();
        if (oldFilters != null && oldFilters.length == 0)
            caption.setFilters(new InputFilter[]{lengthFilter});
        else
            caption.setFilters(Utility.addNewFilter(oldFilters, lengthFilter));
    }

    /**
     * Starts the share send. In airplane mode with no network, it posts the airplane message; with
     * no network at all, the -168 message. With no conversation id in one-to-one mode, it only
     * requests a new conversation, and the attachments are sent once request 261 returns in
     * cacheModified. A known id is looked up in the conversation cache, then created as a chat or
     * found among teams.
     */
    private void startSendingAttachments() {
        Message msg;
        boolean isNetworkAvailable = Utility.isNetworkAvailable(getApplicationContext());
        if (Utility.isAirplaneMode(getApplicationContext()) && !isNetworkAvailable) {
            msg = mHandler.obtainMessage(-1, -162, 1, getString(R.string.in_airplane_mode) + " " + getString(R.string.app_name));
            mHandler.sendMessage(msg);
        } else {
            if (isNetworkAvailable) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    isGroup = extras.getBoolean("isGroup", false);

                    if (conversationId == null && !isGroup) {
                        String colleagueId = extras.getString("colleague_felix_id", "");
                        RequestUtility.startOCNewConversationRequest(_instance.get(), _instance.get(), colleagueId, "", "", "", 1, "", "", "", getIHttpTransactionListener());
                    } else if (conversationId != null) {
                        conversation = MAConversationCache.getInstance().getConversationFromMaster(conversationId);
                        if (conversation == null) {
                            if (!isGroup) {
                                String colleagueId = extras.getString("colleague_felix_id", "");
                                MUser colleague = MAColleaguesCache.getInstance().getColleague(colleagueId);
                                conversation = MAConversationCache.getInstance().addChat(conversationId, new String[]{colleagueId, Engage.felixId}, getApplicationContext(), true, true, colleague != null ? colleague.name : "");
                                conversation.isGroup = isGroup;
                            } else {
                                conversation = MATeamsCache.getTeam(conversationId);
                                if (conversation == null) {
                                    conversation = (MConversation) MATeamsCache.searchListForShare.getElement(conversationId);
                                }

                                if (conversation != null) {
                                    conversation.isGroup = isGroup;
                                } else {
                                    // A group that cannot be found anywhere makes every item count
                                    // as failed, so handleUI ends the flow on the single failure
                                    // message posted next.
                                    failureCount = capturedList.size();
                                    msg = mHandler.obtainMessage(1, 12, 4, getResources().getString(R.string.EXP_MALFORMED_URL));
                                    mHandler.sendMessage(msg);
                                    return;
                                }
                            }
                        }
                        // The progress reads "1 of N" before the first send, and handleUI advances
                        // it as results arrive.
                        showProgressDialog();
                        progressDialog.setProgress("1", "" + capturedList.size());

                        for (int i = 0; i < capturedList.size(); i++) {
                            sendAttachment2(capturedList.get(i));
                        }
                    }
                }
            } else {
                msg = mHandler.obtainMessage(2, -168, -168);
                mHandler.sendMessage(msg);
            }
        }

    }

    /**
     * Sends the caption as a chat message once its file has uploaded. Ack type 1 sends ack flag
     * "T" and type 3 sends "D"; any non-zero type marks the message as already acknowledged by the
     * sender. The network checks only post a notice, and the send below still runs.
     */
    private void sendMessage2(EngageMMessage msgTobeSend) {

        Log.d(logTag, "sendMessage() BEGIN ");

        boolean isNetworkAvailable = Utility.isNetworkAvailable(getApplicationContext());
        if (Utility.isAirplaneMode(getApplicationContext()) && !isNetworkAvailable) {
            Message msg = mHandler.obtainMessage(-1, -162, 1, getString(R.string.in_airplane_mode) + " " + getString(R.string.app_name));
            mHandler.sendMessage(msg);
        } else if (!isNetworkAvailable) {
            Message msg = mHandler.obtainMessage(2, -168, -168);
            mHandler.sendMessage(msg);
        }

        String isAckReq = "";
        boolean addAck = false;

        if (msgTobeSend.messageAckType == 1) {
            isAckReq = "T";
            addAck = true;
        } else if (msgTobeSend.messageAckType == 3) {
            isAckReq = "D";
            addAck = true;
        }

        if (msgTobeSend.messageAckType != 0) {
            msgTobeSend.haveIAcked = true;
        }

        // The argument order is session, conversation, sender, "groupchat" or "chat", message id,
        // sender name, caption text, ack flag, ack type, and the uploaded file id or an empty
        // string.
        Utility.sendChatMessage(new String[]{Engage.sessionId, conversationId, Engage.felixId, (isGroup) ? "groupchat" : "chat", msgTobeSend.id, Engage.myFullName, new String(msgTobeSend.data), addAck ? "true" : "false", isAckReq, (msgTobeSend.mfile != null ? msgTobeSend.mfile.id : "")}, msgTobeSend, _instance.get());
        Log.d(logTag, "sendMessage() END");
    }

    /**
     * Registers for pushes only when the service already runs. Otherwise onServiceStartCompleted
     * does it once the service is up.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (PushService.isRunning) {
            callOnStart();
        }
    }

    /**
     * Registers this screen for pushes and message-ack updates; onStop undoes both.
     */
    private void callOnStart() {
        if (PushService.getPushService() != null) {
            PushService.getPushService().registerPushNotifier(_instance.get());
            Cache.setIMsgAckNotifier(_instance.get());
        }
    }

    /**
     * Only the image and video pane has a videoView. Completion brings back the play overlay. A
     * touch starts a stopped video unless it has failed, and it returns false so the touch still
     * reaches the MediaController.
     */
    private void setupVideoListeners() {
        if (!headerName.equalsIgnoreCase("audio") && !headerName.equalsIgnoreCase("file")) {
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mainPlayImage.setVisibility(View.VISIBLE);
                }
            });
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (videoView != null && mediaController != null && !videoError && !videoView.isPlaying()) {
                        videoView.setBackgroundResource(0);
                        videoView.start();
                        mainPlayImage.setVisibility(View.GONE);
                    }
                    return false;
                }
            });

            videoView.setOnErrorListener(errorListener);
        }
    }

    /**
     * Restarts audio that was playing when the activity paused, and seeks the video back to the
     * position saved in onMAMPause. savedPosition is reset so the restore happens once.
     */
    private void callOnResume() {

        registerFeedCountListener(_instance.get());

        if (mediaPlayer != null && audioActive) {
            mediaPlayer.start();
            handler.postDelayed(progressRunnable, 100);
        }
        if (savedPosition != -1) {
            videoView.requestFocus();
            videoView.seekTo(savedPosition);
            savedPosition = -1;
            videoView.resume();
        }
    }

    /**
     * Undoes callOnStart, so pushes and ack updates stop arriving while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Cache.setIMsgAckNotifier(null);
        if (PushService.getPushService() != null) {
            PushService.getPushService().unRegisterPushNotifier(_instance.get());
        }
    }

    /**
     * Hides the keyboard before finishing and then runs the slide-to-bottom exit transition.
     */
    private void handleBackKey() {
        isActivityPerformed = true;
        Utility.hideKeyboard(_instance.get());
        finish();
        UiUtility.endActivityTransitionToBottom(_instance.get());
    }

    private void onSettingsClicked() {
    }

    /**
     * The notifier is a single static slot, so registering replaces any earlier listener and
     * unregistering clears it, whichever screen set it.
     */
    public void registerIMsettingsChange(IMSettingsPushNotifier notifier) {
        Cache.imSettingNotifier = notifier;
    }

    public void unRegisterIMsettingsChange() {
        Cache.imSettingNotifier = null;
    }

    /**
     * Reacts only to a message whose conversation is the very object being shared to. It marks the
     * permission change for the failure toast. Unless the permission is already admin-only, it
     * sets ONLY_ADMIN locally and requests a conversation refresh.
     */
    @Override
    public void settingChange(HashMap data) {
        if (data != null && data.containsKey("data")) {
            EngageMMessage engageMessage = (EngageMMessage) data.get("data");
            if (engageMessage != null && engageMessage.conv != null && engageMessage.conv == conversation) {
                isImSettingChanged = true;
                if (!conversation.imPermission.equalsIgnoreCase(Constants.ONLY_ADMIN) && !conversation.imPermission.equalsIgnoreCase(Constants.ONLY_ADMIN_GROUP_CREATOR)) {
                    engageMessage.conv.imPermission = Constants.ONLY_ADMIN;
                    RequestUtility.sendOCGetConversationsRequest(_instance.get(), 0, _instance.get(), "0", getIHttpTransactionListener());
                }
            }
        }
    }

    private void onSettingsChanged(boolean isMsgAckMode) {

    }

    /**
     * Links a started upload to its message: file status 1, the view id passed in, and the thread
     * task, so later callbacks can find them.
     */
    @Override
    public void OnUploadStarted(Object ufObject, Object viewId) {
        ThreadTask task = (ThreadTask) ufObject;
        Object extraInfo = task.threadModel.getTransaction().extraInfo;
        if (extraInfo != null && extraInfo instanceof EngageMMessage) {
            EngageMMessage msgTobeSend = (EngageMMessage) extraInfo;
            int uploadViewId = (Integer) viewId;
            msgTobeSend.mfile.fileUploadStatus = 1;
            msgTobeSend.viewId = uploadViewId;
            msgTobeSend.task = task;
        }
    }

    @Override
    public void OnUploadCancel() {
        Log.d(logTag, "OnUploadCancel() : BEGIN");

        Log.d(logTag, "OnUploadCancel() : END");
    }

    /**
     * Turns an upload result into a success or failure count. Status "2" is success, but a file
     * already marked 3 still counts as a failure. "0" marks failure (3) and "3" cancellation (4),
     * each counted as a failure. Any other status changes no counter but still removes the message
     * below.
     */
    @Override
    public void onUploadFileHandled(Object ufObject, Object statusText) {
        Log.d(logTag, "onUploadFileHandled() : BEGIN");
        final String status = (String) statusText;
        if (ufObject instanceof EngageMMessage) {
            final EngageMMessage engageMessage = (EngageMMessage) ufObject;
            Log.d(logTag, "onUploadFileHandled() engageMessage: " + engageMessage);
            if (status.equals("2")) { // success

                //success but failure in server side
                if (engageMessage.mfile.fileUploadStatus == 3) {
                    engageMessage.ackStatus = 1;
                    engageMessage.mfile.fileUploadStatus = 3;
                    failureCount++;
                    Message msg = mHandler.obtainMessage(1, 12, 4, getResources().getString(R.string.EXP_MALFORMED_URL));
                    mHandler.sendMessage(msg);
                } else {
                    Log.d(logTag, "onUploadFileHandled() set engageMessage.mfile.fileUploadStatus as success ");
                    engageMessage.mfile.fileUploadStatus = 2;
                    engageMessage.dateTime = System.currentTimeMillis();

                    if (engageMessage.conv != null) {
                        if (engageMessage.conv.isGroup) {
                            AnalyticsUtility.sendEventOnScreen("a_team_conversation", "attachment", "server_response_success", "attachment_upload_success");
                        } else {
                            AnalyticsUtility.sendEventOnScreen("a_coworker_conversation", "attachment", "server_response_success", "attachment_upload_success");
                        }
                    }

                    // A caption means a text message still has to go out, and its request-12
                    // result in cacheModified adds the success. Without a caption the item is done
                    // now: it is stored unless autoDestruct is on, and counted.
                    if (engageMessage.data != null && engageMessage.data.length > 0) {
                        sendMessage2(engageMessage);
                    } else {
                        if (!Engage.autoDestruct) {
                            Utility.addMessageToDB(engageMessage, conversation.id, _instance.get());
                        }
                        successCount++;
                        Message msg = mHandler.obtainMessage(1, 12, 3, "");
                        mHandler.sendMessage(msg);
                    }
                }

            } else {
                if (status.equals("0")) { // failure
                    Log.d(logTag, "onUploadFileHandled() set engageMessage.mfile.fileUploadStatus as fail ");
                    engageMessage.mfile.fileUploadStatus = 3;
                    failureCount++;
                    Message msg = mHandler.obtainMessage(1, 12, 4, getResources().getString(R.string.EXP_MALFORMED_URL));
                    mHandler.sendMessage(msg);
                } else if (status.equals("3")) {// cancel
                    Log.d(logTag, "onUploadFileHandled() set engageMessage.mfile.fileUploadStatus as cancel ");
                    engageMessage.mfile.fileUploadStatus = 4;
                    failureCount++;
                    Message msg = mHandler.obtainMessage(1, 12, 4, getResources().getString(R.string.EXP_MALFORMED_URL));
                    mHandler.sendMessage(msg);
                }

                engageMessage.ackStatus = 1;

                if (engageMessage.conv != null) {
                    if (engageMessage.conv.isGroup) {
                        AnalyticsUtility.sendEventOnScreen("a_team_conversation", "attachment", "server_response_failure", "attachment_upload_failure");
                    } else {
                        AnalyticsUtility.sendEventOnScreen("a_coworker_conversation", "attachment", "server_response_failure", "attachment_upload_failure");
                    }
                }

                // A failed item is flagged as deleted and taken out of the conversation. Its
                // database row is cleaned and the last message recomputed on a background thread.
                if (conversation != null) {
                    engageMessage.isDeleted = true;
                    conversation.convers.remove(engageMessage.id);
                    Thread th = new Thread() {
                        @Override
                        public void run() {
                            MAConversationCache.getInstance().cleanMessageFromDB(conversation.id, engageMessage.id);
                            if (conversation.convers.size() > 0) {
                                conversation.lastMessage = conversation.convers.get(conversation.convers.size() - 1);
                            }
                        }
                    };
                    th.start();
                }
            }
        }
        Log.d(logTag, "onUploadFileHandled() : END");
    }

    @Override
    public void OnUploadFailure(String uploadId) {
        Log.d(logTag, "OnUploadFailure() : BEGIN");

        Log.d(logTag, "OnUploadFailure() : END");
    }

    @Override
    public void OnUploadSuccess(Object result) {
        Log.d(logTag, "OnUploadSuccess() : BEGIN");

        Log.d(logTag, "OnUploadSuccess() : END");
    }


    /**
     * Builds one chat message for an attachment. The current time is its id and the caption bytes
     * are its data. The MFile's preview and bubble type depend on the extension: 9 for images, 18
     * for video, 16 for audio and 14 for other files. Items with a blank file name are skipped,
     * and unmounted external storage only shows a toast. The upload itself is queued later in
     * handleUI.
     */
    private void sendAttachment2(CustomGalleryItem attachmentObject) {

        if (attachmentObject.fileName != null && attachmentObject.fileName.trim().length() > 0) {
            boolean isAvailable = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
            if (isAvailable) {
                long currentTimeMillis = System.currentTimeMillis();

                byte bubbleType = 2;
                if (attachmentObject.caption.getBytes() == null) {
                    bubbleType = 16;
                }
                EngageMMessage msgTobeSend = new EngageMMessage(Engage.felixId, "" + currentTimeMillis, attachmentObject.caption.getBytes(), bubbleType, (byte) 1, currentTimeMillis, Engage.myFullName);

                msgTobeSend.messageAckType = Cache.messageSettings;

                if (msgTobeSend.messageAckType == 1) {
                    if (msgTobeSend.conv != null && msgTobeSend.conv.isGroup) {
                        AnalyticsUtility.sendEventOnScreen("a_team_conversation", "conversation", "messages_stats", "read_receipt_attachment");
                    } else {
                        AnalyticsUtility.sendEventOnScreen("a_coworker_conversation", "conversation", "messages_stats", "read_receipt_attachment");
                    }
                } else if (msgTobeSend.messageAckType == 3) {
                    if (msgTobeSend.conv != null && msgTobeSend.conv.isGroup) {
                        AnalyticsUtility.sendEventOnScreen("a_team_conversation", "conversation", "messages_stats", "time_bomb_attachment");
                    } else {
                        AnalyticsUtility.sendEventOnScreen("a_coworker_conversation", "conversation", "messages_stats", "time_bomb_attachment");
                    }
                }
                AnalyticsUtility.sendEventOnScreen("attachment", "conversation", "messages_stats", "shared_from_other_app");

                String localStorageViewPath = FileUtility.getSdcardPathForAtt(attachmentObject);

                MFile mFile = new MFile("" + Engage.felixId, attachmentObject.fileName, "", attachmentObject.sdcardPath, localStorageViewPath, "" + attachmentObject.updatedAt, attachmentObject.fileSize, "", msgTobeSend.sender + "", "", "", "", msgTobeSend.fromUserName, "", "0", "", "", "N", "N", "N", "", "");
                if (FileUtility.isImage(FileUtility.getExtentionOfFile(attachmentObject.sdcardPath))) {
                    try {
                        int loc = new CustomDrawable().getIndexOfPath(attachmentObject.sdcardPath);
                        if (loc == -1) {
                            // Decodes the image within a chat_image_max_width square and scales it
                            // to that size. The decoded bitmap is recycled after the scaled one is
                            // wrapped in the preview drawable. A cached drawable for the same path
                            // is used instead when there is one.
                            Bitmap bitmapDrawn = FileUtility.decodeFile(attachmentObject.sdcardPath, (int) getResources().getDimension(R.dimen.chat_image_max_width), (int) getResources().getDimension(R.dimen.chat_image_max_width));
                            Bitmap scaledBitmap = FileUtility.createScaledBitmap(bitmapDrawn, (int) getResources().getDimension(R.dimen.chat_image_max_width), (int) getResources().getDimension(R.dimen.chat_image_max_width));
                            BitmapDrawable b = new BitmapDrawable(getResources(), scaledBitmap);
                            mFile.previewImage = b;
                            if (bitmapDrawn != null)
                                bitmapDrawn.recycle();
                        } else {
                            mFile.previewImage = Cache.attachmentDrawable.get(loc).mDrawable;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mFile.contentType = "image";
                    mFile.localStorageViewPath = attachmentObject.sdcardPath;
                    msgTobeSend.bubbleUIFileType = 9;
                } else if (FileUtility.isVideo(FileUtility.getExtentionOfFile(attachmentObject.sdcardPath))) {
                    int loc = new CustomDrawable().getIndexOfPath(attachmentObject.sdcardPath);
                    if (loc == -1) {
                        mFile.previewImage = new BitmapDrawable(getResources(), Cache.getAttachementPlaceHolder(_instance.get()));
                    } else {
                        mFile.previewImage = Cache.attachmentDrawable.get(loc).mDrawable;
                    }
                    mFile.contentType = "video";
                    msgTobeSend.bubbleUIFileType = 18;
                } else if (FileUtility.isAudio(FileUtility.getExtentionOfFile(attachmentObject.sdcardPath))) {
                    mFile.contentType = "audio";
                    mFile.duration = attachmentObject.durationStr;
                    msgTobeSend.bubbleUIFileType = 16;
                } else {
                    msgTobeSend.bubbleUIFileType = 14;
                    if (fromChat || fromShare) {
                        mFile.previewImage = getResources().getDrawable(FileUtility.getChatImageFromExtension(attachmentObject.sdcardPath));
                    } else {
                        mFile.previewImage = getResources().getDrawable(FileUtility.getImageForExtension(attachmentObject.sdcardPath));
                    }
                }
                msgTobeSend.mfile = mFile;

                // Without a conversation, nothing is queued. Otherwise the message is added unless
                // autoDestruct is on, becomes the last message, and is posted as what 2 / -180 so
                // handleUI queues its upload.
                if (conversation != null) {
                    msgTobeSend.conv = conversation;
                    if (!Engage.autoDestruct)
                        conversation.addMessage(msgTobeSend);

                    conversation.lastMessage = msgTobeSend;
                    AnalyticsUtility.sendEventOnScreen("attachment", "conversation", "messages_stats", attachmentObject.type);
                    Message msg2 = mHandler.obtainMessage(2, -180, -180, msgTobeSend);
                    mHandler.sendMessage(msg2);
                }

            } else {
                Utility.showHeaderToast(_instance.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
            }
        }

        Log.d(logTag, "sendAttachment(msgTobeSend) END");
    }

    /**
     * The order matters. The layout comes first because readIntentExtras may touch its views. The
     * image loader must exist before the grid adapter is built. The preview pane must exist before
     * init sizes it, and init finds the header container before updateHeaderBar fills it. The last
     * item is then put on screen, which deselects item 0 from the initial tag.
     */
    protected void callOnCreate() {
        setContentView(R.layout.attachment_preview_screen);

        readIntentExtras();

        initImageLoader();

        setupPreviewView();

        init();

        setupVideoListeners();

        updateHeaderBar();

        if (!fromChat && capturedList != null && !capturedList.isEmpty()) {
            EditText caption = (EditText) findViewById(R.id.caption);
            caption.setText(capturedList.get(0).caption);
        }
        if (capturedList != null && !capturedList.isEmpty()) {
            showItem(capturedList.size() - 1);
        }
        if (!fromChat) {
            EditText commentBox = (EditText) findViewById(R.id.caption);
            Utility.setEmojiFilter(commentBox);
        }
    }

    /**
     * Starting playback discards any saved position. pause records the current one so callOnResume
     * can restore it.
     */
    @Override
    public void start() {
        savedPosition = -1;
    }

    @Override
    public void pause() {
        savedPosition = videoView.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {

    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    /**
     * Only user drags seek. Progress is in milliseconds because onPrepared sets the maximum to the
     * track length.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mediaPlayer != null && fromUser) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Relayouts the grid and preview for the new orientation, since the activity is not recreated
     * here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        updateGridLayout(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets up the bottom area for the launch mode. Camera, audio, new-version and keyboard picks
     * show a single item with no grid. Other upload, compose, chat and file picks get the
     * thumbnail grid and the keyboard listener. Share mode gets the grid too, built on the
     * application context. Any other launch hides the bottom area.
     */
    private void init() {

        folderNameView = (TextView) findViewById(R.id.folder_name_view);
        gridMedia = (GridView) findViewById(R.id.gridMedia);
        previewHeader = (LinearLayout) findViewById(R.id.preview_header);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

        if (fromChat || fromUploadFile || fromCompose || fromFile || fromUploadNewVersion || fromMediaUpload) {
            if (fromCamera || fromAudio || fromUploadNewVersion || fromKeyboard) {
                gridMedia.setVisibility(View.GONE);
                findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
                updateGridLayout(getResources().getConfiguration().orientation);
            } else {
                rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                adapter = new AttachmentPreviewAdapter(_instance.get(), _instance.get(), imageLoader, itemClickListener);
                adapter.setFromChatFlag(fromChat);
                gridMedia.setOnItemClickListener(itemClickListener);
                adapter.setHeaderName(headerName);
                gridMedia.setVisibility(View.VISIBLE);
                updateGridLayout(getResources().getConfiguration().orientation);
                adapter.addAll(capturedList);
                adapter.setFromShareFlag(fromShare);
                if(shareValue == 230){
                    adapter.setFromShareFlag(true);
                }
                gridMedia.setAdapter(adapter);
            }

            if (fromUploadNewVersion) {
                findViewById(R.id.cardview).setVisibility(View.GONE);
            } else if (fromUploadFile) {
                findViewById(R.id.select_folder_layout).setOnClickListener(_instance.get());
                findViewById(R.id.cardview).setVisibility(View.VISIBLE);
                findViewById(R.id.select_folder_layout).setVisibility(View.VISIBLE);

                if(EngageApp.getAppType() == 7)
                {
                    MFolder rootFolderAIO = (MFolder) DocsCache.masterDocsList.get("0");
                    if (rootFolderAIO != null && rootFolderAIO.uploadFolders != null && rootFolderAIO.uploadFolders.size() > 0) {
                        for (MFolder f : rootFolderAIO.uploadFolders) {

                            if(f.name.equalsIgnoreCase("Network Drive"))
                            {
                                folderId = f.id;
                                break;
                            }
                        }
                    }
                }else if(folderId != null && (folderId.equalsIgnoreCase("PROJECT") || folderId.equalsIgnoreCase("GROUP") || folderId.equalsIgnoreCase("REPORTS_FOLDER_NAME") || folderId.equalsIgnoreCase("Network Drive") || folderId.equalsIgnoreCase("0") || folderId.equalsIgnoreCase("DEPARTMENT") || (folderId.equalsIgnoreCase("OPPORTUNITY") && Cache.lastUploadFolderId.equals("0"))))
                {
                    MFolder rootFolders = (MFolder) DocsCache.masterDocsList.get("0");
                    if (rootFolders != null && rootFolders.uploadFolders != null && rootFolders.uploadFolders.size() > 0) {
                        for (MFolder f : rootFolders.uploadFolders) {

                            if(f.name.equalsIgnoreCase("My Drive"))
                            {
                                folderId = f.id;
                                break;
                            }
                        }
                    }
                } else if (folderId.equals("0")) {
                    folderId = Cache.lastUploadFolderId;
                }
                updateFolderName();
            }

            // Compose and media-upload flows collect no caption, so the box is hidden.
            if (fromCompose || fromMediaUpload) {
                findViewById(R.id.caption).setVisibility(View.GONE);
            }

        } else if (fromShare) {
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            adapter = new AttachmentPreviewAdapter(getApplicationContext(), _instance.get(), imageLoader, itemClickListener);
            gridMedia.setOnItemClickListener(itemClickListener);
            adapter.setHeaderName(headerName);

            updateGridLayout(getResources().getConfiguration().orientation);
            adapter.addAll(capturedList);
            adapter.setFromShareFlag(fromShare);
            gridMedia.setAdapter(adapter);

        } else {
            findViewById(R.id.preview_bottom_layout).setVisibility(View.GONE);
        }

    }

    /**
     * Sets the caption hint and length limit for the chosen folder. An unknown folder or one
     * without a parent gets the description hint, a 300-character limit and the "select folder"
     * label. A folder tied to a conversation gets the comment hint and a 250-character limit;
     * existing text over 250 is cut, for example 320 characters down to the first 250, with the
     * cursor moved to the end.
     */
    private void updateCaptionHint() {
        EditText caption = findViewById(R.id.caption);
        MFolder folder = (MFolder) DocsCache.masterDocsList.get(folderId);
        caption.setHintTextColor(Color.GRAY);
        if (folder == null || folder.parentDocID == null || folder.parentDocID.isEmpty()) {
            caption.setHint(R.string.upload_doc_description_hint);
            setCaptionMaxLength(300);
            ((EllipsizeTextView)findViewById(R.id.select_folder)).setText(getString(R.string.str_select_folder));
            return;
        }
        if (folder.convId == null || folder.convId.isEmpty()) {
            caption.setHint(R.string.upload_doc_description_hint);
        } else {
            caption.setHint(R.string.upload_doc_comment_hint_250);
            if (caption.getText().length() > 250) {
                caption.setText(caption.getText().subSequence(0, 250));
                caption.setSelection(250);
            }
            setCaptionMaxLength(250);
            return;
        }
        setCaptionMaxLength(300);
    }

    /**
     * Shows the notify-on-new-version option. The caption stays disabled until the notify box is
     * checked. Tapping the row toggles the box, and both listeners keep the caption's enabled
     * state in step with it. With an empty list, only the row is shown and no listeners are
     * attached.
     */
    private void showNewVersionNotice() {
        findViewById(R.id.notify_new_file_version_layout).setVisibility(View.VISIBLE);
        if (capturedList == null || capturedList.isEmpty()) return;
        ((EditText) findViewById(R.id.caption)).setHintTextColor(Color.LTGRAY);
        ((EditText) findViewById(R.id.caption)).setHint(getString(R.string.str_uploaded_new_version) + " " + capturedList.get(0).fileName);
        findViewById(R.id.caption).setEnabled(false);

        findViewById(R.id.notify_new_file_version_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox rb = (CheckBox) findViewById(R.id.notify_checkbox);
                rb.setChecked(!rb.isChecked());
                findViewById(R.id.caption).setEnabled(rb.isChecked());
            }
        });
        ((CheckBox) findViewById(R.id.notify_checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                findViewById(R.id.caption).setEnabled(isChecked);
            }
        });
    }

    /**
     * The image and video pane fills previewLayout, and its MediaController is anchored to the
     * video view.
     */
    private void setupMediaPreview() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contentView2 = getLayoutInflater().inflate(R.layout.media_preview, null);
        contentView2.setLayoutParams(layoutParams);


        videoView = (VideoView) contentView2.findViewById(R.id.videoView);
        mainPreviewImage = (ImageView) contentView2.findViewById(R.id.main_preview_image);
        mainPlayImage = (ImageView) contentView2.findViewById(R.id.main_play_image);
        seekBar = (SeekBar) contentView2.findViewById(R.id.seekBar);

        mediaController = new MediaController(_instance.get());
        mediaController.setAnchorView(videoView);
    }

    /**
     * Builds the audio pane with a 50 dp top gap and routes its buttons and seek bar to this
     * activity. One player serves the whole activity and is released in onMAMDestroy. The seek bar
     * and mic are tinted grey unless the app type is 6.
     */
    private void setupAudioPreview() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(0, UiUtility.dpToPx(_instance.get(), 50.0F), 0, 0);
        contentView2 = getLayoutInflater().inflate(R.layout.audio_preview, null);
        contentView2.setLayoutParams(layoutParams);

        micImage = (ImageView) contentView2.findViewById(R.id.mic_img);
        seekBar = (SeekBar) contentView2.findViewById(R.id.seekBar);
        playButton = (TextView) contentView2.findViewById(R.id.img_play);

        startDurationText = (TextView) contentView2.findViewById(R.id.start_duration_txt);
        totalDurationText = (TextView) contentView2.findViewById(R.id.total_duration_txt);
        backwardButton = (ImageView) contentView2.findViewById(R.id.backward);
        forwardButton = (ImageView) contentView2.findViewById(R.id.forward);

        backwardButton.setOnClickListener(_instance.get());
        forwardButton.setOnClickListener(_instance.get());
        playButton.setOnClickListener(_instance.get());
        micImage.setOnClickListener(_instance.get());
        seekBar.setOnSeekBarChangeListener(_instance.get());

        mediaPlayer = new MAMMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        if(EngageApp.getAppType() != 6) {
            micImage.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.home_text_color));
            seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(_instance.get(), R.color.grey_about), PorterDuff.Mode.SRC_ATOP));
            seekBar.getThumb().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(_instance.get(), R.color.grey_about), PorterDuff.Mode.SRC_ATOP));
        }

        // On completion the player returns to idle and audioNeedsPrepare is set, so the next play
        // tap reloads the file through playAudio.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaplayer) {
                audioActive = false;
                mediaPlayer.reset();
                micImage.setVisibility(View.VISIBLE);
                playButton.setText(getString(R.string.fas_fa_play));
                audioNeedsPrepare = true;
            }
        });
    }

    /**
     * The file pane shows the item's metadata and an open button, which onClick handles through
     * its tag.
     */
    private void setupFilePreview() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        contentView2 = getLayoutInflater().inflate(R.layout.file_preview, null);
        contentView2.setLayoutParams(layoutParams);

        txtDateCreated = (TextView) contentView2.findViewById(R.id.txtDateCreated);
        txtSize = (TextView) contentView2.findViewById(R.id.txtsize);
        txtDateModified = (TextView) contentView2.findViewById(R.id.txtDateModified);
        txtFileName = (TextView) contentView2.findViewById(R.id.txtFileName);
        txtFileType = (TextView) contentView2.findViewById(R.id.txtFileType);
        fileIcon = (ImageView) contentView2.findViewById(R.id.imgFile);
        openButton = (TextView) contentView2.findViewById(R.id.btn_open);

        openButton.setOnClickListener(_instance.get());
        PressEffectHelper.attach(openButton);
    }

    /**
     * Builds the header and adds it to previewHeader. The action button reads Send for chat, Share
     * for sharing, Upload for uploads and Attach for compose or media uploads. In chat, the
     * settings icon shows message setting 3 or 5 when the ack option is enabled. Camera and audio
     * captures turn cancel into a text-only Retake.
     */
    private void updateHeaderBar() {

        LayoutInflater inflater = (LayoutInflater) _instance.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View officechat_custom_headerbar = inflater.inflate(R.layout.officechat_custom_headerbar, null);

        officechat_custom_headerbar.findViewById(R.id.header_bg).setBackgroundColor(ContextCompat.getColor(_instance.get(), R.color.theme_color_dark));

        headerTitleView = (TextView) officechat_custom_headerbar.findViewById(R.id.activity_title);
        headerTitleView.setText(getHeaderBarName());
        headerTitleView.setTextColor(getResources().getColor(R.color.header_bar_title_txt_color));
        headerTitleView.setVisibility(View.VISIBLE);
        final TextView cancelView = officechat_custom_headerbar.findViewById(R.id.action_cancel);
        MAThemeUtil.INSTANCE.setTextViewColor(cancelView, ContextCompat.getColor(_instance.get(), R.color.header_bar_icon_txt_color));
        cancelView.setOnClickListener(_instance.get());
        cancelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_with_arrow, 0, 0, 0);
        cancelView.setVisibility(View.VISIBLE);

        Button actionBtn = (Button) officechat_custom_headerbar.findViewById(R.id.action_btn);
        actionBtn.setOnClickListener(_instance.get());
        actionBtn.setTextColor(getResources().getColor(R.color.header_bar_icon_txt_color));
        actionBtn.setVisibility(View.VISIBLE);
        actionBtn.setAllCaps(false);

        PressEffectHelper.attach(actionBtn);
        PressEffectHelper.attach(cancelView);

        if (fromChat) {
            actionBtn.setText(getResources().getString(R.string.str_send));
            if (fromCamera || fromAudio) {
                cancelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                cancelView.setText(getResources().getString(R.string.str_retake));
            }
            if (Utility.getChatMsgAckOptionSettings(_instance.get())) {

                if (Cache.messageSettings == 3) {
                    settingsIcon = (ImageView) officechat_custom_headerbar.findViewById(R.id.img_settings);
                    settingsIcon.setImageResource(R.drawable.ic_self_destruct_selected);
                    settingsIcon.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.theme_color), PorterDuff.Mode.SRC_IN);
                    settingsIcon.setVisibility(View.VISIBLE);
                } else if (Cache.messageSettings == 5) {
                    settingsIcon = (ImageView) officechat_custom_headerbar.findViewById(R.id.img_settings);
                    settingsIcon.setImageResource(R.drawable.ic_read_recipt_selected_attachment);
                    settingsIcon.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.theme_color), PorterDuff.Mode.SRC_IN);
                    settingsIcon.setVisibility(View.VISIBLE);
                } else {
                    officechat_custom_headerbar.findViewById(R.id.img_settings).setVisibility(View.GONE);
                }
            } else {
                officechat_custom_headerbar.findViewById(R.id.img_settings).setVisibility(View.GONE);
            }

        } else if (fromShare) {
            actionBtn.setText(getResources().getString(R.string.str_share));
            if (Utility.getChatMsgAckOptionSettings(_instance.get())) {
                settingsIcon = (ImageView) officechat_custom_headerbar.findViewById(R.id.img_settings);
                settingsIcon.setVisibility(View.GONE);
            } else {
                officechat_custom_headerbar.findViewById(R.id.img_settings).setVisibility(View.GONE);
            }
        } else if (fromUploadFile || fromUploadNewVersion) {
            actionBtn.setText(getResources().getString(R.string.actionbar_upload));
            if (fromCamera || fromAudio) {
                cancelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                cancelView.setText(getResources().getString(R.string.str_retake));
            }
        } else if (fromCompose || fromMediaUpload) {
            actionBtn.setText(getResources().getString(R.string.str_attach));
            if (fromCamera || fromAudio) {
                cancelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                cancelView.setText(getResources().getString(R.string.str_retake));
            } else{
                cancelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_with_arrow, 0, 0, 0);
            }
        }

        previewHeader.addView(officechat_custom_headerbar);

    }

    /**
     * The weak self-reference is set first because every setup step reads it. Full setup runs now
     * only if the push service exists; otherwise onServiceStartCompleted runs create, start and
     * resume in one go.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        _instance = new WeakReference<>(this);
        progressDialog = new CustomProgressDialog(BaseActivity.baseIntsance.get(), R.layout.share_progress_component_layout);
        if (PushService.getPushService() != null) {
            callOnCreate();
        }
    }

    /**
     * Pauses audio without clearing audioActive, so callOnResume restarts it. The video position
     * is saved before the view is suspended. Errors are logged so super.onMAMPause always runs.
     */
    @Override
    public void onMAMPause() {
        try {
            unRegisterIMsettingsChange();
            unRegisterFeedCountListener();

            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setText(getString(R.string.fas_fa_play));
                }
            }

            if (videoView != null) {
                savedPosition = videoView.getCurrentPosition();
                videoView.suspend();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onMAMPause();
    }

    /**
     * Resume work depends on the push service, the same as onStart.
     */
    @Override
    public void onMAMResume() {
        super.onMAMResume();
        if (PushService.isRunning) {
            registerIMsettingsChange(_instance.get());
            callOnResume();
        }
    }

    /**
     * The player is stopped if it is playing, and released in every state.
     */
    @Override
    public void onMAMDestroy() {
        // Stop the player if active
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Removing the callbacks stops progressRunnable from touching the released player.
            handler.removeCallbacks(progressRunnable);
        }
        audioActive = false;
        rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onMAMDestroy();
    }

    /**
     * Runs the setup that onMAMCreate, onStart and onMAMResume skipped while the service was down,
     * in their usual order.
     */
    @Override
    public void onServiceStartCompleted() {
        Log.d(logTag, "onServiceStartCompleted() : BEGIN ");
        super.onServiceStartCompleted();
        callOnCreate();
        callOnStart();
        callOnResume();
        Log.d(logTag, "onServiceStartCompleted() : END ");
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.action_cancel) {
            // Camera and audio captures return 2012 with no data; every other mode returns
            // RESULT_CANCELED.
            if (fromCamera || fromAudio) {
                setResult(2012, null);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            handleBackKey();

        } else if (id == R.id.btn_open) {
            // The open button's tag holds the index of the item on screen, set in showItem.
            int pos = Utility.getViewTag(view);
            CustomGalleryItem selectedItem = capturedList.get(pos);
            String filePath = selectedItem.sdcardPath;

            isActivityPerformed = true;
            FileUtility.openAttachmentWithFileFormat(filePath, FileUtility.getExtentionOfFile(filePath), _instance.get(), 0, mHandler, null);

        } else if (id == R.id.mic_img) {
            // The mic always loads and starts the current item, then clears audioNeedsPrepare so
            // the play button only toggles pause and resume.
            try {
                playAudio(view);
                audioNeedsPrepare = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.img_play) {
            if (audioNeedsPrepare) {
                playAudio(view);
                audioNeedsPrepare = false;
            } else {
                if (!mediaPlayer.isPlaying()) {
                    audioActive = true;
                    mediaPlayer.start();
                    handler.postDelayed(progressRunnable, 100);
                    playButton.setText(getString(R.string.fas_fa_pause));
                } else {
                    audioActive = false;
                    mediaPlayer.pause();
                    playButton.setText(getString(R.string.fas_fa_play));
                    handler.removeCallbacks(progressRunnable);
                }
            }
        } else if (id == R.id.activity_title_logo) {
            isActivityPerformed = true;
            onBackPressed();

        } else if (id == R.id.main_play_image) {
            // The overlay toggles playback of a video that has not failed. Pausing saves the
            // position; starting clears the still frame, hides the overlay, shows the controller
            // and discards the saved position.
            if (videoView != null && mediaController != null && !videoError) {

                if (videoView.isPlaying()) {
                    mainPlayImage.setVisibility(View.VISIBLE);
                    savedPosition = videoView.getCurrentPosition();
                    videoView.pause();
                } else {
                    videoView.setBackgroundResource(0);
                    mainPlayImage.setVisibility(View.GONE);
                    videoView.start();
                    mediaController.show();
                    savedPosition = -1;
                }
            }
        } else if (id == R.id.action_btn) {

            // The chosen folder is stored as the last upload folder on every action tap, before
            // the mode checks.
            Cache.lastUploadFolderId = folderId;
            if (fromShare) {
                if (capturedList.size() > 0) {
                    int pos = Integer.parseInt(previewLayout.getTag().toString());
                    CustomGalleryItem selectedItem = capturedList.get(pos);
                    EditText caption = (EditText) findViewById(R.id.caption);
                    selectedItem.caption = caption.getText().toString();

                    startSendingAttachments();
                }
            } else {

                if (capturedList.size() > 0) {
                    int pos = Integer.parseInt(previewLayout.getTag().toString());
                    CustomGalleryItem selectedItem = capturedList.get(pos);
                    EditText caption = (EditText) findViewById(R.id.caption);
                    final String strCaption = caption.getText().toString();
                    selectedItem.caption = strCaption;

                    // The same shared-caption rule as showItem: one caption is copied to every
                    // item when Utility.isCurrentSever returns false.
                    if ((fromUploadFile || fromUploadNewVersion) && !(Utility.isCurrentSever(_instance.get()))) {
                        for (int i = 0; i < capturedList.size(); i++) {
                            capturedList.get(i).caption = strCaption;
                        }
                    }

                    Intent data = new Intent();
                    // Compose gets the list under "updated_list" with an "image/video" mime type,
                    // chat and media uploads under "captured_list", and uploads also get the
                    // folder. A new version also carries the notify flag and document id.
                    if (fromCompose) {
                        data.putExtra("updated_list", capturedList);
                        data.putExtra("mimetype", "image/video");
                    } else if (fromChat || fromMediaUpload) {
                        data.putExtra("captured_list", capturedList);
                    } else if (fromUploadNewVersion) {
                        // Asking to notify with an empty message is refused with a toast, and the
                        // screen stays open.
                        if(strCaption.isEmpty() && ((CheckBox) findViewById(R.id.notify_checkbox)).isChecked()) {
                            MAToast.makeText(_instance.get(), getString(R.string.str_enter_message), Toast.LENGTH_SHORT);
                            return;
                        }
                        data.putExtra("captured_list", capturedList);
                        data.putExtra("notify_new_version", ((CheckBox) findViewById(R.id.notify_checkbox)).isChecked());
                        data.putExtra("folderId", folderId);
                        data.putExtra("currentSelDocID", currentDocId);
                        data.putExtra("fromUploadNewVersion", fromUploadNewVersion);

                    } else if (fromUploadFile) {
                        // The root folder "0" cannot take uploads, so the user is asked to pick a
                        // folder and the screen stays open.
                        if(folderId.equalsIgnoreCase("0") ){

                            MAToast.makeText(this, getString(R.string.str_select_folder), Toast.LENGTH_SHORT);
                            return;
                        }
                        
                        data.putExtra("captured_list", capturedList);
                        data.putExtra("folderId", folderId);
                        Cache.lastUploadFolderId = folderId;
                    }
                    setResult(Activity.RESULT_OK, data);
                    handleBackKey();
                }
            }
        } else if (id == R.id.img_settings) {
            onSettingsClicked();
        } else if (view.getId() == R.id.select_folder_layout) {
            openFolderChooser();
        } else if (id == R.id.forward) {
            // Taps while audio is stopped are ignored. The flag is picked up by progressRunnable
            // on its next run, which does the 10-second jump.
            if (mediaPlayer.isPlaying()) {
                seekForwardRequested = true;
                handler.removeCallbacksAndMessages(progressRunnable);
            }
        } else if (id == R.id.backward) {
            if (mediaPlayer.isPlaying()) {
                seekBackwardRequested = true;
                handler.removeCallbacksAndMessages(progressRunnable);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Camera and audio captures return 2012 with no data. A new-version upload returns
        // RESULT_CANCELED and also passes the key on. Every other mode saves the caption and
        // returns the list with isFromAttachment false, using REQ_CODE_BACK in share mode and 2012
        // otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromCamera || fromAudio) {
                setResult(2012, null);
                handleBackKey();
                return true;
            } else if (fromUploadNewVersion) {
                setResult(Activity.RESULT_CANCELED);
                handleBackKey();
                return super.onKeyDown(keyCode, event);
            }

            if (capturedList.size() > 0) {
                int pos = Integer.parseInt(previewLayout.getTag().toString());
                CustomGalleryItem selectedItem = capturedList.get(pos);
                EditText caption = (EditText) findViewById(R.id.caption);
                final String strCaption = caption.getText().toString();
                selectedItem.caption = strCaption;
                if (fromUploadFile && !(Utility.isCurrentSever(_instance.get()))) {
                    for (int i = 0; i < capturedList.size(); i++) {
                        capturedList.get(i).caption = strCaption;
                    }
                }
            }
            Intent data = new Intent();
            data.putExtra("captured_list", capturedList);
            data.putExtra("isFromAttachment", false);
            if (fromShare) {
                setResult(REQ_CODE_BACK, data);
            } else {
                setResult(2012, data);
            }
            handleBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Marks the video as failed, tells the user, and clears the view to black. Returning true
     * marks the error as handled, so VideoView shows no dialog of its own.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            videoError = true;
            MAToast.makeText(_instance.get(), R.string.str_video_pay_error, Toast.LENGTH_LONG);
            if (videoView != null) {
                videoView.stopPlayback();
                savedPosition = -1;
                videoView.setBackgroundDrawable(null);
                videoView.setVideoURI(null);
                videoView.setBackgroundColor(_instance.get().getResources().getColor(R.color.black));
            }
            return true;
        }
    };

    /**
     * Messages with what 1 and arg1 12 tally sends, with arg2 3 after a success and 4 after a
     * failure. For example, with three items, two successes and one failure reach the total, so
     * the singular partial-failure toast shows and the screen closes with resultOnFinish. Before
     * that the dialog shows the next index, "2 of 3" after one result. Messages with what 1 and
     * any other arg1, such as the 256 and 261 ones from cacheModified, are dropped.
     */
    @Override
    public void handleUI(Message msg) {
        if (msg.what == 1) {
            if (msg.arg1 != 12) {
                return;
            }
            if (msg.arg2 == 3) {

                if (successCount == capturedList.size()) {
                    Log.d("", "storing lastmsg before size" + MAConversationCache.getInstance().master.size());
                    // A conversation created during this share is added to the conversation cache
                    // once every item is accounted for.
                    if (MAConversationCache.getInstance().getConversationFromMaster(conversationId) == null && conversation != null) {
                        MAConversationCache.getInstance().addConversation(conversation, _instance.get(), true);
                        Log.d("", "storing lastmsg after size" + MAConversationCache.getInstance().master.size());
                    }

                    if (capturedList.size() == 1) {
                        MAToast.makeText(_instance.get(), getResources().getString(R.string.str_success_share_attachment), Toast.LENGTH_LONG);
                    } else {
                        MAToast.makeText(_instance.get(), getResources().getString(R.string.str_success_share_attachments), Toast.LENGTH_LONG);
                    }
                    // Without a dialog the flow stops here: the toast has shown but the screen
                    // stays open.
                    if (progressDialog == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    setResult(resultOnFinish);
                    handleBackKey();
                } else {

                    if (failureCount + successCount == capturedList.size()) {
                        if (MAConversationCache.getInstance().getConversationFromMaster(conversationId) == null && conversation != null) {
                            MAConversationCache.getInstance().addConversation(conversation, _instance.get(), true);
                        }

                        if (failureCount == 1) {
                            MAToast.makeText(_instance.get(), getResources().getString(R.string.str_failure_share_some_attachment), Toast.LENGTH_LONG);
                        } else {
                            MAToast.makeText(_instance.get(), getResources().getString(R.string.str_failure_share_some_attachments) + " " + failureCount + " " + getResources().getString(R.string.str_attachments), Toast.LENGTH_LONG);
                        }
                        if (progressDialog == null) {
                            return;
                        }
                        progressDialog.dismiss();
                        setResult(resultOnFinish);
                        handleBackKey();
                    } else {
                        progressDialog.setProgress("" + (failureCount + successCount + 1), "" + capturedList.size() + "");
                    }
                }
                return;

            } else if (msg.arg2 == 4) {

                if (failureCount == capturedList.size()) {
                    if (isImSettingChanged) {
                        MAToast.makeText(_instance.get(), getString(R.string.im_error_msg), Toast.LENGTH_LONG);
                    } else if (capturedList.size() == 1) {
                        MAToast.makeText(_instance.get(), getResources().getString(R.string.str_failure_share_attachment), Toast.LENGTH_LONG);
                    } else {
                        MAToast.makeText(_instance.get(), getResources().getString(R.string.str_failure_share_attachments), Toast.LENGTH_LONG);
                    }
                    if (progressDialog == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    setResult(resultOnFinish);
                    handleBackKey();
                } else {
                    if (failureCount + successCount == capturedList.size()) {
                        if (MAConversationCache.getInstance().getConversationFromMaster(conversationId) == null && conversation != null) {
                            MAConversationCache.getInstance().addConversation(conversation, _instance.get(), true);
                        }

                        if (isImSettingChanged) {
                            MAToast.makeText(_instance.get(), getString(R.string.im_error_msg), Toast.LENGTH_LONG);
                        } else {
                            if (failureCount == 1) {

                                MAToast.makeText(_instance.get(), getResources().getString(R.string.str_failure_share_some_attachment), Toast.LENGTH_LONG);
                            } else {
                                MAToast.makeText(_instance.get(), getResources().getString(R.string.str_failure_share_some_attachments) + " " + failureCount + " " + getResources().getString(R.string.str_attachments), Toast.LENGTH_LONG);
                            }
                        }

                        if (progressDialog == null) {
                            return;
                        }
                        progressDialog.dismiss();
                        setResult(resultOnFinish);
                        handleBackKey();
                    } else {
                        progressDialog.setProgress("" + (failureCount + successCount + 1), "" + capturedList.size() + "");
                    }
                }
                return;
            }
        } else if (msg.what == 2) {
            if (msg.arg1 == 4) {
                String error = (String) msg.obj;
                Utility.showHeaderToast(_instance.get(), error, Toast.LENGTH_LONG);
                return;
            } else if (msg.arg1 == -180) {
                EngageMMessage msgTobeSend = (EngageMMessage) msg.obj;
                synchronized (PushHandler.imPushLock) {
                    String attPath = msgTobeSend.mfile.documentUrl;
                    try {
                        String fileName = attPath.substring(attPath.lastIndexOf("/") + 1);

                        String isAckRequired = "";
                        if (msgTobeSend.messageAckType == 1) {
                            isAckRequired = "&is_ack_required=true&ack_type=T";
                        } else if (msgTobeSend.messageAckType == 3) {
                            isAckRequired = "&is_ack_required=true&ack_type=D";
                        }

                        if (msgTobeSend.messageAckType != 0) {
                            msgTobeSend.haveIAcked = true;
                        }

                        String uploadURL;

                        // A captioned upload omits the conversation and ack parameters, because
                        // the caption message sent afterwards in sendMessage2 carries them. A
                        // caption-less upload puts them in the upload URL. The user name is
                        // URL-encoded as UTF-8.
                        if (msgTobeSend.data != null && msgTobeSend.data.length != 0) {
                            uploadURL = "https://" + Engage.domain + "." + Engage.url + "/fu?attachment_type=IM&felix_id=" + Engage.felixId + "&user_name=" + URLEncoder.encode(Engage.myFullName, "UTF-8") + "&upload_type=UFO&get_response=Y";
                        } else {
                            uploadURL = "https://" + Engage.domain + "." + Engage.url + "/fu?attachment_type=IM&felix_id=" + Engage.felixId + "&user_name=" + URLEncoder.encode(Engage.myFullName, "UTF-8") + "&upload_type=UFO&get_response=Y&conversation_id=" + conversation.id + isAckRequired;
                        }

                        Log.d(logTag, "handleUI  uploadURL " + uploadURL);

                        String md5 = "DEADBEEF";
                        String attDisplayUrl = attPath;

                        String[] arr = new String[]{uploadURL, attDisplayUrl, md5, "" + fileName};

                        UploadTransaction transaction = new UploadTransaction(32, arr, _instance.get(), msgTobeSend);
                        TransactionQManager.getInstance().addUploadAttToQueue(transaction);

                        msgTobeSend.ackStatus = 0;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
        super.handleUI(msg);
    }

    /**
     * An ack update for a message in this conversation counts as a failure. The dialog is
     * dismissed, the message is removed from the conversation, and its database row is cleaned on
     * a background thread before the failure message is posted.
     */
    @Override
    public void messageAckUpdated(EngageMMessage engageMessage, int messageAckType) {
        if (engageMessage != null && engageMessage.conv != null && engageMessage.conv.id != null && conversation != null && conversation.id != null && engageMessage.conv.id.equals(conversation.id)) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            failureCount++;
            if (conversation != null) {
                engageMessage.isDeleted = true;
                conversation.convers.remove(engageMessage.id);
                if (conversation.convers.size() > 0) {
                    conversation.lastMessage = conversation.convers.get(conversation.convers.size() - 1);
                }
                Thread th = new Thread() {
                    @Override
                    public void run() {
                        MAConversationCache.getInstance().cleanMessageFromDB(conversation.id, engageMessage.id);
                    }
                };
                th.start();
            }
            Message msg = mHandler.obtainMessage(1, 12, 4, getResources().getString(R.string.EXP_MALFORMED_URL));
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Acts only on responses the base class left unhandled. Errors dismiss the dialog: request 256
     * posts a message that handleUI drops, and request 12 removes the caption message and counts a
     * failure. Success on request 12 counts a success. Success on request 261 adopts the new
     * conversation and sends every attachment; an empty id stops there.
     */
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        Log.d(logTag, "cacheModified() : BEGIN");
        MResponse response = super.cacheModified(transaction);
        int requestType = transaction.requestType;

        if (!response.isHandled) {
            if (response.isError) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                final String error = response.errorString;
                switch (requestType) {
                    case 256: {

                        Message msg = mHandler.obtainMessage(1, requestType, 4, error);
                        mHandler.sendMessage(msg);

                    }
                    break;

                    case 12:
                        if (transaction.extraInfo != null && transaction.extraInfo instanceof EngageMMessage) {
                            final EngageMMessage engageMessage = (EngageMMessage) transaction.extraInfo;
                            if (conversation != null) {
                                engageMessage.isDeleted = true;
                                conversation.convers.remove(engageMessage.id);
                                if (conversation.convers.size() > 0) {
                                    conversation.lastMessage = conversation.convers.get(conversation.convers.size() - 1);
                                }
                                Thread th = new Thread() {
                                    @Override
                                    public void run() {
                                        MAConversationCache.getInstance().cleanMessageFromDB(conversation.id, engageMessage.id);
                                    }
                                };
                                th.start();
                            }
                        }
                        failureCount++;
                        Message msg = mHandler.obtainMessage(1, requestType, 4, error);
                        mHandler.sendMessage(msg);
                }
            } else {

                switch (requestType) {
                    case 12:
                        successCount++;
                        Message msg = mHandler.obtainMessage(1, requestType, 3, "");
                        mHandler.sendMessage(msg);

                        break;
                    case 261: {

                        if (transaction.extraInfo != null && transaction.extraInfo instanceof MConversation) {
                            conversationId = ((MConversation) transaction.extraInfo).id;
                            if (conversationId == null || conversationId.length() == 0)
                                break;
                            conversation = (MConversation) transaction.extraInfo;
                            Message msg3 = mHandler.obtainMessage(1, requestType, 3);
                            mHandler.sendMessage(msg3);

                            // Each item's id is set to a timestamp taken just before its message
                            // is built.
                            for (int i = 0; i < capturedList.size(); i++) {
                                long _id = System.currentTimeMillis();
                                sendAttachment2(capturedList.get(i));
                                capturedList.get(i).id = _id + "";
                            }
                            Log.d(logTag, "gotResponse START_CONVERSATION 2" + conversationId + conversation);

                        }
                    }
                    break;
                }
            }
        }
        Log.d(logTag, "cacheModified() : END");
        return transaction.mResponse;
    }

    /**
     * In share mode, a push of type 9 counts as one more success. Bad payloads are only logged.
     */
    @Override
    public void gotPush(HashMap data) {
        try {
            Log.d(logTag, "gotPush() BEGIN " + data);
            if (data != null && data.containsKey("pushType")) {
                int pushType = ((Integer) data.get("pushType")).intValue();
                if (pushType == 9 && fromShare) {
                    successCount++;
                    Message msg = mHandler.obtainMessage(1, 12, 3, "");
                    mHandler.sendMessage(msg);
                }
            }
            Log.d(logTag, "gotPush() END ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog was built on the base activity's context, so it is shown only while that activity
     * is alive.
     */
    @Override
    public void showProgressDialog() {
        if (UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()))
        {
            progressDialog.show();
        }
    }
}
