package ms.imfusion.comm;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One request and, once answered, its response. Every transaction gets its own id.
 */
public class MTransaction {

	private static final AtomicInteger nextId = new AtomicInteger(1);

	public int id = nextId.getAndIncrement();
	public int requestType;
	public String[] requestParam;
	public Object extraInfo;
	public MResponse mResponse;
	public ICacheModifiedListener cacheModifiedListener;
}
