/*
 * Shows a scrolling list of feed cards and an optional footer row that loads more of them.
 * getItemViewType maps each feed's intCategory (and, for some, category or subCategory) to a
 * view-type constant. onCreateViewHolder builds either a dedicated holder from the feed.holder
 * package or one of the inner BasicFeedHolder, CommentFeedHolder and FooterHolder classes.
 * onBindViewHolder hands dedicated types to their holder's onBind and fills basic and comment
 * cards through the private bind* helpers. The adapter keeps its own copy of the feeds plus the
 * footer, loading, search and locale state that those helpers and the footer read and update.
 * Translation taps send text to Amazon Translate through one shared async client. The two inner
 * card holders act as Toro players for their attachment galleries.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.services.translate.AmazonTranslateAsyncClient;
import com.amazonaws.services.translate.model.TranslateTextRequest;
import com.chinalwb.are.android.inner.Html;
import com.chinalwb.are.render.AreTagHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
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
import com.ms.engage.R;
import com.ms.engage.databinding.FeedEventItemsBinding;
import com.ms.engage.databinding.FeedPostItemsBinding;
import com.ms.engage.databinding.FeedQuestionItemsBinding;
import com.ms.engage.databinding.FeedRecognizeItemsBinding;
import com.ms.engage.databinding.GameFeedItemsBinding;
import com.ms.engage.databinding.IdeaFeedItemsBinding;
import com.ms.engage.databinding.PageFeedItemsBinding;
import com.ms.engage.databinding.PollFeedItemsBinding;
import com.ms.engage.databinding.QuizSurveyItemsBinding;
import com.ms.engage.databinding.TaskFeedItemsBinding;
import com.ms.engage.databinding.WikiFeedItemsBinding;
import com.ms.engage.databinding.ZendDeskItemsBinding;
import com.ms.engage.model.ApprovalInfo;
import com.ms.engage.model.FeedActions;
import com.ms.engage.reactactivity.MultiActionRunnable;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.ui.feed.holder.EventHolder;
import com.ms.engage.ui.feed.holder.GameFeedHolder;
import com.ms.engage.ui.feed.holder.IdeaFeedHolder;
import com.ms.engage.ui.feed.holder.PageFeedHolder;
import com.ms.engage.ui.feed.holder.PollFeedHolder;
import com.ms.engage.ui.feed.holder.PostHolder;
import com.ms.engage.ui.feed.holder.QuestionHolder;
import com.ms.engage.ui.feed.holder.QuizSurveyHolder;
import com.ms.engage.ui.feed.holder.RecognizeHolder;
import com.ms.engage.ui.feed.holder.TaskFeedHolder;
import com.ms.engage.ui.feed.holder.WikiFeedHolder;
import com.ms.engage.ui.feed.holder.ZendDeskHolder;
import com.ms.engage.ui.feed.questions.QuestionsActivity;
import com.ms.engage.ui.feed.recognition.RecognitionListView;
import com.ms.engage.ui.feed.team.ProjectWallScreen;
import com.ms.engage.utils.ColorConfigureUtil;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomWebView;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.PressEffectHelper;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.TextDrawable;
import com.ms.engage.widget.customspan.RoundedCornersBackgroundSpan;
import com.ms.engage.widget.piechart.OnChartValueSelectedListener;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.SwipeMenuLayout;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

import im.ene.toro.CacheManager;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ms.imfusion.model.MModel;

/**
 * Adapter for feed lists and the CacheManager that Toro uses to key saved playback state. Holders
 * are created per view type. The footer row sits at index feeds.size() whenever hasFooter is true.
 * Callers feed data in through the constructor, setFeedList, addFeedAt and removeAt, and they
 * drive paging with setIsLoading, setFooter, setFooterError and setIsSearchView.
 */
@SuppressLint("InflateParams")
public class FeedsListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CacheManager {
    /**
     * View-type ids. getItemViewType returns them and onCreateViewHolder switches on them. BASIC
     * is the fallback for any feed that matches no other rule. VIEW_FOOTER is returned only for
     * the extra row after the last feed.
     */
    private static final int BASIC = 1;
    private static final int VIEW_FOOTER = 2;
    private static final int COMMENT_VIEW = 3;
    private static final int EVENT_VIEW = 4;
    private static final int QUESTION_VIEW = 5;
    private static final int RECOGNITION_VIEW = 6;
    private static final int POST_VIEW = 7;
    private static final int ZENDESK_VIEW = 8;
    private static final int QUIZ_SURVEY_VIEW = 9;
    private static final int IDEA_VIEW = 10;
    private static final int GAME_VIEW = 11;
    private static final int TASK_VIEW = 12;
    private static final int PAGE_VIEW = 13;
    private static final int POLL_VIEW = 14;
    private static final int WIKI_VIEW = 15;
    /**
     * Soft and weak references keep the adapter from holding the screen alive. Their get() results
     * are used without a null check, so binding must only happen while the activity and context
     * still exist.
     */
    private final SoftReference<Context> contextRef;
    private final WeakReference<Activity> activityRef;
    /**
     * Shared click handler for most tappable views. Each view carries a tag (the Feed, an Integer
     * position, or a HashMap built by bindActionView) so that the handler can tell what was
     * tapped.
     */
    private final View.OnClickListener itemClickListener;
    /**
     * Parent handler. The footer posts a MultiActionRunnable on it, and it is passed on to the
     * dedicated holders and to Utility.filterAttachments.
     */
    final Handler handler;
    private final SwipeMenuRecyclerView recyclerView;
    /**
     * Called at most once per loading cycle from the footer binding. isLoading then stays true
     * until the caller resets it with setIsLoading(false).
     */
    private final OnLoadMoreListener loadMoreListener;
    private final View.OnCreateContextMenuListener contextMenuListener;
    private final View.OnLongClickListener longClickListener;
    /**
     * Read once at construction. It decides whether the mark-as-read / unread action appears and
     * whether a watched feed shows the unwatch label and the rotated pin.
     */
    private final boolean isServerLatest;
    /**
     * Also read once. Hashtag chips and hashtag linkification need both this flag and the feed's
     * own isHashTag.
     */
    private final boolean isHashTagEnabled;
    /**
     * The adapter's private list. The constructor copies the caller's list into it and setFeedList
     * clears and refills it, so later changes to the caller's list are not seen until setFeedList
     * runs again.
     */
    private ArrayList<Feed> feeds;
    /**
     * Taken lazily from the recycler view, because the constructor, onCreateViewHolder and the
     * footer binding all read it and the manager may be attached later.
     */
    private LinearLayoutManager layoutManager;
    /**
     * When true, getItemCount adds one row and getItemViewType returns VIEW_FOOTER for position
     * feeds.size(). For example, 20 feeds with a footer gives 21 rows.
     */
    private boolean hasFooter;
    /**
     * Guards loadMoreListener. The footer calls onLoadMore only while this is false and sets it to
     * true right after, so repeated footer binds do not request the same page twice.
     */
    private boolean isLoading;
    /**
     * Switches the footer text to the reload prompt. Only setFooterError sets it, and nothing in
     * this class sets it back to false.
     */
    private boolean hasFooterError;
    /**
     * In search mode the footer shows a tappable "search on server" prompt instead of loading
     * automatically.
     */
    private boolean isSearchView;
    /**
     * True when the host activity is a ProjectWallScreen. It controls highlight markers, casts in
     * the click paths, and is passed to every dedicated holder.
     */
    private boolean isProjectWall;
    private Resources resources;
    /**
     * Suffix appended by trimFeedText to cut text. It is built once with a leading space and the
     * black_dark color so that applyContinueReading can find and bold it.
     */
    private String continueReadingText = "";
    /**
     * Theme color at 30% alpha. Both card holders use it only to pick a contrasting text color for
     * the acknowledgement hint.
     */
    private int continueReadingColor;
    /**
     * The text view of position 0, remembered when its layout was not ready, so that the runnable
     * trimFeedText posts uses it in place of the view captured for position 0.
     */
    private TextView pendingFirstTextView;
    /**
     * Per-card flag used by bindReactionImage. bindReactions resets it to false, and the first
     * reaction icon shown then flips it, so only that icon keeps a zero left margin.
     */
    private boolean reactionFirstItem;
    /**
     * Passed unchanged to PollFeedHolder.onBind. It stays null until setChartValueSelectedListener
     * is called.
     */
    private OnChartValueSelectedListener chartValueListener;
    /**
     * Width and height in pixels given to the post tile image. It is computed once from 100
     * through Utility.convertPixelToDP.
     */
    private int tileSize;
    /**
     * Target language for translation, read from the "user_locale" preference with the
     * default_lang string as fallback. The first translate request may rewrite it to "en" or "zh",
     * and that change stays for the adapter's lifetime.
     */
    private String userLocale;
    /**
     * One translate client is shared by all translate taps of this adapter.
     */
    private AmazonTranslateAsyncClient translateClient;

    /**
     * Creates the client on the first translate tap, using the settings from
     * Utility.getTranslationInfo. Every later call returns that same instance, whatever context is
     * passed.
     */
    private AmazonTranslateAsyncClient getTranslateClient(Context context) {
        if (translateClient == null) {
            translateClient = new AmazonTranslateAsyncClient(Utility.getTranslationInfo(context));
        }
        return translateClient;
    }

    /**
     * Stores the collaborators and copies the initial feeds. It then reads the server-version
     * flags, the tile size, the continue-reading suffix and the user locale once, so that binding
     * does not look them up per row.
     */
    public FeedsListRecyclerAdapter(Activity activity, Context context, ArrayList<Feed> newsDataList,
                                    Handler parentHandler, View.OnClickListener itemClickListener,
                                    OnLoadMoreListener loadMoreListener, View.OnCreateContextMenuListener contextMenuListener,
                                    SwipeMenuRecyclerView recyclerView, View.OnLongClickListener longClickListener) {
        // The context is kept through a SoftReference and the activity through a WeakReference.
        // Every later use calls get() directly.
        this.contextRef = new SoftReference<>(context);
        this.activityRef = new WeakReference<>(activity);

        // A fresh list is filled from newsDataList so that the adapter owns its contents. An empty
        // start list turns the footer off below.
        feeds = new ArrayList<>();
        feeds.addAll(newsDataList);
        this.itemClickListener = itemClickListener;
        this.handler = parentHandler;
        hasFooter = true;
        this.loadMoreListener = loadMoreListener;
        this.recyclerView = recyclerView;
        this.contextMenuListener = contextMenuListener;
        this.longClickListener = longClickListener;
        // With no feeds there is no footer, and isLoading starts true so that the footer cannot
        // fire onLoadMore until the caller calls setIsLoading(false). With feeds, loading is
        // allowed right away.
        if (newsDataList.size() == 0) {
            this.hasFooter = false;
            isLoading = true;
        } else {
            isLoading = false;
        }

        hasFooterError = false;
        isSearchView = false;

        // Both server checks are done once here and cached in final fields, so a server change
        // during the adapter's life is not reflected.
        this.isServerLatest = Utility.isServerVersionLatest(contextRef.get());
        this.isHashTagEnabled = Utility.isServerVersion14_2(contextRef.get());

        // Resources are cached for footer strings, edited labels and like-count colors. The tile
        // size is derived from 100 once for all tiles.
        resources = contextRef.get().getResources();
        tileSize = Utility.convertPixelToDP(contextRef.get(), 100);

        // The suffix starts with a space so that applyContinueReading can look for " " plus the
        // continue-reading string at the end of the text. The space is excluded when the bold span
        // is applied.
        continueReadingText = " " + UiUtility.formatContinueReading(activityRef.get().getResources().getString(R.string.str_continue_reading), ContextCompat.getColor(activityRef.get(), R.color.black_dark));
        // The theme color at 0.3 alpha, later passed to UiUtility.getContrastColor for the
        // acknowledgement hint text in both card holders.
        continueReadingColor = UiUtility.adjustAlpha(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()), 0.3f);
        isProjectWall = activityRef.get() instanceof ProjectWallScreen;

        // The layout manager is read from the recycler view passed in. It stays null here if the
        // recycler view has none yet, and onCreateViewHolder tries again.
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        }
        // The saved user locale becomes the translation target. If the preference is missing, the
        // app's default_lang string is used.
        userLocale = SettingPreferencesUtility.INSTANCE.get(contextRef.get()).getString("user_locale", contextRef.get().getString(R.string.default_lang));
    }

    /**
     * Sets the title text; for comments the profile links are stripped from the html.
     */
    private void setFeedText(TextView feedTitle, String value, boolean isComment) {
        // Comment titles have their anchor tags removed before rendering and are not clickable.
        // Other text keeps its links, without underlines, and gets a LinkMovementMethod so that
        // taps reach the link spans.
        if (isComment) {
            String comment = value;
            // Anchors are stripped only when the html holds a senderId/, recipientId/ or
            // projectId/ marker. Titles without these markers keep their anchor tags in the html
            // they render from.
            if (comment.contains("senderId/")
                    || comment.contains("recipientId/")
                    || comment.contains("projectId/")) {
                // Removes each opening anchor tag and every "</a>", keeping the link text. For
                // example, '<a href="/senderId/5">Ann</a> replied' becomes 'Ann replied'.
                int tagStart = comment.indexOf("<a href");
                while (tagStart != -1) {
                    // indexOf returns -1 when there is no closing '>', so tagEnd becomes 0. The
                    // loop then stops instead of searching the same unclosed tag forever.
                    int tagEnd = comment.indexOf(">", tagStart) + 1;
                    if (tagEnd == 0) {
                        break;
                    }

                    try {
                        String subStrings = comment.substring(tagStart, tagEnd);
                        // replace removes every copy of that exact opening tag. The next indexOf
                        // therefore finds a different tag or -1, which lets the loop end.
                        comment = comment.replace(subStrings, "");

                        comment = comment.replace("</a>", "");

                        tagStart = comment.indexOf("<a href");
                    } catch (Exception ignored) {
                    }
                }
            }
            // Rendered from html after stripping, with links not clickable, so a tap falls through
            // to the card's own click handling.
            feedTitle.setText(KUtility.INSTANCE.fromHtml(comment));
            feedTitle.setLinksClickable(false);
        } else {
            // Non-comment titles keep their link spans. removeUnderlines restyles them, and
            // LinkMovementMethod makes them respond to taps.
            feedTitle.setText(UiUtility.removeUnderlines(value));
            feedTitle.setLinksClickable(true);
            feedTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Forwards a long press to whichever known host activity type holds the list. Each one gets
     * the view and position through its own onLongRecyclerItem.
     */
    public static boolean onFeedLongClick(@NonNull FeedsListRecyclerAdapter adapter, int position, View view) {
        if (adapter.activityRef.get() instanceof BaseFeedListActivity) {
            ((BaseFeedListActivity) adapter.activityRef.get()).onLongRecyclerItem(view, position);
        } else if (adapter.isProjectWall) {
            ((ProjectWallScreen) adapter.activityRef.get()).onLongRecyclerItem(view, position);
        } else if (adapter.activityRef.get() instanceof ColleagueProfileView) {
            ((ColleagueProfileView) adapter.activityRef.get()).onLongRecyclerItem(view, position);
        } else if (adapter.activityRef.get() instanceof QuestionsActivity) {
            ((QuestionsActivity) adapter.activityRef.get()).onLongRecyclerItem(view, position);
        } else if (adapter.activityRef.get() instanceof RecognitionListView) {
            ((RecognitionListView) adapter.activityRef.get()).onLongRecyclerItem(view, position);
        }

        // Returning false leaves the long press unconsumed, so the view's context-menu listener
        // set in the card holders can still run.
        return false;
    }

    /**
     * A tap on the body text is passed on as a tap on swipeContent. That view's tag holds the
     * position, so text taps act like card taps.
     */
    public static void onBasicFeedClick(@NonNull FeedsListRecyclerAdapter adapter, @NonNull BasicFeedHolder holder, View view) {
        adapter.itemClickListener.onClick((View) holder.swipeContent);
    }

    /**
     * Opens the profile for the given id. The avatar click lambdas in bindUserAvatar use it.
     */
    public static void onProfileClick(@NonNull FeedsListRecyclerAdapter adapter, String senderId, View view) {
        adapter.openProfile(senderId);
    }

    /**
     * Same forwarding as onBasicFeedClick, for the comment card's top-level feed text.
     */
    public static void onCommentFeedClick(@NonNull FeedsListRecyclerAdapter adapter, @NonNull CommentFeedHolder holder, View view) {
        adapter.itemClickListener.onClick((View) holder.swipeContent);
    }

    /**
     * Toggles a comment between original and translated text. If a translation is already cached,
     * only the flag flips and the row is redrawn. If none is cached, it starts a fetch and returns
     * early.
     */
    public static void onCommentTranslateClick(@NonNull FeedsListRecyclerAdapter adapter, Comment comment, int position, LinearLayout commentTranslationLayout, View view) {
        // Showing the translation now, so switch back to the original. notifyItemChanged below
        // rebinds the row with fullMessage.
        if (comment.isShowingTranslatedlText) {
            comment.isShowingTranslatedlText = false;
        } else {
            // No cached translation yet. The progress spinner is shown and an async request is
            // sent. The method returns without notifying, so the row is refreshed only by what
            // CommentTranslateCallback does.
            if (comment.commentTranslatedText == null || comment.commentTranslatedText.isEmpty()) {
                commentTranslationLayout.findViewById(R.id.comment_translation_action_progress).setVisibility(View.VISIBLE);
                // Shortens the locale to the bare language code. For example "en-US" becomes "en".
                // A locale starting with Constants.LANGUAGE_CHINESE_SIMPLIFIED becomes "zh". The
                // field is overwritten, so every later request uses the short code.
                if (adapter.userLocale.startsWith("en")) {
                    adapter.userLocale = "en";
                } else if (adapter.userLocale.startsWith(Constants.LANGUAGE_CHINESE_SIMPLIFIED)) {
                    adapter.userLocale = "zh";
                }


                AmazonTranslateAsyncClient client = adapter.getTranslateClient(adapter.activityRef.get());
                // "<br>" is turned into newlines before sending, so line breaks survive as plain
                // text. The source language is the comment's own commentMsgLocale.
                TranslateTextRequest req = new TranslateTextRequest()
                        .withText(comment.fullMessage.replaceAll("<br>", "\n"))
                        .withSourceLanguageCode(comment.commentMsgLocale)
                        .withTargetLanguageCode(adapter.userLocale);
                Log.d("AWS Translate", "sourcelang:" + req.getSourceLanguageCode());
                Log.d("AWS Translate", "targetlang:" + req.getTargetLanguageCode());
                // The result comes back on the SDK's callback. The adapter, the comment and the
                // row position are handed to CommentTranslateCallback.
                client.translateTextAsync(req, new CommentTranslateCallback(adapter, comment, position));
                return;
            } else {
                comment.isShowingTranslatedlText = true;
            }
        }

        // Reached only when toggling with a cached translation. The rebind picks
        // commentTranslatedText or fullMessage from isShowingTranslatedlText.
        adapter.notifyItemChanged(position);
    }

    /**
     * An empty id is ignored. bindUserAvatar passes "" when the comment card has no first comment,
     * so the feed-author avatar then does nothing on tap.
     */
    public static void onNameClick(@NonNull FeedsListRecyclerAdapter adapter, String senderId, View view) {
        if (!senderId.isEmpty()) {
            adapter.openProfile(senderId);
        }
    }

    /**
     * Only the first GIF url is opened. bindGifImages attaches a click to the image only when that
     * first entry is non-empty.
     */
    public static void onGifClick(@NonNull FeedsListRecyclerAdapter adapter, ArrayList gifList, View view) {
        Utility.openGIFView(adapter.contextRef.get(), (String) gifList.get(0));
    }

    /**
     * Sets the drawee's aspect ratio from the decoded image and lets height wrap. For example, a
     * 480x270 GIF gives a ratio of about 1.78. A null ImageInfo leaves the view unchanged.
     */
    static void updateImageAspectRatio(FeedsListRecyclerAdapter adapter, SimpleDraweeView gifImage, ImageInfo imageInfo) {
        if (imageInfo != null) {
            gifImage.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
            gifImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Footer rows either drive paging or drop the footer. Dedicated types go to their holder's
     * onBind. COMMENT_VIEW and BASIC rows are filled here field by field, and every branch sets
     * each view's state so that recycled views do not keep values from another feed.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The footer row is bound here without calling any onBind.
        if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // The layout manager is re-read on each footer bind, because the visible positions
            // below depend on the current scroll state.
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // An empty list has nothing to page after, so the footer is left as it is.
            if (feeds.size() == 0) {
                return;
            }

            // If the last fully visible feed is at or past the end, the whole list fits on screen.
            // The footer is then dropped and isLoading set, so no load-more fires. For example,
            // with 5 feeds and last fully visible position 4, 4+1 >= 5. A list of exactly 400
            // feeds skips this.
            if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() + 1 >= feeds.size() && feeds.size() != 400) {
                hasFooter = false;
                isLoading = true;
                handler.post(new MultiActionRunnable(this, 3));
                return;
            }

            // The footer text and behavior are updated only when the footer is the row right after
            // the last visible one, which is how it is positioned while scrolling toward it.
            if (layoutManager != null && layoutManager.findLastVisibleItemPosition() + 1 == position) {
                // At 400 or more feeds the footer stops loading by itself. It becomes a tappable
                // "fetch more" row with the spinner hidden, and the tap goes to itemClickListener.
                if (feeds.size() >= 400) {
                    footerHolder.footerText.setText(resources.getString(R.string.fetch_more));
                    footerHolder.footerProgress.setVisibility(View.GONE);
                    footerHolder.footerLayout.setOnClickListener(itemClickListener);
                } else if (!isSearchView) {
                    if (hasFooterError) {
                        footerHolder.footerText.setText(resources.getString(R.string.click_to_reload));
                    } else {
                        footerHolder.footerText.setText(resources.getString(R.string.fetch_older_updates));
                    }
                    footerHolder.footerProgress.setVisibility(View.VISIBLE);

                    footerHolder.footerLayout.setOnClickListener(null);
                    // Fires onLoadMore once, then sets isLoading so the next footer bind does not
                    // fire it again. The caller must call setIsLoading(false) when the page
                    // arrives.
                    if (loadMoreListener != null && !isLoading) {
                        loadMoreListener.onLoadMore();
                        isLoading = true;
                    }
                } else {
                    // In search mode nothing loads by itself. The footer asks the user to search
                    // on the server and forwards the tap to itemClickListener.
                    footerHolder.footerText.setText(resources.getString(R.string.search_next_on_server));
                    footerHolder.footerProgress.setVisibility(View.GONE);
                    footerHolder.footerLayout.setOnClickListener(itemClickListener);
                }
            }

        } else {
            // getItem returns null for -1 or positions past the list, for example a stale position
            // after removeAt. Binding then stops without touching the views.
            final Feed feed = (Feed) getItem(position);

            if (feed == null) {
                return;
            }
            // Each dedicated view type has its own holder with an onBind(feed, position).
            // getItemViewType and onCreateViewHolder must stay in step with this chain, or a cast
            // here fails.
            if (holder.getItemViewType() == EVENT_VIEW) {
                ((EventHolder) holder).onBind(feed, position);

            } else if (holder.getItemViewType() == QUESTION_VIEW) {
                ((QuestionHolder) holder).onBind(feed, position);

            } else if (holder.getItemViewType() == RECOGNITION_VIEW) {
                ((RecognizeHolder) holder).onBind(feed, position);

            } else if (holder.getItemViewType() == POST_VIEW) {
                ((PostHolder) holder).onBind(feed, position);

            } else if (holder.getItemViewType() == ZENDESK_VIEW) {
                ((ZendDeskHolder) holder).onBind(feed, position);

            } else if (holder.getItemViewType() == QUIZ_SURVEY_VIEW) {
                ((QuizSurveyHolder) holder).onBind(feed, position);

            } else if (holder.getItemViewType() == IDEA_VIEW) {
                ((IdeaFeedHolder) holder).onBind(feed, position);

            } else if (holder.getItemViewType() == GAME_VIEW) {
                ((GameFeedHolder) holder).onBind(feed, position);

            } else if (holder.getItemViewType() == TASK_VIEW) {
                ((TaskFeedHolder) holder).onBind(feed, position);

            } else if (holder.getItemViewType() == PAGE_VIEW) {
                ((PageFeedHolder) holder).onBind(feed, position);

            } else if (holder.getItemViewType() == POLL_VIEW) {
                ((PollFeedHolder) holder).onBind(feed, chartValueListener, position);

            } else if (holder.getItemViewType() == WIKI_VIEW) {
                ((WikiFeedHolder) holder).onBind(feed, position);

            } else {
                // Only BASIC and COMMENT_VIEW rows reach this point. COMMENT_VIEW uses
                // CommentFeedHolder and every other value is treated as BasicFeedHolder.
                if (holder.getItemViewType() != VIEW_FOOTER) {
                    if (holder.getItemViewType() == COMMENT_VIEW) {
                        final CommentFeedHolder commenHolder = (CommentFeedHolder) holder;
                        // The feed is stored under the idle_str key so that onViewRecycled can
                        // read it back and record unread feeds when the row scrolls away.
                        commenHolder.itemView.setTag(R.string.idle_str, feed);
                        // Project feeds with a non-default visibility get highlight backgrounds
                        // and the network-user marker. The else branch sets the same views back to
                        // translucent, so a recycled card does not keep the highlight.
                        if (isProjectFeed(feed)) {
                            commenHolder.itemView.findViewById(R.id.networkUser).setVisibility(View.VISIBLE);
                            commenHolder.itemView.findViewById(R.id.feed_inner_layout).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.feed_color_highlight));
                            commenHolder.statusReactionLayout.setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.feed_color_highlight));
                            commenHolder.itemView.findViewById(R.id.feed_action_layout).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.feed_color_highlight));
                            commenHolder.itemView.findViewById(R.id.comment_view_layout).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.feed_comment_color_highlight));

                        } else {
                            commenHolder.itemView.findViewById(R.id.networkUser).setVisibility(View.GONE);
                            commenHolder.itemView.findViewById(R.id.feed_inner_layout).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.translucent_100));
                            commenHolder.statusReactionLayout.setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.translucent_100));
                            commenHolder.itemView.findViewById(R.id.feed_action_layout).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.translucent_100));
                            commenHolder.itemView.findViewById(R.id.comment_view_layout).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.translucent_100));
                        }
                        // The swipe content always gets the standard card background, whichever
                        // highlight the inner layouts received.
                        commenHolder.swipeContent.setBackgroundColor(activityRef.get().getResources().getColor(R.color.feed_item_bg));
                        commenHolder.swipeContent.invalidate();

                        // The area showing the first comment forwards taps with the Feed as its
                        // tag.
                        commenHolder.commentViewLayout.setOnClickListener(itemClickListener);
                        commenHolder.commentViewLayout.setTag(feed);

                        // The header line normally shows the feed title. FAV and WAL feeds outside
                        // category 9 show feedHeaderTitle instead.
                        String parentTitle = feed.title;

                        String feedType = feed.feedType;
                        if (feedType != null && (feedType.equals("FAV") || feedType.equals("WAL")) && feed.intCategory != 9) {
                            parentTitle = feed.feedHeaderTitle;
                        }

                        // bindTitle hides the sender line for empty titles and for feeds with
                        // platform "E" and type "GRP". Links in it are then made unclickable.
                        bindTitle(commenHolder.senderText, feed, parentTitle);
                        commenHolder.senderText.setLinksClickable(false);
                        commenHolder.feedText.setVisibility(View.VISIBLE);
                        commenHolder.senderLayout.setVisibility(View.VISIBLE);

                        // The translated text is used only while the toggle is on and a non-empty
                        // translation is cached. Otherwise the full original message is shown.
                        String postTxt = "";
                        if (feed.isShowingTranslatedlText
                                && feed.feedTranslatedText != null
                                && !feed.feedTranslatedText.isEmpty()) {
                            postTxt = feed.feedTranslatedText;
                        } else {
                            postTxt = feed.fullFeedMessage;
                        }
                        commenHolder.feedText.setText(KUtility.INSTANCE.fromHtml(postTxt));
                        commenHolder.feedText.setLinksClickable(true);
                        // Linkifies the feed text. Hashtag links are requested only when the
                        // server supports them and the feed has hashtags.
                        Utility.linkifyTextView(commenHolder.feedText, activityRef.get(), false, true, isHashTagEnabled && feed.isHashTag);
                        commenHolder.feedText.setOnClickListener(v -> onCommentFeedClick(this, commenHolder, v));
                        // Passing null as the comment makes bindCreatedTime use the feed's own
                        // time, platform and edited flag.
                        bindCreatedTime(commenHolder.feedTime, feed, null);

                        commenHolder.itemView.findViewById(R.id.feed_sender_layout).setVisibility(View.VISIBLE);
                        commenHolder.itemView.findViewById(R.id.post_tile_layout).setVisibility(View.GONE);

                        // Picks between the post tile image and the category icon. The comment
                        // card hides post_tile_layout just above, but bindFeedTile may show the
                        // tile drawee again.
                        bindFeedTile(commenHolder.activityIcon, commenHolder.badgeImage, feed);

                        commenHolder.pinnedImage.setVisibility(View.GONE);

                        // Unread feeds show the theme-colored dot. On the latest server they also
                        // offer "mark as read". Read feeds offer "mark as unread" with a different
                        // color and icon. Older servers hide the action in both cases.
                        if (feed.isUnseen) {
                            commenHolder.unreadImage.setVisibility(View.VISIBLE);
                            MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(commenHolder.unreadImage);
                            if (!isServerLatest) {
                                commenHolder.markAsReadLayout.setVisibility(View.GONE);
                            } else {
                                commenHolder.markAsReadLayout.setVisibility(View.VISIBLE);
                                commenHolder.markAsReadLayout.setBackgroundColor(ContextCompat.getColor(contextRef.get(), R.color.file_action_more_color));
                                commenHolder.markAsReadText.setText(contextRef.get().getString(R.string.str_mark_as_read));
                                ((ImageView) commenHolder.markAsReadLayout.findViewById(R.id.mark_as_read_img)).setImageResource(R.drawable.feed_read_icon);
                                // The action's tag is set to the row position, so
                                // itemClickListener knows which feed to mark.
                                bindActionView(commenHolder.markAsReadLayout, position, null, null);
                            }
                        } else {
                            commenHolder.unreadImage.setVisibility(View.GONE);
                            if (!isServerLatest) {
                                commenHolder.markAsReadLayout.setVisibility(View.GONE);
                            } else {
                                commenHolder.markAsReadLayout.setVisibility(View.VISIBLE);
                                commenHolder.markAsReadLayout.setBackgroundColor(ContextCompat.getColor(contextRef.get(), R.color.mark_as_unread_color));
                                commenHolder.markAsReadText.setText(contextRef.get().getString(R.string.str_mark_as_unread));
                                ((ImageView) commenHolder.markAsReadLayout.findViewById(R.id.mark_as_read_img)).setImageResource(R.drawable.feed_unread_icon);
                                bindActionView(commenHolder.markAsReadLayout, position, null, null);
                            }
                        }


                        // Copy link appears only when mLink is non-empty. bindActionView makes the
                        // view visible and sets the position tag.
                        if (feed.mLink == null || feed.mLink.length() == 0) {
                            commenHolder.copyLinkLayout.setVisibility(View.GONE);
                        } else {
                            bindActionView(commenHolder.copyLinkLayout, position, null, null);

                        }


                        // The watch action is always wired up. Its icon font and label show
                        // "unwatch" only when the server is current and the feed is watched.
                        bindActionView(commenHolder.pinItLayout, position, null, null);
                        if (isServerLatest && feed.isWatched) {
                            ((TextAwesome) commenHolder.pinItLayout.findViewById(R.id.pin_icon_view)).setFont("fas");
                            ((TextView) commenHolder.pinItLayout.findViewById(R.id.pin_it_label)).setText(R.string.str_dm_unwatch_it);
                        } else {
                            ((TextAwesome) commenHolder.pinItLayout.findViewById(R.id.pin_icon_view)).init();
                            ((TextView) commenHolder.pinItLayout.findViewById(R.id.pin_it_label)).setText(R.string.str_watch);
                        }

                        // UiUtility.showMoreView returns a SparseArray with three fixed slots that
                        // the casts below depend on: 0 a Boolean, 1 a list of option ids, 2 a list
                        // of link strings.
                        SparseArray sparseArray = UiUtility.showMoreView(feed, commenHolder.cardContainer, (BaseActivity) contextRef.get());

                        boolean isMoreView = (boolean) sparseArray.get(0); //true to show more option
                        ArrayList optionList = (ArrayList<Integer>) sparseArray.get(1); //options list on the basis of permission access
                        List<String> feedLink = (List<String>) sparseArray.get(2); //trackLink url to handle view performed corresponding to each tracker view

                        // With options, the more action gets a HashMap tag holding the position,
                        // the option list and the links. Without them the action is hidden.
                        if (isMoreView) {
                            bindActionView(commenHolder.moreActionLayout, position, optionList, feedLink);
                        } else {
                            commenHolder.moreActionLayout.setVisibility(View.GONE);
                        }


                        // Comment shown in the feed card, taken by the comments order

                        Comment firstComment = null;
                        // The card shows one comment. With the "NTO" order it is the first in the
                        // list, otherwise the last. If that comment has replies, the first or last
                        // reply is taken instead. For example, with [A, B] where B has replies
                        // [b1, b2], a non-"NTO" order shows b2. trimFeedText repeats this choice,
                        // so both must change together.
                        if (feed.comments.size() != 0) {
                            firstComment = (Comment) (Engage.commentsOrder.equalsIgnoreCase("NTO") ? feed.comments.get(0) : feed.comments.get(feed.comments.size() - 1));
                        }
                        if (firstComment != null && firstComment.childCommentList != null && firstComment.childCommentList.size() > 0) {
                            firstComment = (Engage.commentsOrder.equalsIgnoreCase("NTO") ? (Comment) firstComment.childCommentList.get(0) : (Comment) firstComment.childCommentList.get(firstComment.childCommentList.size() - 1));
                        }

                        // titleForFeed goes through the comment path of setFeedText, which strips
                        // profile anchors. An empty title is used when there is no comment.
                        setFeedText(commenHolder.titleText, firstComment != null ? firstComment.titleForFeed : "", true);
                        // The comment branch of bindFeedBody fills the comment text, web view,
                        // integration rows and cc teams. A null firstComment sends it to the feed
                        // branch instead.
                        bindFeedBody(commenHolder.feedCommentText, commenHolder.viewPostButton, commenHolder.itemView, null, null, null, commenHolder.viewPostLayout, feed, firstComment, commenHolder.integrationFeedLayout, commenHolder.quizCommentText, commenHolder.ccTeamLayout, commenHolder.awardPreviewLayout, commenHolder.webView, commenHolder.webLoadingIndicator, commenHolder.integrationCommentLayout);
                        // The second time line belongs to the shown comment: its own createdAt,
                        // platform and edited flag.
                        bindCreatedTime(commenHolder.timeText, feed, firstComment);
                        // The top highlight marker appears only for highlighted feeds shown on a
                        // project wall.
                        boolean isHighlighted = feed.isHighlighted && isProjectWall;
                        commenHolder.visImageTop.setVisibility(isHighlighted ? View.VISIBLE : View.GONE);
                        // Two attachment areas: the feed's own attachments and the shown
                        // comment's. A null comment makes the second call use the feed's
                        // attachments too.
                        bindAttachments(commenHolder.feedAttachmentsLayout, feed, null);
                        bindAttachments(commenHolder.attachmentsLayout, feed, firstComment);
                        bindQuizLayout(commenHolder.quizTypeLayout, commenHolder.quizImageLayout, commenHolder.quizQuestionCount, commenHolder.quizActionButton, feed);
                        bindUserAvatar(commenHolder.profileImage, feed, firstComment, commenHolder.feedProfileImage);
                        bindReactions(commenHolder.statusReactionLayout, feed);
                        bindLikeButton(commenHolder.likeLayout, commenHolder.likeText, feed, position);
                        bindLikeCount(commenHolder.likeCountLayout, commenHolder.likeCountText, commenHolder.likeImage, feed);
                        bindCommentButton(commenHolder.commentLayout, feed, position);
                        bindCommentCount(commenHolder.commentCountLayout, commenHolder.commentCountText, feed);
                        commenHolder.feedText.invalidate();
                        // Runs after all text is set, because it measures the comment text view's
                        // layout to decide where to cut. A null firstComment takes the feed-text
                        // path.
                        trimFeedText(commenHolder.feedCommentText, position, firstComment);
                        bindRecommendedChips(commenHolder.mustReadLayout, commenHolder.announcementChip, commenHolder.mustReadChip, commenHolder.ackInfoText, feed);

                        commenHolder.swipeContent.setEnabled(true);

                        commenHolder.commentsImage.setClickable(true);
                        commenHolder.likeImage.setClickable(true);

                        // The long-press listener and the position tag are reset on every bind, so
                        // a recycled view reports its current row.
                        commenHolder.swipeContent.setOnLongClickListener(new FeedItemLongClickListener(this, position));
                        commenHolder.swipeContent.setOnClickListener(itemClickListener);
                        commenHolder.swipeContent.setTag(position);

                        // The comment GIF is bound only when a comment exists. Without one,
                        // gifLayoutComment keeps the visibility from the view's previous use.
                        bindGifImages(commenHolder.gifImage, commenHolder.gifLayout, feed.gifList);
                        if (firstComment != null) {
                            bindGifImages(commenHolder.gifImageComment, commenHolder.gifLayoutComment, firstComment.gifList);
                        }

                        bindPinButton(commenHolder.pinItParentLayout, feed, position);

                        TextView subjectText = commenHolder.itemView.findViewById(R.id.inboundEmailBtn);
                        // Category 23 shows a "Subject: ..." line built from the trimmed
                        // feedRawTitle, or "-" when it is blank, and hides the plain feed text.
                        if (feed.intCategory == 23) {
                            subjectText.setVisibility(View.VISIBLE);
                            subjectText.setText(KUtility.INSTANCE.fromHtml(contextRef.get().getString(R.string.str_subject).concat(": ").concat(!feed.feedRawTitle.trim().isEmpty() ? feed.feedRawTitle.trim() : "-")));
                            commenHolder.feedText.setVisibility(View.GONE);
                        } else {
                            subjectText.setVisibility(View.GONE);
                        }


                        bindHashTags(feed, commenHolder.hashTagsGroup);

                        // The feed-level translate toggle. bindFeedTranslation hides it unless
                        // showTranslatedText is set.
                        bindFeedTranslation(feed, commenHolder.translationLayout, position);

                        LinearLayout commentTranslationLayout = commenHolder.commentTranslationLayout;
                        // The comment's own translate toggle appears only when the shown comment
                        // allows translation. Its label follows isShowingTranslatedlText and any
                        // old spinner is hidden.
                        if (firstComment != null
                                && firstComment.showTranslatedText) {
                            commentTranslationLayout.setVisibility(View.VISIBLE);
                            commentTranslationLayout.findViewById(R.id.comment_translation_action_progress).setVisibility(View.GONE);
                            if (firstComment.isShowingTranslatedlText) {
                                ((TextView) commentTranslationLayout.findViewById(R.id.comment_translation_txt)).setText(R.string.str_see_original);
                            } else {
                                ((TextView) commentTranslationLayout.findViewById(R.id.comment_translation_txt)).setText(R.string.str_see_translation);
                            }


                            commentTranslationLayout.setOnClickListener(new ActionDialogClickListener(this, firstComment, position, commentTranslationLayout));
                        } else {
                            commentTranslationLayout.setVisibility(View.GONE);
                        }


                        // Tracker feeds replace the plain text with the approval-tracker block.
                        // Other feeds hide that block so a recycled view does not keep it.
                        if (isTrackerFeed(feed)) {
                            commenHolder.itemView.findViewById(R.id.approvalTrackerContainer).setVisibility(View.VISIBLE);
                            commenHolder.feedText.setVisibility(View.GONE);
                            View trackerView = commenHolder.itemView.findViewById(R.id.approvalTrackerContainer);
                            bindApprovalTracker(feed, trackerView);

                        } else {
                            commenHolder.itemView.findViewById(R.id.approvalTrackerContainer).setVisibility(View.GONE);
                        }

                        //Show Linkpreview logic
                        if (feed.attachments.isEmpty() && feed.gifList.isEmpty()) {
                            // A link preview is built from the feed message only when the feed has
                            // no attachments or GIFs. Otherwise the preview area is hidden.
                            KUtility.INSTANCE.showLinkPreview(feed.fullFeedMessage, commenHolder.linkPreviewLayout);
                        } else {
                            commenHolder.linkPreviewLayout.setVisibility(View.GONE);
                        }

                        // The comment preview also needs a non-null fullMessage. Any comment with
                        // attachments or GIFs, or no comment at all, hides it.
                        if (firstComment != null
                                && firstComment.attachments.isEmpty()
                                && firstComment.gifList.isEmpty()
                                && firstComment.fullMessage != null) {
                            KUtility.INSTANCE.showLinkPreview(firstComment.fullMessage, commenHolder.commentLinkPreviewLayout);
                        } else {
                            commenHolder.commentLinkPreviewLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Basic cards follow the same order as comment cards, plus milestone
                        // fields, retry and delete controls, and enabling or disabling the card
                        // for negative ids.
                        final BasicFeedHolder basicFeedHolder = (BasicFeedHolder) holder;
                        basicFeedHolder.itemView.setTag(R.string.idle_str, feed);
                        // Same highlight rule as comment cards. Here the parent of feedText is
                        // recolored in place of the comment area.
                        if (isProjectFeed(feed)) {
                            basicFeedHolder.itemView.findViewById(R.id.networkUser).setVisibility(View.VISIBLE);
                            basicFeedHolder.feedInnerLayout.setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.feed_color_highlight));

                            ((View) basicFeedHolder.feedText.getParent()).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.feed_color_highlight));
                            basicFeedHolder.statusReactionLayout.setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.feed_color_highlight));
                            basicFeedHolder.itemView.findViewById(R.id.feed_action_layout).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.feed_color_highlight));
                        } else {
                            basicFeedHolder.itemView.findViewById(R.id.networkUser).setVisibility(View.GONE);
                            basicFeedHolder.itemView.findViewById(R.id.feed_inner_layout).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.translucent_100));
                            basicFeedHolder.statusReactionLayout.setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.translucent_100));
                            basicFeedHolder.itemView.findViewById(R.id.feed_action_layout).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.translucent_100));
                            ((View) basicFeedHolder.feedText.getParent()).setBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.translucent_100));
                        }

                        basicFeedHolder.swipeContent.setBackgroundColor(activityRef.get().getResources().getColor(R.color.feed_item_bg));
                        basicFeedHolder.swipeContent.invalidate();
                        // Basic cards show feed.title directly, with no header-title substitution.
                        bindTitle(basicFeedHolder.titleText, feed, feed.title);
                        // Event layouts are always hidden in basic cards and the wall layout is
                        // shown. bindFeedBody may hide it again for category 7 feeds without a
                        // description.
                        basicFeedHolder.itemView.findViewById(R.id.event_option_layout).setVisibility(View.GONE);
                        basicFeedHolder.itemView.findViewById(R.id.event_detail_layout).setVisibility(View.GONE);
                        basicFeedHolder.itemView.findViewById(R.id.wall_feed_layout).setVisibility(View.VISIBLE);

                        // feedText, the event layouts and wallFeedLayout are passed with a null
                        // comment, so bindFeedBody takes its feed branch. The comment-only views
                        // are null here.
                        bindFeedBody(basicFeedHolder.feedText, basicFeedHolder.viewPostButton, basicFeedHolder.itemView, basicFeedHolder.eventOptionLayout, basicFeedHolder.eventDetailLayout, basicFeedHolder.wallFeedLayout, basicFeedHolder.viewPostLayout, feed, null, basicFeedHolder.integrationFeedLayout, null, basicFeedHolder.ccTeamLayout, basicFeedHolder.awardPreviewLayout, null, null, null);
                        basicFeedHolder.feedText.setOnClickListener(v -> onBasicFeedClick(this, basicFeedHolder, v));
                        //status + Due date implementation
                        if (feed.intCategory == 10) {
                            // Category 10 shows the milestone status and due date rows. All other
                            // categories hide both.
                            basicFeedHolder.milestoneStatusLayout.setVisibility(View.VISIBLE);
                            basicFeedHolder.statusLabel.setText(R.string.str_status);
                            basicFeedHolder.statusText.setText(feed.milestoneStatus);

                            basicFeedHolder.milestoneDueLayout.setVisibility(View.VISIBLE);
                            basicFeedHolder.dueDateLabel.setText(R.string.task_due_dialog);
                            basicFeedHolder.dueDateText.setText(feed.milestoneDueDate);
                        } else {
                            basicFeedHolder.milestoneStatusLayout.setVisibility(View.GONE);
                            basicFeedHolder.milestoneDueLayout.setVisibility(View.GONE);
                        }

                        bindCreatedTime(basicFeedHolder.feedTimeText, feed, null);
                        basicFeedHolder.itemView.findViewById(R.id.wall_feed_layout).setVisibility(View.VISIBLE);
                        basicFeedHolder.itemView.findViewById(R.id.post_tile_layout).setVisibility(View.GONE);

                        bindFeedTile(basicFeedHolder.activityIcon, basicFeedHolder.badgeImage, feed);

                        basicFeedHolder.pinnedImage.setVisibility(View.GONE);

                        // The same unread / mark-as-read switching as in comment cards, applied to
                        // this holder's views.
                        if (feed.isUnseen) {
                            basicFeedHolder.unreadImage.setVisibility(View.VISIBLE);
                            MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(basicFeedHolder.unreadImage);
                            if (!isServerLatest) {
                                basicFeedHolder.markAsReadLayout.setVisibility(View.GONE);
                            } else {
                                basicFeedHolder.markAsReadLayout.setVisibility(View.VISIBLE);
                                basicFeedHolder.markAsReadLayout.setBackgroundColor(ContextCompat.getColor(contextRef.get(), R.color.file_action_more_color));
                                basicFeedHolder.markAsReadText.setText(contextRef.get().getString(R.string.str_mark_as_read));
                                ((ImageView) basicFeedHolder.markAsReadLayout.findViewById(R.id.mark_as_read_img)).setImageResource(R.drawable.feed_read_icon);
                                bindActionView(basicFeedHolder.markAsReadLayout, position, null, null);
                            }
                        } else {
                            basicFeedHolder.unreadImage.setVisibility(View.GONE);
                            if (!isServerLatest) {
                                basicFeedHolder.markAsReadLayout.setVisibility(View.GONE);
                            } else {
                                basicFeedHolder.markAsReadLayout.setVisibility(View.VISIBLE);
                                basicFeedHolder.markAsReadLayout.setBackgroundColor(ContextCompat.getColor(contextRef.get(), R.color.mark_as_unread_color));
                                basicFeedHolder.markAsReadText.setText(contextRef.get().getString(R.string.str_mark_as_unread));
                                ((ImageView) basicFeedHolder.markAsReadLayout.findViewById(R.id.mark_as_read_img)).setImageResource(R.drawable.feed_unread_icon);
                                bindActionView(basicFeedHolder.markAsReadLayout, position, null, null);
                            }
                        }
                        // copy link

                        if (feed.mLink == null || feed.mLink.length() == 0) {
                            // Hidden when there is no link. Otherwise bindActionView shows it and
                            // tags it with the position.
                            basicFeedHolder.copyLinkLayout.setVisibility(View.GONE);
                        } else {
                            bindActionView(basicFeedHolder.copyLinkLayout, position, null, null);

                        }

                        //pin it

                        bindActionView(basicFeedHolder.pinItLayout, position, null, null);
                        if (isServerLatest && feed.isWatched) {
                            ((TextAwesome) basicFeedHolder.pinItLayout.findViewById(R.id.pin_icon_view)).setFont("fas");
                            ((TextView) basicFeedHolder.pinItLayout.findViewById(R.id.pin_it_label)).setText(R.string.str_dm_unwatch_it);
                        } else {
                            ((TextAwesome) basicFeedHolder.pinItLayout.findViewById(R.id.pin_icon_view)).init();
                            ((TextView) basicFeedHolder.pinItLayout.findViewById(R.id.pin_it_label)).setText(R.string.str_watch);
                        }


                        // Same three-slot result as in comment cards. Slot 0 decides whether the
                        // more action is shown.
                        SparseArray sparseArray = UiUtility.showMoreView(feed, basicFeedHolder.cardContainer, (BaseActivity) contextRef.get());

                        boolean isMoreView = (boolean) sparseArray.get(0); //true to show more option
                        ArrayList optionList = (ArrayList<Integer>) sparseArray.get(1); //options list on the basis of permission access
                        List<String> feedLink = (List<String>) sparseArray.get(2); //trackLink url to handle view performed corresponding to each tracker view

                        if (isMoreView) {
                            bindActionView(basicFeedHolder.moreActionLayout, position, optionList, feedLink);
                        } else {
                            basicFeedHolder.moreActionLayout.setVisibility(View.GONE);
                        }


                        boolean isHighlighted = feed.isHighlighted && isProjectWall;
                        basicFeedHolder.visImageTop.setVisibility(isHighlighted ? View.VISIBLE : View.GONE);
                        // Only the feed's attachments apply here, since basic cards have no
                        // comment area.
                        bindAttachments(basicFeedHolder.attachmentsLayout, feed, null);
                        bindQuizLayout(basicFeedHolder.quizTypeLayout, basicFeedHolder.quizImageLayout, basicFeedHolder.quizQuestionCount, basicFeedHolder.quizActionButton, feed);
                        // The null comment and null second image make bindUserAvatar show only the
                        // feed author.
                        bindUserAvatar(basicFeedHolder.profileImage, feed, null, null);
                        bindReactions(basicFeedHolder.statusReactionLayout, feed);
                        bindLikeButton(basicFeedHolder.likeLayout, basicFeedHolder.likeText, feed, position);
                        bindLikeCount(basicFeedHolder.likeCountLayout, basicFeedHolder.likeCountText, basicFeedHolder.likeImage, feed);
                        bindCommentButton(basicFeedHolder.commentLayout, feed, position);
                        bindCommentCount(basicFeedHolder.commentCountLayout, basicFeedHolder.commentCountText, feed);
                        // Measures and cuts the feed text after it has been set, using the feed
                        // path with a 5-line cap when comments exist.
                        trimFeedText(basicFeedHolder.feedText, position, null);

                        // A negative id together with feedRequestResponse 3 shows the retry row
                        // and the delete icon, both tagged with the feed. feed.id must be numeric
                        // text, since Integer.parseInt throws otherwise.
                        if (Integer.parseInt(feed.id) < 0 && feed.feedRequestResponse == 3) {
                            basicFeedHolder.attachmentsParent.setVisibility(View.GONE);
                            basicFeedHolder.retryLayout.setVisibility(View.VISIBLE);
                            basicFeedHolder.retryLayout.setTag(feed);
                            basicFeedHolder.retryLayout.setOnClickListener(itemClickListener);
                            basicFeedHolder.feedDeleteIcon.setVisibility(View.VISIBLE);
                            basicFeedHolder.feedDeleteIcon.setOnClickListener(itemClickListener);
                            basicFeedHolder.feedDeleteIcon.setTag(feed);
                        } else {
                            basicFeedHolder.feedDeleteIcon.setVisibility(View.GONE);
                            basicFeedHolder.attachmentsParent.setVisibility(View.VISIBLE);
                            basicFeedHolder.attachmentsParent.setBackgroundResource(R.color.grey_comment_background);
                            basicFeedHolder.attachmentsParent.setEnabled(false);
                            if (basicFeedHolder.likeLayout != null && basicFeedHolder.likeLayout.getParent() != null) {
                                ((View) basicFeedHolder.likeLayout.getParent()).setVisibility(View.GONE);
                            }
                            basicFeedHolder.attachmentsParent.invalidate();
                            basicFeedHolder.retryLayout.setVisibility(View.GONE);
                            basicFeedHolder.retryLayout.setOnClickListener(null);
                        }

                        // Negative ids leave the card inert: swipe, comment and like are disabled.
                        // A tap still reaches itemClickListener.
                        if (Integer.parseInt(feed.id) < 0) {
                            basicFeedHolder.swipeContent.setEnabled(false);
                            basicFeedHolder.commentsImage.setClickable(false);
                            basicFeedHolder.likeImage.setClickable(false);
                            basicFeedHolder.swipeContent.setOnClickListener(itemClickListener);
                        } else {
                            basicFeedHolder.feedDeleteIcon.setVisibility(View.GONE);
                            basicFeedHolder.swipeContent.setEnabled(true);
                            basicFeedHolder.retryLayout.setVisibility(View.GONE);
                            basicFeedHolder.commentsImage.setClickable(true);
                            basicFeedHolder.likeImage.setClickable(true);

                            basicFeedHolder.attachmentsParent.setEnabled(true);
                            basicFeedHolder.attachmentsParent.setBackgroundResource(R.color.cardWhite);
                            basicFeedHolder.attachmentsParent.invalidate();
                            if (basicFeedHolder.likeLayout != null && basicFeedHolder.likeLayout.getParent() != null) {
                                ((View) basicFeedHolder.likeLayout.getParent()).setVisibility(View.VISIBLE);
                                // Category 22 hides the comment button with INVISIBLE, keeping its
                                // space so the row layout does not shift.
                                if (feed.intCategory == 22) {
                                    basicFeedHolder.commentLayout.setVisibility(View.INVISIBLE);
                                }
                            }

                        }

                        // The click listener and position tag are set last so that they replace
                        // the click set in the negative-id branch above.
                        basicFeedHolder.swipeContent.setOnLongClickListener(new FeedItemLongClickListener(this, position));
                        basicFeedHolder.swipeContent.setOnClickListener(itemClickListener);
                        basicFeedHolder.swipeContent.setTag(position);

                        bindGifImages(basicFeedHolder.gifImage, basicFeedHolder.gifLayout, feed.gifList);
                        bindPinButton(basicFeedHolder.pinItParentLayout, feed, position);
                        bindRecommendedChips(basicFeedHolder.mustReadLayout, basicFeedHolder.announcementChip, basicFeedHolder.mustReadChip, basicFeedHolder.ackInfoText, feed);

                        // Hashtag chips and the feed translate toggle are bound the same way as in
                        // comment cards.
                        bindHashTags(feed, basicFeedHolder.hashTagsGroup);
                        bindFeedTranslation(feed, basicFeedHolder.translationLayout, position);


                        // Tracker feeds hide the plain text and fill the approval block. Others
                        // hide the block.
                        if (isTrackerFeed(feed)) {
                            basicFeedHolder.itemView.findViewById(R.id.approvalTrackerContainer).setVisibility(View.VISIBLE);
                            basicFeedHolder.feedText.setVisibility(View.GONE);
                            bindApprovalTracker(feed, basicFeedHolder.itemView.findViewById(R.id.approvalTrackerContainer));
                        } else {
                            basicFeedHolder.itemView.findViewById(R.id.approvalTrackerContainer).setVisibility(View.GONE);
                        }

                        //Show Linkpreview logic

                        if (feed.attachments.isEmpty() && feed.gifList.isEmpty()) {
                            // Same link-preview rule as comment cards: only feeds with no
                            // attachments and no GIFs get one.
                            KUtility.INSTANCE.showLinkPreview(feed.fullFeedMessage, basicFeedHolder.linkPreviewLayout);
                        } else {
                            basicFeedHolder.linkPreviewLayout.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout manager is fetched here in case the recycler view had none when the adapter
        // was built.
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        // Footer and the two inner card types are inflated from layouts. Each remaining type
        // builds its view-binding class and passes the shared listeners, handler and recycler view
        // to its holder.
        if (viewType == VIEW_FOOTER) {
            View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.old_feeds_footer_layout, parent, false);
            return new FooterHolder(view);
        } else if (viewType == COMMENT_VIEW) {
            View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.feeds_with_comment_item_basic, parent, false);
            return new CommentFeedHolder(view);
        } else if (viewType == EVENT_VIEW) {
            // Dedicated holders get the activity in two argument slots, plus the project-wall
            // flag, both click listeners, the handler, the recycler view and the context-menu
            // listener.
            return new EventHolder(FeedEventItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);

        } else if (viewType == QUESTION_VIEW) {
            return new QuestionHolder(FeedQuestionItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);

        } else if (viewType == RECOGNITION_VIEW) {
            return new RecognizeHolder(FeedRecognizeItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);

        } else if (viewType == POST_VIEW) {
            return new PostHolder(FeedPostItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);
        } else if (viewType == ZENDESK_VIEW) {
            return new ZendDeskHolder(ZendDeskItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);
        } else if (viewType == QUIZ_SURVEY_VIEW) {
            return new QuizSurveyHolder(QuizSurveyItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);

        } else if (viewType == IDEA_VIEW) {
            return new IdeaFeedHolder(IdeaFeedItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);
        } else if (viewType == GAME_VIEW) {
            return new GameFeedHolder(GameFeedItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);

        } else if (viewType == TASK_VIEW) {
            return new TaskFeedHolder(TaskFeedItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);
        } else if (viewType == PAGE_VIEW) {
            return new PageFeedHolder(PageFeedItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);

        } else if (viewType == POLL_VIEW) {
            return new PollFeedHolder(PollFeedItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);

        } else if (viewType == WIKI_VIEW) {
            return new WikiFeedHolder(WikiFeedItemsBinding.inflate(LayoutInflater.from(contextRef.get()), parent, false), activityRef.get(), isProjectWall, itemClickListener, longClickListener, handler, recyclerView, activityRef.get(), contextMenuListener);

        } else {
            // BASIC and any unmatched type use feeds_item_basic. Its root must be a
            // SwipeMenuLayout, because BasicFeedHolder casts it to one.
            return new BasicFeedHolder(LayoutInflater.from(contextRef.get()).inflate(R.layout.feeds_item_basic, parent, false));
        }

    }

    /**
     * Resets recycled layouts and, when enabled, records unread feeds that scrolled off the
     * screen, before handing the holder back to the recycler.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != VIEW_FOOTER) {
            // A non-footer row's container height goes back to MATCH_PARENT, so a height changed
            // during binding does not carry over. Every non-footer layout must contain
            // R.id.container.
            holder.itemView.findViewById(R.id.container).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            if (holder.itemView.findViewById(R.id.feed_txt) != null) {
                holder.itemView.findViewById(R.id.feed_txt).invalidate();
            }
        }


        // Recording needs more than two rows and the isFeedMarkAsReadInScroll setting. Only basic
        // and comment holders carry the feed tag read below.
        if (getItemCount() > 2 && ConfigurationCache.isFeedMarkAsReadInScroll) {
            Feed feed = null;
            if (holder instanceof BasicFeedHolder) {
                feed = (Feed) holder.itemView.getTag(R.string.idle_str);
            } else if (holder instanceof CommentFeedHolder) {
                feed = (Feed) holder.itemView.getTag(R.string.idle_str);
            }
            boolean isAnimating = false;
            if (layoutManager != null) {
                // "Animating" here means the first and last fully visible positions differ and the
                // last one is known. For example, first 3 and last 5 counts, while a single fully
                // visible row or -1 does not.
                int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

                if (lastVisible != firstCompletelyVisible && lastVisible != -1) {
                    isAnimating = true;
                }
            }

            // The id of an unseen feed outside category 9 is added once to
            // FeedsCache.unreadFeedIds. The contains check stops repeated recycling from adding it
            // twice.
            if (feed != null && feed.isUnseen && feed.intCategory != 9 && !FeedsCache.unreadFeedIds.contains(feed.id) && isAnimating) {
                FeedsCache.unreadFeedIds.add(feed.id);
            }
        }

        super.onViewRecycled(holder);
    }


    /**
     * Fills the cc-team view with a "CC:" label followed by one rounded, clickable part per team.
     * Each entry maps a project id to its display name.
     */
    private void bindCcTeam(LinearLayout ccTeamLayout, HashMap<String, String> ccTeamPost) {
        // ClickableMovementMethod is needed because the team spans are CustomSpan, not URLSpan.
        // The highlight is made transparent so a touch does not tint the selected team.
        ccTeamLayout.findViewById(R.id.cc_team_view).setPadding(10, 10, 10, 10);
        ((TextView) ccTeamLayout.findViewById(R.id.cc_team_view)).setMovementMethod(ClickableMovementMethod.getInstance());
        ((TextView) ccTeamLayout.findViewById(R.id.cc_team_view)).setHighlightColor(Color.TRANSPARENT);
        RoundedCornersBackgroundSpan.Builder builder = new RoundedCornersBackgroundSpan
                .Builder(contextRef.get())
                .setTextPadding(10)
                .setCornersRadius(0)
                .setTextAlignment(0)
                .setPartsSpacing(20);
        builder.addTextPart("CC:");
        for (Map.Entry<String, String> entry : ccTeamPost.entrySet()) {
            SpannableString teamName = new SpannableString(entry.getValue());

            // Each team name gets its own span. Its click opens that project after an access
            // check.
            teamName.setSpan(new PlaceholderCustomSpan() {
                @Override
                public void onClick(View widget) {


                    // The project is looked up from the cache by id, only to check guest access.
                    Project project = MATeamsCache.getProject(entry.getKey());

                    // Non-guests always pass. Guests pass only for a cached project marked
                    // isMyGroup. A null key never opens anything.
                    if ((!Engage.isGuestUser || (project != null && project.isMyGroup)) && entry.getKey() != null) {
                        widget.invalidate();

                        Intent intent = new Intent(contextRef.get(), ProjectDetailsView.class);
                        intent.putExtra("projectId", entry.getKey());
                        intent.putExtra("FROM_LINK", true);
                        // The host activity is told that an action is in progress before the new
                        // screen starts. A ColleagueProfileView also refreshes its wall tab.
                        if (activityRef.get() instanceof ColleagueProfileView) {
                            ((ColleagueProfileView) activityRef.get()).isActivityPerformed = true;
                            ((ColleagueProfileView) activityRef.get()).updateWallTabDetails();
                        } else if (isProjectWall) {
                            // On a project wall, tapping the project already shown returns early,
                            // so the same project is not opened again.
                            if (((ProjectWallScreen) activityRef.get()).projectId.equals(entry.getKey()))
                                return;

                            ((ProjectWallScreen) activityRef.get()).makeActivityPerfromed();
                        } else {
                            if (activityRef.get() instanceof BaseActivity) {
                                ((BaseActivity) activityRef.get()).isActivityPerformed = true;
                            }
                        }
                        contextRef.get().startActivity(intent);
                    } else {
                        // Guests without access get a permission toast instead of the project
                        // screen.
                        MAToast.makeText(contextRef.get(), contextRef.get().getString(R.string.str_you_do_not_permission), Toast.LENGTH_SHORT);
                    }
                }
            }, 0, teamName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each team name is added as a gray part. "CC:" is added first, with no color
            // argument.
            builder.addTextPart(teamName, contextRef.get().getResources().getColor(R.color.gray_txt));
        }
        ((TextView) ccTeamLayout.findViewById(R.id.cc_team_view)).setText(builder.build());
    }

    /**
     * The span type used for cc teams. It fixes the span color to black, and the anonymous
     * subclass in bindCcTeam supplies the onClick the movement method calls.
     */
    private class PlaceholderCustomSpan extends CustomSpan {
        PlaceholderCustomSpan() {
            super(Color.BLACK);
        }

        @Override
        protected void onClick(View view) {
            throw new AbstractMethodError();
        }
    }

    /**
     * A LinkMovementMethod shared through one static instance. It reacts only to CustomSpan parts,
     * so other spans in the text get no click from it.
     */
    public static class ClickableMovementMethod extends LinkMovementMethod {
        private static ClickableMovementMethod instance;

        public static ClickableMovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickableMovementMethod();
            }
            return instance;
        }

        /**
         * Maps a touch to a character offset. On ACTION_UP it calls the CustomSpan there. On
         * ACTION_DOWN it selects that span's text. It returns true only when a CustomSpan was hit.
         */
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Touch coordinates are made relative to the text. Padding is subtracted and
                // scroll added. For example, x 50 with 10 px left padding and no scroll gives 40.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                // The layout turns y into a line and x into a character offset on that line.
                // getSpans(off, off) then returns every CustomSpan covering that offset.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                CustomSpan[] link = buffer.getSpans(off, off, CustomSpan.class);

                // With several matching spans, only the first one in the array is used.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    // A touch outside any CustomSpan clears the selection and returns false, so
                    // the touch is left for the text view's other handling.
                    Selection.removeSelection(buffer);
                }
            }
            return false;
        }
    }

    /**
     * A colored span that can also handle clicks. Subclasses implement onClick, and
     * ClickableMovementMethod calls it on ACTION_UP.
     */
    public static abstract class CustomSpan extends ForegroundColorSpan {
        CustomSpan(int color) {
            super(color);
        }

        protected abstract void onClick(View view);
    }

    /**
     * Shows "N comment(s)" when the count is positive. The layout forwards taps unless the guest
     * rule blocks them. The TextView parameter receives the comment count text.
     */
    private void bindCommentCount(LinearLayout commentCountLayout, TextView likeCountText, Object item) {
        Feed feed = (Feed) item;
        likeCountText.setText(String.valueOf(0));
        int count = feed.commentCount;
        // When commentCount is 0, the size of the comments list is used instead, except when the
        // only comment has a negative id. For example, one comment with id "-3" keeps the count at
        // 0 and the row is hidden. Comment ids must parse as longs.
        if (count == 0 && (feed.comments.size() != 1 || Long.parseLong(((MModel) feed.comments.get(0)).id) >= 0)) {
            count = feed.comments.size();
        }

        if (count <= 0) {
            commentCountLayout.setVisibility(View.GONE);
        } else {
            commentCountLayout.setVisibility(View.VISIBLE);
            // The singular string is used only for exactly one. For example, a count of 3 shows "3
            // " followed by the comments_str text.
            likeCountText.setText((count + " " + (count == 1 ? contextRef.get().getString(R.string.one_comment_str) : contextRef.get().getString(R.string.comments_str))));
            likeCountText.setVisibility(View.VISIBLE);
            likeCountText.setClickable(false);
        }

        PressEffectHelper.attach(commentCountLayout);
        commentCountLayout.setTag(feed);

        // Guests viewing a conversation whose project is not cached, or is read-only for guests,
        // get no click handler. This same rule appears in the comment button, like count and
        // item-click helpers.
        if (Engage.isGuestUser && feed.convId != null && (MATeamsCache.getProject(feed.convId) == null
                || MATeamsCache.getProject(feed.convId).isReadOnlyAccessForGuest)) {
            commentCountLayout.setOnClickListener(null);
        } else {
            commentCountLayout.setOnClickListener(itemClickListener);
            commentCountLayout.setTag(feed);
        }
    }

    /**
     * Comments-disabled feeds hide the button with INVISIBLE. Otherwise it carries the feed as its
     * main tag and the position under the comment_txt key for itemClickListener.
     */
    private void bindCommentButton(LinearLayout commentLayout, Object item, int position) {
        Feed feed = (Feed) item;
        if (!feed.areCommentsEnabled) {
            commentLayout.setVisibility(View.INVISIBLE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            commentLayout.setTag(feed);
            commentLayout.setTag(R.id.comment_txt, position);

            PressEffectHelper.attach(commentLayout);
            if (Engage.isGuestUser && feed.convId != null && (MATeamsCache.getProject(feed.convId) == null
                    || MATeamsCache.getProject(feed.convId).isReadOnlyAccessForGuest)) {
                commentLayout.setOnClickListener(null);
            } else {
                commentLayout.setOnClickListener(itemClickListener);
            }
        }
    }

    /**
     * Caps the text view at a line limit. When the rendered layout reaches that limit, it replaces
     * the text with the matching prefix of the full message plus the continue-reading suffix, then
     * linkifies. With no layout yet, the work is posted to run after layout.
     */
    private void trimFeedText(final TextView feedTitle, final int position, final Comment comment) {
        // The position is stored as the tag first, because the checks below compare it with 0 to
        // decide whether this view becomes pendingFirstTextView.
        feedTitle.setTag(position);
        final Layout layout = feedTitle.getLayout();

        boolean isContainsHashTag;

        if (comment != null) {

            if (layout == null) {
                // Position 0 is remembered in the adapter field, and the posted runnable uses that
                // view for position 0.
                if ((int) feedTitle.getTag() == 0) {
                    pendingFirstTextView = feedTitle;
                }

                // Runs after the text view has been laid out. It re-reads the feed and the shown
                // comment at run time, so changes to the list between posting and running are
                // seen.
                feedTitle.post(() -> {
                    String message = "";
                    int maxLineCountToShow = 0;
                    TextView textView = feedTitle;
                    if (position == 0) {
                        textView = pendingFirstTextView;
                    }

                    // The position may no longer exist by the time the runnable runs, so the list
                    // size is checked before reading.
                    if (feeds.size() > 0 && feeds.size() > position) {
                        Feed feed = feeds.get(position);

                        if (feed.comments.size() <= 0) {
                            return;
                        }
                        // The same first/last and reply choice as in onBindViewHolder, so the cut
                        // text comes from the comment the card shows.
                        Comment shownComment = (Comment) (Engage.commentsOrder.equalsIgnoreCase("NTO") ? feed.comments.get(0) : feed.comments.get(feed.comments.size() - 1));

                        if (shownComment == null) {
                            return;
                        }


                        if (shownComment.childCommentList != null && shownComment.childCommentList.size() > 0) {
                            shownComment = Engage.commentsOrder.equalsIgnoreCase("NTO") ? (Comment) shownComment.childCommentList.get(0) : (Comment) shownComment.childCommentList.get(shownComment.childCommentList.size() - 1);
                        }

                        final Layout textLayout = textView.getLayout();
                        // The line limit comes from the comment's viewProperty. It is applied as
                        // maxLines even when no cut follows.
                        maxLineCountToShow = shownComment.viewProperty.maxLineCountToShow;
                        textView.setMaxLines(maxLineCountToShow);

                        // getLineEnd(limit - 1) is the character offset just past the last allowed
                        // line. For example, with a limit of 3 and the third line ending at 120,
                        // the first 120 characters of fullMessage are kept.
                        if (textLayout != null && textLayout.getLineCount() >= maxLineCountToShow) {
                            int lineEndIndex = textLayout.getLineEnd(maxLineCountToShow - 1);
                            int end = textView.getText().toString().length();

                            // fullMessage is the html source, while the layout offsets count
                            // rendered characters. The cut is made only when the source is longer
                            // than the offset.
                            if (shownComment.fullMessage.length() > lineEndIndex) {
                                // When the offset is past the end of the displayed text, 20 fewer
                                // characters are kept before the suffix is added.
                                if (lineEndIndex > end) {
                                    message = shownComment.fullMessage.substring(0, lineEndIndex - 20)
                                            + " " + continueReadingText;
                                } else {
                                    message = shownComment.fullMessage.substring(0, lineEndIndex)
                                            + " " + continueReadingText;
                                }

                                // The SPANNABLE buffer type makes getText() return a Spannable.
                                // applyContinueReading casts it that way to bold the suffix.
                                textView.setText(KUtility.INSTANCE.fromHtml(message), TextView.BufferType.SPANNABLE);
                                textView.setLinksClickable(false);
                            }
                        }
                        // Linkifies and bolds the suffix for the view that was actually changed,
                        // using the comment's hashtag flag.
                        applyContinueReading(textView, shownComment.isContainsHashTag);
                    }
                });

                return;
            } else {
                // The layout already exists, so the same steps run at once on feedTitle, without
                // the position-0 substitution.
                Feed feed = feeds.get(position);

                if (feed.comments.size() <= 0) {
                    return;
                }
                Comment shownComment = (Comment) (Engage.commentsOrder.equalsIgnoreCase("NTO") ? feed.comments.get(0) : feed.comments.get(feed.comments.size() - 1));

                if (shownComment == null) {
                    return;
                }

                if (shownComment.childCommentList != null && shownComment.childCommentList.size() > 0) {
                    shownComment = Engage.commentsOrder.equalsIgnoreCase("NTO") ? (Comment) shownComment.childCommentList.get(0) : (Comment) shownComment.childCommentList.get(shownComment.childCommentList.size() - 1);
                }

                // The limit is applied as maxLines first and then used as the line count to
                // compare against.
                feedTitle.setMaxLines(shownComment.viewProperty.maxLineCountToShow);
                int lineCount = shownComment.viewProperty.maxLineCountToShow;

                if (layout.getLineCount() >= lineCount) {
                    int lineEndIndex = layout.getLineEnd(lineCount - 1);

                    String message = "";
                    int end = feedTitle.getText().toString().length();

                    if (shownComment.fullMessage.length() > lineEndIndex) {
                        if (lineEndIndex > end) {
                            message = shownComment.fullMessage.substring(0, lineEndIndex - 20)
                                    + " " + continueReadingText;
                        } else {
                            message = shownComment.fullMessage.substring(0, lineEndIndex)
                                    + " " + continueReadingText;
                        }
                        feedTitle.setText(KUtility.INSTANCE.fromHtml(message), TextView.BufferType.SPANNABLE);
                        feedTitle.setLinksClickable(false);
                    }
                }

                // Saved for the applyContinueReading call at the end of the method, which only the
                // immediate paths reach.
                isContainsHashTag = shownComment.isContainsHashTag;
            }
        } else {
            // Feed text path. The feed is captured here, and the posted runnable also re-reads
            // feedItem at run time.
            final Feed feed = feeds.get(position);
            if (layout == null) {

                if ((int) feedTitle.getTag() == 0) {
                    pendingFirstTextView = feedTitle;
                }

                feedTitle.post(() -> {
                    String message = "";
                    TextView titleView = feedTitle;
                    int lineCount = 0;
                    if (position == 0) {
                        titleView = pendingFirstTextView;
                    }

                    if (feeds.size() > 0 && feeds.size() > position) {

                        Feed feedItem = feeds.get(position);
                        Layout textLayout = titleView.getLayout();
                        // feedItem supplies the default limit and the message. The captured feed
                        // decides the 5-line cap.
                        lineCount = feedItem.viewProperty.maxLineCountToShow;

                        // Feeds with comments are capped at 5 lines whatever viewProperty says.
                        // Feeds without comments use their own maxLineCountToShow.
                        if (feed.comments.isEmpty()) {
                            titleView.setMaxLines(feed.viewProperty.maxLineCountToShow);
                        } else {
                            titleView.setMaxLines(5);
                            lineCount = 5;
                        }

                        // The same cut rule as the comment path, applied to fullFeedMessage: the
                        // prefix up to the end of the last allowed line, or 20 characters fewer
                        // when that end is past the displayed text.
                        if (textLayout != null && textLayout.getLineCount() >= lineCount) {
                            int lineEndIndex = textLayout.getLineEnd(lineCount - 1);
                            int end = titleView.getText().toString().length();

                            if (feedItem.fullFeedMessage.length() > lineEndIndex) {
                                if (lineEndIndex > end) {
                                    message = feedItem.fullFeedMessage.substring(0, lineEndIndex - 20) + " " + continueReadingText;
                                } else {
                                    message = feedItem.fullFeedMessage.substring(0, lineEndIndex) + " " + continueReadingText;
                                }
                                titleView.setText(KUtility.INSTANCE.fromHtml(message), TextView.BufferType.SPANNABLE);
                                titleView.setLinksClickable(false);
                            }
                        }
                        // Linkifies with the feed's hashtag flag inside the runnable, since the
                        // method has already returned by the time this runs.
                        applyContinueReading(titleView, feedItem.isHashTag);
                    }
                });
                return;
            }

            // The immediate feed path: the limit is the feed's own value, replaced by 5 when the
            // feed has comments.
            int lineCount = feed.viewProperty.maxLineCountToShow;

            if (feed.comments.isEmpty()) {
                feedTitle.setMaxLines(feed.viewProperty.maxLineCountToShow);
            } else {
                feedTitle.setMaxLines(5);
                lineCount = 5;
            }
            // Only a layout with at least the limit number of lines can be cut. Shorter text is
            // left as set.
            if (layout.getLineCount() >= lineCount) {
                int lineEndIndex = layout.getLineEnd(lineCount - 1);

                String message = "";
                int end = feedTitle.getText().toString().length();
                if (feed.fullFeedMessage.length() > lineEndIndex) {
                    if (lineEndIndex > end) {
                        message = feed.fullFeedMessage.substring(0, lineEndIndex - 20) + " " + continueReadingText;
                    } else {
                        message = feed.fullFeedMessage.substring(0, lineEndIndex) + " " + continueReadingText;
                    }
                    feedTitle.setText(KUtility.INSTANCE.fromHtml(message), TextView.BufferType.SPANNABLE);
                    feedTitle.setLinksClickable(false);
                }
            }

            isContainsHashTag = feed.isHashTag;
        }

        // Only the paths that had a layout reach this call. The posted paths returned early and
        // call applyContinueReading themselves.
        applyContinueReading(feedTitle, isContainsHashTag);
    }


    /**
     * Replaces the container's children with one inflated row per map entry, in the map's
     * insertion order. Each row shows a key and a value, both limited to two lines with an
     * ellipsis.
     */
    private void addIntegrationProperties(LinkedHashMap<String, String> extraPropertiesMap, LinearLayout integrationFeedLayout, boolean isHyperlinkmsgcontenttype) {
        integrationFeedLayout.removeAllViews();
        int i = 0;
        for (Map.Entry<String, String> entry : extraPropertiesMap.entrySet()) {

            // The counter starts at 1 for the first row and becomes that row's view id.
            i++;

            View pollView = LayoutInflater.from(contextRef.get()).inflate(R.layout.integration_feed_item, null);

            TextView key = pollView.findViewById(R.id.int_feed_key);
            key.setMaxLines(2);
            key.setEllipsize(TextUtils.TruncateAt.END);
            key.setText(KUtility.INSTANCE.fromHtml(entry.getKey()));
            TextView value = pollView.findViewById(R.id.int_feed_value);
            value.setMaxLines(2);
            value.setEllipsize(TextUtils.TruncateAt.END);
            // Hyperlink content on Android versions before N goes through the rich-text Html
            // parser with an AreTagHandler. All other values use KUtility.fromHtml. Both paths
            // linkify every link kind.
            if (isHyperlinkmsgcontenttype && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // The rich-text Html class reads a static context, so it is set just before
                // parsing.
                Html.sContext = contextRef.get();
                AreTagHandler mTagHandler = new AreTagHandler();
                String str = entry.getValue();
                str = Utility.decodeTags(str);
                Spanned body = Html.fromHtml(str, 1, null, mTagHandler);
                value.setText(Html.noTrailingwhiteLines(Utility.linkifyHtml(body, Linkify.ALL)));
            } else {
                value.setText(Utility.linkifyHtml(KUtility.INSTANCE.fromHtml(entry.getValue()), Linkify.ALL));
            }


            // The value view gets LinkMovementMethod so that the linkified spans respond to taps.
            value.setMovementMethod(LinkMovementMethod.getInstance());

            pollView.setId(i);

            // Runs after the value text is set, so the mention handling works on the final text of
            // this row.
            KUtility.INSTANCE.handTrackerMention(entry, value, contextRef.get());

            integrationFeedLayout.addView(pollView);


        }

    }

    /**
     * Renders html into the text view with links clickable. Callers use it for every plain-html
     * body.
     */
    private void setHtmlText(TextView feedTxt, String fullFeedMessage) {
        feedTxt.setText(KUtility.INSTANCE.fromHtml(fullFeedMessage));
        feedTxt.setLinksClickable(true);
    }

    /**
     * Fills the body area. With a comment, it shows the comment as a web page, rich text,
     * integration rows or html. Without one, it shows the feed as tracker rows, a description,
     * rich or plain text, or nothing, and sets the view-post button and cc teams. The comment
     * branch needs the web views and the comment integration layout to be non-null.
     */
    private void bindFeedBody(final TextView feedTxt, final TextView viewPostBtn, final View itemView, final View eventOptionLayout, final View eventDetailLayout, final LinearLayout wallFeedLayout, final LinearLayout viewPostLayout, final Object item, final Comment comment, final LinearLayout integration_postLayout, final TextView quiz_postLayout, LinearLayout ccTeamLayout, LinearLayout awardPreviewLayout, final CustomWebView webView, final ProgressBar webLoadingIndicator, final LinearLayout integration_commentLayout) {
        if (comment != null) {
            final Feed feed = (Feed) item;
            integration_postLayout.setVisibility(View.GONE);
            feedTxt.setVisibility(View.VISIBLE);
            // Each comment has its own line limit. trimFeedText later uses the same value for the
            // cut.
            feedTxt.setMaxLines(comment.viewProperty.maxLineCountToShow);

            // Category 23 hides the comment text. Other categories hide the quiz comment text and
            // make its grandparent transparent.
            if (feed.intCategory == 23) {
                feedTxt.setVisibility(View.GONE);
            } else {

                quiz_postLayout.setVisibility(View.GONE);
                ((LinearLayout) quiz_postLayout.getParent().getParent()).setBackgroundResource(android.R.color.transparent);
            }


            // "HTML" comments load msgContentUrl into the web view. The spinner shows while the
            // web view and text stay hidden, and WebViewTrackSelectionListener receives both
            // views.
            if (comment.msgContentType != null && comment.msgContentType.equals("HTML")) {
                webLoadingIndicator.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                feedTxt.setVisibility(View.GONE);
                webView.loadUrl(comment.msgContentUrl);

                webView.setFeedWebListener(new WebViewTrackSelectionListener(webLoadingIndicator, webView, 1));
            } else if (comment.msgContentType != null && comment.msgContentType.equals("RICH")) {
                webLoadingIndicator.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                feedTxt.setVisibility(View.VISIBLE);
                feedTxt.setText(KUtility.INSTANCE.fromHtml(Utility.decodeTags(comment.fullMessage)));
                feedTxt.setLinksClickable(false);
            } else {
                webLoadingIndicator.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);

                // Comments with extra properties show them as integration rows in place of text.
                // These are always treated as hyperlink content.
                if (comment.extraPropertiesMap != null && !comment.extraPropertiesMap.isEmpty()) {
                    feedTxt.setVisibility(View.GONE);
                    integration_commentLayout.setVisibility(View.VISIBLE);
                    addIntegrationProperties(comment.extraPropertiesMap, integration_commentLayout, true);
                } else {
                    integration_commentLayout.setVisibility(View.GONE);
                    feedTxt.setVisibility(View.VISIBLE);
                    String postTxt = "";
                    // As with feeds, the translation is shown only when the toggle is on and a
                    // non-empty translation is cached.
                    if (comment.isShowingTranslatedlText
                            && comment.commentTranslatedText != null
                            && !comment.commentTranslatedText.isEmpty()) {
                        postTxt = comment.commentTranslatedText;
                    } else {
                        postTxt = comment.fullMessage;
                    }
                    setHtmlText(feedTxt, postTxt);

                    // Category 16 feeds whose subCategory is set and is not "R" also fill the
                    // header text view with the rich-parsed feedHeaderMessage.
                    if (feed.intCategory == 16
                            && feed.subCategory != null
                            && !feed.subCategory.equalsIgnoreCase("R")) {
                        TextView feedHeaerTxtView = itemView.findViewById(R.id.feed_txt);

                        if (feedHeaerTxtView != null) {
                            feedHeaerTxtView.setVisibility(View.VISIBLE);
                            Html.sContext = contextRef.get();
                            AreTagHandler mTagHandler = new AreTagHandler();
                            String str = feed.feedHeaderMessage;
                            str = Utility.decodeTags(str);
                            Spanned body = Html.fromHtml(str, 1, null, mTagHandler);
                            feedHeaerTxtView.setText(Html.noTrailingwhiteLines(Utility.linkifyHtml(body, Linkify.ALL)));
                        }

                    }

                }
            }

            // The cc-team row appears only for category 23 with a non-empty team map.
            if (feed.intCategory == 23 && !feed.ccTeamDataMap.isEmpty()) {
                ccTeamLayout.setVisibility(View.VISIBLE);
                bindCcTeam(ccTeamLayout, feed.ccTeamDataMap);
            } else {
                ccTeamLayout.setVisibility(View.GONE);
            }

            // Comment cards pass an award layout, but callers may pass null here, so it is checked
            // before hiding.
            if (awardPreviewLayout != null) {
                awardPreviewLayout.setVisibility(View.GONE);
            }

            // Only category 16 shows the view-post area in the comment branch. bindViewButton
            // chooses its label.
            if (feed.intCategory == 16) {
                bindViewButton(viewPostBtn, feed.intCategory, feed);
                viewPostLayout.setVisibility(View.VISIBLE);
            } else {
                viewPostLayout.setVisibility(View.GONE);
            }
        } else {
            final Feed feed = (Feed) item;
            // The typeface is reset and the grandparent made white, because a recycled view may
            // carry different styling.
            feedTxt.setTypeface(null, Typeface.NORMAL);
            ((LinearLayout) feedTxt.getParent().getParent()).setBackgroundResource(R.color.cardWhite);

            // The feed text uses the translation only when the toggle is on and a cached
            // translation is non-empty.
            String postTxt = "";

            if (feed.isShowingTranslatedlText
                    && feed.feedTranslatedText != null
                    && !feed.feedTranslatedText.isEmpty()) {
                postTxt = feed.feedTranslatedText;
            } else {
                postTxt = feed.fullFeedMessage;
            }

            // Tracker feeds with extra properties show integration rows, the view button and the
            // wall layout, and hide the text, cc teams and event views. The awardPreviewLayout,
            // eventOptionLayout and eventDetailLayout arguments must not be null here.
            if (isTrackerFeed(feed) && !feed.extraPropertiesMap.isEmpty() && wallFeedLayout != null) {
                awardPreviewLayout.setVisibility(View.GONE);
                wallFeedLayout.setVisibility(View.VISIBLE);
                bindViewButton(viewPostBtn, feed.intCategory, feed);
                viewPostLayout.setVisibility(View.VISIBLE);

                ccTeamLayout.setVisibility(View.GONE);
                eventOptionLayout.setVisibility(View.GONE);
                eventDetailLayout.setVisibility(View.GONE);
                feedTxt.setVisibility(View.GONE);
                integration_postLayout.setVisibility(View.VISIBLE);
                addIntegrationProperties(feed.extraPropertiesMap, integration_postLayout, false);
            } else {
                // awardPreviewLayout is used without a null check in this branch, so callers
                // taking the feed path must pass one.
                integration_postLayout.setVisibility(View.GONE);
                awardPreviewLayout.setVisibility(View.GONE);
                // Category 7 shows strippedDesc when it is non-blank and hides the wall layout
                // otherwise. The view-post, cc and event-detail areas are always hidden for it.
                if (feed.intCategory == 7 && wallFeedLayout != null) {

                    if (feed.strippedDesc != null && feed.strippedDesc.trim().length() > 0) {
                        wallFeedLayout.setVisibility(View.VISIBLE);
                        wallFeedLayout.findViewById(R.id.integration_feed_layout).setVisibility(View.GONE);
                        setHtmlText(feedTxt, feed.strippedDesc);
                    } else {
                        wallFeedLayout.setVisibility(View.GONE);
                    }

                    viewPostLayout.setVisibility(View.GONE);
                    ccTeamLayout.setVisibility(View.GONE);

                    eventDetailLayout.setVisibility(View.GONE);
                } else if (((postTxt != null && postTxt.trim().length() > 0) || feed.intCategory == 23) && wallFeedLayout != null) {

                    wallFeedLayout.setVisibility(View.VISIBLE);
                    wallFeedLayout.findViewById(R.id.integration_feed_layout).setVisibility(View.GONE);
                    feedTxt.setMaxLines(feed.viewProperty.maxLineCountToShow);

                    feedTxt.setVisibility(View.VISIBLE);
                    // The text is cleared first so that a recycled view never shows old text if a
                    // branch below leaves it empty.
                    feedTxt.setText("");


                    // For categories other than -1 and 4, on feeds not yet acknowledged, "RICH"
                    // content goes through the rich parser and empty text hides the view.
                    // Categories -1 and 4 and acknowledged feeds always use plain html.
                    if (feed.intCategory != -1 && feed.intCategory != 4 && !feed.isAcked) {
                        if (feed.msgContentType != null && feed.msgContentType.equalsIgnoreCase("RICH")) {
                            Html.sContext = contextRef.get();
                            AreTagHandler mTagHandler = new AreTagHandler();
                            String str = postTxt;
                            str = Utility.decodeTags(str);
                            Spanned body = Html.fromHtml(str, 1, null, mTagHandler);
                            feedTxt.setText(Html.noTrailingwhiteLines(Utility.linkifyHtml(body, Linkify.ALL)));

                        } else if (postTxt == null || postTxt.isEmpty()) {
                            feedTxt.setVisibility(View.GONE);
                        } else {
                            setHtmlText(feedTxt, postTxt);
                        }
                    } else {
                        setHtmlText(feedTxt, postTxt);
                    }

                    // Categories 9, 16 and 23 show the view-post area. Category 23 also shows cc
                    // teams when there are any. Other categories hide both.
                    if (feed.intCategory == 9 || feed.intCategory == 16 || feed.intCategory == 23) {
                        bindViewButton(viewPostBtn, feed.intCategory, feed);
                        viewPostLayout.setVisibility(View.VISIBLE);

                        if (feed.intCategory == 23 && !feed.ccTeamDataMap.isEmpty()) {
                            ccTeamLayout.setVisibility(View.VISIBLE);
                            bindCcTeam(ccTeamLayout, feed.ccTeamDataMap);
                        } else {
                            ccTeamLayout.setVisibility(View.GONE);
                        }
                    } else if (viewPostLayout != null) {
                        ccTeamLayout.setVisibility(View.GONE);

                        viewPostLayout.setVisibility(View.GONE);
                    }

                    // Category 23 replaces the body with "Subject: " plus the trimmed raw title,
                    // or "-" for an empty title, and hides the view-post area again.
                    if (feed.intCategory == 23) {
                        viewPostLayout.setVisibility(View.GONE);
                        feedTxt.setVisibility(View.VISIBLE);
                        String subject = contextRef.get().getString(R.string.str_subject).concat(": ").concat(!feed.feedRawTitle.isEmpty() ? feed.feedRawTitle.trim() : "-");
                        feedTxt.setText(KUtility.INSTANCE.fromHtml(subject));
                    } else {

                        awardPreviewLayout.setVisibility(View.GONE);
                    }
                } else {
                    // No text and no category 23, or no wall layout: the body and the view-post
                    // and cc areas are hidden.
                    feedTxt.setVisibility(View.GONE);
                    if (viewPostLayout != null) {
                        viewPostLayout.setVisibility(View.GONE);
                        ccTeamLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Shows the first GIF url and hides the area for a null list, an empty list or an empty first
     * url. Any further urls are not shown.
     */
    private void bindGifImages(SimpleDraweeView simpleDraweeView, View gifLayout, ArrayList<String> imgList) {
        if (imgList == null || imgList.isEmpty() || imgList.get(0).isEmpty()) {
            gifLayout.setVisibility(View.GONE);
        } else {
            gifLayout.setVisibility(View.VISIBLE);

            // The placeholder appears until Fresco delivers frames. The listener then resizes the
            // view through updateImageAspectRatio.
            simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.placeholder_5);

            // Both intermediate and final images update the aspect ratio, so the view takes the
            // right shape before the full GIF has loaded.
            ControllerListener listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    Log.i("DraweeUpdate", "Image is fully loaded!");
                    updateImageAspectRatio(FeedsListRecyclerAdapter.this, simpleDraweeView, imageInfo);
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    super.onIntermediateImageSet(id, imageInfo);
                    updateImageAspectRatio(FeedsListRecyclerAdapter.this, simpleDraweeView, imageInfo);

                }
            };

            // setOldController lets Fresco reuse the recycled view's previous controller.
            // setAutoPlayAnimations starts the GIF as soon as it is decoded.
            DraweeController resizeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(imgList.get(0)))
                    .setOldController(simpleDraweeView.getController())
                    .setAutoPlayAnimations(true)
                    .setControllerListener(listener)
                    .build();

            simpleDraweeView.setController(resizeController);

            // The tap handler receives the whole url list and the value 1.
            simpleDraweeView.setOnClickListener(new ListActionClickListener(this, imgList, 1));
        }
    }

    private void bindHashTags(Feed feed, ChipGroup hashTagsLayout) {

        // Chips appear only when the feed has hashtags and the server supports them.
        // KUtility.updateTagsToLayout fills them from feed.hashTags.
        if (feed.isHashTag && isHashTagEnabled) {
            hashTagsLayout.setVisibility(View.VISIBLE);
            KUtility.INSTANCE.updateTagsToLayout(hashTagsLayout, contextRef.get(), feed.hashTags, false);

        } else {
            hashTagsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the feed as the tag and attaches the shared click and long-press listeners. For guests
     * it removes both listeners, using the same read-only rule as the comment helpers.
     */
    private void bindItemClicks(final LinearLayout view, final Feed feed) {
        view.setTag(feed);

        if (Engage.isGuestUser && feed.convId != null && (MATeamsCache.getProject(feed.convId) == null
                || MATeamsCache.getProject(feed.convId).isReadOnlyAccessForGuest)) {
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
        } else {
            view.setOnClickListener(itemClickListener);
            view.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * The count row is only for acknowledgement-style feeds (category 4 or acked) with at least
     * one acknowledgement. Liked feeds get the highlighted icon tinted with theme_color. Others
     * get the plain icon with no tint.
     */
    private void bindLikeCount(final LinearLayout likeCountLayout, final TextView likeCountText, final ImageView likeImage, final Object item) {
        final Feed feed = (Feed) item;
        if ((feed.intCategory == 4 || feed.isAcked) && feed.likeCount > 0) {
            likeCountLayout.setVisibility(View.VISIBLE);
        } else {
            likeCountLayout.setVisibility(View.GONE);
            return;
        }
        likeCountText.setTextColor(resources.getColor(R.color.comment_color));
        likeCountText.setText(String.valueOf(feed.likeCount));

        ((View) likeCountLayout.getParent()).findViewById(R.id.divider_feed_reaction).setVisibility(View.VISIBLE);
        if (feed.isLiked) {
            likeImage.setImageResource(R.drawable.ack_small_highlight);
            likeImage.setColorFilter(ContextCompat.getColor(contextRef.get(), R.color.theme_color));

        } else {
            likeImage.setImageResource(R.drawable.ack_small);
            likeImage.clearColorFilter();
        }
        likeImage.setTag(feed);
        PressEffectHelper.attach(likeImage);
        if (Engage.isGuestUser && feed.convId != null && (MATeamsCache.getProject(feed.convId) == null
                || MATeamsCache.getProject(feed.convId).isReadOnlyAccessForGuest)) {
            likeImage.setOnClickListener(null);
        } else {
            likeImage.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Chooses the like or acknowledge button. Category 22 keeps its space but is invisible.
     * Acknowledgement-style feeds show the button only until the user has acknowledged. Other
     * feeds show a thumbs-up colored with the theme when liked.
     */
    private void bindLikeButton(LinearLayout likeLayout, final TextView likeTextView, final Object item, final int position) {
        Feed feed = (Feed) item;
        int category = feed.intCategory;
        // The position is stored under the like_txt key so that the click handler can find the
        // row.
        likeTextView.setTag(R.id.like_txt, position);

        if (feed.intCategory == 22) {
            likeLayout.setVisibility(View.INVISIBLE);
        } else if (category == 4 || feed.isAcked) {
            if (!feed.isLiked) {
                likeLayout.setVisibility(View.VISIBLE);
                likeTextView.setText(activityRef.get().getString(R.string.far_fa_user_check));
                //Acknowledge
            } else {
                // Once acknowledged, the button is removed with GONE and no click is attached. The
                // count row from bindLikeCount shows the state instead.
                likeLayout.setVisibility(View.GONE);
                return;
            }
            bindItemClicks(likeLayout, feed);
            PressEffectHelper.attach(likeLayout);
        } else {
            likeLayout.setVisibility(View.VISIBLE);
            ((TextView) likeLayout.findViewById(R.id.like_txt)).setText(activityRef.get().getString(R.string.far_fa_thumbs_up));
            likeTextView.setTextColor(feed.isLiked ? MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()) : ContextCompat.getColor(activityRef.get(), R.color.black_dark));
            //Like
            bindItemClicks(likeLayout, feed);
            PressEffectHelper.attach(likeLayout);
        }
    }

    /**
     * The pin icon turns 45 degrees and takes the theme color for watched feeds on the latest
     * server. Otherwise it lies flat in black_dark. The row position is its tag.
     */
    private void bindPinButton(LinearLayout pinItParentLayout, Feed feed, int position) {
        TextAwesome pinItBtn = pinItParentLayout.findViewById(R.id.pin_it_btn_parent);
        pinItBtn.setTag(position);
        if (isServerLatest && feed.isWatched) {
            pinItBtn.setRotation(45);
            MAThemeUtil.INSTANCE.setTextViewThemeColor(pinItBtn);
        } else {
            pinItBtn.setRotation(0);
            pinItBtn.setTextColor(ContextCompat.getColor(contextRef.get(), R.color.black_dark));
        }
        pinItBtn.setOnClickListener(itemClickListener);
        PressEffectHelper.attach(pinItBtn);
    }

    /**
     * Category 23 shows the image area with a "read full message" button, the mandatory label and
     * an empty question count, and hides the quiz type row. All other categories show the quiz
     * type row and hide the image area, label, button and count.
     */
    private void bindQuizLayout(LinearLayout quizLayout, RelativeLayout image_postLayout, TextView quizSurveyQuestionCount, TextView startSurveyButton, Feed feed) {

        if (feed.intCategory == 23) {
            quizLayout.setVisibility(View.GONE);
            image_postLayout.setVisibility(View.VISIBLE);
            image_postLayout.setBackgroundResource(R.color.quiz_feed_list_bg);

            // The font-awesome image is hidden here and shown again just below. The final state is
            // visible, with a transparent background.
            image_postLayout.findViewById(R.id.quiz_fontawsome_image).setVisibility(View.GONE);

            TextView quiz_survey_icon = image_postLayout.findViewById(R.id.quiz_survey_icon);
            ImageView quiz_survey_image = image_postLayout.findViewById(R.id.quiz_survey_image);
            quiz_survey_icon.setVisibility(View.GONE);
            quiz_survey_image.setVisibility(View.GONE);


            image_postLayout.findViewById(R.id.quiz_fontawsome_image).setVisibility(View.VISIBLE);
            image_postLayout.setBackgroundResource(android.R.color.transparent);
            image_postLayout.setVisibility(View.VISIBLE);

            startSurveyButton.setText(R.string.str_read_full_msg);
            startSurveyButton.setBackgroundResource(R.drawable.quiz_feed_result_bg);
            startSurveyButton.setTextColor(contextRef.get().getResources().getColor(R.color.black));
            ((TextView) quizLayout.findViewById(R.id.quiz_text1)).setText(R.string.mandatory_quiz);
            ColorConfigureUtil.INSTANCE.mandatorySurveyQuizColor((TextView) quizLayout.findViewById(R.id.quiz_text1));
            quizLayout.findViewById(R.id.quiz_text1).setVisibility(View.VISIBLE);
            startSurveyButton.setVisibility(View.VISIBLE);
            quizSurveyQuestionCount.setVisibility(View.VISIBLE);
            quizSurveyQuestionCount.setText("");

        } else {
            quizLayout.setVisibility(View.VISIBLE);
            image_postLayout.setVisibility(View.GONE);
            quizLayout.findViewById(R.id.quiz_text1).setVisibility(View.GONE);

            startSurveyButton.setVisibility(View.GONE);
            quizSurveyQuestionCount.setVisibility(View.GONE);
        }
    }

    /**
     * Reaction icons overlap. The first icon shown has no left margin and each later one is pulled
     * 20 px left. For example, with like 0, superlike 2 and haha 1, superlike gets 0 and haha gets
     * -20. A zero count hides the icon.
     */
    private void bindReactionImage(int count, View view, Feed feed) {
        if (count > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (!reactionFirstItem) {
                params.setMargins(0, 0, 0, 0);
                reactionFirstItem = true;
            } else {
                params.setMargins(-20, 0, 0, 0);
            }
            view.setTag(feed);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(itemClickListener);
            view.setLayoutParams(params);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the reaction strip shows, and fills it. Category 22 hides it.
     * Acknowledgement-style feeds hide the reaction icons and show the strip only with a non-zero
     * likeCount. Other feeds show an icon per non-zero reaction and the total, or hide everything
     * when no reactions and no comments exist.
     */
    private void bindReactions(RelativeLayout statusReactionLayout, Object item) {

        final Feed feed = (Feed) item;
        int category = feed.intCategory;
        statusReactionLayout.setVisibility(View.VISIBLE);

        if (category == 22) {
            statusReactionLayout.setVisibility(View.GONE);
        } else if (category == 4 || feed.isAcked) {
            if (feed.likeCount == 0) {
                statusReactionLayout.setVisibility(View.GONE);
            }
            statusReactionLayout.findViewById(R.id.feed_reaction_layout).setVisibility(View.GONE);
            statusReactionLayout.findViewById(R.id.divider_feed_reaction).setVisibility(View.GONE);
        } else {
            if (feed.likeCount != 0 || feed.superlikeCount != 0 || feed.hahaCount != 0 || feed.yayCount != 0 || feed.wowCount != 0 || feed.sadCount != 0) {
                // Reset before the icons are bound, so the first non-zero reaction of this card
                // gets the zero margin.
                reactionFirstItem = false;
                statusReactionLayout.findViewById(R.id.feed_reaction_layout).setVisibility(View.VISIBLE);
                statusReactionLayout.findViewById(R.id.divider_feed_reaction).setVisibility(View.VISIBLE);

                bindReactionImage(feed.likeCount, statusReactionLayout.findViewById(R.id.reaction_like_img), feed);
                bindReactionImage(feed.superlikeCount, statusReactionLayout.findViewById(R.id.reaction_superlike_img), feed);
                bindReactionImage(feed.hahaCount, statusReactionLayout.findViewById(R.id.reaction_haha_img), feed);
                bindReactionImage(feed.wowCount, statusReactionLayout.findViewById(R.id.reaction_wow_img), feed);
                bindReactionImage(feed.yayCount, statusReactionLayout.findViewById(R.id.reaction_yay_img), feed);
                bindReactionImage(feed.sadCount, statusReactionLayout.findViewById(R.id.reaction_sad_img), feed);

                // The total is the sum of all six counts. For example, 3 likes and 2 wows gives 5,
                // formatted by Utility.formatTotalCount.
                int count = feed.likeCount + feed.superlikeCount + feed.sadCount + feed.wowCount + feed.yayCount + feed.hahaCount;
                TextView totalCount = statusReactionLayout.findViewById(R.id.reaction_count_total);
                totalCount.setTag(feed);
                totalCount.setOnClickListener(itemClickListener);
                totalCount.setText(Utility.formatTotalCount(count));
            } else {
                statusReactionLayout.findViewById(R.id.feed_reaction_layout).setVisibility(View.GONE);
                statusReactionLayout.findViewById(R.id.divider_feed_reaction).setVisibility(View.GONE);
                // With no reactions but some comments, the strip stays visible for the comment
                // count row. Only when both are zero is it hidden.
                if (feed.commentCount != 0) return;
                statusReactionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows an action view and tags it for itemClickListener. Without options the tag is the
     * Integer position. With options it is a HashMap under the keys "pos", "optionList" and
     * "feedLink".
     */
    private void bindActionView(View actionView, int position, ArrayList<Integer> optionList, List<String> feedLink) {
        actionView.setVisibility(View.VISIBLE);
        if (optionList == null) {
            actionView.setTag(position);
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("pos", position);
            hashMap.put("optionList", optionList);
            hashMap.put("feedLink", feedLink);
            actionView.setTag(hashMap);
        }
        actionView.setOnClickListener(itemClickListener);
    }

    /**
     * Builds the time line from the comment when one is given, otherwise from the feed. createdAt
     * must be numeric text. For example, a formatted time plus a non-empty platform suffix, and "
     * . " plus the edited string when edited.
     */
    private void bindCreatedTime(TextView createdAtTextView, Object item, Comment comment) {
        Feed feed = (Feed) item;
        createdAtTextView.setVisibility(View.VISIBLE);
        String createdAt = comment == null ? feed.createdAt : comment.createdAt;
        String platform = comment == null ? feed.platform : comment.platform;
        String platformValue = Utility.getPlatform(contextRef.get(), platform);
        String txt = TimeUtility.formatTime(Long.parseLong(createdAt));
        if (platformValue.length() > 0) {
            txt += platformValue;
        }
        if (comment == null) {
            if (feed.isEdited) {
                txt += " . " + resources.getString(R.string.str_edited);
            }
        } else if (comment.isEdited) {
            txt += " . " + resources.getString(R.string.str_edited);
        }

        createdAtTextView.setText(txt);
    }

    /**
     * Hides the title when it is null or blank, or when the feed has platform "E" and type "GRP".
     * Otherwise it shows the trimmed title through the non-comment path of setFeedText.
     */
    private void bindTitle(TextView titleText, Feed feed, String title) {
        if (title == null || title.trim().length() <= 0 || ("E".equals(feed.platform) && "GRP".equals(feed.feedType))) {
            titleText.setVisibility(View.GONE);
            return;
        }
        titleText.setVisibility(View.VISIBLE);
        title = title.trim();
        setFeedText(titleText, title, false);
    }

    /**
     * Fills the approval-tracker block. With a feed action and a subCategory other than "M", it
     * shows the subject, body and a status chip. Feeds with subCategory "F" or "M" show a plain
     * message. Anything else hides the block. When feedAction is set, subCategory must not be
     * null.
     */
    private void bindApprovalTracker(@NonNull Feed feed, View layout) {

        if (feed.feedAction != null && !feed.subCategory.equals("M")) {
            FeedActions feedActions = feed.feedAction;

            // Newer servers take the subject and body from ApprovalInfo. Older ones use
            // feedHeaderMessage as the description and hide the title.
            if (Utility.isServerVersion15_2(contextRef.get())) {
                ApprovalInfo approvalInfo = feed.feedAction.getApprovalInfo();
                Html.sContext = activityRef.get();
                AreTagHandler mTagHandler = new AreTagHandler();
                String approvalSub = "";
                if (approvalInfo != null) {
                    approvalSub = approvalInfo.getSubject();
                }

                // An empty subject hides the title view, and a missing ApprovalInfo leaves the
                // subject empty.
                if (approvalSub.isEmpty()) {
                    layout.findViewById(R.id.trackerApprovalTitle).setVisibility(View.GONE);
                } else {
                    approvalSub = Utility.decodeTags(approvalSub);
                    Spanned body = Html.fromHtml(approvalSub, 1, null, mTagHandler);
                    body = Utility.linkifyHtml(body, Linkify.ALL);
                    // subSequence keeps the link spans that toString() would drop, and the length
                    // from the trimmed string drops trailing whitespace. For example,
                    // "Approve\n\n" becomes "Approve".
                    String approvalSubFinal = body.toString().trim();
                    ((TextView) TrackerViewFinder.find(layout, R.id.trackerApprovalTitle, 0, R.id.trackerApprovalTitle)).setText(body.subSequence(0, approvalSubFinal.length()));
                }

                // The body is always parsed, and an empty one simply gives empty text.
                String approvalBody = "";
                if (approvalInfo != null) {
                    approvalBody = approvalInfo.getBody();
                }
                approvalBody = Utility.decodeTags(approvalBody);
                Spanned body = Html.fromHtml(approvalBody, 1, null, mTagHandler);
                body = Utility.linkifyHtml(body, Linkify.ALL);
                approvalBody = body.toString().trim();
                ((TextView) TrackerViewFinder.find(layout, R.id.trackerApprovalDes, 0, R.id.trackerApprovalDes)).setText(body.subSequence(0, approvalBody.length()));
            } else {
                Html.sContext = activityRef.get();
                AreTagHandler mTagHandler = new AreTagHandler();
                String body = feed.feedHeaderMessage;
                body = Utility.decodeTags(body);
                Spanned body2 = Html.fromHtml(body, 1, null, mTagHandler);
                body2 = Utility.linkifyHtml(body2, Linkify.ALL);
                body = body2.toString().trim();
                ((TextView) TrackerViewFinder.find(layout, R.id.trackerApprovalDes, 0, R.id.trackerApprovalDes)).setText(body2.subSequence(0, body.length()));
                layout.findViewById(R.id.trackerApprovalTitle).setVisibility(View.GONE);

            }


            Chip chip = layout.findViewById(R.id.statusChip);

            // The newer-server ApprovalInfo processStatus takes priority when present. Otherwise
            // the feed action's status is used. The value must not be null.
            String approvalStatus;
            if (Utility.isServerVersion15_2(contextRef.get()) && feedActions.getApprovalInfo() != null) {
                approvalStatus = feedActions.getApprovalInfo().getProcessStatus();
            } else {
                approvalStatus = feedActions.getStatus();
            }

            int color;
            String title;
            // "requested" and "pending" share the pending color and label. "approved" and
            // "cancelled" have their own. Any other status is shown as declined. A configured
            // color string replaces the default resource color when it is non-empty.
            if (approvalStatus.equalsIgnoreCase("requested") || approvalStatus.equalsIgnoreCase("pending")) {
                if (ColorConfigureUtil.INSTANCE.getPendingBtnColor().isEmpty()) {
                    color = ContextCompat.getColor(activityRef.get(), R.color.pending_approval);
                } else {
                    color = Color.parseColor(ColorConfigureUtil.INSTANCE.getPendingBtnColor());
                }
                title = activityRef.get().getString(R.string.pending);
                chip.setChipStrokeColor(MAThemeUtil.INSTANCE.getLastBtnColorState(color, color));
            } else if (approvalStatus.equalsIgnoreCase("approved")) {
                if (ColorConfigureUtil.INSTANCE.getApprovalBtnColor().isEmpty()) {
                    color = ContextCompat.getColor(activityRef.get(), R.color.approved_approval);
                } else {
                    color = Color.parseColor(ColorConfigureUtil.INSTANCE.getApprovalBtnColor());
                }
                title = activityRef.get().getString(R.string.approved);

                chip.setChipStrokeColor(MAThemeUtil.INSTANCE.getLastBtnColorState(color, color));

            } else if (approvalStatus.equalsIgnoreCase("cancelled")) {
                color = ContextCompat.getColor(activityRef.get(), R.color.cancelled_approval);
                title = activityRef.get().getString(R.string.cancelled_txt);
                chip.setChipStrokeColorResource(R.color.cancelled_approval);
            } else {
                if (ColorConfigureUtil.INSTANCE.getDeclineBtnColor().isEmpty()) {
                    color = ContextCompat.getColor(activityRef.get(), R.color.decline_approval);
                } else {
                    color = Color.parseColor(ColorConfigureUtil.INSTANCE.getDeclineBtnColor());
                }
                title = activityRef.get().getString(R.string.str_declined);

                chip.setChipStrokeColor(MAThemeUtil.INSTANCE.getLastBtnColorState(color, color));
            }

            // The status bar, chip text and chip text color use the chosen color. The simple
            // message view is hidden in favour of the title layout.
            layout.findViewById(R.id.trackerApprovalStatus).setBackgroundColor(color);
            layout.findViewById(R.id.trackerMsg).setVisibility(View.GONE);
            layout.findViewById(R.id.trackerApprovalTitleLayout).setVisibility(View.VISIBLE);

            chip.setText(title);
            chip.setTextColor(color);


        } else if (feed.subCategory != null && (feed.subCategory.equals("F") || feed.subCategory.equals("M"))) {
            TextView trackerTxtView = layout.findViewById(R.id.trackerMsg);
            Spanned text = KUtility.INSTANCE.fromHtml(Utility.encodeArrowTags(feed.feedMessage));

            String s = text.toString().trim();

            trackerTxtView.setText(text.subSequence(0, s.length()));
            trackerTxtView.setVisibility(View.VISIBLE);
            layout.findViewById(R.id.trackerApprovalTitleLayout).setVisibility(View.GONE);
        } else if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the translate toggle when the feed allows it. A tap flips to the original, flips to a
     * cached translation, or fetches one. The fetch path returns before notifyItemChanged, so
     * FeedTranslateCallback gets the feed and position to refresh the row later.
     */
    private void bindFeedTranslation(Feed feed, LinearLayout translationLayout, int position) {
        if (feed.showTranslatedText) {
            translationLayout.setVisibility(View.VISIBLE);
            translationLayout.findViewById(R.id.translation_action_progress).setVisibility(View.GONE);
            if (feed.isShowingTranslatedlText) {
                ((TextView) translationLayout.findViewById(R.id.translation_txt)).setText(R.string.str_see_original);
            } else {
                ((TextView) translationLayout.findViewById(R.id.translation_txt)).setText(R.string.str_see_translation);
            }


            translationLayout.setOnClickListener(view -> {
                if (feed.isShowingTranslatedlText) {
                    feed.isShowingTranslatedlText = false;
                } else {
                    if (feed.feedTranslatedText == null || feed.feedTranslatedText.isEmpty()) {
                        translationLayout.findViewById(R.id.translation_action_progress).setVisibility(View.VISIBLE);
                        // The same locale shortening as for comments, stored in the shared field
                        // so both toggles send the short code.
                        if (userLocale.startsWith("en")) {
                            userLocale = "en";
                        } else if (userLocale.startsWith(Constants.LANGUAGE_CHINESE_SIMPLIFIED)) {
                            userLocale = "zh";
                        }

                        AmazonTranslateAsyncClient client = getTranslateClient(contextRef.get());
                        // The source language is the feed's feedMsgLocale, and "<br>" becomes a
                        // newline so line breaks reach the service as text.
                        TranslateTextRequest req = new TranslateTextRequest()
                                .withText(feed.fullFeedMessage.replaceAll("<br>", "\n"))
                                .withSourceLanguageCode(feed.feedMsgLocale)
                                .withTargetLanguageCode(userLocale);
                        Log.d("AWS Translate", "sourceLang:" + req.getSourceLanguageCode());
                        Log.d("AWS Translate", "targetLang:" + req.getTargetLanguageCode());
                        client.translateTextAsync(req, new FeedTranslateCallback(this, feed, position));
                        return;
                    } else {
                        feed.isShowingTranslatedlText = true;
                    }
                }

                // Only the toggle paths reach this. The rebind picks feedTranslatedText or
                // fullFeedMessage from the flag.
                notifyItemChanged(position);
            });
        } else {
            translationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the view-post button text and visibility for the feed category and wires its click.
     */
    private void bindViewButton(TextView viewPostBtn, int category, Feed feed) {
        // Category -1 leaves the button untouched. Every other category gets the feed tag and a
        // click handler, even when no branch below set the text.
        if (category != -1) {
            // Feeds needing an acknowledgement not yet given, on servers before 15.6, show "tap to
            // view". This takes priority over the category rules.
            if (feed.isAckRequired && !feed.isAcknowledge && !Utility.isServerVersion15_6(activityRef.get())) {
                viewPostBtn.setText(contextRef.get().getString(R.string.tap_to_view));
                viewPostBtn.setVisibility(View.VISIBLE);
            } else if (category == 9) {
                viewPostBtn.setText(contextRef.get().getString(R.string.view_post));
                viewPostBtn.setVisibility(View.GONE);
            } else if (category == 16) {
                // For category 16, "F" and "P" show "view entry" and other subcategories "view
                // tracker". The button is hidden only for "TAR".
                if (feed.subCategory != null && (feed.subCategory.equalsIgnoreCase("F") || feed.subCategory.equalsIgnoreCase("P"))) {
                    viewPostBtn.setText(contextRef.get().getString(R.string.str_view_entry));
                } else {
                    viewPostBtn.setText(contextRef.get().getString(R.string.view_tracker));
                }

                if (feed.subCategory == null || !feed.subCategory.equalsIgnoreCase("TAR")) {
                    viewPostBtn.setVisibility(View.VISIBLE);
                } else {
                    viewPostBtn.setVisibility(View.GONE);
                }
            }

            viewPostBtn.setTag(feed);
            PressEffectHelper.attach(viewPostBtn);
            viewPostBtn.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Opens the self profile when the id equals Engage.felixId, otherwise a colleague profile.
     * Guests get no intent and nothing happens.
     */
    private void openProfile(String profileId) {
        // The colleague action list is rebuilt before any profile screen opens, whether or not an
        // intent is created below.
        Cache.getInstance().buildColleaguesActionList(contextRef.get());
        Intent intent = null;
        if (profileId.equals(Engage.felixId)) {
            if (!Engage.isGuestUser) {
                intent = new Intent(activityRef.get(), SelfProfileView.class);
            }
        } else {
            if (!Engage.isGuestUser) {
                intent = new Intent(activityRef.get(), ColleagueProfileView.class);
            }
        }

        if (intent != null) {
            intent.putExtra("felixId", profileId);
            intent.putExtra("following", "");
            intent.putExtra("currentTabNumber", 1);

            // The host activity is marked as having started an action, using each type's own hook,
            // before the profile screen starts.
            if (activityRef.get() instanceof ColleagueProfileView) {
                ((ColleagueProfileView) activityRef.get()).isActivityPerformed = true;
                ((ColleagueProfileView) activityRef.get()).updateWallTabDetails();
            } else if (isProjectWall) {
                ((ProjectWallScreen) activityRef.get()).makeActivityPerfromed();
            } else {
                if (activityRef.get() instanceof BaseActivity) {
                    ((BaseActivity) activityRef.get()).isActivityPerformed = true;
                }
            }
            activityRef.get().startActivity(intent);
        }
    }

    /**
     * Returns null for -1 and for any position at or past the end, including the footer row.
     * Callers check for null.
     */
    private Object getItem(int position) {
        if (position == -1 || position >= feeds.size()) {
            return null;
        }
        return feeds.get(position);
    }

    /**
     * A feed counts as a project feed only when its type is "GRP" and prjFeedVisibility is set and
     * is not "DEFAULT" (case ignored).
     */
    private boolean isProjectFeed(Object item) {
        Feed feed = (Feed) item;
        String feedTyp = feed.feedType;
        if (feedTyp == null || feedTyp.trim().length() <= 0 || !feedTyp.equalsIgnoreCase("GRP")) {
            return false;
        } else if (feed.prjFeedVisibility == null || feed.prjFeedVisibility.trim().length() == 0) {
            return false;
        } else {
            return !"DEFAULT".equalsIgnoreCase(feed.prjFeedVisibility);
        }
    }

    /**
     * A tracker feed needs a server at 15.1 or later, category "TR" and subCategory "P", "F" or
     * "M". category must not be null.
     */
    private boolean isTrackerFeed(Feed feed) {

        return Utility.isServerVersion15_1(activityRef.get()) && feed.category.equals("TR") && feed.subCategory != null && (feed.subCategory.equals("P") || feed.subCategory.equals("F") || feed.subCategory.equals("M"));
    }

    /**
     * Linkifies the text. If it then ends with " " plus the continue-reading string, that word is
     * bolded. The +1 skips the leading space. getText() must be a Spannable, which trimFeedText
     * ensures with BufferType.SPANNABLE.
     */
    private void applyContinueReading(TextView titleTextView, boolean isHashTag) {
        if (Utility.linkifyTextView(titleTextView, activityRef.get(), false, false, isHashTagEnabled && isHashTag)) {
            String linkifiedText = titleTextView.getText().toString();

            if (linkifiedText.endsWith((" " + activityRef.get().getResources().getString(R.string.str_continue_reading)))) {
                Spannable linkedTitle = (Spannable) titleTextView.getText();
                linkedTitle.setSpan(new StyleSpan(Typeface.BOLD),
                        linkedTitle.toString().indexOf(" " + activityRef.get().getResources().getString(R.string.str_continue_reading)) + 1,
                        linkedTitle.length(), 0);
            }
        }
    }

    /**
     * Chooses between the post tile image, a generated text icon for category 16, and
     * bindActivityIcon. Category -1 hides both.
     */
    private void bindFeedTile(ImageView activityIcon, SimpleDraweeView postTileLayout, Object item) {
        Feed feed = (Feed) item;
        if (feed.intCategory != -1) {
            boolean isShowTileImage = Utility.isTileImageAvailable(feed);
            if (isShowTileImage) {
                // The tile shows when no acknowledgement is pending, or on servers from 15.6.
                // Otherwise the activity icon is shown in its place.
                if (!feed.isAckRequired || feed.isAcknowledge || Utility.isServerVersion15_6(activityRef.get())) {
                    activityIcon.setVisibility(View.GONE);
                    postTileLayout.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) postTileLayout.getLayoutParams();

                    // The tile is always a square of tileSize pixels, whatever size the image has.
                    param.width = tileSize;
                    param.height = tileSize;

                    postTileLayout.setLayoutParams(param);
                    postTileLayout.setBackgroundResource(R.color.post_bg_color);
                    postTileLayout.getHierarchy().setPlaceholderImage(R.drawable.place_holder_blank_bg);
                    // Spaces in the url are encoded as %20 before the request. Tap-to-retry and
                    // keeping the image on failure are enabled. A null url clears the image.
                    if (feed.tileUrl != null) {
                        DraweeController draweeController =
                                ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                                        .setAutoPlayAnimations(true)
                                        .setTapToRetryEnabled(true)
                                        .setRetainImageOnFailure(true))
                                        .setImageRequest(
                                                ImageRequest.fromUri(
                                                        feed.tileUrl.replaceAll(" ", "%20")))
                                        .build();
                        postTileLayout.setController(draweeController);
                    } else {
                        postTileLayout.setImageURI(Uri.EMPTY);
                    }
                    postTileLayout.setOnClickListener(itemClickListener);
                    postTileLayout.setTag(feed);
                } else {
                    postTileLayout.setVisibility(View.GONE);
                    bindActivityIcon(activityIcon, feed);
                }

            } else {
                // Category 16 without a tile uses no image view. "TAR", "F" and tracker feeds hide
                // the icon. Others show a text drawable of icon_url, colored with colorCode or the
                // theme color.
                if (feed.intCategory == 16) {
                    postTileLayout.setVisibility(View.GONE);
                    if (feed.subCategory != null && (feed.subCategory.equalsIgnoreCase("TAR") || feed.subCategory.equalsIgnoreCase("F") || isTrackerFeed(feed))) {
                        activityIcon.setVisibility(View.GONE);
                    } else {
                        activityIcon.setVisibility(View.VISIBLE);
                        String iconText = feed.icon_url == null ? "" : feed.icon_url;
                        String color = feed.colorCode;
                        activityIcon.setImageDrawable(TextDrawable.createDrawable(contextRef.get(), iconText, 85, (color != null && !color.isEmpty()) ? Color.parseColor(feed.colorCode) : resources.getColor(R.color.theme_color), 150, Color.parseColor("#FFFFFF"), 2, true));
                    }
                } else {
                    postTileLayout.setVisibility(View.GONE);
                    bindActivityIcon(activityIcon, feed);
                }
            }
        } else {
            activityIcon.setVisibility(View.GONE);
            postTileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the author avatar: the comment author when a comment is given, otherwise the feed
     * author. Comment cards also bind the feed author in the second image. Unknown users are added
     * to the colleague cache as placeholders, so later lookups find them.
     */
    private void bindUserAvatar(SimpleDraweeView profileImage, Object item, Comment comment, SimpleDraweeView feedProfileImage) {
        Feed feed = (Feed) item;
        String userId = comment == null ? feed.fromUserId : comment.fromUserId;
        // senderId holds the feed author only when a comment exists. Otherwise it is "", which
        // makes onNameClick ignore taps.
        String senderId = comment != null ? feed.fromUserId : "";
        String senderName = comment == null ? feed.name : comment.senderName;
        String senderImg = comment == null ? feed.imgUrl : comment.senderImgURL;

        if (profileImage != null) {
            PressEffectHelper.attach(profileImage);
            profileImage.setOnClickListener(v -> onProfileClick(this, userId, v));
            EngageUser colleague = MAColleaguesCache.getColleague(userId);
            // Users not in the cache get a placeholder entry with the name and image url from the
            // feed or comment. hasDefaultPhoto is computed after the entry is added.
            if (colleague == null) {
                colleague = new EngageUser(userId, senderName);
                colleague.presence = 1;
                colleague.presenceStr = "";
                colleague.userType = "";
                colleague.imageUrl = senderImg;
                colleague.profileImage = null;
                MAColleaguesCache.addColleaguetoMasterAll(colleague);
                colleague.hasDefaultPhoto = Utility.isDefaultPhoto(colleague.imageUrl);
            }
            profileImage.setVisibility(View.VISIBLE);
            // Photo shape 2 turns on circle rounding, and only when the hierarchy already has
            // rounding params.
            if (Utility.getPhotoShape(contextRef.get()) == 2) {
                RoundingParams roundingParams = profileImage.getHierarchy().getRoundingParams();
                if (roundingParams != null) {
                    roundingParams.setRoundAsCircle(true);
                    profileImage.getHierarchy().setRoundingParams(roundingParams);
                }
            }
            profileImage.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(contextRef.get(), colleague));
            // The photo url, with spaces encoded, is used only when the user has a non-default
            // photo. Otherwise an empty URI leaves the name-based placeholder showing.
            profileImage.setImageURI((!colleague.hasDefaultPhoto && senderImg != null) ? Uri.parse(senderImg.replaceAll(" ", "%20")) : Uri.EMPTY);
        }

        // The second image always shows the feed's author, taking name and image from the feed
        // even on a comment card.
        if (feedProfileImage != null) {
            senderName = feed.name;
            senderImg = feed.imgUrl;

            PressEffectHelper.attach(feedProfileImage);
            feedProfileImage.setOnClickListener(v -> onNameClick(this, senderId, v));
            EngageUser engageUser = MAColleaguesCache.getColleague(feed.fromUserId);
            if (engageUser == null) {
                engageUser = new EngageUser(feed.fromUserId, senderName);
                engageUser.presence = 1;
                engageUser.presenceStr = "";
                engageUser.userType = "";
                engageUser.imageUrl = senderImg;
                engageUser.profileImage = null;
                MAColleaguesCache.addColleaguetoMasterAll(engageUser);
                engageUser.hasDefaultPhoto = Utility.isDefaultPhoto(engageUser.imageUrl);
            }
            feedProfileImage.setVisibility(View.VISIBLE);
            if (Utility.getPhotoShape(contextRef.get()) == 2) {
                RoundingParams roundingParams = feedProfileImage.getHierarchy().getRoundingParams();
                if (roundingParams != null) {
                    roundingParams.setRoundAsCircle(true);
                    feedProfileImage.getHierarchy().setRoundingParams(roundingParams);
                }
            }
            feedProfileImage.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(contextRef.get(), engageUser));
            feedProfileImage.setImageURI((!engageUser.hasDefaultPhoto && senderImg != null) ? Uri.parse(senderImg.replaceAll(" ", "%20")) : Uri.EMPTY);
        }
    }

    /**
     * Only categories 1, 2, 9 and 10 have an icon. Every other category, including -1, hides it.
     */
    private void bindActivityIcon(ImageView activityIcon, Feed feed) {
        int category = feed.intCategory;
        if (category != -1) {
            activityIcon.setVisibility(View.VISIBLE);
            if (category == 1) {
                activityIcon.setImageResource(R.drawable.gifts);
            } else if (category == 2) {
                activityIcon.setImageResource(R.drawable.poke);
            } else if (category == 9) {
                activityIcon.setImageResource(R.drawable.post);
            } else if (category == 10) {
                activityIcon.setImageResource(R.drawable.release);
            } else {
                activityIcon.setVisibility(View.GONE);
            }

        } else {
            activityIcon.setVisibility(View.GONE);
        }
    }

    /**
     * When the recommended view is enabled, the announcement and must-read chips follow their feed
     * flags, and the acknowledgement hint shows while an acknowledgement is pending. When it is
     * disabled, the whole row and the hint are hidden.
     */
    private void bindRecommendedChips(View chipsLayout, Chip announcementChip, Chip mustReadChip, TextView ackTxt, Feed feed) {
        if (ConfigurationCache.isFeedRecommendedView) {
            if (feed.isAnnouncement || feed.isCompanyAnnouncement) {
                announcementChip.setVisibility(View.VISIBLE);
            } else {
                announcementChip.setVisibility(View.GONE);

            }
            if (feed.isCompanyMustRead || feed.isDepartmentMustRead) {
                mustReadChip.setVisibility(View.VISIBLE);
            } else {
                mustReadChip.setVisibility(View.GONE);
            }
            chipsLayout.setVisibility(View.VISIBLE);

            if (feed.isAckRequired && !feed.isAcknowledge) {
                ackTxt.setVisibility(View.VISIBLE);
            } else {
                ackTxt.setVisibility(View.GONE);
            }
        } else {
            chipsLayout.setVisibility(View.GONE);
            ackTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Attachments are hidden while an acknowledgement is pending on servers before 15.6. Otherwise
     * the comment's list, or the feed's when the comment is null, decides visibility, and
     * Utility.filterAttachments fills the layout.
     */
    private void bindAttachments(RelativeLayout attachmentLayout, Feed feed, Comment comment) {
        if (feed.isAckRequired && !feed.isAcknowledge && !Utility.isServerVersion15_6(activityRef.get())) {
            attachmentLayout.setVisibility(View.GONE);
        } else {
            if ((comment != null ? comment.attachments : feed.attachments).size() <= 0) {
                attachmentLayout.setVisibility(View.GONE);
            } else {
                attachmentLayout.setVisibility(View.VISIBLE);
                if (comment != null) {
                    Utility.filterAttachments(attachmentLayout, comment, activityRef.get(), handler, feed.id, recyclerView);
                } else {
                    Utility.filterAttachments(attachmentLayout, feed, activityRef.get(), handler, feed.id, recyclerView);
                }
            }
        }
    }

    /**
     * Inserts a feed at a position and notifies the recycler, skipping feeds whose id is already
     * listed. The position must be below the current size, so a feed cannot be added at the end.
     * For example, with 10 feeds, position 10 is ignored. Exceptions are caught and the feed is
     * not added.
     */
    public void addFeedAt(int position, Feed feed) {
        if (position != -1) {
            try {
                boolean isNew = true;
                for (Feed f : feeds) {
                    if (f.id.equals(feed.id)) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew && position < feeds.size()) {
                    feeds.add(position, feed);
                    notifyItemInserted(position);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Public form of getItem with the same bounds. It returns null for -1, for the footer and for
     * any position past the end.
     */
    public Feed getItemByPosition(int position) {
        if (position == -1 || position >= feeds.size()) {
            return null;
        }
        return feeds.get(position);
    }

    /**
     * The footer adds one row only while hasFooter is true. For example, 15 feeds give 16 rows
     * with a footer and 15 without.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (hasFooter) {
            count = 1;
            if (feeds != null) {
                count += feeds.size();
            }
        } else {
            if (feeds != null) {
                count = feeds.size();
            }
        }
        return count;
    }

    /**
     * The checks run in a fixed order: footer position first, then categories, then the comment
     * view, with BASIC as the fallback. A feed matching several rules gets the first one.
     * onCreateViewHolder and onBindViewHolder rely on this mapping.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The footer type is returned only at exactly feeds.size() while the footer is on.
        if (hasFooter && feeds.size() == position) {
            return VIEW_FOOTER;
        } else {
            Feed feed = (Feed) getItem(position);
            if (feed != null && feed.intCategory == 12) {
                return EVENT_VIEW;

            } else if (feed != null && feed.intCategory == 14) {
                return QUESTION_VIEW;

            } else if (feed != null && (feed.intCategory == 0 || feed.intCategory == 21)) {
                return RECOGNITION_VIEW;

            } else if (feed != null && feed.intCategory == 8) {
                return POST_VIEW;
            } else if (feed != null && feed.intCategory == 18) {
                return ZENDESK_VIEW;
            } else if (feed != null && feed.intCategory == 16 && feed.subCategory != null && (feed.subCategory.equalsIgnoreCase("R") || feed.subCategory.equalsIgnoreCase("M"))) {
                return ZENDESK_VIEW;
            } else if (feed != null && (feed.intCategory == 19 || feed.intCategory == 20)) {
                return QUIZ_SURVEY_VIEW;
            } else if (feed != null && (feed.intCategory == 3 || feed.intCategory == 13)) {
                return IDEA_VIEW;
            } else if (feed != null && feed.intCategory == 17) {
                return GAME_VIEW;
            } else if (feed != null && feed.intCategory == 5) {
                return TASK_VIEW;
            } else if (feed != null && feed.intCategory == 15) {
                return PAGE_VIEW;
            } else if (feed != null && feed.intCategory == 6) {
                return POLL_VIEW;
            } else if (feed != null && feed.intCategory == 11 && feed.category.equals("W")) {
                return WIKI_VIEW;
            } else if (feed != null && feed.viewProperty.showCommentView && feed.comments != null && !feed.comments.isEmpty()) {
                return COMMENT_VIEW;
            } else {
                return BASIC;
            }
        }
    }


    /**
     * Toro's CacheManager key is the order itself. Order is the adapter position in
     * getPlayerOrder, so saved playback belongs to a row position, not to a particular feed.
     */
    @NonNull
    @Override
    public Object getKeyForOrder(int order) {
        return order;
    }

    /**
     * Keys other than Integer have no order and give null.
     */
    @Nullable
    @Override
    public Integer getOrderForKey(@NonNull Object key) {
        if (key instanceof Integer) {
            return (Integer) key;
        }
        return null;
    }


    /**
     * Linear search for the first feed with this id. It returns -1 when none matches.
     */
    public int getPositionByID(String msgID) {
        int pos = -1;
        for (int i = 0; i < feeds.size(); i++) {
            if (feeds.get(i).id.equals(msgID)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Requests focus for the attachments layout whenever a basic or comment card is attached.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BasicFeedHolder) {
            ((BasicFeedHolder) holder).attachmentsLayout.requestFocus();
        } else if (holder instanceof CommentFeedHolder) {
            ((CommentFeedHolder) holder).attachmentsLayout.requestFocus();
        }
    }

    /**
     * Every detach clears Utility.snapHelper's recycler view through attachToRecyclerView(null).
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Utility.snapHelper.attachToRecyclerView(null);
    }

    /**
     * Removes from the list without notifying the recycler. The caller must notify, or
     * getItemCount and the shown rows will disagree.
     */
    public void removeAt(int position) {
        feeds.remove(position);
    }

    public void setChartValueSelectedListener(OnChartValueSelectedListener onChartValueSelectedListener) {
        this.chartValueListener = onChartValueSelectedListener;
    }

    /**
     * Replaces the list and redraws everything. An empty list turns the footer off, but a
     * non-empty one does not turn it back on; setFooter does that.
     */
    public void setFeedList(ArrayList<Feed> feedsArrayList) {
        if (feedsArrayList.size() == 0) {
            hasFooter = false;
        }
        if (feeds != null) {
            feeds.clear();
        } else {
            feeds = new ArrayList<>();
        }

        feeds.addAll(feedsArrayList);
        notifyDataSetChanged();
    }

    /**
     * Only the flag changes. The caller must notify the recycler for the row count to update.
     */
    public void setFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    /**
     * From here on the footer shows the reload prompt, since no method in this class sets the flag
     * back.
     */
    public void setFooterError() {
        hasFooterError = true;
    }

    /**
     * The caller resets this after a page arrives, so that the footer can fire onLoadMore again.
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void setIsSearchView(boolean isSeach) {
        this.isSearchView = isSeach;
    }


    /**
     * Holds the footer's tap target, label and spinner, tinted with the theme at creation.
     * onBindViewHolder sets the label and click for each paging state.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        View footerLayout;
        TextView footerText;
        ProgressBar footerProgress;

        FooterHolder(View itemView) {
            super(itemView);
            this.footerLayout = itemView.findViewById(R.id.old_feeds_list_layout_id);
            this.footerText = itemView.findViewById(R.id.old_feeds_id);
            this.footerProgress = itemView.findViewById(R.id.old_feeds_footer_progressbar);
            MAThemeUtil.INSTANCE.setTextViewThemeColor(footerText);
            MAThemeUtil.INSTANCE.setProgressBarColor(footerProgress);
        }
    }

    /**
     * Basic card holder. Its fields are looked up once for the bind helpers. As a ToroPlayer, the
     * attachment gallery container is the player view, and the saved playback of each inner player
     * is grouped into one ExtraPlaybackInfo.
     */
    class BasicFeedHolder extends RecyclerView.ViewHolder implements ToroPlayer {

        View swipeContent;
        View visImageTop;
        LinearLayout cardContainer;
        LinearLayout feedInnerLayout;
        private final SimpleDraweeView profileImage;
        private final SimpleDraweeView gifImage;
        View gifLayout;
        private final TextView titleText;
        TextView feedTimeText;
        LinearLayout wallFeedLayout;
        ImageView activityIcon;
        SimpleDraweeView badgeImage;
        TextView feedText;
        View unreadImage;
        ImageView feedDeleteIcon;
        ImageView pinnedImage;
        protected RelativeLayout attachmentsLayout;
        LinearLayout attachmentsParent;
        LinearLayout likeLayout;
        TextView likeText;
        LinearLayout commentLayout;
        LinearLayout likeCountLayout;
        ImageView likeImage;
        private final TextView likeCountText;
        LinearLayout commentCountLayout;
        ImageView commentsImage;
        private final TextView commentCountText;
        RelativeLayout statusReactionLayout;
        RelativeLayout retryLayout;
        View eventOptionLayout;
        View eventDetailLayout;
        LinearLayout integrationFeedLayout;
        RelativeLayout milestoneDueLayout;
        RelativeLayout milestoneStatusLayout;
        TextView statusLabel;
        TextView statusText;
        TextView dueDateLabel;
        TextView dueDateText;
        LinearLayout viewPostLayout;
        private final TextView viewPostButton;
        LinearLayout ccTeamLayout;
        View markAsReadLayout;
        TextView markAsReadText;
        View copyLinkLayout;
        View pinItLayout;
        View moreActionLayout;

        LinearLayout quizTypeLayout;
        RelativeLayout quizImageLayout;
        TextView quizQuestionCount;
        TextView quizActionButton;

        Container attachmentGallery;
        LinearLayout awardPreviewLayout;
        LinearLayout pinItParentLayout;
        ChipGroup hashTagsGroup;
        LinearLayout translationLayout;
        LinearLayout linkPreviewLayout;

        Chip mustReadChip;
        View mustReadLayout;
        Chip announcementChip;
        TextView ackInfoText;
        /**
         * The gallery position to scroll back to when play() runs. It is set from the resume
         * window in initialize.
         */
        private int playbackResumeWindow = 0;

        BasicFeedHolder(View view) {
            super(view);

            ((SwipeMenuLayout) view).shouldResizeMenu = true;
            // The item root is a SwipeMenuLayout. swipeContent is the swipeable card whose tag,
            // clicks and enabled state onBindViewHolder controls.
            swipeContent = view.findViewById(R.id.smContentView);
            visImageTop = view.findViewById(R.id.feed_vis_img_1);
            cardContainer = view.findViewById(R.id.card_view_container);
            feedInnerLayout = view.findViewById(R.id.feed_inner_layout);
            profileImage = view.findViewById(R.id.profile_img);
            gifImage = view.findViewById(R.id.gifImage);
            gifLayout = view.findViewById(R.id.gif_layout);
            titleText = view.findViewById(R.id.title_txt);
            feedTimeText = view.findViewById(R.id.feed_time_txt);
            wallFeedLayout = view.findViewById(R.id.wall_feed_layout);
            activityIcon = view.findViewById(R.id.activity_img);
            badgeImage = view.findViewById(R.id.badge_img);
            feedText = view.findViewById(R.id.feed_txt);
            unreadImage = view.findViewById(R.id.unread_img);
            feedDeleteIcon = view.findViewById(R.id.feed_delete_icon);
            pinnedImage = view.findViewById(R.id.pinned_img);
            attachmentsLayout = view.findViewById(R.id.attachments_layout);
            // attachmentsParent points at the same card container, so greying or disabling it for
            // negative ids affects the whole card body.
            attachmentsParent = cardContainer;
            likeLayout = view.findViewById(R.id.like_layout);
            likeText = view.findViewById(R.id.like_txt);
            commentLayout = view.findViewById(R.id.comment_layout);
            likeCountLayout = view.findViewById(R.id.like_count_layout);
            likeImage = view.findViewById(R.id.like_img);
            likeCountText = view.findViewById(R.id.like_txt_count);
            commentCountLayout = view.findViewById(R.id.comment_count_layout);
            commentsImage = view.findViewById(R.id.comments_img);
            commentCountText = view.findViewById(R.id.comment_txt_count);
            statusReactionLayout = view.findViewById(R.id.feed_status_reaction_layout);
            retryLayout = view.findViewById(R.id.feed_retry_layout);
            ImageView visImage2 = view.findViewById(R.id.feed_vis_img_2);
            eventOptionLayout = view.findViewById(R.id.event_option_layout);
            eventDetailLayout = view.findViewById(R.id.event_detail_layout);
            integrationFeedLayout = view.findViewById(R.id.integration_feed_layout);
            milestoneDueLayout = view.findViewById(R.id.milestone_due_date_layout);
            milestoneStatusLayout = view.findViewById(R.id.milestone_status_layout);
            statusLabel = view.findViewById(R.id.status_label);
            statusText = view.findViewById(R.id.status_txt);
            dueDateLabel = view.findViewById(R.id.due_date_label);
            dueDateText = view.findViewById(R.id.due_date_txt);
            LinearLayout pollOptionLayout = view.findViewById(R.id.poll_layout);
            // The poll area in this shared layout is hidden at creation, because basic cards never
            // show polls.
            pollOptionLayout.setVisibility(View.GONE);
            TextView voteCloseTimeTextView = view.findViewById(R.id.vote_close_time_view);
            viewPostLayout = view.findViewById(R.id.view_post_layout);
            viewPostButton = view.findViewById(R.id.view_post_btn);
            ccTeamLayout = view.findViewById(R.id.cc_team_post_layout);
            markAsReadLayout = view.findViewById(R.id.mark_as_read);
            markAsReadText = view.findViewById(R.id.mark_as_read_text);
            copyLinkLayout = view.findViewById(R.id.copy_link);
            pinItLayout = view.findViewById(R.id.pin_it);
            moreActionLayout = view.findViewById(R.id.more_action);
            quizTypeLayout = view.findViewById(R.id.quiz_type_layout);
            quizImageLayout = view.findViewById(R.id.quiz_img_layout);
            quizQuestionCount = view.findViewById(R.id.quiz_question_count_view);
            quizActionButton = view.findViewById(R.id.quiz_action_button);
            RelativeLayout quizPlayersLayout = view.findViewById(R.id.quiz_players_layout);
            LinearLayout quizSummaryLayout = view.findViewById(R.id.quiz_desc_layout);

            // The Toro container sits inside the attachments layout, and every player method below
            // works on it.
            attachmentGallery = attachmentsLayout.findViewById(R.id.attachment_gallery_with_img_repository);

            awardPreviewLayout = view.findViewById(R.id.award_preview_layout);
            pinItParentLayout = view.findViewById(R.id.pin_it_btn_parent_layout);

            SimpleDraweeView postImageView = view.findViewById(R.id.postPreviewImage);

            TextView postTitleTextView = view.findViewById(R.id.tileTextView);
            TextView postTextView = view.findViewById(R.id.postText);
            hashTagsGroup = view.findViewById(R.id.hashtags_layout);
            translationLayout = view.findViewById(R.id.translation_layout);
            linkPreviewLayout = view.findViewById(R.id.linkPreview);

            mustReadChip = view.findViewById(R.id.mustread_txt);
            mustReadLayout = view.findViewById(R.id.must_read_layout);
            announcementChip = view.findViewById(R.id.announcement_txt);
            ackInfoText = view.findViewById(R.id.ack_post_info_view);

            ColorConfigureUtil.INSTANCE.announcementPostColor(announcementChip);
            ColorConfigureUtil.INSTANCE.mustReadPostColor(mustReadChip);
            MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(ackInfoText);
            // The acknowledgement hint text gets a color contrasting with the adapter's faded
            // theme color.
            ackInfoText.setTextColor(UiUtility.getContrastColor(continueReadingColor));

            // Long presses that onFeedLongClick leaves unconsumed open the context menu from this
            // listener.
            itemView.setOnCreateContextMenuListener(contextMenuListener);


            ((TextView) translationLayout.findViewById(R.id.translation_icon)).setTextColor(contextRef.get().getResources().getColor(R.color.home_text_color));
            ((TextView) translationLayout.findViewById(R.id.translation_txt)).setTextColor(contextRef.get().getResources().getColor(R.color.home_text_color));
            // The translate toggle's icon, text and spinner are themed once here.
            // bindFeedTranslation only changes the label and visibility.
            MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) translationLayout.findViewById(R.id.translation_action_progress));

        }

        @NonNull
        @Override
        public PlaybackInfo getCurrentPlaybackInfo() {
            // Groups playback for every saved gallery order. Playing players supply live info and
            // are removed from the pending orders. The rest use the gallery's saved info. For
            // example, saved {0, 1, 2} with 1 playing gives 1 live and 0 and 2 saved, with resume
            // window 1.
            Collection<Integer> orders = attachmentGallery.getSavedPlayerOrders();
            // With nothing saved, a plain PlaybackInfo is returned and no grouping is made.
            if (orders.isEmpty()) return new PlaybackInfo();
            SparseArray<PlaybackInfo> infos = new SparseArray<>();
            Utility.ExtraPlaybackInfo info = new Utility.ExtraPlaybackInfo(infos);
            List<ToroPlayer> players = attachmentGallery.filterBy(Container.Filter.PLAYING);
            for (ToroPlayer player : players) {
                infos.put(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                orders.remove(player.getPlayerOrder());
            }
            for (Integer order : orders) {
                infos.put(order, attachmentGallery.getPlaybackInfo(order));
            }
            // When several players are playing, the first one in the filtered list sets the resume
            // window.
            if (players.size() >= 1) {
                info.setResumeWindow(players.get(0).getPlayerOrder());
            }
            return info;
        }

        @Override
        public int getPlayerOrder() {
            // The order is the adapter position, matching the Integer keys used by getKeyForOrder.
            return getAdapterPosition();
        }

        @NonNull
        @Override
        public View getPlayerView() {
            return attachmentGallery;
        }

        @Override
        public void initialize(@NonNull Container container, @Nullable PlaybackInfo playbackInfo) {
            Log.i("", "initialize: " + playbackInfo);
            // Only grouped info is unpacked. Each inner entry is saved back under its order and
            // the resume window is kept. Any other info type is ignored.
            if (playbackInfo instanceof Utility.ExtraPlaybackInfo) {
                Utility.ExtraPlaybackInfo groupedInfo = (Utility.ExtraPlaybackInfo) playbackInfo;
                SparseArray<PlaybackInfo> infos = groupedInfo.actualInfo;
                if (infos != null) {
                    for (int i = 0; i < infos.size(); i++) {
                        int order = infos.keyAt(i);
                        attachmentGallery.savePlaybackInfo(order, infos.get(order));
                    }
                }
                playbackResumeWindow = playbackInfo.getResumeWindow();
            }

            // Players are selected by visible area while the card is managed.
            attachmentGallery.setPlayerSelector(PlayerSelector.BY_AREA);
        }

        @Override
        public boolean isPlaying() {
            return attachmentGallery.filterBy(Container.Filter.PLAYING).size() > 0;
        }

        @Override
        public void pause() {
            // Pausing only switches off player selection for this gallery.
            attachmentGallery.setPlayerSelector(PlayerSelector.NONE);
        }

        @Override
        public void play() {
            // Scrolls back to the saved gallery item before selection is turned on again, so
            // playback resumes at that item.
            attachmentGallery.scrollToPosition(playbackResumeWindow);
            attachmentGallery.setPlayerSelector(PlayerSelector.DEFAULT);
        }

        /**
         * Selection is stopped first. Each managed player that is playing has its position saved
         * and is paused. Every managed player is then released.
         */
        @Override
        public void release() {
            attachmentGallery.setPlayerSelector(PlayerSelector.NONE);
            Collection<ToroPlayer> players = attachmentGallery.filterBy(Container.Filter.MANAGING);
            for (ToroPlayer player : players) {
                if (player.isPlaying()) {
                    attachmentGallery.savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                    player.pause();
                }
                player.release();
            }
        }

        @Override
        public boolean wantsToPlay() {
            // Playback is wanted only when at least 85% of the gallery's drawing area is on
            // screen. For example, 1000x500 with 1000x450 visible gives 0.9 and plays, while
            // 1000x400 gives 0.8 and does not. An empty drawing area gives 0.
            final Rect videoRect = new Rect();

            boolean visible = attachmentGallery.getGlobalVisibleRect(videoRect, new Point());
            if (!visible) {
                return false;
            }
            final Rect drawingRect = new Rect();
            attachmentGallery.getDrawingRect(drawingRect);
            final int drawingArea = drawingRect.width() * drawingRect.height();
            float percentToPlay = 0.0f;
            if (drawingArea > 0) {
                final int visibleArea = videoRect.width() * videoRect.height();
                percentToPlay = visibleArea / (float) drawingArea;
            }
            return percentToPlay >= 0.85;
        }

    }

    /**
     * Card holder for feeds shown with one comment. It adds the sender line, comment text, web
     * view, comment GIF, attachments, translation and link-preview views to the basic set, and
     * runs the same Toro player logic on its own attachment gallery.
     */
    class CommentFeedHolder extends RecyclerView.ViewHolder implements ToroPlayer {
        View swipeContent;
        View visImageTop;
        LinearLayout cardContainer;
        LinearLayout commentViewLayout;
        TextView senderText;
        LinearLayout senderLayout;
        ImageView activityIcon;
        SimpleDraweeView badgeImage;
        private final SimpleDraweeView gifImage;
        SimpleDraweeView gifImageComment;
        View gifLayout;
        View gifLayoutComment;
        TextView feedText;
        TextView feedTime;
        LinearLayout integrationFeedLayout;
        View unreadImage;
        ImageView pinnedImage;
        private final RelativeLayout attachmentsLayout;
        RelativeLayout feedAttachmentsLayout;
        LinearLayout likeLayout;
        TextView likeText;
        LinearLayout commentLayout;
        LinearLayout likeCountLayout;
        ImageView likeImage;
        private final TextView likeCountText;
        LinearLayout commentCountLayout;
        ImageView commentsImage;
        private final TextView commentCountText;
        RelativeLayout statusReactionLayout;
        private final SimpleDraweeView profileImage;
        private final TextView titleText;
        TextView timeText;
        TextView feedCommentText;
        CustomWebView webView;
        ProgressBar webLoadingIndicator;
        LinearLayout quizTypeLayout;
        RelativeLayout quizImageLayout;
        TextView quizQuestionCount;
        TextView quizActionButton;
        TextView quizCommentText;
        Container attachmentGallery;
        View markAsReadLayout;
        TextView markAsReadText;
        View copyLinkLayout;
        View pinItLayout;
        View moreActionLayout;
        LinearLayout ccTeamLayout;   //cc team layout
        private final LinearLayout awardPreviewLayout;        // award preview layout
        SimpleDraweeView feedProfileImage;
        LinearLayout pinItParentLayout;
        Chip mustReadChip;
        View mustReadLayout;
        Chip announcementChip;
        private final TextView ackInfoText;
        LinearLayout viewPostLayout;
        private final TextView viewPostButton;
        ChipGroup hashTagsGroup;
        LinearLayout translationLayout, commentTranslationLayout;
        LinearLayout integrationCommentLayout;
        LinearLayout linkPreviewLayout;
        LinearLayout commentLinkPreviewLayout;
        /**
         * The gallery item to restore in play(). It comes from the last grouped info passed to
         * initialize.
         */
        private int playbackResumeWindow = 0;


        CommentFeedHolder(View view) {
            super(view);
            ((SwipeMenuLayout) view).shouldResizeMenu = true;
            swipeContent = view.findViewById(R.id.smContentView);
            visImageTop = view.findViewById(R.id.feed_vis_img_1);
            cardContainer = view.findViewById(R.id.card_view_container);
            commentViewLayout = view.findViewById(R.id.comment_view_layout);
            senderText = view.findViewById(R.id.feed_sender);
            senderLayout = view.findViewById(R.id.feed_sender_layout);
            activityIcon = view.findViewById(R.id.activity_img);
            badgeImage = view.findViewById(R.id.badge_img);
            gifImage = view.findViewById(R.id.gifImage);
            gifImageComment = view.findViewById(R.id.gifImageComment);
            gifLayout = view.findViewById(R.id.gif_layout);
            gifLayoutComment = view.findViewById(R.id.gif_layout_Comment);
            feedText = view.findViewById(R.id.feed_txt);
            feedTime = view.findViewById(R.id.feed_time);
            integrationFeedLayout = view.findViewById(R.id.integration_feed_layout);
            unreadImage = view.findViewById(R.id.unread_img);
            pinnedImage = view.findViewById(R.id.pinned_img);
            attachmentsLayout = view.findViewById(R.id.attachments_layout);
            feedAttachmentsLayout = view.findViewById(R.id.feed_attachments_layout);

            likeLayout = view.findViewById(R.id.like_layout);
            likeText = view.findViewById(R.id.like_txt);
            commentLayout = view.findViewById(R.id.comment_layout);
            likeCountLayout = view.findViewById(R.id.like_count_layout);
            likeImage = view.findViewById(R.id.like_img);
            likeCountText = view.findViewById(R.id.like_txt_count);
            commentCountLayout = view.findViewById(R.id.comment_count_layout);
            commentsImage = view.findViewById(R.id.comments_img);
            commentCountText = view.findViewById(R.id.comment_txt_count);
            statusReactionLayout = view.findViewById(R.id.feed_status_reaction_layout);

            profileImage = view.findViewById(R.id.profile_img);
            titleText = view.findViewById(R.id.title_txt);
            timeText = view.findViewById(R.id.time_txt);

            // The text view for the shown comment. bindFeedBody fills it and trimFeedText cuts it.
            feedCommentText = view.findViewById(R.id.feed_comment_txt);

            // The web view renders "HTML" comments. It is linked to the current activity and given
            // a transparent background at creation, so it blends into the card.
            webView = view.findViewById(R.id.feed_web_view);
            webView.setActivity(activityRef.get());
            webView.setBackgroundColor(0);
            webLoadingIndicator = view.findViewById(R.id.web_feed_loading_indicator);


            ImageView visImage2 = view.findViewById(R.id.feed_vis_img_2);
            markAsReadLayout = view.findViewById(R.id.mark_as_read);
            markAsReadText = view.findViewById(R.id.mark_as_read_text);
            copyLinkLayout = view.findViewById(R.id.copy_link);
            pinItLayout = view.findViewById(R.id.pin_it);
            moreActionLayout = view.findViewById(R.id.more_action);

            quizTypeLayout = view.findViewById(R.id.quiz_type_layout);
            quizImageLayout = view.findViewById(R.id.quiz_img_layout);
            quizQuestionCount = view.findViewById(R.id.quiz_question_count_view);
            quizActionButton = view.findViewById(R.id.quiz_action_button);
            quizCommentText = view.findViewById(R.id.quiz_feed_comment_text);
            RelativeLayout quizPlayersLayout = view.findViewById(R.id.quiz_players_layout);
            LinearLayout quizSummaryLayout = view.findViewById(R.id.quiz_desc_layout);

            // This card's Toro container, found inside its comment attachments layout, is the
            // target of the player methods below.
            attachmentGallery = attachmentsLayout.findViewById(R.id.attachment_gallery_with_img_repository);
            ccTeamLayout = view.findViewById(R.id.cc_team_post_layout);
            awardPreviewLayout = view.findViewById(R.id.award_preview_layout);
            feedProfileImage = view.findViewById(R.id.feed_profile_img);

            pinItParentLayout = view.findViewById(R.id.pin_it_btn_parent_layout);
            mustReadChip = view.findViewById(R.id.mustread_txt);
            mustReadLayout = view.findViewById(R.id.must_read_layout);
            announcementChip = view.findViewById(R.id.announcement_txt);
            ackInfoText = view.findViewById(R.id.ack_post_info_view);

            ColorConfigureUtil.INSTANCE.announcementPostColor(announcementChip);
            ColorConfigureUtil.INSTANCE.mustReadPostColor(mustReadChip);
            MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(ackInfoText);
            // Same contrast rule for the acknowledgement hint as in basic cards.
            ackInfoText.setTextColor(UiUtility.getContrastColor(continueReadingColor));

            viewPostLayout = view.findViewById(R.id.view_post_layout);
            viewPostButton = view.findViewById(R.id.view_post_btn);

            SimpleDraweeView postImageView = view.findViewById(R.id.postPreviewImage);

            TextView postTitleTextView = view.findViewById(R.id.tileTextView);
            TextView postTextView = view.findViewById(R.id.postText);
            hashTagsGroup = view.findViewById(R.id.hashtags_layout);
            translationLayout = view.findViewById(R.id.translation_layout);
            // The comment translate toggle and the comment integration rows are separate from the
            // feed-level ones, so a card can translate the feed and the comment independently.
            commentTranslationLayout = view.findViewById(R.id.comment_translation_layout);
            integrationCommentLayout = view.findViewById(R.id.integration_comment_layout);
            linkPreviewLayout = view.findViewById(R.id.linkPreview);
            commentLinkPreviewLayout = view.findViewById(R.id.commentLinkPreview);

            ((TextView) translationLayout.findViewById(R.id.translation_icon)).setTextColor(contextRef.get().getResources().getColor(R.color.home_text_color));
            ((TextView) translationLayout.findViewById(R.id.translation_txt)).setTextColor(contextRef.get().getResources().getColor(R.color.home_text_color));
            MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) translationLayout.findViewById(R.id.translation_action_progress));


            ((TextView) commentTranslationLayout.findViewById(R.id.comment_translation_icon)).setTextColor(contextRef.get().getResources().getColor(R.color.home_text_color));
            ((TextView) commentTranslationLayout.findViewById(R.id.comment_translation_txt)).setTextColor(contextRef.get().getResources().getColor(R.color.home_text_color));
            // Both translate toggles are themed once at creation. Binding only changes their
            // labels, spinners and visibility.
            MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) commentTranslationLayout.findViewById(R.id.comment_translation_action_progress));

        }

        @NonNull
        @Override
        public PlaybackInfo getCurrentPlaybackInfo() {
            // The same grouping as in basic cards. For example, saved {3, 4} with nothing playing
            // gives both from the saved info and leaves the resume window unset.
            Collection<Integer> orders = attachmentGallery.getSavedPlayerOrders();
            if (orders.isEmpty()) return new PlaybackInfo();
            SparseArray<PlaybackInfo> infos = new SparseArray<>();
            Utility.ExtraPlaybackInfo info = new Utility.ExtraPlaybackInfo(infos);
            List<ToroPlayer> players = attachmentGallery.filterBy(Container.Filter.PLAYING);
            for (ToroPlayer player : players) {
                infos.put(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                orders.remove(player.getPlayerOrder());
            }
            for (Integer order : orders) {
                infos.put(order, attachmentGallery.getPlaybackInfo(order));
            }
            if (players.size() >= 1) {
                info.setResumeWindow(players.get(0).getPlayerOrder());
            }
            return info;
        }

        @Override
        public int getPlayerOrder() {
            // The adapter position keys this card's playback too, so moving rows changes which
            // state the card gets back.
            return getAdapterPosition();
        }

        @NonNull
        @Override
        public View getPlayerView() {
            return attachmentGallery;
        }

        @Override
        public void initialize(@NonNull Container container, @Nullable PlaybackInfo playbackInfo) {
            Log.i("", "initialize: " + playbackInfo);
            // Restores every grouped entry into the gallery and keeps the resume window for
            // play(). Any other info type only sets the selector.
            if (playbackInfo instanceof Utility.ExtraPlaybackInfo) {
                Utility.ExtraPlaybackInfo groupedInfo = (Utility.ExtraPlaybackInfo) playbackInfo;
                SparseArray<PlaybackInfo> infos = groupedInfo.actualInfo;
                if (infos != null) {
                    for (int i = 0; i < infos.size(); i++) {
                        int order = infos.keyAt(i);
                        attachmentGallery.savePlaybackInfo(order, infos.get(order));
                    }
                }
                playbackResumeWindow = playbackInfo.getResumeWindow();
            }

            attachmentGallery.setPlayerSelector(PlayerSelector.BY_AREA);
        }

        @Override
        public boolean isPlaying() {
            return attachmentGallery.filterBy(Container.Filter.PLAYING).size() > 0;
        }

        @Override
        public void pause() {
            // Pausing stops selection, so the gallery picks no player until play() runs again.
            attachmentGallery.setPlayerSelector(PlayerSelector.NONE);
        }

        @Override
        public void play() {
            // Scrolls to the remembered item, then enables default selection.
            attachmentGallery.scrollToPosition(playbackResumeWindow);
            attachmentGallery.setPlayerSelector(PlayerSelector.DEFAULT);
        }

        @Override
        public void release() {
            // Playing players have their position saved before pause and release, so a later
            // getCurrentPlaybackInfo can still report it.
            attachmentGallery.setPlayerSelector(PlayerSelector.NONE);
            Collection<ToroPlayer> players = attachmentGallery.filterBy(Container.Filter.MANAGING);
            for (ToroPlayer player : players) {
                if (player.isPlaying()) {
                    attachmentGallery.savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                    player.pause();
                }
                player.release();
            }
        }

        @Override
        public boolean wantsToPlay() {
            // Same 85% rule as basic cards. For example, a 600x400 drawing area with 600x360
            // visible gives 0.9, which qualifies.
            final Rect videoRect = new Rect();

            boolean visible = attachmentGallery.getGlobalVisibleRect(videoRect, new Point());
            if (!visible) {
                return false;
            }
            final Rect drawingRect = new Rect();
            attachmentGallery.getDrawingRect(drawingRect);
            final int drawingArea = drawingRect.width() * drawingRect.height();
            float percentToPlay = 0.0f;
            if (drawingArea > 0) {
                final int visibleArea = videoRect.width() * videoRect.height();
                percentToPlay = visibleArea / (float) drawingArea;
            }
            return percentToPlay >= 0.85;
        }
    }
}
