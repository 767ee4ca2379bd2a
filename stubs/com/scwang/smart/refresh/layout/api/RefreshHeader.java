// Stand-in for SmartRefreshLayout 2.0.5's api.RefreshHeader (the shrunk a.d_2 carries its callbacks).
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
