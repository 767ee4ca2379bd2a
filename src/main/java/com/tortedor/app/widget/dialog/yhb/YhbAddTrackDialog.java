/*
 * Offers a fixed list of three tracking tables to update, in a centred dialog with an optional
 * tracking-number line, and reports the chosen entry together with the caller's type. bindView
 * finds the views and wires the cancel text. initData sets up the list and its tap handler.
 * showDialog stores the type, sets the content text and rebuilds the list before showing the
 * dialog. A tap dismisses the dialog and then passes the type and the tapped YhbSelectIdentBean to
 * OnTemClickIpm if one is set.
 */
package com.tortedor.app.widget.dialog.yhb;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.yhb.YhbAddTrackAdapter;
import com.tortedor.sgcore.model.bean.yhb.YhbSelectIdentBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.MaxHeightRecyclerView;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class YhbAddTrackDialog extends BaseDialog {

    private MaxHeightRecyclerView mRecyclerView;
    private TextView tv_title;
    private YhbAddTrackAdapter mAdatper;
    private OnTemClickIpm onTemClickIpm;
    private TextView tv_content;
    /**
     * Set by showDialog and handed back unchanged with the chosen item; it does not change the
     * list contents.
     */
    private int type;

    public YhbAddTrackDialog(Context context) {
        super(context, R.layout.dialog_yhb_add_track);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
        tv_title = helper.getView(R.id.tv_title);
        mRecyclerView = helper.getView(R.id.rv_image);
        tv_content = helper.getView(R.id.tv_content);
        helper.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        mAdatper = new YhbAddTrackAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdatper);
        mAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> BaseQuickAdapter, @NonNull View view, int position) {
                dismiss();
                // The item is looked up in the adapter by position, and the adapter holds the
                // three entries built by setDateLogic.
                YhbSelectIdentBean item = mAdatper.getItem(position);
                if (onTemClickIpm != null) {
                    onTemClickIpm.onClick(type, item);
                }
            }
        });
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        // Passes false to setCanCancel, where the input dialogs pass true; the cancel text and
        // list taps call dismiss directly.
        return new DialogUtils.Builder(context, view).setShadow(true).setCanCancel(false).setWindowGravity(Gravity.CENTER).setWindowAnimations(R.style.DialogAnimCenter).create();
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public void showDialog(int type, String shopMailNumberStr) {
        this.type = type;
        if (!TextUtils.isEmpty(shopMailNumberStr)) {
            // For "A123" the line reads 物流单号为A123; a null or empty value clears the line, so a
            // number from an earlier show does not stay on screen.
            tv_content.setText("物流单号为" + shopMailNumberStr);
        } else {
            tv_content.setText("");
        }
        setDateLogic(type);
        super.show();
    }

    /**
     * The type parameter is ignored. Every call builds the same three entries in the same order,
     * each pairing a label with a code string, and replaces the adapter's list.
     */
    private void setDateLogic(int type) {
        List<YhbSelectIdentBean> mateialDatas = new ArrayList<>();
        mateialDatas.add(new YhbSelectIdentBean("更新至验货宝物流追踪表", "2"));
        mateialDatas.add(new YhbSelectIdentBean("更新至实物鉴别物流追踪表", "1"));
        mateialDatas.add(new YhbSelectIdentBean("更新至商城鉴别物流追踪表", "4"));
        mAdatper.setList(mateialDatas);
    }

    public interface OnTemClickIpm {
        public void onClick(int type, YhbSelectIdentBean item);
    }
}
