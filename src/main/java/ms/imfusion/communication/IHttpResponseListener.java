package ms.imfusion.communication;

import java.util.Hashtable;

/**
 * Told the answer of an upload: its fields, or that it failed.
 */
public interface IHttpResponseListener {

	void gotResponse(Hashtable<String, String> response, String message);

	void OnUploadFailure(String errorString);
}
