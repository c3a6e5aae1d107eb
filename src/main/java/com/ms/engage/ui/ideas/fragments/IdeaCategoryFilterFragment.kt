/*
 * Lets the user filter ideas by category, stage and scope, and returns the choice to the hosting
 * ChooseHashTagsActivity. initUI reads the saved "categoryId,stage,ideas" triple from the settings
 * preferences, ticks the matching options and requests the idea categories. The response comes in
 * through cacheModified, is posted to mHandler and is handled in handleUI, which rebuilds the
 * category list from Cache. Any change of selection goes through showApplyAction, whose Apply
 * button saves the triple and finishes the activity with RESULT_OK and the three values as extras.
 */
package com.ms.engage.ui.ideas.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.callback.IUIHandlerListener
import com.ms.engage.databinding.IdeaCategoryListLayoutBinding
import com.ms.engage.handler.MangoUIHandler
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.MediaCategoryModel
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity
import com.ms.engage.ui.hashtag.HeaderBarInterface
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class IdeaCategoryFilterFragment : BaseFragmentBinding(), ICacheModifiedListener, IUIHandlerListener {
    /**
     * Set in getLayoutView, so every method that touches views relies on the layout having been
     * inflated first.
     */
    lateinit var binding: IdeaCategoryListLayoutBinding

    lateinit var mHandler: MangoUIHandler
    /**
     * The three selections mirror the comma-separated preference value: category id "0", stage
     * "any" and scope "all_ideas" together form the default filter.
     */
    var categoryId = "0"
    var stage = "any"
    var ideas = "all_ideas"
    lateinit var parentActivity: ChooseHashTagsActivity
    /**
     * Set to true by showApplyAction, so any selection change and the initial ticking in
     * updateFilterPreviousSelectedValues both mark it.
     */
    var isDirty = false
    lateinit var ideaCategoryAdapter: IdeaCategoryAdapter
    lateinit var sharedSettingsPrefs: SharedPreferences
    /**
     * True only when initUI found a saved filter other than the default; clear-all then offers
     * Apply so the reset can be saved.
     */
    var isNonDefaultFilter = false
    var categoryFilterApplied: String = "0,any,all_ideas"

    val DIALOG_CHOICE_PROCESSING = "1"
    /**
     * Holds only the cached categories whose count is non-zero; the adapter's click positions
     * index into this list.
     */
    var filterList = ArrayList<MediaCategoryModel>()

    /**
     * Receives messages posted by cacheModified: what 1, arg1 the request type, and arg2 4 for an
     * error (obj holds the error text) or 3 for success, which falls into the else branch.
     */
    override fun handleUI(message: Message) {
        when (message.what) {
            1 -> {
                when (message.arg1) {
                    // Response to the idea categories request
                    712 -> {
                        // The progress loader is hidden on both success and error.
                        if (requireActivity() is ChooseHashTagsActivity) {
                            (requireActivity() as ChooseHashTagsActivity).headerBar.hideProgressLoaderInUI()
                        }
                        when (message.arg2) {
                            4 -> {
                                run {
                                    val resultMessage = message.obj
                                    if (resultMessage != null && resultMessage is String) {
                                        MAToast.makeText(requireContext(), resultMessage, Toast.LENGTH_SHORT)
                                    }
                                }
                            }

                            else -> {
                                binding.stageLayout.show()
                                binding.ideasLayout.show()
                                updateCategoryList()
                                // Checks the full cache, including zero-count categories. For
                                // example, if the saved filter is "42,IUC,my_ideas" and no cached
                                // category has id 42, clear-all runs and resets the screen to the
                                // default selections.
                                var isAvailable = false
                                for (model in Cache.IdeaCategoryModelArraylist) {
                                    if (categoryId == model.categoryId) {
                                        isAvailable = true
                                    }
                                }
                                if (!isAvailable) {
                                    binding.clearAllFilters.performClick()
                                }
                            }
                        }
                    }
                    else -> {
                        // Messages for other request types are passed to the activity unchanged.
                        parentActivity.handleUIinParent(message)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun initUI() {
        sharedSettingsPrefs = SettingPreferencesUtility.get(parentActivity)
        // A missing preference falls back to the default triple; split gives category id, stage
        // and scope in that order.
        categoryFilterApplied = sharedSettingsPrefs.getString("ideas_filter_by", "0,any,all_ideas") ?: "0,any,all_ideas"
        val filterBy = categoryFilterApplied.split(",")
        categoryId = filterBy[0]
        stage = filterBy[1]
        ideas = filterBy[2]
        // The handler is created before sendRequest so that the response posted by cacheModified
        // has somewhere to go.
        mHandler = MangoUIHandler(parentActivity, this)
        binding.categoryList.layoutManager = LinearLayoutManager(requireContext())
        // The callback receives a position in filterList. A tap on the row that is already
        // selected changes nothing; any other tap shows Apply and rebinds every row so that only
        // the new row appears selected.
        ideaCategoryAdapter = IdeaCategoryAdapter(categoryId) {
            if(binding.categoryList.adapter != null) {
                categoryId = filterList[it].categoryId
                if (ideaCategoryAdapter.selectedCategoryId != categoryId) {
                    showApplyAction()
                    ideaCategoryAdapter.selectedCategoryId = categoryId
                    binding.categoryList.adapter!!.notifyItemRangeChanged(0, binding.categoryList.adapter!!.itemCount)
                }
            }
        }
        binding.categoryList.adapter = ideaCategoryAdapter
        binding.categoryList.addItemDecoration(SimpleDividerItemDecoration(activity))
        MAThemeUtil.setTextViewColor(binding.clearAllFilters, ContextCompat.getColor(requireContext(), R.color.home_text_color))

        val tintColorStateList = ColorStateList.valueOf(MAThemeUtil.getThemeColor(requireContext()))
        TextViewCompat.setCompoundDrawableTintList(binding.allIdea, tintColorStateList)
        TextViewCompat.setCompoundDrawableTintList(binding.ideaUnderAnyState, tintColorStateList)

        // Each option changes state and the tick only when it differs from the current value, so
        // tapping the ticked option neither re-ticks it nor shows Apply.
        binding.allIdea.setOnClickListener {
            if(ideas != "all_ideas"){
                highlightIdeasOption(binding.allIdea)
                ideas = "all_ideas"
            }
        }
        binding.myIdea.setOnClickListener {
            if(ideas != "my_ideas"){
                highlightIdeasOption(binding.myIdea)
                ideas = "my_ideas"
            }
        }
        binding.myVotes.setOnClickListener {
            if(ideas != "my_votes"){
                highlightIdeasOption(binding.myVotes)
                ideas = "my_votes"
            }
        }

        binding.ideaUnderAnyState.setOnClickListener {
            if(stage != "any"){
                highlightStageOption(binding.ideaUnderAnyState)
                stage = "any"
            }
        }

        binding.underConsideration.setOnClickListener {
            if(stage != "IUC"){
                highlightStageOption(binding.underConsideration)
                stage = "IUC"
            }
        }

        binding.underImplemented.setOnClickListener {
            if(stage != "IIM"){
                highlightStageOption(binding.underImplemented)
                stage = "IIM"
            }
        }

        binding.deferred.setOnClickListener {
            if(stage != "IDE"){
                highlightStageOption(binding.deferred)
                stage = "IDE"
            }
        }

        // The saved values are ticked before the list is filled and the categories are requested.
        // That ticking shows the clear button, so its visibility is decided only afterwards, from
        // whether the saved filter is the default.
        updateFilterPreviousSelectedValues()
        updateCategoryList()
        sendRequest()
        if(categoryFilterApplied == "0,any,all_ideas"){
            binding.clearAllFilters.hide()
        } else {
            isNonDefaultFilter = true
            binding.clearAllFilters.show()
        }
    }

    /**
     * Removes the tick from all three scope options and puts a themed checkmark at the end of the
     * chosen one, so exactly one shows as ticked. Every call also counts as a change and shows
     * Apply.
     */
    private fun highlightIdeasOption(textView: TextView) {
        binding.allIdea.setCompoundDrawables(null,null,null,null)
        binding.myIdea.setCompoundDrawables(null,null,null,null)
        binding.myVotes.setCompoundDrawables(null,null,null,null)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.checkmark)
        drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.theme_color))
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, drawable, null)
        showApplyAction()
    }

    /**
     * Does the same for the four stage options; like the scope version, it always ends in
     * showApplyAction.
     */
    private fun highlightStageOption(textView: TextView){
        binding.ideaUnderAnyState.setCompoundDrawables(null,null,null,null)
        binding.underConsideration.setCompoundDrawables(null,null,null,null)
        binding.underImplemented.setCompoundDrawables(null,null,null,null)
        binding.deferred.setCompoundDrawables(null,null,null,null)

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.checkmark)
        drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.theme_color))
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, drawable, null)
        showApplyAction()
    }

    /**
     * Called from initUI before any response, and again after each category response, so the list
     * reflects whatever Cache holds at that moment.
     */
    private fun updateCategoryList() {
        filterList = ArrayList()
        if (Cache.IdeaCategoryModelArraylist.isNotEmpty()) {
            for (model in Cache.IdeaCategoryModelArraylist) {
                // Categories with a count of zero are left out of the list. The layout is still
                // shown when the cache is not empty, even if every entry is filtered out.
                if (model.count != 0)
                    filterList.add(model)
            }
            binding.categoryLayout.show()
        }else{
            binding.categoryLayout.hide()
        }

        if (::ideaCategoryAdapter.isInitialized) {
            ideaCategoryAdapter.selectedCategoryId = categoryId
            // Emptying the list before resubmitting makes the rows bind again from scratch, so the
            // new selected id reaches each row.
            ideaCategoryAdapter.submitList(null)
            ideaCategoryAdapter.submitList(filterList)
        }
    }

    /**
     * Each call clears the header's text actions before adding Apply, so repeated changes never
     * stack more than one button.
     */
    private fun showApplyAction() {
        isDirty = true
        if (activity is HeaderBarInterface) {
            val mHeaderBar = (activity as HeaderBarInterface).mAHeaderBar
            if (mHeaderBar != null) {
                mHeaderBar.removeAllActionTextViews()
                mHeaderBar.setTextButtonAction(R.string.str_apply, getString(R.string.str_apply)) {
                    // Writes the same triple format that initUI reads back, so the next opening
                    // starts from these selections.
                    sharedSettingsPrefs.edit().putString("ideas_filter_by", "$categoryId,$stage,$ideas").apply()
                    val i = Intent()
                    if (binding.categoryList.adapter != null) {
                        i.putExtra(CATEGORY, categoryId)
                        i.putExtra(STAGE, stage)
                        i.putExtra(IDEAS, ideas)
                    }
                    (activity as BaseActivity).setResult(Activity.RESULT_OK, i)
                    (activity as BaseActivity).isActivityPerformed = true
                    (activity as BaseActivity).finish()
                }
            }
        }
        binding.clearAllFilters.show()
        // The clear listener is attached here, so clear-all only responds after the first
        // selection change or reload has gone through this method.
        binding.clearAllFilters.setOnClickListener {
            categoryId = "0"
            ideaCategoryAdapter.selectedCategoryId = categoryId
            ideaCategoryAdapter.notifyItemRangeChanged(0, filterList.size)

            // The resets go through the normal click listeners, which update the ticks and show
            // Apply only where a value actually changes. Because those listeners show the clear
            // button again, it is hidden afterwards.
            binding.ideaUnderAnyState.performClick()
            binding.ideaUnderAnyState.performClick()
            binding.allIdea.performClick()

            binding.clearAllFilters.hide()

            // A reset away from a saved non-default filter still has to be saved, so Apply is
            // offered even when the clicks above changed nothing.
            if(isNonDefaultFilter) {
                binding.clearAllFilters.hide()
                showApplyAction()
            }
        }
    }

    /**
     * Only request type 712 is acted on. An unhandled response becomes a handler message, error or
     * success, and a response that is already handled goes to the parent activity. The response is
     * returned unchanged in every case.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse
        if (transaction.requestType == 712) {
            if(!response.isHandled) {
                val message: Message = if (response.isError) {
                    mHandler.obtainMessage(1, transaction.requestType, 4, response.errorString)
                } else {
                    mHandler.obtainMessage(1, transaction.requestType, 3)
                }
                mHandler.sendMessage(message)
            }else{
                parentActivity.cacheModified(transaction)
            }
        }
        return response
    }

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Inflated without attaching to the container, and registered with the base class before
        // the root is returned.
        binding = IdeaCategoryListLayoutBinding.inflate(inflater, container, false)
        super.setBinding(binding)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host other than ChooseHashTagsActivity makes this cast throw, and parentActivity is
        // used by initUI, the handler and sendRequest.
        parentActivity = context as ChooseHashTagsActivity
    }

    fun sendRequest() {
        // The result comes back asynchronously through cacheModified, not as a return value.
        RequestUtility.getIdeaCategories(parentActivity)
    }

    /**
     * Unknown stage or scope values fall back to "any" and "all_ideas". The ticking calls
     * showApplyAction, so the header's text actions are removed at the end, leaving Apply hidden
     * until the user makes a real change.
     */
    fun updateFilterPreviousSelectedValues() {
        lateinit var textViewForTick: TextView
        textViewForTick = when (stage) {
            "IDE" -> binding.deferred
            "IIM" -> binding.underImplemented
            "IUC" -> binding.underConsideration
            "any" -> binding.ideaUnderAnyState
            else -> binding.ideaUnderAnyState
        }
        highlightStageOption(textViewForTick)

        lateinit var textViewForTickForIdeas: TextView
        textViewForTickForIdeas = when (ideas) {
            "my_ideas" ->{
                binding.myIdea
            }
            "my_votes" ->{
                binding.myVotes
            }
            "all_ideas" ->{
                binding.allIdea
            }
            else -> binding.allIdea
        }

        highlightIdeasOption(textViewForTickForIdeas)

        // Skipped if the adapter has not been created yet; when called from initUI, filterList may
        // still be the empty initial list.
        if (::ideaCategoryAdapter.isInitialized) {
            ideaCategoryAdapter.selectedCategoryId = categoryId
            ideaCategoryAdapter.submitList(filterList)
        }
        (activity as HeaderBarInterface).mAHeaderBar
            ?.removeAllActionTextViews()
    }

    companion object {
        const val CATEGORY = "CATEGORY"
        const val STAGE = "STAGE"
        const val IDEAS = "IDEAS"
        const val TAG = "IdeaCategoryFilterFragment"

        /**
         * These static entry points take the fragment and a view, but never use the view. They
         * apply the same "only if different" rule as the click listeners set in initUI.
         */
        @JvmStatic
        fun selectAllIdeas(fragment: IdeaCategoryFilterFragment, view: View) = fragment.selectIdeas(fragment.binding.allIdea, "all_ideas")
        @JvmStatic
        fun selectMyIdeas(fragment: IdeaCategoryFilterFragment, view: View) = fragment.selectIdeas(fragment.binding.myIdea, "my_ideas")
        @JvmStatic
        fun selectMyVotes(fragment: IdeaCategoryFilterFragment, view: View) = fragment.selectIdeas(fragment.binding.myVotes, "my_votes")
        @JvmStatic
        fun selectUnderAnyState(fragment: IdeaCategoryFilterFragment, view: View) = fragment.selectStage(fragment.binding.ideaUnderAnyState, "any")
        @JvmStatic
        fun clickDeffered(fragment: IdeaCategoryFilterFragment, view: View) = fragment.selectStage(fragment.binding.deferred, "IDE")

        /** The Apply action: stores the filter and returns it to the caller, as showApplyAction's button does. */
        @JvmStatic
        fun applyFilters(fragment: IdeaCategoryFilterFragment, view: View) {
            // Uses the same preference key and triple format as the header's Apply button and
            // initUI.
            fragment.sharedSettingsPrefs.edit().putString("ideas_filter_by", "${fragment.categoryId},${fragment.stage},${fragment.ideas}").apply()
            val i = Intent()
            // The extras are added only once the category list has an adapter; otherwise the
            // result is RESULT_OK with an empty intent.
            if (fragment.binding.categoryList.adapter != null) {
                i.putExtra(CATEGORY, fragment.categoryId)
                i.putExtra(STAGE, fragment.stage)
                i.putExtra(IDEAS, fragment.ideas)
            }
            val activity = fragment.activity as BaseActivity
            activity.setResult(Activity.RESULT_OK, i)
            activity.isActivityPerformed = true
            activity.finish()
        }
    }

    /**
     * Shared by the static scope entry points: the tick and showApplyAction happen only when the
     * value changes.
     */
    private fun selectIdeas(textView: TextView, value: String) {
        if (ideas != value) {
            highlightIdeasOption(textView)
            ideas = value
        }
    }

    /**
     * The stage counterpart of selectIdeas, used by selectUnderAnyState and clickDeffered.
     */
    private fun selectStage(textView: TextView, value: String) {
        if (stage != value) {
            highlightStageOption(textView)
            stage = value
        }
    }
}
