/*
 * Shows a bottom-anchored, shadowed dialog with a three-column image grid of
 * MustucDiscernOrderImgsBean items and reports the tapped item to a registered callback. bindView
 * finds the grid, title and close icon. initData attaches the grid layout, a 1dp divider and the
 * adapter. initListener wires the close icon and item taps, so it depends on initData having
 * created mAdapter. showDialog loads the list into the adapter before showing. A tap dismisses the
 * dialog first, then passes the position and item to mDialogCallBackListener if one is set.
 */
package com.tortedor.app.widget.dialog.ident;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.ident.IdentDesultSeeMoreAdapter;
import com.tortedor.app.widget.view.decoration.TempleteHeadDivider;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

public class IdentDesultSeeMoreDialog extends BaseDialog {

    private RecyclerView mRecyclerView;
    private TextView tv_title;
    private IdentDesultSeeMoreAdapter mAdapter;
    private ImageView iv_close;

    /**
     * Public, and also set through setItemCallBackListener; while it is null, an item tap only
     * dismisses the dialog.
     */
    public DialogCallBack mDialogCallBackListener;

    public IdentDesultSeeMoreDialog(Context context) {
        super(context, R.layout.dialog_ident_result_see_more);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
        mRecyclerView = helper.getView(R.id.rv_image);
        tv_title = helper.getView(R.id.tv_title);
        iv_close = helper.getView(R.id.iv_close);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The divider is given the same column count as the layout manager (3), and a spacing of
        // 1dp converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new TempleteHeadDivider(false, 3, OtherUitls.dp2px(mContext, 1)));
        mAdapter = new IdentDesultSeeMoreAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> BaseQuickAdapter, @NonNull View view, int position) {
                dismiss();
                if (mDialogCallBackListener != null) {
                    // The cast assumes the adapter holds MustucDiscernOrderImgsBean items, which
                    // is what showDialog puts into it.
                    mDialogCallBackListener.ItemCallBack(position, (DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean) mAdapter.getItem(position));
                }

            }
        });
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view).setShadow(true).setWindowAnimations(R.style.DialogAnimBottom).create();
    }

    public void setItemCallBackListener(DialogCallBack mDialogCallBackListener) {
        this.mDialogCallBackListener = mDialogCallBackListener;
    }

    /**
     * The type argument is never read; only data reaches the adapter, replacing any list shown
     * before, and mAdapter must already have been created by initData.
     */
    public void showDialog(int type, List<DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean> data) {
        mAdapter.setList(data);
        super.show();
    }

    public interface DialogCallBack {
        public void ItemCallBack(int position, DeatilsResultBean.DataBean.MustucDiscernOrderImgsBean itemBean);
    }
}
