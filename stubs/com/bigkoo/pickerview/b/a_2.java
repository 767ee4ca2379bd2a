// Stand-in for Android-PickerView's OptionsPickerBuilder under its shrunk name (com.bigkoo.pickerview.b.a_2):
// d = setLayoutRes, c = setItemVisibleCount, e = setLineSpacingMultiplier, b = setDividerColor, a() = build().
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e_2;
import com.bigkoo.pickerview.view.PickerOptions;

public class a_2 {

    private final Context context;
    private final e_2 listener;
    private final PickerOptions options = new PickerOptions();

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 d(int res, com.bigkoo.pickerview.d.a_2 customListener) {
        options.layoutRes = res;
        options.custom = customListener == null ? null : customListener::a;
        return this;
    }

    public a_2 c(int itemsVisibleCount) {
        options.itemsVisibleCount = itemsVisibleCount;
        return this;
    }

    public a_2 e(float lineSpacingMultiplier) {
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public a_2 b(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    public com.bigkoo.pickerview.f.b_2 a() {
        return new com.bigkoo.pickerview.f.b_2(context, options, listener);
    }
}
