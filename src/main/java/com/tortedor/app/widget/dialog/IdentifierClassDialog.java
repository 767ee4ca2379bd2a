/*
 * A bottom-sliding dialog that lists classification beans in a vertical list and returns the one
 * the user taps. showDialog sets the two header texts from the type, loads the list and shows the
 * dialog. A row tap stores the bean, dismisses, and then passes it to the registered
 * OnTemClickIpm. initListener and showDialog both use the adapter and text views that bindView
 * creates. Clicks on the close layout registered in the constructor reach onClick, which
 * dismisses.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.IdentifierClassAdapter;
import com.tortedor.sgcore.model.bean.Identifier.DiscernClassificationBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

/**
 * describe: 鉴别分类 弹窗
 **/
public class IdentifierClassDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private IdentifierClassAdapter mAdapter;
    /**
     * Last bean the user tapped; it is written only by the row click handler.
     */
    private DiscernClassificationBean bean;
    private OnTemClickIpm onTemClickIpm;
    private TextView tv1, tv2;

    public IdentifierClassDialog(Context context) {
        super(context, R.layout.dialog_identifier_class);
        // Registering ll_close routes its clicks to onClick below.
        setOnClickLayoutId(R.id.ll_close);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        recyclerView = holder.getView(R.id.recycle_view);
        mAdapter = new IdentifierClassAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        tv2 = holder.getView(R.id.tv_2);
        tv1 = holder.getView(R.id.tv_1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The bean is read from the adapter data by position before dismissing, and the
                // listener is called only after dismiss has been requested.
                bean = mAdapter.getData().get(position);
                dismiss();
                if (onTemClickIpm != null)
                    onTemClickIpm.onClick(bean);
            }
        });
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowAnimations(R.style.dialog_anim_bottom)
                .create();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; every registered click view then closes the dialog.
        super.onClick(v);
        this.dismiss();
    }

    public void showDialog(int type, List<DiscernClassificationBean> beans) {
        // Type 0 selects the online texts; any other value, such as 1 or 2, selects the
        // physical-item texts.
        tv1.setText(type == 0 ? "在线鉴别" : "实物鉴别");
        tv2.setText(type == 0 ? "上传图片，最快三分钟出结果" : "需邮寄产品至北辰实验室");
        // setNewInstance replaces the adapter's data with this list, so items from an earlier
        // showing do not remain.
        mAdapter.setNewInstance(beans);
        super.show();
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        void onClick(DiscernClassificationBean bean);
    }
}
