// Stands in for a disposable Observer of RxJava 2 (shrunk name c.a.t.d.c_2): subclasses give
// onNext and onError; onComplete does nothing unless overridden.
package c.a.t.d;

import c.a.l;
import c.a.q.b_2;

public abstract class c_2<T> implements l<T>, b_2 {

    private b_2 upstream;

    @Override
    public void onSubscribe(b_2 d) {
        upstream = d;
    }

    @Override
    public void onComplete() {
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
