package com.ms.engage.callback;

import java.util.HashMap;
import ms.imfusion.comm.MResponse;

/**
 * Gets the parsed answer of an HTTP request.
 */
public interface IHttpListener {
	MResponse gotResponse(HashMap<String, Object> map);
}
