package com.ms.engage.ui;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.ms.engage.R;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.datetimepicker.SlideDateTimeListener;
import com.ms.engage.reactactivity.MultiActionRunnable;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shows a task in read-only or edit mode and manages its fields, attachments and the delete and
 * discard confirmations.
 */
public class AdvancedTaskDetails extends EngageBaseActivity {
    private final static String FLAG_ONE= "1";
    private final SlideDateTimeListener mListener;
	private boolean attachmentsPending;
    private boolean refreshRequired;
    private boolean hasPendingChanges;
    private boolean isEditMode =false;
    private String projectId;
	private ArrayList allColleagueIds;
    private ArrayList colleagueIds;
	private WeakReference<AdvancedTaskDetails> activityRef;
	private AdvancedTask task;

	private final ArrayList<CustomGalleryItem> attachments;
	private final ArrayList<CustomGalleryItem> pendingAttachments;
	private final ArrayList<CustomGalleryItem> allAttachments;

    private Dialog deleteDialog;
    private Dialog effortDialog;
    private Dialog bestCaseDialog;
	private Dialog appListDialog;
    private int day;
	
	/**
	 * Tag that marks the shared yes button as a discard confirmation rather than a delete.
	 */
	static final String DISCARD_TAG  = "TAG_DISCARD";

	private HashTagChooserFragment hashTagFragment;

    @Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.task_type_view || viewId == R.id.mt_task_type_btn) {
            showTypeDialog(activityRef.get());
		} else if (viewId == R.id.task_priority_view || viewId == R.id.mt_task_priority_btn) {
            showPriorityDialog(activityRef.get());
		} else if (viewId == R.id.task_due_layout || viewId == R.id.mt_task_due_btn) {
            showDatePicker((TextView) findViewById(R.id.mt_task_due_name));
		} else if (viewId == R.id.task_visibility_layout || viewId == R.id.mt_task_visibility_btn) {
            showVisibilityDialog(activityRef.get());
		} else if (viewId == R.id.task_bestcase_layout || viewId == R.id.mt_task_bestcase_btn) {
            showEffortEstimateDialog(activityRef.get());
		} else if (viewId == R.id.task_worstcase_layout || viewId == R.id.mt_task_worstcase_btn) {
            showWorstCaseDialog(activityRef.get());
		} else if (viewId == R.id.task_bestcase_btn_ok) {
			TextView bestCaseValue = findViewById(R.id.task_bestcase_value);
			TextView unit = findViewById(R.id.task_bestcase_unit_txt);
			EditText bestCaseEditText = bestCaseDialog.findViewById(R.id.task_bestcase);
			String value = bestCaseEditText.getText().toString();
			bestCaseValue.setText(value);
			// An empty value also clears the unit label, so a unit never shows without a number.
			if (value.length() > 0) {
				String unitStr = ((Spinner) bestCaseDialog.findViewById(R.id.task_bestcase_spinner)).getSelectedItem().toString();
				unit.setText(unitStr);
			} else {
				unit.setText("");
			}
			// A new task has no stored value to compare against, so null is passed.
			if (task != null) {
				checkTextChanged(String.valueOf(task.bestCase), bestCaseEditText);
			} else {
				checkTextChanged(null, bestCaseEditText);
			}
			bestCaseDialog.dismiss();
        } else if (viewId == R.id.task_worstcase_btn_ok) {
			TextView worstCaseValue = findViewById(R.id.task_worstcase_value);
			TextView unit = findViewById(R.id.task_worstcase_unit_txt);
			EditText worstCaseEditText = effortDialog.findViewById(R.id.task_worstcase);
			String value = worstCaseEditText.getText().toString();
			worstCaseValue.setText(value);
			if (value.length() > 0) {
				String unitStr = ((Spinner) effortDialog.findViewById(R.id.task_worstcase_spinner)).getSelectedItem().toString();
				unit.setText(unitStr);
			} else {
				unit.setText("");
			}
			if (task != null) {
				checkTextChanged(String.valueOf(task.bestCase), worstCaseEditText);
			} else {
				checkTextChanged(null, worstCaseEditText);
			}
			effortDialog.dismiss();
        } else if (viewId == R.id.task_bestcase_btn_cancel) {
            bestCaseDialog.dismiss();
        } else if (viewId == R.id.task_worstcase_btn_cancel) {
            effortDialog.dismiss();
        } else if (viewId == R.id.signout_yes_btn_id) {
			// The yes button is shared by the delete and discard confirmations. Its tag is
			// compared by reference, so only a tag set to this same DISCARD_TAG constant takes the
			// discard path; any other tag deletes the task.
			if (v.getTag() != DISCARD_TAG) {
				if (deleteDialog != null) {
					deleteDialog.dismiss();
				}
				deleteTask();
			} else {
				// With no task, a new one is being composed, so discarding closes the screen with
				// RESULT_CANCELED instead of returning to a read-only view.
				if (task == null) {
					hasPendingChanges = false;
					MAToast.makeText(activityRef.get(), TaskCache.taskNameSingular+" " + getString(R.string.discarded), 0);
					if (deleteDialog != null) {
						deleteDialog.dismiss();
					}
					getIntent().hasExtra("from_side_navigation");
					setResult(RESULT_CANCELED);
					isActivityPerformed = true;
					finish();
				} else {
					// Discarding edits on an existing task leaves edit mode. It clears the project
					// and colleague selections, then rebuilds the views from the task so unsaved
					// input is dropped. Watchers are removed before the fields are repopulated.
					if (isEditMode) {
						isEditMode = false;
						hasPendingChanges =false;
						removeTextWatchers();
						findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
						CardView bottomNavigation = findViewById(R.id.bottom_navigation);
						KUtility.INSTANCE.showHideBottomBarNav(bottomNavigation);
						projectId = "";
						colleagueIds.clear();
						allColleagueIds.clear();
						initLayoutViews();
						populateTaskData();
						String title = TaskCache.taskNameSingular + " " + getString(R.string.feed_details_title);
						updateHeaderBar(title);
						createReadonlyView2();
						MAToast.makeText(activityRef.get(), TaskCache.taskNameSingular+" "+"changes "+ getString(R.string.discarded), 0);
						if (deleteDialog == null) {
							return;
						}
						deleteDialog.dismiss();
					} else {
						if (deleteDialog == null) {
							return;
						}
						deleteDialog.dismiss();
					}
				}
			}
		} else if (viewId == R.id.signout_no_btn_id) {
			if (deleteDialog == null) {
				return;
			}
			deleteDialog.dismiss();
		} else {
			// The discard and cancel buttons are ignored here.
			if (viewId==R.id.discard_btn_id || viewId ==R.id.cancel_btn_id)
			{
				return;
			}
			else if (viewId == R.id.applist_continue_btn_id || viewId == R.id.applist_get_btn_id)
			{
				// Both app list buttons close the dialog; only the get button opens the URI first.
				if (viewId == R.id.applist_get_btn_id) {
					Intent intent = new Intent();
					intent.setData(Uri.parse(getString(R.string.get_suite_uri)));
					startActivity(intent);
				}
				appListDialog.dismiss();
			}
			else if (viewId == R.id.image_action_btn) {
				if (Utility.getViewTag(v) == R.drawable.more_action){
					isActivityPerformed = true;
					showActionsPopup();
				}
			} else if (viewId == R.id.action_btn) {
				Utility.hideKeyboard(activityRef.get());
				// Saving skips the project upload check only when there are no attachments,
				// neither current nor pending.
				if((attachments.size() == 0 && pendingAttachments.size() ==0)
						|| canUploadToProject()) {
					saveTask2();
				}
			} else if (viewId == R.id.photo_layout) {
				if (canUploadToProject()) {
					openCamera();
				}
			} else if (viewId == R.id.gallery_view_layout) {
				if (canUploadToProject()) {
					// Unlike the file chooser, the gallery gives no message when storage is not
					// mounted.
					if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
						Intent i=new Intent(activityRef.get(), CustomGalleryActivity.class);
						i.putExtra("mediatType","gallery");
						i.putExtra("fromCompose", true);
						i.putExtra("selected_list",attachments);
						isActivityPerformed = true;
						// Gallery picks of every media type use request code 8.
						startActivityForResult(i, 8);
					}
				}
			} else if (viewId == R.id.audio_layout) {
				if (canUploadToProject()) {
					openAudioRecorder();
				}
			} else if (viewId == R.id.file_layout) {
				if (canUploadToProject()) {
					if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
						openFileChooser();
					} else {
						MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), 1);
					}
				}
			} else if (viewId == R.id.option_one) {
				int attachment;
				// An untagged option view counts as -1 and does nothing. Otherwise the tag is a
				// string resource id naming the chosen action.
				if(v.getTag() == null) {
					attachment = -1;
				} else {
					attachment = (int) v.getTag();
				}
				if(attachment!=-1) {
					isActivityPerformed = true;
					dismissActiveDialog();
					if (attachment==R.string.take_photo_txt||attachment==R.string.take_video_txt)
					{
						openCamera();
					} else if (attachment==R.string.record_audio_txt) {
						openAudioRecorder();
					}
				}
			} else if (viewId == R.id.option_two) {
				int attachment;
				if(v.getTag() == null) {
					attachment = -1;
				} else {
					attachment = (int) v.getTag();
				}
				if(attachment!=-1 )
				{
					isActivityPerformed = true;
					resetTaskFields();
					dismissActiveDialog();
					ArrayList list;
					Intent i;
					if (attachment == R.string.choose_photo_txt) {
						if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
							list = new ArrayList();

							// Only existing attachments of the matching media type go to the
							// gallery as its preselected list.
							if (attachments.size() > 0) {
								for (CustomGalleryItem attachmentObj: attachments){
									if (attachmentObj.mimeType.startsWith("image"))
										list.add(attachmentObj);
								}
							}

							i = new Intent(activityRef.get(), CustomGalleryActivity.class);
							i.putExtra("mediatType", "image");
						} else {
							// If storage is not mounted, this returns silently, after the dialog
							// is dismissed and the task fields are reset.
							return;
						}
					} else if (attachment==R.string.choose_video_txt) {
						if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
							list = new ArrayList();

							if (attachments.size() > 0) {
								for (CustomGalleryItem attachmentObj: attachments){
									if (attachmentObj.mimeType.startsWith("video"))
										list.add(attachmentObj);
								}
							}

							i = new Intent(activityRef.get(), CustomGalleryActivity.class);
							i.putExtra("mediatType", "video");
						} else {
							return;
						}
					} else if (attachment==R.string.select_audio_txt) {
						list = new ArrayList();

						if (attachments.size() > 0) {
							for (CustomGalleryItem attachmentObj: attachments){
								// The audio picker also preselects attachments with "application"
								// mime types.
								if (attachmentObj.mimeType.startsWith("audio") || attachmentObj.mimeType.startsWith("application"))
									list.add(attachmentObj);
							}
						}

						i = new Intent(activityRef.get(), CustomGalleryActivity.class);
						i.putExtra("mediatType", "audio");
					} else {
						return;
					}

					i.putExtra("selected_list", list);
					isActivityPerformed = true;
					startActivityForResult(i, 8);
				}

			} else if (viewId == R.id.option_cancel) {
				dismissActiveDialog();
			} else if (viewId == R.id.deleteSelected) {
				// Attachment views carry their index into allAttachments as the tag.
				CustomGalleryItem  attachmentObj = allAttachments.get((int)v.getTag());
				removeAttachmentItem(attachmentObj);
			} else if (viewId == R.id.imgView) {
				CustomGalleryItem  attachmentObj = allAttachments.get((int)v.getTag());
				showAttachmentDialog(attachmentObj);
			} else if (viewId == R.id.att_status) {
				CustomGalleryItem attachmentObj = allAttachments.get((int)v.getTag());
				// The status is reset to -1 before the retry and before the item is added again.
				attachmentObj.attachmemt.status = -1;
				retryFailedUpload(attachmentObj);
				addAttachment(attachmentObj);
			} else if (viewId == R.id.hashtag_layout) {
				hashTagFragment = HashTagChooserFragment.Companion.newInstance();

				hashTagFragment.show(getSupportFragmentManager(), "ActionBottomDialog");
				// The runnable is posted one second after the hashtag chooser is shown.
				mHandler.postDelayed(new MultiActionRunnable(this, 1), 1000);
			}
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Unsaved changes always trigger the discard prompt and consume the back key. Hashtags
			// selected for compose are cleared first.
			if (hasPendingChanges) {
				Cache.selectedHashTagsForCompose.clear();
				showDiscardDialog();
				return true;
			}
            else if (isEditMode) {
                isEditMode = false;
                findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
                CardView bottomNavigation = findViewById(R.id.bottom_navigation);
                KUtility.INSTANCE.showHideBottomBarNav(bottomNavigation);
                String title = TaskCache.taskNameSingular + " " + getString(R.string.feed_details_title);
                updateHeaderBar(title);
                if (task != null) {
                    // isEditMode was cleared above, so only task.isProject decides here.
                    if (!isEditMode && task.isProject) {
                        updateMileStoneView();
                    }
                }
                createReadonlyView2();
                return false;
            } else {
                setLandingPageIndexIfRequired();
                Intent intent = new Intent();
                intent.putExtra("refreshRequired", refreshRequired);
                // The result is RESULT_CANCELED when opened from a custom landing and RESULT_OK
                // otherwise. Either way it carries refreshRequired.
                setResult(fromCustomLanding ? RESULT_CANCELED : RESULT_OK, intent);
                isActivityPerformed = true;
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
