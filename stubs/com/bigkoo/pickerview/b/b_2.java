// Stand-in for Android-PickerView's TimePickerBuilder under its shrunk name (com.bigkoo.pickerview.b.b_2):
// h = setType, e = setLayoutRes, d = setLabel, f = setLineSpacingMultiplier, c = setDividerColor,
// b = setDate, g = setRangDate, a() = build().
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.d.a_2;
import com.bigkoo.pickerview.d.g_2;
import com.bigkoo.pickerview.f.c_2;

import java.util.Calendar;

public class b_2 extends TimePickerBuilder {

    public b_2(Context context, g_2 listener) {
        super(context, listener == null ? null : listener::a);
    }

    public b_2 h(boolean[] type) {
        setType(type);
        return this;
    }

    public b_2 e(int res, a_2 customListener) {
        setLayoutRes(res, customListener == null ? null : customListener::a);
        return this;
    }

    public b_2 d(String year, String month, String day, String hours, String mins, String seconds) {
        setLabel(year, month, day, hours, mins, seconds);
        return this;
    }

    public b_2 f(float lineSpacingMultiplier) {
        setLineSpacingMultiplier(lineSpacingMultiplier);
        return this;
    }

    @Override
    public b_2 c(int dividerColor) {
        super.c(dividerColor);
        return this;
    }

    public b_2 b(Calendar date) {
        setDate(date);
        return this;
    }

    public b_2 g(Calendar startDate, Calendar endDate) {
        setRangDate(startDate, endDate);
        return this;
    }

    public c_2 a() {
        return new c_2(context, options, listener);
    }
}
