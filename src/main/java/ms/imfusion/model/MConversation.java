package ms.imfusion.model;

import java.util.Vector;

import ms.imfusion.collection.MModelVector;

/**
 * Base of conversations: a chat or a team, its members and its messages.
 */
public class MConversation extends MModel {

	public boolean isGroup;
	public Vector<MMember> members = new Vector<>();
	public MModelVector<MMessage> convers = new MModelVector<>();
	public MMessage lastMessage;
	public String creatorID;
	public String profileImageUrl;
	public boolean hasDefaultPhoto;
	public int bgColor;
	public int teamType;
	public int memberTotalCount;
	public String imPermission;
	public String chatNotifSound;
	public boolean isTeamAdmin;
	public boolean isOpen;
	public boolean isUnread;
	public boolean isMute;
	public boolean isDataStale;
	public boolean isMsgReceivedInBG;
	/** 1 when the conversation holds an important message, else 0. */
	public int hasImportantMessage;
	/** -1 until the count is known. */
	public int importantMessageCount = -1;

	public MConversation() {
		objectType = 1;
	}

	public MMessage getMessageById(String messageId) {
		return convers.getElement(messageId);
	}

	public void addMessage(MMessage message) {
		convers.add(message);
	}
}
