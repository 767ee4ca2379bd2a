// Stand-in for Mosby 3's MvpBasePresenter under its shrunk name (com.hannesdorfmann.mosby3.mvp.a_2):
// holds the attached view weakly; d() = getView() (also under its own name), e() = isViewAttached().
package com.hannesdorfmann.mosby3.mvp;

import java.lang.ref.WeakReference;

public class a_2<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /** getView(): the attached view, or null. */
    public V d() {
        return viewRef == null ? null : viewRef.get();
    }

    /** getView(), the name the presenters also call it by. */
    public V getView() {
        return d();
    }

    /** isViewAttached() */
    public boolean e() {
        return viewRef != null && viewRef.get() != null;
    }
}
