/*
 * Handles downloads started from the search web view. Without storage permission it only asks for
 * it. With permission, an https URL is queued with the system DownloadManager through the Intune
 * MAM wrapper, carrying the page's cookies, a resolved MIME type and a guessed file name in
 * Downloads. Any other URL is opened by an ACTION_VIEW intent. After queueing or handing off, the
 * web view stops loading.
 */
package app.search

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.Toast
import com.microsoft.intune.mam.client.app.MAMDownloadManagement
import com.ms.engage.R
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.search.SearchWebViewFragment
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast

class WebViewDownloadListener(val fragment: SearchWebViewFragment) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        var mimeType: String? = mimeType
        // The download is not retried after the permission prompt, so the user must start it
        // again.
        if (!PermissionUtil.checkStoragePermission(fragment.requireContext())) {
            PermissionUtil.askStorageStatePermission(fragment.activity as BaseActivity)
        } else {
            // url is assumed non-null here, and only URLs starting with https are queued.
            if (url!!.startsWith("https") || url.startsWith("https://")) {
                // When WebView gives no MIME type, it is derived from the URL's extension; for
                // example, .../report.pdf gives pdf and then application/pdf.
                if (mimeType == null) {
                    val extension: String? = MimeTypeMap.getFileExtensionFromUrl(url)
                    if (extension != null) mimeType =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
                // If no type can be found, the download is dropped with no message and the page is
                // not stopped.
                if (mimeType == null) return
                val request: DownloadManager.Request = DownloadManager.Request(Uri.parse(url))
                // Sends the same cookies the WebView holds for this URL, so the download carries
                // the page's session.
                request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
                request.allowScanningByMediaScanner()
                request.setMimeType(mimeType)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // If the public Downloads directory cannot be set, the request keeps the download
                // manager's default destination.
                try {
                    request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        URLUtil.guessFileName(url, contentDisposition, mimeType)
                    )
                } catch (e: Exception) {
                }
                request.setDescription(
                    fragment.getString(R.string.str_download_via) + " " + Utility.getApplicationName(
                        fragment.requireContext()
                    ) + "..."
                )
                MAToast.makeText(
                    fragment.requireContext(),
                    R.string.str_download_started,
                    Toast.LENGTH_LONG
                )

                // The service is taken from the activity, so the fragment must still be attached
                // or requireActivity throws.
                val dManager = fragment.requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                MAMDownloadManagement.enqueue(dManager, request)
            } else {
                val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(urlIntent)
            }
            // Stops the web view from loading the download URL itself.
            fragment.binding.searchWebView.stopLoading()
        }
    }
}
