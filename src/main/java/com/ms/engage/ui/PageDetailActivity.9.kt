package com.ms.engage.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.utils.CommonWebViewSettings
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.hide
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import org.parceler.Parcels

open class PageDetailActivity : ProjectBaseActivity(),
    SwipeRefreshLayout.OnRefreshListener, ReactionView.SelectedReactionListener,
    IUpdateFeedCountListener, OnComposeActionTouch, OnExpandableItemClickListner,
    OnLoadMoreListener {

    private var isFromLinked = false
    private lateinit var currentParent: CompanyInfoModel

    // Drives the page's web view: full-screen custom views, load progress, title/icon and file chooser.
    inner class MyChromeClient : WebChromeClient() {
        /**
         * The custom view takes over the screen: the web view, bottom nav and action bar are
         * hidden until onHideCustomView brings them back.
         */
        override fun onShowCustomView(paramView: View?, paramCustomViewCallback: CustomViewCallback?) {
            super.onShowCustomView(paramView, paramCustomViewCallback)
            binding.pageWebView.visibility = View.GONE
            binding.bottomNav.visibility = View.GONE
            supportActionBar!!.hide()
            binding.layoutCustomViewContainer.visibility = View.VISIBLE
            binding.layoutCustomViewContainer.addView(paramView)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            binding.pageWebView.visibility = View.VISIBLE
            binding.bottomNav.visibility = View.VISIBLE
            supportActionBar!!.show()
            binding.layoutCustomViewContainer.visibility = View.GONE
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Only a fully loaded page ends the spinner. The script below runs on every load that
            // reaches 100, so media handlers are bound again after each navigation.
            if (newProgress == 100) {
                hide(binding.progressBar)
                binding.progressBar.postDelayed({ hide(binding.progressBar) }, 100)
                // Reports play/pause of page video and audio elements to the JSOUT bridge
                binding.pageWebView.evaluateJavascript("var mediaElement;mediaCheck();document.onclick = function(){    mediaCheck();};function mediaCheck(){    for(var i = 0; i < document.getElementsByTagName('video').length; i++){        var media = document.getElementsByTagName('video')[i];        media.onplay = function(){            mediaElement = media;            JSOUT.mediaAction('true');        };        media.onpause = function(){            mediaElement = media;            JSOUT.mediaAction('false');        };    }    for(var i = 0; i < document.getElementsByTagName('audio').length; i++){        var media = document.getElementsByTagName('audio')[i];        media.onplay = function(){            mediaElement = media;            JSOUT.mediaAction('true');        };        media.onpause = function(){            mediaElement = media;            JSOUT.mediaAction('false');        };    }}", null)
            }
        }


        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
            super.onReceivedIcon(view, icon)
            NewReaderPostDetailActivity.setImg(icon!!)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)

            // The WebView's own title is ignored in favour of the page name. The isInitialized
            // guard avoids an exception if a title arrives before currentParent is assigned.
            if (::currentParent.isInitialized) {
                NewReaderPostDetailActivity.setWebTitle(currentParent.name)
            }

        }


        // Opens the file chooser only once storage and camera permissions are granted
        override fun onShowFileChooser(webView: WebView?, uploadMsg: ValueCallback<Array<Uri>>?,
                                       fileChooserParams: FileChooserParams?): Boolean {
            // Both checks return false before launching anything, so WebView treats the chooser as
            // not shown and the page must ask again once the permission is granted.
            if (!PermissionUtil.checkStoragePermission(instance.get())) {
                PermissionUtil.askStorageStatePermission(instance.get())
                return false
            }
            if (!PermissionUtil.checkCameraPermission(instance.get())) {
                PermissionUtil.askCameraStatePermission(instance.get())
                return false
            }
            // Storage is checked before camera, so at most one permission request is made per
            // attempt.
            val intent = CommonWebViewSettings.showFileChooser(mUploadMessageArray, uploadMsg, mCameraMsg, instance.get()!!)
            isActivityPerformed = true
            // The chosen files come back in onActivityResult under request code 2234, which must
            // match there.
            startActivityForResult(intent, 2234)
            return true
        }
    }

    companion object {
        private const val EXTRA_PARENT = "extra_parent"
        private const val EXTRA_FROM_LINKED = "extra_from_linked"
        /**
         * Every intent built here sets the from-linked flag to false and carries the model wrapped
         * by Parcels.
         */
        private fun getIntent(mContext: Context?, model: CompanyInfoModel?): Intent {
            val intent = Intent(mContext, PageDetailActivity::class.java)
            intent.putExtra(EXTRA_FROM_LINKED, false)
            intent.putExtra(EXTRA_PARENT, Parcels.wrap(model))
            return intent
        }

        fun start(mContext: Context?, model: CompanyInfoModel?) {
            ActivityUtil.startActivity(mContext!!, getIntent(mContext, model), needAnimation = false, value = 1)
        }

        private const val REQUEST_CODE_RELOAD = 104
    }
}
