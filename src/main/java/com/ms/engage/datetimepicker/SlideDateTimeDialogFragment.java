/*
 * Dialog whose selection lives in one Calendar shared by a date page and an optional time page,
 * shown in a CustomViewPager with tabs. newInstance copies the caller's settings into fields.
 * onCreateView builds the pickers, seeds them from the calendar, and wires change listeners that
 * write back into the calendar and refresh the tab texts. The OK, Cancel and Clear buttons all go
 * through onDialogButtonClick, which reports to the SlideDateTimeListener and then dismisses,
 * except when OK is refused. A cancel made outside the buttons is reported through onCancel.
 */
package com.ms.engage.datetimepicker;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.ms.engage.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The dialog of a SlideDateTimePicker: a date page and a time page in a pager with tabs naming the
 * chosen date and time, and OK, Cancel and Clear buttons.
 */
public class SlideDateTimeDialogFragment extends DialogFragment {

    private SlideDateTimeListener listener;
    /**
     * The only holder of the selection: both pickers write into it, and the tab titles and the OK
     * result read from it.
     */
    private final Calendar calendar = Calendar.getInstance();
    private Date minDate;
    private Date maxDate;
    /**
     * Boxed so that null means follow the device's 12/24-hour setting; see is24Hour.
     */
    private Boolean is24HourTime;
    private boolean showClear;
    private boolean showDateOnly;
    private boolean landOnTime;
    private boolean showToast;
    /**
     * Null until onCreateView assigns it; updateTabTitles does nothing while it is null.
     */
    private TabLayout tabLayout;
    /** Set by SlideDateTimePicker: the date picker shows no year. */
    boolean hideYear;

    static SlideDateTimeDialogFragment newInstance(SlideDateTimeListener listener, Date initialDate, Date minDate,
                                                   Date maxDate, Boolean is24HourTime, boolean showClear,
                                                   boolean showDateOnly, boolean landOnTime, boolean showToast) {
        SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();
        fragment.listener = listener;
        // The initial date seeds the calendar. The other settings are kept as given for
        // onCreateView and the button handler.
        fragment.calendar.setTime(initialDate);
        fragment.minDate = minDate;
        fragment.maxDate = maxDate;
        fragment.is24HourTime = is24HourTime;
        fragment.showClear = showClear;
        fragment.showDateOnly = showDateOnly;
        fragment.landOnTime = landOnTime;
        fragment.showToast = showToast;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is not saved, so a dialog restored by the system is closed.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slide_date_time_picker, container, false);
        CustomDatePicker datePicker = (CustomDatePicker) inflater.inflate(R.layout.fragment_date, container, false);
        // Seeds the picker from the calendar and registers a listener that copies each date change
        // into the calendar. The hour and minute are kept, and the tab texts are refreshed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (picker, year, month, day) -> {
                    calendar.set(year, month, day);
                    updateTabTitles();
                });
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }
        // Reads the date back from the picker after the limits are set, so if the picker adjusted
        // its date to fit minDate or maxDate, the calendar follows.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        // The year child is found by the framework's id named year. When hideYear is false, or the
        // picker has no such view, nothing is hidden.
        View yearView = hideYear ? datePicker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")) : null;
        if (yearView != null) {
            yearView.setVisibility(View.GONE);
        }
        List<View> pages = new ArrayList<>();
        pages.add(datePicker);
        // The time page exists only when showDateOnly is false; in that case the pager has two
        // pages and position 1 is the time page.
        if (!showDateOnly) {
            CustomTimePicker timePicker = (CustomTimePicker) inflater.inflate(R.layout.fragment_time, container, false);
            timePicker.setIs24HourView(is24Hour());
            // Hour and minute come from the calendar, so the time page starts at the initial time.
            // Each change writes back only HOUR_OF_DAY and MINUTE, keeping the chosen date.
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((picker, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                updateTabTitles();
            });
            pages.add(timePicker);
        }

        CustomViewPager viewPager = view.findViewById(R.id.viewPager);
        // The adapter serves the page views built above. instantiateItem adds a page's view to the
        // pager and returns that view as its key, isViewFromObject matches keys by identity, and
        // destroyItem removes the view again. The same view objects are re-added later, so picker
        // values survive a page being removed.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getTabTitle(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View page, @NonNull Object object) {
                return page == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup pager, int position) {
                pager.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object object) {
                pager.removeView((View) object);
            }
        });
        tabLayout = view.findViewById(R.id.slidingTabLayout);
        // setupWithViewPager creates one tab per page, with initial text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // With only the date page, the tab strip is hidden.
        tabLayout.setVisibility(showDateOnly ? View.GONE : View.VISIBLE);
        // Runs now that tabLayout is set, so the titles show the calendar after the date was read
        // back from the picker.
        updateTabTitles();
        // landOnTime opens on the time page and is ignored when there is no time page.
        if (landOnTime && !showDateOnly) {
            viewPager.setCurrentItem(1);
        }

        view.findViewById(R.id.clearButton).setVisibility(showClear ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.buttonVerticalDivider2).setVisibility(showClear ? View.VISIBLE : View.GONE);
        // All three buttons share the static handler, which decides by view id.
        for (int id : new int[]{R.id.okButton, R.id.cancelButton, R.id.clearButton}) {
            view.findViewById(id).setOnClickListener(v -> onDialogButtonClick(this, v));
        }
        return view;
    }

    private boolean is24Hour() {
        // An explicit setting wins; otherwise the device's 24-hour preference for this context
        // decides.
        return is24HourTime != null ? is24HourTime : DateFormat.is24HourFormat(requireContext());
    }

    /** The chosen date on the first tab, the chosen time on the second. */
    private String getTabTitle(int position) {
        // The first tab uses the context's medium date format. In 24-hour mode, 14:05 shows as
        // 14:05; otherwise it shows as 2:05 PM, with the AM/PM text taken from the default locale.
        java.text.DateFormat format = position == 0 ? DateFormat.getMediumDateFormat(requireContext())
                : new java.text.SimpleDateFormat(is24Hour() ? "HH:mm" : "h:mm a", java.util.Locale.getDefault());
        return format.format(calendar.getTime());
    }

    private void updateTabTitles() {
        if (tabLayout == null) {
            return;
        }
        // Tab index equals page index, so tab 0 gets the date and tab 1 the time.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(getTabTitle(i));
        }
    }

    /**
     * OK reports the chosen date and time unless the time is outside the allowed range, in which
     * case the dialog stays open (with a message when toasts are on). Cancel and Clear report and
     * close.
     */
    public static void onDialogButtonClick(SlideDateTimeDialogFragment fragment, View view) {
        int id = view.getId();
        if (id == R.id.okButton) {
            Date date = fragment.calendar.getTime();
            // The range check runs only when a time page exists; with showDateOnly, the date
            // picker's own limits are the only bounds. For example, with minDate at 09:00,
            // choosing 08:30 the same day is refused and the dialog stays open.
            if (!fragment.showDateOnly && ((fragment.minDate != null && date.before(fragment.minDate))
                    || (fragment.maxDate != null && date.after(fragment.maxDate)))) {
                if (fragment.showToast) {
                    Toast.makeText(view.getContext(), R.string.date_error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // newInstance sets the listener, and onCreate dismisses any instance without one.
            fragment.listener.onDateTimeSet(date);
        } else if (id == R.id.clearButton) {
            fragment.listener.onDateTimeClear();
        } else {
            fragment.listener.onDateTimeCancel();
        }
        // Reached after a set, clear or cancel; the out-of-range return above skips it.
        // DialogFragment.dismiss does not call onCancel, so a cancel is reported once.
        fragment.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A restored instance has no listener, so this check keeps a back press or outside tap
        // from failing.
        if (listener != null) {
            listener.onDateTimeCancel();
        }
    }
}
