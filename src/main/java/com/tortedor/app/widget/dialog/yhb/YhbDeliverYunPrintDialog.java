/*
 * Shows a bottom sheet where the user picks how to ship an order. showDialog fills the header from
 * an order type and order number, loads a fixed three-row list into the adapter, then shows the
 * dialog. Picking a row always closes the dialog. The listener set through setOnTemClickIpm hears
 * about the pick only when it is set and the row's value is not "-1", so the third row just closes
 * the dialog. The cancel view closes it with no callback.
 */
package com.tortedor.app.widget.dialog.yhb;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.yhb.YhbSelectIdentAdapter;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.MaxHeightRecyclerView;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class YhbDeliverYunPrintDialog extends BaseDialog {
    public YhbDeliverYunPrintDialog(Context context) {
        super(context, R.layout.dialog_yhb_deliver_yun_print);
    }

    private MaxHeightRecyclerView mRecyclerView;
    private YhbSelectIdentAdapter mAdatper;
    private TextView tv_title;
    private TextView tv_title1;

    @Override
    protected void bindView(BaseViewHolder viewHolder) {
        tv_title = viewHolder.getView(R.id.tv_title);
        tv_title1 = viewHolder.getView(R.id.tv_title1);
        mRecyclerView = viewHolder.getView(R.id.rv_view);
        viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // showDialog reaches mAdatper through setDateLogic, and this is the only place it is
        // created, so the adapter must exist before showDialog is called.
        mAdatper = new YhbSelectIdentAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdatper);

        mAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The dialog closes before the item is read, so every tap ends the dialog,
                // including taps with no listener set and taps on the "-1" row.
                dismiss();
                YhbSelectIdentBean identBean = mAdatper.getItem(position);
                // Rows carry string values. "0" and "1" reach the listener, while "-1", the last
                // row built in setDateLogic, only closes the dialog.
                if (onTemClickIpm != null && !TextUtils.equals(identBean.getValue(), "-1")) {
                    onTemClickIpm.onClick(identBean);
                }
            }
        });
    }

    @Override
    protected Dialog initStyle(Context context, View contentView) {
        return new DialogUtils.Builder(context, contentView)
                .setShadow(true).setWindowAnimations(R.style.DialogAnimBottom)
                .create();
    }

    private OnTemClickIpm onTemClickIpm;

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        void onClick(YhbSelectIdentBean identBean);
    }

    //1 :实物鉴别订单
    //2 :验货宝订单
    //3 :神秘买手订单
    //4 :商城订单
    //5 :二手订单
    private void setDateLogic(int dataType, String orderNumber) {
        // The header is set on every call. tv_title1 is rewritten only for dataType 1 to 5; any
        // other value, for example 0, leaves the text from the previous call.
        tv_title.setText("请选择快递公司");
        if (dataType == 1) {
            tv_title1.setText("实物鉴别订单\n" + orderNumber);
        } else if (dataType == 2) {
            tv_title1.setText("验货宝订单\n" + orderNumber);
        } else if (dataType == 3) {
            tv_title1.setText("神秘买手订单\n" + orderNumber);
        } else if (dataType == 4) {
            tv_title1.setText("商城订单\n" + orderNumber);
        } else if (dataType == 5) {
            tv_title1.setText("二手订单\n" + orderNumber);
        }
        // A new list is built on each call and setList replaces the adapter's rows, so repeated
        // calls never add duplicates. The row order is fixed, with the "-1" row last.
        List<YhbSelectIdentBean> list = new ArrayList<>();
        list.add(new YhbSelectIdentBean("韵达发货", "0"));
        list.add(new YhbSelectIdentBean("极兔发货", "1"));
        list.add(new YhbSelectIdentBean("稍后发货", "-1"));
        mAdatper.setList(list);
    }

    public void showDialog(int dataType, String orderNumber) {
        setDateLogic(dataType, orderNumber);
        super.show();

    }
}
