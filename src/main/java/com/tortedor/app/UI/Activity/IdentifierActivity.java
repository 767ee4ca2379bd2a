/*
 * Shows one user's header and a paged two-column grid of their recent entries. onCreate reads
 * "sysUserId" and "sysNickName" from the intent map and requests the user info tagged
 * "IDENTIFIERAT_1". A "200" reply fills the adapter header and starts page 1 through loadPage,
 * whose replies come back tagged "IDENTIFIERAT_2". Scrolling to the bottom sets loading, advances
 * pageNumber and loads the next page; releasePage steps back when that request fails, throws, or
 * gets a code other than "200". The button opens brand selection when logged in and the login
 * screen otherwise.
 */
package com.tortedor.app.UI.Activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.app.adapter.GridSpanSizeLookup;
import lib.common.app.adapter.IdentifierAdapter;
import lib.common.app.net.HttpCallback;
import lib.common.app.net.HttpManager;
import lib.common.app.widget.dialog.LoadingDialog;

import com.google.gson.Gson;
import com.tortedor.app.Bean.IdentifierAtBean;
import com.tortedor.app.Bean.SquareListBean;
import com.tortedor.app.R;
import com.tortedor.app.UI.View.ImageView.SpacesItemDecoration;
import com.tortedor.app.UI.View.OnRcvScrollListener;
import com.tortedor.app.Utils.PhoneUtils;
import com.tortedor.app.Utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class IdentifierActivity extends BaseActivity implements HttpCallback {
    public String userId;
    public RecyclerView recyclerView;
    /**
     * pageNumber is the page last requested; totalPage comes from each list reply and limits
     * further loads.
     */
    public int pageNumber, totalPage;
    public IdentifierAdapter adapter;
    /**
     * This is true while a scroll-triggered page request is pending, and blocks another one.
     */
    public boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427364);
        Map<Object,Object> map = getIntentMap();
        userId = (String) map.get("sysUserId");
        String sysNickName = (String) map.get("sysNickName");
        setTitle(sysNickName);
        initRecyclerView();
        initClickListeners();
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpManager.getInstance().post(this, new Gson().toJson(params), "IDENTIFIERAT_1",
                this, "user/info/queryBasicInfoDetail");
    }

    @Override
    public void onFailure(String msg) {
        LoadingDialog.dismiss();
        releasePage();
    }

    /**
     * Steps back only when a scroll load was in flight. For example, a failed page 3 returns
     * pageNumber to 2, so the next bottom scroll asks for 3 again; a failed page 1, which never
     * set loading, changes nothing.
     */
    private void releasePage() {
        if (loading) {
            pageNumber--;
            loading = false;
        }
    }

    @Override
    public void onResponse(String response, String tag) {
        try {
            switch (tag) {
                case "IDENTIFIERAT_1":
                    IdentifierAtBean mBean = new Gson().fromJson(response, IdentifierAtBean.class);
                    if (mBean.getCode().equals("200")) {
                        // The title taken from the intent is replaced by the nickname from the
                        // server.
                        setTitle(mBean.getData().getNickName());
                        adapter.setHeader(mBean.getData().getHeadImgUrl(), mBean.getData().getNickName(),
                                mBean.getData().getIdentifiable());
                        pageNumber = 1;
                        loadPage();
                    }
                    break;
                case "IDENTIFIERAT_2":
                    LoadingDialog.dismiss();
                    SquareListBean mSquareBean = new Gson().fromJson(response, SquareListBean.class);
                    if (mSquareBean.getCode().equals("200")) {
                        totalPage = mSquareBean.getData().getTotalPage();
                        // Page 1 replaces the adapter data, and each later page is appended to it.
                        if (pageNumber == 1) {
                            adapter.setData(mSquareBean.getData().getItems());
                        } else {
                            adapter.addData(mSquareBean.getData().getItems());
                        }
                        // On a "200" reply loading is cleared and the page kept.
                        loading = false;
                    } else {
                        releasePage();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.dismiss();
            releasePage();
        }
    }

    /**
     * The loading dialog appears only for page 1, so scroll loads run without it; each request
     * asks for 20 items of the given page.
     */
    public final void loadPage() {
        if (pageNumber == 1) {
            LoadingDialog.show(this);
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("start", 0);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", 20);
        params.put("userId", userId);
        HttpManager.getInstance().post(this, new Gson().toJson(params), "IDENTIFIERAT_2",
                this, "discern/order/queryRecentBasicInfoListPage");
    }

    public final void initClickListeners() {
        findViewById(R.id.willRecognizeButton).setOnClickListener(view -> {
            Class<?> mClass;
            if (PhoneUtils.isLogin(this)) {
                mClass = SelectBrandActivity.class;
            } else {
                mClass = LoginActivity.class;
            }
            startPageWithParams(this, mClass, null);
        });
    }

    public final void initRecyclerView() {
        recyclerView = findViewById(R.id.identifier_recycler_view);
        // Two spans per row; the span lookup is given this same manager.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.a(new GridSpanSizeLookup(layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.a(new SpacesItemDecoration(2, 30, true));
        recyclerView.setHasFixedSize(true);
        // The adapter starts with null data; the header and items arrive later through setHeader
        // and setData.
        adapter = new IdentifierAdapter(this, null);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // This guard stops repeated bottom events from sending duplicate requests while
                // one is pending.
                if (!loading) {
                    loading = true;
                    // A next page is requested only when adapter.a() is above 0 and more pages
                    // remain. For example, with totalPage 3 and pageNumber 3, no request is sent
                    // and the toast shows instead.
                    if (adapter.a() > 0 && pageNumber < totalPage) {
                        pageNumber++;
                        loadPage();
                    } else {
                        ToastUtils.showToast("没有更多数据");
                    }
                }
            }
        });
    }
}
