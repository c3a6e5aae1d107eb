/*
 * Shows company pages in a RecyclerView with a type-to-search filter, a "fetching older" footer
 * row that asks for more data, and click routing to news, location or page-detail screens. Two
 * lists hold the data: mainDataList is the full set the filter searches, and dataList is what the
 * rows show. Each filter pass replaces dataList. If a pass finds three or fewer matches, it asks
 * the hosting CompanyInfoActivity to search the server. The footer asks the OnLoadMoreListener for
 * more data each time it is attached to the window, and isFooter decides whether that row exists.
 */
package com.ms.engage.ui.company

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.CompanySearchItemBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.ui.CompanyInfoActivity
import com.ms.engage.ui.CompanyNewsScreen
import com.ms.engage.ui.CompanyNewsScreenAsLandingPage
import com.ms.engage.ui.LocationScreen
import com.ms.engage.ui.LocationScreenAsLandingPage
import com.ms.engage.ui.PageDetailActivity
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.TextDrawable
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Locale

class CompanySearchAdapter(
    var context: Context,
    var activity: CompanyInfoActivity,
    var dataList: ArrayList<CompanyInfoModel>,
    var loadMoreListener: OnLoadMoreListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Created on the first getFilter call and reused after that, so its count and oldConstraint
     * carry over from one search to the next.
     */
    private var pageFilter: CompanyPageFilter? = null
    /**
     * Unfiltered source for CompanyPageFilter. The init block and setData fill it, but filtering
     * never changes it.
     */
    var mainDataList: ArrayList<CompanyInfoModel> = ArrayList()
    /**
     * Built once in init and reused as both the placeholder and the failure image for rows loaded
     * from tileImgUrl.
     */
    var placeHolder: TextDrawable? = null
    /**
     * Set from outside the adapter. While it is true, getItemCount adds one row at position
     * dataList.size, and every publishResults resets it to false.
     */
    var isFooter = false

    inner class CompanySearchHolder(val binding: CompanySearchItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // photo shape 2 is the circular shape
            if (Utility.getPhotoShape(context) == 2) binding.iconText.setBackgroundResource(
                R.drawable.gray_circle1
            ) else binding.iconText.setBackgroundResource(R.drawable.gray_round_couner)
        }
    }

    init {
        // The rows and this list start with the same model objects. Colors stored on a model
        // therefore stay with it after filtering.
        mainDataList.clear()
        this.mainDataList.addAll(dataList)
        // h is 40dp in pixels. Half of h and h itself are passed as sizes, for example 40 and 80
        // on a density-2 screen. The color is picked once, so every placeholder from this adapter
        // shares it.
        val h = UiUtility.dpToPx(this.activity, 40f)
        placeHolder = TextDrawable.createDrawableWithoutBold(
            this.activity,
            "far_fa_scroll",
            h / 2,
            ContextCompat.getColor(
                this.activity,
                UiUtility.getNextColor()
            ),
            h,
            ContextCompat.getColor(
                this.activity, R.color.white
            ),
            Utility.getPhotoShape(
                this.activity
            ),
            true
        )
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only Item rows are bound here; the footer's text is set when its holder is created.
        if (viewHolder.itemViewType == Item) {
            val holder = viewHolder as CompanySearchHolder
            val model: CompanyInfoModel = dataList[position]
            // tileName is used when present, otherwise name. A non-empty convName replaces this
            // with the str_format_in text built from name and convName, so tileName is ignored in
            // that case.
            holder.binding.name.text = model.tileName ?: model.name
            val convName = model.convName
            if (!convName.isNullOrEmpty()) {
                holder.binding.name.text = String.format(
                    context.getString(R.string.str_format_in),
                    model.name,
                    model.convName
                )
            }
            // Holders are recycled, so each branch below sets the visibility of both the image and
            // the text again.
            holder.binding.iconText.hide()
            val image = holder.binding.iconTile
            val text = holder.binding.iconText
            // The icon comes from the first case that applies: a news page when the isAndrewsApp
            // flag is set, then iconClass, then tileImgUrl, then the default scroll glyph.
            if (activity.resources.getBoolean(R.bool.isAndrewsApp) && model.isNewsPage) {
                image.show()
                // Clearing the controller stops a recycled holder from showing an image loaded for
                // a different row, so the placeholder drawable shows instead.
                image.controller = null
                image.setBackgroundResource(R.color.theme_color)
                image.hierarchy
                    .setPlaceholderImage(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.company_news_new
                        )
                    )
                text.hide()
            } else if (model.iconClass != null && model.iconClass.isNotEmpty()) {
                Utility.getStringResourceByName(
                    context, model.iconClass, text
                )
                // The font is chosen by prefix: "fa x" gets setFont(""), "fab x" gets
                // setFont("fab"), and any other class calls init().
                if (model.iconClass.startsWith("fa ")) {
                    text.setFont("")
                } else if (model.iconClass.startsWith("fab")) {
                    text.setFont("fab")
                } else {
                    text.init()
                }
                val drawable = text.background as GradientDrawable
                // Zero means no color has been chosen yet. The next palette color is stored on the
                // model, so the row keeps the same color when it is bound again.
                if (model.iconColor == 0) {
                    model.iconColor = ContextCompat.getColor(
                        activity,
                        UiUtility.getNextColor()
                    )
                }
                drawable.setColor(model.iconColor)
                text.show()
                image.hide()
            } else if (model.tileImgUrl != null && model.tileImgUrl.isNotEmpty()) {
                // The bundled placeholder_5 image is the low-res request shown while the URL
                // loads. Passing the old controller lets Fresco reuse the holder's existing
                // controller.
                val request = ImageRequest.fromUri(
                    UiUtility.resourceToUri(
                        context,
                        R.drawable.placeholder_5
                    )
                )
                val controller: DraweeController? = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(request)
                    .setImageRequest(ImageRequest.fromUri(Uri.parse(model.tileImgUrl)))
                    .setOldController(image.controller)
                    .setAutoPlayAnimations(true)
                    .build()
                if (controller != null) image.controller = controller else image.setImageURI(
                    Uri.parse(
                        model.tileImgUrl
                    )
                )
                // The circle shape is applied only when the hierarchy already has rounding params;
                // otherwise the image keeps its current shape.
                if (Utility.getPhotoShape(context) == 2) {
                    val roundingParams = image.hierarchy.roundingParams
                    if (roundingParams != null) {
                        roundingParams.setRoundAsCircle(true)
                        image.hierarchy.roundingParams = roundingParams
                    }
                }
                // Removes the theme_color background that the news branch may have left on a
                // recycled view.
                image.setBackgroundResource(0)
                image.hierarchy.setPlaceholderImage(placeHolder)
                image.hierarchy.setFailureImage(placeHolder)
                image.show()
                image.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                text.hide()
            } else {
                text.init()
                val drawable = text.background as GradientDrawable
                if (model.iconColor == 0) {
                    model.iconColor = ContextCompat.getColor(
                        activity,
                        UiUtility.getNextColor()
                    )
                }
                drawable.setColor(model.iconColor)
                text.setText(R.string.far_fa_scroll)
                text.visibility = View.VISIBLE
                image.visibility = View.GONE
            }
            // Set again on every bind so the click uses the model now at this position.
            holder.itemView.setOnClickListener {
                onItemClick(
                    model, this
                )
            }
        }
    }

    override fun getFilter(): Filter {
        if (pageFilter == null) {
            pageFilter = CompanyPageFilter()
        }
        return pageFilter!!
    }

    override fun getItemCount(): Int {
        // The footer row is counted only while isFooter is true.
        return if (isFooter) dataList.size + 1 else dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position dataList.size exists only when isFooter adds the extra row.
        return if (position == dataList.size) {
            Footer
        } else {
            Item
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == Item) {
            val binding = CompanySearchItemBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = CompanySearchHolder(binding)
        } else {
            val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = FooterHolder(binding)
        }
        return holder
    }

    /**
     * Fires every time the footer scrolls into view, so the listener can be called more than once
     * for the same page.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder) {
            loadMoreListener.onLoadMore()
        }
    }

    /**
     * Replaces both lists without notifying the adapter, so the caller must refresh the view.
     * mainDataList is a copy, so changes made later to the passed list do not reach the filter
     * source.
     */
    fun setData(dataList: ArrayList<CompanyInfoModel>) {
        this.dataList = dataList
        this.mainDataList = ArrayList(dataList)
    }

    inner class CompanyPageFilter : Filter() {
        /**
         * Holds the size of the last published result and keeps the old value when results.values
         * is null.
         */
        var count = 0
        /**
         * The last published query, compared with the new one so the same text does not start a
         * second server search.
         */
        var oldConstraint: CharSequence? = ""
        @SuppressLint("DefaultLocale")
        override fun performFiltering(
            constraint: CharSequence
        ): FilterResults {
            // Only page.name is matched, not tileName or convName. The text is lowercased but not
            // trimmed, so "sal" matches "Sales", while "sal " needs a space after "sal" in the
            // name.
            val filterString = constraint.toString().lowercase(Locale.getDefault())
            val results = FilterResults()
            val filterList = ArrayList<Any>()
            // Empty or whitespace-only text returns the whole of mainDataList.
            if (!TextUtils.isEmpty(filterString.trim { it <= ' ' })) {
                if (!mainDataList.isEmpty()) {
                    for (page in mainDataList) {
                        // keep pages whose name contains the filter text
                        if (page.name.lowercase(Locale.getDefault()).contains(filterString)) {
                            filterList.add(page)
                        }
                    }
                }
                // A new list is built on every pass, so dataList never becomes the same object as
                // mainDataList.
                results.values = filterList
                results.count = filterList.size
            } else {
                filterList.addAll(mainDataList)
                results.values = filterList
                results.count = filterList.size
            }
            return results
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            if (results.values != null) {
                dataList = results.values as ArrayList<CompanyInfoModel>
                count = results.count
            }
            // Any new filter result removes the footer until isFooter is set again from outside.
            isFooter = false
            notifyDataSetChanged()
            // A server search runs only when there are three or fewer matches, the query is not
            // empty, and its trimmed text differs from the previous one, ignoring case. For
            // example, after "sal", the query "Sal " makes no call, but "sale" calls
            // searchOnServer("sale").
            if (count <= 3) {
                if (oldConstraint != null &&
                    constraint.isNotEmpty() &&
                    !oldConstraint.toString().trim { it <= ' ' }.equals(constraint.toString().trim { it <= ' ' }, ignoreCase = true)
                ) {
                    activity.searchOnServer(constraint.toString().trim { it <= ' ' })
                }
            }
            oldConstraint = constraint

        }
    }

    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The footer label is set once, when the holder is created.
            binding.oldFeedsId.text = context.getString(R.string.fetching_older)
        }
    }

    companion object {

        /**
         * View types returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        const val Item = 1
        const val Footer = 2
        /**
         * Routes a click by page kind. News is checked first, then location; every other page
         * opens the detail screen.
         */
        private fun onItemClick(page: CompanyInfoModel, adapter: CompanySearchAdapter) {

            val intent = Intent()
            // For news pages, the screen class depends on showCompanyListAsLanding. The label goes
            // into ConfigurationCache and the id goes into the intent extras.
            if (page.isNewsPage) {
                (if (adapter.activity.showCompanyListAsLanding)
                    CompanyNewsScreen::class.java else CompanyNewsScreenAsLandingPage::class.java)
                    .also { intent.setClass(adapter.activity, it) }
                ConfigurationCache.CompanyNewsLabelName = page.name
                intent.putExtra("id", page.id)
                adapter.activity.makeActivityPerfromed()
                // The hosting activity finishes itself only when showCompanyListAsLanding is
                // false.
                if (!adapter.activity.showCompanyListAsLanding) adapter.activity.finish()
            } else {
                if (page.isLocationPage) {
                    (if (adapter.activity.showCompanyListAsLanding)
                        LocationScreen::class.java
                    else LocationScreenAsLandingPage::class.java)
                        .also { intent.setClass(adapter.activity, it) }
                    intent.putExtra("id", page.id)
                    intent.putExtra("name", page.name)
                    adapter.activity.makeActivityPerfromed()
                    if (!adapter.activity.showCompanyListAsLanding) adapter.activity.finish()
                } else {
                    // Other pages open PageDetailActivity with post_type "C" and the page name as
                    // the header. They start without a result and return early, so this path never
                    // reaches the code below.
                    intent.setClass(adapter.activity, PageDetailActivity::class.java)
                    intent.putExtra("id", page.id)
                    intent.putExtra("hasSubpage", page.hasSubpage)
                    intent.putExtra("post_type", "C")
                    intent.putExtra("headertitle", page.name)
                    intent.putExtra("showHeaderBar", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    adapter.activity.makeActivityPerfromed()
                    adapter.activity.startActivity(intent)
                    return
                }
            }
            // Only news and location pages get here, and they are started with request code 10100.
            adapter.activity.startActivityForResult(
                intent,
                10100
            )
        }
    }

}
