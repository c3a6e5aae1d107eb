/*
 * Shows one course's ratings: the viewer's own rating, the average, the total count and one bar
 * per star level with its share of all ratings. onCreateView inflates the binding, and
 * onViewCreated reads courseId and asks RequestUtility for the ratings, with the host activity as
 * the cache listener. setRatings then hides the spinner and fills every view from the Cache
 * fields. It needs the view to exist and the course to be in Cache.learnMasterMap, because both
 * are force-unwrapped.
 */
package com.ms.engage.ui.learns.fragments

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.FragmentShowRatingBinding
import com.ms.engage.databinding.UserRatingProgressLayoutBinding
import com.ms.engage.ui.learns.RatingActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility

import java.text.DecimalFormat

import kotlin.collections.toSortedMap
import kotlin.comparisons.reverseOrder

import ms.imfusion.comm.ICacheModifiedListener

class ShowRatingFragment : Fragment() {

    /**
     * Set in onViewCreated and used by setRatings as the key into Cache.learnMasterMap.
     */
    private lateinit var courseId: String
    private var _binding: FragmentShowRatingBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding: FragmentShowRatingBinding
        get() = _binding!!

    companion object {
        const val TAG = "ShowRatingFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        courseId = requireArguments().getString("courseId").toString()

        MAThemeUtil.setProgressBarColor(binding.progressBar)
        // The host activity must implement ICacheModifiedListener, or this cast throws
        // ClassCastException.
        val cache: ICacheModifiedListener = activity as ICacheModifiedListener
        RequestUtility.getCourseRatings(cache, courseId)
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    fun setRatings() {
        binding.progressBar.hide()
        binding.llRating.show()

        MAThemeUtil.setRatingBarColor(binding.mrbMyRating)
        MAThemeUtil.setRatingBarColor(binding.mrbUserRatingBar)
        // Rating bars are display-only, so touches are consumed
        binding.mrbMyRating.setOnTouchListener { _, _ -> true }
        binding.mrbUserRatingBar.setOnTouchListener { _, _ -> true }

        // Drops a trailing ".0", so 4.0 formats as "4" and 4.5 as "4.5".
        val decimalFormat = DecimalFormat()
        decimalFormat.isDecimalSeparatorAlwaysShown = false
        val learnModel = Cache.learnMasterMap[courseId]!!

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // There are three cases. An anonymous rating shows bold text only, with no margin and no
        // bar. A nonzero rating shows "x of 5" indented 24 px beside the bar. A zero rating counts
        // as not rated and hides the whole card.
        if (learnModel.myAnonymousRating) {
            params.setMargins(0, 0, 0, 0)
            binding.tvMyRating.layoutParams = params
            binding.tvMyRating.text =
                getString(R.string.str_anonymous_rated)
            binding.tvMyRating.typeface = Typeface.DEFAULT_BOLD
            binding.tvMyRating.textSize = 18.0f
            binding.tvMyRatingTitle.show()
            binding.cvMyRating.show()
            binding.mrbMyRating.hide()
        } else if (Cache.myRating != 0.0) {
            params.setMargins(24, 0, 0, 0)
            binding.tvMyRating.layoutParams = params
            binding.tvMyRating.text = String.format(
                getString(R.string.str_rated_ratings),
                decimalFormat.format(Cache.myRating), 5
            )
            binding.mrbMyRating.rating = Cache.myRating.toFloat()
            binding.tvMyRatingTitle.show()
            binding.cvMyRating.show()
        } else {
            binding.tvMyRatingTitle.hide()
            binding.cvMyRating.hide()
        }

        binding.mrbUserRatingBar.rating = Cache.averageRating.toFloat()
        binding.userOutOfRate.text = String.format(
            getString(R.string.str_rated_ratings),
            decimalFormat.format(Cache.averageRating), 5
        )

        // Only exactly one rating uses the singular string, so zero takes the plural.
        binding.userRateText.text = if (Cache.totalUserRatings == 1) {
            String.format(
                getString(R.string.str_user_rating),
                Cache.totalUserRatings
            )
        } else {
            String.format(
                getString(R.string.str_user_ratings),
                Cache.totalUserRatings
            )
        }

        // The String keys are sorted in descending order, so the rows run "5" down to "1". This is
        // correct only while the keys are single digits.
        val sortedTreeMap =
            Cache.ratingStars.toSortedMap(reverseOrder())
        for (it in sortedTreeMap.entries) {
            val count = Cache.ratingStars[it.key]?.toDouble()
            // For example, 3 of 12 ratings gives 25.0. Because the division is done in double, a
            // total of 0 yields NaN or Infinity rather than throwing.
            val percentage = count?.let {
                (it / Cache.totalUserRatings) * 100
            }
            val binding =
                UserRatingProgressLayoutBinding.inflate(layoutInflater)
            binding.tvStar.text =
                if (it.key == "1") String.format(
                    getString(R.string.str_user_star),
                    it.key
                ) else String.format(getString(R.string.str_user_stars), it.key)
            binding.pbUserRating.progress = percentage!!.toInt()
            // Tints only the progress layer with theme_color. The host activity must be a
            // RatingActivity for this cast to succeed.
            val progressDrawable = binding.pbUserRating.progressDrawable as LayerDrawable
            val progressDrawableCompat =
                progressDrawable.findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
            progressDrawableCompat.setColorFilter(
                KUtility.geColorFilter(
                    ContextCompat.getColor(
                        activity as RatingActivity,
                        R.color.theme_color
                    ), BlendModeCompat.SRC_IN
                )
            )
            // "%.0f" rounds, while the bar truncates with toInt. So 66.67 shows as "67" but fills
            // the bar to 66.
            val formattedPercentage = String.format("%.0f", percentage)
            binding.tvPercentage.text = String.format(
                getString(R.string.str_percentage),
                formattedPercentage
            )
            // Rows are appended without clearing llUserRatings, so each call adds a full set.
            this.binding.llUserRatings.addView(binding.root)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentShowRatingBinding.inflate(inflater, container, false)
        
        return binding.root
    }
}
