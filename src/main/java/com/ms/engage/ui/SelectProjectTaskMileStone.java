/*
 * Lists the milestones held in Cache.tempTaskMileStoneList, one radio per row, using the
 * choose-wiki layout and MoveWiki.ChoiceAdapter. No request is made: each bind reads the cached
 * list directly, so the list has to be filled before this screen opens. The row whose id equals
 * the selected_id extra shows checked, and a tap on any row calls select, which returns RESULT_OK
 * and closes the screen.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.databinding.ActivityChooseWikiBinding;
import com.ms.engage.model.TaskMileStone;
import com.ms.engage.widget.MAToolBar;

/**
 * Picks a task's milestone from Cache.tempTaskMileStoneList ("selected_id" checked); the choice
 * goes back as action 3 with its id in "sel_milestone_id".
 */
public class SelectProjectTaskMileStone extends EngageBaseActivity {

    /**
     * Stays empty when the intent has no selected_id extra.
     */
    private String selectedId = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        ActivityChooseWikiBinding binding = ActivityChooseWikiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new MAToolBar(this, binding.headerBar).setActivityName(getString(R.string.select_str) + " "
                + getString(R.string.str_milestone).toLowerCase(), this, true);
        if (getIntent().getStringExtra("selected_id") != null)
            selectedId = getIntent().getStringExtra("selected_id");
        // The progress spinner is hidden at once because the rows come from the cache, not from a
        // request.
        binding.progressLarge.setVisibility(View.GONE);
        binding.emptyListLabel1.setText(R.string.no_milestone_available);
        binding.wikiList.setLayoutManager(new LinearLayoutManager(this));
        binding.wikiList.setEmptyView(binding.emptyListLabel1);
        binding.wikiList.setAdapter(new MileStoneAdapter());
    }

    private void select(TaskMileStone milestone) {
        Intent intent = new Intent();
        intent.putExtra("action", 3);
        intent.putExtra("sel_milestone_id", milestone.id);
        setResult(Activity.RESULT_OK, intent);
        isActivityPerformed = true;
        finish();
    }

    private class MileStoneAdapter extends MoveWiki.ChoiceAdapter {

        @Override
        public void onBindViewHolder(@NonNull MoveWiki.ChoiceHolder holder, int position) {
            TaskMileStone milestone = Cache.tempTaskMileStoneList.get(position);
            holder.binding.wikiName.setText(milestone.name);
            // A milestone with a null id is never shown checked.
            holder.binding.radioBtn.setChecked(milestone.id != null && milestone.id.equals(selectedId));
            // The radio only shows the state; the container's listener takes the tap.
            holder.binding.radioBtn.setClickable(false);
            holder.binding.logo.setVisibility(View.GONE);
            holder.binding.rightArrow.setVisibility(View.GONE);
            // Tapping the row that is already checked still returns its id.
            holder.binding.container.setOnClickListener(v -> select(milestone));
        }

        @Override
        public int getItemCount() {
            return Cache.tempTaskMileStoneList.size();
        }
    }
}
