/*
 * A cancelable, centred prompt showing an image and a caption above two choice views. showDialog
 * sets the caption, loads the image through ImageLoader2 and shows the dialog. onClick closes the
 * dialog on any click. If an OnDialogClick listener is set, it calls onSelectAvatarClick with
 * false for the tv_vx_friends view and true for the tv_pyq view.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class SelectPicUpDialog extends BaseDialog {


    public SelectPicUpDialog(@NonNull Context context) {
        super(context, R.layout.dialog_select_picup);
        // onClick maps these two ids to the boolean it passes, so reordering them here changes
        // nothing but swapping the cases there would.
        setOnClickLayoutId(R.id.tv_vx_friends, R.id.tv_pyq
        );
    }

    @Override
    protected void bindView(@NonNull BaseViewHolder helper) {
        mDialogImg = helper.getView(R.id.iv_dialog_img);
        mDialogText = helper.getView(R.id.tv_dialog_text);
    }

    @Override
    protected void initData() {
    }


    @Override
    protected Dialog initStyle(Context mContext, View mDialogLayoutView) {
        return new DialogUtils.Builder(mContext, mDialogLayoutView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogBottomAnim)
                .create();

    }

    /**
     * 点击回调
     */
    @Override
    public void onClick(View v) {
        // Dismissal comes before the listener check, so every click closes the dialog, including
        // ids outside the two handled cases.
        dismiss();
        if (onDialogClick == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_vx_friends:
                onDialogClick.onSelectAvatarClick(false);
                break;
            case R.id.tv_pyq:
                onDialogClick.onSelectAvatarClick(true);
                break;
            default:
                break;

        }
    }

    private OnDialogClick onDialogClick;

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {

        /**
         * The only argument is the boolean from onClick: false for tv_vx_friends, true for tv_pyq.
         */
        void onSelectAvatarClick(boolean b);

    }

    private ImageView mDialogImg;
    private TextView mDialogText;

    public void showDialog(String img, String text) {
        // Null or empty text leaves the caption as it was, whether that is the layout's text or
        // one from an earlier call, while the image is reloaded every time.
        if (!TextUtils.isEmpty(text))
            mDialogText.setText(text);
        ImageLoader2.with(mContext)
                .load(img)
                .into(mDialogImg);
        super.show();
    }
}
