/*
 * A centred, non-cancelable notice that shows a message and an image above a right button, a
 * cancel button and a close icon. showDialog stores the name and number, fills the text view,
 * loads the image through GlideUtils and then shows the dialog. Those stored values are what
 * onClick later hands to onRightClick. Every handled click dismisses first and then notifies the
 * OnTemClickIpm listener if one is set. The close icon only dismisses. bindView must have bound
 * the views before showDialog, because showDialog writes to them directly.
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
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class QueryBatchBrandFailedDialog extends BaseDialog {

    public QueryBatchBrandFailedDialog(@NonNull Context context) {
        super(context, R.layout.dialog_query_failed);
        setOnClickLayoutId(R.id.tv_right, R.id.tv_cancle, R.id.iv_close);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
        mTvContent = helper.getView(R.id.tv_content);
        ivImg = helper.getView(R.id.iv_img);
        mTvRight = helper.getView(R.id.tv_right);
        mTvCancle = helper.getView(R.id.tv_cancle);
    }

    @Override
    protected Dialog initStyle(Context mContext, View mDialogLayoutView) {
        return new DialogUtils.Builder(mContext, mDialogLayoutView)
                .setShadow(true)
                .setCanCancel(false)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogBottomAnim)
                .create();

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dismissal comes before the null check, so the dialog closes on any handled click even
        // when no listener is set.
        dismiss();
        if (onTemClickIpm == null) {
            return;
        }
        if (v.getId() == R.id.tv_right) {
            LogUtil.d("tester==before1", mCurrentName + "      " + mCurrentNumber);
            // Passes the values saved by the last showDialog call, not text read from the views,
            // so they are null if showDialog was given null.
            onTemClickIpm.onRightClick(mCurrentName, mCurrentNumber);
        } else if (v.getId() == R.id.tv_cancle) {
            onTemClickIpm.onLeftClick();
        }

    }

    private QueryBatchBrandFailedDialog.OnTemClickIpm onTemClickIpm;

    public void setOnTemClickIpm(QueryBatchBrandFailedDialog.OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    public interface OnTemClickIpm {
        //右键点击
        void onRightClick(String mCurrentName, String mCurrentNumber);

        void onLeftClick();
    }

    private TextView mTvContent;
    private ImageView ivImg;
    private TextView mTvRight;
    private TextView mTvCancle;
    private String mCurrentName;
    private String mCurrentNumber;

    public void showDialog(String mCurrentName, String mCurrentNumber, String img, String content) {
        this.mCurrentName = mCurrentName;
        this.mCurrentNumber = mCurrentNumber;
        // Null or empty content clears the text, so no message from an earlier call stays on
        // screen.
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        } else {
            mTvContent.setText("");
        }
        // The image is reloaded on every show, so a reused instance always reflects the latest img
        // argument.
        GlideUtils.loadDefault(mContext, img).into(ivImg);
        super.show();
    }
}
