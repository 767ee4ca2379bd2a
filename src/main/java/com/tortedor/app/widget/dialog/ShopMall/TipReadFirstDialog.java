/*
 * Centered image tip, chosen by type, that closes on any routed click and reports taps on the
 * image. The constructor registers the image id with the base click handling, and bindView caches
 * the image view. showDialog loads one of four drawables before showing. Cancelling is enabled in
 * the builder, so the tip can also close without any callback.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.ResizableImageView;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

/**
 *   功能描述: 引导页
 */
public class TipReadFirstDialog extends BaseDialog {

    public interface DialogCallBack {
        void ItemCallBack();
    }

    public TipReadFirstDialog(Context mContext) {
        super(mContext, R.layout.dialog_tip_read_first);
        setOnClickLayoutId(R.id.img);
    }

    private ResizableImageView img;
    public DialogCallBack mDialogCallBackListener;

    @Override
    protected void bindView(final BaseViewHolder helper) {
        img = helper.getView(R.id.img);
    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogView) {
        return new DialogUtils.Builder(mContext, mDialogView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first on every routed click, even when no listener is set, so the tip always
        // closes.
        dismiss();
        if (mDialogCallBackListener == null) return;
        // Only the image id leads on to the callback.
        if (v.getId() == R.id.img) {
            mDialogCallBackListener.ItemCallBack();
        }
    }

    public void setItemCallBackListener(final DialogCallBack callBack) {
        this.mDialogCallBackListener = callBack;
    }

    /**
     * Types 0 to 3 each map to one drawable; for example, 2 loads bg_tip_read_first_2. Any other
     * value loads nothing and shows the image view with whatever it held before.
     */
    public void showDialog(int type) {
        if (type == 0) {
            GlideUtils.loadDefault(mContext, Integer.valueOf(R.drawable.bg_tip_read_first_0)).into(img);
        } else if (type == 1) {
            GlideUtils.loadDefault(mContext, Integer.valueOf(R.drawable.bg_tip_read_first_1)).into(img);
        } else if (type == 2) {
            GlideUtils.loadDefault(mContext, Integer.valueOf(R.drawable.bg_tip_read_first_2)).into(img);
        } else if (type == 3) {
            GlideUtils.loadDefault(mContext, Integer.valueOf(R.drawable.bg_tip_read_first_3)).into(img);
        }
        super.show();
    }
}
