package com.ms.engage.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration;

import java.lang.ref.WeakReference;

/**
 * UI helpers shared by the screens: dialogs, transitions, sizes and colours.
 */
public class UiUtility {

    /** Option code of the copy-link action. */
    public static final int COPY_LINK = 6;

    /** Colour resources handed out in turn for letter avatars and icons. */
    private static final int[] NEXT_COLORS = {R.color.theme_color, R.color.c2, R.color.green,
            R.color.wave_orange_color, R.color.light_purple, R.color.dark_blue};
    private static int nextColorIndex = 0;

    /** The colour resource getNextColor returned last. */
    public static int nextColor = NEXT_COLORS[0];

    /** Told when the selected core values change. */
    public interface CoreValueCallBack {
        void updateCoreValues();
    }

    /** Returns the next colour resource id of the avatar palette, starting over after the last. */
    public static int getNextColor() {
        nextColor = NEXT_COLORS[nextColorIndex];
        nextColorIndex = (nextColorIndex + 1) % NEXT_COLORS.length;
        return nextColor;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getDisplayPixelWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A short fade between the two alpha values that stays at the end value (pressed effect). */
    public static Animation getAnimation(float fromAlpha, float toAlpha) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(100);
        animation.setFillAfter(true);
        return animation;
    }

    public static void startActivityTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    public static void endActivityTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_right_out);
    }

    public static void startActivityTransitionFromBottom(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    public static void endActivityTransitionToBottom(Activity activity) {
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    /** Black or white, whichever reads better on the given colour. */
    public static int getContrastColor(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE;
    }

    /** The colour with its alpha multiplied by factor. */
    public static int adjustAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** The text in a font tag of the given colour, for HTML text. */
    public static String formatContinueReading(String text, int color) {
        return "<font color='" + String.format("#%06X", 0xFFFFFF & color) + "'>" + text + "</font>";
    }

    /** The HTML as styled text whose links are not underlined. */
    public static Spannable removeUnderlines(String html) {
        Spannable spannable = new SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            spannable.setSpan(new NoUnderlineURLSpan(span.getURL()), start, end, flags);
        }
        return spannable;
    }

    private static class NoUnderlineURLSpan extends URLSpan {
        NoUnderlineURLSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /** An android.resource:// uri of the resource, for image requests. */
    public static Uri resourceToUri(Context context, int resId) {
        Resources resources = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(resId)
                + "/" + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId));
    }

    public static void setSwipeRefreshLayoutColor(SwipeRefreshLayout swipeRefreshLayout, Context context) {
        swipeRefreshLayout.setColorSchemeColors(MAThemeUtil.INSTANCE.getThemeColor(context));
    }

    /** Tints the text view's compound drawables with the colour resource. */
    public static void setTextViewDrawableColor(TextView textView, int colorRes, Context context) {
        int color = ContextCompat.getColor(context, colorRes);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null)
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    public static void setColorFilter(Drawable drawable, int colorRes, WeakReference<? extends Context> contextRef) {
        drawable.setColorFilter(ContextCompat.getColor(contextRef.get(), colorRes), PorterDuff.Mode.SRC_ATOP);
    }

    /** Shows pressedRes while the image is pressed, normalRes otherwise. */
    public static void setImageResourceSelector(ImageView imageView, int normalRes, int pressedRes, Context context) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(context, pressedRes));
        states.addState(new int[]{}, ContextCompat.getDrawable(context, normalRes));
        imageView.setImageDrawable(states);
    }

    /** Sets text and a leading icon on the activity's button with the given id and returns it. */
    public static Button createImagewithTextButton(Activity activity, int id, int textRes, int drawableRes) {
        Button button = activity.findViewById(id);
        button.setText(textRes);
        button.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        return button;
    }

    public static void showKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Opens the url in the browser. */
    public static void openCustomTab(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Shows the dialog with its buttons in the theme colour. A non-empty title replaces the
     * dialog's title, in the theme colour.
     */
    public static void showThemeAlertDialog(AlertDialog dialog, Context context, String title) {
        if (title != null && !title.isEmpty())
            MAThemeUtil.INSTANCE.setDialogTitleColor(dialog, title);
        dialog.show();
        int themeColor = MAThemeUtil.INSTANCE.getThemeColor(context);
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int which : buttons) {
            Button button = dialog.getButton(which);
            if (button != null)
                button.setTextColor(themeColor);
        }
    }

    /** Shows a message with an OK button that closes it, and returns the shown dialog. */
    public static AlertDialog showAlertDialog(Context context, String message, String title) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
        showThemeAlertDialog(dialog, context, title);
        return dialog;
    }

    /**
     * A yes/no confirmation dialog, not yet shown. A resource id of 0 leaves that text empty. Both
     * buttons report to listener when it is not null.
     */
    public static AppCompatDialog getDialogBox(Activity activity, View.OnClickListener listener, int titleRes, int messageRes) {
        return getDialogBox(activity, listener, titleRes != 0 ? activity.getString(titleRes) : "",
                messageRes != 0 ? activity.getString(messageRes) : "");
    }

    public static AppCompatDialog getDialogBox(Activity activity, View.OnClickListener listener, String title, String message) {
        return createConfirmDialog(activity, listener, R.layout.signout_dialog_layout, title, message);
    }

    /** The discard-changes variant of getDialogBox. */
    public static AppCompatDialog getDialogBoxForDiscart(Activity activity, View.OnClickListener listener, int titleRes, int messageRes) {
        return createConfirmDialog(activity, listener, R.layout.discart_dialog, activity.getString(titleRes), activity.getString(messageRes));
    }

    private static AppCompatDialog createConfirmDialog(Activity activity, View.OnClickListener listener, int layout, String title, String message) {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((TextView) dialog.findViewById(R.id.message_txt)).setText(message);
        // The yes button is labelled with the title (Delete, Discard...), or OK without one.
        Button yesButton = dialog.findViewById(R.id.signout_yes_btn_id);
        Button noButton = dialog.findViewById(R.id.signout_no_btn_id);
        yesButton.setText(title != null && !title.isEmpty() ? title : activity.getString(R.string.ok));
        noButton.setText(R.string.cancel_txt);
        int themeColor = MAThemeUtil.INSTANCE.getThemeColor(activity);
        yesButton.setTextColor(themeColor);
        noButton.setTextColor(themeColor);
        if (listener != null) {
            yesButton.setOnClickListener(listener);
            noButton.setOnClickListener(listener);
        }
        return dialog;
    }

    /**
     * Shows the take-photo / choose-photo choice. The rows carry their string id as tag and report
     * to the activity, which must be a View.OnClickListener.
     */
    public static AppCompatDialog showTakePhotoLibraryDialog(Activity activity) {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.setContentView(R.layout.app_rating_layout);
        dialog.findViewById(R.id.layout_rate).setVisibility(View.GONE);
        View.OnClickListener listener = (View.OnClickListener) activity;
        ((TextView) dialog.findViewById(R.id.take_photo)).setText(R.string.take_photo_txt);
        View takePhoto = dialog.findViewById(R.id.take_photo_layout);
        takePhoto.setTag(R.string.take_photo_txt);
        takePhoto.setOnClickListener(listener);
        ((TextView) dialog.findViewById(R.id.choose_from_lib)).setText(R.string.choose_photo_txt);
        View choosePhoto = dialog.findViewById(R.id.choose_file_layout);
        choosePhoto.setTag(R.string.choose_photo_txt);
        choosePhoto.setOnClickListener(listener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Prepares a list: a vertical layout manager unless it has one, row dividers, the activity's view with the id
     * emptyViewId as empty view of an EmptyRecyclerView, and the theme colours on the pull-to-refresh
     * layout when one is given.
     */
    public static void setRecyclerDecoration(RecyclerView recyclerView, int emptyViewId, Context context, SwipeRefreshLayout swipeRefreshLayout) {
        if (recyclerView.getLayoutManager() == null)
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        if (recyclerView instanceof EmptyRecyclerView && context instanceof Activity) {
            View emptyView = ((Activity) context).findViewById(emptyViewId);
            if (emptyView != null)
                ((EmptyRecyclerView) recyclerView).setEmptyView(emptyView);
        }
        if (swipeRefreshLayout != null)
            setSwipeRefreshLayoutColor(swipeRefreshLayout, context);
    }
}
