// Stands in for io.reactivex.ObservableOnSubscribe (RxJava 2, shrunk name c.a.j).
package c.a;

public interface j<T> {
    void subscribe(i_2<T> emitter) throws Exception;
}
