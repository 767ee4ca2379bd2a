/*
 * Shows a bottom-sliding dialog that lists the given scanned orders and reports the tapped one to
 * a listener. The caller sets the listener and calls showDialog with the list, a display type and
 * a mode. All three go to the adapter, and the mode also picks the title. Tapping a row dismisses
 * the dialog and passes that row's bean on, while the close button only dismisses.
 */
package com.tortedor.app.widget.dialog.yhb;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.adapter.yhb.YhbSelectOrderAdapter;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.MaxHeightRecyclerView;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

/** Bottom dialog that lets the user pick one of several scanned orders. */
public class YhbSelectOrderDialog extends BaseDialog {

    private MaxHeightRecyclerView mRecyclerView;
    /**
     * Created in initData. showDialog uses it right away, so initData must have run first.
     */
    private YhbSelectOrderAdapter mAdatper;
    private TextView tv_title;

    private OnTemClickIpm onTemClickIpm;

    /**
     * Unlike the ident dialog's listener, this one gets only the bean and no mode, so the caller
     * has to remember which mode it opened the dialog with.
     */
    public interface OnTemClickIpm {
        void onClick(YhbScanBean identBean);
    }


    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    @Override
    protected void bindView(BaseViewHolder baseViewHolder) {
        mRecyclerView = baseViewHolder.getView(R.id.yhb_rv);
        tv_title = baseViewHolder.getView(R.id.tv_title);
        baseViewHolder.getView(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected void initData() {
        mAdatper = new YhbSelectOrderAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdatper);
        mAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                YhbSelectOrderDialog.this.dismiss();
                YhbScanBean item = mAdatper.getItem(position);
                // With no listener set, a tap only closes the dialog.
                if (onTemClickIpm != null){
                    onTemClickIpm.onClick(item);
                }
            }
        });

    }

    /**
     * The list is shown as given, with no filtering or copying here. The mode chooses the title:
     * several modes share one (0 and 11; 2, 3, 7 and 9; 4 and 5). Any mode without its own branch,
     * such as 10, falls back to the same title as mode 1.
     */
    public void showDialog(List<YhbScanBean> list,int displayType,int mode) {
        mAdatper.setList(list);
        mAdatper.mode = mode;
        mAdatper.displayType = displayType;
        if (mode ==0 || mode == 11){
            tv_title.setText("请选择你要签收的订单");
        }else if (mode ==1){
            tv_title.setText("请选择你要查看的订单");
        }else if (mode ==2 || mode == 3 || mode ==7 || mode ==9){
            tv_title.setText("请选择你要录入的订单");
        }else if (mode ==4 || mode ==5){

            tv_title.setText("请选择你要更新货架信息的订单");
        }else if (mode ==6){
            tv_title.setText("请选择你要塑封的订单");
        }else if (mode ==8){
            tv_title.setText("请选择你要打包的订单");
        }else if (mode ==12){
            tv_title.setText("请选择你要打印的订单");
        }else if (mode ==29){
            tv_title.setText("请选择你要快递驳回的订单");
        }else if (mode ==101){
            tv_title.setText("请选择你要查询批号的品牌");
        }else if (mode ==102){
            tv_title.setText("请选择问题类型");
        }else {
            tv_title.setText("请选择你要查看的订单");
        }

        super.show();
    }

    /**
     * Same shadow and bottom translate animation as the ident dialog.
     */
    @Override
    protected Dialog initStyle(Context context, View result) {
        return new DialogUtils.Builder(context, result)
                .setShadow(true)
                .setWindowAnimations(R.style.dialog_bottom_translate)
                .create();
    }

    /**
     * The layout must provide yhb_rv, tv_title and btn_close for bindView.
     */
    public YhbSelectOrderDialog(Context context) {
        super(context, R.layout.dialog_yhb_select_order);
    }

}
