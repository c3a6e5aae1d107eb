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
import android.view.LayoutInflater;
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

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.CoreValueTextViewBinding;
import com.ms.engage.model.CoreValue;
import com.ms.engage.ui.CoreValueClickListener;
import com.ms.engage.ui.FlowLayout;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** Opens the stories of an automated feed (a birthday or work anniversary) in the story viewer. */
    public static void openShowMyStory(com.ms.engage.ui.BaseActivity activity, com.ms.engage.Cache.Feed feed) {
        Intent intent = new Intent(activity, com.ms.engage.ui.story.ShareStoriesActivity.class);
        intent.putExtra("feedId", feed.feedId);
        activity.isActivityPerformed = true;
        activity.startActivity(intent);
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
     * A popup list (more_option_list) of the options, string ids that are also the rows' tags; a
     * tap goes to listener. It is as wide as longestWord plus padding.
     */
    public static android.widget.PopupWindow showMoreOptionsAsPopup(int[] options, Context context,
                                                                   android.widget.AdapterView.OnItemClickListener listener, String longestWord) {
        return showMoreOptionsAsPopup(options, context, listener, longestWord, false);
    }

    /** As above; withSwitchLayout gives the rows the switch layout of MoreOptionsAdapter. */
    public static android.widget.PopupWindow showMoreOptionsAsPopup(int[] options, Context context,
                                                                   android.widget.AdapterView.OnItemClickListener listener, String longestWord,
                                                                   boolean withSwitchLayout) {
        View view = android.view.LayoutInflater.from(context).inflate(R.layout.more_option_layout_popup, null);
        view.findViewById(R.id.title).setVisibility(View.GONE);
        android.widget.ListView list = view.findViewById(R.id.more_option_list);
        list.setAdapter(new com.ms.engage.ui.MoreOptionsAdapter(context, options, -1, withSwitchLayout));
        list.setOnItemClickListener(listener);
        int width = (int) new android.graphics.Paint().measureText(longestWord != null ? longestWord : "") + dpToPx(context, 60f);
        android.widget.PopupWindow popup = new android.widget.PopupWindow(view, width,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * Shows a full-width flyout (such as intranet_subpages_list) under the anchor, usually a
     * toolbar. The content's arrow_up view, when it has one, is moved arrowMarginStart pixels from
     * the start so it points at the anchor's title. From API 25 the window is placed at the top
     * of the screen (the caller pushes its list down by the header height) and the arrow at the
     * anchor's bottom; before that it drops down from the anchor, shifted down by yOffset.
     */
    public static void showPopupWindowWithPointer(Context context, android.widget.PopupWindow popup, View content,
                                                  View anchor, int arrowMarginStart, int yOffset) {
        if (popup == null || anchor == null)
            return;
        View arrow = content != null ? content.findViewById(R.id.arrow_up) : null;
        if (arrow != null) {
            android.view.ViewGroup.LayoutParams lp = arrow.getLayoutParams();
            if (lp instanceof android.view.ViewGroup.MarginLayoutParams) {
                android.view.ViewGroup.MarginLayoutParams mlp = (android.view.ViewGroup.MarginLayoutParams) lp;
                mlp.setMarginStart(arrowMarginStart);
                if (android.os.Build.VERSION.SDK_INT >= 25) {
                    // the list sits below the header, the arrow just above it
                    arrow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    mlp.topMargin = Math.max(0, anchor.getHeight() - arrow.getMeasuredHeight());
                }
                arrow.setLayoutParams(mlp);
            }
            arrow.setVisibility(View.VISIBLE);
        }
        if (popup.isShowing())
            return;
        if (android.os.Build.VERSION.SDK_INT >= 25)
            popup.showAtLocation(anchor, android.view.Gravity.TOP | android.view.Gravity.START, 0, 0);
        else
            popup.showAsDropDown(anchor, 0, yOffset);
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

    /** The title of a documents folder: the root folder ("0") shows as Files, any other by its name. */
    public static String getFolderName(AdvancedDocument folder, Context context) {
        return "0".equals(folder.id) ? context.getString(R.string.str_files) : folder.name;
    }

    /** The presence dot of a colleague: do-not-disturb for presence 2, online otherwise. */
    public static int getPresenceStatusIcon(EngageUser user) {
        return user.presence == 2 ? R.drawable.dnd_icon : R.drawable.online_icon;
    }

    /** Mention links in a text (links to a "mention" address) become their plain text, e.g. "@alice". */
    public static String processMentionString(String text) {
        if (text == null)
            return null;
        return text.replaceAll("(?is)<a\\s[^>]*mention[^>]*>(.*?)</a>", "$1");
    }

    /**
     * The server's screen-share and video-call links (/ss/ and /vc/) in a chat text become a Join link, or, in
     * a notification text, the word Join.
     */
    public static String changeScreenShareUrlToJoinButton(Context context, String text, boolean forNotification) {
        if (text == null)
            return null;
        String join = context.getString(R.string.str_join);
        Pattern pattern = Pattern.compile("https://" + Pattern.quote(Engage.domain + "." + Engage.url) + "/(ss|vc)/[^\\s<\"']*",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String replacement = forNotification ? join : "<a href='" + matcher.group() + "'>" + join + "</a>";
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** Marks a chat message carrying a file with the bubble of its kind: image 9, video 18, audio 16, other files 14. */
    public static void setAttachmentBubbleType(EngageMMessage message) {
        MFile file = message.mfile;
        if (file == null)
            return;
        String type = file.contentType == null ? "" : file.contentType.toLowerCase();
        String extension = FileUtility.getExtentionOfFile(file.name == null ? "" : file.name);
        if (type.startsWith("image") || FileUtility.isImage(extension))
            message.bubbleUIFileType = 9;
        else if (type.startsWith("video") || FileUtility.isVideo(extension))
            message.bubbleUIFileType = 18;
        else if (type.startsWith("audio") || FileUtility.isAudio(extension))
            message.bubbleUIFileType = 16;
        else
            message.bubbleUIFileType = 14;
    }

    /** A chat message without a file or a bubble of its own (GIF 3, conference 1) gets the text bubble, 2. */
    public static void setNormalMessageBubbleType(EngageMMessage message) {
        if (message.mfile == null && message.bubbleUIFileType == 0)
            message.bubbleUIFileType = 2;
    }

    /**
     * Shows core values (CoreValue items, or plain names) as chips in layout, emptied first when clearFirst.
     * When clickable, a CoreValue chip toggles its id in Cache.selectedCoreValues (selected chips get the
     * theme colour) and tells callBack.
     */
    public static void showCoreValues(List<?> values, FlowLayout layout, boolean clearFirst, boolean clickable,
                                      CoreValueCallBack callBack) {
        if (clearFirst)
            layout.removeAllViews();
        int radius = dpToPx(layout.getContext(), 12);
        for (Object value : values) {
            CoreValueTextViewBinding chip = CoreValueTextViewBinding.inflate(LayoutInflater.from(layout.getContext()), layout, false);
            chip.name.setText(value instanceof CoreValue ? ((CoreValue) value).name : String.valueOf(value));
            chip.count.setVisibility(View.GONE);
            if (clickable && value instanceof CoreValue) {
                CoreValue coreValue = (CoreValue) value;
                chip.name.setTag(coreValue);
                if (Cache.selectedCoreValues.contains(coreValue.id))
                    chip.name.setBackground(new RoundedColorDrawable(radius,
                            ContextCompat.getColor(layout.getContext(), R.color.theme_color)));
                chip.name.setOnClickListener(new CoreValueClickListener(radius, callBack));
            }
            layout.addView(chip.getRoot());
        }
    }

    /** A title link to the sender's profile, in the "senderId/id-name" form the link handler opens. */
    public static String formatFromUser(String userId, String name) {
        return "<a href='senderId/" + userId + "-" + name + "'>" + name + "</a>";
    }

    /** A title link to a team, in the "projectId/id" form the link handler opens. */
    public static String formatConversation(String convId, String convName) {
        return "<a href='projectId/" + convId + "'>" + convName + "</a>";
    }

    /** A title link to the list of teams a post went to, in the "projectId/feedId:convId" form. */
    public static String formatConversationMultipleTeams(String feedId, String convId) {
        return "<a href='projectId/" + feedId + ":" + convId + "'>Multiple Teams</a>";
    }

    /**
     * The note title dialog: create (538), rename (542) or duplicate (543) the note; OK sends the
     * typed title with the activity as listener.
     */
    public static void showNoteDialog(com.ms.engage.ui.BaseActivity activity, com.ms.engage.model.NoteModel note, int type) {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.setContentView(R.layout.edit_task_title_dialog);
        dialog.setTitle(type == 542 ? R.string.str_rename : type == 543 ? R.string.str_duplicate : R.string.note);
        android.widget.EditText editText = dialog.findViewById(R.id.edit_task_title);
        if (note != null) editText.setText(note.title);
        dialog.findViewById(R.id.edit_title_btn_ok).setOnClickListener(v -> {
            String title = editText.getText().toString().trim();
            if (title.isEmpty()) {
                editText.setError(activity.getString(R.string.enter_text_here));
                return;
            }
            if (!Utility.isNetworkAvailable(activity)) {
                com.ms.engage.widget.MAToast.makeText(activity, activity.getString(R.string.network_error), android.widget.Toast.LENGTH_SHORT);
                return;
            }
            com.ms.engage.utils.RequestUtility.sendNoteCURD(title, activity, note != null ? note.id : "", type);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.edit_title_btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The tracker record a tracker link points to: the segment after "/tracker/share/", else the
     * link's "entry_id" parameter; "" for a link to the tracker itself.
     */
    public static String getTrackerEntryIdfromUrl(String url) {
        if (url == null) return "";
        int index = url.indexOf("/tracker/share/");
        if (index != -1) {
            String rest = url.substring(index + "/tracker/share/".length());
            return rest.split("[/?#]")[0];
        }
        String entryId = Utility.getParameterFromURL(url).get("entry_id");
        return entryId != null ? entryId : "";
    }

    /**
     * Add to the media library: take a photo, take a video, pick from the gallery or record audio;
     * the choice opens MediaGalleryUploadScreen for the team (projectId, none for the company
     * library).
     */
    public static void showAddMediaDialog(com.ms.engage.ui.BaseActivity activity, String projectId) {
        showAddMediaDialog(activity, projectId, false);
    }

    /**
     * The same choice for the user's own recordings (media_upload_dialog: capture or gallery),
     * handled by MediaPickerClickListener: inside MediaGalleryUploadScreen the screen picks itself,
     * elsewhere it opens MediaGalleryUploadScreen's recordings flow for the result requestCode.
     */
    public static void showAddMediaDialog(com.ms.engage.ui.BaseActivity activity, int requestCode) {
        if (activity == null) return;
        AppCompatDialog dialog = new AppCompatDialog(activity, R.style.AppCompatAlertDialogStyle);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        com.ms.engage.databinding.MediaUploadDialogBinding binding =
                com.ms.engage.databinding.MediaUploadDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        com.ms.engage.ui.MediaPickerClickListener listener = new com.ms.engage.ui.MediaPickerClickListener(dialog, activity, requestCode);
        binding.capturePicture.setOnClickListener(listener);
        binding.chooseFromGallery.setOnClickListener(listener);
        binding.recordAudio.setVisibility(View.GONE);
        binding.recordVideo.setVisibility(View.GONE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static void showAddMediaDialog(com.ms.engage.ui.BaseActivity activity, String projectId, boolean fromMyRecordings) {
        if (activity == null) return;
        final String[] extras = {"isCamera", "isVideo", "isGallery", "isRecordAudio"};
        String[] options = {activity.getString(R.string.take_photo_txt), activity.getString(R.string.take_video_txt),
                activity.getString(R.string.str_choose_from_gallery), activity.getString(R.string.str_record_audio)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setItems(options, (dialog, which) -> {
            Intent intent = new Intent(activity, com.ms.engage.ui.MediaGalleryUploadScreen.class);
            intent.putExtra(extras[which], true);
            if (projectId != null) intent.putExtra("projectID", projectId);
            if (fromMyRecordings) intent.putExtra("isFromMyRecordings", true);
            activity.isActivityPerformed = true;
            activity.startActivity(intent);
            dialog.dismiss();
        });
        showThemeAlertDialog(builder.create(), activity, activity.getString(R.string.add_to_media_lib));
    }

    /**
     * Post a photo or video to a team: the camera opens in photo or video mode and the capture is
     * uploaded to the team's folder (folderId) on the way.
     */
    public static void showTakePhotoVideoDialog(Activity activity, String folderId, String projectId) {
        if (activity == null) return;
        String[] options = {activity.getString(R.string.take_photo_txt), activity.getString(R.string.take_video_txt)};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setItems(options, (dialog, which) -> {
            Intent intent = new Intent(activity, com.ms.engage.ui.CameraXActivity.class);
            intent.putExtra("isCamera", true);
            intent.putExtra("mode", which == 1 ? 2 : 1);
            intent.putExtra("fromUploadFile", folderId != null && !folderId.isEmpty());
            intent.putExtra("folderId", folderId != null ? folderId : "");
            intent.putExtra("projectId", projectId);
            if (activity instanceof com.ms.engage.ui.BaseActivity)
                ((com.ms.engage.ui.BaseActivity) activity).isActivityPerformed = true;
            activity.startActivity(intent);
            dialog.dismiss();
        });
        showThemeAlertDialog(builder.create(), activity, activity.getString(R.string.str_post_photo_video));
    }

    /**
     * The message typed in a compose field, without its surrounding blanks; each mention of a person or team
     * becomes its link (MentionSpan.link) around the name shown, as feed and comment texts carry mentions.
     */
    public static String getTextFromSpan(CharSequence text) {
        if (text == null)
            return "";
        StringBuilder message = new StringBuilder(text);
        if (text instanceof android.text.Spanned) {
            android.text.Spanned spanned = (android.text.Spanned) text;
            com.ms.engage.mentions.MentionSpan[] spans = spanned.getSpans(0, text.length(), com.ms.engage.mentions.MentionSpan.class);
            // the last first, so the places of the earlier ones hold
            java.util.Arrays.sort(spans, (a, b) -> spanned.getSpanStart(b) - spanned.getSpanStart(a));
            for (com.ms.engage.mentions.MentionSpan span : spans)
                if (span.link != null)
                    message.insert(spanned.getSpanEnd(span), "</a>").insert(spanned.getSpanStart(span), "<a href='" + span.link + "'>");
        }
        return message.toString().trim();
    }

    /** The colleague's photo, large, in a dialog of its own. */
    public static android.app.Dialog getProfilePicDialog(Activity activity, com.ms.engage.Cache.EngageUser user) {
        android.app.Dialog dialog = new android.app.Dialog(activity, R.style.nobackgroudDialog);
        com.ms.engage.databinding.ColleagueProfileImgDialogBinding binding =
                com.ms.engage.databinding.ColleagueProfileImgDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.profileImg.getHierarchy().setPlaceholderImage(com.ms.engage.Cache.Cache.getDefaultDrawableFromUserName(activity, user));
        if (!user.hasDefaultPhoto && user.imageUrl != null && !user.imageUrl.isEmpty())
            binding.profileImg.setImageURI(android.net.Uri.parse(Utility.convertToHDImage(user.imageUrl).replaceAll(" ", "%20")));
        binding.getRoot().setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * Report user on a profile: asks for the reason and sends the report of the profile's user
     * (ColleagueProfileView.felixId) with the report type.
     */
    public static void handleReportUserProfile(Activity activity, String reportType) {
        android.widget.EditText reason = new android.widget.EditText(activity);
        reason.setHint(R.string.str_report_reason_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setView(reason);
        builder.setPositiveButton(R.string.str_report, (dialog, which) -> {
            if (activity instanceof ms.imfusion.comm.ICacheModifiedListener && Utility.isNetworkAvailable(activity)) {
                RequestUtility.sendReportUserRequest((ms.imfusion.comm.ICacheModifiedListener) activity,
                        com.ms.engage.ui.ColleagueProfileView.felixId, reportType, reason.getText().toString().trim());
                com.ms.engage.widget.MAToast.makeText(activity, activity.getString(R.string.str_report_sent), android.widget.Toast.LENGTH_SHORT);
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        showThemeAlertDialog(builder.create(), activity, activity.getString(R.string.str_report_user));
    }

    /** The options (string ids, also the rows' tags) in a dialog list; a tap goes to listener. */
    public static android.app.Dialog showMoreOptions(int[] options, Context context, android.widget.AdapterView.OnItemClickListener listener) {
        return showMoreOptions(options, context, listener, -1);
    }

    /** The same list with the rows' text in textColorRes (-1 for the default). */
    public static android.app.Dialog showMoreOptions(int[] options, Context context, android.widget.AdapterView.OnItemClickListener listener,
                                                     int textColorRes) {
        android.app.Dialog dialog = new android.app.Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_option_layout_popup);
        android.widget.ListView list = dialog.findViewById(R.id.more_option_list);
        list.setAdapter(new com.ms.engage.ui.MoreOptionsAdapter(context, options, textColorRes, false));
        list.setOnItemClickListener(listener);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /** A list with the letter index along its edge: the index stands in for the scroll bar. */
    public static void addAlphabetIndexToRecycler(com.ms.engage.widget.recycler.IndexFastScrollRecyclerView recyclerView) {
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                dpToPx(recyclerView.getContext(), 20f), recyclerView.getPaddingBottom());
        recyclerView.setClipToPadding(false);
    }

    /** The pressed-state background of the header bar's buttons. */
    public static int getHeaderBarSelector() {
        return R.drawable.custom_selector;
    }

    /**
     * The "flag content" dialog for a comment of the post feedId: Submit sends the reason ("1"
     * inappropriate, "2" against policy) and the note, under the progress dialog progressTag.
     */
    public static void handleFlagThisContent(Context context, String progressTag, com.ms.engage.Cache.Comment comment,
                                             String feedId, ms.imfusion.comm.ICacheModifiedListener listener) {
        showFlagDialog(context, progressTag, (reason, note) -> RequestUtility.flagComment(listener, comment, feedId, reason, note));
    }

    /** The same dialog for the post feedId of the team convId. */
    public static void handleFlagThisFeed(Context context, String progressTag, String feedId,
                                          ms.imfusion.comm.ICacheModifiedListener listener, String convId) {
        showFlagDialog(context, progressTag, (reason, note) -> RequestUtility.flagFeed(listener, feedId, convId, reason, note));
    }

    private static void showFlagDialog(Context context, String progressTag, java.util.function.BiConsumer<String, String> send) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.AppCompatAlertDialogStyle);
        dialog.setTitle(R.string.str_flag_content);
        dialog.setContentView(R.layout.flag_this_feed_layout);
        android.widget.RadioGroup reasons = dialog.findViewById(R.id.radio_group);
        android.widget.EditText note = dialog.findViewById(R.id.ed_comment);
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.submit_btn).setOnClickListener(v -> {
            dialog.dismiss();
            if (context instanceof Activity)
                com.ms.engage.ui.ProgressDialogHandler.show((Activity) context, context.getString(R.string.processing_str), true, false, progressTag);
            send.accept(reasons.getCheckedRadioButtonId() == R.id.inappropriate ? "1" : "2", note.getText().toString());
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static final String[] REACTION_LABELS = {"Like", "Super\nLike", "HaHa", "Yay", "Wow", "Sad"};

    /** The request name of a reaction bar label ("Super\nLike" is sent as "SuperLike", "HaHa" as "Haha"), else null. */
    public static String reactionName(String label) {
        int i = java.util.Arrays.asList(REACTION_LABELS).indexOf(label);
        return i < 0 ? null : new String[]{"Like", "SuperLike", "Haha", "Yay", "Wow", "Sad"}[i];
    }

    /**
     * The reaction bar for a long press on a post (Post), feed or comment: one emoticon per
     * reaction, whose action map holds the item under "post", "feed" or "comment" and "undo" for
     * the reaction the user already gave, else "do". The choice goes to listener; callers show and
     * dismiss the popup.
     */
    public static com.ms.engage.widget.RelativePopupWindow showAddaReactionDialog(Object item, Activity activity,
            com.ms.engage.widget.reactions.ReactionView.SelectedReactionListener listener) {
        String key = item instanceof com.ms.engage.Cache.Comment ? "comment"
                : item instanceof com.ms.engage.Cache.Feed ? "feed" : "post";
        String[] labels = REACTION_LABELS;
        int[] images = {R.drawable.like_on, R.drawable.superlike_on, R.drawable.haha_on, R.drawable.yay_on, R.drawable.wow_on, R.drawable.sad_on};
        boolean[] given = new boolean[6];
        if (item instanceof com.ms.engage.Cache.PostPageBaseModel) {
            com.ms.engage.Cache.PostPageBaseModel post = (com.ms.engage.Cache.PostPageBaseModel) item;
            given = new boolean[]{post.isLiked, post.isSuperliked, post.isHaha, post.isYay, post.isWow, post.isSad};
        } else if (item instanceof com.ms.engage.Cache.Feed) {
            com.ms.engage.Cache.Feed feed = (com.ms.engage.Cache.Feed) item;
            given[0] = feed.isLiked;
            given[4] = feed.isWow;
            given[5] = feed.isSad;
        } else if (item instanceof com.ms.engage.Cache.Comment) {
            given[0] = ((com.ms.engage.Cache.Comment) item).iLiked;
        }
        java.util.ArrayList<com.ms.engage.widget.reactions.ReactionView.Emoticon> emoticons = new java.util.ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            java.util.HashMap<String, Object> actionMap = new java.util.HashMap<>();
            actionMap.put(key, item);
            actionMap.put("type", given[i] ? "undo" : "do");
            emoticons.add(new com.ms.engage.widget.reactions.ReactionView.Emoticon(labels[i], images[i], actionMap));
        }
        com.ms.engage.widget.reactions.ReactionView reactionView = new com.ms.engage.widget.reactions.ReactionView(activity);
        reactionView.setEmoticons(emoticons);
        reactionView.setSelectedReactionListener(listener);
        com.ms.engage.widget.RelativePopupWindow popup = new com.ms.engage.widget.RelativePopupWindow(reactionView,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        return popup;
    }

    /** The quick add-a-to-do dialog: Add sends the typed to-do (MultiActionClickListener3), Cancel closes. */
    public static void showAddTODOs(com.ms.engage.ui.BaseActivity activity) {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        dialog.setContentView(R.layout.add_todos_layout);
        dialog.setTitle(R.string.add_a_todo);
        dialog.findViewById(R.id.add).setOnClickListener(new com.ms.engage.ui.MultiActionClickListener3(dialog, activity, 5));
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.show();
    }

    /** Asks to confirm logging out; yes signs the user out and shows the login screen. */
    public static void showLogOutDialog(Activity activity) {
        AppCompatDialog[] dialog = new AppCompatDialog[1];
        dialog[0] = getDialogBox(activity, v -> {
            dialog[0].dismiss();
            if (v.getId() == R.id.signout_yes_btn_id)
                Utility.logOutPulse(activity);
        }, activity.getString(R.string.str_log_out), activity.getString(R.string.str_log_out_msg));
        dialog[0].show();
    }

    /**
     * The rename dialog of a document, filled with its name. OK with a new name renames it on the
     * server (371 a file, 376 a folder) under a progress dialog tagged progressTag, which the
     * listener's screen dismisses with the reply; the cached document takes the new name.
     */
    public static void handleRenameDocument(Activity activity, String progressTag, String docId, ms.imfusion.comm.ICacheModifiedListener listener,
                                            String name) {
        final AdvancedDocument document = com.ms.engage.Cache.DocsCache.masterDocsList.get(docId);
        final android.widget.EditText input = new android.widget.EditText(activity);
        input.setText(name);
        input.setSelection(input.getText().length());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setView(input);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            String newName = input.getText().toString().trim();
            dialog.dismiss();
            if (newName.isEmpty() || newName.equals(name))
                return;
            if (document != null)
                document.name = newName;
            com.ms.engage.ui.ProgressDialogHandler.show(activity, activity.getString(R.string.processing_str), true, false, progressTag);
            RequestUtility.sendRenameDocumentRequest(listener, docId, newName, document != null && document.isFolder);
        });
        builder.setNegativeButton(R.string.cancel_txt, (dialog, which) -> dialog.dismiss());
        showThemeAlertDialog(builder.create(), activity, activity.getString(R.string.str_rename));
    }

    /** The survey's anonymous-answer note in a popup under anchor (the info icon); a touch outside closes it. */
    public static void showAnonymousInfoPopup(View anchor, Activity activity) {
        com.ms.engage.databinding.SurveyInfoPopUpLayoutBinding binding =
                com.ms.engage.databinding.SurveyInfoPopUpLayoutBinding.inflate(activity.getLayoutInflater());
        binding.msgText.setText(activity.getString(R.string.answering_survey_anonymously,
                com.ms.engage.Cache.ConfigurationCache.SurveySingularName));
        android.widget.PopupWindow popup = new android.widget.PopupWindow(binding.getRoot(),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    /** Shows each tag of a comma-split list as "#tag" in layout; blank entries are skipped. */
    public static void showHashTagValues(java.util.List<String> tags, android.view.ViewGroup layout) {
        layout.removeAllViews();
        int padding = dpToPx(layout.getContext(), 4);
        for (String tag : tags) {
            if (tag.trim().isEmpty())
                continue;
            TextView view = new TextView(layout.getContext());
            view.setText("#" + tag.trim());
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(ContextCompat.getColor(layout.getContext(), R.color.theme_color));
            layout.addView(view);
        }
    }

    /** A quiz or survey question as shown: its one-based number, then its text (HTML, links kept). */
    public static CharSequence getQuestionTextWithPosition(int position, com.ms.engage.model.QuestionsModel question) {
        return HtmlCompat.fromHtml((position + 1) + ". " + (question.questionText != null ? question.questionText : ""),
                HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    // ---- Feed cards, polls, wikis (used by the feed and post screens) ----

    /**
     * The feed card's more action, by position: [0] whether to show it, [1] an option list and [2]
     * tracker links. Both lists are null here, so the card's own more menu is used.
     */
    public static android.util.SparseArray<Object> showMoreView(com.ms.engage.Cache.Feed feed, android.widget.LinearLayout cardContainer,
                                                                com.ms.engage.ui.BaseActivity activity) {
        android.util.SparseArray<Object> result = new android.util.SparseArray<>();
        result.put(0, Boolean.TRUE);
        result.put(1, null);
        result.put(2, null);
        return result;
    }

    /** The poll options the user voted for (yourVote holds their indexes in pollOptionsList, comma-separated). */
    public static String getVoteLabel(com.ms.engage.Cache.Feed feed, boolean bold) {
        StringBuilder label = new StringBuilder();
        if (feed.yourVote == null)
            return "";
        for (String vote : feed.yourVote.split(",")) {
            int index;
            try {
                index = Integer.parseInt(vote.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (index < 0 || index >= feed.pollOptionsList.size())
                continue;
            if (label.length() > 0)
                label.append(", ");
            label.append(bold ? "<b>" + feed.pollOptionsList.get(index) + "</b>" : feed.pollOptionsList.get(index));
        }
        return label.toString();
    }

    /**
     * The RSVP dialog of an event (flag_this_feed_layout without the flag reasons): the yes (opt1) /
     * no (opt3) choice and a note; Submit, tagged with the feed, reports to listener; Cancel closes.
     */
    public static android.app.Dialog showRSVPDialog(Activity activity, View.OnClickListener listener, com.ms.engage.Cache.Feed feed) {
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.flag_this_feed_layout);
        dialog.findViewById(R.id.radio_group).setVisibility(View.GONE);
        dialog.findViewById(R.id.rsvp_radio).setVisibility(View.VISIBLE);
        View submit = dialog.findViewById(R.id.submit_btn);
        submit.setTag(feed);
        submit.setOnClickListener(listener);
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /** The server's message after a post was hidden; OK runs onConfirm, which drops the post from the list. */
    public static void showHideFeedDialog(Activity activity, DialogInterface.OnClickListener onConfirm, String message, String feedId,
                                          String progressTag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, onConfirm);
        showThemeAlertDialog(builder.create(), activity, "");
    }

    /**
     * The bottom-sheet actions of a wiki, by the codes the wiki lists act on: a draft is edited (110)
     * or discarded (109); a published wiki is shared (101), pinned (102, a switch showing the state),
     * its subwikis opened (103), and, when editable, renamed (105), duplicated (106) and moved (107);
     * deletable ones are deleted (108).
     */
    public static void getBottomMenus(java.util.ArrayList<com.ms.engage.model.MAMenuItem> items, com.ms.engage.Cache.Post post,
                                      Context context, boolean fromDetails, boolean isDraft) {
        if (isDraft) {
            items.add(new com.ms.engage.model.MAMenuItem().setTittle(context.getString(R.string.str_edit)).setCode(110));
            items.add(new com.ms.engage.model.MAMenuItem().setTittle(context.getString(R.string.str_discard_draft)).setCode(109));
            return;
        }
        items.add(new com.ms.engage.model.MAMenuItem().setTittle(context.getString(R.string.share_link)).setCode(101));
        com.ms.engage.model.MAMenuItem pin = new com.ms.engage.model.MAMenuItem().setTittle(context.getString(R.string.str_pin)).setCode(102);
        pin.showSwitch(post.isPinned);
        items.add(pin);
        if (post.children_count > 0)
            items.add(new com.ms.engage.model.MAMenuItem().setTittle(context.getString(R.string.str_subwikis)).setCode(103));
        if (post.canEdit) {
            items.add(new com.ms.engage.model.MAMenuItem().setTittle(context.getString(R.string.str_rename)).setCode(105));
            items.add(new com.ms.engage.model.MAMenuItem().setTittle(context.getString(R.string.str_duplicate)).setCode(106));
            items.add(new com.ms.engage.model.MAMenuItem().setTittle(context.getString(R.string.str_move)).setCode(107));
        }
        if (post.canDelete)
            items.add(new com.ms.engage.model.MAMenuItem().setTittle(context.getString(R.string.str_delete)).setCode(108));
    }

    /** The rename dialog of a wiki, filled with its title; OK with a new title renames it (386) under the progress dialog progressTag. */
    public static void handleRenamePost(Context context, String progressTag, com.ms.engage.Cache.Post post,
                                        ms.imfusion.comm.ICacheModifiedListener listener) {
        final android.widget.EditText input = new android.widget.EditText(context);
        input.setText(post.name);
        input.setSelection(input.getText().length());
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setView(input);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            String newName = input.getText().toString().trim();
            dialog.dismiss();
            if (newName.isEmpty() || newName.equals(post.name))
                return;
            if (context instanceof Activity)
                com.ms.engage.ui.ProgressDialogHandler.show((Activity) context, context.getString(R.string.processing_str), true, false, progressTag);
            RequestUtility.sendRenamePost(listener, post.id, newName, context, "", "");
        });
        builder.setNegativeButton(R.string.cancel_txt, (dialog, which) -> dialog.dismiss());
        showThemeAlertDialog(builder.create(), context, context.getString(R.string.str_rename));
    }

    /** A feed's message as shown under its header: line breaks become &lt;br&gt;. */
    public static String processFeedHeaderMessage(String message) {
        return message == null ? "" : message.replace("\n", "<br>");
    }

    /**
     * A feed's header title: its raw title when it has one, else the sender's name. The other values
     * (conversation, ids, message type, thumbnail, conversation type) do not change it.
     */
    public static String processFeedHeaderTitle(String senderName, String convData, String senderId, String felixId, String messageType,
                                                String thumbnail, String rawTitle, String convType) {
        if (rawTitle != null && !rawTitle.isEmpty())
            return rawTitle;
        return senderName != null ? senderName : "";
    }

    /** A direct message's header title: a link to the sender's profile, named as in the colleague cache. */
    public static String processFeedHeaderTitleForDirectMessage(String senderId, com.ms.engage.Cache.Feed feed, String convName,
                                                                 boolean isGroup) {
        ms.imfusion.model.MUser sender = com.ms.engage.Cache.MAColleaguesCache.getColleague(senderId);
        return formatFromUser(senderId, sender != null && sender.name != null ? sender.name : "");
    }

    /** "" when the poll's custom choices (comma-separated) hold at least two non-blank entries, else the error to show. */
    public static String checkCustomChoiceValidity(String choices, Context context) {
        int count = 0;
        for (String choice : (choices != null ? choices : "").split(","))
            if (!choice.trim().isEmpty())
                count++;
        return count >= 2 ? "" : context.getString(R.string.str_custom_choice_error);
    }

    /** Gives the screen's main containers the plain (white) page background. */
    public static void setBackgroundColor(Context context, View[] containers) {
        for (View container : containers)
            if (container != null)
                container.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /** The comment's attachments that are repository references (isRepository) or plain files (!isRepository). */
    public static java.util.ArrayList<com.ms.engage.Cache.Attachment> filterAttachments(java.util.ArrayList<com.ms.engage.Cache.Attachment> attachments,
                                                                                       boolean isRepository) {
        java.util.ArrayList<com.ms.engage.Cache.Attachment> result = new java.util.ArrayList<>();
        if (attachments != null)
            for (com.ms.engage.Cache.Attachment attachment : attachments)
                if ((attachment.repositoryType != null && !attachment.repositoryType.isEmpty()) == isRepository)
                    result.add(attachment);
        return result;
    }

    /** A coloured dot for a bookmark category (Important, Urgent, Follow up, Remember); null for none. */
    public static Drawable getImageForBookmarkCategory(Context context, String category) {
        int color;
        if (context.getString(R.string.str_important).equals(category))
            color = Color.RED;
        else if (context.getString(R.string.str_urgent).equals(category))
            color = 0xFFFF9800;
        else if (context.getString(R.string.str_follow_up).equals(category))
            color = Color.BLUE;
        else if (context.getString(R.string.str_remember).equals(category))
            color = 0xFF4CAF50;
        else
            return null;
        android.graphics.drawable.GradientDrawable dot = new android.graphics.drawable.GradientDrawable();
        dot.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(dpToPx(context, 12), dpToPx(context, 12));
        return dot;
    }

    /** Opens the trackers list from a "trackerName/..." link; the name goes along as "trackerName". */
    public static void openTrackerView(String trackerName, com.ms.engage.ui.BaseActivity activity) {
        Intent intent = new Intent(activity, com.ms.engage.ui.trackers.TrackersListView.class);
        intent.putExtra("FROM_LINK", true);
        intent.putExtra("trackerName", trackerName);
        activity.isActivityPerformed = true;
        activity.startActivity(intent);
    }
}
