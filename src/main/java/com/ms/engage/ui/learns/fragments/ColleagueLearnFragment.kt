/*
 * Shows a profile's learning content as a tabbed ViewPager of child fragments and can swap that
 * pager for a full course list. onViewCreated builds the pages and wires them to the tabs. The
 * first page's fragment depends on the host activity type, and a certificates page is added only
 * when Utility.isServerVersion14_4 passes. onViewAllClick hides the tabs and pager, adds an
 * AllCourseFragment to the container and sets isViewAllShown. showViewPager undoes those steps,
 * and updateAllCourse refreshes that list only while the flag is set. The refresh methods reach
 * pages through viewPagerAdapter, so they need onViewCreated to have run first.
 */
package com.ms.engage.ui.learns.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.ColleaugeLearnBinding
import com.ms.engage.model.LearnSectionModel
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.ui.learns.adapters.OnViewAllCourse
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class ColleagueLearnFragment : Fragment(), OnViewAllCourse {
    /**
     * Read from the "colleagueId" argument and passed on to child fragments under the "userID"
     * key.
     */
    var userID: String? = ""
    lateinit var viewPagerAdapter: ViewPagerAdapter
    private var _binding: ColleaugeLearnBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any access outside that window throws
     * through the !! operator.
     */
    val binding: ColleaugeLearnBinding
        get() = _binding!!
    /**
     * True while AllCourseFragment replaces the pager; updateAllCourse does nothing unless it is
     * set.
     */
    var isViewAllShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userID = arguments?.getString("colleagueId")
        val isCurrentFelix = userID.equals(Engage.felixId)
        binding.viewPager.visibility = View.VISIBLE

        //Set the number of offscreen page limit
        binding.viewPager.offscreenPageLimit = 3
        val fragments = ArrayList<Fragment>()

        var learningF: Fragment? = null
        // On the self profile, MyLearningFragment gets no arguments; for other profiles,
        // OtherLearningFragment is told whose data to load and that it sits in a profile view.
        if (activity is SelfProfileView) {
            learningF = MyLearningFragment()
        } else {
            learningF = OtherLearningFragment()
            val bundle = Bundle()
            bundle.putString("userID", userID)
            bundle.putBoolean("fromProfileView", true)
            learningF.arguments = bundle
        }
        fragments.add(learningF)

        // Without this server version the pager has one page and the tabs stay hidden, so
        // getPageTitle is asked only for position 0.
        if (Utility.isServerVersion14_4(context)) {
            val myCertificatesFragment = MyCertificatesFragment()
            val bundle = Bundle()
            bundle.putString("userID", userID)
            bundle.putBoolean("fromProfileView", true)
            myCertificatesFragment.arguments = bundle
            fragments.add(myCertificatesFragment)

            binding.tabLayout.tabs.show()
            MAThemeUtil.setTabLayoutColor(profileView, binding.tabLayout.tabs)
        } else {
            binding.tabLayout.tabs.hide()
        }

        // childFragmentManager makes this fragment own the pages, so they are torn down with it.
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, fragments)

        binding.viewPager.adapter = viewPagerAdapter

        //Set listener to detect when the user scrolls or selects a new page
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        //Set the tabs underneath the Toolbar to the ViewPager
        binding.tabLayout.tabs.setupWithViewPager(binding.viewPager)
        binding.viewPager.currentItem = 0
    }

    /**
     * The host activity is cast on every access, so callers need it to be a ColleagueProfileView.
     */
    private val profileView: ColleagueProfileView
        get() = activity as ColleagueProfileView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ColleaugeLearnBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The list goes into R.id.container through parentFragmentManager under the tag
     * "AllCourseFragment". showViewPager and updateAllCourse find it by that tag. The header bar
     * loses its action views and shows the section name.
     */
    override fun onViewAllClick(model: LearnSectionModel) {
        binding.tabLayout.tabs.hide()
        binding.viewPager.hide()
        binding.container.show()
        val allCourseFragment = AllCourseFragment()
        val bundle = Bundle()
        bundle.putString("sectionKey", model.keyName)
        bundle.putBoolean("showSearch", true)
        bundle.putString("userID", userID)
        allCourseFragment.arguments = bundle
        parentFragmentManager
                .beginTransaction()
                .add(R.id.container, allCourseFragment, "AllCourseFragment")
                .commit()

        val headerBar = profileView.headerBar
        headerBar.removeAllActionViews()
        headerBar.setActivityName(model.name, profileView, true)

        isViewAllShown = true
    }

    @SuppressLint("WrongConstant")
    inner class ViewPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        val fragment: ArrayList<Fragment>
            get() = fragments

        override fun getPageTitle(position: Int): CharSequence? {
            // Position 0 gets the configured course label, and position 1, present only with the
            // certificates page, gets the certificates string.
            val titles = arrayListOf(ConfigurationCache.lmsCourseLabelPlural, getString(R.string.str_certificates))
            return titles[position]
        }
    }

    /**
     * Only the visible page is reloaded, with fromReq = true; a page of any other type is left
     * alone.
     */
    fun refreshLearn() {
        val item = viewPagerAdapter.getItem(binding.viewPager.currentItem)
        if (item is BaseSectionLearningFragment) {
            item.setListData(true)
        } else if (item is MyGoalFragment) {
            item.setListData(true)
        } else if (item is MyCertificatesFragment) {
            item.setListData(true)
        }
    }

    fun refreshRecommendedLearn() {
        // Does nothing when no page is a MyGoalFragment.
        viewPagerAdapter.fragment.filterIsInstance<MyGoalFragment>().firstOrNull()?.setListData(true)
    }

    /**
     * Reverses onViewAllClick: the pager returns and the tagged list fragment, if still present,
     * is removed.
     */
    fun showViewPager() {
        binding.tabLayout.tabs.show()
        binding.viewPager.show()
        binding.container.hide()

        val allCourseFragment = parentFragmentManager.findFragmentByTag("AllCourseFragment")
        if (allCourseFragment != null) {
            parentFragmentManager.beginTransaction().remove(allCourseFragment).commit()
        }
        isViewAllShown = false
    }

    fun updateAllCourse() {
        if (isViewAllShown) {
            val allCourseFragment = parentFragmentManager.findFragmentByTag("AllCourseFragment")
            if (allCourseFragment != null && allCourseFragment is AllCourseFragment) {
                allCourseFragment.setListData(true)
            }
        }
    }

    companion object {
        const val TAG = "ColleagueLearnFragment"
    }
}
