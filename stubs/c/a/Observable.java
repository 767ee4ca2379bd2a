// Stands in for io.reactivex.Observable under the name c.a.Observable (the static interval
// that SaleOrderPresenter calls); hands on to c.a.h_2.
package c.a;

import java.util.concurrent.TimeUnit;

public final class Observable {
    private Observable() {
    }

    public static h_2<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return h_2.h(initialDelay, period, unit);
    }
}
