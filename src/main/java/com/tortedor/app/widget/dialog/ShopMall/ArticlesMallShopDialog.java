/*
 * Shows a bottom-animated dialog that lists ArticlesDetailsBean.DataBean.SingleObjListBean items
 * in a vertical RecyclerView and reports the tapped item to a registered callback. Views are
 * looked up in bindView, the adapter is created in initData, and initListener attaches its
 * handlers to that adapter, so initData must have run before initListener. showDialog swaps in the
 * list and shows the dialog. Tapping an item does not close it; only the close icon does.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.mvp.adapter.ArticlesMallShopDialogAdapter;
import com.tortedor.sgcore.model.bean.ArticlesDetailsBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

public class ArticlesMallShopDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private ArticlesMallShopDialogAdapter mAdatper;
    /**
     * Stays null until setItemCallBackListener is called, and item taps are then ignored rather
     * than failing.
     */
    public DialogCallBack mDialogCallBackListener;
    private ImageView iv_close;

    public ArticlesMallShopDialog(Context context) {
        super(context, R.layout.dialog_articles_mall_shop);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        iv_close = holder.getView(R.id.iv_close);
        recyclerView = holder.getView(R.id.sercice_parameters_botton);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdatper = new ArticlesMallShopDialogAdapter(mContext);
        recyclerView.setAdapter(mAdatper);
    }

    @Override
    protected void initListener() {
        mAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mDialogCallBackListener != null) {
                    // The item is read from the adapter's current data, so the bean reported is
                    // one from the list last passed to showDialog.
                    mDialogCallBackListener.ItemCallBack(mAdatper.getData().get(position));
                }
            }
        });
        iv_close.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                ArticlesMallShopDialog.this.dismiss();
            }
        });


    }

    @Override
    protected Dialog initStyle(Context context, View dialogView) {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setWindowAnimations(R.style.DialogAnimBottom)
                .create();
    }


    public void setItemCallBackListener(DialogCallBack http) {
        mDialogCallBackListener = http;
    }


    public void showDialog(List<ArticlesDetailsBean.DataBean.SingleObjListBean> data) {
        // Replaces the adapter's whole list before showing, so each call displays only the newest
        // data.
        mAdatper.setNewInstance(data);
        super.show();
    }

    public interface DialogCallBack {
        void ItemCallBack(ArticlesDetailsBean.DataBean.SingleObjListBean listBean);
    }
}
