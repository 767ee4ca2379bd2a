/*
 * Connects the goods screens to the remote API. Each request method passes its arguments to a
 * PHPAPIExport call, moves the result onto the Android main thread and subscribes an anonymous
 * PresenterObserver. That observer forwards the data, and sometimes the failure, to one GoodsView
 * method, with the view arriving as a callback parameter. Separately it runs a one-second
 * countdown whose ticks CountdownSubscriber forwards. It keeps that timer's Disposable in
 * timerDisposable so that starting a new countdown cancels the old one. It also builds a fixed
 * seller menu list off the main thread.
 */
package com.tortedor.app.presenter;

import com.tortedor.app.R;
import androidx.annotation.Nullable;

import com.tortedor.app.view.GoodsView;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.BrandBean;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.GoodBrandBy5;
import com.tortedor.sgcore.model.bean.GoodBrandSeries;
import com.tortedor.sgcore.model.bean.HotBrandBean;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.MallRecentBean;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.QuetionBean;
import com.tortedor.sgcore.model.bean.SaleGoodsBean;
import com.tortedor.sgcore.model.bean.SalePutGoodBean;
import com.tortedor.sgcore.model.bean.SalePutOrderListBean;
import com.tortedor.sgcore.model.bean.SaleSearchShopBean;
import com.tortedor.sgcore.model.bean.SealeHotBean;
import com.tortedor.sgcore.model.bean.SearchWordBean;
import com.tortedor.sgcore.model.bean.SearchWordDataBean;
import com.tortedor.sgcore.model.bean.SelectBrandBean;
import com.tortedor.sgcore.model.bean.SelectBrandSearchBean;
import com.tortedor.sgcore.model.bean.SelectSeriesBean;
import com.tortedor.sgcore.model.bean.ShopMallClassBean;
import com.tortedor.sgcore.model.bean.ShopMallFGBean;
import com.tortedor.sgcore.model.bean.ShopmallDetailsBean;
import com.tortedor.sgcore.model.bean.WaitToBuyBean;
import com.tortedor.sgcore.model.bean.WarehousingAllBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.sgcore.model.bean.mail.SalePayMyPrivilegeBean;
import com.tortedor.sgcore.model.bean.mail.ScanGoodBean;
import com.tortedor.sgcore.model.bean.mail.ScanGoodMBean;
import com.tortedor.sgcore.model.bean.mail.ScanOrderByCodeBean;
import com.tortedor.sgcore.model.bean.shand.ShandAllSaleGoodListBean;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.wjcommon.AppContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each PHPAPIExport request here has the same shape: the call, observeOn the main thread so
 * callbacks may touch views, then a PresenterObserver bound to this presenter. Adding a request
 * means choosing the GoodsView method for data and the one for failure.
 */
public class MallPresenter extends BasePresenter<GoodsView> {
    /**
     * Holds only the subscription of the latest countdown and is null until the first one
     * subscribes. It is swapped through replaceTimerDisposable, which disposes the previous value
     * first.
     */
    private Disposable timerDisposable;

    /**
     * Only passes the app context to BasePresenter; no request starts here.
     */
    public MallPresenter(AppContext app) {
        super(app);
    }

    /**
     * Hook called by BasePresenter with the loaded user. The null check skips the update when no
     * view is attached; getView() is read again on the next line, so the view must still be there
     * then.
     */
    @Override protected void onUserInfoLoaded(UserModel userModel) {
        if (getView() != null) {
            getView().showUserInfo(userModel);
        }
    }

    /**
     * Emits seconds + 1 ticks carrying the elapsed count, not the time left. For seconds = 3 the
     * view gets 0, 1, 2, 3 about one second apart, then the stream completes. With seconds = -1,
     * take(0) completes at once. A smaller value, or Long.MAX_VALUE where seconds + 1 wraps to a
     * negative number, makes take throw IllegalArgumentException inside the try, so no timer
     * starts and the view is not told.
     */
    public void startCountdown(final long seconds) {
        try {
            // With a zero initial delay the first tick follows subscription at once, on RxJava's
            // computation scheduler by default; observeOn moves every tick to the main thread. The
            // Disposable returned by subscribe is not used here. CountdownSubscriber reports it
            // through onSubscribed to replaceTimerDisposable, which is how an earlier countdown
            // gets cancelled.
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .take(seconds + 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CountdownSubscriber(this));
        } catch (Exception e) {
            // a failed timer setup is ignored
        }
    }


    // Disposes the running countdown before keeping the new one
    public void replaceTimerDisposable(@Nullable Disposable disposable) {
        // Both checks matter: the field is null before the first countdown, and a timer that has
        // finished or was already cancelled needs no dispose. Without this dispose an older
        // countdown would keep calling showTimestamp alongside the new one, and the view would see
        // two interleaved counts.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // A null argument is stored as is and simply leaves nothing to cancel next time. A stored
        // disposable stays even after its countdown completes; the isDisposed check above handles
        // it on the next call.
        timerDisposable = disposable;
    }

    /**
     * Looks up a commodity order by code and passes the ScanGoodMBean to showScanGoodM. Failures
     * do not reach onError; they go to showFilterResult with the throwable's message and the int
     * code supplied by PresenterObserver.
     */
    public void queryCommodityOrder(Map param) {
        PHPAPIExport.queryCommodityOrderByCode(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<ScanGoodMBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        // getMessage() may return null for exceptions built without a message, so
                        // showFilterResult must accept a null text.
                        view.showFilterResult(throwable.getMessage(),i);
                    }

                    @Override public void onData(GoodsView brandMvpView, ScanGoodMBean order) {
                        brandMvpView.showScanGoodM(order);
                    }
                });
    }

    /**
     * Reports failures through showFilterResult like queryCommodityOrder, so all three code
     * lookups in this class report errors the same way; a ScanOrderByCodeBean goes to
     * showOrderByCode.
     */
    public void queryOrderByQrCode(Map param) {
        PHPAPIExport.queryOrderByQrCode(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<ScanOrderByCodeBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.showFilterResult(throwable.getMessage(),i);
                    }

                    @Override public void onData(GoodsView brandMvpView, ScanOrderByCodeBean sortCommodity) {
                        brandMvpView.showOrderByCode(sortCommodity);
                    }
                });
    }

    /**
     * Third code lookup with showFilterResult on failure. The callbacks are declared data-first
     * here, which changes nothing because each is an independent override.
     */
    public void querySingleIdByCode(Map param) {
        PHPAPIExport.querySingleIdByCode(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<ScanGoodBean>() {
                    @Override public void onData(GoodsView brandMvpView, ScanGoodBean singleCommodity) {
                        brandMvpView.showScanGood(singleCommodity);
                    }

                    @Override public void onFailure(GoodsView brandMvpView, Throwable throwable, int i) {
                            brandMvpView.showFilterResult(throwable.getMessage(),i);
                    }
                });
    }

    /**
     * Several requests return a plain TemplateModel. The show method chosen on success,
     * showSortTemplate here, is therefore what tells the view which request answered, so these
     * methods must not be swapped between requests.
     */
    public void updateLightningBillNo(Map param) {
        PHPAPIExport.updateLightningBillNo(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<TemplateModel>() {
                    @Override public void onData(GoodsView brandMvpView, TemplateModel templateModel) {
                        brandMvpView.showSortTemplate(templateModel);
                    }

                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable,throwable.getMessage(),i);
                    }
                });
    }

    /**
     * Loads a single commodity's detail for the seller into showPutGood. onSubscribed is not
     * overridden, so unlike searchDropDownList this request never calls showProgress itself.
     */
    public void querySingleDetailToSeller(Map param) {
        PHPAPIExport.querySingleDetailToSeller(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SalePutGoodBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, SalePutGoodBean sportProject) {
                        brandMvpView.showPutGood(sportProject);
                    }
                });
    }

    /**
     * Calls toCommodityAliPayRefund. Its TemplateModel goes to showHistoryTemplate, which keeps it
     * apart from the other TemplateModel results; failures go through onError.
     */
    public void toCommodityAliPayRefund(Map param) {
        PHPAPIExport.toCommodityAliPayRefund(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<TemplateModel>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, TemplateModel templateModel) {
                        brandMvpView.showHistoryTemplate(templateModel);
                    }
                });
    }

    /**
     * Calls searchEsSingleProduct and calls showProgress as soon as the request is subscribed.
     * Nothing in this presenter hides the progress again, so that is left to showSearchShop and
     * onError.
     */
    public void searchDropDownList(Map param) {
        PHPAPIExport.searchEsSingleProduct(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SaleSearchShopBean>() {
                    @Override public void onSubscribed(GoodsView view, Disposable disposable) {
                        view.showProgress();
                    }

                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, SaleSearchShopBean saleSearchShopBean) {
                        brandMvpView.showSearchShop(saleSearchShopBean);
                    }
                });
    }

    /**
     * searchByDropDownKey and getEsBrand both yield a SearchWordBean and differ only in the view
     * method: showSearchWords here, showSearchWordItem there. That difference is how the view
     * knows which list to fill.
     */
    public void searchByDropDownKey(Map param) {
        PHPAPIExport.searchByDropDownKey(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SearchWordBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, SearchWordBean seriesBean) {
                        brandMvpView.showSearchWords(seriesBean);
                    }
                });
    }

    /**
     * Calls the lowercase getesbrand endpoint; see searchByDropDownKey for why the result goes to
     * showSearchWordItem rather than showSearchWords.
     */
    public void getEsBrand(Map param) {
        PHPAPIExport.getesbrand(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SearchWordBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, SearchWordBean searchWordBean) {
                        brandMvpView.showSearchWordItem(searchWordBean);
                    }
                });
    }

    /**
     * Calls commodityOrderoutshock. A failure is shown as text through showTextResult with message
     * and code instead of onError; the TemplateModel goes to showSearchTemplate.
     */
    public void commodityOrderoutshock(Map param) {
        PHPAPIExport.commodityOrderoutshock(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<com.tortedor.sgcore.model.TemplateModel>() {
                    @Override public void onData(GoodsView brandMvpView, TemplateModel templateModel) {
                        brandMvpView.showSearchTemplate(templateModel);
                    }

                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.showTextResult(throwable.getMessage(),i);
                    }
                });
    }

    /**
     * Both branches call showEmpty and the TemplateModel is dropped, so the view learns only that
     * the submission ended, not whether it succeeded.
     */
    public void sumitQuestionnaire(Map param) {
        PHPAPIExport.sumitQuestionnaire(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<com.tortedor.sgcore.model.TemplateModel>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.showEmpty();
                    }

                    @Override public void onData(GoodsView brandMvpView, TemplateModel templateModel) {
                        brandMvpView.showEmpty();
                    }
                });
    }

    /**
     * Read side of the questionnaire flow: unlike sumitQuestionnaire it reports failures through
     * onError, and a QuetionBean goes to showQuestion.
     */
    public void getAllQuestionnaires(Map param) {
        PHPAPIExport.getAllQuestionnaires(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<QuetionBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, QuetionBean netCarBean) {
                        brandMvpView.showQuestion(netCarBean);
                    }
                });
    }

    /**
     * Calls mobileBinding and shows progress on subscribe. Success lands in showBrandTemplate,
     * which no other request in this class uses, so the view can key its reaction to that method
     * alone.
     */
    public void bindMobile(Map param) {
        PHPAPIExport.mobileBinding(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<com.tortedor.sgcore.model.TemplateModel>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable,throwable.getMessage(),i);
                    }

                    @Override public void onSubscribed(GoodsView view, Disposable disposable) {
                        view.showProgress();
                    }

                    @Override public void onData(GoodsView brandMvpView, TemplateModel templateModel) {
                        brandMvpView.showBrandTemplate(templateModel);
                    }
                });
    }

    /**
     * Same shape as bindMobile, with showFilterTemplate as the success method; the progress shown
     * on subscribe is left for the view to dismiss.
     */
    public void addToShoppingCart(Map param) {
        PHPAPIExport.addShoppingCart(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<com.tortedor.sgcore.model.TemplateModel>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable,throwable.getMessage(),i);
                    }

                    @Override public void onSubscribed(GoodsView view, Disposable disposable) {
                        view.showProgress();
                    }

                    @Override public void onData(GoodsView brandMvpView, TemplateModel templateModel) {
                        brandMvpView.showFilterTemplate(templateModel);
                    }
                });
    }

    /**
     * val is not sent to the API; the observer captures it so showBrandSearch receives the results
     * together with that string. current goes to the API with the map. There is no onFailure
     * override, so a failure gets only PresenterObserver's own handling.
     */
    public void getSelectBrandSearch(Map param,final String val,int current) {
        PHPAPIExport.getSelectBrandSearch(param,current)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SelectBrandSearchBean>() {

                    @Override public void onData(GoodsView brandMvpView, SelectBrandSearchBean s) {
                        brandMvpView.showBrandSearch(s,val);
                    }
                });
    }

    /**
     * Calls searchForDropDownList and hands the SearchWordDataBean to showSearchData. Unlike
     * searchDropDownList it shows no progress on subscribe.
     */
    public void searchForDropDownList(Map param) {
        PHPAPIExport.searchForDropDownList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SearchWordDataBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, SearchWordDataBean searchWordDataBean) {
                        brandMvpView.showSearchData(searchWordDataBean);
                    }
                });
    }

    /**
     * Calls getAllSeries, but the result type is ShopMallClassBean and it is shown through
     * showClasses; failures go to onError.
     */
    public void getAllSeries(Map param) {
        PHPAPIExport.getAllSeries(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<ShopMallClassBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, ShopMallClassBean salePutClassBean) {
                        brandMvpView.showClasses(salePutClassBean);
                    }
                });
    }

    /**
     * Fetches the commodity list as a ShopMallFGBean for showMallGroup, with errors through
     * onError.
     */
    public void getAllCommoditys(Map param) {
        PHPAPIExport.getAllCommoditys(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<ShopMallFGBean>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, ShopMallFGBean alls) {
                        brandMvpView.showMallGroup(alls);
                    }
                });
    }

    /**
     * The observer is typed to the nested CartListBean.DataBean, so this compiles only while
     * getMyShoppingCarts emits that type. No onFailure is overridden, so errors get only the base
     * observer's handling.
     */
    public void getMyShoppingCarts(Map param) {
        PHPAPIExport.getMyShoppingCarts(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<CartListBean.DataBean>() {

                    @Override
                    public void onData(GoodsView brandMvpView, CartListBean.DataBean cartItem) {
                        brandMvpView.showUserCartItem(cartItem);
                    }
                });
    }

    /**
     * type only controls the spinner: with type == 1 the view gets showProgress on subscribe, and
     * any other value loads without it. type is not sent to the API.
     */
    public void waitingToBuyList(Map param,final int type) {
        PHPAPIExport.waitingToBuyList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<WaitToBuyBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, WaitToBuyBean salePutOrderListBean) {
                        brandMvpView.showWaitToBuy(salePutOrderListBean);
                    }

                    @Override public void onSubscribed(GoodsView view, Disposable disposable) {
                        if (type == 1) {
                            view.showProgress();
                        }
                    }
                });
    }

    /**
     * Calls getCommodityLightnings and shows the WarehousingAllBean through showWarehousing;
     * failures go to onError.
     */
    public void getCommodityLightnings(Map param) {
        PHPAPIExport.getCommodityLightnings(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<WarehousingAllBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, WarehousingAllBean life) {
                        brandMvpView.showWarehousing(life);
                    }
                });
    }

    /**
     * Calls getMyOrderSellView; the SaleGoodsBean goes to showSaleGoods and failures to onError.
     */
    public void getMyOrderSellView(Map param) {
        PHPAPIExport.getMyOrderSellView(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SaleGoodsBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, SaleGoodsBean saleGoodsBean) {
                        brandMvpView.showSaleGoods(saleGoodsBean);
                    }
                });
    }

    /**
     * Failures go to showStatusResult with message and code instead of onError; on success the
     * SalePayMyPrivilegeBean goes to showPrivilege.
     */
    public void getMyPrivilegeDetail(Map param) {
        PHPAPIExport.getMyPrivilegeDetail(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SalePayMyPrivilegeBean>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.showStatusResult(throwable.getMessage(),i);
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, SalePayMyPrivilegeBean mainePrivilegeBean) {
                        brandMvpView.showPrivilege(mainePrivilegeBean);
                    }
                });
    }

    /**
     * bill is forwarded to saveNewInventory beside the map, and nothing else here reads it.
     * Progress shows on subscribe, and success is reported through showLabelTemplate.
     */
    public void saveNewInventory(Map param,final int bill) {
        PHPAPIExport.saveNewInventory(param,bill)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<TemplateModel>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onSubscribed(GoodsView view, Disposable disposable) {
                        view.showProgress();
                    }

                    @Override public void onData(GoodsView brandMvpView, TemplateModel templateModel) {
                        brandMvpView.showLabelTemplate(templateModel);
                    }
                });
    }

    /**
     * getMyOnSaleList and getSellerSingleCommoditys both return SalePutOrderListBean. The view
     * method, showPutOrderList here and showPutOrders there, is what keeps the two results apart.
     */
    public void getMyOnSaleList(Map param) {
        PHPAPIExport.getMyOnSaleList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SalePutOrderListBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, SalePutOrderListBean salePutOrderListBean) {
                        brandMvpView.showPutOrderList(salePutOrderListBean);
                    }
                });
    }

    /**
     * See getMyOnSaleList; this result is routed to showPutOrders.
     */
    public void getSellerSingleCommoditys(Map param) {
        PHPAPIExport.getSellerSingleCommoditys(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SalePutOrderListBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, SalePutOrderListBean salePutOrderListBean) {
                        brandMvpView.showPutOrders(salePutOrderListBean);
                    }
                });
    }

    /**
     * Calls getTop5SingleCommoditysListByBrandId and passes the GoodBrandBy5 to showGoodBrandBy5;
     * failures go to onError.
     */
    public void getTop5SingleCommoditysListByBrandId(Map param) {
        PHPAPIExport.getTop5SingleCommoditysListByBrandId(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<GoodBrandBy5>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, GoodBrandBy5 comm) {
                        brandMvpView.showGoodBrandBy5(comm);
                    }
                });
    }

    /**
     * Calls getCommoditysSeriesByBrandId and passes the GoodBrandSeries to showBrandSeries;
     * failures go to onError.
     */
    public void getCommoditysSeriesByBrandId(Map param) {
        PHPAPIExport.getCommoditysSeriesByBrandId(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<GoodBrandSeries>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, GoodBrandSeries adver) {
                        brandMvpView.showBrandSeries(adver);
                    }
                });
    }

    /**
     * page goes to the API ahead of the map. The observer does not hand it back with the
     * SelectSeriesBean, so a paging view must track which page it asked for.
     */
    public void getProjectSeries(final int page,Map params) {
        PHPAPIExport.getProjectSeries(page,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SelectSeriesBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, SelectSeriesBean selectSeriesBean) {
                        brandMvpView.showSeriesSelect(selectSeriesBean);
                    }
                });
    }

    /**
     * Calls queryDetail and shows the ShopmallDetailsBean through showGoodsDetails; failures go to
     * onError.
     */
    public void getshopDetail(Map param) {
        PHPAPIExport.queryDetail(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<ShopmallDetailsBean>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override public void onData(GoodsView brandMvpView, ShopmallDetailsBean shopDetail) {
                        brandMvpView.showGoodsDetails(shopDetail);
                    }
                });
    }

    /**
     * Calls PHPAPIExport.getQualificationForSale; the TemplateModel answer goes to
     * showGoodsTemplate and failures to onError.
     */
    public void saveQualificationForSale(Map param) {
        PHPAPIExport.getQualificationForSale(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<com.tortedor.sgcore.model.TemplateModel>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, TemplateModel templateModel) {
                        brandMvpView.showGoodsTemplate(templateModel);
                    }
                });
    }

    /**
     * type is forwarded to getProductBrandList after the map, and the observer does not read it; a
     * BrandBean goes to showBrand.
     */
    public void getProductBrandList(Map param, final int type) {
        PHPAPIExport.getProductBrandList(param,type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<BrandBean>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, BrandBean brand) {
                        brandMvpView.showBrand(brand);
                    }
                });
    }

    /**
     * A failure passes only the message to showSearchTip; the int code is dropped and onError is
     * not called. On success the MallRecentBean goes to showRecent.
     */
    public void getRecentPurchases(Map param) {
        PHPAPIExport.getRecentPurchases(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<MallRecentBean>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.showSearchTip(throwable.getMessage());
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, MallRecentBean mallRecentBean) {
                        brandMvpView.showRecent(mallRecentBean);
                    }
                });
    }

    /**
     * type comes before the map in this call's arguments, the reverse of getProductBrandList, so
     * callers must keep that order.
     */
    public void getHotProductBrandList(final int type, Map params) {
        PHPAPIExport.getHotProductBrandList(type,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<HotBrandBean>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, HotBrandBean brand) {
                        brandMvpView.showHotBrands(brand);
                    }
                });
    }

    /**
     * Calls getAllNewProjects with type first. The result is a SelectBrandBean shown by
     * showBrandSelect.
     */
    public void getAllNewProjects(final int type, Map params) {
        PHPAPIExport.getAllNewProjects(type,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SelectBrandBean>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, SelectBrandBean s) {
                        brandMvpView.showBrandSelect(s);
                    }
                });
    }

    /**
     * getMyAllCollections and getShandAllCollections hit different endpoints with different result
     * types: FindListBean for showFindList here, ShandAllSaleGoodListBean there.
     */
    public void getMyAllCollections(Map params) {
        PHPAPIExport.getMyAllCollections(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<FindListBean>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, FindListBean findListBean) {
                        brandMvpView.showFindList(findListBean);
                    }
                });
    }

    /**
     * Calls shgetAllCollections and passes the ShandAllSaleGoodListBean to showSaleGoodList.
     */
    public void getShandAllCollections(Map params) {
        PHPAPIExport.shgetAllCollections(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<ShandAllSaleGoodListBean>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, ShandAllSaleGoodListBean saleGoodListBean) {
                        brandMvpView.showSaleGoodList(saleGoodListBean);
                    }
                });
    }

    /**
     * Takes no arguments from the caller. The SealeHotBean goes to showSaleHot and failures to
     * onError.
     */
    public void getHotCommodityBrandList() {
        PHPAPIExport.getHotCommodityBrandList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<SealeHotBean>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, SealeHotBean hot) {
                        brandMvpView.showSaleHot(hot);
                    }
                });
    }

    /**
     * Calls getHotRecommendations. HotRecomtentBean goes to showHotRecommend and failures to
     * onError.
     */
    public void getHotRecommendations(Map param) {
        PHPAPIExport.getHotRecommendations(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<HotRecomtentBean>() {
                    @Override
                    public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.onError(throwable, throwable.getMessage(), i);
                    }

                    @Override
                    public void onData(GoodsView brandMvpView, HotRecomtentBean hot) {
                        brandMvpView.showHotRecommend(hot);
                    }
                });
    }

    /**
     * Builds the seller menu locally, with no network call. just emits one placeholder string that
     * map ignores, so the list is created on an io thread and delivered on the main thread to
     * showMineSubs. No onFailure is overridden.
     */
    public void getMineSubMenus() {
        Observable.just("aa")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<MineSubBean>>() {
                    @Override
                    public List<MineSubBean> apply(String strings) throws Exception {
                        // the second argument of each entry is a drawable resource id
                        List<MineSubBean> w = new ArrayList<>();
                        // The third argument runs from 0 to 10 in list order. The fourth puts the
                        // eleven entries into groups 0, 1 and 2 of four, four and three, so an
                        // inserted entry needs both values set to match its position.
                        w.add(new MineSubBean("出售中", R.drawable.ic_seller_menu_selling, 0, 0));
                        w.add(new MineSubBean("待付保证金", R.drawable.ic_seller_menu_wait_deposit, 1, 0));
                        w.add(new MineSubBean("已售罄", R.drawable.ic_seller_menu_sold_out, 2, 0));
                        w.add(new MineSubBean("已取消", R.drawable.ic_seller_menu_cancelled, 3, 0));
                        w.add(new MineSubBean("待发货", R.drawable.ic_seller_menu_wait_deliver, 4, 1));
                        w.add(new MineSubBean("已发货", R.drawable.ic_seller_menu_delivered, 5, 1));
                        w.add(new MineSubBean("交易成功", R.drawable.ic_seller_menu_trade_success, 6, 1));
                        w.add(new MineSubBean("交易失败", R.drawable.ic_seller_menu_trade_failed, 7, 1));
                        w.add(new MineSubBean("入仓管理", R.drawable.ic_seller_menu_warehousing, 8, 2));
                        w.add(new MineSubBean("商品反馈", R.drawable.ic_seller_menu_feedback, 9, 2));
                        w.add(new MineSubBean("反馈历史", R.drawable.ic_seller_menu_feedback_history, 10, 2));
                        // A new list is built on every call, so each delivery hands the view a
                        // fresh instance.
                        return w;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<List<MineSubBean>>() {
                    @Override public void onData(GoodsView view, List<MineSubBean> o) {
                        view.showMineSubs(o);
                    }
                });
    }


    /**
     * phone, type and dz go to getPraise, and the TemplateModel answer is ignored. Both callbacks
     * pass the captured dz back to the view: setLoading(dz) on success, showRefreshState(dz) on
     * failure.
     */
    public void submitPraise(String phone, String type, boolean dz) {
        PHPAPIExport.getPraise(phone, type, dz)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasePresenter<GoodsView>.PresenterObserver<TemplateModel>() {
                    @Override public void onFailure(GoodsView view, Throwable throwable, int i) {
                        view.showRefreshState(dz);
                    }

                    @Override public void onData(GoodsView brandMvpView, TemplateModel templateModel) {
                        brandMvpView.setLoading(dz);
                    }
                });
    }
}
