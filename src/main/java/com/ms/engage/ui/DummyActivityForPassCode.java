package com.ms.engage.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Empty root of a restarted task. Backing out of a required passcode screen restarts the app's
 * task at this activity, which finishes at once, so the app closes and no locked screen remains.
 */
public class DummyActivityForPassCode extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
