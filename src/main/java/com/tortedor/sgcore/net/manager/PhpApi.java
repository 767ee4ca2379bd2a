/*
 * Declares the Retrofit service the app uses to reach its backend: each abstract method maps one
 * HTTP endpoint to an RxJava Observable of a response bean, and Retrofit builds the implementation
 * at runtime. Most methods POST a RequestBody the caller builds to a path resolved against the
 * base URL of the Retrofit instance. They send static JSON Content-Type and Accept headers plus a
 * urlKey header that repeats the path without its leading service segment (buc/, mk/, bcom/, bac/,
 * semk/). A smaller group uses absolute URLs, a @Url argument, query or form fields, or returns a
 * raw ResponseBody the caller must parse. The interface holds no state and does no parsing;
 * replies become beans through the converter registered on the Retrofit instance.
 */
package com.tortedor.sgcore.net.manager;

import io.reactivex.Observable;

import com.tortedor.sgcore.model.CartListModel;
import com.tortedor.sgcore.model.FindListModel;
import com.tortedor.sgcore.model.HotWordsAllModel;
import com.tortedor.sgcore.model.NewShopBoxModel;
import com.tortedor.sgcore.model.ShopMailBannerModel;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.ArticlesDetailsBean;
import com.tortedor.sgcore.model.bean.ArticlesSearchHotBean;
import com.tortedor.sgcore.model.bean.AssistanceIdBean;
import com.tortedor.sgcore.model.bean.BrandBean;
import com.tortedor.sgcore.model.bean.CancelOrderBean;
import com.tortedor.sgcore.model.bean.CartCouponBean;
import com.tortedor.sgcore.model.bean.CheckAddPicWaitBean;
import com.tortedor.sgcore.model.bean.ConversationBean;
import com.tortedor.sgcore.model.bean.CosmeticsGetBean;
import com.tortedor.sgcore.model.bean.CosmeticsListBean;
import com.tortedor.sgcore.model.bean.CouponIListBean;
import com.tortedor.sgcore.model.bean.CouponListBean;
import com.tortedor.sgcore.model.bean.CouponReceiveBean;
import com.tortedor.sgcore.model.bean.CustomerBean;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.sgcore.model.bean.FeedBackDetailsBean;
import com.tortedor.sgcore.model.bean.GoodBrandBy5;
import com.tortedor.sgcore.model.bean.GoodBrandSeries;
import com.tortedor.sgcore.model.bean.HomeFragmentGgBean;
import com.tortedor.sgcore.model.bean.HotBrandBean;
import com.tortedor.sgcore.model.bean.HotRecomtentBean;
import com.tortedor.sgcore.model.bean.Identifier.AllAppStatisticsBuBatchNumber;
import com.tortedor.sgcore.model.bean.Identifier.AllDiscernClassificationBean;
import com.tortedor.sgcore.model.bean.Identifier.AllIdentifierAnswerBean;
import com.tortedor.sgcore.model.bean.Identifier.IdentifierInfoPhpBean;
import com.tortedor.sgcore.model.bean.Identifier.IdentifyAddSatisficationbean;
import com.tortedor.sgcore.model.bean.Identifier.RecheckAvailableBean;
import com.tortedor.sgcore.model.bean.Identifier.RecheckCreateBean;
import com.tortedor.sgcore.model.bean.Identifier.RecheckSubmitBean;
import com.tortedor.sgcore.model.bean.IdentifierAtBean;
import com.tortedor.sgcore.model.bean.IdentifierFgBean;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.sgcore.model.bean.InKindOrderDetailBean;
import com.tortedor.sgcore.model.bean.InKindScanBean;
import com.tortedor.sgcore.model.bean.InkindConfirmBean;
import com.tortedor.sgcore.model.bean.JackpotBean;
import com.tortedor.sgcore.model.bean.LaunchIdentifyBean;
import com.tortedor.sgcore.model.bean.LoginBean;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.sgcore.model.bean.LogoutMessageBean;
import com.tortedor.sgcore.model.bean.LotteryBean;
import com.tortedor.sgcore.model.bean.LotteryListBean;
import com.tortedor.sgcore.model.bean.MallOrderDetailsBean;
import com.tortedor.sgcore.model.bean.MallRecentBean;
import com.tortedor.sgcore.model.bean.MyAddressBean;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.sgcore.model.bean.MyOrderWaitStartBean;
import com.tortedor.sgcore.model.bean.MyOrdersBean;
import com.tortedor.sgcore.model.bean.NewFeedBackBean;
import com.tortedor.sgcore.model.bean.NewsCommodityBean;
import com.tortedor.sgcore.model.bean.OffWxNoBean;
import com.tortedor.sgcore.model.bean.OperationBean;
import com.tortedor.sgcore.model.bean.PictureBean;
import com.tortedor.sgcore.model.bean.QuetionBean;
import com.tortedor.sgcore.model.bean.QueuingListBean;
import com.tortedor.sgcore.model.bean.RecordFeedBackBean;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderBean;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderEvent;
import com.tortedor.sgcore.model.bean.SaleDeliveryBean;
import com.tortedor.sgcore.model.bean.SaleGoodsBean;
import com.tortedor.sgcore.model.bean.SalePutGoodBean;
import com.tortedor.sgcore.model.bean.SalePutOrderConfirmDetailBean;
import com.tortedor.sgcore.model.bean.SalePutOrderListBean;
import com.tortedor.sgcore.model.bean.SaleSearchShopBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsListEvent;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderBean;
import com.tortedor.sgcore.model.bean.SaleingGoodsOrderDetialityBean;
import com.tortedor.sgcore.model.bean.SealeHotBean;
import com.tortedor.sgcore.model.bean.SearchWordBean;
import com.tortedor.sgcore.model.bean.SearchWordDataBean;
import com.tortedor.sgcore.model.bean.SeckillBean;
import com.tortedor.sgcore.model.bean.SelectBrandBean;
import com.tortedor.sgcore.model.bean.SelectBrandSearchBean;
import com.tortedor.sgcore.model.bean.SelectSeriesBean;
import com.tortedor.sgcore.model.bean.SendCodeBean;
import com.tortedor.sgcore.model.bean.ShopMallClassBean;
import com.tortedor.sgcore.model.bean.ShopMallCommodityBean;
import com.tortedor.sgcore.model.bean.ShopMallFGBean;
import com.tortedor.sgcore.model.bean.ShopMallNewHejiBean;
import com.tortedor.sgcore.model.bean.ShopmallDetailsBean;
import com.tortedor.sgcore.model.bean.SquareHorizontalBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.model.bean.SumbitMaterialOrderBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.VerificationBean;
import com.tortedor.sgcore.model.bean.VersionBean;
import com.tortedor.sgcore.model.bean.WaitToBuyBean;
import com.tortedor.sgcore.model.bean.WarehousingAllBean;
import com.tortedor.sgcore.model.bean.WebContentBean;
import com.tortedor.sgcore.model.bean.commun.AllReadSysBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationSuccessBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.sgcore.model.bean.commun.ReadSysNumBean;
import com.tortedor.sgcore.model.bean.home.Home3DisOrderBean;
import com.tortedor.sgcore.model.bean.home.HomeMyNumberCCBean;
import com.tortedor.sgcore.model.bean.home.HomeRecentDynaBean;
import com.tortedor.sgcore.model.bean.home.HomeRecentIdentBean;
import com.tortedor.sgcore.model.bean.ident.AllIdentTemplatePicBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.MembershipOrderBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.mail.AllSalePayPriDBean;
import com.tortedor.sgcore.model.bean.mail.SalePayMyPrivilegeBean;
import com.tortedor.sgcore.model.bean.mail.SalePayPrivilegeOrderBean;
import com.tortedor.sgcore.model.bean.mail.SalePayPrivilegePriceBean;
import com.tortedor.sgcore.model.bean.mail.ScanGoodBean;
import com.tortedor.sgcore.model.bean.mail.ScanGoodMBean;
import com.tortedor.sgcore.model.bean.mail.ScanOrderByCodeBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchGuangBoBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchNumberBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchRemindBean;
import com.tortedor.sgcore.model.bean.other.QueryUserWeekOrderBean;
import com.tortedor.sgcore.model.bean.shand.ShandAllSaleGoodListBean;
import com.tortedor.sgcore.model.bean.shand.ShandIdentOrdersAllBean;
import com.tortedor.sgcore.model.bean.shand.ShandMyOrdersBean;
import com.tortedor.sgcore.model.bean.shand.ShandMySaleManageBean;
import com.tortedor.sgcore.model.bean.shand.ShandOrderDetailsBean;
import com.tortedor.sgcore.model.bean.shand.ShandRPrepareSellGoodBean;
import com.tortedor.sgcore.model.bean.shand.ShandRPrepareSellGoodFreeBean;
import com.tortedor.sgcore.model.bean.shand.ShandRSubmitOrderBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodListBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleManageDetailBean;
import com.tortedor.sgcore.model.bean.shand.ShandSignOrdersAllBean;
import com.tortedor.sgcore.model.bean.user.MyTopMemberShipBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbIdentFirstDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanAuthBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanOrderBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanPhoneAndNumberBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanPlasticBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanTotalOrderBean;
import com.tortedor.sgcore.model.bean.yhb.YhbStatisticsAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSubmitIdentBean;
import com.tortedor.sgcore.model.bean.yhb.YhbWaitIdentListBean;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalProductAllBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryAllBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryClaimBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyListBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentBrandBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentOrPackOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailLightningWaitingSendBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailSignOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokScanIdentOrderBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokScanListBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskListBean;
import com.tortedor.sgcore.model.bean.yhb.zss.ZssDeclarationOrderPrintBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PhpApi {

    /**
     * 检测更新
     */
    @POST("buc/app/version/oauthVersion")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/version/oauthVersion"})
    Observable<VersionBean> USER_VERSION(@Body RequestBody body);

    /**
     * The urlKey value is the path minus its first segment:
     * mk/app/commodityFeedBack/addCommodityFeedBack becomes
     * app/commodityFeedBack/addCommodityFeedBack. The reply is read as the shared TemplateModel.
     */
    @POST("mk/app/commodityFeedBack/addCommodityFeedBack")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityFeedBack/addCommodityFeedBack"})
    Observable<TemplateModel> addCommodityFeedBack(@Body RequestBody body);

    /**
     * Returns CosmeticsGetBean, the same type as getCosmeticsDetail and updateCosmetics, so the
     * add, fetch and update replies share one shape.
     */
    @POST("buc/my/cusmetics/addCosmetics")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:my/cusmetics/addCosmetics"})
    Observable<CosmeticsGetBean> addCosmetics(@Body RequestBody body);

    /**
     * Posts to the mk commodityOrder controller; the body passes through untouched, so its JSON
     * layout is entirely the caller's responsibility.
     */
    @POST("mk/app/commodityOrder/addDiscernCommodityOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/addDiscernCommodityOrder"})
    Observable<TemplateModel> addDiscernCommodityOrder(@Body RequestBody body);

    /**
     * Works with delShoppingCart and getMyShoppingCarts on the same commodityShoppingCart path;
     * only the list call returns a typed CartListModel.
     */
    @POST("mk/app/commodityShoppingCart/addShoppingCart")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityShoppingCart/addShoppingCart"})
    Observable<TemplateModel> addShoppingCart(@Body RequestBody body);

    /**
     * The buc/ prefix is stripped for urlKey, giving itemBarcode/addTestingItemBarcode; the
     * Log-suffixed sibling posts to a separate path.
     */
    @POST("buc/itemBarcode/addTestingItemBarcode")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:itemBarcode/addTestingItemBarcode"})
    Observable<TemplateModel> addTestingItemBarcode(@Body RequestBody body);

    /**
     * Same service and headers as addTestingItemBarcode; both reply with TemplateModel, so callers
     * tell them apart only by the method they call.
     */
    @POST("buc/itemBarcode/addTestingItemBarcodeLog")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:itemBarcode/addTestingItemBarcodeLog"})
    Observable<TemplateModel> addTestingItemBarcodeLog(@Body RequestBody body);

    /**
     * One of four calls on buc/user/address (add, del, update, list); only getUserAddressList
     * returns a typed MyAddressBean, the writes return TemplateModel.
     */
    @POST("buc/user/address/addUserAddress")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/address/addUserAddress"})
    Observable<TemplateModel> addUserAddress(@Body RequestBody body);

    /**
     * Posts to buc/advertising/collection; urlKey becomes
     * advertising/collection/androidCollectAdvert.
     */
    @POST("buc/advertising/collection/androidCollectAdvert")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:advertising/collection/androidCollectAdvert"})
    Observable<TemplateModel> androidCollectAdvert(@Body RequestBody body);

    /**
     * Returns VerificationBean rather than TemplateModel, so the caller gets a typed reply from
     * the mk app/commodity controller.
     */
    @POST("mk/app/commodity/applySellerAlipayVerification")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodity/applySellerAlipayVerification"})
    Observable<VerificationBean> applySellerAlipayVerification(@Body RequestBody body);

    /**
     * The bac/ prefix is stripped for urlKey, giving activity/prize/applyTick; freePrize, submit
     * and the prize page lists share this controller.
     */
    @POST("bac/activity/prize/applyTick")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:activity/prize/applyTick"})
    Observable<TemplateModel> applyTick(@Body RequestBody body);

    /**
     * The bcom/ prefix is stripped, so bcom/app/community/article/articleDetail gives the urlKey
     * app/community/article/articleDetail; the reply is ArticlesDetailsBean.
     */
    @POST("bcom/app/community/article/articleDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/article/articleDetail"})
    Observable<ArticlesDetailsBean> articleDetail(@Body RequestBody body);

    /**
     * 修改地址
     */
    @POST("mk/app/commodityOrder/buyerUpdateAddress")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/buyerUpdateAddress"})
    Observable<TemplateModel> buyerUpdateAddress(@Body RequestBody body);

    /**
     * Reverse of saveCollection on the same community collection controller; both reply with
     * TemplateModel.
     */
    @POST("bcom/app/community/collection/cancelCollection")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/collection/cancelCollection"})
    Observable<TemplateModel> cancelCollection(@Body RequestBody body);

    /**
     * 取消订单
     */
    @POST("mk/app/commodityOrder/cancelCommodityOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/cancelCommodityOrder"})
    Observable<TemplateModel> cancelCommodityOrder(@Body RequestBody body);

    /**
     * Reverse of saveEvaluationPraise; distinct from getCancelPraise, which targets
     * community/praise rather than evaluationPraise.
     */
    @POST("bcom/app/community/evaluationPraise/cancelEvaluationPraise")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/evaluationPraise/cancelEvaluationPraise"})
    Observable<TemplateModel> cancelEvaluationPraise(@Body RequestBody body);

    /**
     * Posts to buc/discern/order and reads the reply as CheckAddPicWaitBean rather than the shared
     * TemplateModel.
     */
    @POST("buc/discern/order/checkAddPictureWaiting")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/checkAddPictureWaiting"})
    Observable<CheckAddPicWaitBean> checkAddPictureWaiting(@Body RequestBody body);

    /**
     * 确认收货
     */
    @POST("mk/app/commodityOrder/comfirmReceiveOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/comfirmReceiveOrder"})
    Observable<TemplateModel> comfirmReceiveOrder(@Body RequestBody body);

    /**
     * Posts to the user/discernOrder controller, which also serves getIdentifyView and
     * queryDiscernOrderPage; the commit itself replies with TemplateModel.
     */
    @POST("buc/user/discernOrder/commit2InspectionResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/commit2InspectionResult"})
    Observable<TemplateModel> commit2InspectionResult(@Body RequestBody body);

    /**
     * One of several result-commit endpoints that differ only by path (discern/order,
     * app/out/order, app/recheck/order and examineResult under delphin, get, lagoula and nick);
     * all take a raw body and return TemplateModel.
     */
    @POST("buc/discern/order/commitDiscernResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/commitDiscernResult"})
    Observable<TemplateModel> commitDiscernResult(@Body RequestBody body);

    /**
     * Targets app/delphin/order/examineResult; getDolphinOrderView and
     * queryDolphinDiscernOrderPage work on the same controller.
     */
    @POST("buc/app/delphin/order/examineResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/delphin/order/examineResult"})
    Observable<TemplateModel> commitDolphinDiscernResult(@Body RequestBody body);

    /**
     * Paired with getOutIdentifyView and queryOutDiscernOrderPage under buc/app/out/order.
     */
    @POST("buc/app/out/order/commitDiscernResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/out/order/commitDiscernResult"})
    Observable<TemplateModel> commitOutDiscernResult(@Body RequestBody body);

    /**
     * Recheck variant under buc/app/recheck/order, the controller that also serves
     * recheckDiscernOrder and queryRecheckDiscernOrderPage.
     */
    @POST("buc/app/recheck/order/commitRecheckDiscernResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/recheck/order/commitRecheckDiscernResult"})
    Observable<TemplateModel> commitRecheckDiscernResult(@Body RequestBody body);

    /**
     * Targets app/get/order/examineResult; getGetOrderView and queryGetDiscernOrderPage use the
     * same controller.
     */
    @POST("buc/app/get/order/examineResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/get/order/examineResult"})
    Observable<TemplateModel> commitgetDiscernResult(@Body RequestBody body);

    /**
     * Targets app/lagoula/order/examineResult; getLagouOrderView and queryLagouDiscernOrderPage
     * use the same controller.
     */
    @POST("buc/app/lagoula/order/examineResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/lagoula/order/examineResult"})
    Observable<TemplateModel> commitlagouDiscernResult(@Body RequestBody body);

    /**
     * Targets app/nick/order/examineResult; getNiceOrderView, queryNickDiscernOrderPage and the
     * start and stop take-order calls share this controller.
     */
    @POST("buc/app/nick/order/examineResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/nick/order/examineResult"})
    Observable<TemplateModel> commitniceDiscernResult(@Body RequestBody body);

    /**
     * Uses outshock under mk commodityOrder; the outshock method posts the same last segment to
     * commoditySeckill, so the two are not interchangeable.
     */
    @POST("mk/app/commodityOrder/outshock")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/outshock"})
    Observable<TemplateModel> commodityOrderoutshock(@Body RequestBody body);

    /**
     * Posts to the community article share path; the reply is TemplateModel.
     */
    @POST("bcom/app/community/article/share")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/article/share"})
    Observable<TemplateModel> communityshare(@Body RequestBody body);

    /**
     * 删除订单
     */
    @POST("mk/app/commodityOrder/delCommodityOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/delCommodityOrder"})
    Observable<TemplateModel> delCommodityOrder(@Body RequestBody body);

    /**
     * The only cosmetics call replying with TemplateModel; add, detail and update return
     * CosmeticsGetBean and the list returns CosmeticsListBean.
     */
    @POST("buc/my/cusmetics/delCosmetics")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:my/cusmetics/delCosmetics"})
    Observable<TemplateModel> delCosmetics(@Body RequestBody body);

    /**
     * Posts to buc/discern/order/delDiscernOrder; the reply is the shared TemplateModel with no
     * list payload typed here.
     */
    @POST("buc/discern/order/delDiscernOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/delDiscernOrder"})
    Observable<TemplateModel> delDiscernOrder(@Body RequestBody body);

    /**
     * Sits on buc/material/order next to prepareMaterialOrder, submitMaterialOrder and
     * queryMaterialOrderPage.
     */
    @POST("buc/material/order/delMaterialOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/delMaterialOrder"})
    Observable<TemplateModel> delMaterialOrder(@Body RequestBody body);

    /**
     * Counterpart of addShoppingCart; a typed cart comes back only from getMyShoppingCarts.
     */
    @POST("mk/app/commodityShoppingCart/delShoppingCart")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityShoppingCart/delShoppingCart"})
    Observable<TemplateModel> delShoppingCart(@Body RequestBody body);

    /**
     * Address write on buc/user/address; urlKey becomes user/address/delUserAddress.
     */
    @POST("buc/user/address/delUserAddress")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/address/delUserAddress"})
    Observable<TemplateModel> delUserAddress(@Body RequestBody body);

    /**
     * Posts to buc/product/batchRemind, the controller getGuaranteeReminds reads from.
     */
    @POST("buc/product/batchRemind/deleteBatchRemindLogs")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/batchRemind/deleteBatchRemindLogs"})
    Observable<TemplateModel> deleteBatchRemindLogs(@Body RequestBody body);

    /**
     * Plain GET with no body, so only the urlKey header is declared; the reply is
     * AllDiscernClassificationBean.
     */
    @GET("buc/discern/discernClassification/queryList")
    @Headers("urlKey:discern/discernClassification/queryList")
    Observable<AllDiscernClassificationBean> discernClassification();

    /**
     * The method name and path differ: it posts to product/batchFeedback/addBatchFeedback.
     */
    @POST("buc/product/batchFeedback/addBatchFeedback")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/batchFeedback/addBatchFeedback"})
    Observable<TemplateModel> feedbackBatch(@Body RequestBody body);

    /**
     * On buc/user/feedback with feedbackDetail, feedbackForMy, feedbackForMyNeed and
     * feedbackPageList; this one returns only TemplateModel.
     */
    @POST("buc/user/feedback/feedbackCountForNotRead")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/feedback/feedbackCountForNotRead"})
    Observable<TemplateModel> feedbackCountForNotRead(@Body RequestBody body);

    /**
     * Returns FeedBackDetailsBean; the mk commodity feedback detail, getFeedbackDetail, uses
     * NewFeedBackBean instead.
     */
    @POST("buc/user/feedback/feedbackDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/feedback/feedbackDetail"})
    Observable<FeedBackDetailsBean> feedbackDetail(@Body RequestBody body);

    /**
     * Shares RecordFeedBackBean with feedbackPageList and getFeedbackPageList, so all three
     * replies have the same shape.
     */
    @POST("buc/user/feedback/feedbackForMy")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/feedback/feedbackForMy"})
    Observable<RecordFeedBackBean> feedbackForMy(@Body RequestBody body);

    /**
     * Same controller as feedbackForMy, but the reply is TemplateModel.
     */
    @POST("buc/user/feedback/feedbackForMyNeed")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/feedback/feedbackForMyNeed"})
    Observable<TemplateModel> feedbackForMyNeed(@Body RequestBody body);

    /**
     * Returns RecordFeedBackBean like feedbackForMy; any paging values must be placed in the body
     * by the caller.
     */
    @POST("buc/user/feedback/feedbackPageList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/feedback/feedbackPageList"})
    Observable<RecordFeedBackBean> feedbackPageList(@Body RequestBody body);

    /**
     * The only activity/prize call returning LotteryBean; getFreePrizePageList returns
     * LotteryListBean.
     */
    @POST("bac/activity/prize/freePrize")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:activity/prize/freePrize"})
    Observable<LotteryBean> freePrize(@Body RequestBody body);

    /**
     * Separate from getCommodityBannersByType, which reads ShopMailBannerModel from the same
     * commodityBanner controller.
     */
    @POST("mk/app/commodityBanner/get2NewestCommodityBanners")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityBanner/get2NewestCommodityBanners"})
    Observable<NewsCommodityBean> get2NewestCommodityBanners(@Body RequestBody body);

    /**
     * Shares ShopMallFGBean with getAllCommoditys and getAllSingleCommoditys, all under mk
     * commoditySingleProduct.
     */
    @POST("mk/app/commoditySingleProduct/getAllCommoditySinglePurchases")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/getAllCommoditySinglePurchases"})
    Observable<ShopMallFGBean> getAllCommoditySinglePurchases(@Body RequestBody body);

    /**
     * Same bean and controller as getAllCommoditySinglePurchases; only the final path segment
     * differs.
     */
    @POST("mk/app/commoditySingleProduct/getAllCommoditys")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/getAllCommoditys"})
    Observable<ShopMallFGBean> getAllCommoditys(@Body RequestBody body);

    /**
     * The path ends in getAllNewProjectsByClass; SelectBrandBean is also the reply of
     * getMaterialNewProjects.
     */
    @POST("buc/productSeries/getAllNewProjectsByClass")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:productSeries/getAllNewProjectsByClass"})
    Observable<SelectBrandBean> getAllNewProjects(@Body RequestBody body);

    /**
     * GET with no body and only the urlKey header; the reply is SquareHorizontalBean.
     */
    @GET("buc/productSeries/getAllProjectSeries")
    @Headers("urlKey:productSeries/getAllProjectSeries")
    Observable<SquareHorizontalBean> getAllProjectSeries();

    /**
     * Reads QuetionBean from buc/questionnaire; sumitQuestionnaire posts to the same controller.
     */
    @POST("buc/questionnaire/getAllQuestionnaires")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:questionnaire/getAllQuestionnaires"})
    Observable<QuetionBean> getAllQuestionnaires(@Body RequestBody body);

    /**
     * Reads ShopMallClassBean from mk commoditySeries.
     */
    @POST("mk/app/commoditySeries/getAllSeries")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySeries/getAllSeries"})
    Observable<ShopMallClassBean> getAllSeries(@Body RequestBody body);

    /**
     * Third ShopMallFGBean list on commoditySingleProduct, next to getAllCommoditys and
     * getAllCommoditySinglePurchases.
     */
    @POST("mk/app/commoditySingleProduct/getAllSingleCommoditys")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/getAllSingleCommoditys"})
    Observable<ShopMallFGBean> getAllSingleCommoditys(@Body RequestBody body);

    /**
     * Paired with getAppRejectBrushSingleOrder on the same user/discernOrder controller; both
     * return TemplateModel.
     */
    @POST("buc/user/discernOrder/getAppBrushSingleOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/getAppBrushSingleOrder"})
    Observable<TemplateModel> getAppBrushSingleOrder(@Body RequestBody body);

    /**
     * One of four tracking calls sharing LogisticsInFormaBean, with getAppLightningExpressResult,
     * getAppMaterialOrderExpressResult and shgetAppExpressResult.
     */
    @POST("mk/app/commodityOrder/getAppExpressResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/getAppExpressResult"})
    Observable<LogisticsInFormaBean> getAppExpressResult(@Body RequestBody body);

    /**
     * Lightning variant of getAppExpressResult under mk commodityLightning, same reply type.
     */
    @POST("mk/app/commodityLightning/getAppLightningExpressResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityLightning/getAppLightningExpressResult"})
    Observable<LogisticsInFormaBean> getAppLightningExpressResult(@Body RequestBody body);

    /**
     * Material-order variant on buc/material/order; urlKey drops buc/, not mk/.
     */
    @POST("buc/material/order/getAppMaterialOrderExpressResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/getAppMaterialOrderExpressResult"})
    Observable<LogisticsInFormaBean> getAppMaterialOrderExpressResult(@Body RequestBody body);

    /**
     * The path is user/discernOrder/rejectDiscernOrder, not the method name.
     */
    @POST("buc/user/discernOrder/rejectDiscernOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/rejectDiscernOrder"})
    Observable<TemplateModel> getAppRejectBrushSingleOrder(@Body RequestBody body);

    /**
     * Reads SaleingGoodsOrderBean from commodityOrderForBuyer; the semk call on shmOrderForSeller
     * with the same last segment is shSalegetMyCommodityOrders.
     */
    @POST("mk/app/commodityOrderForBuyer/getBuyerCommodityOrders")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrderForBuyer/getBuyerCommodityOrders"})
    Observable<SaleingGoodsOrderBean> getBuyerCommodityOrders(@Body RequestBody body);

    /**
     * 获取取消订单原因
     */
    @POST("mk/app/dictionary/getCancelOrderReasonList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/dictionary/getCancelOrderReasonList"})
    Observable<CancelOrderBean> getCancelOrderReasonList(@Body RequestBody body);

    /**
     * The path is community/praise/cancelPraise; getSavePraise is its reverse.
     */
    @POST("bcom/app/community/praise/cancelPraise")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/praise/cancelPraise"})
    Observable<TemplateModel> getCancelPraise(@Body RequestBody body);

    /**
     * 获取优惠券列表
     */
    @POST("mk/app/commoditySingleProduct/getCartOffersCoupon")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/getCartOffersCoupon"})
    Observable<CartCouponBean> getCartOffersCoupon(@Body RequestBody body);

    /**
     * Posts to mk/app/privilege/closePrivilegeOrder, the controller that also saves open and
     * recharge orders.
     */
    @POST("mk/app/privilege/closePrivilegeOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/privilege/closePrivilegeOrder"})
    Observable<TemplateModel> getClosePrivilegeOrder(@Body RequestBody body);

    /**
     * 在线协议
     */
    @POST("mk/app/commodityAgreement/getCommodityAgreementByType")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityAgreement/getCommodityAgreementByType"})
    Observable<WebContentBean> getCommodityAgreementByType(@Body RequestBody body);

    /**
     * Returns ShopMailBannerModel; the banner type is chosen by whatever the caller puts in the
     * body.
     */
    @POST("mk/app/commodityBanner/getCommodityBannersByType")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityBanner/getCommodityBannersByType"})
    Observable<ShopMailBannerModel> getCommodityBannersByType(@Body RequestBody body);

    /**
     * Reads the FAQ list as CustomerBean from mk commodityFaqlist.
     */
    @POST("mk/app/commodityFaqlist/getCommodityFaqlist")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityFaqlist/getCommodityFaqlist"})
    Observable<CustomerBean> getCommodityFaqlist(@Body RequestBody body);

    /**
     * Reads HotWordsAllModel from mk commodityHotword.
     */
    @POST("mk/app/commodityHotword/getCommodityHotwordsAll")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityHotword/getCommodityHotwordsAll"})
    Observable<HotWordsAllModel> getCommodityHotwordsAll(@Body RequestBody body);

    /**
     * Shares WarehousingAllBean with getSkillOrderToReceiveList, which uses mgrLightning instead
     * of commodityLightning.
     */
    @POST("mk/app/commodityLightning/getCommodityLightnings")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityLightning/getCommodityLightnings"})
    Observable<WarehousingAllBean> getCommodityLightnings(@Body RequestBody body);

    /**
     * Reads HomeFragmentGgBean from mk commodityPartner.
     */
    @POST("mk/app/commodityPartner/getCommodityPartnersAll")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityPartner/getCommodityPartnersAll"})
    Observable<HomeFragmentGgBean> getCommodityPartnersAll(@Body RequestBody body);

    /**
     * Reads SeckillBean from mk commoditySeckill.
     */
    @POST("mk/app/commoditySeckill/getCommoditySeckillList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySeckill/getCommoditySeckillList"})
    Observable<SeckillBean> getCommoditySeckillList(@Body RequestBody body);

    /**
     * Returns ShopMallCommodityBean, the same bean shgetCommoditySeriesAll reads from semk
     * getAllChildSeries.
     */
    @POST("mk/app/commoditySeries/getCommoditySeriesAll")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySeries/getCommoditySeriesAll"})
    Observable<ShopMallCommodityBean> getCommoditySeriesAll(@Body RequestBody body);

    /**
     * Reads GoodBrandSeries; getTop5SingleCommoditysListByBrandId is the per-brand product call on
     * the same controller.
     */
    @POST("mk/app/commoditySingleProduct/getCommoditysSeriesByBrandId")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/getCommoditysSeriesByBrandId"})
    Observable<GoodBrandSeries> getCommoditysSeriesByBrandId(@Body RequestBody body);

    /**
     * Reads SaleDeliveryBean from the mk dictionary controller.
     */
    @POST("mk/app/dictionary/getConfirmDeliverInfoList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/dictionary/getConfirmDeliverInfoList"})
    Observable<SaleDeliveryBean> getConfirmDeliverInfoList(@Body RequestBody body);

    /**
     * Posts to community article getConversationsCount; the reply is TemplateModel.
     */
    @POST("bcom/app/community/article/getConversationsCount")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/article/getConversationsCount"})
    Observable<TemplateModel> getConversationsCount(@Body RequestBody body);

    /**
     * Same CosmeticsGetBean reply as addCosmetics and updateCosmetics.
     */
    @POST("buc/my/cusmetics/getCosmeticsDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:my/cusmetics/getCosmeticsDetail"})
    Observable<CosmeticsGetBean> getCosmeticsDetail(@Body RequestBody body);

    /**
     * The list reply uses CosmeticsListBean, unlike the single-item cosmetics calls.
     */
    @POST("buc/my/cusmetics/getCosmeticsList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:my/cusmetics/getCosmeticsList"})
    Observable<CosmeticsListBean> getCosmeticsList(@Body RequestBody body);

    /**
     * Coupon calls span three controllers: dictionary/getCoupons, commodityCoupon and
     * user/onlineCoupon, mostly with their own bean types.
     */
    @POST("mk/app/dictionary/getCoupons")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/dictionary/getCoupons"})
    Observable<CouponReceiveBean> getCoupons(@Body RequestBody body);

    /**
     * Shares RecoveryClaimBean with getYhbClaimProductsByBarcode, which calls
     * queryProductsByBarcode under a different user controller.
     */
    @POST("buc/user/declarationProduct/queryProductsByBarcode")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/declarationProduct/queryProductsByBarcode"})
    Observable<RecoveryClaimBean> getDeclarationProductsByBarcode(@Body RequestBody body);

    /**
     * The path is user/declarationOrder/sign; getYhbRecoverySignIn calls sign on user/userOrder.
     */
    @POST("buc/user/declarationOrder/sign")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/declarationOrder/sign"})
    Observable<TemplateModel> getDeclarationSignIn(@Body RequestBody body);

    /**
     * First of three lookups by logistics number on user/declarationOrder; the user/userOrder
     * equivalents return the same RecoveryAllBean.
     */
    @POST("buc/user/declarationOrder/getOrderByLogisticsOrderNo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/declarationOrder/getOrderByLogisticsOrderNo"})
    Observable<RecoveryAllBean> getDeclarationscanningExpressNo(@Body RequestBody body);

    /**
     * Sub-product variant of getDeclarationscanningExpressNo; same RecoveryAllBean reply.
     */
    @POST("buc/user/declarationOrder/querySubProductsByLogisticsOrderNo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/declarationOrder/querySubProductsByLogisticsOrderNo"})
    Observable<RecoveryAllBean> getDeclarationscanningSubExpressNo(@Body RequestBody body);

    /**
     * The version lookup replies with TemplateModel rather than RecoveryAllBean.
     */
    @POST("buc/user/declarationOrder/getOrderVersionByLogisticsOrderNo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/declarationOrder/getOrderVersionByLogisticsOrderNo"})
    Observable<TemplateModel> getDeclarationscanningVersionExpressNo(@Body RequestBody body);

    /**
     * mk counterpart of getshDefectOrderCheckFlag on semk; updateSellerDefectOrder writes on the
     * same controller.
     */
    @POST("mk/app/commodityOrder/getDefectOrderCheckFlag")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/getDefectOrderCheckFlag"})
    Observable<TemplateModel> getDefectOrderCheckFlag(@Body RequestBody body);

    /**
     * The path is user/print/comYunPrint; getYunPrint returns a raw ResponseBody instead.
     */
    @POST("buc/user/print/comYunPrint")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/print/comYunPrint"})
    Observable<TemplateModel> getDeliverXyYunPrint(@Body RequestBody body);

    /**
     * Reads IdentifierInfoPhpBean from buc/user/info.
     */
    @POST("buc/user/info/getDiscriminatorInfo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/info/getDiscriminatorInfo"})
    Observable<IdentifierInfoPhpBean> getDiscriminatorInfo(@Body RequestBody body);

    /**
     * OperationBean is shared by several order-view calls (delphin, get, lagoula, nick, out,
     * examineUser and discernOrder), so a field change affects all of them.
     */
    @POST("buc/app/delphin/order/getDolphinOrderView")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/delphin/order/getDolphinOrderView"})
    Observable<OperationBean> getDolphinOrderView(@Body RequestBody body);

    /**
     * 文章列表
     */
    @POST("bcom/app/community/article/getArticleListByCategoryId")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/article/getArticleListByCategoryId"})
    Observable<FindListModel> getDynaList(@Body RequestBody body);

    /**
     * getMyEvaluationPageList reads the same EvaluationBean from getMyEvaluationPage.
     */
    @POST("bcom/app/community/evaluation/getEvaluationPageList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/evaluation/getEvaluationPageList"})
    Observable<EvaluationBean> getEvaluationPageList(@Body RequestBody body);

    /**
     * The mk feedback detail reads NewFeedBackBean, unlike feedbackDetail on buc.
     */
    @POST("mk/app/commodityFeedBack/getFeedbackDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityFeedBack/getFeedbackDetail"})
    Observable<NewFeedBackBean> getFeedbackDetail(@Body RequestBody body);

    /**
     * mk list reusing RecordFeedBackBean from the buc feedback calls.
     */
    @POST("mk/app/commodityFeedBack/getFeedbackPageList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityFeedBack/getFeedbackPageList"})
    Observable<RecordFeedBackBean> getFeedbackPageList(@Body RequestBody body);

    /**
     * 发现列表
     */
    @POST("bcom/app/community/article/getArticles")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/article/getArticles"})
    Observable<FindListModel> getFindList(@Body RequestBody body);

    /**
     * 积分 抽奖
     */
    @POST("bac/activity/prize/getFreePrizePageList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:activity/prize/getFreePrizePageList"})
    Observable<LotteryListBean> getFreePrizePageList(@Body RequestBody body);

    /**
     * Path app/get/order/getGetOrderView; reply is the shared OperationBean.
     */
    @POST("buc/app/get/order/getGetOrderView")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/get/order/getGetOrderView"})
    Observable<OperationBean> getGetOrderView(@Body RequestBody body);

    /**
     * Global-purchase controller: two task lists return GlobalProductAllBean, while generateReport
     * and missionAccomplished return TemplateModel.
     */
    @POST("buc/app/globalPurchase/generateReport")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/globalPurchase/generateReport"})
    Observable<TemplateModel> getGlobalGenerateReport(@Body RequestBody body);

    /**
     * Purchase-task list; differs from getGlobalWaitCompletionGlobalTasks only in the path suffix.
     */
    @POST("buc/app/globalPurchase/getWaitCompletionGlobalPurchaseTasks")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/globalPurchase/getWaitCompletionGlobalPurchaseTasks"})
    Observable<GlobalProductAllBean> getGlobalWaitCompletionGlobalPurchaseTasks(@Body RequestBody body);

    /**
     * Same controller and bean as the purchase-task list, different path.
     */
    @POST("buc/app/globalPurchase/getWaitCompletionGlobalTasks")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/globalPurchase/getWaitCompletionGlobalTasks"})
    Observable<GlobalProductAllBean> getGlobalWaitCompletionGlobalTasks(@Body RequestBody body);

    /**
     * Posts to missionAccomplished; reply is TemplateModel.
     */
    @POST("buc/app/globalPurchase/missionAccomplished")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/globalPurchase/missionAccomplished"})
    Observable<TemplateModel> getGlobalmissionAccomplished(@Body RequestBody body);

    /**
     * Reads QueryBatchRemindBean from product/batchRemind; deleteBatchRemindLogs writes on the
     * same controller.
     */
    @POST("buc/product/batchRemind/getGuaranteeReminds")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/batchRemind/getGuaranteeReminds"})
    Observable<QueryBatchRemindBean> getGuaranteeReminds(@Body RequestBody body);

    /**
     * 商城首页底部合集
     */
    @POST("mk/app/homeCollection/getHomeCollections")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/homeCollection/getHomeCollections"})
    Observable<ShopMallNewHejiBean> getHomeCollections(@Body RequestBody body);

    /**
     * Reads SealeHotBean from mk commodityBrand.
     */
    @POST("mk/app/commodityBrand/getHotCommodityBrandList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityBrand/getHotCommodityBrandList"})
    Observable<SealeHotBean> getHotCommodityBrandList(@Body RequestBody body);

    /**
     * 文章热门推荐
     */
    @POST("bcom/app/community/conversation/getHotConversations")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/conversation/getHotConversations"})
    Observable<ArticlesSearchHotBean> getHotConversations(@Body RequestBody body);

    /**
     * The path ends in ByClass; HotBrandBean is shared with getHotProductBatchBrandList and
     * getHotProductBrandList.
     */
    @POST("buc/material/brand/getHotMaterialBrandsByClass")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/brand/getHotMaterialBrandsByClass"})
    Observable<HotBrandBean> getHotMaterialBrands(@Body RequestBody body);

    /**
     * Batch-brand variant of the hot brand list, reading the same HotBrandBean.
     */
    @POST("buc/product/batchBrand/getHotBatchBrandList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/batchBrand/getHotBatchBrandList"})
    Observable<HotBrandBean> getHotProductBatchBrandList(@Body RequestBody body);

    /**
     * 获取热销品牌推荐
     */
    @POST("buc/product/brand/getHotProductBrandsByClass")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/brand/getHotProductBrandsByClass"})
    Observable<HotBrandBean> getHotProductBrandList(@Body RequestBody body);

    /**
     * HotRecomtentBean is shared with getRecommendations4DiscernOrder on the same controller.
     */
    @POST("mk/app/commoditySingleProduct/getHotRecommendations")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/getHotRecommendations"})
    Observable<HotRecomtentBean> getHotRecommendations(@Body RequestBody body);

    /**
     * Posts to user/declarationOrder/examineResult.
     */
    @POST("buc/user/declarationOrder/examineResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/declarationOrder/examineResult"})
    Observable<TemplateModel> getIdentDeclarationExamineersult(@Body RequestBody body);

    /**
     * The path is discern/order/getWrongOrderList; SquareListBean is also returned by
     * queryListPage and queryRecentBasicInfoListPage.
     */
    @POST("buc/discern/order/getWrongOrderList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/getWrongOrderList"})
    Observable<SquareListBean> getIdentErrorOrderListPage(@Body RequestBody body);

    /**
     * Posts to user/userOrder/examineResult, the recovery counterpart of the declarationOrder
     * result call.
     */
    @POST("buc/user/userOrder/examineResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/examineResult"})
    Observable<TemplateModel> getIdentYhbRecoveryExamineersult(@Body RequestBody body);

    /**
     * The path is user/examineUser/getIdentifyView, which is not the controller getIdentifyView
     * uses.
     */
    @POST("buc/user/examineUser/getIdentifyView")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/examineUser/getIdentifyView"})
    Observable<OperationBean> getIdentifierAnswerOrderDetail(@Body RequestBody body);

    /**
     * examineUser/queryDiscernOrderPage returns AllIdentifierAnswerBean, while
     * queryDiscernOrderPage on user/discernOrder returns MyIdentifierBean.
     */
    @POST("buc/user/examineUser/queryDiscernOrderPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/examineUser/queryDiscernOrderPage"})
    Observable<AllIdentifierAnswerBean> getIdentifierAnswerOrderPage(@Body RequestBody body);

    /**
     * 提交鉴别结果
     */
    @POST("buc/user/examineUser/commitDiscernResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/examineUser/commitDiscernResult"})
    Observable<TemplateModel> getIdentifierAnswerSubmitIdent(@Body RequestBody body);

    /**
     * Posts to examineUser/submitResults, separate from the commitDiscernResult call on the same
     * controller.
     */
    @POST("buc/user/examineUser/submitResults")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/examineUser/submitResults"})
    Observable<TemplateModel> getIdentifierAnswerSubmitResult(@Body RequestBody body);

    /**
     * Shares IdentifierFgBean with queryBasicInfoListPage under buc/user/info.
     */
    @POST("buc/user/info/getIdentifyList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/info/getIdentifyList"})
    Observable<IdentifierFgBean> getIdentifyList(@Body RequestBody body);

    /**
     * Reads OperationBean from user/discernOrder/getIdentifyView.
     */
    @POST("buc/user/discernOrder/getIdentifyView")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/getIdentifyView"})
    Observable<OperationBean> getIdentifyView(@Body RequestBody body);

    /**
     * Reads SalePutOrderConfirmDetailBean; the semk equivalent getShmInventoryDetail returns
     * ShandSaleManageDetailBean.
     */
    @POST("mk/app/sellerInventory/getInventoryDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/sellerInventory/getInventoryDetail"})
    Observable<SalePutOrderConfirmDetailBean> getInventoryDetail(@Body RequestBody body);

    /**
     * The path is app/lagoula/order/getLagoulaOrderView.
     */
    @POST("buc/app/lagoula/order/getLagoulaOrderView")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/lagoula/order/getLagoulaOrderView"})
    Observable<OperationBean> getLagouOrderView(@Body RequestBody body);

    /**
     * Reads ShopMailLightningWaitingSendBean from mk mgrCommodityOrder.
     */
    @POST("mk/app/mgrCommodityOrder/getLightningWaitingSendOrderList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/getLightningWaitingSendOrderList"})
    Observable<ShopMailLightningWaitingSendBean> getLightningWaitingSendOrderList(@Body RequestBody body);

    /**
     * On buc/data/dictionary, the same controller as getLogoutMessage, getWxContactNo and the OSS
     * parameter GETs.
     */
    @POST("buc/data/dictionary/getLimitedTimeFreeFlag")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:data/dictionary/getLimitedTimeFreeFlag"})
    Observable<TemplateModel> getLimitedTimeFreeFlag(@Body RequestBody body);

    /**
     * Reads LogoutMessageBean from the buc dictionary controller.
     */
    @POST("buc/data/dictionary/getLogoutMessage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:data/dictionary/getLogoutMessage"})
    Observable<LogoutMessageBean> getLogoutMessage(@Body RequestBody body);

    /**
     * The path is newmaterial/order/getShippedStatus; getShopMailDeliverStatus uses the same last
     * segment on mk.
     */
    @POST("buc/newmaterial/order/getShippedStatus")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/getShippedStatus"})
    Observable<TemplateModel> getMateriaDeliverStatus(@Body RequestBody body);

    /**
     * InKindListBean also backs getMateriaWaitIdentOrderList, getMaterialgetPackingOrderList,
     * getSellerOrderByMateriaOrderId and queryMaterialOrderPage.
     */
    @POST("buc/newmaterial/order/getAppShippedOrdersList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/getAppShippedOrdersList"})
    Observable<InKindListBean> getMateriaWaitDeliverOrderList(@Body RequestBody body);

    /**
     * Same InKindOrderDetailBean as queryMaterialOrderDetail, which uses material/order rather
     * than newmaterial/order.
     */
    @POST("buc/newmaterial/order/queryMaterialOrderDetail4Discriminator")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/queryMaterialOrderDetail4Discriminator"})
    Observable<InKindOrderDetailBean> getMateriaWaitIdentOrderDetail(@Body RequestBody body);

    /**
     * Path queryTheListToBeIdentified; reply is the shared InKindListBean.
     */
    @POST("buc/newmaterial/order/queryTheListToBeIdentified")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/queryTheListToBeIdentified"})
    Observable<InKindListBean> getMateriaWaitIdentOrderList(@Body RequestBody body);

    /**
     * BrandBean is also returned by getProductBatchBrandList, getProductBrandList and
     * getShmCommodityBrandList.
     */
    @POST("buc/material/brand/getMaterialBrandListByClass")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/brand/getMaterialBrandListByClass"})
    Observable<BrandBean> getMaterialBrandList(@Body RequestBody body);

    /**
     * Posts to newmaterial/order/examineResult.
     */
    @POST("buc/newmaterial/order/examineResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/examineResult"})
    Observable<TemplateModel> getMaterialExamineersult(@Body RequestBody body);

    /**
     * The path ends in ByClass; reply is SelectBrandBean.
     */
    @POST("buc/material/series/getMaterialNewProjectsByClass")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/series/getMaterialNewProjectsByClass"})
    Observable<SelectBrandBean> getMaterialNewProjects(@Body RequestBody body);

    /**
     * Print variant of getMaterialscanSellerPhoneAndOrder; both read InKindScanBean.
     */
    @POST("buc/newmaterial/order/queryMaterialOrderByScan4Print")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/queryMaterialOrderByScan4Print"})
    Observable<InKindScanBean> getMaterialOrderByScan4Print(@Body RequestBody body);

    /**
     * Reads YhbScanOrderBean, the same shape several scan lookups on the separate host return.
     */
    @POST("buc/newmaterial/order/queryTheListToBePackingByScan")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/queryTheListToBePackingByScan"})
    Observable<YhbScanOrderBean> getMaterialPackingOrderListByExpressNumber(@Body RequestBody body);

    /**
     * SelectSeriesBean is shared with getProjectSeries and getShmCommoditySeries.
     */
    @POST("buc/material/product/getMaterialProjectSeries")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/product/getMaterialProjectSeries"})
    Observable<SelectSeriesBean> getMaterialProjectSeries(@Body RequestBody body);

    /**
     * Posts to material/orderTrack/add; getYhbTrackAdd is the separate-host equivalent.
     */
    @POST("buc/material/orderTrack/add")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/orderTrack/add"})
    Observable<TemplateModel> getMaterialTrackAdd(@Body RequestBody body);

    /**
     * Post-packing step of the newmaterial flow, matching getYhbcodeScanningRecordAfterPackaging
     * and shgetcodeScanningRecordAfterPackaging.
     */
    @POST("buc/newmaterial/order/codeScanningRecordAfterPackaging ")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/codeScanningRecordAfterPackaging "})
    Observable<TemplateModel> getMaterialcodeScanningRecordAfterPackaging(@Body RequestBody body);

    /**
     * Path queryTheListToBePacking; reply is InKindListBean.
     */
    @POST("buc/newmaterial/order/queryTheListToBePacking")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/queryTheListToBePacking"})
    Observable<InKindListBean> getMaterialgetPackingOrderList(@Body RequestBody body);

    /**
     * Path queryMaterialOrderByScan; reply is InKindScanBean.
     */
    @POST("buc/newmaterial/order/queryMaterialOrderByScan")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/queryMaterialOrderByScan"})
    Observable<InKindScanBean> getMaterialscanSellerPhoneAndOrder(@Body RequestBody body);

    /**
     * Path queryTheListToBeIdentifiedByScan; reply is YhbScanOrderBean.
     */
    @POST("buc/newmaterial/order/queryTheListToBeIdentifiedByScan")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/queryTheListToBeIdentifiedByScan"})
    Observable<YhbScanOrderBean> getMaterialscanningExpressNoNew(@Body RequestBody body);

    /**
     * updateImage4SignIn exists under newmaterial, mgrCommodityOrder, semk commodity order,
     * hypermarket mysterious and the separate host; each is its own method.
     */
    @POST("buc/newmaterial/order/updateImage4SignIn")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/updateImage4SignIn"})
    Observable<TemplateModel> getMaterialupdateImage4SignIn(@Body RequestBody body);

    /**
     * updateOrderShelfInfo has the same set of parallel paths as updateImage4SignIn.
     */
    @POST("buc/newmaterial/order/updateOrderShelfInfo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:newmaterial/order/updateOrderShelfInfo"})
    Observable<TemplateModel> getMaterialupdateOrderShelfInfo(@Body RequestBody body);

    /**
     * Reads FindListBean from community collection.
     */
    @POST("bcom/app/community/collection/getMyAllCollections")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/collection/getMyAllCollections"})
    Observable<FindListBean> getMyAllCollections(@Body RequestBody body);

    /**
     * 获取购买的所有订单
     */
    @POST("mk/app/commodityOrder/getMyCommodityOrders")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/getMyCommodityOrders"})
    Observable<MyOrdersBean> getMyCommodityOrders(@Body RequestBody body);

    /**
     * 优惠券计数
     */
    @POST("mk/app/commodityCoupon/getMyCouponCollectionsView")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityCoupon/getMyCouponCollectionsView"})
    Observable<HomeMyNumberCCBean> getMyCouponCollectionsView(@Body RequestBody body);

    /**
     * Path getMyEvaluationPage; reply is EvaluationBean.
     */
    @POST("bcom/app/community/evaluation/getMyEvaluationPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/evaluation/getMyEvaluationPage"})
    Observable<EvaluationBean> getMyEvaluationPageList(@Body RequestBody body);

    /**
     * Path getPageSystemNotifications; getSysMsgConfig and takeSysMsgRead sit on the msgconfig
     * controller.
     */
    @POST("bcom/app/community/notification/getPageSystemNotifications")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/notification/getPageSystemNotifications"})
    Observable<AllReadSysBean> getMyNotificationSysPageList(@Body RequestBody body);

    /**
     * SalePutOrderListBean is shared with getSellerSingleCommoditys.
     */
    @POST("mk/app/sellerInventory/getMyOnSaleList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/sellerInventory/getMyOnSaleList"})
    Observable<SalePutOrderListBean> getMyOnSaleList(@Body RequestBody body);

    /**
     * Uses mk/user rather than mk/app; urlKey still drops only mk/, giving
     * user/onlineCoupon/getMyOnlineCoupons.
     */
    @POST("mk/user/onlineCoupon/getMyOnlineCoupons")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/onlineCoupon/getMyOnlineCoupons"})
    Observable<CouponIListBean> getMyOnlineCoupons(@Body RequestBody body);

    /**
     * Reads SaleGoodsBean from mk commodityOrder.
     */
    @POST("mk/app/commodityOrder/getMyOrderSellView")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/getMyOrderSellView"})
    Observable<SaleGoodsBean> getMyOrderSellView(@Body RequestBody body);

    /**
     * Reads MyOrderWaitStartBean from mk commodityOrder.
     */
    @POST("mk/app/commodityOrder/getMyOrderWaitingStart")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/getMyOrderWaitingStart"})
    Observable<MyOrderWaitStartBean> getMyOrderWaitingStart(@Body RequestBody body);

    /**
     * Reads AllSalePayPriDBean from mk privilegeLog.
     */
    @POST("mk/app/privilegeLog/getMyPrivilegeBusinessList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/privilegeLog/getMyPrivilegeBusinessList"})
    Observable<AllSalePayPriDBean> getMyPrivilegeBusinessList(@Body RequestBody body);

    /**
     * getPrivilegeDetail on the same controller returns SalePayPrivilegePriceBean instead.
     */
    @POST("mk/app/privilege/getMyPrivilegeDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/privilege/getMyPrivilegeDetail"})
    Observable<SalePayMyPrivilegeBean> getMyPrivilegeDetail(@Body RequestBody body);

    /**
     * Reads CartListModel, the only typed cart reply on commodityShoppingCart.
     */
    @POST("mk/app/commodityShoppingCart/getMyShoppingCarts")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityShoppingCart/getMyShoppingCarts"})
    Observable<CartListModel> getMyShoppingCarts(@Body RequestBody body);

    /**
     * 积分 抽奖明细
     */
    @POST("bac/activity/prize/getMyWinFreePrizePageList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:activity/prize/getMyWinFreePrizePageList"})
    Observable<JackpotBean> getMyWinFreePrizePageList(@Body RequestBody body);

    /**
     * Reads NewShopBoxModel from mk commoditySpringboxActivity.
     */
    @POST("mk/app/commoditySpringboxActivity/getNewCommoditySpringBoxActivitys")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySpringboxActivity/getNewCommoditySpringBoxActivitys"})
    Observable<NewShopBoxModel> getNewCommoditySpringBoxActivitys(@Body RequestBody body);

    /**
     * The path is app/nick/order/getNiceOrderView.
     */
    @POST("buc/app/nick/order/getNiceOrderView")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/nick/order/getNiceOrderView"})
    Observable<OperationBean> getNiceOrderView(@Body RequestBody body);

    /**
     * Posts to dictionary/oauthGetExpressInformation; reply is TemplateModel.
     */
    @POST("mk/app/dictionary/oauthGetExpressInformation")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/dictionary/oauthGetExpressInformation"})
    Observable<TemplateModel> getOauthGetExpressInformation(@Body RequestBody body);

    @GET("buc/data/dictionary/getOssConfigParams")
    @Headers("urlKey:data/dictionary/getOssConfigParams")
    Observable<ResponseBody> getOos();

    /**
     * Path app/out/order/getIdentifyView; reply is OperationBean.
     */
    @POST("buc/app/out/order/getIdentifyView")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/out/order/getIdentifyView"})
    Observable<OperationBean> getOutIdentifyView(@Body RequestBody body);

    /**
     * templateOrder also serves prepareTemplateOrder, submitTemplateOrder and
     * updateTemplateOrderImage.
     */
    @POST("buc/discern/templateOrder/getPageTemplateOrderByProductId")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/templateOrder/getPageTemplateOrderByProductId"})
    Observable<AllIdentTemplatePicBean> getPageTemplateOrderByProductId(@Body RequestBody body);

    @POST("https://www.pgyer.com/apiv2/app/check")
    @FormUrlEncoded
    Observable<ResponseBody> getPgyCheck(@Field("_api_key") String _api_key, @Field("appKey") String appKey,
                                  @Field("buildBuildVersion") String buildBuildVersion);

    /**
     * semk/ is stripped for urlKey, giving commodity/sellerInventory/prepareSaleCommodity;
     * prepareSellGoods is a different path returning AlPayBean.
     */
    @POST("semk/commodity/sellerInventory/prepareSaleCommodity")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/prepareSaleCommodity"})
    Observable<ShandRPrepareSellGoodBean> getPrepareSellGoods(@Body RequestBody body);

    /**
     * Reads SalePayPrivilegePriceBean from mk privilege.
     */
    @POST("mk/app/privilege/getPrivilegeDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/privilege/getPrivilegeDetail"})
    Observable<SalePayPrivilegePriceBean> getPrivilegeDetail(@Body RequestBody body);

    /**
     * Batch-brand list; reply is the shared BrandBean.
     */
    @POST("buc/product/batchBrand/getBatchBrandList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/batchBrand/getBatchBrandList"})
    Observable<BrandBean> getProductBatchBrandList(@Body RequestBody body);

    /**
     * The path is getProductBrandListByClass.
     */
    @POST("buc/product/brand/getProductBrandListByClass")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/brand/getProductBrandListByClass"})
    Observable<BrandBean> getProductBrandList(@Body RequestBody body);

    /**
     * The path is product/getProjectSeries; reply is SelectSeriesBean.
     */
    @POST("buc/product/getProjectSeries")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/getProjectSeries"})
    Observable<SelectSeriesBean> getProjectSeries(@Body RequestBody body);

    /**
     * Posts to commoditySingleProduct/getQualificationForSale; reply is TemplateModel.
     */
    @POST("mk/app/commoditySingleProduct/getQualificationForSale")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/getQualificationForSale"})
    Observable<TemplateModel> getQualificationForSale(@Body RequestBody body);

    /**
     * Posts to mk dictionary; reply is TemplateModel.
     */
    @POST("mk/app/dictionary/getQualificationsAndRules")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/dictionary/getQualificationsAndRules"})
    Observable<TemplateModel> getQualificationsAndRules(@Body RequestBody body);

    /**
     * The path is product/notice/getSystemNotices; reply is QueryBatchGuangBoBean.
     */
    @POST("buc/product/notice/getSystemNotices")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/notice/getSystemNotices"})
    Observable<QueryBatchGuangBoBean> getQueryNumberBo(@Body RequestBody body);

    /**
     * Reads MallRecentBean from mk commodityOrder.
     */
    @POST("mk/app/commodityOrder/getRecentPurchases")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/getRecentPurchases"})
    Observable<MallRecentBean> getRecentPurchases(@Body RequestBody body);

    /**
     * Sends the same path, headers and reply type as getIdentifyView; only the Java method name
     * differs.
     */
    @POST("buc/user/discernOrder/getIdentifyView")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/getIdentifyView"})
    Observable<OperationBean> getRecheckOrderView(@Body RequestBody body);

    /**
     * Shares HotRecomtentBean with getHotRecommendations.
     */
    @POST("mk/app/commoditySingleProduct/getRecommendations4DiscernOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/getRecommendations4DiscernOrder"})
    Observable<HotRecomtentBean> getRecommendations4DiscernOrder(@Body RequestBody body);

    @POST
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<ResponseBody> getRobotSign(@Url String url, @Body RequestBody body);

    /**
     * The path is community/praise/savePraise; getCancelPraise reverses it.
     */
    @POST("bcom/app/community/praise/savePraise")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/praise/savePraise"})
    Observable<TemplateModel> getSavePraise(@Body RequestBody body);

    /**
     * For elasticsearch/ paths urlKey keeps the full path, elasticsearch/esdiscern, instead of
     * dropping the first segment.
     */
    @POST("elasticsearch/esdiscern")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:elasticsearch/esdiscern"})
    Observable<SelectBrandSearchBean> getSelectBrandSearch(@Body RequestBody body);

    /**
     * Absolute URL on a separate host, so the base URL is ignored and no urlKey header is
     * declared.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/getSellerOrderByDiscernOrderId")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanPhoneAndNumberBean> getSellerOrderByDiscernOrderId(@Body RequestBody body);

    /**
     * The path is material/order/getPhysicalordersByUserID; reply is InKindListBean.
     */
    @POST("buc/material/order/getPhysicalordersByUserID")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/getPhysicalordersByUserID"})
    Observable<InKindListBean> getSellerOrderByMateriaOrderId(@Body RequestBody body);

    /**
     * Path commodityOrderForBuyer/getTheBuyerOrderListAccordingBySellerID; reply is
     * ShopMailIdentOrPackOrdersAllBean.
     */
    @POST("mk/app/commodityOrderForBuyer/getTheBuyerOrderListAccordingBySellerID")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrderForBuyer/getTheBuyerOrderListAccordingBySellerID"})
    Observable<ShopMailIdentOrPackOrdersAllBean> getSellerOrderByShooMailOrderId(@Body RequestBody body);

    /**
     * Shares SalePutOrderListBean with getMyOnSaleList.
     */
    @POST("mk/app/sellerInventory/getSellerSingleCommoditys")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/sellerInventory/getSellerSingleCommoditys"})
    Observable<SalePutOrderListBean> getSellerSingleCommoditys(@Body RequestBody body);

    /**
     * Same last segment as getYhbAListOfAllUndeliveredOrdersByExpressNumber, but on semk with a
     * ShandSignOrdersAllBean reply.
     */
    @POST("semk/commodity/order/getAListOfAllUndeliveredOrdersByExpressNumber")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/getAListOfAllUndeliveredOrdersByExpressNumber"})
    Observable<ShandSignOrdersAllBean> getShAListOfAllUndeliveredOrdersByExpressNumber(@Body RequestBody body);

    /**
     * The path is commodity/order/uploadedIdentifyPictures; getShupdateImage4SignIn is the one on
     * updateImage4SignIn.
     */
    @POST("semk/commodity/order/uploadedIdentifyPictures")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/uploadedIdentifyPictures"})
    Observable<TemplateModel> getShIdentupdateImage4SignIn(@Body RequestBody body);

    /**
     * urlKey keeps elasticsearch/usedsearch intact; reply is ShandSaleGoodListBean.
     */
    @POST("elasticsearch/usedsearch")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:elasticsearch/usedsearch"})
    Observable<ShandSaleGoodListBean> getShKeywordSearch(@Body RequestBody body);

    /**
     * Reads ShandIdentOrdersAllBean from semk commodity order.
     */
    @POST("semk/commodity/order/getPackingOrderList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/getPackingOrderList"})
    Observable<ShandIdentOrdersAllBean> getShPackOrderList(@Body RequestBody body);

    /**
     * Reads ShandRSubmitOrderBean from semk sellerInventory.
     */
    @POST("semk/commodity/sellerInventory/submitOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/submitOrder"})
    Observable<ShandRSubmitOrderBean> getShRSubmitOrder(@Body RequestBody body);

    /**
     * Path scanShmPhoneOrNumberToGetTheOrderList; reply is ShandSignOrdersAllBean.
     */
    @POST("semk/commodity/order/scanShmPhoneOrNumberToGetTheOrderList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/scanShmPhoneOrNumberToGetTheOrderList"})
    Observable<ShandSignOrdersAllBean> getShScanExpressNoOrPhone(@Body RequestBody body);

    /**
     * Same ShandIdentOrdersAllBean as getShPackOrderList and shgetgetPlasticOrderList.
     */
    @POST("semk/commodity/order/getTheListOfOrdersToBeIdentified")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/getTheListOfOrdersToBeIdentified"})
    Observable<ShandIdentOrdersAllBean> getShWaitIdentOrderList(@Body RequestBody body);

    /**
     * urlKey keeps elasticsearch/usedguesslike; reply is ShandSaleGoodListBean.
     */
    @POST("elasticsearch/usedguesslike")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:elasticsearch/usedguesslike"})
    Observable<ShandSaleGoodListBean> getShandRecommendations(@Body RequestBody body);

    /**
     * Reads the shared BrandBean from semk commodity brand.
     */
    @POST("semk/commodity/brand/getShmCommodityBrandList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/brand/getShmCommodityBrandList"})
    Observable<BrandBean> getShmCommodityBrandList(@Body RequestBody body);

    /**
     * Reads the shared SelectSeriesBean from semk commodity product.
     */
    @POST("semk/commodity/product/getShmCommoditySeries")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/product/getShmCommoditySeries"})
    Observable<SelectSeriesBean> getShmCommoditySeries(@Body RequestBody body);

    /**
     * Reads ShandSaleManageDetailBean, the bean getShmUpdate2ReShelf also returns.
     */
    @POST("semk/commodity/sellerInventory/getShmInventoryDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/getShmInventoryDetail"})
    Observable<ShandSaleManageDetailBean> getShmInventoryDetail(@Body RequestBody body);

    /**
     * The path is myGoods4sales; reply is ShandSaleGoodListBean.
     */
    @POST("semk/commodity/sellerInventory/myGoods4sales")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/myGoods4sales"})
    Observable<ShandSaleGoodListBean> getShmOnSaleList(@Body RequestBody body);

    /**
     * ShandAllSaleGoodListBean is shared with shgetAllCollections.
     */
    @POST("semk/commodity/sellerInventory/getShmOnSaleListBySeriesId")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/getShmOnSaleListBySeriesId"})
    Observable<ShandAllSaleGoodListBean> getShmOnSaleListBySeriesId(@Body RequestBody body);

    /**
     * A write that returns the detail bean, unlike shSaleoffTheShelf, which returns TemplateModel.
     */
    @POST("semk/commodity/sellerInventory/update2ReShelf")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/update2ReShelf"})
    Observable<ShandSaleManageDetailBean> getShmUpdate2ReShelf(@Body RequestBody body);

    /**
     * urlKey keeps elasticsearch/esbatch; reply is ShopMailIdentBrandBean.
     */
    @POST("elasticsearch/esbatch")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:elasticsearch/esbatch"})
    Observable<ShopMailIdentBrandBean> getShopMailBrandSearch(@Body RequestBody body);

    /**
     * Path mgrCommodityOrder/getShippedStatus; reply is TemplateModel.
     */
    @POST("mk/app/mgrCommodityOrder/getShippedStatus")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/getShippedStatus"})
    Observable<TemplateModel> getShopMailDeliverStatus(@Body RequestBody body);

    /**
     * The path is commitOrderDiscernResult2; shgetrsult posts commitOrderDiscernResult without the
     * 2 on semk.
     */
    @POST("mk/app/mgrCommodityOrder/commitOrderDiscernResult2")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/commitOrderDiscernResult2"})
    Observable<TemplateModel> getShopMailExamineersult(@Body RequestBody body);

    /**
     * Reads ShopMailSignOrdersAllBean from mgrCommodityOrder.
     */
    @POST("mk/app/mgrCommodityOrder/getPlatformSpecialSellerOrderList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/getPlatformSpecialSellerOrderList"})
    Observable<ShopMailSignOrdersAllBean> getShopMailPlatformSpecialSellerOrderList(@Body RequestBody body);

    /**
     * Same bean as getShopMailPlatformSpecialSellerOrderList.
     */
    @POST("mk/app/mgrCommodityOrder/scanThePhoneOrNumberToGetTheOrderList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/scanThePhoneOrNumberToGetTheOrderList"})
    Observable<ShopMailSignOrdersAllBean> getShopMailScanExpressNoOrPhone(@Body RequestBody body);

    /**
     * Path getAppShippedOrdersList; reply is ShopMailIdentOrPackOrdersAllBean.
     */
    @POST("mk/app/mgrCommodityOrder/getAppShippedOrdersList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/getAppShippedOrdersList"})
    Observable<ShopMailIdentOrPackOrdersAllBean> getShopMailWaitDeliverOrderList(@Body RequestBody body);

    /**
     * Path getListToBeIdentified; same bean as the other mgrCommodityOrder lists.
     */
    @POST("mk/app/mgrCommodityOrder/getListToBeIdentified")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/getListToBeIdentified"})
    Observable<ShopMailIdentOrPackOrdersAllBean> getShopMailWaitIdentOrderList(@Body RequestBody body);

    /**
     * Replies with TemplateModel, while the semk and separate-host plastic-sealing calls return
     * YhbSubmitIdentBean.
     */
    @POST("mk/app/mgrCommodityOrder/codeScanningRecordAfterPlasticSealing")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/codeScanningRecordAfterPlasticSealing"})
    Observable<TemplateModel> getShopMailcodeScanningRecordAfterPlasticSealing(@Body RequestBody body);

    /**
     * Path getShoppingMallOrderToBePackaged; reply is ShopMailIdentOrPackOrdersAllBean.
     */
    @POST("mk/app/mgrCommodityOrder/getShoppingMallOrderToBePackaged")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/getShoppingMallOrderToBePackaged"})
    Observable<ShopMailIdentOrPackOrdersAllBean> getShopMailgetPackOrderList(@Body RequestBody body);

    /**
     * Path getListOfStoreOrdersToBePlasticSealed; same bean.
     */
    @POST("mk/app/mgrCommodityOrder/getListOfStoreOrdersToBePlasticSealed")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/getListOfStoreOrdersToBePlasticSealed"})
    Observable<ShopMailIdentOrPackOrdersAllBean> getShopMailgetPlasticOrderList(@Body RequestBody body);

    /**
     * Print variant of getShopMailScanExpressNoOrPhone, same reply bean.
     */
    @POST("mk/app/mgrCommodityOrder/scanThePhoneOrNumberToGetTheOrder4Print")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/scanThePhoneOrNumberToGetTheOrder4Print"})
    Observable<ShopMailSignOrdersAllBean> getShopMailscanThePhoneOrNumberToGetTheOrder4Print(@Body RequestBody body);

    /**
     * mgrCommodityOrder version of updateImage4SignIn.
     */
    @POST("mk/app/mgrCommodityOrder/updateImage4SignIn")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/updateImage4SignIn"})
    Observable<TemplateModel> getShopMailupdateImage4SignIn(@Body RequestBody body);

    /**
     * mgrCommodityOrder version of updateOrderShelfInfo.
     */
    @POST("mk/app/mgrCommodityOrder/updateOrderShelfInfo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrCommodityOrder/updateOrderShelfInfo"})
    Observable<TemplateModel> getShopMailupdateOrderShelfInfo(@Body RequestBody body);

    /**
     * semk commodity order version of updateImage4SignIn.
     */
    @POST("semk/commodity/order/updateImage4SignIn")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/updateImage4SignIn"})
    Observable<TemplateModel> getShupdateImage4SignIn(@Body RequestBody body);

    /**
     * semk commodity order version of updateOrderShelfInfo.
     */
    @POST("semk/commodity/order/updateOrderShelfInfo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/updateOrderShelfInfo"})
    Observable<TemplateModel> getShupdateOrderShelfInfo(@Body RequestBody body);

    /**
     * Posts to sellerInventory/updatePublishedModifications; reply is TemplateModel.
     */
    @POST("semk/commodity/sellerInventory/updatePublishedModifications")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/updatePublishedModifications"})
    Observable<TemplateModel> getShupdatePublishedModifications(@Body RequestBody body);

    /**
     * Path mgrLightning/getLightningOrderToBeReceivedList; shares WarehousingAllBean with
     * getCommodityLightnings.
     */
    @POST("mk/app/mgrLightning/getLightningOrderToBeReceivedList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrLightning/getLightningOrderToBeReceivedList"})
    Observable<WarehousingAllBean> getSkillOrderToReceiveList(@Body RequestBody body);

    /**
     * Path mgrLightning/commitLightningDiscernResult.
     */
    @POST("mk/app/mgrLightning/commitLightningDiscernResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrLightning/commitLightningDiscernResult"})
    Observable<TemplateModel> getSkillrsult(@Body RequestBody body);

    /**
     * Path mgrLightning/confirmCommodityLightning.
     */
    @POST("mk/app/mgrLightning/confirmCommodityLightning")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/mgrLightning/confirmCommodityLightning"})
    Observable<TemplateModel> getSkillsignIn(@Body RequestBody body);

    /**
     * 获取操作统计
     */
    @POST("buc/platform/statistics/getStatisticsOfPlatform")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:platform/statistics/getStatisticsOfPlatform"})
    Observable<YhbStatisticsAllBean> getStatisticsOfPlatform(@Body RequestBody body);

    /**
     * Reads ShandSignOrdersAllBean from semk getSupplementList.
     */
    @POST("semk/commodity/order/getSupplementList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/getSupplementList"})
    Observable<ShandSignOrdersAllBean> getSupplementList(@Body RequestBody body);

    /**
     * Reads ReadSysNumBean from community msgconfig.
     */
    @POST("bcom/app/community/msgconfig/getSysMsgConfig")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/msgconfig/getSysMsgConfig"})
    Observable<ReadSysNumBean> getSysMsgConfig(@Body RequestBody body);

    /**
     * Reads YhbExpirTemAllBean from buc itemBarcode.
     */
    @POST("buc/itemBarcode/getTestItemByBarcodeId")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:itemBarcode/getTestItemByBarcodeId"})
    Observable<YhbExpirTemAllBean> getTestItemByBarcodeId(@Body RequestBody body);

    /**
     * The path is getBtainTemplateDataDetails; reply is YhbExpirTemDetailBean.
     */
    @POST("buc/itemBarcode/getBtainTemplateDataDetails")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:itemBarcode/getBtainTemplateDataDetails"})
    Observable<YhbExpirTemDetailBean> getTestItemByBarcodeIdDetail(@Body RequestBody body);

    /**
     * 提交结果
     */
    @POST("buc/hypermarket/mysterious/examineResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:hypermarket/mysterious/examineResult"})
    Observable<TemplateModel> getTiktokExamineersult(@Body RequestBody body);

    /**
     * 取消任务
     */
    @POST("buc/hypermarket/mysterious/updateAppAbandonDetection")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:hypermarket/mysterious/updateAppAbandonDetection"})
    Observable<TemplateModel> getTiktokGiveUpTask(@Body RequestBody body);

    /**
     * 任务列表
     */
    @POST("buc/hypermarket/mysterious/getMyMysteriousTask")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:hypermarket/mysterious/getMyMysteriousTask"})
    Observable<TiktokTaskListBean> getTiktokListTask(@Body RequestBody body);

    /**
     * Shares TiktokScanListBean with getTiktokscanExpress on hypermarket/mysterious.
     */
    @POST("buc/hypermarket/mysterious/getObtainOrderListAndPrintSmallTicket")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:hypermarket/mysterious/getObtainOrderListAndPrintSmallTicket"})
    Observable<TiktokScanListBean> getTiktokObtainOrderListAndPrintSmallTicket(@Body RequestBody body);

    /**
     * Path hypermarket/mysterious/uploadPictures; reply is TemplateModel.
     */
    @POST("buc/hypermarket/mysterious/uploadPictures")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:hypermarket/mysterious/uploadPictures"})
    Observable<TemplateModel> getTiktokUploadTask(@Body RequestBody body);

    /**
     * Same TiktokTaskListBean as getTiktokListTask.
     */
    @POST("buc/hypermarket/mysterious/queryTheListToBeIdentified")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:hypermarket/mysterious/queryTheListToBeIdentified"})
    Observable<TiktokTaskListBean> getTiktokWaitIdentOrderList(@Body RequestBody body);

    /**
     * Path getMysteriousTask4Sign; reply is TiktokScanListBean.
     */
    @POST("buc/hypermarket/mysterious/getMysteriousTask4Sign")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:hypermarket/mysterious/getMysteriousTask4Sign"})
    Observable<TiktokScanListBean> getTiktokscanExpress(@Body RequestBody body);

    /**
     * Path scanGetTheListToBeIdentifiedByTaskId; reply is TiktokScanIdentOrderBean.
     */
    @POST("buc/hypermarket/mysterious/scanGetTheListToBeIdentifiedByTaskId")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:hypermarket/mysterious/scanGetTheListToBeIdentifiedByTaskId"})
    Observable<TiktokScanIdentOrderBean> getTiktokscanningExpressNoNew(@Body RequestBody body);

    /**
     * 上传照片
     */
    @POST("buc/hypermarket/mysterious/updateImage4SignIn")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:hypermarket/mysterious/updateImage4SignIn"})
    Observable<TemplateModel> getTiktokupdateImage4SignIn(@Body RequestBody body);

    /**
     * hypermarket/mysterious version of updateOrderShelfInfo.
     */
    @POST("buc/hypermarket/mysterious/updateOrderShelfInfo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:hypermarket/mysterious/updateOrderShelfInfo"})
    Observable<TemplateModel> getTiktokupdateOrderShelfInfo(@Body RequestBody body);

    /**
     * Reads GoodBrandBy5 from commoditySingleProduct.
     */
    @POST("mk/app/commoditySingleProduct/getTop5SingleCommoditysListByBrandId")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/getTop5SingleCommoditysListByBrandId"})
    Observable<GoodBrandBy5> getTop5SingleCommoditysListByBrandId(@Body RequestBody body);

    /**
     * The path uses the plural getTopCommodityMemberships on mk/user/membership.
     */
    @POST("mk/user/membership/getTopCommodityMemberships")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/membership/getTopCommodityMemberships"})
    Observable<MyTopMemberShipBean> getTopCommodityMembership(@Body RequestBody body);

    /**
     * The read side of the address controller; reply is MyAddressBean.
     */
    @POST("buc/user/address/getUserAddressList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/address/getUserAddressList"})
    Observable<MyAddressBean> getUserAddressList(@Body RequestBody body);

    /**
     *  个人中心
     */
    @POST("buc/user/info/getUserInfo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/info/getUserInfo"})
    Observable<UserModel> getUserInfo(@Body RequestBody body);

    /**
     * Reads OffWxNoBean from the buc dictionary controller.
     */
    @POST("buc/data/dictionary/getWJOfficialInformation")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:data/dictionary/getWJOfficialInformation"})
    Observable<OffWxNoBean> getWJOfficialInformation(@Body RequestBody body);

    /**
     * Absolute URL on the separate host; YhbWaitIdentListBean is shared with
     * getYhbWaitDeliverOrderList and getYhbgetPackingOrderList.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/getTheListOfOrdersToBeIdentified")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbWaitIdentListBean> getWaitIdentOrderList(@Body RequestBody body);

    /**
     * Dictionary read; reply is TemplateModel.
     */
    @POST("buc/data/dictionary/getWxContactNo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:data/dictionary/getWxContactNo"})
    Observable<TemplateModel> getWxContactNo(@Body RequestBody body);

    /**
     * 微信授权登录
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<ResponseBody> getWxToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code,
                                 @Query("grant_type") String grantType);

    /**
     * Absolute GET, both arguments become query parameters and a null one is omitted; access_token
     * and openid are the values the token exchange in getWxToken returns.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<ResponseBody> getWxUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

    /**
     * 获取上传凭证 新加坡
     */
    @GET("buc/data/dictionary/getSingaporeOsstokenConfigParams")
    @Headers("urlKey:data/dictionary/getSingaporeOsstokenConfigParams")
    Observable<ResponseBody> getXjpOos();

    /**
     * Separate-host lookup; reply is YhbScanPhoneAndNumberBean.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/getAListOfAllUndeliveredOrdersByExpressNumber")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanPhoneAndNumberBean> getYhbAListOfAllUndeliveredOrdersByExpressNumber(@Body RequestBody body);

    /**
     * Its path ends in ByDiscernOrderId and it returns YhbScanOrderBean, unlike the non-New call.
     */
    @POST("https://api.shop.example/front-api/xianyunew/order/getAListOfAllUndeliveredOrdersByDiscernOrderId")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanOrderBean> getYhbAListOfAllUndeliveredOrdersByExpressNumberNew(@Body RequestBody body);

    /**
     * Path getQualification4DiscernAuth; reply is YhbScanAuthBean.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/getQualification4DiscernAuth")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanAuthBean> getYhbAuth(@Body RequestBody body);

    /**
     * Path getPlasticSealedOrderByDiscernOrderId; reply is TemplateModel.
     */
    @POST("https://api.shop.example/front-api/xianyunew/order/getPlasticSealedOrderByDiscernOrderId")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<TemplateModel> getYhbChangePlasticStatus(@Body RequestBody body);

    /**
     * Same RecoveryClaimBean as getDeclarationProductsByBarcode, on a different user controller.
     */
    @POST("buc/user/xianyuProduct/queryProductsByBarcode")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/xianyuProduct/queryProductsByBarcode"})
    Observable<RecoveryClaimBean> getYhbClaimProductsByBarcode(@Body RequestBody body);

    /**
     * The path is xyYunPrint on the separate host.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/xyYunPrint")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<TemplateModel> getYhbComYunPrint(@Body RequestBody body);

    /**
     * The path is getXyShippedStatus; reply is TemplateModel.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/getXyShippedStatus")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<TemplateModel> getYhbDeliverStatus(@Body RequestBody body);

    /**
     * The path is examineResult2; reply is YhbSubmitIdentBean.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/examineResult2")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbSubmitIdentBean> getYhbExamineersult(@Body RequestBody body);

    /**
     * Path getFirstIdentificationResults; reply is YhbIdentFirstDetailBean.
     */
    @POST("https://api.shop.example/front-api/xianyunew/order/getFirstIdentificationResults")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbIdentFirstDetailBean> getYhbFirstIdentDetail(@Body RequestBody body);

    /**
     * Raw-body GET like getOos, on a different dictionary path.
     */
    @GET("buc/data/dictionary/getYHBOsstokenConfigParams")
    @Headers("urlKey:data/dictionary/getYHBOsstokenConfigParams")
    Observable<ResponseBody> getYhbOos();

    /**
     * 物流拒签
     */
    @POST("https://api.shop.example/front-api/xianyunew/order/expressRejection")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<TemplateModel> getYhbOrderExpressRejection(@Body RequestBody body);

    /**
     * The path is getPackingByDiscernOrderId; reply is YhbScanOrderBean.
     */
    @POST("https://api.shop.example/front-api/xianyunew/order/getPackingByDiscernOrderId")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanOrderBean> getYhbPackingOrderListByExpressNumber(@Body RequestBody body);

    /**
     * The path is getPlasticByDiscernOrderId; same bean.
     */
    @POST("https://api.shop.example/front-api/xianyunew/order/getPlasticByDiscernOrderId")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanOrderBean> getYhbPlasticOrdersByExpressNumber(@Body RequestBody body);

    /**
     * Absolute URL to an external print API; no urlKey, and the raw reply is left to the caller.
     */
    @POST("https://open.xpyun.net/api/openapi/xprinter/print")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<ResponseBody> getYhbPrint(@Body RequestBody body);

    /**
     * Read half of the productionNumber controller; getYhbSaveDateByBatchNumber posts to save.
     */
    @POST("buc/app/productionNumber/getProductionDateByBatchNumber")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/productionNumber/getProductionDateByBatchNumber"})
    Observable<TemplateModel> getYhbProductionDateByBatchNumber(@Body RequestBody body);

    /**
     * userOrder version of getDeclarationscanningExpressNo, same RecoveryAllBean.
     */
    @POST("buc/user/userOrder/getOrderByLogisticsOrderNo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/getOrderByLogisticsOrderNo"})
    Observable<RecoveryAllBean> getYhbReCoveryscanningExpressNo(@Body RequestBody body);

    /**
     * userOrder version of the sub-product lookup.
     */
    @POST("buc/user/userOrder/querySubProductsByLogisticsOrderNo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/querySubProductsByLogisticsOrderNo"})
    Observable<RecoveryAllBean> getYhbReCoveryscanningSubExpressNo(@Body RequestBody body);

    /**
     * The path is user/userOrder/unclaimed.
     */
    @POST("buc/user/userOrder/unclaimed")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/unclaimed"})
    Observable<TemplateModel> getYhbRecoveryClaimSignIn(@Body RequestBody body);

    /**
     * The path is user/userOrder/sign.
     */
    @POST("buc/user/userOrder/sign")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/sign"})
    Observable<TemplateModel> getYhbRecoverySignIn(@Body RequestBody body);

    /**
     * Posts to app/productionNumber/save.
     */
    @POST("buc/app/productionNumber/save")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/productionNumber/save"})
    Observable<TemplateModel> getYhbSaveDateByBatchNumber(@Body RequestBody body);

    /**
     * Separate-host track add; material orders use getMaterialTrackAdd.
     */
    @POST("https://api.shop.example/front-api/xianyu/track/add")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<TemplateModel> getYhbTrackAdd(@Body RequestBody body);

    /**
     * Shares YhbWaitIdentListBean with getWaitIdentOrderList.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/getAppShippedOrdersList")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbWaitIdentListBean> getYhbWaitDeliverOrderList(@Body RequestBody body);

    /**
     * Separate-host post-packing record; reply is TemplateModel.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/codeScanningRecordAfterPackaging")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<TemplateModel> getYhbcodeScanningRecordAfterPackaging(@Body RequestBody body);

    /**
     * Returns YhbSubmitIdentBean, like shgetcodeScanningRecordAfterPlasticSealing.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/codeScanningRecordAfterPlasticSealing")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbSubmitIdentBean> getYhbcodeScanningRecordAfterPlasticSealing(@Body RequestBody body);

    /**
     * Separate-host packing list; reply is YhbWaitIdentListBean.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/getPackingOrderList")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbWaitIdentListBean> getYhbgetPackingOrderList(@Body RequestBody body);

    /**
     * Reads YhbScanPlasticBean.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/getPlasticOrderList")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanPlasticBean> getYhbgetPlasticOrderList(@Body RequestBody body);

    /**
     * The path is scanningByDiscernOrderId; reply is YhbScanOrderBean.
     */
    @POST("https://api.shop.example/front-api/xianyunew/order/scanningByDiscernOrderId")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanOrderBean> getYhbscanningByExpressNumber(@Body RequestBody body);

    /**
     * Separate-host scan; reply is YhbScanPhoneAndNumberBean.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/scanningExpressNo")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanPhoneAndNumberBean> getYhbscanningExpressNo(@Body RequestBody body);

    /**
     * The path is scanningToBeIdentifiedByOrderId; reply is YhbScanOrderBean.
     */
    @POST("https://api.shop.example/front-api/xianyunew/order/scanningToBeIdentifiedByOrderId")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanOrderBean> getYhbscanningExpressNoNew(@Body RequestBody body);

    /**
     * Same reply type as getYhbscanningExpressNo.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/scanningSellerPhone")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<YhbScanPhoneAndNumberBean> getYhbscanningSellerPhone(@Body RequestBody body);

    /**
     * Separate-host signIn; reply is TemplateModel.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/signIn")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<TemplateModel> getYhbsignIn(@Body RequestBody body);

    /**
     * Unlike its Yhb siblings it is relative, so it uses the base URL and sends urlKey.
     */
    @POST("buc/xianyu/storage/add")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:xianyu/storage/add"})
    Observable<TemplateModel> getYhbstorageAdd(@Body RequestBody body);

    /**
     * Separate-host version of updateImage4SignIn.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/updateImage4SignIn")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<TemplateModel> getYhbupdateImage4SignIn(@Body RequestBody body);

    /**
     * Separate-host version of updateOrderShelfInfo.
     */
    @POST("https://api.shop.example/front-api/xianyu/order/updateOrderShelfInfo")
    @Headers({"Content-Type: application/json","Accept: application/json"})
    Observable<TemplateModel> getYhbupdateOrderShelfInfo(@Body RequestBody body);

    /**
     * Raw-body GET like getOos, on a different dictionary path.
     */
    @GET("buc/data/dictionary/getYingNiOsstokenConfigParams")
    @Headers("urlKey:data/dictionary/getYingNiOsstokenConfigParams")
    Observable<ResponseBody> getYingNiOos();

    /**
     * Relative POST whose reply stays a raw ResponseBody, unlike the print calls that return
     * TemplateModel.
     */
    @POST("buc/app/dataConfig/yunPrint")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/dataConfig/yunPrint"})
    Observable<ResponseBody> getYunPrint(@Body RequestBody body);

    /**
     * Posts to user/declarationOrder/onConfirmWarehousing.
     */
    @POST("buc/user/declarationOrder/onConfirmWarehousing")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/declarationOrder/onConfirmWarehousing"})
    Observable<TemplateModel> getZssDeclarationConfirmWarehousing(@Body RequestBody body);

    /**
     * Reads ZssDeclarationOrderPrintBean from user/declarationOrder/print.
     */
    @POST("buc/user/declarationOrder/print")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/declarationOrder/print"})
    Observable<ZssDeclarationOrderPrintBean> getZssDeclarationPrint(@Body RequestBody body);

    /**
     * urlKey keeps elasticsearch/esbrand; SearchWordBean is shared with searchByDropDownKey.
     */
    @POST("elasticsearch/esbrand")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:elasticsearch/esbrand"})
    Observable<SearchWordBean> getesbrand(@Body RequestBody body);

    /**
     * The path is user/userOrder/finished.
     */
    @POST("buc/user/userOrder/finished")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/finished"})
    Observable<TemplateModel> getonRecoveryConfirm(@Body RequestBody body);

    /**
     * The path is user/userOrder/del.
     */
    @POST("buc/user/userOrder/del")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/del"})
    Observable<TemplateModel> getonRecoveryDel(@Body RequestBody body);

    /**
     * Sub-order variant of getonWarehousing on user/userOrder.
     */
    @POST("buc/user/userOrder/onSubWarehousing")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/onSubWarehousing"})
    Observable<TemplateModel> getonSubWarehousing(@Body RequestBody body);

    /**
     * The path is user/userOrder/onWarehousing.
     */
    @POST("buc/user/userOrder/onWarehousing")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/onWarehousing"})
    Observable<TemplateModel> getonWarehousing(@Body RequestBody body);

    /**
     * Reads RecoveryTaskBuyListBean from user/userOrder.
     */
    @POST("buc/user/userOrder/queryAppXianyuRecoveryOrders")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/queryAppXianyuRecoveryOrders"})
    Observable<RecoveryTaskBuyListBean> getqueryAppXianyuRecoveryOrders(@Body RequestBody body);

    /**
     * The path is commodity/order/updateJudgmentQuantity.
     */
    @POST("semk/commodity/order/updateJudgmentQuantity")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/updateJudgmentQuantity"})
    Observable<TemplateModel> getquestSendMulOrdLess(@Body RequestBody body);

    /**
     * No Content-Type or Accept header is declared, so the media type comes from the RequestBody
     * the caller builds; reply is YhbScanTotalOrderBean.
     */
    @POST("buc/app/unified/order/scanningtokenUnifiedByExpressNumber")
    @Headers({"urlKey:app/unified/order/scanningtokenUnifiedByExpressNumber", "urlKey:app/unified/order/scanningtokenUnifiedByExpressNumber"})
    Observable<YhbScanTotalOrderBean> getscanningtokenUnifiedByExpressNumber(@Body RequestBody body);

    /**
     * semk counterpart of getDefectOrderCheckFlag.
     */
    @POST("semk/commodity/order/getDefectOrderCheckFlag")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/getDefectOrderCheckFlag"})
    Observable<TemplateModel> getshDefectOrderCheckFlag(@Body RequestBody body);

    /**
     * The path is user/userOrder/synchronizePurchaseInformation.
     */
    @POST("buc/user/userOrder/synchronizePurchaseInformation")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/userOrder/synchronizePurchaseInformation"})
    Observable<TemplateModel> getsynchronizePurchaseInformation(@Body RequestBody body);

    /**
     * Shares buc/warehouse/order with getwarehouseupdateImages.
     */
    @POST("buc/warehouse/order/prepareWarehouseOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:warehouse/order/prepareWarehouseOrder"})
    Observable<TemplateModel> getwarehouseprepareOrder(@Body RequestBody body);

    /**
     * The path is warehouse/order/updateImages.
     */
    @POST("buc/warehouse/order/updateImages")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:warehouse/order/updateImages"})
    Observable<TemplateModel> getwarehouseupdateImages(@Body RequestBody body);

    /**
     * 静态文件
     */
    @GET
    Observable<ResponseBody> loadLottie(
            @Url String url);

    /**
     * 静态文件
     */
    @GET
    Observable<ResponseBody> loadWeb(
            @Url String url);

    /**
     * 刷新token
     */
    @POST("buc/user/login/loginToken")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/login/loginToken"})
    Observable<LoginBean> loginToken(@Body RequestBody body);

    /**
     * 刷新token 阿里新
     */
    @POST("buc/user/login/loginTokenForAli")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/login/loginTokenForAli"})
    Observable<LoginBean> loginTokenAli(@Body RequestBody body);

    /**
     * 账号注销
     */
    @POST("buc/user/login/logoff")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/login/logoff"})
    Observable<TemplateModel> logoff(@Body RequestBody body);

    /**
     * 登出
     */
    @POST("buc/user/login/logout")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/login/logout"})
    Observable<TemplateModel> logout(@Body RequestBody body);

    /**
     * 修改手机号
     */
    @POST("buc/user/info/mobileBinding")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/info/mobileBinding"})
    Observable<TemplateModel> mobileBinding(@Body RequestBody body);

    /**
     * 查看我的优惠券
     */
    @POST("mk/app/commodityCoupon/myCoupon")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityCoupon/myCoupon"})
    Observable<CouponListBean> myCoupon(@Body RequestBody body);

    /**
     * Start toggle on the nick order controller; nicestopTakeOrder reverses it.
     */
    @POST("buc/app/nick/order/startTakeOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/nick/order/startTakeOrder"})
    Observable<TemplateModel> niceStartTakeOrder(@Body RequestBody body);

    /**
     * Stop toggle paired with niceStartTakeOrder.
     */
    @POST("buc/app/nick/order/stopTakeOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/nick/order/stopTakeOrder"})
    Observable<TemplateModel> nicestopTakeOrder(@Body RequestBody body);

    /**
     * commodityCoupon write; reply is TemplateModel.
     */
    @POST("mk/app/commodityCoupon/onekeyCollection")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityCoupon/onekeyCollection"})
    Observable<TemplateModel> onekeyCollection(@Body RequestBody body);

    /**
     * Seckill outshock; commodityOrderoutshock uses the same segment on commodityOrder.
     */
    @POST("mk/app/commoditySeckill/outshock")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySeckill/outshock"})
    Observable<TemplateModel> outshock(@Body RequestBody body);

    /**
     * Each pre/prepare Ali call returns AlPayBean and each WX one returns WxPayBeanBean, so
     * payment replies have two shapes only.
     */
    @POST("mk/app/commodityOrder/preAliPayOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/preAliPayOrder"})
    Observable<AlPayBean> preAliPayOrder(@Body RequestBody body);

    /**
     * Ali membership payment, sibling of preWXMembershipPayOrder; saveMembershipOrder sits on the
     * same controller.
     */
    @POST("mk/user/membership/preMembershipAliPayOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/membership/preMembershipAliPayOrder"})
    Observable<AlPayBean> preMembershipAliPayOrder(@Body RequestBody body);

    /**
     * Ali payment for a privilege open order; savePrivilegeOpenOrder uses the same controller.
     */
    @POST("mk/app/privilege/prePrivilegeOpenAliPayOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/privilege/prePrivilegeOpenAliPayOrder"})
    Observable<AlPayBean> prePrivilegeOpenAliPayOrder(@Body RequestBody body);

    /**
     * Ali payment for a privilege recharge order.
     */
    @POST("mk/app/privilege/prePrivilegeRechargeAliPayOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/privilege/prePrivilegeRechargeAliPayOrder"})
    Observable<AlPayBean> prePrivilegeRechargeAliPayOrder(@Body RequestBody body);

    /**
     * semk Ali order payment; reply is AlPayBean.
     */
    @POST("semk/commodity/order/preShmAliPayOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/preShmAliPayOrder"})
    Observable<AlPayBean> preShmAliPayOrder(@Body RequestBody body);

    /**
     * The path is preShmAliPayPayment; reply is AlPayBean.
     */
    @POST("semk/commodity/order/preShmAliPayPayment")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/preShmAliPayPayment"})
    Observable<AlPayBean> preShmAliPaymentOrder(@Body RequestBody body);

    /**
     * WX payment on semk sellerInventory rather than commodity order.
     */
    @POST("semk/commodity/sellerInventory/preShmWXPayInventoryOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/preShmWXPayInventoryOrder"})
    Observable<WxPayBeanBean> preShmWXPayInventoryOrder(@Body RequestBody body);

    /**
     * semk WX order payment; reply is WxPayBeanBean.
     */
    @POST("semk/commodity/order/preShmWXPayOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/preShmWXPayOrder"})
    Observable<WxPayBeanBean> preShmWXPayOrder(@Body RequestBody body);

    /**
     * The path is preShmWXPaymentOrder; reply is WxPayBeanBean.
     */
    @POST("semk/commodity/order/preShmWXPaymentOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/preShmWXPaymentOrder"})
    Observable<WxPayBeanBean> preShmWXPaymentOrder(@Body RequestBody body);

    /**
     * WX membership payment on mk/user/membership.
     */
    @POST("mk/user/membership/preWXMembershipPayOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/membership/preWXMembershipPayOrder"})
    Observable<WxPayBeanBean> preWXMembershipPayOrder(@Body RequestBody body);

    /**
     * WX payment on mk commodityOrder.
     */
    @POST("mk/app/commodityOrder/preWXPayOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/preWXPayOrder"})
    Observable<WxPayBeanBean> preWXPayOrder(@Body RequestBody body);

    /**
     * The path is prepareMaterialAliPay.
     */
    @POST("buc/material/order/prepareMaterialAliPay")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/prepareMaterialAliPay"})
    Observable<AlPayBean> prepareALIMaterialOrderPay(@Body RequestBody body);

    /**
     * The path is preAliPayDiscernOrder.
     */
    @POST("buc/discern/order/preAliPayDiscernOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/preAliPayDiscernOrder"})
    Observable<AlPayBean> prepareALIOrderPay(@Body RequestBody body);

    /**
     * Ali payment on mk app/commodity.
     */
    @POST("mk/app/commodity/prepareAliPay")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodity/prepareAliPay"})
    Observable<AlPayBean> prepareAliPay(@Body RequestBody body);

    /**
     * Ali payment on the recheck controller.
     */
    @POST("buc/app/recheck/order/prepareRecheckAliPay")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/recheck/order/prepareRecheckAliPay"})
    Observable<AlPayBean> prepareAliRecheckOrderPay(@Body RequestBody body);

    /**
     * LaunchIdentifyBean is shared with prepareTemplateOrder.
     */
    @POST("buc/discern/order/prepareDiscernOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/prepareDiscernOrder"})
    Observable<LaunchIdentifyBean> prepareDiscernOrder(@Body RequestBody body);

    /**
     * Reads InkindConfirmBean from material/order.
     */
    @POST("buc/material/order/prepareMaterialOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/prepareMaterialOrder"})
    Observable<InkindConfirmBean> prepareMaterialOrder(@Body RequestBody body);

    /**
     * The path is discern/order/addSatisfication.
     */
    @POST("buc/discern/order/addSatisfication")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/addSatisfication"})
    Observable<IdentifyAddSatisficationbean> prepareOrderAddSatisfication(@Body RequestBody body);

    /**
     * Sell-goods preparation on semk returning AlPayBean.
     */
    @POST("semk/commodity/sellerInventory/prepareSellGoods")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/prepareSellGoods"})
    Observable<AlPayBean> prepareSellGoods(@Body RequestBody body);

    /**
     * The path is prepareSpeedAliDiscernOrderPay.
     */
    @POST("buc/discern/order/prepareSpeedAliDiscernOrderPay")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/prepareSpeedAliDiscernOrderPay"})
    Observable<AlPayBean> prepareSpeedALIOrderPay(@Body RequestBody body);

    /**
     * Speed WX payment on discern/order.
     */
    @POST("buc/discern/order/prepareSpeedWXOrderPay")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/prepareSpeedWXOrderPay"})
    Observable<WxPayBeanBean> prepareSpeedWXOrderPay(@Body RequestBody body);

    /**
     * Same LaunchIdentifyBean as prepareDiscernOrder.
     */
    @POST("buc/discern/templateOrder/prepareTemplateOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/templateOrder/prepareTemplateOrder"})
    Observable<LaunchIdentifyBean> prepareTemplateOrder(@Body RequestBody body);

    /**
     * WX payment on material/order.
     */
    @POST("buc/material/order/prepareWXMaterialOrderPay")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/prepareWXMaterialOrderPay"})
    Observable<WxPayBeanBean> prepareWXMaterialOrderPay(@Body RequestBody body);

    /**
     * WX payment on discern/order.
     */
    @POST("buc/discern/order/prepareWXOrderPay")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/prepareWXOrderPay"})
    Observable<WxPayBeanBean> prepareWXOrderPay(@Body RequestBody body);

    /**
     * WX payment on the recheck controller.
     */
    @POST("buc/app/recheck/order/prepareWXRecheckOrderPay")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/recheck/order/prepareWXRecheckOrderPay"})
    Observable<WxPayBeanBean> prepareWXRecheckOrderPay(@Body RequestBody body);

    /**
     * MyIdentifierBean is the reply of many order-page queries, so a change to it affects all of
     * them.
     */
    @POST("buc/app/out/order/queryAliDiscernOrderPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/out/order/queryAliDiscernOrderPage"})
    Observable<MyIdentifierBean> queryAliDiscernOrderPage(@Body RequestBody body);

    /**
     * Reads AllAppStatisticsBuBatchNumber from user/discernOrder.
     */
    @POST("buc/user/discernOrder/queryAppStatisticsBuBatchNumber")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/queryAppStatisticsBuBatchNumber"})
    Observable<AllAppStatisticsBuBatchNumber> queryAppStatisticsBuBatchNumber(@Body RequestBody body);

    /**
     * Reads QueuingListBean; shareAssistance uses the same bac controller.
     */
    @POST("bac/activity/assistance/queryAssistanceDetailList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:activity/assistance/queryAssistanceDetailList"})
    Observable<QueuingListBean> queryAssistanceDetailList(@Body RequestBody body);

    /**
     * Reads IdentifierAtBean from buc/user/info.
     */
    @POST("buc/user/info/queryBasicInfoDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/info/queryBasicInfoDetail"})
    Observable<IdentifierAtBean> queryBasicInfoDetail(@Body RequestBody body);

    /**
     * Shares IdentifierFgBean with getIdentifyList.
     */
    @POST("buc/user/info/queryBasicInfoListPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/info/queryBasicInfoListPage"})
    Observable<IdentifierFgBean> queryBasicInfoListPage(@Body RequestBody body);

    /**
     * 获取批量查询余额
     */
    @POST("buc/product/batchBrand/queryBatchNumber")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/batchBrand/queryBatchNumber"})
    Observable<QueryBatchNumberBean> queryBatchNumber(@Body RequestBody body);

    /**
     * Posts to mk app/commodity; reply is TemplateModel.
     */
    @POST("mk/app/commodity/queryCertAuthentication")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodity/queryCertAuthentication"})
    Observable<TemplateModel> queryCertAuthentication(@Body RequestBody body);

    /**
     * Reads ScanGoodMBean; queryOrderByQrCode and querySingleIdByCode each use their own scan
     * bean.
     */
    @POST("mk/app/commodityOrder/queryCommodityOrderByCode")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/queryCommodityOrderByCode"})
    Observable<ScanGoodMBean> queryCommodityOrderByCode(@Body RequestBody body);

    /**
     * Reads ShopmallDetailsBean from mk app/commodity.
     */
    @POST("mk/app/commodity/queryDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodity/queryDetail"})
    Observable<ShopmallDetailsBean> queryDetail(@Body RequestBody body);

    /**
     * Same QueryBatchNumberBean as queryBatchNumber.
     */
    @POST("buc/product/batchBrand/queryDiscernBatchNumber")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:product/batchBrand/queryDiscernBatchNumber"})
    Observable<QueryBatchNumberBean> queryDiscernBatchNumber(@Body RequestBody body);

    /**
     * 鉴别详情
     */
    @POST("buc/discern/order/queryDiscernOrderByOrderNo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/queryDiscernOrderByOrderNo"})
    Observable<MyIdentifierBean> queryDiscernOrderByOrderNo(@Body RequestBody body);

    /**
     * The path is queryNewDiscernOrderCount; reply is Home3DisOrderBean.
     */
    @POST("buc/discern/order/queryNewDiscernOrderCount")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/queryNewDiscernOrderCount"})
    Observable<Home3DisOrderBean> queryDiscernOrderCount(@Body RequestBody body);

    /**
     * 获取辨别结果
     */
    @POST("buc/discern/order/queryDiscernOrderDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/queryDiscernOrderDetail"})
    Observable<DeatilsResultBean> queryDiscernOrderDetail(@Body RequestBody body);

    /**
     * Page query on user/discernOrder returning MyIdentifierBean.
     */
    @POST("buc/user/discernOrder/queryDiscernOrderPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/queryDiscernOrderPage"})
    Observable<MyIdentifierBean> queryDiscernOrderPage(@Body RequestBody body);

    /**
     * The path is queryDolphinDiscernOrders.
     */
    @POST("buc/app/delphin/order/queryDolphinDiscernOrders")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/delphin/order/queryDolphinDiscernOrders"})
    Observable<MyIdentifierBean> queryDolphinDiscernOrderPage(@Body RequestBody body);

    /**
     * The path is queryGetDiscernOrders.
     */
    @POST("buc/app/get/order/queryGetDiscernOrders")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/get/order/queryGetDiscernOrders"})
    Observable<MyIdentifierBean> queryGetDiscernOrderPage(@Body RequestBody body);

    /**
     * Page query on user/discernOrder; reply is MyIdentifierBean.
     */
    @POST("buc/user/discernOrder/queryHightDiscernOrderPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/queryHightDiscernOrderPage"})
    Observable<MyIdentifierBean> queryHightDiscernOrderPage(@Body RequestBody body);

    /**
     * The path is queryLagoulaDiscernOrders.
     */
    @POST("buc/app/lagoula/order/queryLagoulaDiscernOrders")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/lagoula/order/queryLagoulaDiscernOrders"})
    Observable<MyIdentifierBean> queryLagouDiscernOrderPage(@Body RequestBody body);

    /**
     * Reads the shared SquareListBean.
     */
    @POST("buc/discern/order/queryListPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/queryListPage"})
    Observable<SquareListBean> queryListPage(@Body RequestBody body);

    /**
     * material/order counterpart of getMateriaWaitIdentOrderDetail.
     */
    @POST("buc/material/order/queryMaterialOrderDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/queryMaterialOrderDetail"})
    Observable<InKindOrderDetailBean> queryMaterialOrderDetail(@Body RequestBody body);

    /**
     * Reads the shared InKindListBean.
     */
    @POST("buc/material/order/queryMaterialOrderPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/queryMaterialOrderPage"})
    Observable<InKindListBean> queryMaterialOrderPage(@Body RequestBody body);

    /**
     * Page query on discern/order returning MyIdentifierBean.
     */
    @POST("buc/discern/order/queryMyOrderListPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/queryMyOrderListPage"})
    Observable<MyIdentifierBean> queryMyOrderListPage(@Body RequestBody body);

    /**
     * Reads SaleConfirmOrderBean; saveCommodityOrder replies with SaleConfirmOrderEvent.
     */
    @POST("mk/app/commoditySingleProduct/queryNewConfirmOrderDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/queryNewConfirmOrderDetail"})
    Observable<SaleConfirmOrderBean> queryNewConfirmOrderDetail(@Body RequestBody body);

    /**
     * The path is queryNickDiscernOrderPage.
     */
    @POST("buc/app/nick/order/queryNickDiscernOrderPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/nick/order/queryNickDiscernOrderPage"})
    Observable<MyIdentifierBean> queryNickDiscernOrderPage(@Body RequestBody body);

    /**
     * Reads ShandRPrepareSellGoodFreeBean from semk sellerInventory.
     */
    @POST("semk/commodity/sellerInventory/queryObtainInspectionFee")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/queryObtainInspectionFee"})
    Observable<ShandRPrepareSellGoodFreeBean> queryObtainInspectionFee(@Body RequestBody body);

    /**
     * Reads ScanOrderByCodeBean from mk commodityOrder.
     */
    @POST("mk/app/commodityOrder/queryOrderByQrCode")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/queryOrderByQrCode"})
    Observable<ScanOrderByCodeBean> queryOrderByQrCode(@Body RequestBody body);

    /**
     * Reads MallOrderDetailsBean from mk commodityOrder.
     */
    @POST("mk/app/commodityOrder/queryOrderDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/queryOrderDetail"})
    Observable<MallOrderDetailsBean> queryOrderDetail(@Body RequestBody body);

    /**
     * Same final segment as queryDiscernOrderPage, but under app/out/order.
     */
    @POST("buc/app/out/order/queryDiscernOrderPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/out/order/queryDiscernOrderPage"})
    Observable<MyIdentifierBean> queryOutDiscernOrderPage(@Body RequestBody body);

    /**
     * 鉴别详情  大图集合
     */
    @POST("buc/user/discernOrder/queryPictureList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/queryPictureList"})
    Observable<PictureBean> queryPictureList(@Body RequestBody body);

    /**
     * Reads the shared SquareListBean.
     */
    @POST("buc/discern/order/queryRecentBasicInfoListPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/queryRecentBasicInfoListPage"})
    Observable<SquareListBean> queryRecentBasicInfoListPage(@Body RequestBody body);

    /**
     * The path is getLatestTwoArticlesByClass.
     */
    @POST("bcom/app/community/article/getLatestTwoArticlesByClass")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/article/getLatestTwoArticlesByClass"})
    Observable<HomeRecentDynaBean> queryRecentDyna(@Body RequestBody body);

    /**
     * The path is queryRecent30UserDiscernInfo.
     */
    @POST("buc/discern/discernClassification/queryRecent30UserDiscernInfo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/discernClassification/queryRecent30UserDiscernInfo"})
    Observable<HomeRecentIdentBean> queryRecentIdent(@Body RequestBody body);

    /**
     * Reads RecheckAvailableBean from the recheck controller.
     */
    @POST("buc/app/recheck/order/queryRecheckAvailable")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/recheck/order/queryRecheckAvailable"})
    Observable<RecheckAvailableBean> queryRecheckAvailable(@Body RequestBody body);

    /**
     * The path is queryDiscernRecheckOrderPage.
     */
    @POST("buc/app/recheck/order/queryDiscernRecheckOrderPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/recheck/order/queryDiscernRecheckOrderPage"})
    Observable<MyIdentifierBean> queryRecheckDiscernOrderPage(@Body RequestBody body);

    /**
     * Reads SaleingGoodsOrderDetialityBean from mk commodityOrder.
     */
    @POST("mk/app/commodityOrder/querySellerOrderDetail")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/querySellerOrderDetail"})
    Observable<SaleingGoodsOrderDetialityBean> querySellerOrderDetail(@Body RequestBody body);

    /**
     * Reads SalePutGoodBean from commoditySingleProduct.
     */
    @POST("mk/app/commoditySingleProduct/querySingleDetailToSeller")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/querySingleDetailToSeller"})
    Observable<SalePutGoodBean> querySingleDetailToSeller(@Body RequestBody body);

    /**
     * Reads ScanGoodBean from commoditySingleProduct.
     */
    @POST("mk/app/commoditySingleProduct/querySingleIdByCode")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/querySingleIdByCode"})
    Observable<ScanGoodBean> querySingleIdByCode(@Body RequestBody body);

    /**
     * Page query on user/discernOrder; reply is MyIdentifierBean.
     */
    @POST("buc/user/discernOrder/querySupplementedDrawingOrders")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/querySupplementedDrawingOrders"})
    Observable<MyIdentifierBean> querySupplementedDrawingOrders(@Body RequestBody body);

    /**
     * Page query on user/discernOrder; reply is MyIdentifierBean.
     */
    @POST("buc/user/discernOrder/queryThreeInspectionsOrderPage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/discernOrder/queryThreeInspectionsOrderPage"})
    Observable<MyIdentifierBean> queryThreeInspectionsOrderPage(@Body RequestBody body);

    /**
     * Reads QueryUserWeekOrderBean from discern/order.
     */
    @POST("buc/discern/order/queryUserWeekOrderCount")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/queryUserWeekOrderCount"})
    Observable<QueryUserWeekOrderBean> queryUserWeekOrderCount(@Body RequestBody body);

    /**
     * Reply is TemplateModel rather than a typed count bean.
     */
    @POST("buc/discern/order/queryWaitingDiscernOrderCount")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/queryWaitingDiscernOrderCount"})
    Observable<TemplateModel> queryWaitingDiscernOrderCount(@Body RequestBody body);

    /**
     * Reply is TemplateModel, like queryWaitingDiscernOrderCount.
     */
    @POST("buc/discern/order/queryWaitingProgressiveNumber")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/queryWaitingProgressiveNumber"})
    Observable<TemplateModel> queryWaitingProgressiveNumber(@Body RequestBody body);

    /**
     * Recheck calls reply with typed beans: RecheckAvailableBean, RecheckCreateBean here and
     * RecheckSubmitBean.
     */
    @POST("buc/app/recheck/order/recheckDiscernOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/recheck/order/recheckDiscernOrder"})
    Observable<RecheckCreateBean> recheckDiscernOrder(@Body RequestBody body);

    /**
     * mk refund; shrefund and shSalerefund target semk.
     */
    @POST("mk/app/commodityOrder/refund")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/refund"})
    Observable<TemplateModel> refund(@Body RequestBody body);

    /**
     * Reverse of cancelCollection.
     */
    @POST("bcom/app/community/collection/saveCollection")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/collection/saveCollection"})
    Observable<TemplateModel> saveCollection(@Body RequestBody body);

    /**
     * 提交购物车订单
     */
    @POST("mk/app/commodityOrder/saveCommodityOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/saveCommodityOrder"})
    Observable<SaleConfirmOrderEvent> saveCommodityOrder(@Body RequestBody body);

    /**
     * The path is community/complaint/saveCompalint.
     */
    @POST("bcom/app/community/complaint/saveCompalint")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/complaint/saveCompalint"})
    Observable<TemplateModel> saveCompalint(@Body RequestBody body);

    /**
     * Reads EvaluationSuccessBean.
     */
    @POST("bcom/app/community/evaluation/saveEvaluation")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/evaluation/saveEvaluation"})
    Observable<EvaluationSuccessBean> saveEvaluation(@Body RequestBody body);

    /**
     * Reverse of cancelEvaluationPraise.
     */
    @POST("bcom/app/community/evaluationPraise/saveEvaluationPraise")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/evaluationPraise/saveEvaluationPraise"})
    Observable<TemplateModel> saveEvaluationPraise(@Body RequestBody body);

    /**
     * Reads MembershipOrderBean from mk/user/membership.
     */
    @POST("mk/user/membership/saveMembershipOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/membership/saveMembershipOrder"})
    Observable<MembershipOrderBean> saveMembershipOrder(@Body RequestBody body);

    /**
     * sellerInventory write; reply is TemplateModel.
     */
    @POST("mk/app/sellerInventory/saveNewInventory")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/sellerInventory/saveNewInventory"})
    Observable<TemplateModel> saveNewInventory(@Body RequestBody body);

    /**
     * Privilege variant of saveNewInventory.
     */
    @POST("mk/app/sellerInventory/savePrivilegeInventory")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/sellerInventory/savePrivilegeInventory"})
    Observable<TemplateModel> savePrivilegeInventory(@Body RequestBody body);

    /**
     * Shares SalePayPrivilegeOrderBean with savePrivilegeRechargeOrder.
     */
    @POST("mk/app/privilege/savePrivilegeOpenOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/privilege/savePrivilegeOpenOrder"})
    Observable<SalePayPrivilegeOrderBean> savePrivilegeOpenOrder(@Body RequestBody body);

    /**
     * Recharge counterpart of savePrivilegeOpenOrder.
     */
    @POST("mk/app/privilege/savePrivilegeRechargeOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/privilege/savePrivilegeRechargeOrder"})
    Observable<SalePayPrivilegeOrderBean> savePrivilegeRechargeOrder(@Body RequestBody body);

    /**
     * Shares SearchWordBean with getesbrand.
     */
    @POST("mk/app/es/searchByDropDownKey")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/es/searchByDropDownKey"})
    Observable<SearchWordBean> searchByDropDownKey(@Body RequestBody body);

    /**
     * Reads SaleSearchShopBean from mk app/es.
     */
    @POST("mk/app/es/searchEsSingleProduct")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/es/searchEsSingleProduct"})
    Observable<SaleSearchShopBean> searchEsSingleProduct(@Body RequestBody body);

    /**
     * Reads SearchWordDataBean from mk app/es.
     */
    @POST("mk/app/es/searchForDropDownList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/es/searchForDropDownList"})
    Observable<SearchWordDataBean> searchForDropDownList(@Body RequestBody body);

    /**
     * 取消发货
     */
    @POST("mk/app/commodityOrderForBuyer/sellerCancelOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrderForBuyer/sellerCancelOrder"})
    Observable<TemplateModel> sellerDeliverCancelOrder(@Body RequestBody body);

    /**
     * Reads SaleingGoodsListEvent; the semk equivalent shSaleSendOrder returns TemplateModel.
     */
    @POST("mk/app/commodityOrderForBuyer/sellerDeliverGoods")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrderForBuyer/sellerDeliverGoods"})
    Observable<SaleingGoodsListEvent> sellerDeliverGoods(@Body RequestBody body);

    /**
     * mk seller address update; the buyer form is buyerUpdateAddress.
     */
    @POST("mk/app/commodityOrder/sellerUpdateAddress")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/sellerUpdateAddress"})
    Observable<TemplateModel> sellerUpdateAddress(@Body RequestBody body);

    /**
     * 修改快递单号
     */
    @POST("mk/app/commodityOrder/sellerUpdateWaybillNo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/sellerUpdateWaybillNo"})
    Observable<TemplateModel> sellerUpdateWaybillNo(@Body RequestBody body);

    /**
     * 发送验证码
     */
    @POST("buc/user/info/sendSms")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/info/sendSms"})
    Observable<SendCodeBean> sendSms(@Body RequestBody body);

    /**
     *  文章搜索
     */
    @POST("bcom/app/community/conversation/serarchConversations")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/conversation/serarchConversations"})
    Observable<ConversationBean> serarchConversations(@Body RequestBody body);

    /**
     * semk counterpart of cancelCommodityOrder.
     */
    @POST("semk/commodity/order/cancelCommodityOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/cancelCommodityOrder"})
    Observable<TemplateModel> shCancelCommodityOrder(@Body RequestBody body);

    /**
     * The path is shmOrderForSeller/sellerDeliverGoods.
     */
    @POST("semk/commodity/shmOrderForSeller/sellerDeliverGoods")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/shmOrderForSeller/sellerDeliverGoods"})
    Observable<TemplateModel> shSaleSendOrder(@Body RequestBody body);

    /**
     * semk seller address update.
     */
    @POST("semk/commodity/order/sellerUpdateAddress")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/sellerUpdateAddress"})
    Observable<TemplateModel> shSaleUpdateAddress(@Body RequestBody body);

    /**
     * The path is shmOrderForSeller/getBuyerCommodityOrders.
     */
    @POST("semk/commodity/shmOrderForSeller/getBuyerCommodityOrders")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/shmOrderForSeller/getBuyerCommodityOrders"})
    Observable<ShandMyOrdersBean> shSalegetMyCommodityOrders(@Body RequestBody body);

    /**
     * The path is getMyShmOnSaleList; reply is ShandMySaleManageBean.
     */
    @POST("semk/commodity/sellerInventory/getMyShmOnSaleList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/getMyShmOnSaleList"})
    Observable<ShandMySaleManageBean> shSalegetMyManageCommodity(@Body RequestBody body);

    /**
     * The path is sellerInventory/offTheShelf.
     */
    @POST("semk/commodity/sellerInventory/offTheShelf")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/offTheShelf"})
    Observable<TemplateModel> shSaleoffTheShelf(@Body RequestBody body);

    /**
     * ShandOrderDetailsBean is shared with shqueryOrderDetail, which uses queryOrderDetail4Buyer.
     */
    @POST("semk/commodity/order/queryOrderDetail4Seller")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/queryOrderDetail4Seller"})
    Observable<ShandOrderDetailsBean> shSalequeryOrderDetail(@Body RequestBody body);

    /**
     * Refund on sellerInventory, unlike shrefund on commodity order.
     */
    @POST("semk/commodity/sellerInventory/refund")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/refund"})
    Observable<TemplateModel> shSalerefund(@Body RequestBody body);

    /**
     * Reads AssistanceIdBean from bac assistance.
     */
    @POST("bac/activity/assistance/shareAssistance")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:activity/assistance/shareAssistance"})
    Observable<AssistanceIdBean> shareAssistance(@Body RequestBody body);

    /**
     * semk buyer address update.
     */
    @POST("semk/commodity/order/buyerUpdateAddress")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/buyerUpdateAddress"})
    Observable<TemplateModel> shbuyerUpdateAddress(@Body RequestBody body);

    /**
     * semk counterpart of comfirmReceiveOrder.
     */
    @POST("semk/commodity/order/comfirmReceiveOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/comfirmReceiveOrder"})
    Observable<TemplateModel> shcomfirmReceiveOrder(@Body RequestBody body);

    /**
     * semk counterpart of delCommodityOrder.
     */
    @POST("semk/commodity/order/delCommodityOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/delCommodityOrder"})
    Observable<TemplateModel> shdelCommodityOrder(@Body RequestBody body);

    /**
     * The path is getMyShmInventoryCollections.
     */
    @POST("semk/commodity/collection/getMyShmInventoryCollections")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/collection/getMyShmInventoryCollections"})
    Observable<ShandAllSaleGoodListBean> shgetAllCollections(@Body RequestBody body);

    /**
     * semk member of the LogisticsInFormaBean group.
     */
    @POST("semk/commodity/order/getAppExpressResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/getAppExpressResult"})
    Observable<LogisticsInFormaBean> shgetAppExpressResult(@Body RequestBody body);

    /**
     * The path is getAllChildSeries.
     */
    @POST("semk/commodity/series/getAllChildSeries")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/series/getAllChildSeries"})
    Observable<ShopMallCommodityBean> shgetCommoditySeriesAll(@Body RequestBody body);

    /**
     * Reads ShandMyOrdersBean from semk order.
     */
    @POST("semk/commodity/order/getMyShmCommodityOrders")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/getMyShmCommodityOrders"})
    Observable<ShandMyOrdersBean> shgetMyCommodityOrders(@Body RequestBody body);

    /**
     * urlKey keeps elasticsearch/usedseller; SelectBrandSearchBean is shared with
     * getSelectBrandSearch.
     */
    @POST("elasticsearch/usedseller")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:elasticsearch/usedseller"})
    Observable<SelectBrandSearchBean> shgetSelectBrandSearch(@Body RequestBody body);

    /**
     * semk post-packing record; reply is TemplateModel.
     */
    @POST("semk/commodity/order/codeScanningRecordAfterPackaging ")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/codeScanningRecordAfterPackaging "})
    Observable<TemplateModel> shgetcodeScanningRecordAfterPackaging(@Body RequestBody body);

    /**
     * Returns YhbSubmitIdentBean, like the separate-host plastic-sealing call.
     */
    @POST("semk/commodity/order/codeScanningRecordAfterPlasticSealing")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/codeScanningRecordAfterPlasticSealing"})
    Observable<YhbSubmitIdentBean> shgetcodeScanningRecordAfterPlasticSealing(@Body RequestBody body);

    /**
     * Reads the shared ShandIdentOrdersAllBean.
     */
    @POST("semk/commodity/order/getPlasticOrderList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/getPlasticOrderList"})
    Observable<ShandIdentOrdersAllBean> shgetgetPlasticOrderList(@Body RequestBody body);

    /**
     * The path is commitOrderDiscernResult.
     */
    @POST("semk/commodity/order/commitOrderDiscernResult")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/commitOrderDiscernResult"})
    Observable<TemplateModel> shgetrsult(@Body RequestBody body);

    /**
     * The path is queryOrderDetail4Buyer.
     */
    @POST("semk/commodity/order/queryOrderDetail4Buyer")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/queryOrderDetail4Buyer"})
    Observable<ShandOrderDetailsBean> shqueryOrderDetail(@Body RequestBody body);

    /**
     * Refund on commodity order, unlike shSalerefund.
     */
    @POST("semk/commodity/order/refund")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/refund"})
    Observable<TemplateModel> shrefund(@Body RequestBody body);

    /**
     * The path is addCollectionInventory.
     */
    @POST("semk/commodity/collection/addCollectionInventory")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/collection/addCollectionInventory"})
    Observable<TemplateModel> shsaveCollection(@Body RequestBody body);

    /**
     * Reply is TemplateModel, unlike mk saveCommodityOrder.
     */
    @POST("semk/commodity/order/addShmCommodityOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/addShmCommodityOrder"})
    Observable<TemplateModel> shsaveCommodityOrder(@Body RequestBody body);

    /**
     * semk counterpart of sellerUpdateWaybillNo.
     */
    @POST("semk/commodity/order/sellerUpdateWaybillNo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/sellerUpdateWaybillNo"})
    Observable<TemplateModel> shsellerUpdateWaybillNo(@Body RequestBody body);

    /**
     * semk counterpart of takeCancelReasonToCommodityOrder.
     */
    @POST("semk/commodity/order/takeCancelReasonToCommodityOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/takeCancelReasonToCommodityOrder"})
    Observable<TemplateModel> shtakeCancelReasonToCommodityOrder(@Body RequestBody body);

    /**
     * semk counterpart of updateSellerDefectOrder.
     */
    @POST("semk/commodity/order/updateSellerDefectOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/order/updateSellerDefectOrder"})
    Observable<TemplateModel> shupdateSellerDefectOrder(@Body RequestBody body);

    /**
     * 验证码 检测
     */
    @POST("buc/user/info/smsValidate")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/info/smsValidate"})
    Observable<TemplateModel> smsValidate(@Body RequestBody body);

    /**
     * Posts to bac activity/prize/submit.
     */
    @POST("bac/activity/prize/submit")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:activity/prize/submit"})
    Observable<TemplateModel> submit(@Body RequestBody body);

    /**
     * Posts to discern/order/submitDiscernOrder.
     */
    @POST("buc/discern/order/submitDiscernOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/submitDiscernOrder"})
    Observable<TemplateModel> submitDiscernOrder(@Body RequestBody body);

    /**
     * Reads SumbitMaterialOrderBean.
     */
    @POST("buc/material/order/submitMaterialOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/submitMaterialOrder"})
    Observable<SumbitMaterialOrderBean> submitMaterialOrder(@Body RequestBody body);

    /**
     * Reads RecheckSubmitBean.
     */
    @POST("buc/app/recheck/order/submitDiscernOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/recheck/order/submitDiscernOrder"})
    Observable<RecheckSubmitBean> submitRecheckDiscernOrder(@Body RequestBody body);

    /**
     * The path is submitStayGraphDiscernOrder.
     */
    @POST("buc/discern/order/submitStayGraphDiscernOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/submitStayGraphDiscernOrder"})
    Observable<TemplateModel> submitStayGraphDiscernOrder(@Body RequestBody body);

    /**
     * templateOrder submit; reply is TemplateModel.
     */
    @POST("buc/discern/templateOrder/submitTemplateOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/templateOrder/submitTemplateOrder"})
    Observable<TemplateModel> submitTemplateOrder(@Body RequestBody body);

    /**
     * The path is questionnaire/sumitQuestionnaire.
     */
    @POST("buc/questionnaire/sumitQuestionnaire")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:questionnaire/sumitQuestionnaire"})
    Observable<TemplateModel> sumitQuestionnaire(@Body RequestBody body);

    /**
     * mk counterpart of shtakeCancelReasonToCommodityOrder.
     */
    @POST("mk/app/commodityOrder/takeCancelReasonToCommodityOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/takeCancelReasonToCommodityOrder"})
    Observable<TemplateModel> takeCancelReasonToCommodityOrder(@Body RequestBody body);

    /**
     * Posts to community msgconfig takeSysMsgRead.
     */
    @POST("bcom/app/community/msgconfig/takeSysMsgRead")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/community/msgconfig/takeSysMsgRead"})
    Observable<TemplateModel> takeSysMsgRead(@Body RequestBody body);

    /**
     * Posts to mk app/commodity; reply is TemplateModel.
     */
    @POST("mk/app/commodity/toCommodityAliPayRefund")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodity/toCommodityAliPayRefund"})
    Observable<TemplateModel> toCommodityAliPayRefund(@Body RequestBody body);

    /**
     * Reads WxPayBeanBean, though its path is not a WX prepare path.
     */
    @POST("buc/discern/order/transferSpeedOrderByCoupon")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/transferSpeedOrderByCoupon"})
    Observable<WxPayBeanBean> transferSpeedOrderByCoupon(@Body RequestBody body);

    /**
     * The path is discern/order/updatePrepareOrderImage; reply is UpLoadBean.
     */
    @POST("buc/discern/order/updatePrepareOrderImage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/updatePrepareOrderImage"})
    Observable<UpLoadBean> upDateIdentifyFile(@Body RequestBody body);

    /**
     * The path is updateSingaporeOrderImage.
     */
    @POST("buc/discern/order/updateSingaporeOrderImage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/updateSingaporeOrderImage"})
    Observable<UpLoadBean> upDateXjpIdentifyFile(@Body RequestBody body);

    /**
     * The path is updateYingNiOrderImage.
     */
    @POST("buc/discern/order/updateYingNiOrderImage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/updateYingNiOrderImage"})
    Observable<UpLoadBean> upDateYingNiIdentifyFile(@Body RequestBody body);

    /**
     * Shares CosmeticsGetBean with addCosmetics.
     */
    @POST("buc/my/cusmetics/updateCosmetics")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:my/cusmetics/updateCosmetics"})
    Observable<CosmeticsGetBean> updateCosmetics(@Body RequestBody body);

    /**
     * 修改头像
     */
    @POST("buc/user/info/updateHeadImg")
    @Headers({"urlKey:user/info/updateHeadImg", "urlKey:user/info/updateHeadImg"})
    Observable<TemplateModel> updateHeadImg(@Body RequestBody body);

    /**
     * Posts to commodityLightning/updateLightningBillNo.
     */
    @POST("mk/app/commodityLightning/updateLightningBillNo")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityLightning/updateLightningBillNo"})
    Observable<TemplateModel> updateLightningBillNo(@Body RequestBody body);

    /**
     * Posts to material/order/updateMaterialOrderLogisticsNumber.
     */
    @POST("buc/material/order/updateMaterialOrderLogisticsNumber")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/updateMaterialOrderLogisticsNumber"})
    Observable<TemplateModel> updateMaterialOrderLogisticsNumber(@Body RequestBody body);

    /**
     * Posts to material/order/updateMaterialOrderUserAddress.
     */
    @POST("buc/material/order/updateMaterialOrderUserAddress")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:material/order/updateMaterialOrderUserAddress"})
    Observable<TemplateModel> updateMaterialOrderUserAddress(@Body RequestBody body);

    /**
     * 修改昵称
     */
    @POST("buc/user/info/updateNickName")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/info/updateNickName"})
    Observable<TemplateModel> updateNickName(@Body RequestBody body);

    /**
     * 上传文件
     */
    @POST("buc/discern/order/updateOrderImage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/updateOrderImage"})
    Observable<UpLoadBean> updateOrderImage(@Body RequestBody body);

    /**
     * Not the same request as upDateIdentifyFile: this posts to semk sellerInventory.
     */
    @POST("semk/commodity/sellerInventory/updatePrepareOrderImage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:commodity/sellerInventory/updatePrepareOrderImage"})
    Observable<UpLoadBean> updatePrepareOrderImage(@Body RequestBody body);

    /**
     * mk counterpart of shupdateSellerDefectOrder.
     */
    @POST("mk/app/commodityOrder/updateSellerDefectOrder")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commodityOrder/updateSellerDefectOrder"})
    Observable<TemplateModel> updateSellerDefectOrder(@Body RequestBody body);

    /**
     * templateOrder image upload; reply is UpLoadBean.
     */
    @POST("buc/discern/templateOrder/updateTemplateOrderImage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/templateOrder/updateTemplateOrderImage"})
    Observable<UpLoadBean> updateTemplateOrderImage(@Body RequestBody body);

    /**
     * Address write paired with addUserAddress.
     */
    @POST("buc/user/address/updateUserAddress")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:user/address/updateUserAddress"})
    Observable<TemplateModel> updateUserAddress(@Body RequestBody body);

    /**
     * 上传文件（新加坡）
     */
    @POST("buc/discern/order/updateSingaporeBuTuOrderImage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/updateSingaporeBuTuOrderImage"})
    Observable<UpLoadBean> updateXjpOrderImage(@Body RequestBody body);

    /**
     * The path is updateYingNiBuTuOrderImage.
     */
    @POST("buc/discern/order/updateYingNiBuTuOrderImage")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:discern/order/updateYingNiBuTuOrderImage"})
    Observable<UpLoadBean> updateYingNiOrderImage(@Body RequestBody body);

    /**
     * Declares only urlKey, so no JSON Content-Type overrides the media type of the RequestBody
     * the caller builds.
     */
    @POST("buc/material/order/uploadMaterialImage")
    @Headers("urlKey:material/order/uploadMaterialImage")
    Observable<UpLoadBean> uploadMaterialImage(@Body RequestBody body);

    /**
     * Reads WaitToBuyBean from commoditySingleProduct.
     */
    @POST("mk/app/commoditySingleProduct/waitingToBuyList")
    @Headers({"Content-Type: application/json","Accept: application/json","urlKey:app/commoditySingleProduct/waitingToBuyList"})
    Observable<WaitToBuyBean> waitingToBuyList(@Body RequestBody body);
}
