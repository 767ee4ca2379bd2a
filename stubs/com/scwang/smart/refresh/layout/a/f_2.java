// Stand-in for SmartRefreshLayout 2.0.5's RefreshLayout interface under its shrunk name
// (com.scwang.smart.refresh.layout.a.f_2), with the shrunk members the app calls:
// x() = finishRefresh, s() = finishLoadMore, w() = finishLoadMoreWithNoMoreData, I() = resetNoMoreData,
// J(b) = setEnableLoadMore, K(b) = setEnableRefresh, q() = autoRefresh, a(b) = setEnableOverScrollDrag,
// b() = isRefreshing, e(ids) = setPrimaryColorsId.
package com.scwang.smart.refresh.layout.a;

import android.view.ViewGroup;

public interface f_2 {

    f_2 x();

    f_2 s();

    f_2 w();

    f_2 I();

    f_2 J(boolean enabled);

    f_2 K(boolean enabled);

    boolean q();

    f_2 a(boolean enabled);

    boolean b();

    f_2 e(int... primaryColorId);

    ViewGroup getLayout();
}
