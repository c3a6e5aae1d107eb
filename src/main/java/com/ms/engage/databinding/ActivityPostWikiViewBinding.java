/*
 * Wraps one inflated copy of the activity_post_wiki_view layout in an object that holds a typed
 * reference to each required child view, so callers read fields instead of searching the tree
 * themselves. The two inflate methods build the view tree from the layout resource and hand its
 * root to bind. bind looks up every ID under that root in a fixed order, stops at the first one it
 * cannot find and throws a NullPointerException naming it, and otherwise passes all the views to
 * the private constructor. Two entries, commentBottomLayout and transLayout, are wrapped in their
 * own binding objects instead of being stored as raw views. Once built, an instance never changes:
 * every field is final, and getRoot returns the CoordinatorLayout the lookups were made against.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.ms.engage.R;
import com.ms.engage.widget.DontPressWithParentTextView;
import com.ms.engage.widget.NestedWebView;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

/**
 * Instances exist only through bind, because the constructor is private. Holding one therefore
 * means every view listed below was found, so no field needs a null check. Since every field is
 * final, the binding stays tied to the one tree it was bound to, and inflating the layout again
 * requires a new binding for the new views.
 */
public final class ActivityPostWikiViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which satisfies the ViewBinding contract. It is
     * the same object stored in activityRootView, because bind passes the root for both
     * parameters.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatCheckBox ackMsg;

    @NonNull
    public final Button ackPostBtn;

    @NonNull
    public final LinearLayout ackPostLayout;

    @NonNull
    public final SimpleDraweeView ackSignature;

    @NonNull
    public final TextView ackSubmit;

    @NonNull
    public final RelativeLayout ackSubmitLayout;

    @NonNull
    public final TextView ackTitle;

    /**
     * Not looked up by ID: bind casts the root itself into this field, so it is the same instance
     * as rootView and as the value getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout activityRootView;

    @NonNull
    public final Chip announcementTxt;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Chip archiveView;

    @NonNull
    public final View askDivider;

    @NonNull
    public final RecyclerView attachmentList;

    @NonNull
    public final TextView attachmentTxt;

    @NonNull
    public final RecyclerView bottomListView;

    /**
     * A BottomNavigationView. It is separate from bottomNavigation, a RelativeLayout, and from
     * bottomNavigation1, a CardView; each of the three is found under its own ID.
     */
    @NonNull
    public final BottomNavigationView bottomNav;

    /**
     * Bound from R.id.bottomNavigation. The CardView in bottomNavigation1 comes from the different
     * ID R.id.bottom_navigation, and the numeric suffix only keeps the two field names distinct.
     */
    @NonNull
    public final RelativeLayout bottomNavigation;

    @NonNull
    public final CardView bottomNavigation1;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * A nested binding rather than a view. bind finds the included view by
     * R.id.commentBottomLayout and passes it to ChatMessageLayoutBinding.bind, so that layout's
     * children are reached through the fields of that nested object.
     */
    @NonNull
    public final ChatMessageLayoutBinding commentBottomLayout;

    @NonNull
    public final TextAwesome commentBtn;

    @NonNull
    public final TextView commentCountTxt;

    @NonNull
    public final RelativeLayout commentLayout;

    /**
     * Typed as EmptyRecyclerView, while attachmentList and bottomListView are plain RecyclerView
     * fields. Code that changes this field's type must change both the local and the constructor
     * parameter in bind to match.
     */
    @NonNull
    public final EmptyRecyclerView commentList;

    /**
     * Typed as a RelativeLayout container, not a ProgressBar, so only View and layout members are
     * available on it through this field.
     */
    @NonNull
    public final RelativeLayout commentProgressBar;

    @NonNull
    public final TextView createdAt;

    @NonNull
    public final TextView createdBy;

    @NonNull
    public final LinearLayout creatorName;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final TextAwesome govIcon;

    /**
     * Typed as TextAwesome even though the ID is imageView2. Callers get the TextAwesome type, not
     * an ImageView.
     */
    @NonNull
    public final TextAwesome imageView2;

    @NonNull
    public final FrameLayout layoutCustomViewContainer;

    @NonNull
    public final RelativeLayout likeCommentPodcastLayout;

    /**
     * Declared with the DontPressWithParentTextView class, so the view under R.id.like_icon_view
     * must be an instance of it or the cast in bind fails.
     */
    @NonNull
    public final DontPressWithParentTextView likeIconView;

    @NonNull
    public final LinearLayout likeLayout;

    @NonNull
    public final TextAwesome likeTxt;

    /**
     * Typed as a TextView, not an ImageView, like twitterIcon. Both live inside
     * twitterLinkedinLayout's ID group in the lookup order.
     */
    @NonNull
    public final TextView linkedinIcon;

    @NonNull
    public final LinearLayout mustReadLayout;

    @NonNull
    public final Chip mustreadTxt;

    /**
     * A NestedWebView, distinct from postWebView, which is a plain android.webkit.WebView. The two
     * are looked up by separate IDs and cannot be swapped through their declared types.
     */
    @NonNull
    public final NestedWebView pageWebView;

    @NonNull
    public final TextAwesome pinItIcon;

    @NonNull
    public final RelativeLayout playerView;

    @NonNull
    public final Chip postAlertTxt;

    @NonNull
    public final TextView postShortDesc;

    @NonNull
    public final TextView postSummaryLabel;

    @NonNull
    public final TextView postTitle;

    @NonNull
    public final WebView postWebView;

    @NonNull
    public final SimpleDraweeView profileImg;

    /**
     * The field named progressBar is a RelativeLayout, while the actual ProgressBar widget sits in
     * progressBarLayout. Field names follow the layout IDs, not the view types.
     */
    @NonNull
    public final RelativeLayout progressBar;

    @NonNull
    public final ProgressBar progressBarLayout;

    @NonNull
    public final TextView reactionCountTotal;

    @NonNull
    public final ImageView reactionHahaImg;

    @NonNull
    public final LinearLayout reactionLayout;

    @NonNull
    public final ImageView reactionLikeImg;

    @NonNull
    public final ImageView reactionSadImg;

    @NonNull
    public final ImageView reactionSuperlikeImg;

    @NonNull
    public final RelativeLayout reactionViewCount;

    @NonNull
    public final ImageView reactionWowImg;

    @NonNull
    public final ImageView reactionYayImg;

    /**
     * A plain Button, while reviewComplete next to it is an AppCompatButton. They are found under
     * the separate IDs request_changes and review_complete.
     */
    @NonNull
    public final Button requestChanges;

    @NonNull
    public final RelativeLayout reviewBtnLayout;

    @NonNull
    public final AppCompatButton reviewComplete;

    @NonNull
    public final FrameLayout reviewContainer;

    @NonNull
    public final CardView reviewPostInfo;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout signatureLayout;

    @NonNull
    public final TextView signatureText;

    @NonNull
    public final View spacer;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView teamName;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final Toolbar toolBar;

    /**
     * A nested binding built by SeeTranslationViewLayoutBinding.bind from the view with ID
     * trans_layout, not the raw view itself.
     */
    @NonNull
    public final SeeTranslationViewLayoutBinding transLayout;

    @NonNull
    public final TextView twitterIcon;

    @NonNull
    public final LinearLayout twitterLinkedinLayout;

    @NonNull
    public final RelativeLayout userProfile;

    @NonNull
    public final FrameLayout viewAckLayout;

    @NonNull
    public final TextView viewCount;

    @NonNull
    public final LinearLayout viewLayout;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so all arguments are
     * non-null. The parameter order must match the argument list in bind exactly. Many parameters
     * share a type (TextView, View, LinearLayout, RelativeLayout), so a swapped pair would still
     * compile and would silently cross-wire two fields.
     */
    private ActivityPostWikiViewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatCheckBox ackMsg,
            @NonNull Button ackPostBtn,
            @NonNull LinearLayout ackPostLayout,
            @NonNull SimpleDraweeView ackSignature,
            @NonNull TextView ackSubmit,
            @NonNull RelativeLayout ackSubmitLayout,
            @NonNull TextView ackTitle,
            @NonNull CoordinatorLayout activityRootView,
            @NonNull Chip announcementTxt,
            @NonNull AppBarLayout appbar,
            @NonNull Chip archiveView,
            @NonNull View askDivider,
            @NonNull RecyclerView attachmentList,
            @NonNull TextView attachmentTxt,
            @NonNull RecyclerView bottomListView,
            @NonNull BottomNavigationView bottomNav,
            @NonNull RelativeLayout bottomNavigation,
            @NonNull CardView bottomNavigation1,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ChatMessageLayoutBinding commentBottomLayout,
            @NonNull TextAwesome commentBtn,
            @NonNull TextView commentCountTxt,
            @NonNull RelativeLayout commentLayout,
            @NonNull EmptyRecyclerView commentList,
            @NonNull RelativeLayout commentProgressBar,
            @NonNull TextView createdAt,
            @NonNull TextView createdBy,
            @NonNull LinearLayout creatorName,
            @NonNull View divider,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull View divider3,
            @NonNull TextAwesome govIcon,
            @NonNull TextAwesome imageView2,
            @NonNull FrameLayout layoutCustomViewContainer,
            @NonNull RelativeLayout likeCommentPodcastLayout,
            @NonNull DontPressWithParentTextView likeIconView,
            @NonNull LinearLayout likeLayout,
            @NonNull TextAwesome likeTxt,
            @NonNull TextView linkedinIcon,
            @NonNull LinearLayout mustReadLayout,
            @NonNull Chip mustreadTxt,
            @NonNull NestedWebView pageWebView,
            @NonNull TextAwesome pinItIcon,
            @NonNull RelativeLayout playerView,
            @NonNull Chip postAlertTxt,
            @NonNull TextView postShortDesc,
            @NonNull TextView postSummaryLabel,
            @NonNull TextView postTitle,
            @NonNull WebView postWebView,
            @NonNull SimpleDraweeView profileImg,
            @NonNull RelativeLayout progressBar,
            @NonNull ProgressBar progressBarLayout,
            @NonNull TextView reactionCountTotal,
            @NonNull ImageView reactionHahaImg,
            @NonNull LinearLayout reactionLayout,
            @NonNull ImageView reactionLikeImg,
            @NonNull ImageView reactionSadImg,
            @NonNull ImageView reactionSuperlikeImg,
            @NonNull RelativeLayout reactionViewCount,
            @NonNull ImageView reactionWowImg,
            @NonNull ImageView reactionYayImg,
            @NonNull Button requestChanges,
            @NonNull RelativeLayout reviewBtnLayout,
            @NonNull AppCompatButton reviewComplete,
            @NonNull FrameLayout reviewContainer,
            @NonNull CardView reviewPostInfo,
            @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout signatureLayout,
            @NonNull TextView signatureText,
            @NonNull View spacer,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView teamName,
            @NonNull RelativeLayout titleLayout,
            @NonNull Toolbar toolBar,
            @NonNull SeeTranslationViewLayoutBinding transLayout,
            @NonNull TextView twitterIcon,
            @NonNull LinearLayout twitterLinkedinLayout,
            @NonNull RelativeLayout userProfile,
            @NonNull FrameLayout viewAckLayout,
            @NonNull TextView viewCount,
            @NonNull LinearLayout viewLayout) {
        // Each argument is stored into its same-named field with no checks or copying here,
        // because bind has already verified every reference.
        this.rootView = rootView;
        this.ackMsg = ackMsg;
        this.ackPostBtn = ackPostBtn;
        this.ackPostLayout = ackPostLayout;
        this.ackSignature = ackSignature;
        this.ackSubmit = ackSubmit;
        this.ackSubmitLayout = ackSubmitLayout;
        this.ackTitle = ackTitle;
        // Same object as rootView, because bind passes the root for both parameters.
        this.activityRootView = activityRootView;
        this.announcementTxt = announcementTxt;
        this.appbar = appbar;
        this.archiveView = archiveView;
        this.askDivider = askDivider;
        this.attachmentList = attachmentList;
        this.attachmentTxt = attachmentTxt;
        this.bottomListView = bottomListView;
        this.bottomNav = bottomNav;
        this.bottomNavigation = bottomNavigation;
        this.bottomNavigation1 = bottomNavigation1;
        this.collapsingToolbar = collapsingToolbar;
        // Holds the nested binding object, not the raw included view that bind found.
        this.commentBottomLayout = commentBottomLayout;
        this.commentBtn = commentBtn;
        this.commentCountTxt = commentCountTxt;
        this.commentLayout = commentLayout;
        this.commentList = commentList;
        this.commentProgressBar = commentProgressBar;
        this.createdAt = createdAt;
        this.createdBy = createdBy;
        this.creatorName = creatorName;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.govIcon = govIcon;
        this.imageView2 = imageView2;
        this.layoutCustomViewContainer = layoutCustomViewContainer;
        this.likeCommentPodcastLayout = likeCommentPodcastLayout;
        this.likeIconView = likeIconView;
        this.likeLayout = likeLayout;
        this.likeTxt = likeTxt;
        this.linkedinIcon = linkedinIcon;
        this.mustReadLayout = mustReadLayout;
        this.mustreadTxt = mustreadTxt;
        this.pageWebView = pageWebView;
        this.pinItIcon = pinItIcon;
        this.playerView = playerView;
        this.postAlertTxt = postAlertTxt;
        this.postShortDesc = postShortDesc;
        this.postSummaryLabel = postSummaryLabel;
        this.postTitle = postTitle;
        this.postWebView = postWebView;
        this.profileImg = profileImg;
        this.progressBar = progressBar;
        this.progressBarLayout = progressBarLayout;
        this.reactionCountTotal = reactionCountTotal;
        this.reactionHahaImg = reactionHahaImg;
        this.reactionLayout = reactionLayout;
        this.reactionLikeImg = reactionLikeImg;
        this.reactionSadImg = reactionSadImg;
        this.reactionSuperlikeImg = reactionSuperlikeImg;
        this.reactionViewCount = reactionViewCount;
        this.reactionWowImg = reactionWowImg;
        this.reactionYayImg = reactionYayImg;
        this.requestChanges = requestChanges;
        this.reviewBtnLayout = reviewBtnLayout;
        this.reviewComplete = reviewComplete;
        this.reviewContainer = reviewContainer;
        this.reviewPostInfo = reviewPostInfo;
        this.scrollView = scrollView;
        this.signatureLayout = signatureLayout;
        this.signatureText = signatureText;
        this.spacer = spacer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.teamName = teamName;
        this.titleLayout = titleLayout;
        this.toolBar = toolBar;
        // Like commentBottomLayout, this stores the nested binding and not the view found under
        // trans_layout.
        this.transLayout = transLayout;
        this.twitterIcon = twitterIcon;
        this.twitterLinkedinLayout = twitterLinkedinLayout;
        this.userProfile = userProfile;
        this.viewAckLayout = viewAckLayout;
        this.viewCount = viewCount;
        this.viewLayout = viewLayout;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot from View to CoordinatorLayout, so callers
     * receive the layout root without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
     * turn the root's layout_ attributes into LayoutParams, so the root carries none until it is
     * added somewhere.
     */
    @NonNull
    public static ActivityPostWikiViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false. That is the only combination that works without
        // a parent, because the other overload calls addView on parent when attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so that inflate returns the layout root itself,
     * which bind expects. When a parent is given, it is used only to build the root's
     * LayoutParams. parent must be non-null whenever attachToParent is true, since addView is then
     * called on it.
     */
    @NonNull
    public static ActivityPostWikiViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here matters. With attachToRoot true, LayoutInflater returns parent
        // instead of the inflated root, and bind would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.activity_post_wiki_view, parent, false);
        // Attaching is done by hand after inflation, so root keeps pointing at the inflated
        // CoordinatorLayout while the view still ends up inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the view has been added. If a lookup then fails, the exception is
        // thrown with the view already attached to parent.
        return bind(root);
    }

    /**
     * Accepts the root view of this layout. The root must be a CoordinatorLayout, or the cast into
     * activityRootView throws ClassCastException. Each listed ID must be found among the root's
     * descendants. Lookups run in a fixed order and stop at the first miss, so later views are
     * never searched once one is missing.
     */
    @NonNull
    public static ActivityPostWikiViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. It is assigned before each search, so after a
        // break it still names the view that was not found.
        int id;
        // Labeled block: each failed lookup breaks out of it to the error path below. Only a pass
        // through every check reaches the return inside the block, which leaves the method before
        // the error code runs.
        missingId: {
            // Example: if the tree had ackMsg but lacked ackPostBtn, id would hold R.id.ackPostBtn
            // when the second check breaks, and the exception message would end with that ID's
            // resource name.
            id = R.id.ackMsg;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when nothing matches. Its generic result takes on
            // the declared local type, so a view of the wrong class under this ID fails with
            // ClassCastException rather than the missing-ID error.
            AppCompatCheckBox ackMsg = ViewBindings.findChildViewById(rootView, id);
            if (ackMsg == null) {
                break missingId;
            }

            id = R.id.ackPostBtn;
            Button ackPostBtn = ViewBindings.findChildViewById(rootView, id);
            if (ackPostBtn == null) {
                break missingId;
            }

            id = R.id.ackPostLayout;
            LinearLayout ackPostLayout = ViewBindings.findChildViewById(rootView, id);
            if (ackPostLayout == null) {
                break missingId;
            }

            id = R.id.ackSignature;
            SimpleDraweeView ackSignature = ViewBindings.findChildViewById(rootView, id);
            if (ackSignature == null) {
                break missingId;
            }

            id = R.id.ackSubmit;
            TextView ackSubmit = ViewBindings.findChildViewById(rootView, id);
            if (ackSubmit == null) {
                break missingId;
            }

            id = R.id.ackSubmitLayout;
            RelativeLayout ackSubmitLayout = ViewBindings.findChildViewById(rootView, id);
            if (ackSubmitLayout == null) {
                break missingId;
            }

            id = R.id.ackTitle;
            TextView ackTitle = ViewBindings.findChildViewById(rootView, id);
            if (ackTitle == null) {
                break missingId;
            }

            // No lookup for this one: the root itself is cast. A root of any other class throws
            // ClassCastException at this step, after the ack lookups before it have already
            // succeeded.
            CoordinatorLayout activityRootView = (CoordinatorLayout) rootView;

            id = R.id.announcement_txt;
            Chip announcementTxt = ViewBindings.findChildViewById(rootView, id);
            if (announcementTxt == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.archive_view;
            Chip archiveView = ViewBindings.findChildViewById(rootView, id);
            if (archiveView == null) {
                break missingId;
            }

            id = R.id.askDivider;
            View askDivider = ViewBindings.findChildViewById(rootView, id);
            if (askDivider == null) {
                break missingId;
            }

            id = R.id.attachmentList;
            RecyclerView attachmentList = ViewBindings.findChildViewById(rootView, id);
            if (attachmentList == null) {
                break missingId;
            }

            id = R.id.attachmentTxt;
            TextView attachmentTxt = ViewBindings.findChildViewById(rootView, id);
            if (attachmentTxt == null) {
                break missingId;
            }

            id = R.id.bottomListView;
            RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
            if (bottomListView == null) {
                break missingId;
            }

            id = R.id.bottomNav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.bottomNavigation;
            RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            // A different ID from the bottomNavigation lookup just above. Both must exist, and
            // this CardView lands in bottomNavigation1.
            id = R.id.bottom_navigation;
            CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation1 == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // Looked up as a plain View because only its presence is checked at this step. Its
            // inner views are resolved by the nested binding right after.
            id = R.id.commentBottomLayout;
            View commentBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentBottomLayout == null) {
                break missingId;
            }
            // Runs only after the included view was found. Any exception thrown from this nested
            // bind propagates straight out of this method instead of producing the missing-ID
            // message here, and the lookups after it are skipped.
            ChatMessageLayoutBinding binding_commentBottomLayout = ChatMessageLayoutBinding.bind(commentBottomLayout);

            id = R.id.commentBtn;
            TextAwesome commentBtn = ViewBindings.findChildViewById(rootView, id);
            if (commentBtn == null) {
                break missingId;
            }

            id = R.id.commentCountTxt;
            TextView commentCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (commentCountTxt == null) {
                break missingId;
            }

            id = R.id.commentLayout;
            RelativeLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.commentList;
            EmptyRecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            id = R.id.commentProgressBar;
            RelativeLayout commentProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (commentProgressBar == null) {
                break missingId;
            }

            id = R.id.created_at;
            TextView createdAt = ViewBindings.findChildViewById(rootView, id);
            if (createdAt == null) {
                break missingId;
            }

            id = R.id.created_by;
            TextView createdBy = ViewBindings.findChildViewById(rootView, id);
            if (createdBy == null) {
                break missingId;
            }

            id = R.id.creatorName;
            LinearLayout creatorName = ViewBindings.findChildViewById(rootView, id);
            if (creatorName == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.govIcon;
            TextAwesome govIcon = ViewBindings.findChildViewById(rootView, id);
            if (govIcon == null) {
                break missingId;
            }

            id = R.id.imageView2;
            TextAwesome imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.layout_custom_view_container;
            FrameLayout layoutCustomViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutCustomViewContainer == null) {
                break missingId;
            }

            id = R.id.likeCommentPodcastLayout;
            RelativeLayout likeCommentPodcastLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeCommentPodcastLayout == null) {
                break missingId;
            }

            // The local is declared with the custom DontPressWithParentTextView class, so the
            // unchecked result of the lookup is cast to it at this assignment.
            id = R.id.like_icon_view;
            DontPressWithParentTextView likeIconView = ViewBindings.findChildViewById(rootView, id);
            if (likeIconView == null) {
                break missingId;
            }

            id = R.id.like_layout;
            LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeLayout == null) {
                break missingId;
            }

            id = R.id.like_txt;
            TextAwesome likeTxt = ViewBindings.findChildViewById(rootView, id);
            if (likeTxt == null) {
                break missingId;
            }

            id = R.id.linkedin_icon;
            TextView linkedinIcon = ViewBindings.findChildViewById(rootView, id);
            if (linkedinIcon == null) {
                break missingId;
            }

            id = R.id.must_read_layout;
            LinearLayout mustReadLayout = ViewBindings.findChildViewById(rootView, id);
            if (mustReadLayout == null) {
                break missingId;
            }

            id = R.id.mustread_txt;
            Chip mustreadTxt = ViewBindings.findChildViewById(rootView, id);
            if (mustreadTxt == null) {
                break missingId;
            }

            // Cast to NestedWebView at assignment. A plain WebView under pageWebView would pass
            // the null check but fail the cast.
            id = R.id.pageWebView;
            NestedWebView pageWebView = ViewBindings.findChildViewById(rootView, id);
            if (pageWebView == null) {
                break missingId;
            }

            id = R.id.pinItIcon;
            TextAwesome pinItIcon = ViewBindings.findChildViewById(rootView, id);
            if (pinItIcon == null) {
                break missingId;
            }

            id = R.id.player_view;
            RelativeLayout playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.post_alert_txt;
            Chip postAlertTxt = ViewBindings.findChildViewById(rootView, id);
            if (postAlertTxt == null) {
                break missingId;
            }

            id = R.id.post_short_desc;
            TextView postShortDesc = ViewBindings.findChildViewById(rootView, id);
            if (postShortDesc == null) {
                break missingId;
            }

            id = R.id.postSummaryLabel;
            TextView postSummaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (postSummaryLabel == null) {
                break missingId;
            }

            id = R.id.postTitle;
            TextView postTitle = ViewBindings.findChildViewById(rootView, id);
            if (postTitle == null) {
                break missingId;
            }

            id = R.id.postWebView;
            WebView postWebView = ViewBindings.findChildViewById(rootView, id);
            if (postWebView == null) {
                break missingId;
            }

            id = R.id.profile_img;
            SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
            if (profileImg == null) {
                break missingId;
            }

            id = R.id.progressBar;
            RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Under the ID progressBarLayout the widget is a ProgressBar, the reverse of what the
            // two names suggest. The RelativeLayout came from R.id.progressBar just above.
            id = R.id.progressBarLayout;
            ProgressBar progressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLayout == null) {
                break missingId;
            }

            id = R.id.reaction_count_total;
            TextView reactionCountTotal = ViewBindings.findChildViewById(rootView, id);
            if (reactionCountTotal == null) {
                break missingId;
            }

            id = R.id.reaction_haha_img;
            ImageView reactionHahaImg = ViewBindings.findChildViewById(rootView, id);
            if (reactionHahaImg == null) {
                break missingId;
            }

            id = R.id.reaction_layout;
            LinearLayout reactionLayout = ViewBindings.findChildViewById(rootView, id);
            if (reactionLayout == null) {
                break missingId;
            }

            id = R.id.reaction_like_img;
            ImageView reactionLikeImg = ViewBindings.findChildViewById(rootView, id);
            if (reactionLikeImg == null) {
                break missingId;
            }

            id = R.id.reaction_sad_img;
            ImageView reactionSadImg = ViewBindings.findChildViewById(rootView, id);
            if (reactionSadImg == null) {
                break missingId;
            }

            id = R.id.reaction_superlike_img;
            ImageView reactionSuperlikeImg = ViewBindings.findChildViewById(rootView, id);
            if (reactionSuperlikeImg == null) {
                break missingId;
            }

            id = R.id.reactionViewCount;
            RelativeLayout reactionViewCount = ViewBindings.findChildViewById(rootView, id);
            if (reactionViewCount == null) {
                break missingId;
            }

            id = R.id.reaction_wow_img;
            ImageView reactionWowImg = ViewBindings.findChildViewById(rootView, id);
            if (reactionWowImg == null) {
                break missingId;
            }

            id = R.id.reaction_yay_img;
            ImageView reactionYayImg = ViewBindings.findChildViewById(rootView, id);
            if (reactionYayImg == null) {
                break missingId;
            }

            id = R.id.request_changes;
            Button requestChanges = ViewBindings.findChildViewById(rootView, id);
            if (requestChanges == null) {
                break missingId;
            }

            id = R.id.review_btn_layout;
            RelativeLayout reviewBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (reviewBtnLayout == null) {
                break missingId;
            }

            id = R.id.review_complete;
            AppCompatButton reviewComplete = ViewBindings.findChildViewById(rootView, id);
            if (reviewComplete == null) {
                break missingId;
            }

            id = R.id.review_container;
            FrameLayout reviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (reviewContainer == null) {
                break missingId;
            }

            id = R.id.review_post_info;
            CardView reviewPostInfo = ViewBindings.findChildViewById(rootView, id);
            if (reviewPostInfo == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.signatureLayout;
            LinearLayout signatureLayout = ViewBindings.findChildViewById(rootView, id);
            if (signatureLayout == null) {
                break missingId;
            }

            id = R.id.signatureText;
            TextView signatureText = ViewBindings.findChildViewById(rootView, id);
            if (signatureText == null) {
                break missingId;
            }

            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.teamName;
            TextView teamName = ViewBindings.findChildViewById(rootView, id);
            if (teamName == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.toolBar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Same pattern as commentBottomLayout: presence is checked here, then the included
            // view is bound on its own.
            id = R.id.trans_layout;
            View transLayout = ViewBindings.findChildViewById(rootView, id);
            if (transLayout == null) {
                break missingId;
            }
            // Failures inside this nested bind propagate from this call, and the remaining lookups
            // after it do not run.
            SeeTranslationViewLayoutBinding binding_transLayout = SeeTranslationViewLayoutBinding.bind(transLayout);

            id = R.id.twitter_icon;
            TextView twitterIcon = ViewBindings.findChildViewById(rootView, id);
            if (twitterIcon == null) {
                break missingId;
            }

            id = R.id.twitter_linkedin_layout;
            LinearLayout twitterLinkedinLayout = ViewBindings.findChildViewById(rootView, id);
            if (twitterLinkedinLayout == null) {
                break missingId;
            }

            id = R.id.user_profile;
            RelativeLayout userProfile = ViewBindings.findChildViewById(rootView, id);
            if (userProfile == null) {
                break missingId;
            }

            id = R.id.view_ack_layout;
            FrameLayout viewAckLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewAckLayout == null) {
                break missingId;
            }

            id = R.id.view_count;
            TextView viewCount = ViewBindings.findChildViewById(rootView, id);
            if (viewCount == null) {
                break missingId;
            }

            // The last lookup. Getting past its check means every required view was found, and
            // control goes on to build the binding.
            id = R.id.view_layout;
            LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewLayout == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter and is also passed as
            // activityRootView. Arguments follow the constructor's parameter order, with the two
            // nested binding objects in place of the raw included views.
            return new ActivityPostWikiViewBinding((CoordinatorLayout) rootView, ackMsg, ackPostBtn, ackPostLayout,
                    ackSignature, ackSubmit, ackSubmitLayout, ackTitle, activityRootView, announcementTxt, appbar, archiveView, askDivider, attachmentList, attachmentTxt, bottomListView, bottomNav, bottomNavigation, bottomNavigation1, collapsingToolbar, binding_commentBottomLayout, commentBtn, commentCountTxt, commentLayout, commentList, commentProgressBar, createdAt, createdBy, creatorName, divider, divider1, divider2, divider3, govIcon, imageView2, layoutCustomViewContainer, likeCommentPodcastLayout, likeIconView, likeLayout, likeTxt, linkedinIcon, mustReadLayout, mustreadTxt, pageWebView, pinItIcon, playerView, postAlertTxt, postShortDesc, postSummaryLabel, postTitle, postWebView, profileImg, progressBar, progressBarLayout, reactionCountTotal, reactionHahaImg, reactionLayout, reactionLikeImg, reactionSadImg, reactionSuperlikeImg, reactionViewCount, reactionWowImg, reactionYayImg, requestChanges, reviewBtnLayout, reviewComplete, reviewContainer, reviewPostInfo, scrollView, signatureLayout, signatureText, spacer, swipeRefreshLayout, teamName, titleLayout, toolBar, binding_transLayout, twitterIcon, twitterLinkedinLayout, userProfile, viewAckLayout, viewCount, viewLayout);
        }
        // Reached only through a break, so id holds the first ID in lookup order that was not
        // found. getResourceName turns it into the package:type/entry form, and it throws
        // Resources.NotFoundException if the ID has no name in the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as a NullPointerException whose message is the fixed prefix
        // followed by the resource name. A caller catching NullPointerException around bind or
        // inflate will therefore also catch this missing-view case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
