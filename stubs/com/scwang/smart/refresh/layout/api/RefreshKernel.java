// Stand-in for SmartRefreshLayout 2.0.5's api.RefreshKernel: the layout hands itself to a header as its kernel.
package com.scwang.smart.refresh.layout.api;

public interface RefreshKernel {
}
