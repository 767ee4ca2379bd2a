// Stand-in for SmartRefreshLayout 2.0.5's RefreshKernel under its shrunk name
// (com.scwang.smart.refresh.layout.a.e_2): the layout hands itself to a header as its kernel.
package com.scwang.smart.refresh.layout.a;

public interface e_2 {

    f_2 getRefreshLayout();
}
