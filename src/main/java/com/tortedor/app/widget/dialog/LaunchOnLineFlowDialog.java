/*
 * A centred notice dialog that cannot be cancelled and has a checkbox row whose state is saved as
 * the boolean "is_see_online_flow" through SpUtils. showDialog shows the row only for non-zero
 * types and loads the saved flag into the checkbox image. A tap on the row flips the flag and
 * saves it at once. The know and close views dismiss the dialog.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class LaunchOnLineFlowDialog extends BaseDialog {

    private int mType;
    private ImageView iv_select;
    private LinearLayout ll_bg;
    private boolean isSelect;

    public LaunchOnLineFlowDialog(Context context) {
        super(context, R.layout.dialog_launch_online_flow);
        setOnClickLayoutId(R.id.tv_know, R.id.ll_close, R.id.ll_bg);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        iv_select = holder.getView(R.id.iv_select);
        ll_bg = holder.getView(R.id.ll_bg);
    }


    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.dialog_xsanimation)
                .create();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_bg) {
            // Each tap flips the flag, updates the image and writes the flag straight away, so the
            // choice is kept even if the dialog is never closed through a button.
            isSelect = !isSelect;
            iv_select.setImageResource(isSelect ? R.mipmap.ic_common_full_selector : R.mipmap.ic_common_full_nor);
            SpUtils.putBoolean("is_see_online_flow", isSelect);
        } else {
            dismiss();
        }

    }


    public void showDialog(int type) {
        // For type 0 the row is set INVISIBLE, so it keeps its space in the layout but cannot be
        // seen.
        ll_bg.setVisibility(type == 0 ? View.INVISIBLE : View.VISIBLE);
        // The flag is re-read on every showing, so the checkbox reflects the last saved choice; it
        // defaults to unchecked.
        isSelect = SpUtils.getBoolean("is_see_online_flow", false);
        iv_select.setImageResource(isSelect ? R.mipmap.ic_common_full_selector : R.mipmap.ic_common_full_nor);
        this.mType = type;
        super.show();
    }

}
