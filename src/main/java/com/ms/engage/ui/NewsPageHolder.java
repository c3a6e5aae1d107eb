/*
 * Binds the company-page news row: the title comes from the CompanyInfoModel name, a tap on the
 * row opens CompanyNewsScreen, and a ViewPager shows up to four NewsSlideFragment pages built from
 * FeedsCache.companyNewsFeedsList. The label is kept in the static
 * ConfigurationCache.CompanyNewsLabelName, so the latest bind or tap decides its value.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.R;
import com.ms.engage.model.CompanyInfoModel;
import com.ms.engage.ui.autoVideo.BaseViewHolder;

public class NewsPageHolder extends BaseViewHolder {
    private CompanyInfoActivity activity;
    private TextView titleView;
    private ViewPager pager;
    private RelativeLayout newsLayout;

    static int layoutRes = R.layout.company_page_news_item;
    
    @Override
    public void onBind(final BaseViewHolder context, Object object, int positon) {

        final CompanyInfoModel info  =  (CompanyInfoModel) object;

        ConfigurationCache.CompanyNewsLabelName = info.name;

        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CompanyNewsScreen.class);
                // Set again at tap time because a later bind may have overwritten the shared
                // static name.
                ConfigurationCache.CompanyNewsLabelName = info.name;
                intent.putExtra("id",info.id);
                activity.makeActivityPerfromed();
                activity.startActivityForResult(intent,10100);
            }
        });
        titleView.setText(ConfigurationCache.CompanyNewsLabelName);

        // With no cached news the pager is hidden and no adapter is set.
        if(FeedsCache.companyNewsFeedsList.size()>0) {
            pager.setAdapter(new CompanyNewsPagerAdapter(activity.getSupportFragmentManager()));
            pager.setClipToPadding(false);
            pager.setPageMargin(20);
            pager.setVisibility(View.VISIBLE);

        }
        else{
            pager.setVisibility(View.GONE);
        }


    }

    NewsPageHolder(View itemView, CompanyInfoActivity activity) {
        super(itemView);
        this.activity = activity;
        titleView = itemView.findViewById(R.id.title);
        pager = itemView.findViewById(R.id.pager);
        newsLayout = itemView.findViewById(R.id.news_layout);

        TextView viewAll = itemView.findViewById(R.id.view_all);

    }

    class CompanyNewsPagerAdapter extends FragmentStatePagerAdapter {

        CompanyNewsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            // Caps the pager at four pages: 7 cached feeds give 4 pages, 2 give 2.
            return FeedsCache.companyNewsFeedsList.size() <= 4 ? FeedsCache.companyNewsFeedsList.size() : 4;
        }

        @Override

        public Fragment getItem(int position) {
            NewsSlideFragment f = new NewsSlideFragment( position,context, activity, newsLayout);
            return f;
        }

        @Override
        public float getPageWidth(int position) {
            // A single page fills the width; with more, each page takes 94 percent so the edge of
            // the next page stays visible.
            return FeedsCache.companyNewsFeedsList.size() == 1 ? 1.0f : 0.94f;
        }
    }
}
