/*
 * Shows the hashtag category list and the most-popular list inside a HashTagFilter activity, and
 * marks the current selection. The selection comes from Cache.selectedHashTag, looked up in
 * Cache.masterOfHashTags, and appears under the follow-by-me or super section unless the activity
 * sets notShowSelection. Tapping the all-hashtags row clears the selection in both Cache and the
 * activity's preferences, returns RESULT_OK and finishes the activity. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.ms.engage.ui.hashtag.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.HashtahListBinding
import com.ms.engage.model.HashtagModel
import com.ms.engage.ui.hashtag.HashTagFilter
import com.ms.engage.ui.hashtag.ViewClickDispatcher
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration

class HashTagsListFragment : Fragment() {

    /**
     * Null outside the view lifecycle, so the binding getter throws if it is read before
     * onCreateView or after onDestroyView.
     */
    private var _binding: HashtahListBinding? = null
    private var selectedHashTagModel: HashtagModel? = null
    val binding: HashtahListBinding get() = _binding!!

    /**
     * Clears the selection in memory and in both preference keys before finishing, so the caller
     * reads an empty selection. setResult must come before finish for the caller to receive
     * RESULT_OK.
     */
    private fun clearSelectionAndFinish(v: View) {
        Cache.selectedHashTag = ""
        hashTagFilter.mPrefs!!.edit()
            .putString("HASH_TAG_SELECTED_ID", Cache.selectedHashTag).apply()
        hashTagFilter.mPrefs!!.edit()
            .putString("Last_Search_HashTAG", "").apply()
        hashTagFilter.setResult(Activity.RESULT_OK)
        hashTagFilter.isActivityPerformed = true
        hashTagFilter.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.categoryList.layoutManager = LinearLayoutManager(context)
        binding.mostPopularList.layoutManager = LinearLayoutManager(context)

        binding.categoryList.addItemDecoration(SimpleDividerItemDecoration(activity))
        binding.mostPopularList.addItemDecoration(SimpleDividerItemDecoration(activity))


        // The model is looked up only for a non-empty id; an id missing from the map leaves it
        // null, and both sections then hide their selected-tag labels.
        if (!Cache.selectedHashTag
                .isNullOrEmpty()
        ) selectedHashTagModel =
            Cache.masterOfHashTags[Cache.selectedHashTag]


        MAThemeUtil.setTextViewThemeColor(binding.allHashTagFollowedByMeIcon)
        // The icon shows only when nothing is selected and the activity allows selection display;
        // a non-empty selection always hides it.
        if (!Cache.selectedHashTag
                .isNullOrEmpty()
        ) binding.allHashTagFollowedByMeIcon.hide() else if (!hashTagFilter.notShowSelection) binding.allHashTagFollowedByMeIcon.show() else binding.allHashTagFollowedByMeIcon.hide()
        binding.allHashTagFollowedByMe.setOnClickListener { v: View ->
            clearSelectionAndFinish(v)
        }

        // Follow By Me hashtag selected
        binding.followByMe.setOnClickListener {
            hashTagFilter.attacheCategoryHashTags(
                "FOLLOW"
            )
        }

        // A local copy lets the smart cast to non-null work, since the field is a mutable var.
        val hashTagModel = selectedHashTagModel
        if (!hashTagFilter.notShowSelection && hashTagModel != null) {
            // An empty parentId or "FOLLOW" puts the tag under follow-by-me; for example, parentId
            // "SUPER" hides this label and shows the tag in the super section instead.
            if (hashTagModel.parentId != null &&
                (hashTagModel.parentId.isEmpty() || hashTagModel.parentId == "FOLLOW")
            ) {
                binding.followByMeTag.text = "#" + hashTagModel.name
                binding.followByMeTag.show()
            } else {
                binding.followByMeTag.hide()
            }
        } else {
            binding.followByMeTag.hide()
        }


        // Super Hashtag
        binding.superHashTag.setOnClickListener(ViewClickDispatcher(this, 1))
        if (!hashTagFilter.notShowSelection && hashTagModel != null && hashTagModel.parentId == "SUPER") {
            binding.superHashTagSelectedTag.text = "#" + hashTagModel.name
            binding.superHashTagSelectedTag.show()
        } else if (!hashTagFilter.notShowSelection && Cache.selectedHashTag == "ALL_SUPER_TAG") {
            binding.superHashTagSelectedTag.text = getString(R.string.str_all_hashtags)
            binding.superHashTagSelectedTag.show()
        } else {
            binding.superHashTagSelectedTag.hide()
        }
        // Super Hashtag END
    }

    /**
     * Cast on every access, so it throws if the fragment is hosted by a different activity or read
     * while detached.
     */
    private val hashTagFilter: HashTagFilter
        get() = activity as HashTagFilter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = HashtahListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG: String = "HashTagsListFragment"

        /**
         * A static entry point that lets outside click handlers reach the private method.
         */
        @JvmStatic
        fun clearSelectionAndFinish(fragment: HashTagsListFragment, v: View) = fragment.clearSelectionAndFinish(v)
    }
}
