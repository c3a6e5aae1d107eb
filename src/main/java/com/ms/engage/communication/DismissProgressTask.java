/*
 * Shared Runnable that dismisses the progress dialog of the current BaseActivity, or does nothing
 * when there is none.
 */
package com.ms.engage.communication;

import com.ms.engage.ui.BaseActivity;

public final class DismissProgressTask implements Runnable {
	
	public static final DismissProgressTask instance = new DismissProgressTask();

	private DismissProgressTask() {}

	@Override
	public final void run() {
		// Both the holder returned by getBaseInstance and the result of its get() must be non-null
		// before the cast and call.
		if(BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null)
		{
			((BaseActivity) BaseActivity.getBaseInstance().get()).dismissProgressDialog();	
		}		
	}
	
}
