/*
 * Builds one page of the award picker hosted by AwardCategoryListScreen. onCreateView casts the
 * host activity to that screen and fills the list with one of two adapters: the categories the
 * recipient may receive, or the awards of the category named through setIsSubCategoryView. Both
 * lists come from Cache, from the greeting list or the award list depending on the screen's
 * isGreeting flag. selectedPosition is shared by the award adapter, which draws the check mark,
 * and by handleSelected, which returns that award's id and its category id as the activity result.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.databinding.FragmentSelectAwardCategoryBinding;
import com.ms.engage.databinding.SingleAwardCategoryItemBinding;
import com.ms.engage.databinding.SingleAwardSubCategoryItemBinding;
import com.ms.engage.model.AwardCategoryModel;
import com.ms.engage.model.AwardSubCategoryModel;

import java.util.ArrayList;
import java.util.List;

import ms.imfusion.collection.MModelVector;

/**
 * A page of AwardCategoryListScreen: either the award (or greeting) categories the recipient can
 * get, or the awards of one category, one of which is picked and handed back to the compose screen.
 */
public class SelectAwardCategoryFragment extends Fragment {

    /**
     * The host screen, set in onCreateView. handleSelected reaches the cached lists through it, so
     * it needs the view to have been created first.
     */
    AwardCategoryListScreen presenter;
    /**
     * Index into the current category's subAwards. -1 means nothing is picked: handleSelected then
     * does nothing and no row shows a check.
     */
    int selectedPosition = -1;
    private boolean isSubCategoryView;
    private String categoryId;

    /**
     * Call this before the view is created, since onCreateView reads both fields only once.
     * categoryId is also the category that handleSelected looks the award up in.
     */
    public void setIsSubCategoryView(boolean isSubCategoryView, String categoryId) {
        this.isSubCategoryView = isSubCategoryView;
        this.categoryId = categoryId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = (AwardCategoryListScreen) requireActivity();
        FragmentSelectAwardCategoryBinding binding = FragmentSelectAwardCategoryBinding.inflate(inflater, container, false);
        binding.selectAwardCategoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.selectAwardCategoryList.setEmptyView(binding.emptyView);
        // The adapter is chosen once per view, so a later setIsSubCategoryView call has no effect
        // until the view is recreated.
        binding.selectAwardCategoryList.setAdapter(isSubCategoryView
                ? new AwardSubCategoryAdapter(this, getCategory(categoryId).subAwards)
                : new AwardCategoryAdapter(this, getCategoriesForRecipient()));
        // Pull-to-refresh is handled by the host screen itself, which serves as the refresh
        // listener.
        binding.swipeRefreshView.setOnRefreshListener(presenter);
        presenter.hideProgressBar();
        // Select starts disabled. AwardSubCategoryAdapter enables it again when it binds the row
        // at selectedPosition.
        presenter.enableSelectBtn(false);
        return binding.getRoot();
    }

    private MModelVector<AwardCategoryModel> getCategories() {
        // isGreeting switches both the category list and, through getCategory, the awards that are
        // looked up by category id.
        return presenter.isGreeting ? Cache.greetingCategoryList : Cache.awardCategoryList;
    }

    private AwardCategoryModel getCategory(String id) {
        return (AwardCategoryModel) getCategories().getElement(id);
    }

    /** Categories whose recipientPermission allows the recipient kind: a team, or people. */
    private List<AwardCategoryModel> getCategoriesForRecipient() {
        List<AwardCategoryModel> categories = new ArrayList<>();
        for (AwardCategoryModel category : getCategories()) {
            // Example: with presenter.isTeam true, categories whose permission is "", "BOTH" or
            // "TEAM" are kept and a "PEOPLE" one is dropped. The comparison is case-sensitive.
            if (category.recipientPermission.isEmpty() || category.recipientPermission.equals("BOTH")
                    || category.recipientPermission.equals(presenter.isTeam ? "TEAM" : "PEOPLE"))
                categories.add(category);
        }
        return categories;
    }

    /** The header's Select: the picked award and its category go back to the compose screen. */
    public void handleSelected() {
        // With no award picked, the screen stays open.
        if (selectedPosition < 0) return;
        // The index is resolved against the category's subAwards now, the same list the award
        // adapter was built from.
        AwardSubCategoryModel award = getCategory(categoryId).subAwards.get(selectedPosition);
        Intent data = new Intent();
        data.putExtra("selAward", award.id);
        data.putExtra("selCatAward", categoryId);
        presenter.setResult(Activity.RESULT_OK, data);
        presenter.isActivityPerformed = true;
        presenter.finish();
    }

    /** The categories; a tap asks the screen for the category's awards. */
    static class AwardCategoryAdapter extends RecyclerView.Adapter<AwardCategoryAdapter.ViewHolder> {
        final SelectAwardCategoryFragment fragment;
        final List<AwardCategoryModel> items;

        AwardCategoryAdapter(SelectAwardCategoryFragment fragment, List<AwardCategoryModel> items) {
            this.fragment = fragment;
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(this, SingleAwardCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.binding.name.setText(items.get(position).name);
            // A new listener is created on each bind and given the holder, through which the
            // tapped position and, via holder.adapter, the fragment and items can be reached.
            holder.itemView.setOnClickListener(new SecondaryActionClickListener(holder, 6));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Kept so that a listener given only the holder can reach the adapter's fragment and
             * its items.
             */
            final AwardCategoryAdapter adapter;
            final SingleAwardCategoryItemBinding binding;

            ViewHolder(AwardCategoryAdapter adapter, SingleAwardCategoryItemBinding binding) {
                super(binding.getRoot());
                this.adapter = adapter;
                this.binding = binding;
            }
        }
    }

    /** The awards of a category with their image and description; the picked one is checked. */
    static class AwardSubCategoryAdapter extends RecyclerView.Adapter<AwardSubCategoryAdapter.ViewHolder> {
        final SelectAwardCategoryFragment owner;
        private final List<AwardSubCategoryModel> awards;

        AwardSubCategoryAdapter(SelectAwardCategoryFragment owner, List<AwardSubCategoryModel> awards) {
            this.owner = owner;
            this.awards = awards;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(SingleAwardSubCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AwardSubCategoryModel award = awards.get(position);
            holder.binding.name.setText(award.name);
            holder.binding.description.setText(award.description);
            // Without an attachment_url, the image view is not updated on this bind.
            if (award.attachment_url != null) holder.binding.image.setImageURI(award.attachment_url);
            // Only the row at selectedPosition shows the check, so changing the pick needs the old
            // and the new rows to be bound again.
            holder.binding.check.setVisibility(position == owner.selectedPosition ? View.VISIBLE : View.GONE);
            // The listener gets this adapter and the row's position; the tap is handled there.
            holder.itemView.setOnClickListener(new AwardCategoryClickListener(this, position));
            // Binding the picked row undoes the disable done in onCreateView, so Select comes back
            // after scrolling or a rebind.
            if (position == owner.selectedPosition) owner.presenter.enableSelectBtn(true);
        }

        @Override
        public int getItemCount() {
            return awards.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final SingleAwardSubCategoryItemBinding binding;

            ViewHolder(SingleAwardSubCategoryItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
