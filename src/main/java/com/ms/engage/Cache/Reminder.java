/*
 * Holds one reminder as plain public strings, set all at once by the only constructor and read
 * directly by callers, with no checks or conversion of dates, times or colours.
 */
package com.ms.engage.Cache;

/**
 * A reminder shown by the reminder widget and scheduled as a notification. reminder_date and
 * start_time are the server's date and "H:mm" time; reminder_color is a "#RRGGBB" colour.
 */
public class Reminder {

	public String reminder_id;
	public String reminder_color;
	public String reminder_source;
	public String reminder_actual_source;
	public String reminder_link;
	public String reminder_icon;
	public String reminder_date;
	public String source_text;
	public String short_note;
	public String source_id;
	public String source_feed_id;
	public String start_time;
	public String end_time;
	public String dayOfMonth;

	/**
	 * Every parameter is a String, and their order differs from the field order: reminder_link
	 * comes before source_text, reminder_icon after source_id, and source_feed_id and
	 * reminder_actual_source come last, so callers must follow this order because the compiler
	 * cannot catch swapped arguments.
	 */
	public Reminder(String reminder_id, String reminder_color, String reminder_source, String reminder_link, String source_text,
					String short_note, String source_id, String reminder_icon, String reminder_date, String start_time,
					String end_time, String dayOfMonth, String source_feed_id, String reminder_actual_source) {
		this.reminder_id = reminder_id;
		this.reminder_color = reminder_color;
		this.reminder_source = reminder_source;
		this.reminder_link = reminder_link;
		this.source_text = source_text;
		this.short_note = short_note;
		this.source_id = source_id;
		this.reminder_icon = reminder_icon;
		this.reminder_date = reminder_date;
		this.start_time = start_time;
		this.end_time = end_time;
		this.dayOfMonth = dayOfMonth;
		this.source_feed_id = source_feed_id;
		this.reminder_actual_source = reminder_actual_source;
	}
}
