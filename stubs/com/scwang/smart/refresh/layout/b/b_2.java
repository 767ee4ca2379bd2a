// Stand-in for SmartRefreshLayout 2.0.5's RefreshState under its shrunk name
// (com.scwang.smart.refresh.layout.b.b_2): a = None, b = Refreshing, c = Loading.
package com.scwang.smart.refresh.layout.b;

public enum b_2 {
    a, b, c
}
