// Stands in for io.reactivex.Observable (RxJava 2, shrunk name c.a.h_2): wraps the served Observable.
// CallAdapterFactory lets Retrofit return h_2 from PhpApi (registered in BaseAPIManager).
package c.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import c.a.q.b_2;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class h_2<T> {

    final Observable<T> o;

    public h_2(Observable<T> o) {
        this.o = o;
    }

    /** just */
    public static <T> h_2<T> j(T item) {
        return new h_2<>(Observable.just(item));
    }

    /** interval */
    public static h_2<Long> h(long initialDelay, long period, TimeUnit unit) {
        return new h_2<>(Observable.interval(initialDelay, period, unit));
    }

    /** timer */
    public static h_2<Long> y(long delay, TimeUnit unit) {
        return new h_2<>(Observable.timer(delay, unit));
    }

    /** create */
    public static <T> h_2<T> c(final j<T> source) {
        return new h_2<>(Observable.create(e -> source.subscribe(new i_2<T>() {
            @Override public void onNext(T value) { e.onNext(value); }
            @Override public void onError(Throwable error) { e.onError(error); }
            @Override public void onComplete() { e.onComplete(); }
        })));
    }

    /** create */
    public static <T> h_2<T> c(ObservableOnSubscribe<T> source) {
        return new h_2<>(Observable.create(source));
    }

    /** subscribeOn */
    public final h_2<T> t(Scheduler scheduler) {
        return new h_2<>(o.subscribeOn(scheduler));
    }

    /** observeOn */
    public final h_2<T> l(Scheduler scheduler) {
        return new h_2<>(o.observeOn(scheduler));
    }

    /** map */
    public final <R> h_2<R> k(Function<? super T, ? extends R> mapper) {
        return new h_2<>(o.map(mapper));
    }

    /** take */
    public final h_2<T> v(long count) {
        return new h_2<>(o.take(count));
    }

    /** throttleFirst */
    public final h_2<T> w(long windowDuration, TimeUnit unit) {
        return new h_2<>(o.throttleFirst(windowDuration, unit));
    }

    /** doOnSubscribe */
    public final h_2<T> e(Consumer<? super b_2> onSubscribe) {
        return new h_2<>(o.doOnSubscribe(d -> onSubscribe.accept(b_2.wrap(d))));
    }

    /** subscribe(Observer) */
    public final void a(Observer<? super T> observer) {
        o.subscribe(observer);
    }

    /** subscribeWith */
    public final <E extends Observer<? super T>> E u(E observer) {
        o.subscribe(observer);
        return observer;
    }

    /** subscribe(onNext) */
    public final b_2 p(Consumer<? super T> onNext) {
        return b_2.wrap(o.subscribe(onNext));
    }

    /** subscribe(onNext, onError) */
    public final b_2 q(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return b_2.wrap(o.subscribe(onNext, onError));
    }

    /** observeOn, under its served name (OrderPresenter) */
    public final h_2<T> observeOn(Scheduler scheduler) {
        return l(scheduler);
    }

    /** subscribe(Observer), under its served name (OrderPresenter) */
    public final void subscribe(Observer<? super T> observer) {
        a(observer);
    }

    /**
     * Lets Retrofit return h_2: asks the served RxJava2 adapter for an Observable of the same
     * element and wraps it; HTTP error statuses
     * arrive as i.h_2, the name the callers check.
     */
    public static final class CallAdapterFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != h_2.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            Type element = getParameterUpperBound(0, (ParameterizedType) returnType);
            Type observable = com.google.gson.reflect.TypeToken.getParameterized(Observable.class,
                    element).getType();
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> rxAdapter =
                    (CallAdapter<Object, Object>) rx.get(observable, annotations, retrofit);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return rxAdapter.responseType();
                }

                @Override
                @SuppressWarnings("unchecked")
                public Object adapt(Call<Object> call) {
                    Observable<Object> result = (Observable<Object>) rxAdapter.adapt(call);
                    result = result.onErrorResumeNext((Throwable e) -> Observable.error(
                            e instanceof HttpException ? new i.h_2((HttpException) e) : e));
                    return new h_2<>(result);
                }
            };
        }
    }
}
