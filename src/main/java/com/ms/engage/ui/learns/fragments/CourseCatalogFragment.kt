/*
 * Shows the course catalog for a category, loaded in pages of 500. setListData takes the category
 * model's list when it has items. Otherwise it uses Cache.allCatalogCourses, but only when the
 * category view is disabled. An empty result on a first load shows progress and requests page 1.
 * isRequestSend blocks repeat requests until setListData(true).
 */
package com.ms.engage.ui.learns.fragments

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import ms.imfusion.comm.ICacheModifiedListener

class CourseCatalogFragment : BaseCourseCatalogFragment() {
    override fun loadMoreData() {
        if (view == null) {
            return
        }
        if (!isRequestSend) {
            // Next page in steps of 500: 1200 items gives 2, then 3 for the remainder, then 4; 500
            // items gives 1, then 2.
            var totalPage = listData.size / 500
            if (listData.size > 500 && listData.size % 500 > 0) {
                totalPage++
            }
            totalPage++

            RequestUtility.getCourseCatalog(activity as ICacheModifiedListener, categoryId, totalPage)
            isRequestSend = true
        }
    }

    /**
     * Unlike loadMoreData, this has no view or in-flight check.
     */
    override fun sendRequest() {
        RequestUtility.getCourseCatalog(activity as ICacheModifiedListener, categoryId, 1)
        isRequestSend = true
    }

    override fun setListData(fromReq: Boolean) {
        if (fromReq) isRequestSend = false
        if (view == null) {
            return
        }

        listData.clear()

        if (courseCategoryModel != null && courseCategoryModel?.courseCatalogList?.isNotEmpty() == true && courseCategoryModel?.courseCatalogList?.size!! > 0) {
            val tempList = courseCategoryModel
            listData.addAll(tempList?.courseCatalogList!!)
        } else if (!ConfigurationCache.canShowLMSCategoryView) { //All Course list
            for (course in Cache.allCatalogCourses) {
                listData.add(course)
            }
        }

        // When a request returns nothing, the spinner stops and an empty list is built, with no
        // further request.
        if (listData.isEmpty() && !fromReq) {
            getBinding().progressBar.root.show()
            sendRequest()
        } else {
            getBinding().progressBar.root.hide()
            getBinding().mSwipeView.isRefreshing = false
            buildList("")
        }
    }


    companion object {
        const val TAG = "CourseCatalogFragment"
    }
}
