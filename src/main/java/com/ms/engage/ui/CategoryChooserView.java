/*
 * Picks one category from a list that is requested again on each pull-to-refresh. cacheModified
 * builds that list, with "All" (id "0") first and then either the post categories held in Cache or
 * the team categories parsed from the response, and hands it to handleUI through mHandler.
 * handleUI swaps it into categories, the list the adapter reads directly, and posts the view
 * refresh to the list view. A row tap reaches onCategorySelected, which puts the chosen id in the
 * result and closes the screen.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.databinding.CategoryChooserListLayoutBinding;
import com.ms.engage.model.FilterTeamCategory;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.widget.MAToolBar;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Picks the category that filters the posts ("fromPost") or the teams of a kind ("whichTeam"),
 * with "All" first. The chosen id goes back as "SELECTED_PROJECT_CATEGORY_ID".
 */
public class CategoryChooserView extends EngageBaseActivity {

    /**
     * Request types matched in cacheModified and handleUI; any other type goes to the parent
     * class.
     */
    private static final int POST_CATEGORIES_REQUEST = 658;
    private static final int TEAM_CATEGORIES_REQUEST = 772;
    /**
     * Read live by the adapter, so it is refilled in place and never replaced.
     */
    final ArrayList<FilterTeamCategory> categories = new ArrayList<>();
    private CategoryChooserListLayoutBinding binding;
    private CategoryListViewItemCheckboxBaseAdapter adapter;
    private boolean fromPost;
    private String whichTeam;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        binding = CategoryChooserListLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fromPost = getIntent().getBooleanExtra("fromPost", false);
        // May be null when fromPost is set; it is only read for team categories.
        whichTeam = getIntent().getStringExtra("whichTeam");
        new MAToolBar(this, binding.headerBar).setActivityName(getString(R.string.str_select_category), this, true);
        binding.txtviewNoCategory.setText(R.string.str_no_categories);
        // The current id is read once, here; the check mark does not follow later changes to
        // Cache.
        adapter = new CategoryListViewItemCheckboxBaseAdapter(this, getSelectedCategoryId());
        binding.listViewWithCheckbox.setAdapter(adapter);
        // A refresh sends the same request as the first load; the reply then takes the same path.
        binding.swipeRefreshLayout.setOnRefreshListener(this::requestCategories);
        binding.progressLarge.setVisibility(View.VISIBLE);
        requestCategories();
    }

    /**
     * fromPost wins, and whichTeam is then ignored.
     */
    private void requestCategories() {
        if (fromPost) RequestUtility.getPostCategories(this);
        else RequestUtility.getTeamCategories(this, whichTeam);
    }

    /**
     * "GRP" and "DEP" match in any case; any other value, null included, falls back to the project
     * category.
     */
    private String getSelectedCategoryId() {
        if (fromPost) return Cache.selectedPostCategoryID;
        if ("GRP".equalsIgnoreCase(whichTeam)) return Cache.selectedGroupCategoryID;
        if ("DEP".equalsIgnoreCase(whichTeam)) return Cache.selectedDepartmentCategoryID;
        return Cache.selectedProjectCategoryID;
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        int type = transaction.requestType;
        // Types this screen does not own go to super untouched.
        if (type != POST_CATEGORIES_REQUEST && type != TEAM_CATEGORIES_REQUEST) return super.cacheModified(transaction);
        MResponse response = transaction.mResponse;
        ArrayList<FilterTeamCategory> loaded = new ArrayList<>();
        // "All" always comes first, so even a failed load yields one row; runDeferredUpdate counts
        // that single row as empty.
        loaded.add(new FilterTeamCategory("0", getString(R.string.all)));
        if (type == POST_CATEGORIES_REQUEST) {
            // Post categories come from Cache.postCategoryModelArraylist and not from this
            // response, so its error flag is not checked on this branch.
            for (MediaCategoryModel category : Cache.postCategoryModelArraylist)
                loaded.add(new FilterTeamCategory(category.getCategoryId(), category.getCategoryName()));
        } else if (!response.isError && response.response.get("data") instanceof HashMap) {
            Object list = ((HashMap<?, ?>) response.response.get("data")).get("categories");
            if (list instanceof ArrayList) {
                for (Object item : (ArrayList<?>) list) {
                    HashMap<?, ?> map = (HashMap<?, ?>) item;
                    loaded.add(new FilterTeamCategory(String.valueOf(map.get("id")), String.valueOf(map.get("name"))));
                }
            }
        }
        // what 1 and arg1 carry the request type, which is what handleUI tests; arg2 is 3 and obj
        // holds the new list.
        mHandler.sendMessage(mHandler.obtainMessage(1, type, 3, loaded));
        return response;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleUI(Message msg) {
        if (msg.what != 1 || (msg.arg1 != POST_CATEGORIES_REQUEST && msg.arg1 != TEAM_CATEGORIES_REQUEST)) {
            super.handleUI(msg);
            return;
        }
        // Refilled in place because the adapter holds a reference to this same list.
        categories.clear();
        categories.addAll((ArrayList<FilterTeamCategory>) msg.obj);
        // The refresh is posted to the list view's queue instead of run here.
        binding.listViewWithCheckbox.post(new RunnableDispatcher2(this, 1));
    }

    /** Shows the loaded categories, or the empty view when there are none besides "All". */
    static void runDeferredUpdate(CategoryChooserView view) {
        view.binding.progressLarge.setVisibility(View.GONE);
        view.binding.swipeRefreshLayout.setRefreshing(false);
        // With only "All" loaded (size 1) the empty view shows, while the list still holds that
        // one row.
        view.binding.viewNoCategory.setVisibility(view.categories.size() <= 1 ? View.VISIBLE : View.GONE);
        view.adapter.notifyDataSetChanged();
    }

    void onCategorySelected(FilterTeamCategory category) {
        Intent data = new Intent();
        // The "All" row sends id "0".
        data.putExtra("SELECTED_PROJECT_CATEGORY_ID", category.id);
        setResult(RESULT_OK, data);
        isActivityPerformed = true;
        finish();
    }
}
