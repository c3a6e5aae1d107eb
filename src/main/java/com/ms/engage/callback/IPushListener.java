package com.ms.engage.callback;

import com.ms.engage.model.Transaction;

/**
 * Gets what arrives on the push connection: transactions, raw messages and (as an IPushNotifier)
 * decoded pushes.
 */
public interface IPushListener extends IPushNotifier {
	void gotPush(Transaction transaction);
	void gotRawIM(String raw);
}
