package com.ms.engage.callback;

import com.ms.engage.model.Transaction;
import java.util.HashMap;

/**
 * Gets what arrives on the push connection.
 */
public interface IPushListener {
	void gotPush(Transaction transaction);
	void gotPush(HashMap<String, Object> map);
	void gotRawIM(String raw);
}
