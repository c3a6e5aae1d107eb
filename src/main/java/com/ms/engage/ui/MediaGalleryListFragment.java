/*
 * Shows the media gallery list of its MediaGalleryListActivity, which it must be attached to,
 * since every request reads that activity's projectId, filters and sort. Requests go out through
 * loadPage, which records the page and the list size before it; replies come back through the
 * activity into handleUI, which clears the loading flag and redraws from
 * Cache.mainMediaGalleryItems. loadPage is called for the first load, pull to refresh, the scroll
 * listener and the activity's forced refresh. dataList is shared with the adapter and refilled
 * whole from the cache by showItems.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.databinding.MediaGalleryFragmentBinding;
import com.ms.engage.model.MediaGalleryItem;
import com.ms.engage.ui.mediagallery.search.MediaSearchAdapter;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.MAToast;

import java.util.ArrayList;

/**
 * The media gallery of MediaGalleryListActivity (of a team with its projectId): the items of
 * Cache.mainMediaGalleryItems, fetched a page at a time (562) with the activity's filters and sort,
 * the next page when the list is scrolled to its end, all again on pull to refresh. The activity
 * hands it the replies: page, delete (368) and item changes (563-565), and its forced refresh.
 */
public class MediaGalleryListFragment extends Fragment {

    public static final String TAG = "MediaGalleryListFragment";

    private MediaGalleryFragmentBinding binding;
    private MediaSearchAdapter adapter;
    /**
     * Passed to the adapter, and cleared and refilled in place by showItems.
     */
    private final ArrayList<MediaGalleryItem> dataList = new ArrayList<>();
    /**
     * Number of the page last requested.
     */
    private int page = 1;
    /**
     * dataList's size when the last page was asked for, 0 for page 1; the scroll listener needs
     * the list to have grown past it before asking again.
     */
    private int lastCount;
    /**
     * True from a request until its reply or failure, so scrolling does not send a second one
     * meanwhile.
     */
    private boolean loading;

    private MediaGalleryListActivity parentActivity() {
        return (MediaGalleryListActivity) requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MediaGalleryFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiUtility.setRecyclerDecoration(binding.mediaGalleryList, R.id.offline_empty_list_layout, requireActivity(), binding.swipeRefreshLayout);
        binding.mediaGalleryList.setEmptyView(binding.offlineEmptyListLayout);
        binding.recentView.setVisibility(View.GONE);
        binding.emptyLabel.setVisibility(View.GONE);
        // Pull to refresh starts again at page 1.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> loadPage(1));
        binding.mediaGalleryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A page that brought new items may have a next one.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && dataList.size() > lastCount)
                    loadPage(page + 1);
            }
        });
        adapter = new MediaSearchAdapter(requireContext(), parentActivity(), dataList, parentActivity().projectId);
        binding.mediaGalleryList.setAdapter(adapter);
        // Cached items are shown without a request; only an empty cache triggers the first load
        // under the large loader.
        if (Cache.mainMediaGalleryItems.isEmpty()) {
            binding.progressLarge.setVisibility(View.VISIBLE);
            loadPage(1);
        } else {
            showItems();
        }
    }

    private void loadPage(int pageNo) {
        MediaGalleryListActivity activity = parentActivity();
        loading = true;
        page = pageNo;
        // Example: asking for page 3 with 40 items shown sets lastCount 40; if the reply leaves 40
        // items no further page is asked, if it leaves 60, page 4 can be.
        lastCount = pageNo == 1 ? 0 : dataList.size();
        RequestUtility.getMediaGalleryItems(activity, activity.projectId, activity.getFilterValuesForRequest(), activity.sortBy, pageNo, "");
    }

    private void showItems() {
        binding.progressLarge.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
        dataList.clear();
        dataList.addAll(Cache.mainMediaGalleryItems);
        // The whole cached list is shown, not only the page just loaded.
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
    }

    /** what 2 / arg1 -130: the activity's forced refresh; what 1: a reply, arg1 3 done or 4 failed, arg2 its type. */
    public void handleUI(Message msg) {
        // After onDestroyView binding is null and messages are dropped, not passed to the
        // activity.
        if (binding == null)
            return;
        if (msg.what == 2 && msg.arg1 == -130) {
            binding.progressLarge.setVisibility(View.VISIBLE);
            loadPage(1);
            return;
        }
        if (msg.what == 1) {
            // Any reply closes the progress dialog registered as "-1".
            ProgressDialogHandler.dismiss(getActivity(), "-1");
            if (msg.arg1 == 4) {
                // A failure of any request clears loading, so the next scroll to the end may ask
                // again.
                loading = false;
                binding.progressLarge.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                if (msg.obj != null && !msg.obj.toString().isEmpty())
                    MAToast.makeText(requireContext(), msg.obj.toString(), Toast.LENGTH_SHORT);
                return;
            }
            switch (msg.arg2) {
                case 562:
                    loading = false;
                    showItems();
                    return;
                case 368:
                    // A delete removes the adapter's current row, after which no row is current.
                    adapter.removeAndNotify();
                    adapter.setCurrPosition(-1);
                    return;
                case 563:
                case 564:
                case 565:
                    // Item changes redraw the list from what the adapter already holds.
                    adapter.notifyDataSetChanged();
                    adapter.setCurrPosition(-1);
                    return;
                default:
                    break;
            }
        }
        // Other messages, and replies of other types, go to the activity's own handler.
        parentActivity().superHandleUI(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so handleUI ignores replies arriving after the view is gone.
        binding = null;
    }
}
