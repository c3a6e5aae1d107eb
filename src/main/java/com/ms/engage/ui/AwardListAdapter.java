/*
 * Shows award rows in a RecyclerView, plus an optional footer row placed after the last award.
 * When the footer is attached to the window it calls onLoadMore, so scrolling to the end asks for
 * more data. The footer starts enabled only if the initial list is non-empty, and setFooterFlag
 * can switch it later.
 */
package com.ms.engage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.R;
import com.ms.engage.model.AwardListViewModel;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AwardListAdapter extends RecyclerView.Adapter
{
	OnLoadMoreListener loadMoreListener;
	/**
	 * The constructor copies the given list into this one, while setData keeps the caller's list
	 * object itself.
	 */
	private List<AwardListViewModel> items = new ArrayList<>();
	private boolean footerEnabled = true;
	private View.OnClickListener clickListener;

	public AwardListAdapter(List<AwardListViewModel> list, View.OnClickListener clickListener, OnLoadMoreListener loadMoreListener) {
		this.clickListener = clickListener;
		this.loadMoreListener = loadMoreListener;
		if(list != null)
			items.addAll(list);

		// A null or empty first page gives no footer, so no load-more call is made.
		if(list == null || list.isEmpty())
			footerEnabled = false;
	}

	public int getItemCount() {
		// With 10 awards and the footer on, this returns 11, and position 10 is the footer.
		return footerEnabled ? items.size()+1 : items.size();
	}

	public int getItemViewType(int position) {
		// Type 1 is the footer and type 2 is an award row. With the footer off, no position
		// reaches items.size(), so every row is type 2.
		if(position == items.size())
			return 1;
		else
			return 2;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		// The footer has no data to bind.
		if(viewHolder.getItemViewType() == 2)
		{
			AwardListViewHolder holder = (AwardListViewHolder) viewHolder;
			AwardListViewModel awardListViewModel = items.get(position);
			holder.bindData(awardListViewModel);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		if (viewType == 2) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.awardlist_simple_itemview, viewGroup, false);
			return new AwardListViewHolder(view, clickListener);
		} else {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.old_feeds_footer_layout, viewGroup, false);
			TextView textView = (TextView)view.findViewById(R.id.old_feeds_id);
			textView.setText(R.string.fetching_older);
			return new FooterAwardHolder(view);
		}
	}

	@Override
	public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
		// Fires every time a footer holder is attached, including when it scrolls back into view,
		// so the listener may be called more than once.
		if(holder instanceof FooterAwardHolder) {
			if (loadMoreListener != null) {
				loadMoreListener.onLoadMore();
			}
		}
	}

	public class FooterAwardHolder extends RecyclerView.ViewHolder {

		FooterAwardHolder(View itemView) {
			super(itemView);
			TextView textView = (TextView)itemView.findViewById(R.id.old_feeds_id);
			MAThemeUtil.INSTANCE.setThemColorTextSelector(textView);
			ProgressBar progressBar = itemView.findViewById(R.id.old_feeds_footer_progressbar);
			MAThemeUtil.INSTANCE.setProgressBarColor(progressBar);
		}
	}

	/**
	 * Leaves footerEnabled unchanged.
	 */
	public void setData(List<AwardListViewModel> awardListViewModels) {
		items = awardListViewModels;
		notifyDataSetChanged();
	}

	public void setFooterFlag(boolean flag) {
		// Does not notify the RecyclerView itself; the new count is read on the next data change.
		this.footerEnabled = flag;
	}
}
