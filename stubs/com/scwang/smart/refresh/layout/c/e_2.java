// Stand-in for SmartRefreshLayout 2.0.5's OnLoadMoreListener under its shrunk name
// (com.scwang.smart.refresh.layout.c.e_2): a(layout) = onLoadMore(layout).
package com.scwang.smart.refresh.layout.c;

import com.scwang.smart.refresh.layout.a.f_2;

public interface e_2 {

    void a(f_2 refreshLayout);
}
