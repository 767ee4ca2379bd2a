/*
 * Shows cosmetics records in a paged pull-to-refresh list and lets the user add a record, open a
 * record, or delete one with a long press. Page requests go to the presenter's loadCosmeticsList
 * with 20 items per page. The response comes back through showCosmeticsList, which calls showItems
 * to replace or append rows depending on pageNumber. selectedPosition is shared state: a tap or
 * long press sets it, and the edit launch, deleteItem and showTemplateUpdated all index the
 * adapter with it. onActivityResult reloads from page 1 when request 279 comes back with RESULT_OK
 * and data.
 */
package com.tortedor.app.mvp.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.CosmeticsAdapter;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CosmeticsBean;
import com.tortedor.sgcore.model.bean.CosmeticsListBean;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.widget.EaseTitleBar;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CosmeticsActivity extends BaseOtherActivity {
    private EaseTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CosmeticsAdapter adapter;
    /**
     * Page last requested, starting at 1; load-more pre-increments it and reloadData resets it to
     * 1.
     */
    private int pageNumber = 1;
    /**
     * Adapter index of the row last tapped or long-pressed; -1 means no row and is set before the
     * add launch.
     */
    private int selectedPosition = -1;
    /**
     * Created lazily on the first long press and reused afterwards.
     */
    private TempleateDialog dialog;
    /**
     * One config object reused for every showing of the dialog; it is filled in once, when the
     * dialog is first created.
     */
    private DialogConfig dialogConfig = new DialogConfig();

    private void deleteItem() {
        Map<String, String> param = new HashMap<>();
        // Sends only the id of the row at selectedPosition, so a long press must have set a valid
        // index first.
        param.put("id", adapter.getItem(selectedPosition).getId());
        getPresenter().deleteCosmetics(param);
    }

    private void initAdapter() {
        adapter = new CosmeticsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.showEmptyView(5);
    }

    private void initListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared because the add flow passes no item, so no stale row stays tied to it.
                selectedPosition = -1;
                startToApp(0);
            }
        });
        // Pull-down restarts from page 1; load-more asks for the next page.
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment: from page 1 this requests page 2, and pageNumber already holds 2
                // when the response reaches showItems, so the rows are appended.
                loadPage(++pageNumber);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPosition = position;
                startToApp(1);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectedPosition = position;
                showDeleteDialog();
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    private void reloadData() {
        // Guards a call made before initUI has found the layout; in that case nothing is
        // requested.
        if (refreshLayout == null) {
            return;
        }
        // Clears the no-more-data state left by an earlier short page, so load-more works again
        // after a refresh.
        refreshLayout.resetNoMoreData();
        pageNumber = 1;
        loadPage(pageNumber);
    }

    private void loadPage(int page) {
        Map<String, String> param = new HashMap<>();
        param.put("pageNumber", "" + page);
        // Page size 20 must match the threshold in showCosmeticsList, which treats any shorter
        // page as the last one.
        param.put("pageSize", "20");
        getPresenter().loadCosmeticsList(param);
    }

    /**
     * Page 1 replaces the adapter contents and later pages append. On page 1 a null list is passed
     * straight to the adapter; on later pages it is skipped.
     */
    private void showItems(List<CosmeticsBean> list) {
        if (pageNumber == 1) {
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
    }

    private void showDeleteDialog() {
        if (dialog == null) {
            dialog = new TempleateDialog(this);
            dialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // Only the right button deletes; the left button's handler does nothing here.
                    deleteItem();
                }
            });

            DialogConfig config = dialogConfig;
            config.setMessage("是否确认删除");
            config.setLeftText("取消");
            config.setRightText("确定");
            config.setType(2);
        }

        dialog.showDialog(dialogConfig);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.activity_cosmetics;
    }

    @Override
    protected void initData() {
        initAdapter();
        initListeners();
        reloadData();
    }

    @Override
    protected void initUI() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setLineVisible(0);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 279 with RESULT_OK and a non-null data intent triggers a reload; a
        // cancelled or empty result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 279) {
                if (data != null) {
                    reloadData();
                }
            }
        }
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CosmeticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showCosmeticsList(CosmeticsListBean result) {
        hideLoading();
        // Both the refresh and the load-more animations are stopped, because either one could have
        // sent this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A missing result or data body is treated as the end of the list and leaves the adapter
        // unchanged.
        if (result == null || result.getData() == null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        List<CosmeticsBean> items = result.getData().getItems();
        // A short page, for example 7 items, is shown and then stops load-more. A full 20 leaves
        // load-more on. If the last page has exactly 20 items, one more request returns an empty
        // list, which appends nothing and then stops load-more.
        if (items == null || items.size() < 20) {
            showItems(items);
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        showItems(items);

    }

    @Override
    public void showTemplateUpdated(TemplateModel result) {
        hideLoading();
        // Removes only the row at selectedPosition without reloading, so the other rows and
        // pageNumber are kept.
        adapter.removeAt(selectedPosition);
    }

    @Override
    protected void startToApp(int type) {
        super.startToApp(type);
        // Once the enter flag is set, later calls return early here, which blocks a second launch
        // from a quick repeat tap.
        if (getIsEnter()) {
            return;
        }
        setIsEnter(true);
        // Type 0 opens CosmeticsAddActivity with no item; type 1 passes the bean at
        // selectedPosition. Any other type sets the flag but launches nothing.
        switch (type) {
            case 0:
                UmengHelper.clickAgentEvent(this, "30212");
                CosmeticsAddActivity.start(this, null);
                break;
            case 1:
                UmengHelper.clickAgentEvent(this, "30301");
                CosmeticsAddActivity.start(this, adapter.getItem(selectedPosition));
                break;

        }
    }
}
