/*
 * Centered text-entry dialog: the constructor registers the cancel and confirm ids with
 * BaseDialog, and onClick checks the EditText before handing its text to the ItemCallBack
 * listener.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class SourceDialog extends BaseDialog {


    private EditText editText;
    public ItemCallBack onTemClickIpm;

    public SourceDialog(Context context) {
        super(context, R.layout.dialog_source);
        setOnClickLayoutId(R.id.tv_cancel,R.id.tv_positive);
    }

    @Override
    protected Dialog initStyle(Context mContext, View contentView) {
        Dialog dialog = new DialogUtils.Builder(mContext, contentView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.MiddleScaleAnimStyle)
                .create();
        return dialog;
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        editText = holder.getView(R.id.et_input);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.tv_cancel){
            dismiss();
        }else if(v.getId()==R.id.tv_positive){
            // The text is not trimmed, so spaces count toward the limit; a 50-character string
            // passes, while 51 characters shows a toast and keeps the dialog open.
            String str = editText.getText().toString();
            if(TextUtils.isEmpty(str)){
                ToastUtils.ShowNormalToast(mContext,"请输入内容");
                return;
            }
            if(str.length()>50){
                ToastUtils.ShowNormalToast(mContext,"内容过长");
                return;
            }
            // With no listener set, confirm returns before dismiss, so even valid text leaves the
            // dialog open.
            if (onTemClickIpm==null)return;
            onTemClickIpm.ItemCallBack(str);
            dismiss();
        }
    }

    public void showDialog() {
        super.show();
    }
    public void setItemCallBackListener(ItemCallBack onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }
    public interface ItemCallBack {
        void ItemCallBack(String str);
    }
}
