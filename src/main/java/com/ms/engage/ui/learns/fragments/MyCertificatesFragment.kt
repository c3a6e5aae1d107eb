/*
 * Shows a searchable list of certificates, either for the current user or for a profile being
 * viewed, and reads them from the shared Cache. It asks the server only when that cache is empty
 * or flagged for refresh. onViewCreated reads the fromProfileView and userID arguments and wires
 * up swipe-to-refresh and the search box. onResume then calls setListData, which copies the cached
 * list into dataList and either sends a request or builds the adapter. isReqSend blocks repeat
 * requests until a later setListData(true) or a swipe refresh clears it, and typed search text
 * filters the adapter through a debounced callback.
 */
package com.ms.engage.ui.learns.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.MyLeaningListBinding
import com.ms.engage.model.CertificateModel
import com.ms.engage.ui.CallBack
import com.ms.engage.ui.EditTextDebounce
import com.ms.engage.ui.learns.adapters.CertificateAdapter
import com.ms.engage.utils.Constants
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import ms.imfusion.comm.ICacheModifiedListener

class MyCertificatesFragment : Fragment() {

    /**
     * The fragment's own copy of the cached certificates, cleared and refilled in place; the
     * adapter and the search filter both read from it.
     */
    var dataList = ArrayList<CertificateModel>()
    var certificateAdapter: CertificateAdapter? = null
    /**
     * Set once a certificate request is sent and cleared by a swipe refresh or by
     * setListData(true); while it is true, sendRequest does nothing.
     */
    var isReqSend = false
    /**
     * Chooses between Cache.profileCertificateModelArrayList and Cache.certificateModelArrayList,
     * and is passed to the request so the query matches the list shown.
     */
    var fromProfileView = false
    var userID: String? = null

    private var _binding: MyLeaningListBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding: MyLeaningListBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MyLeaningListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the fragment, so the list is rebuilt from the cache each time it
        // becomes visible.
        setListData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag and userID are read only when arguments exist; a missing flag reads as false.
        arguments?.getBoolean("fromProfileView")?.let {
            fromProfileView = it
            if (arguments?.containsKey("userID") == true)
                userID = arguments?.getString("userID")
        }
        UiUtility.setSwipeRefreshLayoutColor(binding.mSwipeView, requireContext())
        // A pull to refresh clears the search text and the pending flag, so sendRequest always
        // sends a new request.
        binding.mSwipeView.setOnRefreshListener {
            binding.learnList.setEmptyView(null)
            binding.searchBoxLayout.filterEditText.setText("")
            isReqSend = false
            sendRequest()
        }
        UiUtility.setRecyclerDecoration(binding.learnList, -1, activity, binding.mSwipeView)
        binding.learnList.emptyView = binding.emptyView
        binding.emptyText.setText(R.string.no_certificates_found)
        setSearchHint()
        updateFilterUI("")
    }

    /**
     * fromReq is true when called after a response; an empty cache is then shown as empty instead
     * of starting another request, so a user with no certificates does not cause repeated
     * requests.
     */
    fun setListData(fromReq: Boolean = false) {
        if (fromReq) {
            isReqSend = false
        }
        // The method can be called before the view exists or after it is gone; in that case only
        // the request flag is updated.
        if (view == null) {
            return
        }
        dataList.clear()
        dataList.addAll(if (fromProfileView) Cache.profileCertificateModelArrayList else Cache.certificateModelArrayList)
        // Example: on first open with an empty cache, the progress bar shows and a request goes
        // out; a later setListData(true) that still finds zero items takes the else branch and
        // shows the empty view.
        if (dataList.isEmpty() && !fromReq) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            binding.mSwipeView.isRefreshing = false
            buildList()
            // Asks for a background reload after the cached data is shown; the flag is cleared
            // only when a request is actually sent, so while offline it stays set for the next
            // call.
            if (Cache.isCertificateRefresh) {
                if (Utility.isNetworkAvailable(context)) {
                    binding.mSwipeView.isRefreshing = true
                    isReqSend = true
                    // Called directly rather than through sendRequest, so it is sent even when
                    // isReqSend is already true.
                    RequestUtility.getAllCertificates(
                        activity as ICacheModifiedListener,
                        Cache.selectedCertificateFilter,
                        fromProfileView,
                        userID
                    )
                    Cache.isCertificateRefresh = false
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateFilterUI(text: String) {
        setSearchHint()
        binding.searchBoxLayout.filterEditText.setText(text)
        setFilterEditable(false)
        binding.searchBoxLayout.filterEditText.setOnTouchListener { _, _ ->
            setFilterEditable(true)
            // Returning false lets the EditText still handle the touch as usual after it becomes
            // editable.
            false
        }
        EditTextDebounce(binding.searchBoxLayout.filterEditText, object : CallBack {
            override fun search(searchKey: String) {
                try {
                    if (certificateAdapter != null) {
                        // The adapter's list is reset to the full dataList before each filter, so
                        // every search runs against all certificates rather than against the
                        // previous result.
                        certificateAdapter!!.dataList = dataList
                        certificateAdapter!!.getFilter()!!.filter(searchKey.trim { it <= ' ' })
                        // The footer is shown only for a large list that is not being searched
                        var okShow =
                            !(dataList.size < Constants.LOCATION_LIMIT_SIZE || searchKey.isNotEmpty())
                        if (okShow) {
                            activity!!.runOnUiThread {
                                certificateAdapter!!.isFooter = true
                            }
                        } else {
                            certificateAdapter!!.isFooter = okShow
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while filtering, such as a null filter, is only printed.
                    e.printStackTrace()
                }
            }
        }).init()
    }

    /**
     * Builds the hint from three spaces plus the quick_find text and replaces the first space with
     * the search icon through an ImageSpan, so the icon sits in front of the text.
     */
    private fun setSearchHint() {
        binding.searchBoxLayout.filterEditText.hint = getString(R.string.quick_find)
        val ssb = SpannableString("   " + binding.searchBoxLayout.filterEditText.hint)
        val d = ContextCompat.getDrawable(requireContext(), R.drawable.search_icon)
        // The icon is a square 1.25 times the text size in pixels; for example, a 40px text size
        // gives a 50px icon.
        val r = (binding.searchBoxLayout.filterEditText.textSize * 1.25).toInt()
        d!!.setBounds(0, 0, r, r)
        ssb.setSpan(ImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.searchBoxLayout.filterEditText.hint = ssb
    }

    /**
     * Sets the cursor and both focus flags together; while the field is not focusable it cannot
     * take focus, so the keyboard does not open until the user touches it.
     */
    private fun setFilterEditable(editable: Boolean) {
        binding.searchBoxLayout.filterEditText.isCursorVisible = editable
        binding.searchBoxLayout.filterEditText.isFocusable = editable
        binding.searchBoxLayout.filterEditText.isFocusableInTouchMode = editable
    }

    /**
     * Creates the adapter on the first call and afterwards hands it the same dataList; in both
     * cases the footer is turned off, and the search box is hidden when there is nothing to
     * search.
     */
    fun buildList() {
        if (certificateAdapter == null) {
            certificateAdapter = CertificateAdapter(dataList, requireContext())
            certificateAdapter?.isFooter = false
            binding.learnList.adapter = certificateAdapter
        } else {
            certificateAdapter?.isFooter = false
            certificateAdapter?.setListData(dataList)
        }
        if (dataList.isEmpty()) {
            binding.searchBoxLayout.root.hide()
        } else {
            binding.searchBoxLayout.root.show()
        }
    }

    /**
     * Sends at most one certificate request until isReqSend is cleared; the host activity must
     * implement ICacheModifiedListener, or the cast throws.
     */
    fun sendRequest() {
        if (!isReqSend) {
            Log.v(TAG, fromProfileView.toString())
            RequestUtility.getAllCertificates(
                activity as ICacheModifiedListener,
                Cache.selectedCertificateFilter,
                fromProfileView,
                userID
            )
            isReqSend = true
        }
    }

    companion object {
        const val TAG = "MyCertificatesFragment"

        /** A touch on the filter field (HashTagTouchListener kind 2): makes it editable. */
        @JvmStatic
        fun onFilterTouched(fragment: MyCertificatesFragment, view: android.view.View, event: android.view.MotionEvent) {
            fragment.setFilterEditable(true)
        }
    }
}
