// Stand-in for SmoothDateRangePicker's SmoothDateRangePickerFragment (smoothdaterangepicker), whose
// served versions need AndroidX. A platform dialog with a start and an end DatePicker (the end
// never before the start, neither after the max date); OK hands both dates to the listener, with
// months from 0 as in Calendar.
package com.leavjenn.smoothdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

public class SmoothDateRangePickerFragment extends DialogFragment {

    private OnDateRangeSetListener listener;
    private Integer accentColor;
    private Calendar maxDate;

    public static SmoothDateRangePickerFragment newInstance(OnDateRangeSetListener listener) {
        SmoothDateRangePickerFragment fragment = new SmoothDateRangePickerFragment();
        fragment.listener = listener;
        return fragment;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setMaxDate(Calendar calendar) {
        maxDate = calendar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        // Two stacked platform DatePickers in a scroll view, in place of the library's own
        // calendar view.
        final DatePicker start = new DatePicker(context);
        final DatePicker end = new DatePicker(context);
        if (maxDate != null) {
            start.setMaxDate(maxDate.getTimeInMillis());
            end.setMaxDate(maxDate.getTimeInMillis());
        }
        end.setMinDate(startOfDay(start.getYear(), start.getMonth(), start.getDayOfMonth()));
        start.init(start.getYear(), start.getMonth(), start.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                end.setMinDate(startOfDay(year, month, day));
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(label(context, "From"));
        layout.addView(start);
        layout.addView(label(context, "To"));
        layout.addView(end);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);

        return new AlertDialog.Builder(context)
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDateRangeSet(SmoothDateRangePickerFragment.this,
                                start.getYear(), start.getMonth(), start.getDayOfMonth(),
                                end.getYear(), end.getMonth(), end.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (accentColor != null) {
            AlertDialog dialog = (AlertDialog) getDialog();
            // Only the two buttons take the accent colour here, whereas the library's picker tints
            // its calendar with it as well.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
        }
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, 0);
        return label;
    }

    private static long startOfDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    public interface OnDateRangeSetListener {

        void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart,
                            int yearEnd, int monthEnd, int dayEnd);
    }
}
