/*
 * Binds a list of DocumentRole entries to access_member_item rows, writing each entry's name and
 * role text. The adapter reads straight from the list it holds. setData swaps that list and
 * redraws every row, so the row count follows the last list handed in.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.databinding.AccessMemberItemBinding;
import com.ms.engage.model.DocumentRole;

import java.util.ArrayList;

/** "Who has access" on the document share screen: each member with their role on the document. */
public class AccessMemberAdapter extends RecyclerView.Adapter<AccessMemberAdapter.MemberHolder> {

    private final Context context;
    private ArrayList<DocumentRole> roles;

    public AccessMemberAdapter(Context context, ArrayList<DocumentRole> roles) {
        this.context = context;
        this.roles = roles;
    }

    /**
     * Keeps the caller's list rather than a copy. notifyDataSetChanged rebinds every row, because
     * no per-item difference is worked out.
     */
    public void setData(ArrayList<DocumentRole> roles) {
        this.roles = roles;
        notifyDataSetChanged();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final AccessMemberItemBinding binding;

        MemberHolder(AccessMemberItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context. attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new MemberHolder(AccessMemberItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        // RecyclerView passes positions below getItemCount, which is roles.size().
        DocumentRole role = roles.get(position);
        holder.binding.name.setText(role.name);
        holder.binding.permission.setText(role.role);
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }
}
