/*
 * Declares the callbacks that deliver goods, mall, brand, search, pre-sale, scan and cart results
 * to a screen. Each method hands over one response object, a template model, a list, or a short
 * string with a position, and returns nothing, so the implementer decides how to render it. The
 * interface shares no state between calls and requires no ordering. showRefreshState and
 * setLoading are the only methods that take boolean flags, and showEmpty signals a result with no
 * data.
 */
package com.tortedor.app.view;

import com.tortedor.app.mvp.base.BaseView;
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

import java.util.List;

/**
 * @类 describe：流转与购买 支付 物流
 */
public interface GoodsView extends BaseView {
    /**
     * 设置刷新状态
     *
     * @param isRefresh 是否刷新
     */
    void showRefreshState(boolean isRefresh);

    /**
     * 显示加载亮
     *
     * @param isRefresh 是否刷新
     */
    void setLoading(boolean isRefresh);

    /**
     * 设置模板
     *
     * @param templateModel 模板Model
     */
    void showBrandTemplate(TemplateModel templateModel);

    /**
     * 商场模板
     */
    void showGoodsTemplate(TemplateModel templateModel);

    /**
     * 置顶浮标模板
     */
    void showLabelTemplate(TemplateModel templateModel);


    /**
     * 筛选模板
     */
    void showFilterTemplate(TemplateModel templateModel);

    /**
     * 排序模板
     */
    void showSortTemplate(TemplateModel templateModel);
    /**
     * 搜索模板
     */
    void showSearchTemplate(TemplateModel templateModel);


    /**
     * 历史模板
     */
    void showHistoryTemplate(TemplateModel templateModel);

    /*分类列表*/
    void showClasses(ShopMallClassBean shopMallClassBean);

    /**
     * 设置用户信息
     *
     * @param userModel 用户信息Model
     */
    void showUserInfo(UserModel userModel);

    /**
     * 设置订阅
     *
     * @param subList 订阅
     */
    void showMineSubs(List<MineSubBean> subList);

    /*现货*/
    void showWarehousing(WarehousingAllBean warehousingAllBean);

    /*加入购物车*/
    void showUserCartItem(CartListBean.DataBean addCartBean);

    /**
     * 获取热搜建议词
     *
     * @param tips 热搜建议词
     */
    void showSearchTip(String tips);

    /**通过品牌筛选获取车马信息*/
    void showFilterResult(String msg, int postion);
    /**
     * Has the same (String, int) shape as showFilterResult. The int ties the returned status to
     * one position, so an implementer can update a single item.
     */
    void showStatusResult(String status, int position);
    /**
     * Is the text variant of the position-tagged results. The three String-plus-int callbacks have
     * identical signatures, so only the method name tells them apart, and calling the wrong one
     * still compiles.
     */
    void showTextResult(String text, int position);
    /** 根据条形码/二维码查询待交易商品快照与卖家的交互详情*/
    void showScanGood(ScanGoodBean scanGoodBean);
    /** 根据条形码/二维码查询订单详情和工人电话*/
    void showScanGoodM(ScanGoodMBean scanGoodMBean);
    /******品牌信息  */
    void showSearchData(SearchWordDataBean searchWordDataBean);
    /******品牌信息  */
    void showBrand(BrandBean brandBean);
    /******品牌精选  */
    void showGoodBrandBy5(GoodBrandBy5 goodBrandBy5);


    /**通过关键字品牌搜索商品*/
    void showBrandSearch(SelectBrandSearchBean s_brand_search, String brand);

    /**
     * 获取热搜词条
     *
     * @param searchWordBean searchWordBean
     */
    void showSearchWords(SearchWordBean searchWordBean);

    /**
     * 获取热搜词条
     *
     * @param searchWordBean searchWordBean
     */
    void showSearchWordItem(SearchWordBean searchWordBean);

    /**
     * 获取热门推荐
     */
    void showHotRecommend(HotRecomtentBean data);

    //最近收藏
    void showRecent(MallRecentBean data);

    //预售  商场
    void showSaleGoods(SaleGoodsBean data);

    //预售筛选
    void showBrandSelect(SelectBrandBean data);

    //预售筛选hot
    void showHotBrands(HotBrandBean data);
    //预售品牌对应的系列
    void showBrandSeries(GoodBrandSeries data);

    //预售系列选择
    void showSeriesSelect(SelectSeriesBean data);

    //销售端
    void showPutGood(SalePutGoodBean data);

    //在售列表
    void showSaleGoodList(ShandAllSaleGoodListBean data);

   //销售端
   void showPutOrderList(SalePutOrderListBean data);

   /**
    * Takes the same SalePutOrderListBean as showPutOrderList, so one response type can reach two
    * different handlers, and the caller's choice of method decides how the screen uses it.
    */
   void showPutOrders(SalePutOrderListBean data);

    //掃碼
    void showOrderByCode(ScanOrderByCodeBean data);

    //9.9土豪
    void showWaitToBuy(WaitToBuyBean data);

    //app首页左侧（菜单栏）
    void showMallGroup(ShopMallFGBean data);

    //购买特权
    void showPrivilege(SalePayMyPrivilegeBean data);

    //销售
    void showSaleHot(SealeHotBean data);

    //拍品详情
    void showGoodsDetails(ShopmallDetailsBean data);

    //空结果
    void showEmpty();

    //时间戳
    void showTimestamp(Long data);

    //拍品详情推荐
    void showFindList(FindListBean data);

    /**
     * Passes the whole QuetionBean response with no position or type flag, so the implementer
     * renders it as one unit.
     */
    void showQuestion(QuetionBean data);

    /**
     * Delivers a SaleSearchShopBean as one object, and the callback itself carries no paging or
     * position information.
     */
    void showSearchShop(SaleSearchShopBean data);


}
