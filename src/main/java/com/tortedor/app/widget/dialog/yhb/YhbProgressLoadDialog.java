/*
 * Shows a centred loading dialog with an optional line of text. It has no shadow and cannot be
 * cancelled. bindView stores the message view. showDialog then shows or hides that view before
 * calling show, so bindView must have run first. Any click on the dialog closes it.
 */
package com.tortedor.app.widget.dialog.yhb;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class YhbProgressLoadDialog extends BaseDialog {

    /**
     * Assigned only in bindView and read in showDialog, so it is null until the view has been
     * bound.
     */
    private TextView progress_dialog_message;

    public YhbProgressLoadDialog(Context context) {
        super(context, R.layout.dialog_yhb_progress_load);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        progress_dialog_message = holder.getView(R.id.progress_dialog_message);
    }

    @Override
    protected Dialog initStyle(Context mContext, View dialogView) {
        // Cancelling is turned off, so the dialog goes away only through dismiss().
        return new DialogUtils.Builder(mContext, dialogView)
                .setShadow(false)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The dialog closes before the listener check, whether or not a listener is set.
        dismiss();
        if (onTemClickIpm == null) {
            return;
        }
    }


    private OnTemClickIpm onTemClickIpm;

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public void showDialog(String message) {
        // A null or empty message sets the view to GONE rather than INVISIBLE, so it takes no
        // space in the layout.
        if (!TextUtils.isEmpty(message)){
            progress_dialog_message.setVisibility(View.VISIBLE);
            progress_dialog_message.setText(message);
        }else {
            progress_dialog_message.setVisibility(View.GONE);
        }
        super.show();
    }

    public interface OnTemClickIpm {
        void onLeftClick();

        void onRightClick();
    }

}
