/*
 * Connects promotion screens to the backend. Each request method calls one PHPAPIExport endpoint,
 * switches the result to the Android main thread and passes it to the attached PromotionView
 * through a ResultObserver. applyTick, claimFreePrize, loadCoupons, bindMobile, collectOneKey and
 * submitForm override onStart to show progress; the rest run without it. The presenter holds no
 * fields, and the status values of the two coupon list loads are captured as final parameters and
 * returned with the list. Every failure override calls onError, except applyTick, which uses
 * showLoadError, and collectOneKey, which uses showMessage.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.mvp.base.BasePresenter;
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
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.wjcommon.AppContext;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for coupons, lotteries, seckill lists and related promotion actions.
 */
public class CouponPresenter extends BasePresenter<PromotionView> {



    /**
     * Passes the application context straight to BasePresenter; nothing else is initialised.
     */
    public CouponPresenter(AppContext appContext){
        super(appContext);
    }

    /**
     * Same BasePresenter hook as in the community presenter. The null check skips showUserInfo
     * when getView returns null.
     */
    @Override
    protected void onUserInfoLoaded(UserModel user) {
        if (getView() != null){
            getView().showUserInfo(user);
        }
    }


    /**
     * Calls applyTick with the caller's parameters and shows progress on subscribe. Failure goes
     * to showLoadError rather than onError, with the same throwable, message and code arguments.
     */
    public void applyTick(Map paramsMap){
        PHPAPIExport.applyTick(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>(){

                    @Override
                    public void onStart(PromotionView view, Disposable b) {
                        view.showProgress();
                    }

                    @Override
                    public void onSuccess(PromotionView view, TemplateModel bean) {
                        view.showLotteryTemplate(bean);
                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {
                        view.showLoadError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * Claims a free prize and expects a LotteryBean back, which is passed whole to
     * showLotteryResult. Progress is shown at subscription.
     */
    public void claimFreePrize(Map paramsMap){
        PHPAPIExport.freePrize(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<LotteryBean>(){
                    @Override
                    public void onStart(PromotionView view, Disposable b) {
                        view.showProgress();
                    }

                    @Override
                    public void onSuccess(PromotionView view, LotteryBean bean) {
                        view.showLotteryResult(bean);
                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * Loads the seckill list without a progress indicator, since onStart is not overridden. The
     * whole SeckillBean goes to the view.
     */
    public void loadSeckillList(Map paramsMap){
        PHPAPIExport.getCommoditySeckillList(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<SeckillBean>(){


                    @Override
                    public void onSuccess(PromotionView view,  SeckillBean bean) {
                        view.showSeckill(bean);
                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });
    }
    /**
     * Loads coupons with progress shown at subscription. The CouponReceiveBean result is handed
     * whole to showCouponReceived.
     */
    public void loadCoupons(Map paramsMap){
        PHPAPIExport.getCoupons(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CouponReceiveBean>(){
                    @Override
                    public void onStart(PromotionView view, Disposable b) {
                        view.showProgress();
                    }
                    @Override
                    public void onSuccess(PromotionView view,  CouponReceiveBean bean) {
                        view.showCouponReceived(bean);
                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * Loads a page of free prizes. Paging, if any, is set by the caller's map, since nothing is
     * added here.
     */
    public void loadFreePrizeList(Map paramsMap){
        PHPAPIExport.getFreePrizePageList(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<LotteryListBean>(){


                    @Override
                    public void onSuccess(PromotionView view, LotteryListBean bean) {
                        view.showLotteryList(bean);
                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });

    }

    /**
     * Runs without progress. Failures go to onError with the throwable, its message and the code.
     */
    public void loadHotRecommendations(Map paramsMap){
        PHPAPIExport.getHotRecommendations(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<HotRecomtentBean>(){

                    @Override
                    public void onSuccess(PromotionView view, HotRecomtentBean bean) {
                        view.showHotRecommend(bean);
                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {

                        view.onError(t, t.getMessage(), code);
                    }
                });

    }

    /**
     * couponStatus is not added to the request here. It only rides along to showCouponIList so the
     * view can match the list to the status asked for. For example, a call with couponStatus 1
     * ends in showCouponIList(bean, 1) whatever the map contains.
     */
    public void loadMyOnlineCoupons(Map paramsMap, final int couponStatus){
        PHPAPIExport.getMyOnlineCoupons(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CouponIListBean>(){
                    @Override
                    public void onSuccess(PromotionView view, CouponIListBean bean) {

                        view.showCouponIList(bean, couponStatus);
                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });
    }
    /**
     * Loads the user's win list as a JackpotBean for showJackpot. No progress is shown, and
     * failures go to onError.
     */
    public void loadMyWinPrizeList(Map paramsMap){
        PHPAPIExport.getMyWinFreePrizePageList(paramsMap)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JackpotBean>(){

                    @Override
                    public void onSuccess(PromotionView view, JackpotBean bean) {
                        view.showJackpot(bean);
                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * Calls mobileBinding with the given map and shows progress at subscription. Success reports
     * the raw TemplateModel through showBannerTemplate.
     */
    public void bindMobile(Map paramsMap){
        PHPAPIExport.mobileBinding(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>(){

                    @Override
                    public void onStart(PromotionView view, Disposable b) {
                        view.showProgress();
                    }

                    @Override
                    public void onSuccess(PromotionView view, TemplateModel data) {
                        view.showBannerTemplate(data);
                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * Same pattern as loadMyOnlineCoupons, but it calls myCoupon and returns a CouponListBean.
     * status is passed back through showCouponList and is not sent by this method.
     */
    public void loadMyCoupons(Map paramsMap, final int status){
        PHPAPIExport.myCoupon(paramsMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<CouponListBean>(){

                        @Override
                        public void onSuccess(PromotionView view, CouponListBean data) {
                            view.showCouponList(data, status);
                        }
                        @Override
                        public void onFailed(PromotionView view, Throwable t, int code) {
                            view.onError(t, t.getMessage(), code);
                        }
                    });
    }

    /**
     * Calls onekeyCollection with progress shown. On failure only the throwable's message reaches
     * showMessage, so the code and throwable are dropped and a missing message arrives as null.
     */
    public void collectOneKey(Map params){
        PHPAPIExport.onekeyCollection(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>() {
                    @Override
                    public void onStart(PromotionView view, Disposable b) {
                        view.showProgress();
                    }

                    @Override
                    public void onSuccess(PromotionView view, TemplateModel bean) {
                        view.showSeckillTemplate(bean);
                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {

                        view.showMessage(t.getMessage());
                    }
                });
    }

    /**
     * Calls outshock. On success the returned TemplateModel is not used; the view is only told to
     * clear its list.
     */
    public void submitOutShock(Map paramsMap){
        PHPAPIExport.outshock(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>() {
                    @Override
                    public void onSuccess(PromotionView view, TemplateModel data) {
                        view.clearList();

                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * Calls submit with the given map and shows progress at subscription. On success the
     * TemplateModel goes to showCouponTemplate.
     */
    public void submitForm(Map paramsMap){
        PHPAPIExport.submit(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>() {


                    @Override
                    public void onStart(PromotionView view, Disposable b) {
                        view.showProgress();
                    }

                    @Override
                    public void onSuccess(PromotionView view, TemplateModel data) {
                        view.showCouponTemplate(data);

                    }

                    @Override
                    public void onFailed(PromotionView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });
    }

}
