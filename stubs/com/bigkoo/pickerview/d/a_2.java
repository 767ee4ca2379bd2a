// Stand-in for Android-PickerView's CustomListener under its shrunk name (com.bigkoo.pickerview.d.a_2):
// a(view) = customLayout.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a_2 {
    void a(View v);
}
