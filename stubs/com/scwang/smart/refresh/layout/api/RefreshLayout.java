// Stand-in for SmartRefreshLayout 2.0.5's api.RefreshLayout, with the members the app calls. The served
// 2.0.5 AARs are built against the old support library (android.support.*), so they can't serve this
// androidx app; SmartRefreshLayout and the interfaces it uses stand here under their real names.
package com.scwang.smart.refresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableRefresh(boolean enabled);

    boolean autoRefresh();

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    boolean isRefreshing();

    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    ViewGroup getLayout();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
}
