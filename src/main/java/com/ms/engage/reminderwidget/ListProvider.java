/*
 * Supplies the rows of the reminder widget's collection view from a copy of the shared list
 * ReminderWidgetFetchJobIntentService.listItemList. The copy is taken when the object is built and
 * again on each onDataSetChanged. Entries added to or removed from the shared list in between are
 * not seen until the next refresh. Each row shows a heading, a start time and a background color.
 * Each row also carries a fill-in intent with the reminder's link and source fields, which the
 * host merges into the template intent set on the collection view.
 */
package com.ms.engage.reminderwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.ms.engage.R;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.StringUtils;

import java.util.ArrayList;

public class ListProvider implements RemoteViewsService.RemoteViewsFactory {

	private ArrayList<ListItem> listItems = new ArrayList<ListItem>();
	private Context context = null;

	public ListProvider(Context context, Intent intent) {
		this.context = context;
		intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID);
		// Fills the list at once so getCount and getViewAt have data before the host's first
		// onDataSetChanged call.
		populateListItem();
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public RemoteViews getViewAt(int position) {
		RemoteViews rowView = new RemoteViews(context.getPackageName(),
				    R.layout.list_row);
			
		ListItem listItem = listItems.get(position);
		// The heading falls back in order: the short note, converted from HTML to plain text, then
		// the source text, then the link. For example, an empty note with the source text
		// "Meeting" shows "Meeting".
		String headingText = KUtility.INSTANCE.fromHtml(listItem.reminder_short_note).toString();
		
		if (headingText == null || TextUtils.isEmpty(headingText)) {
			headingText = listItem.reminder_source_text;
		}
		if (headingText == null || TextUtils.isEmpty(headingText)) {
			headingText = listItem.reminder_mlink;
		}
		rowView.setTextViewText(R.id.remheading, headingText);
		rowView.setTextViewText(R.id.remtime, listItem.reminder_starttime);
		String color = listItem.reminder_color;
		// expand short "#rgb" colors to "#rrggbb"
		if(color.length() == 4) {
				// A three-digit color such as "#f0a" is expanded by doubling each digit, giving
				// "#ff00aa".
				color = "#"+ 
							StringUtils.repeat(color.substring(1, 2), 2) +
							StringUtils.repeat(color.substring(2, 3), 2) +
							StringUtils.repeat(color.substring(3, 4), 2);
		}		    
		
		// Color.parseColor accepts the "#rrggbb" and "#aarrggbb" forms, which is why the short
		// form is expanded first.
		int backgroundColor = Color.parseColor(color);	
		
		rowView.setInt(R.id.rlv1, "setBackgroundColor", backgroundColor);

		// Fill-in intent merged into the pending intent template
		// which is set on the collection view.
		Intent fillInIntent = new Intent();

		fillInIntent.putExtra("com.ms.engage.REMINDER_MLINK",
				listItem.reminder_mlink);
		fillInIntent.putExtra("com.ms.engage.REMINDER_SHORT_NOTE",
				listItem.reminder_short_note);
		fillInIntent
				.putExtra("com.ms.engage.REMINDER_SOURCE_TEXT",
						listItem.reminder_source_text);
		fillInIntent.putExtra("com.ms.engage.REMINDER_SOURCEID",
				listItem.reminder_source_id);
		fillInIntent.putExtra("com.ms.engage.REMINDER_SOURCE",
				listItem.reminder_actual_source);
		fillInIntent.putExtra(
				"com.ms.engage.REMINDER_SOURCE_FEED_ID",
				listItem.reminder_source_feed_id);

		rowView.setOnClickFillInIntent(R.id.reminderRow, fillInIntent);
		return (rowView);
	}

	@Override
	public RemoteViews getLoadingView() {
		// A null loading view lets the host show its default loading view.
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onDataSetChanged() {
		populateListItem();
	}

	@Override
	public void onDestroy() {

	}

	/*
	 * Copies the reminder list fetched by ReminderWidgetFetchJobIntentService.
	 */
	public void populateListItem() {
		if(ReminderWidgetFetchJobIntentService.listItemList != null) {
			// clone gives a new list holding the same ListItem objects. A null shared list yields
			// an empty list, so getCount returns 0.
			listItems = (ArrayList<ListItem>) ReminderWidgetFetchJobIntentService.listItemList.clone ();
		} else {
			listItems = new ArrayList<ListItem>();
		}
	}

}
