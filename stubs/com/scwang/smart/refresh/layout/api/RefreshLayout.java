// Stand-in for SmartRefreshLayout 2.0.5's api.RefreshLayout: the shrunk interface (a.f_2) under its
// real name, plus the members the app calls by their real names.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.c.e_2;
import com.scwang.smart.refresh.layout.c.g_2;

public interface RefreshLayout extends f_2 {

    RefreshLayout finishRefresh();

    RefreshLayout setOnRefreshListener(g_2 listener);

    RefreshLayout setOnLoadMoreListener(e_2 listener);
}
