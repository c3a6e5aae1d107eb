/*
 * Fills popup rows with approval users. Entries of type "user" show a round avatar and open their
 * mlink when tapped, and every other audience type shows a plain icon with no tap action. The
 * adapter keeps the popup window so that opening a link can close it.
 */
package com.ms.engage.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.RoundingParams
import com.ms.engage.R
import com.ms.engage.databinding.LocationUserItemBinding
import com.ms.engage.model.ApprovalUser
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.RelativePopupWindow

class ApprovalUserAdapter(
    val context: Context,
    val users: ArrayList<ApprovalUser>, val popupWindow: RelativePopupWindow
) : RecyclerView.Adapter<ApprovalUserAdapter.UserHolder>() {

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val approvalUser = users[position]
        // Only the exact value "user" counts as a person, and any other value, including null,
        // falls to the icon branch.
        if (approvalUser.audianceType == "user") {
            holder.binding.userImg.show()
            holder.binding.icon.hide()
            holder.binding.userImg.setImageURI(approvalUser.icon)
            // The adapter is passed in so that openUserLink can reach the context and the popup.
            holder.binding.root.setOnClickListener { openUserLink(approvalUser, this, it) }
        } else {
            holder.binding.userImg.hide()
            holder.binding.icon.show()
            // The listener is cleared because holders are reused, and a row bound earlier to a
            // user would otherwise keep that user's click.
            holder.binding.root.setOnClickListener(null)
        }
        // Circle rounding is set on every bind, even for rows that hide the image.
        val roundingParams = RoundingParams()
        roundingParams.setRoundAsCircle(true)
        holder.binding.userImg.hierarchy.setRoundingParams(roundingParams)
        holder.binding.userName.text = approvalUser.name
        holder.binding.userName.setTextColor(ContextCompat.getColor(context, R.color.black))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        val mBinding = LocationUserItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return UserHolder(mBinding)
    }

    inner class UserHolder(val binding: LocationUserItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun openUserLink(approvalUser: ApprovalUser, adapter: ApprovalUserAdapter, view: View) {
            // mlink is parsed into an ACTION_VIEW intent and handed to LinkifyWithMangoApps to
            // handle, and the popup is dismissed afterwards.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(approvalUser.mlink))
            LinkifyWithMangoApps(adapter.context, intent).handleLinkifyText()
            adapter.popupWindow.dismiss()
        }
    }
}
