/*
 * Gives screens that talk to MallPresenter a shared MVP base. It creates the presenter from the
 * application context, turns presenter errors into a dialog or a toast, and maps showProgress onto
 * the loading indicator. The remaining GoodsView-style callbacks have empty bodies, so a subclass
 * overrides only the results its own requests produce and silently ignores the rest.
 * MineCollectActivity, for example, overrides showFindList, setLoading and showRefreshState.
 */
package com.tortedor.app.mvp.activity.mail;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortedor.app.R;
import com.tortedor.app.presenter.MallPresenter;
import com.tortedor.app.view.GoodsView;
import com.tortedor.app.mvp.base.BaseActivity;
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
import com.tortedor.wjcommon.AppContext;

import java.util.List;

/**
 * Declares GoodsView as the view type and MallPresenter as the presenter type for BaseActivity;
 * the activity itself is the view.
 */
public abstract class BaseMailActivity extends BaseActivity<GoodsView, MallPresenter> implements GoodsView {
    /**
     * Nothing runs here after the content view is set; subclasses do their setup in their own
     * hooks.
     */
    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }

    @NonNull
    @Override
    public MallPresenter createPresenter() {
        // Each activity gets a new presenter, built from the application-wide AppContext instance
        // rather than from this activity.
        return new MallPresenter(AppContext.getInstance());
    }

    @Override
    public void onError(Throwable throwable, String errorMsg, int statusCode) {
        // Loading is hidden for every error before branching, so a spinner does not stay up after
        // a failed request.
        hideLoading();
        // Status code 1089 opens showToMarkDialog(1) instead of a toast. Any other code shows
        // errorMsg, or R.string.serorextion when errorMsg is null or empty.
        if(statusCode == 1089){
            showToMarkDialog(1);
        }else {
            ShowToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.serorextion):errorMsg);
        }

    }


    @Override
    public void showProgress() {
        // Presenter progress requests map onto the base class's showLoading. Subclass result
        // callbacks call hideLoading when data arrives.
        showLoading();
    }

    /**
     * Goods detail results are dropped unless a subclass overrides this.
     */
    @Override
    public void showGoodsDetails(ShopmallDetailsBean bean) {

    }

    @Override
    public void showTimestamp(Long timestamp) {

    }

    @Override
    public void showSaleHot(SealeHotBean bean) {

    }

    @Override
    public void showRecent(MallRecentBean bean) {

    }

    @Override
    public void showBrand(BrandBean bean) {

    }

    /**
     * MineCollectActivity overrides this to toast a failed praise toggle.
     */
    @Override
    public void showRefreshState(boolean state) {

    }

    /**
     * An empty result is ignored by default; no empty-state view is shown from here.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showHotBrands(HotBrandBean hotBrandBean) {

    }

    @Override
    public void showMallGroup(ShopMallFGBean shopMallFGBean) {

    }

    @Override
    public void showSearchShop(SaleSearchShopBean saleShopListBean) {

    }

    @Override
    public void showSearchTip(String text) {

    }

    @Override
    public void showSearchData(SearchWordDataBean dataBean) {

    }

    @Override
    public void showSaleGoods(SaleGoodsBean bean) {

    }

    @Override
    public void showClasses(ShopMallClassBean bean) {

    }

    @Override
    public void showWarehousing(WarehousingAllBean bean) {

    }

    @Override
    public void showBrandSelect(SelectBrandBean bean) {

    }

    @Override
    public void showMineSubs(List<MineSubBean> mineSubBean) {

    }

    /**
     * Both msg and type are dropped unless a subclass handles them.
     */
    @Override
    public void showTextResult(String msg, int type) {

    }

    @Override
    public void showUserCartItem(CartListBean.DataBean data) {

    }

    @Override
    public void showPutOrders(SalePutOrderListBean bean) {

    }

    @Override
    public void showBrandSearch(SelectBrandSearchBean bean,String code) {

    }

    @Override
    public void showScanGoodM(ScanGoodMBean bean) {

    }

    @Override
    public void showSearchWordItem(SearchWordBean wordBean) {

    }

    @Override
    public void showWaitToBuy(WaitToBuyBean bean) {

    }

    @Override
    public void showGoodBrandBy5(GoodBrandBy5 bean) {

    }

    @Override
    public void showScanGood(ScanGoodBean bean) {

    }

    @Override
    public void showSaleGoodList(ShandAllSaleGoodListBean bean) {

    }

    @Override
    public void showSearchWords(SearchWordBean bean) {

    }

    @Override
    public void showPutOrderList(SalePutOrderListBean putOrderListBean) {

    }

    /**
     * Does nothing by default. MineCollectActivity overrides it to apply a praise toggle to the
     * tapped card.
     */
    @Override
    public void setLoading(boolean isRefreshLoadMore) {
    }

    @Override
    public void showLabelTemplate(TemplateModel data) {

    }

    @Override
    public void showOrderByCode(ScanOrderByCodeBean bean) {

    }

    @Override
    public void showBrandTemplate(TemplateModel data) {

    }

    @Override
    public void showGoodsTemplate(TemplateModel data) {

    }

    @Override
    public void showSortTemplate(TemplateModel data) {

    }

    @Override
    public void showSearchTemplate(TemplateModel data) {

    }

    @Override
    public void showFilterTemplate(TemplateModel data) {

    }

    @Override
    public void showHistoryTemplate(TemplateModel data) {

    }

    @Override
    public void showQuestion(QuetionBean data) {

    }

    @Override
    public void showStatusResult(String askId, int sortType) {

    }

    @Override
    public void showFilterResult(String askId, int filterType) {

    }

    @Override
    public void showPutGood(SalePutGoodBean bean) {

    }

    @Override
    public void showBrandSeries(GoodBrandSeries bean) {

    }

    /**
     * User info results are ignored here; a subclass that requests them must override this.
     */
    @Override
    public void showUserInfo(UserModel data) {

    }

    @Override
    public void showSeriesSelect(SelectSeriesBean bean) {

    }

    @Override
    public void showHotRecommend(HotRecomtentBean bean) {

    }

    @Override
    public void showPrivilege(SalePayMyPrivilegeBean privilegeBean) {

    }

    /**
     * Ignores the list by default. MineCollectActivity overrides it to fill its collection grid
     * page by page.
     */
    @Override
    public void showFindList(FindListBean bean) {

    }
}
