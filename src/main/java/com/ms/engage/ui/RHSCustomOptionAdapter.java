/*
 * Shows a team's modules as rows of name and icon. The screen hands in the names, the icon
 * resources and the index of the open module, which is fixed for the adapter's life.
 * setLandingPage marks the row whose name matches, ignoring case, and redraws. Each row's tag is
 * its ViewHolder, whose toString gives the module name, so the shared click listener learns which
 * module was tapped.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.databinding.TeamModulesRightDrawerItemBinding;
import com.ms.engage.utils.MAThemeUtil;

import java.util.ArrayList;

/**
 * The module grid of a team's right-hand drawer (ProjectDetailsView, ProjectBaseActivity): icon and
 * name of each module, the open one highlighted and the team's landing page marked. A row has no id
 * and carries its ViewHolder as tag for the screen's click listener.
 */
public class RHSCustomOptionAdapter extends RecyclerView.Adapter<RHSCustomOptionAdapter.ViewHolder> {

    private final ArrayList<String> names;
    private final ArrayList<Integer> icons;
    private final int selectedIndex;
    private final View.OnClickListener clickListener;
    private final Context context;
    private String landingPage = "";

    public RHSCustomOptionAdapter(ArrayList<String> names, ArrayList<Integer> icons, int selectedIndex,
                                  View.OnClickListener clickListener, Context context) {
        this.names = names;
        this.icons = icons;
        this.selectedIndex = selectedIndex;
        this.clickListener = clickListener;
        this.context = context;
    }

    /** The name of the module the team opens on. */
    public void setLandingPage(String landingPage) {
        // Null is kept as an empty string so the comparison in onBindViewHolder always has a
        // value.
        this.landingPage = landingPage == null ? "" : landingPage;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TeamModulesRightDrawerItemBinding binding;
        final ColorStateList defaultTextColors;
        final ColorStateList defaultIconColors;

        ViewHolder(TeamModulesRightDrawerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The layout's own colours are saved once per holder, so a row reused after being the
            // open one gets them back instead of the theme colour.
            this.defaultTextColors = binding.optionTextId.getTextColors();
            // The icon is a text view: icons holds string resource ids passed to setText, and it
            // is coloured like text.
            this.defaultIconColors = binding.optionIconId.getTextColors();
        }

        /** The module's name: the screens read the row's tag as the module tapped. */
        @Override
        public String toString() {
            return binding.optionTextId.getText().toString();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(TeamModulesRightDrawerItemBinding.inflate(LayoutInflater.from(context), parent, false));
        // Id, tag and listener are set once at creation; the tag stays right on rebind because the
        // holder object is reused with its view.
        holder.itemView.setId(View.NO_ID);
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeamModulesRightDrawerItemBinding binding = holder.binding;
        String name = names.get(position);
        binding.rhsModulesHeaderLayout.setVisibility(View.GONE);
        binding.spaceViewId.setVisibility(View.GONE);
        binding.optionTextId.setText(name);
        // Rows past the end of icons get no icon set here.
        if (position < icons.size()) binding.optionIconId.setText(icons.get(position));
        // INVISIBLE rather than GONE keeps the arrow's space, so names line up whether marked or
        // not.
        binding.arrow.setVisibility(name.equalsIgnoreCase(landingPage) ? View.VISIBLE : View.INVISIBLE);
        binding.getRoot().setSelected(position == selectedIndex);
        if (position == selectedIndex) {
            MAThemeUtil.INSTANCE.setTextViewThemeColor(binding.optionTextId);
            MAThemeUtil.INSTANCE.setTextViewThemeColor(binding.optionIconId);
        } else {
            binding.optionTextId.setTextColor(holder.defaultTextColors);
            binding.optionIconId.setTextColor(holder.defaultIconColors);
        }
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
