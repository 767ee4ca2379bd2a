/*
 * Centered two-button dialog built with cancel disabled in DialogUtils.Builder. bindView captures
 * the content and button text views, and onClick dismisses on either button, then reports which
 * one was tapped to OnTemClickIpm.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class TempleateStyle1Dialog extends BaseDialog {

    private TextView mTvContent, mTvRight, mTvLeft;
    private OnTemClickIpm onTemClickIpm;

    public TempleateStyle1Dialog(Context context) {
        super(context, R.layout.dialog_templeate_style1);
        setOnClickLayoutId(R.id.tv_right, R.id.tv_left);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        mTvContent = holder.getView(R.id.tv_content);
        // Fake bold is set on the Paint, so the content text is drawn bold without needing a bold
        // typeface.
        mTvContent.getPaint().setFakeBoldText(true);
        mTvRight = holder.getView(R.id.tv_right);
        mTvLeft = holder.getView(R.id.tv_left);
    }

    @Override
    protected Dialog initStyle(Context mContext, View contentView) {
        Dialog dialog = new DialogUtils.Builder(mContext, contentView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.MiddleScaleAnimStyle)
                .create();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dismiss comes before the null check, so either button closes the dialog even when no
        // listener is set.
        dismiss();
        if (onTemClickIpm == null) return;
        if (v.getId() == R.id.tv_right) {
            onTemClickIpm.onRightClick();
        } else if (v.getId() == R.id.tv_left) {
            onTemClickIpm.onLeftClick();
        }
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public void showDialog() {
        super.show();
    }

    public interface OnTemClickIpm {
        void onRightClick();

        void onLeftClick();
    }
}
