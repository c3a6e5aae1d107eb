/*
 * Renders one slide of the company news pager: onCreateView reads its index from the arguments,
 * takes that Feed from FeedsCache.companyNewsFeedsList, and fills in the header, tile image,
 * reaction icons, total reaction count and announcement and must-read badges. A tap on the slide
 * opens a detail screen for the feed's url. bindReactionIcon and the isFirstReaction flag together
 * lay the visible reaction icons out as an overlapping row.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.R;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import ms.imfusion.model.MModel;

@SuppressLint("ValidFragment")
public class NewsSlideFragment extends Fragment {
    SimpleDraweeView tileImage;
    TextView companyTitle;
    int position;
    /**
     * Replaced in onCreateView by 300 dp converted to pixels.
     */
    int imageHeight = 300;
    View newsLayout;
    View announcementView, mustReadView;
    /**
     * True once a visible reaction icon has been placed in the current row; reset before each pass
     * so only the first visible icon gets no overlap.
     */
    private boolean isFirstReaction;

    /**
     * Low-res placeholders indexed by page position; the five entries cover positions 0 to 3, the
     * most the news pager adapter creates.
     */
    static int[] placeholderIds = new int[]{R.drawable.placeholder_1, R.drawable.placeholder_2, R.drawable.placeholder_3, R.drawable.placeholder_4, R.drawable.placeholder_5,};


    /**
     * Needed so the framework can re-create the fragment; its state then comes only from the
     * arguments bundle.
     */
    public NewsSlideFragment() {
    }

    /**
     * The position goes into the arguments so it survives re-creation; newsLayout is kept only in
     * a field and is not restored, and the context and activity parameters are not stored.
     */
    public NewsSlideFragment(int position, Context context, final BaseActivity activity, View newsLayout){

        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("pos",position);
        this.setArguments(bundle);
        this.newsLayout = newsLayout;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.company_news_slider_item, container, false);
        tileImage = itemView.findViewById(R.id.tile_image);
        companyTitle = itemView.findViewById(R.id.company_title);
        announcementView = itemView.findViewById(R.id.announcement_txt);
        mustReadView = itemView.findViewById(R.id.mustread_txt);
        Bundle bundle = getArguments();
        position = bundle.getInt("pos");

        imageHeight = UiUtility.dpToPx(getContext(), 300);
        // An empty list returns the bare layout before get(position) could go out of range.
        if(FeedsCache.companyNewsFeedsList.isEmpty())
            return itemView;
        final Feed feed = FeedsCache.companyNewsFeedsList.get(position);
        companyTitle.setText(KUtility.INSTANCE.fromHtml(feed.companyNewsHeader));
        final SimpleDraweeView tileImage = this.tileImage;
        int bg = R.color.news_background;
        // With a tile url the placeholder shows first as the low-res image while the tile loads,
        // the view is sized to imageHeight and cropped, and the background turns white; without
        // one the news background colour is used.
        if(feed.tileUrl != null && !feed.tileUrl.isEmpty()) {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setLowResImageRequest(ImageRequest.fromUri(UiUtility.resourceToUri(getContext(), placeholderIds[position])));
            AbstractDraweeController controller = builder.setImageRequest(ImageRequest.fromUri(feed.tileUrl)).setOldController(tileImage.getController()).setAutoPlayAnimations(true).build();
            if (controller != null) {
                tileImage.setController(controller);
            }
            tileImage.setVisibility(View.VISIBLE);
            tileImage.getLayoutParams().height = imageHeight;
            tileImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            bg = R.color.white;
        }
        tileImage.setBackgroundResource(bg);

        LinearLayout reactionView = itemView.findViewById(R.id.reaction_view);
        // The whole reaction row is hidden when all six counts are zero; otherwise each icon is
        // shown or hidden by its own count.
        if (feed.likeCount == 0 && feed.superlikeCount == 0 && feed.hahaCount == 0 && feed.yayCount == 0 && feed.wowCount == 0 && feed.sadCount == 0) {
            reactionView.setVisibility(View.GONE);
        } else {
            reactionView.setVisibility(View.VISIBLE);
            isFirstReaction  = false;
            View likeImg = reactionView.findViewById(R.id.reaction_like_img);
            bindReactionIcon(feed.likeCount, likeImg);

            likeImg = reactionView.findViewById(R.id.reaction_haha_img);
            bindReactionIcon(feed.hahaCount, likeImg);

            likeImg = reactionView.findViewById(R.id.reaction_yay_img);
            bindReactionIcon(feed.yayCount, likeImg);

            likeImg = reactionView.findViewById(R.id.reaction_wow_img);
            bindReactionIcon(feed.wowCount, likeImg);

            likeImg = reactionView.findViewById(R.id.reaction_superlike_img);
            bindReactionIcon(feed.superlikeCount, likeImg);

            likeImg = reactionView.findViewById(R.id.reaction_sad_img);
            bindReactionIcon(feed.sadCount, likeImg);

            // Example: 3 likes, 1 wow and 2 sad give a total of 6, formatted through
            // Utility.formatTotalCount.
            int likeCount = feed.likeCount + feed.superlikeCount + feed.sadCount + feed.wowCount + feed.yayCount + feed.hahaCount;
            TextView likeTextView = reactionView.findViewById(R.id.reaction_count_total);
            likeTextView.setTag(feed);
            likeTextView.setText(Utility.formatTotalCount(likeCount));
        }
        if (feed.isCompanyAnnouncement || feed.isAnnouncement) {
            announcementView.setVisibility(View.VISIBLE);
        } else {
            announcementView.setVisibility(View.GONE);
        }
        if (feed.isCompanyMustRead || feed.isDepartmentMustRead) {
            mustReadView.setVisibility(View.VISIBLE);
        } else {
            mustReadView.setVisibility(View.GONE);
        }

        itemView.findViewById(R.id.content_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = feed.detailsURL;
                // Category 15 opens PageDetailActivity, any other value
                // NewReaderPostDetailActivity. The url falls back to mLink when detailsURL is
                // null, and the id extra is the text after the last slash with question marks
                // removed, e.g. a/b/42? gives 42.
                Class activityClass = ((feed.intCategory == 15 ? PageDetailActivity.class : NewReaderPostDetailActivity.class));
                Intent intent = new Intent(getContext(), activityClass);
                if (feed.detailsURL == null) {
                    url = feed.mLink;
                }
                intent.putExtra("url", url);
                intent.putExtra("feed_id", ((MModel) feed).id);
                intent.putExtra("id", url.substring(url.lastIndexOf("/") + 1, url.length()).replace("?", ""));
                intent.putExtra("projectID", feed.convId);
                intent.putExtra("post_type", feed.category);
                intent.putExtra("isFromLink", true);
                String addn_info = feed.companyNewsHeader;
                intent.putExtra("headertitle", addn_info != null ? addn_info : "");
                intent.putExtra("showHeaderBar", true);
                // isActivityPerformed is set only when the host is a BaseActivity; the detail
                // screen is started for request code 1000 either way.
                if(getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).isActivityPerformed = true;
                getActivity().startActivityForResult(intent, 1000);
                getActivity().overridePendingTransition(R.anim.slide_in_to_top_fast, 0);
            }
        });
        return itemView;
    }

    /**
     * Shows an icon only for a positive count. The first shown icon of a row gets zero margins and
     * later ones a -20 left margin so they overlap; e.g. with haha 2, wow 1 and the rest 0, haha
     * sits flush and wow overlaps it by 20 pixels.
     */
    private void bindReactionIcon(int count, View likeImg) {
        if(count > 0 ){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) likeImg.getLayoutParams();
            if(isFirstReaction ==  false){
                layoutParams.setMargins(0,0,0,0);
                isFirstReaction = true;
            }else {
                layoutParams.setMargins(-20, 0, 0, 0);

            }
            likeImg.setVisibility(View.VISIBLE);
            likeImg.setLayoutParams(layoutParams);

        } else {
            likeImg.setVisibility(View.GONE);
        }
    }
}
