// Stands in for io.reactivex.android.schedulers.AndroidSchedulers under the other generation's
// shrunk name c.a.m.c.a_2.
package c.a.m.c;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    /** mainThread */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
