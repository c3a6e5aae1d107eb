/*
 * Holds typed references to the views of the activity_page_details layout, so callers can reach
 * each widget without doing their own lookups. Callers get an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or they call bind directly on a
 * root that is already inflated. bind looks up each required child by ID in a fixed order and
 * wraps the two included sub-layouts in their own binding types. It then passes everything to the
 * private constructor, and if any child is absent it throws instead of returning a partial
 * binding. Every field is final, so a binding reflects the view tree as it was at bind time.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.ms.engage.R;
import com.ms.engage.widget.DontPressWithParentTextView;
import com.ms.engage.widget.NestedWebView;
import com.ms.engage.widget.TextAwesome;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; instances come only
 * from the static factories because the constructor is private.
 */
public final class ActivityPageDetailsBinding implements ViewBinding {
    /**
     * Same object as activityRootView: bind passes the cast root for both arguments, so getRoot
     * and activityRootView refer to one CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Not looked up by ID; it is the root view given to bind, cast to CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout activityRootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Chip archiveView;

    @NonNull
    public final TextView attachmentCount;

    @NonNull
    public final TextAwesome attachmentIcon;

    @NonNull
    public final RecyclerView bottomListView;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final RelativeLayout bottomNavigation;

    /**
     * Bound from R.id.bottom_navigation, an ID distinct from bottomNavigation's
     * R.id.bottomNavigation. Both IDs would yield the same field name, so this one carries a 1
     * suffix, and it is a CardView rather than a RelativeLayout.
     */
    @NonNull
    public final CardView bottomNavigation1;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Binding for an included layout rather than a raw view: bind finds the include's root by
     * R.id.commentBottomLayout and passes it to ChatMessageLayoutBinding.bind, so the include's
     * own children are reached through this object.
     */
    @NonNull
    public final ChatMessageLayoutBinding commentBottomLayout;

    @NonNull
    public final TextAwesome commentBtn;

    @NonNull
    public final TextView commentCountTxt;

    /**
     * Also a nested binding, built from the view with ID composeLayout through
     * ComposeBtnLayoutBinding.bind.
     */
    @NonNull
    public final ComposeBtnLayoutBinding composeLayout;

    /**
     * Held as plain View, so only base View methods are available on the dividers without a cast.
     */
    @NonNull
    public final android.view.View divider1;

    @NonNull
    public final android.view.View divider2;

    @NonNull
    public final android.view.View divider3;

    @NonNull
    public final TextAwesome govIcon;

    @NonNull
    public final TextAwesome imageView2;

    @NonNull
    public final FrameLayout layoutCustomViewContainer;

    @NonNull
    public final RelativeLayout likeCommentPodcastLayout;

    @NonNull
    public final DontPressWithParentTextView likeIconView;

    @NonNull
    public final LinearLayout likeLayout;

    @NonNull
    public final TextAwesome likeTxt;

    @NonNull
    public final LinearLayout mustReadLayout;

    @NonNull
    public final NestedWebView pageWebView;

    @NonNull
    public final TextAwesome pinItIcon;

    @NonNull
    public final RelativeLayout playerView;

    @NonNull
    public final TextView postTitle;

    /**
     * Holds the RelativeLayout with ID progressBar; the ProgressBar widget is the separate field
     * progressBarLayout.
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

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final FrameLayout viewAckLayout;

    @NonNull
    public final TextView viewCount;

    @NonNull
    public final LinearLayout viewLayout;

    private ActivityPageDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout activityRootView,@NonNull AppBarLayout appbar,
            @NonNull Chip archiveView, @NonNull TextView attachmentCount,
            @NonNull TextAwesome attachmentIcon, @NonNull RecyclerView bottomListView,
            @NonNull BottomNavigationView bottomNav,
            @NonNull RelativeLayout bottomNavigation,
            @NonNull CardView bottomNavigation1,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ChatMessageLayoutBinding commentBottomLayout, @NonNull TextAwesome commentBtn,
            @NonNull TextView commentCountTxt, @NonNull ComposeBtnLayoutBinding composeLayout,
            @NonNull android.view.View divider1, @NonNull android.view.View divider2,
            @NonNull android.view.View divider3, @NonNull TextAwesome govIcon,
            @NonNull TextAwesome imageView2, @NonNull FrameLayout layoutCustomViewContainer,
            @NonNull RelativeLayout likeCommentPodcastLayout,
            @NonNull DontPressWithParentTextView likeIconView, @NonNull LinearLayout likeLayout,
            @NonNull TextAwesome likeTxt, @NonNull LinearLayout mustReadLayout,
            @NonNull NestedWebView pageWebView, @NonNull TextAwesome pinItIcon,
            @NonNull RelativeLayout playerView, @NonNull TextView postTitle,
            @NonNull RelativeLayout progressBar,
            @NonNull ProgressBar progressBarLayout,
            @NonNull TextView reactionCountTotal, @NonNull ImageView reactionHahaImg,
            @NonNull LinearLayout reactionLayout, @NonNull ImageView reactionLikeImg,
            @NonNull ImageView reactionSadImg, @NonNull ImageView reactionSuperlikeImg,
            @NonNull RelativeLayout reactionViewCount, @NonNull ImageView reactionWowImg,
            @NonNull ImageView reactionYayImg,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull RelativeLayout titleLayout, @NonNull Toolbar toolBar,
            @NonNull FrameLayout viewAckLayout,
            @NonNull TextView viewCount, @NonNull LinearLayout viewLayout) {
        this.rootView = rootView;
        this.activityRootView = activityRootView;
        this.appbar = appbar;
        this.archiveView = archiveView;
        this.attachmentCount = attachmentCount;
        this.attachmentIcon = attachmentIcon;
        this.bottomListView = bottomListView;
        this.bottomNav = bottomNav;
        this.bottomNavigation = bottomNavigation;
        this.bottomNavigation1 = bottomNavigation1;
        this.collapsingToolbar = collapsingToolbar;
        this.commentBottomLayout = commentBottomLayout;
        this.commentBtn = commentBtn;
        this.commentCountTxt = commentCountTxt;
        this.composeLayout = composeLayout;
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
        this.mustReadLayout = mustReadLayout;
        this.pageWebView = pageWebView;
        this.pinItIcon = pinItIcon;
        this.playerView = playerView;
        this.postTitle = postTitle;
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
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleLayout = titleLayout;
        this.toolBar = toolBar;
        this.viewAckLayout = viewAckLayout;
        this.viewCount = viewCount;
        this.viewLayout = viewLayout;
    }

    /**
     * Returns the CoordinatorLayout that bind received. For bindings made by inflate this is the
     * freshly inflated root, attached to the parent only if attachToParent was true.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached; adding getRoot to a hierarchy or setting it as content is left to the caller.
     */
    @NonNull
    public static ActivityPageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static ActivityPageDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root itself rather
        // than parent, while parent still supplies the root's layout parameters. Attaching is then
        // done by hand, so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.activity_page_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout, since the cast below throws ClassCastException for any
     * other type, and every required ID must be found among its descendants.
     */
    @NonNull
    public static ActivityPageDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup and never changed after a success, so when a lookup fails and
        // control leaves the block, id still holds the ID of the view that was not found.
        int id;
        // Labeled block used as a forward jump: every break skips the return and lands on the
        // error path after the block. Lookups run in order, so only the first missing view is
        // reported. For example, if appbar exists but archive_view does not, id equals
        // R.id.archive_view at the break and the message names that resource.
        missingId: {
        // The root is used directly because findChildViewById searches only the root's
        // descendants, never the root itself.
        CoordinatorLayout activityRootView = (CoordinatorLayout) rootView;

        id = R.id.appbar;
        // findChildViewById returns null when no descendant has the ID. The generic result is cast
        // to the variable's type on assignment, so a view with the right ID but the wrong class
        // fails here with ClassCastException rather than taking the break.
        AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
        if (appbar == null) {
            break missingId;
        }

        id = R.id.archive_view;
        Chip archiveView = ViewBindings.findChildViewById(rootView, id);
        if (archiveView == null) {
            break missingId;
        }

        id = R.id.attachmentCount;
        TextView attachmentCount = ViewBindings.findChildViewById(rootView, id);
        if (attachmentCount == null) {
            break missingId;
        }

        id = R.id.attachmentIcon;
        TextAwesome attachmentIcon = ViewBindings.findChildViewById(rootView, id);
        if (attachmentIcon == null) {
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

        // R.id.bottom_navigation is distinct from R.id.bottomNavigation looked up just above, and
        // the two views differ in type as well.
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

        id = R.id.commentBottomLayout;
        // The include's root is fetched as a plain View and checked for null before it reaches the
        // nested binding, so that binding never receives null.
        View commentBottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (commentBottomLayout == null) {
            break missingId;
        }
        // Any checking of the include's own children is left to ChatMessageLayoutBinding.bind,
        // outside this method's missingId path.
        ChatMessageLayoutBinding commentBottomLayoutBinding = ChatMessageLayoutBinding.bind(commentBottomLayout);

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

        id = R.id.composeLayout;
        View composeLayout = ViewBindings.findChildViewById(rootView, id);
        if (composeLayout == null) {
            break missingId;
        }
        // Same pattern as the comment layout: null-checked root first, then the nested binding is
        // built from it.
        ComposeBtnLayoutBinding composeLayoutBinding = ComposeBtnLayoutBinding.bind(composeLayout);

        id = R.id.divider1;
        // Dividers are looked up as plain View, so a widget of any type with this ID passes the
        // check.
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

        id = R.id.must_read_layout;
        LinearLayout mustReadLayout = ViewBindings.findChildViewById(rootView, id);
        if (mustReadLayout == null) {
            break missingId;
        }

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

        id = R.id.postTitle;
        TextView postTitle = ViewBindings.findChildViewById(rootView, id);
        if (postTitle == null) {
            break missingId;
        }

        id = R.id.progressBar;
        // The RelativeLayout with ID progressBar is a different view from the ProgressBar looked
        // up next with ID progressBarLayout.
        RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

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

        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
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

        // Last lookup; once it passes, every local is non-null and the block falls through to the
        // constructor call.
        id = R.id.view_layout;
        LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
        if (viewLayout == null) {
            break missingId;
        }

        // Reached only when all lookups above returned non-null. activityRootView is passed twice,
        // filling both the private rootView and the public activityRootView field.
        return new ActivityPageDetailsBinding(activityRootView, activityRootView, appbar, archiveView, attachmentCount,
            attachmentIcon, bottomListView, bottomNav, bottomNavigation,
            bottomNavigation1, collapsingToolbar, commentBottomLayoutBinding,
            commentBtn, commentCountTxt, composeLayoutBinding, divider1,
            divider2, divider3, govIcon, imageView2,
            layoutCustomViewContainer, likeCommentPodcastLayout,
            likeIconView, likeLayout, likeTxt, mustReadLayout, pageWebView,
            pinItIcon, playerView, postTitle, progressBar, progressBarLayout,
            reactionCountTotal, reactionHahaImg, reactionLayout,
            reactionLikeImg, reactionSadImg, reactionSuperlikeImg,
            reactionViewCount, reactionWowImg, reactionYayImg,
            swipeRefreshLayout, titleLayout, toolBar, viewAckLayout,
            viewCount, viewLayout);
        }
        // Reachable only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name so the message identifies the missing view; it throws
        // Resources.NotFoundException if the ID has no name.
        String missingId1 = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so a missing required view fails when bind runs rather
        // than later, when a caller first uses one of the @NonNull fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
