// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): up to three linked wheels;
// setPicker(list1, list2, list3), returnData() hands the picked positions to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

/**
 * This stub always shows three NumberPicker wheels, and a level whose list is null or empty stays
 * as a single blank entry at position 0. Android-PickerView instead hides the wheels whose lists
 * are null.
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private final NumberPicker[] pickers = new NumberPicker[3];

    public OptionsPickerView(Context context, PickerOptions options, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        initViews(options.layoutRes, options.custom);
        for (int i = 0; i < 3; i++) {
            pickers[i] = addWheel();
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> refresh());
        }
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        refresh();
    }

    private List<?> level(int index) {
        if (index == 0) {
            return options1;
        }
        int p1 = pickers[0].getValue();
        if (index == 1) {
            return options2 == null || p1 >= options2.size() ? null : options2.get(p1);
        }
        int p2 = pickers[1].getValue();
        if (options3 == null || p1 >= options3.size() || p2 >= options3.get(p1).size()) {
            return null;
        }
        return options3.get(p1).get(p2);
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            List<?> items = level(i);
            NumberPicker picker = pickers[i];
            int keep = picker.getValue();
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            if (items == null || items.isEmpty()) {
                picker.setMaxValue(0);
                picker.setDisplayedValues(new String[]{""});
                continue;
            }
            String[] shown = new String[items.size()];
            for (int k = 0; k < shown.length; k++) {
                shown[k] = text(items.get(k));
            }
            picker.setMaxValue(shown.length - 1);
            picker.setDisplayedValues(shown);
            picker.setValue(Math.min(keep, shown.length - 1));
        }
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    /** returnData(): hands the picked positions to the listener. */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), contentView);
        }
    }
}
