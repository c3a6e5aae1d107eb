package ms.imfusion.communication;

/**
 * Told when an upload fails.
 */
public interface IHttpResponseListener {

	void OnUploadFailure(String errorString);
}
