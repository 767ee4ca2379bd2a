// Stand-in for Android-PickerView (com.bigkoo.pickerview.configure.PickerOptions): what the builders
// collect for the picker views.
package com.bigkoo.pickerview.configure;

import android.view.View;

import java.util.Calendar;

public class PickerOptions {

    public interface Custom {
        void customLayout(View v);
    }

    public int layoutRes;
    public Custom custom;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor;
    public int itemsVisibleCount = 9;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
