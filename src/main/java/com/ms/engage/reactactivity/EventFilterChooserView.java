/*
 * Lets the user pick a calendar event filter from a category tree and returns it to the caller
 * through the activity result. buildCategories turns a string array into EventFilterCategory
 * nodes, indexes them by item ID in masterEventFilter under a root keyed "0", and hands the
 * top-level list to the checkbox adapter. The Done button, or a result from a team, resource or
 * location chooser, runs one of the apply methods. Each apply method turns the adapter's selection
 * into a SELECTED_EVENT_FILTER string, sets RESULT_OK and finishes. Back navigation walks parent
 * IDs, and at the root it cancels.
 */
package com.ms.engage.reactactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.R;
import com.ms.engage.model.CustomEventSettingItem;
import com.ms.engage.ui.EngageBaseActivity;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class EventFilterChooserView extends EngageBaseActivity {
	/**
	 * Set first in onMAMCreate, because the toolbar, adapter and helper calls all take the
	 * activity through _instance.get().
	 */
	protected SoftReference<EventFilterChooserView> _instance;
	ListView listView;
	/**
	 * ID of the level the list is showing; "0" is the root that buildCategories stores, and back
	 * navigation walks it toward "-1".
	 */
	public String tempCategoryID="0";
	EventChooserViewItemCheckboxBaseAdapter adapter;
	/**
	 * Filter the caller passed in; when it is non-empty, buildCategories marks it as selected in
	 * the adapter.
	 */
	public String selectedFilterMenu = "";
	/**
	 * Comma-separated custom filter IDs read from preferences; only filled when the incoming
	 * filter is the custom one.
	 */
	String savedCustomFilterIds = "";
    ArrayList<String> teamList=new ArrayList<>();
    /**
     * Filled either by the 698 result or by the location result, then sent back under
     * "resources_list" or "location_list".
     */
    ArrayList<String> resourceLocations=new ArrayList<>();
    /**
     * -1 means no resource filter mode; every check in the apply methods and the result handler
     * compares against this value.
     */
    int selectedResourceFilterBy = -1;
	/**
	 * Flat index of every node by item ID: top-level labels, custom setting IDs, and the root "0"
	 * whose parentID is "-1".
	 */
	public HashMap<String, EventFilterCategory> masterEventFilter = new HashMap<String, EventFilterCategory>();
	MAToolBar toolBar;

	/**
	 * Moves up one level, or cancels and closes the screen when the current node's parent is "-1"
	 * or missing. For example, from the custom list (parent "0") it reloads the root children,
	 * clears the multi-selection and fixes the Done button.
	 */
	private void handleBackKey(){
		EventFilterCategory objEventFilterCategory = null;
		String parentCategoryID = "-1";
		// A missing node leaves parentCategoryID at "-1", so an unknown tempCategoryID is handled
		// like the root and closes the screen.
		objEventFilterCategory = masterEventFilter.get(tempCategoryID);
		if(objEventFilterCategory != null){
			parentCategoryID = objEventFilterCategory.parentID;
		}
		//-1 represent no parentcategory so no need to procedd further
		if (parentCategoryID == null	|| parentCategoryID.equals("-1")) {
			isActivityPerformed = true;
			setResult(RESULT_CANCELED, null);
			finish();
			UiUtility.endActivityTransitionToBottom(_instance.get());
		} else {
			tempCategoryID = parentCategoryID;
			if(adapter!=null){
				adapter.setData(masterEventFilter.get(parentCategoryID).childrenList);
				adapter.selectionMode= masterEventFilter.get(tempCategoryID).selectionMode;
				// Checked custom items are dropped when leaving the level, so they are not carried
				// into the next apply.
				adapter.selectedCategoryMap.clear();
			}
			// Back at the root, the Done button is hidden while nothing is selected and rebuilt
			// otherwise.
			if(tempCategoryID.equals("0")){
				if(adapter!=null && adapter.selectedCategory==null){
					toolBar.removeAllActionViews();
				}else{
					updateHeaderBar();
				}
			}
		}
	}
	
	/**
	 * Static entry point used by the delayed Runnable in buildCategories.
	 */
	public static void scrollToSelection(EventFilterChooserView object){
			object.scrollToSelectedCategory();
	}

	/**
	 * Always reports the back action as handled, whichever path handleBackKey takes.
	 */
	private boolean handleBackPress() {
		handleBackKey();
		return true;
	}

	/**
	 * Builds the filter from the adapter and returns it with RESULT_OK. Single choice returns the
	 * selected item ID, or "0" if none. Multiple choice returns the joined IDs.
	 */
	private void applyEventFilterSelection(){
		String eventFilter="0";
        Intent intent = new Intent();
		if (adapter != null) {
			if (adapter.selectionMode == EventChooserViewItemCheckboxBaseAdapter.SINGLE_CHOICE) {
				if(adapter.getSelectedCategory() != null){
					    eventFilter=adapter.getSelectedCategory().getItemID();
				}
			} else {
				if (adapter.selectedCategoryMap.size() > 0) {
					eventFilter = TextUtils.join(",", new ArrayList<String>(adapter.selectedCategoryMap.keySet()));

					// A lone ID gets a trailing comma, so a multi-choice result always contains a
					// comma. For example, {"12"} gives "12," and {"12","15"} gives two IDs joined
					// by one comma.
					if (!eventFilter.contains(","))
						eventFilter += ",";
				}
			}
		}
        // When no resource filter mode is set, the custom, team and resource labels fall back to
        // the "everything" label.
        if(eventFilter.equals(getString(R.string.str_calendar_filter_custom))||eventFilter.equals(getString(R.string.str_my_team_events_only))||eventFilter.equals(getString(R.string.str_resource_reservation_only))){
            if(selectedResourceFilterBy == -1){
                eventFilter = getString(R.string.everything_str);
            }
        }
        // A multi-choice screen with nothing ticked and no team list also returns "everything".
        if(adapter.selectionMode != EventChooserViewItemCheckboxBaseAdapter.SINGLE_CHOICE&&adapter.selectedCategoryMap.isEmpty()&&teamList.isEmpty()){
            eventFilter=getString(R.string.everything_str);
        }
        intent.putExtra("SELECTED_EVENT_FILTER", eventFilter);
        // Clears the shared resource mode, so the next chooser starts without one.
        Cache.selectedResourceFiterBy = -1;
        setResult(RESULT_OK, intent);
        isActivityPerformed = true;
        finish();
    }

    /**
     * Returns the resource-reservation label together with the picked locations under
     * "location_list" and the cached mode. Otherwise it returns "everything". Unlike the event and
     * team paths, it leaves Cache.selectedResourceFiterBy as set.
     */
    private void applyLocationFilter(){
        String eventFilter="0";
        Intent intent = new Intent();
        if (adapter != null) {
            if (adapter.selectionMode == EventChooserViewItemCheckboxBaseAdapter.SINGLE_CHOICE) {
                if(adapter.getSelectedCategory() != null){
                    eventFilter=adapter.getSelectedCategory().getItemID();
                }
            } else {
                if (adapter.selectedCategoryMap.size() > 0) {
                    eventFilter = TextUtils.join(",", new ArrayList<String>(adapter.selectedCategoryMap.keySet()));

                    if (!eventFilter.contains(","))
                        eventFilter += ",";
                }
            }
        }
        // Both conditions are needed: the current selection must be the resource-reservation label
        // (case-insensitive), and at least one location must have come back.
        if(eventFilter.equalsIgnoreCase(getString(R.string.str_resource_reservation_only))&&!resourceLocations.isEmpty()){
            intent.putExtra("location_list", resourceLocations);
            intent.putExtra("resource_filter_by", Cache.selectedResourceFiterBy);
        }else{
            eventFilter=getString(R.string.everything_str);
        }
        intent.putExtra("SELECTED_EVENT_FILTER", eventFilter);
        setResult(RESULT_OK, intent);
        isActivityPerformed = true;
        finish();
    }

    /**
     * Same flow as applyLocationFilter, but the list goes under "resources_list", the key
     * onMAMCreate reads back.
     */
    private void applyResourceFilter(){
        String eventFilter="0";
        Intent intent = new Intent();
        if (adapter != null) {
            if (adapter.selectionMode == EventChooserViewItemCheckboxBaseAdapter.SINGLE_CHOICE) {
                if(adapter.getSelectedCategory() != null){
                    eventFilter=adapter.getSelectedCategory().getItemID();
                }
            } else {
                if (adapter.selectedCategoryMap.size() > 0) {
                    eventFilter = TextUtils.join(",", new ArrayList<String>(adapter.selectedCategoryMap.keySet()));

                    if (!eventFilter.contains(","))
                        eventFilter += ",";
                }
            }
        }
        if(eventFilter.equalsIgnoreCase(getString(R.string.str_resource_reservation_only))&&!resourceLocations.isEmpty()){
            intent.putExtra("resources_list", resourceLocations);
            intent.putExtra("resource_filter_by", Cache.selectedResourceFiterBy);
        }else{
            eventFilter=getString(R.string.everything_str);
        }
        intent.putExtra("SELECTED_EVENT_FILTER", eventFilter);
        setResult(RESULT_OK, intent);
        isActivityPerformed = true;
        finish();
    }

    /**
     * Returns the team label with "team_list" when teams were picked. It returns "everything" only
     * when no items and no teams are selected. Any other selection is passed through unchanged.
     */
    private void applyTeamFilter(){
        String eventFilter="0";
        Intent intent = new Intent();
        if (adapter != null) {
            if (adapter.selectionMode == EventChooserViewItemCheckboxBaseAdapter.SINGLE_CHOICE) {
                if(adapter.getSelectedCategory() != null){
                    eventFilter=adapter.getSelectedCategory().getItemID();
                }
            } else {
                if (adapter.selectedCategoryMap.size() > 0) {
                    eventFilter = TextUtils.join(",", new ArrayList<String>(adapter.selectedCategoryMap.keySet()));

                    if (!eventFilter.contains(","))
                        eventFilter += ",";
                }
            }
        }
        if(eventFilter.equalsIgnoreCase(getString(R.string.str_my_team_events_only))&&!teamList.isEmpty()){
            intent.putExtra("team_list", teamList);
        }else if(adapter.selectedCategoryMap.isEmpty()&&teamList.isEmpty()){
            // Reached when nothing is ticked and no teams came back. A non-team selection with
            // ticked items keeps its computed value.
            eventFilter=getString(R.string.everything_str);
        }
        intent.putExtra("SELECTED_EVENT_FILTER", eventFilter);
        Cache.selectedResourceFiterBy = -1;
        setResult(RESULT_OK, intent);
        isActivityPerformed = true;
        finish();
    }

    /**
     * Runs only once the list and adapter exist and the adapter reports a position other than -1.
     * It then jumps the list there and redraws so the selection shows.
     */
    private void scrollToSelectedCategory() {
		if(adapter != null){
			if(listView != null){
				if(adapter.selectedPosition != -1){
					listView.setSelection(adapter.selectedPosition);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Builds the root level from R.array.calendar_list_filters_new. Each known label becomes a
	 * node whose ID and text are the localized label. Labels that match nothing, or whose feature
	 * is off, are skipped. After the loop it restores the previous selection and attaches the
	 * adapter.
	 */
	private void buildCategories() {
		String[] cals = getResources().getStringArray(R.array.calendar_list_filters_new);
		listView = (ListView) findViewById(R.id.list_view_with_checkbox);
		View progress = findViewById(R.id.progress_large);
		progress.setVisibility(View.GONE);

		ArrayList<EventFilterCategory> listEventFilterCategory = new ArrayList<EventFilterCategory>();
		for (String aCategory : cals) {

			EventFilterCategory eventFilterCategory = new EventFilterCategory();
			// holds the string resource whose text matched aCategory
			int matchedStringId;
			// Each operand assigns matchedStringId before comparing, and || stops at the first
			// match, so the variable holds the resource that matched. The resource-reservation
			// test only runs when ConfigurationCache.enableResourceReservation is true, because &&
			// stops short.
			if (aCategory.equalsIgnoreCase(getString(matchedStringId = R.string.everything_str))
					|| aCategory.equalsIgnoreCase(getString(matchedStringId = R.string.str_calendar_filter_specialDate))
					|| aCategory.equalsIgnoreCase(getString(matchedStringId = R.string.str_calendar_filter_birthday))
					|| aCategory.equalsIgnoreCase(getString(matchedStringId = R.string.str_calendar_filter_reminder))
					|| aCategory.equalsIgnoreCase(getString(matchedStringId = R.string.str_calendar_filter_event)) || (ConfigurationCache.enableResourceReservation && aCategory.equalsIgnoreCase(getString(matchedStringId = R.string.str_resource_reservation_only)))
					|| aCategory.equalsIgnoreCase(getString(matchedStringId = R.string.str_calendar_filter_allevent))) {
				eventFilterCategory.setItemID(getString(matchedStringId));
				eventFilterCategory.setItemText(getString(matchedStringId));
				eventFilterCategory.parentID = "0";

				listEventFilterCategory.add(eventFilterCategory);
				masterEventFilter.put(eventFilterCategory.getItemID(), eventFilterCategory);
			} else if (aCategory.equalsIgnoreCase(getString(R.string.str_calendar_filter_custom))) {

				eventFilterCategory.setItemID(getString(R.string.str_calendar_filter_custom));
				eventFilterCategory
						.setItemText(getString(R.string.str_calendar_filter_custom));
				eventFilterCategory.parentID = "0";
				// Only the custom node switches the adapter to multiple choice when it is shown,
				// and only it gets children.
				eventFilterCategory.selectionMode = EventChooserViewItemCheckboxBaseAdapter.MULTIPLE_CHOICE;
				listEventFilterCategory.add(eventFilterCategory);
				masterEventFilter.put(eventFilterCategory.getItemID(),
						eventFilterCategory);

				if (Cache.customEventSettings.size() > 0) {
					for (int i = 0; i < Cache.customEventSettings.size(); i++) {

						CustomEventSettingItem objCustomEventSettingItem = Cache.customEventSettings
								.get(i);
						// Only settings whose category equals "U" (case-insensitive) become
						// children. Each one is keyed by its setting ID so saved IDs can be looked
						// up later.
						if (objCustomEventSettingItem.getEventCategory()
								.equalsIgnoreCase("U")) {

							EventFilterCategory eventFilterCategoryChild = new EventFilterCategory();
							eventFilterCategoryChild.parentID = eventFilterCategory
									.getItemID();
							eventFilterCategoryChild
									.setItemID(objCustomEventSettingItem.getID());
							eventFilterCategoryChild
									.setItemText(objCustomEventSettingItem.getName());

							eventFilterCategory.childrenList
									.add(eventFilterCategoryChild);
							masterEventFilter.put(objCustomEventSettingItem.getID(),
									eventFilterCategoryChild);
						}

					}
				}

			} else {
				// The team entry is added only when Utility.isServerVersion15_6 returns true for
				// this activity.
				if (Utility.isServerVersion15_6(_instance.get())) {
					if (aCategory.equalsIgnoreCase(getString(R.string.str_my_team_events_only))) {
						eventFilterCategory.setItemID(getString(R.string.str_my_team_events_only));
						eventFilterCategory.setItemText(getString(R.string.str_my_team_events_only));
						eventFilterCategory.parentID = "0";

						listEventFilterCategory.add(eventFilterCategory);
						masterEventFilter.put(eventFilterCategory.getItemID(), eventFilterCategory);
					}
				}
			}

		}
		// The root node has no item ID and uses parent "-1", which is what ends back navigation.
		EventFilterCategory eventFilterCategoryRoot = new EventFilterCategory();
		eventFilterCategoryRoot.parentID = "-1";
		eventFilterCategoryRoot.childrenList = listEventFilterCategory;
		masterEventFilter.put("0", eventFilterCategoryRoot);

		adapter = new EventChooserViewItemCheckboxBaseAdapter(_instance.get(),
				listEventFilterCategory);

		if (selectedFilterMenu.length() > 0) {
			adapter.selectedCat = selectedFilterMenu;
			if (selectedFilterMenu
					.equalsIgnoreCase(getString(R.string.str_calendar_filter_custom))) {
				if (!savedCustomFilterIds.isEmpty()) {
					// Saved IDs that are not in masterEventFilter are skipped. For example,
					// "12,99" with only 12 known selects just 12.
					String[] selectedFilter = savedCustomFilterIds.split(",");
					for (String filter : selectedFilter) {
						EventFilterCategory objEventFilterCategory = masterEventFilter
								.get(filter);
						if (objEventFilterCategory != null) {
							adapter.selectedCategoryMap.put(filter, objEventFilterCategory);
						}
					}
                }
            }
        }
        // An empty top-level list shows the empty-state view instead of a blank list.
        if(listEventFilterCategory.size()==0){
            findViewById(R.id.viewNoCategory).setVisibility(View.VISIBLE);
        } else{
            findViewById(R.id.viewNoCategory).setVisibility(View.GONE);
        }

		listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// The scroll is posted with a 300 ms delay rather than run at once.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				EventFilterChooserView.scrollToSelection(EventFilterChooserView.this);
			}
		}, 300);
	}
	
	/**
	 * The logo and cancel buttons share the back logic; only action_btn applies a filter.
	 */
	@Override
	public void onClick(View v) {
		final int vId = v.getId();
		if (vId == R.id.activity_title_logo ||  vId == R.id.app_header_logo){
			handleBackKey();
		}else if(vId == R.id.action_btn){
			applyEventFilterSelection();
		}else if(vId == R.id.action_cancel){
			handleBackKey();
		}
	}

	/**
	 * Handles the hardware back key the same way as handleBackKey, going up one level and
	 * consuming the key. Unlike handleBackKey, it does not clear the multi-selection or touch the
	 * toolbar.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			EventFilterCategory objEventFilterCategory=null;
			String parentCategoryID = "-1";
			objEventFilterCategory = masterEventFilter.get(tempCategoryID);
			if(objEventFilterCategory != null){
				parentCategoryID = objEventFilterCategory.parentID;
			}
			//-1 represent no parentcategory so no need to procedd further
			if (parentCategoryID.equals("-1")) {
				return handleBackPress();
			} else {
				tempCategoryID = parentCategoryID;
				if(adapter!=null){
					adapter.setData(masterEventFilter.get(parentCategoryID).childrenList);
					adapter.selectionMode= masterEventFilter.get(tempCategoryID).selectionMode;
				}
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onMAMActivityResult(requestCode, resultCode, intent);
        // Team results are applied only on OK, but the 698 and location results
        // are applied whenever an intent comes back, whatever the result code.
        if(requestCode == 71 && resultCode == RESULT_OK) {
            // The chosen team names arrive under "data" and are returned at once through
            // applyTeamFilter.
            teamList = intent.getExtras().getStringArrayList("data");
            applyTeamFilter();
        }else if(requestCode == 698){
            if(intent != null){
                resourceLocations = intent.getExtras().getStringArrayList("data");
                // An empty list resets the shared mode to -1; otherwise it stores this screen's
                // selectedResourceFilterBy.
                if(resourceLocations.isEmpty()){
                    Cache.selectedResourceFiterBy = -1;
                }else{
                    Cache.selectedResourceFiterBy = selectedResourceFilterBy;
                }
                applyResourceFilter();
            }
        }else if(requestCode == Constants.FILTER_LOCATION){
            if(intent!=null){
                resourceLocations = intent.getExtras().getStringArrayList(Constants.SELECTED_LOCATION);
                if(resourceLocations.isEmpty()){
                    Cache.selectedResourceFiterBy = -1;
                }else{
                    Cache.selectedResourceFiterBy = selectedResourceFilterBy;
                }
                applyLocationFilter();
            }
        }
    }

	/**
	 * Reads the incoming filter and its saved details, then inflates the layout, sets up the
	 * toolbar with a Done button, and builds the list.
	 */
	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		// Must come first, since every later step passes _instance.get().
		_instance = new SoftReference<EventFilterChooserView>(this);
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			Bundle bundleData = intent.getExtras();
			// The current filter arrives under Constants.SELECTED_LOCATION. Each label decides
			// which extra data is restored: custom IDs from preferences, "team_list", or
			// "resources_list" plus "resources_filter_by".
			if (bundleData != null && bundleData.containsKey(Constants.SELECTED_LOCATION)) {
				selectedFilterMenu = bundleData.getString(Constants.SELECTED_LOCATION);
				if (selectedFilterMenu
						.equalsIgnoreCase(getString(R.string.str_calendar_filter_custom))) {
					savedCustomFilterIds = PulsePreferencesUtility.INSTANCE.get(_instance.get()).getString("calendar_custom_filter_selected", "");
                }else if(selectedFilterMenu.equalsIgnoreCase(getString(R.string.str_my_team_events_only))) {
                                            teamList = bundleData.getStringArrayList("team_list");
                }else if(selectedFilterMenu.equalsIgnoreCase(getString(R.string.str_resource_reservation_only))) {
                    resourceLocations = bundleData.getStringArrayList("resources_list");
                    if(bundleData.containsKey("resources_filter_by")) {
                        Cache.selectedResourceFiterBy = bundleData.getInt("resources_filter_by");
                    }
                }
            }
        }
        // The layout must be inflated before the toolbar and buildCategories look up their views.
        setContentView(R.layout.category_chooser_list_layout);
		Toolbar toolbar=findViewById(R.id.headerBar);
		toolBar=new MAToolBar(_instance.get(),toolbar);
		toolBar.setActivityName(getString(R.string.select_event_type), _instance.get(), true, true);
		toolBar.setTextButtonAction(R.string.done, getString(R.string.done),_instance.get());
		buildCategories();
	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			return handleBackPress();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * Rebuilds the Done button from scratch; the removal first keeps it from being added twice.
	 */
	void updateHeaderBar() {
		toolBar.removeAllActionViews();
		toolBar.setTextButtonAction(R.string.done, getString(R.string.done),_instance.get());
	}
}
