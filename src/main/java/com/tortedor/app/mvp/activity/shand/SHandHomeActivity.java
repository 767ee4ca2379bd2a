/*
 * Shows a title bar whose back button finishes the screen.
 */
package com.tortedor.app.mvp.activity.shand;

import com.tortedor.app.R;
import com.tortedor.wjcommon.widget.EaseTitleBar;

public class SHandHomeActivity extends BaseSHandActivity {

    private EaseTitleBar titleBar;

    @Override
    protected void initData() {
        initTitleBar();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLineVisible(0);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_shand_home;
    }

    /**
     * Calls the base handler, then sets the enter flag unless it is already set; no screen is
     * opened here.
     */
    @Override
    protected void startToApp(int code) {
        super.startToApp(code);
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
    }

    private void initTitleBar() {
        titleBar.setLeftLayoutClickListener(v -> {
            finish();
        });
    }
}
