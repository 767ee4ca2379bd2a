// Stands in for io.reactivex.functions.Function under the other generation's shrunk name c.a.p.f_2.
package c.a.p;

public interface f_2<T, R> {
    R apply(T t) throws Exception;
}
