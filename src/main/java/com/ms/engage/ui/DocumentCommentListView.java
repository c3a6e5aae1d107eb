/*
 * Shows the comments on one document as an expandable list of comments and replies, with a compose
 * bar for new comments, per-row action menus, reactions, deletes and paged loading. Server results
 * arrive through cacheModified, UIStale and gotPush, and are turned into Messages on mHandler;
 * handleUI then redraws on those messages. commentList is the displayed copy of the shared
 * Cache.tempCommentList, and several paths rebuild it from that shared list. Views exist only
 * after initViews runs, either from onMAMCreate when PushService is already running or from
 * onServiceStartCompleted, and onMAMResume loads comments only once they exist.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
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
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

/**
 * The activity implements every listener interface itself, so adapters, dialogs, the push service
 * and the reaction popup can all be handed activityRef.get() as their callback. Most button taps
 * arrive through onClick and are told apart by view id.
 */
@SuppressWarnings("unchecked")
public class DocumentCommentListView extends EngageBaseActivity
        implements ExpandableListView.OnChildClickListener, DialogInterface.OnCancelListener,
        SwipeRefreshLayout.OnRefreshListener, IPushListener,
        IPushNotifier, OnLoadMoreListener, OnExpandableItemClickListner,
        ReactionView.SelectedReactionListener {

    /**
     * Tag shared by the processing dialog's show and dismiss calls, so cacheModified closes the
     * dialog opened by sendDeleteFeedComment or by flagging.
     */
    private static final String PROGRESS_TAG = "1";

    /**
     * Weak self-reference used as context and listener in requests and adapters; onMAMDestroy
     * clears it, after which get() returns null.
     */
    private WeakReference<DocumentCommentListView> activityRef;
    /**
     * List bound to the adapter. It is refilled from Cache.tempCommentList after fetches and
     * pushes, holds optimistic comments with negative temporary ids, and has entries removed by
     * comment id.
     */
    private MModelVector<Comment> commentList = new MModelVector<>();
    AdvancedDocument document;
    private final String logTag = "DocumentCommentListView";
    private String documentId;
    private MentionMultiAutoCompleteTextView composeEditText;
    private LinearLayout sendButtonLayout;
    private boolean commentPosted;
    private EmptyRecyclerView commentsRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CommentListExpandableRecyclerAdapter commentAdapter;
    /**
     * Read from the "postType" extra with default -1; the value 4 turns replies off in
     * shouldAllowReplies.
     */
    private int postType;
    /**
     * When true, showCommentsList2 refetches page 1 even if cached rows are already shown. It is
     * set by onRefresh and by the "isPostRefreshed" extra, and cleared when a list-refresh message
     * is handled.
     */
    private boolean isPostRefreshed = false;
    /**
     * Set once in onMAMCreate from the stored server version. When true, like taps open the
     * reaction popup and the Like and View Likes menu items are left out.
     */
    private boolean reactionsEnabled = false;
    private AttachmentsDialogFragment attachmentsDialogFragment;
    private MentionPickerAdapter mentionPickerAdapter;
    /**
     * True when Utility.isLatestServer returns 1; updateGuestTeamInfo shows the guest banner only
     * in that case.
     */
    private boolean isLatestServer;
    private int totalCommentCount;
    Dialog deleteDialog;
    /**
     * Number of parent and reply rows in the most recently fetched page, not the whole list;
     * showComments uses it as a scroll position.
     */
    int commentCount;
    /**
     * Blocks a second onLoadMore request until a type 370 response arrives in cacheModified.
     */
    boolean isLoadingMore;
    /**
     * Once true, the load-more header or footer is no longer added; handleCommentsResponse sets it
     * when a page is short or the server is older.
     */
    private boolean allCommentsLoaded;
    /**
     * Picks result code 101 over RESULT_OK in handleBack after a successful delete.
     */
    private boolean commentDeleted;
    private String projectId;
    boolean canComment;
    /**
     * Links found in the row opened by the last menu; each menu resets it to null first, so it
     * never holds a previous row's links.
     */
    private List<String> linkUrls = null;
    private boolean hasAttachments = false;
    /**
     * Filled by splitAttachments for the selected comment: attachments with a repositoryType are
     * listed as file references, the rest as plain attachments.
     */
    private final ArrayList<Attachment> attachmentsWithRepo = new ArrayList<>();
    private final ArrayList<Attachment> attachmentsWithoutRepo = new ArrayList<>();
    /**
     * selectedCommentId and selectedCommentUserId are set from the row whose menu was last opened.
     */
    private String selectedCommentId;
    private String selectedCommentUserId;
    /**
     * Target of the top-level actions dialog, delete confirmations opened from it, attachment
     * lists and the like-error rollback in cacheModified.
     */
    private Comment selectedComment;
    /**
     * Holds the popup from the last like tap; applyReaction and onSelectReaction dismiss it, so it
     * must exist before either runs.
     */
    private RelativePopupWindow reactionPopup;
    private int statusBarHeight;


    /**
     * The first call builds the adapter, passing the activity in several listener roles, and
     * installs a fresh LinearLayoutManager. Later calls only swap the list and notify. Either way
     * a load-more row is kept while more pages remain: a footer when Engage.commentsOrder is
     * "NTO", otherwise a header.
     */
    private void showComments(Vector<Comment> vec) {
        if (commentAdapter == null) {
            commentAdapter = new CommentListExpandableRecyclerAdapter(activityRef.get(), activityRef.get(),
                    activityRef.get(), R.layout.feed_comment_item, vec, mHandler, shouldAllowReplies()
                    , activityRef.get());
            commentAdapter.setShowReactionsLayout(reactionsEnabled);
            commentAdapter.setCanComment(canComment);
            if (!allCommentsLoaded) {
                if (Engage.commentsOrder.equalsIgnoreCase("NTO")) {
                    commentAdapter.setFooter(true);
                } else {
                    commentAdapter.setHeader(true);
                }
            }
            LinearLayoutManager llm = new LinearLayoutManager(this);
            commentsRecyclerView.setLayoutManager(llm);
            commentsRecyclerView.setAdapter(commentAdapter);

        } else {
            commentAdapter.setCommentList(vec);
            if (commentAdapter != null && !allCommentsLoaded) {
                if (Engage.commentsOrder.equalsIgnoreCase("NTO")) {
                    commentAdapter.setFooter(true);
                } else {
                    commentAdapter.setHeader(true);
                }
            }
            commentAdapter.setCanComment(canComment);
            commentAdapter.notifyDataSetChanged();
            // Only for the non-"NTO" order with more than 20 rows. Example: after a fetch yields
            // commentCount 20 in a 40-row list, row 19 is scrolled to the top edge with offset 0.
            if (commentCount > 0 && !Engage.commentsOrder.equalsIgnoreCase("NTO") &&
                    vec.size() > 20) {
                ((LinearLayoutManager) commentsRecyclerView.getLayoutManager()).scrollToPositionWithOffset(commentCount - 1, 0);
            }
        }

    }

    /**
     * Both lists are cleared first, so a comment without attachments of one kind cannot show the
     * previous comment's items of that kind.
     */
    private void splitAttachments(ArrayList<Attachment> attachments) {
        attachmentsWithRepo.clear();
        attachmentsWithoutRepo.clear();
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).repositoryType != null) {
                attachmentsWithRepo.add(attachments.get(i));
            } else {
                attachmentsWithoutRepo.add(attachments.get(i));
            }
        }
        Log.d("FD ", " AttachMents with Repo :: " + attachmentsWithRepo.size() + " without Repo : " + attachmentsWithoutRepo.size());
    }

    /**
     * Clears the shared like lists so the reaction screen starts empty. It sends the comment's six
     * reaction counts in the fixed order like, superlike, haha, yay, wow, sad, with "from" set to
     * 1 and request code 4.
     */
    private void openCommentReactionList(Comment comment, String commentId, String reactionSelected) {
        Cache.likeList.clear();
        Cache.allLikeList.clear();
        Intent intent = new Intent(activityRef.get(), ListMemberReactionListView.class);
        intent.putExtra("feedId", documentId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("type", reactionSelected);
        intent.putExtra("from", 1);
        ArrayList<String> list = new ArrayList<>();
        list.add(String.valueOf(comment.likeCount));
        list.add(String.valueOf(comment.superlikeCount));
        list.add(String.valueOf(comment.hahaCount));
        list.add(String.valueOf(comment.yayCount));
        list.add(String.valueOf(comment.wowCount));
        list.add(String.valueOf(comment.sadCount));
        intent.putExtra("reactionCount", list);
        intent.putExtra("inital_reaction_type", reactionSelected);
        isActivityPerformed = true;
        startActivityForResult(intent, 4);
    }


    /**
     * Same screen as openCommentReactionList, but for reactions on the document itself, so no
     * comment id and no per-reaction counts are sent.
     */
    private void openFeedReactionList(String feedId, String reactionSelected) {
        Cache.likeList.clear();
        Cache.allLikeList.clear();
        Intent intent = new Intent(activityRef.get(), ListMemberReactionListView.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("type", reactionSelected);
        intent.putExtra("from", 1);
        intent.putExtra("inital_reaction_type", reactionSelected);
        isActivityPerformed = true;
        startActivityForResult(intent, 4);
    }

    /**
     * Handles a type 370 response. Success requires an "error_code" entry equal to the string
     * "200"; anything else goes to showNoCommentsMessage. The displayed list is copied from
     * Cache.tempCommentList, not from the page in extraInfo, which is used only for counting rows
     * and sizing the page.
     */
    private void handleCommentsResponse(MTransaction mTransaction) {
        Log.d(logTag, "gotResponse() - response :: " + mTransaction.mResponse.response);
        if (mTransaction.mResponse.response.containsKey("error_code") &&
                mTransaction.mResponse.response.get("error_code").equals("200")) {
            ArrayList<Comment> commentsList = (ArrayList<Comment>) ((HashMap<?, ?>) mTransaction.extraInfo).get("comments");
            // Counts flattened parent and reply rows, so a page of 3 comments with 2 replies each
            // gives commentCount 9.
            commentCount = ExpandableRecyclerAdapterHelper.generateParentChildItemList(commentsList).size();
            Integer totalCount = (Integer) ((HashMap<?, ?>) mTransaction.extraInfo).get("totalCommentCount");
            if (totalCount != null) {
                totalCommentCount = totalCount;
            }
            Log.e(logTag, "handleCommentsResponse: " + commentCount);
            // The paging check applies only when the stored version compares at or above the 12.0
            // threshold. Below it, one response is treated as the whole list.
            int versionCompare = AppVersionChecker.compareVersion(PulsePreferencesUtility.INSTANCE,
                    activityRef.get(), "mangoapps_current_version", "0.0", "12.0");
            if (versionCompare >= 0) {
                // A page smaller than 20 comments means there is nothing more to load
                if (commentsList.size() < 20) {
                    allCommentsLoaded = true;
                    Message message = mHandler.obtainMessage(2, -131, -131);
                    mHandler.sendMessage(message);
                }
            } else {
                allCommentsLoaded = true;
            }
            commentList.clear();
            commentList.addAll(Cache.tempCommentList);
            if (commentList != null) {
                // what 1 with arg2 3 makes handleUI clear isPostRefreshed and redraw or show the
                // empty state.
                Message message = mHandler.obtainMessage(1, 3, 3);
                mHandler.sendMessage(message);
            }
        } else {
            showNoCommentsMessage();
        }
    }

    /**
     * A Comment tag on the tapped view means the reaction belongs to that comment, which is also
     * stored in Cache.tempComment. With no tag the reaction list is for the document, with
     * documentId used as the feed id.
     */
    private void handleReactionTap(View view, String reaction) {
        if (view.getTag() != null) {
            Comment comment = (Comment) view.getTag();
            Cache.tempComment = comment;
            openCommentReactionList(comment, comment.id, reaction);

        } else {
            openFeedReactionList(documentId, reaction);
        }
    }

    /**
     * An empty list switches to the empty-state label through arg1 4. If rows are already shown,
     * they stay and only a toast is posted.
     */
    private void showNoCommentsMessage() {
        Message message;
        if (commentList.size() == 0) {
            message = mHandler.obtainMessage(2, 4, 4);
        } else {
            message = mHandler.obtainMessage(-1, 0, 0, getString(R.string.no_comments_avialable));
        }
        mHandler.sendMessage(message);
    }

    /**
     * The tag must be a map holding "feed", "type" and "comment". A non-null feed sends the
     * reaction for the feed, otherwise for the comment. "do" adds the reaction, "undo" removes it,
     * and any other type only closes the popup and redraws.
     */
    private void applyReaction(View view, String reaction) {
        HashMap<String, Object> dataMap = (HashMap<String, Object>) view.getTag();
        Feed feed = (Feed) dataMap.get("feed");
        String action = (String) dataMap.get("type");
        Comment childReplyModel = (Comment) dataMap.get("comment");

        reactionPopup.dismiss();
        if (action.equalsIgnoreCase("do")) {
            if (feed != null) {
                likeFeed(feed, reaction);
            } else {
                RequestUtility.sendReactionCommentRequest(childReplyModel, activityRef.get(), reaction);
            }

        } else if (action.equalsIgnoreCase("undo")) {
            if (feed != null) {
                undoLikeFeed(feed, reaction);
            } else {
                RequestUtility.sendUndoReactionCommentRequest(childReplyModel, activityRef.get(), reaction);
            }
        }
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * setContentView must run before any findViewById. Cache.tempCommentList is cleared so the
     * first fetch starts from an empty shared list. Without extras the activity finishes and
     * returns before documentId is read. The compose bar, mention picker and send button are wired
     * only when "canComment" (default true) allows it.
     */
    private void initViews() {
        Intent intent = getIntent();
        Log.d(logTag, "onCreate() - intent.getAction() :: " + intent.getAction());

        setContentView(R.layout.post_comment_list_layout);

        //Clearing tempcommentlist before load from server.
        Cache.tempCommentList.clear();

        Toolbar toolbar = (Toolbar) findViewById(R.id.headerBar);
        new MAToolBar(activityRef.get(), toolbar).setActivityName(getString(R.string.comments_str),
                activityRef.get(), true);
        toolbar.setNavigationOnClickListener(v -> {
            handleBack();
            finish();
        });

        Bundle localBundle = intent.getExtras();
        if (localBundle == null) {
            isActivityPerformed = true;
            finish();
            return;
        }
        // isLatestServer and projectId are set here before updateGuestTeamInfo reads them further
        // down.
        isLatestServer = Utility.isLatestServer(activityRef.get()) == 1;
        documentId = localBundle.getString("docId");
        projectId = localBundle.getString("projectId");
        ((TextView) findViewById(R.id.empty_list_label)).setText
                (getString(R.string.file_empty_text_hint));
        isPostRefreshed = localBundle.getBoolean("isPostRefreshed");
        postType = localBundle.getInt("postType", -1);

        // The default "" keeps the length check from failing when no title is passed. The creator
        // header appears only when both the title and "creatorName" are non-empty.
        String title = localBundle.getString("title", "");
        if (title.length() != 0) {
            String imageUrl = localBundle.getString("creatorImageURL");
            String userName = localBundle.getString("creatorName", "");
            if (!userName.isEmpty()) {
                findViewById(R.id.post_header_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.post_header_separator).setVisibility(View.VISIBLE);
                SimpleDraweeView imageView = (SimpleDraweeView) findViewById(R.id.sender_profile_img);
                // Photo shape 2 makes the profile image round when the hierarchy already has
                // rounding params.
                if (Utility.getPhotoShape(activityRef.get()) == 2) {
                    RoundingParams roundingParams = imageView
                            .getHierarchy().getRoundingParams();
                    if (roundingParams != null) {
                        roundingParams.setRoundAsCircle(true);
                        imageView.getHierarchy().setRoundingParams(roundingParams);
                    }
                }
                imageView.getHierarchy().setPlaceholderImage(Cache
                        .getDefaultDrawableFromMessageSenderName(activityRef.get(), userName));

                // A missing or default photo URL falls back to Uri.EMPTY, so the name-based
                // placeholder set just above is what shows.
                imageView.setImageURI((imageUrl != null && !imageUrl.isEmpty() &&
                        !Utility.isDefaultPhoto(imageUrl)) ? Uri.parse(imageUrl) : Uri.EMPTY);
            }

            ((TextView) findViewById(R.id.post_title)).setText(title);
        }
        canComment = localBundle.getBoolean("canComment", true);
        if (canComment) {
            updateGuestTeamInfo();
            findViewById(R.id.bottom_comment_layout).setVisibility(View.VISIBLE);
            sendButtonLayout = (LinearLayout) findViewById(R.id.send_btn_lyt);

            MAThemeUtil.INSTANCE.setChatBtnThemeColor(activityRef.get(), sendButtonLayout);

            TextView sendButtonTxt = (TextView) findViewById(R.id.send_txt);
            sendButtonTxt.setTextColor(MAThemeUtil.INSTANCE.getButtonTextColor(activityRef.get()));

            TextView newPostFullScreen = (TextView) findViewById(R.id.fullScreen);
            newPostFullScreen.setOnClickListener(activityRef.get());
            newPostFullScreen.setVisibility(View.VISIBLE);

            MAThemeUtil.INSTANCE.setTextViewThemeColor(newPostFullScreen);

            composeEditText = (MentionMultiAutoCompleteTextView) findViewById(R.id.compose_message_edit_text);
            composeEditText.setVisibility(View.VISIBLE);
            composeEditText.setMaxLines(8);
            composeEditText.setBackground(activityRef.get().getResources().getDrawable(R.drawable.chat_msg_grey_rounded_bg));
            MAThemeUtil.INSTANCE.setEdittextCursorDrawable(composeEditText);

            findViewById(R.id.message_edit_text).setVisibility(View.GONE);
            composeEditText.setText("");
            composeEditText.setHint(R.string.leave_a_comment);
            composeEditText.requestFocus();
            // The mention picker starts with an empty list; cacheModified and handleUI later fill
            // it from type 290 search results.
            composeEditText.setComposeView(false);

            //set mention adapter
            ArrayList<EngageUser> filterList = new ArrayList<>();
            mentionPickerAdapter = new MentionPickerAdapter(this,
                    filterList, R.layout.mention_item_layout,
                    composeEditText, activityRef.get(), composeEditText.getClickListener());
            composeEditText.setAdapter(mentionPickerAdapter);

            composeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        KUtility.INSTANCE.showKeyboard(composeEditText);
                    }
                }
            });

            composeEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    KUtility.INSTANCE.showKeyboard(composeEditText);
                    return false;
                }
            });

            // Both callbacks apply the same rule: whitespace-only text deselects the send button
            // and removes its click listener, so it cannot post a blank comment.
            composeEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (composeEditText.getText().toString().trim().length() == 0) {
                        sendButtonLayout.setSelected(false);
                        sendButtonLayout.setOnClickListener(null);
                    } else {
                        sendButtonLayout.setSelected(true);
                        sendButtonLayout.setOnClickListener(activityRef.get());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (composeEditText.getText().toString().trim().length() == 0) {
                        sendButtonLayout.setSelected(false);
                        sendButtonLayout.setOnClickListener(null);
                    } else {
                        sendButtonLayout.setSelected(true);
                        sendButtonLayout.setOnClickListener(activityRef.get());
                    }
                }
            });
        } else {
            findViewById(R.id.bottom_comment_layout).setVisibility(View.GONE);
        }
        // This view is made visible even when commenting is off, but its click listener is
        // attached only in the canComment branch above.
        findViewById(R.id.fullScreen).setVisibility(View.VISIBLE);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        commentsRecyclerView = (EmptyRecyclerView) findViewById(R.id.comments_recycler_id);
        UiUtility.setSwipeRefreshLayoutColor(swipeRefreshLayout, activityRef.get());
        swipeRefreshLayout.setOnRefreshListener(this);
        // The empty_list_label id is passed so the recycler can show that label when it has no
        // rows.
        UiUtility.setRecyclerDecoration(commentsRecyclerView, R.id.empty_list_label, activityRef.get(), null);
    }

    private void loadComments() {
        showCommentsList2();
    }

    /**
     * Sends the like request and then redraws only that comment's row, found by id.
     */
    private void likeComment(Comment comment) {
        RequestUtility.sendLikeCommentRequest(comment, activityRef.get());
        if (commentAdapter != null) {
            commentAdapter.notifyItemByCommentID(comment.id);
        }
    }


    /**
     * Nothing happens when no links were collected. Two or more links open a chooser built from
     * the URL strings; exactly one is opened directly. An empty list reaches openLink(0), which
     * checks the size.
     */
    private void showLinkChooser() {
        if (linkUrls != null) {

            if (linkUrls.size() > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), R.style.AppCompatAlertDialogStyle);

                String title = getString(R.string.select_str);
                UiUtility.showThemeAlertDialog(builder.setTitle(title).setItems(linkUrls.toArray(new CharSequence[linkUrls.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openLink(which);
                    }
                }).create(), activityRef.get(), title);
            } else {
                openLink(0);
            }
        }
    }

    /**
     * Builds the action list for a top-level comment and records it as the selected comment. A
     * single action runs directly only if it is View Link, View Attachments, View File References,
     * Delete or View Likes. Two or more open
     * the actions dialog, which dispatches by comparing label text, so each label string must be
     * distinct.
     */
    private void showCommentMenu(Comment comment, View view) {
        Vector<String> vec = new Vector<>();
        // Reset before collecting so a comment without links cannot reuse the links of a
        // previously opened row.
        linkUrls = null;
        try {
            selectedComment = comment;

            if (comment != null) {
                selectedCommentUserId = comment.fromUserId;
                selectedCommentId = comment.id;
                // Links are read from the spans of the row's rendered comment_txt view, so view
                // must be the row that contains that TextView.
                collectLinks(((TextView) view.findViewById(R.id.comment_txt)).getUrls());
                ArrayList<Attachment> attachments = comment.attachments;
                if (attachments != null && attachments.size() > 0) {
                    hasAttachments = true;
                } else {
                    hasAttachments = false;
                }

            }

            if (comment != null) {
                if (!reactionsEnabled && !comment.iLiked) {
                    vec.add(getString(R.string.str_like));
                }

                if (!comment.isSystem) {
                    // Edit is offered only for non-system comments whose fromUserId equals
                    // Engage.felixId. A null fromUserId throws here, and the catch below ends the
                    // menu with no dialog.
                    if (comment.fromUserId.equals(Engage.felixId)) {
                        vec.add(getString(R.string.str_edit));
                    }
                }

                if (!reactionsEnabled && comment.likeCount != 0) {
                    vec.add(getString(R.string.str_view_like));
                }

                if (linkUrls != null && linkUrls.size() > 0) {
                    vec.add(getString(R.string.str_view_link));
                }

                if (hasAttachments) {
                    splitAttachments(comment.attachments);

                    if (attachmentsWithoutRepo.size() != 0) {
                        vec.add(getString(R.string.str_view_attachments));
                    }

                    if (attachmentsWithRepo.size() != 0) {
                        vec.add(getString(R.string.str_view_file_references));
                    }
                }

                // The delete check uses the copy of the sender id saved above and checks it for
                // null first.
                if (selectedCommentUserId != null && selectedCommentUserId.equals(Engage.felixId)) {
                    vec.add(getString(R.string.str_delete_comment));
                }

                // Example: with reactions on, a comment by another user whose text has one link
                // yields only View Link, so showLinkChooser opens without a dialog.
                String[] arr = vec.toArray(new String[vec.size()]);
                if (arr.length > 1) {
                    showActionsDialog(arr);
                } else if (arr.length == 1) {
                    if (getString(R.string.str_view_link).equals(arr[0])) {
                        showLinkChooser();
                    } else if (getString(R.string.str_view_attachments).equals(arr[0])) {
                        showAttachments(false);
                    } else if (getString(R.string.str_view_file_references).equals(arr[0])) {
                        showAttachments(true);
                    } else if (getString(R.string.str_delete_comment).equals(arr[0])
                            || getString(R.string.str_delete_answer).equals(arr[0])) {
                        showDeleteDialog(comment);
                    } else if (getString(R.string.str_view_like).equals(arr[0])) {
                        showCommentLikes(comment);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showCommentMenu, this leaves selectedComment unchanged, offers no attachment items,
     * uses the reply delete label, and opens the dialog even for a single action.
     */
    private void showReplyMenu(Comment replyComment, View view) {
        Comment comment = null;
        Vector<String> vec = new Vector<>();
        linkUrls = null;
        try {
            if (replyComment != null) {
                selectedCommentId = replyComment.id;
                // Like the parent menu, links are read from the reply row's rendered comment_txt
                // view.
                collectLinks(((TextView) view.findViewById(R.id.comment_txt)).getUrls());
                comment = replyComment;
            }

            if (comment != null) {
                if (!reactionsEnabled && !comment.iLiked) {
                    vec.add(getString(R.string.str_like));
                }

                if (!comment.isSystem) {
                    if (replyComment.fromUserId.equals(Engage.felixId)) {
                        vec.add(getString(R.string.str_edit));
                    }
                }

                if (!reactionsEnabled && comment.likeCount != 0) {
                    vec.add(getString(R.string.str_view_like));
                }

                if (linkUrls != null && linkUrls.size() > 0) {
                    vec.add(getString(R.string.str_view_link));
                }

                // The delete check on fromUserId is null-safe, while the Edit check above is not.
                if (comment.fromUserId != null && comment.fromUserId.equals(Engage.felixId)) {
                    String yesBtnText = getString(R.string.str_delete_reply);
                    vec.add(yesBtnText);
                }

                String[] arr = vec.toArray(new String[vec.size()]);
                if (arr.length != 0) {
                    showReplyActionsDialog(arr, comment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setProgressState(boolean enabled) {
    }

    private void likeFeed(Feed feed, String reaction) {
        RequestUtility.sendLikeFeedRequest(feed, activityRef.get(), reaction);

    }

    private void undoLikeFeed(Feed feed, String reaction) {
        RequestUtility.sendUndoLikeFeedRequest(feed, activityRef.get(),reaction);

    }

    /**
     * A URL containing "http", which also matches https, is kept whole. A tel or mailto URL keeps
     * only the part after its first colon, so "tel:12345" is stored as "12345". Any other URL is
     * dropped. An empty array leaves linkUrls as the caller reset it, null.
     */
    private void collectLinks(URLSpan[] url) {
        if (url.length > 0) {
            linkUrls = new ArrayList<>();
            for (URLSpan spanUrl : url) {
                String rawUrl = spanUrl.getURL();
                if (rawUrl.contains("http")) {
                    linkUrls.add(rawUrl);
                } else {
                    if (rawUrl.contains("tel") || rawUrl.contains("mailto")) {
                        String executableUrl = rawUrl.split(":")[1];
                        linkUrls.add(executableUrl);
                    }

                }
            }
        }
    }

    /**
     * Does nothing once the activity is gone. An empty list shows the large spinner and fetches
     * page 1. A non-empty list is drawn at once, and page 1 is refetched only when isPostRefreshed
     * is set.
     */
    private void showCommentsList2() {
        Log.d(logTag, " showCommentsList() - start()");
        if (activityRef != null && UiUtility.isActivityAlive(activityRef.get())) {
            if (commentList == null || commentList.size() == 0) {
                findViewById(R.id.post_progress_large).setVisibility(View.VISIBLE);
                MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) findViewById(R.id.progressBar));
                findViewById(R.id.empty_list_label).setVisibility(View.GONE);
                RequestUtility.getDocumentComments(activityRef.get(), documentId, activityRef.get(), 1);
            } else if (commentList != null && commentList.size() > 0) {
                findViewById(R.id.empty_list_label).setVisibility(View.GONE);
                findViewById(R.id.post_progress_large).setVisibility(View.GONE);
                setProgressState(true);
                showComments(commentList);
                if (isPostRefreshed) {
                    // The shared list is emptied before the refetch, while commentList keeps the
                    // old rows on screen until the response arrives.
                    Cache.tempCommentList.clear();
                    RequestUtility.getDocumentComments(activityRef.get(), documentId, activityRef.get(), 1);
                }
            }
        }
        Log.d(logTag, "showCommentsList()" + " - end() ");
    }

    /**
     * Dispatch compares each tapped label with the resource strings, so two actions sharing a
     * label text would run the first matching branch. Every action acts on selectedComment.
     */
    private void showActionsDialog(final String[] actions) {
        AlertDialog alertDialog = new AlertDialog.Builder(activityRef.get())
                .setTitle(getString(R.string.str_actions))
                .setItems(actions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isActivityPerformed = true;
                        if (actions[which].equals(getString(R.string.str_delete_comment))
                                || actions[which].equals(getString(R.string.str_delete_answer))) {
                            showDeleteDialog(selectedComment);
                        } else if (actions[which].equals(getString(R.string.str_view_attachments))) {
                            showAttachments(false);
                        } else if (actions[which].equals(getString(R.string.str_view_file_references))) {
                            showAttachments(true);
                        } else if (actions[which].equals(getString(R.string.str_view_link))) {
                            showLinkChooser();
                        } else if (actions[which].equals(getString(R.string.str_like))) {
                            likeComment(selectedComment);
                        } else if (actions[which].equals(getString(R.string.str_view_like))) {
                            showCommentLikes(selectedComment);
                        } else if (actions[which].equals(getString(R.string.str_edit))) {
                            handleEditComment(selectedComment);
                        }
                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(true);
        UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.str_actions));
    }


    /**
     * Lists the selected comment's file references or plain attachments, as split for its menu.
     * A tap on one opens it in AttachmentDownloadView, which finds the comment in the temp list.
     */
    private void showAttachments(boolean isRepositoryAvailable) {
        Bundle args = new Bundle();
        // The selected list is copied into the arguments so later menu openings, which refill
        // these fields, do not alter the list already passed.
        args.putSerializable("attachment_list", new ArrayList<>(isRepositoryAvailable ? attachmentsWithRepo : attachmentsWithoutRepo));
        args.putString("ownerName", selectedComment.senderName);
        args.putString("updatedAt", selectedComment.updatedAt);
        args.putString("fromUserId", selectedComment.fromUserId);
        args.putBoolean("isRepositoryAvailable", isRepositoryAvailable);
        args.putString("feedId", documentId);
        // The comment id must parse as a long; the negative temporary ids of unsent comments also
        // parse.
        args.putLong("commentId", Long.parseLong(selectedComment.id));
        attachmentsDialogFragment = new AttachmentsDialogFragment();
        attachmentsDialogFragment.setArguments(args);
        attachmentsDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * The reply is captured as a parameter instead of read from selectedComment, so a later tap on
     * another row cannot change the target of this dialog.
     */
    private void showReplyActionsDialog(final String[] actions, Comment comment) {
        AlertDialog alertDialog = new AlertDialog.Builder(activityRef.get())
                .setTitle(getString(R.string.str_actions))
                .setItems(actions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isActivityPerformed = true;
                        if (actions[which].equals(getString(R.string.str_delete_reply))) {
                            showDeleteDialogParent(comment);
                        } else if (actions[which].equals(getString(R.string.str_view_link))) {
                            showLinkChooser();
                        } else if (actions[which].equals(getString(R.string.str_like))) {
                            likeComment(comment);
                        } else if (actions[which].equals(getString(R.string.str_view_like))) {
                            showCommentLikes(comment);
                        } else if (actions[which].equals(getString(R.string.str_edit))) {
                            handleEditComment(comment);
                        }

                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(true);
        UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.str_actions));
    }

    /**
     * The banner shows only for non-guest users on the latest server, when the team is found in
     * the teams cache or its search list and has guest users. An empty team name falls back to the
     * generic "this team" string.
     */
    private void updateGuestTeamInfo() {

        View guestUserInfoContainer = findViewById(R.id.guest_user_team_info_container);
        if (!Engage.isGuestUser && isLatestServer) {

            Project team = MATeamsCache.getInstance().getProject(projectId);
            if (team == null) {
                team = MATeamsCache.getProjectFromSearchList(projectId);
            }
            if (team != null && team.hasGuestUsers) {
                guestUserInfoContainer.setVisibility(View.VISIBLE);
                String teamName = getString(R.string.this_team);
                if (team.name != null && !team.name.isEmpty()) {
                    teamName = team.name;
                }
                ((TextView) guestUserInfoContainer.findViewById(R.id.guest_team_info_view))
                        .setText(String.format(getString(R.string.str_has_guest_users), teamName));
            } else {
                guestUserInfoContainer.setVisibility(View.GONE);
            }
        } else {
            guestUserInfoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the spinner and shows the empty-state label without touching the adapter.
     */
    private void showEmptyList() {
        findViewById(R.id.post_progress_large).setVisibility(View.GONE);
        findViewById(R.id.empty_list_label).setVisibility(View.VISIBLE);
    }

    /**
     * Only postType 4 turns replies off; the default -1 allows them.
     */
    private boolean shouldAllowReplies() {
        return postType != 4;
    }

    /**
     * Unlike the reaction list path, this sends "from" 0 with the parent comment id and starts the
     * screen without waiting for a result. Nothing opens if Cache.likeList is null.
     */
    private void showCommentLikes(Comment comment) {
        if (Cache.likeList != null) {
            Cache.likeList.clear();
            Intent intent = new Intent(activityRef.get(), ListMemberReactionListView.class);
            intent.putExtra("commentId", comment.id);
            intent.putExtra("feedId", documentId);
            intent.putExtra("parentCommentId", comment.parentID);
            intent.putExtra("from", 0);
            ArrayList<String> list = new ArrayList<>();
            list.add(String.valueOf(comment.likeCount));
            list.add(String.valueOf(comment.superlikeCount));
            list.add(String.valueOf(comment.hahaCount));
            list.add(String.valueOf(comment.yayCount));
            list.add(String.valueOf(comment.wowCount));
            list.add(String.valueOf(comment.sadCount));
            intent.putExtra("reactionCount", list);
            isActivityPerformed = true;
            activityRef.get().startActivity(intent);
        }
    }

    /**
     * position indexes linkUrls, as given by the chooser or 0 for a single link, and the link
     * opens in LinkShare.
     */
    private void openLink(int position) {
        if (linkUrls != null && linkUrls.size() > 0) {
            Intent localIntent = new Intent(activityRef.get(), LinkShare.class);
            localIntent.putExtra("link", linkUrls.get(position));
            isActivityPerformed = true;
            startActivity(localIntent);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * is not found.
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
     * A new popup is built on every tap. If the returned popup is already showing, it is
     * dismissed; otherwise it is anchored to the tapped view.
     */
    private void handleAddReactionForDMReply(Comment comment, View anchorView) {

        reactionPopup = UiUtility.showAddaReactionDialog(comment, this, this);
        if (reactionPopup != null && reactionPopup.isShowing()) {
            reactionPopup.dismiss();
        } else {
            reactionPopup.showOnAnchor(anchorView, 1, 3, true);
        }

    }


    /**
     * Sets the result but does not finish, so every caller finishes after it or lets the back key
     * do so. comment_count reports the displayed list size, and 101 replaces RESULT_OK after a
     * successful delete. The shared temp list is cleared last.
     */
    private void handleBack() {
        isActivityPerformed = true;
        Intent intent = new Intent();
        Utility.hideKeyboard(activityRef.get());
        intent.putExtra("comment_count", commentList != null ? commentList.size() : 0);
        setResult(commentDeleted ? 101 : RESULT_OK, intent);
        Cache.tempCommentList.clear();
    }


    /**
     * Opens the composer in edit mode with shareValue 218 and the current text. parentCommentId is
     * added only for replies, meaning any parentID other than "-1".
     */
    private void handleEditComment(Comment comment) {
        Intent local = new Intent(activityRef.get(), ShareScreen.class);
        local.putExtra("docId", documentId);
        local.putExtra("shareValue", 218);
        local.putExtra("feedId", documentId);
        local.putExtra("commentId", comment.id);
        if (!comment.parentID.equalsIgnoreCase("-1")) {
            local.putExtra("parentCommentId", comment.parentID);
        }
        local.putExtra("data", comment.message);
        local.putExtra("fromReader", true);
        local.putExtra("isComment", true);
        local.putExtra("projectId", projectId);
        isActivityPerformed = true;
        startActivity(local);
    }

    /**
     * The blocking progress dialog opened here is closed by cacheModified, which dismisses
     * PROGRESS_TAG on every response.
     */
    private void sendDeleteFeedComment(Comment comment) {
        ProgressDialogHandler.show(activityRef.get(), getString(R.string.processing_str), true, false, PROGRESS_TAG);
        setProgressState(false);
        RequestUtility.sendDeleteCommentRequest(comment, activityRef.get(), documentId);
    }

    /**
     * Both buttons carry the comment as their tag, so onClick learns the delete target from the
     * tapped button rather than from a field.
     */
    private void showDeleteDialog(Comment comment) {
        String title = getString(R.string.str_delete);
        String message = getString(R.string.delete_alert_are_you_sure_you) + " "
                + getString(R.string.comment) + "?";
        deleteDialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), title, message);
        deleteDialog.setTitle(R.string.str_delete);
        deleteDialog.findViewById(R.id.signout_yes_btn_id).setTag(comment);
        deleteDialog.findViewById(R.id.signout_no_btn_id).setTag(comment);
        deleteDialog.setCancelable(true);
        deleteDialog.show();
    }

    /**
     * The prompt text depends on the comment: a reply (parentID not "-1") asks about a reply, a
     * top-level comment with commentType 1 asks about an answer, and any other top-level comment
     * gets the bare prompt.
     */
    private void showDeleteDialogParent(Comment comment) {
        String message;
        if (!comment.parentID.equals("-1")) {
            message = getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.reply).toLowerCase() + "?";
        } else {
            if (comment.commentType != 1) {
                message = getString(R.string.delete_alert_are_you_sure_you);
            } else {
                message = getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.str_one_answer).toLowerCase() + "?";
            }

        }
        String title = getString(R.string.str_delete);
        deleteDialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), title, message);
        deleteDialog.setTitle(R.string.str_delete);
        deleteDialog.findViewById(R.id.signout_yes_btn_id).setTag(comment);
        deleteDialog.findViewById(R.id.signout_no_btn_id).setTag(comment);
        deleteDialog.setCancelable(true);
        deleteDialog.show();
    }


    /**
     * Any non-empty push map only triggers a redraw of the current list; nothing is refetched
     * here.
     */
    private void update(HashMap hashMap) {
        if (hashMap != null) {
            if (hashMap.size() > 0) {
                Message message = mHandler.obtainMessage(2, -129, -129);
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * If the list is null, the shared cache is empty, or sizes already match (unless num is 8),
     * the list is left as is. In that case 403, 123 and 219 pass through to handleUI and any other
     * code redraws. Otherwise the cache is copied in and redrawn. Example: num 8 with both sizes 5
     * still copies; num 3 with sizes 5 and 5 only redraws.
     */
    @Override
    public void UIStale(int num) {
        Message message;

        if (commentList == null || Cache.tempCommentList.isEmpty() ||
                (num != 8 && commentList.size() == Cache.tempCommentList.size())) {

            switch (num) {
                case 403:
                    message = mHandler.obtainMessage(2, 403, 403);
                    break;
                case 123:
                    message = mHandler.obtainMessage(2, 123, 123);
                    break;
                case 219:
                    message = mHandler.obtainMessage(2, 219, 219);
                    break;
                default:
                    message = mHandler.obtainMessage(2, -129, -129);

            }
        } else {
            commentList.clear();
            commentList.addAll(Cache.tempCommentList);
            message = mHandler.obtainMessage(2, -129, -129);

        }
        mHandler.sendMessage(message);

    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        // The base class runs first and may mark the response handled, in which case nothing below
        // sends a message.
        MResponse mResponse = super.cacheModified(transaction);
        int type = transaction.requestType;
        // isLoadingMore is cleared for every type 370 response, error or handled included, so
        // onLoadMore can request again.
        if (type == 370) {
            isLoadingMore = false;
        }

        ProgressDialogHandler.dismiss(activityRef.get(), PROGRESS_TAG);
        if (mResponse.isHandled) {
            return mResponse;
        }
        Message message;
        if (mResponse.isError) {
            String str = mResponse.errorString;
            switch (type) {
                // Toasts the delete error, using a fallback text when the server sent none. A
                // "FEED_FLAGGED" status also sends a list refresh.
                case 667: {
                    ProgressDialogHandler.dismiss(activityRef.get(), PROGRESS_TAG);
                    if (str == null || str.length() <= 0) {
                        str = getString(R.string.feed_details_unavailable);
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(-1, 1, 1, str));

                    if (mResponse.response.get("status") != null &&
                            mResponse.response.get("status").equals("FEED_FLAGGED")) {
                        message = mHandler.obtainMessage(1, type, 3);
                        mHandler.sendMessage(message);
                    }
                    return mResponse;
                }
                // On a failed type 33 response, the optimistic dummyComment in extraInfo is
                // removed by id from both lists. registerFlag records whether one was found.
                case 33: {
                    HashMap<String, Object> localHashMap = new HashMap<>();
                    boolean isDummyPresent = false;

                    try {
                        MModel commentModel = null;
                        if (((HashMap<?, ?>) transaction.extraInfo).containsKey("dummyComment")) {
                            commentModel = (Comment) ((HashMap<?, ?>) transaction.extraInfo).get("dummyComment");
                        }
                        if (commentModel != null) {
                            commentList.remove(commentModel.id);
                            Cache.tempCommentList.remove(commentModel.id);
                            isDummyPresent = true;
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    localHashMap.clear();
                    localHashMap.put("errString", str);
                    localHashMap.put("registerFlag", isDummyPresent);
                    message = mHandler.obtainMessage(1, type, 4, localHashMap);
                    break;
                }
                // Rolls back the local like on selectedComment by clearing iLiked and decrementing
                // likeCount, then redraws with the error toast.
                case 123: {
                    selectedComment.iLiked = false;
                    selectedComment.likeCount--;
                    HashMap<String, Object> localHashMap = new HashMap<>();
                    localHashMap.clear();
                    localHashMap.put("errString", str);
                    localHashMap.put("feed", this.document);

                    message = mHandler.obtainMessage(1, type, 4, localHashMap);
                    break;
                }
                default:
                    message = mHandler.obtainMessage(1, type, 4, str);
                    break;
            }

        } else {
            switch (type) {
                // Success for type 9 removes the comment whose id is the extraInfo string from
                // both lists before the refresh.
                case 9: {
                    String commentId = (String) transaction.extraInfo;
                    if (commentId != null) {
                        commentList.remove(commentId);
                        Cache.tempCommentList.remove(commentId);
                    }
                    message = mHandler.obtainMessage(1, type, 3);
                    break;
                }
                case 33:
                    message = mHandler.obtainMessage(1, 3, 3);
                    break;
                // A mention search result is applied only if the picker's current constraint still
                // equals the searched string. Any missing adapter, filter or constraint, or an
                // older search, returns without a message.
                case 290: {
                    String searchString = (String) ((HashMap<?, ?>) transaction.extraInfo).get("searchString");
                    if (composeEditText == null || composeEditText.getAdapter() == null) {
                        return mResponse;
                    }
                    if (((MentionPickerAdapter) composeEditText.getAdapter()).contactFilter == null) {
                        return mResponse;
                    }
                    CharSequence currentConstraint = ((MentionPickerAdapter) composeEditText.getAdapter()).contactFilter.currentConstraint;
                    if (currentConstraint == null) {
                        return mResponse;
                    }
                    if (!searchString.equalsIgnoreCase(currentConstraint.toString())) {
                        return mResponse;
                    }
                    message = mHandler.obtainMessage(1, transaction.requestType, 3);
                    break;
                }
                case 370:
                    handleCommentsResponse(transaction);
                    return mResponse;
                // A successful delete removes the comment from both lists, sets result 101 and
                // commentDeleted, and reads the optional success text from data.success.message.
                case 667: {
                    ProgressDialogHandler.dismiss(activityRef.get(), PROGRESS_TAG);
                    Comment deleteModel = (Comment) transaction.extraInfo;
                    if (deleteModel != null) {
                        commentList.remove(deleteModel.id);
                        Cache.tempCommentList.remove(deleteModel.id);
                    }
                    setResult(101);
                    commentDeleted = true;
                    HashMap dataMap = (HashMap) transaction.mResponse.response.get("data");
                    String successMessage = "";
                    if (dataMap != null && dataMap.containsKey("success")) {
                        successMessage = "" + ((HashMap) dataMap.get("success")).get("message");
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType,
                            3, successMessage));
                    return mResponse;
                }
                // Success responses of any other type return without a message.
                default: {
                    return mResponse;
                }

            }
        }

        this.mHandler.sendMessage(message);
        return mResponse;
    }

    @Override
    public void gotPush(Transaction transaction) {

    }

    /**
     * Maps carrying one of the four listed codes only toast their text. Maps with a pushType reset
     * Engage.autoLoginCounter; types 3 and 4 also close a visible attachments dialog and redraw
     * only when the push's feedId matches documentId.
     */
    @Override
    public void gotPush(HashMap hashMap) {

        Log.d(logTag, "gotPush - begin -" + hashMap);
        if (hashMap != null) {
            if (hashMap.size() > 0) {
                Message message;
                if (hashMap.containsKey("code")) {
                    String code = (String) hashMap.get("code");

                    if (code.equals("MSSUB_001") || code.equals("MSSUB_002")
                            || code.equals("ERR_001") || code.equals("ERR_002")) {
                        String str = (String) hashMap.get("text");
                        message = mHandler.obtainMessage(2, -138, -138, str);
                        this.mHandler.sendMessage(message);
                    }
                } else if (hashMap.containsKey("pushType")) {
                    Engage.autoLoginCounter = 0;
                    switch (((Integer) hashMap.get("pushType")).intValue()) {

                        case 4:
                        case 3:
                            if (attachmentsDialogFragment != null &&
                                    attachmentsDialogFragment.isVisible()) {
                                attachmentsDialogFragment.dismiss();
                            }
                            // Concatenating with "" turns a missing feedId into the text "null",
                            // so the comparison cannot throw.
                            String localPushType = "" + hashMap.get("feedId");
                            if (documentId.equals(localPushType)) {
                                update(hashMap);
                            }
                            break;

                    }
                }
            }
        }
    }

    @Override
    public void gotRawIM(String str) {

    }


    @Override
    public void handleUI(Message message) {
        // what -1 shows the string in obj as a toast; what 2 picks its action from arg1; what 1
        // picks from arg2, with arg1 carrying the request type.
        switch (message.what) {
            case -1: {
                if (message.obj != null) {
                    MAToast.makeText(activityRef.get(), (String) message.obj, Toast.LENGTH_SHORT);
                }
                return;
            }
            case 2: {
                switch (message.arg1) {
                    case 403:
                        showComments(commentList);
                        return;
                    case 4:
                        showEmptyList();
                        return;
                    case -129:
                        showComments(commentList);
                        return;
                    case -138:
                        if (message.obj != null) {
                            MAToast.makeText(activityRef.get(), (String) message.obj, Toast.LENGTH_SHORT);
                        }
                        return;
                    // Like-related codes redraw only the selected comment's row, found by its id.
                    case 123:
                    case 219:
                        if (commentAdapter != null && selectedComment != null) {
                            commentAdapter.notifyItemByCommentID(selectedComment.id);
                        }
                        return;
                    // Sent when the last page has arrived; it removes the load-more row from
                    // whichever end showComments put it on.
                    case -131:
                        if (commentAdapter != null && allCommentsLoaded) {
                            // all pages are loaded, so drop the load-more header or footer
                            if (Engage.commentsOrder.equalsIgnoreCase("NTO")) {
                                commentAdapter.setFooter(false);
                            } else {
                                commentAdapter.setHeader(false);
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                        return;
                }
                return;
            }

            case 1: {
                int actionType = message.arg2;
                switch (actionType) {
                    case 3:
                        // Cleared before showCommentsList2 runs, so that call only redraws and
                        // does not start another fetch.
                        isPostRefreshed = false;
                        if (!commentList.isEmpty()) {
                            showCommentsList2();
                        } else {
                            showEmptyList();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        // For a mention search, filtering is switched off and the picker list is
                        // rebuilt from the colleague and team search caches.
                        if (message.arg1 == 290) {
                            if (mentionPickerAdapter != null) {
                                if (mentionPickerAdapter.contactFilter != null) {
                                    mentionPickerAdapter.contactFilter.isFilteringON = false;
                                }
                                mentionPickerAdapter.setContactList(MentionMultiAutoCompleteTextView.
                                        getAllMentionModel(MAColleaguesCache.searchColleaguesList,
                                                new Vector<>(MATeamsCache.searchProjectsList), activityRef.get()));
                            }
                        }
                        return;
                    // A non-map obj is a plain error string: the spinner is hidden and the text
                    // toasted. A map carries request-specific data handled by request type.
                    case 4: {
                        Object object = message.obj;
                        if (!(object instanceof HashMap)) {
                            findViewById(R.id.post_progress_large).setVisibility(View.GONE);
                            String str = (String) message.obj;
                            if (str != null && str.trim().length() > 0) {
                                MAToast.makeText(activityRef.get(), str, Toast.LENGTH_SHORT);
                            }
                            return;
                        }
                        int requestType = message.arg1;
                        switch (requestType) {
                            case 33: {
                                HashMap<String, Object> dataMap = (HashMap<String, Object>) object;
                                String errString = (String) dataMap.get("errString");
                                // registerFlag is true when the failed comment's optimistic copy
                                // was found and removed in cacheModified.
                                boolean registerFlag = (boolean) dataMap.get("registerFlag");
                                if (registerFlag) {
                                    setProgressState(true);
                                }

                                if (errString != null && errString.trim().length() > 0) {
                                    MAToast.makeText(activityRef.get(), errString,
                                            Toast.LENGTH_SHORT);
                                }

                                if (commentAdapter != null) {
                                    commentAdapter.notifyDataSetChanged();
                                }
                                return;
                            }
                            case 123: {
                                HashMap<String, Object> dataMap = (HashMap<String, Object>) object;
                                String errString = (String) dataMap.get("errString");
                                // Redraws the whole list after the like rollback in cacheModified,
                                // then shows the error text.
                                showComments(commentList);
                                if (errString != null && errString.trim().length() > 0) {
                                    MAToast.makeText(activityRef.get(), errString,
                                            Toast.LENGTH_SHORT);
                                }
                                return;
                            }
                            default:

                                return;
                        }
                    }
                }
            }

            break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Handles taps on reply rows. Unlike onParentClick, a like is sent without checking iLiked.
     * Delete uses the reply-aware prompt, and any other tap opens the reply menu.
     */
    @Override
    public void onChildClick(Object item, int type, View view) {
        Comment comment = ((Comment) item);
        selectedComment = comment;
        if (type == R.id.comment_like_txt) {
            if (reactionsEnabled) {
                handleAddReactionForDMReply(comment, view);
            } else {

                likeComment(comment);
            }

        } else if (type == R.id.comment_edit_txt) {
            handleEditComment(comment);
        } else if (type == R.id.comment_delete_txt) {
            showDeleteDialogParent(comment);
        } else if (type == R.id.comment_flag_txt) {
            UiUtility.handleFlagThisContent(activityRef.get(), PROGRESS_TAG, selectedComment, "", activityRef.get());
        } else {
            showReplyMenu(comment, view);
        }
    }

    /**
     * Acts only when document is null. groupPosition must index Cache.tempCommentList and
     * childPosition must be within that group's replies. It returns false, so the click is not
     * reported as consumed.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {

        if (document == null && groupPosition != -1 && Cache.tempCommentList.get(groupPosition).childCommentList.size() > childPosition) {

            selectedComment = (Comment) Cache.tempCommentList.get(groupPosition);
            if (v.getId() == R.id.comment_like_txt) {
                if (selectedComment.childCommentList != null && selectedComment.childCommentList.size() > 0) {
                    Comment threadReplyModel = (Comment) selectedComment.childCommentList.get(childPosition);
                    if (!threadReplyModel.iLiked) {
                        likeComment(threadReplyModel);
                    }
                }
            } else if (v.getId() == R.id.comment_edit_txt) {
                if (selectedComment.childCommentList != null && selectedComment.childCommentList.size() > 0) {
                    handleEditComment((Comment) selectedComment.childCommentList.get(childPosition));
                }
            } else if (v.getId() == R.id.comment_delete_txt) {
                if (selectedComment.childCommentList != null && selectedComment.childCommentList.size() > 0) {
                    showDeleteDialogParent(selectedComment.childCommentList.get(childPosition));
                }
            } else {
                showReplyMenu((Comment) Cache.tempCommentList.get(groupPosition).childCommentList.get(childPosition), v);
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // The confirm button deletes the comment stored in its tag; both buttons close the dialog.
        if (view.getId() == R.id.signout_yes_btn_id) {
            sendDeleteFeedComment((Comment) view.getTag());
            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }
        } else if (view.getId() == R.id.signout_no_btn_id && deleteDialog != null) {
            deleteDialog.dismiss();
        }

        if (view.getId() == R.id.send_btn_lyt) {
            String commentMessage = UiUtility.getTextFromSpan(composeEditText.getText());
            // The optimistic comment takes its id from decrementing the shared Constants.tempId,
            // so ids are negative; a counter at 0 gives "-1", then "-2". The model goes into both
            // lists and is passed to the request, and cacheModified removes a dummyComment by id
            // when a type 33 response fails.
            Comment localModel = new FeedCommentCreator().createComment(String.valueOf(--Constants.tempId),
                    commentMessage, Engage.myFullName, "Android",
                    String.valueOf(System.currentTimeMillis()), Engage.felixId,
                    Engage.myUser.imageUrl, false, 0, false);

            // With "NTO" order the new comment goes first on screen; otherwise it is appended. The
            // shared cache always gets it at the end.
            if (Engage.commentsOrder.equalsIgnoreCase("NTO")) {
                commentList.insertElementAt(localModel, 0);
            } else {
                commentList.add(localModel);
            }
            Cache.tempCommentList.add(localModel);
            commentPosted = true;
            showComments(commentList);
            RequestUtility.sendDocumentComment(activityRef.get(), documentId, commentMessage,
                    null, null, localModel, null, activityRef.get());
            composeEditText.setText("");
        } else if (view.getId() == R.id.fullScreen) {
            // Hands the draft to the full-screen composer with request code 1 and clears the box;
            // onMAMActivityResult syncs the list when that screen returns.
            Intent localIntent = new Intent(activityRef.get(), ShareScreen.class);
            localIntent.putExtra("docId", documentId);
            localIntent.putExtra("data", UiUtility.getTextFromSpan(composeEditText.getText()));
            localIntent.putExtra("shareValue", 207);
            localIntent.putExtra("fromReader", true);
            localIntent.putExtra("projectId", projectId);
            isActivityPerformed = true;
            startActivityForResult(localIntent, 1);
            composeEditText.setText("");
        }

        // This chain is separate from the ones above, so the delete, send and full-screen views
        // also reach super.onClick in the final else.
        if (view.getId() == R.id.reaction_like_action) {
            applyReaction(view, "Like");
        } else if (view.getId() == R.id.reaction_superlike_action) {
            applyReaction(view, "SuperLike");
        } else if (view.getId() == R.id.reaction_haha_action) {
            applyReaction(view, "Haha");
        } else if (view.getId() == R.id.reaction_yay_action) {
            applyReaction(view, "Yay");
        } else if (view.getId() == R.id.reaction_wow_action) {
            applyReaction(view, "Wow");
        } else if (view.getId() == R.id.reaction_sad_action) {
            applyReaction(view, "Sad");
        } else if (view.getId() == R.id.reaction_count_total || view.getId() == R.id.reaction_like_img) {
            handleReactionTap(view, "Like");
        } else if (view.getId() == R.id.reaction_superlike_img) {
            handleReactionTap(view, "SuperLike");
        } else if (view.getId() == R.id.reaction_haha_img) {
            handleReactionTap(view, "Haha");
        } else if (view.getId() == R.id.reaction_yay_img) {
            handleReactionTap(view, "Yay");
        } else if (view.getId() == R.id.reaction_wow_img) {
            handleReactionTap(view, "Wow");
        } else if (view.getId() == R.id.reaction_sad_img) {
            handleReactionTap(view, "Sad");
        } else {
            super.onClick(view);
        }
    }

    /**
     * Back sets the activity result through handleBack before the base class handles the key.
     * Search only sets isActivityPerformed.
     */
    @Override
    public boolean onKeyDown(int position, KeyEvent event) {
        Log.d(this.logTag, "onKeyDown() - start " + position);
        if (position == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }else if (position == KeyEvent.KEYCODE_SEARCH) {
            isActivityPerformed = true;
        }
        Log.d(this.logTag, "onKeyDown() - end");
        return super.onKeyDown(position, event);
    }

    /**
     * Works out the next 20-comment page from how many comments are already held. For example, 40
     * comments gives 40/20+1 = page 3. With 45 comments, 45/20+1 = 3 as well.
     * Optimistic comments in commentList count toward this total too.
     */
    @Override
    public void onLoadMore() {
        // The guard prevents a second page request while one is in flight; cacheModified clears it
        // on the type 370 response.
        if (!isLoadingMore) {
            int nextpage = commentList.size() / 20 + 1;

            isLoadingMore = true;
            RequestUtility.getDocumentComments(activityRef.get(), documentId, activityRef.get(), nextpage);
        }
    }

    /**
     * After the composer (request code 1), the shared cache is copied in only when it holds more
     * entries than the displayed list. Example: 10 shown and 11 cached gives a copy; 11 shown and
     * 10 cached changes nothing.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && commentList.size() != Cache.tempCommentList.size()) {
            if (Cache.tempCommentList.size() > commentList.size()) {
                commentList.clear();
                commentList.addAll(Cache.tempCommentList);
            }
        }
        super.onMAMActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        Log.d(this.logTag, "onCreate() - start");
        super.onMAMCreate(savedInstanceState);
        // activityRef must exist before the version check and initViews, which both pass
        // activityRef.get().
        activityRef = new WeakReference<>(this);

        // Reactions are enabled when the stored version compares at or above the 12.92 threshold,
        // meaning compareVersion returns 0 or more.
        reactionsEnabled = (AppVersionChecker.compareVersion(PulsePreferencesUtility.INSTANCE,
                activityRef.get(), "mangoapps_current_version", "0.0", "12.92") > -1);

        statusBarHeight = getStatusBarHeight();

        // Clears any comment left in Cache.tempComment by an earlier reaction tap.
        Cache.tempComment = null;

        // Views are built here only if the push service is already running; otherwise
        // onServiceStartCompleted builds them. Comments load later in onMAMResume.
        if (PushService.isRunning) {
            initViews();
        }
        Log.d(logTag, "onCreate() - end");
    }


    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        Log.d(logTag, " onDestroy() - start() ");
        // After this, activityRef.get() returns null for any callback still holding the reference.
        activityRef.clear();
        Log.d(logTag, " onDestroy() - end() ");
    }

    @Override
    public void onMAMPause() {
        super.onMAMPause();
        Log.d(logTag, " onPause() - start() ");
        Log.d(logTag, " onPause() - end() ");
    }


    @Override
    public boolean onMAMPrepareOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Comments are reloaded on every resume once the views exist. This shows cached rows at once and fetches only when
     * the list is empty or a refresh is pending.
     */
    @Override
    public void onMAMResume() {
        Log.d(logTag, "onResume() - start() ");
        super.onMAMResume();
        if (commentsRecyclerView != null) {
            loadComments();
        }
        Log.d(logTag, "onResume() - end() ");
    }
    /**
     * The home item behaves like the toolbar navigation: it sets the result, then finishes.
     */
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
     * Handles taps on top-level comment rows. A like is sent only if not already liked. Delete
     * uses the fixed "comment" prompt. Reply opens the composer with shareValue 207 and the
     * comment id, and any other tap opens the full comment menu.
     */
    @Override
    public void onParentClick(Object item, int type, View view) {
        Comment comment = (Comment) item;
        selectedComment = comment;
        if (type == R.id.comment_like_txt) {
            if(reactionsEnabled){
                handleAddReactionForDMReply(comment,view);
            }else if (!comment.iLiked) {
                likeComment(comment);
            }
        } else if (type == R.id.comment_edit_txt) {
            handleEditComment(comment);
        } else if (type == R.id.comment_delete_txt) {
            showDeleteDialog(comment);
        } else if (type == R.id.comment_reply_txt) {
            Intent localIntent = new Intent(activityRef.get(), ShareScreen.class);
            localIntent.putExtra("docId", documentId);
            localIntent.putExtra("shareValue", 207);
            localIntent.putExtra("feedId", "");
            localIntent.putExtra("commentId", ((Comment) selectedComment).id);
            localIntent.putExtra("data", "");
            localIntent.putExtra("projectId", projectId);
            isActivityPerformed = true;
            startActivity(localIntent);
        } else if (type == R.id.comment_flag_txt) {
            UiUtility.handleFlagThisContent(activityRef.get(), PROGRESS_TAG, selectedComment, "", activityRef.get());
        } else {
            showCommentMenu(comment, view);
        }

    }

    /**
     * Offline, the spinner is stopped at once. Online, isPostRefreshed forces a page-1 refetch
     * even when cached rows are shown.
     */
    @Override
    public void onRefresh() {
        if (Utility.isNetworkAvailable(getApplicationContext())) {
            isPostRefreshed = true;
            loadComments();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Maps popup labels to the reaction names used in requests, for example "Super\nLike" to
     * "SuperLike" and "HaHa" to "Haha". A throwaway View carries the emoticon's action map as its
     * tag, which applyReaction expects. An unmatched label sends nothing, but the popup is still
     * dismissed.
     */
    @Override
    public void onSelectReaction(String reaction, ReactionView.Emoticon emo) {
        View view = new View(activityRef.get());
        switch (reaction) {
            case "Super\nLike": {
                view.setTag(emo.getActionMap());
                String reactionType = "SuperLike";
                applyReaction(view, reactionType);
            }
            break;
            case "Like": {
                view.setTag(emo.getActionMap());
                String reactionType = "Like";
                applyReaction(view, reactionType);
            }
            break;
            case "HaHa": {
                view.setTag(emo.getActionMap());
                String reactionType = "Haha";
                applyReaction(view, reactionType);
            }
            break;
            case "Yay": {
                view.setTag(emo.getActionMap());
                String reactionType = "Yay";
                applyReaction(view, reactionType);
            }
            break;
            case "Wow": {
                view.setTag(emo.getActionMap());
                String reactionType = "Wow";
                applyReaction(view, reactionType);
            }
            break;
            case "Sad": {
                view.setTag(emo.getActionMap());
                String reactionType = "Sad";
                applyReaction(view, reactionType);
            }
            break;
        }
        reactionPopup.dismiss();
    }

    @Override
    public void onServiceStartCompleted() {
        Log.d(logTag, "onServiceStartCompleted : BEGIN ");
        super.onServiceStartCompleted();

        // Views are built before loadComments reads them, and the activity is registered for
        // pushes once the service is up.
        initViews();
        loadComments();
        PushService localPushService = PushService.getPushService();
        if (localPushService != null) {
            localPushService.registerPushNotifier(activityRef.get());
        }

        Log.d(logTag, "onServiceStartCompleted : END");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(this.logTag, "onStart() - start() ");
        // Registration here pairs with the unregister in onStop, so pushes are received while the
        // activity is started.
        PushService localPushService = PushService.getPushService();
        if (localPushService != null) {
            localPushService.registerPushNotifier(activityRef.get());
        }
        Log.d(this.logTag, "onStart() - end() ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(this.logTag, " onStop() - start() ");
        PushService localPushService = PushService.getPushService();
        if (localPushService != null) {
            localPushService.unRegisterPushNotifier((IPushListener) activityRef.get());
        }
        Log.d(this.logTag, " onStop() - end() ");
    }


    @Override
    public void startActivity(Intent intent) {

        boolean opened = false;
        // A VIEW intent whose browser application-id extra equals this app's package comes from
        // linkified text in this app. The helper gets the first chance to handle it, and the
        // normal start runs only if it does not.
        if (TextUtils.equals(intent.getAction(), "android.intent.action.VIEW")) {
            String applicationId = intent.getStringExtra("com.android.browser" + ".application_id");
            if (TextUtils.equals(getApplicationContext().getPackageName(), applicationId)) {
                LinkifyWithMangoApps helper = new LinkifyWithMangoApps(activityRef.get(), intent);
                opened = helper.handleLinkifyText();
            }
        }

        if (!opened) {
            super.startActivity(intent);
        }
    }

}
