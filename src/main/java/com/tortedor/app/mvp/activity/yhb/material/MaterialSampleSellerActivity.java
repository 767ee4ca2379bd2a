/*
 * Hosts a MaterialIFragment in R.id.fl_content and acts as its data source for one user's material
 * sample list. The fragment asks for a page through its page listener, and the activity builds the
 * request and sends it to the presenter. The presenter's reply comes back through
 * showInKindListFiltered and is handed to the same fragment.
 */
package com.tortedor.app.mvp.activity.yhb.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.yhb.BaseYhbActivity;
import com.tortedor.app.mvp.fragment.ident.MaterialIFragment;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.wjcommon.widget.EaseTitleBar;

import java.util.HashMap;
import java.util.Map;

public class MaterialSampleSellerActivity extends BaseYhbActivity {

    /**
     * Read from the launch intent's "value" extra. It is null if the activity was started without
     * that extra, and in that case null goes into every page request.
     */
    private String userId;
    private EaseTitleBar titleBar;
    private MaterialIFragment fragment;

    private void initBackListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Page size is fixed at 20 and sent as a string. The page number comes straight from the
     * fragment's request, so each page call differs only in pageNumber.
     */
    private void loadPage(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", page);
        params.put("pageSize", "20");
        params.put("userId", userId);
        getPresenter().getMaterialSampleList(params);
    }

    public static void launch(Activity activity, String imitateId) {
        Intent intent = new Intent(activity, MaterialSampleSellerActivity.class);
        intent.putExtra("value", imitateId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // This must be set before the fragment can ask for a page, because loadPage reads userId.
        userId = getIntent().getStringExtra("value");
        getIntent().getStringExtra("value1");
        initBackListener();
        fragment = MaterialIFragment.newInstance(3);
        fragment.setPageListener(new MaterialIFragment.OnPageLoadListener() {
            @Override
            public void loadPage(int page) {
                MaterialSampleSellerActivity.this.loadPage(page);
            }
        });
        replaceFragment(R.id.fl_content, fragment);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_yhb_sample_seller;
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.title_bar);
    }

    @Override
    public void showInKindListFiltered(InKindListBean listBean) {
        hideLoading();
        if (fragment != null) {
            fragment.onListLoaded(listBean);
        }
    }
}
