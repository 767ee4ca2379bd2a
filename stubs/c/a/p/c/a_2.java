// Stands in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid, shrunk name c.a.p.c.a_2).
package c.a.p.c;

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
