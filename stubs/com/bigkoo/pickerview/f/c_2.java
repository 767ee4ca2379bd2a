// Stand-in for Android-PickerView's TimePickerView under its shrunk name (com.bigkoo.pickerview.f.c_2):
// A() = returnData(), u() = show(), f() = dismiss().
package com.bigkoo.pickerview.f;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

public class c_2 extends TimePickerView {

    public c_2(Context context, PickerOptions options, OnTimeSelectListener listener) {
        super(context, options, listener);
    }
}
