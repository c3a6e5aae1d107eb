package com.ms.engage.callback;

import java.util.HashMap;

/**
 * Told about a push the service received while a screen is listening.
 */
public interface IPushNotifier {
	void gotPush(HashMap map);
}
