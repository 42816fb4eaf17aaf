// Stand-in for Android-PickerView (com.bigkoo.pickerview.TimePickerView): a bottom dialog with the
// app's custom layout and wheels for the date/time fields setType() turns on (year, month, day,
// hour, minute, second), kept inside setRangDate(). returnData() reports the chosen date to the
// select listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Keeps one Calendar, current, as the chosen date, and builds a PickerDialog with six NumberPicker
 * wheels for year, month, day, hour, minute and second; setType only hides or shows wheels, and
 * the month wheel displays value + 1 because Calendar months start at 0. Each wheel change writes
 * its field into current and clamps it to the start–end range, which defaults to 1900-01-01
 * 00:00:00 through 2100-12-31 23:59:59. refresh then narrows each wheel's bounds at the ends of
 * that range, and returnData passes current to the listener. Unlike the library, isCenterLabel and
 * setLineSpacingMultiplier change nothing here.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private int contentSize;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String label_year, String label_month, String label_day,
                                String label_hours, String label_mins, String label_seconds) {
            this.labels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
            return this;
        }

        /** Accepted for the callers; each wheel shows its label after every value. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /** Accepted for the callers; the NumberPicker wheels keep their own row spacing. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setContentSize(int textSizeContent) {
            this.contentSize = textSizeContent;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final PickerDialog picker;
    private final Calendar start;
    private final Calendar end;
    /** The date the wheels show; fields without a wheel keep the value from setDate(). */
    private final Calendar current = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        listener = builder.listener;
        start = Calendar.getInstance();
        end = Calendar.getInstance();
        if (builder.startDate != null) {
            start.setTimeInMillis(builder.startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (builder.endDate != null) {
            end.setTimeInMillis(builder.endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (builder.date != null) {
            current.setTimeInMillis(builder.date.getTimeInMillis());
        }
        clamp();
        picker = new PickerDialog(builder.context, builder.layoutRes, builder.customListener, 6, builder.contentSize);
        for (int i = 0; i < 6; i++) {
            final int index = i;
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            final boolean month = i == 1;
            NumberPicker wheel = picker.wheels[i];
            wheel.setVisibility(builder.type != null && i < builder.type.length && builder.type[i]
                    ? View.VISIBLE : View.GONE);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (month ? value + 1 : value) + label;
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker w, int oldVal, int newVal) {
                    if (index == 2) {
                        current.set(Calendar.DAY_OF_MONTH, newVal);
                    } else {
                        int day = current.get(Calendar.DAY_OF_MONTH);
                        current.set(Calendar.DAY_OF_MONTH, 1);
                        current.set(FIELDS[index], newVal);
                        current.set(Calendar.DAY_OF_MONTH,
                                Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    clamp();
                    refresh();
                }
            });
        }
        refresh();
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Sets each wheel's range (narrowed at the ends of the allowed range) and value from current. */
    private void refresh() {
        boolean sameAsStart = true;
        boolean sameAsEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (i == 0) {
                min = start.get(field);
                max = end.get(field);
            } else {
                if (sameAsStart) {
                    min = Math.max(min, start.get(field));
                }
                if (sameAsEnd) {
                    max = Math.min(max, end.get(field));
                }
            }
            int value = current.get(field);
            sameAsStart = sameAsStart && value == start.get(field);
            sameAsEnd = sameAsEnd && value == end.get(field);
            NumberPicker wheel = picker.wheels[i];
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(value);
        }
    }

    public void show() {
        picker.show();
    }

    public void dismiss() {
        picker.dismiss();
    }

    /** Calls the select listener with the date the wheels show. */
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(current.getTime(), picker.root);
        }
    }
}
