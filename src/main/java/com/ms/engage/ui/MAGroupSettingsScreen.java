/*
 * Shows and drives the settings screen for one team or group conversation, whose id arrives in the
 * "projectId" extra. onMAMCreate looks the conversation up in the team cache and then in the
 * conversation cache. From who created it, membership, edit rights, server version and
 * configuration flags it decides which sections are shown and wired to onClick: edit, delete,
 * leave, mute, pin, link, email, invite, notification level and notification sound. User actions
 * send requests through RequestUtility, and cacheModified turns the replies into handler messages
 * that handleUI applies by request type. Child screens report back through onMAMActivityResult,
 * and every section reads the shared Project held in project2.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

public class MAGroupSettingsScreen extends ProjectBaseActivity
{
	/**
	 * Log tag used by the BEGIN/END trace lines in the lifecycle and callback methods.
	 */
	public static final String TAG="GroupSettingsScreen";
	
	/**
	 * One dialog field serves both the delete and the leave confirmation; the shared "no" button
	 * handler in onClick and the confirm actions cancel whichever one is currently held here.
	 */
	private Dialog confirmDialog;
	/**
	 * Conversation id read from the "projectId" extra; used for cache lookups, child screen
	 * extras, push notification clearing and matching leave events.
	 */
	private String convId;
	private MAToolBar toolBar;
	/**
	 * Kept in a field so the list item listener and the yes/no listeners created inside
	 * showMuteOptionsDialog can dismiss it.
	 */
	private Dialog muteDialog;
	/**
	 * Both switches are only looked up when their sections are shown, so code touching them
	 * assumes setupMuteSection or setupInviteSwitch ran first.
	 */
	private SwitchCompat muteSwitch,inviteSwitch;
	private TextView muteTextView;
	private TextView pinButton;
	/**
	 * The conversation every section reads and the mute handlers write to; if it stays null after
	 * the cache lookups, the screen finishes itself.
	 */
	Project project2;
	/**
	 * Starts as project2.notificationSetting and is passed to setNotifySettingText when the notify
	 * section is set up.
	 */
	private int notificationLevel;
	/**
	 * True when the stored server version is at least 12.91; without it the notification level
	 * section stays hidden.
	 */
	private boolean notifyEnabled;
	private TextView notifyTitle,notifySummary;
	/**
	 * Set from the "fromProjectList" extra and cleared after its single use, so the notification
	 * sound list is fetched at most once per screen creation.
	 */
	private boolean fromProjectList;
	/**
	 * Request code for the sound picker; onMAMActivityResult matches it to refresh the selected
	 * sound label.
	 */
	public final int OPEN_NOTIF_SOUND_LIST_FRAGMENT = 101;
	
	/**
	 * Reacts to the mute switch. Turning it on while unmuted opens the duration list. Any other
	 * change opens the unmute confirmation, but only when the network is up and the conversation
	 * is muted. The switch is not changed here; the dialog's dismiss listener resets it from
	 * project2 afterwards.
	 */
	CompoundButton.OnCheckedChangeListener muteListener=new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
		{
			if (isChecked && !project2.isMute)
			{
					showMuteOptionsDialog();
			}
			else
			{
				if(Utility.isNetworkAvailable(_instance.get()))
				{
					if(project2.isMute)
					{
						showMuteOptionsDialog();
					}
				}
			}
		}
	};
	
	/**
	 * Soft reference to this activity, used as the context and click or request listener
	 * throughout instead of passing this directly.
	 */
	protected SoftReference<MAGroupSettingsScreen> _instance;
	/**
	 * True when creatorID matches Engage.felixId or is empty; decides between the creator and the
	 * member layouts and how the leave line behaves in onClick.
	 */
	boolean isCreator;
	/**
	 * Last known invite permission; the invite switch is reset to it when there is no network.
	 */
	private boolean canInvite;
	/**
	 * "Y" or "N" form of the last confirmed invite setting; inviteListener only sends a request
	 * when the switch disagrees with it.
	 */
	private String inviteValue;
	
	
	/*************************************************************************************************************************
	 * Method : onMAMCreate()
	 * Description : Sets up the settings views of the team or conversation.
	 * Arguments : Bundle
	 * Returns : void
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void onMAMCreate(Bundle savedInstanceState)
	{
		
		super.onMAMCreate(savedInstanceState);
		// Must be set before any step below that passes _instance.get() as context or listener,
		// including updateHeaderBar.
		_instance = new SoftReference<>(this);
		
		setProjectMenuDrawer(R.layout.ma_group_settings_layout_navigation,true);
		
		KUtility.INSTANCE.showHideBottomBarNav((CardView) findViewById(R.id.bottom_navigation));
		
		updateHeaderBar();
		
		Intent intent = getIntent();
		
		if (intent != null)
		{
			if (intent.getExtras() != null)
			{
				convId=intent.getStringExtra("projectId");
				if(intent.getExtras().containsKey("fromProjectList")){
					fromProjectList=intent.getBooleanExtra("fromProjectList", false);
				}
				if(intent.getExtras().containsKey("canInvite")){
					canInvite = intent.getBooleanExtra("canInvite", false);
					inviteValue=canInvite?"Y":"N";
				}
				
				// Team cache first; otherwise a conversation from the conversation cache is used
				// directly when it is already a Project, or wrapped in a new Project.
				project2=MATeamsCache.getInstance().getTeam(convId);
				if (project2 == null) {
					MConversation conv = MAConversationCache.master.get(convId);
					if (conv != null) {
						if (conv instanceof Project) {
							project2 = (Project)conv;
						}
						else {
							project2 = new Project(conv);
						}
					}
				}
				// Group conversations are treated as joined, so the membership checks in the mute,
				// notify and delete sections pass for them.
				if(Utility.isAdhocGroup(project2)){
					project2.isMyGroup = true;
				}
				 // Runs inside the extras branch, so without extras the mute views keep their
				 // layout visibility and muteSwitch stays unset.
				 setupMuteSection();
			}
		}
		
		readIntent();

		if (project2 != null) {
			
			// An empty creatorID also counts as creator, so such a conversation gets the creator
			// layout.
			if (project2.creatorID !=null && (project2.creatorID.equals(Engage.felixId) || project2.creatorID.isEmpty()))
			{
				isCreator= true;
			}
			else
			{
				isCreator= false;
			}

			if(isCreator){

				// Creator of a group conversation: edit details, a delete button, the new member
				// invite setting, and a request for the current invite setting. Its reply (type
				// 272) resets the switch in handleUI.
				if(Utility.isAdhocGroup(project2)) {

					findViewById(R.id.edit_team_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.edit_team_layout).setOnClickListener(_instance.get());

					findViewById(R.id.leave_team_layout).setVisibility(View.GONE);

					findViewById(R.id.delete_team_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.delete_conv_btn).setOnClickListener(_instance.get());
					((Button) findViewById(R.id.delete_conv_btn)).setBackgroundTintList(MAThemeUtil.INSTANCE.setBtnColorStateList( _instance.get(),Color.parseColor("#C01020"), ContextCompat.getColor(_instance.get(), R.color.grey)));
					((Button) findViewById(R.id.delete_conv_btn)).setTextColor(MAThemeUtil.INSTANCE.getButtonTextColor(_instance.get()));


					findViewById(R.id.delete_team_txt).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.delete_team_txt)).setText(getString(R.string.str_delete_conv).toUpperCase());

					((TextView) findViewById(R.id.delete_text)).setText(KUtility.INSTANCE.fromHtml(getString(R.string.str_confirm_delete_conversation)));


					findViewById(R.id.new_member_setting_txt).setVisibility(View.VISIBLE);
					findViewById(R.id.add_coworker_settings_layout).setVisibility(View.VISIBLE);

					findViewById(R.id.action_header).setVisibility(View.GONE);
					findViewById(R.id.leave_team_layout_line).setVisibility(View.GONE);
					findViewById(R.id.editTeamLayout).setVisibility(View.GONE);

					setupInviteSwitch();
					RequestUtility.getOCGroupInviteColleagueRequest(_instance.get(), _instance.get(), project2);

				}
				else{
					findViewById(R.id.edit_team_layout).setVisibility(View.GONE);
					findViewById(R.id.new_member_setting_txt).setVisibility(View.GONE);
					findViewById(R.id.delete_team_txt).setVisibility(View.GONE);
					findViewById(R.id.delete_team_layout).setVisibility(View.GONE);
					findViewById(R.id.leave_team_layout).setVisibility(View.GONE);
					findViewById(R.id.add_coworker_settings_layout).setVisibility(View.GONE);

					findViewById(R.id.action_header).setVisibility(View.GONE);
					findViewById(R.id.leave_team_layout_line).setVisibility(View.GONE);
					findViewById(R.id.editTeamLayout).setVisibility(View.GONE);

					String editTeam = getString(R.string.str_edit)+" "+getString(R.string.team_txt);
					((TextView) findViewById(R.id.edit_team)).setText(editTeam);
					findViewById(R.id.edit_team_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.edit_team_layout).setOnClickListener(_instance.get());
					findViewById(R.id.edit_team_layout).setTag("teamEdit");
					findViewById(R.id.editTeamLayout).setOnClickListener(_instance.get());
				}
			}
			else{
				// Non-creator of a group conversation: only edit details and a leave button, with
				// the delete header text reused as the "leave" label.
				if(Utility.isAdhocGroup(project2)) {

					findViewById(R.id.edit_team_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.edit_team_layout).setOnClickListener(_instance.get());

					findViewById(R.id.new_member_setting_txt).setVisibility(View.GONE);
					findViewById(R.id.add_coworker_settings_layout).setVisibility(View.GONE);

					findViewById(R.id.delete_team_layout).setVisibility(View.GONE);

					findViewById(R.id.delete_team_txt).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.delete_team_txt)).setText(getString(R.string.str_leave_conv).toUpperCase());

					findViewById(R.id.leave_team_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.leave_conv_btn).setOnClickListener(_instance.get());
					((Button) findViewById(R.id.leave_conv_btn)).setBackgroundTintList(MAThemeUtil.INSTANCE.setBtnColorStateList( _instance.get(),ContextCompat.getColor(_instance.get(), R.color.theme_color), ContextCompat.getColor(_instance.get(), R.color.grey)));
					((Button) findViewById(R.id.leave_conv_btn)).setTextColor(MAThemeUtil.INSTANCE.getButtonTextColor(_instance.get()));

					findViewById(R.id.pin_header_layout1).setVisibility(View.GONE);
					findViewById(R.id.action_header).setVisibility(View.GONE);
					findViewById(R.id.leave_team_layout_line).setVisibility(View.GONE);
					findViewById(R.id.editTeamLayout).setVisibility(View.GONE);
				}
				else if(!project2.isMyGroup)
				{
					findViewById(R.id.edit_team_layout).setVisibility(View.GONE);
					findViewById(R.id.delete_team_layout).setVisibility(View.GONE);
					findViewById(R.id.delete_team_txt).setVisibility(View.GONE);
					
					findViewById(R.id.leave_team_layout).setVisibility(View.GONE);
					findViewById(R.id.action_header).setVisibility(View.GONE);
					findViewById(R.id.leave_team_layout_line).setVisibility(View.GONE);
					
					findViewById(R.id.new_member_setting_txt).setVisibility(View.GONE);
					findViewById(R.id.add_coworker_settings_layout).setVisibility(View.GONE);
					
					findViewById(R.id.editTeamLayout).setVisibility(View.GONE);
				}
				else
				{
					findViewById(R.id.edit_team_layout).setVisibility(View.GONE);
					findViewById(R.id.new_member_setting_txt).setVisibility(View.GONE);
					findViewById(R.id.add_coworker_settings_layout).setVisibility(View.GONE);

					findViewById(R.id.delete_team_layout).setVisibility(View.GONE);
					findViewById(R.id.leave_team_layout_line).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.leave_team_txt_line)).setText(getString(R.string.str_leave_conv));
					
					findViewById(R.id.leave_team_layout).setVisibility(View.GONE);
					findViewById(R.id.leave_team_layout_line).setOnClickListener(_instance.get());
					
					findViewById(R.id.leave_conv_btn).setOnClickListener(_instance.get());
					((Button) findViewById(R.id.leave_conv_btn)).setBackgroundTintList(MAThemeUtil.INSTANCE.setBtnColorStateList( _instance.get(),R.color.theme_color, ContextCompat.getColor(_instance.get(), R.color.grey)));
					((Button) findViewById(R.id.leave_conv_btn)).setTextColor(MAThemeUtil.INSTANCE.getButtonTextColor(_instance.get()));
					
					findViewById(R.id.action_header).setVisibility(View.GONE);
					findViewById(R.id.editTeamLayout).setVisibility(View.GONE);
				}
				// Edit rights from the server reopen the team edit row after any of the
				// non-creator branches hid it.
				if(project2.canEdit)
				{
					findViewById(R.id.edit_team_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.edit_team_layout).setOnClickListener(_instance.get());
					findViewById(R.id.edit_team_layout).setTag("teamEdit");
				}
			}

			// Notification sounds need server version 16.1 and either chat enabled or a group
			// conversation; the fetch started here ends in handleUI under request type 710, which
			// hides the toolbar loader.
			if(Utility.isServerVersion16_1(_instance.get()) && (project2.isChatEnabled || Utility.isAdhocGroup(project2))){
				setupNotifSoundSection();
				if(fromProjectList){
					fromProjectList=false;
					toolBar.showProgressLoaderInUI();
					RequestUtility.getConvNotificationSounds(_instance.get(), convId);
				}
			}else{
				findViewById(R.id.notifSoundLabelLayout).setVisibility(View.GONE);
				findViewById(R.id.notifSoundlayout).setVisibility(View.GONE);
			}
			
			// canDeleteTeam is checked after the role branches, so it can add the delete row even
			// where those branches hid the other delete controls.
			if (canDeleteTeam())
			{
				findViewById(R.id.delete_team_layout_line).setVisibility(View.VISIBLE);
				findViewById(R.id.delete_team_layout_line).setOnClickListener(_instance.get());
				findViewById(R.id.delete_team_layout_line).setTag("DELETE_TEAM");
			}
			else
			{
				if (!isCreator && !Utility.isAdhocGroup(project2))
				{
					findViewById(R.id.delete_team_layout).setVisibility(View.GONE);
					findViewById(R.id.delete_team_layout_line).setVisibility(View.GONE);
				}
			}
			
			// The "get link" action and its header only appear when the conversation has a
			// non-empty link; the pin check further down can hide them again.
			if(project2.mlink != null && !project2.mlink.isEmpty())
			{
				findViewById(R.id.getLink).setVisibility(View.VISIBLE);
				findViewById(R.id.getLink).setOnClickListener(_instance.get());
				findViewById(R.id.action_header).setVisibility(View.VISIBLE);
			}

			if(project2.emailID!=null && !project2.emailID.isEmpty()){
				findViewById(R.id.conv_email_view_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.conv_email_view).setOnClickListener(view -> copyEmail(view));
			}

			// Conversations flagged convSpecialType lose every delete and leave control, whatever
			// the role branches decided.
			if(project2.convSpecialType){
				findViewById(R.id.delete_team_layout).setVisibility(View.GONE);
				findViewById(R.id.leave_team_layout).setVisibility(View.GONE);
				findViewById(R.id.leave_team_layout_line).setVisibility(View.GONE);
				findViewById(R.id.delete_team_layout_line).setVisibility(View.GONE);
			}
			SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(_instance.get());
			// The stored server version is compared with 12.4 by its numeric parts. When nothing is
			// stored, the "0.0" fallback is below it and the pin option is hidden.
			boolean supportsPin = AppVersionChecker.compareVersion(PulsePreferencesUtility.INSTANCE, _instance.get(), "mangoapps_current_version", "0.0", "12.4") > -1;

			pinButton = findViewById(R.id.pin_it);
			// Pinning is offered only for teams on supporting servers; otherwise the pin row, the
			// action header and the link action are all hidden.
			if(supportsPin && !Utility.isAdhocGroup(project2)) {
				updatePinButton();
				findViewById(R.id.action_header).setVisibility(View.VISIBLE);
			}else{
				pinButton.setVisibility( View.GONE);
				findViewById(R.id.pin_header_layout1).setVisibility(View.GONE);
				findViewById(R.id.action_header).setVisibility(View.GONE);
				findViewById(R.id.getLink).setVisibility(View.GONE);
			}
			// Copied before setupNotifySection so the summary text reflects the stored level.
			notificationLevel=project2.notificationSetting;
			// Team notification settings need a stored version at or above "12.91", compared by
			// its numeric parts.
			notifyEnabled=AppVersionChecker.compare(prefs.getString("mangoapps_current_version","0.0"), "12.91") >-1;
			setupNotifySection();
		}
		else {
			// Marked as performed before finish, matching the other exits of this screen, when no
			// conversation could be found for convId.
			isActivityPerformed = true;
			finish();
		}
	}
	
	/**
	 * Shows the notification level row only for joined, non-special teams on servers with
	 * notifyEnabled; in every other case both views are hidden and the text views stay unassigned.
	 */
	private void setupNotifySection(){
		if(!notifyEnabled || Utility.isAdhocGroup(project2)|| !project2.isMyGroup || project2.convSpecialType)
		{
			findViewById(R.id.notify_label).setVisibility(View.GONE);
			findViewById(R.id.notify_details).setVisibility(View.GONE);
			return;
		}	
		findViewById(R.id.notify_label).setVisibility(View.VISIBLE);
		findViewById(R.id.notify_details).setVisibility(View.VISIBLE);
		findViewById(R.id.notify_details).setOnClickListener(_instance.get());
		notifyTitle=findViewById(R.id.notify_title);
		notifySummary=(TextView) findViewById(R.id.notify_summary);
		setNotifySettingText(notificationLevel);
	}

	/**
	 * Copies the conversation email to the clipboard and shows a toast only when Utility.copytext
	 * reports success.
	 */
	private void copyEmail(View view){
		if(Utility.copytext(project2.emailID, _instance.get()))
			MAToast.makeText(_instance.get(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT);
	}
	
	/**
	 * Labels the pin row from the current isPinned flag, unpin text when pinned and pin text
	 * otherwise, each followed by the team word.
	 */
	private void updatePinButton(){
		pinButton.setOnClickListener(_instance.get());
		String pinText=(project2.isPinned)?getString(R.string.str_dm_unwatch):getString(R.string.str_pin);
		pinText+=" "+getString(R.string.team_txt);
		pinButton.setText(pinText);
	}
	
	/**
	 * Builds the title and summary for a notification level. Level -1 gives an empty title, which
	 * hides the title view, and the default setting summary in black. Levels 0 to 3 format the
	 * level name into the title and the team name into the summary. On 13.2 servers only a generic
	 * edit summary is shown.
	 */
	private void setNotifySettingText(int level){
		
		if(Utility.isServerVersion13_2(_instance.get())){
			notifyTitle.setVisibility(View.GONE);
			notifySummary.setText(getString(R.string.str_edit_team_notification));
			return;
		}
		String title= getString(R.string.non_team_notif_pref_title);
		String subtitle= getString(R.string.non_team_notif_pref_title);
		int color= getResources().getColor(R.color.grey_company_news);
		switch (level) {
		case -1:
			title= "";
			subtitle= getString(R.string.str_default_team_notification_setting);
			color= getResources().getColor(R.color.black);
			break;
		case 0:
			title= String.format(getString(R.string.non_team_notif_pref_title), getString(R.string.everything_str));
			subtitle= String.format(getString(R.string.everything_notification_team_desc), project2.name);
			notificationLevel=0;
			break;
		case 1:
			title= String.format(getString(R.string.non_team_notif_pref_title), getString(R.string.important_items_only_str));
			subtitle= String.format(getString(R.string.important_notification_team_desc), project2.name);
			notificationLevel=1;
			break;
		case 2:
			title= String.format(getString(R.string.non_team_notif_pref_title), getString(R.string.nothing_str));
			subtitle= String.format(getString(R.string.nothing_notification_team_desc), project2.name);
			notificationLevel=2;
			break;
		case 3:
			title = String.format(getString(R.string.non_team_notif_pref_title), getString(R.string.admin_item_only));
			subtitle = String.format(getString(R.string.admin_item_notification_desc), project2.name);
			notificationLevel = 4;
			break;
		}
		if(title.isEmpty())
			notifyTitle.setVisibility(View.GONE);
		else {
			notifyTitle.setText(title);
			notifyTitle.setVisibility(View.VISIBLE);
		}
		notifySummary.setText(subtitle);
		notifySummary.setTextColor(color);
	}
	
	/**
	 * Deletion requires a non-guest user, a team rather than a group conversation, and the
	 * configuration flag for the team's type. For example, teamType 2 needs canDeleteGroup. On top
	 * of that the user must be creator, app admin or team admin, and either a member or an app
	 * admin on a non-private team.
	 */
	private boolean canDeleteTeam()
	{
		boolean result = false;
		if (!Engage.isGuestUser && !Utility.isAdhocGroup(project2)) {
			// && binds tighter than ||, so each type number is paired only with its own flag; a
			// type other than 1, 2 or 3 never qualifies.
			if (project2.teamType == 1
					&& ConfigurationCache.canDeleteProject
					|| project2.teamType == 2
					&& ConfigurationCache.canDeleteGroup
					|| project2.teamType == 3
					&& ConfigurationCache.canDeleteDept)
				result = true;
			if (result)
			{
				if ((isCreator || Engage.isAdmin || project2.isTeamAdmin)
						&& (project2.isMyGroup || (Engage.isAdmin && !project2.isPrivate)))
					result = true;
				else
					result = false;
			}
		}
		return result;
	}
	
	/*****************************************************************************************************************
	 * Method Name : updateHeaderBar
	 * Description : Sets up the tool bar of the screen.
	 * Arguments : none
	 * Return Type : void
	 */
	
	private void updateHeaderBar()
	{
		// Wraps the layout toolbar in MAToolBar, which the notification sound fetch later uses for
		// its progress loader.
		Toolbar toolbar = findViewById(R.id.headerBar);
		toolBar = new MAToolBar(_instance.get(),toolbar);
		String name = getString(R.string.settings_str);
		toolBar.setActivityName(name, _instance.get(), true);
		
	}

	private void openEditDetails()
	{
		// Marked as performed before startActivity, as every navigation from this screen does.
		isActivityPerformed = true;
		Intent intent = new Intent(getApplicationContext(), MAEditConvDetailsActivity.class);
		intent.putExtra("convId", convId);
		startActivity(intent);
		UiUtility.startActivityTransition(_instance.get());
	}
	
	/**
	 * The listener is detached while canInvite is applied, so restoring the stored value does not
	 * send an invite request; it is reattached afterwards for user changes.
	 */
	private void setupInviteSwitch(){
		inviteSwitch = findViewById(R.id.grp_settings_checkbox);
		MAThemeUtil.INSTANCE.setSwitchColor(inviteSwitch);
		inviteSwitch.setVisibility(View.VISIBLE);
		inviteSwitch.setOnCheckedChangeListener(null);
		inviteSwitch.setChecked(canInvite);
		inviteSwitch.setOnCheckedChangeListener(inviteListener);
	}
	
	/**
	 * Delete confirmation: "yes" calls handleDeleteConvConfirmAction, and "no" goes to onClick,
	 * which cancels confirmDialog.
	 */
	private void showDeleteDialog()
	{
		confirmDialog = null;
		String message = getString(R.string.delete_alert_are_you_sure_you)+" "+getString(R.string.team_txt).toLowerCase() +" ?";
		confirmDialog = UiUtility.getDialogBox(_instance.get(),null , getString(R.string.str_delete),
                message);
		
		confirmDialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View view)
			{
				handleDeleteConvConfirmAction();
				
			}
		});
		confirmDialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(_instance.get());
		confirmDialog.show();
	}

	/**
	 * Leave confirmation, built the same way as the delete dialog; "yes" calls leaveConversation.
	 */
	private void showLeaveDialog()
	{
		confirmDialog = UiUtility.getDialogBox(_instance.get(),null , R.string.str_leave_conv,
				R.string.str_confirm_leave_conv);
		confirmDialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				leaveConversation();
			}
		});
		confirmDialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(_instance.get());
		confirmDialog.show();
	}

	/**
	 * Cancels the confirmation before showing progress; the reply arrives through
	 * Cache.responseHandler, and cacheModified cancels the progress dialog.
	 */
	private void leaveConversation()
	{
		confirmDialog.cancel();
		showProgressDialog();
		RequestUtility.sendOCLeaveConversationRequest(_instance.get(), getApplicationContext(), project2, Cache.responseHandler);
	}
	
	/**
	 * Hidden when the app type is 7, or when the conversation is not joined or has chat disabled.
	 * Only the visible path assigns muteTextView and muteSwitch, and the switch state is set
	 * before the listener is attached so it does not open a dialog.
	 */
	private void setupMuteSection(){
		if(EngageApp.getAppType()==7 || (project2!=null && (!project2.isMyGroup || !project2.isChatEnabled)))
		{
			findViewById(R.id.mute_conv_layout).setVisibility(View.GONE);
			findViewById(R.id.mute_team_text).setVisibility(View.GONE);
			return;
		}
		
		findViewById(R.id.mute_conv_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.mute_team_text).setVisibility(View.VISIBLE);
		muteTextView = findViewById(R.id.mute_conv_textview);
		muteSwitch =   findViewById(R.id.mute_conv_checkview);
		MAThemeUtil.INSTANCE.setSwitchColor(muteSwitch);	
		muteSwitch.setVisibility(View.VISIBLE);
		updateMuteState();
		muteSwitch.setOnCheckedChangeListener(muteListener);
	}

	/**
	 * Shows the sound chosen for this conversation. The name is wrapped in the "default" format
	 * when it equals the global selectedChatSound, or when none is set and the global one is used.
	 */
	private void setupNotifSoundSection(){

		findViewById(R.id.notifSoundLabelLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.notifSoundlayout).setVisibility(View.VISIBLE);

		TextView notifSoundLayoutTitle = findViewById(R.id.notifSoundLabel);

		String notifylabel = String.format(getString(R.string.str_new_notification_sound), getString(R.string.chat_display_name).toUpperCase());

		notifSoundLayoutTitle.setText(notifylabel);

		MConversation conversation =  project2;
		TextView chatSelectedSound = findViewById(R.id.chatSelectedSound);
		String defaultSound;
		if(conversation !=null){
			if(conversation.chatNotifSound != null){
				if(conversation.chatNotifSound.equalsIgnoreCase(ConfigurationCache.selectedChatSound))
				{
					defaultSound = String.format(getString(R.string.str_default_chat_sound), conversation.chatNotifSound);
					chatSelectedSound.setText(defaultSound);
				}else{
					chatSelectedSound.setText(project2.chatNotifSound);
				}
			}else{
				defaultSound = String.format(getString(R.string.str_default_chat_sound), ConfigurationCache.selectedChatSound);
				chatSelectedSound.setText(defaultSound);
			}
		}else{
			defaultSound = String.format(getString(R.string.str_default_chat_sound), ConfigurationCache.selectedChatSound);
			chatSelectedSound.setText(defaultSound);
		}

		findViewById(R.id.notifSoundlayout).setOnClickListener(view -> {
				openNotifSoundList(view);
		});
	}

	/**
	 * Opens the sound list inside ChooseHashTagsActivity with the conversation id; the pick comes
	 * back in onMAMActivityResult under OPEN_NOTIF_SOUND_LIST_FRAGMENT.
	 */
	private void openNotifSoundList(View view){

		Intent intent = new Intent(_instance.get(), ChooseHashTagsActivity.class);
		intent.putExtra("class", "NotificationSoundListFragment");
		intent.putExtra("isAdhocGroup",true);
		intent.putExtra("convId",convId);

		isActivityPerformed = true;
		startActivityForResult(intent, OPEN_NOTIF_SOUND_LIST_FRAGMENT);
	}
	
	
	/*************************************************************************************************************************
	 * Method : handleBackKey()
	 * Description : Used to handle back key actions
	 * Arguments : boolean
	 * Returns : void
	 */
	private void handleBackKey(boolean isRefreshNeeded) {
		// With isRefreshNeeded the caller receives result code 1015 and no extras.
		isActivityPerformed = true;
		if (isRefreshNeeded) {
			setResult(1015);
		}
		finish();
		UiUtility.endActivityTransition(_instance.get());
	}
	
	
	/*************************************************************************************************************************
	 * Method : onMAMActivityResult()
	 * Description : Used to handle results of started activities
	 * Arguments : int, int, Intent
	 * Returns : void
	 */
	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent intent)
	{
		Log.d(TAG, "onActivityResult() BEGIN");
		// Result codes are checked before request codes, so a 1015 or 1016 from any child screen
		// closes this one and passes the code up, 1015 together with convId.
		if(resultCode==1015){
			isActivityPerformed = true;
			Intent i = new Intent();
			i.putExtra("convId", convId);
			setResult(1015, i);
			finish();
			UiUtility.endActivityTransition(_instance.get());
		}
		else if (resultCode==1016) {
			isActivityPerformed = true;
			setResult(1016);
			finish();
			UiUtility.endActivityTransition(_instance.get());
		}
		else if (requestCode == 102 && intent != null)
		{
			setNotifySettingText(project2.notificationSetting);
		}else if(requestCode == OPEN_NOTIF_SOUND_LIST_FRAGMENT && resultCode == Activity.RESULT_OK){
			if(project2 != null && project2.chatNotifSound != null){
				TextView chatSelectedSound = findViewById(R.id.chatSelectedSound);
				String defaultSound;
				if(project2.chatNotifSound.equalsIgnoreCase(ConfigurationCache.selectedChatSound)){
					defaultSound = String.format(getString(R.string.str_default_chat_sound), project2.chatNotifSound);
					chatSelectedSound.setText(defaultSound);
				}else{
					chatSelectedSound.setText(project2.chatNotifSound);
				}
			}
		}
		// Runs after the local handling for every branch, including the ones that already called
		// finish.
		super.onMAMActivityResult(requestCode, resultCode, intent);
		Log.d(TAG, "onActivityResult() END");
	}
	
	
	
	
	/*************************************************************************************************************************
	 * Method : gotIM()
	 * Description : Clears the push notification of this conversation and handles incoming messages
	 * Arguments : EngageMMessage
	 * Returns : void
	 */
	@Override
	public void gotIM(EngageMMessage message)
	{
		Log.d(TAG, "gotIM() BEGIN");
	
		// Any incoming message clears the push notification for this conversation, but only
		// messages of subType 5 are passed to the base class.
		Cache.removeConvFromPushNotif(convId);
	
			if(message.subType==5)
			{
				super.gotIM(message);
			}
			
		
	}
	
	/**
	 * **********************************************************************************************************************
	 * Method : onClick()
	 * Description : Used to handle views click action
	 * Arguments : View
	 * Return Type : void
	 */
	@Override
	public void onClick(View view)
	{
		int viewId = view.getId();
		// Both header logos act as back and close the screen without asking the caller to refresh.
		if (viewId == R.id.activity_title_logo || viewId == R.id.app_header_logo)
		{
			handleBackKey(false);
		}
		else if (viewId == R.id.delete_conv_btn || viewId == R.id.delete_team_layout_line)
		{
			showDeleteDialog();
		}
		else if (viewId == R.id.leave_team_layout_line || viewId == R.id.leave_conv_btn)
		{
			// For the creator the leave row is a delete shortcut and opens the delete confirmation
			// instead.
			if (viewId == R.id.leave_team_layout_line && isCreator)
			{
				showDeleteDialog();
			}
			else
			{
				showLeaveDialog();
			}
		}
		else if (viewId == R.id.signout_no_btn_id)
		{
			if(confirmDialog!=null)
				confirmDialog.cancel();
		}
		else if (viewId == R.id.edit_team_layout)
		{
			// The "teamEdit" tag is set only on the team branches; untagged rows open the
			// conversation details editor.
			if(view.getTag()!=null && view.getTag().equals("teamEdit"))
			{
				Intent tIntent = new Intent(_instance.get(),AddEditTeamScreen.class);
				// Team type maps to a code for AddEditTeamScreen: 1 gives "PRJ", 2 gives "GRP",
				// and any other value falls back to "DEP".
				String whichTeam="DEP";
				if(project2.teamType==1)
					whichTeam="PRJ";
				else if(project2.teamType==2)
					whichTeam="GRP";
				
				tIntent.putExtra("whichTeam",whichTeam);
				tIntent.putExtra("projectID", ((MModel) project2).id);

				isActivityPerformed = true;
				startActivityForResult(tIntent, 100);
			}
			else
			{
				openEditDetails();
			}
		}
		else if (viewId == R.id.getLink)
		{
			if(project2!=null && project2.mlink !=null){
				Utility.copytext(project2.mlink,_instance.get());
				MAToast.makeText(_instance.get(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT);
			}
		}
		else if (viewId == R.id.pin_it)
		{
			// The label is refreshed right away from the current isPinned value, and again when
			// the pin reply (type 430) reaches handleUI.
			RequestUtility.sendPinProjectRequest(_instance.get(),project2, _instance.get());
			updatePinButton();
		}
		else if (viewId == R.id.notify_details)
		{
			Intent intent = new Intent(_instance.get(),NotificationSetting.class);
			intent.putExtra("teamID", ((MModel) project2).id);
			// Request code 102 is matched in onMAMActivityResult to refresh the notification
			// summary.
			_instance.get().isActivityPerformed = true;
			_instance.get().startActivityForResult(intent,102);
		}
		else if (viewId == R.id.image_action_btn)
		{
			toggleDrawerLayoutNew();
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "onKeyDown() BEGIN");
		// The back key closes the screen with the same transition as the header logo and consumes
		// the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackKey(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// The toolbar home button finishes without the exit transition used by handleBackKey.
		if(id == android.R.id.home)
		{
			isActivityPerformed = true;
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Sends the invite change only when online and only when the new "Y"/"N" value differs from
	 * the last confirmed inviteValue. Offline, the switch is put back to canInvite and a
	 * no-network message is shown. The reply (type 271) updates inviteValue in cacheModified.
	 */
	CompoundButton.OnCheckedChangeListener inviteListener=new CompoundButton.OnCheckedChangeListener(){

		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
			if(Utility.isNetworkAvailable(_instance.get())) {
				String inviteValue= checked?"Y":"N";
				if(!inviteValue.equalsIgnoreCase(MAGroupSettingsScreen.this.inviteValue)) {
					showProgressDialog();
					RequestUtility.sendOCGroupInviteColleagueRequest(_instance.get(), getIHttpTransactionListener(), inviteValue, project2);
				}
			}
			else{
				inviteSwitch.setChecked(canInvite);
				handleNoNetworkMessage("");
			}

		}
	};
	
	
	
	/*************************************************************************************************************************
	 * Method : onMAMDestroy()
	 * Description : Closes the progress dialog when the activity is destroyed
	 * Arguments : Void
	 * Returns : void
	 */
	@Override
	public void onMAMDestroy() {
		Log.d(TAG, "onDestroy() BEGIN");
		// The progress dialog is cancelled and cleared after the base class teardown.
		super.onMAMDestroy();
		if(progressDialog_new!=null)
		{
			progressDialog_new.cancel();
			progressDialog_new = null;
		}
		Log.d(TAG, "onDestroy() END");
	}
	
	
	
	/*************************************************************************************************************************
	 * Method : onMAMPause()
	 * Description : Stops listening for incoming messages
	 * Arguments : Void
	 * Returns : void
	 */
	@Override
	public void onMAMPause() {
		Log.d(TAG, "onPause() BEGIN");
		super.onMAMPause();
		// Detaches this screen from incoming messages while it is not visible; onMAMResume
		// attaches it again.
		if(PushService.getPushService()!=null)
			PushService.getPushService().setGotIMListener(null);
		Log.d(TAG, "onPause() END");
	}
	
	
	
	/*************************************************************************************************************************
	 * Method : onMAMResume()
	 * Description : Starts listening for incoming messages
	 * Arguments : Void
	 * Returns : void
	 */
	@Override
	public void onMAMResume() {
		Log.d(TAG, "onResume() BEGIN");
		super.onMAMResume();
		// Registers only when the push service is running, so gotIM is not called while the
		// service is down.
		if (PushService.isRunning && PushService.getPushService() != null)
			PushService.getPushService().setGotIMListener(_instance.get());
		
		Log.d(TAG, "onResume() END");
	}
	
	
	
	/*************************************************************************************************************************
	 * Method : handleUI()
	 * Description : Updates the UI for the responses posted by cacheModified()
	 * Arguments : message
	 * Returns : void
	 */
	@Override
	public void handleUI(Message message)
	{
		// Messages with what 1 carry the request type in arg1 and an outcome in arg2, 3 or 4, as
		// posted by cacheModified; types handled here return early, and the rest fall through to
		// the base class.
		if(message.what==1 )
		{
			// mute conversation
			if(message.arg1==286)
			{
				// Outcome 4 re-syncs the switch with project2; outcome 3 confirms the mute with a
				// toast.
				if(message.arg2 == 4)
				{
					updateMuteState();
				}
				else if(message.arg2 == 3)
				{
					String message1 = getResources().getString(R.string.str_mute_response_success);
					// The end time is appended only for groups with a real end time, so an "until
					// unmuted" mute, stored as "0", gets the plain success text.
					if(project2!=null && project2.isGroup && project2.muteEndTime.length() != 0 && !project2.muteEndTime.equals("0"))
					{
						message1 += " "+getString(R.string.str_until)+" "+TimeUtility.formatTimeForMuteNotification(TimeUtility.formatTimeForMute(Long.parseLong(project2.muteEndTime)),TimeUtility.getTimeZoneOffset()+"");
					}
					Utility.showHeaderToast(_instance.get(), message1, Toast.LENGTH_SHORT);
				}
			}
			// pin
			if(message.arg1==430){
				updatePinButton();
				return;
			}
			// unmute conversation
			if(message.arg1==287)
			{
				if(message.arg2 == 4)
				{
					updateMuteState();
				}
				else if(message.arg2 == 3)
				{
					Utility.showHeaderToast(_instance.get(), getResources().getString(R.string.str_unmute_response_success), Toast.LENGTH_SHORT);
				}
				return;
			}
			// Reply to the invite setting fetched in onMAMCreate; the switch is reset from
			// project2.canInviteMembers, and only creators see it.
			if(message.arg1==272) {
				if(isCreator) {
					canInvite = project2.canInviteMembers;
					setupInviteSwitch();
				}
				return;
			}
			// notification sound
			if(message.arg1==710) {
				// Both outcomes hide the toolbar loader; an error shows the message text, and a
				// success redraws the selected sound label.
				if(message.arg2 == 4){
					MAToolBar bar=toolBar;
					if(bar!=null)
						bar.hideProgressLoaderInUI();
					MAToast.makeText(_instance.get(), (String) message.obj, Toast.LENGTH_SHORT);
				}
				else if(message.arg2 == 3){
					MAToolBar bar=toolBar;
					if(bar!=null)
						bar.hideProgressLoaderInUI();
					String defaultSound = null;
					if(project2 != null && project2.chatNotifSound != null){
						TextView chatSelectedSound = findViewById(R.id.chatSelectedSound);
						if(project2.chatNotifSound.equalsIgnoreCase(ConfigurationCache.selectedChatSound)){
							defaultSound = String.format(getString(R.string.str_default_chat_sound), project2.chatNotifSound);
							chatSelectedSound.setText(defaultSound);
						}else{
							chatSelectedSound.setText(project2.chatNotifSound);
						}
					}else{
						defaultSound = String.format(getString(R.string.str_default_chat_sound), ConfigurationCache.selectedChatSound);
						TextView chatSelectedSound = findViewById(R.id.chatSelectedSound);
						chatSelectedSound.setText(defaultSound);
					}
				}

				return;
			}
		}
		super.handleUI(message);
	}
	
	@Override
	public MResponse cacheModified(MTransaction transaction)
	{
		Log.d(TAG, "cacheModified() : BEGIN");
		// The progress dialog is cancelled for every reply before the base class handles it.
		if(progressDialog_new!=null){
			progressDialog_new.cancel();
		}
		// Taken before super.cacheModified so the raw server map is still available for the error
		// details of types 269 and 283.
		HashMap<String, Object> responseHandlingHashMap = transaction.mResponse.response;
	
		MResponse response = super.cacheModified(transaction);
		int requestType = transaction.requestType;
	
		// Replies the base class already handled are returned untouched; the rest are turned into
		// handler messages or handled directly here.
		if(!response.isHandled){
			Message message;
			if(response.isError){
				String errorMsg = response.errorString;
				if(errorMsg!=null && errorMsg.trim().length()>0)
				{
					// Any non-blank error string is posted as a what -1 message with arg1 -162 for
					// the base handler to show.
					message = mHandler.obtainMessage(-1, -162, 0, errorMsg);
					mHandler.sendMessage(message);
				}
				
				if (requestType == 269 || requestType == 283) {
					HashMap<String, String> error = (HashMap<String, String>) responseHandlingHashMap.get("error");
					if (error != null) {
						String errorMessage=error.get("message");
						message = mHandler.obtainMessage(-1, -162, 0, errorMessage);
						mHandler.sendMessage(message);
					}
				}
				// A failed pin request is still posted with outcome 3, so handleUI refreshes the
				// pin label back from project2.
				if(requestType==430)
				{
					message = mHandler.obtainMessage(1, requestType, 3);
					mHandler.sendMessage(message);
				}
				else if(requestType==710){
					message = mHandler.obtainMessage(1, requestType, 4, response.errorString);
					mHandler.sendMessage(message);
				}
			}	
			else if(requestType==269 || requestType==283){
						// A successful type 269 or 283 reply closes the screen and asks the caller
						// to refresh through result code 1015.
						handleBackKey(true);
			}
			else if(requestType==430 || requestType==710){
				message = mHandler.obtainMessage(1, requestType, 3);
				mHandler.sendMessage(message);
			}
			else if(requestType == 271){
				// The request parameters hold the sent "Y"/"N" value at index 0, which becomes the
				// confirmed inviteValue and the switch state.
				String[] requestParam = (String[]) transaction.requestParam;
				boolean flag = requestParam[0].equalsIgnoreCase("Y");
				inviteSwitch.setChecked(flag);
				inviteValue=requestParam[0];
			}
			else if(requestType==272 || requestType==286 || requestType==287)
			{
				message = mHandler.obtainMessage(1, requestType, 3);
				mHandler.sendMessage(message);
			}
		}
	
		Log.d(TAG, "cacheModified() : END");
		return response;
	}
	
	/**
	 * *********************************************************************************************************************
	 * Method		: handleLeaveConversation()
	 * Description	: handle event when participant leaves a conversation 
	 * Arguments	: EngageMMessage
	 * Return Type	: void
	 */
	@Override
	protected void handleLeaveConversation(EngageMMessage message)
	{
		super.handleLeaveConversation(message);
		// Ids are compared ignoring case; a leave event for any other conversation leaves the
		// screen open.
		if(convId!=null && ((MModel) message.conv).id.equalsIgnoreCase(convId))
		{
			setResult(1015);
			isActivityPerformed = true;
			finish();
		}
	}
	
	/**
	 * *********************************************************************************************************************
	 * Method		: handleDeleteConvConfirmAction()
	 * Description	: Method used to send request for deleting conversation
	 * Arguments	: None
	 * Return Type	: void
	 */
	protected void handleDeleteConvConfirmAction() {
		// Expects confirmDialog to have been set by showDeleteDialog; the reply comes back through
		// cacheModified.
		confirmDialog.cancel();
		showProgressDialog();
		RequestUtility.sendDeleteConversationRequest(((MModel) project2).id, _instance.get(), Cache.responseHandler);
	}
	
	/**
	 * Maps the chosen list index to a mute window starting now: 0 gives 30 minutes (1,800,000 ms),
	 * 1 one hour, 2 eight hours, 3 one day, 4 one week (604,800,000 ms), and 5 no end, with empty
	 * times and timestamp 0. All these products fit in an int.
	 */
	protected void handleMuteConversation(int id)
	{
		long timestamp = 0;
		String startTime = "",endTime = "";
		int offset = TimeUtility.getTimeZoneOffset();
		
		
		if (id == 0) // FOR 30 mins
		{
			startTime = TimeUtility.formatTimeForMute(System.currentTimeMillis());
			endTime = TimeUtility.formatTimeForMute(System.currentTimeMillis()+1 * 30 * 60 * 1000);
			timestamp = System.currentTimeMillis()+1 * 30 * 60 * 1000;
		}
		else if (id == 1) // for 1 hr
		{
			startTime = TimeUtility.formatTimeForMute(System.currentTimeMillis());
			endTime = TimeUtility.formatTimeForMute(System.currentTimeMillis()+1 * 60 * 60 * 1000);
			timestamp = System.currentTimeMillis()+1 * 60 * 60 * 1000;
		}
		else if (id == 2) // FOR 8HRs
		{
			startTime = TimeUtility.formatTimeForMute(System.currentTimeMillis());
			endTime = TimeUtility.formatTimeForMute(System.currentTimeMillis()+1 * 8 * 60 * 60 * 1000);
			timestamp = System.currentTimeMillis()+1 * 8 * 60 * 60 * 1000;
		}
		else if (id == 3) // FOR 1 DAY
		{
			startTime = TimeUtility.formatTimeForMute(System.currentTimeMillis());
			endTime = TimeUtility.formatTimeForMute(System.currentTimeMillis()+1 * 24 * 60 * 60 * 1000);
			timestamp = System.currentTimeMillis()+1 * 24 * 60 * 60 * 1000;
		}
		else if (id == 4) // FOR 1WEEK
		{
			startTime = TimeUtility.formatTimeForMute(System.currentTimeMillis());
			endTime = TimeUtility.formatTimeForMute(System.currentTimeMillis()+7 * 24 * 60 * 60 * 1000);
			timestamp = System.currentTimeMillis()+7 * 24 * 60 * 60 * 1000;
		}
		else if (id == 5) // UNTIL UNMUTED
		{
			startTime = "";
			endTime = "";
			timestamp = 0;
		}
		// Offline, nothing is changed or sent; the dialog's dismiss listener then turns the switch
		// back off.
		if(Utility.isNetworkAvailable(_instance.get()))
		{
			// project2 is updated before the request so the switch and the "paused until" text
			// change immediately; muteEndTime holds the end in milliseconds, or "0" for until
			// unmuted.
			project2.isMute=true;
			project2.muteEndTime = timestamp+"";
			updateMuteState();
			RequestUtility.sendMuteConversationRequest(((MModel) project2).id, startTime, endTime, offset+"",_instance.get(),Cache.responseHandler);
		}
	}
	
	/**
	 * Muted conversations get an unmute confirmation with yes and cancel buttons. Unmuted ones get
	 * the six duration rows, whose positions 0 to 5 match the ids in handleMuteConversation.
	 * Either way, dismissing the dialog redraws the switch from project2.
	 */
	protected void showMuteOptionsDialog()
	{
		muteDialog = UiUtility.getDialogBox(_instance.get(),null, 0, 0);
		final TextView textView = muteDialog.findViewById(R.id.message_txt);
		TextView titleText = muteDialog.findViewById(R.id.title);
		MAThemeUtil.INSTANCE.setTextViewThemeColor(titleText);
		MAThemeUtil.INSTANCE.setTextViewThemeColor(textView);
		if(project2.isMute)
		{
			muteDialog.findViewById(R.id.dialog_layout).setVisibility(View.VISIBLE);
			titleText.setText(R.string.str_unmute);
			textView.setText(R.string.str_unmute_notif_title);
		}
		else
		{
			textView.setVisibility(View.GONE);
			titleText.setGravity(Gravity.CENTER);
			titleText.setTextSize(16);
			titleText.setText(getString(R.string.str_mute_text_settings)+"?");
			titleText.setPadding((int)Utility.convertPixelsToDP(0, _instance.get())
					, (int)Utility.convertPixelsToDP(15, _instance.get()), 0, (int)Utility.convertPixelsToDP(15, _instance.get()));
		}
		
		if(!project2.isMute)
		{
			MoreOptionsAdapter moreOptionsAdapter = new MoreOptionsAdapter(_instance.get(), new int[]{R.string.str_for_30_mins,R.string.str_for_1_hour,R.string.str_for_8_hours,R.string.str_for_a_day,R.string.str_for_a_week,R.string.str_until_unmuted}, -1, true);

			ListView moreListView = new ListView(_instance.get());
			
			moreListView.setBackgroundColor(0XF5F5F5);
			moreListView.setAdapter(moreOptionsAdapter);
			moreListView.setClickable(true);
			moreListView.setItemsCanFocus(false);
			moreListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> adapter, View arg1, int which, long id)
				{
					handleMuteConversation(which);
					muteDialog.dismiss();
				}
			});
			
			((ViewGroup)muteDialog.findViewById(R.id.delete_txt_layout)).addView(moreListView,2);
			
			muteDialog.findViewById(R.id.signout_btn_layout).setVisibility(View.GONE);
			muteDialog.findViewById(R.id.seperator_line1).setVisibility(View.VISIBLE);
		}
		else
		{
			muteDialog.findViewById(R.id.signout_btn_layout).setVisibility(View.VISIBLE);
			muteDialog.findViewById(R.id.seperator_line1).setVisibility(View.GONE);
			((Button)muteDialog.findViewById(R.id.signout_yes_btn_id)).setText(R.string.unmute);
			((Button)muteDialog.findViewById(R.id.signout_yes_btn_id)).setTextColor(MAThemeUtil.INSTANCE.getThemeColor(_instance.get()));
			((Button)muteDialog.findViewById(R.id.signout_no_btn_id)).setTextColor(MAThemeUtil.INSTANCE.getThemeColor(_instance.get()));
			((Button)muteDialog.findViewById(R.id.signout_no_btn_id)).setText(R.string.cancel_txt);
			muteDialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(_instance.get());
			muteDialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(_instance.get());
			
			// These listeners replace the activity listeners set just above, so yes unmutes, when
			// online, and both buttons dismiss the dialog.
			muteDialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if(Utility.isNetworkAvailable(_instance.get()))
					{
						// Cleared locally before the request so the switch turns off at once; the
						// reply arrives as type 287.
						project2.isMute=false;
						updateMuteState();
						RequestUtility.sendUnmuteConversationRequest(((MModel) project2).id,_instance.get(),Cache.responseHandler);
					}
					muteDialog.dismiss();
				}
			});
			muteDialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					muteDialog.dismiss();
				}
			});
		}

		// The switch listener is detached while the state is redrawn, so setChecked here cannot
		// reopen the mute dialog through muteListener.
		muteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if(muteSwitch != null){
					muteSwitch.setOnCheckedChangeListener(null);
				}
				updateMuteState();
				if(muteSwitch != null){
					muteSwitch.setOnCheckedChangeListener(muteListener);
				}
			}
		});
		muteDialog.show();
	}
	
	/**
	 * Expects setupMuteSection to have assigned muteTextView and muteSwitch. An end time other
	 * than "0" is formatted as "paused until" that time; an empty value shows the plain mute text;
	 * "0" shows "paused until you turn it on".
	 */
	private void updateMuteState()
	{
		if(project2 != null && project2.isMute)
		{
			muteTextView.setVisibility(View.VISIBLE);
			if(project2.muteEndTime.length() != 0 && !project2.muteEndTime.equals("0"))
			{		
				String endTime = String.format(getString(R.string.str_notif_paused_until_format),
						TimeUtility.formatTimeForMuteNotification(TimeUtility.formatTimeForMute(Long.parseLong(project2.muteEndTime)),
								TimeUtility.getTimeZoneOffset()+""));
				muteTextView.setText(endTime);
			}
			else if(!project2.muteEndTime.equals("0"))
			{
				muteTextView.setText(getString(R.string.str_mute));
			}
			else
			{
				String text = getString(R.string.str_turn_it_on);
				String endTime = String.format(getString(R.string.str_notif_paused_until_format),text);
				muteTextView.setText(endTime);			
			}
			muteSwitch.setChecked(true);
		}
		else
		{
			muteSwitch.setChecked(false);
			muteTextView.setVisibility(View.GONE);			
		}
	}

	/**
	 * Static entry point that lets code outside this class copy the email through the private
	 * copyEmail.
	 */
	public static void onCopyEmailClick(MAGroupSettingsScreen screen, View view) {
		screen.copyEmail(view);
	}

	/**
	 * Static entry point that lets code outside this class open the sound list through the private
	 * openNotifSoundList.
	 */
	public static void onNotifSoundClick(MAGroupSettingsScreen screen, View view) {
		screen.openNotifSoundList(view);
	}
}
