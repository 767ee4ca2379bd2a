// Stands in for io.reactivex.ObservableEmitter (RxJava 2, shrunk name c.a.i_2).
package c.a;

public interface i_2<T> extends io.reactivex.Emitter<T> {
}
