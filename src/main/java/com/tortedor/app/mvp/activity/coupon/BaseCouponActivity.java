/*
 * Base for the coupon screens: it creates the CouponPresenter and implements every PromotionView
 * callback, mostly as empty bodies. Subclasses override only the results they use. It also handles
 * errors the same way for all of them: it hides the loading view, then shows either a dialog or a
 * toast.
 */
package com.tortedor.app.mvp.activity.coupon;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortedor.app.R;
import com.tortedor.app.presenter.CouponPresenter;
import com.tortedor.app.mvp.base.BaseActivity;
import com.tortedor.app.view.PromotionView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.CouponIListBean;
import com.tortedor.sgcore.model.bean.CouponListBean;
import com.tortedor.sgcore.model.bean.CouponReceiveBean;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.JackpotBean;
import com.tortedor.sgcore.model.bean.LotteryBean;
import com.tortedor.sgcore.model.bean.LotteryListBean;
import com.tortedor.sgcore.model.bean.SeckillBean;
import com.tortedor.wjcommon.AppContext;

public abstract class BaseCouponActivity extends BaseActivity<PromotionView, CouponPresenter> implements
        PromotionView {

    @Override
    @NonNull
    public CouponPresenter createPresenter() {
        // The presenter is built with the application-wide AppContext instance, not with this
        // activity.
        return new CouponPresenter(AppContext.getInstance());
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showUserInfo(UserModel data) {

    }

    @Override
    public void showProgress() {
        // The presenter's progress signal maps to the loading view that onError and the
        // subclasses' result callbacks hide again.
        showLoading();
    }

    @Override
    public void showLoadError(Throwable e, String msg, int code) {
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }


    @Override
    public void onError(Throwable e, String msg, int code) {
        hideLoading();
        // Code 1089 opens showToMarkDialog(1) instead of a message toast.
        if (code == 1089) {
            showToMarkDialog(1);
        } else {
            // An empty or null message falls back to the data_error string resource.
            ShowToast(TextUtils.isEmpty(msg) ? getString(R.string.data_error) : msg);

        }
    }

    @Override
    public void showBannerTemplate(TemplateModel data) {

    }

    @Override
    public void showHotRecommend(HotRecomtentBean data) {

    }

    @Override
    public void showSeckillTemplate(TemplateModel data) {

    }

    @Override
    public void showSeckill(SeckillBean data) {

    }

    @Override
    public void showCouponTemplate(TemplateModel data) {

    }

    @Override
    public void showLotteryTemplate(TemplateModel data) {

    }

    @Override
    public void showCouponList(CouponListBean data, int page) {

    }

    @Override
    public void showCouponReceived(CouponReceiveBean data) {

    }

    @Override
    public void showCouponIList(CouponIListBean data, int page) {

    }

    @Override
    public void showLotteryList(LotteryListBean data) {

    }

    @Override
    public void showLotteryResult(LotteryBean data) {

    }

    @Override
    public void showJackpot(JackpotBean data) {

    }

    @Override
    public void clearList() {

    }
}
