package ms.imfusion.protocol;

/**
 * Base of the JSON request encoder: one shared instance turns a request type and its parameters
 * into a request body.
 */
public abstract class MJsonEncoder {

	protected static MJsonEncoder _instance;

	public abstract String encode(int requestType, String[] params, Object extra);
}
