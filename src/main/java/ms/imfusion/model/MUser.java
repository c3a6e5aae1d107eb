/*
 * Users as models: the constructor sets objectType 0, which marks a user.
 */
package ms.imfusion.model;

/**
 * Base of users.
 */
public class MUser extends MModel {

	public int presence;
	public String presenceStr;

	public MUser() {
		objectType = 0;
	}
}
