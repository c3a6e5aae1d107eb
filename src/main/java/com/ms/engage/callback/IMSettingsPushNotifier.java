package com.ms.engage.callback;

import java.util.HashMap;

/**
 * Told when chat settings change by push.
 */
public interface IMSettingsPushNotifier {
	void settingChange(HashMap data);
}
