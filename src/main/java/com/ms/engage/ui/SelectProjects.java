/*
 * Lets the user pick teams, projects, groups, departments or opportunities from lists held in
 * MATeamsCache, then hands the chosen ids back to the caller or passes them on to a
 * notification-settings or award screen. onStart reads the mode from the launch extras and turns
 * any preselected ids into chips in the input field. onMAMResume then calls handleLaunchIntent,
 * which picks the source list for the mode and passes it to updateHeaderAndEmptyState; that method
 * sets the title and button, then shows the list, an empty message or a spinner. Server replies
 * arrive through cacheModified and gotProjectList as handler messages, which handleUI turns into a
 * list reload or a search result. The selection itself lives in the shared map
 * Cache.selectedProjects, which is cleared on create and on back.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.R.layout;
import com.ms.engage.R.string;
import com.ms.engage.callback.IGotProjectsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.OnFilterTextChange;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.OCCustomMultiAutoCompleteTextView;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class SelectProjects extends EngageBaseActivity
  implements IPushNotifier, IGotProjectsList, OnFilterTextChange {
  /**
   * Built lazily by updateProjectList and set back to null on every resume, so each resume builds
   * a new adapter from the current action and whichTeam.
   */
  SelectProjectRecyclerAdapter adapter;
  private OCCustomMultiAutoCompleteTextView recipientEditText;
  EmptyRecyclerView recyclerView;
  /**
   * The list currently backing the adapter. getProjectForAdapter, handleLaunchIntent and
   * onServiceStartCompleted each reassign it, and the text watcher and onFilterTextChange restore
   * it before filtering.
   */
  Vector<Project> projects;
  private Intent launchIntent;
  /**
   * Mode read from the "action" extra. Values 2, 10, 15, 25 and 100 pick the source list. A
   * missing extra reads as 0, and handleLaunchIntent then returns without drawing anything.
   */
  private int action;
  /**
   * One of "PRJ", "TEAM", "OPP", "GRP" or "DEP", compared case-insensitively. onStart sets it to
   * "TEAM" when the extra is absent, and several methods call equalsIgnoreCase on it without a
   * null check.
   */
  private String whichTeam;
  private boolean myTeamsOnly;
  private boolean ccTeam;
  /**
   * Ids to preselect, read from the "projectId" extra and turned into chips by
   * loadSelectedProjects.
   */
  private ArrayList<String> projectIds = null;
  /**
   * Reset to false by handleLaunchIntent, whose local variable of the same name holds the
   * ACTION_VIEW check instead. onServiceStartCompleted passes this field on as the isIntentHandle
   * argument.
   */
  private boolean intentHandled;
  private boolean shareInIdea;
  private boolean fromNotifSettings;
  private boolean fromAward;
  /**
   * Soft reference to this activity. It is used as the context and listener argument throughout,
   * so each use relies on it still resolving.
   */
  private SoftReference<SelectProjects> selfRef;
  /**
   * Request code for the award screen. onMAMActivityResult matches it to forward that screen's
   * result to this screen's caller.
   */
  static final int awardRequestCode = 1212;
  /**
   * Static, so it is shared by every instance and outlives this screen. It is cleared only when
   * new ids are supplied.
   */
  private static Hashtable<String, Project> projectMap = new Hashtable<>();
  public static String query;

  ArrayList<Project> selectedProjectList;

  MAToolBar toolbar;

  /**
   * Set once a groups request has been sent. After that, updateHeaderAndEmptyState shows an empty
   * list as empty instead of waiting on a spinner, and the action 25 branch does not send the
   * request again.
   */
  boolean groupsRequested;

  String currentVersion;
  /**
   * Combined with fromAward, this switches the toolbar button from Done to Next.
   */
  boolean isNewVersion = false;

  /**
   * Resolves each preselected id through the team cache and silently skips ids it cannot find. The
   * field text is cleared before the chips are added, so a second call (onStart can make two) does
   * not append the names twice. With no ids, the list is just reset and no chips are drawn.
   */
  private void loadSelectedProjects() {
    selectedProjectList = new ArrayList<>();
    if (projectIds != null && projectIds.size() > 0) {
      recipientEditText.setText("");
      for (int i = 0; i < projectIds.size(); i++) {
        Project project = MATeamsCache.getInstance().getProject ( projectIds.get ( i ) );
        if (project != null) {
          selectedProjectList.add( project);
        }
      }
      renderChips();
    }
  }

  /**
   * Clears the shared selection so the next use of the screen starts empty. This runs for the back
   * key, the home button and after the award screen returns.
   */
  private void handleBackKey(){
    Cache.selectedProjects.clear();
    isActivityPerformed = true;
    finish();
    Utility.hideKeyboard(selfRef.get());
  }

  /**
   * Appends the name plus a space to whatever the field already holds and moves the cursor to the
   * end, so typing continues after the new chip. For example, "Alpha " plus project "Beta" gives
   * "Alpha Beta ". The id-to-name pair is also recorded in Cache.selectedProjects, so the chip and
   * the returned selection stay in step.
   */
  private void addProjectChip(Project project) {
    SpannableStringBuilder ssb = new SpannableStringBuilder(recipientEditText.getText());
    ssb.append(project.name + " ");
    recipientEditText.setText(ssb, TextView.BufferType.SPANNABLE);
    recipientEditText.setCursorVisible(true);
    recipientEditText.resetFlags();

    recipientEditText.setSelection(recipientEditText.getText().toString().length());

    recipientEditText.addChip("", project);

    Cache.selectedProjects.put(project.id, project.name);
  }

  /**
   * Shows the recipient row and wires the input field. The view lookup and padding (15dp left and
   * right, 5dp top and bottom) happen only on the first call.
   */
  private void setFilterUI() {
    findViewById(R.id.to_layout).setVisibility(View.VISIBLE);

    if(recipientEditText == null) {
      recipientEditText = findViewById(R.id.to_edit_text);
      recipientEditText.setPadding(UiUtility.dpToPx(selfRef.get(),15),UiUtility.dpToPx(selfRef.get(),5),UiUtility.dpToPx(selfRef.get(),15),UiUtility.dpToPx(selfRef.get(),5));
    }
    recipientEditText.setMovementMethod(new ScrollingMovementMethod());

    recipientEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
    {
      @Override
      public void onFocusChange ( View v, boolean hasFocus)
      {
        if (hasFocus)
        {
          KUtility.INSTANCE.showKeyboard(recipientEditText);
        }
      }
    });

    recipientEditText.setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public boolean onTouch ( View v, MotionEvent event)
      {
        KUtility.INSTANCE.showKeyboard(recipientEditText);
        // Returning false lets the field still handle the touch itself, for example to place the
        // cursor.
        return false;
      }
    });

    recipientEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      @Override
      public boolean onEditorAction ( TextView v, int actionId, KeyEvent event)
      {
        if ( actionId == EditorInfo.IME_ACTION_DONE)
        {
          finishWithSelection();
        }
        // Every editor action is consumed, not only Done; only Done finishes the screen.
        return true;
      }
    });
  }

  /**
   * The size is read once before the loop, so the list must not change while chips are added.
   */
  private void renderChips() {
    for (int i = 0, size = this.selectedProjectList.size(); i < size; i++)
    {
      Project recipient = this.selectedProjectList.get(i);
      addProjectChip(recipient);
    }
  }

  /**
   * The first call creates the adapter with the row layout, the mode and the team type; later
   * calls only swap the data. An empty list hides the filter row and skips handing the list to the
   * input field for suggestions.
   */
  private void updateProjectList(Vector<Project> projects) {
    recyclerView.setVisibility(View.VISIBLE);

    if (this.adapter == null) {
      adapter = new SelectProjectRecyclerAdapter(selfRef.get(), layout.select_project_list_item, projects, action);
      adapter.setCacheModifiedListener(selfRef.get());
      adapter.setTeamType(Utility.getTeamType(whichTeam));
      recyclerView.setAdapter(adapter);
    }
    else {
      adapter.setData(projects);
      adapter.notifyData();
    }

    View border = findViewById(R.id.filter_layout);
    if(projects.isEmpty()) {
      border.setVisibility(View.GONE);
    }
    else {
      border.setVisibility(View.VISIBLE);
      recipientEditText.setData(adapter, projects);
      recipientEditText.requestFocus();
    }
  }

  /**
   * The heading passed in is overridden for "TEAM" mode. When the list is empty and nothing has
   * settled yet (list not fully fetched, no request sent, not handled as an intent), the spinner
   * is shown, a groups request may be sent and the method returns before touching the adapter. The
   * list is drawn later, when the reply reaches handleUI and handleLaunchIntent runs again.
   */
  private void updateHeaderAndEmptyState(Vector<Project> projects, String name, boolean isIntentHandle){
    if(whichTeam.equalsIgnoreCase("TEAM"))
      name = getString(string.mangoprojects_display_name);

    toolbar.removeAllActionViews();
    toolbar.setActivityName(name,selfRef.get(),true);

    // onClick tells the two buttons apart by comparing the button tag with str_next, so the first
    // argument here decides which path a tap takes.
    if (isNewVersion && fromAward)
      toolbar.setTextButtonAction(string.str_next,getString(string.str_next),selfRef.get());
    else
      toolbar.setTextButtonAction(string.str_send,getString(string.done),selfRef.get());

    findViewById(R.id.contact_item_divider).setVisibility(View.VISIBLE);

    // The "none" row stays available only for action 2, where choosing it returns "-1" in place of
    // an id.
    if(action != 2) {
      findViewById(R.id.none_project_layout).setVisibility(View.GONE);
    }

    // The empty-message branches run only for an empty or null list whose loading has settled. The
    // message names the kind of item chosen by whichTeam.
    if(projects == null || projects.isEmpty()){
      if(Cache.isCompleteProjectListFetched || groupsRequested || isIntentHandle){
        findViewById(R.id.progress_large).setVisibility(View.GONE);

        TextView emptyTxt = (TextView) findViewById(R.id.empty_list_txt);
        if(whichTeam != null && whichTeam.equalsIgnoreCase("OPP")) {
          emptyTxt.setText(getString(string.no_txt) + " " + "Opportunities" + " " + getString(string.available_txt));
        }
        else if(whichTeam != null && whichTeam.equalsIgnoreCase("TEAM")) {
          emptyTxt.setText(getString(string.no_txt) + " " + getString(string.teams_txt) + " " + getString(string.available_txt));
        }else if(whichTeam != null && whichTeam.equalsIgnoreCase("GRP")) {
          emptyTxt.setText(getString(string.no_txt) + " " + ConfigurationCache.GroupPluralName + " " + getString(string.available_txt));
        }
        else if(whichTeam != null && whichTeam.equalsIgnoreCase("PRJ")) {
          emptyTxt.setText(getString(string.no_txt) + " " + ConfigurationCache.ProjectPluralName + " " + getString(string.available_txt));
        }
        else if(whichTeam != null && whichTeam.equalsIgnoreCase("TEAM")) {
          emptyTxt.setText(getString(string.no_txt) + " " + getString(string.teams_txt) + " " + getString(string.available_txt));
        }
        else if(whichTeam != null && whichTeam.equalsIgnoreCase("DEP")) {
          emptyTxt.setText(getString(string.no_txt) + " " + ConfigurationCache.DepartmentPluralName + " " + getString(string.available_txt));
        }
        recyclerView.setEmptyView(emptyTxt);
      }
      else {
        findViewById(R.id.progress_large).setVisibility(View.VISIBLE);

        // A response value of 1 skips the request, but the spinner stays up and the method still
        // returns early.
        if (Cache.projectsRequestResponse != 1){
          // Setting this before sending means the next call with an empty list shows the empty
          // message instead of requesting again.
          groupsRequested = true;
            RequestUtility.sendGroupsRequest(selfRef.get(),getApplicationContext(), "",
                Utility.isServerVersion13_1(BaseActivity.baseIntsance.get()));
        }

        return;
      }
    }
    else
      findViewById(R.id.progress_large).setVisibility(View.GONE);

    // Reached for a non-empty list, or for an empty list once loading has settled; in the second
    // case updateProjectList hides the filter row.
    updateProjectList(projects);
  }

  /**
   * When opened from notification settings, only the first key of the selection is forwarded, as
   * "teamID", and an empty selection does nothing but hide the keyboard. Otherwise all selected
   * ids are returned in reverse key order, for example keys a, b, c come back as c, b, a. For
   * action 2 an empty selection becomes ["-1"].
   */
  private void finishWithSelection(){
    if(fromNotifSettings) {
      if(!Cache.selectedProjects.isEmpty()) {
        isActivityPerformed = true;
        ArrayList<String> list = new ArrayList<>();
        list.addAll(Cache.selectedProjects.keySet());

        Intent intent = new Intent(selfRef.get(), NotificationSetting.class);
        intent.putExtra("teamID", list.get(0));
        startActivityForResult(intent, 103);
      }
    }
    else {
      ArrayList<String> list = new ArrayList<>();
      list.addAll(Cache.selectedProjects.keySet());
      if(list.isEmpty() && action == 2){
        list.add("-1");
      }

      Collections.reverse(list);
      Intent intent = new Intent();
      intent.putStringArrayListExtra("data", list);
      intent.putExtra("action", action);
      setResult(RESULT_OK, intent);
      isActivityPerformed = true;
      finish();
    }
    Utility.hideKeyboard(selfRef.get());
  }

  /**
   * The first selected id goes as "projectId" and the full array as "colleague_id_list". The
   * result comes back to onMAMActivityResult under awardRequestCode.
   */
  private void openAwardSelection() {
    if (!Cache.selectedProjects.isEmpty()) {
      Intent intent = new Intent(getApplicationContext(), AwardSelectionMemberScreen.class);

      String[] ids = Cache.selectedProjects.keySet().toArray(new String[Cache.selectedProjects.size()]);

      intent.putExtra("projectId", ids[0]);
      intent.putExtra("colleague_id_list", ids);

      isActivityPerformed = true;
      startActivityForResult(intent, awardRequestCode);
    }
    else
      MAToast.makeText(SelectProjects.this, getString(string.str_plz_select_team), Toast.LENGTH_SHORT);
  }

  /**
   * An ACTION_VIEW intent is treated as a chosen search result: its data string is returned as the
   * only id and the screen closes. Otherwise, and only while the push service runs, the source
   * list is loaded and the title is chosen by action before the header and list are redrawn.
   */
  private void handleLaunchIntent(Intent launchIntent) {
    Log.d("SelectProjects",
        "setSearchView() intent action " + launchIntent.getAction());
    boolean intentHandled = Intent.ACTION_VIEW.equals(launchIntent.getAction());

    // The field is cleared here while the local variable keeps the ACTION_VIEW check. As a result,
    // updateHeaderAndEmptyState below always receives false from this method.
    this.intentHandled = false;
    String name;

    if(intentHandled) {
      String q = launchIntent.getDataString();
      ArrayList<String> list = new ArrayList<>();
      list.add(q);

      Intent intent = new Intent();
      intent.putStringArrayListExtra("data", list);
      intent.putExtra("action", action);
      setResult(RESULT_OK, intent);
      finish();
    }
    else if(PushService.isRunning){
      getProjectForAdapter();

      switch(action){
        case 2:
          // This replaces the list getProjectForAdapter just loaded, so action 2 shows task
          // projects even when myTeamsOnly is set.
          projects = MATeamsCache.getAllTaskProjects();
          name = getString(string.select_str) + " "+ ConfigurationCache.ProjectSingularName;
          break;

        case 10:
        case 15:
          name = getString(string.select_str) + " "+ getString(string.team_txt);
          break;

        case 25:
          projects = MATeamsCache.getAllCalendarTeams();

          // An empty calendar list triggers at most one groups request per screen, guarded by
          // groupsRequested.
          if (projects.isEmpty()) {
            findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
            if (Cache.projectsRequestResponse != 1 && !groupsRequested) {
              groupsRequested = true;
                RequestUtility.sendGroupsRequest(selfRef.get(), getApplicationContext(), "",
                    Utility.isServerVersion13_1(BaseActivity.baseIntsance.get()));
            }
          }
          name = getString(string.select_str) + " "+ getString(string.team_txt);
          break;

        case 100:
          if(whichTeam.equalsIgnoreCase("PRJ")) {
            name = getString(string.select_str) + " "+ ConfigurationCache.ProjectSingularName;
          }
          else if(whichTeam.equalsIgnoreCase("TEAM")) {
            name = getString(string.select_str) + " "+ getString(string.team_txt);
          }
          else if(whichTeam.equalsIgnoreCase("OPP")) {
            name = getString(string.select_str) + " "+ "Opportunity";
          }
          else if(whichTeam != null && whichTeam.equalsIgnoreCase("GRP")) {
            name = getString(string.select_str) + " "+ ConfigurationCache.GroupSingularName;
          }
          else if(whichTeam != null && whichTeam.equalsIgnoreCase("DEP")) {
            name = getString(string.select_str) + " "+ ConfigurationCache.DepartmentSingularName;
          }
          else
            return;
          break;

        default:
          // Any other action returns without drawing anything.
          return;
      }

      updateHeaderAndEmptyState(projects, name, this.intentHandled);
    }
  }

  /**
   * Each id is looked up first in the team cache and then in the search results; ids found in
   * neither are left out. The static map is cleared only when ids are supplied, so without ids it
   * keeps entries from an earlier screen.
   */
  private void loadProjectMap() {
    if(projectIds != null && projectIds.size() > 0) {
      projectMap.clear();

      for(int i=0; i < projectIds.size(); i++) {
        Project project = MATeamsCache.getInstance().getProject ( projectIds.get ( i));
        if (project == null){
          project = MATeamsCache.getProjectFromSearchList( projectIds.get ( i ) );
        }
        if (project != null) {
          projectMap.put(projectIds.get ( i ), project);
        }
      }
    }
  }

  /**
   * The superclass handles the transaction first, and anything it marks handled is returned
   * untouched. Replies for request types 24 and 518 are posted as what 2 with the request type in
   * arg1 and 3 (success) or 4 (error) in arg2. A non-blank error text is also posted as what -1.
   */
  @Override
  public MResponse cacheModified ( MTransaction transaction) {
    MResponse response = super.cacheModified ( transaction);
    int requestType = transaction.requestType;
    if (response.isHandled) {
      return response;
    }
    Message msg;
    if (response.isError) {
      String errorMsg = response.errorString;
      switch (requestType) {
        case 24:
        case 518:
          if (errorMsg != null && errorMsg.trim().length() > 0) {
            msg = mHandler.obtainMessage(-1, 0, 0,
                errorMsg);
            mHandler.sendMessage(msg);
          }
          msg = mHandler.obtainMessage(2, transaction.requestType, 4);

          mHandler.sendMessage(msg);
          return response;
      }
    } else {
      switch (requestType) {
        case 24:

          msg = this.mHandler.obtainMessage(2, transaction.requestType, 3);
          mHandler.sendMessage(msg);
          return response;

        case 518:

          msg = this.mHandler.obtainMessage(2, transaction.requestType, 3);
          mHandler.sendMessage(msg);
          return response;


        // Search reply. It is forwarded only if the text typed after the last chip still equals
        // the searched string, ignoring case. For example, with "Alpha ma" and lastChipIndex 6, a
        // reply for "m" is dropped and a reply for "MA" is kept.
        case 291: {

          HashMap extra = (HashMap) transaction.extraInfo;
          String strToBeSearch = (String) extra.get("strToBeSearch");
          if (recipientEditText == null) {
            return response;
          }
          // With nothing typed after the chips there is no search to match, so the reply is
          // dropped.
          if (recipientEditText.getText().toString().length() <= recipientEditText.lastChipIndex) {
            return response;
          }
          if (!recipientEditText.getText().subSequence(recipientEditText.lastChipIndex, recipientEditText.getText().length()).toString().equalsIgnoreCase(strToBeSearch)) {
            return response;
          }
          msg = this.mHandler.obtainMessage(1, transaction.requestType, 3);
          mHandler.sendMessage(msg);
          return response;
        }
      }
    }

    return response;
  }

  /**
   * myTeamsOnly takes precedence over the action. Action 10 picks idea projects when sharing into
   * an idea; otherwise the "my_teams" extra picks post teams (absent), every cached team (false)
   * or the user's teams (true). For action 100, "TEAM" with ccTeam picks CC-able post teams. Any
   * other action, or an unknown whichTeam, leaves projects unchanged.
   */
  public void getProjectForAdapter() {
    if (myTeamsOnly){
      projects = MATeamsCache.getMyTeams();
    } else {
      switch (action){
        case 2:
          projects = MATeamsCache.getAllTaskProjects();
          break;

        case 25:
          projects = MATeamsCache.getAllCalendarTeams();
          break;

        case 15:
          projects = MATeamsCache.getAllWikiTeams();
          break;

        case 10:
          if (shareInIdea)
            projects = MATeamsCache.getAllIdeaProjects();
          else {
            // This assumes the launch intent carries extras.
            if (!launchIntent.getExtras().containsKey("my_teams"))
              projects = MATeamsCache.getAllPostTeams();
            else {
              if (!launchIntent.getExtras().getBoolean("my_teams"))
                projects = MATeamsCache.getAllTeamsInCache();
              else
                projects = MATeamsCache.getMyTeams();
            }
          }
          break;

        case 100:
          if(whichTeam.equalsIgnoreCase("TEAM") && ccTeam){
            projects = MATeamsCache.getAllPostCCTeams();
          }
          else if(whichTeam.equalsIgnoreCase("PRJ")){
            projects = MATeamsCache.getAllProjects();
          }
          else if(whichTeam.equalsIgnoreCase("TEAM")){
            projects = MATeamsCache.getAllTeams();
          }
          else if(whichTeam.equalsIgnoreCase("OPP")){
            projects = MATeamsCache.getAllOpportunities();
          }
          else if(whichTeam.equalsIgnoreCase("GRP")){
            projects = MATeamsCache.getAllGroups();
          }
          else if(whichTeam.equalsIgnoreCase("DEP")){
            projects = MATeamsCache.getAllDepartments();
          }

          break;
      }
    }
  }

  /**
   * Posts the same message as a successful type 24 reply, so a finished project fetch reloads the
   * screen through handleUI. responseValue is not used.
   */
  @Override
  public void gotProjectList ( int responseValue) {
    Message msg = mHandler.obtainMessage(2, 24, 3);
    mHandler.sendMessage(msg);
  }

  @Override
  public void gotPush ( final HashMap extraInfo) {
  }

  /**
   * For a search reply, results are filtered by mode, in this order of precedence: the "my_teams"
   * extra, sharing into an idea, calendar (action 25), CC teams, then posting (action 10).
   * Anything else accepts every result. The contains checks keep each project once, compared with
   * the Vector's equals.
   */
  @Override
  public void handleUI ( Message msg) {
    if (msg.what == 1 && msg.arg1 == 291 && msg.arg2 == 3) {
      if (adapter != null) {
        Vector<Project> matchingData = new Vector<Project>();

        for (Project project : MATeamsCache.searchProjectsList)
        {
          if(launchIntent.getExtras().containsKey("my_teams")) {
            // A project passes if it is the user's group and "my_teams" is true, or if it is not
            // secret at all.
            if ((!matchingData.contains(project) && project.isMyGroup && launchIntent.getExtras().getBoolean("my_teams")) || (!matchingData.contains(project) && !project.isSecret)) {
              matchingData.add(project);
            }
          }
          else if(shareInIdea) {
            if(project.isIdeaEnabled && !project.isArchived && !matchingData.contains(project))
              matchingData.add(project);
          }
          else if(action == 25) {
            if(project.isCalendarEnabled && !project.isArchived && !matchingData.contains(project))
              matchingData.add(project);
          }
          else {
            if (ccTeam) {
              if ((project.teamType != 4) && !project.isArchived && !project.isOpportunity && project.isPostEnabled && project.isMentionEnabled && !project.isSecret) {
                if (!matchingData.contains(project))
                  matchingData.add(project);
              }
            } else {
              if (action == 10) {
                if (( project.teamType != 4) && !project.isArchived && !project.isOpportunity && project.isPostEnabled) {
                  if (!matchingData.contains(project))
                    matchingData.add(project);
                }
              } else {
                if (!matchingData.contains(project))
                  matchingData.add(project);
              }
            }
          }
        }

        adapter.change(matchingData);
        adapter.notifyData();
      }
    }

    // Type 24 and 518 replies rerun handleLaunchIntent whether arg2 holds success or error, so the
    // list is rebuilt either way.
    if (msg.what == 2) {
      if (msg.arg1 == 24
              || msg.arg1 == 518) {
        handleLaunchIntent(launchIntent);
      }
    }
  }

  /**
   * Tapping a logo closes the screen without setting a result here. The "none" row returns "-1" as
   * the only id and clears the selection.
   */
  @Override
  public void onClick ( View v) {
    isActivityPerformed = true;

    if ( v.getId() == R.id.activity_title_logo
            || v.getId() == R.id.app_header_logo
    ) {
      isActivityPerformed = true;
      finish();
    }
    else if( v.getId() == R.id.none_project_layout){
      ArrayList<String> list = new ArrayList<>();
      list.add("-1");

      Intent intent = new Intent();
      intent.putStringArrayListExtra("data", list);
      intent.putExtra("action", action);
      setResult(RESULT_OK, intent);
      Cache.selectedProjects.clear();
      isActivityPerformed = true;
      finish();
      Utility.hideKeyboard(selfRef.get());
    } else if(v.getId() == R.id.action_btn) {
      // The tag is unboxed as an int, so the action button must carry an Integer tag.
      if ((int) v.getTag() == string.str_next)
        openAwardSelection();
      else
        finishWithSelection();
    }
  }

  /**
   * Runs only once the filter text trims to empty, and restores the full source list in place of
   * the filtered one. This assumes an adapter exists whenever projects does.
   */
  @Override
  public void onFilterTextChange() {
    if (projects != null) {
      if ( adapter.getFilter().constraint.toString().trim().isEmpty())
      {
        getProjectForAdapter();

        adapter.setData(projects);
        adapter.notifyData();
      }
    }
  }

  /**
   * The tapped row's project is resolved from the team cache, then the search results, then the
   * row itself. A project found outside the cache is added to MATeamsCache.master so later cache
   * lookups find it. In mode 100 at most 5 items can be selected unless ccTeam is set; an
   * already-selected item still passes, so it can be removed at the cap. For example, with 5
   * selected, a sixth shows a toast.
   */
  public void onItemClick(int positionIndex) {
    if (positionIndex != -1) {
      String key = adapter.getItem(positionIndex).id;
      Project item = MATeamsCache.getInstance().getProject ( key );

      if (item == null) {
        item = MATeamsCache.getProjectFromSearchList( key );

        if (item == null) {
          item = adapter.getItem(positionIndex);
        }

        if (item != null) {
          if (!MATeamsCache.master.contains(item)) {
            MATeamsCache.master.put(item.id, item);
          }
        }
      }

      if (item != null) {
        if (action != 100) {
          recipientEditText.handleItemProjectClick(item, 0);
        }
        else if (ccTeam || Cache.selectedProjects.containsKey(item.id) || Cache.selectedProjects.size() < 5) {
          recipientEditText.handleItemProjectClick(item, 1);
        }
        else {
          MAToast.makeText(selfRef.get(), selfRef.get().getString(string.str_max_5_team_select), Toast.LENGTH_SHORT);
        }
      }
      else {
        Message msg = mHandler.obtainMessage(
            -1,
            1, 1,
            getString(string.str_update_disabled_team));
        mHandler.sendMessage(msg);
      }
    }
  }

  /**
   * Back clears the selection and finishes, and the key is still passed on to the superclass.
   */
  @Override
  public boolean onKeyDown(  int keyCode, KeyEvent event) {
    if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
      handleBackKey();
    }

    return super.onKeyDown ( keyCode, event);
  }

  @Override
  public void onLowMemory() {
    Log.d("SelectProjects", "onLowMemory : BEGIN");
    Utility.handleLowMemory();
    super.onLowMemory ();
    Log.d("SelectProjects", "onLowMemory : END");
  }

  /**
   * The award screen's result is passed straight to this screen's caller before the screen closes.
   * Other request codes, such as 103 from notification settings, go to the superclass.
   */
  @Override
  public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == awardRequestCode) {
      setResult(resultCode, data);
      handleBackKey();
      return;
    }
    super.onMAMActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onMAMCreate(Bundle savedInstanceState) {
    Log.d("SelectProjects", "onCreate : BEGIN");
    super.onMAMCreate(savedInstanceState);
    this.setContentView(layout.manage_team_member_layout);
    selfRef = new SoftReference<>(this);
    this.launchIntent = getIntent();
    // These stay hidden until setFilterUI and updateHeaderAndEmptyState show them again.
    findViewById(R.id.to_layout).setVisibility(View.GONE);
    findViewById(R.id.contact_item_divider).setVisibility(View.GONE);

    currentVersion =  PulsePreferencesUtility.INSTANCE.get(selfRef.get()).getString("mangoapps_current_version", "0.0");
    // The versions are compared part by part as numbers. "13.0" is after "12.94" and counts as
    // new, and the "0.0" default for a missing preference never does. A result >= 0 also
    // accepts exactly "12.94".
    isNewVersion = AppVersionChecker.compare(currentVersion, "12.94") >= 0;

    Toolbar header = findViewById(R.id.headerBar);
    toolbar = new MAToolBar(selfRef.get(),header);

    findViewById(R.id.invite_btn).setVisibility(View.GONE);
    findViewById(R.id.list).setVisibility(View.GONE);

    setFilterUI();
    // recyclerview code
    recyclerView = findViewById(R.id.listRecycler);
    recyclerView.addItemDecoration(
            new SimpleDividerItemDecoration(selfRef.get())
    );
    recyclerView.setVisibility(View.VISIBLE);
    findViewById(R.id.add_more_img_container).setVisibility(View.GONE);
    UiUtility.setRecyclerDecoration(recyclerView, R.id.empty_list_txt, selfRef.get(), null);
    Cache.registerGotProjectListener(selfRef.get());
    // Clearing here drops any selection left from an earlier use, since the map is shared.
    Cache.selectedProjects.clear();
    Log.d("SelectProjects", "onCreate : END");
  }

  @Override
  public void onMAMNewIntent(Intent intent) {
    // Stored so that the next onStart and resume read the new intent's extras and action.
    selfRef.get().launchIntent = intent;
    super.onMAMNewIntent ( intent);
  }

  @Override
  public void onMAMPause() {
    super.onMAMPause ();
    // Paired with the registration in onMAMResume, so filter changes reach this screen only while
    // it is in the foreground.
    Cache.removeOnFilterTextChange();
  }

  @Override
  public void onMAMResume() {
    Log.d("SelectProjects", "onResume() Start");
    super.onMAMResume();
    if (PushService.isRunning) {
      // Dropping the adapter forces updateProjectList to build a new one, so a changed action or
      // team type takes effect.
      adapter = null;
      handleLaunchIntent(launchIntent);
      Cache.setOnFilterTextChange(selfRef.get());
      if ( PushService.getPushService() != null)  {
        PushService.getPushService().registerPushNotifier(selfRef.get());
      }
    }
    Log.d("SelectProjects", "onResume() End");
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    final int itemId = item.getItemId();

    if (itemId == android.R.id.home) {
      handleBackKey();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Once the service is up, the list for the current action is reloaded. Action 2 returns early
   * when no ids were preselected and uses getAllProjects here, whereas handleLaunchIntent uses
   * task projects. Action 10 always loads post teams, and action 100 goes through
   * getProjectForAdapter.
   */
  @Override
  public void onServiceStartCompleted() {
    super.onServiceStartCompleted();

    Cache.registerGotProjectListener(selfRef.get());
    switch (action) {
      case 2:
        if (projectIds == null) return;
        projects = MATeamsCache.getAllProjects();
        updateHeaderAndEmptyState(projects, getString(string.select_str) + " "+ ConfigurationCache.ProjectSingularName, intentHandled);
        break;

      case 15:
        projects = MATeamsCache.getAllWikiTeams();
        updateHeaderAndEmptyState(projects, getString(string.select_str) + " "+ getString(string.team_txt), intentHandled);
        break;

      case 10:
        projects = MATeamsCache.getAllPostTeams();
        updateHeaderAndEmptyState(projects, getString(string.select_str) + " "+ getString(string.team_txt), intentHandled);
        break;

      case 25:
        projects = MATeamsCache.getAllCalendarTeams();
        updateHeaderAndEmptyState(projects, getString(string.select_str) + " "+ getString(string.team_txt), intentHandled);
        break;

      case 100:
        if(whichTeam == null)
          return;

        getProjectForAdapter();
        String name;
        if(whichTeam.equalsIgnoreCase("PRJ")) {
          name = getString(string.select_str) + " "+ ConfigurationCache.ProjectSingularName;
        }
        else if(whichTeam.equalsIgnoreCase("TEAM")) {
          name = getString(string.select_str) + " "+ getString(string.team_txt);
        }
        else if(whichTeam.equalsIgnoreCase("OPP")) {
          name = getString(string.select_str) + " "+ "Opportunity";
        }
        else if(whichTeam != null && whichTeam.equalsIgnoreCase("GRP")) {
          name = getString(string.select_str) + " "+ ConfigurationCache.GroupSingularName;
        }
        else if(whichTeam != null && whichTeam.equalsIgnoreCase("DEP")) {
          name = getString(string.select_str) + " "+ ConfigurationCache.DepartmentSingularName;
        }
        else
          return;

        updateHeaderAndEmptyState(projects, name, intentHandled);
        break;
    }
  }

  /**
   * Sets the mode fields that the later loading methods read, but only while the push service
   * runs. Missing booleans read as false and a missing action as 0. When whichTeam is absent it
   * becomes "TEAM", and the maps and chips are rebuilt a second time.
   */
  @Override
  protected void onStart() {
    super.onStart();

    if (PushService.isRunning) {
      Bundle extra = launchIntent.getExtras();

      if (extra != null) {
        action = extra.getInt("action");
        projectIds = extra.getStringArrayList("projectId");
        whichTeam = extra.getString("whichTeam");
        myTeamsOnly = extra.getBoolean("my_teams");
        shareInIdea = extra.getBoolean("shareInIdea");
        fromNotifSettings = extra.getBoolean("fromNotifSettings");
        ccTeam = extra.getBoolean("CCTEAM");
        fromAward = extra.getBoolean("fromAward");

        loadProjectMap();
        loadSelectedProjects();
      }

      if(whichTeam == null) {
        whichTeam = "TEAM";
        loadProjectMap();
        loadSelectedProjects();
      }
    }
  }

  /**
   * Undoes the push-notifier and project-listener registrations made on resume, on create and when
   * the service starts.
   */
  @Override
  protected void onStop() {
    Log.d("SelectProjects", "onStop() Start");
    super.onStop();
    if ( PushService.getPushService() != null)  {
      PushService.getPushService().unRegisterPushNotifier(selfRef.get());
    }
    Cache.unRegisterGotProjectListener();
    Log.d("SelectProjects", "onStop() End");
  }

  private final TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (s != null && adapter != null) {
        // The data is reset to the full list before each filter, so each run filters everything
        // rather than the previous result.
        adapter.setData(projects);
        adapter.getFilter().filter(s.toString().trim());
      }
    }

    @Override
    public void afterTextChanged(Editable ed) {
    }
  };
}
