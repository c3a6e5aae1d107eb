/*
 * Click listener that sends a tap to one of several handlers, chosen by the kind code fixed at
 * construction, and passes along up to three stored objects. Kinds 0 to 2 forward to static
 * handlers on an event chooser adapter, a question adapter and an answer adapter. Any other kind
 * treats the objects as an activity, an AtomicBoolean and a compose dialog. It then maps the
 * tapped view's id and String tag onto a compose action, such as a note, to-do, chat, event,
 * reminder, media, post or task, and closes the dialog.
 */
package com.ms.engage.reactactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ms.engage.R;
import com.ms.engage.EngageApp;
import com.ms.engage.model.AnswersModel;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.ui.AdvancedTaskDetails;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.ColleagueProfileView;
import com.ms.engage.ui.MAConversationScreen;
import com.ms.engage.ui.ProjectBaseActivity;
import com.ms.engage.ui.ProjectDetailsView;
import com.ms.engage.ui.QuestionInSingleViewAdapter;
import com.ms.engage.ui.ShareScreen;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.ui.learns.adapters.AnswerAdapter;
import com.ms.engage.ui.post.CreatePostConfigurationScreen;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ComposeMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. target, second and third are cast per branch, so their
     * runtime types must match the kind, or the first click throws a ClassCastException.
     */
    public final int kind;
    public final Object second;
    public final Object target;
    public final Object third;

    public ComposeMenuClickListener(Object target, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventChooserViewItemCheckboxBaseAdapter.handleTeamClick((EventChooserViewItemCheckboxBaseAdapter) this.target, (EventFilterCategory) this.second, (View) this.third, view);
                return;
            case 1:
                QuestionInSingleViewAdapter.onProjectFieldTap((QuestionInSingleViewAdapter) this.target, (EditText) this.second, (QuestionsModel) this.third, view);
                return;
            case 2:
                AnswerAdapter.Companion.onDownvoteClick((AnswersModel) this.target, (AnswerAdapter) this.second, (AnswerAdapter.AnswerHolder) this.third, view);
                return;
            default:
                // Compose menu branch: target is the host activity, second is a flag this branch
                // sets to true when the More item is chosen, and third is the compose dialog to
                // close.
                Activity activity = (Activity) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                Dialog dialog = (Dialog) this.third;
                Gson gson = Utility.gson;
                int id = view.getId();
                // Title and image views carry the item label in their tag; every other id is a
                // backdrop, cancel or container tap that only closes the menu.
                if (id != R.id.compose_title && id != R.id.compose_image) {
                    // Cancel does not return early, so the shared dismiss at the end closes the
                    // dialog after the compose button is shown again.
                    if (id != R.id.cancel_btn) {
                        // The backdrop layout and the item container dismiss here and return at
                        // once, restoring the compose button only on an OnComposeActionTouch host;
                        // any unknown id returns with the dialog still open.
                        if (id == R.id.compose_screen_layout) {
                            dialog.dismiss();
                            if (!(activity instanceof OnComposeActionTouch)) {
                                return;
                            }
                        } else {
                            if (id != R.id.compose_item_container) {
                                return;
                            }
                            dialog.dismiss();
                            if (!(activity instanceof OnComposeActionTouch)) {
                                return;
                            }
                        }
                        ((OnComposeActionTouch) activity).showComposeBtn();
                        return;
                    }
                    if (activity instanceof OnComposeActionTouch) {
                        ((OnComposeActionTouch) activity).showComposeBtn();
                    }
                } else {
                    // Each compose title and image view must carry a non-null String tag holding
                    // its label. Labels are matched against localized string resources, so
                    // matching follows the current locale.
                    String label = (String) view.getTag();
                    // A More label hands control to the activity's own menu and sets the flag. On
                    // a host without OnComposeActionTouch, a More label falls through to the
                    // generic label handling below.
                    if (label.startsWith(activity.getString(R.string.str_more)) && activity instanceof OnComposeActionTouch) {
                        ((OnComposeActionTouch) activity).onMoreClick();
                        atomicBoolean.set(true);
                        dialog.dismiss();
                    } else if (label.length() > 0) {
                        // Every non-empty label requires a BaseActivity host, which is marked as
                        // having performed an action before dispatch.
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.isActivityPerformed = true;
                        if (activity instanceof ColleagueProfileView) {
                            ((ColleagueProfileView) activity).markActivityAsPerformed();
                        }
                        // Project screens handle the tap through their own onClick with the same
                        // view, so none of the label matching below runs for them;
                        // ProjectDetailsView is tested first.
                        if (activity instanceof ProjectDetailsView) {
                            ((ProjectDetailsView) activity).markActivityAsPerformed();
                            ((ProjectDetailsView) activity).onClick(view);
                        } else if (activity instanceof ProjectBaseActivity) {
                            ((ProjectBaseActivity) activity).markActivityAsPerformed();
                            ((ProjectBaseActivity) activity).onClick(view);
                        } else {
                            Intent intent = null;
                            if (label.equalsIgnoreCase(activity.getString(R.string.create_a_note))) {
                                UiUtility.showNoteDialog(baseActivity, null, 538);
                            } else if (label.equalsIgnoreCase(activity.getString(R.string.add_a_todo))) {
                                UiUtility.showAddTODOs(baseActivity);
                            } else if (!label.startsWith(activity.getString(R.string.str_create_a)) || label.equalsIgnoreCase(activity.getResources().getString(R.string.str_create_a_poll)) || label.equalsIgnoreCase(activity.getResources().getString(R.string.str_write_a_post)) || label.equalsIgnoreCase(activity.getResources().getString(R.string.create_a_wiki))) {
                                if (label.startsWith(activity.getString(R.string.start_chat))) {
                                    intent = new Intent(activity, MAConversationScreen.class);
                                    activity.startActivity(intent);
                                } else if (label.startsWith(activity.getString(R.string.str_post_photo_video))) {
                                    UiUtility.showTakePhotoVideoDialog(baseActivity, null, null);
                                } else if (label.startsWith(activity.getString(R.string.str_plan_an_event))) {
                                    // Event creation is refused with a long header toast when the
                                    // category check reports null. Otherwise the React screen
                                    // opens in createevent mode with an empty event id.
                                    if (Utility.checkEventCategoryIsNull()) {
                                        Utility.showHeaderToast(EngageApp.baseAppIntsance.get().getApplicationContext(), activity.getString(R.string.str_not_allowed_to_create_event), Toast.LENGTH_LONG);
                                    } else {
                                        Intent createEventIntent = new Intent(activity, RoosterReactActivity.class);
                                        createEventIntent.putExtra("eventID", "");
                                        createEventIntent.putExtra("screenType", "createevent");
                                        activity.startActivity(createEventIntent);
                                    }
                                } else if (label.startsWith(activity.getString(R.string.str_set_reminder))) {
                                    // Reminders use the same React screen as events, differing
                                    // only in the setreminder screenType extra.
                                    Intent reminderIntent = new Intent(activity, RoosterReactActivity.class);
                                    reminderIntent.putExtra("eventID", "");
                                    reminderIntent.putExtra("screenType", "setreminder");
                                    activity.startActivity(reminderIntent);
                                } else if (label.startsWith(activity.getString(R.string.add_to_media_lib))) {
                                    UiUtility.showAddMediaDialog(baseActivity, null);
                                } else if (label.equalsIgnoreCase(activity.getResources().getString(R.string.str_write_a_post))) {
                                    // Posts open the configuration screen when the server version
                                    // check passes, and the share screen otherwise; both receive
                                    // the label as FILTER_STRING.
                                    if (Utility.isServerVersion15_6(activity)) {
                                        Intent createPostIntent = new Intent(activity, CreatePostConfigurationScreen.class);
                                        createPostIntent.putExtra("FILTER_STRING", label);
                                        // Feed list hosts start the screen for a result under
                                        // request code 13, so the outcome returns to them; other
                                        // hosts simply start it.
                                        if (activity instanceof BaseFeedListActivity) {
                                            activity.startActivityForResult(createPostIntent, 13);
                                        } else {
                                            activity.startActivity(createPostIntent);
                                        }
                                    } else {
                                        Intent shareIntent = new Intent(activity, ShareScreen.class);
                                        shareIntent.putExtra("FILTER_STRING", label);
                                        if (activity instanceof BaseFeedListActivity) {
                                            activity.startActivityForResult(shareIntent, 13);
                                        } else {
                                            activity.startActivity(shareIntent);
                                        }
                                    }
                                } else {
                                    // Every remaining label, including poll and wiki, opens the
                                    // share screen with the label as its filter string.
                                    Intent shareIntent = new Intent(activity, ShareScreen.class);
                                    shareIntent.putExtra("FILTER_STRING", label);
                                    if (activity instanceof BaseFeedListActivity) {
                                        activity.startActivityForResult(shareIntent, 13);
                                    } else {
                                        activity.startActivity(shareIntent);
                                    }
                                }
                            } else {
                                intent = new Intent(activity, AdvancedTaskDetails.class);
                                activity.startActivity(intent);
                            }
                        }
                    }
                }
                // Shared exit for cancel and every tagged tap: the dialog closes even when a label
                // matched nothing.
                dialog.dismiss();
                return;
        }
    }
}
