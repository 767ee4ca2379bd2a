// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): wheels for the fields that
// the type array turns on (year, month, day, hour, minute, second), limited to the range, preset to the
// date; returnData() hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final PickerOptions options;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(Context context, PickerOptions options, OnTimeSelectListener listener) {
        super(context);
        this.options = options;
        this.listener = listener;
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampToRange();
        initViews(options.layoutRes, options.custom);
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                final int field = FIELDS[i];
                // Each wheel in this stub is a platform NumberPicker, unlike Android-PickerView,
                // which draws its own WheelView widgets.
                pickers[i] = addWheel();
                pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    int day = selected.get(Calendar.DAY_OF_MONTH);
                    if (field != Calendar.DAY_OF_MONTH) {
                        selected.set(Calendar.DAY_OF_MONTH, 1);
                    }
                    selected.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                    if (field != Calendar.DAY_OF_MONTH) {
                        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    clampToRange();
                    refresh();
                });
            }
        }
        refresh();
    }

    private void clampToRange() {
        if (options.startDate != null && selected.before(options.startDate)) {
            selected.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && selected.after(options.endDate)) {
            selected.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    private boolean sameUpTo(Calendar bound, int fieldIndex) {
        for (int i = 0; i < fieldIndex; i++) {
            if (bound.get(FIELDS[i]) != selected.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = selected.getActualMinimum(field) + offset;
            // With no start or end date, the year wheel in this stub runs from the selected year
            // minus 100 to plus 100, whereas Android-PickerView falls back to 1900 through 2100.
            int max = field == Calendar.YEAR ? selected.get(Calendar.YEAR) + 100 : selected.getActualMaximum(field) + offset;
            if (field == Calendar.YEAR) {
                min = selected.get(Calendar.YEAR) - 100;
            }
            if (options.startDate != null && sameUpTo(options.startDate, i)) {
                min = Math.max(min, options.startDate.get(field) + offset);
            }
            if (options.endDate != null && sameUpTo(options.endDate, i)) {
                max = Math.min(max, options.endDate.get(field) + offset);
            }
            picker.setDisplayedValues(null);
            picker.setMinValue(min);
            picker.setMaxValue(Math.max(min, max));
            String label = options.labels[i] == null ? "" : options.labels[i];
            String[] shown = new String[Math.max(min, max) - min + 1];
            for (int v = 0; v < shown.length; v++) {
                shown[v] = (min + v) + label;
            }
            picker.setDisplayedValues(shown);
            picker.setValue(selected.get(field) + offset);
        }
    }

    /** returnData(): hands the picked date to the listener. */
    public void returnData() {
        if (listener != null) {
            Date date = selected.getTime();
            listener.onTimeSelect(date, contentView);
        }
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        clampToRange();
        refresh();
    }
}
