/*
 * Shows the rating and review form inside RatingActivity, with an optional congratulations header
 * for a finished course. It reads its arguments in onViewCreated and looks courses up in
 * Cache.learnMasterMap. For a course inside a main curriculum, the header names the course's step
 * and its position in that step. It reads the existing rating, comment, rated flag and review id
 * from the host RatingActivity, and writes back isRated, so this fragment only works inside that
 * activity. The rating bar and the anonymous checkbox pass events to listeners that receive this
 * fragment.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.FragmentGiveRatingBinding
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.DispatchClickListener2
import com.ms.engage.ui.MultiCheckChangeListener
import com.ms.engage.ui.learns.RatingActivity
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class GiveRatingFragment : Fragment() {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var courseId: String
    private var courseDone = false
    var mainCurriculumCourseId: String? = null
    var mainCurriculumCourseModel: LearnModel? = null

    private var _binding: FragmentGiveRatingBinding? = null
    val binding: FragmentGiveRatingBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // With pan mode the window shifts to keep the focused review field visible above the
        // keyboard, instead of resizing the layout.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        _binding = FragmentGiveRatingBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment has no arguments or if "courseId" is missing.
        courseId = requireArguments().getString("courseId")!!
        courseDone = requireArguments().getBoolean("isCourseDone", false)
        if (requireArguments().containsKey("mainCurriculumCourseId")) {
            mainCurriculumCourseId = requireArguments().getString("mainCurriculumCourseId")
            // Becomes null when the id is not in the cache, and the code then takes the
            // standalone-course branch below.
            mainCurriculumCourseModel = Cache.learnMasterMap[mainCurriculumCourseId]
        }

        if(courseDone){
            binding.llCongratsView.show()
            binding.viewLine.show()
            // A finished course must be in learnMasterMap, or the !! throws.
            val courseModel = Cache.learnMasterMap[courseId]!!

            if(mainCurriculumCourseModel != null) {
                if (!courseModel.isCurriculum) {
                    // Find the step and position of this course inside the main curriculum
                    ArrayList(mainCurriculumCourseModel!!.curriculumStepsList).forEach {
                        // Each step's index is found by indexOf on a fresh copy, so it is the
                        // first matching position. For example, a course in the third step, second
                        // course, reads as the step label plus " 3" and the course label plus "
                        // 2".
                        val stepIndex = ArrayList(mainCurriculumCourseModel!!.curriculumStepsList).indexOf(it)
                        for (clm in it.courses) {
                            val courseIndex = it.courses.indexOf(clm)
                            if(clm.id == courseId){
                                binding.tvStepName.text = java.lang.String.format(
                                    getString(R.string.str_step_coourse_rating),
                                    ConfigurationCache.lmsStepLabel+" ${stepIndex + 1}",it.stepName)
                                binding.tvStepName.show()
                                binding.tvCourseName.text =
                                    java.lang.String.format(
                                        getString(R.string.str_step_coourse_rating),
                                        ConfigurationCache.lmsCourseLabelSingular+" ${courseIndex + 1}",clm.name)
                                // This break leaves only the inner loop, and forEach goes on
                                // through the later steps. If the course appears in several steps,
                                // the last match sets the text.
                                break
                            }
                        }
                    }

                } else {
                    // The finished item is itself a curriculum, so the header names the main
                    // curriculum and hides the step line.
                    binding.tvCourseName.text = ConfigurationCache.lmsCurriculumLabel + ":\n${mainCurriculumCourseModel!!.name}"
                    binding.tvStepName.hide()
                }
            }else{
                if (!courseModel.isCurriculum) {
                    binding.tvStepName.hide()
                    binding.tvCourseName.text = courseModel.name
                }else{
                    binding.tvCourseName.text = ConfigurationCache.lmsCurriculumLabel + ":\n${courseModel.name}"
                    binding.tvStepName.hide()
                }
            }
        }else{
            binding.llCongratsView.hide()
            binding.viewLine.hide()
        }
        // An item that is already rated keeps only the header, without the rating input.
        if((activity as RatingActivity).isAlreadyRated){
            binding.viewLine.hide()
            binding.llRatingLayout.hide()
        }
        // A stored rating of 0.0 counts as no rating, so nothing is prefilled. Otherwise the bar
        // is set, isRated is derived from it, and the activity refreshes its action button.
        if((activity as RatingActivity).reviewStar != null && (activity as RatingActivity).reviewStar != 0.0) {
            binding.ratingBar.rating = (activity as RatingActivity).reviewStar!!.toFloat()
            (activity as RatingActivity).isRated = binding.ratingBar.rating != 0f
            (activity as RatingActivity).setActionBtnState()
        }
        MAThemeUtil.setRatingBarColor(binding.ratingBar)
        // Fills in the previous comment only when it is neither null nor empty.
        if((activity as RatingActivity).reviewComment != null && (activity as RatingActivity).reviewComment != "") binding.reviewTxt.setText((activity as RatingActivity).reviewComment)


        binding.ratingBar.setOnRatingChangeListener(GiveRatingChangeListener(this))
        // The anonymous option is shown only when the configuration allows anonymous reviews, and
        // it is hidden otherwise.
        if(ConfigurationCache.isRatingReviewAnonymous){
            MAThemeUtil.setCheckBoxColor(binding.cbAnonymous)
            binding.cbAnonymous.setOnCheckedChangeListener(MultiCheckChangeListener(this, 2))
            binding.ratingAnonymousLayout.setOnClickListener(DispatchClickListener2(this, 12))
            // A review id of "-1" starts with the anonymous checkbox checked.
            if((activity as RatingActivity).reviewId == "-1"){
                binding.cbAnonymous.isChecked = true
            }

            binding.ratingAnonymousLayout.show()
        }else  binding.ratingAnonymousLayout.hide()

    }


    companion object {

        const val TAG = "GiveRatingFragment"

    }

}
