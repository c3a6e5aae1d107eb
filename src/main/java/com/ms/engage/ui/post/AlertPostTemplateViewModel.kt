/*
 * Serves alert post templates to the UI through a StateFlow, which moves from EMPTY to Progress
 * while a request is out and then to Success or Error. Unless told to refresh, getAlertTemplate
 * answers from the shared cache when it holds templates. Otherwise it sends the request with this
 * view model as the listener, and cacheModified rebuilds the cache from the reply.
 */
package com.ms.engage.ui.post

import androidx.lifecycle.ViewModel
import com.ms.engage.Cache.Cache
import com.ms.engage.model.AlertPostTemplate
import com.ms.engage.utils.RequestUtility
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Loads the alert post templates of the create-post screen into Cache.alertPostTemplateList; a
 * refresh asks the server again even when some are cached.
 */
class AlertPostTemplateViewModel : ViewModel(), ICacheModifiedListener {

    private val _uiState = MutableStateFlow<AlertListState>(AlertListState.EMPTY)
    val uiState: StateFlow<AlertListState> = _uiState

    fun getAlertTemplate(isFromRefresh: Boolean = false) {
        if (!isFromRefresh && Cache.alertPostTemplateList.isNotEmpty()) {
            // A copy is emitted, so later changes to the cache do not alter the list already
            // handed to collectors.
            _uiState.value = AlertListState.Success(ArrayList(Cache.alertPostTemplateList))
            return
        }
        _uiState.value = AlertListState.Progress
        RequestUtility.getAlertPostTemplates(this)
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse
        if (response.isError) {
            _uiState.value = AlertListState.Error(response.errorString ?: "")
            return response
        }
        // The cache is cleared only after a successful reply, so an error keeps the templates
        // cached before. A reply without the expected data map or list leaves the cache empty and
        // emits an empty Success.
        Cache.alertPostTemplateList.clear()
        ((response.response["data"] as? HashMap<*, *>)?.get("post_alert_templates") as? List<*>)?.forEach { item ->
            val map = item as? HashMap<*, *> ?: return@forEach
            // Items that are not maps are skipped. A missing field becomes empty text, except
            // icon_properties, which defaults to "000".
            Cache.alertPostTemplateList.add(AlertPostTemplate(
                map["name"]?.toString() ?: "", map["info"]?.toString() ?: "", map["icon_properties"]?.toString() ?: "000",
                map["image_url"]?.toString() ?: "", map["description"]?.toString() ?: ""))
        }
        _uiState.value = AlertListState.Success(ArrayList(Cache.alertPostTemplateList))
        return response
    }
}
