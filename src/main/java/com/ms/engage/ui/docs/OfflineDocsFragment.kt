/*
 * Lists the documents kept for offline use, taken from DocsCache.downloadDocuments. When that
 * collection is empty and no load is pending, setListData shows the spinner and starts
 * loadDocsFromDB2. That method fills the cache from the database on a background thread and then
 * sends a message to the activity's handler. Once a non-empty list has been built, the fragment
 * queues one POST transaction carrying the session id and the encoded document ids.
 * isVersionReqSend guards it, so it goes out at most once per instance. Refresh and sendRequest
 * reload from the database, not the network.
 */
package com.ms.engage.ui.docs

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import com.ms.engage.R
import com.ms.engage.Cache.AdvancedDocument
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.DocsCache
import com.ms.engage.Engage
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.Transaction
import com.ms.engage.storage.AdvancedDocumentsTable
import com.ms.engage.storage.DBManager
import com.ms.engage.storage.SavedDocsTables
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide

class OfflineDocsFragment : BaseDocsFragment() {
    /**
     * This flag is set once the id-list transaction is queued and is never reset here.
     */
    var isVersionReqSend = false

    init {
        savedDocsList = true
    }

    override fun setListData(showList: Boolean) {
        if (view != null) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        docsList.clear()
        val collection: Collection<AdvancedDocument> = DocsCache.downloadDocuments
        // For example, an empty cache with isReqSend false starts a database load. An empty cache
        // with isReqSend true falls through and shows an empty list.
        if (collection.isEmpty() && !isReqSend) {
            binding.progressLarge.visibility = View.VISIBLE
            // Setting isReqSend before loading stops a second load if setListData is called again
            // while the cache is still empty.
            isReqSend = true
            loadDocsFromDB2()
            return
        }
        binding.progressLarge.visibility = View.GONE
        docsList.addAll(collection)
        buildListView()
        if (!isVersionReqSend && docsList.size > 0 && !isVersionReqSend) {
            isVersionReqSend = true
            val arrayList = ArrayList<String>()
            val size = docsList.size
            // Every entry can be cast to AdvancedDocument, because docsList was just cleared and
            // filled from that typed collection. The ids keep list order.
            for (i in 0 until size) {
                arrayList.add((docsList.elementAt(i) as AdvancedDocument).id)
            }
            // The payload order is the session id first, then the encoded id list.
            val data = arrayOf(
                Engage.sessionId,
                Utility.encodeData(arrayList)
            )
            // The transaction targets Engage.completeUrl with the current cookie, and
            // Cache.responseHandler receives its response.
            TransactionQManager.getInstance().addRoRToQueue(
                Transaction(
                    1,
                    "POST",
                    Engage.completeUrl,
                    Utility.getCookie(),
                    125,
                    data,
                    Cache.responseHandler,
                    parentActivity,
                    null,
                    0
                )
            )
        }
    }

    private fun loadDocsFromDB2() {
        // The database is read on a new thread, so the END log below prints when the thread
        // starts, not when loading finishes.
        object : Thread() {
            override fun run() {
                Log.d(TAG, "loadDocsFromDB() : BEGIN")
                // Holding Cache.lock makes this load wait for, and block, any other code that
                // holds the same lock.
                synchronized(Cache.lock) {
                    var readableDatabase: SQLiteDatabase? = null
                    try {
                        try {
                            readableDatabase =
                                DBManager(parentActivity).readableDatabase
                            // The full document cache is initialized and loaded only when
                            // masterDocsList is empty. The saved-docs table is loaded every time.
                            if (DocsCache.masterDocsList.isEmpty()) {
                                DocsCache.getInstance().init()
                                AdvancedDocumentsTable.loadToCache(
                                    readableDatabase!!
                                )
                            }
                            SavedDocsTables.loadToCache(readableDatabase!!)
                            // The handler message is sent only after both loads succeed. An
                            // exception skips it.
                            parentActivity.mHandler.sendMessage(
                                parentActivity.mHandler.obtainMessage(
                                    1,
                                    -187,
                                    -187
                                )
                            )
                        } catch (e: Exception) {
                            // Failures are only printed, so the caller gets no handler message for
                            // a failed load.
                            e.printStackTrace()
                        }
                    } finally {
                        // The database is closed whether loading succeeded or threw.
                        readableDatabase?.close()
                    }
                }
            }
        }.start()
        Log.d(TAG, "loadDocsFromDB() : END")
    }

    override fun onLoadMore() {
        //Not required.
    }

    /**
     * Pull-to-refresh reloads only the local database. It does not clear isReqSend.
     */
    override fun onRefresh() {
        loadDocsFromDB2()
    }

    override fun onResume() {
        super.onResume()
        if (view != null) {
            // The empty view is re-attached on each resume so the offline empty layout appears
            // when the list has no rows.
            binding.teamList.emptyView = binding.offlineEmptyListLayout
        }
    }

    override fun sendRequest() {
        if (view != null) {
            isReqSend = true
            loadDocsFromDB2()
        }
    }

    override fun updateEmptyViewText(isFromResponse: Boolean) {
        // The empty state shows the offline image and hides the first text view. The second text
        // is filled with the offline presence label.
        binding.teamList.setEmptyView(binding.offlineEmptyListLayout)
        binding.offlineEmptyImgView.setImageResource(R.drawable.offline_file_empty)
        binding.offlineEmptyTextView.hide()
        binding.offlineEmptyTextView2.text = String.format(
            getString(R.string.str_file_empty__msg),
            getString(R.string.presence_offline)
        )
    }

    companion object {
        const val TAG = "OfflineDocsFragment"

        @SuppressLint("StaticFieldLeak")
        private var instance: OfflineDocsFragment? = null

        /**
         * Each call creates a new fragment and replaces the stored one, so instanceObject returns
         * the latest fragment created.
         */
        fun getInstance(): OfflineDocsFragment {
            instanceObject = OfflineDocsFragment()
            return instanceObject!!
        }

        var instanceObject:
                OfflineDocsFragment?
            get() = instance
            set(fragmentModel) {
                instance = fragmentModel
            }
    }
}
