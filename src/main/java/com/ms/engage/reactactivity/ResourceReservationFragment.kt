/*
 * Shows a filterable list of reservable resources inside ChooseHashTagsActivity and turns the
 * resources whose ids arrived in the launching intent into chips in the filter field. It hands the
 * chosen ids back to that activity as its result. initUI picks the data source: it either asks the
 * view model for the list and reacts to its state flow, or uses
 * Cache.severResourcesReservationList directly. Both paths run setChipUI before buildResourceList.
 * Selections live in Cache.selectedResources keyed by id, and handleButtonClickAction reads that
 * map to build the result.
 */
package com.ms.engage.reactactivity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.callback.OnFilterTextChange
import com.ms.engage.databinding.FragmentLikeListMemberReactionBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import kotlinx.coroutines.flow.collect

class ResourceReservationFragment : BaseFragmentBinding(), OnFilterTextChange, ResourceItemClick {
    var adapter: ResourceReservationAdapter? = null
    /**
     * Last non-empty list given to buildResourceList; onFilterTextChange puts it back into the
     * adapter once the filter text becomes blank.
     */
    var tempList: ArrayList<ResourceModel> = ArrayList()
    var selectedResourcesList: ArrayList<ResourceModel>? = null
    private var binding: FragmentLikeListMemberReactionBinding? = null
    /**
     * Ids read from the intent extra "resourceIds"; setChipUI looks each one up in the cached
     * resource list.
     */
    var resourcesIds: ArrayList<String> = ArrayList()
    val model: ResourceReservationModel by lazy { ViewModelProvider(this)[ResourceReservationModel::class.java] }

    /**
     * Set just before the request is sent, so a second initUI on the same instance does not start
     * another request while the cache is still empty.
     */
    var isReqSend = false

    /**
     * Creates the adapter on the first call and only swaps its data afterwards. An empty list
     * hides the filter field and leaves tempList unchanged, so an earlier full list still serves
     * as the reset target.
     */
    fun buildResourceList(list: ArrayList<ResourceModel>) {
        if (adapter == null) {
            adapter = ResourceReservationAdapter(requireContext(), this@ResourceReservationFragment, list, this)
            binding!!.fragmentReactionList.adapter = adapter
        } else {
            adapter!!.setData(list)
            adapter!!.notifyData()
        }
        if (list.isEmpty()) {
            binding!!.filterLayout.hide()
        } else {
            tempList = list
            binding!!.filterLayout.show()
            // The filter field is given the adapter and the list it filters over, then takes
            // focus.
            binding!!.toEditText.setData(adapter, list)
            binding!!.toEditText.requestFocus()
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Every other method dereferences binding with !!, so any call that runs before this
        // inflation throws NullPointerException.
        binding = FragmentLikeListMemberReactionBinding.inflate(inflater, container, false)
        super.setBinding(binding!!)
        return binding!!.root
    }

    override fun initUI() {
        binding!!.fragmentReactionList.show()
        binding!!.fragmentReactionList.layoutManager = LinearLayoutManager(requireContext())
        UiUtility.setRecyclerDecoration(
            binding!!.fragmentReactionList,
            R.id.empty_list_text,
            activity,
            null
        )
        binding!!.fragmentReactionList.setEmptyView(binding!!.emptyListText)
        binding!!.emptyListText.text =
            String.format(getString(R.string.str_format_no_available), getString(R.string.str_resources))
        binding!!.toEditText.setPadding(
            UiUtility.dpToPx(context, 15F),
            UiUtility.dpToPx(context, 5F),
            UiUtility.dpToPx(context, 15F),
            UiUtility.dpToPx(context, 5F)
        )
        binding!!.toEditText.movementMethod = ScrollingMovementMethod()
        binding!!.toEditText.setIsResource(true)
        binding!!.toEditText.isAllowSpace = true
        binding!!.toEditText.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    KUtility.showKeyboard(binding!!.toEditText)
                }
            }
        binding!!.toEditText.setOnTouchListener { v: View?, event: MotionEvent? ->
            KUtility.showKeyboard(binding!!.toEditText)
            false
        }
        // Returns true only for the search action, which consumes it; other editor actions fall
        // through to default handling.
        binding!!.toEditText.setOnEditorActionListener(OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            actionId == EditorInfo.IME_ACTION_SEARCH
        })
        // Precondition: if the activity has extras at all, they must hold "resourceIds", or the !!
        // below throws.
        val extras = requireActivity().intent.extras
        if (extras != null) {
            resourcesIds = extras.getStringArrayList("resourceIds")!!
        }

        // The request is sent only when the cache is empty and no request has been sent yet;
        // otherwise the cached list is shown at once without a loading state.
        if (Cache.severResourcesReservationList.isEmpty() && !isReqSend) {
            isReqSend = true
            model.getTeamList()
            // launchWhenStarted suspends collection while the lifecycle is below STARTED.
            // Collection stays tied to lifecycleScope, so state updates are handled until the
            // fragment is destroyed.
            lifecycleScope.launchWhenStarted {
                model.uiState.collect {
                    when (it) {
                        is ResourceReservationState.Progress -> {
                            binding!!.loadingIndicator.show()
                        }

                        is ResourceReservationState.Success -> {
                            binding!!.loadingIndicator.hide()
                            // setChipUI matches ids against Cache.severResourcesReservationList,
                            // not it.list, so chips appear only for ids present in that cache at
                            // this moment.
                            setChipUI()
                            buildResourceList(it.list)
                            (getActivity() as ChooseHashTagsActivity).toggleActionButton()
                        }

                        is ResourceReservationState.CacheModifier -> {
                            if (getActivity() is EngageBaseActivity) {
                                (getActivity() as EngageBaseActivity).cacheModified(it.transaction)
                            }
                        }

                        is ResourceReservationState.Error -> {
                            binding!!.loadingIndicator.hide()
                            // On error, an empty list hides the filter field and leaves the
                            // empty-view text showing.
                            buildResourceList(java.util.ArrayList())
                            (getActivity() as ChooseHashTagsActivity).toggleActionButton()
                        }
                    }
                }
            }
        } else {
            binding!!.loadingIndicator.hide()
            setChipUI()
            val list = Cache.severResourcesReservationList
            buildResourceList(list)
        }
    }

    override fun onItemClick(model: ResourceModel) {
        binding!!.toEditText.handleItemResourceClick(model)
    }

    /**
     * Rebuilds the selection from scratch on each call. The order of resourcesIds decides chip
     * order, and a repeated id yields a repeated chip. Example: ids [a, b] with cache [b, a] gives
     * chips a then b. When resourcesIds is empty, the field text is not touched.
     */
    fun setChipUI(){
        selectedResourcesList = ArrayList()
        if(!resourcesIds.isEmpty()) {
            // Clears the field first so chips are not appended after text from an earlier call.
            binding!!.toEditText.setText("")
            for (id in resourcesIds){
                for (resourcemodel in Cache.severResourcesReservationList){
                    if(resourcemodel.id == id){
                        selectedResourcesList!!.add(resourcemodel)
                    }
                }
            }
            for (i in 0 until selectedResourcesList!!.size) {
                val objmodel = selectedResourcesList!!.get(i)
                // The existing text is copied and "name " is appended, so each chip's text follows
                // the chips added before it.
                val spannable: Editable = binding!!.toEditText.getText()
                val spannableStringBuilder = SpannableStringBuilder(spannable)
                spannableStringBuilder.append("${objmodel.name} ")
                binding!!.toEditText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
                binding!!.toEditText.setCursorVisible(true)
                binding!!.toEditText.resetFlags()
                // Moves the cursor to the end so the next append and addChip work on the newest
                // text.
                binding!!.toEditText.setSelection(binding!!.toEditText.getText().toString().length)
                binding!!.toEditText.addChip("", objmodel)
                val modelHashMap = Cache.selectedResources
                // Records the selection by id; a repeated id overwrites one entry, so the result
                // never contains duplicates.
                modelHashMap[objmodel.id] = objmodel
            }
        }
    }

    /**
     * Returns the keys of Cache.selectedResources under "data" with "action" 200, marks the
     * activity as performed and finishes it. Key order follows the map's iteration order.
     */
    fun handleButtonClickAction() {
        val data: java.util.ArrayList<String> = java.util.ArrayList()
        data.addAll(Cache.selectedResources.keys)
        val resultIntent = Intent()
        resultIntent.putStringArrayListExtra("data", data)
        resultIntent.putExtra("action", 200)
        (getActivity() as ChooseHashTagsActivity).setResult(Activity.RESULT_OK, resultIntent)
        (getActivity() as ChooseHashTagsActivity).isActivityPerformed = true
        (getActivity() as ChooseHashTagsActivity).finish()
    }

    /**
     * Resets the list only when the adapter's last constraint is blank. Trimming drops characters
     * with code at or below space.
     */
    override fun onFilterTextChange() {
        if (adapter != null) {
            val filter: String = adapter!!.filter.oldConstraint.toString()
            // Trim whitespace from both ends of the current filter text
            var currentPosition = 0
            var currentLength = filter.length - 1
            var startFound = false
            // Example: "  ab " ends with currentPosition 2 and currentLength 3, giving "ab". For "
            // " the start scan passes the end, giving substring(3, 3) == "". For an empty filter,
            // currentLength is -1 and the loop never runs.
            while (currentPosition <= currentLength) {
                val character: Char = if (!startFound) {
                    filter[currentPosition]
                } else {
                    filter[currentLength]
                }
                if (!startFound) {
                    if (character.code <= ' '.code) {
                        currentPosition++
                    } else {
                        startFound = true
                    }
                } else {
                    if (character.code > ' '.code) {
                        break
                    }
                    currentLength--
                }
            }
            if (filter.substring(currentPosition, currentLength + 1) == "") {
                adapter!!.setData(tempList)
                adapter!!.notifyData()
            }
        }
    }

    /**
     * The static helpers take the fragment explicitly and repeat the focus and touch behaviour set
     * up in initUI, for callers outside Kotlin.
     */
    companion object {
        const val TAG: String = "ResourceReservationFragment"

        /** Focus on the resource filter field opens the keyboard. */
        @JvmStatic
        fun showKeyboardOnFocus(fragment: ResourceReservationFragment, view: View?, hasFocus: Boolean) {
            // Reads the fragment's binding with !!, so the fragment's view must already be
            // inflated.
            if (hasFocus) KUtility.showKeyboard(fragment.binding!!.toEditText)
        }

        /** A touch on the resource filter field opens the keyboard. */
        @JvmStatic
        fun showKeyboardOnTouch(fragment: ResourceReservationFragment, view: View?, event: MotionEvent?) {
            KUtility.showKeyboard(fragment.binding!!.toEditText)
        }
    }
}
