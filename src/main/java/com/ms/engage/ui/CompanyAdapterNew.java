package com.ms.engage.ui;

import android.content.Context;

import com.ms.engage.model.CompanyInfoModel;

import java.util.ArrayList;

/** The list form of the company's pages: it keeps its adapter while the pages are replaced, and can show a team's pages. */
public class CompanyAdapterNew extends CompanyAdapter {

    public CompanyAdapterNew(Context context, ArrayList<CompanyInfoModel> pages, int layoutId, CompanyInfoActivity activity, int columns) {
        super(context, pages, layoutId, activity, columns);
    }

    public void setData(ArrayList<CompanyInfoModel> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    public void isProjectPage(boolean projectPage) {
        this.projectPage = projectPage;
    }
}
