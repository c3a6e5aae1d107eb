/*
 * Displays a course's instructors, choosing the row layout from how many there are. With more than
 * one instructor, every row uses the all-instructors layout and only the avatar is filled in. With
 * zero or one instructor, the full row layout is used and also shows the name and designation.
 * Tapping an avatar opens the user's own profile or a colleague's profile, and guest sessions are
 * excluded from colleague profiles.
 */
package com.ms.engage.ui.learns.adapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.databinding.AllIntructorListItemBinding
import com.ms.engage.databinding.IntructorListItemBinding
import com.ms.engage.model.LearnUserModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class CourseInfoAdapter(
    var context: Context?,
    var instructorList: ArrayList<LearnUserModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This per-instance size starts at 50 and is replaced in init by 50 dp converted to pixels for
     * this context.
     */
    var DP_50 = 50

    init {
        DP_50 = UiUtility.dpToPx(context, DP_50)
    }

    /**
     * Opens SelfProfileView when the id is the signed-in user's own, and otherwise opens
     * ColleagueProfileView. No screen opens for guests viewing someone else's profile.
     */
    private fun openProfile(
        model: LearnUserModel,
        view: View,
    ) {
        val felixId = model.id
        Log.d("ColleaguesListView", "showDetailsView() - felixId :: $felixId")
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
                    null
                }
            }
        if (intent != null) {
            intent.putExtra("felixId", felixId)
            intent.putExtra("currentTabNumber", 1)
            val mActivity = BaseActivity.baseIntsance?.get()
            mActivity?.isActivityPerformed = true
            // The context must be non-null when an avatar is tapped, because it is force-unwrapped
            // here.
            context!!.startActivity(intent)
        }
    }

    /**
     * There is no footer, so the count always equals the number of instructors.
     */
    override fun getItemCount(): Int = instructorList.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val model: LearnUserModel = instructorList[position]
        // The holder's class depends on which layout onCreateViewHolder picked, and both layouts
        // expose an avatar view.
        val profileImg =
            if (holder is ViewHolderAll) {
                holder.binding.profileImg
            } else {
                (holder as ViewHolder).binding.profileImg
            }

        // The initials placeholder is shown while a photo loads, and it stays visible when the
        // photo is empty or a default.
        val colorDrawable = Cache.getDefaultDrawableFromSenderName(this.context, model.name, DP_50)
        profileImg.hierarchy.setPlaceholderImage(colorDrawable)
        if (model.profileImg.isNotEmpty() && !Utility.isDefaultPhoto(model.profileImg)) {
            profileImg.setImageURI(model.profileImg)
        } else {
            profileImg.setImageURI(null as String?)
        }
        // Only the avatar is clickable, not the whole row.
        profileImg.setOnClickListener { v: View ->
            openProfile(
                model,
                profileImg,
            )
        }
        // Name and designation are bound only in the single-instructor case, matching the layout
        // created for it. The cast assumes the list size has not crossed 1 since the holder was
        // created.
        if (instructorList.size <= 1) {
            val viewHolder = holder as ViewHolder
            viewHolder.binding.name.text = model.name
            if (model.designation.isNotEmpty()) {
                viewHolder.binding.designation.text = model.designation
                viewHolder.binding.designation.show()
            } else {
                viewHolder.binding.designation.hide()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        if (instructorList.size > 1) {
            val binding = AllIntructorListItemBinding.inflate(LayoutInflater.from(context), parent, false)
            ViewHolderAll(binding)
        } else {
            val binding = IntructorListItemBinding.inflate(LayoutInflater.from(context), parent, false)
            ViewHolder(binding)
        }

    class ViewHolder(
        val binding: IntructorListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class ViewHolderAll(
        val binding: AllIntructorListItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
