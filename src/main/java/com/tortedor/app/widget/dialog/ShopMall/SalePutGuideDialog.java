/*
 * Centered guide dialog with two buttons that both close it; only tv_know reports back, through
 * OnImp.onKnow.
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

public class SalePutGuideDialog extends BaseDialog
{
    /**
     * Set through setOnTemClickIpm; onClick calls it without a null check when tv_know is tapped,
     * so it must be set before the dialog is shown.
     */
    private OnImp onTemClickIpm;

    public SalePutGuideDialog(Context context)
    {
        super(context, R.layout.dialog_sale_put_guide);
        setOnClickLayoutId(R.id.tv_confirm, R.id.tv_know);
    }

    @Override
    protected void bindView(BaseViewHolder holder)
    {
    }

    @Override
    protected Dialog initStyle(Context context, View dialogView)
    {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // tv_confirm has no branch of its own, so tapping it only closes the dialog.
        dismiss();
        if (v.getId() == R.id.tv_know)
        {
            onTemClickIpm.onKnow();
        }

    }

    public void setOnTemClickIpm(OnImp onTemClickIpm)
    {
        this.onTemClickIpm = onTemClickIpm;
    }

    /**
     * 弹出dialog
     */
    public void showDialog()
    {
        super.show();
    }

    public interface OnImp
    {
        /**
         * 点击确认时回调
         */
        void onKnow();

    }

}
