// Stands in for io.reactivex.ObservableEmitter under the other generation's shrunk name c.a.f_2.
package c.a;

public interface f_2<T> extends io.reactivex.Emitter<T> {
}
