/*
 * Lists every cached wiki except the one being moved; tapping a row sends the move request with
 * that wiki as the new parent. targets is filled once in onMAMCreate and read by TargetAdapter, so
 * the list stays the same while the screen is open. cacheModified hands the answer of request 770
 * to handleUI through mHandler. handleUI then hides the spinner and either shows the error or
 * returns the result and finishes.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Post;
import com.ms.engage.R;
import com.ms.engage.databinding.ActivityChooseWikiBinding;
import com.ms.engage.databinding.WikiChooseItemBinding;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.util.ArrayList;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Moves the wiki of the "wikiID" extra under another of the listed wikis (request 770). Once the
 * server has moved it, the wiki's id goes back as "wikiID" so the list reloads.
 */
public class MoveWiki extends EngageBaseActivity {

    private static final int MOVE_WIKI_REQUEST = 770;
    private ActivityChooseWikiBinding binding;
    private String wikiId;
    private final ArrayList<Post> targets = new ArrayList<>();

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        binding = ActivityChooseWikiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // If the extra is absent, wikiId is null. The filter below calls equals on each cached
        // wiki's id, so a null wikiId keeps every type-3 wiki.
        wikiId = getIntent().getStringExtra("wikiID");
        new MAToolBar(this, binding.headerBar).setActivityName(getString(R.string.str_move) + " "
                + getString(R.string.str_wiki), this, true);
        // the wikis the app has read (type 3), other than the one moved
        for (Post wiki : Cache.masterPostList.values()) {
            if (wiki.type == 3 && !wiki.id.equals(wikiId)) targets.add(wiki);
        }
        binding.wikiList.setLayoutManager(new LinearLayoutManager(this));
        // The label is shown in place of the list when no other wiki is cached.
        binding.wikiList.setEmptyView(binding.emptyListLabel1);
        binding.wikiList.setAdapter(new TargetAdapter());
        // No request is made to build the list, so the spinner is hidden as soon as the rows are
        // set.
        binding.progressLarge.setVisibility(View.GONE);
    }

    private void moveTo(Post parent) {
        // Only handleUI hides this spinner, once the answer to request 770 arrives.
        binding.progressLarge.setVisibility(View.VISIBLE);
        RequestUtility.sendMoveWikiRequest(this, wikiId, parent.id);
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = super.cacheModified(transaction);
        // Only the move answer is forwarded; other request types keep the base class's handling.
        // arg1 carries 770 so handleUI can tell this message apart from the base class's other
        // what==1 messages. arg2 is 4 on error and 3 otherwise, and obj carries the error text.
        if (transaction.requestType == MOVE_WIKI_REQUEST)
            mHandler.sendMessage(mHandler.obtainMessage(1, MOVE_WIKI_REQUEST, response.isError ? 4 : 3, response.errorString));
        return response;
    }

    @Override
    public void handleUI(Message msg) {
        // Any message other than this screen's move answer goes to the base handler unchanged.
        if (msg.what != 1 || msg.arg1 != MOVE_WIKI_REQUEST) {
            super.handleUI(msg);
            return;
        }
        binding.progressLarge.setVisibility(View.GONE);
        if (msg.arg2 == 4) {
            // On failure the screen stays open, so the user can tap another target.
            MAToast.makeText(this, String.valueOf(msg.obj), Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("wikiID", wikiId);
        setResult(Activity.RESULT_OK, intent);
        isActivityPerformed = true;
        finish();
    }

    private class TargetAdapter extends ChoiceAdapter {

        @Override
        public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
            // Each row's listener captures its own Post, so a tap moves the wiki under the wiki
            // that row shows.
            Post wiki = targets.get(position);
            holder.binding.wikiName.setText(wiki.name);
            // The shared row layout's radio button and logo are hidden: a tap moves the wiki at
            // once rather than marking a choice.
            holder.binding.radioBtn.setVisibility(View.GONE);
            holder.binding.logo.setVisibility(View.GONE);
            holder.binding.container.setOnClickListener(v -> moveTo(wiki));
        }

        @Override
        public int getItemCount() {
            return targets.size();
        }
    }

    /** The rows of wiki_choose_item; the other pickers of one choice use it too. */
    abstract static class ChoiceAdapter extends RecyclerView.Adapter<ChoiceHolder> {
        @NonNull
        @Override
        public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder inflates its own wiki_choose_item row, attached to the parent only by
            // RecyclerView.
            return new ChoiceHolder(WikiChooseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /** A row of wiki_choose_item (a name and a radio button). */
    static class ChoiceHolder extends RecyclerView.ViewHolder {
        final WikiChooseItemBinding binding;

        ChoiceHolder(WikiChooseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
