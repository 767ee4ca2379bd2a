/*
 * Shows an agreement in a WebView and keeps the bottom button disabled until the user has scrolled
 * to the end. showDialog sets the title and loads either an HTML string (type 0) or a URL (type
 * 1). initWebViewLogic configures the WebView, and initListener watches its scroll position. When
 * the visible bottom comes within 12 dp of the content height, setBottomBg enables and restyles
 * the button. Tapping the button stores "is_select_inkind_services" as true, notifies the Imp
 * listener if one is set, and dismisses.
 */
package com.tortedor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.LollipopFixedWebView;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.utils.OtherUitls;
import com.tortedor.wjcommon.widget.base.BaseDialog;

/**
 * 查看实物鉴别服务协议
 */
public class SeeInkindServiceDialog extends BaseDialog {

    public SeeInkindServiceDialog(@NonNull Context context) {
        super(context, R.layout.dialog_inkind_service);
    }

    @Override
    protected void bindView(BaseViewHolder helper) {
        tv_title = helper.getView(R.id.tv_title);
        webView = helper.getView(R.id.webView);
        tv_bottom = helper.getView(R.id.tv_bottom);
        // The button starts disabled and grey; only the scroll check in initListener enables it.
        tv_bottom.setEnabled(false);
        setBottomBg(false);

    }

    @Override
    protected void initData() {
        initWebViewLogic();
    }

    @Override
    protected void initListener() {
        tv_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImp != null) {
                    // The flag is written only when a listener is set, although dismiss runs
                    // either way.
                    SpUtils.putBoolean("is_select_inkind_services", true);
                    mImp.onclick();
                }
                dismiss();
            }
        });
        webView.setOnCustomScrollChangeListener(new LollipopFixedWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                //获取webview的内容高度
                float webViewContentHeight = webView.getContentHeight() * webView.getScale();
                //webView高度+webView滑动的距离
                //当webViewCurrentHeight >= webViewContentHeight时，说明已经滑到底部了
                float webViewCurrentHeight = (webView.getHeight() + webView.getScrollY());
                System.out.println("tester webViewContentHeight=" + webViewContentHeight + "   webViewCurrentHeight=" + webViewCurrentHeight);
                // Example: content 1000 at scale 2.0 gives 2000 px, and a height of 800 plus
                // scrollY 1180 gives 1980 px. If 12 dp is 36 px at density 3, the 20 px gap passes
                // and the button is enabled. Nothing here disables it again, so it stays enabled
                // once reached.
                if (webViewContentHeight - webViewCurrentHeight <= OtherUitls.dp2px(mContext, 12)) {
                    tv_bottom.setEnabled(true);
                    setBottomBg(true);
                }
            }
        });
    }

    private void initWebViewLogic() {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, this lets an HTTPS page load HTTP subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Zoom is turned off, so the scale used in the scroll check comes only from overview mode
        // and page layout, not user pinching.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    @Override
    protected Dialog initStyle(Context mContext, View mDialogLayoutView) {
        return new DialogUtils.Builder(mContext, mDialogLayoutView)
                .setShadow(true)
                .setWindowAnimations(R.style.DialogBottomAnims)
                .create();

    }


    public Imp mImp;


    public void setListener(Imp mImp) {
        this.mImp = mImp;
    }

    public interface Imp {
        void onclick();
    }

    private LollipopFixedWebView webView;
    private TextView tv_bottom;
    private TextView tv_title;
    private int mType = 1;//0-鉴别须知 1-实物鉴别服务协议


    //type 0-鉴别须知(HTML内容) 1-实物鉴别服务协议(网页地址)
    public void showDialog(String serverProtocol, int type) {
        // mType is recorded here, but the branching below reads the type parameter directly.
        mType = type;
        tv_title.setText(type == 0 ? "鉴别须知" : "实物鉴别服务协议");
        // An empty string, or a type other than 0 or 1, loads nothing but the dialog is still
        // shown; every non-zero type gets the agreement title.
        if (!TextUtils.isEmpty(serverProtocol) && type == 0) {
            // Adds an inline style to every img tag, so wide images shrink to the WebView width
            // instead of stretching the content sideways.
            serverProtocol = serverProtocol.replace("<img", "<img style='max-width:100%;height:auto;'");
            // A null base URL means relative links in the HTML have no origin to resolve against.
            webView.loadDataWithBaseURL(null, serverProtocol, "text/html", "UTF-8", null);
        } else if (!TextUtils.isEmpty(serverProtocol) && type == 1) {//网页添加链接
            webView.loadUrl(serverProtocol);
        }
        super.show();
    }

    //设置按钮背景
    private void setBottomBg(boolean isCanCLick) {
        // Rebuilds the rounded background on each call. The colour and the label switch together
        // on isCanCLick, so the button's look always matches the enabled state its caller sets.
        Drawable mBgd = new DrawableCreator.Builder()
                .setCornersRadius(OtherUitls.dp2px(mContext, 25))
                .setRipple(false, 0)
                .setSolidColor(Color.parseColor(isCanCLick ? "#F0364E" : "#969696"))
                .build();
        tv_bottom.setBackground(mBgd);
        tv_bottom.setText(isCanCLick ? "同意本条款，下次不再提示" : "请上滑看完本条款再同意");
    }

}
