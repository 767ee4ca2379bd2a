/*
 * Shows one status tab of WarehousingBean orders as a paged list and passes page loads, scan
 * starts and delete confirmations to an OnSkillActionListener. The host answers each
 * onPageRequested by calling onLoadSuccess or onError, and bindList then replaces the rows on page
 * 1 or appends them on later pages. pageIndex is the shared paging state: refresh sets it to 1,
 * load-more raises it before the request goes out, and onError lowers it again. A row button click
 * first stores that row in selectedItem, which the confirm dialog, onPermissionResult and
 * removeSelected all read afterwards.
 */
package com.tortedor.app.mvp.fragment.ident;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.mail.ShopMallDetailsActivity1;
import com.tortedor.app.mvp.activity.yhb.YhbIdenActivity1;
import com.tortedor.app.mvp.adapter.shopmail.ShopMailSkillOrderAdapter;
import com.tortedor.sgcore.model.bean.WarehousingBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.minmodule.smartview.RefreshLayoutHelper;
import com.tortedor.wjcommon.widget.dialog.TempleateDialog;

import java.util.List;

public class ShopMailSkillFragment extends BaseYhbFragment {

    /**
     * Receives every request this fragment makes; while it is null, page loads, scans and deletes
     * are dropped without any error.
     */
    private OnSkillActionListener listener;

    public boolean loading;
    private SmartRefreshLayout refreshLayout;
    private ShimmerRecyclerViewX recyclerView;

    /**
     * The 1-based page last requested; bindList compares it with 1 to choose between replacing and
     * appending rows.
     */
    private int pageIndex = 1;
    private ShopMailSkillOrderAdapter adapter;
    /**
     * One config object is reused for every dialog, and showConfirmDialog overwrites its text
     * fields each time before showing it.
     */
    private DialogConfig dialogConfig = new DialogConfig();
    private TempleateDialog confirmDialog;
    /**
     * The row whose button was tapped most recently; the dialog's right click reads it when
     * tapped, not when the dialog was built.
     */
    private WarehousingBean selectedItem;

    /**
     * Read from the arguments in onViewReady; it is passed to the adapter, turns load-more off for
     * 2, and decides what each row button does.
     */
    private int status;

    /**
     * Only sends the request; the result comes back through onLoadSuccess or onError.
     */
    private void requestPage(int pageIndex) {
        loading = true;
        if (listener != null) {
            listener.onPageRequested(pageIndex);
        }
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShopMailSkillOrderAdapter(getActivity(), status);
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        // With load-more off, tab 2 shows only the rows that page 1 returns.
        if (status == 2) {
            refreshLayout.setEnableLoadMore(false);
        }
        RefreshLayoutHelper.initToRLStyle(refreshLayout, new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads page 1 without the shimmer placeholder.
                refresh(false);
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before the response arrives; onError steps it back.
                requestPage(++pageIndex);
            }
        });

        // item点击
        adapter.addChildClickViewIds(R.id.st_tv_mail_cancel, R.id.st_tv_mail_open);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Stored before the branches so every action below and any later dialog click
                // works on this row.
                selectedItem = ShopMailSkillFragment.this.adapter.getItem(position);
                // The cancel button on tab 0 opens the detail screen through
                // onPermissionResult(0), so it goes through the same repeat-tap guard.
                if (view.getId() == R.id.st_tv_mail_cancel && status == 0) {
                    // 商店寄卖详情
                    onPermissionResult(0);
                } else if (view.getId() == R.id.st_tv_mail_open && status == 0) {
                    // 确认商品数量与产品信息一致
                    showConfirmDialog("");
                } else if (view.getId() == R.id.st_tv_mail_open && status == 1) {
                    // On tab 1 the open button starts the identification screen through
                    // onPermissionResult(1).
                    onPermissionResult(1);
                } else if (view.getId() == R.id.st_tv_mail_open && status == 2) {
                    // On tab 2 the scan bean uses the commodity order id as its discern order id
                    // (code 1 below uses the lightning id) and goes to the listener instead of
                    // starting a screen.
                    if (listener != null) {
                        YhbScanBean scanBean = new YhbScanBean()
                                .setDiscernOrderId(selectedItem.getCommodityOrderId())
                                .setSingleId(selectedItem.getSingleId())
                                .setCommodityId(selectedItem.getCommodityId())
                                .setBrandName(selectedItem.getBrandName())
                                .setProductName(selectedItem.getCommodityName())
                                .setCommodityName(selectedItem.getCommodityName())
                                .setStandardName(selectedItem.getStandardName())
                                .setStandardValue(selectedItem.getStandardValue());
                        listener.onScanRequested(scanBean);
                    }
                }
            }
        });
    }

    /**
     * onViewReady reads "status" from these arguments, so the fragment must be created here or
     * given the same bundle.
     */
    public static ShopMailSkillFragment newInstance(int status) {
        ShopMailSkillFragment fragment = new ShopMailSkillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The empty-state type is set only when page 1 comes back null or empty. Later pages append
     * only a non-null list.
     */
    private void bindList(List<WarehousingBean> list) {
        // After a refresh pageIndex is 1, so a reply of 5 rows replaces the whole list. After one
        // load-more it is 2, and those 5 rows are appended instead.
        if (pageIndex == 1) {
            adapter.setList(list);
            if (list == null || list.isEmpty()) {
                adapter.showEmptyView(2);
            }
        } else if (list != null) {
            adapter.addData(list);
        }
    }

    private void showConfirmDialog(String text) {
        // Built once and reused, so the click callbacks below are registered only a single time.
        if (confirmDialog == null) {
            confirmDialog = new TempleateDialog(getActivity());
            confirmDialog.setOnTemClickIpm(new TempleateDialog.OnTemClickIpm() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    if (listener != null) {
                        // Only the request is sent here; rows leave the list through
                        // removeSelected or removeByLightningId.
                        listener.onDeleteRequested(selectedItem.getLightningId());
                    }
                }
            });
        }
        dialogConfig.setContent("请确认商品数量与产品信息一致");
        dialogConfig.setLeftText("取消");
        dialogConfig.setRightText("确认无误");
        dialogConfig.setType(2);
        confirmDialog.showDialog(dialogConfig);
    }

    @Override
    protected void onViewReady() {
        // status must be read first because the adapter constructor and setupListeners both use
        // it.
        status = getArguments().getInt("status");
        // setupRecycler must come before setupListeners, which registers click ids on the adapter
        // it creates.
        setupRecycler();
        setupListeners();
    }

    @Override
    protected void initContentView() {
        // These stay null until this runs, and refresh returns early while refreshLayout is null.
        refreshLayout = rootView.findViewById(R.id.rl_my_business);
        recyclerView = rootView.findViewById(R.id.rv_yhb_ident1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_st_mail_material_task;
    }

    @Override
    protected void onPermissionResult(int code) {
        super.onPermissionResult(code);
        // If the base need-refresh flag is already set, the action is skipped; otherwise it is set
        // before navigating, so another tap does nothing until that flag is cleared.
        if (isNeedRefresh()) {
            return;
        }
        setNeedRefresh(true);

        if (code == 0) {
            // Opens the detail screen for the row stored in selectedItem, using its single id and
            // product URL.
            ShopMallDetailsActivity1.actionTo(getActivity(), selectedItem.getSingleId(), selectedItem.getProductUrl());
        } else if (code == 1) {
            YhbScanBean yhbScanBean = new YhbScanBean()
                    .setDiscernOrderId(selectedItem.getLightningId())
                    .setSingleId(selectedItem.getSingleId())
                    .setCommodityId(selectedItem.getCommodityId())
                    .setBrandName(selectedItem.getBrandName())
                    .setCommodityName(selectedItem.getCommodityName())
                    .setStandardName(selectedItem.getStandardName())
                    .setStandardValue(selectedItem.getStandardValue());
            // The scan bean is passed as JSON, with request code 10 for the result.
            YhbIdenActivity1.startActivity(getActivity(), GsonUtils.toJson(yhbScanBean), 10);
        }
    }

    /**
     * Ends both refresh and load-more states and stops the shimmer before the rows are bound.
     */
    public void onLoadSuccess(List<WarehousingBean> list) {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stopShimmer(recyclerView);
        // fewer than a full page of 20 means there is nothing more to load
        if (list == null || list.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        bindList(list);
    }

    public void removeSelected() {
        // Removes the last row tapped, for example after its delete has been confirmed.
        adapter.remove(selectedItem);
    }

    public void refresh(boolean showLoading) {
        if (refreshLayout == null) {
            return;
        }
        // Clears an earlier no-more-data mark so load-more works again after a short page.
        refreshLayout.resetNoMoreData();
        this.pageIndex = 1;
        if (showLoading) {
            showShimmer(recyclerView);
        }
        // Re-requests page 1; the shimmer is shown only when showLoading is true.
        requestPage(this.pageIndex);
    }

    /**
     * Does nothing for an empty id or before the adapter exists.
     */
    public void removeByLightningId(String orderId) {
        if (TextUtils.isEmpty(orderId) || this.adapter == null) {
            return;
        }
        List<WarehousingBean> data = this.adapter.getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        // Removes only the first row with a matching lightning id; the break also ends the loop
        // right after the list changes.
        for (WarehousingBean item : data) {
            if (TextUtils.equals(item.getLightningId(), orderId)) {
                this.adapter.remove(item);
                break;
            }
        }
    }

    public interface OnSkillActionListener {
        void onPageRequested(int pageIndex);

        void onScanRequested(YhbScanBean yhbScanBean);

        void onDeleteRequested(String lightningId);
    }

    public void setListener(OnSkillActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the same layout states and shimmer as a successful load. The list stays as it was; a
     * failed next page steps pageIndex back so the next load-more asks for it again.
     */
    @Override
    public void onError(Throwable e, String requestFrom, int requestCode) {
        super.onError(e, requestFrom, requestCode);
        // This only happens during a load-more. If the request for page 3 fails, pageIndex goes
        // back to 2 and the next load-more asks for 3 again. A failed refresh leaves it at 1.
        if (refreshLayout.isLoading() && pageIndex > 1) pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stopShimmer(recyclerView);
    }
}
