/*
 * Lets the user pick one team or one colleague to receive content shared into the app, then hands
 * it on. Content comes from an incoming share intent or from a list of captured items already
 * prepared by an earlier screen. Shared streams are resolved or copied on a background task into
 * capturedItems. The "Next" header button forwards those items to the attachment preview screen
 * for the chosen target. The "Share" button sends plain shared text as a chat message, first
 * asking the server to create a conversation when the colleague has none. Server, push and ack
 * callbacks arrive off the UI flow and are turned into Messages on mHandler; handleUI routes them
 * to one of the two list fragments or closes the screen. The selection lives in selectedModel and
 * in the Cache selection maps, which are cleared at start and after each send.
 */
package com.ms.engage.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;
import com.microsoft.intune.mam.client.media.MAMMediaMetadataRetriever;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IGotColleaguesListener;
import com.ms.engage.callback.IMsgAckUpdateNotifier;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.MAConversationTable;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomProgressDialog;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.PressEffectHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMessage;
import ms.imfusion.model.MModel;

/**
 * Besides the base activity duties, registers itself as push notifier, message-ack notifier and
 * colleague-data listener, so callbacks from those sources reach the overrides further down. Most
 * UI work goes through _instance.get(), which is set in onMAMCreate and must be set before any
 * other method runs.
 */
public class MAColleagueTeamShare extends EngageBaseActivity implements IPushNotifier, IMsgAckUpdateNotifier, IGotColleaguesListener {
    private final static String TAG = MAColleagueTeamShare.class.getSimpleName();
    private static final String CONVERSATION_TAB = "conversationTab";

    private MAToolBar toolBar;

    /**
     * Weak self-reference created in onMAMCreate; every listener registration and dialog call goes
     * through it, so nothing here may run before onMAMCreate.
     */
    protected WeakReference<MAColleagueTeamShare> _instance;
    private Vector<MModel> colleagueModels;
    private Vector<MModel> filteredModels;
    private SelectConversationExpandableListAdapter conversationAdapter;
    private Vector<Vector<MModel>> modelGroups = new Vector<>();
    private CustomProgressDialog progressDialog;
    /**
     * Conversation the shared text is sent into. Set by onClick, or by cacheModified when a new
     * conversation comes back. Read by sendChatMessage, messageAckUpdated and the failure rollback
     * in cacheModified.
     */
    private MConversation conversation;
    /**
     * Items being shared, in the order they were received. ShareIntentTask fills it, or the
     * "capturedList" extra replaces it. A returned "captured_list" result can also replace it. An
     * empty list after loading makes the screen close.
     */
    private ArrayList<CustomGalleryItem> capturedItems = new ArrayList<>();
    /**
     * Media group label ("Gallery", "Audio" or "File") passed to the preview screen. With several
     * streams the last one processed sets it, unless mixed types force "File".
     */
    private String headerName;
    private String sharedText;
    private MModel selectedModel;
    /**
     * Codes used only while classifying multiple shared streams. 0 means no stream seen yet;
     * gallery, audio and file are 1, 2 and 3.
     */
    private int firstMediaType = 0;
    private int galleryMediaType = 1;
    private int audioMediaType = 2;
    private int fileMediaType = 3;
    /**
     * Set once two streams fall into different media groups. It makes every captured item be sent
     * as a plain file.
     */
    private boolean mixedMediaTypes = false;
    /**
     * True while ShareIntentTask runs. cacheModified leaves the progress dialog up during this
     * time so the loading spinner stays visible.
     */
    private boolean loading = false;
    /**
     * Chosen in handleIncomingIntent when a text/plain send carries EXTRA_TEXT. It switches the
     * header button from "Next" to "Share".
     */
    private boolean hasSharedText = false;
    /**
     * Compared against resultCode, not requestCode, in onMAMActivityResult. The same value is also
     * passed as the request code when the preview screen is started.
     */
    private int attachmentRequestCode = 2;
    private int capturedRequestCode = 3;
    /**
     * When set, onPostExecute keeps the progress dialog open. It is cleared whenever team list
     * data or a 256-type response arrives.
     */
    private boolean sendPending = false;

    ViewPager viewPager;
    ShareTabAdapter tabAdapter;
    protected EditText filterEditText;

    /**
     * Builds a gallery item describing the file at path. fileType is the label the preview screen
     * expects ("Image", "Video", "Audio" or "File"), and type gets the lowercase extension that
     * getMimeType(Uri) returns. Returns null for an empty or null path and for any exception, so
     * callers treat null as "skip this stream".
     */
    private CustomGalleryItem createGalleryItem(Uri uri, String fileType, String path) {
        try {
            CustomGalleryItem item = new CustomGalleryItem();
            String type = getMimeType(uri);
            // The time-based id set here is overwritten below by the File hash once the path is
            // known. It only matters if the method returned early, which it does with null anyway.
            item.id = "" + System.currentTimeMillis();
            if (path == null || path.length() == 0)
                return null;
            item.sdcardPath = Uri.decode(path);

            File file = new File(item.sdcardPath);
            item.mimeType = fileType;
            item.id = String.valueOf(file.hashCode());
            // updatedAt is likewise overwritten by the file's last-modified time two lines down.
            item.updatedAt = System.currentTimeMillis();
            item.fileName = file.getName();
            item.type = type;
            item.isSeleted = false;
            item.fileSize = "" + file.length();
            item.updatedAt = file.lastModified();

            // Only audio gets a duration. The metadata value is in milliseconds and becomes
            // minutes:seconds. For example "125000" gives 125 seconds, shown as "02:05". A null or
            // empty value leaves duration unset.
            if (fileType.equals("Audio")) {
                MAMMediaMetadataRetriever retriever = new MAMMediaMetadataRetriever();
                try {
                    retriever.setDataSource(
                            item.sdcardPath);
                    String time = retriever.extractMetadata(
                            MAMMediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (time != null && time.length() != 0) {
                        long timeInmillisec = Long.parseLong(time);
                        long duration = TimeUnit.SECONDS.convert(timeInmillisec, TimeUnit.MILLISECONDS);
                        String timeStr = String.format("%02d:%02d", duration / 60, duration % 60);
                        item.duration = timeStr;
                    }
                } finally {
                    // Released in finally so a retriever failure still frees the native resource.
                    // The exception itself then falls to the outer catch and yields null.
                    retriever.release();
                }
            }
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resolves the shared stream or streams off the UI thread into capturedItems. It shows the
     * progress dialog while running and closes the screen when nothing usable came out. It writes
     * activity fields (capturedItems, headerName, the media-type flags) from the background
     * thread. Those fields are read after onPostExecute, by onClick.
     */
    private class ShareIntentTask extends AsyncTask {
        String action;
        Uri sharedUri;
        String mimeType;
        ArrayList<Uri> sharedUris;

        public ShareIntentTask(ArrayList<Uri> sharedUris, String action, Uri sharedUri, String mimeType) {
            this.action = action;
            this.sharedUri = sharedUri;
            this.sharedUris = sharedUris;
            this.mimeType = mimeType;
        }

        @Override
        protected void onPreExecute() {
            // Marked before the dialog shows, so a concurrent cacheModified does not dismiss the
            // spinner meant for this load.
            loading = true;
            showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Single stream. A "file" URI uses its path directly. Any other scheme asks the
            // content resolver for its DATA column. The path is encoded here and decoded again
            // when used.
            if (Intent.ACTION_SEND.equals(action) && mimeType != null) {

                String path = null;
                CustomGalleryItem item;
                String encodedUri = Uri.encode("file".equalsIgnoreCase(sharedUri.getScheme()) ? sharedUri.getPath() : getPath(sharedUri));
                // The stream is copied into app storage when its authority matches the photos or
                // downloads check, or when no local path could be found. A failed copy returns ""
                // from savefile, and createGalleryItem then returns null.
                if (isGooglePhotosUri(sharedUri) || isDownloadsDocument(sharedUri) || encodedUri == null) {
                    String name = buildShareFileName("" + sharedUri, mimeType);
                    path = savefile(sharedUri, name);
                } else {
                    path = Uri.decode(encodedUri);
                }
                // The MIME prefix picks both the header group and the item label. Images and
                // videos share the "Gallery" header. Anything that is not image, video or audio,
                // text/plain included, is treated as a generic "File".
                if (mimeType.startsWith("image/")) {
                    headerName = "Gallery";
                    item = createGalleryItem(sharedUri, "Image", path);
                    if (item == null)
                        return null;
                } else if (mimeType.startsWith("video/")) {
                    headerName = "Gallery";
                    item = createGalleryItem(sharedUri, "Video", path);
                    if (item == null)
                        return null;
                } else if (mimeType.startsWith("audio/")) {
                    headerName = "Audio";
                    item = createGalleryItem(sharedUri, headerName, path);
                    if (item == null)
                        return null;
                } else {
                    headerName = "File";
                    item = createGalleryItem(sharedUri, headerName, path);
                    if (item == null)
                        return null;
                }
                // Reached only with a non-null item, since every branch above returns null
                // otherwise. onPostExecute then sees an empty list and closes the screen.
                capturedItems.add(item);
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && mimeType != null) {
                if (sharedUris != null) {
                    String encodedUri;
                    String type;
                    for (int i = 0; i < sharedUris.size(); i++) {
                        if ("file".equalsIgnoreCase(sharedUris.get(i).getScheme())) {
                            type = MAMContentResolverManagement.getType(_instance.get().getContentResolver(), sharedUris.get(i));
                            if (type == null || type.length() == 0)
                                type = getMimeType(Uri.encode(sharedUris.get(i).getPath()));
                            encodedUri = Uri.encode(sharedUris.get(i).getPath());
                        } else {
                            type = MAMContentResolverManagement.getType(_instance.get().getContentResolver(), sharedUris.get(i));
                            if (type == null || type.length() == 0)
                                type = getMimeType(Uri.encode(sharedUris.get(i).getPath()));
                            encodedUri = Uri.encode(getPath(sharedUris.get(i)));
                        }
                        CustomGalleryItem item;

                        String path = null;
                        int mediaType = 0;
                        // Same copy-or-use-path rule as the single stream case. The copy's name is
                        // built from the per-stream type, not the intent's overall type.
                        if (isGooglePhotosUri(sharedUris.get(i)) || isDownloadsDocument(sharedUris.get(i)) || encodedUri == null) {
                            String name = buildShareFileName("" + String.valueOf(sharedUris.get(i)), type);
                            path = savefile(sharedUris.get(i), name);
                        } else {
                            path = Uri.decode(encodedUri);
                        }
                        if (type != null && type.startsWith("image/")) {
                            headerName = "Gallery";
                            mediaType = galleryMediaType;
                            item = createGalleryItem(sharedUris.get(i), "Image", path);
                            if (item != null)
                                capturedItems.add(item);
                        } else if (type != null && type.startsWith("video/")) {
                            headerName = "Gallery";
                            mediaType = galleryMediaType;
                            item = createGalleryItem(sharedUris.get(i), "Video", path);
                            if (item != null)
                                capturedItems.add(item);
                        } else if (type != null && type.startsWith("audio/")) {
                            headerName = "Audio";
                            mediaType = audioMediaType;
                            item = createGalleryItem(sharedUris.get(i), "Audio", path);
                            if (item != null)
                                capturedItems.add(item);
                        } else {
                            headerName = "File";
                            mediaType = fileMediaType;
                            item = createGalleryItem(sharedUris.get(i), "File", path);
                            if (item != null)
                                capturedItems.add(item);
                        }
                        // The first stream's group becomes the reference, even if its item was
                        // null and skipped. Any later stream in a different group sets
                        // mixedMediaTypes. For example, image then audio gives 1 then 2, which is
                        // mixed.
                        if (firstMediaType == 0) {
                            firstMediaType = mediaType;
                        }

                        if (mediaType != firstMediaType && !mixedMediaTypes) {
                            mixedMediaTypes = true;
                        }
                    }

                    // Mixed media types are all shared as plain files
                    if (mixedMediaTypes) {
                        CustomGalleryItem item;
                        int count = capturedItems.size();
                        // Relabels every collected item as "File" and the header as "File". The
                        // preview screen then handles the whole batch as plain attachments.
                        for (int i = 0; i < count; i++) {
                            item = capturedItems.get(i);
                            item.mimeType = "File";
                            capturedItems.set(i, item);
                            headerName = "File";
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o_) {
            // The result is always null from doInBackground, so this cast never changes behaviour.
            String o = (String) o_;
            if (progressDialog != null && !sendPending) {
                progressDialog.dismiss();
            }
            loading = false;
            // Covers every failure path: no items added, all items skipped, or an early null
            // return. The user sees the malformed URL message and the screen finishes.
            if (capturedItems != null && capturedItems.size() == 0) {
                Utility.showHeaderToast(_instance.get(),
                        getString(R.string.EXP_MALFORMED_URL), Toast.LENGTH_LONG);
                handleBackKey();
            } else
                super.onPostExecute(o);
        }
    }

    /**
     * Takes the last path segment of the URI string as the file name. When that segment has no
     * dot, it builds a timestamp name with the MIME subtype as extension. For example,
     * ".../images/media/42" with "image/jpeg" becomes "<timestamp>.jpeg", while ".../report.pdf"
     * keeps "report.pdf".
     */
    String buildShareFileName(String uri, String mimeType) {
        String name = uri.substring(uri.lastIndexOf("/") + 1);
        if (name.indexOf(".") == -1) {
            String extension = mimeType.substring(mimeType.lastIndexOf("/") + 1);
            name = TimeUtility.attachFileFormatDateAndTimeWithMileSecond(System.currentTimeMillis()) + "." + extension;
        }
        return name;
    }

    /**
     * Two tabs plus an offscreen limit of 2 keep both list fragments alive while the user swipes.
     * handleUI and refreshColleaguesView rely on this to reach either one.
     */
    private void setupViewPager() {
        viewPager = findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(2);
        findViewById(R.id.search_box_layout).setBackgroundColor(ContextCompat.getColor(_instance.get(),
                R.color.theme_color_dark));
        TabLayout tabLayout = findViewById(R.id.tabs);
        MAThemeUtil.INSTANCE.setTabLayoutColor(_instance.get(), tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }

    /**
     * Search key on the keyboard sends a server search for teams with the current filter text.
     * Other editor actions return false so default handling applies.
     */
    private boolean onSearchEditorAction(final TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            RequestUtility.sendSearchTeamForShareRequest(filterEditText.getText().toString(), _instance.get());
            return true;
        }
        return false;
    }


    /**
     * Static entry point that forwards to the private search handler, so code outside this class
     * can route editor actions to it.
     */
    public static boolean handleSearchEditorAction(MAColleagueTeamShare activity, TextView v, int actionId, KeyEvent event) {
        return activity.onSearchEditorAction(v, actionId, event);
    }

    /**
     * Tab 0 is the team list and tab 1 the colleague list. handleUI, onPageSelected and
     * refreshColleaguesView cast fragments by these positions. Each fragment comes from its
     * getInstance() and is added only when not already attached.
     */
    private void setupTabs() {
        tabAdapter = new ShareTabAdapter(getSupportFragmentManager());

        Bundle bundle = new Bundle();
        Fragment teamListFragment = TeamListFragment.getInstance();
        if (!teamListFragment.isAdded()) {
            teamListFragment.setArguments(bundle);
            tabAdapter.addFragment(teamListFragment, getString(R.string.str_header_teams));
        }
        Fragment colleagueListFragment = ColleagueListFragment.getInstance();
        if (!colleagueListFragment.isAdded()) {
            colleagueListFragment.setArguments(bundle);
            tabAdapter.addFragment(colleagueListFragment, getString(R.string.str_coworkers));
        }
        viewPager.setAdapter(tabAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Changing tabs clears the search box without triggering a filter. It also resets
                // both lists, so a filter typed on one tab does not stay applied on the other.
                updateFilterUI();
                ((TeamListFragment) tabAdapter.getItem(0)).resetData();
                ((ColleagueListFragment) tabAdapter.getItem(1)).resetData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Pager adapter holding fragments and titles in two parallel lists. addFragment keeps their
     * indexes aligned, so getItem(i) and getPageTitle(i) always describe the same tab.
     */
    private class ShareTabAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> pageTitles = new ArrayList<>();

        ShareTabAdapter(FragmentManager manager) {
            super(manager);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            pageTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    /**
     * Wraps the layout's toolbar in an MAToolBar, sets its title and adds one text button. The
     * button carries tagId and uses the theme colour.
     */
    private void setupHeaderBar(String title, int tagId, String tagTitle) {
        Toolbar toolbar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(_instance.get(), toolbar);
        Utility.setOCHeaderBar(toolBar, title, _instance.get());
        toolBar.setTextButtonActionWithoutDivider(tagId, tagTitle, _instance.get(), -1, UiUtility.getHeaderBarSelector(), getResources().getColor(R.color.office_chat_theme_color));
    }

    /**
     * Registers for colleague data callbacks. onMAMPause undoes this, so the two calls must stay
     * paired.
     */
    private void callOnResume() {
        Cache.registerGotColleaguesListener(_instance.get());
    }

    /**
     * Registers for push and message-ack callbacks only when the push service exists. onStop
     * removes both.
     */
    private void callOnStart() {
        if (PushService.getPushService() != null) {
            PushService.getPushService().registerPushNotifier(_instance.get());
            Cache.setIMsgAckNotifier(_instance.get());
        }
    }

    /**
     * isActivityPerformed is cleared before finishing. onMAMActivityResult reads it to tell
     * navigation from minimising.
     */
    private void handleBackKey() {
        isActivityPerformed = false;
        finish();
        UiUtility.endActivityTransition(_instance.get());
    }

    /**
     * Builds the screen once the app is ready. It clears any selection left in Cache, sets up tabs
     * and search, then reads the intent. The header is added last because its button label depends
     * on hasSharedText, which handleIncomingIntent sets.
     */
    protected void callOnCreate() {
        // setContentView
        setContentView(R.layout.colleague_team_share);
        Cache.selectedComposeUsers.clear();
        Cache.selectedProjects.clear();
        Utility.setAutoDestrucationFlag(_instance.get());
        setupViewPager();
        setFilterUI();
        handleIncomingIntent();
        if (hasSharedText) {
            updateHeader(getString(R.string.share_with), R.string.str_share, getString(R.string.str_share));
        } else {
            updateHeader(getString(R.string.share_with), R.string.str_next, getString(R.string.str_next));
        }

    }

    /**
     * Intent handling, checked in order: a "capturedList" extra from an earlier screen wins; a
     * text/plain send with text becomes a text share; a text/plain send without text is loaded as
     * a stream; any other typed send is loaded as one stream; a typed multiple send is loaded as a
     * batch. Anything else leaves capturedItems empty.
     */
    private void handleIncomingIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (intent.getSerializableExtra("capturedList") != null) {
            capturedItems = (ArrayList<CustomGalleryItem>) getIntent().getSerializableExtra("capturedList");
            headerName = intent.getStringExtra("headerName");
        } else if (Intent.ACTION_SEND.equals(action) && "text/plain".equalsIgnoreCase(type)) {
            sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (sharedText != null) {
                hasSharedText = true;
            } else {
                Uri sharedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                ShareIntentTask task = new ShareIntentTask(null, action, sharedUri, type);
                task.execute();
            }
        } else if (Intent.ACTION_SEND.equals(action) && type != null) {
            Uri sharedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            ShareIntentTask task = new ShareIntentTask(null, action, sharedUri, type);
            task.execute();
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            ArrayList<Uri> sharedUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (sharedUris != null) {
                // At most 10 streams are accepted. For example, 11 shared photos show the limit
                // message and close the screen before any copying starts.
                if (sharedUris.size() > 10) {
                    Utility.showHeaderToast(_instance.get(), getString(R.string.str_cannot_share_media_file), Toast.LENGTH_LONG);
                    handleBackKey();
                    return;
                } else {
                    ShareIntentTask task = new ShareIntentTask(sharedUris, action, null, type);
                    task.execute();
                }
            }
        }
    }

    /**
     * Inflates the chat header and adds it to the share header container. Both the back arrow and
     * the text button use the activity as click listener. The text button's tag holds tagID
     * (str_next or str_share), which onClick reads to pick the flow.
     */
    protected void updateHeader(String convName, int tagID, String tagName) {
        Log.d(TAG, "updateHeader() BEGIN");
        LayoutInflater headerInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = headerInflater.inflate(R.layout.chat_header_layout, null);
        v.setBackgroundColor(ContextCompat.getColor(_instance.get(), R.color.theme_color_dark));
        final ImageButton backBtn = v.findViewById(R.id.header_back_btn);
        final TextView backTxtBtn = v.findViewById(R.id.drawer_txt);
        backBtn.setOnClickListener(_instance.get());
        backBtn.setBackgroundResource(UiUtility.getHeaderBarSelector());
        backBtn.setImageResource(R.drawable.logo_with_arrow);
        PressEffectHelper.attach(backBtn);
        backTxtBtn.setVisibility(View.VISIBLE);
        backTxtBtn.setTextColor(ContextCompat.getColor(_instance.get(), R.color.header_bar_title_txt_color));
        backTxtBtn.setText(tagName);
        backTxtBtn.setOnClickListener(_instance.get());
        backTxtBtn.setTag(tagID);
        PressEffectHelper.attach(backTxtBtn);
        ((TextView) v.findViewById(R.id.conv_name_text)).setText(convName);
        ((TextView) v.findViewById(R.id.conv_name_text)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.header_bar_title_txt_color));
        v.findViewById(R.id.info_btn).setVisibility(View.GONE);
        v.findViewById(R.id.drawer_btn).setVisibility(View.GONE);

        TextView statusText = v.findViewById(R.id.status_text);
        statusText.setVisibility(View.VISIBLE);
        statusText.setTextColor(ContextCompat.getColor(_instance.get(), R.color.header_bar_title_txt_color));
        statusText.setText(getResources().getString(R.string.str_select_one));
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        v.findViewById(R.id.mute_img).setVisibility(View.GONE);
        v.findViewById(R.id.plan_img).setVisibility(View.GONE);
        LinearLayout shareHeaderLayout = findViewById(R.id.share_header_layout);
        shareHeaderLayout.addView(v);

        Log.d(TAG, "updateHeader() END");
    }

    @Override
    protected IHttpTransactionListener getIHttpTransactionListener() {
        return Cache.responseHandler;
    }

    /**
     * Returns a real MIME type such as "image/png" from the URL's extension, or null when there is
     * no extension or it is unknown. The extension is lowercased first, so "PNG" still matches.
     */
    public String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return type;
    }

    /**
     * Despite the name, returns a lowercase file extension such as "jpg", not a MIME type. Content
     * URIs map the resolver's MIME type to an extension. Other URIs build a file URI for the path
     * (through the file provider above Android M) and take its extension.
     */
    public String getMimeType(Uri uri) {
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final String type = MAMContentResolverManagement.getType(getContentResolver(), uri);
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        } else
            extension = MimeTypeMap.getFileExtensionFromUrl((Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? Utility.getFileProvider(_instance.get(), new File(uri.getPath())) : Uri.fromFile(new File(uri.getPath()))).toString());
        return extension != null ? extension.toLowerCase() : null;
    }

    /**
     * Looks up the stream's local file path through the DATA column. It returns null when the
     * query gives no cursor. It also returns null on any exception, including an empty cursor,
     * where reading the first row throws.
     */
    public String getPath(Uri contentUri) {
        String fileName = null;
        try {
            String[] proj = {MediaStore.Files.FileColumns.DATA};
            Cursor cursor = MAMContentResolverManagement.query(getContentResolver(), contentUri, proj, null, null, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                    cursor.moveToFirst();
                    fileName = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fileName;
    }

    /**
     * Matches any URI whose authority contains this package prefix. Such URIs are always copied
     * instead of read by path.
     */
    public boolean isGooglePhotosUri(Uri uri) {
        return uri.getAuthority().contains("com.google.android.apps");
    }

    public boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Copies the stream into the app's temp folder under fileName and returns the absolute path of
     * the copy. It returns "" when the target path is rejected or the copy fails.
     */
    public String savefile(Uri sourceuri, String fileName) {
        String sourceFileUri = "";
        try {
            File pdfCopyTo = getTempFolder(sourceuri, fileName);
            if (pdfCopyTo == null)
                return sourceFileUri;
            // getTempFolder has just created this path as a directory. Removing it here leaves the
            // place free for the output file.
            if (pdfCopyTo.exists()) {
                pdfCopyTo.delete();
            }
            InputStream pdfInputStream = MAMContentResolverManagement.openInputStream(getContentResolver(), sourceuri);
            int bytesAvailable = pdfInputStream.available();
            // available() may report 0, which would leave the copy loop reading nothing forever
            byte[] buffer = new byte[bytesAvailable > 0 ? bytesAvailable : 8192];
            OutputStream output = new FileOutputStream(pdfCopyTo, false);
            int rc;
            while ((rc = pdfInputStream.read(buffer)) != -1) {
                output.write(buffer, 0, rc);
            }
            output.flush();
            output.close();
            pdfInputStream.close();
            sourceFileUri = pdfCopyTo.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sourceFileUri;
    }

    private File getTempFolder(Uri sourceuri, String fileName) {
        // The target is built inside the app's files directory from the configured temp prefix
        // plus the name. The path is accepted only if its parent resolves the same whether taken
        // before or after canonicalising. When it does not match, or canonicalising fails, null is
        // returned and nothing is written.
        File folderpath = new File(getFilesDir(), getResources().getString(R.string.sdcard_temp_folder_path) + fileName);
        try {
            File parent = folderpath.getParentFile();
            if (parent == null || !parent.getCanonicalFile().equals(folderpath.getCanonicalFile().getParentFile())) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // mkdirs makes the whole path, including the last part, which savefile removes again
        // before writing.
        if (!folderpath.exists()) {
            folderpath.mkdirs();
        }
        return folderpath;
    }

    /**
     * The no-title feature must be requested before super creates the window. The weak reference
     * and dialog come next because everything after uses them.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onMAMCreate(savedInstanceState);
        _instance = new WeakReference<>(this);
        progressDialog = new CustomProgressDialog(_instance.get(),
                R.layout.progress_component_layout);

        // When the push service is running and the user is marked logged out, the screen is built
        // now. Otherwise building waits for onServiceStartCompleted.
        if (PushService.isRunning) {
            boolean loggedIn = PulsePreferencesUtility.INSTANCE.get(_instance.get()).getBoolean(
                    "last_logged_in", true);
            if (!loggedIn) {
                callOnCreate();
            }
        }
    }

    /**
     * Deferred startup: builds the screen and then performs the registrations onStart and
     * onMAMResume would have done before the service was ready. The create, start, resume order
     * mirrors the normal lifecycle.
     */
    @Override
    public void onServiceStartCompleted() {
        Log.d(TAG, "onServiceStartCompleted() : BEGIN ");

        super.onServiceStartCompleted();
        callOnCreate();
        callOnStart();
        callOnResume();
        Log.d(TAG, "onServiceStartCompleted() : END ");
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart() :: BEGIN ");

        super.onStart();
        // Registrations are skipped until the service runs. onServiceStartCompleted calls
        // callOnStart itself later.
        if (PushService.isRunning)
            callOnStart();

        Log.d(TAG, "onStart() :: END ");
    }

    /**
     * Re-registers for colleague data and resets the search box on every return to the screen, but
     * only when the push service exists.
     */
    @Override
    public void onMAMResume() {
        super.onMAMResume();
        if (PushService.getPushService() != null) {
            callOnResume();
            updateFilterUI();
        }
    }

    /**
     * Drops the IM listener and the colleague listener while hidden, balancing the registrations
     * made on resume.
     */
    @Override
    public void onMAMPause() {
        super.onMAMPause();
        if (PushService.getPushService() != null) {
            PushService.getPushService().setGotIMListener(null);
        }
        Cache.unRegisterGotColleaguesListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Cache.setIMsgAckNotifier(null);
        if (PushService.getPushService() != null) {
            PushService.getPushService().unRegisterPushNotifier(_instance.get());
        }
    }

    /**
     * Clears the shared items and closes the dialog before the base teardown, so no spinner
     * outlives the activity.
     */
    @Override
    public void onMAMDestroy() {
        Log.d(TAG, "onDestroy() :: BEGIN ");
        capturedItems.clear();

        if (progressDialog != null)
            progressDialog.dismiss();

        super.onMAMDestroy();
        Log.d(TAG, "onDestroy() :: END ");
    }

    /**
     * Toggles a single selection across both tabs. objectType 0 is a colleague keyed by email and
     * 1 is a team keyed by id. Choosing either kind empties the other map. For example: tap
     * colleague A to select A; tap A again to clear and null selectedModel; tap team T to drop A
     * and select T.
     */
    public void onItemClick(MModel model) {
        if (model != null) {
            if (model.objectType == 0) {
                Cache.selectedProjects.clear();
                EngageUser colleague = (EngageUser) model;
                String emailId = Cache.selectedComposeUsers.get(colleague.emailId);
                if (emailId == null) {
                    selectedModel = model;
                    Cache.selectedComposeUsers.clear();
                    Cache.selectedComposeUsers.put(colleague.emailId, colleague.name);
                } else {
                    Cache.selectedComposeUsers.clear();
                    selectedModel = null;
                }
            } else if (model.objectType == 1) {
                Cache.selectedComposeUsers.clear();
                Project projectObject = (Project) model;
                String name = Cache.selectedProjects.get(projectObject.id);
                if (name == null) {
                    Cache.selectedProjects.clear();
                    Cache.selectedProjects.put(projectObject.id, projectObject.name);
                    selectedModel = model;
                } else {
                    Cache.selectedProjects.clear();
                    selectedModel = null;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back targets are the title logo, the app header logo and the header back arrow. The
        // keyboard is hidden before leaving so it does not stay over the previous screen.
        int id = v.getId();
        if (id == R.id.activity_title_logo
                || id == R.id.app_header_logo || id == R.id.header_back_btn) { // Back callback
            Utility.hideKeyboard(_instance.get());
            handleBackKey();

        } else if (v.getId() == R.id.drawer_txt) {
            Cache.messageSettings = 0;
            // "Next" flow: needs a selection and at least one captured item. It starts the preview
            // screen with the items and the target's conversation details.
            if (Utility.getViewTag(v) == R.string.str_next) {

                if (selectedModel != null && capturedItems != null && capturedItems.size() != 0) {
                    Intent intent = attachmentPreviewIntent();
                    intent.putExtra("headerName", headerName);
                    intent.putExtra("captured_list", capturedItems);
                    intent.putExtra("fromShare", true);
                    intent.putExtra("fromGallery", true);
                    // A colleague is always allowed. Their user id, name and possibly null
                    // conversation id go to the preview screen, which is started for a result.
                    if (selectedModel.objectType == 0) {
                        EngageUser user = (EngageUser) selectedModel;
                        if (user != null) {
                            String felixID = user.id;
                            String userName = user.name;
                            intent.putExtra("colleague_felix_id", felixID);
                            intent.putExtra("convId", user.conversationId);
                            intent.putExtra("userName", userName);
                            intent.putExtra("isGroup", false);
                        }
                        isActivityPerformed = true;
                        startActivityForResult(intent, attachmentRequestCode);
                    } else if (selectedModel.objectType == 1) {
                        // A team is checked for posting rights first. When the team carries its
                        // own permission string, access goes to a domain admin, "any user", or
                        // "admin/creator only" when the current user created the team or is a team
                        // admin.
                        Project project = (Project) selectedModel;
                        project.isGroup = true;
                        String projectName = project.name;
                        boolean allowed = false;
                        if (project.imPermission.length() != 0) {
                            boolean isGroupCreator = project.creatorID != null && project.creatorID.equals(Utility.getFelixID(_instance.get()));
                            if (Utility.isDomainAdmin(_instance.get()) || project.imPermission.equalsIgnoreCase(Constants.ANY_USER) || (project.imPermission.equalsIgnoreCase(Constants.ONLY_ADMIN_GROUP_CREATOR) && (isGroupCreator || project.isTeamAdmin))) {
                                allowed = true;
                            }
                        } else {
                            // With no permission string on the team, its conversation is looked up
                            // in the in-memory cache and then the database. A team with no stored
                            // conversation is allowed. The database is closed in finally even if
                            // loading throws.
                            conversation = MAConversationCache.getInstance().getConversationFromMaster(project.id);
                            if (conversation == null) {
                                SQLiteDatabase db = null;
                                try {
                                    DBManager manager = new DBManager(_instance.get());
                                    db = manager.getReadableDatabase();
                                    conversation = MAConversationTable.loadToCacheConversation(db, _instance.get(), project.id);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (db != null)
                                        db.close();
                                }
                            }
                            if (conversation == null) {
                                allowed = true;
                            } else {
                                boolean isGroupCreator = conversation.creatorID != null && conversation.creatorID.equals(Utility.getFelixID(_instance.get()));
                                if (Utility.isDomainAdmin(_instance.get()) || conversation.imPermission.equalsIgnoreCase(Constants.ANY_USER) || (conversation.imPermission.equalsIgnoreCase(Constants.ONLY_ADMIN_GROUP_CREATOR) && isGroupCreator)) {
                                    allowed = true;
                                }
                            }
                        }
                        if (allowed) {
                            intent.putExtra("convId", project.id);
                            intent.putExtra("userName", projectName);
                            intent.putExtra("isGroup", true);
                            isActivityPerformed = true;
                            startActivityForResult(intent, attachmentRequestCode);
                        } else {
                            // Denied users are told who may post. The message names domain and
                            // group admins when the team is creator-only, and domain admins
                            // otherwise.
                            String toast = "";
                            if (project.imPermission.equalsIgnoreCase(Constants.ONLY_ADMIN_GROUP_CREATOR)) {
                                toast = String.format(getString(R.string.str_IM_settings_tooltip__share),
                                        getString(R.string.str_domain_admin_group_admin));
                            } else {
                                toast = String.format(getString(R.string.str_IM_settings_tooltip__share),
                                        getString(R.string.str_domain_admin));
                            }
                            MAToast.makeText(_instance.get(), toast, Toast.LENGTH_LONG);
                        }
                    }
                    // Selections are cleared after any attempt, allowed or not, so the next tap
                    // starts fresh.
                    Cache.selectedComposeUsers.clear();
                    Cache.selectedProjects.clear();
                } else if (selectedModel == null) {
                    // No target chosen: the prompt is singular or plural depending on how many
                    // items are waiting.
                    Utility.showHeaderToast(_instance.get(), capturedItems.size() == 1 ? getString(R.string.str_select_colleague_share_attachment) : getString(R.string.str_select_colleague_share_attachments), Toast.LENGTH_LONG);
                } else {
                    // A target chosen but no items loaded closes the screen.
                    handleBackKey();
                }
            } else if (Utility.getViewTag(v) == R.string.str_share) {
                boolean isOnline = Utility.isNetworkAvailable(getApplicationContext());
                if (Utility.isAirplaneMode(getApplicationContext()) && !isOnline) {
                    Message message = mHandler.obtainMessage(-1, -162, 1, getString(R.string.in_airplane_mode) + " " + getString(R.string.app_name));
                    mHandler.sendMessage(message);
                } else if (!isOnline) {
                    Message message = mHandler.obtainMessage(2, -168, -168);
                    mHandler.sendMessage(message);
                } else {

                    if (selectedModel == null) return;

                    if (selectedModel.objectType == 0) {
                        EngageUser user = (EngageUser) selectedModel;
                        String conversationId = user.conversationId;
                        // A colleague without a conversation id triggers a request to create one.
                        // The text is sent later, when cacheModified receives the response of type
                        // 261.
                        if (conversationId == null) {
                            String felixId = user.id;
                            showProgressDialog();
                            RequestUtility.startOCNewConversationRequest(_instance.get(), _instance.get(), felixId, "", "", "", 1, "", "", "", this.getIHttpTransactionListener());
                        } else {
                            showProgressDialog();
                            // With an id, the cached conversation is used. If it is missing, it is
                            // created in the cache as a one-to-one chat between the colleague and
                            // the current user. The text is then sent right away.
                            conversation = MAConversationCache.getInstance().getConversationFromMaster(conversationId);
                            if (conversation == null) {
                                conversation = MAConversationCache.getInstance().addChat(conversationId, new String[]{user.id, Engage.felixId}, getApplicationContext(), true, true, user.name);
                                conversation.isGroup = false;
                            }
                            sendChatMessage(sharedText, conversationId, false);
                        }
                    } else if (selectedModel.objectType == 1) {
                        Project project = (Project) selectedModel;
                        boolean allowed = false;
                        String projectId = project.id;
                        // A team with its own permission string is used as the conversation
                        // itself. Here creator-only access is granted to the creator, with no
                        // team-admin check.
                        if (project.imPermission.length() != 0) {
                            conversation = project;
                            boolean isGroupCreator = project.creatorID != null && project.creatorID.equals(Utility.getFelixID(_instance.get()));
                            if (Utility.isDomainAdmin(_instance.get()) || project.imPermission.equalsIgnoreCase(Constants.ANY_USER) || (project.imPermission.equalsIgnoreCase(Constants.ONLY_ADMIN_GROUP_CREATOR) && isGroupCreator)) {
                                allowed = true;
                            }
                        } else {
                            conversation = MAConversationCache.getInstance().getConversationFromMaster(projectId);
                            if (conversation == null) {
                                SQLiteDatabase db = null;
                                try {
                                    DBManager manager = new DBManager(_instance.get());
                                    db = manager.getReadableDatabase();
                                    conversation = MAConversationTable.loadToCacheConversation(db, _instance.get(), project.id);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (db != null)
                                        db.close();
                                }
                            }
                            // No stored conversation means the team object becomes the
                            // conversation. It is marked as a group, added to the cache and always
                            // allowed.
                            if (conversation == null) {
                                conversation = (MConversation) selectedModel;
                                conversation.isGroup = true;
                                MAConversationCache.getInstance().addConversation(conversation, _instance.get(), false);
                                allowed = true;
                            } else {
                                boolean isGroupCreator = conversation.creatorID != null && conversation.creatorID.equals(Utility.getFelixID(_instance.get()));
                                if (Utility.isDomainAdmin(_instance.get()) || conversation.imPermission.equalsIgnoreCase(Constants.ANY_USER) || (conversation.imPermission.equalsIgnoreCase(Constants.ONLY_ADMIN_GROUP_CREATOR) && isGroupCreator)) {
                                    allowed = true;
                                }
                            }
                        }
                        if (allowed) {
                            showProgressDialog();
                            sendChatMessage(sharedText, projectId, true);
                        } else {
                            String toast = "";
                            if (project.imPermission.equalsIgnoreCase(Constants.ONLY_ADMIN_GROUP_CREATOR)) {
                                toast = String.format(getString(R.string.str_IM_settings_tooltip__share),
                                        getString(R.string.str_domain_admin_group_admin));
                            } else {
                                toast = String.format(getString(R.string.str_IM_settings_tooltip__share),
                                        getString(R.string.str_domain_admin));
                            }
                            MAToast.makeText(_instance.get(), toast, Toast.LENGTH_LONG);
                        }
                    } else {
                        // Any selection type other than colleague or team only gets the prompt to
                        // pick a recipient.
                        Utility.showHeaderToast(_instance.get(), getString(R.string.str_select_colleague_share_link), Toast.LENGTH_LONG);
                    }

                }

            }
        }
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code equal to attachmentRequestCode means the preview screen is done. Before
        // closing, it records whether the app was left by in-app navigation (isActivityPerformed)
        // or minimised. When minimised, it also clears the passcode-shown flag and, with
        // auto-destruct on, the last messages and current conversation.
        if (resultCode == attachmentRequestCode) {
            SharedPreferences.Editor preferencesEditor = PulsePreferencesUtility.INSTANCE.get(_instance.get()).edit();
            if (isActivityPerformed) {
                Log.d(TAG, "onPause()  : storing min val as false.... for " + this);
                preferencesEditor.putBoolean("isMinimized", false);
            } else {
                Log.d(TAG, "onPause()  : storing min val as true.... for " + this);
                preferencesEditor.putBoolean("isMinimized", true);
                preferencesEditor.putBoolean("isPasscodeScreenShown", false);
                if (Engage.autoDestruct) {
                    Utility.cleanLastMessagesAndCurrentConv(baseIntsance.get());
                }
            }
            // Reset and committed before finishing. The early return skips the base result
            // handling for this case.
            isActivityPerformed = false;
            preferencesEditor.commit();
            handleBackKey();
            return;

        } else if (resultCode == capturedRequestCode) {
            capturedItems.clear();
            capturedItems.addAll((ArrayList<CustomGalleryItem>) data.getSerializableExtra("captured_list"));
            if (capturedItems.size() <= 0) {
                SharedPreferences.Editor preferencesEditor = PulsePreferencesUtility.INSTANCE.get(_instance.get()).edit();
                if (isActivityPerformed) {
                    Log.d(TAG, "onPause()  : storing min val as false.... for " + this);
                    preferencesEditor.putBoolean("isMinimized", false);
                } else {
                    Log.d(TAG, "onPause()  : storing min val as true.... for " + this);
                    preferencesEditor.putBoolean("isMinimized", true);
                    preferencesEditor.putBoolean("isPasscodeScreenShown", false);
                    if (Engage.autoDestruct) {
                        Utility.cleanLastMessagesAndCurrentConv(baseIntsance.get());
                    }
                }
                preferencesEditor.commit();
                handleBackKey();
            }
        }
        super.onMAMActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps the text in a local message object whose id is the current time in milliseconds. It
     * attaches the message to the current conversation, then sends it. With auto-destruct on, the
     * message is linked but not stored in the conversation. Null text sends nothing.
     */
    protected void sendChatMessage(String text, String conversationId, boolean isGroup) {
        Log.d(TAG, "sendChatMessage() BEGIN");
        if (text != null) {
            long todayTs = System.currentTimeMillis();
            String messageIdTs = "" + todayTs;
            EngageMMessage msgObj = new EngageMMessage(Engage.felixId, messageIdTs, text.getBytes(), (byte) 0, (byte) 1, todayTs, Engage.myFullName);
            msgObj.strDateTime = TimeUtility.formatTime(msgObj.dateTime);
            AnalyticsUtility.sendEventOnScreen("share_user/group_list","conversation","messages_stats","shared_from_other_app");
            if (msgObj.messageAckType != 0) {
                msgObj.haveIAcked = true;
            }
            if (conversation != null) {
                msgObj.conv = conversation;
                if (!Engage.autoDestruct)
                    conversation.addMessage(msgObj);
                conversation.lastMessage = msgObj;
            }
            // Only the outgoing copy escapes ampersands; the local message keeps the raw bytes.
            // For example, "a&b" is sent as "a&amp;b" but displayed as "a&b".
            sendMessage(text.replaceAll("&", "&amp;"), msgObj.id, msgObj, conversationId, isGroup);
        }

        Log.d(TAG, "sendChatMessage() END");
    }

    /**
     * Packs the send request into a fixed 10-slot array in the order Utility.sendChatMessage reads
     * it: session, conversation, sender, chat kind, message id, sender name, text, ack flag, ack
     * code and file id. The message object travels along so failures can roll it back.
     */
    protected void sendMessage(String text, String pendingID, EngageMMessage msgObj, String conversationId, boolean isGroup) {
        Log.d(TAG, "sendMessage() BEGIN ");
        int msgAckType = msgObj.messageAckType;
        String msgIdForAck = "";
        boolean sendable = false;
        // Ack types 1, 3 and 5 map to codes "T", "D" and "R" and mark the message as needing an
        // ack. Any other type sends "false" with an empty code.
        switch (msgAckType) {
            case 1: {
                sendable = true;
                msgIdForAck = "T";
            }
            break;
            case 3: {
                sendable = true;
                msgIdForAck = "D";
                break;
            }
            case 5: {
                sendable = true;
                msgIdForAck = "R";
            }
            break;
        }
        if (msgObj.messageAckType != 0) {
            msgObj.haveIAcked = true;
        }
        String[] params = new String[10];
        params[0] = Engage.sessionId;
        params[1] = conversationId;
        params[2] = Engage.felixId;
        params[3] = isGroup ? "groupchat" : "chat";
        params[4] = msgObj.id;
        params[5] = Engage.myFullName;
        params[6] = text;
        params[7] = sendable ? "true" : "false";
        params[8] = msgIdForAck;
        params[9] = "";
        // Slot 9 stays empty unless the message carries a file, in which case it holds that file's
        // id.
        if (msgObj.mfile != null) {
            params[9] = msgObj.mfile.id;
        }
        Log.d(TAG, "sendMessage() msgObj.id " + msgObj.id);

        Utility.sendChatMessage(params, msgObj, _instance.get());

        Log.d(TAG, "sendMessage() END");
    }

    /**
     * Dispatch for messages posted by the callbacks below. With what 1, arg1 selects the source:
     * 256 or 423 goes to the team tab and 424 to the colleague tab. For 12, a send result, arg2 4
     * means error and 3 means success. Other what-1 codes are dropped. what 2 with arg1 4 shows a
     * header toast, and everything else goes to the base class.
     */
    @Override
    public void handleUI(Message msg) {
        if (msg.what == 1) {
            if (msg.arg1 == 256 || msg.arg1 == 423) {
                TeamListFragment fragment = (TeamListFragment) tabAdapter.getItem(0);
                if (fragment == null) return;
                fragment.handleUI(msg);
                return;
            } else if (msg.arg1 == 424) {
                ColleagueListFragment fragment = (ColleagueListFragment) tabAdapter.getItem(1);
                if (fragment != null)
                    fragment.handleUI(msg);
                return;
            } else if (msg.arg1 == 12) {
                // Send failure: shows the server text if it is not blank and stays on screen so
                // the user can retry.
                if (msg.arg2 == 4) {
                    String err = (String) msg.obj;
                    if (err != null && err.trim().length() > 0)
                        MAToast.makeText(_instance.get(), err, Toast.LENGTH_LONG);
                    return;
                } else if (msg.arg2 == 3) {
                    if (conversation != null && conversation.id != null && MAConversationCache.getInstance().getConversationFromMaster(conversation.id) == null)
                        MAConversationCache.getInstance().addConversation(conversation, _instance.get(), true);
                    String err = (String) msg.obj;
                    if (err != null && err.trim().length() > 0)
                        MAToast.makeText(_instance.get(), err, Toast.LENGTH_LONG);
                    handleBackKey();
                    return;
                }
            } else {
                return;
            }
        } else if (msg.what == 2 && msg.arg1 == 4) {
            String err = (String) msg.obj;
            Utility.showHeaderToast(_instance.get(), err, Toast.LENGTH_LONG);
            return;
        }
        super.handleUI(msg);
    }

    /**
     * Push events: type 9 reports a successful share and closes the screen through handleUI. Type
     * -1 with code "CONV_003" for a cached conversation reports an IM error to the team tab. Any
     * exception, such as a missing code or a non-Integer type, is logged and ignored.
     */
    @Override
    public void gotPush(HashMap message) {
        try {
            Log.d(TAG, "gotPush() BEGIN " + message);
            PulsePreferencesUtility.INSTANCE.get(_instance.get());
            if (message != null && message.containsKey("pushType")) {
                int pushType = (Integer) message.get("pushType");

                if (pushType == 9) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    Message msg = mHandler.obtainMessage(
                            1,
                            12,
                            3, getResources().getString(R.string.str_success_share_link));
                    mHandler.sendMessage(msg);
                } else if (pushType == -1) {
                    if (message.containsKey("code")) {
                        String code = (String) message.get("code");
                        if (code.equalsIgnoreCase("CONV_003")) {
                            String convId = (String) message
                                    .get("from");
                            MConversation conversation = MAConversationCache.getInstance().getConversationFromMaster(convId);
                            if (conversation != null) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                Message msg = mHandler.obtainMessage(1, 256, 4, getString(R.string.im_error_msg));
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                }
                Log.d(TAG, "gotPush() END ");
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Shows the dialog only while the activity is alive, so late callbacks cannot show it on a
     * finishing screen.
     */
    @Override
    public void showProgressDialog() {
        if (UiUtility.isActivityAlive(_instance.get()))
            progressDialog.show();
    }

    /**
     * Filters whichever tab is showing. Any fragment that is not the team list is treated as the
     * colleague list.
     */
    public void refreshColleaguesView(String query) {
        Fragment fragment = tabAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof TeamListFragment)
            ((TeamListFragment) fragment).filterData(query);
        else ((ColleagueListFragment) fragment).filterData(query);
    }

    /**
     * Enables or disables editing focus on the search box and attaches the editor action listener
     * that dispatches search presses. The listener is set again on every call, replacing the
     * previous one.
     */
    public void updateFilterCursorVisibility(boolean flag) {
        if (filterEditText != null) {
            filterEditText.setCursorVisible(flag);
            filterEditText.setFocusable(flag);
            filterEditText.setFocusableInTouchMode(flag);
            if (filterEditText != null) {
                filterEditText.setOnEditorActionListener(new EditorActionDispatchListener(this, 1));
            }
        }
    }

    /**
     * Filters the visible list on every edit using the trimmed text, so trailing spaces do not
     * change results.
     */
    public final TextWatcher mTextEditorWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            refreshColleaguesView(s.toString().trim());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    };

    /**
     * The hint is the search word prefixed by three spaces. The first space is replaced by the
     * search icon, sized to 1.25 times the text size; for example, 40 px text gives a 50 px square
     * icon.
     */
    private void setFilterUI() {
        filterEditText = findViewById(R.id.filter_edit_text);
        filterEditText.setHint(getString(R.string.str_search));

        SpannableString span = new SpannableString((new StringBuilder("   ")).append(filterEditText.getHint()).toString());
        Drawable myDrawable = getResources().getDrawable(R.drawable.search_icon);
        int size = (int) (filterEditText.getTextSize() * 1.25);
        myDrawable.setBounds(0, 0, size, size);
        ImageSpan imageSpan = new ImageSpan(myDrawable);
        span.setSpan(imageSpan, 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        filterEditText.setHint(span);
        Utility.setEmojiFilter(filterEditText);
    }

    /**
     * The watcher is removed before clearing the text so the clear does not start a filter, then
     * added back. The cursor stays hidden until the first touch. The touch listener returns false
     * so the touch still reaches the text field.
     */
    private void updateFilterUI() {
        if (filterEditText == null)
            setFilterUI();
        filterEditText.removeTextChangedListener(mTextEditorWatcher);
        filterEditText.setText("");
        filterEditText.addTextChangedListener(mTextEditorWatcher);
        updateFilterCursorVisibility(false);

        filterEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateFilterCursorVisibility(true);
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                handleBackKey();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles only ack updates for the conversation currently in use; others are ignored. A
     * matching message is marked deleted and removed from the conversation's messages. The
     * previous last item becomes lastMessage, and the message is removed from the database on a
     * worker thread. The user is then shown an error through the send-failure path.
     */
    @Override
    public void messageAckUpdated(final EngageMMessage ackMessage,
                                  int type) {
        if (ackMessage == null
                || ackMessage.conv == null
                || ackMessage.conv.id == null
                || conversation == null
                || conversation.id == null
                || !ackMessage.conv.id.equals(conversation.id)) {
            return;
        }

        if (conversation != null) {
            ackMessage.isDeleted = true;
            conversation.convers.remove(ackMessage.id);
            if (conversation.convers.size() > 0) {
                conversation.lastMessage = (MMessage) conversation.convers.get(conversation.convers.size() - 1);
            }
            Thread t = new Thread() {

                @Override
                public void run() {
                    MAConversationCache.getInstance().cleanMessageFromDB(
                            conversation.id, ackMessage.id);
                }

            };
            t.start();
        }


        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        Message message = mHandler.obtainMessage(
                1,
                12,
                4, getResources().getString(R.string.EXP_MALFORMED_URL));
        mHandler.sendMessage(message);
    }

    /**
     * Team data arrived: clears sendPending and asks the team tab to refresh via a success message
     * with code 256.
     */
    @Override
    public void gotColleaguesData() {
        sendPending = false;
        Message message = mHandler.obtainMessage(
                1,
                256,
                3);
        mHandler.sendMessage(message);
    }

    /**
     * Server responses not already handled by the base class. Errors close the dialog unless
     * loading. A 256 error goes to the team tab. A 12 error rolls back the sent message and shows
     * the error. Successes for 256, 423 and 424 go to the tabs, and a 12 success closes the
     * screen. A 261 success carries the new conversation for the text share.
     */
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        Log.d(TAG, "cacheModified() : BEGIN");

        MResponse response = super.cacheModified(transaction);
        int type = transaction.requestType;
        if (!response.isHandled) {
            if (response.isError) {
                Message message;

                if (progressDialog != null && !loading)
                    progressDialog.dismiss();

                String error = response.errorString;
                if (type == 256) {
                    sendPending = false;
                    message = mHandler.obtainMessage(
                            1,
                            type,
                            4, error);
                    mHandler.sendMessage(message);
                } else if (type == 12) {

                    // Rollback for a failed send: marks the message deleted, removes it from the
                    // conversation and its database row on a worker thread, and resets lastMessage
                    // to the last remaining item.
                    EngageMMessage msgObj = (EngageMMessage) transaction.extraInfo;
                    if (conversation != null) {
                        msgObj.isDeleted = true;
                        conversation.convers.remove(msgObj.id);
                        if (conversation.convers.size() > 0) {
                            conversation.lastMessage = (MMessage) conversation.convers.get(conversation.convers.size() - 1);
                        }
                        Thread t = new Thread() {
                            @Override
                            public void run() {
                                MAConversationCache.getInstance().cleanMessageFromDB(
                                        conversation.id, msgObj.id);
                            }
                        };
                        t.start();
                    }
                    message = mHandler.obtainMessage(
                            1,
                            type,
                            4, error);
                    mHandler.sendMessage(message);
                }
            } else {
                if (type == 256) {
                    sendPending = false;
                    if (progressDialog != null && !loading)
                        progressDialog.dismiss();

                    Message message = mHandler.obtainMessage(
                            1,
                            type,
                            3);
                    mHandler.sendMessage(message);
                } else if (type == 12) {

                    if (progressDialog != null && !loading)
                        progressDialog.dismiss();

                    // The empty string means handleUI shows no toast and just closes the screen.
                    Message message = mHandler.obtainMessage(
                            1,
                            type,
                            3, "");
                    mHandler.sendMessage(message);
                } else if (type == 261) {
                    Object extraInfo = transaction.extraInfo;
                    if (extraInfo instanceof MConversation) {
                        String convId = ((MConversation) extraInfo).id;
                        if (convId != null && convId.length() != 0) {
                            conversation = (MConversation) transaction.extraInfo;
                            Message message = mHandler.obtainMessage(1, type, 3);
                            mHandler.sendMessage(message);
                            showProgressDialog();
                            sendChatMessage(sharedText, convId, false);
                            Log.d(TAG, "gotResponse START_CONVERSATION 2" + convId + conversation);
                        }
                    }
                } else if (type == 423 || type == 424) {
                    Message message = mHandler
                            .obtainMessage(
                                    1,
                                    type,
                                    3, transaction.extraInfo);
                    mHandler.sendMessage(message);
                    Log.d(TAG, "gotResponse START_CONVERSATION 2" + response.response);
                }
            }
        }
        Log.d(TAG, "cacheModified() : END");
        // Returns the transaction's own response object rather than the local response from super.
        return transaction.mResponse;
    }

    /**
     * Intent for the attachment preview screen. It is protected, so a subclass can send the "Next"
     * flow elsewhere.
     */
    protected Intent attachmentPreviewIntent() {
        return new Intent(_instance.get(), AttachmentPreviewActivity.class);
    }

}
