/*
 * Shows either the quiz list or the survey list, chosen by the "moduleName" intent extra. On
 * create, the activity titles its toolbar with that name and requests the matching feed while a
 * progress bar is visible. When the cache reports a change, cacheModified adds the matching list
 * fragment to the container and hides the bar. The module name is the only shared state, so it
 * must be read from the intent before the header and the feed request use it.
 */
package com.ms.engage.ui

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.Toast
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.ActivityQuizSurveyListingBinding
import com.ms.engage.ui.quiz.QuizFeedListFragment
import com.ms.engage.ui.survey.SurveyListFragment
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class QuizSurveyListingActivity : EngageBaseActivity() {
    companion object {
        private const val TAG = "QuizSurveyListingActivity"
    }

    lateinit var binding: ActivityQuizSurveyListingBinding
    lateinit var headerBar: MAToolBar
    /**
     * Compared against the configured plural names; the default is replaced in onMAMCreate before
     * the header or feed uses it.
     */
    var selectedModuleName : String = ConfigurationCache.QuizzesPluralName
    var iconList = ArrayList<String>()


    private fun loadFeed() {
        binding.progressBar.root.visibility = View.VISIBLE
        // A name that matches neither plural sends no request and leaves the progress bar showing.
        when {
            selectedModuleName == ConfigurationCache.QuizzesPluralName -> {
                RequestUtility.getAllQuizFeed(this, 1)
            }
            selectedModuleName == ConfigurationCache.SurveysPluralName -> {
                RequestUtility.getAllSurveyFeed(this, 1)
            }
        }
    }

    private fun setupHeaderBar() {
        headerBar = MAToolBar(this,binding.toolBar)
        headerBar.removeAllActionViews()
        headerBar.setActivityName(selectedModuleName, this, false, false, true)
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        binding = ActivityQuizSurveyListingBinding.inflate(layoutInflater)
        super.setMenuDrawer(binding.root)
        selectedModuleName = intent.extras?.get("moduleName") as String
        setupHeaderBar()
        loadFeed()
    }


    override fun handleUI(msg: Message) {
        // Messages with what 1 and arg1 575 are consumed here. Only arg2 4 shows msg.obj as a
        // toast; other arg2 values are dropped without reaching the base class.
        if (msg.what == 1 && msg.arg1 == 575) {
            if (msg.arg2 == 4) {
                MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
            }
        } else {
            super.handleUI(msg)
        }
    }

    fun getQuizListFragment() : QuizFeedListFragment {
        return QuizFeedListFragment()
    }

    fun getSurveyListFragment() : SurveyListFragment {
        return SurveyListFragment()
    }

    override fun cacheModified(t: MTransaction?): MResponse {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (selectedModuleName == ConfigurationCache.SurveysPluralName) {
            fragmentTransaction.add(R.id.container, getSurveyListFragment()).commit()
        } else if (selectedModuleName == ConfigurationCache.QuizzesPluralName) {
            fragmentTransaction.add(R.id.container, getQuizListFragment()).commit()
        }
        // The bar is hidden even when the name matched neither plural and no fragment was added.
        binding.progressBar.root.visibility = View.GONE
        return super.cacheModified(t)
    }

}
