/*
 * Shows every course of one learning section, read from cache and fetched once when the cache
 * looks incomplete. The section key, user id and project flag are read from the arguments on each
 * fill. Project sections come from the team list, and other users' sections come from a separate
 * map.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle

import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.model.LearnSectionModel
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility

import ms.imfusion.comm.ICacheModifiedListener

class AllCourseFragment : BaseCourseCatalogFragment() {
	private var sectionKey: String = ""
	private var userId: String = ""
	private var isProject:Boolean = false

	override fun loadMoreData() {
		/*empty implementation as no load more required*/
	}

	override fun sendRequest() {
		// isRequestSend stops repeat fills from starting more than one fetch. The hosting activity
		// is passed as the cache listener.
		if(!isRequestSend) {
			RequestUtility.getMyLearning(activity as ICacheModifiedListener)
			isRequestSend = true
		}
	}

	override fun setListData(fromReq: Boolean) {
		if(view!=null) {
			sectionKey = requireArguments().getString("sectionKey","")
			userId = requireArguments().getString("userID","")
			if(requireArguments().containsKey("isProject"))
				isProject = requireArguments().getBoolean("isProject",false)

			val masterMap : LearnSectionModel?
			if(isProject) {
				masterMap = Cache.teamLearningList.find { x -> x.getKeyName() == sectionKey }
			} else {
				 masterMap = (if (!userId.isEmpty() && userId != Engage.felixId) Cache.otherLearnSectionMasterMap else Cache.learnSectionMasterMap)[sectionKey]
			}
			// The cache counts as complete when its stated count equals the courses held, for
			// example 12 and 12. fromReq forces a build even with fewer courses or none.
			if ((masterMap != null && masterMap.getCount() == masterMap.getCourses().size) || fromReq) {
				listData.clear()
				if (masterMap != null) {
					listData.addAll(masterMap.getCourses())
				}
				this@AllCourseFragment.buildList(sectionKey)
				getBinding().progressBar.root.hide()
			} else {
				getBinding().progressBar.root.show()
				sendRequest()
			}

			this@AllCourseFragment.getBinding().mSwipeView.isRefreshing = false
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		getBinding().mSwipeView.setEnabled(false)
		// Marks all data as loaded, so buildList hides the footer on later rebuilds.
		isGotZero = true
	}
	companion object{
		const val TAG = "AllCourseFragment"
	}
}
