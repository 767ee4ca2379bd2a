/*
 * Base for dialogs: the constructor wraps the content view in a view holder, adapts it to the
 * screen, then calls the subclass hooks in a fixed order, and the Dialog that initStyle returns
 * backs show, dismiss and isShowing.
 */
package com.tortedor.wjcommon.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.utils.toast.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * @desc: base dialog
 */

public abstract class BaseDialog implements View.OnClickListener {
    protected Context mContext;

    protected Dialog dialog;

    private BaseViewHolder holder;

    public BaseDialog(Context context, @LayoutRes int layid) {
        this(context, LayoutInflater.from(context).inflate(layid, null, false));
    }

    /**
     * bindView, initStyle, initData and initListener all run inside this constructor, before
     * subclass field initializers, so a value a subclass assigns there to a field that has an
     * initializer is overwritten afterwards.
     */
    public BaseDialog(Context context, View view) {
        this.mContext = context;

        //viewHolder
        holder = new BaseViewHolder(view);

        //屏幕适配view
        ScreenAdapterTools.getInstance().loadView(view);

        bindView(holder);

        dialog = initStyle(context,view);

        initData();

        initListener();

    }


    /**
     * Does nothing when the text is null or empty or there is no context.
     */
    protected void ShowToast(String info) {
        if (!TextUtils.isEmpty(info) && mContext != null) {
            ToastUtils.ShowNormalToast(mContext, info);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Ids the holder cannot resolve to a view are skipped; clicks on the rest reach onClick, which
     * is empty unless a subclass overrides it.
     */
    public void setOnClickLayoutId(@IdRes int... ids) {
        for (int id : ids) {
            View view = holder.getView(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    protected void show() {
        dialog.show();
    }

    //===abstract===//
    protected abstract void bindView(BaseViewHolder holder);

    /**
     * Must return a non-null Dialog, since dismiss, show and isShowing use it without checking.
     */
    protected abstract Dialog initStyle(Context context, View view);

    protected void initData() {

    }

    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
