/*
 * Feeds a RecyclerView from a list of Post objects, adding one footer item at the end while
 * showFooter is set. View type 1 is the footer, inflated from post_progress_bar, and binding it
 * asks the load-more listener for the next page. Type 0 rows show a post's title, author, time and
 * counts, and carry the post as the tag of their action views for the shared click listener. The
 * companion functions open the detail screen or the viewer list for a post.
 */
package com.ms.engage.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.Post
import com.ms.engage.R
import com.ms.engage.databinding.CompanyNewsItemBinding
import com.ms.engage.widget.recycler.OnLoadMoreListener
import com.ms.engage.utils.StringUtils
import com.ms.engage.utils.TimeUtility

// Post rows of a project's post list, with a load-more footer row while more pages may exist.
class ProjectPostAdapterNew(
    val activity: BaseActivity,
    val context: Context?,
    private var feedsList: ArrayList<Post>,
    val recyclerView: RecyclerView,
    private val loadMoreListener: OnLoadMoreListener?,
    private val clickListener: View.OnClickListener,
    private val longClickListener: View.OnLongClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, rows hide their like, comment and podcast bar.
     */
    var isScheduleOrDraftPost = false
    private var showFooter = false

    /**
     * Passing true shows the footer; false removes it from the count.
     */
    fun setNoFooter(show: Boolean) {
        showFooter = show
    }

    fun setFeedList(list: ArrayList<Post>) {
        // No notify call is made here; the caller must refresh the adapter after swapping the
        // list.
        feedsList = list
    }

    /**
     * With 10 posts and the footer on, the count is 11.
     */
    override fun getItemCount(): Int = feedsList.size + if (showFooter) 1 else 0

    /**
     * Any position at or past the list size is the footer, so with 10 posts only position 10 has
     * type 1.
     */
    override fun getItemViewType(position: Int): Int = if (position >= feedsList.size) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) object : RecyclerView.ViewHolder(
            inflater.inflate(R.layout.post_progress_bar, parent, false)
        ) {} else PostHolder(CompanyNewsItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PostHolder) {
            // The footer came into view: ask for the next page.
            recyclerView.post { loadMoreListener?.onLoadMore() }
            return
        }
        val post = feedsList[position]
        val b = holder.binding
        b.companyTitle.text = post.name
        b.createdBy.text = post.creatorName
        // A null createdAt leaves the time empty; otherwise the text is turned into a number and
        // formatted as a feed time.
        b.createdAt.text = post.createdAt?.let { TimeUtility.formatTimeOfFeedToString(StringUtils.number(it)) }
        b.viewCount.text = post.viewsCount.toString()
        b.reactionCountTotal.text = post.likeCount.toString()
        b.ackCountTxt.text = post.ackCount.toString()
        // The acknowledge button shows only when acknowledgement is required and has not yet been
        // given.
        b.ackPostBtn.visibility = if (post.isAckRequired && !post.isAcknowledge) View.VISIBLE else View.GONE
        b.archivedView.visibility = if (post.isArchived) View.VISIBLE else View.GONE
        b.likeCommentPodcastLayout.visibility = if (isScheduleOrDraftPost) View.GONE else View.VISIBLE
        for (v in arrayOf(
            b.likeTxt, b.ackPostBtn, b.reactionCountTotal, b.reactionLikeImg, b.reactionSuperlikeImg,
            b.reactionHahaImg, b.reactionYayImg, b.reactionWowImg, b.reactionSadImg
        )) {
            // The shared listener learns which post was tapped from the view's tag.
            v.tag = post
            v.setOnClickListener(clickListener)
        }
        b.likeTxt.setOnLongClickListener(longClickListener)
        // New listeners are built on every bind, so a recycled row always acts on its current
        // post.
        b.root.setOnClickListener(ListActionClickListener(this, post, 2))
        b.viewCount.setOnClickListener(MultiActionClickListener2(this, post, 4))
    }

    class PostHolder(val binding: CompanyNewsItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        // Opens the post's detail screen.
        @JvmStatic
        fun onPostClick(adapter: ProjectPostAdapterNew, post: Post, view: View) {
            // Opens the detail screen with post_type "P", the post id and its associated feed id.
            val intent = Intent(adapter.activity, NewReaderPostDetailActivity::class.java)
            intent.putExtra("id", post.postID)
            intent.putExtra("post_type", "P")
            intent.putExtra("feed_id", post.assocFeedID)
            adapter.activity.isActivityPerformed = true
            adapter.activity.startActivity(intent)
        }

        // Opens the list of colleagues who viewed the post.
        @JvmStatic
        fun onPostViewClick(adapter: ProjectPostAdapterNew, post: Post?, view: View) {
            val intent = Intent(adapter.activity, WikiUserViewList::class.java)
            // The !! throws NullPointerException when no post is passed.
            intent.putExtra("pageID", post!!.postID)
            intent.putExtra("totalCount", post.viewsCount.toString())
            adapter.activity.isActivityPerformed = true
            adapter.activity.startActivity(intent)
        }
    }
}
