/*
 * A bottom-sliding dialog with two choice rows and a cancel row. Every registered click dismisses
 * the dialog first. Then tv_one reports onSelectAvatarClick(false), tv_two reports true, and
 * cancel reports nothing. showDialog(strOne, strTwo) relabels the two rows, and the no-argument
 * variant keeps the current labels.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class ModifyUserAvatarDialog extends BaseDialog {

    private TextView mTvOne, mTvTwo;

    private OnDialogAvatarClick onDialogAvatarClick;


    public ModifyUserAvatarDialog(Context context) {
        super(context, R.layout.dialog_modify_user_avatar);
        setOnClickLayoutId(R.id.tv_cancle, R.id.tv_one, R.id.tv_two);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        mTvOne = holder.getView(R.id.tv_one);
        mTvTwo = holder.getView(R.id.tv_two);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view)
                .setShadow(true)
                .setWindowAnimations(R.style.dialog_anim_bottom)
                .create();
    }

    public void setOnDialogAvatarClick(OnDialogAvatarClick onDialogAvatarClick) {
        this.onDialogAvatarClick = onDialogAvatarClick;
    }


    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener check, so it closes even when no listener is
        // set.
        this.dismiss();

        if (onDialogAvatarClick == null)
            return;
        switch (v.getId()) {
            case R.id.tv_one:
                onDialogAvatarClick.onSelectAvatarClick(false);
                break;
            case R.id.tv_two:
                onDialogAvatarClick.onSelectAvatarClick(true);
                break;
            // The cancel row lands here and only dismisses.
            default:
                break;
        }
    }

    public interface OnDialogAvatarClick {

        /**
         * The value is true for the tv_two row and false for the tv_one row.
         */
        void onSelectAvatarClick(boolean isTakePhoto);

    }

    public void showDialog() {
        super.show();
    }

    /**
     * Nothing resets these labels, so a later showDialog() call shows the texts set here.
     */
    public void showDialog(String strOne, String strTwo) {
        mTvOne.setText(strOne);
        mTvTwo.setText(strTwo);
        super.show();
    }
}
