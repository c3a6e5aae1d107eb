/*
 * Shows the comments and replies on one feed post, or on one tracker entry, and lets the user post
 * a comment, react, edit, delete and open links and attachments. initView reads the launching
 * extras and reuses FeedsCache comments only when the whole thread is already cached;
 * showCommentsList, run on every resume, requests page 1 whenever the list is still empty. Server
 * replies come back through cacheModified, which turns each result into a Message on mHandler, and
 * handleUI applies it to CommentListExpandableRecyclerAdapter. commentList is kept in step with
 * Cache.tempCommentList, and UIStale and onMAMActivityResult copy that shared list back in when it
 * has grown. initView must run before any list display, which is why showCommentsList checks that
 * the layout exists.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Browser;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder;
import com.ms.engage.R;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushListener;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.FeedCommentCreator;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.Transaction;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import com.ms.engage.widget.RelativePopupWindow;
import com.ms.engage.widget.expandablerecyclerview.Adapter.ExpandableRecyclerAdapterHelper;
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner;
import com.ms.engage.widget.reactions.ReactionView;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

/**
 * Besides being the screen, the activity is the listener for pull-to-refresh, push events, paging,
 * clicks on expandable parent and child rows, and the reaction popup, so the adapter and popups
 * call straight back into it.
 */
public class PostCommentListView extends EngageBaseActivity implements DialogInterface.OnCancelListener, SwipeRefreshLayout.OnRefreshListener, IPushListener, IPushNotifier, OnLoadMoreListener, OnExpandableItemClickListner, ReactionView.SelectedReactionListener {
    /**
     * The same tag is passed when the delete progress dialog is shown and each time cacheModified
     * dismisses it, so both calls refer to one dialog.
     */
    private static final String progressTag = "1";
    /**
     * After initView, handleCommentsResponse or handleUI assign feed.comments here, this field and
     * the cached feed share one list object, so insertions, removals and clear() here also change
     * that feed.
     */
    private MModelVector<Comment> commentList = new MModelVector<>();
    private Feed feed;
    private CommentListExpandableRecyclerAdapter commentAdapter;
    private String feedId;
    /**
     * Handed to every helper and adapter in place of this; it is cleared in onMAMDestroy, so any
     * callback that arrives later gets null from get().
     */
    private WeakReference<PostCommentListView> activityRef;
    private Comment selectedComment;
    private MentionMultiAutoCompleteTextView messageEditText;
    private LinearLayout sendButtonLayout;
    private String projectId;
    /**
     * Set by onCommentItemClick when a top-level comment row is tapped; the action dialog that
     * follows reads commentId and parses it as a long for the attachment dialog.
     */
    private String senderUserId;
    private String commentId;
    /**
     * Taken from the "postType" extra, -1 when absent; a value of 4 makes canReact return false.
     */
    private int postType;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EmptyRecyclerView commentsRecyclerView;
    private AttachmentsDialogFragment attachmentsDialog;
    private MentionPickerAdapter mentionPickerAdapter;
    /**
     * True only when Utility.isLatestServer returns 1; updateGuestUserInfo shows the guest banner
     * only in that case.
     */
    private boolean isLatestServer;
    /**
     * Set once a page returns fewer than 20 items, and reset only by onRefresh; while set,
     * setFooter keeps the load-more header or footer hidden.
     */
    private boolean noMoreComments;
    /**
     * Starts from the "commentCount" extra, is replaced by the server total on each page, rises by
     * one after a successful type 8 response and falls by one after a delete (never below zero),
     * and is returned to the caller in handleBack.
     */
    private int totalCommentCount;
    boolean canComment;
    private RelativePopupWindow reactionPopup; //reaction popup window

    private int statusBarHeight;
    /**
     * Size of the item list built from the last fetched page; displayComments uses it to size the
     * inserted range and the scroll target.
     */
    int fetchedCount;
    Dialog deleteDialog;
    /**
     * Stops onLoadMore from sending a second page request while one is pending; cacheModified
     * clears it for every type 131 response, failed or not.
     */
    boolean isLoadingMore;

    private final String logTag = "PostCommentListView";
    /**
     * Null until a row is tapped; collectLinks then fills it from that row's URL spans, and both
     * link dialogs read it.
     */
    private List<String> links = null;
    private boolean hasAttachments = false;
    /**
     * Refilled by splitAttachments on each tap: attachments with a repositoryType go to the first
     * list, and the rest go to the second.
     */
    private final ArrayList<Attachment> repositoryAttachments = new ArrayList<>();
    private final ArrayList<Attachment> nonRepositoryAttachments = new ArrayList<>();
    /**
     * Decided once in onMAMCreate from the stored server version; when true, likes go through the
     * reaction popup and the Like and View likes menu entries are left out.
     */
    private boolean showReactionsLayout = false;
    /**
     * Overwritten in initView by the "trackerEntryID" extra, which can be null, so every check
     * tests both null and empty. A non-empty value switches all fetches to tracker-entry requests
     * and turns off editing.
     */
    private String trackerEntryId = "";

    /**
     * Intercepts ACTION_VIEW intents that name this app's own package in
     * Browser.EXTRA_APPLICATION_ID, as URLSpan clicks in comment text do, and lets
     * LinkifyWithMangoApps try to open the link inside the app. Only when it reports the link
     * unhandled, or for any other intent, does the normal startActivity run.
     */
    @Override
    public void startActivity(Intent intent) {
        //Intercept in-app links
        boolean isHandledInApp = false;
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            String packageName = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID);
            // The "title" extra of this screen is copied onto the outgoing intent so the in-app
            // link handler can use it.
            if (getIntent() != null && getIntent().getExtras().getString("title") != null) {
                intent.putExtra("title", getIntent().getExtras().getString("title"));
            }
            if (TextUtils.equals(getApplicationContext().getPackageName(), packageName)) {
                LinkifyWithMangoApps linkifyWithMangoApps = new LinkifyWithMangoApps(activityRef.get(), intent);
                isHandledInApp = linkifyWithMangoApps.handleLinkifyText();
            }
        }

        if (!isHandledInApp) {
            super.startActivity(intent);
        }
    }

    /**
     * Sets up the weak reference and reaction mode before anything else, because initView and the
     * adapter read both.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        Log.d(logTag, "onCreate() - start");
        super.onMAMCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        // compareVersions compares the stored "mangoapps_current_version" (default "0.0") with
        // "12.92"; any result other than -1 turns the reactions layout on.
        showReactionsLayout = AppVersionChecker.compareVersions(PulsePreferencesUtility.INSTANCE, (Context) activityRef.get(),
                "mangoapps_current_version", "0.0", "12.92") > -1;
        statusBarHeight = getStatusBarHeight();

        // Clears the comment kept in Cache.tempComment for the reaction list screen, so an earlier
        // screen's value is not carried over.
        Cache.tempComment = null;

        // Without a running PushService the views are not built here; onServiceStartCompleted
        // calls initView once the service is up.
        if (PushService.getPushService() != null)
            initView();
        Log.d(logTag, "onCreate() - end");
    }

    /**
     * The first call creates the adapter with its settings, which are fixed from then on. Later
     * calls swap in the list and announce only the newest fetched items as inserted at the end.
     * For example, with 40 items and fetchedCount 20, positions 20 to 39 are announced.
     */
    private void displayComments(Vector<Comment> commentList) {
        if (commentAdapter == null) {
            commentAdapter = new CommentListExpandableRecyclerAdapter(activityRef.get(), activityRef.get(), activityRef.get(), R.layout.feed_comment_item, commentList, mHandler, canReact(), activityRef.get());
            commentAdapter.setFeedId(feedId);
            commentAdapter.setCanComment(canComment);
            commentAdapter.setShowReactionsLayout(showReactionsLayout);
            // Tracker mode is passed to the adapter only when the adapter is created.
            if (trackerEntryId != null && !trackerEntryId.isEmpty()) {
                commentAdapter.isTracker = true;
                commentAdapter.trackerFeedId = trackerEntryId;
            }
            setFooter(commentList.size());
            LinearLayoutManager llm = new LinearLayoutManager(this);
            commentsRecyclerView.setLayoutManager(llm);
            commentsRecyclerView.setAdapter(commentAdapter);
            commentsRecyclerView.setCacheManager(commentAdapter);
        } else {
            commentAdapter.setCommentList(commentList);
            setFooter(commentList.size());
            commentAdapter.notifyItemRangeInserted(commentList.size() - fetchedCount, fetchedCount);
            // When the order is not NTO and more than 20 items are loaded after a fetch, the view
            // scrolls so that item fetchedCount - 1 is at the top. With a 20-item page, that is
            // position 19.
            if (fetchedCount > 0 && !Engage.commentsOrder.equalsIgnoreCase("NTO") && commentList.size() > 20) {
                LinearLayoutManager commentLayoutManager = (LinearLayoutManager) commentsRecyclerView.getLayoutManager();
                commentLayoutManager.scrollToPositionWithOffset(fetchedCount - 1, 0);
            }
        }
    }

    /**
     * Editing needs Utility.canEdit, and is never offered for tracker entries.
     */
    private boolean canEditComments() {
        return Utility.canEdit(activityRef.get()) && (trackerEntryId == null || trackerEntryId.isEmpty());
    }

    /**
     * Both lists are cleared first so attachments from a previously tapped comment are not kept.
     * The log then reports how many went to each list.
     */
    private void splitAttachments(ArrayList<Attachment> attachmentList) {
        repositoryAttachments.clear();
        nonRepositoryAttachments.clear();
        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).repositoryType != null)
                repositoryAttachments.add(attachmentList.get(i));
            else
                nonRepositoryAttachments.add(attachmentList.get(i));
        }
        Log.d("FD ", " AttachMents with Repo :: " + repositoryAttachments.size() + " without Repo : " + nonRepositoryAttachments.size());
    }

    /**
     * Opens the reaction list for one comment, starting on the tab named by startTab. The six
     * counts are always sent in the order like, superlike, haha, yay, wow, sad, so the list screen
     * can read them by position. Both like caches are cleared first so the new screen starts
     * empty, and request code 4 is used for the result.
     */
    private void openCommentReactionList(Comment selectedItem, String commentID, String startTab) {
        Cache.likeList.clear();
        Cache.allLikeList.clear();

        Intent viewLikes = new Intent(activityRef.get(), ListMemberReactionListView.class);
        viewLikes.putExtra("feedId", feedId);
        viewLikes.putExtra("commentId", commentID);
        viewLikes.putExtra("type", startTab);
        viewLikes.putExtra("from", 1);
        ArrayList<String> reactionCount = new ArrayList<>();
        reactionCount.add(String.valueOf(selectedItem.likeCount));
        reactionCount.add(String.valueOf(selectedItem.superlikeCount));
        reactionCount.add(String.valueOf(selectedItem.hahaCount));
        reactionCount.add(String.valueOf(selectedItem.yayCount));
        reactionCount.add(String.valueOf(selectedItem.wowCount));
        reactionCount.add(String.valueOf(selectedItem.sadCount));
        viewLikes.putExtra("reactionCount", reactionCount);
        viewLikes.putExtra("inital_reaction_type", startTab);
        isActivityPerformed = true;
        startActivityForResult(viewLikes, 4);
    }

    /**
     * Same as openCommentReactionList but for the post itself: no commentId is sent, and the
     * counts come from the feed field, not from the feedId argument.
     */
    private void openFeedReactionList(String feedId, String startTab) {
        Cache.likeList.clear();
        Cache.allLikeList.clear();

        Intent viewLikes = new Intent(activityRef.get(), ListMemberReactionListView.class);
        viewLikes.putExtra("feedId", feedId);
        viewLikes.putExtra("type", startTab);
        viewLikes.putExtra("from", 1);
        ArrayList<String> reactionCount = new ArrayList<>();
        reactionCount.add(String.valueOf(feed.likeCount));
        reactionCount.add(String.valueOf(feed.superlikeCount));
        reactionCount.add(String.valueOf(feed.hahaCount));
        reactionCount.add(String.valueOf(feed.yayCount));
        reactionCount.add(String.valueOf(feed.wowCount));
        reactionCount.add(String.valueOf(feed.sadCount));
        viewLikes.putExtra("reactionCount", reactionCount);
        viewLikes.putExtra("inital_reaction_type", startTab);
        isActivityPerformed = true;
        startActivityForResult(viewLikes, 4);
    }

    /**
     * Handles a successful type 131 response, which is the page request sent with that type
     * everywhere in this class. Only an error_code of "200" counts as success; anything else goes
     * to showEmptyState.
     */
    private void handleCommentsResponse(MTransaction transaction) {
        Log.d(logTag, "gotResponse() - response :: " + transaction.mResponse.response);
        if (transaction.mResponse.response.containsKey("error_code") &&
                transaction.mResponse.response.get("error_code").equals("200")) {
            @SuppressWarnings("unchecked")
            HashMap<String, Object> internalData = (HashMap<String, Object>) transaction.extraInfo;
            @SuppressWarnings("unchecked")
            ArrayList<Comment> _commentList = (ArrayList<Comment>) internalData.get("comments");
            // The page is measured after generateParentChildItemList builds its item list. A
            // result under 20 ends paging. For example, 12 items sets noMoreComments and posts a
            // what-2, arg -131 message, which hides the load-more row.
            fetchedCount = ExpandableRecyclerAdapterHelper.generateParentChildItemList(_commentList).size();
            Object _allCommentCount = internalData.get("totalCommentCount");
            if (_allCommentCount != null) {
                totalCommentCount = (Integer) _allCommentCount;
            }
            Log.e(logTag, "handleCommentsResponse: " + fetchedCount);

            if (fetchedCount < 20) {
                noMoreComments = true;
                Message mMsg = mHandler.obtainMessage(2, -131, -131);
                mHandler.sendMessage(mMsg);
            }
            // The feed is looked up again here, not taken from the field. If it is not in
            // FeedsCache, FeedsCache.tempCommentFeed is searched by tracker id in tracker mode and
            // by feed id otherwise.
            Feed feed = FeedsCache.getInstance().getFeed(this.feedId);
            if (feed == null) {
                if (this.trackerEntryId != null && !this.trackerEntryId.isEmpty()) {
                    feed = (Feed) FeedsCache.tempCommentFeed.getElement(this.trackerEntryId);
                } else {
                    feed = (Feed) FeedsCache.tempCommentFeed.getElement(this.feedId);
                }
            }
            if (feed != null) {
                // When a feed is found, its own comment list becomes commentList and the parsed
                // page is not added here; only without a feed are the page's comments appended.
                commentList = feed.comments;
            } else {
                //if feed has no comments. but want to post comments
                commentList.addAll(_commentList);
            }
            // The shared cache copy is rebuilt from commentList so that later size comparisons in
            // UIStale and onMAMActivityResult start out equal.
            Cache.tempCommentList.clear();
            Cache.tempCommentList.addAll(commentList);
            if (commentList != null) {
                // what 1 with arg2 3 makes handleUI hide the large progress view, redisplay and
                // stop the refresh spinner.
                Message mMsg = mHandler.obtainMessage(1, 3, 3);
                mHandler.sendMessage(mMsg);
                return;
            }
        }
        showEmptyState();
    }

    /**
     * An empty list posts what 2, arg 4, which sends the page 1 request again through
     * showCommentsList; otherwise a what -1 message carries the no-comments text.
     */
    private void showEmptyState() {
        Message mMsg;
        if (commentList.size() == 0) {
            mMsg = mHandler.obtainMessage(2, 4, 4);
        } else {
            mMsg = mHandler.obtainMessage(-1, 0, 0, getString(R.string.no_comments_avialable));
        }
        mHandler.sendMessage(mMsg);
    }

    /**
     * The view's tag is a map with "feed", "type" and "comment" entries. "do" adds and "undo"
     * removes the reaction, on the feed when "feed" is present and otherwise on the comment. The
     * popup is dismissed first and the whole list is redrawn afterwards.
     */
    private void handleReactionAction(View view, String reactionType) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> map = (HashMap<String, Object>) view.getTag();
        Feed feed = (Feed) map.get("feed");
        String type = (String) map.get("type");
        Comment selectedReplyItem = (Comment) map.get("comment");

        reactionPopup.dismiss();
        if (type.equalsIgnoreCase("do")) {
            if (feed != null) {
                likeFeed(feed, reactionType);
            } else {
                RequestUtility.sendReactionCommentRequest(selectedReplyItem, activityRef.get(), reactionType);
            }
        } else if (type.equalsIgnoreCase("undo")) {
            if (feed != null) {
                undoLikeFeed(feed, reactionType);
            } else {
                RequestUtility.sendUndoReactionCommentRequest(selectedReplyItem, activityRef.get(), reactionType);
            }
        }
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the screen from the launching intent. The order matters: feedId, projectId and feed
     * must be set before updateGuestUserInfo runs and before the adapter is created, since both
     * read them.
     */
    private void initView() {
        Intent callingIntent = getIntent();
        Log.d(logTag, "onCreate() - intent.getAction() :: " + callingIntent.getAction());

        // With the bottom bar enabled, the layout goes inside the menu drawer, and a global layout
        // listener calls updateBottomNavVisibility each time the keyboard opens or closes.
        if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
            setMenuDrawer(R.layout.post_comment_list_layout);
            final PostCommentListView PostCommentListView = this;
            //Add Global layout when keyboard shows/hides, we have to set the view visibility
            findViewById(R.id.message_edit_text).getViewTreeObserver().addOnGlobalLayoutListener(() -> PostCommentListView.updateBottomNavVisibility());
        } else {
            setContentView(R.layout.post_comment_list_layout);
        }
        KUtility.INSTANCE.showHideBottomBarNav((CardView) findViewById(R.id.bottom_navigation));

        Cache.tempCommentList.clear();
        final Toolbar toolbar = findViewById(R.id.headerBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.comments_str);
        MAToolBar headerBar = new MAToolBar(activityRef.get(), toolbar);
        headerBar.setActivityName(getString(R.string.comments_str), activityRef.get(), true);
        // The toolbar back arrow runs handleBack before finish so the comment count result is set
        // while the activity still exists.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
                finish();
            }
        });
        Bundle extras = callingIntent.getExtras();
        // Nothing can be shown without extras, so the screen closes at once.
        if (extras == null) {
            isActivityPerformed = true;
            finish();
            return;
        }
        isLatestServer = Utility.isLatestServer(activityRef.get()) == 1;
        feedId = extras.getString("feedId");
        trackerEntryId = extras.getString("trackerEntryID");
        // Tracker entries get their own title and empty-list text.
        if (trackerEntryId != null && !trackerEntryId.isEmpty()) {
            headerBar.setActivityName(getString(R.string.activity_txt), activityRef.get(), true);
            TextView empty_list_txt = findViewById(R.id.empty_list_label);
            empty_list_txt.setText(R.string.str_empty_tracker_activity);
        }
        totalCommentCount = extras.getInt("commentCount");
        projectId = extras.getString("projectId", "");
        if (feedId != null) {
            FeedsCache feedsCache = FeedsCache.getInstance();
            feed = feedsCache.getFeed(feedId);
            // Take comments from Cache only if all comments are loaded.
            if (feed != null) {
                // For example, a feed with commentCount 5 and five cached comments is shown from
                // the cache; with commentCount 30 and 20 cached, commentList stays empty and
                // onResume fetches page 1 instead.
                if (feed.comments != null && feed.commentCount <= feed.comments.size()) {
                    commentList = feed.comments;
                    Cache.tempCommentList.addAll(commentList);
                }
            }
        }

        postType = extras.getInt("postType", -1);

        String title = extras.getString("title", "");
        // The post header is shown only when both a title and a creator name are supplied; with a
        // title alone, only the title text is set.
        if (title.length() != 0) {
            String imageURL = extras.getString("creatorImageURL");
            String creatorName = extras.getString("creatorName", "");
            if (!creatorName.isEmpty()) {
                findViewById(R.id.post_header_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.post_header_separator).setVisibility(View.VISIBLE);
                SimpleDraweeView profileImageView = findViewById(R.id.sender_profile_img);
                // Photo shape 2 turns the round-as-circle option on for the sender image; any
                // other value keeps the hierarchy's existing rounding.
                if (Utility.getPhotoShape(activityRef.get()) == 2) {
                    RoundingParams roundingParams = profileImageView.getHierarchy().getRoundingParams();
                    if (roundingParams != null) {
                        roundingParams.setRoundAsCircle(true);
                        profileImageView.getHierarchy().setRoundingParams(roundingParams);
                    }
                }

                profileImageView.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(activityRef.get(), creatorName));
                // A missing, empty or default photo URL shows only the placeholder drawn from the
                // creator's name.
                if (imageURL != null && !imageURL.isEmpty() && !Utility.isDefaultPhoto(imageURL)) {
                    profileImageView.setImageURI(Uri.parse(imageURL));
                } else
                    profileImageView.setImageURI(Uri.EMPTY);
            }
            TextView post_title = findViewById(R.id.post_title);
            post_title.setText(title);
        }
        // Defaults to true when the extra is absent. When false, the compose bar is hidden and no
        // send handler is ever attached.
        canComment = extras.getBoolean("canComment", true);
        if (canComment) {
            updateGuestUserInfo();
            findViewById(R.id.bottom_comment_layout).setVisibility(View.VISIBLE);
            sendButtonLayout = findViewById(R.id.send_btn_lyt);
            TextView send_comment_txt = findViewById(R.id.send_txt);
            send_comment_txt.setTextColor(MAThemeUtil.INSTANCE.getButtonTextColor(activityRef.get()));
            MAThemeUtil.INSTANCE.setChatBtnThemeColor(activityRef.get(), sendButtonLayout);
            TextView fullscreenView = findViewById(R.id.fullScreen);
            fullscreenView.setOnClickListener(activityRef.get());
            fullscreenView.setVisibility(View.VISIBLE);
            MAThemeUtil.INSTANCE.setTextViewThemeColor(fullscreenView);
            messageEditText = findViewById(R.id.compose_message_edit_text);
            messageEditText.setVisibility(View.VISIBLE);
            messageEditText.setMaxLines(8);
            messageEditText.setBackground(activityRef.get().getResources().getDrawable(R.drawable.chat_msg_grey_rounded_bg));
            MAThemeUtil.INSTANCE.setEdittextCursorDrawable(messageEditText);
            // The compose field replaces the plain message field, which stays in the layout and is
            // still the view that the keyboard listener checks.
            findViewById(R.id.message_edit_text).setVisibility(View.GONE);
            messageEditText.setText("");
            messageEditText.requestFocus();
            messageEditText.setComposeView(false);
            ArrayList<EngageUser> mList = new ArrayList<>();
            mentionPickerAdapter = new MentionPickerAdapter(PostCommentListView.this, mList, R.layout.mention_item_layout,
                    messageEditText, activityRef.get(), messageEditText.getClickListener());
            messageEditText.setAdapter(mentionPickerAdapter);
            messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        KUtility.INSTANCE.showKeyboard(messageEditText);
                    }
                }
            });


            messageEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KUtility.INSTANCE.showKeyboard(messageEditText);
                    return false;
                }
            });

            messageEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The send button is selected and clickable only while the trimmed text is
                    // non-empty, so blank or space-only comments cannot be sent.
                    if (messageEditText.getText().toString().trim().length() == 0) {
                        sendButtonLayout.setSelected(false);
                        sendButtonLayout.setOnClickListener(null);
                    } else {
                        sendButtonLayout.setSelected(true);
                        sendButtonLayout.setOnClickListener(activityRef.get());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {
            findViewById(R.id.bottom_comment_layout).setVisibility(View.GONE);
        }

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        commentsRecyclerView = findViewById(R.id.comments_recycler_id);
        UiUtility.setSwipeRefreshLayoutColor(swipeRefreshLayout, activityRef.get());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnabled(true);
        UiUtility.setRecyclerDecoration(commentsRecyclerView, R.id.empty_list_label, activityRef.get(), null);
        // Comments reused from the cache are shown at once, and page 1 is still fetched behind the
        // refresh spinner. An empty list is left to showCommentsList, which shows the large
        // progress view instead.
        if (commentList != null && commentList.size() > 0) {
            swipeRefreshLayout.setRefreshing(true);
            if (trackerEntryId != null && !trackerEntryId.isEmpty()) {
                RequestUtility.sendOlderTrackerEntryCommentsRequest(activityRef.get(), trackerEntryId, 131, 1);
            } else {
                RequestUtility.sendOlderCommentsRequest(activityRef.get(), feedId != null ? feedId : "", 131, 1);
            }
        }
    }

    /**
     * Runs on every resume, so coming back from the share, edit or reaction screens redisplays the
     * list, or fetches it if still empty.
     */
    private void onResumeLoad() {
        showCommentsList();
    }

    /**
     * Hides the bottom navigation while the keyboard is showing and shows it again when the
     * keyboard closes.
     */
    private void updateBottomNavVisibility() {
        if (KUtility.INSTANCE.keyboardShown(findViewById(R.id.message_edit_text).getRootView())) {
            findViewById(R.id.bottom_navigation).setVisibility(View.GONE);
        } else {
            findViewById(R.id.bottom_navigation).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the like and then redraws only that comment's row, found by its id.
     */
    private void likeComment(Comment feedComment) {
        RequestUtility.sendLikeCommentRequest(feedComment, activityRef.get());
        if (commentAdapter != null) {
            commentAdapter.notifyItemByCommentID(feedComment.id);
        }
    }

    /**
     * Does nothing while links is null. A single link opens directly, while two or more are
     * offered in a chooser whose index goes to openLink.
     */
    private void showLinksDialog() {
        if (links != null) {

            if (links.size() > 1) {
                AlertDialog.Builder mDlgBuilder = new AlertDialog.Builder(activityRef.get(), R.style.AppCompatAlertDialogStyle).setTitle(getString(R.string.select_str));
                mDlgBuilder.setItems(links.toArray(new CharSequence[links.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLink(which);
                    }
                });
                mDlgBuilder.create().show();
            } else {
                openLink(0);
            }
        }
    }

    /**
     * Builds the action menu for a tapped top-level comment from its state, and saves senderUserId
     * and commentId for the dialog callbacks. For example, your own comment with one link and the
     * reactions layout on gives View link and Delete, so the dialog is shown. A lone View link
     * opens the links without a dialog, and any exception is printed, not thrown.
     */
    private void onCommentItemClick(Comment selectedItem, View view) {
        Vector<CharSequence> actions = new Vector<>();
        links = null;
        try {
            if (selectedItem != null) {
                senderUserId = selectedItem.fromUserId;
                commentId = selectedItem.id;

                // Links are read from the spans already applied to the row's comment text, not
                // parsed from the message.
                TextView messageView = view.findViewById(R.id.comment_txt);
                collectLinks(messageView.getUrls());

                if (selectedItem.attachments != null && selectedItem.attachments.size() > 0) {
                    hasAttachments = true;
                } else {
                    hasAttachments = false;
                }
            }

            if (selectedItem != null) {

                if (!showReactionsLayout && !selectedItem.iLiked) {
                    actions.add(getString(R.string.str_like));
                }

                // Edit is offered only for non-system comments whose fromUserId matches
                // Engage.felixId and only when canEditComments allows it.
                if (!selectedItem.isSystem && selectedItem.fromUserId.equals(Engage.felixId) && canEditComments()) {
                    actions.add(getString(R.string.str_edit));
                }

                if (!showReactionsLayout && selectedItem.likeCount != 0) {
                    actions.add(getString(R.string.str_view_like));
                }

                if (links != null && links.size() > 0) {
                    actions.add(getString(R.string.str_view_link));
                }

                if (hasAttachments) {
                    // One comment can produce both View attachments and View file references when
                    // it has both kinds.
                    splitAttachments(selectedItem.attachments);
                    if (nonRepositoryAttachments.size() != 0)
                        actions.add(getString(R.string.str_view_attachments));
                    if (repositoryAttachments.size() != 0)
                        actions.add(getString(R.string.str_view_file_references));
                }
                if (senderUserId != null && senderUserId.equals(Engage.felixId)) {
                    // If loggedInUser is owner of this comment. allow delete option
                    actions.add(getString(R.string.str_delete_comment));
                }

                String[] actionsArray = actions.toArray(new String[actions.size()]);
                if (actionsArray.length > 1) {
                    showCommentActionsDialog(actionsArray);
                } else if (actionsArray.length == 1) {
                    if (getString(R.string.str_view_link).equals(actionsArray[0])) {
                        showLinksDialog();
                    } else if (getString(R.string.str_view_attachments).equals(actionsArray[0])) {
                        // Comment ids are parsed as long; an id that is not numeric throws, and
                        // the catch below only prints it.
                        long cid = Long.parseLong(commentId);
                        showAttachments(feedId, cid, false);
                    } else if (getString(R.string.str_view_file_references).equals(actionsArray[0])) {
                        long cid = Long.parseLong(commentId);
                        showAttachments(feedId, cid, true);
                    } else if (getString(R.string.str_delete_comment).equals(actionsArray[0]) || getString(R.string.str_delete_answer).equals(actionsArray[0])) {
                        showDeleteDialog(selectedItem);
                    } else if (getString(R.string.str_view_like).equals(actionsArray[0])) {
                        showCommentLikes(selectedItem);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same action building as onCommentItemClick but for replies: there are no attachment entries,
     * the delete entry uses the reply wording, and the menu is shown even when it has only one
     * action. commentId is updated, but senderUserId is not.
     */
    private void onReplyItemClick(Comment selectedItem, View view) {
        Vector<CharSequence> actions = new Vector<>();
        links = null;

        try {
            if (selectedItem != null) {
                commentId = selectedItem.id;
                TextView messageView = view.findViewById(R.id.comment_txt);
                collectLinks(messageView.getUrls());
            }

            if (selectedItem != null) {

                if (!showReactionsLayout && !selectedItem.iLiked) {
                    actions.add(getString(R.string.str_like));
                }

                if (!selectedItem.isSystem && selectedItem.fromUserId.equals(Engage.felixId) && canEditComments()) {
                    actions.add(getString(R.string.str_edit));
                }

                if (!showReactionsLayout && selectedItem.likeCount != 0) {
                    actions.add(getString(R.string.str_view_like));
                }

                if (links != null && links.size() > 0) {
                    actions.add(getString(R.string.str_view_link));
                }

                if (selectedItem.fromUserId != null && selectedItem.fromUserId.equals(Engage.felixId)) {
                    // If loggedInUser is owner of this comment. allow delete option
                    actions.add(getString(R.string.str_delete_reply));
                }

                String[] actionsArray = actions.toArray(new String[actions.size()]);
                if (actionsArray.length != 0) {
                    showReplyActionsDialog(actionsArray, selectedItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feed-level reaction; the reaction type string is passed unchanged to RequestUtility.
     */
    private void likeFeed(Feed feed, String reactionType) {
        RequestUtility.sendLikeFeedRequest(feed, activityRef.get(), reactionType);
    }

    private void undoLikeFeed(Feed feed, String reactionType) {
        RequestUtility.sendUndoLikeFeedRequest(feed, activityRef.get(), reactionType);
    }

    /**
     * Creates a new list only when there is at least one span, so links can end up empty but not
     * null. Any URL containing "http" is kept whole. Otherwise only tel or mailto URLs are kept,
     * cut to the text after the first colon, so "tel:123" becomes "123". Any other URL is skipped.
     */
    private void collectLinks(URLSpan[] urLSpans) {
        String temp;
        if (urLSpans.length > 0) {
            links = new ArrayList<>();
            for (URLSpan urlSpan : urLSpans) {
                temp = urlSpan.getURL();
                if (!temp.contains("http")) {
                    if (!temp.contains("tel") && !temp.contains("mailto")) {
                        continue;
                    }
                    // keep only the part after the scheme
                    temp = temp.split(":")[1];
                }
                // split(":")[1] keeps only the text between the first and second colon, so
                // "tel:1:2" becomes "1".
                links.add(temp);
            }
        }
    }

    /**
     * commentId -1 means the post's own attachments; any other value finds that comment in the
     * feed first, then in commentList. The dialog is stored in attachmentsDialog so that a later
     * push can dismiss it. Without mounted external storage, only the storage message is posted.
     */
    private void showAttachments(String feedId, long commentId, boolean isRepositoryAvailable) {
        String storageState = Environment.getExternalStorageState();
        if (storageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            ArrayList<Attachment> attachments = null;
            String senderName = "";
            String time = "";
            String fromUserId = "";
            if (commentId == -1) {

                if (feed != null) {
                    attachments = feed.attachments;
                    senderName = feed.name;
                    time = feed.updatedAt;
                    fromUserId = feed.fromUserId;
                }

            } else {
                if (feed == null) {
                    feed = FeedsCache.getInstance().getFeed(feedId);
                }

                Comment comment1 = (feed != null ? feed.getComment(String.valueOf(commentId)) : null);
                if (comment1 == null) {
                    comment1 = (Comment) commentList.getElement("" + commentId);
                }
                if (comment1 != null) {
                    // filterAttachments keeps either the repository or the non-repository
                    // attachments, matching the menu entry that was tapped.
                    attachments = UiUtility.filterAttachments(comment1.attachments, isRepositoryAvailable);
                    senderName = comment1.senderName;
                    time = comment1.updatedAt;
                    fromUserId = comment1.fromUserId;
                }
            }
            if (attachments != null) {
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null) {
                    Bundle args = new Bundle();
                    args.putSerializable("attachment_list", attachments);
                    args.putString("ownerName", senderName);
                    args.putString("updatedAt", time);
                    args.putString("fromUserId", fromUserId);
                    args.putBoolean("isRepositoryAvailable", isRepositoryAvailable);
                    args.putString("feedId", feedId);
                    args.putLong("commentId", commentId);
                    attachmentsDialog = new AttachmentsDialogFragment();
                    attachmentsDialog.setArguments(args);
                    attachmentsDialog.show(fm, "dialog");
                }
            }
        } else {
            Message mMsg = mHandler.obtainMessage(-1, 1, 1, getString(R.string.sdcard_not_mounted_str));
            mHandler.sendMessage(mMsg);
        }
    }

    /**
     * Does nothing once the activity is no longer alive, or before initView has set the layout,
     * since the progress view is then missing. An empty list shows the large progress view and
     * requests page 1; otherwise the list is shown.
     */
    private void showCommentsList() {
        Log.d(logTag, " showCommentsList() - start()");
        if (activityRef != null && UiUtility.isActivityAlive(activityRef.get())) {
            if (findViewById(R.id.post_progress_large) != null) {
                if (commentList == null || commentList.size() == 0) {
                    findViewById(R.id.post_progress_large).setVisibility(View.VISIBLE);
                    MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) findViewById(R.id.progressBar));
                    if (trackerEntryId != null && !trackerEntryId.isEmpty()) {
                        RequestUtility.sendOlderTrackerEntryCommentsRequest(activityRef.get(), trackerEntryId, 131, 1);
                    } else {
                        RequestUtility.sendOlderCommentsRequest(activityRef.get(), feedId != null ? feedId : "", 131, 1);
                    }
                } else if (commentList != null && commentList.size() > 0) {
                    findViewById(R.id.post_progress_large).setVisibility(View.GONE);
                    displayComments(commentList);
                }
            }
        }
        Log.d(logTag, "showCommentsList() - end() ");
    }

    /**
     * Actions are matched by their localized text, so every entry string must differ. Callbacks
     * use the selectedComment and commentId fields, which onParentClick or onItemClick set before
     * the menu was built.
     */
    private void showCommentActionsDialog(final String[] actions) {
        MAMAlertDialogBuilder builder = new MAMAlertDialogBuilder(activityRef.get());
        builder.setTitle(getString(R.string.str_actions)).setItems(actions, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isActivityPerformed = true;
                if (actions[which].equals(getString(R.string.str_delete_comment)) || actions[which].equals(getString(R.string.str_delete_answer))) {
                    showDeleteDialog(selectedComment);
                } else if (actions[which].equals(getString(R.string.str_view_attachments))) {
                    long cid = Long.parseLong(commentId);
                    showAttachments(feedId, cid, false);
                } else if (actions[which].equals(getString(R.string.str_view_file_references))) {
                    long cid = Long.parseLong(commentId);
                    showAttachments(feedId, cid, true);
                } else if (actions[which].equals(getString(R.string.str_view_link))) {
                    showLinksDialog();
                } else if (actions[which].equals(getString(R.string.str_like))) {
                    likeComment(selectedComment);
                } else if (actions[which].equals(getString(R.string.str_view_like))) {
                    showCommentLikes(selectedComment);
                } else if (actions[which].equals(getString(R.string.str_edit))) {
                    handleEditComment(selectedComment);
                }
            }
        });

        android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Unlike the comment dialog, each callback uses the comment captured when the dialog was
     * built, so a later change to selectedComment has no effect on it.
     */
    private void showReplyActionsDialog(final String[] actions, final Comment comment) {
        MAMAlertDialogBuilder builder = new MAMAlertDialogBuilder(activityRef.get());
        builder.setTitle(getString(R.string.str_actions)).setItems(actions, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isActivityPerformed = true;
                if (actions[which].equals(getString(R.string.str_delete_reply))) {
                    showDeleteDialogParent(comment);
                } else if (actions[which].equals(getString(R.string.str_view_link))) {
                    showLinksDialog();
                } else if (actions[which].equals(getString(R.string.str_like))) {
                    likeComment(comment);
                } else if (actions[which].equals(getString(R.string.str_view_like))) {
                    showCommentLikes(comment);
                } else if (actions[which].equals(getString(R.string.str_edit))) {
                    handleEditComment(comment);
                }
            }
        });

        android.app.AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * The guest banner appears only for a non-guest user on the latest server. It needs either a
     * feed whose conversation has guest users, or a project for projectId (from the teams cache or
     * its search list) that has guest users. The name falls back to the "this team" text when
     * empty; every other path hides the banner.
     */
    private void updateGuestUserInfo() {
        View view = findViewById(R.id.guest_user_team_info_container);
        if (!Engage.isGuestUser) {
            if (isLatestServer) {
                if (feed != null && feed.convHasGuestUsers) {
                    view.setVisibility(View.VISIBLE);

                    String conversationName = getString(R.string.this_team);
                    if (feed != null && feed.convName != null && !feed.convName.isEmpty()) {
                        conversationName = feed.convName;
                    }

                    TextView text = view.findViewById(R.id.guest_team_info_view);
                    String txt = String.format(getString(R.string.str_has_guest_users), conversationName);
                    text.setText(txt);
                    return;
                } else {
                    MATeamsCache.getInstance();
                    Project project = MATeamsCache.getProject(projectId);
                    if (project == null) {
                        project = MATeamsCache.getProjectFromSearchList(projectId);
                    }
                    if (project != null && project.hasGuestUsers) {
                        view.setVisibility(View.VISIBLE);

                        String projectName = getString(R.string.this_team);
                        if (project.name != null && !project.name.isEmpty()) {
                            projectName = project.name;
                        }

                        TextView text = view.findViewById(R.id.guest_team_info_view);
                        String txt = String.format(getString(R.string.str_has_guest_users), projectName);
                        text.setText(txt);
                        return;
                    }
                }
            }
        }

        view.setVisibility(View.GONE);

    }

    /**
     * False for feeds in category "C" and for postType 4. The result is given to the adapter only
     * when the adapter is created.
     */
    private boolean canReact() {
        if (feed != null && feed.category != null && feed.category.equalsIgnoreCase("C")) {
            return false;
        }

        if (postType == 4) {
            return false;
        }
        return true;
    }

    /**
     * Used by the comment menus. It sends "from" 0 and the parent comment id, while the
     * reaction-icon path sends "from" 1, and it starts the screen without asking for a result.
     * Only Cache.likeList is cleared here.
     */
    private void showCommentLikes(Comment selectedItem) {
        if (Cache.likeList != null) {
            Cache.likeList.clear();

            Intent viewLikes = new Intent(activityRef.get(), ListMemberReactionListView.class);
            viewLikes.putExtra("commentId", selectedItem.id);
            viewLikes.putExtra("feedId", feedId);
            viewLikes.putExtra("parentCommentId", selectedItem.parentID);
            ArrayList<String> reactionCount = new ArrayList<>();
            reactionCount.add(String.valueOf(selectedItem.likeCount));
            reactionCount.add(String.valueOf(selectedItem.superlikeCount));
            reactionCount.add(String.valueOf(selectedItem.hahaCount));
            reactionCount.add(String.valueOf(selectedItem.yayCount));
            reactionCount.add(String.valueOf(selectedItem.wowCount));
            reactionCount.add(String.valueOf(selectedItem.sadCount));
            viewLikes.putExtra("reactionCount", reactionCount);
            viewLikes.putExtra("from", 0);
            isActivityPerformed = true;
            activityRef.get().startActivity(viewLikes);
        }
    }

    /**
     * which is the position chosen in the links dialog, or 0 for a single link.
     */
    private void openLink(int which) {
        if (links != null && links.size() > 0) {
            Intent linkShare = new Intent(activityRef.get(), LinkShare.class);
            linkShare.putExtra("link", links.get(which));
            isActivityPerformed = true;
            startActivity(linkShare);
        }
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the resource cannot be
     * found.
     */
    private int getStatusBarHeight() {

        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Builds a new reaction popup for the comment on every tap, then anchors it to the tapped
     * view, or dismisses it if it is already showing.
     */
    private void handleAddReactionForDMReply(Comment selectedReplyItem, View viewSelected) {
        reactionPopup = UiUtility.showAddaReactionDialog(selectedReplyItem, this, this);

        if (reactionPopup == null || !reactionPopup.isShowing()) {
            reactionPopup.showOnAnchor(viewSelected, 1, 3, true);
        } else {
            reactionPopup.dismiss();
        }
    }

    /**
     * Handles taps inside a reply row of the expandable list. Unlike onParentClick, a plain like
     * is sent without checking iLiked. Flagging is offered only when the loaded feed has comments,
     * and any other tap opens the reply action menu.
     */
    @Override
    public void onChildClick(Object message, int actionResourseID, View selectedView) {
        Comment selectedReplyItem = (Comment) message;
        selectedComment = selectedReplyItem;
        if (actionResourseID == R.id.comment_like_txt) {
            if (showReactionsLayout) {
                handleAddReactionForDMReply(selectedReplyItem, selectedView);
            } else {
                //Like
                likeComment(selectedReplyItem);
            }

        } else if (actionResourseID == R.id.comment_edit_txt) {
            //Edit Comment/Reply
            handleEditComment(selectedReplyItem);

        } else if (actionResourseID == R.id.comment_delete_txt) {
            // Reply Delete
            showDeleteDialogParent(selectedReplyItem);

        } else if (actionResourseID == R.id.comment_flag_txt) {
            if (feed != null && feed.comments != null && feed.comments.size() > 0) {
                UiUtility.handleFlagThisContent(activityRef.get(), "1", selectedComment, feedId, activityRef.get());
            }
        } else {
            onReplyItemClick(selectedReplyItem, selectedView);
        }
    }

    /**
     * Click path for adapter rows that carry their Comment in the view tag. A position of -1 or an
     * id of -1, or a position past the end of commentList, is ignored.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (id != -1 && position != -1) {
            if (commentList.size() > position) {
                selectedComment = (Comment) view.getTag();
                if (view.getId() == R.id.comment_like_txt) {
                    //Like this comment
                    if (!selectedComment.iLiked) {
                        likeComment(selectedComment);
                    }
                } else if (view.getId() == R.id.comment_edit_txt) {
                    //Edit Comment/Reply
                    handleEditComment(selectedComment);
                } else if (view.getId() == R.id.comment_delete_txt) {
                    // Delete
                    showDeleteDialog(selectedComment);
                } else if (view.getId() == R.id.comment_reply_txt) {
                    //Reply comment
                    Intent publishIntent = new Intent(activityRef.get(), ShareScreen.class);
                    // Reply is ShareScreen with shareValue 207 and the parent comment's id; the
                    // same value without a commentId is used for the full-screen composer.
                    publishIntent.putExtra("shareValue", 207);
                    publishIntent.putExtra("feedId", feedId);
                    publishIntent.putExtra("commentId", selectedComment.id);
                    publishIntent.putExtra("data", "");
                    publishIntent.putExtra("projectId", projectId);
                    isActivityPerformed = true;
                    startActivity(publishIntent);
                } else {
                    onCommentItemClick(selectedComment, view);
                }
            }
        }
    }

    /**
     * Opens ShareScreen in edit mode (shareValue 218) with the current message text.
     * parentCommentId is added only for replies, that is when parentID is not "-1".
     */
    private void handleEditComment(Comment selectedItem) {
        Intent intent = new Intent(activityRef.get(), ShareScreen.class);
        intent.putExtra("shareValue", 218);
        intent.putExtra("feedId", feedId);
        intent.putExtra("commentId", selectedItem.id);
        if (!selectedItem.parentID.equalsIgnoreCase("-1")) {
            intent.putExtra("parentCommentId", selectedItem.parentID);
        }
        intent.putExtra("data", selectedItem.message);
        intent.putExtra("fromReader", true);
        intent.putExtra("isComment", true);
        intent.putExtra("projectId", projectId);
        isActivityPerformed = true;
        selectedComment = selectedItem;
        startActivity(intent);
    }

    /**
     * The back key only sets the result through handleBack; super.onKeyDown still does the actual
     * back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppVersionChecker.log("onKeyDown() - start ", keyCode, logTag);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            isActivityPerformed = true;
        }
        Log.d(logTag, "onKeyDown() - end");
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Shows the progress dialog under progressTag; cacheModified dismisses it when any response
     * arrives.
     */
    private void sendDeleteFeedComment(Comment selectedComment) {
        // sending request to remove comment
        ProgressDialogHandler.show(activityRef.get(), getString(R.string.processing_str), true, false, progressTag);
        RequestUtility.sendDeleteCommentRequest(selectedComment, activityRef.get(), feedId);
    }

    /**
     * Handles the delete dialog buttons, the send button, the full-screen button and the reaction
     * icons and actions. Both delete buttons carry the target comment as their tag.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.signout_yes_btn_id) {
            Comment deletedComment = (Comment) view.getTag();
            sendDeleteFeedComment(deletedComment);
            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }

        } else if (view.getId() == R.id.signout_no_btn_id) {
            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }
        } else if (view.getId() == R.id.send_btn_lyt) {
            String msg = UiUtility.getTextFromSpan(messageEditText.getText());
            // The local comment gets its id by pre-decrementing Constants.tempId, which gives each
            // unsent comment its own id, and takes the current time in milliseconds as its
            // timestamp.
            Comment comment = new FeedCommentCreator().createComment(
                    String.valueOf(--Constants.tempId), msg,
                    Engage.myFullName, "Android",
                    String.valueOf(System.currentTimeMillis()), Engage.felixId,
                    Engage.myUser.imageUrl, false, 0, false);
            comment.msgContentType = "PLAIN";

            // The comment is added to both lists at the same position so their sizes stay equal.
            // UIStale and onMAMActivityResult treat a size difference as new data.
            if (Engage.commentsOrder.equalsIgnoreCase("NTO")) {
                // insert at 0 location
                commentList.insertElementAt(comment, 0);
                Cache.tempCommentList.add(0, comment);
            } else {
                commentList.add(comment);
                Cache.tempCommentList.add(comment);
            }
            displayComments(commentList);
            // The plain content type is sent only when Utility.isServerVersion13_00 is true;
            // otherwise an empty string is sent.
            RequestUtility.sendFeedCommentRequest("[]", msg, feedId, comment, activityRef.get(), Utility.isServerVersion13_00(activityRef.get()) ? comment.msgContentType : "", -1);
            messageEditText.setText("");
        } else if (view.getId() == R.id.fullScreen) {
            Intent shareIntent = new Intent(activityRef.get(), ShareScreen.class);
            shareIntent.putExtra("feedId", feedId);
            shareIntent.putExtra("data", UiUtility.getTextFromSpan(messageEditText.getText()));
            shareIntent.putExtra("shareValue", 207);
            shareIntent.putExtra("fromReader", true);
            shareIntent.putExtra("projectId", projectId);
            isActivityPerformed = true;
            // Request code 1 makes onMAMActivityResult copy back any comments the composer added
            // to Cache.tempCommentList, and the inline field is cleared because the draft now
            // lives in the composer.
            startActivityForResult(shareIntent, 1);
            messageEditText.setText("");
        }

        // reaction view actions
        if (view.getId() == R.id.reaction_like_action) {
            handleReactionAction(view, "Like");
        } else if (view.getId() == R.id.reaction_superlike_action) {
            handleReactionAction(view, "SuperLike");
        } else if (view.getId() == R.id.reaction_haha_action) {
            handleReactionAction(view, "Haha");
        } else if (view.getId() == R.id.reaction_yay_action) {
            handleReactionAction(view, "Yay");
        } else if (view.getId() == R.id.reaction_wow_action) {
            handleReactionAction(view, "Wow");
        } else if (view.getId() == R.id.reaction_sad_action) {
            handleReactionAction(view, "Sad");
        } else if (view.getId() == R.id.reaction_like_img || view.getId() == R.id.reaction_count_total) {
            // A tagged view holds a comment, so that comment's reaction list opens; an untagged
            // view means the post's own reaction icons.
            if (view.getTag() != null) {
                Comment selectedItem = (Comment) view.getTag();
                Cache.tempComment = selectedItem;
                openCommentReactionList(selectedItem, selectedItem.id, "Like");
            } else {
                openFeedReactionList(feedId, "Like");
            }
        } else if (view.getId() == R.id.reaction_superlike_img) {
            if (view.getTag() != null) {
                Comment selectedItem = (Comment) view.getTag();
                Cache.tempComment = selectedItem;
                openCommentReactionList(selectedItem, selectedItem.id, "SuperLike");
            } else {
                openFeedReactionList(feedId, "SuperLike");
            }
        } else if (view.getId() == R.id.reaction_haha_img) {
            if (view.getTag() != null) {
                Comment selectedItem = (Comment) view.getTag();
                Cache.tempComment = selectedItem;
                openCommentReactionList(selectedItem, selectedItem.id, "Haha");
            } else {
                openFeedReactionList(feedId, "Haha");
            }
        } else if (view.getId() == R.id.reaction_yay_img) {
            if (view.getTag() != null) {
                Comment selectedItem = (Comment) view.getTag();
                Cache.tempComment = selectedItem;
                openCommentReactionList(selectedItem, selectedItem.id, "Yay");
            } else {
                openFeedReactionList(feedId, "Yay");
            }
        } else if (view.getId() == R.id.reaction_wow_img) {
            if (view.getTag() != null) {
                Comment selectedItem = (Comment) view.getTag();
                Cache.tempComment = selectedItem;
                openCommentReactionList(selectedItem, selectedItem.id, "Wow");
            } else {
                openFeedReactionList(feedId, "Wow");
            }
        } else if (view.getId() == R.id.reaction_sad_img) {
            if (view.getTag() != null) {
                Comment selectedItem = (Comment) view.getTag();
                Cache.tempComment = selectedItem;
                openCommentReactionList(selectedItem, selectedItem.id, "Sad");
            } else {
                openFeedReactionList(feedId, "Sad");
            }
        } else {
            // The two if chains in onClick are separate, so views handled by the first chain
            // (delete buttons, send, fullScreen) also reach super.onClick here.
            super.onClick(view);
        }
    }

    /**
     * By Java precedence the test reads: null list, or an empty cache copy, or (requestType is not
     * 8 and the sizes match). For example, type 123 with 10 items in each list posts what 2, arg
     * 123, which redraws selectedComment's row. Type 8 with 11 cached against 10 local items
     * copies the cache into commentList.
     */
    @Override
    public void UIStale(int requestType) {
        Message mMsg;
        if (commentList == null || Cache.tempCommentList.isEmpty()
                || requestType != 8 && commentList.size() == Cache.tempCommentList.size()) {
            switch (requestType) {
                case 403:
                case 123:
                case 219:
                    mMsg = mHandler.obtainMessage(2, requestType, requestType);
                    break;

                default:
                    mMsg = mHandler.obtainMessage(2, -129, -129);
            }
        } else {
            // When commentList is the feed's own list, clearing and refilling it here also
            // rewrites that feed's comments.
            commentList.clear();
            commentList.addAll(Cache.tempCommentList);
            mMsg = mHandler.obtainMessage(2, -129, -129);
        }
        mHandler.sendMessage(mMsg);
    }

    @Override
    public void onMAMResume() {
        Log.d(logTag, "onResume() - start() ");
        super.onMAMResume();
        onResumeLoad();
        Log.d(logTag, "onResume() - end() ");
    }

    @Override
    public void onMAMPause() {
        super.onMAMPause();
        Log.d(logTag, " onPause() - start() ");
        Log.d(logTag, " onPause() - end() ");
    }

    /**
     * The comment feeds kept in FeedsCache.tempCommentFeed are cleared, so the next opening of
     * this screen looks them up again.
     */
    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        Log.d(logTag, " onDestroy() - start() ");
        activityRef.clear();
        FeedsCache.tempCommentFeed.clear();
        Log.d(logTag, " onDestroy() - end() ");
    }

    /**
     * The load-more row is shown only while more pages may exist and the total is above what is
     * loaded. For example, a total of 45 with 20 loaded shows it, while 45 loaded hides it. With
     * the NTO order the row is a footer; otherwise it is a header.
     */
    private void setFooter(int currentSize) {
        if (commentAdapter != null && !noMoreComments && totalCommentCount > currentSize) {
            if (Engage.commentsOrder.equalsIgnoreCase("NTO")) {
                commentAdapter.setFooter(true);
            } else {
                commentAdapter.setHeader(true);
            }
        } else {
            if (Engage.commentsOrder.equalsIgnoreCase("NTO")) {
                commentAdapter.setFooter(false);
            } else {
                commentAdapter.setHeader(false);
            }
        }
    }

    /**
     * Handles taps on a top-level comment row. Plain likes are sent only when the comment is not
     * already liked, a reply opens the composer for this comment, and any other tap opens the
     * comment action menu.
     */
    @Override
    public void onParentClick(Object object, int actionResourseID, View selectedView) {
        Comment selectedItem = (Comment) object;
        selectedComment = selectedItem;
        if (actionResourseID == R.id.comment_like_txt) {
            if (showReactionsLayout) {
                handleAddReactionForDMReply(selectedItem, selectedView);
            } else {
                //Like
                if (!selectedItem.iLiked) {
                    likeComment(selectedItem);
                }
            }
        } else if (actionResourseID == R.id.comment_edit_txt) {
            //Edit Comment/Reply
            handleEditComment(selectedItem);
        } else if (actionResourseID == R.id.comment_delete_txt) {
            // Comment Delete
            showDeleteDialog(selectedItem);
        } else if (actionResourseID == R.id.comment_reply_txt) {
            // Comment Reply
            Intent publishIntent = new Intent(activityRef.get(), ShareScreen.class);
            publishIntent.putExtra("shareValue", 207);
            publishIntent.putExtra("feedId", feedId);
            publishIntent.putExtra("commentId", selectedComment.id);
            publishIntent.putExtra("data", "");
            publishIntent.putExtra("projectId", projectId);
            isActivityPerformed = true;

            startActivity(publishIntent);
        } else if (actionResourseID == R.id.comment_flag_txt) {
            if (feed != null && feed.comments != null && feed.comments.size() > 0) {
                UiUtility.handleFlagThisContent(activityRef.get(), "1", selectedComment, feedId, activityRef.get());
            }
        } else {
            onCommentItemClick(selectedItem, selectedView);
        }
    }

    /**
     * Both buttons carry the comment so onClick can read it from the yes button. The dialog is
     * kept in deleteDialog so onClick can dismiss it.
     */
    private void showDeleteDialog(Comment selectedItem) {
        deleteDialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), getString(R.string.str_delete),
                getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.comment) + "?");
        deleteDialog.setTitle(R.string.str_delete);
        deleteDialog.findViewById(R.id.signout_yes_btn_id).setTag(selectedItem);
        deleteDialog.findViewById(R.id.signout_no_btn_id).setTag(selectedItem);
        deleteDialog.setCancelable(true);
        deleteDialog.show();
    }

    /**
     * Chooses the question text: a parentID other than "-1" is a reply, commentType 1 is an
     * answer, and anything else is a comment.
     */
    private void showDeleteDialogParent(Comment selectedItem) {
        String title;
        if (!selectedItem.parentID.equals("-1")) {
            // comment reply
            title = getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.reply).toLowerCase() + "?";
        } else if (selectedItem.commentType != 1) {
            // comment
            title = getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.comment) + "?";
        } else {
            // comment answer
            title = getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.str_one_answer).toLowerCase() + "?";

        }
        deleteDialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), getString(R.string.str_delete), title);
        deleteDialog.setTitle(R.string.str_delete);
        deleteDialog.findViewById(R.id.signout_yes_btn_id).setTag(selectedItem);
        deleteDialog.findViewById(R.id.signout_no_btn_id).setTag(selectedItem);
        deleteDialog.setCancelable(true);
        deleteDialog.show();
    }

    @Override
    public void onCancel(DialogInterface arg0) {
    }

    /**
     * The base class sees each response first, and only responses it leaves unhandled are
     * processed here. The progress dialog is dismissed for every response, and a type 131 response
     * always clears isLoadingMore so paging can continue after a failure.
     */
    @Override
    @SuppressWarnings("unchecked")
    public MResponse cacheModified(final MTransaction transaction) {

        int requestType = transaction.requestType;
        final MResponse mResponse = super.cacheModified(transaction);
        if (requestType == 131) {
            isLoadingMore = false;
        }
        ProgressDialogHandler.dismiss(activityRef.get(), progressTag);
        if (!mResponse.isHandled) {
            Message mMsg = null;
            if (mResponse.isError) {
                String errString = mResponse.errorString;
                HashMap<String, Object> map;
                switch (requestType) {
                    case 8:
                        boolean registerFlag = false;
                        try {
                            Comment dummyComment = null;
                            // A failed type 8 response whose extraInfo holds a dummyComment has
                            // that comment's id removed from both lists, so the unsent local entry
                            // does not stay on screen.
                            if (((HashMap<String, Object>) transaction.extraInfo).containsKey("dummyComment")) {
                                dummyComment = (Comment) ((HashMap<String, Object>) transaction.extraInfo).get("dummyComment");
                            }
                            if (dummyComment != null) {
                                commentList.remove(dummyComment.id);
                                Cache.tempCommentList.remove(dummyComment.id);
                                registerFlag = true;
                            }
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                        map = new HashMap<>();
                        map.clear();
                        map.put("errString", errString);
                        map.put("registerFlag", registerFlag);
                        mMsg = mHandler.obtainMessage(1, requestType, 4, map);

                        break;

                    case 667:
                        ProgressDialogHandler.dismiss(activityRef.get(), progressTag);
                        if (errString == null || errString.length() <= 0) {
                            errString = getString(R.string.feed_details_unavailable);
                        }
                        mHandler.sendMessage(mHandler.obtainMessage(-1, 1, 1, errString));
                        // After the error text, a FEED_FLAGGED status also posts what 1, arg2 3
                        // with arg1 667, which makes handleUI reload the list. The early return
                        // skips the shared sendMessage below.
                        if (!(mResponse.response.get("status") == null) && mResponse.response.get("status").equals("FEED_FLAGGED")) {
                            mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3));
                        }
                        return mResponse;

                    case 123:
                        // Undoes the local like on selectedComment when the request fails; the
                        // feed goes into the message map with the error text.
                        selectedComment.iLiked = false;
                        selectedComment.likeCount--;
                        map = new HashMap<>();
                        map.clear();
                        map.put("errString", errString);
                        map.put("feed", feed);
                        mMsg = mHandler.obtainMessage(1, requestType, 4, map);
                        break;

                    default:
                        // Posts with arg2 4 and a plain String, so handleUI shows the empty label
                        // and toasts the text.
                        mMsg = mHandler.obtainMessage(1, requestType, 4, errString);
                        break;
                }

                mHandler.sendMessage(mMsg);
            } else {
                switch (requestType) {
                    case 8:
                        // Only the total changes here. No message is posted, because the comment
                        // was already shown when it was sent.
                        totalCommentCount = totalCommentCount + 1;
                        break;

                    case 9:
                        // extraInfo holds the removed comment's id. The total never drops below
                        // zero.
                        String cs_id = (String) transaction.extraInfo;
                        if (cs_id != null) {
                            commentList.remove(cs_id);
                            Cache.tempCommentList.remove(cs_id);
                        }
                        if (totalCommentCount != 0) {
                            totalCommentCount = totalCommentCount - 1;
                        }
                        mMsg = mHandler.obtainMessage(1, requestType, 3);
                        break;

                    case 131:
                        handleCommentsResponse(transaction);
                        break;

                    case 667:
                        ProgressDialogHandler.dismiss(activityRef.get(), progressTag);
                        // Result code 101 is set before the list changes; the server's success
                        // message, if any, goes into the message and is toasted by handleUI.
                        setResult(101);
                        HashMap<String, Object> data = (HashMap<String, Object>) transaction.mResponse.response.get("data");
                        Comment selectedComment = (Comment) transaction.extraInfo;
                        if (selectedComment != null) {
                            commentList.remove(selectedComment.id);
                            Cache.tempCommentList.remove(selectedComment.id);
                        }
                        if (totalCommentCount != 0) {
                            totalCommentCount = totalCommentCount - 1;
                        }
                        String popupMessage = "";
                        if (data != null) {
                            if (data.containsKey("success")) {
                                HashMap<String, Object> successMap = (HashMap<String, Object>) data.get("success");
                                popupMessage = "" + successMap.get("message");
                            }
                        }
                        mMsg = mHandler.obtainMessage(1, requestType, 3, popupMessage);
                        break;

                    case 290: {
                        String searchString = (String) ((HashMap<String, Object>) transaction.extraInfo).get("searchString");
                        if (messageEditText != null && messageEditText.getAdapter() != null) {
                            if (((MentionPickerAdapter) messageEditText.getAdapter()).contactFilter != null) {
                                CharSequence constraintString = ((MentionPickerAdapter) messageEditText.getAdapter()).contactFilter.currentConstraint;
                                // ignore responses for an earlier typed string
                                if (constraintString != null && searchString.equalsIgnoreCase(constraintString.toString())) {
                                    // Mention results are applied only if the text in the mention
                                    // filter still matches the search that produced them.
                                    mMsg = mHandler.obtainMessage(1, requestType, 3);
                                }
                            }
                        }
                        break;
                    }

                    default:
                        break;

                }
                if (mMsg != null)
                    mHandler.sendMessage(mMsg);
            }
        }
        return mResponse;
    }

    /**
     * Posts a redisplay only when the push map has entries.
     */
    private void update(HashMap<String, Object> data) {
        Message mMsg;
        if (data != null && data.size() > 0) {
            mMsg = mHandler.obtainMessage(2, -129, -129);
            mHandler.sendMessage(mMsg);
        }
    }

    /**
     * Error and subscription codes MSSUB_001, MSSUB_002, ERR_001 and ERR_002 post their text as a
     * what 2, arg -138 message. Push type 3 clears the unseen flag on the loaded feed and
     * redisplays when it is the same feed. Type 4 continues with no action of its own, and any
     * other type returns at once. For types 3 and 4, an open attachments dialog is closed and the
     * list is redisplayed when the push names this screen's feed.
     */
    @Override
    public void gotPush(HashMap data) {
        Log.d(logTag, "gotPush - begin -" + data);
        Message mMsg;
        if (data != null && data.size() > 0) {
            if (data.containsKey("code")) {
                String code = (String) data.get("code");
                if (code.equals("MSSUB_001") || code.equals("MSSUB_002") || code.equals("ERR_001")
                        || code.equals("ERR_002")) {
                    String message = (String) data.get("text");
                    mMsg = mHandler.obtainMessage(2, -138, -138, message);
                    mHandler.sendMessage(mMsg);
                }
            } else if (data.containsKey("pushType")) {
                Engage.autoLoginCounter = 0;
                int eventType = (Integer) data.get("pushType");
                switch (eventType) {
                    case 3: {
                        String feedId = "" + data.get("feedId");
                        if (feed != null && feed.isUnseen) {
                            FeedsCache.getInstance().updateIsUnseenFlag(feed.feedId, false);
                        }
                        if (feed != null && feed.feedId.equals(feedId)) {
                            mMsg = mHandler.obtainMessage(2, -129, eventType, data);
                            mHandler.sendMessage(mMsg);
                        }
                        break;
                    }
                    case 4:
                        break;
                    default:
                        return;
                }

                if (attachmentsDialog != null && attachmentsDialog.isVisible()) {
                    attachmentsDialog.dismiss();
                }

                // This local feedId is compared with this.feedId, the screen's own post, not with
                // the loaded feed object.
                String feedId = "" + data.get("feedId");

                if (feedId.equals(this.feedId)) {
                    update(data);
                }
            }
        }
    }

    @Override
    public void gotPush(Transaction transaction) {
    }

    @Override
    public void gotRawIM(String message) {
    }

    /**
     * Push events are received only between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(logTag, "onStart() - start() ");
        PushService pushService = PushService.getPushService();
        if (pushService != null) {
            pushService.registerPushNotifier(activityRef.get());
        }
        Log.d(logTag, "onStart() - end() ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(logTag, " onStop() - start() ");
        PushService pushService = PushService.getPushService();
        if (pushService != null) {
            pushService.unRegisterPushNotifier(activityRef.get());
        }
        Log.d(logTag, " onStop() - end() ");
    }

    /**
     * Runs the setup skipped in onMAMCreate when PushService was not yet running, loads the list,
     * and registers for push.
     */
    @Override
    public void onServiceStartCompleted() {
        Log.d(logTag, "onServiceStartCompleted : BEGIN ");
        super.onServiceStartCompleted();
        initView();
        onResumeLoad();
        PushService pushService = PushService.getPushService();
        if (pushService != null) {
            pushService.registerPushNotifier(activityRef.get());
        }
        Log.d(logTag, "onServiceStartCompleted : END");

    }

    /**
     * Hands totalCommentCount back as "comment_count" with RESULT_OK and clears the shared cache
     * copy so the next screen starts empty.
     */
    private void handleBack() {
        isActivityPerformed = true;
        Intent viewIntent = new Intent();
        viewIntent.putExtra("comment_count", totalCommentCount);

        setResult(Activity.RESULT_OK, viewIntent);
        Cache.tempCommentList.clear();
    }

    /**
     * The page number is commentList.size() / 20 + 1, plus one more when the size is not a
     * multiple of 20. For example, 20 items request page 2, 40 request page 3 and 25 request page
     * 3.
     */
    @Override
    public void onLoadMore() {
        if (isLoadingMore)
            return;
        isLoadingMore = true;

        int pageNumber = commentList.size() / 20 + 1;
        if ((commentList.size() % 20) != 0) {
            ++pageNumber;
        }
        if (trackerEntryId != null && !trackerEntryId.isEmpty()) {
            RequestUtility.sendOlderTrackerEntryCommentsRequest(activityRef.get(), trackerEntryId, 131, pageNumber);
        } else {
            RequestUtility.sendOlderCommentsRequest(activityRef.get(), feedId != null ? feedId : "", 131, pageNumber);
        }
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            //For post comment
            if (commentList.size() != Cache.tempCommentList.size()) {
                // Only a larger cache copy replaces commentList; a smaller or equal one leaves it
                // unchanged.
                if (Cache.tempCommentList.size() > commentList.size()) {
                    commentList.clear();
                    commentList.addAll(Cache.tempCommentList);
                }
            }
        }
        super.onMAMActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pull-to-refresh re-enables paging and reloads page 1, and releases any media player the base
     * class holds. Without a network, the spinner is stopped at once.
     */
    @Override
    public void onRefresh() {
        if (Utility.isNetworkAvailable(getApplicationContext())) {
            noMoreComments = false;
            if (trackerEntryId != null && !trackerEntryId.isEmpty()) {
                RequestUtility.sendOlderTrackerEntryCommentsRequest(activityRef.get(), trackerEntryId, 131, 1);
            } else {
                RequestUtility.sendOlderCommentsRequest(activityRef.get(), feedId != null ? feedId : "", 131, 1);
            }
            if(releasePlayer != null) {
                releasePlayer.cleanUpPlayer();
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Maps the popup's labels ("Super\nLike", "HaHa") to the reaction names used in requests
     * ("SuperLike", "Haha"). A temporary View carries the emoticon's action map as its tag, so
     * handleReactionAction reads it exactly as it would a reaction button's tag.
     */
    @Override
    public void onSelectReaction(String reactionType, ReactionView.Emoticon emoticon) {
        View view = new View(getApplicationContext());
        Objects.requireNonNull(reactionType);
        switch (reactionType) {
            case "Like":
                view.setTag(emoticon.getActionMap());
                handleReactionAction(view, "Like");
                break;
            case "Super\nLike":
                view.setTag(emoticon.getActionMap());
                handleReactionAction(view, "SuperLike");
                break;
            case "HaHa":
                view.setTag(emoticon.getActionMap());
                handleReactionAction(view, "Haha");
                break;
            case "Yay":
                view.setTag(emoticon.getActionMap());
                handleReactionAction(view, "Yay");
                break;
            case "Wow":
                view.setTag(emoticon.getActionMap());
                handleReactionAction(view, "Wow");
                break;
            case "Sad":
                view.setTag(emoticon.getActionMap());
                handleReactionAction(view, "Sad");
                break;
            default:
                break;
        }
        // handleReactionAction already dismisses the popup for known labels; this call also closes
        // it for a label that matches no case.
        reactionPopup.dismiss();
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    @Override
    public boolean onMAMPrepareOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                handleBack();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the UI changes for messages posted by this class. what 1 carries request results, with
     * arg2 3 for success and 4 for errors, and what 2 carries the codes from UIStale, gotPush and
     * the paging logic.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void handleUI(Message message) {
        switch (message.what) {
            case 1: {
                switch (message.arg2) {
                    case 3:
                        // Every success except 667 hides the large progress view, redisplays and
                        // stops the refresh spinner. A mention search result (arg1 290) also
                        // rebuilds the mention list from the colleague and team search caches.
                        if (message.arg1 != 667) {
                            findViewById(R.id.post_progress_large).setVisibility(View.GONE);
                            displayComments(commentList);
                            swipeRefreshLayout.setRefreshing(false);

                            //Update @mention list
                            if (message.arg1 == 290) {
                                // update search list
                                if (mentionPickerAdapter != null) {

                                    if (mentionPickerAdapter.contactFilter != null)
                                        mentionPickerAdapter.contactFilter.isFilteringON = false;
                                    mentionPickerAdapter.setContactList(MentionMultiAutoCompleteTextView.getAllMentionModel(MAColleaguesCache.searchColleaguesList, new Vector<>(MATeamsCache.searchProjectsList), activityRef.get()));
                                }
                            }
                        } else {
                            if (message.obj != null) {
                                MAToast.makeText(activityRef.get(), message.obj.toString(), Toast.LENGTH_SHORT);
                            }
                            // After a delete, the feed's comments are used only if the whole
                            // thread is cached; otherwise commentList is rebuilt from
                            // Cache.tempCommentList.
                            if (feed != null) {
                                if (feed.comments != null && feed.commentCount <= feed.comments.size()) {
                                    commentList = feed.comments;
                                    Cache.tempCommentList.clear();
                                    Cache.tempCommentList.addAll(commentList);
                                }
                            } else {
                                commentList.clear();
                                commentList.addAll(Cache.tempCommentList);
                            }
                            displayComments(commentList);
                        }
                        break;

                    case 4:
                        // Errors sent with a plain String end loading and show the empty label; a
                        // map means a type 8, 123 or 219 error.
                        if (!(message.obj instanceof HashMap)) {
                            findViewById(R.id.post_progress_large).setVisibility(View.GONE);
                            findViewById(R.id.empty_list_label).setVisibility(View.VISIBLE);
                            String string = (String) message.obj;
                            if (string != null && string.trim().length() > 0) {
                                MAToast.makeText(activityRef.get(), string, Toast.LENGTH_SHORT);
                            }
                            break;
                        }
                        switch (message.arg1) {
                            case 8: {
                                HashMap<String, Object> map = (HashMap<String, Object>) message.obj;
                                String errString = (String) map.get("errString");
                                boolean registerFlag = (Boolean) map.get("registerFlag");

                                if (errString != null && errString.trim().length() > 0) {
                                    MAToast.makeText(activityRef.get(), errString, Toast.LENGTH_SHORT);
                                }
                                if (commentAdapter != null) {
                                    commentAdapter.notifyDataSetChanged();
                                }
                                break;
                            }

                            // Redraws only the row of selectedComment, whose like was rolled back
                            // in cacheModified, then toasts the error.
                            case 123:
                            case 219: {
                                if (commentAdapter != null) {
                                    MModel reactionItem = selectedComment;
                                    if (reactionItem != null) {
                                        commentAdapter.notifyItemByCommentID(reactionItem.id);
                                    }
                                }
                                String errString = (String) ((HashMap<String, Object>) message.obj).get("errString");
                                if (errString != null && errString.trim().length() > 0) {
                                    MAToast.makeText(activityRef.get(), errString, Toast.LENGTH_SHORT);
                                }
                                break;
                            }
                        }
                        break;
                }
            }
            break;

            case 2: {
                switch (message.arg1) {
                    // 403 and -129 come from UIStale, gotPush and update; they only redisplay the
                    // current list.
                    case 403:
                    case -129:
                        displayComments(commentList);
                        break;

                    case 4:
                        showCommentsList();
                        break;

                    case 123:
                    case 219:
                        if (commentAdapter != null) {
                            MModel reactionItem = selectedComment;
                            if (reactionItem != null) {
                                commentAdapter.notifyItemByCommentID(reactionItem.id);
                            }
                        }
                        break;

                    // Sent when a page comes back short; it hides the load-more header or footer
                    // and redraws.
                    case -131:
                        if (commentAdapter != null && noMoreComments) {
                            if (Engage.commentsOrder.equalsIgnoreCase("NTO")) {
                                commentAdapter.setFooter(false);
                            } else {
                                commentAdapter.setHeader(false);
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
            break;
        }
    }

}
