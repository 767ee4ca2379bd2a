/*
 * Bottom share dialog for a web page. showDialog stores the title, content, page URL and a mode
 * number in status, starts a background download of the share image and shows the dialog. The
 * constructor registers three click ids with BaseDialog; onClick dismisses first and then maps the
 * WeChat button to mode 1 and the moments button to mode 2. setShareLogic chooses the WxShareUtils
 * call from status; the image loads asynchronously, so a tap before it arrives runs with a null
 * WxShareBitmap.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.utils.WxShareUtils;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.base.BaseDialog;

public class ShopMallShareDialog extends BaseDialog {

    /**
     * Copied from showDialog's mode argument; setShareLogic acts on values 0 to 3, and any other
     * value makes no share call.
     */
    private int status;
    private String title;
    private String content;
    private String url;
    private Bitmap WxShareBitmap;
    public DialogCallBack mDialogCallBackListener;

    public ShopMallShareDialog(Context context) {
        super(context, R.layout.dialog_shop_mall_share);
        setOnClickLayoutId(R.id.share_cancle, R.id.share_wx, R.id.share_wxpYq);
    }

    @Override
    protected Dialog initStyle(Context mContext, View contentView) {
        Dialog dialog = new DialogUtils.Builder(mContext, contentView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowAnimations(R.style.BottomInBottomOutAnimStyle)
                .create();
        return dialog;
    }

    @Override
    protected void bindView(BaseViewHolder holder) {

    }

    /**
     * Declared to throw Exception so it can serve as the RxJava Consumer in setTransferUrlLogic,
     * where it runs on the main thread.
     */
    private void setWxShareBitmap(Bitmap bitmap) throws Exception {
        this.WxShareBitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means share_cancle, which has no case, simply closes the
        // dialog.
        this.dismiss();
        switch (v.getId()) {
            case R.id.share_wx:
                setShareLogic(1);
                break;
            case R.id.share_wxpYq:
                setShareLogic(2);
                break;

        }
    }

    private void setShareLogic(int mode) {
        if (status == 0) {
            if (WxShareBitmap == null) {
            } else {
                // Status 0 shares the page as a web link once a bitmap has loaded, and the return
                // skips the status checks below.
                WxShareUtils.shareWeb(mContext, url, title, content, WxShareBitmap, mode);
                return;
            }
        }
        if (status == 1) {
            if (WxShareBitmap == null) {
                // Status 1 substitutes the bundled ico_save drawable when no image has loaded and
                // keeps it in WxShareBitmap for later taps; it is the only status that notifies
                // the callback.
                WxShareBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ico_save);
            }
            WxShareUtils.sendWebViewPYQMiniApps(mode, mContext, url, title, content, WxShareBitmap);
            if (mDialogCallBackListener != null)
                mDialogCallBackListener.ItemCallBack();

        } else if (status == 2) {
            // Statuses 2 and 3 share the page as a web link with whatever bitmap is present at tap
            // time.
            WxShareUtils.shareWeb(mContext, url, title, content, WxShareBitmap, mode);
        } else if (status == 3) {
            WxShareUtils.shareWeb(mContext, url, title, content, WxShareBitmap, mode);

        }
    }

    private void setTransferUrlLogic(String bitmapUrl) {
        // An empty or null URL starts no download, so WxShareBitmap keeps any bitmap from an
        // earlier showDialog on the same instance.
        if (TextUtils.isEmpty(bitmapUrl)) return;
        // The catch covers only building and subscribing the chain; an exception thrown inside
        // subscribe goes down RxJava's error path instead.
        try {
            // load the share image in the background
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Drawable drawable = GlideUtils.loadDefault(mContext, bitmapUrl).dontAnimate().submit(500, 400).get();
                    Bitmap bitmap = OtherUitls.drawableToBitmap(drawable);
                    emitter.onNext(bitmap);
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> setWxShareBitmap(bitmap));
        } catch (Exception e) {

        }
    }

    /**
     * mode becomes status and picks the kind of share, while the button tapped later picks 1 or 2
     * as the target; e.g. mode 1 followed by the moments button calls sendWebViewPYQMiniApps with
     * mode 2.
     */
    public void showDialog(String title, String content, String bitmapUrl, String webUrl,int mode) {
        this.title = title;
        this.content = content;
        url = webUrl;
        status = mode;
        setTransferUrlLogic(bitmapUrl);
        super.show();
    }

    public void setItemCallBackListener(DialogCallBack dialogCallBackListener) {
        this.mDialogCallBackListener = dialogCallBackListener;
    }

    public interface DialogCallBack {
        void ItemCallBack();
    }
}
