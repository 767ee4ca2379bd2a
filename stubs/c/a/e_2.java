// Stands in for io.reactivex.Observable under the other generation's shrunk name c.a.e_2
// (com/tortedor/app/UI/**): wraps the served Observable.
package c.a;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class e_2<T> {

    final Observable<T> o;

    public e_2(Observable<T> o) {
        this.o = o;
    }

    /** interval */
    public static e_2<Long> a(long initialDelay, long period, TimeUnit unit) {
        return new e_2<>(Observable.interval(initialDelay, period, unit));
    }

    /** timer */
    public static e_2<Long> b(long delay, TimeUnit unit) {
        return new e_2<>(Observable.timer(delay, unit));
    }

    /** create */
    public static <T> e_2<T> a(final g_2<T> source) {
        return new e_2<>(Observable.create(e -> source.a(new f_2<T>() {
            @Override public void onNext(T value) { e.onNext(value); }
            @Override public void onError(Throwable error) { e.onError(error); }
            @Override public void onComplete() { e.onComplete(); }
        })));
    }

    /** take */
    public final e_2<T> a(long count) {
        return new e_2<>(o.take(count));
    }

    /** throttleFirst */
    public final e_2<T> a(long windowDuration, TimeUnit unit) {
        return new e_2<>(o.throttleFirst(windowDuration, unit));
    }

    /** map */
    public final <R> e_2<R> b(final c.a.p.f_2<? super T, ? extends R> mapper) {
        return new e_2<>(o.map(mapper::apply));
    }

    /** observeOn */
    public final e_2<T> a(Scheduler scheduler) {
        return new e_2<>(o.observeOn(scheduler));
    }

    /** subscribeOn */
    public final e_2<T> b(Scheduler scheduler) {
        return new e_2<>(o.subscribeOn(scheduler));
    }

    /** doOnSubscribe */
    public final e_2<T> a(final c.a.p.e_2<? super c.a.n.b_2> onSubscribe) {
        return new e_2<>(o.doOnSubscribe(d -> onSubscribe.a(c.a.n.b_2.wrap(d))));
    }

    /** subscribe(onNext) */
    public final c.a.n.b_2 b(final c.a.p.e_2<? super T> onNext) {
        return c.a.n.b_2.wrap(o.subscribe(onNext::a));
    }

    /** subscribeWith */
    public final <E extends io.reactivex.Observer<? super T>> E c(E observer) {
        o.subscribe(observer);
        return observer;
    }
}
