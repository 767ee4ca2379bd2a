// Stands in for io.reactivex.functions.Consumer (RxJava 2, shrunk name c.a.s.d_2).
package c.a.s;

public interface d_2<T> extends io.reactivex.functions.Consumer<T> {
}
