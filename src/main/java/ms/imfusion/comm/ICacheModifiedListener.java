package ms.imfusion.comm;

/**
 * Told when a request has been answered and the caches hold its result.
 */
public interface ICacheModifiedListener {

	MResponse cacheModified(MTransaction transaction);
}
