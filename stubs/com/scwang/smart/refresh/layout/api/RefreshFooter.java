// Stand-in for SmartRefreshLayout 2.0.5's api.RefreshFooter.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();
}
