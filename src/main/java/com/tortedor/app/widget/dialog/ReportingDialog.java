/*
 * A report picker with five reason views, built with its own window animation and without setting
 * gravity or cancelability itself. Any click closes the dialog. Then, if a DialogCallBack is set,
 * ItemCallBack receives a string code for the chosen view.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

/**
 * 举报
 */
public class ReportingDialog extends BaseDialog {

    public ReportingDialog(@NonNull Context context) {
        super(context, R.layout.dialog_reporting);
        setOnClickLayoutId(R.id.tv_illegal_information, R.id.tv_fraudulent_information, R.id.tv_infringing, R.id.tv_sold_counterfeit, R.id.tv_more);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogLayoutView) {
        return new DialogUtils.Builder(mContext, mDialogLayoutView)
                .setShadow(true)
                .setWindowAnimations(R.style.DialogBottomAnims)
                .create();

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dismissal precedes the listener check, so picking an item always closes the picker.
        dismiss();
        if (mDialogCallBackListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_illegal_information) {
            // Codes follow the view: illegal information "0", fraudulent information "1",
            // infringing "2", sold counterfeit "3", more "4"; any other id sends nothing.
            mDialogCallBackListener.ItemCallBack("0");
        } else if (v.getId() == R.id.tv_fraudulent_information) {
            mDialogCallBackListener.ItemCallBack("1");
        } else if (v.getId() == R.id.tv_infringing) {
            mDialogCallBackListener.ItemCallBack("2");
        } else if (v.getId() == R.id.tv_sold_counterfeit) {
            mDialogCallBackListener.ItemCallBack("3");
        } else if (v.getId() == R.id.tv_more) {
            mDialogCallBackListener.ItemCallBack("4");
        }

    }

    /**
     * Public, so it can be assigned directly as well as through setItemCallBackListener.
     */
    public DialogCallBack mDialogCallBackListener;

    public interface DialogCallBack {
        void ItemCallBack(String type);
    }

    public void setItemCallBackListener(DialogCallBack mDialogCallBackListener) {
        this.mDialogCallBackListener = mDialogCallBackListener;
    }


    public void showDialog() {
        super.show();
    }
}
