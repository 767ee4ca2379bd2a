// Stand-in for SmartRefreshLayout 2.0.5's OnRefreshListener under its shrunk name
// (com.scwang.smart.refresh.layout.c.g_2): J1(layout) = onRefresh(layout).
package com.scwang.smart.refresh.layout.c;

import com.scwang.smart.refresh.layout.a.f_2;

public interface g_2 {

    void J1(f_2 refreshLayout);
}
