// Stands in for io.reactivex.functions.Consumer under the other generation's shrunk name c.a.p.e_2.
package c.a.p;

public interface e_2<T> {
    void a(T t) throws Exception;
}
