// Stand-in for SmartRefreshLayout 2.0.5's constant.RefreshState.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
