// Stands in for io.reactivex.ObservableOnSubscribe under the other generation's shrunk name c.a.g_2.
package c.a;

public interface g_2<T> {
    void a(f_2<T> emitter) throws Exception;
}
