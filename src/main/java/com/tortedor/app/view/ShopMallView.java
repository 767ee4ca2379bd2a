/*
 * Declares the callbacks for the shop mall home screen: loading and refresh flags, templates, user
 * info, banners, counts, recent activity, classification, commodities, sale lists, subscriptions,
 * hot words, version checks and cart entries. Each method returns void and receives a response
 * bean, a list, or a single data entry. Failures arrive through showLoadFailure with the
 * Throwable, a message and a type. The interface holds no state and sets no order of calls.
 */
package com.tortedor.app.view;

import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.TemplateModel;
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

import java.util.List;

/**
 * @类 describe：ShopMallView
 */
public interface ShopMallView extends BaseView {
    /**
     * 设置加载状态
     *
     * @param isLoading 是否加载
     */
    void setLoading(boolean isLoading);

    /**
     * 设置刷新状态
     *
     * @param isRefresh 是否刷新
     */
    void showRefreshState(boolean isRefresh);

    /**模板*/
    void showTemplate(TemplateModel template);

    /** 获取用户信息*/
    void showUserInfo(UserModel user);

    /**请求广播*/
    void showBannerItem(ShopMallBannerBean.DataBean  shopMallBannerBean);

    /** 获取APP鉴定件数*/
    void showMyNumber(HomeMyNumberCCBean bean);

    /** 获取最近动态*/
    void showRecentDyna(HomeRecentDynaBean bean);

    /*** 获取最近鉴定*/
    void showRecentIdent(HomeRecentIdentBean bean);

    /*** 获取鉴定列表*/
    void showClassification(AllDiscernClassificationBean bean);

    /**
     * showCommodity takes the same ShopMallCommodityBean type, and only the method name tells the
     * handler which call it is.
     */
    void showCommodityDetail(ShopMallCommodityBean dataBean);


    /**获取accessToken*/
    void showScanAuth(YhbScanAuthBean bean);

    /**
     * Has the same parameter shape as CommunityView.showCommunityList: one data entry, a type
     * string and an index.
     */
    void showFindItem(FindListBean.DataBean findList, String type, int index);

    /***热搜词条*/
    void showHotArticles(ArticlesSearchHotBean articlesSearchHotBean);


    /*销售部分*/
    /** 在售 */
    void showSaleGoodsList(ShandAllSaleGoodListBean bean, String state,int page);
    /** 我的精选盒子 */
    void showNewShopBoxes(List<NewShopBoxFragmentBean.DataBean> dataBean);
    /** 加载失败  */
    void showLoadFailure(Throwable throwable, String message, int type);

    /**获取APP-首页挂卖的最新精选*/
    void showNewsCommodity(NewsCommodityBean commodityBean);
    /** 获取精选选物*/
    void showNewHeji(ShopMallNewHejiBean newHejiBean);
    /**获取APP-首页订单*/
    void showHomeOrders(Home3DisOrderBean orderBean);
    /** 展示订阅*/
    void showMineSubs(List<MineSubBean> mineSubBeanlist);


    /**检查更新*/
    void showVersion(VersionBean versionBean);

    /** 获取等待发货订单数量*/
    void showWaitStartOrders(MyOrderWaitStartBean myOrderWaitStartBean);
    /** 展示热推的商场鉴定通道*/
    void showIdentifierFragment(IdentifierFgBean identifierFgBean);

    /** 首页热词*/
    void showHotWords(List<HotWordsAllBean.DataBean> hotWordsbeanlist);
    /** 商场类目前10个*/
    void showMallFrontGroup(ShopMallFGBean shopMallFGBean);

    /**
     * Is the second callback taking a ShopMallCommodityBean, kept separate from
     * showCommodityDetail.
     */
    void showCommodity(ShopMallCommodityBean shopMallCommodityBean);

    /** 购物车数据*/
    void showCartItem(CartListBean.DataBean cart);





}
