/*
 * Shows the members of one team (project, group, department or ad hoc conversation) and lets
 * permitted users add, remove, promote or demote them, open profiles, chat and search. onMAMCreate
 * resolves the Project for the static projectId and finishes if none is found. It then builds the
 * toolbar, the search bar and the list views. Loading goes through showColleagues, which reads
 * Cache.getProjectMembers and sends a type 112 request when the cache is empty. Server replies
 * reach cacheModified and are posted to mHandler as Messages whose what, arg1 and arg2 handleUI
 * decodes to rebuild the list, show the empty state or toast. The static screenRef weak reference
 * serves as context and listener for every request and dialog.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Cache.RecentCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.SearchBarListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.datetimepicker.ClickHandler;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.MAMenuItem;
import com.ms.engage.model.Transaction;
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.BottomSheetMenu;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.BigramHeaderAdapterColleague;
import com.ms.engage.widget.recycler.IndexFastScrollRecyclerView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.StickyHeadersBuilder;
import com.ms.engage.widget.recycler.StickyHeadersItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;

import org.jetbrains.annotations.NotNull;

public class ProjectMembersScreen extends ProjectBaseActivity implements
        IPushNotifier, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnComposeActionTouch, SearchBarListener, RecentItemClick {
    /**
     * Codes stored on each MAMenuItem in showUserMenu and read back from the clicked view's tag in
     * bottomSheetClickListener, so the six values must stay distinct.
     */
    static int showProfileCode = 1001, sendImCode = 1002, removeMemberCode = 1003, sendDirectMessageCode = 1004,
            makeAdminCode = 1005, removeAdminCode = 1006;
    private static final String TAG = ProjectMembersScreen.class.getSimpleName();
    /**
     * Set from the "projectId" extra in onMAMCreate, read by handleLeaveConversation and
     * onMAMActivityResult, and reset to "" in onMAMDestroy; being static, it holds the id of the
     * most recently created screen.
     */
    public static String projectId = "", query;
    /**
     * Weak reference to the live instance, passed as context and listener to requests, adapters
     * and intents; recreated in onMAMCreate and again in onStart if it was cleared.
     */
    private static WeakReference<ProjectMembersScreen> screenRef;
    IndexFastScrollRecyclerView colleaguesList;
    BigramHeaderAdapterColleague headerAdapter;
    /**
     * selectedUser is set when showUserMenu opens the sheet for a tapped member; targetUser is the
     * user an action applies to, copied from selectedUser on a sheet click and read by openChat
     * and sendDirectMessage.
     */
    EngageUser selectedUser, targetUser;
    StickyHeadersItemDecoration stickyHeaderDecoration;
    SwipeRefreshLayout swipeRefreshLayout;
    Dialog moreOptionsDialog;
    /**
     * The list on screen; showColleagues replaces the whole reference with the cached vector, and
     * onMAMDestroy clears and nulls it.
     */
    Vector<EngageUser> members = new Vector<>();
    private PopupWindow popupWindow;
    private Project project;
    private ColleaguesRecyclerAdapter colleaguesAdapter;
    /**
     * Copied into Cache.searchTeamMembers by openColleagueProfile when it is non-null and
     * non-empty; addUsersToList adds to it without duplicate ids.
     */
    private Vector<EngageUser> teamMemberResults;
    private MAToolBar toolBar;
    private Dialog confirmDialog;
    private String pushText = "";
    public boolean showHeader = true;
    /**
     * True once this screen itself starts another activity or finishes (makeActivityPerfromed),
     * false again on resume; onMAMPause only derives isActivityPerformed from the parent while it
     * is false.
     */
    public boolean isKeyPressed = false;
    private  Vector<EngageUser> searchResultList;
    /**
     * Drives the load-more footer: buildColleaguesListView sets it true when at least 50 members
     * are shown, and handleMembersResponse clears it when a page returns fewer than 500.
     */
    boolean hasMoreMembers = true;
    BottomSheetMenu bottomSheetMenu = new BottomSheetMenu();
    /**
     * Dismisses the sheet first, then reads the menu code from the tapped row's tag and runs the
     * matching action for selectedUser. Only removing an admin has a two-step path: in an office
     * location group, when the member is not in the same location, a confirmation dialog explains
     * the effect before anything is sent; every other code acts at once.
     */
    View.OnClickListener bottomSheetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bottomSheetMenu != null)
                bottomSheetMenu.dismiss();
            targetUser = selectedUser;
            if (targetUser != null) {
                // The tag must be an Integer set by the sheet from MAMenuItem codes; a view
                // without a tag would fail on unboxing.
                int menuCode = (Integer) v.getTag();
                if (menuCode == sendImCode) {
                    if (selectedUser != null) {
                        targetUser = selectedUser;
                        openChat();
                    }
                } else if (menuCode == showProfileCode) {
                    if (selectedUser != null) {
                        targetUser = selectedUser;
                        openColleagueProfile(targetUser);
                    }
                } else if (removeMemberCode == menuCode) {
                    if (selectedUser != null) {
                        targetUser = selectedUser;
                        showRemoveDialog(targetUser);
                    }
                } else if (sendDirectMessageCode == menuCode) {
                    if (selectedUser != null) {
                        targetUser = selectedUser;
                        sendDirectMessage();
                    }
                } else if (makeAdminCode == menuCode) {
                    if (selectedUser != null) {
                        targetUser = selectedUser;
                        makeGroupAdmin(targetUser);
                    }
                } else if (removeAdminCode == menuCode) {
                    if (selectedUser != null) {
                        targetUser = selectedUser;

                        // Example: an office location group where the member's isSameLocation is
                        // false shows the explanatory dialog; in a normal group, or for a member
                        // in the same location, the remove-admin request is sent directly.
                        if (project.isOfficeLocationGrp && !selectedUser.isSameLocation)
                            showLocationRemoveAdminDialog(targetUser);
                        else
                            removeGroupAdmin(targetUser);
                    }
                }
            }
        }
    };
    /**
     * False after initViews and true once cacheModified sees any response, success or error.
     */
    private boolean dataLoaded = false;

    /**
     * For view or search intents the list is not reloaded here; any other launch reloads from
     * cache, and showColleagues(false) may also request members when the cache is empty. It then
     * becomes the push service's IM listener, which onMAMPause clears again.
     */
    private void refreshOnResume() {
        Intent anIntent = getIntent();
        if (Intent.ACTION_VIEW.equals(anIntent.getAction()) || Intent.ACTION_SEARCH.equals(anIntent.getAction())) {

        } else {
            Log.d(TAG, "ProjectMembersScreen onResume ELSE() - end() ");
            showColleagues(false);
        }
        if (PushService.isRunning && PushService.getPushService() != null)
            PushService.getPushService().setGotIMListener(screenRef.get());
    }

    /**
     * An ACTION_VIEW launch treats the intent's data string as a user id and opens that profile.
     * Every launch registers this screen as a push notifier, and onStop unregisters it.
     */
    private void handleLaunchIntent() {
        Intent anIntent = getIntent();
        Log.d(TAG, "onCreate() - intent.getAction() :: " + anIntent.getAction());
        if (Intent.ACTION_VIEW.equals(anIntent.getAction())) {
            Log.d(TAG, "ProjectMembersScreen ACTION_VIEW() - start() ");
            openProfileFromData(anIntent.getDataString());
        } else if (Intent.ACTION_SEARCH.equals(anIntent.getAction())) {
            Log.d(TAG, "ProjectMembersScreen ACTION_SEARCH() - start() ");
        } else {
            Log.d(TAG, "ProjectMembersScreen ELSE() - start() ");
        }
        if (PushService.getPushService() != null)
            PushService.getPushService().registerPushNotifier(screenRef.get());
    }

    private void onSearchClick(View v) {
        toolBar.activateSearch();
    }

    /**
     * Own id opens SelfProfileView and any other id opens ColleagueProfileView; a guest user gets
     * neither and the call does nothing. When a profile opens, this screen finishes, so the
     * profile takes its place in the back stack.
     */
    private void openProfileFromData(String felixId) {
        Cache.getInstance().buildColleaguesActionList(getApplicationContext());
        Intent aProfile = null;
        if (felixId.equals(Engage.felixId)) {
            if (!Engage.isGuestUser)
                aProfile = new Intent(screenRef.get(), SelfProfileView.class);
        } else {
            if (!Engage.isGuestUser)
                aProfile = new Intent(screenRef.get(), ColleagueProfileView.class);
        }
        if (aProfile != null) {
            aProfile.putExtra("felixId", felixId);
            aProfile.putExtra("following", true);
            aProfile.putExtra("currentTabNumber", 1);
            Log.d(TAG, "launchColleagueActionView() Vector passed via intent" + searchResultList);
            // Current search results go to the shared Cache.searchColleagues so the profile screen
            // can read them; an empty or null list leaves the cached value as it was.
            if (searchResultList != null && !searchResultList.isEmpty())
                Cache.searchColleagues = searchResultList;
            makeActivityPerfromed();
            startActivity(aProfile);
            finish();
        }
    }

    /**
     * The request reports back through cacheModified, which hides the progress loader shown here
     * whatever the outcome.
     */
    private void makeGroupAdmin(EngageUser o) {
        RequestUtility.sendOCMakeGroupAdmin(screenRef.get(), screenRef.get(), o.id, project, Cache.responseHandler);
        showProgressLoader();
    }

    /**
     * The page size starts at 500 and grows to one more than the current count so that a
     * pull-to-refresh covers every member already shown. Example: 620 members on screen gives
     * limit "621" with offset "0"; 300 members keeps "500". The reply arrives as request type 112.
     */
    private void requestTeamMembers() {
        String limit = "500";
        if (members != null && members.size() > Integer.valueOf(limit)) {
            limit = String.valueOf(members.size() + 1);
        }

        RequestUtility.sendTeamMembersRequest(screenRef.get(), limit, "0", project, 112, null);
    }

    private void removeGroupAdmin(EngageUser o) {
        RequestUtility.sendOCRemoveGroupAdmin(screenRef.get(), screenRef.get(), o.id, project, Cache.responseHandler);
        showProgressLoader();
    }

    /**
     * Removes one member. The URL, the HTTP verb and the request type follow teamType: 2 groups, 3
     * departments, 4 conversations, anything else projects. Ad hoc conversations (4) POST with
     * request type 273 and send project as the payload. Everything else PUTs the data map with
     * request type 28. Both types are handled under the same case in cacheModified.
     */
    private void sendMemberManageRequest(EngageUser o) {
        String id = o.id;
        ArrayList<String> manageMemberList;
        Log.d("Id is", "members.get(pos).id" + o.id);
        manageMemberList = new ArrayList<>();
        manageMemberList.add(o.id);

        // Only teamType 2 labels the request "group"; departments and projects both send
        // "project", and for conversations the first slot is overwritten with the member id,
        // giving {id, id}.
        String teamType = "project";
        if (project.teamType == 2) teamType = "group";

        // The data map carrying the selected member list and the project id is used only by the
        // PUT branch; the POST branch sends the project object instead.
        HashMap<String, Object> data = new HashMap<>();
        data.put("selectedColleagueList", manageMemberList);
        data.put("project_id", project.id);
        String downloadInfo[] = {teamType, id};

        String requestURL;

        switch (project.teamType) {
            case 2:
                requestURL = Constants.JSON_GET_URL + "groups/" + this.project.id + "/members/manage.json?send_member_list=false";
                break;
            case 3:
                requestURL = Constants.JSON_GET_URL + "departments/" + this.project.id + "/members/manage.json?send_member_list=false";
                break;
            case 4:
                requestURL = Constants.JSON_GET_URL + "conversations/" + this.project.id + "/manage.json?send_member_list=false";
                downloadInfo[0] = id;
                break;
            default:
                requestURL = Constants.JSON_GET_URL + "projects/" + this.project.id + "/members/manage.json?send_member_list=false";
                break;
        }
        Transaction req;
        if (project.teamType == 4) {
            req = new Transaction(1, "POST", requestURL, Utility.getCookie(),
                    273, downloadInfo, Cache.responseHandler, screenRef.get(), project, 1);
        } else {
            req = new Transaction(1, "PUT", requestURL, Utility.getCookie(),
                    28, downloadInfo, Cache.responseHandler, screenRef.get(), data, 1);
        }
        TransactionQManager.getInstance().addRoRToQueue(req);

    }

    /**
     * Finds the cached conversation for the member's conversationId, or registers a chat between
     * the signed-in user and the member when none is cached. With a blank conversationId no lookup
     * happens and the compose screen still opens with that id. FROM_NOTIFICATION is added only for
     * a conversation whose data is not stale.
     */
    private void openChat() {
        Intent convIntent = new Intent(screenRef.get(), MAComposeScreen.class);
        MConversation conversation = null;
        if (targetUser.conversationId != null && targetUser.conversationId.trim().length() != 0) {
            conversation = Cache.getConversation(targetUser.conversationId);
            if (conversation == null) {
                conversation = Cache.getInstance().addChat(targetUser.conversationId, new String[]{Engage.felixId, targetUser.id});
            }
        }
        convIntent.putExtra("conv_id", this.targetUser.conversationId);
        convIntent.putExtra("colleague_felix_id", this.targetUser.id);
        convIntent.putExtra("isNewConversation", false);
        convIntent.putExtra("fromInfo", false);

        if (conversation != null && !conversation.isDataStale) {
            convIntent.putExtra("FROM_NOTIFICATION", true);
        }
        makeActivityPerfromed();
        startActivity(convIntent);
    }

    /**
     * The MAToolBar is created once; its action views are removed before setupToolBarActions adds
     * them again, so repeated calls do not duplicate buttons. When the screen is embedded in a
     * parent activity the support action bar is hidden.
     */
    private void setupToolBar() {
        if (toolBar == null) {
            Toolbar actionBarToolbar = findViewById(R.id.headerBar);
            toolBar = new MAToolBar(screenRef.get(), actionBarToolbar);
        }
        toolBar.removeAllActionViews();
        String colleague = getString(R.string.members_txt);
        colleague = Utility.startsWithUpperCase(colleague);
        toolBar.setActivityName(colleague, screenRef.get(), true);
        setupToolBarActions(toolBar);

        if (getParent() != null) {
            if (getSupportActionBar() != null)
                getSupportActionBar().hide();
        }
    }

    /**
     * dataRefresh is true when called after a server reply, and then no new request is sent, so an
     * empty reply cannot start a request loop. Example: first open with an empty cache shows the
     * spinner and sends a type 112 request; a non-empty reply posts -186/3, which calls this again
     * with true and builds the list from the refreshed cache.
     */
    private void showColleagues(boolean dataRefresh) {
        Log.d(TAG, "showColleagues() - start() " + project);

        if (members == null) {
            members = new Vector<>();
        }

        // clear() empties the previously held vector before the reference is replaced with the
        // cache's list.
        members.clear();
        members = Cache.getProjectMembers(project);

        if (members == null || members.size() == 0) {
            findViewById(R.id.progress_large).setVisibility(View.VISIBLE);

            if (!dataRefresh && project != null) {
                RequestUtility.sendTeamMembersRequest(screenRef.get(), "500", "0", project, 112, null);
            }
        } else if (members != null && members.size() > 0) {
            findViewById(R.id.progress_large).setVisibility(View.GONE);
            buildColleaguesListView(members);
        }
        Log.d(TAG, "showColleagues() - end() ");
    }

    /**
     * Nothing opens when the user has no id. Unlike openProfileFromData this screen stays open and
     * guest users are not checked.
     */
    private void openColleagueProfile(EngageUser felix_id) {
        Cache.getInstance().buildColleaguesActionList(screenRef.get());
        Intent aProfile = null;
        if (felix_id.id != null && felix_id.id.equals(Engage.felixId)) {
            aProfile = new Intent(screenRef.get(), SelfProfileView.class);
        } else if (felix_id.id != null) {
            aProfile = new Intent(screenRef.get(), ColleagueProfileView.class);
        }

        if (aProfile != null) {
            aProfile.putExtra("felixId", felix_id.id);
            aProfile.putExtra("currentTabNumber", 1);
            if (teamMemberResults != null && !teamMemberResults.isEmpty())
                Cache.searchTeamMembers = teamMemberResults;
            makeActivityPerfromed();
            startActivity(aProfile);
        }
    }

    /**
     * The member is stored as the tag of the yes button; onClick reads it back from there to send
     * the removal request.
     */
    private void showRemoveDialog(EngageUser o) {
        confirmDialog = UiUtility.getDialogBox(screenRef.get(), screenRef.get(), R.string.str_remove, R.string.delete_member_dialog_txt);
        confirmDialog
                .findViewById(R.id.signout_yes_btn_id).setTag(o);
        confirmDialog.show();
    }

    /**
     * The shared compose selection is cleared first so the picker starts with nobody selected.
     */
    private void openAddMember() {
        Cache.selectedComposeUsers.clear();
        Intent groupIntent = new Intent(screenRef.get(), AddCoworkerScreen.class);
        groupIntent.putExtra("projectId", project.id);
        groupIntent.putExtra("showGenerateFeedSetting", true);
        groupIntent.putExtra("fromInvite", true);
        groupIntent.putExtra("action", 1);
        groupIntent.putExtra("isAdhoc", project.teamType == 4);
        groupIntent.putExtra("list_type", 4);
        groupIntent.putExtra("canServerSearch", true);

        makeActivityPerfromed();
        startActivity(groupIntent);
    }

    /**
     * With both permissions a popup offers "add member" and "add guest", anchored to the action
     * button of this screen or of the parent when embedded. With only one permission that screen
     * opens directly; with neither the call does nothing.
     */
    private void showAddOptions() {
        if (project == null)
            return;
        if (canAddMembers() && canInviteGuest()) {
            ArrayList<Integer> availableOptions = new ArrayList<>();
            availableOptions.add(R.string.add_member);
            availableOptions.add(R.string.str_add_guest_user);


            // UiUtility.showMoreOptionsAsPopup takes string resource ids as an int array, so the
            // list is copied into one.
            int[] options = new int[availableOptions.size()];
            for (int i = 0; i < availableOptions.size(); i++)
                options[i] = availableOptions.get(i);

            popupWindow = UiUtility.showMoreOptionsAsPopup(options, screenRef.get(), new AddOptionsItemClickListener(), getString(R.string.str_add_guest_user), false);
            View rootView;
            if (getParent() == null)
                rootView = findViewById(R.id.image_action_btn);
            else
                rootView = ((ProjectDetailsView) getParent()).findViewById(R.id.image_action_btn);
            popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.RIGHT, (int) getResources().getDimension(R.dimen.arrow_padding), (int) (getResources().getDimension(R.dimen.headerbar_height) / 2) + (int) (getResources().getDimension(R.dimen.arrow_padding)));
        } else if (canAddMembers()) {
            openAddMember();
        } else if (canInviteGuest()) {
            openInviteGuest();
        }
    }

    /**
     * Guests get nothing. Admin means domain admin, team admin or creator, and counts only in the
     * user's own group or an ad hoc group. Special conversation types outside office location
     * groups, non-admins and taps on oneself open the profile directly. Otherwise the sheet lists
     * make-admin for role "B", remove-admin for role "G" (skipped for guest users), remove-member
     * unless the group is office-location based or the role is "C", then show-profile.
     */
    private void showUserMenu(EngageUser user) {
        ArrayList<MAMenuItem> menuItems = new ArrayList<>();
        if (Engage.isGuestUser)
            return;
        boolean isAdmin = false;
        if (project != null && (project.isMyGroup || Utility.isAdhocGroup(project))) {
            if (project.convSpecialType && !project.isOfficeLocationGrp) {
                openColleagueProfile(user);
                return;
            }
            if (Utility.isDomainAdmin(screenRef.get()) || project.isTeamAdmin || (project.creatorID != null && project.creatorID.equals(Engage.felixId))) {
                isAdmin = true;
            }
        }
        String title = "";
        if (user != null) {
            selectedUser = user;
            // flag is true when the tapped member is not the signed-in user.
            boolean flag = !user.id.equals(Engage.felixId);

            if (!isAdmin || !flag) {
                openColleagueProfile(user);
                return;
            }
            title = user.name;

            if (user.userType == null || !user.userType.equals("G")) {
                if (user.userRole != null && !user.userRole.isEmpty()) {
                    MAMenuItem menuItem;
                    if (user.userRole.equalsIgnoreCase("B")) {
                        // make admin
                        menuItem = new MAMenuItem();
                        menuItem.setTittle(getString(R.string.str_make_admin)).setCode(makeAdminCode);
                        menuItems.add(menuItem);
                    } else if (user.userRole.equalsIgnoreCase("G")) {
                        // remove admin
                        menuItem = new MAMenuItem();
                        menuItem.setTittle(getString(R.string.str_remove_admin)).setCode(removeAdminCode);
                        menuItems.add(menuItem);
                    } else if (user.userRole.equalsIgnoreCase("S")) {
                    }
                }
            }

            // Reached only when isAdmin is true, which also required project to be non-null.
            if (!project.isOfficeLocationGrp) {
                if (user.userRole != null && !user.userRole.isEmpty()) {
                    if (!user.userRole.equalsIgnoreCase("C")) {
                        MAMenuItem menuItem = new MAMenuItem();
                        menuItem.setTittle(getString(R.string.remove_member_project_str)).setCode(removeMemberCode);
                        menuItems.add(menuItem);
                    }
                } else {
                    MAMenuItem menuItem = new MAMenuItem();
                    menuItem.setTittle(getString(R.string.remove_member_project_str)).setCode(removeMemberCode);
                    menuItems.add(menuItem);
                }
            }
            MAMenuItem menuItem = new MAMenuItem();
            menuItem.setTittle(getString(R.string.str_show_profile)).setCode(showProfileCode);
            menuItems.add(menuItem);

            // Example: an admin taps a member with role "C" in an office location group; the sheet
            // would hold only show-profile, so the profile opens without it.
            if (menuItems.size() == 1 && menuItems.get(0).getCode() == showProfileCode) {
                openColleagueProfile(user);
                return;
            }

        }
        // The list is empty only when user was null, in which case no sheet is shown.
        if (menuItems.size() != 0) {
            bottomSheetMenu.setMenuItems(menuItems);
            bottomSheetMenu.setListener(bottomSheetClickListener);
            bottomSheetMenu.setStateExpanded(true);
            bottomSheetMenu.setTittle(title);
            bottomSheetMenu.show(getSupportFragmentManager(), "bottom");
        }
    }

    /**
     * Items are routed to MoreOptionsItemClickListener; the title padding is given as 20 and 15
     * units converted through Utility.convertPixelsToDP.
     */
    private void showMoreOptionsDialog(int[] menuItemArray) {
        moreOptionsDialog = UiUtility.showMoreOptions(menuItemArray, this, new MoreOptionsItemClickListener());
        moreOptionsDialog.findViewById(R.id.title).setPadding(Utility.convertPixelsToDP(20, screenRef.get()),Utility.convertPixelsToDP(15, screenRef.get()),0,Utility.convertPixelsToDP(15, screenRef.get()));
        moreOptionsDialog.show();
    }

    /**
     * A non-member with no visible members is offered the join fragment in the container;
     * otherwise the empty-list message is shown.
     */
    private void showEmptyState() {
        findViewById(R.id.progress_large).setVisibility(View.GONE);
        if (!project.isMyGroup && members.isEmpty()) {
            setJointFragment();
        } else {
            findViewById(R.id.empty_list_label).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.empty_list_label)).setText(R.string.empty_team_members_list_msg);
        }
    }

    /**
     * Uses the parent's header bar when embedded, this screen's toolbar otherwise, and does
     * nothing when neither exists.
     */
    private void showProgressLoader() {
        MAToolBar localActionBar = null;
        if (getParent() != null)
            localActionBar = ((ProjectDetailsView) getParent()).headerBar;
        else if (toolBar != null)
            localActionBar = toolBar;
        else
            return;
        localActionBar.showProgressLoaderInUI();
    }

    /**
     * Reuses the removal dialog with a location-specific message. The yes button carries the user
     * as its tag, so confirming is handled by the same signout_yes_btn_id branch of onClick as
     * member removal.
     */
    private void showLocationRemoveAdminDialog(EngageUser Obj) {
        confirmDialog = UiUtility.getDialogBox(
                screenRef.get(), screenRef.get(), R.string.str_remove,
                R.string.delete_member_dialog_txt);

        TextView txtMsg = confirmDialog.findViewById(R.id.message_txt);
        // Arguments fill the string's placeholders in order: member name, location, member name
        // again, group name, then the singular group label twice.
        txtMsg.setText(String.format(getString(R.string.str_location_remove_admin), Obj.name, Obj.locationName, Obj.name, project.name, ConfigurationCache.GroupSingularName, ConfigurationCache.GroupSingularName));
        confirmDialog
                .findViewById(R.id.signout_yes_btn_id).setTag(Obj);
        confirmDialog.show();
    }

    /**
     * The add button appears for non-special teams when the user may add members or invite guests;
     * the menu button appears only when standalone and not ad hoc. Both are tagged with their
     * drawable ids, which onClick compares to choose the action.
     */
    private void setupToolBarActions(MAToolBar toolBar) {
        if (!project.convSpecialType && (canInviteGuest() || canAddMembers())) {
            toolBar.setTextAwesomeButtonAction(R.drawable.action_add, R.string.far_fa_plus_circle, screenRef.get());
        }
        if (getParent() == null && !Utility.isAdhocGroup(project))
            toolBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, screenRef.get());
    }

    /**
     * An existing SearchTeamMemberFragment is reused by its tag and placed into the container.
     * setListData is called right away only when the fragment already has a view.
     */
    private void attachSearchFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        findViewById(R.id.container).setVisibility(View.VISIBLE);
        Fragment fragment = fragmentManager.findFragmentByTag(SearchTeamMemberFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = SearchTeamMemberFragment.getInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment, SearchTeamMemberFragment.class.getSimpleName()).commit();
        if (fragment.getView() != null) {
            ((SearchTeamMemberFragment) fragment).setListData();
        }
    }

    /**
     * Public static entry through which the click handler set in setFilterUI reaches the private
     * onSearchClick.
     */
    public static void dispatchSearchClick(ProjectMembersScreen searchActive, View v) {
        searchActive.onSearchClick(v);
    }

    /**
     * Marks that leaving is this screen's own action, for itself and for the embedding parent, so
     * onMAMPause does not recompute the flag from the parent.
     */
    private void makeActivityPerfromed() {
        isKeyPressed = true;
        isActivityPerformed = true;
        if (getParent() != null)
            ((ProjectDetailsView) getParent()).isActivityPerformed = true;
    }

    /**
     * Needs guest access enabled and membership; a guest user also needs canGuestInviteMembers.
     * Example: a guest in a member group with guests enabled but canGuestInviteMembers false gets
     * false.
     */
    private boolean canInviteGuest() {
        if ((!Engage.isGuestUser || (Engage.isGuestUser && project.canGuestInviteMembers)) && project.isGuestEnabled && project.isMyGroup)
            return true;
        else
            return false;
    }

    /**
     * Domain admin, team admin, or a team where both member invitation flags are on; in every case
     * the user must not be a guest and must belong to the team.
     */
    private boolean canAddMembers() {
        return (Utility.isDomainAdmin(screenRef.get()) || project.isTeamAdmin
                || (project.canInviteMembers && project.invitationSettings)) && !Engage.isGuestUser && project.isMyGroup;
    }
    private void openInviteGuest() {
        Intent guestIntent = new Intent(screenRef.get(), InviteGuestUserActivity.class);
        guestIntent.putExtra("projectId", project.id);
        guestIntent.putExtra("teamType", project.teamType);

        makeActivityPerfromed();
        startActivity(guestIntent);
    }
    /**
     * When the signed-in user's stored presence is "Offline", each added user is also shown
     * offline (presence byte 2). Users already in teamMemberResults with the same id are not added
     * twice. Any exception is printed and the rest of the list is skipped.
     */
    private void addUsersToList(ArrayList<EngageUser> usersList) {
        try {
            String presenceString = PulsePreferencesUtility.INSTANCE.get(screenRef.get()).getString("self_presence", "Offline");
            for (int i = 0; i < usersList.size(); i++) {
                EngageUser cObj = usersList.get(i);
                if (presenceString.equals("Offline")) {
                    cObj.setPresenceString("Offline");
                    cObj.setPresence((byte) 2);
                }

                MAColleaguesCache.getInstance();
                if (MAColleaguesCache.getUserFromList(teamMemberResults, cObj.id) == null)
                    teamMemberResults.add(cObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads from the cache and requests from the server only when the cache has no members.
     */
    public void refreshTeamMembers() {
        showColleagues(false);
    }

    /**
     * The global selection map is replaced with a map holding only the target member, so the share
     * screen starts with exactly that recipient.
     */
    private void sendDirectMessage() {
        Intent shareIntent = new Intent(screenRef.get(), ShareScreen.class);
        shareIntent.putExtra("FILTER_STRING", getString(R.string.send_direct_messages));
        shareIntent.putExtra("felixId", targetUser.id);
        shareIntent.putExtra("isDirectMessage", true);
        Cache.selectionMap = new HashMap<>();
        Cache.selectionMap.put(targetUser.id, targetUser);
        makeActivityPerfromed();
        startActivity(shareIntent);
    }

    private void setFilterUI() {
        toolBar.setSearchBar(screenRef.get());
        String colleague = getString(R.string.members_txt);
        colleague = Utility.startsWithUpperCase(colleague);
        toolBar.setActivityName(colleague, screenRef.get(), true);
        MAThemeUtil.INSTANCE.setViewThemeDarkBackground(findViewById(R.id.searchBar));
        LinearLayout searchHolder = findViewById(R.id.searchContainer);
        MAThemeUtil.INSTANCE.setSearchBtnTheme(searchHolder);

        // opens the toolbar search through dispatchSearchClick
        (findViewById(R.id.searchContainer)).setOnClickListener(new ClickHandler(ProjectMembersScreen.this, 4));
    }

    /**
     * Sorts the given vector in place by name. If the list view is missing, nothing happens. The
     * first call creates the adapter and wires the item click, the cache listener and the sticky
     * headers. Later calls swap the data and rebuild the headers. The load-more footer shows when
     * at least 50 members are present, e.g. 49 members means no footer.
     */
    private void buildColleaguesListView(Vector<EngageUser> eu) {
        Log.d(TAG, "buildColleaguesListView() - begin");
        Cache.sortColleaguesByName(eu);
        if (colleaguesList != null) {
            if (colleaguesAdapter == null) {
                colleaguesAdapter = new ColleaguesRecyclerAdapter(screenRef.get(), screenRef.get(), R.layout.colleague_item_basic, eu, false, null, screenRef.get(), colleaguesList);
                colleaguesAdapter.setProject(project);
                colleaguesList.setAdapter(colleaguesAdapter);
                colleaguesAdapter.setCacheModifiedListener(screenRef.get());
                setupStickyHeaders();
                colleaguesAdapter.setItemClick(screenRef.get());
                hasMoreMembers = eu.size() >= 50;
                colleaguesAdapter.setFooter(hasMoreMembers);
                if (!hasMoreMembers)
                    colleaguesAdapter.notifyData();
            } else {
                colleaguesAdapter.setData(eu);
                hasMoreMembers = eu.size() >= 50;
                colleaguesAdapter.setFooter(hasMoreMembers);
                colleaguesAdapter.notifyDataSetChanged();
                setupStickyHeaders();
            }

        }
        Log.d(TAG, "buildColleaguesListView() - end");
    }

    /**
     * Posts what 2 with arg1 -186 and arg2 4, which handleUI turns into the empty state or a "no
     * members available" toast.
     */
    private void sendNoMembersMessage() {
        Message msg2 = mHandler.obtainMessage(2, -186, 4);
        mHandler.sendMessage(msg2);
    }

    /**
     * Proceeds only when error_code is "200" and reads the page from data.members. A non-empty
     * page posts -186/3 to reload the list from the cache; fewer than 500 entries ends paging. An
     * empty page posts -186/4, and a missing list posts nothing.
     */
    private void handleMembersResponse(MTransaction transaction) {
        Log.d(TAG, "gotResponse() - response :: " + transaction.mResponse.response);
        if (transaction.mResponse.response.containsKey("error_code") && transaction.mResponse.response.get("error_code").equals("200")) {
            ArrayList<EngageUser> list = null;
            if (transaction.mResponse.response.get("data") != null) {
                HashMap<String, Object> dataHash = (HashMap<String, Object>) transaction.mResponse.response.get("data");
                list = (ArrayList<EngageUser>) dataHash.get("members");

            }
            if (list != null) {
                if (list.size() > 0) {
                    Message msg2 = mHandler.obtainMessage(2, -186, 3);
                    mHandler.sendMessage(msg2);
                    if (list.size() < Integer.valueOf("500"))
                        hasMoreMembers = false;
                } else
                    sendNoMembersMessage();
            }
        }
    }

    /**
     * Runs in onMAMCreate and again in onServiceStartCompleted, resetting dataLoaded each time.
     */
    private void initViews() {
        swipeRefreshLayout = findViewById(R.id.colleague_swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        colleaguesList = findViewById(R.id.colleagues_list);
        UiUtility.setSwipeRefreshLayoutColor(swipeRefreshLayout, screenRef.get());
        UiUtility.setRecyclerDecoration(colleaguesList, R.id.empty_list_label, screenRef.get(), swipeRefreshLayout);
        UiUtility.addAlphabetIndexToRecycler(colleaguesList);
        dataLoaded = false;
    }

    /**
     * Every request type except 412 is posted as what 1 with arg2 3, which makes handleUI reload
     * the list for the member-changing types it recognises.
     */
    @Override
    public void UIStale(int requestType) {
        if (requestType != 412) {
            Message msg2 = mHandler.obtainMessage(1, requestType, 3);
            mHandler.sendMessage(msg2);

        }

    }

    /**
     * Runs the base handling first and uses its result. Any response hides the progress loader. An
     * invalid-session error finishes the screen. Other errors are posted as what 1, arg1 4, with
     * the request type in arg2 and the message in obj. Successful replies are dispatched by
     * request type below.
     */
    @Override
    public MResponse cacheModified(MTransaction response) {
        HashMap<String, Object> extractedData = null;
        extractedData = response.mResponse.response;
        MResponse modMsgObj = super.cacheModified(response);
        final int requestType = response.requestType;

        MAToolBar localActionBar = null;
        if (getParent() != null) {
            localActionBar = ((ProjectDetailsView) getParent()).headerBar;
            localActionBar.hideProgressLoaderInUI();
        } else if (toolBar != null) {
            localActionBar = toolBar;
            localActionBar.hideProgressLoaderInUI();
        }
        dataLoaded = true;

        if (!modMsgObj.isHandled) {
            if (modMsgObj.isError) {
                String errorString = modMsgObj.errorString;
                if (extractedData.containsKey("CO")
                        && extractedData.get("CO").toString().equals("HANDLE_INVALID_SESSION")) {
                    isActivityPerformed = true;
                    finish();
                } else {
                    Message msg = mHandler.obtainMessage(1, 4, requestType, errorString);
                    mHandler.sendMessage(msg);
                    if (swipeRefreshLayout != null)
                        this.swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                Message msg2;
                switch (requestType) {
                    case 28:
                    case 273:
                        // A removal reply without a data section stops here and leaves the list
                        // unchanged.
                        if (extractedData.get("data") == null)
                            return modMsgObj;
                        // Both removal types are posted as arg1 28, and handleUI rebuilds the list
                        // from the members already held rather than from the cache.
                        msg2 = mHandler.obtainMessage(2, 28, 3);
                        mHandler.sendMessage(msg2);
                        break;
                    case 112:
                        handleMembersResponse(response);
                        break;
                    case 412:
                        // For search replies extraInfo must be a map holding "searchString"; it
                        // travels with the message so handleUI can drop answers to old queries.
                        String searchedString = (String) ((HashMap<String, Object>) response.extraInfo).get("searchString");
                        msg2 = mHandler
                                .obtainMessage(1, requestType, 3, searchedString);
                        mHandler.sendMessage(msg2);
                        break;
                    case 427:
                    // These two request types reload the list from the cache the same way as a
                    // members page.
                    case 431:
                        msg2 = mHandler
                                .obtainMessage(2, -186, 3);
                        mHandler.sendMessage(msg2);
                        break;
                }
            }
        }
        return modMsgObj;
    }

    /**
     * Filters only locally, and only while the search fragment is attached; otherwise the query is
     * ignored.
     */
    @Override
    public void filterQuery(String query) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(SearchTeamMemberFragment.class.getSimpleName());
        if (fragment != null) {
            ((SearchTeamMemberFragment) fragment).doFilter(query);
        }
    }

    /**
     * Besides returning the hint, writes it into the search bar's filter text view.
     */
    @Override
    public String getHintText() {
        String activityHint;
        activityHint = getString(R.string.str_search_in) + " "
                + getString(R.string.members_txt);
        View searchBar = findViewById(R.id.searchBar);
        TextView edittext = searchBar.findViewById(R.id.filter_edit_text);
        edittext.setText(activityHint);
        return activityHint;
    }

    public String getSearchQuery() {
        if (toolBar != null) {
            return toolBar.searchQuery();
        }
        return "";
    }

    /**
     * Only the subscription and error codes listed produce a message; its text is kept in pushText
     * and posted as -138 for handleUI to show.
     */
    @Override
    public void gotPush(HashMap pushData) {
        Log.d(TAG, "gotPush - begin -" + pushData);
        if (pushData != null && pushData.size() > 0) {
            if (pushData.containsKey("code")) {
                String errCode = (String) pushData.get("code");
                if (errCode.equals("MSSUB_001") || errCode.equals("MSSUB_002")
                        || errCode.equals("ERR_001") || errCode.equals("ERR_002")) {
                    pushText = (String) pushData.get("text");
                    Message msg2 = mHandler.obtainMessage(
                            2, -138,
                            -138, pushText);
                    mHandler.sendMessage(msg2);
                }
            } else {
                pushData.containsKey("pushType");
            }
        }
        Log.d(TAG, "gotPush - end -");
    }

    @Override
    protected void handleLeaveConversation(EngageMMessage engageMessage) {
        super.handleLeaveConversation(engageMessage);
        String currentProjectId = ProjectMembersScreen.projectId;
        if (currentProjectId != null
                && engageMessage.conv.id
                .equalsIgnoreCase(currentProjectId)) {
            setResult(1015);
            isActivityPerformed = true;
            finish();
        }
    }

    /**
     * what 1 carries request outcomes: arg1 4 is an error with the request type in arg2; arg1 of a
     * member-changing type with arg2 3 reloads; arg1 412 delivers search results. what 2 carries
     * local events: -129 and 28 rebuild from held members, -138 is push text, -186 ends a members
     * fetch. Anything else goes to the base class.
     */
    @Override
    public void handleUI(Message msg) {
        if (msg.what == 1) {
            if (msg.arg1 == 4) {
                String errorMsg = (String) msg.obj;
                // A failed members fetch (type 112) also replaces the spinner with the empty
                // state.
                if(msg.arg2 == 112){
                    showEmptyState();
                }
                if (screenRef != null && screenRef.get() != null && errorMsg != null && errorMsg.trim().length() > 0)
                    MAToast.makeText(screenRef.get(), errorMsg, Toast.LENGTH_SHORT);
                return;
            } else if (msg.arg1 == 29
                    || msg.arg1 == 28
                    || msg.arg1 == 456
                    || msg.arg1 == 267
                    || msg.arg1 == 273) {
                if (msg.arg2 == 3)
                    showColleagues(true);
                return;
            } else if (msg.arg1 == 412) {
                String searchQuery = (String) msg.obj;
                // Results are applied only if the toolbar still holds the same query, ignoring
                // case. Example: the user types "ann" then "anna"; the reply for "ann" is
                // discarded.
                if (toolBar != null && toolBar.searchQuery().length() > 0
                        && toolBar.searchQuery().equalsIgnoreCase(searchQuery)) {
                    searchResultList = MAColleaguesCache.searchColleaguesList;

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag(SearchTeamMemberFragment.class.getSimpleName());

                    if (fragment != null) {
                        ((SearchTeamMemberFragment) fragment).setServerData(toolBar.searchQuery(), searchResultList);
                    }
                }
                return;
            }
        } else if (msg.what == 2) {
            if (msg.arg1 == -129) {
                buildColleaguesListView(members);
                return;
            } else if (msg.arg1 == -138) {
                // push message text, shown as a toast
                String errorMsg = (String) msg.obj;
                // The toast appears on every second push of this kind: with the counter at 0 it
                // becomes 1 and nothing shows; the next push resets it to 0 and shows the text.
                try {
                    if (Engage.autoLoginCounter > 0) {
                        Engage.autoLoginCounter = 0;
                        MAToast.makeText(screenRef.get(), errorMsg, Toast.LENGTH_LONG);
                    } else {

                        Engage.autoLoginCounter++;
                    }
                } catch (Exception e) {

                }
                return;
            } else if (msg.arg1 == -186) {
                // arg2 3 means a page arrived and arg2 4 means none did; both stop the swipe
                // refresh indicator.
                if (msg.arg2 == 3) {
                    showColleagues(true);
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                } else if (msg.arg2 == 4) {
                    // With members already shown, an empty page only removes the load-more footer
                    // and tells the user.
                    if (members.size() == 0)
                        showEmptyState();
                    else {
                        MAToast.makeText(getApplicationContext(), this.getString(R.string.no_members_available), Toast.LENGTH_SHORT);
                        colleaguesAdapter.setFooter(false);
                        colleaguesAdapter.notifyData();
                    }
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
                return;
            } else if (msg.arg1 == 28) {
                buildColleaguesListView(members);
                return;
            }
        }
        super.handleUI(msg);
    }

    @Override
    public void hideComposeBtn() {
        findViewById(R.id.compose_btn).setAlpha(0);
    }

    /**
     * Search opens only when members exist; closing it restores the normal bars and clears the
     * shared search results list.
     */
    @Override
    public void isSearchUIEnable(boolean isSearchEnable) {
        if (isSearchEnable && !members.isEmpty()) {
            findViewById(R.id.searchBar).setVisibility(View.GONE);
            attachSearchFragment();
            findViewById(R.id.compose_btn).setVisibility(View.GONE);
            findViewById(R.id.bottomNavigation).setVisibility(View.GONE);
        } else {
            findViewById(R.id.searchBar).setVisibility(View.VISIBLE);

            findViewById(R.id.container).setVisibility(View.GONE);
            findViewById(R.id.container).setVisibility(View.GONE);
            findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
            MAColleaguesCache.searchColleaguesList.clear();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_title_logo || v.getId() == R.id.app_header_logo) {
            makeActivityPerfromed();
            finish();
        } else if (v.getId() == R.id.signout_yes_btn_id) {
            Log.e("id is", "v,gettag" + v.getTag());
            sendMemberManageRequest((EngageUser) v.getTag());
            confirmDialog.cancel();
            showProgressLoader();
        } else if (v.getId() == R.id.signout_no_btn_id) {
            confirmDialog.cancel();
        } else if (v.getId() == R.id.image_action_btn) {
            // The action button's tag is the drawable id given to it in setupToolBarActions.
            int tagId = (Integer) v.getTag();
            if (tagId == R.drawable.action_add) {
                showAddOptions();
            } else if (tagId == R.drawable.main_menu_logo) {
                toggleDrawerLayoutNew();
            }
        } else if (v.getId() == R.id.colleague_container) {
            // Rows carry their adapter position as the tag.
            int position = (int) v.getTag();
            EngageUser eu = colleaguesAdapter.getItemAt(position);

            if (eu != null) {
                // In app type 7 a tap always opens the profile without the member menu.
                if(EngageApp.getAppType() == 7){
                    openColleagueProfile(eu);
                } else {
                    showUserMenu(eu);
                }
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Back marks the exit as this screen's own action; when embedded the project's data is cleaned
     * before finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            makeActivityPerfromed();
            if (getParent() != null) {
                Utility.cleanProjectData(project);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The next page starts one past the project's loaded member count. Example: 500 members loaded
     * gives offset "501" with limit "500".
     */
    @Override
    public void onLoadMore() {
        String offset = String.valueOf(project.members.size() + 1);
        RequestUtility.sendTeamMembersRequest(screenRef.get(), "500", offset, project, 112, null);
    }

    /**
     * A 1015 result from a child screen is passed up with this conversation's id, and the screen
     * finishes.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Project Member", "onActivityResult() BEGIN");
        if (resultCode == 1015) {
            isActivityPerformed = true;
            Intent newIntent = new Intent();
            newIntent.putExtra("convId", projectId);
            setResult(1015, newIntent);
            finish();
            UiUtility.endActivityTransition(screenRef.get());
        }
        super.onMAMActivityResult(requestCode, resultCode, data);
        Log.d("Project Member", "onActivityResult() END");
    }

    /**
     * Order matters: screenRef and projectId must be set before the project lookup, and the
     * project must be resolved before the toolbar and filter setup read it.
     */
    @Override
    public void onMAMCreate(Bundle bundle) {
        super.onMAMCreate(bundle);
        Log.d(TAG, "onCreate():BEGIN");
        if (getParent() != null)
            setTheme(R.style.AppThemeNoTitle);

        setProjectMenuDrawer(R.layout.project_members_layout_navigation, true);

        screenRef = new WeakReference<>(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            projectId = extras.getString("projectId");
            if (extras.containsKey("showHeader")) {
                showHeader = extras.getBoolean("showHeader");
            }
        }
        project = MATeamsCache.getProject(projectId);

        // Falls back to the conversation cache, wrapping a plain conversation in a Project, and
        // then to the team search results.
        if (project == null) {
            MConversation aConversation = MAConversationCache.master.get(projectId);
            if (aConversation != null && aConversation instanceof Project) {
                project = (Project) aConversation;
            } else if (aConversation != null)
                project = new Project(aConversation);
        }

        if (project == null && Cache.searchTeams != null && !Cache.searchTeams.isEmpty())
            project = MATeamsCache.getProject(Cache.searchTeams, projectId);

        // Without a project nothing else is set up and the screen closes.
        if (project == null) {
            finish();
            return;
        }

        readIntent();
        setupToolBar();
        setFilterUI();
        initViews();
        Log.d(TAG, "onCreate():END");
    }

    /**
     * Clears the shared projectId and the shared search lists that profile screens may have read.
     */
    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        projectId = "";
        if (colleaguesAdapter != null)
            colleaguesAdapter = null;
        if (members != null) {
            members.clear();
            members = null;
        }
        if (Cache.searchColleagues != null)
            Cache.searchColleagues.clear();
        if (Cache.searchTeamMembers != null)
            Cache.searchTeamMembers.clear();
    }

    /**
     * When the pause was not caused by this screen and it is embedded, isActivityPerformed is set
     * to the opposite of whether the parent's pause has already run. The IM listener is removed
     * here and added back in refreshOnResume.
     */
    @Override
    public void onMAMPause() {
        Log.d(TAG, "onPause():END");
        if (!isKeyPressed) {
            if (getParent() != null)
                isActivityPerformed = !((ProjectDetailsView) getParent()).isParentOnPauseCalled();
        }
        if (PushService.getPushService() != null)
            PushService.getPushService().setGotIMListener(null);
        super.onMAMPause();
        Log.d(TAG, "onPause():END");
    }

    @Override
    public void onMAMResume() {
        // Cleared before the base resume so a later pause is not mistaken for this screen's own
        // navigation.
        isKeyPressed = false;
        super.onMAMResume();
        refreshOnResume();
    }

    @Override
    public void onMoreClick() {
        ArrayList<String> apps = new ArrayList<>(Arrays.asList(Utility.getAppsRelatedShareActions(screenRef.get(), "Colleagues", true)));
        Dialog composeDialog = Utility.openComposeDialog(screenRef.get(), apps);
        composeDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            makeActivityPerfromed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pull-to-refresh asks the server for every member already shown, at least 500.
     */
    @Override
    public void onRefresh() {
        requestTeamMembers();
    }

    /**
     * Once the push service is ready, views are reset, the launch intent is handled, and the list
     * loads. The project is refreshed from the cache only afterwards, so this load uses the
     * project resolved in onMAMCreate.
     */
    @Override
    public void onServiceStartCompleted() {
        super.onServiceStartCompleted();
        Log.d(TAG, "onServiceStartCompleted : BEGIN " + projectId);
        initViews();
        handleLaunchIntent();
        refreshOnResume();
        Project refreshedProject = MATeamsCache.getInstance().getProject(projectId);
        if (refreshedProject != null)
            project = refreshedProject;
        Log.d(TAG, "onServiceStartCompleted : END");
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart():END");
        super.onStart();
        // The weak reference may have been cleared while stopped, so it is recreated before
        // anything uses it.
        if (screenRef == null || screenRef.get() == null) {
            screenRef = new WeakReference<>(this);
        }
        // Launch handling is done here only when the push service is already running; otherwise
        // onServiceStartCompleted does it.
        if (PushService.isRunning) {
            handleLaunchIntent();

        }

        Log.d(TAG, "onStart():END");
    }

    @Override
    protected void onStop() {
        if (PushService.getPushService() != null && screenRef != null)
            PushService.getPushService().unRegisterPushNotifier(screenRef.get());
        super.onStop();
    }

    /**
     * The compose button dims while pressed and opens the compose dialog on release unless search
     * is active; touches on other views go to the base class. Every touch is reported as consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.compose_btn) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(UiUtility.getAnimation(1f, 0.5f));
                    break;
                case MotionEvent.ACTION_UP:
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f));
                    if (v.getId() == R.id.compose_btn && !KUtility.INSTANCE.isSearchActive(toolBar)) {
                        ArrayList<String> apps = new ArrayList<>(Arrays.asList(Utility.getAppsRelatedShareActions(screenRef.get(), "Colleagues", false)));
                        Dialog composeDialog = Utility.openComposeDialog(screenRef.get(), apps);
                        composeDialog.show();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f));
                    break;
            }
        } else
            super.onTouch(v, event);

        return true;
    }

    /**
     * Shows the container and puts the project join fragment into it.
     */
    public void setJointFragment() {
        findViewById(R.id.container).setVisibility(View.VISIBLE);
        attacheProjectJoinFragment(R.id.container, project);
    }

    @Override
    public void searchItem(@NotNull String query) {
        if (toolBar != null) {
            toolBar.setSearchQuery(query);
            searchOnServer(query);
        }
    }

    /**
     * Stores the query in recent search hints and sends a server search. The reply returns as
     * request type 412 and reaches the fragment through handleUI.
     */
    @Override
    public void searchOnServer(String query) {
        RecentCache.INSTANCE.getRecentlySearchHints().add(query);
        Utility.hideKeyboard(screenRef.get());
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(SearchTeamMemberFragment.class.getSimpleName());
        if (fragment != null) {
            ((SearchTeamMemberFragment) fragment).setServerSearchingHint();
        }
        if (project != null) {
            RequestUtility.sendTeamMembersSearchRequest(screenRef.get(), project, query);
        }
    }

    @Override
    public void showComposeBtn() {
        findViewById(R.id.compose_btn).setAlpha(1);
    }

    public void update(HashMap object) {

    }

    /**
     * The compose button is hidden when no share actions are available; otherwise it is shown and
     * its touches go to onTouch.
     */
    @Override
    public void updateUniversalComposeOptions() {
        ArrayList<String> apps = new ArrayList<>(Arrays.asList(Utility.getAppsRelatedShareActions(
                this, "Colleagues", false)));
        if (apps.isEmpty()) {
            findViewById(R.id.compose_btn).setVisibility(View.GONE);

        } else {
            findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.compose_btn).setOnTouchListener(this);
        }
    }

    /**
     * Removes the previous decoration before adding a new one so headers do not stack. With no
     * data no decoration is added.
     */
    void setupStickyHeaders() {
        colleaguesList.removeItemDecoration(stickyHeaderDecoration);
        if (!colleaguesAdapter.getData().isEmpty()) {
            headerAdapter = new BigramHeaderAdapterColleague(colleaguesAdapter.getData());
            stickyHeaderDecoration = new StickyHeadersBuilder()
                    .setAdapter(colleaguesAdapter)
                    .setRecyclerView(colleaguesList)
                    .setStickyHeadersAdapter(headerAdapter)
                    .build();
            colleaguesList.addItemDecoration(stickyHeaderDecoration);
        }
    }

    /**
     * Handles the more-options dialog: chat and direct message close it before navigating; cancel
     * only closes it.
     */
    private class MoreOptionsItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int index, long arg3) {
            if (av.getId() == R.id.more_option_list) {
                int menuCode = (Integer) v.getTag();
                if (menuCode == R.string.str_send_im) {
                    moreOptionsDialog.cancel();
                    openChat();
                } else if (menuCode == R.string.send_direct_messages) {
                    moreOptionsDialog.cancel();
                    sendDirectMessage();
                } else if (menuCode == R.string.cancel_txt) {
                    moreOptionsDialog.cancel();
                }
            }

        }
    }

    /**
     * Closes the popup, then acts on the chosen option. Adding members checks the admin or
     * invitation rights and guest status again before opening the picker.
     */
    private class AddOptionsItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int index, long arg3) {
            if (av.getId() == R.id.more_option_list) {
                popupWindow.dismiss();
                int menuCode = (Integer) v.getTag();
                if (menuCode == R.string.add_member) {
                    if (Utility.isDomainAdmin(screenRef.get()) || project.isTeamAdmin || (project.canInviteMembers && project.invitationSettings))
                        if (!Engage.isGuestUser) {
                            openAddMember();
                        }
                } else if (menuCode == R.string.str_add_guest_user) {
                    openInviteGuest();
                }
            }

        }
    }
}
