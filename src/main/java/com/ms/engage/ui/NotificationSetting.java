/*
 * Lets the user turn a team's push notifications off or pick one of three levels, and sends each
 * change to the server at once. The switch and the list both call save, which records the old
 * level, writes the new one into the cached Project and sends the request. showOptions redraws the
 * list from that Project. When the request fails, cacheModified passes the error to handleUI,
 * which restores the old level and resets the switch and list to match.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.databinding.TeamNotificationSettingsLayoutBinding;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * The push notifications of one team ("teamID"): off (nothing), or the team default, everything or
 * important items only. A change is sent at once (request 455) and kept in the team's
 * notificationSetting, which the caller reads back when this screen closes.
 */
public class NotificationSetting extends EngageBaseActivity {

	/** The options in list order: their levels. */
	private static final int[] LEVELS = {-1, 0, 1};

	private TeamNotificationSettingsLayoutBinding binding;
	private ListView options;
	private Project project;
	/**
	 * The level before the last save, restored by handleUI when that request fails. Only one is
	 * kept, so after two quick changes a failure returns to the level before the second change.
	 */
	private int previousLevel;

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		project = MATeamsCache.getProject(getIntent().getStringExtra("teamID"));
		if (project == null) {
			isActivityPerformed = true;
			finish();
			return;
		}
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		Toolbar toolbar = new Toolbar(this);
		content.addView(toolbar);
		binding = TeamNotificationSettingsLayoutBinding.inflate(getLayoutInflater(), content, true);
		setContentView(content);
		new MAToolBar(this, toolbar).setActivityName(getString(R.string.str_notifications), this, true);

		// The options appear in a ListView added to teamNotifOptionsLayout instead of the layout's
		// own recycler view, which stays hidden.
		binding.teamNotifOptionsRecyclerView.setVisibility(View.GONE);
		options = new ListView(this);
		options.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		options.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new String[]{
				getString(R.string.str_default_team_notification_setting), getString(R.string.everything_str),
				getString(R.string.important_items_only_str)}));
		binding.teamNotifOptionsLayout.addView(options);
		// Row position maps through LEVELS, so tapping the third row saves level 1.
		options.setOnItemClickListener((parent, view, position, id) -> save(LEVELS[position]));

		boolean on = project.notificationSetting != 2;
		// This is set before the listener below is attached, so the initial state sends no
		// request.
		binding.teamNotificationsSettingSwitch.setChecked(on);
		showOptions(on);
		binding.teamNotificationsSettingSwitch.setOnCheckedChangeListener((button, checked) -> {
			showOptions(checked);
			save(checked ? -1 : 2);
		});
		setResult(RESULT_OK, getIntent());
	}

	private void showOptions(boolean on) {
		binding.teamNotifOptionsLayout.setVisibility(on ? View.VISIBLE : View.GONE);
		// Checks the row of the current level, or the default row when the switch or the setting
		// is off. A level outside LEVELS checks no row.
		int level = on && project.notificationSetting != 2 ? project.notificationSetting : -1;
		for (int i = 0; i < LEVELS.length; i++)
			options.setItemChecked(i, LEVELS[i] == level);
	}

	private void save(int level) {
		// Saving the same level sends nothing, and handleUI relies on this when it moves the
		// switch back.
		if (level == project.notificationSetting)
			return;
		previousLevel = project.notificationSetting;
		project.notificationSetting = level;
		showOptions(level != 2);
		RequestUtility.sendTeamNotificationSettingRequest(this, project, level);
	}

	@Override
	public MResponse cacheModified(MTransaction transaction) {
		MResponse response = super.cacheModified(transaction);
		if (transaction.requestType == 455 && response.isError && !response.isHandled)
			mHandler.sendMessage(mHandler.obtainMessage(1, 455, 4, response.errorString));
		return response;
	}

	@Override
	public void handleUI(Message msg) {
		if (msg.what == 1 && msg.arg1 == 455) {
			if (msg.obj != null)
				MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT);
			boolean on = previousLevel != 2;
			// The setting is first made equal to what the switch listener would save, so
			// setChecked makes save return early instead of sending another request. For example,
			// with an old level of 0 the setting becomes -1, the switch turns on, the listener
			// calls save(-1) and nothing is sent, and then the setting goes back to 0.
			project.notificationSetting = on ? -1 : 2;
			binding.teamNotificationsSettingSwitch.setChecked(on);
			project.notificationSetting = previousLevel;
			showOptions(on);
			return;
		}
		super.handleUI(msg);
	}
}
