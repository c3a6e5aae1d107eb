/*
 * Receives a link, from the launch intent's data or its "url" extra, and about 200 ms after
 * creation routes it to a matching in-app screen, to a web view for other hosts, or to the login
 * screen. onMAMCreate captures the launch intent, the link and an optional grid model name into
 * fields. routeLink then reads those fields, builds targetIntent for the kind of link, copies the
 * launch extras onto it and finishes. Whether login comes first depends on the "last_logged_in"
 * preference. Starts made by this class's own code pass through the overridden startActivity,
 * which can also store the target for a custom landing screen.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.ui.learns.CourseDetailsActivity;
import com.ms.engage.ui.learns.LMSActivity;
import com.ms.engage.ui.people.ColleaguesListView;
import com.ms.engage.ui.trackers.TrackerDetailsWebView;
import com.ms.engage.utils.BundleTypeAdapterFactory;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import ms.imfusion.model.BaseGridModel;

/**
 *
 * Routes an incoming link to the screen it points to, or to the login
 * screen when the user has to log in first.
 */
public class MAIntentChooserActivity extends EngageBaseActivity{
	/**
	 * Screen chosen for an in-app link. It is built inside routeLink's matching branch and started
	 * by the shared code at the end. It stays null when no branch builds it, as for a guest's
	 * profile link, and routeLink then returns early.
	 */
	private Intent targetIntent;
	/**
	 * Intent that started this activity, set in onMAMCreate. Its extras are copied onto
	 * targetIntent after the branch's own extras, so a launch extra with the same key replaces the
	 * branch's value. The fallback branch replaces it with a VIEW intent for the link.
	 */
	private Intent launchIntent;
	/**
	 * Id parsed from the link, also passed to LoginView as ID_FROM_LINK. Most branches build it
	 * with "" + value, so a missing id becomes the text "null".
	 */
	private String linkId;
	/**
	 * Weak reference to this activity, used as the Context for intents and preferences. It is
	 * created in onMAMCreate before routeLink is posted.
	 */
	private WeakReference<MAIntentChooserActivity> activityRef;
	/**
	 * Link to route, from the launch data string or else the "url" extra. The post branch
	 * overwrites it with its tag-decoded form.
	 */
	private String linkUrl;
	/**
	 * Value of the "key" launch extra. When set, the profile and project/group/department branches
	 * look up the BaseGridModel of that name and point its intentData at the linked id.
	 */
	private String gridModelName;

	private void routeLink(){
		Class<?> startActivityClass = null;
		SharedPreferences appSharedPref = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
		// An absent key reads as true, and the in-app branches treat true as a cue to show the
		// login screen instead of the target.
		boolean last_logged_in = appSharedPref.getBoolean("last_logged_in", true);
		
		if(linkUrl!=null) {
				
			boolean isOwnDomain  = true;
			if(Engage.domain==null || Engage.domain.trim().length() == 0 ||	Engage.url == null || Engage.url.trim().length() == 0) {
				Engage.domain = appSharedPref.getString("domain", "");
				Engage.url = appSharedPref.getString("server_url", "");
				Constants.JSON_GET_URL = "https://" + Engage.domain + "."	+ Engage.url + "/api/";
			}
			
			String linkHost = Uri.parse(linkUrl.trim()).getHost();
			String ownHost = Uri.parse("https://" + Engage.domain + "."	+ Engage.url).getHost();
			if(!linkUrl.startsWith("mangoapps://") && (Engage.domain.trim().length() == 0 || linkHost == null || !linkHost.equalsIgnoreCase(ownHost))) {
				isOwnDomain = false;
			}
			if(!isOwnDomain) {
				// Foreign links open in MAWebView with the raw link and an empty title, with no
				// login check.
				startActivityClass = MAWebView.class;
				Intent intent = new Intent(activityRef.get(), startActivityClass);
				intent.putExtra("url", linkUrl);
				intent.putExtra("title", "");
				isActivityPerformed = true;
				startActivity(intent);
				finish();
			} else {
				// For profile links, the id query value chooses the own-profile screen when it
				// equals Engage.felixId and the colleague screen otherwise. Guest users get
				// neither screen, so no target is built for them in this call.
				if(linkUrl.toLowerCase().contains("mangoapps://profile")) {
					HashMap<String , String> params = Utility.getURLQueryMap(linkUrl);
					linkId = "" + params.get("id");
					
					if(!last_logged_in) {
						Class mClazz = null;
						if(linkId.equals(Engage.felixId)) {
							if(!Engage.isGuestUser) {
								startActivityClass = SelfProfileView.class;
								targetIntent = new Intent(activityRef.get(), startActivityClass);
								mClazz = SelfProfileView.class ;
							}
						} else {
							if(!Engage.isGuestUser) {
								startActivityClass = ColleagueProfileView.class;
								targetIntent = new Intent(activityRef.get(), startActivityClass);
								mClazz = ColleagueProfileView.class ;
							}
						}
						if(gridModelName != null && !gridModelName.isEmpty()) {
							BaseGridModel baseGridModel = Utility.getBaseGridModelByName(gridModelName);
							if(baseGridModel != null) {
								if(baseGridModel.name.equalsIgnoreCase(gridModelName)) {
									String url = baseGridModel.intentData.getString("url");
									url = url.split("/profile/")[0] + "/profile/" +linkId;
									baseGridModel.intentData.putString("url", url);
									baseGridModel.actionClass = mClazz;
									baseGridModel.intentData.putBoolean("FROM_LINK", true);
									baseGridModel.intentData.putString("ID_FROM_LINK", linkId);
								}
							}
						}
						// Stops without starting anything when no profile screen was built (guest
						// user) or there is no launch intent.
						if(launchIntent == null || targetIntent == null) {
							return;
						}
						targetIntent.putExtra("FROM_LINK", true);
						targetIntent.putExtra("ID_FROM_LINK", linkId);
					} else {
						// All branches that need login use the same flags: CLEAR_TOP plus
						// BROUGHT_TO_FRONT and RESET_TASK_IF_NEEDED.
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;
						return;
					}
				} else if(linkUrl.toLowerCase().contains("mangoapps://project_tasks_list")) {
					if(!last_logged_in) {
						linkId = linkUrl.substring(linkUrl.indexOf('=')+1 );
						startActivityClass = TaskListNewScreen.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("FROM_LINK", true);
						targetIntent.putExtra("project_id", linkId);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;
						return ;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://project") || linkUrl.toLowerCase().contains("mangoapps://group") || linkUrl.toLowerCase().contains("mangoapps://department")) {
					// Project, group and department links share ProjectDetailsView, and the id
					// comes from the id query value.
					HashMap<String,String> params = Utility.getURLQueryMap(linkUrl);
					linkId = ""+params.get("id");

					if(gridModelName != null && !gridModelName.isEmpty()) {
						BaseGridModel baseGridModel = Utility.getBaseGridModelByName(gridModelName);
						if(baseGridModel != null) {
							if(baseGridModel.name.equalsIgnoreCase(gridModelName)) {
								String url = baseGridModel.intentData.getString("url");
								if(url.contains("mlink/project") || url.contains("mlink/group") || url.contains("mlink/department")) {
									String segment = url.contains("mlink/project") ? "/project/" : (url.contains("mlink/group") ? "/group/" : "/department/");
									String[] urlParts = url.split(segment);
									url = urlParts[0] + segment + linkId;
									baseGridModel.intentData.putString("url", url);
									baseGridModel.actionClass = ProjectDetailsView.class;
									baseGridModel.intentData.putBoolean("FROM_LINK", true);
									baseGridModel.intentData.putString("ID_FROM_LINK", linkId);
								}
							}
						}
					}
					if(!last_logged_in) {
						startActivityClass = ProjectDetailsView.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("FROM_LINK", true);
						targetIntent.putExtra("ID_FROM_LINK", linkId);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}
				} else if(linkUrl.toLowerCase().contains("mangoapps://form")) {
					// Form links return here without starting a screen or finishing.
					return;
				} else if(linkUrl.toLowerCase().contains("mangoapps://wiki")) {
					HashMap<String,String> params = Utility.getURLQueryMap(linkUrl);
					linkId = "" + params.get("id");
					if(!last_logged_in) {
						startActivityClass = NewReaderPostDetailActivity.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("isTemp", true);
						targetIntent.putExtra("id", linkId);
						targetIntent.putExtra("post_type", "W");
						targetIntent.putExtra("isFromLink", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return ;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://post")) {
					// The decoded text replaces linkUrl, so the login hand-off and the later draft
					// check both see the decoded link.
					linkUrl = Utility.decodeTags(linkUrl);
					HashMap<String,String> params = Utility.getURLQueryMap(linkUrl);
					// There is no "" + here, so a missing id stays null rather than becoming
					// "null".
					linkId = params.get("id");
					String postParams = "";
					
					//REMOVE ID FROM PARAMS AND IFPARAMS STILL CONTAINS LINKS THEY SHOULD BE RESPOSIBILE FOR INTENT TO STARTED 
					if(params.size() > 1){
					params.remove("id");
					StringBuilder extraParams = new StringBuilder();
					
					 for (Map.Entry<String, String> entry : params.entrySet()) {
						 extraParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
					 }
					 
					 postParams = extraParams.toString();
					}
					
					
					if(!last_logged_in) {
						startActivityClass = NewReaderPostDetailActivity.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("isTemp", true);
						targetIntent.putExtra("id", linkId);
						targetIntent.putExtra("isFromLink", true);
						targetIntent.putExtra("post_type", "P");
						// isDraft is true when the link text contains "type=draft" anywhere.
						targetIntent.putExtra("isDraft",linkUrl.contains("type=draft"));
						 if(!postParams.isEmpty())
							targetIntent.putExtra("extraParams", postParams);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						return;
					}	
					// Post links start here and return, skipping the shared start at the end. They
					// also set Cache.isFromPostNotification, which onMAMCreate has already set for
					// any non-null link.
					targetIntent.putExtras(launchIntent);
					startActivity(targetIntent);
					Cache.isFromPostNotification = true;
					isActivityPerformed = true;
					finish();
					return;
				} else if(linkUrl.toLowerCase().contains("mangoapps://site_page")) {
					HashMap<String,String> params = Utility.getURLQueryMap(linkUrl);
					linkId = "" + params.get("id");
					if(!last_logged_in) {
						startActivityClass = PageDetailActivity.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("isTemp", true);
						targetIntent.putExtra("id", linkId);
						targetIntent.putExtra("isFromLink", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return ;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://task")) {
					HashMap<String,String> params = Utility.getURLQueryMap(linkUrl);
					linkId = "" + params.get("id");
					
					if(!last_logged_in) {
						startActivityClass = AdvancedTaskDetails.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						// The task id is passed as a String; a missing id arrives as "null".
						targetIntent.putExtra("task_id", "" + linkId);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://doc")) {
					HashMap<String,String> params = Utility.getURLQueryMap(linkUrl);
					linkId = "" + params.get("id");
					if(!last_logged_in) {
						startActivityClass = AttachmentDownloadView.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("doc_id", "" + linkId);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://launch_external") || linkUrl.toLowerCase().contains("mangoapps://murl")) {
					linkId = linkUrl.substring(linkUrl.indexOf('=')+1);
					if(!last_logged_in) {
						startActivityClass = BaseWebView.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("url", linkId);
						targetIntent.putExtra("showHeaderBar", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}		
				} else if(linkUrl.toLowerCase().contains("mangoapps://folder")) {
					HashMap<String,String> params = Utility.getURLQueryMap(linkUrl);
					linkId = "" + params.get("id");
					if(!last_logged_in) {
						startActivityClass = DocsListActivity.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("intentDocId", "" + linkId);
						targetIntent.putExtra("FROM_LINK", true);
						targetIntent.putExtra("showHeader", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://home")) {
					if(!last_logged_in) {
						startActivityClass = BaseFeedListActivity.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(activityRef.get());

						// The feed position 1 is saved with commit(), which writes synchronously,
						// so it is stored before startActivity runs.
						SharedPreferences.Editor edit=preferences.edit();
						edit.putInt("SELECTED_POS",1);
						edit.commit();
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://all_groups_list")) {
					if(!last_logged_in) {
						// The lists of all groups, projects and departments each use their own
						// screen, with all=true.
						startActivityClass = GroupListViewKt.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("all", true);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://all_projects_list")) {
					if(!last_logged_in) {
						startActivityClass = ProjectListViewKt.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("all", true);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://all_departments_list")) {
					if(!last_logged_in) {
						startActivityClass = DepartmentListViewKt.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("all", true);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://all_people_directory")) {
					if(!last_logged_in) {
						startActivityClass = ColleaguesListView.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("toHeaderEveryone", true);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://all_chats_list")) {
					if(!last_logged_in) {
						startActivityClass = MAChatListView.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("landing_tab_pos", 0);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://pending_tasks_list")) {
					if(!last_logged_in) {
						startActivityClass = TaskListNewScreen.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("FROM_LINK", true);
						targetIntent.putExtra("isPending", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://company_pages_list")) {
					if(!last_logged_in) {
						startActivityClass = CompanyInfoActivity.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("showList", true);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://company_posts_list")) {
					if(!last_logged_in) {
						startActivityClass = CompanyNewsScreen.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://note")) {
					HashMap<String , String> params = Utility.getURLQueryMap(linkUrl);
					linkId = "" + params.get("id");
					if(!last_logged_in) {
						startActivityClass = NotesDetailsViewKt.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("FROM_LINK", true);
						targetIntent.putExtra("noteId", linkId);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://tracker_url") || linkUrl.toLowerCase().contains("mangoapps://tracker_entry_url")) {
					// For tracker links, the embedded URL after the first '=' has "&amp;" turned
					// back into '&' before its parameters are read. trackerId stays "" when there
					// is no id.
					String trackerUrl = linkUrl.substring(linkUrl.indexOf('=') + 1);
					trackerUrl = trackerUrl.replaceAll("&amp;", "&");
					HashMap<String , String> params=Utility.getParameterFromURL(trackerUrl);
					String trackerId = "";
					if(params.containsKey("id"))
						trackerId = params.get("id");
					
					// Web tracker paths are mapped to their mobile equivalents
					String url = "";
					String searchString = "/tracker/share/";
					String replaceString = "/mobile/v2/trackers/share/";
					
					if(trackerUrl.contains(searchString)){
						url = trackerUrl.replace(searchString, replaceString);
					} else {
						searchString = "/user/v2/tracker/data";
						replaceString = "/mobile/v2/tracker/data";
						if(trackerUrl.contains(searchString)){
							url = trackerUrl.replace(searchString, replaceString);
						}
					}
					// The entry id comes from the unmapped tracker URL and is computed before the
					// login check.
					String trackerEntryId = UiUtility.getTrackerEntryIdfromUrl(trackerUrl);
					if(!last_logged_in) {
						startActivityClass = TrackerDetailsWebView.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("FROM_LINK", true);
						targetIntent.putExtra("trackerId",trackerId);
						targetIntent.putExtra("url", url);
						targetIntent.putExtra("original_url", trackerUrl);
						targetIntent.putExtra("trackerEntryId", trackerEntryId);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://feed")) {
					if(!last_logged_in) {
						HashMap<String , String> params = Utility.getURLQueryMap(linkUrl);
						linkId = params.get("id");
						startActivityClass = FeedDetailsView.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("feedId", linkId);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;
						return;
					}
				} else if((linkUrl.toLowerCase().contains("mangoapps://learn_my_learning") || linkUrl.toLowerCase().contains("mangoapps://learn_course_catalog".toLowerCase()) || linkUrl.toLowerCase().contains("mangoapps://learn_my_certificates".toLowerCase()) || linkUrl.toLowerCase().contains("mangoapps://learn_my_transcripts".toLowerCase()) || linkUrl.toLowerCase().contains("mangoapps://learn_staff_learning".toLowerCase()))) {
					if(!last_logged_in) {
						startActivityClass = LMSActivity.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						targetIntent.putExtra("FROM_LINK", true);
						// The tab is passed through preferences, not the intent: my_learning 0,
						// course_catalog 1, my_certificates 2, my_transcripts 3, staff_learning
						// -1.
						int selectedPos = 0;
						if(linkUrl.toLowerCase().contains("mangoapps://learn_course_catalog".toLowerCase()))
							selectedPos = 1;
						else if(linkUrl.toLowerCase().contains("mangoapps://learn_my_certificates".toLowerCase()))
							selectedPos = 2;
						else if(linkUrl.toLowerCase().contains("mangoapps://learn_my_transcripts".toLowerCase()))
							selectedPos = 3;
						else if(linkUrl.toLowerCase().contains("mangoapps://learn_staff_learning".toLowerCase()))
							selectedPos = -1;
						// The position is saved with apply() before the launch-intent check, so it
						// is stored even if the method then returns. The intent carries both
						// FROM_LINK and IS_FROM_LINK.
						PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit()
								.putInt("LMS_SELECTED_POS", selectedPos).apply();

						if(launchIntent == null )
							return;
						targetIntent.putExtra("IS_FROM_LINK", true);
					}else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}
				}  else if(linkUrl.toLowerCase().contains("mangoapps://survey")) {
					if(!last_logged_in) {
						HashMap<String , String> params = Utility.getURLQueryMap(linkUrl);
						linkId = params.get("id");
						startActivityClass = SurveyActivity.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("surveyID", linkId);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;	
						return;
					}
				} else if(linkUrl.toLowerCase().contains("mangoapps://quiz")) {
					if(!last_logged_in) {
						HashMap<String , String> params = Utility.getURLQueryMap(linkUrl);
						linkId = params.get("id");
						startActivityClass = QuizActivity.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("quizID",linkId);
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;	
						return;
					}
				} else if(linkUrl.toLowerCase().contains("mangoapps://course")) {
					HashMap<String , String> params = Utility.getURLQueryMap(linkUrl);
					linkId = "" + params.get("id");
					
					if(!last_logged_in) {
						startActivityClass = CourseDetailsActivity.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}

						// Course links open with an empty course name and use IS_FROM_LINK rather
						// than FROM_LINK.
						targetIntent.putExtra("courseId", linkId);
						targetIntent.putExtra("courseName", "");
						targetIntent.putExtra("IS_FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;
						return;
					}	
				} else if(linkUrl.toLowerCase().contains("mangoapps://user_posts_list")) {
					if(!last_logged_in) {
						startActivityClass = PostListView.class;
						targetIntent = new Intent(activityRef.get(), startActivityClass);
						if(launchIntent == null ) {
							return;
						}
						targetIntent.putExtra("FROM_LINK", true);
					} else {
						showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) ;			
						return;
					}	
				} 
				else	if(!last_logged_in) {	
					// Fallback for own-domain links that no branch matched, such as a web link on
					// the own host. A VIEW intent for the link replaces launchIntent, and
					// LinkifyWithMangoApps tries to handle it. If it reports false and
					// BaseActivity.baseIntsance holds an Engage, that instance shows the
					// dashboard. This activity finishes either way.
					launchIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(linkUrl.trim()));
					LinkifyWithMangoApps mLinkifyWithMangoApps = new LinkifyWithMangoApps(activityRef.get(), launchIntent);
					if(!mLinkifyWithMangoApps.handleLinkifyText()){ 
						if(BaseActivity.baseIntsance.get() instanceof Engage){
							((Engage)(BaseActivity.baseIntsance.get())).showDashboard();
						}
					}
					isActivityPerformed = true;
					finish();
					return;
				} else {
					// When last_logged_in is true, an unmatched link returns here without the
					// login screen and without finishing.
					return;
				}
				// Shared start for the branches that built targetIntent. The launch extras are
				// merged over the branch's extras, so a launch extra with the same key wins.
				targetIntent.putExtras(launchIntent);
				startActivity(targetIntent);
				isActivityPerformed = true;
				finish();
			}
		}
	}

	/**
	 * Static entry point that runs routing again on the given instance, using whatever link and
	 * intents its fields hold at that moment.
	 */
	public static void dispatchLink(MAIntentChooserActivity mActivity) {
		mActivity.routeLink();
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		launchIntent = getIntent();
		// The data string takes precedence over the "url" extra. Any non-null link sets
		// Cache.isFromPostNotification here, whatever its kind.
		linkUrl = launchIntent.getDataString();
		if(linkUrl == null)
			linkUrl = launchIntent.getStringExtra("url");
		Log.d("MAIntentChooserActivity", "External Link is -- "+ linkUrl);
		if(linkUrl != null)
			Cache.isFromPostNotification = true;
		gridModelName = launchIntent.getStringExtra("key");
		super.onMAMCreate(savedInstanceState);
		setContentView(R.layout.activity_ma_intent_chooser);
		// routeLink and the custom-landing path of startActivity use this reference as their
		// Context, so it must exist before routing is posted.
		activityRef = new WeakReference<>(this);
		Toolbar headerbar = findViewById(R.id.headerbar);
		MAToolBar mToolBar = new MAToolBar(activityRef.get() , headerbar);
		mToolBar.setActivityName("" ,activityRef.get() , true);
		// Routing is posted 200 ms later on mHandler rather than run inline, so it runs after
		// onMAMCreate has returned and the toolbar is set up.
		mHandler.postDelayed(this::routeLink , 200);
	}

	@Override
	protected void showLoginScreen(int mFlag) {
		// LoginView receives the link, the parsed id (null if none was parsed yet) and a FROM_LINK
		// marker. setFlags replaces any existing flags, and finish() removes this activity once
		// the start is made.
		Intent wsIntent = new Intent(getApplicationContext(), LoginView.class);
		wsIntent.putExtra("FROM_LINK", true);
		wsIntent.putExtra("LINK_URL", linkUrl);
		wsIntent.putExtra("ID_FROM_LINK", linkId);
		isActivityPerformed = true;
		wsIntent.setFlags(mFlag);
		startActivity(wsIntent);
		finish();		
	}

	@Override
	public void startActivity(Intent intent) {
		// When fromCustomLanding is set, the fromCustomLanding extra is added first, so the stored
		// JSON includes it. The extras are then written as JSON through Gson with
		// BundleTypeAdapterFactory, and the target class name is stored beside them. Both writes
		// use commit() before the start. getComponent() is non-null for the explicit intents this
		// class builds.
		if(fromCustomLanding){
			intent.putExtra("fromCustomLanding", fromCustomLanding);

			Gson gson = new GsonBuilder().registerTypeAdapterFactory(new BundleTypeAdapterFactory()).create();
			SharedPreferences appSharedPref = SettingPreferencesUtility.INSTANCE.get(activityRef.get());
			appSharedPref.edit().putString("CustomLandingBundle", gson.toJson(intent.getExtras())).commit();

			appSharedPref.edit().putString("CustomLandingClass", intent.getComponent().getClassName()).commit();

		}
		super.startActivity(intent);
	}

}
