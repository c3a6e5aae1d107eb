package com.ms.engage.datetimepicker;

import androidx.fragment.app.FragmentManager;

import java.util.Date;

/**
 * A dialog to pick a date and a time, on two tabs, with OK, Cancel and (optionally) Clear. Set it up
 * with the Builder and show it.
 */
public class SlideDateTimePicker {

    public static final String TAG = "tagSlideDateTimeDialogFragment";

    private final FragmentManager fragmentManager;
    private final SlideDateTimeListener listener;
    private final Date initialDate;
    private final Date minDate;
    private final Date maxDate;
    private final Boolean is24HourTime;
    private final boolean showClear;
    private final boolean showDateOnly;
    private final boolean landOnTime;
    private final boolean showToast;
    private final boolean hideYear;

    private SlideDateTimePicker(Builder builder) {
        fragmentManager = builder.fragmentManager;
        listener = builder.listener;
        initialDate = builder.initialDate;
        minDate = builder.minDate;
        maxDate = builder.maxDate;
        is24HourTime = builder.is24HourTime;
        showClear = builder.showClear;
        showDateOnly = builder.showDateOnly;
        landOnTime = builder.landOnTime;
        showToast = builder.showToast;
        hideYear = builder.hideYear;
    }

    public void show() {
        if (listener == null) {
            throw new NullPointerException("Attempting to bind null listener to SlideDateTimePicker");
        }
        SlideDateTimeDialogFragment fragment = SlideDateTimeDialogFragment.newInstance(listener,
                initialDate != null ? initialDate : new Date(), minDate, maxDate, is24HourTime, showClear, showDateOnly,
                landOnTime, showToast);
        fragment.hideYear = hideYear;
        fragment.show(fragmentManager, TAG);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private Date minDate;
        private Date maxDate;
        private Boolean is24HourTime;
        private boolean showClear = true;
        private boolean showDateOnly;
        private boolean landOnTime;
        private boolean showToast = true;
        private boolean hideYear;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        /** This listener cannot be told of a clear, so the Clear button is not shown with it. */
        public Builder setListener(OnDateTimeSetListener listener) {
            this.showClear = false;
            this.listener = new SlideDateTimeListener() {
                @Override
                public void onDateTimeSet(Date date) {
                    listener.onDateTimeSet(date);
                }

                @Override
                public void onDateTimeCancel() {
                    listener.onDateTimeCancel();
                }
            };
            return this;
        }

        /** The date and time shown first; now when not set. */
        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(long minDateMillis) {
            this.minDate = new Date(minDateMillis);
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        /** 24-hour or AM/PM time; the device setting when not set. */
        public Builder setIs24HourTime(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        public Builder setShowClear(boolean showClear) {
            this.showClear = showClear;
            return this;
        }

        /** Shows only the date tab; the time of the initial date is kept. */
        public Builder setShowDateOnly(boolean showDateOnly) {
            this.showDateOnly = showDateOnly;
            return this;
        }

        /** Opens on the time tab instead of the date tab. */
        public Builder setLandOnTime(boolean landOnTime) {
            this.landOnTime = landOnTime;
            return this;
        }

        /** Whether a message is shown when OK is pressed on a time outside the allowed range. */
        public Builder setShowToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        /** Lets only the day and month be picked, for dates whose year does not matter. */
        public Builder hideYear(boolean hideYear) {
            this.hideYear = hideYear;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }
}
