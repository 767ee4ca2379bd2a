/*
 * Asks for one search term and passes it to OnTemClickIpm when the right button is pressed with
 * non-empty text. An empty field closes the dialog without a callback, and cancel only closes it.
 */
package com.tortedor.app.widget.dialog.yhb;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class ShopMailInputSearchOrderDialog extends BaseDialog {


    private EditText mEvContent;
    private TextView mTvRight;
    private TextView mTvCancle;
    private OnTemClickIpm onTemClickIpm;

    public ShopMailInputSearchOrderDialog(Context context) {
        super(context, R.layout.dialog_shopmail_input_search_order);
        this.setOnClickLayoutId(R.id.tv_right, R.id.tv_cancle);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
        mEvContent = helper.getView(R.id.ev_content);
        mTvRight = helper.getView(R.id.tv_right);
        mTvCancle = helper.getView(R.id.tv_cancle);
    }

    @Override
    protected Dialog initStyle(Context context, View view) {
        DialogUtils.Builder builder = new DialogUtils.Builder(context, view).setShadow(true).setCanCancel(true).setWindowGravity(Gravity.CENTER).setWindowAnimations(R.style.DialogAnimCenter);
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Without a listener, neither button closes the dialog from here; handling stops after the
        // base click handler.
        if (onTemClickIpm == null) {
            return;
        }
        if (view.getId() == R.id.tv_right) {
            String content = mEvContent.getText().toString();
            // Empty input is handled like cancel: the dialog closes and the callback is skipped,
            // so callers never receive an empty string.
            if (TextUtils.isEmpty(content)) {
                dismiss();
                return;
            }

            onTemClickIpm.onRightClick(content);
            dismiss();
        } else if (view.getId() == R.id.tv_cancle) {
            dismiss();
        }
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public void showDialog() {
        super.show();
    }


    public interface OnTemClickIpm {
        /**
         * Receives the raw text of ev_content, which is never empty.
         */
        public void onRightClick(String cancel);
    }
}
