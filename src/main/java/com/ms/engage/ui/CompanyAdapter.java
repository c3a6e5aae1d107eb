package com.ms.engage.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.databinding.CompanyGridItemBinding;
import com.ms.engage.model.CompanyInfoModel;

import java.util.ArrayList;

/**
 * The company's pages as tiles: the tile image, the news mark for news pages and the tile name.
 * A tap opens the page through CompanyInfoActivity.onItemClick.
 */
public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.PageHolder> {

    protected ArrayList<CompanyInfoModel> pages;
    protected boolean projectPage;
    private final Context context;
    private final CompanyInfoActivity activity;

    /** layoutId and columns come from the callers, which always pass company_grid_item and 1. */
    public CompanyAdapter(Context context, ArrayList<CompanyInfoModel> pages, int layoutId, CompanyInfoActivity activity, int columns) {
        this.context = context;
        this.pages = pages;
        this.activity = activity;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(CompanyGridItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        CompanyInfoModel page = pages.get(position);
        // A team's pages show their full name; company tiles show their short tile name.
        holder.binding.companyTitle.setText(projectPage || page.tileName == null ? page.name : page.tileName);
        boolean hasImage = page.tileImgUrl != null && !page.tileImgUrl.isEmpty();
        holder.binding.pageBg.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) holder.binding.pageBg.setImageURI(Uri.parse(page.tileImgUrl));
        holder.binding.companyNewsCategoryicon.setVisibility(page.isNewsPage ? View.VISIBLE : View.GONE);
        holder.binding.topLayout.setOnClickListener(v -> activity.onItemClick(page, v));
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final CompanyGridItemBinding binding;

        PageHolder(CompanyGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
