/*
 * Lays out a horizontal bar with one cell per menu model plus one extra cell at the end, since
 * getItemCount is the model count plus one. Model cells take their label and unread count from
 * SlideMenuAdapter, and a tap hands the model to SlideMenuAdapter.open; the extra cell gets a
 * NavigationClickListener instead. The highlight lives in the static selIndex, so every bar built
 * afterwards, on any screen, reads the tab chosen last.
 */
package com.ms.engage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.R;
import com.ms.engage.databinding.BottomSubMenuItemBinding;

import java.util.Vector;

import ms.imfusion.model.BaseGridModel;

/**
 * The bottom navigation bar: the first modules of the menu (BaseGridModel, layout
 * bottom_sub_menu_item) with their unread counts, then a "more" cell that opens the side drawer. The
 * tab of the current screen (selIndex) is highlighted; a tap opens the module's screen.
 */
public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.Holder> {

    /** The highlighted tab, -1 for none. */
    public static int selIndex = -1;
    /**
     * Also compared with the model's actionClass on a tap, to tell whether the tapped module's
     * screen is the one already showing.
     */
    public final BaseActivity context;
    public final Vector<BaseGridModel> items;
    /** The modules of the bar (the same list as items). */
    public final Vector<BaseGridModel> menuItems;
    /**
     * Only its width is read, when a cell is inflated, to size the cells.
     */
    private final CardView cardView;

    public BottomMenuAdapter(BaseActivity context, Vector<BaseGridModel> list, CardView cardView) {
        this.context = context;
        this.items = list;
        this.menuItems = list;
        this.cardView = cardView;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final BottomSubMenuItemBinding binding;

        Holder(BottomSubMenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BottomSubMenuItemBinding binding = BottomSubMenuItemBinding.inflate(LayoutInflater.from(context), parent, false);
        // The cells share the bar's width equally.
        int cells = getItemCount();
        // The width is split by integer division: a 1080 px card with 4 modules gives 5 cells of
        // 216 px. A card not yet laid out has width 0, and its cells then wrap their content.
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(
                cardView.getWidth() > 0 ? cardView.getWidth() / cells : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BottomSubMenuItemBinding binding = holder.binding;
        // Every cell hides the divider, the extra cell included.
        binding.subBottomDivider.setVisibility(View.GONE);
        // The one position past the last model, the slot added by getItemCount; it has no model to
        // read.
        if (position == items.size()) {
            binding.name.setText(R.string.str_more);
            binding.menuIcon.setText(R.string.fa_bars);
            binding.menuIcon.setVisibility(View.VISIBLE);
            binding.count.setVisibility(View.GONE);
            binding.menuItem.setOnClickListener(new NavigationClickListener(this, 1));
            // Returning keeps the model-based binding below from running for this cell.
            return;
        }
        BaseGridModel model = items.get(position);
        binding.name.setText(SlideMenuAdapter.labelOf(model));
        binding.menuIcon.setVisibility(View.GONE);
        int count = SlideMenuAdapter.countOf(model);
        // A zero or negative count hides the badge; the text is still set, so a recycled cell
        // never keeps an old number.
        binding.count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.count.setText(String.valueOf(count));
        // Selection is by position, so the highlight follows the index and not the module if the
        // list changes order.
        int color = ContextCompat.getColor(context, position == selIndex ? R.color.white : R.color.bottom_menu_unselected);
        binding.name.setTextColor(color);
        binding.menuItem.setOnClickListener(v -> {
            // A tap on the highlighted tab does nothing only while its own screen is showing; from
            // any other screen it opens the module again.
            if (position == selIndex && model.actionClass == context.getClass()) return;
            // Set before opening, so the bar of the screen that opens next highlights this
            // position.
            selIndex = position;
            SlideMenuAdapter.open(context, model);
        });
    }

    @Override
    public int getItemCount() {
        // One more than the models, for the trailing cell.
        return items.size() + 1;
    }
}
