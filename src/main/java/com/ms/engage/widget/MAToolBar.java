package com.ms.engage.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.R;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.callback.SearchBarListener;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.utils.HeaderIconUtility;
import com.ms.engage.utils.Utility;

/**
 * The app's header bar. It makes the activity's Toolbar its action bar, fills it with
 * tool_bar_layout (title, loader, action buttons, search field) and offers the title, the action
 * buttons (found again by the tag they were added with), the loader and the search field to the
 * screens. Navigation clicks reach the activity as android.R.id.home.
 */
public class MAToolBar {

    public final Toolbar toolbar;
    private final AppCompatActivity activity;
    private final LayoutInflater inflater;
    private final TextView titleView;
    private final ProgressBar loader;
    private final LinearLayout actionsLayout;
    private final LinearLayout notifIconLayout;
    private final View searchLayout;
    private final EditText searchEdit;
    private View whatsNewView;
    private View searchIconView;
    private Button actionButton;
    private SearchBarListener searchBar;

    public MAToolBar(AppCompatActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.inflater = LayoutInflater.from(activity);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        View content = inflater.inflate(R.layout.tool_bar_layout, toolbar, false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(content, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = content.findViewById(R.id.activity_title);
        loader = content.findViewById(R.id.header_loader);
        actionsLayout = content.findViewById(R.id.headerbar_actions);
        notifIconLayout = content.findViewById(R.id.notif_icon_layout);
        searchLayout = content.findViewById(R.id.searchLayout);
        searchEdit = content.findViewById(R.id.editQuery);
        loader.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        content.findViewById(R.id.btnCancel).setOnClickListener(v -> cancelSearchView());
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchBar != null && isSearchViewVisible()) {
                    searchBar.filterQuery(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && searchBar != null) {
                searchBar.searchOnServer(searchQuery());
                return true;
            }
            return false;
        });
    }

    /** Runs the search typed in editText on the server (the search icon of the search field). */
    public static void onSearchClick(MAToolBar toolBar, EditText editText, SearchBarListener listener, View view) {
        String query = editText.getText().toString().trim();
        if (!query.isEmpty()) {
            listener.searchOnServer(query);
        }
    }

    /** Requests a new layout of the toolbar, after its content changed. */
    public static void refreshToolbar(MAToolBar toolBar) {
        toolBar.toolbar.requestLayout();
    }

    public ActionBar getActionBar() {
        return activity.getSupportActionBar();
    }

    public void hide() {
        getActionBar().hide();
    }

    public void show() {
        getActionBar().show();
    }

    public void setActivityName(String title, AppCompatActivity activity) {
        setActivityName(title, activity, false);
    }

    /** Sets the title; showBack shows the up arrow. */
    public void setActivityName(String title, AppCompatActivity activity, boolean showBack) {
        setActivityName(title, activity, showBack, false);
    }

    /** Like setActivityName(title, activity, showBack), with a close (x) icon when showClose. */
    public void setActivityName(String title, AppCompatActivity activity, boolean showBack, boolean showClose) {
        setActivityName(title, activity, showBack, showClose, false);
    }

    /**
     * Sets the title and the navigation icon: a close (x) icon when showClose, the menu icon of a
     * main screen when showMenu, the up arrow when showBack, none otherwise.
     */
    public void setActivityName(String title, AppCompatActivity activity, boolean showBack, boolean showClose,
                                boolean showMenu) {
        titleView.setText(title);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(showBack || showClose || showMenu);
        if (showClose) {
            toolbar.setNavigationIcon(iconDrawable('\uf00d'));
        } else if (showMenu) {
            toolbar.setNavigationIcon(iconDrawable('\uf0c9'));
        } else if (toolbar.getNavigationIcon() instanceof FontDrawable) {
            // Only the close or menu icon set above is reset; a screen's own back icon stays.
            actionBar.setHomeAsUpIndicator(null);
        }
        toolbar.post(() -> refreshToolbar(this));
    }

    public void setActivityNameWithoutArrowAppIcon(String title) {
        titleView.setText(title);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(null);
    }

    public void setBackIcon(int drawableRes) {
        toolbar.setNavigationIcon(drawableRes);
    }

    public void setBackgroundDrawable(int drawableRes) {
        toolbar.setBackgroundResource(drawableRes);
    }

    public void setTitleTextColor(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleToCentre() {
        setActivityTitleToCentre(true);
    }

    public void setActivityTitleToCentre(boolean centre) {
        titleView.setGravity(centre ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /**
     * Shows a down arrow after the title; a tap on the title then goes to the activity's
     * onClick, when it is a View.OnClickListener.
     */
    public void setDownIcon() {
        setTitleArrow('\uf078', activity);
    }

    /** Like setDownIcon, with an up arrow: the list opened from the title is showing. */
    public void setDownSelectedIcon(Activity activity) {
        setTitleArrow('\uf077', activity);
    }

    private void setTitleArrow(char arrow, Activity activity) {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                new FontDrawable.Builder(this.activity, arrow, ResourcesCompat.getFont(this.activity, R.font.fa_regular_400))
                        .setColor(titleView.getCurrentTextColor()).setSizeDp(12).build(), null);
        if (activity instanceof View.OnClickListener) {
            titleView.setOnClickListener((View.OnClickListener) activity);
        }
    }

    public void hideDownIcon() {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }

    public void removeDropDownActionClick() {
        titleView.setOnClickListener(null);
        titleView.setClickable(false);
    }

    public void showProgressLoaderInUI() {
        loader.setVisibility(View.VISIBLE);
    }

    public void hideProgressLoaderInUI() {
        loader.setVisibility(View.GONE);
    }

    public LinearLayout getActionBtnLayout() {
        return actionsLayout;
    }

    /** The last text button added, or null. */
    public Button getActionButton() {
        return actionButton;
    }

    public void removeAllActionViews() {
        actionsLayout.removeAllViews();
        notifIconLayout.removeAllViews();
        whatsNewView = null;
        searchIconView = null;
        actionButton = null;
    }

    /** Removes the text buttons (and their dividers) and keeps the icons. */
    public void removeAllActionTextViews() {
        for (int i = actionsLayout.getChildCount() - 1; i >= 0; i--) {
            View child = actionsLayout.getChildAt(i);
            if (child instanceof Button || child.getId() == R.id.viewDivider) {
                actionsLayout.removeViewAt(i);
            }
        }
        actionButton = null;
    }

    /** Adds an icon button showing the Font Awesome string textRes; tag identifies it. */
    public void setTextAwesomeButtonAction(int tag, int textRes, View.OnClickListener listener) {
        TextView button = addIcon(actionsLayout, tag, listener);
        button.setText(textRes);
        button.setTypeface(TextDrawable.getFont(activity, activity.getResources().getResourceEntryName(textRes)));
    }

    public void setTextButtonAction(int tag, String text, View.OnClickListener listener) {
        actionsLayout.addView(inflater.inflate(R.layout.headerbar_divider, actionsLayout, false));
        addTextButton(R.layout.headerbar_textbutton, tag, text, listener);
    }

    /** A text button without divider; iconRes -1 for none. */
    public void setTextButtonActionWithoutDivider(int tag, String text, View.OnClickListener listener, int iconRes,
                                                  int backgroundRes, int textColor) {
        Button button = addTextButton(R.layout.headerbar_textbutton, tag, text, listener);
        if (iconRes != -1) {
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        button.setBackgroundResource(backgroundRes);
        button.setTextColor(textColor);
    }

    /** The screen's main action (send, save, create...) as the last button. */
    public void setLastActionTextBtn(int tag, String text, View.OnClickListener listener) {
        addTextButton(R.layout.headerbar_text_btn_last_action, tag, text, listener);
    }

    /** Adds the profile picture at imageUrl as a button. */
    public void setSimpleDraweeButtonAction(int tag, String imageUrl, View.OnClickListener listener) {
        View item = inflater.inflate(R.layout.headerbar_drawee_button, actionsLayout, false);
        SimpleDraweeView image = item.findViewById(R.id.profile_menu_icon);
        image.setImageURI(Uri.parse(imageUrl));
        image.setTag(tag);
        image.setOnClickListener(listener);
        item.findViewById(R.id.updateCountIcon).setVisibility(View.GONE);
        item.setTag(tag);
        actionsLayout.addView(item);
    }

    /** Adds the overflow (more) icon. */
    public void showMoreMenuIcon(View.OnClickListener listener) {
        addIcon(actionsLayout, R.string.far_fa_ellipsis_v, listener).setText(R.string.far_fa_ellipsis_v);
    }

    /**
     * Adds the chat icon (view id whats_new_action) with the unread conversation count as its
     * badge. Returns true, as the icon was added.
     */
    public boolean setWhatsNewIcon(View.OnClickListener listener, int allUnreadNotifyCount, int convUnreadCount) {
        hideWhatsNewIcon();
        TextView button = addIcon(notifIconLayout, R.id.whats_new_action, listener);
        button.setId(R.id.whats_new_action);
        button.setText(R.string.far_fa_comment_dots);
        whatsNewView = (View) button.getParent();
        TextView badge = whatsNewView.findViewById(R.id.newNotifIndiacator);
        if (convUnreadCount > 0) {
            badge.setText(String.valueOf(convUnreadCount));
            badge.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Adds the bell icon with the unread notification count as its badge, on 16.0 servers with activities
     * enabled; a tap opens the notification screen. Returns whether the icon was added.
     */
    public boolean showNotificationIcon(BaseActivity baseActivity) {
        if (!Utility.isServerVersion16_0(baseActivity) || !ConfigurationCache.isActivitiesEnable)
            return false;
        TextView button = addIcon(notifIconLayout, R.string.far_fa_bell,
                v -> HeaderIconUtility.INSTANCE.openNotificationScreen(baseActivity));
        button.setText(R.string.far_fa_bell);
        TextView badge = ((View) button.getParent()).findViewById(R.id.newNotifIndiacator);
        if (Cache.allUnreadNotifyCount > 0) {
            badge.setText(String.valueOf(Cache.allUnreadNotifyCount));
            badge.setVisibility(View.VISIBLE);
        }
        return true;
    }

    public void hideWhatsNewIcon() {
        if (whatsNewView != null) {
            notifIconLayout.removeView(whatsNewView);
            whatsNewView = null;
        }
    }

    /**
     * Shows the selected filter as a drop-down title; a tap asks listener to offer the filters
     * (setFilterListActions with the selected one).
     */
    public void setDropDownButtonAction(String[] filters, String selected, OnHeaderItemClickListener listener) {
        titleView.setText(selected);
        setDownIcon();
        titleView.setOnClickListener(v -> listener.setFilterListActions(titleView.getText().toString()));
    }

    /**
     * Makes listener the screen behind the search field: its hint, the filtering as the user types,
     * the server search on the keyboard's search key, and the screen's search mode on open/close.
     * Also adds a search icon that opens the field.
     */
    public void setSearchBar(SearchBarListener listener) {
        searchBar = listener;
        if (listener == null) {
            return;
        }
        searchEdit.setHint(listener.getHintText());
        searchLayout.findViewById(R.id.searchIcon).setOnClickListener(v -> onSearchClick(this, searchEdit, listener, v));
        if (searchIconView == null) {
            TextView button = addIcon(actionsLayout, R.id.searchIcon, v -> activateSearch());
            button.setText("\uf002");
            searchIconView = (View) button.getParent();
        }
    }

    public SearchBarListener getSearchBar() {
        return searchBar;
    }

    /** Removes the search icon added by setSearchBar (the screen shows its own search box). */
    public void hideSearchIcon() {
        if (searchIconView != null) {
            actionsLayout.removeView(searchIconView);
            searchIconView = null;
        }
    }

    /** The action view added with this tag, or null. */
    public View getViewByTag(int tag) {
        for (LinearLayout layout : new LinearLayout[]{actionsLayout, notifIconLayout}) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (Integer.valueOf(tag).equals(child.getTag())) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The icon or text button added with this tag, or null. */
    public TextView getActionBtnTextByTag(int tag) {
        View view = getViewByTag(tag);
        if (view instanceof TextView) {
            return (TextView) view;
        }
        return view != null ? view.findViewById(R.id.image_action_btn) : null;
    }

    /** The image button added with this tag, or null. */
    public ImageView getActionBtnByTag(int tag) {
        View view = getViewByTag(tag);
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        return view != null ? view.findViewById(R.id.profile_menu_icon) : null;
    }

    /** Shows the search field in place of the title, with the keyboard. */
    public void activateSearch() {
        titleView.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();
        if (searchBar != null) {
            searchBar.isSearchUIEnable(true);
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Empties and closes the search field and shows the title again. */
    public void cancelSearchView() {
        searchEdit.setText("");
        searchLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        if (searchBar != null) {
            searchBar.isSearchUIEnable(false);
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /** Empties the search field and leaves it as it is shown or hidden. */
    public void clearSearch() {
        searchEdit.setText("");
    }

    public boolean isSearchViewVisible() {
        return searchLayout.getVisibility() == View.VISIBLE;
    }

    public String searchQuery() {
        return searchEdit.getText().toString();
    }

    public void setSearchQuery(String query) {
        searchEdit.setText(query);
        searchEdit.setSelection(searchEdit.length());
    }

    private Drawable iconDrawable(char glyph) {
        return new FontDrawable.Builder(activity, glyph, ResourcesCompat.getFont(activity, R.font.fa_regular_400))
                .setColor(titleView.getCurrentTextColor()).setSizeDp(20).build();
    }

    /** Adds headerbar_normal_text_awsome_button to layout and returns its icon view. */
    private TextView addIcon(LinearLayout layout, int tag, View.OnClickListener listener) {
        View item = inflater.inflate(R.layout.headerbar_normal_text_awsome_button, layout, false);
        TextView button = item.findViewById(R.id.image_action_btn);
        item.findViewById(R.id.newNotifIndiacator).setVisibility(View.GONE);
        button.setTag(tag);
        button.setOnClickListener(listener);
        item.setTag(tag);
        layout.addView(item);
        return button;
    }

    private Button addTextButton(int layoutRes, int tag, String text, View.OnClickListener listener) {
        Button button = (Button) inflater.inflate(layoutRes, actionsLayout, false);
        button.setText(text);
        button.setTag(tag);
        button.setOnClickListener(listener);
        actionsLayout.addView(button);
        actionButton = button;
        return button;
    }
}
