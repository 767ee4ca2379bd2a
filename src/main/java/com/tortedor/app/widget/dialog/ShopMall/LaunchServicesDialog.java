/*
 * Shows a centered confirmation dialog whose message can be replaced on each call, and reports a
 * tap on the left button to a registered DialogCallBack. Both buttons close the dialog, but only
 * tv_left fires the callback; showDialog fills the text before showing.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class LaunchServicesDialog extends BaseDialog
{
    private TextView services_launch_tv;
    public DialogCallBack onTemClickIpm;

    public LaunchServicesDialog(Context context)
    {
        super(context, R.layout.dialog_launch_services);
        // Registers both buttons for onClick; tv_right has no branch there, so tapping it only
        // closes the dialog.
        setOnClickLayoutId(R.id.tv_left, R.id.tv_right);
    }

    @Override
    protected void bindView(BaseViewHolder holder)
    {
        services_launch_tv=holder.getView(R.id.services_launch_tv);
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
        super.onClick(v);
        dismiss();
        // Dismissal comes before this check, so a tap still closes the dialog when no listener is
        // set.
        if (onTemClickIpm==null)return;
        if(v.getId()==R.id.tv_left){
            onTemClickIpm.ItemCallBack();
        }
    }

    public void setItemCallBackListener(DialogCallBack onTemClickIpm)
    {
        this.onTemClickIpm = onTemClickIpm;
    }
    /**
     * 弹出dialog
     */
    public void showDialog(String Content) {
        // A null or empty Content leaves services_launch_tv with whatever text it already had, so
        // an earlier message stays on screen.
        if(!TextUtils.isEmpty(Content)){
            services_launch_tv.setText(Content);
        }
        super.show();
    }
    public interface  DialogCallBack {
        void ItemCallBack();
    }

}
