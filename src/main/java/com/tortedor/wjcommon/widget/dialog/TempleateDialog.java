/*
 * Shows a centered two-button dialog with a title and a message, and reports which button closed
 * it. bindView caches the views from dialog_templeate, and initStyle builds the window with a
 * shadow, cancelable and centered with a center animation. showDialog copies the text from a
 * DialogConfig, applies a color scheme picked by its type, and then shows the dialog, so it
 * depends on bindView having cached the views first. onClick dismisses the dialog on any click,
 * then forwards taps on the right or cancel button to the OnTemClickIpm set with setOnTemClickIpm.
 */
package com.tortedor.wjcommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.wjcommon.bean.dialog.DialogConfig;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

/**
 * 公共弹窗类
 */
public class TempleateDialog extends BaseDialog {
    private TextView mTvTitle, mTvContent, mTvRight, mTvCancle;

    /**
     * Optional; when null, button taps still close the dialog but nothing else happens.
     */
    private OnTemClickIpm onTemClickIpm;
    private View view_bottom_line;

    public TempleateDialog(Context context) {
        super(context, R.layout.dialog_templeate);
        // These two ids are the ones onClick tells apart to choose which callback to run.
        setOnClickLayoutId(R.id.tv_right, R.id.tv_cancel);
    }

    @Override
    protected void bindView(BaseViewHolder holder) {
        mTvTitle = holder.getView(R.id.tv_title);
        // The title is always drawn bold, whatever type is shown later.
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvContent = holder.getView(R.id.tv_content);
        mTvRight = holder.getView(R.id.tv_right);
        mTvCancle = holder.getView(R.id.tv_cancel);
        view_bottom_line = holder.getView(R.id.view_bottom_line);
    }


    @Override
    protected Dialog initStyle(Context context, View view) {
        return new DialogUtils.Builder(context, view)
                .setShadow(true).setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.Animation_Center_Lucency)
                .create();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Dismissal comes first, so the dialog is already closing when the callback runs, and it
        // happens even when no listener is set.
        dismiss();

        if (onTemClickIpm == null)
            return;
        if (v.getId() == R.id.tv_right) {
            onTemClickIpm.onRightClick();
        } else if (v.getId() == R.id.tv_cancel) {
            onTemClickIpm.onLeftClick();
        }
    }

    public void setOnTemClickIpm(OnTemClickIpm onTemClickIpm) {
        this.onTemClickIpm = onTemClickIpm;
    }

    /**
     * Only the title is hidden when its text is empty; an empty content, right or cancel text
     * leaves that view's previous text and visibility as they were, which matters when one
     * instance is shown several times.
     */
    public void showDialog(DialogConfig config) {
        if (!TextUtils.isEmpty(config.getTitle())) {
            mTvTitle.setText(config.getTitle());
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(config.getContent())) {
            mTvContent.setText(config.getContent());
            mTvContent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(config.getRightText())) {
            mTvRight.setText(config.getRightText());
            mTvRight.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(config.getCancelText())) {
            mTvCancle.setText(config.getCancelText());
            mTvCancle.setVisibility(View.VISIBLE);
        }

        // Types 1 to 8 each pick colors for the two buttons, and type 5 also for the content; any
        // other type keeps the colors the views already have. Bold set here is not cleared by
        // other types, except that type 8 turns it off on the cancel button, so it carries over to
        // later calls on the same instance.
        if (config.getType() == 1) {
            mTvCancle.setTextColor(mContext.getResources().getColor(R.color.color_red));
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.color_text_brown));
        } else if (config.getType() == 2) {
            mTvCancle.setTextColor(mContext.getResources().getColor(R.color.color_text_light));
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.color_red));
        }else if (config.getType()==3){
            mTvCancle.setTextColor(mContext.getResources().getColor(R.color.color_text_brown));
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.color_red));
        }
        else if (config.getType()==4){
            mTvCancle.setTextColor(mContext.getResources().getColor(R.color.text_bule3));
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.text_bule3));
        }else if (config.getType() == 5) {
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.color_text_brown));
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.color_red));
            mTvRight.getPaint().setFakeBoldText(true);
            // Type 5 makes this a single-button dialog; a later call brings the cancel button back
            // only if it has cancel text, and nothing here shows the divider again.
            mTvCancle.setVisibility(View.GONE);
            view_bottom_line.setVisibility(View.GONE);
        }else if (config.getType() == 6) {
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.color_text_brown));
            mTvCancle.setTextColor(mContext.getResources().getColor(R.color.color_text_light));
            mTvCancle.getPaint().setFakeBoldText(true);
            mTvContent.getPaint().setFakeBoldText(true);
        } else if (config.getType() == 7) {
            mTvCancle.getPaint().setFakeBoldText(true);
            mTvContent.getPaint().setFakeBoldText(true);
            mTvCancle.setTextColor(mContext.getResources().getColor(R.color.color_text_light));
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.color_text_light));
        } else if (config.getType() == 8) {
            mTvCancle.getPaint().setFakeBoldText(false);
            mTvContent.getPaint().setFakeBoldText(true);
            mTvCancle.setTextColor(mContext.getResources().getColor(R.color.color_text_light));
            mTvRight.setTextColor(mContext.getResources().getColor(R.color.color_text_light));
        }

        // Shown only after all text and styles are applied, so the dialog does not appear
        // half-filled.
        super.show();
    }
    /**
     * onLeftClick maps to the cancel button and onRightClick to the right button.
     */
    public interface OnTemClickIpm {
        void onLeftClick();
        void onRightClick();
    }
}
