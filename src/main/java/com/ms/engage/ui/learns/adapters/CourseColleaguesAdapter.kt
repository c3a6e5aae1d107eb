/*
 * Displays a list of learning users as tappable rows showing a name, an optional designation and
 * an avatar, and adds one trailing footer row that drives paging. getItemCount reserves an extra
 * position while isFooter is true, and getItemViewType sends every position past the list's end to
 * the footer layout. Each time the footer's holder is attached to the window, the adapter calls
 * moreListener.onLoadMore. Tapping a user row opens either the signed-in user's own profile screen
 * or a colleague's profile.
 */
package com.ms.engage.ui.learns.adapters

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
import com.ms.engage.model.LearnUserModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener

class CourseColleaguesAdapter(
    val context: Context?,
    private var learnUsersList: ArrayList<LearnUserModel>,
    private var moreListener: OnLoadMoreListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While true, one extra trailing position is shown as the loading footer. Setting it false
     * removes that slot, so attaching no longer triggers onLoadMore.
     */
    var isFooter: Boolean = true

    init {
        // dp50 lives in the companion object, so every new adapter overwrites the single value
        // shared by all instances with 50 dp converted through this context.
        dp50 = UiUtility.dpToPx(context, 50)
    }

    /**
     * Chooses the destination screen by comparing the row's id with the signed-in user's id. A
     * match opens SelfProfileView, and any other id opens ColleagueProfileView unless the session
     * is a guest.
     */
    private fun openProfile(
        model: LearnUserModel,
        view: View,
    ) {
        val felixId = model.id
        val intent =
            if (felixId == Engage.felixId) {
                Intent(context, SelfProfileView::class.java)
            } else {
                if (!Engage.isGuestUser) {
                    Intent(
                        context,
                        ColleagueProfileView::class.java,
                    )
                } else {
                    // For guest sessions no intent is built, so tapping a colleague's row does
                    // nothing.
                    null
                }
            }
        if (intent != null) {
            intent.putExtra("felixId", felixId)
            intent.putExtra("currentTabNumber", 1)
            // If a base activity is currently held, it is flagged before the launch.
            val mActivity = BaseActivity.baseIntsance?.get()
            mActivity?.isActivityPerformed = true
            // The context must be non-null by the time a row is tapped, because it is
            // force-unwrapped here.
            context!!.startActivity(intent)
        }
    }

    /**
     * For example, with 10 users and the footer on, the count is 11, and position 10 maps to
     * FOOTER_ITEM.
     */
    override fun getItemCount(): Int = if (isFooter) learnUsersList.size + 1 else learnUsersList.size

    override fun getItemViewType(position: Int): Int {
        return if (position < learnUsersList.size) {
            USER_ITEM
        } else {
            FOOTER_ITEM
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Footer holders need nothing per position, because their text and colours are set once
        // when they are created.
        if (holder is ViewHolder) {
            val model: LearnUserModel = learnUsersList[position]
            holder.binding.name.text = model.name
            if (model.designation.isNotEmpty()) {
                holder.binding.designation.text = model.designation
                holder.binding.designation.show()
            } else {
                holder.binding.designation.hide()
            }

            // Set initials placeholder
            val colorDrawable = Cache.getDefaultDrawableFromSenderName(this.context, model.name, dp50)
            holder.binding.profileImg.hierarchy.setPlaceholderImage(colorDrawable)
            // Empty or default photo URLs clear the image explicitly, so that a recycled row does
            // not keep the previous user's photo.
            if (model.profileImg.isNotEmpty() && !Utility.isDefaultPhoto(model.profileImg)) {
                holder.binding.profileImg.setImageURI(model.profileImg)
            } else {
                holder.binding.profileImg.setImageURI(null as String?)
            }
            // The listener is replaced on every bind, so a tap always uses the model for the
            // current position.
            holder.itemView.setOnClickListener { v: View -> openProfile(model, v) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        if (viewType == USER_ITEM) {
            val binding = IntructorListItemBinding.inflate(LayoutInflater.from(context), parent, false)
            ViewHolder(binding)
        } else {
            val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            FooterHolder(binding)
        }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder) {
            // This fires on every attachment, including when the footer scrolls back into view, so
            // the listener can be asked for the same page more than once.
            moreListener.onLoadMore()
        }
    }

    inner class ViewHolder(
        val binding: IntructorListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(
        val binding: OldFeedsFooterLayoutBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Footer text and theme colours are applied once, when the footer holder is created.
            binding.oldFeedsId.text = context?.getString(R.string.fetching_older)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }

    companion object {
        const val USER_ITEM = 1
        const val FOOTER_ITEM = 2

        // Placeholder avatar size in pixels, computed from 50dp when an adapter is created
        var dp50 = 50
    }
}
