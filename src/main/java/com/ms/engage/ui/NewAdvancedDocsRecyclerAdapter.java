/*
 * Keeps the full document list (masterList) and the list on screen (shownList). They are the same
 * object until the filter publishes a subset. Row counting, view types and binding all index
 * shownList, and the footer sits at index shownList.size(). Binding the footer calls onLoadMore,
 * so the next page is requested once the footer is bound. Apart from setSelectionMode, the setters
 * only store flags that the next bind reads.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.InlineDownloadFile;
import com.ms.engage.databinding.DocsItemBasicBinding;
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Files and folders of a docs screen, with a footer row that asks for the next page while shown.
 * Row taps go to the screen's click listener with the position as the row's tag. In selection
 * mode each row shows a check box that adds the document to DocsCache.tempSelection.
 */
public class NewAdvancedDocsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

	private static final int TYPE_DOC = 0;
	private static final int TYPE_FOOTER = 1;

	/** Inline downloads started from the rows. */
	public static ArrayList<InlineDownloadFile> taskList = new ArrayList<>();

	/**
	 * Held weakly so the adapter does not keep the activity alive; get() returns null once the
	 * activity is collected.
	 */
	final WeakReference<Activity> activityReference;
	private final View.OnClickListener clickListener;
	private final Handler handler;
	private final OnLoadMoreListener loadMoreListener;
	private final SwipeMenuRecyclerView recyclerView;
	public IFileDownloadListener fileDownloadListener;
	private List<AdvancedDocument> masterList;
	private List<AdvancedDocument> shownList;
	private boolean showUpdatedTime;
	private boolean hasFooter;
	private boolean isSavedDocsList;
	private boolean autoDeleteFilesFolder;
	private boolean selectionMode;
	private boolean multiSelectAllowed = true;
	private boolean isShareFlow;
	private boolean isSubFolder;
	private int selectedPosition = -1;
	private String currentDocID = "";
	private docsFilter filter;

	public NewAdvancedDocsRecyclerAdapter(Activity activity, View.OnClickListener clickListener, Vector<AdvancedDocument> documentList,
			boolean showUpdatedTime, Handler handler, OnLoadMoreListener loadMoreListener, SwipeMenuRecyclerView recyclerView) {
		this.activityReference = new WeakReference<>(activity);
		this.clickListener = clickListener;
		// The Vector is copied, so later changes to the caller's vector reach the rows only
		// through setData.
		this.masterList = new ArrayList<>(documentList);
		this.shownList = masterList;
		this.showUpdatedTime = showUpdatedTime;
		this.handler = handler;
		this.loadMoreListener = loadMoreListener;
		this.recyclerView = recyclerView;
	}

	public void setData(List<AdvancedDocument> documentList) {
		// Replacing both lists drops any active filter. Nothing is notified here, so the rows
		// change only after a notify.
		masterList = new ArrayList<>(documentList);
		shownList = masterList;
	}

	public AdvancedDocument getItemAt(int position) {
		return shownList.get(position);
	}

	public ArrayList<InlineDownloadFile> getTaskList() {
		return taskList;
	}

	/** Downloads started from the rows report to the screen. */
	public void setFileDownloadListener() {
		// The activity must implement IFileDownloadListener, otherwise the cast throws
		// ClassCastException. If the activity has been collected, the listener becomes null.
		fileDownloadListener = (IFileDownloadListener) activityReference.get();
	}

	public void setFooter(boolean hasFooter) {
		this.hasFooter = hasFooter;
	}

	public void setShowUpdatedTime(boolean showUpdatedTime) {
		this.showUpdatedTime = showUpdatedTime;
	}

	public void setIsSavedDocsList(boolean isSavedDocsList) {
		this.isSavedDocsList = isSavedDocsList;
	}

	public void setAutoDeleteFilesFolder(boolean autoDeleteFilesFolder) {
		this.autoDeleteFilesFolder = autoDeleteFilesFolder;
	}

	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
		notifyDataSetChanged();
	}

	public boolean isSelectionMode() {
		return selectionMode;
	}

	public void setMultiSelectAllowed(boolean multiSelectAllowed) {
		this.multiSelectAllowed = multiSelectAllowed;
	}

	public void setSelectedPostion(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setCurrentDocID(String currentDocID) {
		this.currentDocID = currentDocID;
	}

	public void setIsShareFlow(boolean isShareFlow) {
		this.isShareFlow = isShareFlow;
	}

	public void setIsSubFolder(boolean isSubFolder) {
		this.isSubFolder = isSubFolder;
	}

	/** The upload status of the master list's copy of the file, else of the file itself. */
	public int getUploadStatusFromMaster(MFile file) {
		// The lookup matches by id in masterList, not shownList, so a file hidden by the filter
		// still reports its master copy's status. The file's own status is returned only when no
		// MFile with that id is found.
		for (AdvancedDocument doc : masterList) {
			if (doc instanceof MFile && doc.id.equals(file.id))
				return ((MFile) doc).fileUploadStatus;
		}
		return file.fileUploadStatus;
	}

	/** Drops the inline downloads after a cancel and redraws the rows without their progress. */
	public void handleCancelUI() {
		// Each task's document is marked as not downloaded, so the save-offline label (which needs
		// !isDownloaded) appears again on the next bind.
		for (InlineDownloadFile task : taskList)
			task.getDocument().isDownloaded = false;
		taskList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// The footer adds one row after the documents.
		return shownList.size() + (hasFooter ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		// Example: with 5 shown documents and the footer on, the count is 6 and position 5 is the
		// footer. With the footer off, no position reaches shownList.size(), so every row is a
		// document.
		return position == shownList.size() ? TYPE_FOOTER : TYPE_DOC;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (viewType == TYPE_FOOTER) {
			OldFeedsFooterLayoutBinding footer = OldFeedsFooterLayoutBinding.inflate(inflater, parent, false);
			footer.oldFeedsId.setText(R.string.fetching_older);
			// ViewHolder is abstract, so the footer gets an empty anonymous subclass; it has no
			// binding to keep.
			return new RecyclerView.ViewHolder(footer.getRoot()) {
			};
		}
		return new DocViewHolder(DocsItemBasicBinding.inflate(inflater, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		// Only the footer is not a DocViewHolder, so binding it means the end of the list was
		// reached, and the next page is requested.
		if (!(viewHolder instanceof DocViewHolder)) {
			loadMoreListener.onLoadMore();
			return;
		}
		DocViewHolder holder = (DocViewHolder) viewHolder;
		DocsItemBasicBinding binding = holder.binding;
		AdvancedDocument doc = shownList.get(position);
		binding.team.setText(doc.name);
		binding.folderImg.setVisibility(doc.isFolder ? View.VISIBLE : View.GONE);
		binding.profileImgLayout.setVisibility(doc.isFolder ? View.GONE : View.VISIBLE);
		if (!doc.isFolder && doc.docPreviewUrl != null)
			binding.profileImg.setImageURI(doc.docPreviewUrl);
		binding.sizeTxt.setText(doc.isFolder || doc.size == null ? "" : doc.size);
		// The date line appears only when updatedAt is all digits, because the value is parsed as
		// a long. For example, "123" passes, while "" or a formatted string hides the line.
		binding.dateTxt.setVisibility(showUpdatedTime && doc.updatedAt != null && doc.updatedAt.matches("\\d+") ? View.VISIBLE : View.GONE);
		if (showUpdatedTime && doc.updatedAt != null && doc.updatedAt.matches("\\d+"))
			binding.dateTxt.setText(TimeUtility.formatTimeOfFeedToString(Long.parseLong(doc.updatedAt)));
		binding.pinItImg.setVisibility(doc.isPinned ? View.VISIBLE : View.GONE);
		binding.autoDelete.setVisibility(autoDeleteFilesFolder ? View.VISIBLE : View.GONE);
		// The progress view is reset on each bind because holders are reused across documents.
		binding.fileUpdateProgressView.setVisibility(View.GONE);
		binding.feedsListItemId.setSelected(position == selectedPosition);

		// The listener reads the position from the tag. That position indexes shownList, so while
		// a filter is active it does not index masterList.
		binding.feedsListItemId.setTag(position);
		binding.feedsListItemId.setOnClickListener(clickListener);
		binding.moreAction.setTag(position);
		binding.moreAction.setOnClickListener(clickListener);
		// The more-actions button is hidden while selecting and in the saved-docs list.
		binding.moreAction.setVisibility(selectionMode || isSavedDocsList ? View.GONE : View.VISIBLE);

		// This reads the static DocsBaseActivity.isShareFlow, not this adapter's isShareFlow
		// field. The field only gates the save-offline label below.
		if (DocsBaseActivity.isShareFlow && doc.isFolder) {
			// the share flow's folder chooser: checking a folder makes it the target (the host's onFolderCheckChanged)
			holder.selectCheckBox.setVisibility(View.VISIBLE);
			// Compared by reference: the box shows checked only for the same object held in
			// DocsCache.tempSelectionObj.
			holder.selectCheckBox.setChecked(doc == DocsCache.tempSelectionObj);
			// The folder's id goes in the tag so the shared click listener can tell which folder
			// was checked.
			holder.selectCheckBox.setTag(doc.id);
			holder.selectCheckBox.setOnClickListener(clickListener);
		} else {
			// A row whose id is "Offline Files", in any case, never shows a check box.
			boolean selectable = selectionMode && multiSelectAllowed && !doc.id.equalsIgnoreCase("Offline Files");
			holder.selectCheckBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
			// The checked state comes from DocsCache.tempSelection by id, so it survives recycling
			// and filtering.
			holder.selectCheckBox.setChecked(DocsCache.tempSelection.containsKey(doc.id));
			// A new listener is made on every bind, capturing this row's document and holder.
			holder.selectCheckBox.setOnClickListener(new MultiActionClickListener6(doc, holder, 0));
		}

		// The label appears only for files, never folders, and only outside the saved list and the
		// share flow, while the file is not downloaded.
		boolean canSaveOffline = doc instanceof MFile && !isSavedDocsList && !isShareFlow && !((MFile) doc).isDownloaded;
		binding.saveOfflineTxt.setVisibility(canSaveOffline ? View.VISIBLE : View.GONE);
		if (canSaveOffline)
			binding.saveOfflineTxt.setOnClickListener(new InlineDownloadClickListener(this, binding.saveOfflineTxt, binding.getRoot(), (MFile) doc));
	}

	@Override
	public Filter getFilter() {
		// The filter is created once per adapter, so oldConstraint persists across searches.
		if (filter == null)
			filter = new docsFilter();
		return filter;
	}

	/** Shows the documents whose names contain the typed text, ignoring case. */
	public class docsFilter extends Filter {
		public String oldConstraint = "";

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Both the typed text and the names are lowercased with the default locale, so the
			// match ignores case in the same way on both sides.
			String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
			ArrayList<AdvancedDocument> found = new ArrayList<>();
			for (AdvancedDocument doc : masterList) {
				// Empty text keeps every document; a document with a null name never matches
				// non-empty text.
				if (text.isEmpty() || (doc.name != null && doc.name.toLowerCase(Locale.getDefault()).contains(text)))
					found.add(doc);
			}
			FilterResults results = new FilterResults();
			results.values = found;
			results.count = found.size();
			return results;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Keeps the last published text, so the host can read what the shown list was filtered
			// by.
			oldConstraint = constraint == null ? "" : constraint.toString();
			// shownList becomes the filtered list while masterList stays whole. A later setData
			// puts the full list back.
			shownList = (List<AdvancedDocument>) results.values;
			notifyDataSetChanged();
		}
	}

	public static class DocViewHolder extends RecyclerView.ViewHolder {
		final DocsItemBasicBinding binding;
		/**
		 * Public, so code outside the adapter can reach the row's check box.
		 */
		public final CheckBox selectCheckBox;

		DocViewHolder(DocsItemBasicBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			this.selectCheckBox = binding.checkBox;
		}
	}
}
