/*
 * Base activity for task list screens: it shows tasks in a swipe-to-refresh recycler list, loads
 * further pages, offers a sort dialog and opens task details for viewing or creating. Subclasses
 * supply the screen-specific parts through hook methods that do nothing or return defaults here,
 * such as createViews, resetFlag, getRequestTypeForCurrentScreen, getListSizeForCurrentScreen,
 * getBucketNameForAction, sendRefreshRequest and doPostRefreshTask. Requests go out through
 * RequestUtility or the transaction queue, and replies arrive in cacheModified off the UI thread.
 * cacheModified turns each reply into a Message for mHandler, and handleUI then dispatches on
 * what, arg1 (the request type) and arg2 (3 for success, 4 for the error path) to rebuild views
 * and stop the refresh and progress indicators. Lifecycle methods register this activity with
 * PushService and clear it again.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IGotTaskListener;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.Transaction;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.GreaterThanElevenHelper;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.PressEffectHelper;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.RecyclerItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class MangoTaskListView extends ProjectBaseActivity implements IGotTaskListener, IPushNotifier, DialogInterface.OnDismissListener, OnHeaderItemClickListener, AbsListView.OnScrollListener, OnLoadMoreListener {
	
	/**
	 * Request code shared by every AdvancedTaskDetails launch; onMAMActivityResult matches it to
	 * decide whether the list must be refreshed.
	 */
	protected static final int TASK_DETAILS_REQUEST = 1;
	/**
	 * Tag given to ProgressDialogHandler.show in sendSearchRequest; the reply branches in handleUI
	 * dismiss the dialog by the same tag.
	 */
	private static final String PROGRESS_TAG = "1";
	/**
	 * Domain sent with the server search, and compared with the saved landing page domain when the
	 * back key is pressed.
	 */
	private static final String TASK_DOMAIN = "TASK";
	
	/**
	 * Holds the trimmed filter text of the most recent server search; it is static, so every
	 * instance of this class shares it.
	 */
	private static String currentUserKey;
	private static final String LOG_TAG = "MangoTaskListView";
	
	/**
	 * Weak self-reference set in onMAMCreate, used as the Context and listener passed to helpers,
	 * request builders and callbacks.
	 */
	protected WeakReference<MangoTaskListView> _instance;
	
	/**
	 * Server search page, starting at 1 and incremented on each type 38 reply.
	 */
	private int              searchPage  = 1;
	/**
	 * Bucket type for this screen; a reply rebuilds the views only when AdvanceTaskView maps its
	 * request type to this value.
	 */
	protected int         action      = -1;
	protected String projID            = "";
	protected EmptyRecyclerView     listView;
	public TaskRecyclerViewAdapter mListAdapter;
	protected SwipeRefreshLayout    tasklistView;
	public String                               currentBucket;
	/**
	 * Set to true when a paging reply brings zero tasks, and not cleared in this class; while
	 * true, onScroll stops asking for older tasks.
	 */
	private boolean                             reachedEnd          = false;
	protected boolean                           isPullToRefresh     = false;
	/**
	 * Selected sort order: 0 by sequence, 1 by priority, 2 by due date, matching the cases in
	 * showSortDialog and the sort clicks in onClick.
	 */
	protected int                               posTaskSortList     = 0;
	protected boolean                           showHeader          = true;
	public EditText                            filterEditText;
	public boolean isKeyPressed = false;
	protected boolean fromProject = false;
	
	protected MAToolBar headerBar;
	
	private Dialog sortDialog;
	private ArrayList<String>       shareActions;
	private View   anchorView;
	
	/**
	 * Hook that rebuilds the list from cached data; it runs after a sort change and after replies
	 * for this screen's bucket. It is empty here.
	 */
	protected void createViews() {
		// To be overridden by child classes
		
	}
	
	/**
	 * Clears one of two groups of TaskCache request flags: the personal-task group when projID is
	 * blank, the project-task group otherwise. projID must not be null here, because trim is
	 * called on it.
	 */
	private void resetTaskRequestFlags() {
		if (projID.trim().length() == 0) {
			TaskCache.isPendingTaskRequestSent = false;
			TaskCache.isCompletedTaskRequestSent = false;
			TaskCache.isDelegatedTaskRequestSent = false;
		} else {
			TaskCache.isPendingProjectTaskRequestSent = false;
			TaskCache.isDelegatedProjectTaskRequestSent = false;
			TaskCache.isCompletedProjectTaskRequestSent = false;
		}
	}
	
	/**
	 * Only marks the adapter as having no header when it holds items; an empty list keeps its
	 * header row.
	 */
	private void hideListHeader() {
		if (mListAdapter.getItemCount() > 0) {
			mListAdapter.setNoHeader(true);
		}
	}
	
	/**
	 * Launches task details for one task id. When a parent activity hosts this one, the parent
	 * starts the activity, so the result is delivered to that parent rather than here.
	 */
	private void openTaskDetails(String id) {
		makeActivityPerfromed();
		Log.d(LOG_TAG, "onItemClick() - BEGIN ");
		Intent intent = new Intent(_instance.get(), AdvancedTaskDetails.class);
		intent.putExtra("task_id", "" + id);
		if (getParent() != null)
			getParent().startActivityForResult(intent, TASK_DETAILS_REQUEST);

		else
			startActivityForResult(intent, TASK_DETAILS_REQUEST);

		Log.d(LOG_TAG, "onItemClick() - END");
	}
	
	@Override
	public void onClick(View v) {
		// The header action button carries its drawable id as a tag, so one view id can serve both
		// add and sort; the tag is cast to Integer and must be set.
		if (v.getId() == R.id.image_action_btn) {
			int tag = (Integer) v.getTag();
			if (tag == R.drawable.action_add) {
				Intent intent = new Intent(_instance.get(), AdvancedTaskDetails.class);
				makeActivityPerfromed();
				if (projID != null && projID.trim().length() > 0)
					intent.putExtra("createTaskForProjectID", projID);
				if (getParent() != null)
					getParent().startActivityForResult(intent, TASK_DETAILS_REQUEST);

				else
					startActivityForResult(intent, TASK_DETAILS_REQUEST);

			} else if (tag == R.drawable.sort_action) {
				// Rotates the sort icon from 0 to its current rotation plus 180 degrees about its
				// centre over 500 ms, then opens the sort dialog anchored on it.
				RotateAnimation rotateAnimation = new RotateAnimation(0, v.getRotation() + 180, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(500);
				rotateAnimation.setInterpolator(new LinearInterpolator());
				v.startAnimation(rotateAnimation);
				showSortDialog(posTaskSortList, v);
			}
		} else if (v.getId() == R.id.activity_title_logo || v.getId() == R.id.app_header_logo) {
			// Tapping the title or app logo opens or closes the side menu.
			isActivityPerformed = true;
			mMenuDrawer.toggleMenu();
		} else if (v.getId() == R.id.old_feeds_list_layout_id) {
			fetchOlderTasks();
		} else if (v.getId() == R.id.add_task_btn) {
			Intent intent = new Intent(_instance.get(), AdvancedTaskDetails.class);
			makeActivityPerfromed();
			if (projID != null && projID.trim().length() > 0)
				intent.putExtra("createTaskForProjectID", projID);
			if (getParent() != null)
				getParent().startActivityForResult(intent, TASK_DETAILS_REQUEST);

			else
				startActivityForResult(intent, TASK_DETAILS_REQUEST);

		} else if (v.getId() == R.id.sort_action) {
			RotateAnimation rotateAnimation = new RotateAnimation(0, findViewById(R.id.sort_action).getRotation() + 180,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(500);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			findViewById(R.id.sort_action).startAnimation(rotateAnimation);
			showSortDialog(posTaskSortList, v);
		} else if (v.getId() == R.id.by_sequence) {
			posTaskSortList = 0;
			sortDialog.dismiss();
			updateFilterUI();
			createViews();
		} else if (v.getId() == R.id.by_priority) {
			posTaskSortList = 1;
			sortDialog.dismiss();
			updateFilterUI();
			createViews();
		} else if (v.getId() == R.id.by_due_date) {
			posTaskSortList = 2;
			sortDialog.dismiss();
			updateFilterUI();
			createViews();
		} else
			super.onClick(v);
	}
	
	/**
	 * Asks for the next page of older tasks, but only when getRequestFlagForCurrentScreen returns
	 * true; the project or personal request is chosen by whether projID is blank.
	 */
	protected void fetchOlderTasks() {
		if (getRequestFlagForCurrentScreen() ) {
			Utility.setURLs();
			// Page number from the current list size in steps of 10. For 20 tasks, 20/10+1 = 3 and
			// 20%10 is 0, so page 3. For 25 tasks, 25/10+1 = 3 and 25%10 = 5, so the page goes up
			// to 4.
			int pageNO = (getListSizeForCurrentScreen() / 10) + 1;
			if (getListSizeForCurrentScreen() % 10 != 0) {
				pageNO++;
			}
			if (projID.trim().length() == 0)
				RequestUtility.sendAdvancedTaskRequest(_instance.get(), getRequestTypeForCurrentScreen(true), getBucketNameForAction(), pageNO,
						Constants.TASK_PAGE_LIMIT);
			else
				RequestUtility.sendAdvancedProjectTaskRequest(_instance.get(), getRequestTypeForCurrentScreen(true), getBucketNameForAction(), pageNO,
						projID, Constants.TASK_PAGE_LIMIT);
			// Tells the subclass a request of this type has gone out; handleUI later calls
			// resetFlag with false for the same type when the reply arrives.
			resetFlag(getRequestTypeForCurrentScreen(true), true);
		}
	}
	
	/**
	 * Default gate for paging; subclasses return the TaskCache flag for their own bucket.
	 */
	protected boolean getRequestFlagForCurrentScreen() {
		return TaskCache.isPendingTaskRequestSent;
	}
	
	protected void resetFlag(int requestType, boolean flag) {
		// To be overridden by child classes
	}
	
	protected int getRequestTypeForCurrentScreen(boolean isOldTasks) {
		return -1;
	}
	
	protected int getListSizeForCurrentScreen() {
		return 0;
	}
	
	protected String getBucketNameForAction() {
		return null;
	}
	
	/**
	 * Null-safe accessor: returns "" instead of null.
	 */
	public String getProjID() {
		if (projID == null)
			return "";
		return projID;
	}
	
	/**
	 * Builds a new dialog on every call and keeps it in sortDialog, so onClick can dismiss it
	 * after a choice.
	 */
	private void showSortDialog(int sortPosition, View anchor) {
		sortDialog = new Dialog(this);
		sortDialog.setTitle(getString(R.string.str_sort_by));
		
		sortDialog.setContentView(R.layout.task_sort_layout);
		
		sortDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		sortDialog.setCanceledOnTouchOutside(true);
		
		TextView bySequence = sortDialog.findViewById(R.id.by_sequence);
		TextView byPriority = sortDialog.findViewById(R.id.by_priority);
		TextView byDueOn    = sortDialog.findViewById(R.id.by_due_date);
		
		bySequence.setOnClickListener(this);
		byPriority.setOnClickListener(this);
		byDueOn.setOnClickListener(this);

		PressEffectHelper.attach(bySequence);
		PressEffectHelper.attach(byPriority);
		PressEffectHelper.attach(byDueOn);

		TextView checkedMark;
		
		// Marks the current order with a check drawable; 2 and any value outside 0..2 mark the
		// due-date row.
		switch (sortPosition) {
			case 0:
				checkedMark = bySequence;
				break;
			
			case 1:
				checkedMark = byPriority;
				break;
			
			case 2:
			default:
				checkedMark = byDueOn;
				break;
		}
		
		checkedMark.setEms(8);
		checkedMark.setCompoundDrawablePadding(4);
		Drawable check = getResources().getDrawable(R.drawable.checkmark);
		// For app type 6 the checkmark keeps its own colours; for other app types it is tinted
		// with theme_color.
		if (EngageApp.getAppType() != 6) {
			check.setColorFilter(new PorterDuffColorFilter(_instance.get().getResources().getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN));
		}
		checkedMark.setCompoundDrawablesWithIntrinsicBounds(null, null, check, null);
		
		// Places the dialog at the top-left of the window, aligned to the anchor's window position
		// and shifted 5 pixels left.
		WindowManager.LayoutParams wlp = sortDialog.getWindow().getAttributes();
		
		int[] loc = new int[2];
		anchor.getLocationInWindow(loc);
		
		wlp.gravity = Gravity.TOP | Gravity.LEFT;
		wlp.x = loc[0] - 5; //Offset from the left
		wlp.y = loc[1];
		
		sortDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		sortDialog.show();
	}
	
	protected void sendRefreshRequest(boolean shouldFetchOldList) {
		// To be overridden by child classes
	}
	
	protected void doPostRefreshTask(int requestType) {
		// To be overridden by child classes
	}

	public void updateFilterUI() {

	}

	/**
	 * Rebuilds the header action buttons for a list of the given size. When hosted inside
	 * ProjectDetailsView it edits the parent's toolbar rather than this activity's.
	 */
	private void updateHeaderActions(int count) {

		MAToolBar headerBar = this.headerBar;

		if (getParent() != null && getParent() instanceof ProjectDetailsView)
			headerBar = ((ProjectDetailsView) getParent()).headerBar;

		headerBar.removeAllActionViews();

		// An empty list gets no sort button; otherwise the sort button is added with white text.
		if (count == 0) {
			headerBar.getActionBtnLayout().removeView(headerBar.getActionBtnByTag(R.drawable.sort_action));
		} else {
			headerBar.setTextAwesomeButtonAction(R.drawable.sort_action, R.string.far_fa_exchange, this);
			headerBar.getActionBtnTextByTag(R.drawable.sort_action).setTextColor(Color.WHITE);
		}

		// The add button appears only when projects or personal tasks are enabled. An archived
		// project hides both the add button and the in-layout add_task_btn. A guest user loses the
		// add button unless the project exists and allows guests to create tasks.
		if (AppManager.isMangoProjects || ConfigurationCache.isPersonalTaskAllowed) {
			Project project = null;
			if (projID != null) {
				project = MATeamsCache.getProject(projID);
			}
			if (project != null && project.isArchived) {
				findViewById(R.id.add_task_btn).setVisibility(View.GONE);
				headerBar.getActionBtnLayout().removeView(headerBar.getActionBtnByTag(R.drawable.action_add));
			} else {
				headerBar.setTextAwesomeButtonAction(R.drawable.action_add, R.string.far_fa_plus_circle, this);
				if (Engage.isGuestUser && (project == null || !project.canGuestCreateTask)) {
					headerBar.getActionBtnLayout().removeView(headerBar.getViewByTag(R.drawable.action_add));
				}
			}
		} else {
			headerBar.getActionBtnLayout().removeView(headerBar.getActionBtnByTag(R.drawable.action_add));
		}
		if (projID != null) {
			String parentID = projID;
		}

	}
	
	@Override
	public void gotPush(HashMap data) {

	}
	
	/**
	 * Called by PushService when tasks change; it posts what 2 with arg1 0, which falls through to
	 * refreshView in handleUI on the UI thread.
	 */
	@Override
	public void gotTask() {
		Message message = mHandler.obtainMessage(2);
		mHandler.sendMessage(message);
	}
	
	/**
	 * Empty here; handleUI calls it after errors, after type 109 and 38 replies, and after task
	 * pushes.
	 */
	@Override
	protected void refreshView() {
	}
	
	/**
	 * Runs on the handler's thread with messages built in cacheModified: what 1 carries a request
	 * type in arg1 (or -168 or 4 for error paths) and a status in arg2; what 2 carries UI-only
	 * actions.
	 */
	@Override
	public void handleUI(final Message msg) {
		if (msg.what == 1) {
			// No data network: cacheModified posts arg1 -168 and arg2 4 with the request type, so
			// the flag is released and the list is rebuilt from cache.
			if (msg.arg1 == -168) {
				if (msg.arg2 == 4) {
					int requestType = (Integer) msg.obj;
					resetFlag(requestType, false);
					createViews();
					if (tasklistView != null) {
						tasklistView.setRefreshing(false);
						setToastMessage(0, false);
					}
				}
			} else if (msg.arg1 == 4) {
				int requestType = (Integer) msg.obj;
				resetFlag(requestType, false);
				refreshView();
				if (tasklistView != null) {
					tasklistView.setRefreshing(false);
					setToastMessage(0, false);
				}
				if (getParent() != null) {
					if (getParent() instanceof ProjectDetailsView && ((ProjectDetailsView) getParent()).headerBar != null)
						((ProjectDetailsView) getParent()).headerBar.hideProgressLoaderInUI();
				} else if (headerBar != null)
					headerBar.hideProgressLoaderInUI();
			} else if (msg.arg1 == 109) {
				if (msg.arg2 == 3) {
					refreshView();
					if (tasklistView == null)
						return;
					tasklistView.setRefreshing(false);
				}
			} else if (msg.arg1 == 142 || msg.arg1 == 141 || msg.arg1 == 152) {
				if (msg.arg2 == 3) {
					int requestType = (Integer) msg.obj;
					if (getParent() != null) {
						if (getParent() instanceof ProjectDetailsView && ((ProjectDetailsView) getParent()).headerBar != null)
							((ProjectDetailsView) getParent()).headerBar.hideProgressLoaderInUI();
					} else if (headerBar != null)
						headerBar.hideProgressLoaderInUI();
					ProgressDialogHandler.dismiss(_instance.get(), PROGRESS_TAG);
					if (AdvanceTaskView.getTaskBucketTypeForCurrentRequest(requestType) == action) {
						createViews();
					}
					doPostRefreshTask(requestType);
					if (tasklistView != null)
						tasklistView.setRefreshing(false);
					if (isPullToRefresh) {
						isPullToRefresh = false;
						hideListHeader();
					}
				}
			} else if (msg.arg1 == 147 || msg.arg1 == 148 || msg.arg1 == 153) {
				if (msg.arg2 == 3) {
					HashMap map = (HashMap) msg.obj;
					int requestType = (Integer) map.get("requestType");
					int size = (Integer) map.get("taskSize");
					if (getParent() != null) {
						if (getParent() instanceof ProjectDetailsView && ((ProjectDetailsView) getParent()).headerBar != null)
							((ProjectDetailsView) getParent()).headerBar.hideProgressLoaderInUI();
					} else if (headerBar != null)
						headerBar.hideProgressLoaderInUI();

					ProgressDialogHandler.dismiss(_instance.get(), PROGRESS_TAG);
					resetFlag(requestType, false);
					if (AdvanceTaskView.getTaskBucketTypeForCurrentRequest(requestType) == action) {
						createViews();
					}
					// Ends the adapter's loading state so another load-more can start.
					mListAdapter.setLoading(false);
					if (size == 0) {
						setToastMessage(0, true);
						reachedEnd = true;
						mListAdapter.setNoHeader(false);
						mListAdapter.notifyDataSetChanged();
					}
					doPostRefreshTask(requestType);
					if (tasklistView == null)
						return;
					tasklistView.setRefreshing(false);
				}
			} else if (msg.arg1 == 154 || msg.arg1 == 155 || msg.arg1 == 156) {
				if (msg.arg2 == 3) {
					int requestType = (Integer) msg.obj;
					if (getParent() != null) {
						if (getParent() instanceof ProjectDetailsView && ((ProjectDetailsView) getParent()).headerBar != null)
							((ProjectDetailsView) getParent()).headerBar.hideProgressLoaderInUI();
					} else if (headerBar != null)
						headerBar.hideProgressLoaderInUI();

					ProgressDialogHandler.dismiss(_instance.get(), PROGRESS_TAG);
					if (AdvanceTaskView.getTaskBucketTypeForCurrentRequest(requestType) == action) {
						createViews();
					}
					doPostRefreshTask(requestType);
					if (tasklistView == null)
						return;
					tasklistView.setRefreshing(false);
				}
			} else if (msg.arg1 == 158 || msg.arg1 == 159 || msg.arg1 == 160) {
				if (msg.arg2 == 3) {
					HashMap map = (HashMap) msg.obj;
					int requestType = (Integer) map.get("requestType");
					int size = (Integer) map.get("taskSize");
					if (getParent() != null) {
						if (getParent() instanceof ProjectDetailsView && ((ProjectDetailsView) getParent()).headerBar != null)
							((ProjectDetailsView) getParent()).headerBar.hideProgressLoaderInUI();
					} else if (headerBar != null)
						headerBar.hideProgressLoaderInUI();

					ProgressDialogHandler.dismiss(_instance.get(), PROGRESS_TAG);
					resetFlag(requestType, false);
					if (AdvanceTaskView.getTaskBucketTypeForCurrentRequest(requestType) == action) {
						createViews();
					}
					if (size == 0) {
						setToastMessage(0, true);
						reachedEnd = true;
						mListAdapter.setNoHeader(false);
					}
					doPostRefreshTask(requestType);
					if (tasklistView == null)
						return;
					tasklistView.setRefreshing(false);
				}
			} else if (msg.arg1 == 38) {
				if (msg.arg2 == 3) {
					HashMap searchMap = (HashMap) msg.obj;
					String pageStr = (String) searchMap.get("searchPageStr");
					refreshView();
					TextView btn = findViewById(R.id.search_on_server_txt);
					btn.setText(getString(R.string.search_next_on_server));
					if (pageStr.trim().length() == 0) {
						mListAdapter.setNoHeader(true);
					}
					if (tasklistView == null)
						return;
					tasklistView.setRefreshing(false);
				}
			}
		} else if (msg.what == 2) {
			// -135 is posted after every reply processed in cacheModified, so the options menu is
			// rebuilt each time.
			if (msg.arg1 == -135) {
				GreaterThanElevenHelper.invalidateOptionsMenu(_instance.get());
			} else if (msg.arg1 == -130) {
				if (getParent() == null && headerBar != null)
					headerBar.hideProgressLoaderInUI();
				else if (getParent() instanceof ProjectDetailsView && ((ProjectDetailsView) getParent()).headerBar != null)
					((ProjectDetailsView) getParent()).headerBar.hideProgressLoaderInUI();
			} else if (msg.arg1 == 326) {
				return;
			} else
				refreshView();
		}
	}

	/**
	 * The first call creates the adapter and the item click listener; later calls only swap in the
	 * new vector. Either way the header actions are rebuilt for the new size.
	 */
	public void renderListView(Vector<AdvancedTask> vector) {
		Log.d(LOG_TAG, "renderListView() Start");

		tasklistView.setVisibility(View.VISIBLE);

		if (mListAdapter == null) {
			mListAdapter = new TaskRecyclerViewAdapter(_instance.get(), getApplicationContext(), R.layout.mangotask_item_basic, vector, listView);
			mListAdapter.setProjectID(projID);
			listView.setAdapter(mListAdapter);

			listView.addOnItemTouchListener(new RecyclerItemClickListener(_instance.get(), new RecyclerItemClickListener.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					AdvancedTask task = (AdvancedTask) mListAdapter.getData(position);
					if (task != null) {
						isActivityPerformed = true;

						// A row whose view id is -1 is treated as the search-on-server row and
						// triggers sendSearchRequest instead of opening a task.
						if (view.getId() != -1) {
							openTaskDetails(task.id);
						} else {
							Log.d("ColleaguesListView", "onItemClick() - Search on Server");
							sendSearchRequest();
						}
					}
				}
			}));
		} else {
			mListAdapter.setTasksList(vector);
			// The header row is hidden when there are tasks and shown when the vector is empty.
			mListAdapter.setNoHeader((vector.size() > 0));
			mListAdapter.notifyDataSetChanged();
		}
		updateHeaderActions(vector.size());
		Log.d(LOG_TAG, "renderListView() End");

	}
	
	/**
	 * Every call in this class passes size 0, so the adapter header is always turned on; when
	 * fetch is true a toast also reports that no more tasks are available.
	 */
	public void setToastMessage(int size, boolean fetch) {
		if (size == 0) {
			mListAdapter.setNoHeader(false);
		}
		if (fetch)
			MAToast.makeText(_instance.get(), getString(R.string.no_more_tasks_available) + " " + TaskCache.taskNamePlural + " "
					+ getString(R.string.available_txt).toLowerCase(), Toast.LENGTH_SHORT);
	}
	
	@Override
	public void setFilterListActions(String filter) {
	}
	
	@Override
	public void handleListFilterActions(int action) {
	}
	
	@Override
	public void handleListFilterActions(String action) {
	}
	
	/**
	 * Fires when the last item is visible in a non-empty list. With filter text present it only
	 * hides the header; otherwise it loads older tasks until reachedEnd is set.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
			if (filterEditText.getText().length() > 0) {
				mListAdapter.setNoHeader(true);
			} else {
				if (!reachedEnd) {
					hideListHeader();
					fetchOlderTasks();
				}
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
	}

	/**
	 * Clears the anchor view's background when a dialog that uses this listener closes.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {

		if(anchorView!=null)
			anchorView.setBackgroundResource(0);

	}

	/**
	 * Marks the next pause as caused by the user's own action, and sets the same mark on the
	 * parent. Any non-null parent is cast to ProjectDetailsView, so another parent type would
	 * throw ClassCastException.
	 */
	private void makeActivityPerfromed() {
		isKeyPressed = true;
		isActivityPerformed = true;
		if(getParent() != null) {
			((ProjectDetailsView)getParent()).isActivityPerformed = true;
		}
	}

	protected void showView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}
	
	protected void hideView(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Selects the layout from the launching intent: a project_id extra gives the project drawer
	 * layout, from_side_navigation gives the menu drawer, and any other intent gives a plain
	 * content view.
	 */
	@Override
	public void onMAMCreate(Bundle savedInstanceState) {

		Log.d(LOG_TAG, "onCreate() Start");

		super.onMAMCreate(savedInstanceState);

		_instance = new WeakReference<>(this);

		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("project_id") != null)
			setProjectMenuDrawer(R.layout.mangotask_layout_navigation, true);
		else if (getIntent().hasExtra("from_side_navigation"))
			super.setMenuDrawer(R.layout.mangotask_layout);
		else setContentView(R.layout.mangotask_layout);
		findViewById(R.id.task_header_layout_id).setVisibility(View.GONE);
		// Registers this activity as the push service's task listener; onMAMDestroy clears it
		// again.
		PushService pushService = PushService.getPushService();
		if (pushService != null)
			pushService.gotAdTaskListener = _instance.get();
		
		tasklistView = findViewById(R.id.swipeRefreshLayout);

		UiUtility.setSwipeRefreshLayoutColor(tasklistView,_instance.get());


		listView = findViewById(R.id.task_list);
		// Wires the recycler view to the empty-list label and the swipe layout.
		UiUtility.setRecyclerDecoration(listView, R.id.empty_list_label, _instance.get(),tasklistView);

		View composeBtn = findViewById(R.id.compose_btn);
		Utility.setComposeBtnColor(_instance.get(), findViewById(R.id.compose_btn));
		// The compose button's touches go to onTouch, which animates it and opens the compose
		// dialog.
		composeBtn.setOnTouchListener(_instance.get());

		loadShareActions();

		Log.d(LOG_TAG, "onCreate() End");
	}
	
	@Override
	protected void onStop() {
		Log.d(LOG_TAG, "onStop() Start");
		super.onStop();
		PushService pushService = PushService.getPushService();
		if (pushService != null) {
			pushService.registerPushNotifier(_instance.get());
		}
		Log.d(LOG_TAG, "onStop() End");
	}

	@Override
	public void onMAMDestroy() {
		super.onMAMDestroy();
		PushService pushService = PushService.getPushService();
		if (pushService != null) {
			pushService.gotAdTaskListener = null;
		}
	}

	@Override
	public void onMAMResume() {
		Log.d(LOG_TAG, "onResume() Start");
		isKeyPressed = false;
		super.onMAMResume();
		PushService pushService = PushService.getPushService();
		if (pushService != null) {
			pushService.registerPushNotifier(_instance.get());
		}
		Log.d(LOG_TAG, "onResume() End");
	}

	/**
	 * When the pause does not come from this screen's own action and a parent hosts it,
	 * isActivityPerformed is set to the opposite of whether the parent has already paused.
	 */
	@Override
	public void onMAMPause() {

		if (!isKeyPressed && getParent() != null) {
			isActivityPerformed = !((ProjectDetailsView) getParent()).isParentOnPauseCalled();
		}
		super.onMAMPause();
	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		// Refreshes only when task details return RESULT_OK with a true refreshRequired extra.
		// Flags are cleared first so that the subclass refresh is not blocked by a flag left from
		// an earlier request.
		if (requestCode == TASK_DETAILS_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
				&& data.getExtras().containsKey("refreshRequired") && data.getExtras().getBoolean("refreshRequired")) {
			resetTaskRequestFlags();
			sendRefreshRequest(true);
		}
		super.onMAMActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (fromProject)
			findViewById(R.id.compose_btn).setVisibility(View.GONE);
		else
			findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
	}

	/**
	 * While the menu drawer reports state 8 or 4, search and back keys close the drawer and
	 * consume the event.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int drawerCurState = -1;
		if (mMenuDrawer != null)
			drawerCurState = mMenuDrawer.getDrawerState();
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			makeActivityPerfromed();
			if (drawerCurState == 8 || drawerCurState == 4) {
				mMenuDrawer.closeMenu();
				return true;
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (drawerCurState == 8 || drawerCurState == 4) {
				mMenuDrawer.closeMenu();
				return true;
			} else {
				// On back, if the saved landing page domain is not TASK, the menu selection and
				// active screen are reset to the saved landing index before the activity finishes.
				SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(_instance.get());
				String domain = prefs.getString("domain_landing_page", "D");
				if (!domain.equalsIgnoreCase(TASK_DOMAIN)) {
					int index = prefs.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
					MenuDrawer.setSelectedIndex(index);
					Utility.setActiveScreenPosition(_instance.get(), index);
					makeActivityPerfromed();
				}
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Recycler load-more callback; it goes through the same gated paging path as scrolling.
	 */
	@Override
	public void onLoadMore() {
		Log.e(getClass().getName(), "load more");
		fetchOlderTasks();
	}

	@Override
	public void onServiceStartCompleted() {
		super.onServiceStartCompleted();
		isKeyPressed = false;
	}

	/**
	 * Loads the share actions for the compose dialog; with none available the compose button is
	 * hidden.
	 */
	private void loadShareActions() {
		String[] actionNames = Utility.getAppsRelatedShareActions(_instance.get());
		shareActions = new ArrayList<String>(Arrays.asList(actionNames));
		if (shareActions.isEmpty())
			findViewById(R.id.compose_btn).setVisibility(View.GONE);
	}

	/**
	 * Always returns true, so the compose button consumes its whole gesture. Press shrinks it to
	 * half scale, release or cancel restores it, and only release opens the compose dialog.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (view.getId() == R.id.compose_btn) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.startAnimation(UiUtility.getAnimation(1f, 0.5f));
					break;
				case MotionEvent.ACTION_UP:
					view.startAnimation(UiUtility.getAnimation(0.5f, 1f));
					if (view.getId() == R.id.compose_btn) {
						Utility.openComposeDialog(_instance.get(), shareActions).show();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					view.startAnimation(UiUtility.getAnimation(0.5f, 1f));
					break;
				default:
					break;
			}
		} else {
			super.onTouch(view, event);
		}
		return true;
	}

	/**
	 * Redraws the current adapter data without reloading it; it does nothing until both the
	 * adapter and the list exist.
	 */
	protected void refreshListView() {
		Log.d(LOG_TAG, "refreshListView() Start");

		if (mListAdapter != null && listView != null) {
			mListAdapter.notifyDataSetChanged();
		}

		Log.d(LOG_TAG, "refreshListView() End");
	}

	/**
	 * Shows a blocking progress dialog and queues a type 38 POST search for the filter text; the
	 * reply returns through cacheModified with this activity as the listener.
	 */
	private void sendSearchRequest() {
		ProgressDialogHandler.show(_instance.get(), getString(R.string.processing_str), true, false, PROGRESS_TAG);
		Log.d("MangoTaskListView", "sendSearchRequest() - Search on Server :: " + searchPage);

		// The parameters are session, the search text (currentUserKey, the filter text), domain,
		// page size "10" and page. searchPage advances on each type 38 reply in cacheModified.
		currentUserKey = filterEditText.getText().toString().trim();
		final String[] parameter = new String[]{
				Engage.sessionId, currentUserKey, TASK_DOMAIN, "10", searchPage +""};
		Transaction transaction = new Transaction(1, "POST", Engage.completeUrl, Utility.getCookie(), 38,
				parameter, Cache.responseHandler, _instance.get(), null, 0);
		TransactionQManager.getInstance().addRoRToQueue(transaction);
	}

	/**
	 * Called with each finished transaction. The base class processes it first, and a reply it
	 * marks as handled only supplies an error string. Other successful replies are posted to
	 * mHandler with status 3 for handleUI. The method always returns null.
	 */
	@Override
	public MResponse cacheModified(MTransaction transaction) {

		String errMsg = "";

		Log.d(LOG_TAG, LOG_TAG + "gotResponse() - BEGIN " +
		               "gotResponse() - response " + transaction.mResponse.response);

		MResponse response = super.cacheModified(transaction);

		Message message;
		if (transaction.mResponse.response != null) {
			int request = transaction.requestType;
			// error_code "200" counts as success. Most request groups are acted on only when the
			// reply also contains data; otherwise they fall through to the later checks.
			if (transaction.mResponse.response.containsKey("error_code")) {
				String errorMessage = (String) transaction.mResponse.response.get("error_code");
				if (errorMessage.equals("200")) {

					if (request == 109) {

						if (response.isHandled)
							errMsg = response.errorString;
						else {
							message = mHandler.obtainMessage(1, request, 3);
							mHandler.sendMessage(message);
						}
					} else if ((request == 142 || request == 141 || request ==152) && transaction.mResponse.response.containsKey("data")) {
						if (response.isHandled)
							errMsg = response.errorString;
						else {
							message = mHandler.obtainMessage(1, transaction.requestType, 3,transaction.requestType);
							mHandler.sendMessage(message);
						}
					} else if ((request == 147 || request == 148 || request == 153) && transaction.mResponse.response.containsKey("data")) {
						// Counts the tasks in data.task. A missing data or task entry counts as 0,
						// which handleUI treats as the end of the list.
						int cntSize = 0;
						if ((HashMap) transaction.mResponse.response.get("data") != null && ((HashMap) transaction.mResponse.response.get("data")).get("task") != null)
							cntSize = ((ArrayList) ((HashMap) transaction.mResponse.response.get("data")).get("task")).size();

						if (response.isHandled)
							errMsg = response.errorString;
						else {
							HashMap map = new HashMap();
							map.put("requestType", request);
							map.put("taskSize", cntSize);
							message = mHandler.obtainMessage(1, transaction.requestType, 3, map);
							mHandler.sendMessage(message);
						}
					}
					else if ((request == 158 || request == 159 || request == 160) && transaction.mResponse.response.containsKey("data")) {
						int cntSize = 0;
						if ((HashMap) transaction.mResponse.response.get("data") != null && ((HashMap) transaction.mResponse.response.get("data")).get("task") != null)
							cntSize = ((ArrayList) ((HashMap) transaction.mResponse.response.get("data")).get("task")).size();

						if (response.isHandled)
							errMsg = response.errorString;
						else {
							HashMap map = new HashMap();
							map.put("requestType", request);
							map.put("taskSize", cntSize);
							message = mHandler.obtainMessage(1, transaction.requestType, 3, map);
							mHandler.sendMessage(message);
						}
					}
					else if ((request == 154 || request == 155 || request == 156) && transaction.mResponse.response.containsKey("data")) {
						if (response.isHandled)
							errMsg = response.errorString;
						else {
							message = mHandler.obtainMessage(1, transaction.requestType, 3, transaction.requestType);
							mHandler.sendMessage(message);
						}
					}
					else if (request == 38) {
						ArrayList<AdvancedTask> list = (ArrayList<AdvancedTask>) transaction.mResponse.response.get("TASK_LIST");
						String pageStr = (String) transaction.mResponse.response.get("PE");

						searchPage++;
						HashMap<String, Object> map = new HashMap<>();
						map.put("searchTaskList", list);
						map.put("searchPageStr", pageStr);
						message = mHandler.obtainMessage(1, request, 3, map);
						mHandler.sendMessage(message);
					}
					else if(request ==142){
						message = mHandler.obtainMessage(2,-130, -130);
						mHandler.sendMessage(message);
					}
					else if(request ==326){
						String searchString = (String) ((HashMap) transaction.extraInfo).get("searchString");
						if(searchString.equals(filterEditText.getText().toString()))
						{
							TaskCache.getInstance();
							renderListView(TaskCache.searchTaskList);

							message = mHandler.obtainMessage(2, request, request);
							mHandler.sendMessage(message);
						}
					}

				}
				else if (errorMessage.equals("exp_malformed_url") || errorMessage.equals("exp_json") || errorMessage.equals("exp_key_management")
						|| errorMessage.equals("exp_malformed_url") || errorMessage.equals("exp_no_such_algorithm"))
					errMsg = _instance.get().getString(R.string.EXP_MALFORMED_URL);
			}
			// A server error message overrides any error text set above.
			if (transaction.mResponse.response.containsKey("server_error_msg")) {
				StringBuilder sb = new StringBuilder("");
				errMsg = sb.append(transaction.mResponse.response.get("server_error_msg")).toString();
			}
		} else {
			errMsg = "Network connection error";
		}
		// Handle no data connection
		if (transaction.mResponse.response != null && transaction.mResponse.response.containsKey("gotResponse")
		    && transaction.mResponse.response.get("gotResponse").equals("No data network available")) {
			response.errorString = "";
			message = mHandler.obtainMessage(1, -168, 4, transaction.requestType);
			mHandler.sendMessage(message);
			return null;
		} else if (errMsg != null && errMsg.trim().length() > 0) {
			message = mHandler.obtainMessage(1, 4, 4, transaction.requestType);
			mHandler.sendMessage(message);
			Message m = mHandler.obtainMessage(-1, 0, 0, errMsg);
			mHandler.sendMessage(m);
		}

		message = mHandler.obtainMessage(2, -135, -135);
		mHandler.sendMessage(message);

		Log.d(LOG_TAG, "gotResponse(): END");
		return null;
	}
}
