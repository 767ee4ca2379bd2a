// Stand-in for Android-PickerView's OnTimeSelectListener under its shrunk name (com.bigkoo.pickerview.d.g_2):
// a(date, view) = onTimeSelect.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g_2 {
    void a(Date date, View v);
}
