/*
 * Shows idea campaigns in a RecyclerView, with an optional footer row at the end that asks for
 * more campaigns, and filters the rows by the words in each title. Two lists are kept.
 * ideaCampaignList backs the rows on screen, and the filter replaces it with its results.
 * allCampaignList holds the full set that the filter searches, and only setData refills it. Clicks
 * on a row, the creator image, the comment count and the view count all go to the one listener,
 * and the view's tag carries the campaign or the creator id.
 */
package com.ms.engage.ui.ideas.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.R
import com.ms.engage.databinding.IdeaItemBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.IdeaCampaign
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Locale
import ms.imfusion.collection.MModelVector

/**
 * init adds the items of campaignList into both internal lists, and the class never reads the
 * passed vector again.
 */
class IdeaCampaignRecyclerAdapter(
    var context: Context,
    var campaignList: MModelVector<IdeaCampaign>,
    var onLoadMoreListener: OnLoadMoreListener,
    var listView: RecyclerView,
    var listener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Backs getItem, getItemCount and the view types. publishResults can swap it for the filtered
     * vector.
     */
    private var ideaCampaignList = MModelVector<IdeaCampaign>()
    /**
     * The full set the filter searches. After init only setData changes it, so narrowing the
     * filter never loses campaigns.
     */
    private var allCampaignList = MModelVector<IdeaCampaign>()

    /**
     * Starts as 50 dp and init turns it into pixels. It is the size passed for the creator
     * placeholder drawables.
     */
    private var thumbSizePx: Int = 50

    /**
     * init sets it only when there is at least one campaign. Binding the footer clears it when
     * every row fits on screen, every filter publish clears it, and setNoFooter sets it to any
     * value.
     */
    private var hasFooter: Boolean
    private var ideaCampFilter: IdeaCampFilter? = null

    /**
     * When true, the team name line is always hidden.
     */
    private var isFromProject = false

    init {
        ideaCampaignList.addAll(campaignList)
        allCampaignList.addAll(campaignList)
        thumbSizePx = UiUtility.dpToPx(context, thumbSizePx)
        hasFooter = ideaCampaignList.isNotEmpty()
    }

    fun setIsFromProject(fromProject: Boolean) {
        isFromProject = fromProject
    }

    /**
     * Made on first use and then reused, so count and oldConstraint keep their values from one
     * filter run to the next.
     */
    override fun getFilter(): Filter {
        if (ideaCampFilter == null) {
            ideaCampFilter = IdeaCampFilter()
        }
        return ideaCampFilter!!
    }

    fun getItem(position: Int): IdeaCampaign {
        return ideaCampaignList[position]
    }

    override fun getItemViewType(position: Int): Int {
        // The footer sits one past the last campaign. With 5 campaigns, positions 0 to 4 are type
        // 1 and position 5 is type 2.
        return if (position == ideaCampaignList.size) 2 else 1
    }

    override fun getItemCount(): Int {
        // With 5 campaigns this gives 6 rows while hasFooter is true, and 5 when it is false.
        return if (hasFooter) ideaCampaignList.size + 1 else ideaCampaignList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            1 -> {
                val holder = viewHolder as IdeaCampaignHolder
                val binding = holder.binding
                val currIdeaCamp = getItem(position)
                binding.postTitle.text = currIdeaCamp.title
                // timeTxt first holds the creation time for the by-line, then gets reused for the
                // start date.
                var timeTxt = TimeUtility.formatTimeOfFeedToString(currIdeaCamp.createdAt.toLong())

                if (currIdeaCamp.creatorName != null) {
                    binding.postCreatedBy.text = String.format(context.getString(R.string.str_by), currIdeaCamp.creatorName) + " " + String.format(context.getString(R.string.str_format_on, timeTxt))
                }

                if (currIdeaCamp.startDate != null) {
                    var temp: String?
                    timeTxt = TimeUtility.formatTimeOfByUserDate(currIdeaCamp.startDate!!.toLong())
                    // Without an end date temp is empty, so the label shows only the open-from
                    // text and the start date, with no "to" part.
                    temp = if (currIdeaCamp.endDate != null) {
                        TimeUtility.formatTimeOfByUserDate(currIdeaCamp.endDate!!.toLong())
                    } else {
                        ""
                    }

                    binding.postOpenFrom.text = context.getString(R.string.str_open_from_campaign) + ' ' +
                            timeTxt + (if (temp.isNotEmpty()) {
                        " " + context.getString(R.string.to) + " " + temp
                    } else "")
                    binding.postOpenFrom.show()
                } else {
                    binding.postOpenFrom.hide()
                }

                if (currIdeaCamp.strippedDesc != null) {
                    // The trim drops every char up to and including space, so a description of
                    // only whitespace or control chars hides the view.
                    if (currIdeaCamp.strippedDesc!!.trim { it <= ' ' }.isNotEmpty()) {
                        binding.postShortDesc.text =
                            currIdeaCamp.strippedDesc!!.trim { it <= ' ' }
                        binding.postShortDesc.visibility = View.VISIBLE
                    } else
                        binding.postShortDesc.visibility = View.GONE
                } else
                    binding.postShortDesc.visibility = View.GONE

                if (currIdeaCamp.status != null)
                binding.statusTxt.text = context.getString(R.string.str_status) + " " +
                        currIdeaCamp.status
                else binding.statusTxt.text = ""
                // A count of zero or less hides the ideas count line.
                if(currIdeaCamp.ideasCount > 0) {
                    binding.ideaCount.text = context.resources.getString(R.string.str_ideas) + ": " + currIdeaCamp.ideasCount
                    binding.ideaCount.show()
                }else{
                    binding.ideaCount.hide()
                }
                // The listener gets the whole campaign from this tag when the row is clicked.
                binding.ideaContainer.tag = currIdeaCamp
                processView(binding.creatorProfileImg, position)
                binding.creatorProfileImg.setOnClickListener(listener)
                // The listener reads the creator id from this tag when the image is clicked.
                binding.creatorProfileImg.tag = currIdeaCamp.creatorId

                if (!isFromProject) {
                    // The team name is wrapped in bold HTML after the "in" string and shown only
                    // when it is not empty.
                    if (currIdeaCamp.teamName != null && (currIdeaCamp.teamName!!.isNotEmpty())) {
                        binding.ideaTeamNameView.show()
                        binding.ideaTeamNameView.text = KUtility.fromHtml(context.getString(R.string.str_In).plus(" <b>") + currIdeaCamp.teamName + "</b>")
                    } else {
                        binding.ideaTeamNameView.hide()
                    }
                } else{
                    binding.ideaTeamNameView.hide()
                }

                if (currIdeaCamp.commentCount == 0) {
                    binding.commentCountLayout.hide()
                } else {
                    binding.commentCountLayout.show()
                    binding.commentCountLayout.tag = currIdeaCamp
                    binding.commentCountTxt.text = currIdeaCamp.commentCount.toString()
                    binding.commentCountLayout.setOnClickListener(listener)
                }
                if (currIdeaCamp.uniqueViewCount == 0) {
                    binding.viewCountLayout.hide()
                } else {
                    binding.viewCount.text = currIdeaCamp.uniqueViewCount.toString()
                    binding.viewCountLayout.show()
                    binding.viewCountLayout.tag = currIdeaCamp
                    binding.viewCountLayout.setOnClickListener(listener)
                }

                // The divider between the two counts shows only when both counts are shown.
                if(currIdeaCamp.uniqueViewCount != 0 && currIdeaCamp.commentCount != 0){
                    binding.dividerView.show()
                }else{
                    binding.dividerView.hide()
                }

            }
            else -> {
                val layoutManager = listView.layoutManager as LinearLayoutManager?
                if (ideaCampaignList.size == 0) return
                // If the first row is fully visible and the last fully visible row reaches the end
                // of the list, every campaign fits on screen. The footer is then dropped, and the
                // refresh is posted 200 ms later so it runs after the current bind pass instead of
                // inside it.
                if (layoutManager!!.findFirstCompletelyVisibleItemPosition() == 0 && layoutManager.findLastCompletelyVisibleItemPosition() + 1 >= ideaCampaignList.size) {
                    hasFooter = false
                    Handler(Looper.getMainLooper()).postDelayed(
                        { notifyDataSetChanged() },
                        200
                    )
                    return
                }
                // Asks for more only when the footer is the row just after the last visible one.
                // For example, with row 9 last visible the footer is at 10.
                if (layoutManager.findLastVisibleItemPosition() + 1 == position) {
                    onLoadMoreListener.onLoadMore()
                }
            }
        }
    }

    fun setLoading(loading: Boolean) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // View type 1 gets the campaign layout, and every other type gets the footer layout.
            val binding = IdeaItemBinding.inflate(LayoutInflater.from(context))
            IdeaCampaignHolder(binding)
        } else {
            val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context))
            FooterHolder(binding)
        }
    }

    /**
     * Picks a placeholder first: a cached colleague found by creatorId, or else one drawn from
     * creatorName. It then loads the creator photo URL unless that URL is missing, empty or the
     * default photo.
     */
    fun processView(image: SimpleDraweeView?, position: Int) {
            if (image != null) {
                val currentObject = getItem(position)
                if (currentObject.creatorId != null || currentObject.creatorName != null) {
                    val colleague =
                        MAColleaguesCache.getColleague(currentObject.creatorId)
                    if (colleague != null) {
                        image.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromUserName(context, colleague, thumbSizePx))
                    } else if (currentObject.creatorName != null) {
                        image.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(context, currentObject.creatorName, thumbSizePx))
                    }
                }

                // A photo shape setting of 2 rounds the image into a circle.
                if (Utility.getPhotoShape(context) == 2) image.hierarchy.roundingParams = RoundingParams.asCircle()

                // Stays empty when the URL is missing, empty or the default photo, and that empty
                // Uri is passed on instead of a URL.
                var creatorImgURL: Uri = Uri.EMPTY
                if (currentObject.creatorImgUrl != null && currentObject.creatorImgUrl!!.isNotEmpty() && !Utility.isDefaultPhoto(currentObject.creatorImgUrl)) {
                    creatorImgURL = Uri.parse(currentObject.creatorImgUrl)
                }
                image.setImageURI(creatorImgURL, context)
            }
        
    }

    /**
     * A null argument changes nothing. This method does not notify the RecyclerView, so the caller
     * must refresh, and it leaves hasFooter as it is.
     */
    fun setData(modifiedData: MModelVector<IdeaCampaign>?) {
        if (modifiedData != null) {
            ideaCampaignList.clear()
            ideaCampaignList.addAll(modifiedData)
            allCampaignList.clear()
            allCampaignList.addAll(modifiedData)
        }
    }

    /**
     * Sets hasFooter to the argument as given, so true shows the footer. It does not refresh the
     * list.
     */
    fun setNoFooter(hasFooter: Boolean) {
        this.hasFooter = hasFooter
    }

    inner class IdeaCampaignHolder(var binding: IdeaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These views are hidden once, when the holder is created, and no bind call shows them
         * again.
         */
        init {
            binding.voteLayout1.root.hide()
            binding.ideaCategoryList.hide()
            binding.ideaContainer.setOnClickListener(listener)
        }
    }

    inner class FooterHolder(var binding: OldFeedsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The footer text is set once, when the holder is created, and binding never changes
            // it.
            binding.oldFeedsId.setText(R.string.str_fetch_idea_camp)
        }
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread. Only
     * the second one touches the adapter's row list.
     */
    inner class IdeaCampFilter : Filter() {
        var count = 0
        var oldConstraint: CharSequence? = ""

        /**
         * The constraint is lowercased, and each title is lowercased and split on spaces. A
         * campaign is kept when any word starts with the constraint. For example, "bud" matches
         * "Q3 Budget Review" because "budget" starts with "bud", but "get" does not match it. A
         * constraint that holds a space, such as "q3 bud", can never match a single word.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            var constraint = constraint.toString()
            constraint = constraint.lowercase(Locale.getDefault())
            val result = FilterResults()
            val filteredList = MModelVector<IdeaCampaign>()
            // A blank constraint copies every campaign in the full list.
            if (constraint.trim { it <= ' ' }.isNotEmpty()) {
                if (allCampaignList.isNotEmpty()) {
                    for (i in 0 until allCampaignList.size) {
                        val campaign = allCampaignList[i]
                        val nameInsideBrack =
                            campaign.title.lowercase(Locale.getDefault()).split(" ").toTypedArray()
                        for (name in nameInsideBrack) {
                            if (name.startsWith(constraint) || name.equals(
                                    constraint,
                                    ignoreCase = true
                                )
                            ) {
                                filteredList.add(campaign)
                                break
                            }
                        }
                    }
                }
            } else {
                for (i in 0 until allCampaignList.size) {
                    filteredList.add(allCampaignList[i])
                }
            }
            result.values = filteredList
            result.count = filteredList.size
            return result
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            if (results.values != null) {
                // The filtered vector replaces the adapter list. getItem and setData work on it;
                // later filtering starts from the full list.
                ideaCampaignList = results.values as MModelVector<IdeaCampaign>
                count = results.count
            }
            // Every publish clears the footer, even an empty constraint, so the footer comes back
            // only through setNoFooter(true).
            hasFooter = false
            notifyDataSetChanged()
            // count keeps its old value when results.values is null. Every path ends with
            // oldConstraint set to the current constraint.
            if (count > 3) {
                oldConstraint = constraint
                return
            }
            if (oldConstraint != null && oldConstraint!!.isNotEmpty() && constraint.isNotEmpty() && !oldConstraint.toString().equals(constraint.toString(), ignoreCase = true)) {
                oldConstraint = constraint
                return
            }
            oldConstraint = constraint
        }
    }

    companion object
}
