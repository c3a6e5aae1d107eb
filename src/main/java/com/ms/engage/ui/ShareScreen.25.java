package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.ui.post.AlertPostDeliveryModeFragment;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Compose screen whose behaviour is chosen by comparing shareType2 with string resources. It
 * implements IPushNotifier so UIStale callbacks reach it.
 */
@SuppressLint({"InflateParams"})
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {
    Project project;

    public MAToolBar headerBar;
    TextView headerTextView;

    public boolean isHeaderTeamSelected;
    ArrayList<String> selectedProjectIds;
    ArrayList<String> ccTeamIds;
    String shareType2;
    boolean isDraftPost;
    private String draftText;
    private boolean hasMentions;
    String featuredImagePath;
    private Boolean blogSettingVisible;
    boolean isTeamMode;
    Boolean isSendEnabled;

    private Boolean fromPostDetail;
    String fileSize;
    String featuredImageId;
    private int reviewStatus;
    private static final String TYPE_USER_FLAG = "2";
    private boolean isAudioPrepared;
    Boolean feedSendSuccess;
    boolean isAlert;
    boolean hasDeliveryModes;
    boolean hasSearchOptions;

    String wikiTitle;

    private RelativeLayout guestInfoLayout;
    // Set by updateGuestUsers when any selected team has teamType 3.
    boolean ccVisible;

    boolean ccAdded;

    private Bundle savedState = null;

    private AutoCompleteTextView autoCompleteView;
    private WeakReference<ShareScreen> activityRef;

    boolean ccEnabled2 = false;

    void addMentionChip(MentionModel mentionModel, ChipGroup inputChipGroup) {
        Chip chip = (Chip) LayoutInflater.from(this).inflate(R.layout.input_chip, inputChipGroup, false);
        chip.setTag(mentionModel);
        chip.setText(mentionModel.getName());

        // Width is 0 until the group has been laid out. Setting the limit then would give a
        // negative max width, so the chip stays unlimited. For example, a 600 px group caps each
        // chip at 500 px.
        if(inputChipGroup.getWidth() != 0) {
            chip.setMaxWidth(inputChipGroup.getWidth() - 100);
        }
        Fragment alertFragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
        Fragment wikiFragment = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
        // The wiki fragment's input takes precedence over the blog settings input, and both over
        // the activity's own view. The close handler below acts on whichever was picked at the
        // time the chip was added.
        AutoCompleteTextView autoCompleteView = this.autoCompleteView;
        if(wikiFragment != null) {
            autoCompleteView = ((CreateWikiFragment)wikiFragment).getAutoComplete();
        } else if(alertFragment != null) {
            autoCompleteView = ((BlogSettingFragment)alertFragment).getAutoComplete();
        }
        AutoCompleteTextView finalView = autoCompleteView;
        Fragment finalAlertFragment = alertFragment;
        chip.setOnCloseIconClickListener(view -> {
            if(shareType2.equalsIgnoreCase(getString(R.string.send_direct_messages))||shareType2.equalsIgnoreCase(getString(R.string.str_create_a_poll))) {

                if(!(ccVisible || Engage.isGuestUser)){
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                }
                if(shareType2.equalsIgnoreCase(getString(R.string.str_create_a_poll))){
                    findViewById(R.id.plus_icon).setVisibility(View.GONE);
                }
            } else if (shareType2 != null && ((shareType2.equals(getString(R.string.str_give_an_award)) || shareType2.equals(getString(R.string.shared_notes))))) {
                if (isTeamMode) {
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                    findViewById(R.id.plus_icon).setVisibility(View.VISIBLE);
                    findViewById(R.id.plus_icon).setOnClickListener(activityRef.get());
                }
            } else {
                findViewById(R.id.settings_icon).setVisibility(View.GONE);
                findViewById(R.id.plus_icon).setVisibility(View.GONE);
            }
            inputChipGroup.removeView(view);
            ccAdded = false;
            updateSendButtonState();
            // The adapter type follows whether the wiki fragment is attached when the chip is
            // closed, not when it was added.
            if(getSupportFragmentManager().findFragmentByTag("CreateWikiFragment") != null)
                ((PeopleSelector) finalView.getAdapter()).notifyChipRemoved(((MentionModel)view.getTag()).getId());
            else ((TeamPeopleSelector) finalView.getAdapter()).notifyChipRemoved(((MentionModel)view.getTag()).getId());

            // When the post goes to everyone and the input is hidden, closing a chip unchecks the
            // first delivery mode row. findViewHolderForAdapterPosition returns null for a row
            // that is not laid out, so the uncheck is skipped then.
            if(finalAlertFragment != null && ((BlogSettingFragment)finalAlertFragment).getisToEveryone() && shareType2 != null && shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post))){
                if(finalView.getVisibility() == View.GONE){
                    RecyclerView recyclerView = finalAlertFragment.getView().findViewById(R.id.recycler_view);
                    if(recyclerView.findViewHolderForAdapterPosition(0) != null) {
                        CheckBox checkBox = recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delivery_mode_checkbox);
                        checkBox.setChecked(false);
                    }
                }
            }

            // Removing a chip can bring the selection back under its limit, so the input is shown
            // again. updateAutoCompleteVisibility then recomputes whether it should really stay
            // visible.
            if(finalView.getVisibility() == View.GONE){
                finalView.setVisibility(View.VISIBLE);
            }

            finalView.requestFocus();
            updateAutoCompleteVisibility(finalView);
            if ((!finalView.getText().toString().isEmpty()))
                submitPost2();
            if(((PeopleSelector) finalView.getAdapter()).getSelectedUsersIds().size() > 0) {
                findViewById(R.id.cc_btn).setVisibility(View.GONE);
            }else{
                if(inputChipGroup != null) {
                    if(inputChipGroup.getTag() instanceof Project) {
                        Project project = (Project) inputChipGroup.getTag();
                        if (project != null && !project.isSecret && (shareType2.equals(getString(R.string.post_an_idea)) || shareType2.equals(getString(R.string.start_an_idea_compaign)))) {
                            findViewById(R.id.cc_btn).setVisibility(View.VISIBLE);
                        }
                    }
                }else if(shareType2 != null && shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post))){
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                }
            }

            // Everything below compares shareType2 without a null check, so a null type stops
            // here.
            if (shareType2 == null)
                return;

            // The rest only runs when the pager has a single page and nothing is typed in the
            // input.
            if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() == 1 && finalView.getText().toString().isEmpty()) {
                // This rewrites shareType2 itself, so every later check in this handler, and any
                // later caller, sees create_a_wiki.
                if(findViewById(R.id.blog_setting_container).getVisibility()==View.VISIBLE && getSupportFragmentManager().findFragmentByTag("CreateWikiFragment") != null && ((CreateWikiFragment) getSupportFragmentManager().findFragmentByTag("CreateWikiFragment")).getTeamName().isEmpty()) {
                    shareType2 = getString(R.string.create_a_wiki);
                }
                if (shareType2.equals(getString(R.string.send_direct_messages))) {
                    findViewById(R.id.add_people).setVisibility(View.VISIBLE);
                } else {
                    if(shareType2.equals(getString(R.string.share_an_update))||shareType2.equals(getString(R.string.str_ask_a_question)))
                        if(ccVisible)
                            findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                    if (mViewPager.getAdapter() != null) {
                        final EngageAdapter pagerAdapter = (EngageAdapter) mViewPager.getAdapter();
                        if (shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post))) {
                            if (findViewById(R.id.blog_setting_container).getVisibility() != View.VISIBLE) {
                                findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                            }
                            if(ccEnabled2){
                                if(Engage.isGuestUser){
                                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                                    if(mViewPager.getCurrentItem() == 1 && finalAlertFragment != null && cannotShowAutoComplete(((BlogSettingFragment)finalAlertFragment).getisToEveryone(), ((BlogSettingFragment)finalAlertFragment).getIsMeChecked())){
                                        findViewById(R.id.settings_icon).setVisibility(View.GONE);
                                    }
                                }else{
                                    if(findViewById(R.id.blog_setting_container).getVisibility()==View.VISIBLE && getSupportFragmentManager().findFragmentByTag("CreateWikiFragment") != null){
                                        if (((CreateWikiFragment)getSupportFragmentManager().findFragmentByTag("CreateWikiFragment")).getBlogSelectedType().equalsIgnoreCase(getString(R.string.for_me))) {
                                            findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                                        }
                                    } else if (findViewById(R.id.pager).getVisibility() == View.VISIBLE)
                                        if(pagerAdapter != null && pagerAdapter.getProject(mViewPager.getCurrentItem()) != null && pagerAdapter.getProject(mViewPager.getCurrentItem()).teamType == 3 ||  pagerAdapter.getProject(mViewPager.getCurrentItem()) == null && mViewPager.getCurrentItem() != 0) {
                                            findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                                        }
                                }
                            }else{
                                findViewById(R.id.cc_btn).setVisibility(View.GONE);
                                    if(findViewById(R.id.blog_setting_container).getVisibility()==View.VISIBLE && getSupportFragmentManager().findFragmentByTag("CreateWikiFragment") != null){
                                        if (((CreateWikiFragment)getSupportFragmentManager().findFragmentByTag("CreateWikiFragment")).getBlogSelectedType().equalsIgnoreCase(getString(R.string.for_me))) {
                                            findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                                        }
                                    } else if (findViewById(R.id.pager).getVisibility() == View.VISIBLE){
                                        if (pagerAdapter.getProject(mViewPager.getCurrentItem()) == null && mViewPager.getCurrentItem() != 0) {
                                            findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                                        } else {
                                            findViewById(R.id.settings_icon).setVisibility(View.GONE);
                                        }
                                    }
                            }
                        } else {
                            if (shareType2.equalsIgnoreCase(getString(R.string.str_give_an_award))||(shareType2.equalsIgnoreCase(getString(R.string.share_an_update))||shareType2.equalsIgnoreCase(getString(R.string.str_ask_a_question))) && ccEnabled2) {
                                if (mViewPager.getAdapter() != null) {
                                    mViewPager.setCurrentItem(0);

                                    // The tag object is passed to remove(Object), which drops the
                                    // first equal id. It does nothing if the id is absent or the
                                    // tag is null.
                                    selectedProjectIds.remove(view.getTag(R.id.chip_data));
                                }

                            } else if (shareType2.equalsIgnoreCase(getString(R.string.post_an_idea)) || shareType2.equalsIgnoreCase(getString(R.string.start_an_idea_compaign))) {
                                if (findViewById(R.id.blog_setting_container).getVisibility() == View.VISIBLE) {
                                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                                    // The chip was already removed above, so a count of 1 means no
                                    // chips remain.
                                    if (inputChipGroup.getChildCount() == 1) {
                                        findViewById(R.id.cc_btn).setVisibility(View.GONE);
                                    }
                                }
                            } else if (findViewById(R.id.blog_setting_container).getVisibility() != View.VISIBLE && (shareType2.equalsIgnoreCase(getString(R.string.share_an_update)) && ccEnabled2 || shareType2.equalsIgnoreCase(getString(R.string.str_ask_a_question)))) {
                                if(ccVisible)
                                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                            } else {

                                findViewById(R.id.settings_icon).setVisibility(View.GONE);
                                findViewById(R.id.plus_icon).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        findViewById(R.id.settings_icon).setVisibility(View.GONE);
                    }
                }
            }
        });

        // This gives the icons their state for the newly added chip. For direct messages, polls,
        // awards and shared notes it follows the same rules as the start of the close handler.
        if (this.shareType2 != null) {
            if (this.shareType2.equalsIgnoreCase(getString(R.string.send_direct_messages))||shareType2.equalsIgnoreCase(getString(R.string.str_create_a_poll))) {
                if(!(ccVisible || Engage.isGuestUser)){
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                }
                if(shareType2.equalsIgnoreCase(getString(R.string.str_create_a_poll))){
                    findViewById(R.id.plus_icon).setVisibility(View.GONE);
                }
            } else if ((shareType2.equals(getString(R.string.str_give_an_award))||shareType2.equals(getString(R.string.shared_notes)))) {
                if(isTeamMode){
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                    findViewById(R.id.plus_icon).setVisibility(View.VISIBLE);
                    findViewById(R.id.plus_icon).setOnClickListener(activityRef.get());
                }
            } else {
                findViewById(R.id.settings_icon).setVisibility(View.GONE);
                findViewById(R.id.plus_icon).setVisibility(View.GONE);
            }
        }else{
            findViewById(R.id.settings_icon).setVisibility(View.GONE);
            findViewById(R.id.plus_icon).setVisibility(View.GONE);
        }

        chip.setClickable(true);
        disableChip(chip);
        // Inserting at getChildCount() - 1 keeps the group's existing last child at the end, so
        // chips always come before it. With no chips the group holds just that one child, which is
        // why other code treats a child count of 1 as "nothing selected".
        inputChipGroup.addView(chip,inputChipGroup.getChildCount() - 1);

        ccAdded = true;
        updateSendButtonState();

        if(finalView != null)
            finalView.setHint("");
        // Because && binds tighter than ||, ccEnabled2 only gates the update and question types. A
        // write-a-post chip shows cc_btn whatever ccEnabled2 is, provided the chip's object is a
        // non-secret Project and the user is not a guest.
        if(inputChipGroup.getChildCount()>1&&shareType2!=null && (shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post)) || (shareType2.equalsIgnoreCase(getString(R.string.share_an_update))||shareType2.equalsIgnoreCase(getString(R.string.str_ask_a_question)))&&ccEnabled2) && mentionModel
            .getObj() instanceof Project && !((Project) mentionModel.getObj()).isSecret && !Engage.isGuestUser) {
            findViewById(R.id.cc_btn).setVisibility(View.VISIBLE);
        }
    }
    // ccVisible is reset here and becomes true if any project in the list has teamType 3, whether
    // or not that project has guests.
    void updateGuestUsers(ArrayList<Project> list){

        ArrayList<String> guestTeamNames = new ArrayList<>();
        ccVisible = false;
        boolean isGuestExists = false;
        for(Project project: list){
            if(project != null && project.hasGuestUsers){
                // The guest banner is shown as soon as one project has guests. It is hidden again
                // below if none of those projects had a non-empty name.
                guestInfoLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.guest_layout_divider).setVisibility(View.GONE);
                isGuestExists = true;
                if(project.name != null && !project.name.isEmpty()) {
                    guestTeamNames.add(project.name);
                }
                if(project.teamType == 3){
                    ccVisible = true;
                }
            }else{
                if(project.teamType == 3){
                    ccVisible = true;
                }
            }
        }
        // Names are joined with ", ", so teams "A" and "B" give the text "A, B" inside the format
        // string.
        String guestUserText = String.format(getString(R.string.str_has_guest_users), TextUtils.join(", ", guestTeamNames));
        if(guestTeamNames.isEmpty()){
            guestInfoLayout.setVisibility(View.GONE);
        }else{
            ((TextView)guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(guestUserText);
        }
        // Write-a-post never shows the guest banner, even when guest teams were found above.
        if(shareType2.equals(getString(R.string.str_write_a_post))){
            guestInfoLayout.setVisibility(View.GONE);
        }else if(shareType2.equals(getString(R.string.post_an_idea))||shareType2.equals(getString(R.string.start_an_idea_compaign))||shareType2.equals(getString(R.string.str_greeting))||shareType2.equals(getString(R.string.create_a_wiki))){
            findViewById(R.id.settings_icon).setVisibility(View.GONE);
        }else if(shareType2.equalsIgnoreCase(getString(R.string.str_give_an_award))||shareType2.equalsIgnoreCase(getString(R.string.send_direct_messages)) || (shareType2.equalsIgnoreCase(getString(R.string.share_an_update))||shareType2.equals(getString(R.string.str_ask_a_question)) || shareType2.equals(getString(R.string.str_create_a_poll)))){
            // An empty list hides the settings icon for these types. Otherwise award outside team
            // mode hides it, and a teamType 3 team keeps it only for share-an-update.
            if(!list.isEmpty()){
                findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                if(shareType2.equalsIgnoreCase(getString(R.string.str_give_an_award)) && !isTeamMode){
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                }else if(ccVisible){
                    if(shareType2 != null && shareType2.equals(getString(R.string.share_an_update))) {
                        findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                    }else
                        findViewById(R.id.settings_icon).setVisibility(View.GONE);
                }

                if(shareType2.equals(getString(R.string.str_create_a_poll))&&Engage.isGuestUser){
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                }
            }else{
                findViewById(R.id.settings_icon).setVisibility(View.GONE);
            }
        }else{
            // For the remaining types the icon follows whether any guest team exists, then a
            // teamType 3 team overrides that the same way as above.
            findViewById(R.id.settings_icon).setVisibility(isGuestExists ? View.VISIBLE : View.GONE);
            if(ccVisible){
                if(shareType2 != null&&shareType2.equals(getString(R.string.share_an_update))){
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                }else
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
            }
        }
    }

    // Codes 340 and 680 are passed to mHandler as message 1, with the code in arg1 and 3 in arg2,
    // instead of touching views here. Other codes go to the base class.
    @Override public void UIStale(int object) {
        switch(object) {
            case 340:
            case 680:
                mHandler.sendMessage(mHandler.obtainMessage(1, object, 3));
                break;
            default:
                super.UIStale(object);
        }
    }

    @SuppressWarnings("unchecked")
    @Override public void UIStale(int object, Object s) {
        switch(object) {
            case 340:
                // The payload must be a map whose "data" map holds a non-empty "posts" ArrayList.
                // Only the first post is forwarded, and an empty list throws
                // IndexOutOfBoundsException.
                Post post = (Post) (((ArrayList<Post>) ((HashMap<String, Object>) ((HashMap<String, Object>) s).get(
                    "data")).get("posts")).get(0));
                mHandler.sendMessage(mHandler.obtainMessage(1, object, 3, post));
                break;
            default:
                super.UIStale(object, s);
                break;
        }
    }

    void updateHashTagVisibility() {
        if(Engage.canCreateHashTagFromCompose) {
            findViewById(R.id.hashTagLayout).setVisibility(View.VISIBLE);
            // Earlier hashtag selections are cleared before popular tags load, so they do not
            // carry into this compose.
            Cache.selectedHashTagsForCompose.clear();
            loadPopularHashtags();
        }
        else
            findViewById(R.id.hashTagLayout).setVisibility(View.GONE);
    }

    void updateAutoCompleteVisibility(AutoCompleteTextView autoCompleteTextView) {
        // The cc input hides once ccTeamIds holds 5 entries, except for update and question. The
        // main input hides after one team is picked in team mode for award, or for update and
        // question when ccEnabled2 is set. It also hides once any user is picked for a wiki, or
        // for a post outside the cc input, and for every type once 5 users are picked.
        if(autoCompleteTextView.getId() == R.id.ccAutoCompleteTextView ?
                !shareType2.equalsIgnoreCase(getString(R.string.share_an_update)) && !shareType2
                .equalsIgnoreCase(getString(R.string.str_ask_a_question)) && ccTeamIds.size() == 5 :
            isTeamMode && (shareType2.equals(getString(R.string.str_give_an_award))||(shareType2
                    .equalsIgnoreCase(getString(R.string.share_an_update))||shareType2
                    .equalsIgnoreCase(getString(R.string.str_ask_a_question)))&&ccEnabled2)
                    && selectedProjectIds.size() == 1|| ((TeamPeopleSelector) autoCompleteTextView
                    .getAdapter())
                    .getSelectedUsersIds().size() != 0 && (shareType2.equals(
                            getString(R.string.create_a_wiki)) || shareType2.equals(getString(R.string.str_write_a_post))&&autoCompleteTextView!=findViewById(R.id.ccAutoCompleteTextView) || ((TeamPeopleSelector) autoCompleteTextView
                    .getAdapter()).getSelectedUsersIds().size()==5)) {
            autoCompleteTextView.setVisibility(View.GONE);
        } else {
            autoCompleteTextView.setVisibility(View.VISIBLE);
        }
        // The hint shows only while no chips are present. A people adapter asks for a colleague,
        // and a team adapter gets the wiki team hint while wiki settings are open.
        if(((ChipGroup)findViewById(R.id.inputChipGroup)).getChildCount() == 1) {
            autoCompleteTextView.setHint(!((TeamPeopleSelector) autoCompleteTextView.getAdapter()).isPeopleModel() ? (shareType2.equals(getString(R.string.create_a_wiki)) &&findViewById(R.id.blog_setting_container).getVisibility()==View.VISIBLE) ? R.string.str_wiki_select_team_hint:R.string.mangoprojects_display_name:R.string.select_colleague);
        } else {
            autoCompleteTextView.setHint("");
        }
    }

    void updateFooterLayout() {
        if(Engage.canCreateHashTagFromCompose) {
            findViewById(R.id.footer_inner_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.hashTagLayout).setVisibility(View.VISIBLE);

            // In hashtag mode the footer swaps every media option for the hashtag row.
            findViewById(R.id.camera_layout).setVisibility(View.GONE);
            findViewById(R.id.gallery_view_layout).setVisibility(View.GONE);
            findViewById(R.id.audio_rec_layout).setVisibility(View.GONE);
            findViewById(R.id.attachment_layout).setVisibility(View.GONE);
            findViewById(R.id.gif_layout).setVisibility(View.GONE);

            loadPopularHashtags();
        } else {
            findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
            findViewById(R.id.hashTagLayout).setVisibility(View.GONE);
        }
    }

    void showDeliveryModeFragment(HashMap<String,String> mapTeamSelected) {
        headerBar.removeAllActionViews();
        headerBar.setBackIcon(R.drawable.logo_with_arrow);
        headerBar.setActivityName(getString(R.string.str_delivery_modes), activityRef.get(), true);
        AlertPostDeliveryModeFragment alertPostDeliveryModeFragment =
            AlertPostDeliveryModeFragment.Companion.getInstanceObj();
        // This expects a fragment tagged BlogSettingFragment to be attached. Both transactions are
        // committed asynchronously and run in commit order.
        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(
            "BlogSettingFragment")).commit();
        getSupportFragmentManager().beginTransaction().
            replace(R.id.blog_setting_container,
                    alertPostDeliveryModeFragment).commit();
        hasSearchOptions = true;
    }

    void showBlogSettings() {
        Bundle bundle = new Bundle();
        // Saved state is copied first, so the keys written below override any stale values in it.
        if (savedState != null) {
            bundle.putAll(savedState);
        }

        // Only team mode writes toEveryone, as false. It also passes the project's announcement
        // and admin flags when a project is set.
        int hint = isTeamMode ? R.string.share_with_team : R.string.to_all_my_followers;
        if (hint == R.string.share_with_team) {
            bundle.putBoolean("toEveryone", false);
            if (project != null) {
                bundle.putBoolean("canPostAnnouncement", project.canPostAnnouncement);
                bundle.putBoolean("isTeamAdmin", project.isTeamAdmin);
            }
        } else if (hint == R.string.to_everyone) {
            bundle.putBoolean("toEveryone", true);
        }
        if (featuredImagePath != null) {
            bundle.putString("featuredImagePath", featuredImagePath);
        }

        if(fileSize != null) {
            bundle.putString("filesize", fileSize);
        }

        if(featuredImageId != null) {
            bundle.putString("featuredImageId", featuredImageId);
        }

        if (fromPostDetail) {
            bundle.putBoolean("fromPostDetail", fromPostDetail);
        }
        if (isAlert) {
            bundle.putBoolean("isAlertPost", isAlert);
        }
        if (hasDeliveryModes) {
            // Having delivery modes is passed to the fragment under the key isFirstTimePostDraft.
            bundle.putBoolean("isFirstTimePostDraft", true);
        }
        // The compose view is hidden and the container shown before the fragment is swapped in, so
        // only the settings are visible.
        findViewById(R.id.main_view).setVisibility(View.GONE);
        findViewById(R.id.blog_setting_container).setVisibility(View.VISIBLE);
        this.headerBar.removeAllActionViews();
        // Servers matching isServerVersion15_2 get an overflow icon; others get a Publish button,
        // which is enabled straight away.
        if(Utility.isServerVersion15_2(activityRef.get())){
            this.headerBar.setTextAwesomeButtonAction(R.string.far_fa_ellipsis_v,R.string.far_fa_ellipsis_v,activityRef.get());
        }else {
            this.headerBar.setLastActionTextBtn(R.string.str_publish, getString(R.string.str_publish), activityRef.get());
            enableView(headerBar.getActionBtnTextByTag(R.string.str_publish));
        }
        this.headerBar.setBackIcon(R.drawable.logo_with_arrow);
        Fragment fragmentByTag = BlogSettingFragment.Companion.getInstanceObj();
        fragmentByTag.setArguments(bundle);
        // The tag is what addMentionChip and showDeliveryModeFragment use to find this fragment.
        getSupportFragmentManager().beginTransaction().
            replace(R.id.blog_setting_container,
                    fragmentByTag, "BlogSettingFragment").commit();
        blogSettingVisible = true;
    }

    // Marks the post as a draft and clears the mention flag before submitting.
    void validateAndSubmit() {
        hasMentions = false;
        isDraftPost = true;
        // The toast does not stop the submit; submitPost2 still runs after it.
        if (isHeaderTeamSelected && project == null) {
            Utility.showMandatoryFieldToast(activityRef.get(),getString(R.string.str_plz_select_team));
        }
        submitPost2();
    }

    /**
     * Writes the bitmap to a private file to find its size.
     *
     * @param bitmap the bitmap
     * @return Uri of the written file, or null on failure
     */
    public Uri bitmapToUriConverter(Bitmap bitmap) {
        Uri file = null;
        try {
            // nextInt() can be negative, giving a name like "Image-42.jpeg". A repeated number
            // overwrites the earlier file.
            File file1 = new File(this.getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
            // openFileOutput writes into getFilesDir(), the same directory as file1, so file1's
            // path points to the bytes written here.
            FileOutputStream out = this.openFileOutput(file1.getName(), Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            String realPath = file1.getAbsolutePath();
            File file2 = new File(realPath);
            // fileSize holds the byte count as a string and is later passed to the blog settings
            // as "filesize". On failure it keeps its previous value.
            fileSize = String.valueOf(file2.length());
            file = Uri.fromFile(file2);
        } catch (Exception e) {
            Log.e("bitmapToUriConverter", e.getMessage());
        }
        return file;
    }
}
