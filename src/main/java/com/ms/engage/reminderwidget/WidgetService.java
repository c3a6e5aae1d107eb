package com.ms.engage.reminderwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Hands the reminder widget's list view its row factory, ListProvider.
 */
public class WidgetService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new ListProvider(this.getApplicationContext(), intent);
	}
}
