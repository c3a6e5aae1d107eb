/*
 * Shows a list of wiki or post rows in a RecyclerView, with an optional trailing footer row that
 * asks for the next page when it scrolls into view. Rows with children can expand their sub-pages
 * inline, built from Cache.masterPostList or, failing that, from projectWiki's posts. The shared
 * field lastPageId decides which row is expanded whenever rows are bound, and isFooter decides
 * whether getItemCount adds the footer row. PostFilter searches the preSearchList snapshot by
 * words in each name, and setData replaces both lists so later searches cover the new data.
 */
package com.ms.engage.ui.wikis

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.PostsItemBinding
import com.ms.engage.databinding.PostsSubItemBinding
import com.ms.engage.utils.Constants
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.TextDrawable
import com.ms.engage.widget.recycler.EmptyRecyclerView
import com.ms.engage.widget.recycler.OnLoadMoreListener

/**
 * The adapter holds a copy of the given list in wikiList, a snapshot of it in preSearchList, and
 * the recycler it belongs to, so the footer can read its LinearLayoutManager.
 */
class WikiAdapter(list: ArrayList<Post>, var context: Context, var listener: View.OnClickListener, var onLoadMoreListener: OnLoadMoreListener, private val wikiRecycler: EmptyRecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Backup source of sub-pages, used when Cache.masterPostList has no entry for a row's id.
     */
    var projectWiki: Post? = null
    /**
     * The dp fields are set each time a PostHolder is created; before that they are 0.
     */
    var dp5: Int = 0
    var dp10: Int = 0
    var dp2: Int = 0

    val selectedPost = HashMap<String, Post>()
    /**
     * Switches loadWikiLogo between two modes: a quote icon with the post's featured image, or a
     * file icon with no image.
     */
    var isPost: Boolean = false

    private var filter: PostFilter? = null
    /**
     * Id of the row whose sub-pages are expanded; on each bind the matching row expands and every
     * other row with children collapses.
     */
    var lastPageId: String? = null

    /**
     * Lazy because converting dp to pixels needs the context, and the value is then computed once.
     */
    val DP_30: Int by lazy {
        UiUtility.dpToPx(context, 30f)
    }
    val DP_50: Int by lazy {
        UiUtility.dpToPx(context, 50f)
    }

    /**
     * A copy, so clearing it in setData leaves the caller's list untouched.
     */
    var wikiList = ArrayList<Post>().apply {
        addAll(list)
    }
    var isFooter: Boolean = false
    /**
     * Unfiltered snapshot that PostFilter searches; init and setData keep it in step with the
     * data.
     */
    var preSearchList = ArrayList<Post>()
    var wikisId: String? = "0"

    init {
        // wikisId is still "0" here, so isFooter always starts false; the footer appears only
        // through setData, the filter or setNoFooter.
        isFooter = !wikisId.equals("0", ignoreCase = true) && wikiList.isNotEmpty()
        preSearchList.addAll(wikiList)
    }

    /**
     * The footer sits at index wikiList.size; for example, with 3 posts and a footer the count is
     * 4 and position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == wikiList.size) Footer else Item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Item -> {
                PostHolder(PostsItemBinding.inflate(LayoutInflater.from(context)))
            }

            else /*Footer*/ -> {
                FooterHolder(OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context)))
            }
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        when (vh.itemViewType) {
            Item -> {
                val postHolder = vh as PostHolder
                val currPost = wikiList[position]
                postHolder.binding.postTitle.text = currPost.name

                // The label is the modified-post format string filled with the "on" token,
                // followed by the formatted updatedAt time.
                if (currPost.updatedAt != null) {
                    val model = context.getString(R.string.str_modified_post)
                    val onToken = context.getString(R.string.str_on)
                    val postModified: String = String.format(model, onToken)
                    val modifiedTime = postModified + " " + TimeUtility.formatActiveAtTime(currPost.updatedAt!!.toLong(), false)
                    postHolder.binding.postCreatedAt.text = modifiedTime

                } else {
                    postHolder.binding.postCreatedAt.text = ""
                }


                // Type 5 rows use a header layout: a logo or folder glyph and the title, with no
                // date or sub-wiki count.
                if (currPost.type == 5) {
                    // Under the all-wikis id, the row shows a generated sitemap icon in the next
                    // color from UiUtility instead of the folder glyph.
                    if (wikisId.equals(Constants.ALL_WIKIS_ID, ignoreCase = true)) {
                        postHolder.binding.wikiLogo.show()
                        postHolder.binding.wikiLogo.hierarchy
                                .setPlaceholderImage(TextDrawable.createDrawableWithoutBold(context, R.string.fal_fa_sitemap.toString(), DP_50 / 2.0,
                                        ContextCompat.getColor(context, UiUtility.getNextColor()),
                                        DP_50, ContextCompat.getColor(context, R.color.white), Utility.getPhotoShape(context), true))
                        postHolder.binding.wikiLogo.setImageURI("")

                        postHolder.binding.folderImg.hide()
                    } else {
                        postHolder.binding.wikiLogo.visibility = View.INVISIBLE
                        postHolder.binding.folderImg.show()
                        // When the boolean resource is set, only the glyph's text color changes;
                        // otherwise the glyph is set to the briefcase icon.
                        if (context.resources.getBoolean(R.bool.isYMCAApp)) {
                            postHolder.binding.folderImg.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
                        } else {
                            postHolder.binding.folderImg.setText(R.string.fa_briefcase)
                        }
                    }

                    // Holders are recycled, so this branch hides the date, count and dot that a
                    // normal row may have left visible.
                    postHolder.binding.postCreatedAt.visibility = View.GONE
                    postHolder.binding.subWikiCount.visibility = View.GONE
                    postHolder.binding.dotTxt.visibility = View.GONE
                    postHolder.binding.postTitle.setPadding(0, dp10, 0, 0)

                } else {
                    postHolder.binding.wikiLogo.show()
                    loadWikiLogo(currPost, postHolder.binding.wikiLogo, DP_50)
                    postHolder.binding.folderImg.visibility = View.INVISIBLE
                    postHolder.binding.postCreatedAt.visibility = View.VISIBLE
                    postHolder.binding.postTitle.setPadding(0, 0, 0, dp2)
                    // Clears the checkbox state a recycled holder may carry.
                    postHolder.binding.checkBox.hide()
                    postHolder.binding.checkBox.isChecked = false
                    // A childless row also drops any sub-rows a recycled holder still holds.
                    if (currPost.children_count == 0) {
                        postHolder.binding.dotTxt.hide()
                        postHolder.binding.subWikiCount.hide()
                        postHolder.binding.moreOptionLayout.hide()
                        postHolder.binding.dropdownIcon.hide()
                        //remove all sub-pages.
                        postHolder.binding.subPageList.removeAllViews()
                    } else {
                        postHolder.binding.moreOptionLayout.show()
                        postHolder.binding.dropdownIcon.show()
                        postHolder.binding.dotTxt.show()
                        postHolder.binding.subWikiCount.show()
                        // Tag false means collapsed; the click listener reads it, and
                        // expandSubPages sets it to true.
                        postHolder.binding.dropdownIcon.tag = false
                        // On expand, the post is looked up in the cache and then in projectWiki.
                        // If it has sub-posts, lastPageId is set and a full rebind collapses the
                        // row expanded before. If not, WikiListView is asked to load them and a
                        // spinner replaces the dropdown. The context must be a WikiListView for
                        // this cast.
                        postHolder.binding.dropdownIcon.setOnClickListener { view: View ->
                            if (!(view.tag as Boolean)) {
                                //expand sub pages
                                var expandPost: Post? = Cache.masterPostList[currPost.id]
                                if (expandPost == null) {
                                    // fall back to the project wiki's own sub-pages
                                    projectWiki?.let {
                                        // Keeps the last match, the same choice lastOrNull makes
                                        // in expandSubPages.
                                        for(subPost in it.posts){
                                            if(subPost.id == currPost.id){
                                                expandPost = subPost
                                            }
                                        }
                                    }
                                }
                                expandPost?.let {
                                    // Must be set before expandSubPages, which looks the post up
                                    // by lastPageId.
                                    lastPageId = it.id
                                    if (it.posts.size > 0) {
                                        notifyDataSetChanged()
                                        expandSubPages(postHolder)
                                    } else {
                                        (context as WikiListView).onLoadSubItem(currPost)
                                        postHolder.binding.progressSubPage.show()
                                        postHolder.binding.dropdownIcon.hide()
                                    }
                                }

                            } else {
                                collapseSubPages(postHolder)
                            }
                        }

                        // Restores the expanded state on rebind, since views are recycled between
                        // rows.
                        if (lastPageId == currPost.id) {
                            expandSubPages(postHolder)
                        } else {
                            collapseSubPages(postHolder)
                        }

                        // For example, children_count 1 gives "1 " plus str_subwiki, and 3 gives
                        // "3 " plus str_subwikis.
                        val model = if (currPost.children_count == 1) context.getString(R.string.str_subwiki) else context.getString(R.string.str_subwikis)
                        val subCount = "" + currPost.children_count + " " + model
                        postHolder.binding.subWikiCount.text = subCount
                    }
                }

                // The listener reads the Post from this tag.
                postHolder.binding.postContainer.tag = currPost
                // the more button opens the wiki's actions; its tag is the row's position
                postHolder.binding.moreActionWiki.tag = position
                postHolder.binding.moreActionWiki.setOnClickListener(listener)

                postHolder.binding.postContainer.setOnClickListener(listener)
            }

            else -> {
                // Footer binding: decides whether the footer goes away or the next page is loaded.
                val layoutManager = wikiRecycler
                        .layoutManager as LinearLayoutManager

                if (wikiList.size == 0) {
                    return
                }

                // For example, with 5 posts and the last fully visible position at 4, 4+1 >= 5, so
                // every row fits and the footer is dropped. The notify is posted 200 ms later
                // because RecyclerView does not allow a data change during binding or layout.
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 >= wikiList.size) {
                    isFooter = false
                    vh.itemView.postDelayed({ notifyDataSetChanged() }, 200)
                } else if (layoutManager.findLastVisibleItemPosition() + 1 == position) {
                    onLoadMoreListener.onLoadMore()
                }
            }
        }
    }

    /**
     * Returns the row to its collapsed state: no sub-rows, down chevron, tag false, no spinner.
     */
    private fun collapseSubPages(holder: PostHolder) {
        holder.binding.subPageList.removeAllViews()
        holder.binding.dropdownIcon.setText(R.string.fa_chevron_down)
        holder.binding.dropdownIcon.tag = false
        holder.binding.progressSubPage.hide()
    }

    /**
     * Rebuilds every sub-row from scratch on each call, then shows the up chevron and sets the tag
     * to true so the next click collapses.
     */
    private fun expandSubPages(holder: PostHolder) {
        holder.binding.subPageList.removeAllViews()
        // Looks up lastPageId in Cache.masterPostList, then among the project wiki's sub-pages;
        // if neither has it, no sub-rows are shown.
        val expandPost: Post = Cache.masterPostList[lastPageId]
            ?: projectWiki?.posts?.lastOrNull { it.id == lastPageId } ?: return
        for (subPost in expandPost.posts) {
            // Inflated with no parent and then added to subPageList; each sub-row is a fresh
            // binding, so fields without data need no reset.
            val subpostBinding = PostsSubItemBinding.inflate(LayoutInflater.from(context),null,false)

            subpostBinding.subPostTitle.text = subPost.name
            if (subPost.updatedAt != null) {
                val model = context.getString(R.string.str_modified_post)
                val onToken = context.getString(R.string.str_on)
                val postModified: String = String.format(model, onToken)
                val modifiedTime = postModified + " " + TimeUtility.formatActiveAtTime(subPost.updatedAt!!.toLong(), false)
                subpostBinding.subPostCreatedAt.text = modifiedTime
            }


            // Sub-rows use the smaller 30 dp logo size.
            loadWikiLogo(subPost, subpostBinding.subWikiLogo, DP_30)


            // The count wording follows the same singular and plural rule as the parent row.
            if (subPost.children_count > 0) {
                subpostBinding.subDotTxt.show()
                subpostBinding.postSubWikiCount.show()
                val model = if (subPost.children_count == 1) context.getString(R.string.str_subwiki) else context.getString(R.string.str_subwikis)
                val subCount = "" + subPost.children_count + " " + model
                subpostBinding.postSubWikiCount.text = subCount
            } else {
                subpostBinding.subDotTxt.hide()
                subpostBinding.postSubWikiCount.hide()
            }
            subpostBinding.subPostContainer.tag = subPost
            subpostBinding.subPostContainer.setOnClickListener(listener)

            holder.binding.subPageList.addView(subpostBinding.root)
        }
        holder.binding.dropdownIcon.setText(R.string.fa_chevron_up)
        holder.binding.dropdownIcon.tag = true
        holder.binding.dropdownIcon.show()
        holder.binding.progressSubPage.hide()
    }

    /**
     * Builds a placeholder icon drawable with radius size/2, so a 50 px logo gets radius 25.0, and
     * then sets the image. iconProperties has the form "name:color": the text before the first
     * colon is the icon name, and the text after it is parsed by Color.parseColor.
     */
    private fun loadWikiLogo(post: Post, wikiLogo: SimpleDraweeView, size: Int) {
        val radius: Double = size / 2.0
        val imagePath: String?
        var fontValue: String
        var color: Int

        fontValue = if (isPost) "far_fa_quote_left" else "far_fa_file_word"
        val icon = post.iconProperties
        if (!icon.isNullOrEmpty()) {
            try {
                val parts = icon.split(":").toTypedArray()
                val iconName = parts[0]
                color = Color.parseColor(parts[1])
                fontValue = iconName
            } catch (ignore: Exception) {
                color = ContextCompat.getColor(context, UiUtility.getNextColor())
                if (!isPost) {
                    fontValue = "far_fa_file_word"
                }
            }
        } else {
            color = ContextCompat.getColor(context, UiUtility.getNextColor())
        }
        wikiLogo.hierarchy
                .setPlaceholderImage(TextDrawable.createDrawableWithoutBold(context, fontValue, radius, color, size,
                        ContextCompat.getColor(context, R.color.white), Utility.getPhotoShape(context), true))
        if (isPost) {
            // Shape value 2 switches the logo to a circle, but only when the hierarchy already has
            // rounding params.
            if (Utility.getPhotoShape(context) == 2) {
                val roundingParams = wikiLogo.hierarchy.roundingParams
                if (roundingParams != null) {
                    roundingParams.roundAsCircle = true
                    wikiLogo.hierarchy.roundingParams = roundingParams
                }
            }
            imagePath = post.featuredImageUrl
        } else {
            imagePath = ""
        }
        wikiLogo.setImageURI(imagePath)
    }

    /**
     * Created on first request and reused after that, so oldConstraint and count carry over
     * between searches.
     */
    override fun getFilter(): Filter {
        if (filter == null) {
            filter = PostFilter()
        }
        return filter as PostFilter
    }

    @Suppress("UNCHECKED_CAST")
    inner class PostFilter : Filter() {

        internal var oldConstraint: CharSequence = ""
        /**
         * Size of the last published result; publishResults uses it for the footer rule.
         */
        internal var count: Int = 0

        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            var constraint = constraint
            // Lowercased for the comparisons below; a null query becomes empty.
            constraint = constraint?.toString()?.toLowerCase() ?: ""
            val results = FilterResults()
            val FilteredArrList = ArrayList<Post>()
            // A blank or whitespace-only query returns the whole snapshot.
            if (constraint.trim { it <= ' ' }.isEmpty()) {
                for (i in 0 until preSearchList.size) {
                    FilteredArrList.add(preSearchList[i])
                }
            } else {
                for (model in preSearchList) {

                    val name = model.name.toLowerCase()

                    // The name is split on spaces, and the post matches when any word contains the
                    // query. For example, "team handbook" matches "book" through "handbook". The
                    // break stops a post from being added twice.
                    for (subStr in name.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                        if (subStr.startsWith(constraint, ignoreCase = true) || subStr.equals(constraint.toString(), true) || subStr.contains(constraint, true)) {
                            FilteredArrList.add(model)
                            break
                        }
                    }
                }
            }

            results.values = FilteredArrList
            results.count = FilteredArrList.size
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {

            if (results.values != null) {
                // The filtered list replaces wikiList, while preSearchList keeps the full set for
                // the next search.
                wikiList = results.values as ArrayList<Post>
                count = results.count
            }

            // The footer is shown only for a non-empty result of at least 20 posts; 25 shows it,
            // 12 does not.
            isFooter = count != 0 && wikiList.size >= 20

            notifyDataSetChanged()
            oldConstraint = constraint
        }


    }

    /**
     * Sets the footer text and theme colors once, when the holder is created.
     */
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.oldFeedsId.text = context.getString(R.string.fetch_older_wikis)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }

    inner class PostHolder(val binding: PostsItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the shared dp fields; onBindViewHolder reads them for title padding.
         */
        init {
            binding.postContainer.setBackgroundResource(R.drawable.custom_selector)
            dp10 = UiUtility.dpToPx(context, 10f)
            dp5 = UiUtility.dpToPx(context, 8f)
            dp2 = UiUtility.dpToPx(context, 2f)
        }
    }

    override fun getItemCount(): Int {
        // Adds one row for the footer when isFooter is true.
        return if (isFooter) wikiList.size + 1 else wikiList.size
    }

    fun setLoading(loading: Boolean) {

    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they change whenever the list order or filtering changes.
        return position.toLong()
    }


    fun getItem(position: Int): Post {
        return wikiList[position]
    }

    /**
     * A null list is ignored. Otherwise the contents are replaced in place, the footer is shown
     * when there are 20 or more posts, and the search snapshot is reset. No notify is made here,
     * so the list redraws only after a notify call.
     */
    fun setData(modifiedData: ArrayList<Post>?) {

        modifiedData?.let {

            wikiList.clear()
            wikiList.addAll(modifiedData)

            isFooter = wikiList.size >= 20
            preSearchList.clear()
            preSearchList.addAll(wikiList)
        }
    }

    fun setSelectedPosition(selectedPosition: Int) {
    }

    fun setNoFooter(footer: Boolean) {
        // Stores the value as given: true shows the footer, false hides it.
        this.isFooter = footer
    }

    companion object {
        /**
         * View types returned by getItemViewType.
         */
        const val Item = 1
        const val Footer = 2

        /**
         * The row's dropdown: expands the post's sub-pages (loading them first when none are
         * cached) or collapses them, as the dropdown in onBindViewHolder does.
         */
        @JvmStatic
        fun toggleSubPages(currPost: Post, adapter: WikiAdapter, postHolder: PostHolder, view: View) {
            if (view.tag as Boolean) {
                adapter.collapseSubPages(postHolder)
                return
            }
            // Looks up the post in the same order as the dropdown listener: first the cache, then
            // the last match in projectWiki; if neither has it, nothing happens.
            val expandPost: Post = Cache.masterPostList[currPost.id]
                ?: adapter.projectWiki?.posts?.lastOrNull { it.id == currPost.id } ?: return
            // Set before expanding, because expandSubPages reads lastPageId and a rebind uses it
            // to collapse other rows.
            adapter.lastPageId = expandPost.id
            if (expandPost.posts.size > 0) {
                adapter.notifyDataSetChanged()
                adapter.expandSubPages(postHolder)
            } else {
                (adapter.context as WikiListView).onLoadSubItem(currPost)
                postHolder.binding.progressSubPage.show()
                postHolder.binding.dropdownIcon.hide()
            }
        }
    }
}
