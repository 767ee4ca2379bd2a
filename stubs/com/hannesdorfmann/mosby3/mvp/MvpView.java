// Stand-in for Mosby 3 (com.hannesdorfmann.mosby3.mvp.MvpView): the marker interface of an MVP view.
// The real Mosby 3 extends support-library types and can't serve this androidx app.
package com.hannesdorfmann.mosby3.mvp;

public interface MvpView {
}
