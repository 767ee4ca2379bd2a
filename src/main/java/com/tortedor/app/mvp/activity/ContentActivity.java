/*
 * Hosts a single fragment in fl_content, picked by the integer extra key_fragment of the launch
 * intent: 515, 516 and 517 each load a different fragment, and any other value loads none.
 * Activity results are passed on only when the 517 fragment is the one shown.
 */
package com.tortedor.app.mvp.activity;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tortedor.app.R;
import com.tortedor.app.mvp.base.SimpleActivity;
import com.tortedor.app.mvp.fragment.QueryNumberFragment;
import com.tortedor.app.mvp.fragment.SquareFragment;
import com.tortedor.app.mvp.fragment.tab.TabSHandFragment1;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.wjcommon.event.message.bean.EventMessage;

public class ContentActivity extends SimpleActivity {

    private QueryNumberFragment queryNumberFragment;
    /**
     * Set from the launch intent even for keys that match no case, so onActivityResult can tell
     * whether the query fragment is the one shown.
     */
    private int currentFragmentKey; // 当前显示的 Fragment 明确记录
    @Override
    public void initData() {
        // 处理 Intent
        handleIntent(getIntent());
        setResponse(true);
    }


    @Override
    protected int getRootViewId() {
        return R.layout.acy_content;
    }


    /**
     * 处理 Intent 并切换 Fragment
     */
    private void handleIntent(Intent intent) {
        // A missing extra reads as 0, which matches no case and leaves the container empty.
        int fragmentKey = intent.getIntExtra("key_fragment", 0);
        currentFragmentKey = fragmentKey; // 记录当前 Fragment 的标识
        switch (fragmentKey) {
            case 515:
                UmengHelper.clickAgentEvent(this, "50104");
                replaceFragment(R.id.fl_content, SquareFragment.newInstance());
                break;
            case 516:
                TabSHandFragment1 tabSHandFragment1_1 = new TabSHandFragment1();
                replaceFragment(R.id.fl_content, tabSHandFragment1_1);
                break;
            case 517:
                 // value also defaults to 0; the fragment is kept in a field so results can reach
                 // it later.
                 int value = intent.getIntExtra("value", 0);
                 queryNumberFragment = QueryNumberFragment.newInstance(value);
                replaceFragment(R.id.fl_content, queryNumberFragment);
                break;
            // 其他情况：不替换
        }
    }

    /**
     * 处理从其他页面返回的结果
     * 将 onActivityResult 传递给当前显示的 Fragment 处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果当前显示的是 QueryNumberFragment，将结果传递给它处理
        if (queryNumberFragment != null && currentFragmentKey == 517) {
            // Both checks are needed: the field stays null unless case 517 ran.
            queryNumberFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResponse(EventMessage eventMessage) {
        super.onResponse(eventMessage);
    }
}
