// Stands in for io.reactivex.disposables.Disposable under the other generation's shrunk name c.a.n.b_2.
package c.a.n;

public interface b_2 extends io.reactivex.disposables.Disposable {

    /** Adapts a served Disposable. */
    static b_2 wrap(final io.reactivex.disposables.Disposable d) {
        if (d instanceof b_2) {
            return (b_2) d;
        }
        return new b_2() {
            @Override public void dispose() { d.dispose(); }
            @Override public boolean isDisposed() { return d.isDisposed(); }
        };
    }
}
