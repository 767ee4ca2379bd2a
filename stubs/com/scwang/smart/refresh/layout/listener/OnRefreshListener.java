// Stand-in for SmartRefreshLayout 2.0.5's listener.OnRefreshListener; it is the shrunk c.g_2 under
// its real name, so either can be handed to the layout.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.c.g_2;

public interface OnRefreshListener extends g_2 {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    @Override
    default void J1(f_2 refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
