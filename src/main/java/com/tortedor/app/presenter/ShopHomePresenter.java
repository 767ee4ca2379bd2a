/*
 * Drives the shop home screen's ShopMallView by starting requests through PHPAPIExport and handing
 * each result to a matching view method. Nearly every public method follows the same path: take
 * the request's Observable, switch delivery to the Android main thread, and subscribe an observer
 * whose onData passes the data to the view, with some also overriding onFailure to report errors.
 * The observers are mostly anonymous PresenterObserver classes that receive the view as a
 * parameter; loadYhbAuth uses a plain DisposableObserver, and bindMobile delegates to
 * MobileBindingObserver, which calls back into loadUserInfo. loadExpressInfo stores a value on the
 * app context instead of showing it, and loadMineMenu builds its list locally on an io thread
 * rather than calling the server.
 */
package com.tortedor.app.presenter;

import android.text.TextUtils;

import com.tortedor.app.R;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.view.ShopMallView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.commun.ReadSysNumBean;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.ArticlesSearchHotBean;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.HotWordsAllBean;
import com.tortedor.sgcore.model.bean.Identifier.AllDiscernClassificationBean;
import com.tortedor.sgcore.model.bean.IdentifierFgBean;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.MyOrderWaitStartBean;
import com.tortedor.sgcore.model.bean.NewShopBoxFragmentBean;
import com.tortedor.sgcore.model.bean.NewsCommodityBean;
import com.tortedor.sgcore.model.bean.ShopMallBannerBean;
import com.tortedor.sgcore.model.bean.ShopMallCommodityBean;
import com.tortedor.sgcore.model.bean.ShopMallFGBean;
import com.tortedor.sgcore.model.bean.ShopMallNewHejiBean;
import com.tortedor.sgcore.model.bean.VersionBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.sgcore.model.bean.home.Home3DisOrderBean;
import com.tortedor.sgcore.model.bean.home.HomeMyNumberCCBean;
import com.tortedor.sgcore.model.bean.home.HomeRecentDynaBean;
import com.tortedor.sgcore.model.bean.home.HomeRecentIdentBean;
import com.tortedor.sgcore.model.bean.shand.ShandAllSaleGoodListBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanAuthBean;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.OtherUitls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopHomePresenter extends BasePresenter<ShopMallView> {
    /**
     * The app context goes straight to BasePresenter; this class keeps no fields of its own, so
     * each request below is independent and its result arrives whenever the server answers.
     */
    public ShopHomePresenter(AppContext appContext) {
        super(appContext);
    }
    /**
     * Only onData is overridden, so a failure takes whatever path PresenterObserver provides by
     * default; the series list is shown through showCommodityDetail.
     */
    public void loadShopSeries(Map param) {
        PresenterObserver<ShopMallCommodityBean> subscriber = new PresenterObserver<ShopMallCommodityBean>() {
            @Override
            public void onData(ShopMallView mView, ShopMallCommodityBean data) {
                mView.showCommodityDetail(data);
            }
        };
        // Every view callback in this class touches UI, which is why each chain switches to the
        // Android main thread before subscribing.
        PHPAPIExport.getShCommoditySeriesAll(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * fsonName and pageIndex are final so the anonymous observer can capture them and return them
     * with the list, e.g. pageIndex 2 comes back as showSaleGoodsList(data, fsonName, 2).
     */
    public void loadSeriesGoods(Map param,final String fsonName, final int pageIndex) {
        PHPAPIExport.getShmOnSaleListBySeriesId(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<ShandAllSaleGoodListBean>() {
                    @Override
                    public void onFailure(ShopMallView mView, Throwable throwable, int code) {
                        // The exception's message is passed alongside the exception and the code,
                        // so the view does not need to extract it.
                        mView.onError(throwable, throwable.getMessage(), code);
                    }

                    @Override
                    public void onData(ShopMallView mView, ShandAllSaleGoodListBean data) {
                        mView.showSaleGoodsList(data, fsonName, pageIndex);
                    }
                });
        }


    /**
     * This uses a plain DisposableObserver subscriber instead of PresenterObserver, so it has to check getView()
     * itself. The view can be null by the time a response arrives.
     */
    public void loadYhbAuth(Map paramMap){
        // getView() is read inside each callback rather than once at subscribe time, so a view
        // that detaches while the request is running is never touched.
        DisposableObserver<YhbScanAuthBean> subscriber = new DisposableObserver<YhbScanAuthBean>(){

            @Override
            public void onNext(YhbScanAuthBean data) {
                ShopMallView mView = getView();
                if(mView != null){
                    mView.showScanAuth(data);
                }
            }

            @Override
            public void onError(Throwable t) {
                ShopMallView mView = getView();
                if(mView != null){
                    // A failure is reported as showScanAuth(null), so showScanAuth has to accept
                    // null as its failure signal.
                    mView.showScanAuth(null);
                }
            }

            // Nothing is needed here, since all handling happens in onNext and onError.
            @Override
            public void onComplete() {
            }
        };
        PHPAPIExport.getYhbAuth(paramMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * On success, MobileBindingObserver shows the returned template and then calls loadUserInfo on
     * this presenter.
     */
    public void bindMobile(Map param){
        PHPAPIExport.mobileBinding(param).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MobileBindingObserver(this));
    }

    /**
     * Loads a page of basic identifier info for the identifier fragment, reporting errors through
     * onError with their code.
     */
    public void loadBasicInfoPage(Map paramMap){
        PresenterObserver<IdentifierFgBean> subscriber = new PresenterObserver<IdentifierFgBean>() {
            @Override
            public void onFailure(ShopMallView mView, Throwable throwable, int code) {
                mView.onError(throwable, throwable.getMessage(), code);
            }

            @Override
            public void onData(ShopMallView mView, IdentifierFgBean data) {
                mView.showIdentifierFragment(data);
            }
        };
        PHPAPIExport.queryBasicInfoListPage(paramMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * This and the next two home-panel loads take no parameters and override only onData.
     */
    public void loadDiscernOrderCount(){
        PHPAPIExport.queryDiscernOrderCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<Home3DisOrderBean>() {
                    @Override
                    public void onData(ShopMallView mView, Home3DisOrderBean data) {
                        mView.showHomeOrders(data);
                    }
                });
    }

    public void loadRecentDyna() {
        PHPAPIExport.queryRecentDyna()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<HomeRecentDynaBean>() {
                    @Override
                    public void onData(ShopMallView mView, HomeRecentDynaBean data) {
                        mView.showRecentDyna(data);
                    }
                });
    }

    public void loadRecentIdent() {
        PHPAPIExport.queryRecentIdent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<HomeRecentIdentBean>() {
                    @Override
                    public void onData(ShopMallView mView, HomeRecentIdentBean data) {
                        mView.showRecentIdent(data);
                    }
                });
    }

    /**
     * Hook from BasePresenter for loaded user info; the view is null-checked because it may be
     * gone by the time the data arrives.
     */
    @Override
    protected void onUserInfoLoaded(UserModel userInfo) {
        if (getView() != null){
            getView().showUserInfo(userInfo);
        }
    }

    /**
     * Sends the caller's version parameters and passes the answer unchanged to showVersion, which
     * decides what to do with it.
     */
    public void checkVersion(Map map) {
        PHPAPIExport.USER_VERSION(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<VersionBean>() {
                    @Override
                    public void onData(ShopMallView mView, VersionBean data) {
                        mView.showVersion(data);
                    }
                });
    }


    /**
     * Takes no parameters; the whole classification bean goes to showClassification.
     */
    public void loadDiscernClassification() {
        PHPAPIExport.discernClassification()
                .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new PresenterObserver<AllDiscernClassificationBean>() {
                    @Override
                    public void onData(ShopMallView mView, AllDiscernClassificationBean data) {
                        mView.showClassification(data);
                    }
                });
    }

    /**
     * Unlike most handlers here, a failure goes to showLoadFailure rather than onError, with the
     * HTTP status as the third argument.
     */
    public void loadNewestBanners(Map map) {
        PHPAPIExport.get2NewestCommodityBanners(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<NewsCommodityBean>() {
                    @Override
                    public void onFailure(ShopMallView mView, Throwable throwable, int httpStatus) {
                        mView.showLoadFailure(throwable, throwable.getMessage(), httpStatus);
                    }

                    @Override
                    public void onData(ShopMallView mView, NewsCommodityBean data) {
                        mView.showNewsCommodity(data);
                    }
                });
    }

    /**
     * Errors go to onError; data is shown as the mall front group.
     */
    public void loadSinglePurchases(Map map) {
        PHPAPIExport.getAllCommoditySinglePurchases(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<ShopMallFGBean>() {
                    @Override
                    public void onFailure(ShopMallView mView, Throwable throwable, int code) {
                        mView.onError(throwable, throwable.getMessage(), code);
                    }

                    @Override
                    public void onData(ShopMallView mView, ShopMallFGBean data) {
                        mView.showMallFrontGroup(data);
                    }
                });
        }

    /**
     * The observer is typed on ShopMallBannerBean.DataBean, so showBannerItem receives that inner
     * item rather than a whole ShopMallBannerBean.
     */
    public void loadBannersByType(Map map) {
        PHPAPIExport.getCommodityBannersByType(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<ShopMallBannerBean.DataBean>() {
                    @Override
                    public void onData(ShopMallView mView, ShopMallBannerBean.DataBean data) {
                        mView.showBannerItem(data);
                    }
                });
    }

    /**
     * The view receives the hot words as a list of HotWordsAllBean.DataBean items, not the
     * wrapping bean.
     */
    public void loadHotWords(){
        PHPAPIExport.getCommodityHotwordsAll().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<List<HotWordsAllBean.DataBean>>() {
                    @Override
                    public void onData(ShopMallView mView, List<HotWordsAllBean.DataBean> data) {
                        mView.showHotWords(data);
                    }
                });
        }


    /**
     * Same request pattern as loadShopSeries, but on getCommoditySeriesAll, with a map step before
     * delivery and the result going to showCommodity.
     */
    public void loadSeriesAll(Map param) {
        PresenterObserver<ShopMallCommodityBean> subscriber = new PresenterObserver<ShopMallCommodityBean>() {
            @Override
            public void onData(ShopMallView mView, ShopMallCommodityBean data) {
                mView.showCommodity(data);
            }
        };
        PHPAPIExport.getCommoditySeriesAll(param)
                .map(new Function<ShopMallCommodityBean, ShopMallCommodityBean>() {
                    @Override
                    public ShopMallCommodityBean apply(ShopMallCommodityBean bean) throws Exception {
                        return filterNullData(bean);
                    }

                    // the bean is passed on unchanged, also when it has no data
                    private ShopMallCommodityBean filterNullData(ShopMallCommodityBean bean) {
                        if (bean != null){
                            List<ShopMallCommodityBean.DataBean> dataBean = bean.getData();
                            if (dataBean == null){
                            }
                        }
                        return  bean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * As in loadSeriesGoods, fsonName and pageIndex are captured and passed back with each item to
     * showFindItem.
     */
    public void loadFindList(Map param,final String fsonName, final boolean flag, final int pageIndex){
        PHPAPIExport.getFindList(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<FindListBean.DataBean>() {
                    @Override
                    public void onFailure(ShopMallView mView, Throwable throwable, int code) {
                        mView.onError(throwable, throwable.getMessage(), code);
                    }

                    @Override
                    public void onData(ShopMallView mView, FindListBean.DataBean data) {
                        mView.showFindItem(data, fsonName, pageIndex);
                    }
                });
    }

    /**
     * Only onData is overridden; the collections bean goes to showNewHeji.
     */
    public void loadHomeCollections(Map map) {
        PHPAPIExport.getHomeCollections(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<ShopMallNewHejiBean>() {
                    @Override
                    public void onData(ShopMallView mView, ShopMallNewHejiBean data) {
                        mView.showNewHeji(data);
                    }
                });
    }

    /**
     * Takes no parameters; errors go to onError and the hot articles go to showHotArticles.
     */
    public void loadHotConversations() {
        PHPAPIExport.getHotConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<ArticlesSearchHotBean>() {
                    @Override
                    public void onFailure(ShopMallView mView, Throwable throwable, int code) {
                        mView.onError(throwable, throwable.getMessage(), code);
                    }

                    @Override
                    public void onData(ShopMallView mView, ArticlesSearchHotBean data) {
                        mView.showHotArticles(data);
                    }
                });
    }

    /**
     * No server call is made: just emits one placeholder value, which the map ignores, only to
     * trigger building the list.
     */
    public void loadMineMenu() {
        Observable.just("aa")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<MineSubBean>>() {
            @Override
            public List<MineSubBean> apply(String s) throws Exception {
                // Four entries in a fixed order, each with a label, a drawable and two numbers;
                // the view receives them in exactly this order.
                List<MineSubBean> datas = new ArrayList<>();
                datas.add(new MineSubBean("化妆台",
                        R.drawable.shop_minetype_icon, 25, 1));
                datas.add(new MineSubBean("我的客服",
                        R.drawable.shop_fuwuexiao_icon, 1, 1));
                datas.add(new MineSubBean("扫一扫",
                        R.drawable.shop_smalltypeical_erweima, 24, 1));
                datas.add(new MineSubBean("意见反馈",
                        R.drawable.shop_smalltypeical_fankui, 15, 1));
                return datas;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<List<MineSubBean>>() {
            @Override
            public void onData(ShopMallView mView, List<MineSubBean> data) {
                mView.showMineSubs(data);
            }
        });
    }

    /**
     * The coupon and collection counts go to showMyNumber.
     */
    public void loadCouponCollections(Map map) {
        PHPAPIExport.getMyCouponCollectionsView(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<HomeMyNumberCCBean>() {
                    @Override
                    public void onData(ShopMallView mView, HomeMyNumberCCBean data) {
                        mView.showMyNumber(data);
                    }
                });
    }

    /**
     * The orders waiting to start go to showWaitStartOrders.
     */
    public void loadWaitingOrders(Map map) {
        PHPAPIExport.getMyOrderWaitingStart(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<MyOrderWaitStartBean>() {
                    @Override
                    public void onData(ShopMallView mView, MyOrderWaitStartBean data) {
                        mView.showWaitStartOrders(data);
                    }
                });
    }

    /**
     * The observer is typed on CartListBean.DataBean, so showCartItem gets the inner data item
     * rather than the whole cart bean.
     */
    public void loadShoppingCarts(Map map) {
        PHPAPIExport.getMyShoppingCarts(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<CartListBean.DataBean>() {
                    @Override
                    public void onData(ShopMallView mView, CartListBean.DataBean data) {
                        mView.showCartItem(data);
                    }
                });
    }

    /**
     * The view receives a list of NewShopBoxFragmentBean.DataBean items.
     */
    public void loadSpringBoxes(Map map) {
        PHPAPIExport.getNewCommoditySpringBoxActivitys(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<List<NewShopBoxFragmentBean.DataBean>>() {
                    @Override
                    public void onData(ShopMallView mView, List<NewShopBoxFragmentBean.DataBean> data) {
                        mView.showNewShopBoxes(data);
                    }
                });
    }

    /**
     * The view is never called here; the result only updates the express name held by the
     * AppContext singleton.
     */
    public void loadExpressInfo(Map paramMap) {
        PHPAPIExport.getOauthGetExpressInformation(paramMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onData(ShopMallView mView, TemplateModel data) {
                        // Both null checks guard the getTransferStr call, and an empty result
                        // leaves any name stored earlier in place.
                        if (data != null && data.getData() != null){
                            String expressName = OtherUitls.getTransferStr(data.getData());
                            if (!TextUtils.isEmpty(expressName)){
                                AppContext.getInstance().setExpressName(expressName);
                            }
                        }
                    }
                });
    }

    /**
     * isPraised is final so both callbacks can pass the same flag to the view: showRefreshState on
     * failure and setLoading on success.
     */
    public void praise(String identifier, String articleId, final boolean isPraised){
        PHPAPIExport.getPraise(identifier, articleId, isPraised)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onFailure(ShopMallView mView, Throwable throwable, int code) {
                        mView.showRefreshState(isPraised);
                    }

                    @Override
                    public void onData(ShopMallView mView, TemplateModel data) {
                        mView.setLoading(isPraised);
                    }
                });
    }

    /**
     * Reports the device's push id and details; the answer shows nowhere.
     */
    public void uploadDeviceInfo(Map map) {
        PHPAPIExport.androidCollectAdvert(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onData(ShopMallView mView, TemplateModel data) {
                    }
                });
    }

    /**
     * Loads the system message settings after a version check that showed no update; the answer
     * shows nowhere.
     */
    public void loadExtraConfig(Map map) {
        PHPAPIExport.getSysMsgConfig(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<ReadSysNumBean>() {
                    @Override
                    public void onData(ShopMallView mView, ReadSysNumBean data) {
                    }
                });
    }

}
