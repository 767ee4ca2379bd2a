/*
 * Bottom-sheet share dialog whose "type" argument selects the content: type "1" carries an article
 * (id and share height), and type "2" carries a series (id and name) and hides the moments button.
 * After inflating, it downloads the share logo on a new thread, and only when that bitmap arrives
 * does it attach the click listeners of the two WeChat buttons. Each share first passes a small
 * id/type map to the DialogCallBack through initHttp, then calls the matching WxShareUtils method
 * and dismisses.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.tortedor.app.R;
import com.tortedor.app.utils.WxShareUtils;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends DialogFragment {
    private View mView;
    /**
     * Receives the map built by initHttp; when left null, the share still goes out but no map is
     * delivered.
     */
    public DialogCallBack mDialogCallBackListener;
    private String type;
    private String shareLogo;
    private String userName;
    private String title;
    private String articleId;
    private String shareHeight;
    private String name;
    private String seriesId;
    /**
     * Set in onShareBitmapLoaded on the main thread and passed to every WxShareUtils call in this
     * class.
     */
    private Bitmap WxShareBitmap;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type defaults to the empty string, which matches neither branch and leaves
        // every content field null.
        type = getArguments().getString("type","");
        if (TextUtils.equals(type,"1")){
            shareLogo = getArguments().getString("shareLogo","");
            userName = getArguments().getString("userName","");
            title = getArguments().getString("title","");
            articleId = getArguments().getString("articleId","");
            shareHeight = getArguments().getString("shareHeight","");
        }else if (TextUtils.equals(type,"2")){
            shareLogo = getArguments().getString("shareLogo","");
            userName = getArguments().getString("userName","");
            title = getArguments().getString("title","");
            seriesId = getArguments().getString("seriesId","");
            name = getArguments().getString("name","");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mView = inflater.inflate(R.layout.dialog_share, null);
        ScreenAdapterTools.getInstance().loadView(mView);
        initView();
        // load the share logo in the background; the share buttons are enabled once it is ready
        if (!StringUtil.isEmpty(shareLogo))
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Glide's get() blocks this worker thread until the 500×400 image is ready; the
                // chain then hands the converted bitmap to the main thread.
                Drawable drawable = GlideUtils.loadDefault(getActivity(), shareLogo).dontAnimate().submit(500, 400).get();
                Bitmap bitmap = OtherUitls.drawableToBitmap(drawable);
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> onShareBitmapLoaded(bitmap));
        return mView;
    }

    private void initView() {
        // Type "2" hides the moments button, so for a series only the plain WeChat share can be
        // tapped; type "1" keeps both.
        if (TextUtils.equals(type,"1")){

        }else if (TextUtils.equals(type,"2")){
            mView.findViewById(R.id.share_wxpYq).setVisibility(View.GONE);
        }
        mView.findViewById(R.id.share_cancle).setOnClickListener(v -> onCloseClick(v));

    }
    /**
     * The "type" entry is "2" when eventText equals the topic label that onShareArticleClick
     * passes for series, otherwise "1"; e.g. a series share yields {id=seriesId, type=2}.
     */
    private void initHttp(String eventText,String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", articleId);
        if (TextUtils.equals(eventText,"话题")) {
            params.put("type","2");
        } else {
            params.put("type","1");
            if (TextUtils.equals(type,"1")) {

            }else if (TextUtils.equals(type,"2")) {

            }else {

            }
        }
        if (mDialogCallBackListener != null)
            mDialogCallBackListener.share(params);
    }

    private void onCloseClick(View v) {
        dismiss();
    }
    /**
     * Any type other than "1" takes the series path; the article path converts shareHeight through
     * Double, so "812.5" becomes 812 after intValue truncates it.
     */
    private void onShareArticleClick(View v){
        if (TextUtils.equals(type,"1")){
            initHttp("文章",articleId);
            WxShareUtils.sendArticlesMiniApps(getActivity(),userName ,title,articleId,Double.valueOf(shareHeight).intValue(),WxShareBitmap);
        }else {
            initHttp("话题",seriesId);
            WxShareUtils.sendArticlesHTMiniApps(getActivity(),title,seriesId,name,WxShareBitmap);
        }
        dismiss();
    }

    private void onShareMomentsClick(View v){
        // Reports the article id with type "1" and sends an empty string where the other path
        // sends the title.
        initHttp("文章",articleId);
        WxShareUtils.sendArticlesPYQMiniApps(2,getActivity(),userName,"",articleId,WxShareBitmap);
        dismiss();
    }

    /**
     * Declared to throw Exception so it fits as the RxJava Consumer in onCreateView; it replaces
     * any earlier listeners on both buttons.
     */
    private void onShareBitmapLoaded(Bitmap bitmap) throws Exception {
        WxShareBitmap = bitmap;
        mView.findViewById(R.id.share_wx).setOnClickListener(v -> onShareArticleClick(v));
        mView.findViewById(R.id.share_wxpYq).setOnClickListener(v -> onShareMomentsClick(v));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Full screen width, wrap-content height, bottom gravity and a bottom-in/out animation
            // together give the bottom-sheet look.
            dialog.getWindow().setLayout(dm.widthPixels, -2);
            dialog.getWindow().getAttributes().windowAnimations = R.style.BottomInBottomOutAnimSmailNormal;
            dialog.getWindow().setGravity(Gravity.BOTTOM);

        }
    }
    public void setItemCallBackListener(DialogCallBack dialogCallBackListener) {
        this.mDialogCallBackListener = dialogCallBackListener;
    }
    /**
     * share receives the map from initHttp before each WxShareUtils call.
     */
    public interface DialogCallBack {
        void share(Map<String,String> params);

        void ItemCallBack();
    }
}
