/*
 * Lists users as rows that show a name and a profile picture, all using one row layout. The
 * picture starts as a placeholder built from the user's name and loads the user's photo only when
 * that photo is real. Tapping a row opens the user's own profile screen when the row's id matches
 * the signed-in felixId, and a colleague profile otherwise. Guest users get no intent, so for them
 * a tap does nothing.
 */
package com.ms.engage.ui.learns.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.databinding.IntructorListItemBinding
import com.ms.engage.model.ShareUser
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.utils.Utility

class UpvoteDownvoteAdapter(val context: Context, private val userlist: ArrayList<ShareUser>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    inner class ViewHolder(val binding: IntructorListItemBinding):RecyclerView.ViewHolder (binding.getRoot()) {

    }

    /**
     * Every row has the same view type, so both branches in onCreateViewHolder inflate the same
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return USER_ITEM
    }

    override fun getItemCount(): Int {
        return userlist.size
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder

        when (viewType) {
            USER_ITEM -> {
                val binding = IntructorListItemBinding.inflate(LayoutInflater.from(context), parent, false)

                holder = ViewHolder(binding)
            }
            else -> {
                val binding = IntructorListItemBinding.inflate(LayoutInflater.from(context), parent, false)

                holder = ViewHolder(binding)
            }
        }

        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        if(holder is ViewHolder){
            val shareUserModel = userlist[position]
            holder.binding.name.text = userlist[position].name


            // The placeholder is built from the user's name and is shown until a photo loads, or
            // instead of one.
            holder.binding.profileImg.hierarchy
                .setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(
                context,
                shareUserModel.name
            ))


            // Rows are reused, so the image is cleared when the photo is missing or is the default
            // one. Otherwise a recycled row could keep the previous user's photo.
            if (shareUserModel.photo.isNotEmpty() && !Utility.isDefaultPhoto(shareUserModel.photo)) {
                holder.binding.profileImg.setImageURI(shareUserModel.photo)
            } else {
                holder.binding.profileImg.setImageURI(null as String?)
            }


            holder.itemView.setOnClickListener(View.OnClickListener {
                val displayPostedById = Engage.felixId
                var intent: Intent? = null
                // Matching the signed-in felixId picks SelfProfileView; any other id picks
                // ColleagueProfileView.
                if (userlist[position].id == displayPostedById) {
                    if (!Engage.isGuestUser)
                        intent = Intent(context, SelfProfileView::class.java)
                } else {
                    if(!Engage.isGuestUser)
                        intent = Intent(context, ColleagueProfileView::class.java)
                }

                if (intent != null) {
                    // The profile screen receives the user's id and opens on tab number 1.
                    intent.putExtra("felixId", userlist[position].id)
                    intent.putExtra("currentTabNumber", 1)
                    if (context is BaseActivity){
                        val baseActivity = context as BaseActivity
                        baseActivity.isActivityPerformed = true
                    }
                    context.startActivity(intent)
                }
            })

        }

    }

    companion object{
        const val USER_ITEM = 1
        var DP_50 = 50
    }



}
