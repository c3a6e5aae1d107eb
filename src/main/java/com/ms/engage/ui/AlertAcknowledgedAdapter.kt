/*
 * Binds a list of ShareUser rows into a RecyclerView, followed by one footer row while isFooter is
 * true. Item count and view type work together. With 3 users and isFooter true the count is 4, so
 * position 3 becomes FOOTER_ITEM and gets a FooterHolder. When that footer is attached to the
 * window, the adapter calls moreListener.onLoadMore, so reaching the end of the list asks for more
 * users. Tapping a user row opens that user's profile screen through openProfile.
 */
package com.ms.engage.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.databinding.IntructorListItemBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.ShareUser
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.Utility
import com.ms.engage.widget.recycler.OnLoadMoreListener

class AlertAcknowledgedAdapter(
    val context: Context,
    private val userlist: ArrayList<ShareUser>,
    var moreListener: OnLoadMoreListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When false, the footer row is left out of the count, so no FooterHolder attaches and
     * onLoadMore is no longer called.
     */
    var isFooter = true

    override fun getItemCount(): Int {
        return if (isFooter) {
            userlist.size + 1
        } else {
            userlist.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < userlist.size) {
            USER_ITEM
        } else {
            FOOTER_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows need no binding per position, because their text and colors are set once in
        // FooterHolder's init.
        if(holder is ViewHolder) {
            val shareUser: ShareUser = userlist[position]
            holder.binding.name.text = userlist[position].name
            holder.binding.profileImg.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(context,shareUser.name))
            // The photo is loaded only when it is non-empty and not the default photo. Otherwise
            // the image is cleared, so a recycled row does not keep another user's picture and the
            // placeholder built from the name shows.
            if (shareUser.photo.isNotEmpty() && !Utility.isDefaultPhoto(shareUser.photo)) {
                holder.binding.profileImg.setImageURI(shareUser.photo)
            } else {
                holder.binding.profileImg.setImageURI(null as String?)
            }
            holder.itemView.setOnClickListener {
                openProfile(position)
            }
        }
    }

    private fun openProfile(position: Int) {
        var intent: Intent? = null
        // The user's own id opens SelfProfileView and any other id opens ColleagueProfileView. For
        // a guest user the intent stays null and the tap does nothing.
        if (userlist[position].id == Engage.felixId) {
            if (!Engage.isGuestUser)
                intent = Intent(context, SelfProfileView::class.java)
        } else {
            if (!Engage.isGuestUser)
                intent = Intent(context, ColleagueProfileView::class.java)
        }
        if (intent != null) {
            intent.putExtra("felixId", userlist[position].id)
            intent.putExtra("currentTabNumber", 1)
            if(context is BaseActivity) {
                context.isActivityPerformed = true
            }
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == USER_ITEM) {
            val binding = IntructorListItemBinding.inflate(LayoutInflater.from(context), parent, false)
            ViewHolder(binding)
        } else {
            val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            FooterHolder(binding)
        }
    }

    /**
     * This runs each time the footer becomes visible, so scrolling back to the end calls
     * onLoadMore again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder){
            moreListener.onLoadMore()
        }
    }

    inner class ViewHolder(val binding: IntructorListItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.oldFeedsId.text = context.getString(R.string.fetching_older)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }
    companion object {
        @get:JvmName("getDP_50") var DP_50 = 50
        const val USER_ITEM = 1
        const val FOOTER_ITEM = 2

        /** A tap on a user's row opens that user's profile. */
        @JvmStatic
        fun openProfile(adapter: AlertAcknowledgedAdapter, position: Int, view: View) = adapter.openProfile(position)
    }
}
