/*
 * Lists cached idea campaigns as single-choice rows, reusing MoveWiki's chooser layout and adapter
 * base. getCampaigns picks Project.teamIdeaCampaignListLite when a project id is given, otherwise
 * Cache.ideaCampaignListLite. If that list is empty on create, the request is sent and the rows
 * refresh when cacheModified posts its outcome to handleUI. Tapping a row makes it the only entry
 * of Cache.selectedIdeaCampaigns and finishes the screen with its id as the result.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.databinding.ActivityChooseWikiBinding;
import com.ms.engage.model.IdeaCampaign;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.widget.MAToolBar;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Picks the idea campaign of an idea, among the team's campaigns with a "projectID" extra or else
 * all of them (request 406 loads them); the choice goes back in "ideaCampId".
 */
public class SelectIdeaCampaign extends EngageBaseActivity {

    private ActivityChooseWikiBinding binding;
    /**
     * The id of the campaign shown as checked. It stays empty when the extra is absent, so then no
     * row with a non-empty id is checked.
     */
    private String selectedId = "";
    /**
     * Empty means no team, which makes getCampaigns use the company-wide cached list.
     */
    private String projectId = "";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        binding = ActivityChooseWikiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new MAToolBar(this, binding.headerBar).setActivityName(getString(R.string.select_str) + " "
                + getString(R.string.str_idea_campaign).toLowerCase(), this, true);
        if (getIntent().getStringExtra("selected_id") != null)
            selectedId = getIntent().getStringExtra("selected_id");
        if (getIntent().getStringExtra("projectID") != null)
            projectId = getIntent().getStringExtra("projectID");
        binding.emptyListLabel1.setText(R.string.empty_idea_camp_msg);
        binding.wikiList.setLayoutManager(new LinearLayoutManager(this));
        binding.wikiList.setEmptyView(binding.emptyListLabel1);
        binding.wikiList.setAdapter(new CampaignAdapter());
        // Only an empty cached list triggers a load; a list that already has entries is shown as
        // it is.
        if (getCampaigns().isEmpty()) {
            binding.progressLarge.setVisibility(View.VISIBLE);
            RequestUtility.sendGetIdeaCampaignRequestLite(this, 0, 100, false, projectId);
        } else {
            binding.progressLarge.setVisibility(View.GONE);
        }
    }

    private MModelVector<IdeaCampaign> getCampaigns() {
        // Read on every bind and count, so the rows follow the cached list as the response fills
        // it.
        return projectId.isEmpty() ? Cache.ideaCampaignListLite : Project.teamIdeaCampaignListLite;
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = super.cacheModified(transaction);
        // Only an unhandled response is posted. Error and success set arg2 to 4 or 3, but handleUI
        // treats both the same way.
        if (transaction.requestType == 406 && !response.isHandled)
            mHandler.sendMessage(mHandler.obtainMessage(1, 406, response.isError ? 4 : 3, response.errorString));
        return response;
    }

    @Override
    public void handleUI(Message msg) {
        if (msg.what == 1 && msg.arg1 == 406) {
            binding.progressLarge.setVisibility(View.GONE);
            binding.wikiList.getAdapter().notifyDataSetChanged();
        } else {
            super.handleUI(msg);
        }
    }

    private void select(IdeaCampaign campaign) {
        // The shared selection holds only this campaign and replaces any earlier pick.
        Cache.selectedIdeaCampaigns.clear();
        Cache.selectedIdeaCampaigns.add(campaign);
        Intent intent = new Intent();
        intent.putExtra("ideaCampId", campaign.id);
        setResult(Activity.RESULT_OK, intent);
        isActivityPerformed = true;
        finish();
    }

    private class CampaignAdapter extends MoveWiki.ChoiceAdapter {

        @Override
        public void onBindViewHolder(@NonNull MoveWiki.ChoiceHolder holder, int position) {
            IdeaCampaign campaign = getCampaigns().get(position);
            holder.binding.wikiName.setText(campaign.title);
            // The radio button only shows selectedId and cannot be clicked, so the row container
            // receives the tap.
            holder.binding.radioBtn.setChecked(campaign.id != null && campaign.id.equals(selectedId));
            holder.binding.radioBtn.setClickable(false);
            holder.binding.logo.setVisibility(View.GONE);
            holder.binding.rightArrow.setVisibility(View.GONE);
            // A tap selects the campaign and returns at once, with no separate confirm step.
            holder.binding.container.setOnClickListener(v -> select(campaign));
        }

        @Override
        public int getItemCount() {
            return getCampaigns().size();
        }
    }
}
