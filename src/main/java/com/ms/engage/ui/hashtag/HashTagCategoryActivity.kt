/*
 * Shows a fixed list of hashtag category names in a RecyclerView and lets the user leave either by
 * committing or by restoring the selection held in Cache. onMAMCreate sets the weak
 * self-reference, inflates the binding, sets up the toolbar and list in init, then fills listData
 * and attaches or refreshes the adapter. Selection uses two Cache collections: Done copies
 * selectedHashTagCategories into tempSelectedHashTagCategories and returns RESULT_OK, while Back
 * or the Up arrow copies the temp collection back over the selected one before finishing.
 */
package com.ms.engage.ui.hashtag

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.HashTagCategoryActivityBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.hashtag.adapters.HashTagCategoryAdapter
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration

import java.lang.ref.WeakReference

/**
 * Screen to show and pick categories of hashtags
 */
class HashTagCategoryActivity : EngageBaseActivity() {
    /**
     * Weak handle to this activity, assigned first in onMAMCreate; init and updateHeaderBar read
     * it, so it must be set before init runs.
     */
    lateinit var instance: WeakReference<HashTagCategoryActivity>
    lateinit var headerBar: MAToolBar
    private var _binding: HashTagCategoryActivityBinding? = null
    val binding: HashTagCategoryActivityBinding
        get() = _binding!!
    /**
     * The adapter keeps this same list object, so setListData clears and refills it in place, and
     * notifyDataSetChanged then shows the new contents.
     */
    var listData: ArrayList<String> = arrayListOf()
    private var categoryAdapter: HashTagCategoryAdapter? = null
    public override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this@HashTagCategoryActivity)
        _binding = HashTagCategoryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        // Passing true resets requestSent and builds the list with the progress bar hidden.
        setListData(true)
    }

    /**
     * just adding some category names
     */
    private fun populateSampleData(){
        listData.add("Sales")
        listData.add("Hr")
        listData.add("Executive")
        listData.add("Culture")
    }

    /**
     * Guard read by sendRequest; setListData clears it whenever isFromReq is true.
     */
    private var requestSent = false

    var isReqSend: Boolean
        get() = requestSent
        set(reqSent) {
            requestSent = reqSent
        }

    fun buildList(){
        // The adapter is created and attached only once; later calls just notify it, since it
        // already holds listData.
        if(categoryAdapter == null){
            categoryAdapter = HashTagCategoryAdapter(this@HashTagCategoryActivity, listData)
            binding.hashTagCategories.adapter=categoryAdapter
        } else {
            categoryAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Set data to list
     */
    fun setListData(isFromReq: Boolean = false) {
        if(isFromReq){
            requestSent = false
        }
        listData.clear()
        populateSampleData()
        if(!listData.isNullOrEmpty() || isFromReq) {
            binding.progressBar.hide()
            buildList()
        } else {
            binding.progressBar.show()
            sendRequest()
        }
    }

    /**
     * Marks the request as sent
     */
    fun sendRequest(){
        if(!requestSent){
            requestSent = true
        }

    }

    fun init() {
        headerBar = MAToolBar(instance.get() as AppCompatActivity?, binding.toolbar)
        updateHeaderBar()
        binding.hashTagCategories.layoutManager = LinearLayoutManager(this)
        binding.hashTagCategories.addItemDecoration(SimpleDividerItemDecoration(this))
        binding.hashTagCategories.setEmptyView(binding.emptyLayout)
    }

    private fun updateHeaderBar() {
        headerBar.removeAllActionViews()
        headerBar.setActivityName(
            getString(R.string.choose_category),
            instance.get() as AppCompatActivity?,
            true
        )
        headerBar.setTextButtonAction(
            R.string.done, getString(
                R.string.done
            ), instance.get() as View.OnClickListener?
        )
    }

    /**
     * Back is consumed and handled by saveSelectionAndFinish; every other key returns false
     * without reaching the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                saveSelectionAndFinish()
                return true
            }
        }
        return false
    }

    override fun onClick(view: View?) {
        // updateHeaderBar registers this activity as the toolbar Done button's click listener; a
        // null view makes the !! throw.
        if (view!!.id == R.id.action_btn) { // Done
            // Commits the working selection into the temp collection, which later Back or Up
            // presses restore from.
            Cache.tempSelectedHashTagCategories.clear()
            Cache.tempSelectedHashTagCategories.addAll(Cache.selectedHashTagCategories)
            setResult(RESULT_OK, Intent())
            isActivityPerformed = true
            finish()
        }
    }

    private fun saveSelectionAndFinish() {
        // Leaves the selected collection equal to the last committed temp copy; unlike Done, no
        // result is set here.
        Cache.selectedHashTagCategories.clear()
        Cache.selectedHashTagCategories.addAll(Cache.tempSelectedHashTagCategories)
        isActivityPerformed = true
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Calls super first, then takes the same restore-and-finish path as the Back key.
                super.onOptionsItemSelected(item)
                saveSelectionAndFinish()
                return true
            }
        }
        return false
    }

    companion object {
        const val TAG = "HashTagCategoryActivity"
    }

}
