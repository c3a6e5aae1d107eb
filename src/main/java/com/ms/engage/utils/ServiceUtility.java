package com.ms.engage.utils;

import android.content.Context;

/** Holds the application context the background service was started with. */
public class ServiceUtility {

	private static final ServiceUtility instance = new ServiceUtility();
	private Context context;

	private ServiceUtility() {
	}

	public static ServiceUtility getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}
}
