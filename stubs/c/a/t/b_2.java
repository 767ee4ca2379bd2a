// Stands in for io.reactivex.schedulers.Schedulers under the other generation's shrunk name c.a.t.b_2.
package c.a.t;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class b_2 {
    private b_2() {
    }

    /** io */
    public static Scheduler b() {
        return Schedulers.io();
    }

    /** newThread */
    public static Scheduler c() {
        return Schedulers.newThread();
    }
}
