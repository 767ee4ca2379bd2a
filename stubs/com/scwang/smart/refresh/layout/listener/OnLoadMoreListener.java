// Stand-in for SmartRefreshLayout 2.0.5's listener.OnLoadMoreListener; it is the shrunk c.e_2 under
// its real name, so either can be handed to the layout.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.c.e_2;

public interface OnLoadMoreListener extends e_2 {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    @Override
    default void a(f_2 refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
