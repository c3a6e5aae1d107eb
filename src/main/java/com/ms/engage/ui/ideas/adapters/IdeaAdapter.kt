/*
 * Shows a list of Idea objects in a RecyclerView, one card per idea, with an optional footer row
 * after the last card, and filters the cards by words in their titles. The constructor copies list
 * into ideaList, and ideaList is what gets displayed. list stays as the unfiltered source that
 * IdeaFilter searches, while setData only replaces the contents of ideaList. The footer row exists
 * only while hasFooter is true, and attaching the footer to the window asks onLoadMoreListener for
 * more ideas. Taps on the card, counts, vote controls, campaign title and avatar all go to the
 * single listener. Each view's tag holds the idea, its id, its campaign id or its creator id, so
 * the listener can tell which control was tapped.
 */
package com.ms.engage.ui.ideas.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.R
import com.ms.engage.databinding.IdeaCategoryItemLayoutBinding
import com.ms.engage.databinding.IdeaItemBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.Idea
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.PressEffectHelper
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Locale
import ms.imfusion.collection.MModelVector

/**
 * isCampaignShow decides whether the campaign label can appear on a card. listView is kept as a
 * property but is not read by any code in this adapter.
 */
class IdeaAdapter(
    var context: Context,
    var list: MModelVector<Idea>,
    var onLoadMoreListener: OnLoadMoreListener,
    var listView: RecyclerView,
    var listener: View.OnClickListener,
    var isCampaignShow: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Created the first time getFilter is called, so later calls reuse the same filter along with
     * its oldConstraint and count.
     */
    private lateinit var ideaFilter: IdeaFilter


    /**
     * The rows currently displayed. getItem, getItemCount and getItemViewType all read this, so
     * after replacing or changing it the caller must notify the adapter.
     */
    private var ideaList:MModelVector<Idea>



    /**
     * Set to true when the footer is attached. No code in this adapter sets it back to false.
     */
    var loading = false

    /**
     * Avatar size in pixels, passed to the placeholder drawables in processView.
     */
    private val avatarSize = UiUtility.dpToPx(context, 50f)

    /**
     * When true, one extra row is added at index ideaList.size. publishResults sets it to false,
     * and setNoFooter can change it from outside.
     */
    private var hasFooter:Boolean

    init {
        ideaList = MModelVector()
        ideaList.clear()
        ideaList.addAll(list)
        // For example, 5 ideas give 6 rows, and row 5 is the footer. An empty list starts with no
        // footer.
        hasFooter = ideaList.size > 0
    }
    /**
     * Does nothing; calling it has no effect on the adapter.
     */
    fun setIsFromProject(fromProject: Boolean) {}

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows need no binding here, because FooterHolder sets its text and colours in its
        // init block.
        if (viewHolder.itemViewType == item) {
            val ideaHolder = viewHolder as IdeaHolder
            val currIdea = this.getItem(position)
            ideaHolder.binding.postTitle.text = currIdea.title
            // createdAt is parsed with toLong, so a value that is not a whole number throws
            // NumberFormatException.
            val timeInSecond = TimeUtility.formatTimeOfFeedToString(currIdea.createdAt.toLong())
            if(currIdea.creatorName !=null) {
                // Combines the str_by text filled with the creator's name, a space, and the
                // str_format_on text filled with the formatted time.
                val createdByText = String.format(
                    context.getString(R.string.str_by),
                    currIdea.creatorName
                ) + " " + String.format(
                    context.getString(
                        R.string.str_format_on,
                        timeInSecond
                    )
                )
                ideaHolder.binding.postCreatedBy.text = createdByText
            } else {
                ideaHolder.binding.postCreatedBy.text = ""
            }
            val desc =currIdea.strippedDesc
            if (desc!=null) {


                // Trims characters with codes up to space from both ends. i moves forward until it
                // finds a non-blank character, which sets wasSpace. After that, endIdx moves
                // backward. For example, "  ab " gives i=2 and endIdx=3, which is "ab". A
                // description that is all blank ends with i past endIdx, which gives an empty
                // sequence.
                var i = 0
                var wasSpace = false
                var endIdx = desc.length - 1
                while (i <= endIdx) {
                    val char = desc[if (!wasSpace) i else endIdx]
                    val isWhiteSpace = char.code <= ' '.code
                    if (!wasSpace) {
                        if (!isWhiteSpace) {
                            wasSpace = true
                        } else {
                            i++
                        }
                    } else {
                        if (!isWhiteSpace) break
                        endIdx--
                    }
                }


                // The trimmed text is used only to decide whether to show the field. The text
                // actually shown is strippedDesc.trim() passed through fromHtml.
                val desc = desc.subSequence(i, endIdx + 1)
                if (desc.isNotEmpty()) {
                    ideaHolder.binding.postShortDesc.text =
                        KUtility.fromHtml(currIdea.strippedDesc.trim())
                    ideaHolder.binding.postShortDesc.show()
                } else {
                    ideaHolder.binding.postShortDesc.hide()
                }
            } else {
                ideaHolder.binding.postShortDesc.hide()
            }
            if(currIdea.status!=null){
                ideaHolder.binding.statusTxt.text = context.getString(R.string.str_status)+ " " + currIdea.status
            } else {
                ideaHolder.binding.statusTxt.text = ""
            }

            val layCategory = ideaHolder.binding.ideaCategoryList
            // Needs the layout to already have at least one child. The last child is set aside,
            // and the chips are rebuilt in front of it, so it stays at the end.
            val view = layCategory.get(layCategory.childCount-1)
            layCategory.removeAllViews()
            // Each chip is inserted at index 0, so categories A, B appear as B, A, followed by the
            // saved view.
            for ( category in currIdea.category) {
                val itemBinding =
                    IdeaCategoryItemLayoutBinding.inflate(LayoutInflater.from(context))
                itemBinding.categoryChip.text = category.filterName
                layCategory.addView(itemBinding.root,0)
            }
            layCategory.addView(view)

            // The tag is set in both branches, so a tap on the comment area returns the idea even
            // when there are no comments.
            if(currIdea.commentCount == 0){
                ideaHolder.binding.commentCountLayout.tag = currIdea
                ideaHolder.binding.commentCountTxt.hide()
            }else {
                ideaHolder.binding.commentCountTxt.show()
                ideaHolder.binding.commentCountLayout.tag = currIdea
                ideaHolder.binding.commentCountTxt.text = currIdea.commentCount.toString()
            }
            ideaHolder.binding.commentCountLayout.setOnClickListener(listener)
            // The view-count block and dividerView are hidden together whenever uniqueViewCount is
            // 0.
            if(currIdea.uniqueViewCount != 0) {
                ideaHolder.binding.viewCount.text = currIdea.uniqueViewCount.toString()
                ideaHolder.binding.viewCountLayout.show()
                ideaHolder.binding.viewCountLayout.tag = currIdea
                ideaHolder.binding.viewCountLayout.setOnClickListener(listener)
            }
            else
                ideaHolder.binding.viewCountLayout.hide()
            if(currIdea.uniqueViewCount == 0) ideaHolder.binding.dividerView.hide() else ideaHolder.binding.dividerView.show()
            if (currIdea.category.isEmpty()) ideaHolder.binding.commentDividerView.hide() else ideaHolder.binding.commentDividerView.show()

            ideaHolder.binding.voteLayout1.upvoteCount.text = currIdea.upvoteCount.toString()
            // If the user has voted and the campaign is open, the chip shows the voted state and
            // its click handler is removed. In every other case it is a clickable vote chip whose
            // tag is the idea.
            if ((currIdea.iUpvoted || currIdea.iDownVoted) && !currIdea.isParentCampaignClose) {
                ideaHolder.binding.voteLayout1.upvoteBtn.apply {
                    text = this@IdeaAdapter.context.getString(R.string.str_voted)
                    chipBackgroundColor =
                        ContextCompat.getColorStateList(this@IdeaAdapter.context, R.color.poll_background_selected)
                    chipStrokeColor =
                        ContextCompat.getColorStateList(this@IdeaAdapter.context, R.color.idea_chip_border)
                    setTextColor(ContextCompat.getColor(this@IdeaAdapter.context, R.color.sectionTxt))

                    setOnClickListener(null)
                }
                ideaHolder.binding.voteLayout1.upvoteIcon.setTextColor(
                    ContextCompat.getColor(context,
                        R.color.idea_upvote_color)
                )
            } else {
                val selectedColor =
                    ContextCompat.getColor(context, R.color.theme_color)
                val unselectedColor = ContextCompat.getColor(context, R.color.grey)

                ideaHolder.binding.voteLayout1.upvoteBtn.apply {
                    text = this@IdeaAdapter.context.getString(R.string.str_vote)
                    chipBackgroundColor =MAThemeUtil.getLastBtnColorState(selectedColor, unselectedColor)
                    chipStrokeColor =
                        MAThemeUtil.getLastBtnColorState(
                            ContextCompat.getColor(
                                this@IdeaAdapter.context,
                                R.color.theme_color
                            ), ContextCompat.getColor(this@IdeaAdapter.context, R.color.grey)
                        )
                    setTextColor(ContextCompat.getColor(this@IdeaAdapter.context, R.color.whiteDark))

                    setOnClickListener(listener)
                    tag = currIdea
                }
                ideaHolder.binding.voteLayout1.upvoteIcon.setTextColor(
                    ContextCompat.getColor(context,
                        R.color.idea_icon)
                )
            }
            // This tag holds the idea id, not the Idea object, so the listener has to check which
            // view was tapped before casting the tag.
            ideaHolder.binding.voteLayout1.upvoteIconLayout.tag =(currIdea.id)
            ideaHolder.binding.voteLayout1.upvoteIconLayout.setOnClickListener(listener)

            // The campaign row shows only when the name is non-empty and isCampaignShow is true.
            // Its tag is the campaign id.
            if(currIdea.parentCampaignName == null || currIdea.parentCampaignName.isEmpty() || !isCampaignShow)
            {
                ideaHolder.binding.campaignText.visibility = View.GONE
                ideaHolder.binding.ideaCampaignTitle.visibility = View.GONE
            }else
            {
                ideaHolder.binding.ideaCampaignTitle.visibility = View.VISIBLE
                ideaHolder.binding.campaignText.visibility = View.VISIBLE
                ideaHolder.binding.ideaCampaignTitle.setOnClickListener(listener)
                ideaHolder.binding.ideaCampaignTitle.tag = (currIdea.ideaCampaignId)
                ideaHolder.binding.ideaCampaignTitle.setText(" "+currIdea.parentCampaignName)
                MAThemeUtil.setTextViewColor(
                    ideaHolder.binding.ideaCampaignTitle,
                    ContextCompat.getColor(context, R.color.home_text_color)
                )
                PressEffectHelper.attach(ideaHolder.binding.ideaCampaignTitle)
            }
            ideaHolder.binding.ideaContainer.tag = currIdea

            // processView looks the idea up again by position, so it must run while position still
            // refers to ideaList.
            processView(ideaHolder.binding.creatorProfileImg, position)
            ideaHolder.binding.creatorProfileImg.setOnClickListener(listener)
            ideaHolder.binding.creatorProfileImg.tag = currIdea.creatorId

            // The team name is always hidden on these cards.
            ideaHolder.binding.ideaTeamNameView.hide()

            MAThemeUtil.setTextViewColor(
                ideaHolder.binding.commentCountTxt, ContextCompat.getColor(
                    context,
                    R.color.home_text_color
                )
            )
            MAThemeUtil.setTextViewColor(
                ideaHolder.binding.commentCountIcon, ContextCompat.getColor(
                    context,
                    R.color.home_text_color
                )
            )
            MAThemeUtil.setTextViewColor(
                ideaHolder.binding.viewCount, ContextCompat.getColor(
                    context,
                    R.color.home_text_color
                )
            )
            MAThemeUtil.setTextViewColor(
                ideaHolder.binding.viewCountIcon, ContextCompat.getColor(
                    context,
                    R.color.home_text_color
                )
            )

            // A campaign state of "C" (any case), or isClosed, replaces the vote chip with the
            // closed button. Otherwise the vote chip shows only if the user has not voted, so the
            // voted-state styling set above stays hidden.
            if (currIdea.ideaCampaignState.equals("C", true) || currIdea.isClosed) {
                ideaHolder.binding.voteLayout1.upvoteBtn.hide()
                ideaHolder.binding.voteLayout1.closedBtn.show()
            }
            else {
                if(!currIdea.iUpvoted && !currIdea.iDownVoted)
                    ideaHolder.binding.voteLayout1.upvoteBtn.show()
                else
                    ideaHolder.binding.voteLayout1.upvoteBtn.hide()
                ideaHolder.binding.voteLayout1.closedBtn.hide()
            }

        }
    }



    /**
     * Returns the same IdeaFilter instance every time once it has been created.
     */
    override fun getFilter(): Filter {
        if (!::ideaFilter.isInitialized)
            ideaFilter = IdeaFilter()
        return ideaFilter
    }


    inner class IdeaFilter : Filter() {
        /**
         * oldConstraint holds the constraint from the previous publish, and count holds the size
         * of the last result.
         */
        var oldConstraint: CharSequence? = ""
        var count: Int = 0

        /**
         * Matches an idea when any space-separated word of its lowercased title starts with the
         * lowercased constraint. For example, "app" matches "My Apple idea". A blank constraint
         * returns every idea in list.
         */
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val inputConstraint = constraint.toString().lowercase(Locale.getDefault())
            val results = Filter.FilterResults()

            val catList: MModelVector<Idea> = MModelVector()
            // A non-blank constraint is not trimmed. Titles are split on single spaces, so no word
            // contains a space, and "app " matches nothing.
            if (inputConstraint.trim { it <= ' ' }.isNotEmpty()) {
                if (!list.isEmpty()) {
                    for (catItem in list) {
                        val title = catItem.title.lowercase(Locale.getDefault())

                        val textList: Array<String> =
                            title.split(" ").toTypedArray()
                        for (s in textList) {
                            if (s.startsWith(inputConstraint)
                                || s.equals(inputConstraint, ignoreCase = true)
                            ) {
                                catList.add(catItem)
                                // The break makes sure an idea is added only once, even when
                                // several of its words match.
                                break
                            }
                        }
                    }
                }
            } else {
                // A blank constraint copies every idea from list, so filtering with "" restores
                // the full unfiltered set.
                for (idx in list.indices)
                    catList.add(list[idx])
            }
            results.values = catList
            results.count = catList.size


            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            if (results.values != null) {
                // Replaces the displayed list with the filter's result. performFiltering always
                // puts an MModelVector of Idea here.
                ideaList =
                    results.values as MModelVector<Idea>
                count = results.count
            }

           // Any filter result turns the footer off. Load-more rows stay gone until
           // setNoFooter(true) is called.
           hasFooter = false
            notifyDataSetChanged()


            if (count > 3 || oldConstraint == null || oldConstraint!!.isEmpty() || constraint.isEmpty() || !oldConstraint.toString().equals(constraint.toString(), true)) {

            }
            // Records this constraint for the next call of publishResults.
            oldConstraint = constraint
        }
    }


    fun getItem(position: Int): Idea = ideaList[position]

    /**
     * Adds one row for the footer only while hasFooter is true.
     */
    override fun getItemCount() = if(hasFooter) ideaList.size + 1 else ideaList.size

    /**
     * Ids are simply positions, so they do not follow a given idea when rows change.
     */
    override fun getItemId(position: Int) = position.toLong()
    //Feed Item or Footer

    override fun getItemViewType(position: Int): Int {
        // Only the row at index ideaList.size is a footer, and that row exists only while
        // hasFooter is true.
        return if(position== ideaList.size) footer else item
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than item gets a footer holder.
        if ((viewType == item)) {
            val itemBinding = IdeaItemBinding.inflate(LayoutInflater.from(context))
            return IdeaHolder(itemBinding)
        }
        else {
            val itemBinding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context))
            return FooterHolder(itemBinding)
        }
    }

    /**
     * onLoadMore runs on every attach of the footer, including when it scrolls back into view, and
     * loading is set after the call returns.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is FooterHolder -> {
                onLoadMoreListener.onLoadMore()
                loading = true
            }
        }
    }


    inner class IdeaHolder(var binding: IdeaItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once per holder. onBindViewHolder updates the container's
            // tag to the current idea each time the row is bound.
            binding.ideaContainer.setOnClickListener(listener)


        }
    }

    inner class FooterHolder(var binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.oldFeedsId.setText(R.string.fetch_older_ideas)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }

    /**
     * Sets the avatar placeholder from the cached colleague first, or from the creator name if
     * there is no cached colleague. If neither exists, the recycled view keeps its previous
     * placeholder. Photo shape 2 makes the image circular; any other shape leaves the rounding
     * unchanged. An empty, null or default photo URL loads Uri.EMPTY, so only the placeholder
     * shows.
     */
    fun processView(image: SimpleDraweeView?, position: Int) {

        if (image != null) {
            val currItem: Idea = getItem(position)

            if (currItem.creatorId != null || currItem.creatorName != null) {
                val senderID: String? = currItem.creatorId
                val curColleague = MAColleaguesCache.getColleague(senderID)
                if (curColleague != null) {
                    image.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromUserName(
                        context,
                        curColleague, avatarSize
                    ))
                } else if (currItem.creatorName != null) {
                    image.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(
                        context,
                        currItem.creatorName,
                        avatarSize
                    ))
                }
            }

            if (Utility.getPhotoShape(context) == 2)
                image.hierarchy.roundingParams = RoundingParams.asCircle()


            image.setImageURI(if(currItem.creatorImgUrl!==null && currItem.creatorImgUrl.isNotEmpty() && !Utility.isDefaultPhoto(currItem.creatorImgUrl))
                Uri.parse(currItem.creatorImgUrl)
            else Uri.EMPTY, context)
        }
    }

    /**
     * null is ignored. list is left untouched, so later filters still search the old source. The
     * caller must notify the adapter of the change.
     */
    fun setData(modifiedData: MModelVector<Idea>?) {
        if(modifiedData!=null){
            ideaList.clear()
            ideaList.addAll(modifiedData)
        }
    }
    /**
     * Takes effect only after the adapter is notified, because getItemCount reads this flag.
     */
    fun setNoFooter(hasFooter:Boolean){
        this.hasFooter = hasFooter
    }
    companion object {

        /**
         * View-type codes that every instance of this adapter shares. Because they are var,
         * reassigning them would change how every instance decides between card and footer rows.
         */
        var item = 1
        var footer = 2

    }

}
