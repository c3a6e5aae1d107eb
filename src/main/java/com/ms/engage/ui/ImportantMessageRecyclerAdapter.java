/*
 * Binds each important message to a row with the sender's avatar, a line saying the sender sent an
 * important message, the message text, its time and a mark-as-read control. The owning activity
 * supplies messages through setData. It must implement ICacheModifiedListener, because the
 * constructor casts it to the listener passed with each acknowledgement request. Tapping
 * mark-as-read dims the row and, when online and not yet acked, shows a spinner and sends the
 * acknowledgement for the conversation given at construction. Rows for file messages open the
 * message link on tap; other rows linkify their text.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.R;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

import java.util.ArrayList;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMessage;

public class ImportantMessageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected Activity mActivity;
	private EmptyRecyclerView recyclerView;
	private LayoutInflater inflater;
	/**
	 * The adapter's own list. setData clears and refills it, so later changes to the caller's list
	 * stay hidden until setData is called again.
	 */
	protected ArrayList<MMessage> messageList = new ArrayList<>();
	protected MConversation chat;
	protected ICacheModifiedListener cacheListener;
	private Activity parentActivity;

	public ImportantMessageRecyclerAdapter(Activity parentActivity, EmptyRecyclerView recyclerView, MConversation chat, Handler hndl) {
		this.parentActivity = parentActivity;
		mActivity = parentActivity;
		inflater = (LayoutInflater) parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.chat = chat;
		this.recyclerView = recyclerView;
		cacheListener = (ICacheModifiedListener) parentActivity;
	}

	/**
	 * Returns null for a position at or past the end of the list.
	 */
	public MMessage getItem(int position) {
		if (messageList != null && position < messageList.size()) {
			return messageList.get(position);
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return messageList.size();
	}

	@Override
	public long getItemId(int position) {
		if (messageList != null && position < messageList.size()) {
			return position;
		}
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	public int getListSize() {
		return messageList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder.getItemViewType() == 1) {
			final ItemHolder itemHolder = (ItemHolder) holder;
			// The list is typed as MMessage but is filled only through setData with EngageMMessage
			// items, so this cast matches what setData stores.
			final EngageMMessage mMessage = (EngageMMessage) messageList.get(position);
			Uri uri;
			if (mMessage.sender != null) {
				// For a known colleague, a default photo or a missing URL gives Uri.EMPTY, so only
				// the name-based placeholder shows. Spaces are encoded: "a b.png" becomes
				// "a%20b.png".
				EngageUser colleague = MAColleaguesCache.getInstance().getColleague(mMessage.sender);
				if (colleague != null) {
					itemHolder.profileImage.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserNameChat(parentActivity, colleague));
					if (colleague.hasDefaultPhoto) {
						uri = Uri.EMPTY;
					} else {
						String imgUrl = colleague.imageUrl;
						if (imgUrl == null) {
							uri = Uri.EMPTY;
						} else {
							imgUrl = imgUrl.replaceAll(" ", "%20");
							uri = Uri.parse(imgUrl);
						}
					}
				} else {
					// An unknown sender is added to the colleagues master cache from the message's
					// sender id and name, so later binds find it. The avatar then comes from
					// senderImageUrl, which is rewritten in place with %20 for spaces.
					colleague = new EngageUser(mMessage.sender, mMessage.fromUserName);
					MAColleaguesCache.getInstance().addColleaguetoMaster(colleague);
					itemHolder.profileImage.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserNameChat(parentActivity, colleague));
					if (mMessage.senderImageUrl == null || Utility.isDefaultPhoto(mMessage.senderImageUrl)) {
						uri = Uri.EMPTY;
					} else {
						mMessage.senderImageUrl = mMessage.senderImageUrl.replaceAll(" ", "%20");
						uri = Uri.parse(mMessage.senderImageUrl);
					}
				}
				itemHolder.profileImage.setImageURI(uri);
			}
			String senderName = null;
			// The formatted label receives the full fromUserName, so a two-word name appears whole
			// and is not cut at the space. An empty or null name falls back to the unknown string.
			if (mMessage.fromUserName != null && mMessage.fromUserName.length() != 0) {
				int spaceIndex = mMessage.fromUserName.indexOf(" ");
				senderName = mMessage.fromUserName;
				if (spaceIndex != -1) {
					senderName = senderName.substring(0, spaceIndex);
				}
				senderName = String.format(parentActivity.getResources().getString(R.string.str_sent_new_important_message), mMessage.fromUserName);
				itemHolder.nameText.setText(senderName);

			} else {
				senderName = mMessage.fromUserName;
				senderName = String.format(parentActivity.getResources().getString(R.string.str_sent_new_important_message), parentActivity.getString(R.string.unknown));
				itemHolder.nameText.setText(senderName);
			}

			// Tags are decoded first, and the result is then rendered as HTML.
			String text = Utility.decodeTags(mMessage.toString());
			itemHolder.messageText.setText(KUtility.INSTANCE.fromHtml(text));

			itemHolder.timeText.setText(TimeUtility.getAckFormatTime(mMessage.dateTime));
			// The tag carries the bound message, so the click handler reads whichever message this
			// recycled row currently shows.
			itemHolder.markAsRead.setTag(mMessage);
			// These three resets undo the dimmed look and spinner that a tap may have left on a
			// recycled row.
			itemHolder.progressBar.setVisibility(View.GONE);
			itemHolder.contentLayout.setBackgroundColor(parentActivity.getResources().getColor(R.color.white));
			itemHolder.contentLayout.setAlpha(1f);

			itemHolder.markAsRead.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The row is dimmed on every tap, even offline or when the message is already
					// acked. Only the request itself depends on those checks.
					itemHolder.contentLayout.setBackgroundColor(parentActivity.getResources().getColor(R.color.about_screen_bg_color));
					itemHolder.contentLayout.setAlpha(0.5f);

					EngageMMessage engageMMessage = (EngageMMessage) view.getTag();
					if (Utility.isNetworkAvailable(parentActivity)) {
						if (!engageMMessage.haveIAcked) {
							itemHolder.progressBar.setVisibility(View.VISIBLE);
							Utility.hideKeyboard(mActivity);
							String conversationId = chat.id;
							RequestUtility.sendGetAckMsgRequest(conversationId, engageMMessage, "", cacheListener);
						}
					}
				}
			});

			// Types 2 and 16 with a file show its name and make the whole row open mLink through
			// ACTION_VIEW. Each branch sets both the row listener and the file-name visibility, so
			// a recycled row keeps none of the other branch's state.
			byte type = mMessage.type;
			if (type == 2 && mMessage.mfile != null) {
				itemHolder.fileName.setVisibility(View.VISIBLE);
				itemHolder.fileName.setText(mMessage.mfile.name);
				itemHolder.rootView.setTag(mMessage);

				itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EngageMMessage mEngageMessage = (EngageMMessage) v.getTag();
						openUrl(mEngageMessage.mLink);
					}
				});

				itemHolder.messageText.setLinkTextColor(parentActivity.getResources().getColor(R.color.blue_capture));
			} else if (type == 16 && mMessage.mfile != null) {
				itemHolder.messageText.setLinkTextColor(parentActivity.getResources().getColor(R.color.blue_capture));
				itemHolder.fileName.setVisibility(View.VISIBLE);
				itemHolder.fileName.setText(mMessage.mfile.name);
				itemHolder.rootView.setTag(mMessage);
				itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EngageMMessage mEngageMessage = (EngageMMessage) v.getTag();
						openUrl(mEngageMessage.mLink);
					}
				});
			} else {
				// For other types, row clicks are cleared, the file name is hidden, and links
				// inside the text become clickable.
				itemHolder.messageText.setLinkTextColor(parentActivity.getResources().getColor(R.color.theme_color));
				itemHolder.rootView.setOnClickListener(null);
				itemHolder.fileName.setVisibility(View.GONE);
				Linkify.addLinks(itemHolder.messageText, Linkify.ALL);
			}

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
			case 1:
				holder = new ItemHolder(inflater.inflate(parentActivity.getResources().getLayout(R.layout.important_messenger_list_item), parent, false));
				break;
			default:
				break;
		}
		return holder;
	}

	/**
	 * A null list is ignored. The replacement is posted to the list's queue, so it runs on the UI
	 * thread after pending work. If layout is being computed when it runs, that update is skipped.
	 * The items are copied, not shared.
	 */
	public void setData(final ArrayList<EngageMMessage> newMessages) {
		if (newMessages == null) {
			return;
		}
		recyclerView.post(new Runnable() {
			@Override
			public void run() {
				if (!recyclerView.isComputingLayout()) {
					if (messageList == null) {
						messageList = new ArrayList<>();
					}
					messageList.clear();
					messageList.addAll(newMessages);
					notifyDataSetChanged();

				}
			}
		});
	}

	/**
	 * Holds each row's child views, looked up once per inflated row. rootView is the whole row and
	 * receives the file-open click.
	 */
	public static class ItemHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView profileImage;
		TextView messageText, timeText, nameText;
		LinearLayout markAsRead;
		TextView fileName;
		LinearLayout contentLayout;
		ProgressBar progressBar;
		View rootView;

		public ItemHolder(View convertView) {
			super(convertView);
			rootView = convertView;
			profileImage = convertView.findViewById(R.id.profile_img);
			messageText = convertView.findViewById(R.id.msg_txt);
			timeText = convertView.findViewById(R.id.msg_time_txt);
			nameText = convertView.findViewById(R.id.name_txt);
			markAsRead = convertView.findViewById(R.id.mark_as_read);
			progressBar = convertView.findViewById(R.id.progress_bar);
			fileName = convertView.findViewById(R.id.file_name);
			contentLayout = convertView.findViewById(R.id.content);
		}
	}

	/**
	 * Opens the link with whatever app handles ACTION_VIEW for that URI.
	 */
	private void openUrl(String url) {
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		parentActivity.startActivity(web);
	}

}
