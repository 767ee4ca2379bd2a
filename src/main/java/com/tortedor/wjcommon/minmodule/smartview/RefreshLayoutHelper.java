package com.tortedor.wjcommon.minmodule.smartview;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.c.e_2;
import com.scwang.smart.refresh.layout.c.g_2;

/**
 * Sets a refresh layout up in one of the app's two styles: pull-to-refresh, or pull-to-refresh
 * with load-more at the bottom. Callers that want no load-more switch it off before (J(false)).
 */
public class RefreshLayoutHelper {

    /**
     * Pull to refresh.
     */
    public static void initToRefreshStyle(RefreshLayout refreshLayout, g_2 onRefreshListener) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Pull to refresh (R) and load more at the bottom (L).
     */
    public static void initToRLStyle(RefreshLayout refreshLayout, g_2 onRefreshListener, e_2 onLoadMoreListener) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }
}
