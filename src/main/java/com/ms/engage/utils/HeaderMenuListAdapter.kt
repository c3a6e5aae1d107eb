/*
 * Renders a list of HeaderIconModel rows inside the popup that
 * HeaderIconUtility.showMoreOptionsAsPopup builds. Each row's type is its view type: Chat and
 * Notification rows get holders that show a badge, Divider rows get an empty separator, and every
 * other value gets a plain labelled row. Chat and Notification clicks go to their own listener
 * classes. A plain row dismisses the popup passed in as pw, then runs its model's listener.
 */
package com.ms.engage.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.R
import com.ms.engage.databinding.ChatHeaderMenuBinding
import com.ms.engage.ui.BaseActivity

class HeaderMenuListAdapter(val context: BaseActivity, val menuList: ArrayList<HeaderIconModel>,
                            val pw: PopupWindow) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class NormalViewHolder(val binding: ChatHeaderMenuBinding) : RecyclerView.ViewHolder(binding.root)

    class DividerViewHolder(it: View) : RecyclerView.ViewHolder(it)

    /**
     * The badge follows the conversation count: 3 shows "3"; 0 shows the str_new text only when
     * the server fails the 16.0 check and new-chat notification is on; any other case, including a
     * negative count, hides it.
     */
    inner class ChatViewHolder(val binding: ChatHeaderMenuBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(model: HeaderIconModel){
            binding.optionItem.text = model.name
            // The click goes through HeaderChatItemClickListener with this adapter and the model,
            // not straight to model.listener.
            binding.root.setOnClickListener(HeaderChatItemClickListener(this@HeaderMenuListAdapter,model))
            MAThemeUtil.setUnreadCountColor(context, binding.updateChatCountIcon)
            val convUnreadCount = MAConversationCache.convUnreadCount
            if(convUnreadCount > 0){
                binding.updateChatCountIcon.text = convUnreadCount.toString()
                binding.updateChatCountIcon.show()
            }else if(convUnreadCount == 0 && !Utility.isServerVersion16_0(context) && ConfigurationCache.isNewChatNotification){
                binding.updateChatCountIcon.text = context.getString(R.string.str_new)
                binding.updateChatCountIcon.show()
            }else{
                binding.updateChatCountIcon.hide()
            }
        }
    }

    inner class NotificationViewHolder(val binding: ChatHeaderMenuBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(model: HeaderIconModel){
            binding.optionItem.text = model.name
            binding.root.setOnClickListener(HeaderNotificationItemClickListener(this@HeaderMenuListAdapter,model))
            MAThemeUtil.setUnreadCountColor(context, binding.updateChatCountIcon)
            binding.updateChatCountIcon.text = context.getString(R.string.str_new)
            // The badge text is fixed; only its visibility tracks Cache.hasNewNotification, read
            // at bind time, so it changes only when the row is rebound.
            binding.updateChatCountIcon.visibility = if(Cache.hasNewNotification) View.VISIBLE else View.GONE
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Chat, Notification and default rows inflate the same ChatHeaderMenuBinding layout. Any
        // unknown type becomes a NormalViewHolder, which the final branch of onBindViewHolder
        // relies on.
        return when (viewType) {
            HeaderIconUtility.Chat ->{
                val binding = ChatHeaderMenuBinding.inflate(LayoutInflater.from(context),parent,false)
                ChatViewHolder(binding)
            }
            HeaderIconUtility.Notification ->{
                val binding = ChatHeaderMenuBinding.inflate(LayoutInflater.from(context),parent,false)
                NotificationViewHolder(binding)
            }
            HeaderIconUtility.Divider ->{
                val divider = LayoutInflater.from(context).inflate(R.layout.divider_header_menu_item, parent, false)
                DividerViewHolder(divider)
            }
            else ->{
                val binding = ChatHeaderMenuBinding.inflate(LayoutInflater.from(context), parent, false)
                NormalViewHolder(binding)
            }
        }
    }


    override fun getItemCount(): Int {
        return menuList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The model's type constant is returned as is, so its value must match the branches in
        // onCreateViewHolder.
        return menuList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = menuList[position]
        if(holder is ChatViewHolder){
            holder.bind(model)
        }else if(holder is NotificationViewHolder){
            holder.bind(model)
        }else if(holder is DividerViewHolder){
            // Divider rows have nothing to bind
        }else{
            // The cast holds because every holder other than the three above is made by the else
            // branch of onCreateViewHolder.
            holder as NormalViewHolder
            holder.binding.optionItem.text = model.name
            // Dismisses first, then forwards the tap; a row with a null listener just closes the
            // popup.
            holder.binding.root.setOnClickListener { view ->
                pw.dismiss()
                model.listener?.onClick(view)
            }
        }
    }

    companion object {
        /** A Normal row was tapped: the popup closes, then the row's listener runs. */
        @JvmStatic
        fun onMenuItemClick(adapter: HeaderMenuListAdapter, model: HeaderIconModel, view: View) {
            adapter.pw.dismiss()
            model.listener?.onClick(view)
        }
    }
}
