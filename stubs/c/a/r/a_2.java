// Stands in for io.reactivex.observers.DisposableObserver under the other generation's shrunk
// name c.a.r.a_2.
package c.a.r;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class a_2<T> implements Observer<T>, c.a.n.b_2 {

    private Disposable upstream;

    @Override
    public final void onSubscribe(Disposable d) {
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
