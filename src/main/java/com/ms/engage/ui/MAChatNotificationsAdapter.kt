/*
 * A RecyclerView adapter that shows chat notifications as rows, with an optional trailing footer
 * row. Each item row is drawn in one of two ways: as a reaction to a message, or as an important
 * message that can be marked as read. Every clickable view in a row gets its ChatNotificationModel
 * as its tag and shares the single onClickListener, so the listener reads the tag to find the
 * item. The footer calls moreListener.onLoadMore() whenever it is attached to the window. The
 * owner then replaces the rows through setListData.
 */
package com.ms.engage.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.MyChatNotificationListItemBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener

/**
 * dataList is the caller's own list, not a copy, so setListData and any outside change to that
 * list affect each other.
 */
class MAChatNotificationsAdapter(
    var dataList: ArrayList<ChatNotificationModel>,
    var context: Context,
    var moreListener: OnLoadMoreListener,
    var onClickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var isFirstViewSet = false
    /**
     * Snapshot of the rows, refilled from the constructor list in init and from setListData.
     */
    var dataListOriginal = ArrayList<ChatNotificationModel>()
    /**
     * When true, getItemCount reports one extra row for the footer. For example, 5 notifications
     * give 6 rows, and position 5 becomes FOOTER_ITEM.
     */
    var isFooter: Boolean = true

    init {
        dataListOriginal.clear()
        dataListOriginal.addAll(dataList)
    }

    /**
     * Shows the profile image with a placeholder built from the name. A null or default-photo URL
     * is replaced by an empty string, so no remote image is requested. Otherwise spaces are
     * encoded, so "a b.png" becomes "a%20b.png".
     */
    private fun loadProfileImage(view: SimpleDraweeView, name: String, imageUrl: String?) {
        view.show()
        if (Utility.getPhotoShape(context) == 2) {
            // roundingParams may be null, in which case the shape is left unchanged. It is
            // reassigned so that the hierarchy applies the circle setting.
            val roundingParams = view.hierarchy.roundingParams
            if (roundingParams != null) {
                roundingParams.setRoundAsCircle(true)
                view.hierarchy.roundingParams = roundingParams
            }
        }
        view.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(context, name))
        val url: String? = if (imageUrl != null && !Utility.isDefaultPhoto(imageUrl)) {
            imageUrl.replace(" ".toRegex(), "%20")
        } else ""
        view.setImageURI(url)
    }

    /**
     * A count above zero shows the view and a count of zero or less removes it from layout. The
     * cast requires the view's parent to be a LinearLayout, or it throws.
     */
    private fun setCountVisibility(count: Int, view: View) {
        if (count > 0) {
            val params = view.layoutParams as LinearLayout.LayoutParams
            view.visibility = View.VISIBLE
            view.layoutParams = params
        } else {
            view.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return if (isFooter) dataList.size + 1 else dataList.size
    }

    /**
     * Every position at or past dataList.size is the footer. Only the footer can fall there,
     * because getItemCount adds just one row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < dataList.size) {
            VIEW_ITEM
        } else {
            FOOTER_ITEM
        }
    }

    /**
     * Footer holders need no binding here. Item rows take the reaction layout when the reaction
     * name is non-empty, otherwise the important-message layout when ackType is "T".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChatNotificationHolder) {

            val chatNotiModel = dataList[position]

            holder.binding.msgTimeTxt.text = TimeUtility.formatTime(chatNotiModel.createdAt.toLong())
            holder.binding.msgTxt.text = Utility.decodeTags(chatNotiModel.message.toString())

            // Both the null check and the empty check are needed before the name is used in the
            // text and passed to loadProfileImage.
            if (chatNotiModel.reactionModel.name != null && chatNotiModel.reactionModel.name != "") {
                // For team chats the third format argument is the localized "in" plus the team
                // name. Direct chats pass a blank instead.
                if (chatNotiModel.isTeamChat == "Y") {
                    holder.binding.nameTxt.text = String.format(
                        context.getString(R.string.str_reacted_on_msg),
                        chatNotiModel.reactionModel.name,
                        context.getString(R.string.str_in) + " " + chatNotiModel.teamName
                    )
                } else {
                    holder.binding.nameTxt.text = String.format(
                        context.getString(R.string.str_reacted_on_msg),
                        chatNotiModel.reactionModel.name,
                        ""
                    )
                }
                // The check above ensures reactionModel.name is non-null, so the !! cannot throw
                // here.
                loadProfileImage(holder.binding.profileImg, chatNotiModel.reactionModel.name!!, chatNotiModel.reactionModel.imageUrl)

                // Views toggled by the important-message branch are reset here, because holders
                // are recycled between both kinds of rows.
                holder.binding.reactionViewHolder.show()
                holder.binding.iconLayout.hide()
                holder.binding.reactionIcon.show()
                holder.binding.markAsReadBtn.hide()

                isFirstViewSet = false

                // dummyView is shown exactly when the like image is hidden, so it fills the space
                // the like image would take.
                setCountVisibility(chatNotiModel.likeCount, holder.binding.reactionLikeImg)
                if (chatNotiModel.likeCount == 0) {
                    holder.binding.dummyView.show()
                } else {
                    holder.binding.dummyView.hide()
                }

                setCountVisibility(chatNotiModel.hahaCount, holder.binding.reactionHahaImg)
                setCountVisibility(chatNotiModel.yayCount, holder.binding.reactionYayImg)
                setCountVisibility(chatNotiModel.wowCount, holder.binding.reactionWowImg)
                setCountVisibility(chatNotiModel.superLikeCount, holder.binding.reactionSuperlikeImg)
                setCountVisibility(chatNotiModel.sadCount, holder.binding.reactionSadImg)

                // Sums all six counts for the label. For example, 2 likes and 1 haha give 3, which
                // Utility.formatTotalCount then formats.
                val totalCount = chatNotiModel.likeCount + chatNotiModel.superLikeCount + chatNotiModel.sadCount + chatNotiModel.wowCount + chatNotiModel.yayCount + chatNotiModel.hahaCount
                holder.binding.reactionCountTotal.text = Utility.formatTotalCount(totalCount)

                // There is no else branch, so a reacted value other than these six leaves the icon
                // drawable unchanged.
                when (chatNotiModel.reactionModel.reacted) {
                    "superlike" -> holder.binding.reactionIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.super_like_list_icon_white_border
                        )
                    )
                    "sad" -> holder.binding.reactionIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.sad_list_icon_white_border
                        )
                    )
                    "wow" -> holder.binding.reactionIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.wow_list_icon_white_border
                        )
                    )
                    "yay" -> holder.binding.reactionIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.yay_list_icon_white_border
                        )
                    )
                    "haha" -> holder.binding.reactionIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.haha_list_icon_white_border
                        )
                    )
                    "like" -> holder.binding.reactionIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.like_icon_with_white_border
                        )
                    )
                }

                // Drops any mark-as-read handler left from an important-message binding on this
                // recycled holder.
                holder.binding.markAsReadBtn.setOnClickListener(null)
                // Each reaction image carries the model so the shared listener can tell which
                // notification was tapped.
                holder.binding.reactionLikeImg.tag = chatNotiModel
                holder.binding.reactionSuperlikeImg.tag = chatNotiModel
                holder.binding.reactionHahaImg.tag = chatNotiModel
                holder.binding.reactionWowImg.tag = chatNotiModel
                holder.binding.reactionYayImg.tag = chatNotiModel
                holder.binding.reactionSadImg.tag = chatNotiModel
                holder.binding.reactionLikeImg.setOnClickListener(onClickListener)
                holder.binding.reactionSuperlikeImg.setOnClickListener(onClickListener)
                holder.binding.reactionHahaImg.setOnClickListener(onClickListener)
                holder.binding.reactionWowImg.setOnClickListener(onClickListener)
                holder.binding.reactionYayImg.setOnClickListener(onClickListener)
                holder.binding.reactionSadImg.setOnClickListener(onClickListener)
            } else {
                // Only ackType "T" is handled. Other non-empty values, and null or empty ones,
                // skip to the shared content and profile listeners below.
                if (!chatNotiModel.ackType.isNullOrEmpty()) {
                    if (chatNotiModel.ackType == "T") {
                        holder.binding.reactionViewHolder.hide()
                        // An acked notification hides the button and detaches its handler. An
                        // unacked one tags the button with the model and attaches the shared
                        // listener.
                        if (chatNotiModel.isAcked) {
                            holder.binding.markAsReadBtn.hide()
                            holder.binding.markAsReadBtn.setOnClickListener(null)
                        } else {
                            holder.binding.markAsReadBtn.show()
                            holder.binding.markAsReadBtn.tag = chatNotiModel
                            holder.binding.markAsReadBtn.setOnClickListener(onClickListener)
                        }
                        holder.binding.impIcon.typeface = ResourcesCompat.getFont(context, R.font.fa_solid_900)

                        holder.binding.iconLayout.show()
                        holder.binding.reactionIcon.hide()

                        if (chatNotiModel.isTeamChat == "Y") {
                            holder.binding.nameTxt.text = String.format(
                                context.getString(R.string.str_sent_imp_msg),
                                chatNotiModel.userName,
                                context.getString(R.string.str_in) + " " + chatNotiModel.teamName
                            )
                        } else {
                            holder.binding.nameTxt.text = String.format(
                                context.getString(R.string.str_sent_imp_msg),
                                chatNotiModel.userName,
                                ""
                            )
                        }
                        loadProfileImage(holder.binding.profileImg, chatNotiModel.userName, chatNotiModel.profileImage)
                        // Reaction handlers from an earlier reaction binding are removed so hidden
                        // reaction images cannot fire for this row.
                        holder.binding.reactionLikeImg.setOnClickListener(null)
                        holder.binding.reactionSuperlikeImg.setOnClickListener(null)
                        holder.binding.reactionHahaImg.setOnClickListener(null)
                        holder.binding.reactionWowImg.setOnClickListener(null)
                        holder.binding.reactionYayImg.setOnClickListener(null)
                        holder.binding.reactionSadImg.setOnClickListener(null)
                    }
                }
            }

            // Set for every item row whatever its kind, so tapping the content or the avatar
            // always reaches onClickListener with the model.
            holder.binding.content.tag = chatNotiModel
            holder.binding.content.setOnClickListener(onClickListener)

            holder.binding.profileImg.tag = chatNotiModel
            holder.binding.profileImg.setOnClickListener(onClickListener)
        }
    }

    /**
     * Any viewType other than VIEW_ITEM builds the footer, which matches the two values
     * getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_ITEM -> {
                val binding = MyChatNotificationListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                ChatNotificationHolder(binding)
            }
            else -> {
                val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                FooterHolder(binding)
            }
        }
    }

    class ChatNotificationHolder(val binding: MyChatNotificationListItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Declared inner so it can reach the adapter's context to set the label.
     */
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        init {
            binding.oldFeedsId.text = context.getString(R.string.fetch_more)
        }
    }

    /**
     * Fires each time the footer is attached, including when it scrolls back into view.
     * moreListener must therefore handle repeated calls.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder) {
            moreListener.onLoadMore()
        }
    }

    /**
     * The copy into dataListOriginal comes first, so passing dataList itself as listData still
     * works: dataList is cleared and then refilled from the copy. Because dataList is the caller's
     * list, the caller's contents are replaced too. notifyDataSetChanged redraws every row.
     */
    fun setListData(listData: ArrayList<ChatNotificationModel>) {
        dataListOriginal.clear()
        dataListOriginal.addAll(listData)
        dataList.clear()
        dataList.addAll(dataListOriginal)
        notifyDataSetChanged()
    }

    /**
     * The two values must differ, since getItemViewType and onCreateViewHolder use them to tell
     * item rows from the footer.
     */
    companion object {
        const val VIEW_ITEM = 1
        const val FOOTER_ITEM = 2
    }

}
