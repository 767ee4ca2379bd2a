/*
 * A centred, non-cancelable prompt with a toggle image and two action views. Tapping the image
 * flips isSelect and swaps its picture without closing the dialog. The submit and continue views
 * close the dialog and pass the current isSelect to onSubmit or onAfterContinu on the
 * OnTemClickIpm listener, if one is set.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

//售卖服务开通权益
public class SaleOpenPrivilegeDialog extends BaseDialog {

    public SaleOpenPrivilegeDialog(@NonNull Context context) {
        super(context, R.layout.dialog_sale_open_privilege);
        setOnClickLayoutId(R.id.tv_after_contin, R.id.tv_submit);

    }


    @Override
    protected void bindView(BaseViewHolder helper) {
        iv_select = helper.getView(R.id.iv_select);
    }

    @Override
    protected void initListener() {
        // iv_select must already be bound by bindView here, or this call throws
        // NullPointerException.
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image has its own listener rather than a click-id registration, so toggling
                // never reaches onClick and leaves the dialog open.
                isSelect = !isSelect;
                iv_select.setImageResource(isSelect ? R.mipmap.image_xuanzhong : R.mipmap.image_weixuanzhong);
            }
        });

    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogLayoutView) {
        return new DialogUtils.Builder(mContext, mDialogLayoutView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogBottomAnim)
                .create();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both action views dismiss before the null check, so the dialog closes even with no
        // listener.
        dismiss();
        if (onTemClickIpm == null) {
            return;
        }
        if (v.getId() == R.id.tv_submit) {//去提交
            onTemClickIpm.onSubmit(isSelect);
        } else if (v.getId() == R.id.tv_after_contin) {//继续添加
            onTemClickIpm.onAfterContinu(isSelect);
        }

    }

    private OnTemClickIpm onTemClickIpm;

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        //去提交
        void onSubmit(boolean isSelect);

        //继续添加
        void onAfterContinu(boolean isSelect);
    }

    private ImageView iv_select;
    /**
     * Starts false and is not reset by showDialog, so a reused instance keeps the last choice and
     * its matching image.
     */
    private boolean isSelect;


    public void showDialog() {
        super.show();
    }
}
