// Stands in for io.reactivex.Observer (RxJava 2, shrunk name c.a.l): the served Observer whose
// onSubscribe hands over the disposable as c.a.q.b_2.
package c.a;

import c.a.q.b_2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface l<T> extends Observer<T> {

    void onSubscribe(b_2 d);

    @Override
    default void onSubscribe(Disposable d) {
        onSubscribe(b_2.wrap(d));
    }
}
