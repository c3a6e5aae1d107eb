package com.ms.engage.datetimepicker;

import java.util.Date;

/**
 * Told when the user picks a date and time in a SlideDateTimePicker, or cancels it.
 */
public interface OnDateTimeSetListener {
    void onDateTimeSet(Date date);

    void onDateTimeCancel();
}
