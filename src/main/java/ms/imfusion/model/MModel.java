package ms.imfusion.model;

import java.io.Serializable;

/**
 * Base of every model object. objectType tells users (0) from conversations (1).
 */
public class MModel implements Serializable {

	public String id;
	public int objectType;
	public String name;
	public long lastActiveAt;

	public String getName() {
		return name;
	}

	public void setLastActiveAt(long lastActiveAt) {
		this.lastActiveAt = lastActiveAt;
	}
}
