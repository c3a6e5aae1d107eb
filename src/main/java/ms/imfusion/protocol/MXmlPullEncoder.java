package ms.imfusion.protocol;

/**
 * Base of the XML request encoder: one shared instance turns a request type and its parameters
 * into a request document.
 */
public abstract class MXmlPullEncoder {

	protected static MXmlPullEncoder _instance;

	public abstract String encode(int requestType, String[] params);
}
