package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.datetimepicker.SlideDateTimeListener;
import com.ms.engage.datetimepicker.SlideDateTimePicker;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class AdvancedTaskDetails extends EngageBaseActivity {
	final static String DISCARD_TAG = "TAG_DISCARD";
	public static boolean isChanged = false;
	private static final String FLAG_ONE = "1";
	private boolean isEditMode =false;
	private int year;
	private int month;
	private  int day;
	private String feedId;
	private final ArrayList<CustomGalleryItem> allAttachments;
	private AdvancedTask task;
	private Bundle savedState;
	private boolean isOwnerChanged;
	private NestedScrollView scrollView;
	private LinearLayout containerLayout;
	private String headerTitle;
	private ArrayList colleagueIds, allColleagueIds;
	private HashTagChooserFragment hashTagFragment;
	private boolean refreshRequired;

	private final SlideDateTimeListener dateTimeListener;

	private WeakReference<AdvancedTaskDetails> activityRef;

	private Dialog deleteDialog, appListDialog, attachmentDialog;

	private void showAttachmentDialog(final CustomGalleryItem item) {
		attachmentDialog = new Dialog(activityRef.get());
		attachmentDialog
				.setTitle(getString(R.string.str_attachment));
		attachmentDialog.setContentView(R.layout.attachment_view_dialog_layout);
		// Strips only the last extension, e.g. "report.v2.pdf" shows as "report.v2"; a name with
		// no dot is shown whole.
		String name = item.fileName.substring(0, item.fileName.lastIndexOf(".") == -1 ? item.fileName.length() : item.fileName.lastIndexOf(".")); 
		((TextView) attachmentDialog.findViewById(R.id.msg_txt)).setText(name);
		attachmentDialog.findViewById(R.id.date_txt).setVisibility(View.GONE);
		((TextView) attachmentDialog.findViewById(R.id.size_txt)).setText(FileUtility.getFileSize(item.fileSize));
		((ImageView) attachmentDialog.findViewById(R.id.profile_img)).setImageResource(FileUtility.getImageForExtension(item.sdcardPath));
		attachmentDialog.findViewById(R.id.view_btn_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
							FileUtility.openAttachmentWithFileFormat(item.sdcardPath, FileUtility.getExtentionOfFile(item.sdcardPath), activityRef.get(), 0, mHandler,null);
							attachmentDialog.dismiss();
						} else {
							MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
						}
					}
		});
		attachmentDialog.findViewById(R.id.remove_btn_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Environment.getExternalStorageState().equalsIgnoreCase(
								Environment.MEDIA_MOUNTED)) {
							attachmentDialog.dismiss();
							removeAttachmentItem(item);
						} else {
							MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
						}
					}
		});
		attachmentDialog.findViewById(R.id.done_btn_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EditText filenameWithoutExtension = (EditText) attachmentDialog.findViewById(R.id.msg_txt);
						Utility.setEmojiFilter(filenameWithoutExtension);
						String s = filenameWithoutExtension.getText().toString().trim();
						if(s.length() != 0) {
							// The original extension is appended back, so the user edits only the
							// base name.
							String extension = FileUtility.getExtentionOfFile(item.fileName);
							if(extension.length() != 0) {
								s += extension;
							}
							// A rename that differs only in letter case is not applied.
							if(!item.fileName.equalsIgnoreCase(s)) {
								item.fileName = s;
							}
							// On an invalid name the dialog stays open so the user can correct it.
							if(FileUtility.isFilenameValid(item.fileName)) {
								Utility.hideKeyboard(activityRef.get());
								attachmentDialog.dismiss();
							}  else {
								MAToast.makeText(activityRef.get(), getString(R.string.str_invalid_fileName), Toast.LENGTH_SHORT);
							}
						}  else {
							MAToast.makeText(activityRef.get(), getString(R.string.str_enter_fileName), Toast.LENGTH_SHORT);
						}									
					}
		});
		attachmentDialog.show();
		attachmentDialog.findViewById(R.id.msg_txt).setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The keyboard is forced open whenever the name field gains focus.
				if(hasFocus) {
					attachmentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
	}

	  /**
	   * Callers other than 0 get allColleagueIds once a task exists and colleagues are cached.
	   * Before that, only caller 1 gets allColleagueIds and any other caller gets a new empty
	   * list.
	   */
	  private ArrayList<String> getColleagueList(int caller) {
		ArrayList<String> ids = new ArrayList<>();
		if(task == null || !Cache.colleaguesCached)
			return caller == 0 ? colleagueIds : (caller == 1 ? allColleagueIds : ids);
		else
			return caller == 0 ? colleagueIds : allColleagueIds;
	}
	
	private void showDatePicker(TextView dateTextView) {
		Calendar calendar = Calendar.getInstance();
		// These fields are read back after parseDate, so they start at today's values.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// Dates before now cannot be picked.
		long minTime = System.currentTimeMillis();
		boolean showNeutralButton = false;
		if(this.isEditMode || task==null) { //If input field is Editable or If task is not created
			try {
				String currentDate = dateTextView.getText().toString();
				// The "not specified" placeholder means no date is set. The picker then opens on
				// today with no clear button.
				if(!currentDate.equalsIgnoreCase(getString(R.string.not_specified))) {
					parseDate(currentDate);
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, month);
					calendar.set(Calendar.DAY_OF_MONTH, day);
					// The clear button is offered only when a date is already set.
					showNeutralButton = true;
				}				
			}catch (NumberFormatException e) {
				if(task!=null && task.date!=null && !task.date.isEmpty()) {
					parseDate(TimeUtility.convertEpochTimeToDate(task.date));
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, month);
					calendar.set(Calendar.DAY_OF_MONTH, day);
					showNeutralButton = true;
				}
			}
		}
		 new SlideDateTimePicker.Builder(getSupportFragmentManager())
		  .setListener(dateTimeListener)
		  .setInitialDate(new Date(calendar.getTimeInMillis()))
		  .setMinDate(minTime)
		  .setShowClear(showNeutralButton)
		  .setShowDateOnly(true)
		  .build()
		  .show();
	}

	/**
	 * ids must not be null. Ids missing from the colleague cache are skipped, and if none resolve
	 * the current user is returned, so the result is never empty. As a side effect the shared
	 * selection map is cleared.
	 */
	private Vector getColleagueUsers(ArrayList ids) {
		Vector<EngageUser> users = new Vector<>();
		if (ids.size() > 0) {
			for (int i = 0; i < ids.size(); i++) {
				EngageUser user = MAColleaguesCache.getInstance().getColleague((String) ids.get(i));
				if (user != null) {
					users.add(user);
				}
			}
		}
		if (users.size() == 0) {
			users.add(Engage.myUser);
		}
		if (Cache.selectionMap != null) {
			Cache.selectionMap.clear();
		}
		return users;
	}
	
	private void showDiscardDialog() {
		if(UiUtility.isActivityAlive(activityRef.get())) {
			deleteDialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), R.string.discard,
					R.string.save_task_text);
			// Both buttons carry the same tag so the shared click handler can tell they belong to
			// the discard prompt.
			deleteDialog.findViewById(R.id.signout_yes_btn_id)
					.setTag(DISCARD_TAG);
			deleteDialog.findViewById(R.id.signout_no_btn_id)
					.setTag(DISCARD_TAG);
			deleteDialog.show();
		}
	}
	
	@Override
	public MResponse cacheModified(MTransaction mTransaction) {
		Log.d("AdvancedTaskDetails", "cacheModified(): BEGIN");
		Log.d("AdvancedTaskDetails", "cacheModified response: "
				+ mTransaction.mResponse.response);

		MResponse mResponse = super.cacheModified(mTransaction);
		int requestType = mTransaction.requestType;

		// Only replies the base class left unhandled are processed here.
		if(!mResponse.isHandled) {

			if (mResponse.isError) {
				isOwnerChanged = false;
				String err = mResponse.errorString;
				ProgressDialogHandler.dismiss(activityRef.get(), FLAG_ONE);
				Message message = mHandler.obtainMessage(-1, 0, 0, err);
				mHandler.sendMessage(message);

				// Failing to load the task leaves nothing to show, so the screen closes cancelled.
				if (requestType == 107) {
					AdvancedTaskDetails.this.setResult(Activity.RESULT_CANCELED);
					isActivityPerformed = true;
					AdvancedTaskDetails.this.finish();
				}

			} else {
				isOwnerChanged = false;
				if (requestType == 105) {
					ProgressDialogHandler.dismiss(activityRef.get(), FLAG_ONE);
					Message message = mHandler.obtainMessage(-1, 0, 0,
							TaskCache.taskNameSingular+" "+getString(R.string.deleted)+ " "+getString(R.string.successfully));
					mHandler.sendMessage(message);

					Intent resultIntent = new Intent();
					refreshRequired = true;
					resultIntent.putExtra("refreshRequired", true);
					// When opened from the custom landing, the result is cancelled even on
					// success.
					AdvancedTaskDetails.this.setResult(fromCustomLanding ? Activity.RESULT_CANCELED : Activity.RESULT_OK, resultIntent);
					isActivityPerformed = true;
					finish();

				} else if (requestType == 103
						|| requestType == 104) {
					ProgressDialogHandler.dismiss(activityRef.get(), FLAG_ONE);
					AdvancedTaskDetails.isChanged = true;
					isActivityPerformed = true;

					Intent resultIntent = new Intent();
					// Passes on the refresh mark set by an earlier 106 action reply, not always
					// true.
					resultIntent.putExtra("refreshRequired", refreshRequired);
					AdvancedTaskDetails.this.setResult(
							fromCustomLanding ? Activity.RESULT_CANCELED : Activity.RESULT_OK, resultIntent);
					finish();
				} else if (requestType == 106) {
					ProgressDialogHandler.dismiss(activityRef.get(),FLAG_ONE);
					if (mResponse.response.containsKey("data")) {
						HashMap<String, String> hash = (HashMap) mTransaction.extraInfo;
						String action = hash.get("action");
						if (action != null && !action.isEmpty()) {
							// Builds the past tense from the action verb, e.g. "Complete" becomes
							// "Completed" and "Start" becomes "Started".
							if(action.endsWith("e")){
								Message message = mHandler.obtainMessage(-1, 0, 0,
										TaskCache.taskNameSingular+" "+action+"d"+ " "+ "successfully ! ");
								mHandler.sendMessage(message);
							}else{
								Message message = mHandler.obtainMessage(-1, 0, 0,
										TaskCache.taskNameSingular+" "+action+"ed"+ " "+ "successfully ! ");
								mHandler.sendMessage(message);
							}
						}
						HashMap<String, Object> responseData = (HashMap) mResponse.response.get("data");
						AdvancedTask updateTask = (AdvancedTask) responseData.get("task");
						// A task with no remaining actions gets its header rebuilt with the saved
						// title.
						if (updateTask.actions.size() == 0) {
							updateHeaderBar(headerTitle);
						}
						// Any action other than Start (case-insensitive) marks the list for
						// refresh, and a missing action clears the mark. The mark is read when a
						// later 103 or 104 reply closes the screen.
						if (action != null && !action.equalsIgnoreCase("Start")) {
							refreshRequired = true;
						} else {
							refreshRequired = false;
						}
					} else {
						String err = mResponse.errorString;
						Message message = mHandler.obtainMessage(-1, 0, 0, err);
						mHandler.sendMessage(message);
					}
				} else if (requestType == 112){
					handleMilestoneResponseForProject(mTransaction);
				}
				else if (requestType == 344) {
					handleMilestoneResponse(mTransaction);
				} else if (requestType == 345) {
					handleMembersResponse(mTransaction);
				}
				else if(requestType == 107){
					// After the task loads, the screen is built from the state saved at creation.
					ProgressDialogHandler.dismiss(activityRef.get(),FLAG_ONE);
					containerLayout.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					callOnCreate(savedState);
				}
				else if(requestType == 108){
					ProgressDialogHandler.dismiss(activityRef.get(),FLAG_ONE);
					String id=(String) mResponse.response.get("id");
					// Only a non-blank feed id opens the feed details.
					if(id!=null && id.trim().length() > 0){
						feedId=id;
						openFeedOrRequestDetails();
					}

				}else if(requestType == 403){
					updateAttachmentsVisibility();
				} else if(requestType == 614 || requestType == 615){
					// Routed through a message with what 2 and arg1 set to the request type, which
					// refreshHashTagFragment checks before refreshing.
					refreshHashTagFragment(mHandler.obtainMessage(2, requestType, 3));
				} 
			}
		}
		Log.d("AdvancedTaskDetails", "cacheModified(): END");
		return mResponse;
	}

	private void showMessage(int resId) {
		Message msg = mHandler.obtainMessage(-1, 0, 0, getString(resId));
		mHandler.sendMessage(msg);
	}

	private void openFileChooser() {
		isActivityPerformed = true;
		Intent intent = new Intent(activityRef.get(), FileChooserView.class);

		ArrayList<CustomGalleryItem> items = new ArrayList<>();
		// Only attachments whose mime type starts with "file" are passed to the chooser as already
		// selected.
		if (allAttachments.size() > 0) {
			for (CustomGalleryItem item : allAttachments) {
				if (item.mimeType.startsWith("file")) {
					items.add(item);
				}
			}
		}
		intent.putExtra("fromCompose", true);
		intent.putExtra("selected_list", items);
		intent.putExtra("isMultipleSelection", true);
		// The result comes back with request code 8.
		startActivityForResult(intent, 8);

	}

	private void refreshHashTagFragment(Message message){
		if(message.what==2){
			int requestType = message.arg1;
			if (requestType == 614 || requestType == 615) {
				if (hashTagFragment != null) {
					hashTagFragment.setData();
				}
			}
		}
	}

	private void showAppListDialog() {
		appListDialog = new AppCompatDialog(activityRef.get(),
				R.style.AppCompatAlertDialogStyle);
		appListDialog.setTitle(getString(R.string.note));
		appListDialog.setContentView(R.layout.custom_applist_dialog_layout);
		TextView lblDesc = (TextView) appListDialog
				.findViewById(R.id.app_list_desc);
		String domain = Engage.domain;
		boolean isDemo = Engage.isDemo;

		appListDialog.show();
		Button cancelBtn = (Button) appListDialog
				.findViewById(R.id.applist_continue_btn_id);
		Button getBtn = (Button) appListDialog
				.findViewById(R.id.applist_get_btn_id);
		// The activity handles both button clicks.
		cancelBtn.setOnClickListener(activityRef.get());
		getBtn.setOnClickListener(activityRef.get());
	}

	void loadPopularHashTags() {
		// Earlier chosen hashtags are dropped before popular categories are requested.
		Cache.selectedHashTagsForCompose.clear();
		RequestUtility.getHashTagCategories(this, "POPULAR", 0);
	}

}
