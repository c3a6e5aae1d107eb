package com.ms.engage.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.R;
import com.ms.engage.databinding.BottomSubMenuItemBinding;
import com.ms.engage.databinding.SlidemenuListitemBinding;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.util.ArrayList;

import ms.imfusion.model.BaseGridModel;

/**
 * The side drawer's list of modules (BaseGridModel, layout slidemenu_listitem): icon, label, the
 * chat unread count, and for a module with children an arrow that opens its sub-list. The selected
 * row (MenuDrawer.getSelectedIndex) and the parent of a selected child (selParentID) are
 * highlighted; taps on rows go to the list's item click listener, taps on children open them here.
 */
public class SlideMenuAdapter extends BaseAdapter {

    /** Id of the parent module whose child is selected, "-1" for none. */
    public static String selParentID = "-1";
    private final BaseActivity context;
    private final MenuDrawer menuDrawer;
    public ArrayList<BaseGridModel> modelList;
    /** The modules of the drawer (the same list as modelList). */
    public ArrayList<BaseGridModel> items;
    /** Set while the profile photo uploads, cleared when the upload is handled. */
    public boolean isUploadInProgress;
    private String expandedParentID = "-1";

    public SlideMenuAdapter(BaseActivity context, ArrayList<BaseGridModel> list, MenuDrawer menuDrawer) {
        this.context = context;
        this.modelList = list;
        this.items = list;
        this.menuDrawer = menuDrawer;
    }

    public void updateItemList(ArrayList<BaseGridModel> list) {
        modelList = list;
        items = list;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public BaseGridModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The name shown for a module (its display name when the server gave one). */
    static String labelOf(BaseGridModel model) {
        return model.displayName != null && !model.displayName.isEmpty() ? model.displayName : model.name;
    }

    /** The unread count shown on a module: the unread chats on Chat, none elsewhere. */
    static int countOf(BaseGridModel model) {
        return "Chat".equals(model.name) ? MAConversationCache.convUnreadCount : 0;
    }

    /** Opens the module's screen with its extras. */
    static void open(BaseActivity activity, BaseGridModel model) {
        if (model.actionClass == null) return;
        Intent intent = new Intent(activity, model.actionClass);
        intent.putExtras(model.intentData);
        intent.putExtra("from_menu_drawer", true);
        intent.putExtra("from_side_navigation", true);
        activity.isActivityPerformed = true;
        activity.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlidemenuListitemBinding binding = convertView != null ? SlidemenuListitemBinding.bind(convertView)
                : SlidemenuListitemBinding.inflate(LayoutInflater.from(context), parent, false);
        BaseGridModel model = getItem(position);
        binding.menuLabel.setText(labelOf(model));
        binding.menuIcon.setVisibility(View.GONE);
        binding.menuDrawable.setVisibility(model.iconResourceId != 0 ? View.VISIBLE : View.GONE);
        if (model.iconResourceId != 0) binding.menuDrawable.setImageResource(model.iconResourceId);
        int count = countOf(model);
        binding.count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.count.setText(String.valueOf(count));
        binding.presenceIcon.setVisibility(model.showUpdateIcon ? View.VISIBLE : View.GONE);
        boolean selected = position == MenuDrawer.getSelectedIndex() || selParentID.equals(model.name);
        binding.main.setBackgroundColor(ContextCompat.getColor(context, selected
                ? R.color.sliding_menu_list_item_bg_selected : R.color.sliding_menu_list_item_bg_default));
        boolean hasChildren = model.hasChild && !model.childGridModels.isEmpty();
        binding.dropIcon.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
        binding.subMenuIcon.setTag(model);
        binding.subMenuIcon.setOnClickListener(new ViewClickListener(this, 8));
        boolean expanded = hasChildren && expandedParentID.equals(model.name);
        binding.subMenuIcon.setText(expanded ? R.string.fa_chevron_up : R.string.fa_chevron_down);
        binding.subMenu.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (expanded) {
            binding.subMenu.setLayoutManager(new LinearLayoutManager(context));
            binding.subMenu.setAdapter(new ChildAdapter(model));
        }
        return binding.getRoot();
    }

    /** The arrow of a module with children opens or closes its sub-list. */
    public static void onSlideMenuClick(SlideMenuAdapter adapter, View view) {
        BaseGridModel model = (BaseGridModel) view.getTag();
        adapter.expandedParentID = adapter.expandedParentID.equals(model.name) ? "-1" : model.name;
        adapter.notifyDataSetChanged();
    }

    /** The children of an opened module; a tap opens the child and closes the drawer. */
    private class ChildAdapter extends RecyclerView.Adapter<BottomMenuAdapter.Holder> {
        private final BaseGridModel parentModel;

        ChildAdapter(BaseGridModel parentModel) {
            this.parentModel = parentModel;
        }

        @NonNull
        @Override
        public BottomMenuAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BottomMenuAdapter.Holder(BottomSubMenuItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BottomMenuAdapter.Holder holder, int position) {
            BaseGridModel child = parentModel.childGridModels.get(position);
            holder.binding.name.setText(labelOf(child));
            holder.binding.menuIcon.setVisibility(View.GONE);
            int count = countOf(child);
            holder.binding.count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            holder.binding.count.setText(String.valueOf(count));
            holder.binding.menuItem.setOnClickListener(v -> {
                selParentID = child.modelParentID;
                if (menuDrawer != null) menuDrawer.closeMenu();
                open(context, child);
            });
        }

        @Override
        public int getItemCount() {
            return parentModel.childGridModels.size();
        }
    }
}
