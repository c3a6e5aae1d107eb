package ms.imfusion.comm;

import java.util.HashMap;

/**
 * Outcome of a request: the decoded payload and its error state, as handed to listeners.
 */
public class MResponse {

	public boolean isError;
	public boolean isHandled;
	public String errorString;
	public String code;
	public HashMap<String, Object> response;
}
