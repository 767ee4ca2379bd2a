// Stands in for io.reactivex.functions.Function (RxJava 2, shrunk name c.a.s.e_2).
package c.a.s;

public interface e_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
