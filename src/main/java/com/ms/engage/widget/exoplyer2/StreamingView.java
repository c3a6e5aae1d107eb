/*
 * Plays a video or audio attachment with ExoPlayer, first resolving a playable address through
 * server requests when the launch extras lack one. onMAMCreate picks a route from the extras;
 * replies reach gotResponse or cacheModified, which store the address in url and post a handler
 * message that handleUI turns into initializePlayer. On playback errors, onPlayerError steps
 * streamType through M3U8, MP4, STATUS_LAST and null, trying another address source at each step
 * before closing the screen. Documents opened from recordings first show a preview with likes, a
 * description and a bottom-sheet action menu, and minimized audio is handed to a bound foreground
 * service.
 */
package com.ms.engage.widget.exoplyer2;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;
import com.ms.engage.R;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.EngageApp;
import com.ms.engage.callback.IHttpListener;
import com.ms.engage.communication.CommunicationManager;
import com.ms.engage.model.MAMenuItem;
import com.ms.engage.service.AudioExoService;
import com.ms.engage.service.AudioService;
import com.ms.engage.ui.AccessHistoryScreen;
import com.ms.engage.ui.DocMetadataView;
import com.ms.engage.ui.DocsListActivity;
import com.ms.engage.ui.DocumentCommentListView;
import com.ms.engage.ui.DocumentShareScreen;
import com.ms.engage.ui.EngageBaseActivity;
import com.ms.engage.ui.LikeMembersListView;
import com.ms.engage.ui.ProgressDialogHandler;
import com.ms.engage.ui.ShareDocumentLink;
import com.ms.engage.ui.ShowMoreLayoutListener;
import com.ms.engage.ui.myrecordings.RecordingsHashtagAdapter;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.BottomSheetMenu;
import com.ms.engage.widget.FontDrawable;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.loader.FadingCircle;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;

/**
 * Acts as its own HTTP listener, player event listener, controller visibility listener and
 * audio-service callback, so server replies, player state changes and service play/pause actions
 * all land on this one instance. Most calls pass _instance.get() rather than this as the context
 * or listener; both refer to the same activity while it is alive.
 */
public class StreamingView extends EngageBaseActivity implements IHttpListener, Player.EventListener, PlayerControlView.VisibilityListener, AudioService.AudioCallbackListener {
    /**
     * Allocation segment size in bytes for the DefaultAllocator built in initializePlayer: 65536
     * bytes is 64 KiB per buffer chunk.
     */
    private static final int BUFFER_SEGMENT_SIZE = 65536;
    private static final String TAG = "StreamingView";
    /**
     * Static weak handle to the most recently created screen, set first thing in onMAMCreate;
     * being weak, it does not keep a destroyed activity alive, so get() can return null after the
     * activity is collected.
     */
    public static WeakReference<StreamingView> _instance;

    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Set by onPlayerError so the next initializePlayer builds and prepares a new media source
     * even though the player object still exists; cleared again once a source has been prepared.
     */
    private boolean needRetrySource;
    /**
     * Only SCREEN_ORIENTATION_SENSOR_LANDSCAPE from the extras is applied in onMAMCreate; any
     * other value leaves the default orientation.
     */
    private int orientation;
    private boolean isGroup;
    private boolean fromMyRecordings = false;
    /**
     * Holds the state the next updateLikeButton call paints, and that call inverts it after
     * painting, so two calls in a row bring back the first look.
     */
    private boolean likeState = false;
    /**
     * Starts false, so the toggleDescription call in onMAMCreate collapses the description to
     * three lines first.
     */
    private boolean isDescriptionCollapsed = false;
    private EventLogger eventLogger;
    DefaultTrackSelector trackSelector;
    PlayerView playerView;

    /**
     * Track group array last checked in onTracksChanged; it is compared by reference so the
     * unsupported-track toasts fire once per new array, and it is reset to null whenever a new
     * player is built.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    /**
     * Whether a newly built player starts playing as soon as it is ready; releasePlayer copies the
     * live play state here so a rebuilt player resumes the same way.
     */
    private boolean startAutoPlay;
    private boolean isAudio;

    /**
     * Address the player loads next. Server replies and fallbacks replace it, while sourceUrl
     * keeps the address the lookup started from; onMAMResume only rebuilds the player when the two
     * differ.
     */
    private String url = "";
    private String sourceUrl = "";
    private String tags = "";
    private String contentType = "";
    private String fileName = "";
    private String imageUrl = null;
    private String videoUrl = null;
    private String streamingUrl = null;
    private String transcoderId = null;
    /**
     * Key into DocsCache.masterDocsList; the header, menu, like, share and move features read the
     * document through it and hide or do nothing when it is null or the document is not cached.
     */
    private String docId = null;
    int selectedSubtitleIndex = 0;
    private EngageMMessage engageMessage = null;
    /**
     * One spinner drawable, reused each time the progress indicator is shown.
     */
    private final FadingCircle fadingCircle = new FadingCircle();
    private MAToolBar headerBar;
    private RelativeLayout previewLayout;
    private RelativeLayout streamingLayout;
    private TextView likeCountText;
    private TextView descText, showMoreText;
    private SimpleDraweeView videoPreview;
    private TextAwesome likeButton;
    private TextAwesome closeIcon;
    /**
     * Window index and position in milliseconds to seek to when a source is prepared;
     * C.INDEX_UNSET and C.TIME_UNSET mean start at the default position.
     */
    private int startWindow;
    private long startPosition;
    private String previewUrl, largePreviewUrl;
    private DefaultBandwidthMeter bandwidthMeter;
    AppCompatDialog deleteDialog;
    /**
     * Address kinds in the order onPlayerError falls back through them: the M3U8 streaming
     * address, then the MP4 fallback video address, then STATUS_LAST for a redirection request; a
     * null type means the last retry has already been made.
     */
    enum StreamType {M3U8, MP4, STATUS_LAST}

    private StreamType streamType;
    protected SimpleExoPlayer player;
    /**
     * Set true only by audioServiceConnection after bindService, which sendAudioServiceAction
     * calls for startforeground; it gates the stopforeground, pause and unbind calls to the audio
     * service.
     */
    protected boolean isAudioServiceBound;
    protected AudioService mAudioService;
    public static final int MIN_VALUE = 3;
    public static final int MAX_VALUE = 3;

    // Activity lifecycle
    @Override
    public void onMAMCreate(@NonNull Bundle savedInstanceState) {
        // Stored before anything else so helpers that use _instance.get() during setup, such as
        // the bandwidth meter builder below, get this activity. The no-title window feature has to
        // be requested before the base class sets up the content view.
        _instance = new WeakReference<>(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onMAMCreate(savedInstanceState);

        // Starts with no saved window or position; the streaming branches below may replace them
        // from the seekTo and seekWindow extras.
        resetPlaybackPosition();
        bandwidthMeter = new DefaultBandwidthMeter.Builder(_instance.get()).build();
        // Only this factory carries the bandwidth meter; buildMediaSource uses it for HLS and
        // builds a fresh unmetered factory for DASH, SmoothStreaming and progressive media.
        mediaDataSourceFactory = buildDataSourceFactory(true);


        // With the bottom bar enabled for inner screens the layout is hosted through
        // setMenuDrawer, otherwise it becomes the whole content view; both inflate the same player
        // layout, so the view lookups below work either way.
        if (ConfigurationCache.isBottomBarEnabledForInnerViews)
            setMenuDrawer(R.layout.player_activity);
        else
            setContentView(R.layout.player_activity);

        // View
        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);

        playerView.requestFocus();
        // The mute button starts visible with the volume-up glyph, while the subtitle button stays
        // hidden until updateSubtitleButton finds text tracks with a language.
        playerView.findViewById(R.id.mute).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.subtitleBtn).setVisibility(View.GONE);
        playerView.findViewById(R.id.subtitleBtn).setOnClickListener(v -> showSubtitleDialog(v));

        ((TextAwesome) playerView.findViewById(R.id.mute)).setText(R.string.fa_volume_up);
        playerView.findViewById(R.id.mute).setOnClickListener(v -> toggleMute(v));

        // Intent
        Intent intent = getIntent();

        // Extras are optional; without them url keeps its initial empty string, so the route
        // selection below reaches the empty-address branch and closes the screen.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            url = bundle.getString("url");

            contentType = bundle.getString("content_type");
            fileName = bundle.getString("file_name");
            isGroup = bundle.getBoolean("isGrp");
            streamingUrl = bundle.getString("streamingUrl");
            isAudio = bundle.getBoolean("isAudio");
            videoUrl = bundle.getString("videoURL");
            docId = bundle.getString("docID");
            orientation = bundle.getInt("orientation");
            fromMyRecordings = bundle.getBoolean("fromMyRecordings");
            tags = bundle.getString("tags");
            previewUrl = bundle.getString("previewUrl");
            largePreviewUrl = bundle.getString("largePreviewUrl");

            // Both the message id and the conversation id are needed to find the chat message;
            // when its file already has a preview drawable, that image fills the artwork view
            // fit-centered before playback starts, and initializePlayer later checks engageMessage
            // when choosing artwork.
            if (bundle.containsKey("messageId") && bundle.containsKey("convId")) {
                String convId = bundle.getString("convId");
                String msgId = bundle.getString("messageId");
                MConversation conv = MAConversationCache.getInstance().getConversationFromMaster(convId);
                if (conv != null) {
                    engageMessage = (EngageMMessage) conv.getMessageById(msgId);
                    if (engageMessage != null && (engageMessage.mfile.previewImage != null)) {
                        ((ImageView) playerView.findViewById(R.id.exo_artwork)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                        ((ImageView) playerView.findViewById(R.id.exo_artwork)).setImageBitmap(Utility.drawableToBitmap(engageMessage.mfile.previewImage));
                    }
                }
            }
        }

        // Plain playback and all audio start at once in full screen; a non-audio recording waits
        // behind the preview until onPlayClicked, so autoplay is off for it.
        if (!fromMyRecordings || isAudio) {
            startAutoPlay = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            startAutoPlay = false;
        }

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            this.setRequestedOrientation(orientation);

        // Tags arrive as one comma-separated string; for example "a,b" yields two chips in a
        // horizontal list, while an empty or null string hides the list.
        if (!TextUtils.isEmpty(tags)) {
            ((EmptyRecyclerView) findViewById(R.id.hashtagRecycler)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ((EmptyRecyclerView) findViewById(R.id.hashtagRecycler)).setAdapter(new RecordingsHashtagAdapter(Arrays.asList(tags.split(","))));
            ((EmptyRecyclerView) findViewById(R.id.hashtagRecycler)).setVisibility(View.VISIBLE);
        } else
            ((EmptyRecyclerView) findViewById(R.id.hashtagRecycler)).setVisibility(View.GONE);


        // Exactly one route is taken. Audio with an address asks for a redirection; a ready
        // streamingUrl or a cached converted address plays at once as M3U8 with the saved seek
        // extras; an rtmp address asks for a streaming address by transcoder id; an empty address
        // closes the screen; anything else asks the server for a streaming address.
        if (isAudio && url != null && !url.isEmpty()) {
            sourceUrl = url;
            requestRedirection();
        } else if (streamingUrl != null && !streamingUrl.isEmpty() && intent.getExtras() != null) {
            // The original address moves to sourceUrl and the streaming address replaces url, so
            // onMAMResume sees them differ and may rebuild the player on resume.
            sourceUrl = url;
            url = streamingUrl;
            streamType = StreamType.M3U8;
            // seekTo and seekWindow default to 0, so even without them startWindow is 0 rather
            // than C.INDEX_UNSET and initializePlayer seeks to window 0 at position 0.
            startPosition = intent.getExtras().getLong("seekTo", 0);
            startWindow = intent.getExtras().getInt("seekWindow", 0);
            imageUrl = intent.getExtras().getString("image");

            initializePlayer();
            android.support.v4.media.LogHelper.log(new StringBuilder().append("video url is  -- "), url, "Streamignview: onCreate");
        } else if (url != null && !url.isEmpty() && Cache.convertedUrl.get(url) != null) {
            // A converted address cached under the original one skips the server lookup; sourceUrl
            // keeps its initial empty value on this route.
            streamType = StreamType.M3U8;
            url = Cache.convertedUrl.get(url);
            startPosition = intent.getExtras().getLong("seekTo", 0);
            startWindow = intent.getExtras().getInt("seekWindow", 0);
            imageUrl = intent.getExtras().getString("image");

            initializePlayer();
            android.support.v4.media.LogHelper.log(new StringBuilder().append("video url is  -- "), url, "Streamignview: onCreate");
        } else if (url != null && url.startsWith("rtmp://")) {
            try {
                sourceUrl = url;
                transcoderId = url.split("/attachments/")[1].split("/transcoder/")[0];
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                ((ProgressBar) findViewById(R.id.indiacator)).setIndeterminateDrawable(fadingCircle);
                streamType = StreamType.MP4;
                requestRtmpStreamingUrl();
            } catch (Exception e) {
                Log.e(TAG, "onCreate: " + e.getMessage() + "");
            }
        } else if (url != null && url.isEmpty()) {
            // An empty address closes the screen at once, with isActivityPerformed set before
            // finishing.
            isActivityPerformed = true;
            finish();
        } else {
            // Remaining addresses, those not rtmp and without a cached conversion, go through
            // requestStreamingUrl, which derives a transcoder id from the last path segment.
            sourceUrl = url;
            streamType = StreamType.M3U8;
            requestStreamingUrl();
        }

        // The header bar exists only for non-audio recordings; onPlayClicked, which hides it, is
        // wired to the play image only in that same case.
        if (fromMyRecordings && !isAudio)
            setHeaderBar();

        setupMenuOption();

        previewLayout = findViewById(R.id.streamingPreviewLayout);
        streamingLayout = findViewById(R.id.streamingViewLayout);

        likeCountText = findViewById(R.id.likeCountText);
        likeButton = findViewById(R.id.likeBtn);
        descText = findViewById(R.id.descText);
        showMoreText = findViewById(R.id.showMore);
        MAThemeUtil.INSTANCE.setTextViewColor(showMoreText, ContextCompat.getColor(this, R.color.home_text_color));
        videoPreview = findViewById(R.id.videoPreviewLayout);
        closeIcon = findViewById(R.id.closeIcon);
        // This first call collapses the description to three lines and labels the link with the
        // show-more text, because isDescriptionCollapsed starts false.
        toggleDescription();

        if (fromMyRecordings && !isAudio) {
            previewLayout.setVisibility(View.VISIBLE);
            streamingLayout.setVisibility(View.GONE);
            GenericDraweeHierarchy hierarchy = videoPreview.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.placeholder_1);
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

            // Re-applies the current aspect ratio; processView updates it again once the preview
            // image's real size is known.
            videoPreview.setAspectRatio(Float.valueOf(videoPreview.getAspectRatio()));

            processView(videoPreview);

            findViewById(R.id.play_image).setOnClickListener(v -> onPlayClicked(v));

            likeButton.setOnClickListener(v -> onLikeClicked(v));
            likeCountText.setOnClickListener(v -> onLikeCountClicked(v));
            showMoreText.setOnClickListener(v -> onShowMoreClicked(v));

        } else {
            previewLayout.setVisibility(View.GONE);
            streamingLayout.setVisibility(View.VISIBLE);
        }

        // For recordings, likes stay hidden until updateDocumentDetails shows them after the
        // details reply; without a cached document no details request is sent. Other launches show
        // the bottom navigation bar instead.
        if (fromMyRecordings) {
            AdvancedDocument doc = DocsCache.masterDocsList.get(docId);
            if (doc != null)
                RequestUtility.sendDocDetailsRequest(((MFile) doc).id, "Y", _instance.get());

            likeButton.setVisibility(View.GONE);
            likeCountText.setVisibility(View.GONE);
        } else {
            KUtility.INSTANCE.showHideBottomBarNav((CardView) findViewById(R.id.bottom_navigation));
        }
    }

    /**
     * Picks the source type through Util.inferContentType, which looks at the URI's extension; for
     * example a path ending in .m3u8 gives an HLS source and one ending in .mp4 falls to
     * TYPE_OTHER, a progressive source. HLS uses the metered factory built in onMAMCreate, the
     * others a new unmetered one, and any other type throws IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(buildDataSourceFactory(false)).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(buildDataSourceFactory(false)).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(buildDataSourceFactory(false)).createMediaSource(uri);

            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Adds a global layout listener so the show-more link is updated once the description has been
     * laid out and its line count is known; the listener stays registered and runs again on each
     * later layout pass.
     */
    private void observeLayoutForLines(TextView v) {
        ViewTreeObserver vto = v.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(() -> updateShowMoreVisibility(v));
    }

    /**
     * Shows the show-more link only when the text needs more than three lines; for example four
     * lines show it and three hide it.
     */
    private void updateShowMoreVisibility(TextView view) {
        if (view.getLineCount() > 3) {
            showMoreText.setVisibility(View.VISIBLE);
        } else {
            showMoreText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the toolbar for recordings with the cached document's name as title, or an empty
     * title when it is not cached, and adds share and overflow buttons; onClick matches those same
     * string ids against the tapped button's tag.
     */
    private void setHeaderBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        headerBar = new MAToolBar(_instance.get(), toolbar);

        String docName = "";
        if (docId != null && DocsCache.masterDocsList.get(docId) != null)
            docName = DocsCache.masterDocsList.get(docId).name;
        headerBar.setActivityName(docName, this, true);

        headerBar.setTextAwesomeButtonAction(R.string.far_fa_share_alt, R.string.far_fa_share_alt, _instance.get());
        headerBar.setTextAwesomeButtonAction(R.string.far_fa_ellipsis_v, R.string.far_fa_ellipsis_v, _instance.get());
    }

    /**
     * The menu button is shown only when docId is set and the document is cached; then it opens
     * the bottom sheet and the document name is shown as the title. A docId whose document is not
     * cached gets the drawable set but falls through and hides the button.
     */
    private void setupMenuOption() {
        View menuOption = playerView.findViewById(R.id.menuOpt);
        if (docId != null) {
            menuOption.setVisibility(View.VISIBLE);
            menuOption.setBackground(new FontDrawable.Builder(_instance.get(), '\uf111',
                    ResourcesCompat.getFont(_instance.get(), R.font.fa_regular_400))
                    .setColor(getResources().getColor(R.color.white)).setSizeDp(15).build());
            if (DocsCache.masterDocsList.get(docId) != null) {
                menuOption.setOnClickListener(v -> onMenuOptionClicked(v));
                TextView title = playerView.findViewById(R.id.title);
                title.setVisibility(View.VISIBLE);
                title.setText(DocsCache.masterDocsList.get(docId).name);
                return;
            }
        }
        menuOption.setVisibility(View.GONE);
    }

    /**
     * A reused activity restarts from the beginning with autoplay on; the new intent replaces
     * getIntent() for later reads such as the action lookup in initializePlayer.
     */
    @Override
    public void onMAMNewIntent(@NonNull Intent intent) {
        super.onMAMNewIntent(intent);
        startAutoPlay = true;
        resetPlaybackPosition();
        setIntent(intent);
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        // Returning to the foreground ends the audio service's foreground state, and the swipe
        // listener is cleared at the end so a notification swipe no longer pauses the player.
        if (isAudioServiceBound) {
            sendAudioServiceAction("stopforeground", fileName);
        }
        // Rebuilds the player when the API level is 23 or lower or no player exists, and only if
        // url no longer equals sourceUrl, for example after a reply replaced url with a streaming
        // address. On newer API levels an existing player is kept across resume.
        if ((Util.SDK_INT > 23 && player != null) == false) {
            if (!url.equalsIgnoreCase(sourceUrl))
                initializePlayer();
        }
        SwipeReceiver.setListener(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only minimized audio moves to the foreground service. The service receives the play
        // state before the player is paused below, and pausePlayer is registered so a
        // SwipeReceiver broadcast pauses playback.
        if (isMinimaized() && isAudio) {
            sendAudioServiceAction("startforeground", fileName);
            SwipeReceiver.setListener(() -> pausePlayer());
        }
        // Every stop pauses playback without releasing the player, so a later play action from the
        // service or the controls resumes from the same point.
        if (player != null)
            player.setPlayWhenReady(false);
    }

    /**
     * Relays any broadcast it receives to the static listener; onStop registers pausePlayer there
     * and onMAMResume and onMAMDestroy clear it. Being static, it holds one callback at a time,
     * and with null set a broadcast does nothing.
     */
    public static class SwipeReceiver extends MAMBroadcastReceiver {

        public interface AudioNotificationSwipeListener {
            void onNotificationSwiped();
        }

        private static AudioNotificationSwipeListener listener;

        public static void setListener(AudioNotificationSwipeListener listener) {
            SwipeReceiver.listener = listener;
        }

        @Override
        public void onMAMReceive(@NonNull Context c, @NonNull Intent in) {
            if (listener != null) {
                listener.onNotificationSwiped();
            }
        }
    }

    /**
     * The player is released before unbinding. isAudioServiceBound is not cleared by unbinding
     * here, so for audio the stopforeground action still goes out when the service had been bound.
     */
    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        releasePlayer();
        if (isAudioServiceBound)
            unbindService(audioServiceConnection);

        if (isAudioServiceBound && isAudio)
            sendAudioServiceAction("stopforeground", "");
        SwipeReceiver.setListener(null);
    }

    /**
     * Request code 100 is the folder picker started by openMoveToFolder; a result with extras
     * moves the selection to the returned folder id, defaulting to "0". Other results go to the
     * base class.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && data != null && data.getExtras() != null) {
            moveToFolder(data.getExtras().getString("folderId", "0"));
        } else {
            super.onMAMActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the home button closes the screen, yet every item is reported as handled by returning
     * true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            isActivityPerformed = true;
            finish();
        }
        return true;
    }

    /**
     * Share sends the document's public link when public sharing is enabled, otherwise its mLink,
     * as plain text through a chooser; nothing is sent when the document is not cached or the
     * chosen link is null. The overflow button opens the bottom sheet, and any other view goes to
     * the base handler.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_action_btn) {
            int tag = (Integer) view.getTag();
            if (tag == R.string.far_fa_share_alt) {
                AdvancedDocument document = DocsCache.masterDocsList.get(docId);
                String publicLink = null;
                if (docId != null && document != null) {
                    if (document.isPublicShareEnabled) {
                        publicLink = document.publicLink;
                    } else {
                        publicLink = document.mLink;
                    }
                }
                if (publicLink != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", publicLink);
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, null));
                }
            } else if (tag == R.string.far_fa_ellipsis_v) {
                showBottomSheetMenu();
            }
        } else {
            super.onClick(view);
        }
    }

    /**
     * Every key event shows the controller; the event goes to the activity first and reaches the
     * player view's media key handling only when the activity does not consume it.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // See whether the player view wants to handle media or DPAD keys events.
        playerView.showController();
        return super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event);
    }

    /**
     * Called by the audio service for its play and pause controls; actions compare
     * case-insensitively, and other actions or a missing player are ignored.
     */
    @Override
    public void getAudioAction(@NonNull String action) {
        if (player != null) {
            if (action.equalsIgnoreCase("play")) {
                player.setPlayWhenReady(true);
            } else if (action.equalsIgnoreCase("pause")) {
                player.setPlayWhenReady(false);
            }
        }
    }

    // Internal methods
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // Passes the shared bandwidth meter only when asked, so only the HLS data source feeds
        // bandwidth estimates.
        return ((EngageApp) getApplication()).buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    // User controls
    private void pausePlayer() {
        if (player != null)
            player.setPlayWhenReady(false);
    }

    private void onCloseClicked(View view) {
        // Releasing first stops playback before the activity finishes.
        releasePlayer();
        isActivityPerformed = true;
        finish();
    }

    private void onPlayClicked(View view) {
        // Swaps the preview for the player in full screen. An existing player is started; if none
        // exists yet, autoplay is set so the next initializePlayer starts it. headerBar is set
        // only for non-audio recordings, the case in which onMAMCreate wires this handler.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        headerBar.hide();
        previewLayout.setVisibility(View.GONE);
        streamingLayout.setVisibility(View.VISIBLE);
        closeIcon.setVisibility(View.VISIBLE);
        closeIcon.setOnClickListener(v -> onCloseClicked(v));
        if (player != null)
            player.setPlayWhenReady(true);
        else
            startAutoPlay = true;
    }

    /**
     * Repaints the like button and shows the cached count at once, then sends the like request,
     * and likeFile refreshes the details again. The label is singular only for a count of 1 or
     * less; for example 2 reads with the plural string.
     */
    private void onLikeClicked(View view) {
        MFile file = (MFile) DocsCache.masterDocsList.get(docId);
        if (file != null) {
            updateLikeButton();
            likeCountText.setText(file.likeCount + " " + getString(file.likeCount > 1 ? R.string.str_likes : R.string.str_like));
            likeCountText.setVisibility(View.VISIBLE);
            likeFile(file);
        }
    }

    /**
     * Does nothing when the document is not cached; otherwise opens the list of members who liked
     * it.
     */
    private void onLikeCountClicked(View view) {
        MFile file = (MFile) DocsCache.masterDocsList.get(docId);
        if (file != null) {
            openLikeMembers(file);
        }
    }

    private void onShowMoreClicked(View view) {
        toggleDescription();
    }

    private void onMenuOptionClicked(View view) {
        showBottomSheetMenu();
    }

    /**
     * The player view's tag holds the mute state, with Boolean.FALSE meaning muted. A null tag, as
     * on the first tap, counts as unmuted, so the first tap sets volume 0 and the next restores
     * volume 1.
     */
    private void toggleMute(View view) {
        if (playerView.getPlayer() != null) {
            Player.AudioComponent audioComponent = playerView.getPlayer().getAudioComponent();
            if (audioComponent != null) {
                TextView muteView = (TextAwesome) playerView.findViewById(R.id.mute);
                if (playerView.getTag() != null && !(Boolean) playerView.getTag()) {
                    audioComponent.setVolume(1.0F);
                    playerView.setTag(Boolean.TRUE);
                    muteView.setText(R.string.fa_volume_up);
                } else {
                    audioComponent.setVolume(0.0F);
                    playerView.setTag(Boolean.FALSE);
                    muteView.setText(R.string.fa_volume_off);
                }
            }
        }
    }

    /**
     * Lists one entry per text track group, using each group's first format language in camel case
     * or the off label when it has none. The dialog preselects selectedSubtitleIndex, and nothing
     * opens before tracks have been mapped.
     */
    private void showSubtitleDialog(View view) {
        MappingTrackSelector selector = trackSelector;
        if (selector != null && selector.getCurrentMappedTrackInfo() != null) {
            // Renderer index 2 holds the text tracks.
            int length = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2).length;
            String[] languages = new String[length];
            for (int i = 0; i < length; i++) {
                String language = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2).get(i).getFormat(0).language;
                if (language == null) {
                    languages[i] = getString(R.string.str_off);
                } else {
                    languages[i] = Utility.toCamelCase(language);
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(_instance.get(), R.style.AppCompatAlertDialogStyle);
            builder.setIcon(0);
            builder.setSingleChoiceItems(languages, selectedSubtitleIndex, (dialog, which) -> onSubtitleSelected(languages, dialog, which));
            builder.show();
        }
    }

    /**
     * Records the choice so the dialog reopens on it, and switches the subtitle glyph to the solid
     * font.
     */
    private void onSubtitleSelected(String[] languages, DialogInterface dialog, int which) {
        selectSubtitleLanguage(languages[which]);
        setSubtitleSelected(true);
        this.selectedSubtitleIndex = which;
        dialog.dismiss();
    }

    /**
     * The solid glyph font marks subtitles as on and the light font as off; nothing happens before
     * the player view exists.
     */
    void setSubtitleSelected(boolean selected) {
        if (playerView != null) {
            TextView subtitleButton = playerView.findViewById(R.id.subtitleBtn);
            int font;
            if (selected) {
                font = R.font.fa_solid_900;
            } else {
                font = R.font.fa_light_300;
            }
            subtitleButton.setTypeface(ResourcesCompat.getFont(_instance.get(), font));
        }
    }

    /**
     * Prefers the chosen language and re-enables renderer 2, which initializePlayer disables on
     * each prepare; clearing overrides lets the selector choose the track from that preference.
     */
    void selectSubtitleLanguage(String language) {
        playerView.findViewById(R.id.subtitleBtn).setVisibility(View.VISIBLE);
        DefaultTrackSelector.Parameters parameters = trackSelector.buildUponParameters().setPreferredTextLanguage(language)
                .setRendererDisabled(2, false).clearSelectionOverrides().build();
        trackSelector.setParameters(parameters);
    }

    private void disableSubtitles(DefaultTrackSelector.ParametersBuilder builder) {
        DefaultTrackSelector.Parameters parameters = builder.setRendererDisabled(2, true).build();
        trackSelector.setParameters(parameters);
    }

    /**
     * Asks to confirm deletion of one item: yes sends the delete request for moveId, no only
     * dismisses. The dialog is kept in deleteDialog so both handlers can close it.
     */
    private void showDeleteDialog(Boolean isFolder, String moveId) {
        deleteDialog = UiUtility.getDialogBox(_instance.get(), null, getString(R.string.str_delete), getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.file).toLowerCase() + "?");

        deleteDialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(view -> deleteDocument(moveId, isFolder, view));
        deleteDialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(view -> dismissDeleteDialog(view));
        deleteDialog.show();

    }

    private void deleteDocument(String moveId, Boolean isFolder, View view) {
        // The progress dialog uses key "1", the same key the reply handlers dismiss.
        deleteDialog.dismiss();
        ProgressDialogHandler.show(_instance.get(), getString(R.string.processing_str), true, false, "1");
        RequestUtility.sendDeleteFolderFileRequest(_instance.get(), moveId, isFolder);
    }

    public void dismissDeleteDialog(View view) {
        deleteDialog.dismiss();
    }

    private void showToast(int message) {
        showToast(getString(message));
    }

    private void showToast(String message) {
        MAToast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
    }

    /**
     * Starts the audio service with the action, the current play state when a player exists, and
     * the file name. Only startforeground also binds, so audioServiceConnection can register this
     * activity for play and pause callbacks.
     */
    private void sendAudioServiceAction(String action, String fileName) {
        Intent intent = new Intent(this, AudioService.class);
        intent.setAction(action);
        if (player != null)
            intent.putExtra("state", player.getPlayWhenReady());
        intent.putExtra("file_name", fileName);
        startService(intent);
        if (action.equalsIgnoreCase("startforeground")) {
            bindService(new Intent(this, AudioService.class), audioServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Expands to unlimited lines or collapses to three, flips isDescriptionCollapsed and sets the
     * matching link label; the text is set again after the line limit changes.
     */
    private void toggleDescription() {
        String btnTitle;
        if (isDescriptionCollapsed) {
            descText.setMaxLines(Integer.MAX_VALUE);
            String desc = (String) descText.getText();
            descText.setText(desc);
            isDescriptionCollapsed = false;
            btnTitle = getString(R.string.show_less_text);
        } else {
            descText.setMaxLines(3);
            descText.setText(descText.getText());
            isDescriptionCollapsed = true;
            btnTitle = getString(R.string.show_more_text);
        }
        showMoreText.setText(btnTitle);
    }

    /**
     * Paints the liked look, theme color with white text, when likeState is true, otherwise gray
     * with black text, then inverts likeState.
     */
    private void updateLikeButton() {
        GradientDrawable bgShape = (GradientDrawable) likeButton.getBackground();
        if (likeState) {
            bgShape.setColor(MAThemeUtil.INSTANCE.getThemeColor(_instance.get()));
            likeButton.setTextColor(getResources().getColor(R.color.white));
            likeState = false;
        } else {
            likeButton.setTextColor(getResources().getColor(R.color.black));
            bgShape.setColor(Color.parseColor("#cccccc"));
            likeState = true;
        }

    }

    /**
     * Reads the cached file without a null check, so callers need docId to map to a cached MFile.
     * A positive count adopts the file's liked flag, removes the like tap handler when already
     * liked and shows the count; zero hides the count. The description is shown and watched for
     * overflow only when non-empty.
     */
    void updateDocumentDetails() {
        MFile file = (MFile) DocsCache.masterDocsList.get(docId);
        if (file.likeCount > 0) {
            likeState = file.isLiked;
            if (likeState) {
                likeButton.setOnClickListener(null);
            }
            likeCountText.setText(file.likeCount + " " + getString(file.likeCount > 1 ? R.string.str_likes : R.string.str_like));
            likeCountText.setVisibility(View.VISIBLE);
        } else {
            likeState = false;
            likeCountText.setVisibility(View.GONE);
        }
        updateLikeButton();
        likeButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(file.description)) {
            descText.setText(file.description);
            descText.setVisibility(View.VISIBLE);
            observeLayoutForLines(descText);
        } else {
            descText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after every state and track change. It stops at the first renderer that has track
     * groups and is of text type, showing the button when renderer 2 has two or more groups or one
     * group with a language; a single group whose language is null hides it. Non-text renderers
     * that have groups hide the button and the loop goes on.
     */
    private void updateSubtitleButton() {

        if (player == null) {
            return;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            return;
        }

        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {

            // Renderer index 2 holds the text tracks.
            if (mappedTrackInfo.getTrackGroups(i).length != 0
                    && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2) != null) {

                if (player.getRendererType(i) == C.TRACK_TYPE_TEXT) {

                    int subtitleCount = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2).length;
                    if (subtitleCount == 0) {
                        playerView.findViewById(R.id.subtitleBtn).setVisibility(View.GONE);
                    } else if (subtitleCount == 1 && trackSelector.getCurrentMappedTrackInfo().getTrackGroups(2).get(0).getFormat(0).language == null) {
                        playerView.findViewById(R.id.subtitleBtn).setVisibility(View.GONE);
                    } else {
                        playerView.findViewById(R.id.subtitleBtn).setVisibility(View.VISIBLE);
                    }

                    return;
                } else {
                    playerView.findViewById(R.id.subtitleBtn).setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Saves the current window and the position, clamped to at least 0; a window that cannot be
     * seeked stores C.TIME_UNSET, and seeking to that later goes to the window's default position.
     */
    private void updateStartPosition() {
        startWindow = player.getCurrentWindowIndex();
        startPosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
                : C.TIME_UNSET;
    }

    /**
     * Only a sheet that is currently showing is refreshed: its items are rebuilt from the cached
     * document and it is expanded. The progress indicator is hidden either way.
     */
    private void refreshBottomSheetMenu() {
        AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docId);
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("bottom");
        bottomSheetMenu.hideProgress();
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing() && advancedDocument != null) {
            /* add bottomsheet Menu Items*/
            ArrayList<MAMenuItem> menuItems = new ArrayList<>();
            KUtility.INSTANCE.addMenuToBottom(menuItems, advancedDocument, _instance.get(), isSavedDocument, false, false);
            bottomSheetMenu.menuItems.clear();
            bottomSheetMenu.menuItems.addAll(menuItems);
            bottomSheetMenu.notifyData();
            bottomSheetMenu.hideProgress();
            bottomSheetMenu.setStateExpanded(true);
            bottomSheetMenu.showHideGovernanceIcon();
        }
    }

    /**
     * Fetches the artwork through Fresco's pipeline at high priority, allowing a full network
     * fetch. The subscriber runs on the delivering thread through CallerThreadExecutor and sets
     * the bitmap, or the video placeholder on failure or a null bitmap, as centered default
     * artwork. The finally block closes the data source only when it has already finished; an
     * unfinished one stays open to deliver its result later.
     */
    private void loadArtwork(Uri uri) {
        com.facebook.datasource.DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequestBuilder.newBuilderWithSource(uri).setRequestPriority(Priority.HIGH).setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).build(), _instance.get());
        try {
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.d_video);
                    playerView.setDefaultArtwork(new BitmapDrawable(getResources(), defaultBitmap));
                    ((ImageView) playerView.findViewById(R.id.exo_artwork)).setScaleType(ImageView.ScaleType.CENTER);
                }

                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {

                    Bitmap defaultBitmap = (bitmap == null) ? BitmapFactory.decodeResource(getResources(), R.drawable.d_video) : bitmap;
                    playerView.setDefaultArtwork(new BitmapDrawable(getResources(), defaultBitmap));
                    ((ImageView) playerView.findViewById(R.id.exo_artwork)).setScaleType(ImageView.ScaleType.CENTER);
                }
            }, CallerThreadExecutor.getInstance());
        } finally {
            if (dataSource != null && dataSource.isFinished()) {
                dataSource.close();
            }
        }

    }


    /**
     * Takes the last path segment and drops any query; for example .../abc?t=1 gives abc, which
     * Utility.hexToLong converts, and the decimal text of that value is sent as the id. Any
     * exception here falls back to playing the current url directly. The spinner shown depends on
     * whether a chat message was found.
     */
    private void requestStreamingUrl() {
        try {
            String temp = sourceUrl.substring(sourceUrl.lastIndexOf("/") + 1);
            if (temp.contains("?")) {
                int index = temp.indexOf("?");
                temp = temp.substring(0, index);
            }
            String trasncoderId = "" + Utility.hexToLong(temp);
            RequestUtility.sendGetVideoStreamingURLRequest(_instance.get(), trasncoderId, sourceUrl);

        } catch (Exception e) {
            initializePlayer();
        }
        if (UiUtility.isActivityAlive(_instance.get())) {
            if (engageMessage != null) {
                findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                ((ProgressBar) findViewById(R.id.indiacator)).setIndeterminateDrawable(fadingCircle);
            }
        }
    }

    /**
     * Any exception while sending is ignored, and the spinner shown in onMAMCreate stays up until
     * a reply arrives.
     */
    private void requestRtmpStreamingUrl() {
        try {
            RequestUtility.sendGetVideoStreamingURLRequest(_instance.get(), transcoderId, sourceUrl);

        } catch (Exception e) {
        }
    }

    private Uri getCaptionUri(int id) {
        if (id == 1) {
            return Uri.parse("https://captions.example/video_caption?id=3064&languageCode=fr&filename=1596778196610_fr.vtt");
        } else if (id == 2) {
            return Uri.parse("https://captions.example/video_caption?id=3064&languageCode=hi&filename=1596778206101_hi.vtt");
        }

        return Uri.parse("https://captions.example/video_caption?id=3064&languageCode=en-US&filename=1596778100816_en-US.vtt");
    }


    private void shareDocumentLink(MFile file) {
        // Opens the link-sharing screen with the file id and its mLink.
        Intent intent = new Intent(_instance.get(), ShareDocumentLink.class);
        intent.putExtra("docId", file.id);
        intent.putExtra("docLink", file.mLink);
        markActivityPerformed();
        startActivity(intent);
    }

    /**
     * Requires a cached document. A sheet already showing is refreshed first; then, when
     * Utility.canShowImage allows, a new item list is built and, if non-empty, the sheet is set
     * up, any showing copy dismissed and the sheet shown under the tag bottom. A file with an id,
     * not named My Drive, also requests its related actions and shows progress until
     * refreshBottomSheetMenu hides it.
     */
    private void showBottomSheetMenu() {
        AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docId);
        if (advancedDocument == null) {
            return;
        }
        MFile file = (MFile) advancedDocument;

        // Refresh the bottom sheet content if it is already visible on screen.
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("bottom");
        bottomSheetMenu.hideProgress();
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            /* add bottomsheet Menu Items*/
            ArrayList<MAMenuItem> menuItems = new ArrayList<>();
            KUtility.INSTANCE.addMenuToBottom(menuItems, file, _instance.get(), isSavedDocument, false, false);
            bottomSheetMenu.menuItems.clear();
            bottomSheetMenu.menuItems.addAll(menuItems);
            bottomSheetMenu.notifyData();
            bottomSheetMenu.hideProgress();
            bottomSheetMenu.setStateExpanded(true);
            bottomSheetMenu.showHideGovernanceIcon();
        }

        if (!Utility.canShowImage(_instance.get()))
            return;

        /* add bottomsheet Menu Items*/
        ArrayList<MAMenuItem> menuItems = new ArrayList<>();
        if (Utility.canShowImage(this)) {
            KUtility.INSTANCE.addMenuToBottom(menuItems, file, _instance.get(), isSavedDocument, false, false);
        }
        if (menuItems.size() != 0) {
            bottomSheetMenu.setMenuItems(menuItems);
            bottomSheetMenu.setListener(bottomSheetMenuListener);
            bottomSheetMenu.setDocument(file);
            bottomSheetMenu.setIsSavedDoc(false);
            bottomSheetMenu.setStateExpanded(true);
            if (file.id.length() > 0 && !file.name.equals("My Drive") && !isSavedDocument) {
                bottomSheetMenu.showProgress();
                RequestUtility.getDocumentRelatedActionsRequest(_instance.get(), _instance.get(), file.id, file.isFolder);
            } else {
                bottomSheetMenu.hideProgress();
            }
            /* handle bottomsheet dialog interaction */
            if (bottomSheetMenu.getDialog() != null && bottomSheetMenu.getDialog().isShowing()) {
                bottomSheetMenu.getDialog().dismiss();
            }
            bottomSheetMenu.show(getSupportFragmentManager(), "bottom");
        }
    }

    /**
     * One menu fragment is reused for every show; item taps reach bottomSheetMenuListener.
     */
    private final BottomSheetMenu bottomSheetMenu = new BottomSheetMenu();
    /**
     * Never changed in this class, so menu items are always built for an unsaved document.
     */
    private boolean isSavedDocument = false;
    /**
     * Sends the like, then repaints at once from the cached file, before any reply has arrived.
     */
    private void likeFile(MFile file) {
        RequestUtility.sendLikeFileRequest(file, _instance.get());
        updateDocumentDetails();
    }

    private void pinDocument(MFile file) {
        // This activity is passed both as context and as listener for the pin reply.
        RequestUtility.sendPinDocumentRequest(_instance.get(), file, _instance.get(), file.id);
    }

    private void openComments(MFile file) {
        // Opens the comment list for this file.
        Intent intent = new Intent(_instance.get(), DocumentCommentListView.class);
        intent.putExtra("docId", file.id);
        markActivityPerformed();
        startActivity(intent);
    }

    private void openLikeMembers(MFile file) {
        // Clears the shared like lists before opening the members screen, so entries from an
        // earlier list are gone.
        Cache.likeList.clear();
        Cache.allLikeList.clear();
        Intent intent = new Intent(_instance.get(), LikeMembersListView.class);
        intent.putExtra("docId", file.id);
        markActivityPerformed();
        startActivity(intent);
    }

    /**
     * Set before each launch of another screen from here.
     */
    private void markActivityPerformed() {
        isActivityPerformed = true;
    }

    private void openMoveToFolder() {
        // Opens the document list in move mode starting at folder id "0"; its result comes back to
        // onMAMActivityResult with request code 100. The item to move must already be in
        // DocsCache.tempSelection.
        Intent intent = new Intent(_instance.get(), DocsListActivity.class);
        intent.putExtra("isShareFlow", true);
        intent.putExtra("isMove", true);
        intent.putExtra("intentDocId", "0");
        markActivityPerformed();
        startActivityForResult(intent, 100);
    }

    private void openMetadata(MFile file) {
        // Opens the metadata screen for this file.
        Intent intent = new Intent(_instance.get(), DocMetadataView.class);
        intent.putExtra("docId", file.id);
        markActivityPerformed();
        startActivity(intent);
    }

    private void requestRedirection() {
        // Nothing is sent for a null or empty sourceUrl; this activity is passed as the listener
        // for the reply.
        if (sourceUrl != null && !sourceUrl.isEmpty()) {
            new CommunicationManager().sendRequestForRedirection(fileName, contentType, sourceUrl, _instance.get());
        }
    }

    /**
     * Reads the parent folder and folder flag from the first entry of DocsCache.tempSelection, so
     * the selection must hold at least one item and all items are treated as that kind. Moving
     * into the current parent shows an error toast and sends nothing.
     */
    private void moveToFolder(String folderId) {
        AdvancedDocument value = (AdvancedDocument) ((Map.Entry) DocsCache.tempSelection.entrySet().iterator().next()).getValue();
        Log.d("BaseDocsFragment", "sendMoveFilesRequest: " + TextUtils.join(",", DocsCache.tempSelection.keySet()));
        if (!value.parentDocID.equalsIgnoreCase(folderId)) {
            ProgressDialogHandler.show(_instance.get(), getString(R.string.moving_progress), true, false, "1");
            ArrayList<String> ids = new ArrayList<>();
            for (String id : DocsCache.tempSelection.keySet()) {
                ids.add(id);
            }
            if (!value.isFolder) {
                RequestUtility.sendMoveFileRequest(this, ids, folderId, value.parentDocID);
            } else {
                RequestUtility.sendMoveFolderRequest(_instance.get(), ids, folderId, value.parentDocID);
            }
        } else {
            MAToast.makeText(this, R.string.err_move_same_folder, Toast.LENGTH_SHORT);
        }
    }

    private final ServiceConnection audioServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers this activity so the service can call getAudioAction; the flag set here is
            // what onMAMResume, onMAMDestroy and onPlayerStateChanged check.
            AudioService.LocalBinder binder = (AudioService.LocalBinder) service;
            mAudioService = binder.getService();
            isAudioServiceBound = true;
            mAudioService.registerActivity(StreamingView.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The system calls this when the bound service is lost unexpectedly; an ordinary
            // unbind does not reach it.
            isAudioServiceBound = false;
        }
    };

    private void initializePlayer() {
        // Stops any audio playing through AudioExoService so two players do not sound at once,
        // then shows a spinner. The player is built only while none exists; an existing player
        // without needRetrySource only gets the spinner refreshed.
        AudioExoService.Companion.stopPlaying(_instance.get());
        if (engageMessage != null) {
            findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            ((ProgressBar) findViewById(R.id.indiacator)).setIndeterminateDrawable(fadingCircle);
        }

        Intent intent = getIntent();

        boolean noPlayer = player == null;

        if (noPlayer) {
            // Buffers at least 30 s and at most 45 s ahead, starts or resumes after 1.5 s of
            // media, and keeps 5 s behind the playhead, retained from key frames.
            DefaultAllocator allocator = new DefaultAllocator(false, BUFFER_SEGMENT_SIZE);


            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setAllocator(allocator)
                    .setBackBuffer(5000, true)
                    .setBufferDurationsMs(
                            30000,
                            45000,
                            1500,
                            1500)
                    .createDefaultLoadControl();

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);

            trackSelector = new DefaultTrackSelector();

            // Reset so onTracksChanged checks the new player's first track groups.
            lastSeenTrackGroupArray = null;
            player = ExoPlayerFactory.newSimpleInstance(_instance.get(), renderersFactory, trackSelector, loadControl);
            player.addListener(this);

            eventLogger = new EventLogger(trackSelector);
            player.addListener(eventLogger);
            player.addAnalyticsListener(eventLogger);
            playerView.setPlayer(player);
            player.setPlayWhenReady(startAutoPlay);
        }
        // A new player, or one marked by onPlayerError, gets a fresh source from the current url.
        if (noPlayer || needRetrySource) {

            String action = intent.getAction();
            url = url.replace(" ", "%20");// to handle Url with space in them.
            Uri uri = Uri.parse(url);
            if (uri == null) {
                showToast(getString(R.string.unexpected_intent_action, action));
                return;
            }

            if (Util.maybeRequestReadExternalStoragePermission(this, uri)) {
                // The player will be reinitialized if the permission is granted.
                return;
            }
            MediaSource mediaSource = buildMediaSource(uri);

            // A saved window triggers a seek rewound by one second; for example a saved 12500 ms
            // starts at 11500 ms, while 1000 ms or less is kept. prepare resets the position only
            // when nothing was saved, so the seek survives.
            boolean haveStartPosition = startWindow != C.INDEX_UNSET;
            if (haveStartPosition) {
                if (this.startPosition > 1000) {
                    this.startPosition = this.startPosition - 1000;
                }
                player.seekTo(startWindow, startPosition);
            }
            player.prepare(mediaSource, !haveStartPosition, false);

            // Text rendering is turned off on every prepare; subtitles come back only through
            // selectSubtitleLanguage.
            DefaultTrackSelector.Parameters builder = trackSelector.buildUponParameters()
                    .clearSelectionOverrides()
                    .setRendererDisabled(2, true)
                    .build();
            trackSelector.setParameters(builder);

            needRetrySource = false;
            // Audio gets a fixed audio placeholder and always-visible controls; chat video uses
            // the message's preview drawable, else loads imageUrl, or Uri.EMPTY when that is null.
            // Other videos keep whatever artwork is already set.
            if (url.endsWith("mp3") || isAudio) {
                playerView.findViewById(R.id.subtitleBtn).setVisibility(View.GONE);
                // Keep the controls visible.
                playerView.setControllerShowTimeoutMs(-1);
                // Don't hide the controls on touch.
                playerView.setControllerHideOnTouch(false);
                Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.d_audio);
                playerView.setDefaultArtwork(new BitmapDrawable(getResources(), defaultBitmap));
                ((ImageView) playerView.findViewById(R.id.exo_artwork)).setScaleType(ImageView.ScaleType.CENTER);
            } else if (engageMessage != null) {
                try {
                    Drawable d = engageMessage.mfile.previewImage;
                    if (d != null) {
                        playerView.setDefaultArtwork(d);
                    } else {
                        Uri artworkUri = imageUrl != null ? Uri.parse(imageUrl) : Uri.EMPTY;
                        loadArtwork(artworkUri);
                    }
                } catch (Exception e) {
                    Uri artworkUri = imageUrl != null ? Uri.parse(imageUrl) : Uri.EMPTY;
                    loadArtwork(artworkUri);
                }
            }
            updateSubtitleButton();
        }
    }

    private void releasePlayer() {
        // Saves play state and position before release so initializePlayer can restore them, then
        // drops the player, track selector and logger; the null player is what makes
        // initializePlayer build a new one.
        if (player != null) {
            startAutoPlay = player.getPlayWhenReady();
            updateStartPosition();
            player.release();
            player = null;
            trackSelector = null;
            eventLogger = null;

        }
    }

    /**
     * Walks the source exception's cause chain and returns true when any link is a
     * BehindLiveWindowException, which onPlayerError answers by restarting at the default
     * position.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    private void resetPlaybackPosition() {
        startWindow = C.INDEX_UNSET;
        startPosition = C.TIME_UNSET;
    }

    // Activity input

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Answers the storage permission asked for in initializePlayer; only the first result
        // counts. A grant rebuilds the player, while a denial or an empty result shows a toast and
        // finishes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            showToast(R.string.storage_permission_denied);
            finish();
        }
    }

    // PlaybackControlView.VisibilityListener implementation

    @Override
    public void onVisibilityChange(int visibility) {
    }

    // Player.EventListener implementation

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Do nothing.
    }

    @Override
    public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // At the end the player is rebuilt paused at position 0 of window 0, overwriting what
        // releasePlayer saved, so the start of the media is shown ready to replay. On ready both
        // spinners are hidden and volume is set to 1.0 through ShowMoreLayoutListener.
        if (playbackState == Player.STATE_ENDED) {
            releasePlayer();
            startPosition = 0;
            startWindow = 0;
            startAutoPlay = false;
            initializePlayer();
        }
        if (playbackState == Player.STATE_READY && this.playerView.getPlayer() != null && this.playerView.getPlayer().getAudioComponent() != null) {
            ShowMoreLayoutListener.setPlayerVolume(this.playerView, 1.0F);
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            findViewById(R.id.progress_bar).setVisibility(View.GONE);
        }
        updateSubtitleButton();

        // Checked after the rebuild above, so a bound audio service is told to pause once the new
        // paused player exists.
        if (playbackState == Player.STATE_ENDED && isAudioServiceBound) {
            sendAudioServiceAction("pause", "");
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(@NonNull ExoPlaybackException e) {

        // Decoder initialization failures map to a specific message that is toasted before
        // finishing; all other errors rely on the fallback below. needRetrySource makes the next
        // initializePlayer prepare a fresh source on the same player.
        Log.v(TAG, "onPlayerError: " + String.valueOf(e.type) + e.getMessage());
        String msg = null;
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {

                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecRenderer.DecoderInitializationException) cause;
                if (decoderInitializationException.diagnosticInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        msg = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        msg = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        msg = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    msg = getString(R.string.error_instantiating_decoder, decoderInitializationException.decoderName);
                }
            }
        }

        if (msg != null) {
            showToast(msg);
            isActivityPerformed = true;
            finish();
        }
        needRetrySource = true;
        // Behind the live window, playback restarts at the default position on the same address.
        if (isBehindLiveWindow(e)) {
            resetPlaybackPosition();
            initializePlayer();
        } else {
            // A failing M3U8 address switches to videoUrl as MP4, unless videoUrl is rtmp, where
            // nothing more happens; a failing MP4 asks for a redirection; STATUS_LAST asks again
            // for the streaming address with a null type. A failure with a null type, or M3U8
            // without videoUrl, closes the screen.
            if (streamType == StreamType.M3U8 && videoUrl != null) {
                if (videoUrl.startsWith("rtmp://"))
                    return;
                url = videoUrl;
                streamType = StreamType.MP4;
                initializePlayer();
                Log.e(TAG, "onPlayerError: M3U8 fail to play ");
            } else if (streamType == StreamType.MP4) {
                streamType = StreamType.STATUS_LAST;
                requestRedirection();
                Log.e(TAG, "onPlayerError: MP4 fail to play ");
            } else if (streamType == StreamType.STATUS_LAST) {
                streamType = null;
                requestStreamingUrl();
                Log.e(TAG, "onPlayerError: STATUS_LAST fail to play ");
            } else {
                isActivityPerformed = true;
                finish();
                Log.e(TAG, "onPlayerError: fail in");
            }
        }
    }

    /**
     * Shows a low-resolution image from previewUrl while largePreviewUrl loads, reusing the old
     * controller and keeping the last image if the large load fails. Without a large address the
     * view is cleared with Uri.EMPTY.
     */
    public void processView(final SimpleDraweeView view) {
        if (view == null) {
            return;
        }

        if (largePreviewUrl == null || largePreviewUrl.isEmpty()) {
            view.setImageURI(Uri.EMPTY);
            return;
        }

        // Both intermediate and final images resize the view to the image's width over height; for
        // example 1280 by 720 gives about 1.78.
        BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
                updateViewSize(view, (ImageInfo) imageInfo);
                view.setAspectRatio(Float.parseFloat("" + view.getAspectRatio()));
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                updateViewSize(view, (ImageInfo) imageInfo);
                view.setAspectRatio(Float.parseFloat("" + view.getAspectRatio()));
            }
        };

        AbstractDraweeControllerBuilder builder =
                Fresco.newDraweeControllerBuilder()
                        .setLowResImageRequest(ImageRequest.fromUri(previewUrl))
                        .setImageRequest(ImageRequest.fromUri(largePreviewUrl))
                        .setOldController(view.getController())
                        .setAutoPlayAnimations(true)
                        .setRetainImageOnFailure(true);
        int k_bubble_style = ConfigurationCache.mediaThumbnailStyle;

        builder.setControllerListener(listener);

        AbstractDraweeController controller = builder.build();

        if (controller != null) {
            view.setController(controller);
        }
    }

    /**
     * A null info leaves the ratio as it was; the division is in float, so a zero height gives an
     * infinite or NaN ratio rather than an exception.
     */
    private void updateViewSize(SimpleDraweeView view, @Nullable ImageInfo imageInfo) {
        if (imageInfo != null) {
            float ratio = (float) imageInfo.getWidth() / imageInfo.getHeight();
            view.setAspectRatio(ratio);
        }
    }

    @Override
    public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
        updateSubtitleButton();
        // Warns once per new track group array when video or audio tracks exist but this device's
        // renderers cannot play any of them.
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                    trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_video);
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_audio);
                }
            }
            lastSeenTrackGroupArray = trackGroups;
        }

    }

    /**
     * Handles the redirection reply. A 200 entry whose FileUtility.getStatus value is not "304"
     * becomes the new url, logs a success event for a team or coworker conversation, and posts
     * what 2 with arg1 3, which handleUI turns into initializePlayer. A "304" status posts the
     * info text from the response code, or the malformed-address string when it has none; any
     * failure posts that string too, and the screen then closes.
     */
    @Override
    public MResponse gotResponse(HashMap<String, Object> arr) {
        Message message;
        if (arr.containsKey("200")) {

            String responseCode = "" + arr.get("response_code");
            Log.d("Streaming got response", "Response from server--" + responseCode);
            String info = FileUtility.getStatus(responseCode);
            Log.d("StreamingViewOld", "info " + responseCode);
            if (!info.equals("304")) {
                url = "" + arr.get("200");
                if (isGroup) {
                    AnalyticsUtility.sendEventOnScreen("a_team_conversation", "attachment", "server_response_success", "attachment_download_success");
                } else {
                    AnalyticsUtility.sendEventOnScreen("a_coworker_conversation", "attachment", "server_response_success", "attachment_download_success");
                }

                message = mHandler.obtainMessage(2, 3, 3);
                mHandler.sendMessage(message);
                return null;
            }
            String jsonValue = FileUtility.getJSONValue(responseCode, "info");
            if (jsonValue != null) {
                message = mHandler.obtainMessage(-1, 0, 0, jsonValue);
            } else {
                message = mHandler.obtainMessage(-1, 0, 0, _instance.get().getString(R.string.EXP_MALFORMED_URL));
            }
        } else {
            if (isGroup) {
                AnalyticsUtility.sendEventOnScreen("a_team_conversation", "attachment", "server_response_failure", "attachment_download_failure");
            } else {
                AnalyticsUtility.sendEventOnScreen("a_coworker_conversation", "attachment", "server_response_failure", "attachment_download_failure");
            }
            message = mHandler.obtainMessage(-1, 0, 0, _instance.get().getString(R.string.EXP_MALFORMED_URL));
        }
        mHandler.sendMessage(message);
        isActivityPerformed = true;
        finish();
        return null;
    }


    @Override
    @NonNull
    public MResponse cacheModified(@NonNull MTransaction requestTransaction) {
        // Runs for each finished request not yet handled and dispatches on request type. UI work
        // goes through mHandler to handleUI, with arg1 holding the request type and arg2 set to 4
        // for errors or 3 for success.
        MResponse finalResponse = requestTransaction.mResponse;
        HashMap<String, Object> response = finalResponse.response;
        int requestType = requestTransaction.requestType;
        if (!finalResponse.isHandled) {
            if (finalResponse.isError) {
                // A failed 403 posts the malformed-address message; failed 381, 371 and 368 post
                // their error text with arg2 4; a failed 369 only dismisses the progress dialog.
                if (requestType == 403) {
                    Message message = mHandler.obtainMessage(-1, 0, 0, _instance.get().getString(R.string.EXP_MALFORMED_URL));
                    mHandler.sendMessage(message);
                } else if (requestType == 381 || requestType == 371 || requestType == 368) {
                    Message message = mHandler.obtainMessage(1, requestType, 4, finalResponse.errorString);
                    mHandler.sendMessage(message);
                } else if (requestType == 369) {
                    ProgressDialogHandler.dismiss(this, "1");
                }
            } else {
                if (requestType == 403) {
                    // A 403 reply without a body falls back to a redirection request.
                    if (response == null) {
                        requestRedirection();
                        return finalResponse;
                    }
                    String convertionStatus = "";
                    String streamUrl = "";
                    // The mobile streaming address wins over streaming_url, and an empty or
                    // missing value is skipped; for example an empty mobile_streaming_url with a
                    // non-empty streaming_url plays the latter.
                    HashMap<String, Object> data = (HashMap<String, Object>) response.get("data");
                    if (data != null) {
                        if (data.get("mobile_streaming_url") != null && !("" + data.get("mobile_streaming_url")).isEmpty()) {
                            streamUrl = "" + data.get("mobile_streaming_url");
                        } else if (data.get("streaming_url") != null && !("" + data.get("streaming_url")).isEmpty()) {
                            streamUrl = "" + data.get("streaming_url");
                        }
                        convertionStatus = "" + data.get("convertion_status");
                    }
                    if (streamUrl.isEmpty()) {
                        if (convertionStatus.equalsIgnoreCase("Q") || convertionStatus.equalsIgnoreCase("I")) {
                            Message message2 = mHandler.obtainMessage(-1, 0, 0, _instance.get().getString(R.string.video_conv_in_progress));
                            mHandler.sendMessage(message2);
                            isActivityPerformed = true;
                            finish();
                        } else {
                            requestRedirection();

                        }
                    } else {
                        url = streamUrl;
                        AnalyticsUtility.sendEventOnScreen(isGroup ? "a_team_conversation" : "a_coworker_conversation", "attachment", "server_response_success", "attachment_download_success");

                        Message message = mHandler.obtainMessage(2, 3, 3);
                        mHandler.sendMessage(message);
                    }
                } else if (requestType == 381) {
                    Message message = this.mHandler.obtainMessage(1, requestType, 3, requestTransaction.extraInfo);
                    this.mHandler.sendMessage(message);
                } else if (requestType == 371) {
                    // The extra info here is a document id; the cached document's name is posted
                    // so handleUI can show it as the title.
                    AdvancedDocument file = DocsCache.masterDocsList.get("" + requestTransaction.extraInfo);
                    if (file != null) {
                        Message message = this.mHandler.obtainMessage(1, requestType, 3, file.name);
                        this.mHandler.sendMessage(message);
                    }

                } else if (requestType == 368) {
                    Message message = this.mHandler.obtainMessage(1, requestType, 3);
                    this.mHandler.sendMessage(message);
                } else if (requestType == 369) {
                    ProgressDialogHandler.dismiss(this, "1");
                } else if (requestType == 124) {
                    updateDocumentDetails();
                }
            }
        }
        return finalResponse;
    }

    @Override
    public void handleUI(@NonNull Message message) {
        // Dispatches on arg1 for request types 381, 371 and 368, and on what 2 with arg1 3 for a
        // resolved address; arg2 4 marks an error whose text is toasted. A 381 reply with a
        // payload refreshes the recording details and the open bottom sheet.
        if (message.arg1 == 381) {
            if (message.obj != null) {
                if (fromMyRecordings && DocsCache.masterDocsList.get(docId) != null)
                    updateDocumentDetails();
                refreshBottomSheetMenu();
            }
            if (message.arg2 == 4 && message.obj != null) {
                MAToast.makeText(this, message.obj.toString(), Toast.LENGTH_LONG);
            }
        } else if (message.arg1 == 371) {
            ProgressDialogHandler.dismiss(this, "1");
            if (message.arg2 == 4 && message.obj != null) {
                MAToast.makeText(this, message.obj.toString(), Toast.LENGTH_LONG);
            } else if (message.obj != null) {
                TextView title = playerView.findViewById(R.id.title);
                title.setVisibility(View.VISIBLE);

                title.setText("" + message.obj);
            }
        } else if (message.arg1 == 368) {
            ProgressDialogHandler.dismiss(_instance.get(), "1");
            if (message.arg2 == 4 && message.obj != null) {
                MAToast.makeText(this, message.obj.toString(), Toast.LENGTH_LONG);
            } else {
                // A successful 368 reply closes the screen; an error only shows a toast.
                isActivityPerformed = true;
                finish();
            }
        } else if (message.what == 2 && message.arg1 == 3) {
            try {
                // Setup errors here are printed and the screen stays open.
                initializePlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    View.OnClickListener bottomSheetMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dismisses the sheet, then maps the tapped item's integer tag to an action on the
            // cached file: 1002 share link, 211 pin, 201 like, 202 like members, 203 comments, 204
            // delete, 213 metadata, 205 move, 206 rename, 207 access history, 208 sharing screen.
            // Tag 200 and unknown tags do nothing.
            bottomSheetMenu.dismiss();
            MFile advancedDocument = (MFile) DocsCache.masterDocsList.get(docId);
            if (advancedDocument == null) {
                return;
            }
            int tag = (Integer) view.getTag();
            if (tag == 200) {
                return;
            }
            if (tag == 1002) {
                shareDocumentLink(advancedDocument);
            } else if (tag == 211) {
                pinDocument(advancedDocument);
            } else if (tag == 201) {
                likeFile(advancedDocument);
            } else if (tag == 202) {
                openLikeMembers(advancedDocument);
            } else if (tag == 203) {
                openComments(advancedDocument);
            } else if (tag == 204) {
                // Delete and move both work on DocsCache.tempSelection, so it is reset to just
                // this file first; moveToFolder later reads its first entry.
                DocsCache.tempSelection.clear();
                DocsCache.tempSelection.put(advancedDocument.id, advancedDocument);
                showDeleteDialog(advancedDocument.isFolder, advancedDocument.id);
            } else if (tag == 213) {
                openMetadata(advancedDocument);
            } else if (tag == 205) {
                DocsCache.tempSelection.clear();
                DocsCache.tempSelection.put(advancedDocument.id, advancedDocument);
                openMoveToFolder();
            } else if (tag == 206) {
                UiUtility.handleRenameDocument(_instance.get(), "1", advancedDocument.id, _instance.get(), advancedDocument.name);
            } else if (tag == 207) {
                Intent intent = new Intent(_instance.get(), AccessHistoryScreen.class);
                markActivityPerformed();
                intent.putExtra("fromDoc", true);
                intent.putExtra("id", advancedDocument.id);
                startActivity(intent);
            } else if (tag == 208) {
                Intent intent = new Intent(_instance.get(), DocumentShareScreen.class);
                markActivityPerformed();
                intent.putExtra("fromDoc", true);
                intent.putExtra("id", advancedDocument.id);
                startActivity(intent);
            }
        }
    };

    /**
     * Static forwarders let code outside the class call the private click and layout handlers on a
     * given instance.
     */
    public static void forwardLikeClick(StreamingView view, View v) {
        view.onLikeClicked(v);
    }

    public static void forwardLikeCountClick(StreamingView view, View v) {
        view.onLikeCountClicked(v);
    }

    public static void forwardPreviewClick(StreamingView view, View v) {
        view.onPlayClicked(v);
    }

    public static void forwardSubtitleClick(StreamingView view, View v) {
        view.showSubtitleDialog(v);
    }

    /**
     * Does the same as forwardShowMoreClick: both toggle the description.
     */
    public static void onStreamingViewClick(StreamingView view, View v) {
        view.onShowMoreClicked(v);
    }

    public static void forwardDescriptionLayout(StreamingView view, TextView textView) {
        view.updateShowMoreVisibility(textView);
    }

    public static void forwardShowMoreClick(StreamingView view, View v) {
        view.onShowMoreClicked(v);
    }

    public static void forwardDismissClick(StreamingView view, View v) {
        view.dismissDeleteDialog(v);
    }
}
