/*
 * Lists the users of one quiz or survey. onMAMCreate reads the extras, sets up the list and sends
 * request 721, and a pull to refresh sends it again. cacheModified turns the reply into EngageUser
 * objects and posts them with arg2 3, or posts the error text with arg2 4. handleUI then replaces
 * players and redraws, or toasts the error. Since the list is handed over by message, players is
 * changed only in handleUI, which the adapter reads directly.
 */
package com.ms.engage.ui;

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
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.ActivityQuizPlayerBinding;
import com.ms.engage.databinding.QuizPlayerListBinding;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * The people who took a quiz or survey, or with quizSurveyAudience the people it went to. Extras:
 * feedID, category ("19" a quiz) and quizSurveyAudienceCount for the title. A tap opens the
 * person's profile.
 */
public class QuizPlayerList extends EngageBaseActivity {

    private ActivityQuizPlayerBinding binding;
    private final ArrayList<EngageUser> players = new ArrayList<>();
    private String feedId = "";
    private String category = "";
    private boolean audience;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        binding = ActivityQuizPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Missing extras give an empty Bundle, so the id and category fall back to empty strings
        // instead of failing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        feedId = extras.getString("feedID", "");
        category = extras.getString("category", "");
        audience = extras.getBoolean("quizSurveyAudience", false);
        String title = getString(R.string.str_users);
        // The count is prefixed only on the audience list: with count "12" the title reads "12"
        // followed by the users string.
        if (audience && extras.containsKey("quizSurveyAudienceCount"))
            title = extras.getString("quizSurveyAudienceCount") + " " + title;
        new MAToolBar(this, binding.headerBar).setActivityName(title, this, true);
        binding.playerList.setLayoutManager(new LinearLayoutManager(this));
        binding.playerList.setEmptyView(binding.emptyView);
        binding.playerList.setAdapter(new PlayerAdapter());
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadPlayers);
        binding.progressBar.setVisibility(View.VISIBLE);
        loadPlayers();
    }

    private void loadPlayers() {
        RequestUtility.sendQuizPlayersRequest(this, feedId, category, audience);
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        // The base class sees the transaction first; a reply it marks handled, or any other
        // request type, is returned unchanged.
        MResponse response = super.cacheModified(transaction);
        if (transaction.requestType != 721 || response.isHandled)
            return response;
        if (response.isError) {
            mHandler.sendMessage(mHandler.obtainMessage(1, 721, 4, response.errorString));
            return response;
        }
        ArrayList<EngageUser> users = new ArrayList<>();
        Object data = response.response.get("data");
        // The users are under data.users, or data is itself the list.
        Object list = data instanceof HashMap ? ((HashMap<?, ?>) data).get("users") : data;
        if (list instanceof ArrayList) {
            for (Object item : (ArrayList<?>) list) {
                // Entries that are not maps or have no id are skipped.
                if (!(item instanceof HashMap) || ((HashMap<?, ?>) item).get("id") == null)
                    continue;
                String id = ((HashMap<?, ?>) item).get("id").toString();
                EngageUser user = MAColleaguesCache.getColleague(id);
                // A user missing from the colleague cache starts as a new EngageUser with that id,
                // so mergeColleagueModel always gets a model to fill.
                if (user == null)
                    user = new EngageUser(id, "");
                users.add(MAColleaguesCache.mergeColleagueModel((HashMap<?, ?>) item, user.presenceStr, user, this));
            }
        }
        mHandler.sendMessage(mHandler.obtainMessage(1, 721, 3, users));
        return response;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleUI(Message msg) {
        if (msg.what == 1 && msg.arg1 == 721) {
            binding.progressBar.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            // Any 721 message ends the progress and refresh spinners; arg2 3 carries the users,
            // otherwise obj is the error text, toasted only when not empty.
            if (msg.arg2 == 3) {
                players.clear();
                players.addAll((ArrayList<EngageUser>) msg.obj);
                binding.playerList.getAdapter().notifyDataSetChanged();
            } else if (msg.obj != null && !msg.obj.toString().isEmpty()) {
                MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT);
            }
            return;
        }
        super.handleUI(msg);
    }

    private void openProfile(EngageUser user) {
        // For a guest user a tap does nothing.
        if (Engage.isGuestUser)
            return;
        // The signed-in user's own id opens SelfProfileView, any other opens ColleagueProfileView.
        Intent intent = new Intent(this, user.id.equals(Engage.felixId) ? SelfProfileView.class : ColleagueProfileView.class);
        intent.putExtra("felixId", user.id);
        isActivityPerformed = true;
        startActivity(intent);
    }

    private class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.Holder> {

        @Override
        public int getItemCount() {
            return players.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(QuizPlayerListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            EngageUser user = players.get(position);
            holder.binding.name.setText(user.name);
            holder.binding.profileImg.getHierarchy().setPlaceholderImage(
                    Cache.getDefaultDrawableFromMessageSenderName(QuizPlayerList.this, user.name));
            // Spaces in the URL become %20; no URL or a default photo passes an empty URI, leaving
            // the name-based placeholder.
            holder.binding.profileImg.setImageURI(user.imageUrl != null && !user.hasDefaultPhoto ? user.imageUrl.replace(" ", "%20") : "");
            holder.binding.docTitleLayout.setOnClickListener(v -> openProfile(user));
        }

        class Holder extends RecyclerView.ViewHolder {
            final QuizPlayerListBinding binding;

            Holder(QuizPlayerListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
