// Stand-in for RxBinding 2's RxView under its shrunk name (b.g.a.b.a_2): a(view) = RxView.clicks(view),
// handed on to the served com.jakewharton.rxbinding2 and given as the shrunk Observable (c.a.h_2).
package b.g.a.b;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import c.a.h_2;

public class a_2 {

    protected a_2() {
    }

    /** clicks(view) */
    public static h_2<Object> a(View view) {
        return new h_2<>(RxView.clicks(view));
    }
}
