// Stands in for io.reactivex.observers.DisposableObserver (RxJava 2, shrunk name c.a.u.a_2).
package c.a.u;

import c.a.l;
import c.a.q.b_2;

public abstract class a_2<T> implements l<T>, b_2 {

    private b_2 upstream;

    @Override
    public void onSubscribe(b_2 d) {
        upstream = d;
    }

    @Override
    public void dispose() {
        if (upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream != null && upstream.isDisposed();
    }
}
