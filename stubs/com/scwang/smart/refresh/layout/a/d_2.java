// Stand-in for SmartRefreshLayout 2.0.5's RefreshHeader (with RefreshComponent's members) under its
// shrunk name (com.scwang.smart.refresh.layout.a.d_2).
package com.scwang.smart.refresh.layout.a;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.b.b_2;
import com.scwang.smart.refresh.layout.b.c_2;

public interface d_2 extends RefreshHeader {

    View getView();

    c_2 getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(e_2 kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(f_2 refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(f_2 refreshLayout, int height, int maxDragHeight);

    int onFinish(f_2 refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(f_2 refreshLayout, b_2 oldState, b_2 newState);
}
