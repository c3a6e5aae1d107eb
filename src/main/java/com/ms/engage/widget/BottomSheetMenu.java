/*
 * The setters only store state in fields, and setupDialog builds the sheet's views from that state
 * when the dialog is created. Calls made after that (showProgress, hideProgress, setStateExpanded,
 * notifyData) update the live views directly, and before that they just set the flags that
 * setupDialog reads. Exactly one of document, post and vault is kept at a time, and whichever was
 * set last also supplies the title. The adapter reads menuItems directly, so any change to that
 * list reaches the screen only through notifyData.
 */
package com.ms.engage.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Post;
import com.ms.engage.R;
import com.ms.engage.databinding.BottomSheetDialogBinding;
import com.ms.engage.databinding.BottomSheetItemBinding;
import com.ms.engage.model.MAMenuItem;
import com.ms.engage.model.VaultModel;
import com.ms.engage.ui.DispatchClickListener2;
import com.ms.engage.utils.KUtility;

import java.util.ArrayList;

/**
 * Bottom sheet listing menuItems, one row per item: its title and, if it has one, its switch. A
 * tapped row reaches the listener with the item's code as the view's tag. The sheet's title is the
 * one set, or the name of the document, post or vault file it was opened for. A progress bar shows
 * while the item list is still being fetched.
 */
public class BottomSheetMenu extends BottomSheetDialogFragment {

    /**
     * Public and read live by the adapter, so anyone who edits this list must call notifyData
     * afterwards.
     */
    public final ArrayList<MAMenuItem> menuItems = new ArrayList<>();
    private View.OnClickListener listener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Read only in setupDialog, so changing it while the sheet is showing does not change the
     * title on screen.
     */
    private String tittle;
    private AdvancedDocument document;
    private Post post;
    private VaultModel vault;
    private boolean isSavedDoc;
    /**
     * This flag and inProgress keep requests made before the views exist, and setupDialog applies
     * both.
     */
    private boolean stateExpanded;
    private boolean inProgress;
    /**
     * This field, progressBar and govIcon stay null until setupDialog runs, which is why the
     * methods check them for null first.
     */
    private BottomSheetDialogBinding binding;
    private ProgressBar progressBar;
    private TextAwesome govIcon;

    /** Passes a row click to the menu's listener. */
    public static void handleViewClick(BottomSheetMenu menu, View view) {
        // With no listener set, a row tap does nothing.
        if (menu.listener != null) {
            menu.listener.onClick(view);
        }
    }

    public void setMenuItems(ArrayList<MAMenuItem> items) {
        // Clearing first replaces the old rows rather than appending to them; ArrayList.addAll
        // throws on a null list after the old items are already gone.
        menuItems.clear();
        menuItems.addAll(items);
        notifyData();
    }

    public void clearData() {
        // The rows on screen are not refreshed here; call notifyData or setMenuItems afterwards.
        menuItems.clear();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setDocument(AdvancedDocument document) {
        // Setting a document drops any post or vault and replaces the title with its name, so
        // setTittle must come after this call to override it. Passing null clears the title as
        // well.
        this.document = document;
        post = null;
        vault = null;
        tittle = document != null ? document.name : null;
    }

    public void setPost(Post post) {
        this.post = post;
        document = null;
        vault = null;
        tittle = post != null ? post.name : null;
    }

    public void setVault(VaultModel vault) {
        this.vault = vault;
        document = null;
        post = null;
        tittle = vault != null ? vault.getName() : null;
    }

    /** Whether the document comes from the saved documents list. */
    public void setIsSavedDoc(boolean isSavedDoc) {
        this.isSavedDoc = isSavedDoc;
    }

    /** Opens the sheet fully expanded (now, if it is showing). */
    public void setStateExpanded(boolean expanded) {
        stateExpanded = expanded;
        // Before the sheet is shown, getDialog returns null and the instanceof test fails, so only
        // the flag is stored.
        if (expanded && getDialog() instanceof BottomSheetDialog) {
            ((BottomSheetDialog) getDialog()).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void showProgress() {
        inProgress = true;
        // Before setupDialog there is no bar yet; the flag alone makes it visible once the bar is
        // built.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        inProgress = false;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** Redraws the rows after menuItems changed. */
    public void notifyData() {
        if (binding != null && binding.bottomSheetList.getAdapter() != null) {
            binding.bottomSheetList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Shows the governance icon when the sheet's post is governed or archived (a tap explains its
     * status), and hides it otherwise.
     */
    public void showHideGovernanceIcon() {
        // Before setupDialog there is no icon yet; setupDialog calls this method itself once the
        // icon exists.
        if (govIcon == null) {
            return;
        }
        // requireContext throws if the fragment is not attached.
        if (post != null && KUtility.INSTANCE.isGovernanceOrArchivedEnabled(requireContext(), post.governanceModel,
                post.govEnabled, post.isArchived)) {
            KUtility.INSTANCE.setGovernanceIconColor(requireContext(), govIcon, post.governanceModel.getGovStatus());
            // The tap handler reads post when the tap happens, not when this listener is set.
            govIcon.setOnClickListener(v -> KUtility.INSTANCE.showGovernanceDialog(requireContext(), post.governanceModel,
                    getString(R.string.str_wiki), post.govEnabled));
            govIcon.setVisibility(View.VISIBLE);
        } else {
            govIcon.setVisibility(View.GONE);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent and set as the dialog's whole content.
        binding = BottomSheetDialogBinding.inflate(LayoutInflater.from(requireContext()));
        dialog.setContentView(binding.getRoot());

        // A null or empty title hides the title view instead of showing a blank line.
        if (tittle != null && !tittle.isEmpty()) {
            binding.bottomSheetTittle.setText(tittle);
            binding.bottomSheetTittle.setVisibility(View.VISIBLE);
        } else {
            binding.bottomSheetTittle.setVisibility(View.GONE);
        }
        binding.bottomSheetList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.bottomSheetList.setAdapter(new MenuAdapter());

        // The progress bar is added in code, centred over the root, and starts in the state that
        // earlier showProgress or hideProgress calls left.
        progressBar = new ProgressBar(requireContext());
        binding.getRoot().addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);

        // The icon is pinned to the top end corner, and its visibility comes from the current
        // post.
        govIcon = new TextAwesome(requireContext());
        binding.getRoot().addView(govIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        showHideGovernanceIcon();

        // Applies an expand request made before the dialog existed.
        if (stateExpanded && dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The outside listener runs only after the fragment's own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final BottomSheetItemBinding item;

            Holder(BottomSheetItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BottomSheetItemBinding item = BottomSheetItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Icons are always hidden. The switch is not clickable, so a tap anywhere on the row,
            // switch included, goes to the row's listener, and the switch only shows isSwitchOn.
            item.icon.setVisibility(View.GONE);
            item.switchBtn.setClickable(false);
            // The click listener is attached once per holder; which item was tapped is known only
            // from the tags set in onBindViewHolder.
            item.getRoot().setOnClickListener(new DispatchClickListener2(BottomSheetMenu.this, 14));
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MAMenuItem menuItem = menuItems.get(position);
            holder.item.menuTitle.setText(menuItem.name);
            holder.item.switchBtn.setVisibility(menuItem.hasSwitch ? View.VISIBLE : View.GONE);
            // Set on every bind because holders are reused, so a recycled row must not keep the
            // previous item's switch state.
            holder.item.switchBtn.setChecked(menuItem.isSwitchOn);
            // The item's code is the plain tag that click listeners read, and rebinding overwrites
            // it.
            holder.item.getRoot().setTag(menuItem.getCode());
            // The document the menu was opened for, read by the listeners that act on it
            holder.item.getRoot().setTag(R.id.doc_size, document);
        }

        @Override
        public int getItemCount() {
            // The count comes straight from menuItems, so it matches only after notifyData has
            // run.
            return menuItems.size();
        }
    }
}
