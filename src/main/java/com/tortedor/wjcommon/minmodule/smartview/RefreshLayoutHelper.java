package com.tortedor.wjcommon.minmodule.smartview;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Sets a refresh layout up in one of the app's two styles: pull-to-refresh, or pull-to-refresh
 * with load-more at the bottom. Callers that want no load-more switch it off before (setEnableLoadMore(false)).
 */
public class RefreshLayoutHelper {

    /**
     * Pull to refresh.
     */
    public static void initToRefreshStyle(RefreshLayout refreshLayout, OnRefreshListener onRefreshListener) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Pull to refresh (R) and load more at the bottom (L).
     */
    public static void initToRLStyle(RefreshLayout refreshLayout, OnRefreshListener onRefreshListener, OnLoadMoreListener onLoadMoreListener) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }
}
