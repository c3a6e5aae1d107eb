package ms.imfusion.comm;

/**
 * Receives the finished transaction of an HTTP request.
 */
public interface IHttpTransactionListener {

	void gotResponse(MTransaction transaction);
}
