// Stands in for io.reactivex.disposables.Disposable under the name c.a.q.Disposable
// (SaleOrderPresenter, CountdownObserver); c.a.q.b_2 extends it.
package c.a.q;

public interface Disposable extends io.reactivex.disposables.Disposable {
}
