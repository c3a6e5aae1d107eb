/*
 * Drives a list of event-filter categories inside EventFilterChooserView, binding each row's
 * checkbox, arrow and child-count label and deciding what a tap does. Checked state lives in the
 * adapter rather than the views: a single selected id (selectedCat) in single-choice mode, or an
 * id-keyed map in multiple-choice mode. After each click, notifyDataSetChanged rebinds every row
 * from that state. Rows with children drill down by replacing the list. The team and
 * resource-reservation rows open external pickers through startActivityForResult on the chooser,
 * leaving the results to the chooser. Those pickers open only once their row is the selected one;
 * otherwise they click the row first.
 */
package com.ms.engage.reactactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.ui.LocationSelection;
import com.ms.engage.ui.SelectProjects;
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.MAThemeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventChooserViewItemCheckboxBaseAdapter extends BaseAdapter {
    /**
     * Rows currently shown. The constructor fills it with a copy of the caller's list, and setData
     * replaces it when drilling into a child list.
     */
    private final List<EventFilterCategory> categories = new ArrayList<EventFilterCategory>();
    /**
     * Index of the row whose id matched selectedCat at its last single-choice bind. It stays -1
     * until such a row is bound and is not reset when the selection is cleared.
     */
    int selectedPosition = -1;
    /**
     * Compared against selectionMode, which openCategory copies from
     * EventFilterCategory.selectionMode.
     */
    public static int SINGLE_CHOICE = 1;
    public static int MULTIPLE_CHOICE = 2;
    /**
     * Starts as single choice and switches to the mode of whichever category was last opened.
     */
    int selectionMode = SINGLE_CHOICE;
    private final EventFilterChooserView chooserView;
    /**
     * Id of the selected row in single-choice mode, seeded from Cache.selectedEventFilterMenu;
     * null means nothing is selected.
     */
    public String selectedCat;
    /**
     * Multiple-choice selection keyed by category id; a row is checked exactly when its id is a
     * key here.
     */
    public HashMap<String, EventFilterCategory> selectedCategoryMap = new HashMap<String, EventFilterCategory>();
    /**
     * Category object for selectedCat, set by clicks and also by getView when it binds the
     * matching row.
     */
    EventFilterCategory selectedCategory;


    public EventChooserViewItemCheckboxBaseAdapter(EventFilterChooserView cView, List<EventFilterCategory> categories) {
        this.chooserView = cView;
        this.categories.clear();
        this.categories.addAll(categories);
        selectedCat = Cache.selectedEventFilterMenu;
    }
    /**
     * Drills into a parent: records its id on the chooser, swaps the list for its children and
     * adopts its selection mode, so existing selectedCat and map entries carry over to the new
     * level.
     */
    private void openCategory(EventFilterCategory category) {
        Log.d("CategoryListView", "Category Clicked>>>" + category.name + "::" + category.childrenList.size());
        chooserView.tempCategoryID = category.id;
        setData(category.childrenList);
        selectionMode = category.selectionMode;
        if(selectedCategoryMap.isEmpty()) {
            chooserView.toolBar.removeAllActionViews();
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever setData swaps the list.
        return position;
    }

    public EventFilterCategory getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        // Reuses recycled rows through the holder stored as the view tag; only new rows are
        // inflated.
        View rowView = convertView;
        EventFilterListViewItemViewHolder ViewHolder;

        final EventFilterCategory category = categories.get(position);
        if (rowView != null) {
            ViewHolder = (EventFilterListViewItemViewHolder) rowView.getTag();
        } else {
            rowView = View.inflate(chooserView, R.layout.categorylistitem, null);
            ViewHolder = new EventFilterListViewItemViewHolder();
            rowView.setTag(ViewHolder);
        }

        View finalRowView = rowView;

        // Views are looked up again on every bind, so a reused holder always points at this row's
        // widgets.
        ViewHolder.itemTextView = (TextView) rowView.findViewById(R.id.list_view_item_text);
        ViewHolder.itemCheckbox = (CheckBox) rowView.findViewById(R.id.list_view_item_checkbox);
        ViewHolder.itemImageView = (ImageView) rowView.findViewById(R.id.list_view_right_arrow);
        ViewHolder.subCategory = (TextView) rowView.findViewById(R.id.childCount);

        MAThemeUtil.INSTANCE.setCheckBoxColor(ViewHolder.itemCheckbox);

        // Picks the arrow behaviour: parents drill down, and the team and resource rows open their
        // pickers. Matching is by the localized display name, so these rows only behave specially
        // when their name equals that string resource exactly. Other rows hide the arrow.
        int size = category.childrenList.size();
        if (size > 0) {
            ViewHolder.itemImageView.setVisibility(View.VISIBLE);
            ViewHolder.subCategory.setVisibility(View.GONE);
            // The child count is formatted here, but the label stays hidden in this branch.
            ViewHolder.subCategory.setText(String.format(chooserView.getString(R.string.str_custom_events), "" + category.childrenList.size()));
            ViewHolder.itemImageView.setOnClickListener(v -> openCategory(category));
        } else if(category.name.equals(chooserView.getString(R.string.str_my_team_events_only))){
            ViewHolder.itemImageView.setVisibility(View.VISIBLE);
            ViewHolder.subCategory.setVisibility(View.GONE);
            ViewHolder.itemImageView.setOnClickListener(view -> {
                showTeamSelectionController(category, finalRowView);
            });
        }
        else if(category.name.equals(chooserView.getString(R.string.str_resource_reservation_only))){
            ViewHolder.itemImageView.setVisibility(View.VISIBLE);
            ViewHolder.subCategory.setVisibility(View.GONE);
            ViewHolder.itemImageView.setOnClickListener(view -> {
                showResourceFilterDialog(category, finalRowView);
            });
        }
        else{
            ViewHolder.itemImageView.setVisibility(View.GONE);
            ViewHolder.subCategory.setVisibility(View.GONE);
        }
        // Final copy so the click listener and the posted runnables can capture the holder.
        final EventFilterListViewItemViewHolder finalViewHolder = ViewHolder;
        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Team row: select it first so showTeamSelectionController passes its guard and
                // launches the picker, then flip the checkbox after this click finishes.
                if(category.name.equals(chooserView.getString(R.string.str_my_team_events_only))){
                    selectedCat = category.id;
                    selectedCategory = category;
                    showTeamSelectionController(category, finalRowView);
                    finalRowView.post(() -> {
                        if (finalViewHolder.itemCheckbox.isChecked()){
                            finalViewHolder.itemCheckbox.setChecked(false);
                        }else{
                            finalViewHolder.itemCheckbox.setChecked(true);
                        }
                        finalViewHolder.itemImageView.setScaleType(ImageView.ScaleType.FIT_START);
                    });

                }else if(category.name.equals(chooserView.getString(R.string.str_resource_reservation_only))){
                    selectedCat = category.id;
                    selectedCategory = category;
                    showResourceFilterDialog(category, finalRowView);
                    finalRowView.post(new ResourceHolderRunnable(finalViewHolder));
                }
                else {
                    // Parent row: select it, post the checkbox flip, then replace the list with
                    // its children.
                    if (category.childrenList.size() > 0) {
                        selectedCat = category.id;
                        selectedCategory = category;
                        finalRowView.post(new ChoiceCheckRunnable(finalViewHolder));

                        openCategory(category);
                    } else {
                        // Single choice: tapping the checked leaf clears the selection, and
                        // tapping another leaf makes it the only selection. The rebind below
                        // unchecks every other row, including this one when cleared.
                        if (selectionMode == SINGLE_CHOICE) {
                            if (finalViewHolder.itemCheckbox.isChecked()) {
                                selectedCat = null;
                                selectedCategory = null;
                            } else {
                                selectedCat = category.id;
                                selectedCategory = category;
                                finalViewHolder.itemCheckbox.setChecked(true);
                            }
                            // The toolbar action views are removed when nothing is selected and
                            // refreshed through updateHeaderBar otherwise.
                            if (selectedCategory == null) {
                                chooserView.toolBar.removeAllActionViews();
                            } else {
                                chooserView.updateHeaderBar();
                            }
                        } else {
                            // Multiple choice toggles map membership. Example: tapping leaf "a"
                            // twice first adds it (checked, header updated), then removes it; the
                            // map is now empty, so the toolbar actions are removed.
                            if (selectedCategoryMap.get(category.id) != null) {
                                selectedCategoryMap.remove(category.id);
                                finalViewHolder.itemCheckbox.setChecked(false);
                            } else {
                                selectedCategoryMap.put(category.id, category);
                                finalViewHolder.itemCheckbox.setChecked(true);
                            }
                            if (selectedCategoryMap.isEmpty()) {
                                chooserView.toolBar.removeAllActionViews();
                            } else {
                                chooserView.updateHeaderBar();
                            }
                        }
                    }
                }


                // Rebinds all rows so every checkbox reflects selectedCat or the map after this
                // click.
                notifyDataSetChanged();

            }
        });
        // Check for single choice selection mode..
        if (selectionMode == SINGLE_CHOICE) {
            // Binding also records selectedCategory and selectedPosition for the matching row, so
            // they can be set without a click.
            if (selectedCat != null && selectedCat.equals(category.id)) {
                ViewHolder.itemCheckbox.setChecked(true);
                selectedCategory = category;
                selectedPosition = position;
            } else {
                ViewHolder.itemCheckbox.setChecked(false);
            }
        } else
            ViewHolder.itemCheckbox.setChecked(selectedCategoryMap.get(category.id) != null);
        /** Set item title **/
        EventFilterCategory uModel = categories.get(position);
        // The title comes from the row's own model via getItemText.
        ViewHolder.itemTextView.setText(uModel.getItemText());
        return rowView;
    }

    /**
     * If this row is not the selected one, clicking the row selects it and re-enters this method
     * through the row's click listener, which then passes the guard.
     */
    private void showResourceFilterDialog(EventFilterCategory category, View v) {
               if (selectedCat == null || !selectedCat.equals(category.id)) {
            v.callOnClick();
            return;
        }
        // With office locations enabled, the user first chooses between resources and locations;
        // otherwise the resource picker opens directly.
        if(Engage.isOfficeLocation) {
            AlertDialog.Builder builder = new AlertDialog.Builder(chooserView, R.style.AppCompatAlertDialogStyle);

            builder.setTitle(chooserView.getString(R.string.updates))
                    .setIcon(0)

                    .setCancelable(true);


            CharSequence[] items = {chooserView.getString(R.string.str_resource), chooserView.getString(R.string.str_office_location)};
            // Index 0 is resources and 1 is office location, preselected from
            // Cache.selectedResourceFiterBy.
            builder.setSingleChoiceItems(items, Cache.selectedResourceFiterBy, (dialogInterface, i) -> onLocationChoiceClicked(EventChooserViewItemCheckboxBaseAdapter.this, dialogInterface, i)).create().show();
        }
        else {
            showResourceReservationController();
        }
    }

    /** The arrow of the team-events row: opens the team picker for the row. */
    public static void handleTeamClick(EventChooserViewItemCheckboxBaseAdapter adapter, EventFilterCategory category, View rowView, View view) {
        // Passes the row view so the guard can click the row when it is not yet selected.
        adapter.showTeamSelectionController(category, rowView);
    }

    /** The arrow of the resource-reservation row: opens the resource or location choice for the row. */
    public static void handleResourceReservationClick(EventChooserViewItemCheckboxBaseAdapter adapter, EventFilterCategory category, View rowView, View view) {
        // Passes the row view for the same select-first guard.
        adapter.showResourceFilterDialog(category, rowView);
    }

    /**
     * Choice 0 opens the resource picker; any other index opens LocationSelection, preloaded with
     * the chooser's current resourceLocations and returning under Constants.FILTER_LOCATION.
     */
    public static void onLocationChoiceClicked(EventChooserViewItemCheckboxBaseAdapter eventChooserViewItemCheckboxBaseAdapter, DialogInterface dialogInterface, int which) {
        if (which == 0) {
            eventChooserViewItemCheckboxBaseAdapter.showResourceReservationController();
        } else {
            Intent i = new Intent(eventChooserViewItemCheckboxBaseAdapter.chooserView, LocationSelection.class);
            i.putExtra("action", 1);
            i.putExtra("isFromCalendarFilter", true);
            i.putExtra(Constants.SELECTED_LOCATION, eventChooserViewItemCheckboxBaseAdapter.chooserView.resourceLocations);
            eventChooserViewItemCheckboxBaseAdapter.chooserView.isActivityPerformed = true;
            eventChooserViewItemCheckboxBaseAdapter.chooserView.startActivityForResult(i, Constants.FILTER_LOCATION);
        }
        // The chosen index is stored on the chooser whichever branch ran, and the dialog is then
        // closed.
        eventChooserViewItemCheckboxBaseAdapter.chooserView.selectedResourceFilterBy = which;
        dialogInterface.dismiss();
    }
    /**
     * Clears the shared Cache.selectedResources before launching, passes the chooser's current
     * resourceLocations, and marks the chooser as having started an activity. The result returns
     * under request code 698.
     */
    private void showResourceReservationController() {
        Log.d("ReactActivity", "RoosterModule- showResourceReservationController :: ");
        Intent intent = new Intent(chooserView, ChooseHashTagsActivity.class);
        intent.putExtra("action", 200);
        intent.putExtra("class", "ResourceReservationFragment");
        Cache.selectedResources.clear();
        intent.putExtra("resourceIds", chooserView.resourceLocations);
        chooserView.isActivityPerformed = true;
        chooserView.startActivityForResult(intent, 698);
    }
    /**
     * Posted after a resource-row click: inverts the checkbox and hides the child-count label.
     */
    private class ResourceHolderRunnable implements Runnable {
        private EventFilterListViewItemViewHolder finalViewHolder;

        public ResourceHolderRunnable(EventFilterListViewItemViewHolder finalViewHolder) {
            this.finalViewHolder = finalViewHolder;
        }

        @Override
        public void run() {
            if (finalViewHolder.itemCheckbox.isChecked()) {
                finalViewHolder.itemCheckbox.setChecked(false);
            } else {
                finalViewHolder.itemCheckbox.setChecked(true);
            }
            finalViewHolder.subCategory.setVisibility(View.GONE);
        }
    }
    /**
     * Uses the same select-first guard as the resource dialog. It then resets
     * Cache.selectedProjects to a single entry and opens SelectProjects with the chooser's
     * teamList. The result returns under request code 71.
     */
    private void showTeamSelectionController(EventFilterCategory category, View v) {
        if (selectedCat == null || !selectedCat.equals(category.id)) {
            v.callOnClick();
            return;
        }
        Log.d("ReactActivity", "RoosterModule- showTeamSelectionController :: ");
        Intent intent = new Intent(chooserView, SelectProjects.class);
        intent.putExtra("action", 100);
        intent.putExtra("whichTeam", "TEAM");
        intent.putExtra("CCTEAM", true);
        Cache.selectedProjects.clear();
        Cache.selectedProjects.put("", "");
        intent.putExtra("projectId", chooserView.teamList);
        chooserView.isActivityPerformed = true;
        chooserView.startActivityForResult(intent, 71);
    }

    /**
     * Posted after a parent-row click: inverts the checkbox and hides the child-count label before
     * the list switches to the children.
     */
    private class ChoiceCheckRunnable implements Runnable {
        private EventFilterListViewItemViewHolder finalViewHolder;

        public ChoiceCheckRunnable(EventFilterListViewItemViewHolder finalViewHolder) {
            this.finalViewHolder = finalViewHolder;
        }

        @Override
        public void run() {
            if (finalViewHolder.itemCheckbox.isChecked()) {
                finalViewHolder.itemCheckbox.setChecked(false);
            } else {
                finalViewHolder.itemCheckbox.setChecked(true);
            }
            finalViewHolder.subCategory.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the shown rows and refreshes the list; selection state is left as it was.
     */
    protected void setData(ArrayList<EventFilterCategory> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }
}
