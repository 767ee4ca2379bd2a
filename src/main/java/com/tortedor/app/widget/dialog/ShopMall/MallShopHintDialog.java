/*
 * Centered hint dialog with one action button, built with setCanCancel(false), whose content comes
 * from the layout alone. Tapping immediate_processing closes it and then fires the no-argument
 * callback if one is registered.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class MallShopHintDialog extends BaseDialog
{

    public DialogCallBack mDialogCallBackListener;

    public MallShopHintDialog(Context context)
    {
        super(context, R.layout.dialog_mall_shop_hint);
        setOnClickLayoutId(R.id.immediate_processing);
    }

    /**
     * Nothing to bind: no view text is set in code, and the only clickable view is registered in
     * the constructor.
     */
    @Override
    protected void bindView(BaseViewHolder holder)
    {

    }

    @Override
    protected Dialog initStyle(Context context, View dialogView)
    {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    @Override
    public void onClick(View v)
    {
        // Dismiss first so the dialog closes whether or not a listener exists; the callback then
        // runs after the close.
        dismiss();
        if (mDialogCallBackListener==null)return;
        if(v.getId()==R.id.immediate_processing){
            mDialogCallBackListener.ItemCallBack();
        }
    }

    public void setItemCallBackListener(DialogCallBack mDialogCallBackListener)
    {
        this.mDialogCallBackListener = mDialogCallBackListener;
    }
    /**
     * 弹出dialog
     */
    public void showDialog() {
        // Only shows the dialog; nothing is filled in beforehand.
        super.show();
    }
    public interface  DialogCallBack {
        void ItemCallBack();
    }
}
