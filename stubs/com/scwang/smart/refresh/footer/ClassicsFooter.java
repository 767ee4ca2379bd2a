// Stand-in for SmartRefreshLayout 2.0.5's footer.ClassicsFooter (the classic "pull up to load" footer).
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

public class ClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {

    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    public ClassicsFooter(Context context) {
        super(context);
        // The text stays fixed; the library's footer changes it by state.
        mTitleText.setText("上拉加载更多");
    }

    @Override
    public View getView() {
        return this;
    }
}
