package com.ms.engage.ui.learns

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.CoursePrerequestDialogLayoutBinding
import com.ms.engage.model.CourseQuestionsModel
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.learns.adapters.EnrollSessionClickListener
import com.ms.engage.ui.learns.adapters.OnCurricullumCourseListener
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.widget.MAToolBar
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class CourseDetailsActivity : EngageBaseActivity(), AppBarLayout.OnOffsetChangedListener, OnCurricullumCourseListener, EnrollSessionClickListener {
    private var courseId: String? = ""
    private var learnModel: LearnModel? = null
    private var curriculumCourseModel: LearnModel? = null
    lateinit var headerBar: MAToolBar

    private fun showMoreOptionsPopup() {
        val optionItems = ArrayList<Int>()
        // The watch toggle appears only once the model is loaded. A pinned item offers "unwatch".
        // Share is always offered.
        if (learnModel != null) {
            if (learnModel!!.isPinned) {
                optionItems.add(R.string.str_dm_unwatch_it)
            } else {
                optionItems.add(R.string.str_watch)
            }
        }
        optionItems.add(R.string.str_share)
        moreOptionsPopup =
            UiUtility.showMoreOptionsAsPopup(
                KUtility.toIntArray(optionItems),
                instance.get() as Context?,
                createMoreOptionsListener(),
                getString(R.string.str_mark_everything_as_read)
            )
        // The popup is anchored top-end, with an x offset of arrow_padding and a y offset of half
        // the header height plus arrow_padding. For example, a 56px header with 8px padding gives
        // y = 36.
        moreOptionsPopup.showAtLocation(
            findViewById(R.id.image_action_btn),
            Gravity.TOP or Gravity.END,
            resources.getDimension(R.dimen.arrow_padding).toInt(),
            (resources.getDimension(R.dimen.headerbar_height) / 2).toInt()
                .plus(resources.getDimension(R.dimen.arrow_padding).toInt())
        )
    }

    private fun showSwitchEnrollMenu(view: View) {
        // Menu labels use the configured session label
        val switchLabel = String.format(getString(R.string.str_switch_enroll_another), ConfigurationCache.lmsSessionLabelSingular)
        val cancelLabel = getString(R.string.str_cancel_enroll)

        val optionsList = ArrayList<String>()
        optionsList.add(switchLabel)
        optionsList.add(cancelLabel)

        val popup = PopupMenu(instance.get()!!, view, Gravity.END)
        // Group, id and order all start at 1, so "switch" is item 1 and "cancel" is item 2.
        optionsList.forEachIndexed { index, option ->
            popup.menu.add(index + 1, index + 1, index + 1, option)
        }

        popup.setOnMenuItemClickListener(CourseDetailsOptionsListener(instance.get()))
        popup.show()
    }

    private fun updateHeaderBar() {
        // Existing actions are cleared first so repeated calls do not stack duplicate buttons.
        headerBar.removeAllActionViews()
        if (learnModel != null) {
            // Non-curriculum courses without a delivery mode or with online learning only get the more-options menu
            val showsMoreOptionsOnly = !learnModel!!.isCurriculum &&
                    (learnModel!!.deliveryMode.length <= 0 ||
                            learnModel!!.deliveryMode == "lms_online_learning")

            // Every other loaded item gets the pin button instead of the more-options menu.
            // Without a loaded model, the more-options menu is shown.
            if (showsMoreOptionsOnly) {
                headerBar.setTextAwesomeButtonAction(
                    R.drawable.main_menu_logo,
                    R.string.far_fa_ellipsis_v,
                    instance.get() as View.OnClickListener?
                )
            } else {
                if (learnModel!!.isPinned) {
                    headerBar.setTextAwesomeButtonAction(
                        R.drawable.pin_it,
                        R.string.far_fa_thumbtack,
                        instance.get() as View.OnClickListener?
                    )
                    // Both pin states set rotation and color explicitly, so the tilt and theme
                    // color of the pinned state never carry over to the unpinned one.
                    headerBar.getActionBtnTextByTag(R.drawable.pin_it)
                        .rotation = 45f
                    headerBar.getActionBtnTextByTag(R.drawable.pin_it).setTextColor(
                        ContextCompat.getColor(
                            instance.get() as Context,
                            R.color.theme_color
                        )
                    )
                } else {
                    headerBar.setTextAwesomeButtonAction(
                        R.drawable.pin_it,
                        R.string.far_fa_thumbtack,
                        instance.get() as View.OnClickListener?
                    )
                    headerBar.getActionBtnTextByTag(R.drawable.pin_it)
                        .rotation = 0f
                    headerBar.getActionBtnTextByTag(R.drawable.pin_it).setTextColor(
                        ContextCompat.getColor(
                            instance.get() as Context,
                            R.color.header_bar_title_txt_color
                        )
                    )
                }
            }
        } else {
            headerBar.setTextAwesomeButtonAction(
                R.drawable.main_menu_logo,
                R.string.far_fa_ellipsis_v,
                instance.get() as View.OnClickListener?
            )
        }
    }

    private fun showPreRequisiteDialog() {
        val builder = AlertDialog.Builder(this)
        val binding = CoursePrerequestDialogLayoutBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        val dialog = builder.create()
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches and back presses are both disabled, so the OK button is the only way to
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        binding.apply {
            rvCourseList.layoutManager = LinearLayoutManager(this@CourseDetailsActivity)
            val headerText = getString(R.string.str_pre_requisite_title).format(
                ConfigurationCache.lmsCourseLabelSingular.lowercase()
            )
            preHeaderName.text = headerText

            val subtitleFormat = getString(R.string.str_pre_requisite_subtitle)
            // The curriculum label is used only when the item itself is a curriculum and was not
            // reached through a parent curriculum. Otherwise the course label is used.
            preHeaderDescription.text = if (learnModel!!.isCurriculum && curriculumCourseModel == null) {
                String.format(subtitleFormat, ConfigurationCache.lmsCurriculumLabel.lowercase(), ConfigurationCache.lmsCourseLabelPlural.lowercase())
            } else {
                String.format(subtitleFormat, ConfigurationCache.lmsCourseLabelSingular.lowercase(), ConfigurationCache.lmsCourseLabelPlural.lowercase())
            }

            // A parent curriculum's prerequisites take precedence over the current item's own
            // list.
            if (curriculumCourseModel != null) {
                rvCourseList.adapter = CoursePreRequisiteAdapter(
                    this@CourseDetailsActivity,
                    curriculumCourseModel!!.preRequisiteList
                )
            } else {
                rvCourseList.adapter = CoursePreRequisiteAdapter(
                    this@CourseDetailsActivity,
                    learnModel!!.preRequisiteList
                )
            }
            okBtn.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun openRatingScreen(courseId: String, isCourseDone: Boolean) {
        val intent = Intent(instance.get() as Context?, RatingActivity::class.java)
        intent.apply {
            putExtra("courseId", courseId)
            // This path always opens the rating screen as not yet rated.
            putExtra("ratingDone", false)
            //Course Done or not
            putExtra("isCourseDone", isCourseDone)
        }
        isActivityPerformed = true
        startActivity(intent)
    }

    private fun launchRatingActivity(isRatingDone: Boolean, courseDone: Boolean, fromCurriculumCourse: Boolean = false) {
        val intent = Intent(instance.get() as Context?, RatingActivity::class.java)
        intent.putExtra("courseId", courseId)
        intent.putExtra("ratingDone", isRatingDone)
        intent.putExtra("isCourseDone", courseDone)
        if (curriculumCourseModel != null) {
            // The parent curriculum id is sent only when this course was opened from within a
            // curriculum.
            intent.putExtra("mainCurriculumCourseId", curriculumCourseModel!!.id)
        }
        isActivityPerformed = true
        // Only launches from a curriculum course expect a result, under request code 4040. Other
        // launches are fire-and-forget.
        if (fromCurriculumCourse) {
            startActivityForResult(intent, 4040)
        } else {
            startActivity(intent)
        }
    }

    override fun cacheModified(transaction: MTransaction?): MResponse {
        Log.d("CourseDetailsActivity", "cacheModified() : BEGIN")
        val response = super.cacheModified(transaction)
        // The progress bar is hidden for every transaction, including ones this screen ignores,
        // before the response is inspected.
        binding.llProgressBar.hide()
        // Only responses the base class left unhandled are routed here; anything it handled is
        // returned unchanged.
        if (!response.isHandled) {
            if (response.isError) {
                when (transaction?.requestType) {
                    // Handler messages use what 1 and arg1 as the request type, and arg2 4 for
                    // failure or 3 for success, so the handler can branch on both.
                    600, 624 -> mHandler.sendMessage(
                        mHandler.obtainMessage(
                            1,
                            transaction.requestType,
                            4,
                            response.errorString
                        )
                    )

                    604 -> {
                        // The "Question" progress dialog is dismissed on failure as well as
                        // success, so it never stays on screen after a 604 returns.
                        ProgressDialogHandler.dismiss(instance.get() as FragmentActivity?, "Question")
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                transaction.requestType,
                                4,
                                response.errorString
                            )
                        )
                    }

                    621, 602, 659, 660, 661, 668, 670, 671, 672 -> mHandler.sendMessage(
                        mHandler.obtainMessage(
                            1,
                            transaction.requestType,
                            4,
                            response.errorString
                        )
                    )

                    else -> super.cacheModified(transaction)
                }
            } else {
                when (transaction?.requestType) {
                    600, 624 -> {
                        var respString: Any? = null
                        var msgWhat = 3
                        // A missing "success" key counts as success. Only a present value other
                        // than true switches to failure (4) and forwards the server message.
                        if (response.response["success"] != null &&
                            response.response["success"] != true
                        ) {
                            msgWhat = 4
                            respString = transaction.mResponse.response["message"]
                        }
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                transaction.requestType,
                                msgWhat,
                                respString
                            )
                        )
                    }

                    604 -> {
                        ProgressDialogHandler.dismiss(instance.get() as FragmentActivity?, "Question")
                        if (transaction.mResponse.response != null && transaction.mResponse.response["question"] != null) {
                            val message =
                                transaction.mResponse.response["message"]
                            // clear the temporary question list
                            Cache.tempCourseQuestionList.clear()
                            val learnModel =
                                Cache.learnMasterMap[courseId]
                            // add new question at top and then submit
                            learnModel?.questions?.add(0, transaction.mResponse.response["question"] as CourseQuestionsModel)
                            learnModel?.totalQuestions = learnModel?.questions!!.size
                            mHandler.sendMessage(
                                mHandler.obtainMessage(
                                    1,
                                    transaction.requestType,
                                    3,
                                    message
                                )
                            )
                        } else {
                            // add new question at top and refresh
                            val learnModel =
                                Cache.learnMasterMap[courseId]
                            // When the course is not in the cache, nothing is added and the UI is
                            // not refreshed.
                            if (learnModel != null) {
                                learnModel.questions.add(
                                    0,
                                    transaction.mResponse.response["question"] as CourseQuestionsModel
                                )
                                learnModel.totalQuestions = learnModel.questions.size
                                updateCourseDetailsUi()
                            }
                        }
                    }

                    621, 602, 659, 660 -> {
                        if (transaction.mResponse.response != null) {
                            val respString = transaction.mResponse.response["message"]
                            val msgWhat =
                                if (transaction.mResponse.response["success"] != null) {
                                    4
                                } else {
                                    3
                                }
                            mHandler.sendMessage(
                                mHandler.obtainMessage(
                                    1,
                                    transaction.requestType,
                                    msgWhat,
                                    respString
                                )
                            )
                        }
                    }

                    // These request types post a plain success message with no payload.
                    661, 668, 670, 671, 672 -> mHandler.sendMessage(
                        mHandler.obtainMessage(
                            1,
                            transaction.requestType,
                            3
                        )
                    )

                    else -> super.cacheModified(transaction)
                }
            }
        }
        Log.d("CourseDetailsActivity", "cacheModified() : END")
        return response
    }

    override fun UIStale(requestType: Int) {
        // Only a stale 606 triggers a refresh message here. Every other type goes to the base
        // class.
        if (requestType == 606) {
            mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3))
        } else super.UIStale(requestType)
    }
}
