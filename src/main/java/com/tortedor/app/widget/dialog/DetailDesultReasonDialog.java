/*
 * Shows a centred, cancelable dialog that lists reason strings in a vertical RecyclerView and
 * closes through its right-hand button. initData builds the adapter and binds it to the list.
 * showDialog replaces the adapter's items and shows the dialog, so initData must have run first.
 */
package com.tortedor.app.widget.dialog;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.mvp.adapter.MyUcDiscernAdaper1;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.util.List;

public class DetailDesultReasonDialog extends BaseDialog {


    private TextView mTvTitle, mTvRight;
    private RecyclerView rl_violation;
    private OnTemClickIpm onTemClickIpm;
    private MyUcDiscernAdaper1 discernAdaper1;
    private int mype;
    @Override
    protected void bindView(BaseViewHolder holder) {
        mTvTitle = holder.getView(R.id.tv_title);
        // Fake bold draws the title text thicker without switching to a bold typeface.
        mTvTitle.getPaint().setFakeBoldText(true);

        rl_violation = holder.getView(R.id.rl_violation);

        mTvRight = holder.getView(R.id.tv_right);
    }

    public DetailDesultReasonDialog(Context context) {
        super(context, R.layout.dialog_detail_result_reason);
        // Only the right button is registered, so onClick sees only that view and always closes.
        setOnClickLayoutId(R.id.tv_right);
    }
    @Override
    protected void initData() {
        discernAdaper1=new MyUcDiscernAdaper1(mContext);
        rl_violation.setLayoutManager(new LinearLayoutManager(mContext));
        rl_violation.setAdapter(discernAdaper1);
    }
    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view).setShadow(true).setCanCancel(true).setWindowGravity(Gravity.CENTER).setWindowAnimations(R.style.DialogAnimCenter).create();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
    }

    /**
     * Each call replaces the adapter's items with the given list before showing.
     */
    public void showDialog(int type,int position, List<String>desultReasonsList) {
        mype=type;
        discernAdaper1.setList(desultReasonsList);
        super.show();
    }


    public interface OnTemClickIpm {
        void onRightClick(String content);
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

}
