/*
 * Shows the join screen for one cached project inside the project menu drawer, with a toolbar and
 * a compose button. onMAMCreate reads projectId and selTag from the intent extras. If MATeamsCache
 * has no project for that id, the activity finishes at once; otherwise it attaches the join
 * fragment into R.id.container and sets up the header. The compose button stays visible only while
 * share actions exist for "Colleagues", and releasing it opens the compose dialog.
 */
package com.ms.engage.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.R
import com.ms.engage.databinding.ProjectSummyNavigationBinding
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToolBar

import java.util.ArrayList

class ProjectDummyActivity : ProjectBaseActivity(), OnComposeActionTouch {
    /**
     * The title shown in the header; it stays empty unless the intent supplies selTag.
     */
    var selTag = ""
    lateinit var binding: ProjectSummyNavigationBinding
    lateinit var headerBar: MAToolBar

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        binding = ProjectSummyNavigationBinding.inflate(
            layoutInflater
        )
        super.setProjectMenuDrawer(binding.root, true)
        val extras = intent.extras
        headerBar = MAToolBar(this, binding.toolBar)

        if (extras != null) {
            if (extras.containsKey("projectId")) {
                // When the extra is absent, the inherited projectId is kept, and the cache lookup
                // below decides whether the activity stays open.
                projectId = extras.getString("projectId", "")
            }
            if (extras.containsKey("selTag")) {
                selTag = extras.getString("selTag", "")
            }
        }


        // With no cached project there is nothing to show, so isActivityPerformed is set before
        // finish, the same way handleBack does it.
        if (MATeamsCache.getProject(projectId) != null) {
            attacheProjectJoinFragment(
                R.id.container,
                MATeamsCache.getProject(projectId)
            )
            headerBar.setTextAwesomeButtonAction(
                R.drawable.main_menu_logo,
                R.string.far_fa_cubes,
                this
            )
            updateHeaderName(
                selTag
            )
        } else {
            isActivityPerformed = true
            finish()
        }
    }

    fun updateHeaderName(selTag: String) {
        headerBar.setActivityName(
            selTag,
            this,
            true
        )
    }


    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == android.R.id.home) {
            handleBack()
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Only the toolbar image button is handled here, and every other click goes to the base class.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.image_action_btn
        ) {
            toggleDrawerLayoutNew()
        } else {
            super.onClick(v)
        }
    }

    /**
     * A touch on any view other than the compose button goes to the base class and is still
     * reported as consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id != binding.composeLayout.composeBtn.id) {
            super.onTouch(v, event)
            return true
        }
        when (event.action) {
            // Press and release both start getAnimation(1.0f, 0.5f), while cancel starts it with
            // the values swapped; the dialog opens only on ACTION_UP.
            MotionEvent.ACTION_DOWN -> {
                v.startAnimation(
                    UiUtility.getAnimation(
                        1.0f,
                        0.5f
                    )
                )
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                v.startAnimation(
                    UiUtility.getAnimation(
                        0.5f,
                        1.0f
                    )
                )
                return true
            }

            MotionEvent.ACTION_UP -> {
                v.startAnimation(
                    UiUtility.getAnimation(
                        1.0f,
                        0.5f
                    )
                )
                if (v.id == binding.composeLayout.composeBtn.id) {
                    val appsRelatedShareActions =
                        Utility.getAppsRelatedShareActions(
                            this,
                            "Colleagues",
                            false
                        )
                    Utility.openComposeDialog(
                        this,
                        ArrayList(listOf(*appsRelatedShareActions))
                    )!!.show()
                }
                return true
            }
        }
        return true
    }

    /**
     * Opens the same dialog as a compose-button release, but passes true as the third argument to
     * getAppsRelatedShareActions.
     */
    override fun onMoreClick() {
        val appsRelatedShareActions =
            Utility.getAppsRelatedShareActions(
                this,
                "Colleagues",
                true
            )
        val composeDialog = Utility.openComposeDialog(
            this,
            ArrayList(listOf(*appsRelatedShareActions))
        )
        composeDialog!!.show()
    }

    /**
     * Only the alpha changes, so the button stays in the layout and keeps its touch listener while
     * it is hidden.
     */
    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1f

    }

    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 0f
    }

    override fun updateUniversalComposeOptions() {
        val actions =
            Utility.getAppsRelatedShareActions(
                this,
                "Colleagues",
                false
            )

        // With no actions the button is removed from the layout, and the touch listener is
        // attached only when the button is visible.
        if (ArrayList(listOf(*actions)).isEmpty()
        ) {
            binding.composeLayout.composeBtn.setVisibility(View.GONE)
        } else {
            binding.composeLayout.composeBtn.setVisibility(View.VISIBLE)
            binding.composeLayout.composeBtn.setOnTouchListener(this)
        }
    }

    fun handleBack() {
        isActivityPerformed = true
        finish()
    }
}
