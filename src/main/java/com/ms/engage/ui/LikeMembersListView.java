/*
 * Shows the users behind a post, comment, document, idea, to-do priority, chat-message reaction or
 * direct-message conversation, either as a flat recycler list or as an expandable list of named
 * groups. Intent extras pick the mode and the title. readIntentExtras runs once the push service
 * is running, then showLikeColleagues reads the shared Cache lists and sends a server request when
 * they are empty. Responses reach cacheModified, which checks them in handleLikeResponse and posts
 * handler messages; handleUI then redraws from the cache or shows the empty state. Leaving the
 * screen hands a like_count result back to the caller.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.ToDoItem;
import com.ms.engage.Cache.ToDosCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.BigramHeaderAdapterColleague;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.RecyclerItemClickListener;
import com.ms.engage.widget.recycler.StickyHeadersBuilder;
import com.ms.engage.widget.recycler.StickyHeadersItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

/**
 * Registers itself as the child-click listener of its own expandable list, so tapping a grouped
 * row opens a profile through onChildClick.
 */
public class LikeMembersListView extends EngageBaseActivity implements ExpandableListView.OnChildClickListener  {
	 /**
	  * Flat member list shown by the recycler. The same vector is given to the adapter and to the
	  * load-more callback, so it is cleared and refilled in place and never replaced.
	  */
	 private final Vector<EngageUser> members = new Vector<>();
	 /**
	  * Group name to users map for the expandable list. LinkedHashMap keeps the order copied from
	  * Cache.allLikeList, and the expand loops count group positions in that order.
	  */
	 private final LinkedHashMap<String, List<EngageUser>> groupedMembers = new LinkedHashMap<>();

	 private final String logTag = "LikeMembersListView";
    /**
     * Weak reference passed as context and listener to every helper. It is made in onMAMCreate,
     * rebuilt in onStart if it was cleared, and cleared in onMAMDestroy.
     */
    private WeakReference<LikeMembersListView> activityRef;

	 private ColleaguesRecyclerAdapter colleaguesAdapter;
    private ExpandableLikeAdapter expandableAdapter;

	 private String feedId = null;
	 private String commentId = null, docId = null;
	 private Feed feedItem;
	 private MAToolBar toolBar;
	 private EmptyRecyclerView emptyRecyclerView;

    /**
     * Read from the "from" extra. A value of 1 gives a reactions title, and the str_downvote
     * resource id switches both the title and the request to the downvote list.
     */
    private int from = 0;
	 private String parentCommentId = null;

    private boolean isDirectMessage = false;
    private boolean isPost = false;
    /**
     * An empty value selects the flat recycler mode. A non-empty value selects the grouped
     * expandable mode and names the group to scroll to.
     */
    private String type = "";
    private boolean isIdea = false;
    private boolean isReadOnlyView = false;
    private boolean isTodoPriority = false;
    private int mode = 0;
    private int selectedTodoPriority;
    /**
     * Set once in onMAMCreate and sent to the server as Server_version "yes" or "no".
     */
    private boolean isServerVersionNew = false;
    /**
     * Set from a DM page response. While it is true the load-more footer stays hidden and an empty
     * loadDmMembers no longer requests page 1.
     */
    private boolean reachedEnd = false;
    /**
     * Stops the load-more callback from sending a second page request before the current one
     * answers. cacheModified clears it on both success and error.
     */
    private boolean dmRequestPending = false;
    private boolean isChatReaction = false;

    private static final int SHARE_REQUEST_CODE = 52;

    /**
     * Id of the chat message whose reactions are fetched. Only the chat-reaction branch reads it.
     */
    private String convMessageId = "";
    private ExpandableListView expandableListView;

    // True when the feed reports no further DM users left to fetch
    private boolean isDMUsersRemaining() {
        // A null or empty count is treated the same as "0".
        String remainingUserCount = feedItem.remainingUserCount;
        return remainingUserCount == null || remainingUserCount.isEmpty() || feedItem.remainingUserCount.equals("0");
    }

    /**
     * Page numbers start at 1 and follow from how many users are already loaded. With 450 loaded,
     * 450 / 200 = 2, so page 3 is requested.
     */
    private void loadMoreDmUsers(Vector<EngageUser> list) {
        if (!dmRequestPending) {
            int page = (list.size() / 200) + 1;
            dmRequestPending = true;
            RequestUtility.getDMUserList(activityRef.get(), feedId, page);
        }
    }

    /**
     * Opens the share screen for this conversation with its current recipient ids. The result
     * comes back in onMAMActivityResult under SHARE_REQUEST_CODE and triggers refreshDmMembers.
     */
    private void openShareScreen() {
        Intent shareScreenIntent = new Intent(activityRef.get(), ShareScreen.class);
        shareScreenIntent.putExtra("feedId", ((MModel) feedItem).id);
        shareScreenIntent.putExtra("data", "");
        shareScreenIntent.putExtra("shareValue", 229);
        shareScreenIntent.putStringArrayListExtra("userIDList", ((DirectMessage)feedItem).toUserIDList);
        isActivityPerformed = true;
        startActivityForResult(shareScreenIntent, SHARE_REQUEST_CODE);
    }

    /**
     * Redraws after a stale notice, an update or a share result. When the feed count says no users
     * remain, the paged cache is wiped and the paging flags are reset, so loadDmMembers starts
     * again from page 1. Otherwise members is rebuilt from the feed's recipients plus the sender.
     * Outside direct messages it only redraws the current members.
     */
    private void refreshDmMembers() {
        if (isDirectMessage) {
            if (feedItem == null) {
                return;
            }
            if (!isDMUsersRemaining()) {
                Cache.dmMemberList.clear();
                reachedEnd = false;
                dmRequestPending = false;
                loadDmMembers(false);
                return;
            } else {
                members.clear();
                members.addAll(((DirectMessage) feedItem).toUsers);
                EngageUser selfUser = MAColleaguesCache.getColleague(feedItem.fromUserId);
                // If the sender is already among the recipients, it is not added again.
                if (!((DirectMessage) feedItem).toUsers.contains(selfUser)) {
                    members.add(selfUser);
                }
            }
        }
        buildLikeMembersRecyclerList(members);
    }

    /**
     * In flat mode the count is the member total. In grouped mode it is only the size of the
     * "liked_list" group, or 0 if that group is missing, so 5 means five users in that group even
     * if other groups hold more. Cache.likeList is then emptied.
     */
    private void setLikeCountResult() {
        Intent intent;
        if (type.isEmpty()) {
            intent = new Intent();
            int memCount = members != null ? members.size() : 0;
            intent.putExtra("like_count", memCount);
            setResult(Activity.RESULT_OK, intent);
        } else {
            intent = new Intent();
            int memCount = groupedMembers != null && groupedMembers.get("liked_list") != null ? groupedMembers.get("liked_list").size() : 0;
            intent.putExtra("like_count", memCount);
            setResult(Activity.RESULT_OK, intent);
        }
        Cache.likeList.clear();
    }

    /**
     * forceRefresh is true after a page response and makes the method draw whatever the cache
     * holds, even nothing. With false, an empty cache and reachedEnd unset show the large spinner
     * and request page 1.
     */
    private void loadDmMembers(boolean forceRefresh) {
        members.clear();
        members.addAll(Cache.dmMemberList);
        if (members.isEmpty() && !forceRefresh && !reachedEnd) {
            findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
            RequestUtility.getDMUserList(activityRef.get(), feedId, 1);
        } else {
            findViewById(R.id.progress_large).setVisibility(View.GONE);
            buildLikeMembersRecyclerList(members);
        }
    }

    /**
     * Checks the modes in a fixed order: direct message, to-do priority, idea, chat reaction, then
     * likes. Each cache-backed branch draws the cache when it holds data and otherwise shows the
     * spinner and sends a request. handleUI calls this method again once the cache is non-empty
     * after a response.
     */
    private void showLikeColleagues() {
		 Log.d(logTag,"showLikeColleagues() - start()");
       if(isDirectMessage) {
            if (feedItem != null) {
                if (!isDMUsersRemaining()) {
                    loadDmMembers(false);
                } else {
                    members.clear();
                    members.addAll(((DirectMessage) feedItem).toUsers);
                    EngageUser selfUser = MAColleaguesCache.getColleague(feedItem.fromUserId);
                    if (!((DirectMessage) feedItem).toUsers.contains(selfUser)) {
                        members.add(selfUser);
                    }
                    buildLikeMembersRecyclerList(members);
                }
            }
        } else if(isTodoPriority){
          members.clear();
          ToDoItem.Priority toDoPriority = ToDosCache.toDoPriorityMaster.get(selectedTodoPriority);
          // The main master is tried first. Mode 1 or a missing entry falls back to the other
          // master.
          if (toDoPriority==null || mode == 1){
              toDoPriority = ToDosCache.toDoPriorityMasterOther.get(selectedTodoPriority);
          }
          members.addAll(toDoPriority.shareUsersList);
          buildLikeMembersRecyclerList(members);
        } else if (isIdea) {
          groupedMembers.clear();
          groupedMembers.putAll(Cache.allLikeList);
          members.clear();
          // Ideas need a feed id; without one nothing is requested or drawn.
          if (feedId != null && !feedId.isEmpty()) {
              if (groupedMembers == null || groupedMembers.size() == 0) {
                  findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
                  findViewById(R.id.empty_list_label).setVisibility(View.GONE);

                  HashMap<String, String> parameters = new HashMap<>();
                  parameters.put("feedID", feedId);
                  if (!isServerVersionNew) {
                      parameters.put("Server_version", "no");
                  } else {
                      parameters.put("Server_version", "yes");
                  }
                  
                  RequestUtility.sendIdeaLikeMembersRequest(activityRef.get(), feedId, 359, parameters);
              } else if (groupedMembers != null && groupedMembers.size() > 0) {
                  // Only the "yes_votes" group is shown, as a flat list, although the whole
                  // grouped map is cached.
                  members.addAll(groupedMembers.get("yes_votes"));
                  findViewById(R.id.empty_list_label).setVisibility(View.GONE);
                  findViewById(R.id.progress_large).setVisibility(View.GONE);
                  emptyRecyclerView.setVisibility(View.GONE);
                  findViewById(R.id.expandable_colleague_list).setVisibility(View.VISIBLE);
                  buildLikeMembersRecyclerList(members);
              }

          }
      } else if(isChatReaction){
          groupedMembers.clear();
          groupedMembers.putAll(Cache.allLikeList);
          // An empty map starts the reaction request. A filled one is drawn with every group
          // expanded.
          if (groupedMembers==null || groupedMembers.size()==0){
              findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
              findViewById(R.id.empty_list_label).setVisibility(View.GONE);

              RequestUtility.getChatReactionsRequest(activityRef.get(),convMessageId);
          } else if(groupedMembers!=null && groupedMembers.size()>0){
              int groupPosition = 0;
              int pos = 0;
              findViewById(R.id.empty_list_label).setVisibility(View.GONE);
              findViewById(R.id.progress_large).setVisibility(View.GONE);
              emptyRecyclerView.setVisibility(View.GONE);
              findViewById(R.id.expandable_colleague_list).setVisibility(View.VISIBLE);
              buildLikeMembersExpandableList(groupedMembers);
              // Expands every group and remembers the one whose key exactly equals type. If no key
              // matches, group 0 is selected.
              Iterator iterator = groupedMembers.entrySet().iterator();
              while (iterator.hasNext()) {
                  Map.Entry entry = (Map.Entry)iterator.next();
                  if (String.valueOf(entry.getKey()).equals(type)) {
                      groupPosition = pos;
                  }
                  expandableListView.expandGroup(pos);
                  ++pos;
              }
              expandableListView.setSelectedGroup(groupPosition);
          }
      } else {
			 // Flat mode copies Cache.likeList into members. An empty copy starts a request
			 // instead of drawing.
			 if (type.isEmpty()){
              members.clear();
              members.addAll(Cache.likeList);
				  if (members != null && members.size() != 0) {
					  if (members != null && members.size() > 0) {
						  findViewById(R.id.empty_list_label).setVisibility(View.GONE);
						  findViewById(R.id.progress_large).setVisibility(View.GONE);
						  emptyRecyclerView.setVisibility(View.VISIBLE);
						  buildLikeMembersRecyclerList(members);
					  }
				  } else {
					  findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
					  findViewById(R.id.empty_list_label).setVisibility(View.GONE);
					  HashMap<String, String> parameters = new HashMap<>();
					  parameters.put("feedID", feedId);
					  parameters.put("isPost", "" + isPost);
					  if (!isServerVersionNew) {
						  parameters.put("Server_version", "no");
					  } else {
						  parameters.put("Server_version", "yes");
					  }

					  // commentID is sent only when it is set. Without a parent comment, "-1" is
					  // sent as parentCommentID.
					  if (commentId != null)
						  parameters.put("commentID", commentId);
					  if (parentCommentId != null)
						  parameters.put("parentCommentID", parentCommentId);
					  else
						  parameters.put("parentCommentID", "-1");

					  // Picks the downvote list when opened from a downvote, else the file like
					  // list when a doc id exists, else the like list with an empty last argument.
					  // The grouped branch below passes "ALL" instead and has no document case.
					  if (from == R.string.str_downvote)
						  RequestUtility.sendDownvoteMembersRequest(activityRef.get(), commentId, parameters);
					  else if (docId != null) {
						  RequestUtility.getFileLikeList(docId, activityRef.get());
					  } else
						  RequestUtility.sendLikeMembersRequest(activityRef.get(), feedId, commentId, 122, parameters, "");
				  }
			 } else {
              groupedMembers.clear();
              groupedMembers.putAll(Cache.allLikeList);
				  if (groupedMembers == null || groupedMembers.size() == 0) {
					  findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
					  findViewById(R.id.empty_list_label).setVisibility(View.GONE);
					  HashMap<String, String> parameters = new HashMap<>();
					  parameters.put("feedID", feedId);
					  parameters.put("isPost", "" + isPost);
					  if (!isServerVersionNew) {
						  parameters.put("Server_version", "no");
					  } else {
						  parameters.put("Server_version", "yes");
					  }

					  if (commentId != null)
						  parameters.put("commentID", commentId);
					  if (parentCommentId != null)
						  parameters.put("parentCommentID", parentCommentId);
					  else
						  parameters.put("parentCommentID", "-1");

					  if (from == R.string.str_downvote)
						  RequestUtility.sendDownvoteMembersRequest(activityRef.get(), commentId, parameters);
					  else
						  RequestUtility.sendLikeMembersRequest(activityRef.get(), feedId, commentId, 122, parameters,"ALL");
				  } else if (groupedMembers != null && groupedMembers.size() > 0) {
					  int groupPosition = 0;
					  int pos = 0;
					  findViewById(R.id.empty_list_label).setVisibility(View.GONE);
					  findViewById(R.id.progress_large).setVisibility(View.GONE);
					  emptyRecyclerView.setVisibility(View.GONE);
					  findViewById(R.id.expandable_colleague_list).setVisibility(View.VISIBLE);
					  buildLikeMembersExpandableList(groupedMembers);

					  // Matching is a case-insensitive prefix test, and the last match wins. With
					  // keys "liked_list" then "love" and type "l", positions 0 and 1 both match,
					  // so group 1 is selected.
					  for (Map.Entry<String, List<EngageUser>> entry : groupedMembers.entrySet()) {
                      if (String.valueOf(entry.getKey()).toLowerCase().startsWith(type.toLowerCase())) {
                          groupPosition = pos;
                      }
                      expandableListView.expandGroup(pos);
                      pos++;
					  }
					  expandableListView.setSelectedGroup(groupPosition);
				  }
			 }
      }
		Log.d(logTag,"showLikeColleagues() - end() ");
	}

	 /**
	  * Opens the tapped user's profile: the user's own id gets the self profile and everyone else
	  * the colleague profile. Guest users get nothing. position indexes members directly, so it
	  * must be a member row.
	  */
	 private void showDetailsView(int position) {
		 Log.d(logTag,"showDetailsView() - end() "+position);
		 Intent intent = null;
		 Cache.getInstance().buildColleaguesActionList(activityRef.get());
		 Log.d(logTag,"showDetailsView() - felixId :: "+((MModel) members.get(position)).id);
         if (((MModel) members.get(position)).id != null && ((MModel) members.get(position)).id.equals(Engage.felixId)) {
             if (Engage.isGuestUser) return;
             intent = new Intent(activityRef.get(), SelfProfileView.class);
         } else {
             if (Engage.isGuestUser) return;
             intent = new Intent(activityRef.get(), ColleagueProfileView.class);
         }

		 if(intent != null) {
			 intent.putExtra("felixId", ((MModel) members.get(position)).id);
			 intent.putExtra("currentTabNumber", 1);
             isActivityPerformed = true;
			 startActivity(intent);
		 }
	 }

	 /**
	  * Used when a response leaves the cache empty, or via postNoMembersMessage when members is
	  * empty.
	  */
	 private void showEmptyState() {
		 findViewById(R.id.expandable_colleague_list).setVisibility(View.GONE);
		 findViewById(R.id.progress_large).setVisibility(View.GONE);
		 findViewById(R.id.empty_list_label).setVisibility(View.VISIBLE);
		 ((TextView)findViewById(R.id.empty_list_label)).setText(R.string.empty_colleague_list_msg);
	 }
	 
	 /**
	  * Build grouped members list view
	  * @param members
	  */
	private void buildLikeMembersExpandableList(LinkedHashMap<String, List<EngageUser>> members) {
		// Creates the adapter on first use and afterwards hands it the new map. The child-click
		// listener is set again on every call.
		Log.d(logTag,"buildLikeMembersListView() - start() ");
      if (expandableAdapter == null) {
          expandableAdapter = new ExpandableLikeAdapter(activityRef.get(), members);
          expandableAdapter.setIsChatReaction(isChatReaction);
          expandableListView.setAdapter(expandableAdapter);
       } else {
          expandableAdapter.setData(members);
          expandableAdapter.notifyDataSetChanged();
       }
      expandableListView.setOnChildClickListener(activityRef.get());
      Log.d(logTag,"buildTeamMembersListView() - end() ");
	}
	/**
	 * Creates the recycler adapter once; later calls only refresh it. For direct messages the
	 * footer shows when the feed count says none remain, reachedEnd is false and at least 200
	 * users are loaded. For example, 200 loaded shows it and 150 hides it.
	 */
	private void buildLikeMembersRecyclerList(final Vector<EngageUser> members) {
		Log.d(logTag,"buildLikeMembersListView() - start() ");
		if (colleaguesAdapter == null) {
			if (isDirectMessage) {
                 colleaguesAdapter = new ColleaguesRecyclerAdapter(activityRef.get(), activityRef.get(), R.layout.colleague_item_basic, members, false, true, isIdea);
                 // The callback captures the members vector, so each scroll-triggered load
                 // computes its page from the current size.
                 colleaguesAdapter.onLoadMoreListener = () -> loadMoreDmUsers(members);
                 if (!isDMUsersRemaining() && !reachedEnd && members.size() >= 200) {
                     colleaguesAdapter.setFooter(true);
                 } else {
                     colleaguesAdapter.setFooter(false);
                 }
             } else {
                 colleaguesAdapter = new ColleaguesRecyclerAdapter(activityRef.get(), activityRef.get(), R.layout.colleague_item_basic, members, false);
                 colleaguesAdapter.isPresenceRemoveFlow = isIdea;
             }

			emptyRecyclerView.setAdapter(colleaguesAdapter);
			// Position members.size() lies past the last member and is ignored. Every tap is
			// ignored in read-only view.
			emptyRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activityRef.get(), new RecyclerItemClickListener.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
                    isActivityPerformed = true;
					if (view != null && !isReadOnlyView && position != members.size()) {
						showDetailsView(position);
					}
				}}));
			// Sticky headers are built over the adapter's data but attached only outside direct
			// messages and ideas.
			BigramHeaderAdapterColleague bgadapter = new BigramHeaderAdapterColleague(colleaguesAdapter.getData());
			final StickyHeadersItemDecoration decoration = new StickyHeadersBuilder()
					.setAdapter(colleaguesAdapter)
					.setRecyclerView(emptyRecyclerView)
					.setStickyHeadersAdapter(bgadapter).build();
			if(!isDirectMessage && !isIdea) {
				 emptyRecyclerView.addItemDecoration(decoration);
			}
		} else {
            // Direct messages reset the adapter's data and footer state; other modes only notify
            // the adapter.
            if (isDirectMessage) {
                if (!isDMUsersRemaining() && !reachedEnd && members.size() >= 200) {
                    colleaguesAdapter.setFooter(true);
                } else {
                    colleaguesAdapter.setFooter(false);
                }
                colleaguesAdapter.setData(members);
                colleaguesAdapter.notifyData();
            } else {
                colleaguesAdapter.notifyDataSetChanged();
            }
		}
		Log.d(logTag,"buildTeamMembersListView() - end() ");
	}


	/**
	 * An empty members list sends what 2 with arg1 4, which handleUI turns into the empty state.
	 * Otherwise the no-members text is posted under what -1.
	 */
	private void postNoMembersMessage(){
		Message m;
		if (members.size() == 0) {
			m = mHandler.obtainMessage(2, 4, 4);
		} else {
			m = mHandler.obtainMessage(-1, 0, 0, getString(R.string.no_members_available));
		}
		mHandler.sendMessage(m);
	}

	/**
	 * Success requires error_code "200". Flat mode also needs a non-empty data.liked_list;
	 * grouped, idea and chat-reaction modes need a non-empty data map. Each success posts what 1
	 * with arg2 3, which makes handleUI redraw. Anything else goes to postNoMembersMessage.
	 */
	private void handleLikeResponse(MTransaction pMTransaction) {
		Log.d(logTag,"gotResponse() - response :: "+pMTransaction.mResponse.response);

		if (pMTransaction.mResponse.response.containsKey("error_code") && pMTransaction.mResponse.response.get("error_code").equals("200")) {
         if(!isIdea && !isChatReaction) {
            if (type.isEmpty()) {
                ArrayList<HashMap<String, String>> memberList = null;
                if (pMTransaction.mResponse.response.get("data") != null) {
                    memberList = (ArrayList<HashMap<String, String>>) ((HashMap) pMTransaction.mResponse.response.get("data")).get("liked_list");
                }
                if (memberList != null && memberList.size() > 0) {
                    Message _msg = mHandler.obtainMessage(1, 3, 3);
                    mHandler.sendMessage(_msg);
                    return;
                }
            } else {
                HashMap<String, List<HashMap<String, String>>> memberList = null;
                if (pMTransaction.mResponse.response.get("data") != null) {
                    memberList = (HashMap) pMTransaction.mResponse.response.get("data");
                }
                if (memberList != null && memberList.size() > 0) {
                    Message _msg = mHandler.obtainMessage(1, 3, 3);
                    mHandler.sendMessage(_msg);
                    return;
                }
            }
         } else {
             HashMap<String, List<HashMap<String, String>>> memberList = null;
             if (pMTransaction.mResponse.response.get("data") != null) {
                 memberList = (HashMap) pMTransaction.mResponse.response.get("data");
             }
             if (memberList != null && memberList.size() > 0) {
                 Message _msg = mHandler.obtainMessage(1, 3, 3);
                 mHandler.sendMessage(_msg);
                 return;
             }
         }
		}
		postNoMembersMessage();
	}
	 /**
	  * Reads mode flags, ids and the title from the extras, sets the toolbar title, binds the list
	  * views and empties the like caches. ACTION_VIEW intents skip the extras and keep every
	  * default. Title precedence is comment id, then feed id, then document id, then to-do
	  * priority or chat reaction; a non-empty title extra overrides all of them.
	  */
	 private void readIntentExtras() {
		 Intent _mIntent = getIntent();
		 Log.d(logTag, "onCreate() - intent.getAction() :: " + _mIntent.getAction());
		 toolBar.removeAllActionViews();
		 findViewById(R.id.compose_btn).setVisibility(View.GONE);

        MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) findViewById(R.id.progress));
		 if (!Intent.ACTION_VIEW.equals(_mIntent.getAction())) {
            Bundle bundle = _mIntent.getExtras();
            if (bundle != null) {
                feedId = bundle.getString("feedId");
                commentId = bundle.getString("commentId");
                docId = bundle.getString("docId");
                parentCommentId = bundle.getString("parentCommentId");
                from = bundle.getInt("from", 0);
                this.isDirectMessage = bundle.getBoolean("isDirectMessage");
                this.isIdea = bundle.getBoolean("isIdea");
                this.isTodoPriority = bundle.getBoolean("isTodoPriority");
                this.mode = bundle.getInt("mode");
                this.selectedTodoPriority = bundle.getInt("selectedTodoPriority");
                if (bundle.containsKey("isChatReaction")) {
                    isChatReaction = bundle.getBoolean("isChatReaction");
                }

                if (bundle.containsKey("conv_message_id")) {
                    convMessageId = bundle.getString("conv_message_id");
                }

                if (bundle.containsKey("type")) {
                    type = bundle.getString("type");
                }

                if (bundle.containsKey("isPost")) {
                    isPost = bundle.getBoolean("isPost");
                }

                if (bundle.containsKey("isReadOnlyView")) {
                    isReadOnlyView = bundle.getBoolean("isReadOnlyView");
                }

                String colleagueRecentPost = " " + getString(R.string.str_like_this);
                String toolBarTitle = "";
                if (commentId != null) {
                    toolBar.removeAllActionViews();
                    if (from == 1) {
                        toolBarTitle = getString(R.string.str_reactions);
                    } else if (this.from == R.string.str_downvote) {
                        toolBarTitle = ConfigurationCache.ColleaguePluralName + " " + getString(R.string.str_who_downvoted);

                    } else if (this.from == R.string.str_upvote) {
                        toolBarTitle = ConfigurationCache.ColleaguePluralName + " " + getString(R.string.who_upvote);
                    } else {
                        toolBarTitle = ConfigurationCache.ColleaguePluralName + colleagueRecentPost;
                    }
                    toolBar.setActivityName(toolBarTitle, activityRef.get(), true);
                } else if (feedId != null) {
                    toolBar.removeAllActionViews();
                    // feedItem is loaded only here, and only when there is a feed id but no
                    // comment id. The DM paths do nothing when it stays null.
                    feedItem = FeedsCache.getInstance().getFeed(feedId);
                    if (isDirectMessage) {
                        toolBarTitle = getString(R.string.str_members_in_conv);
                        toolBar.setActivityName(toolBarTitle, activityRef.get(), true);
                        if (!this.isReadOnlyView && !isApprovalDM()) {
                            toolBar.setTextAwesomeButtonAction(R.drawable.add_coworker_to_dm, R.string.far_fa_user_plus, activityRef.get());
                        }
                    } else {
                        if (isIdea) {
                            toolBarTitle = getString(R.string.str_votes);
                        } else {
                            if (feedItem != null) {
                                if (from == 1) {
                                    toolBarTitle = getString(R.string.str_reactions);
                                } else if ((feedItem.category == null || !feedItem.category.equalsIgnoreCase("A")) && !feedItem.isAcked) {
                                    if (feedItem.category != null && (feedItem.category.equalsIgnoreCase("I") || feedItem.category.equalsIgnoreCase("S"))) {
                                        toolBarTitle = getString(R.string.ppl_who_u_vote);
                                    } else {
                                        toolBarTitle = getString(R.string.str_reactions);
                                    }

                                } else {
                                    int y = feedItem instanceof DirectMessage ? R.string.str_read_this : R.string.str_ack_this;
                                    toolBarTitle = ConfigurationCache.ColleaguePluralName + " " + getString(y);
                                }
                            } else {
                                if (from == 1) {
                                    toolBarTitle = getString(R.string.str_reactions);
                                } else {
                                    int x = R.string.str_like_this;
                                    toolBarTitle = ConfigurationCache.ColleaguePluralName + " " + getString(x);
                                }
                            }
                        }
                        toolBar.setActivityName(toolBarTitle, activityRef.get(), true);
                    }
                } else if(docId!=null){
                    toolBar.removeAllActionViews();
                    toolBarTitle = getString(R.string.str_like_this);
                    toolBar.setActivityName(ConfigurationCache.ColleaguePluralName + " " + toolBarTitle, activityRef.get(), true);
                } else {
                    if (isTodoPriority){
                        toolBar.removeAllActionViews();
                        toolBarTitle = getString(R.string.str_visible_to);
                        toolBar.setActivityName(toolBarTitle, activityRef.get(), true);
                    } else if (isChatReaction){
                        toolBar.removeAllActionViews();
                        toolBarTitle = getString(R.string.str_reactions);
                        toolBar.setActivityName(toolBarTitle, activityRef.get(), true);
                    }

                }

                String title = bundle.getString("title", "");
                if (title.length() != 0) {

                    String creatorImageUrl = bundle.getString("creatorImageURL");
                    // This local string shadows the int field from inside this block.
                    String from = bundle.getString("creatorName", "");
                    if (!from.isEmpty()) {
                        findViewById(R.id.post_header_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.post_header_separator).setVisibility(View.VISIBLE);
                        SimpleDraweeView imageView = findViewById(R.id.sender_profile_img);

                        // Photo shape 2 rounds the creator image into a circle. An empty or
                        // missing URL falls back to Uri.EMPTY, which leaves the sender-name
                        // placeholder showing.
                        if (Utility.getPhotoShape(activityRef.get()) == 2) {
                            RoundingParams roundingParams = imageView.getHierarchy().getRoundingParams();
                            if (roundingParams != null) {
                                roundingParams.setRoundAsCircle(true);
                                imageView.getHierarchy().setRoundingParams(roundingParams);
                            }
                        }
                        imageView.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(activityRef.get(), from));
                        imageView.setImageURI(creatorImageUrl != null && !creatorImageUrl.isEmpty() ? Uri.parse(creatorImageUrl) : Uri.EMPTY);
                    }
                    TextView postTitleTV = findViewById(R.id.post_title);
                    postTitleTV.setText(title);
                    toolBar.setActivityName(ConfigurationCache.ColleaguePluralName + " " + getString(R.string.str_like_this), activityRef.get(), true);
                }
            }
		 }

		 findViewById(R.id.colleague_swipeRefreshLayout).setVisibility(View.GONE);
		 // The recycler and expandable list are assigned only here. readIntentExtras must
		 // therefore run before any showLikeColleagues call.
		 emptyRecyclerView = findViewById(R.id.colleagues_recycler);
		 UiUtility.setRecyclerDecoration(emptyRecyclerView, R.id.empty_list_label, activityRef.get(), null);
		 findViewById(R.id.search_box_layout).setVisibility(View.GONE);

         expandableListView = findViewById(R.id.expandable_colleague_list);
         // type decides which of the two list views starts out visible.
         if (type.isEmpty()) {
             emptyRecyclerView.setVisibility(View.VISIBLE);
             expandableListView.setVisibility(View.GONE);
         } else {
             emptyRecyclerView.setVisibility(View.GONE);
             expandableListView.setVisibility(View.VISIBLE);
         }

		 // Emptying both caches makes the first showLikeColleagues call fetch fresh data.
		 Cache.likeList.clear();
         Cache.allLikeList.clear();

         // The DM page cache is kept only for the same conversation; opening another one clears it
         // and records the new feed id. While lastVisitedDMUserListFeedId is null, nothing is
         // cleared or recorded here.
         if (Cache.lastVisitedDMUserListFeedId!=null && !Cache.lastVisitedDMUserListFeedId.equals(feedId)){
             Cache.dmMemberList.clear();
             Cache.lastVisitedDMUserListFeedId = feedId;
         }
	 }

	 /**
	  * ACTION_VIEW intents never load the list.
	  */
	 private void refreshLikeList() {
		 Intent _mIntent = getIntent();
		 if (!Intent.ACTION_VIEW.equals(_mIntent.getAction())) {
			 showLikeColleagues();
		 }
	 }

	 /**
	  * Any non-empty map posts the same refresh message as UIStale and the share result, which
	  * ends in refreshDmMembers.
	  */
	 public void update(HashMap hash){
		 if(hash!=null  && hash.size()>0) {
			 Message m = mHandler.obtainMessage(2, -129, -129);
			 mHandler.sendMessage(m);
		 }
	 }

	 @Override
	 public void UIStale(int rid){
		 // Only notice 220 is acted on. handleUI switches on arg1, so the -129 value is what
		 // routes it to refreshDmMembers.
		 if(rid == 220) {
			 Message m = mHandler.obtainMessage(2, -129, rid);
			 mHandler.sendMessage(m);
		 }
	 }

	 @Override
	 protected void onStart() {
		 Log.d(logTag, "onStart() - start() ");
		 super.onStart();
		 if(activityRef == null || activityRef.get() == null )
			 activityRef = new WeakReference<>(this);
		 Log.d(logTag, "onStart() - end() ");
	 }

	 @Override
	 public void onMAMCreate(Bundle savedInstanceState) {
		 Log.d(logTag, "onCreate() - start");
		 super.onMAMCreate(savedInstanceState);
		 if(ConfigurationCache.isBottomBarEnabledForInnerViews) {
			 setMenuDrawer(R.layout.colleagues_list_layout);
		 } else {
			 setContentView(R.layout.colleagues_list_layout);
		 }
		 KUtility.INSTANCE.showHideBottomBarNav(findViewById(R.id.bottom_navigation));
		 activityRef = new WeakReference<>(this);
		 Toolbar toolbar = findViewById(R.id.headerBar);
		 toolBar = new MAToolBar(activityRef.get(),toolbar);
		 // The stored version is compared against "12.92", with "0.0" also passed. A result of 0
		 // or above sets isServerVersionNew.
		 isServerVersionNew = AppVersionChecker.compareStoredVersion(PulsePreferencesUtility.INSTANCE,
				 activityRef.get(), "mangoapps_current_version",
				 "0.0", "12.92") > -1;

		 // Toolbar back sets the like_count result before finishing, the same as the home item and
		 // the back key.
		 toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
                 isActivityPerformed = true;
				 setLikeCountResult();
				 finish();
			 }
		 });

		 // Without the push service, the extras are read later in onServiceStartCompleted, which
		 // also loads the list.
		 if(PushService.isRunning) {
			 readIntentExtras();
		 }
		 Log.d(logTag, "onCreate() - end");
	 }

	 @Override
     public boolean onMAMPrepareOptionsMenu(final Menu menu) {
         return false;
     }
	 
	 @Override
	 public void onMAMResume() {
		 Log.d(logTag,"onResume() - start() ");
		 super.onMAMResume();
		 // Reloads on every resume, so returning from a profile redraws from the cache or fetches
		 // again.
		 if(PushService.isRunning) {
			 refreshLikeList();
		 }
		 Log.d(logTag,"onResume() - end() ");
	 }

	  @Override
	 protected void onStop() {
		super.onStop();
		Log.d(logTag,"onStop() - start() ");
		Log.d(logTag,"onStop() - end() ");
	 }
	 
	 @Override
	 public void onMAMPause() {
		super.onMAMPause();
		Log.d(logTag,"onPause() - start() ");
		Log.d(logTag,"onPause() - end() ");
	 }
	 
	 @Override
	 public void onMAMDestroy() {
		 super.onMAMDestroy();
		Log.d(logTag,"onDestroy() - start() ");
		// Clearing the reference lets onStart build a new one if this instance starts again.
		activityRef.clear();
		Log.d(logTag,"onDestroy() - end() ");
	 }

	/**
	 * For what 1, arg2 carries the response outcome: 4 for an error, 3 for success. For what 2,
	 * arg1 carries a UI action: 4 for the empty state, -129 or 220 for a DM refresh.
	 */
	@Override
	public void handleUI(Message msg) {
      switch (msg.what) {
         case 1:
         switch(msg.arg2) {
            case 4:
               String error = (String) msg.obj;
               findViewById(R.id.progress_large).setVisibility(View.GONE);
               findViewById(R.id.empty_list_label).setVisibility(View.VISIBLE);
               ((TextView)findViewById(R.id.empty_list_label)).setText(R.string.empty_colleague_list_msg);
               if (error != null && error.trim().length() > 0) {
                  MAToast.makeText(activityRef.get(), error, Toast.LENGTH_SHORT);
               }
               break;

            case 3:
               if(!isIdea && !isChatReaction) {
                  if (isDirectMessage) {
                     // A DM page response (arg1 652) takes reachedEnd from its extra info and
                     // redraws from the page cache. Other success messages fall through to the
                     // cache checks below, even for direct messages.
                     if (msg.arg1 == 652) {
                        reachedEnd = (boolean) msg.obj;
                        loadDmMembers(true);
                        break;
                     }
                  }
                  if(type.isEmpty()) {
                      if (!Cache.likeList.isEmpty())
                          showLikeColleagues();
                      else
                          showEmptyState();
                  } else{
                      if (!Cache.allLikeList.isEmpty())
                          showLikeColleagues();
                      else
                          showEmptyState();
                  }

               } else {
                  if (!Cache.allLikeList.isEmpty())
                     showLikeColleagues();
                  else
                     showEmptyState();
               }
               break;
            }
         break;
         case 2:
         switch (msg.arg1) {
            case 4:
               showEmptyState();
               break;
            case -129:
            case 220:
               refreshDmMembers();
               break;
         }
         break;
      }
	 }

    /**
     * A conversation counts as an approval DM when it carries a feed action. Such conversations
     * get no add-user toolbar button.
     */
    public boolean isApprovalDM() {
        return feedItem instanceof DirectMessage && ((DirectMessage)feedItem).feedAction != null;
    }

	 @Override
	 public void onClick(View v) {
		 // The toolbar action button opens the share screen; other clicks go to the base class.
		 if (v.getId() == R.id.image_action_btn) {
             openShareScreen();
		 } else {
             super.onClick(v);
		 }
	 }
	 
	 @Override
     public boolean onOptionsItemSelected(MenuItem item) {
         final int itemId = item.getItemId();
         if (itemId == android.R.id.home) {
             isActivityPerformed = true;
			 setLikeCountResult();
             finish();            
         } else {
             return super.onOptionsItemSelected(item);
         }
         return true;
     }

	 @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
		 Log.d(logTag, "onKeyDown() - start "+keyCode);
		 // The result is set before super handles the key. The search key only marks the activity
		 // as performed.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
             isActivityPerformed = true;
			 setLikeCountResult();
		 } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
             isActivityPerformed = true;
		 }
		 Log.d(logTag, "onKeyDown() - end");
		 return super.onKeyDown(keyCode, event);
	 }

	 @Override
      public void onServiceStartCompleted() {
 	 	 Log.d(logTag, "onServiceStartCompleted : BEGIN ");
 	 	 super.onServiceStartCompleted();
 	 	 Toolbar toolbar = findViewById(R.id.headerBar);
 	 	 toolBar = new MAToolBar(activityRef.get(),toolbar);
         String text = " " + getString(R.string.str_like_this);
         toolBar.setActivityName(ConfigurationCache.ColleaguePluralName + text, activityRef.get(), true);
 		 readIntentExtras();
 		 refreshLikeList();

 	 	 Log.d(logTag, "onServiceStartCompleted : END");
      }

	@Override
	public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
      isActivityPerformed = true;
		Intent intent = null;
		// Rows reporting id -1 are ignored. The method always returns false, so the click is never
		// reported as consumed.
		if(id != -1l) {
			Log.d(logTag, "showDetailsView() - end() " + groupPosition);
			Cache.getInstance().buildColleaguesActionList(activityRef.get());
			Log.d(logTag, "showDetailsView() - felixId :: " + ((MModel) expandableAdapter.getUser(groupPosition, childPosition)).id);

          if (((MModel) expandableAdapter.getUser(groupPosition, childPosition)).id != null && ((MModel) expandableAdapter.getUser(groupPosition, childPosition)).id.equals(Engage.felixId)) {
             if (Engage.isGuestUser) return false;
             intent = new Intent(activityRef.get(), SelfProfileView.class);
          } else {
             if (Engage.isGuestUser) return false;
             intent = new Intent(activityRef.get(), ColleagueProfileView.class);
          }

			if (intent != null) {
				intent.putExtra("felixId", ((MModel) expandableAdapter.getUser(groupPosition, childPosition)).id);
				intent.putExtra("currentTabNumber", 1);
            isActivityPerformed = true;
				startActivity(intent);
			}
       }
		return false;
	}

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the share screen, whatever its code, posts the DM refresh message.
        if (requestCode == SHARE_REQUEST_CODE) {
            Message dmMessage = mHandler.obtainMessage(2, -129, -129);
            mHandler.sendMessage(dmMessage);
        } else {
            super.onMAMActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        // Only responses the base class left unhandled are processed. Request ids 122, 320, 348,
        // 359 and 687 go through handleLikeResponse, and any error posts what 1 with arg2 4 and
        // the error text.
        MResponse response = super.cacheModified(transaction);
        int requestId = transaction.requestType;
        if (!response.isHandled) {
            if (!response.isError) {
                switch (requestId) {
                    case 122:
                    case 320:
                    case 348:
                    case 359:
                    case 687:
                        handleLikeResponse(transaction);
                        break;

                    case 652:
                        // Clearing the flag before posting lets the next scroll request the
                        // following page. On errors the flag is cleared below.
                        dmRequestPending = false;
                        // arg1 carries request id 652, which handleUI checks, and obj carries the
                        // reached-end flag it reads as a boolean.
                        Message message = mHandler.obtainMessage(1, requestId, 3, transaction.extraInfo);
                        mHandler.sendMessage(message);
                        break;
                }

            } else {
                if (requestId == 652) {
                    dmRequestPending = false;
                }
                Message message = mHandler.obtainMessage(1, requestId, 4, response.errorString);
                mHandler.sendMessage(message);
            }
        }
        return response;
    }
}
