package ms.imfusion.model;

/**
 * A user's membership in a conversation.
 */
public class MMember {

	public MUser user;

	public String getName() {
		return user != null ? user.name : null;
	}
}
