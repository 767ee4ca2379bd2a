/*
 * Turns app-level calls into requests to the PHP backend and returns RxJava Observables for them.
 * Most request bodies come from DynamicJsonBuilder, filled from a raw Map, from one of several
 * submit beans, or from a few loose strings. The two image-upload calls use DynamicDateBuilder
 * instead. A few calls skip the builder and pass their arguments straight through, and several
 * results are unwrapped with ModelSeparation before the caller sees them. Configuration lives in
 * the static PHPConfigure store: setConfigure writes it, and the instance's getConfigure override
 * reads it back for BaseAPIManager.
 */
package com.tortedor.sgcore.net.manager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.tortedor.sgcore.model.ModelSeparation;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.ArticlesDetailsBean;
import com.tortedor.sgcore.model.bean.ArticlesSearchHotBean;
import com.tortedor.sgcore.model.bean.AssistanceIdBean;
import com.tortedor.sgcore.model.bean.BrandBean;
import com.tortedor.sgcore.model.bean.CancelOrderBean;
import com.tortedor.sgcore.model.bean.CartCouponBean;
import com.tortedor.sgcore.model.bean.CartListBean;
import com.tortedor.sgcore.model.bean.CheckAddPicWaitBean;
import com.tortedor.sgcore.model.bean.ConversationBean;
import com.tortedor.sgcore.model.bean.CosmeticsBean;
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
import com.tortedor.sgcore.model.bean.HotWordsAllBean;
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
import com.tortedor.sgcore.model.bean.NewShopBoxFragmentBean;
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
import com.tortedor.sgcore.model.bean.ShopMallBannerBean;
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
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemSubmitAndAddBean;
import com.tortedor.sgcore.model.bean.yhb.YhbIdentFirstDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbIdentSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintQuestBean;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintYunBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanAuthBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanOrderBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanPhoneAndNumberBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanPlasticBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanTotalOrderBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSignSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.YhbStatisticsAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSubmitIdentBean;
import com.tortedor.sgcore.model.bean.yhb.YhbWaitIdentListBean;
import com.tortedor.sgcore.model.bean.yhb.YhbWarehouseSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalProductAllBean;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryAllBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBuySubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryClaimBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryClaimSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryIdentSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoverySignSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoverySubWarehousingSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyListBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentBrandBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentOrPackOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailLightningWaitingSendBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailRobotSignBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailSignOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokBuySubmitBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokScanIdentOrderBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokScanListBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskListBean;
import com.tortedor.sgcore.model.bean.yhb.zss.ZssDeclarationOrderPrintBean;

import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

/**
 * Static entry point for the PHP-side endpoints. Almost every method follows one shape: make a new
 * builder, turn the arguments into a body, call the endpoint of the same or a close name on
 * getPlainAPI() of the shared instance, and end with .subscribeOn(Schedulers.io()). Methods that take an int type or
 * a boolean pick one of several endpoints from it. The checks run in order and return early, and
 * there is no exception branch, so any value not listed falls through to the final else. A type
 * code a caller gets wrong therefore still sends a request, just to the default endpoint.
 */
public final class PHPAPIExport extends BaseAPIManager {
	/**
	 * The Map parameters across this class are raw, so nothing here checks key names or value
	 * types. A missing or misspelled key still produces a request, and any complaint about it
	 * comes back from the server in the result. No observeOn is applied here or in any other
	 * method, so a caller that updates UI from the result must add its own.
	 */
	public static Observable<VersionBean> USER_VERSION(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().USER_VERSION(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Posts the caller's map as a commodity feedback entry. The result is TemplateModel, the
	 * generic type that the action-style calls in this class share, not a bean specific to this
	 * endpoint.
	 */
	public static Observable<TemplateModel> addCommodityFeedBack(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().addCommodityFeedBack(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Sends the map to addDiscernCommodityOrder and returns the generic TemplateModel. It sits
	 * beside the discern-order calls further down, such as delDiscernOrder and submitDiscernOrder,
	 * which send a body built the same way.
	 */
	public static Observable<TemplateModel> addDiscernCommodityOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().addDiscernCommodityOrder(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * isEdit picks the endpoint. With true the body goes to updateCosmetics and with false to
	 * addCosmetics, and both return CosmeticsGetBean. Because the flag is only a boolean, no third
	 * endpoint can be reached.
	 */
	public static Observable<CosmeticsGetBean> addEditCosmetics(
			CosmeticsBean   cosmeticsBean,boolean isEdit) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();

		// The body is built once, before the branch, so an add and an edit of the same bean send
		// identical payloads. Only the endpoint differs, and any id the server needs in order to
		// tell an edit apart has to be inside the bean already.
		builder.addCosmetics(cosmeticsBean);

		if (isEdit)
		return getInstance().getPlainAPI().updateCosmetics(builder.build()).subscribeOn(Schedulers.io());
		else
			return getInstance().getPlainAPI().addCosmetics(builder.build()).subscribeOn(Schedulers.io());

	}

	/**
	 * Adds to the cart from the caller's map. delShoppingCart removes entries and
	 * getMyShoppingCarts reads the cart back, both through the same map-to-body path.
	 */
	public static Observable<TemplateModel> addShoppingCart(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().addShoppingCart(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Builds the body with the builder's getExpirTem from the submit bean rather than from a map.
	 * addTestingItemBarcodeLog takes the same bean type and uses the same builder call, so one
	 * bean can feed both the add request and its log request.
	 */
	public static Observable<TemplateModel> addTestingItemBarcode(
			YhbExpirTemSubmitAndAddBean addBean) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();

		builder.getExpirTem(addBean);

		return getInstance().getPlainAPI().addTestingItemBarcode(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Same body construction as addTestingItemBarcode, through getExpirTem on the same bean type.
	 * The only difference is the endpoint, addTestingItemBarcodeLog.
	 */
	public static Observable<TemplateModel> addTestingItemBarcodeLog(
			YhbExpirTemSubmitAndAddBean addBean) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();

		builder.getExpirTem(addBean);

		return getInstance().getPlainAPI().addTestingItemBarcodeLog(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * One of four address calls. updateUserAddress and delUserAddress also take a map, while
	 * getUserAddressList sends an empty object. The order-level address changes go through
	 * updateAddress, which picks one of four other endpoints instead.
	 */
	public static Observable<TemplateModel> addUserAddress(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().addUserAddress(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * type picks which payment-preparation endpoint gets the same body: 1
	 * preMembershipAliPayOrder, 2 prepareALIOrderPay, 3 prepareSpeedALIOrderPay, 4
	 * prepareAliRecheckOrderPay, 5 prepareALIMaterialOrderPay, 6 preShmAliPayOrder, 7
	 * prepareSellGoods, 8 preShmAliPaymentOrder, and 0 or any other value preAliPayOrder. Every
	 * branch returns AlPayBean. wxPay uses the same codes, but its 7 goes to
	 * preShmWXPayInventoryOrder, so the two pay paths line up on 1 to 6 and 8 only.
	 */
	public static Observable<AlPayBean> aliPay(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		// The body is built before this chain, so whichever branch wins sends the same payload.
		// Each test returns at once, so exactly one endpoint is called per invocation. For
		// example, type 9 fails all eight tests and reaches preAliPayOrder.
		if (type == 1) {
			return getInstance().getPlainAPI().preMembershipAliPayOrder(builder.build()).subscribeOn(Schedulers.io());
		}else if (type == 2) {
			return getInstance().getPlainAPI().prepareALIOrderPay(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 3) {
			return getInstance().getPlainAPI().prepareSpeedALIOrderPay(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 4) {
			return getInstance().getPlainAPI().prepareAliRecheckOrderPay(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 5) {
			return getInstance().getPlainAPI().prepareALIMaterialOrderPay(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 6) {
			return getInstance().getPlainAPI().preShmAliPayOrder(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 7) {
			return getInstance().getPlainAPI().prepareSellGoods(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 8) {
			return getInstance().getPlainAPI().preShmAliPaymentOrder(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().preAliPayOrder(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Sends the map to androidCollectAdvert and returns the generic TemplateModel. No branching or
	 * extra processing happens on the way.
	 */
	public static Observable<TemplateModel> androidCollectAdvert(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().androidCollectAdvert(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to applySellerAlipayVerification. The result is VerificationBean, which no
	 * other method in this class returns.
	 */
	public static Observable<VerificationBean> applySellerAlipayVerification(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().applySellerAlipayVerification(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to applyTick and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> applyTick(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().applyTick(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Fetches one article from the map's contents. The result is ArticlesDetailsBean, which only
	 * this endpoint returns here.
	 */
	public static Observable<ArticlesDetailsBean> articleDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().articleDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Only 0 reaches cancelCommodityOrder. Every other value, not just 1, goes to
	 * shCancelCommodityOrder. comfirmReceiveOrder, delCommodityOrder, sellerUpdateWaybillNo and
	 * takeCancelReasonToCommodityOrder use the same 0-versus-rest split, so one code value routes
	 * all five the same way.
	 */
	public static Observable<TemplateModel> cancelCommodityOrder(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().cancelCommodityOrder(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().shCancelCommodityOrder(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Takes no arguments and builds its body with requestEmptyStr. getLimitedTimeFreeFlag,
	 * queryDiscernOrderCount, queryRecentDyna and queryRecentIdent use the same call, while the
	 * other no-argument calls use requestEmptyObject. Keep the variant each endpoint already uses,
	 * since the two are separate builder calls.
	 */
	public static Observable<CheckAddPicWaitBean> checkAddPictureWaiting() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyStr();
		return getInstance().getPlainAPI().checkAddPictureWaiting(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Uses the 0-versus-rest split: 0 goes to comfirmReceiveOrder, and any other value, such as 1
	 * or -1, goes to shcomfirmReceiveOrder. Both return TemplateModel.
	 */
	public static Observable<TemplateModel> comfirmReceiveOrder(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().comfirmReceiveOrder(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().shcomfirmReceiveOrder(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Routes a discern result by channel code: 21 and 22 share commitOutDiscernResult, 23
	 * commitniceDiscernResult, 24 commitDolphinDiscernResult, 25 commitgetDiscernResult, 26
	 * commitlagouDiscernResult, 27 commitRecheckDiscernResult, and 20 commitDiscernResult.
	 * Everything else goes to commit2InspectionResult, including 0, 10 and 19. For example, type
	 * 10 passes every test without a match and posts to commit2InspectionResult.
	 */
	public static Observable<TemplateModel> commitDiscernResult(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		// 21 and 22 share one endpoint here, and getIdentifyView joins them the same way.
		// queryDiscernOrderPage keeps them apart, sending 21 to queryOutDiscernOrderPage and 22 to
		// queryAliDiscernOrderPage.
		if (type == 21 || type == 22) {
			return getInstance().getPlainAPI().commitOutDiscernResult(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 23) {
			return getInstance().getPlainAPI().commitniceDiscernResult(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 24) {
			return getInstance().getPlainAPI().commitDolphinDiscernResult(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 25) {
			return getInstance().getPlainAPI().commitgetDiscernResult(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 26) {
			return getInstance().getPlainAPI().commitlagouDiscernResult(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 27){
			return getInstance().getPlainAPI().commitRecheckDiscernResult(builder.build()).subscribeOn(Schedulers.io());
		}
		// 20 is tested after the other codes, but no earlier test can match it, so moving this
		// check would not change any routing. Only the else below catches the unlisted codes.
		if (type == 20) {
			return getInstance().getPlainAPI().commitDiscernResult(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().commit2InspectionResult(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Posts the map to commodityOrderoutshock. outshock further down is a separate endpoint that
	 * takes a body built the same way, so the two are not interchangeable.
	 */
	public static Observable<TemplateModel> commodityOrderoutshock(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().commodityOrderoutshock(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to communityshare and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> communityshare(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().communityshare(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Uses the 0-versus-rest split shared with cancelCommodityOrder: 0 goes to delCommodityOrder,
	 * and any other value goes to shdelCommodityOrder.
	 */
	public static Observable<TemplateModel> delCommodityOrder(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().delCommodityOrder(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().shdelCommodityOrder(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Deletes a cosmetics record using the key in the map. It pairs with addEditCosmetics for
	 * writes and with getCosmeticsDetail and getCosmeticsList for reads.
	 */
	public static Observable<TemplateModel> delCosmetics(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().delCosmetics(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Posts to the same delDiscernOrder endpoint that delIOrder reaches with type 0. Either call
	 * removes a discern order with the same map.
	 */
	public static Observable<TemplateModel> delDiscernOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().delDiscernOrder(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Unlike most type-dispatching methods here, type comes first and the map second. 0 posts to
	 * delDiscernOrder, and every other value posts to delMaterialOrder. The result is the same as
	 * calling the single-purpose wrappers delDiscernOrder and delMaterialOrder.
	 */
	public static Observable<TemplateModel> delIOrder(int type, Map map) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(map);
		if (type == 0) {
			return getInstance().getPlainAPI().delDiscernOrder(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().delMaterialOrder(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * The fixed-endpoint counterpart of delIOrder with a non-zero type: the same map goes to the
	 * same delMaterialOrder endpoint.
	 */
	public static Observable<TemplateModel> delMaterialOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().delMaterialOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Removes cart entries described by the map. It is the counterpart of addShoppingCart.
	 */
	public static Observable<TemplateModel> delShoppingCart(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().delShoppingCart(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Deletes a saved address and returns the generic TemplateModel. It belongs with
	 * addUserAddress and updateUserAddress.
	 */
	public static Observable<TemplateModel> delUserAddress(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().delUserAddress(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to deleteBatchRemindLogs. getGuaranteeReminds is the nearby read call, and it
	 * builds its body with requestPagMap instead.
	 */
	public static Observable<TemplateModel> deleteBatchRemindLogs(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().deleteBatchRemindLogs(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * No builder at all: the API method takes no body, so the call needs no arguments.
	 */
	public static Observable<AllDiscernClassificationBean> discernClassification() {
		return getInstance().getPlainAPI().discernClassification().subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to feedbackBatch and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> feedbackBatch(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().feedbackBatch(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and sends an empty object built by requestEmptyObject. The count comes
	 * back inside the generic TemplateModel rather than a dedicated bean.
	 */
	public static Observable<TemplateModel> feedbackCountForNotRead() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().feedbackCountForNotRead(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns FeedBackDetailsBean. getFeedbackDetail is a different endpoint that returns
	 * NewFeedBackBean, so the two are not interchangeable despite their similar names.
	 */
	public static Observable<FeedBackDetailsBean> feedbackDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().feedbackDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns RecordFeedBackBean, the same type as feedbackPageList and getFeedbackPageList. A
	 * screen can parse any of the three with one bean.
	 */
	public static Observable<RecordFeedBackBean> feedbackForMy(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().feedbackForMy(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to feedbackForMyNeed and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> feedbackForMyNeed(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().feedbackForMyNeed(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * One of two paged feedback lists, both returning RecordFeedBackBean. The other,
	 * getFeedbackPageList, posts to a separate endpoint.
	 */
	public static Observable<RecordFeedBackBean> feedbackPageList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().feedbackPageList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns LotteryBean. getFreePrizePageList and getMyWinFreePrizePageList are the list calls
	 * in the same family, and they return LotteryListBean and JackpotBean.
	 */
	public static Observable<LotteryBean> freePrize(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().freePrize(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to get2NewestCommodityBanners and returns NewsCommodityBean, with no
	 * unwrapping. getCommodityBannersByType, by contrast, unwraps its result through
	 * ModelSeparation.
	 */
	public static Observable<NewsCommodityBean> get2NewestCommodityBanners(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().get2NewestCommodityBanners(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * getAllCommoditys and getAllSingleCommoditys also return ShopMallFGBean, so one list adapter
	 * can consume any of the three endpoints.
	 */
	public static Observable<ShopMallFGBean> getAllCommoditySinglePurchases(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getAllCommoditySinglePurchases(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Same result type as getAllCommoditySinglePurchases and getAllSingleCommoditys. Only the
	 * endpoint differs.
	 */
	public static Observable<ShopMallFGBean> getAllCommoditys(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getAllCommoditys(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * type comes first. 0 and 3 post to getAllNewProjects, and any other value, such as 1 or 2,
	 * posts to getMaterialNewProjects. That is the same endpoint the getMaterialNewProjects
	 * wrapper reaches directly. getProjectSeries takes type first too, but keeps 0 and 3 apart.
	 */
	public static Observable<SelectBrandBean> getAllNewProjects(int type, Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0 || type == 3) {
			return getInstance().getPlainAPI().getAllNewProjects(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getMaterialNewProjects(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * No body and no arguments. The endpoint returns SquareHorizontalBean directly.
	 */
	public static Observable<SquareHorizontalBean> getAllProjectSeries() {
		return getInstance().getPlainAPI().getAllProjectSeries().subscribeOn(Schedulers.io());
	}

	/**
	 * Fetches questionnaires from the map's contents. sumitQuestionnaire is the matching submit
	 * call.
	 */
	public static Observable<QuetionBean> getAllQuestionnaires(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getAllQuestionnaires(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ShopMallClassBean, which only this endpoint returns in this class.
	 */
	public static Observable<ShopMallClassBean> getAllSeries(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getAllSeries(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The third endpoint returning ShopMallFGBean, next to getAllCommoditys and
	 * getAllCommoditySinglePurchases.
	 */
	public static Observable<ShopMallFGBean> getAllSingleCommoditys(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getAllSingleCommoditys(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * getAppRejectBrushSingleOrder is the sibling call, taking a body built the same way but
	 * posting to a separate endpoint.
	 */
	public static Observable<TemplateModel> getAppBrushSingleOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getAppBrushSingleOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * getLogisticsInfo reaches this same endpoint for type 1 or 2. Use this wrapper when the code
	 * is already known.
	 */
	public static Observable<LogisticsInFormaBean> getAppExpressResult(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getAppExpressResult(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * getLogisticsInfo falls back to this endpoint for type 3, 5 and every other unlisted value.
	 */
	public static Observable<LogisticsInFormaBean> getAppLightningExpressResult(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getAppLightningExpressResult(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The endpoint getLogisticsInfo uses for type 0.
	 */
	public static Observable<LogisticsInFormaBean> getAppMaterialOrderExpressResult(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getAppMaterialOrderExpressResult(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Companion of getAppBrushSingleOrder that sends the same kind of map to its own endpoint.
	 */
	public static Observable<TemplateModel> getAppRejectBrushSingleOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getAppRejectBrushSingleOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns SaleingGoodsOrderBean, the buyer-side list type. getMyCommodityOrders returns
	 * MyOrdersBean from a different endpoint.
	 */
	public static Observable<SaleingGoodsOrderBean> getBuyerCommodityOrders(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getBuyerCommodityOrders(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and sends an empty object built by requestEmptyObject. The reasons list
	 * comes back as CancelOrderBean.
	 */
	public static Observable<CancelOrderBean> getCancelOrderReasonList() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getCancelOrderReasonList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Asks for the coupons that apply to the cart described by the map, returned as
	 * CartCouponBean.
	 */
	public static Observable<CartCouponBean> getCartOffersCoupon(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getCartOffersCoupon(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getClosePrivilegeOrder and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getClosePrivilegeOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getClosePrivilegeOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * isPass decides the direction: true posts the same map to saveCollection, and false posts it
	 * to cancelCollection. The second-hand side saves through getshsaveCollection, which posts to
	 * a separate endpoint.
	 */
	public static Observable<TemplateModel> getCollection(Map requestMap, boolean isPass) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (isPass) {
			return getInstance().getPlainAPI().saveCollection(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().cancelCollection(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Returns WebContentBean, which is the only result of that type in this class.
	 */
	public static Observable<WebContentBean> getCommodityAgreementByType(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getCommodityAgreementByType(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The endpoint's response is mapped through ModelSeparation, so the caller receives the inner
	 * ShopMallBannerBean.DataBean rather than the wrapper object.
	 */
	public static Observable<ShopMallBannerBean.DataBean>
	getCommodityBannersByType(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		// map is applied after subscribeOn, so the unwrapping runs on the thread that delivers the
		// response. An exception thrown inside ModelSeparation reaches the subscriber as an error.
		return getInstance().getPlainAPI().getCommodityBannersByType(builder.build()).subscribeOn(Schedulers.io())
				.map(new ModelSeparation<>());
	}

	/**
	 * Sends the map to getCommodityFaqlist and returns CustomerBean.
	 */
	public static Observable<CustomerBean> getCommodityFaqlist(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getCommodityFaqlist(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and sends an empty object built by requestEmptyObject. ModelSeparation
	 * then unwraps the result into the List of HotWordsAllBean.DataBean the signature declares.
	 */
	public static Observable<List<HotWordsAllBean.DataBean>> getCommodityHotwordsAll() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getCommodityHotwordsAll(builder.build()).subscribeOn(Schedulers.io())
				.map(new ModelSeparation<>());
	}

	/**
	 * Returns WarehousingAllBean, the same type as getSkillOrderToReceiveList, although the two
	 * post to different endpoints.
	 */
	public static Observable<WarehousingAllBean> getCommodityLightnings(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getCommodityLightnings(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and sends an empty object built by requestEmptyObject. The result is
	 * HomeFragmentGgBean.
	 */
	public static Observable<HomeFragmentGgBean> getCommodityPartnersAll() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getCommodityPartnersAll(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getCommoditySeckillList and returns SeckillBean.
	 */
	public static Observable<SeckillBean> getCommoditySeckillList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getCommoditySeckillList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ShopMallCommodityBean. getShCommoditySeriesAll returns the same type from the sh
	 * endpoint shgetCommoditySeriesAll.
	 */
	public static Observable<ShopMallCommodityBean> getCommoditySeriesAll(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getCommoditySeriesAll(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getCommoditysSeriesByBrandId and returns GoodBrandSeries.
	 */
	public static Observable<GoodBrandSeries> getCommoditysSeriesByBrandId(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getCommoditysSeriesByBrandId(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getConfirmDeliverInfoList and returns SaleDeliveryBean.
	 */
	public static Observable<SaleDeliveryBean> getConfirmDeliverInfoList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getConfirmDeliverInfoList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getConversationsCount. The count comes back inside the generic
	 * TemplateModel.
	 */
	public static Observable<TemplateModel> getConversationsCount(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getConversationsCount(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Reads one cosmetics record as CosmeticsGetBean, the same type addEditCosmetics returns after
	 * a write.
	 */
	public static Observable<CosmeticsGetBean> getCosmeticsDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getCosmeticsDetail(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * The list read for the cosmetics records that addEditCosmetics and delCosmetics change.
	 */
	public static Observable<CosmeticsListBean> getCosmeticsList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getCosmeticsList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns CouponReceiveBean. myCoupon and getMyOnlineCoupons, the other coupon reads, return
	 * different beans.
	 */
	public static Observable<CouponReceiveBean> getCoupons(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getCoupons(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns RecoveryClaimBean, the same type getYhbClaimProductsByBarcode returns from its own
	 * endpoint.
	 */
	public static Observable<RecoveryClaimBean> getDeclarationProductsByBarcode(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getDeclarationProductsByBarcode(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body comes from the builder's getDeclarationSignIn on the bean. getYhbRecoverySignIn
	 * takes the same RecoverySignSubmitBean type but builds its body with getYhbRecoverySignIn, so
	 * the two can produce different payloads from one bean.
	 */
	public static Observable<TemplateModel> getDeclarationSignIn(RecoverySignSubmitBean bean) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getDeclarationSignIn(bean);
		return getInstance().getPlainAPI().getDeclarationSignIn(builder.build()).subscribeOn(Schedulers.io());
	}
	
	/**
	 * Returns RecoveryAllBean, like getDeclarationscanningSubExpressNo and the two getYhbReCovery
	 * scanning calls.
	 */
	public static Observable<RecoveryAllBean> getDeclarationscanningExpressNo(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getDeclarationscanningExpressNo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The sub-number counterpart of getDeclarationscanningExpressNo, returning the same
	 * RecoveryAllBean.
	 */
	public static Observable<RecoveryAllBean> getDeclarationscanningSubExpressNo(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getDeclarationscanningSubExpressNo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Unlike the other two declaration scanning calls, this one returns only the generic
	 * TemplateModel.
	 */
	public static Observable<TemplateModel> getDeclarationscanningVersionExpressNo(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getDeclarationscanningVersionExpressNo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Only 5 reaches getshDefectOrderCheckFlag. Every other value, including 0, posts to
	 * getDefectOrderCheckFlag.
	 */
	public static Observable<TemplateModel> getDefectOrderCheckFlag(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 5) {
			return getInstance().getPlainAPI().getshDefectOrderCheckFlag(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getDefectOrderCheckFlag(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * 1 posts to getMateriaDeliverStatus and 2 to getYhbDeliverStatus. Every other value posts to
	 * getShopMailDeliverStatus, so 0, 3 and 4 all reach the shop-mail endpoint.
	 */
	public static Observable<TemplateModel> getDeliverStatus(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 1) {
			return getInstance().getPlainAPI().getMateriaDeliverStatus(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 2) {
			return getInstance().getPlainAPI().getYhbDeliverStatus(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getShopMailDeliverStatus(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Only 2 is special-cased and goes to getYhbComYunPrint. Every other value, such as 0 or 1,
	 * posts to getDeliverXyYunPrint.
	 */
	public static Observable<TemplateModel> getDeliverXyYunPrint(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 2) {
			return getInstance().getPlainAPI().getYhbComYunPrint(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getDeliverXyYunPrint(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Sends the map to getDiscriminatorInfo and returns IdentifierInfoPhpBean.
	 */
	public static Observable<IdentifierInfoPhpBean> getDiscriminatorInfo(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getDiscriminatorInfo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * ModelSeparation unwraps the response, so the caller gets FindListBean.DataBean, as with
	 * getFindList. getMyAllCollections returns the whole FindListBean without unwrapping.
	 */
	public static Observable<FindListBean.DataBean> getDynaList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getDynaList(builder.build()).subscribeOn(Schedulers.io())
				.map(new ModelSeparation<>());
	}

	/**
	 * getMyEvaluationPageList returns the same EvaluationBean from its own endpoint.
	 */
	public static Observable<EvaluationBean> getEvaluationPageList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getEvaluationPageList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body is built by requestSingle from the two ids rather than from a map. isPass picks the
	 * endpoint: true posts to saveEvaluationPraise, and false posts to cancelEvaluationPraise.
	 * getPraise follows the same shape against different endpoints.
	 */
	public static Observable<TemplateModel> getEvaluationPraise(String dynaId, String commentId, boolean isPass) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestSingle(dynaId, commentId);
		if (isPass) {
			return getInstance().getPlainAPI().saveEvaluationPraise(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().cancelEvaluationPraise(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Returns NewFeedBackBean. feedbackDetail is a different endpoint with a different result
	 * type.
	 */
	public static Observable<NewFeedBackBean> getFeedbackDetail(Map map) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(map);
		return getInstance().getPlainAPI().getFeedbackDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Paged feedback list from getFeedbackPageList. It returns the same RecordFeedBackBean as
	 * feedbackPageList, which posts to another endpoint.
	 */
	public static Observable<RecordFeedBackBean> getFeedbackPageList(Map map) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(map);
		return getInstance().getPlainAPI().getFeedbackPageList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Unwrapped through ModelSeparation into FindListBean.DataBean, the same result type
	 * getDynaList returns.
	 */
	public static Observable<FindListBean.DataBean> getFindList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getFindList(builder.build()).subscribeOn(Schedulers.io())
				.map(new ModelSeparation<>());
	}

	/**
	 * Returns LotteryListBean. freePrize is the matching single-prize call.
	 */
	public static Observable<LotteryListBean> getFreePrizePageList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getFreePrizePageList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body is built by getGlobalCreatReport from the submit bean. The result is the generic
	 * TemplateModel.
	 */
	public static Observable<TemplateModel> getGlobalGenerateReport(GlobalSubmitBean  globalSubmitBean) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getGlobalCreatReport(globalSubmitBean);
		return getInstance().getPlainAPI().getGlobalGenerateReport(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns GlobalProductAllBean. getGlobalWaitCompletionGlobalTasks returns the same type from
	 * a separate endpoint.
	 */
	public static Observable<GlobalProductAllBean> getGlobalWaitCompletionGlobalPurchaseTasks(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getGlobalWaitCompletionGlobalPurchaseTasks(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Same result type as getGlobalWaitCompletionGlobalPurchaseTasks, from its own endpoint.
	 */
	public static Observable<GlobalProductAllBean> getGlobalWaitCompletionGlobalTasks(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getGlobalWaitCompletionGlobalTasks(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getGlobalmissionAccomplished and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getGlobalmissionAccomplished(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getGlobalmissionAccomplished(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body is built with requestPagMap rather than the requestMap that nearly every other
	 * map-taking call uses. Keep this builder call if the method is edited, since the two are
	 * separate builder methods.
	 */
	public static Observable<QueryBatchRemindBean> getGuaranteeReminds(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestPagMap(requestMap);
		return getInstance().getPlainAPI().getGuaranteeReminds(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getHomeCollections and returns ShopMallNewHejiBean.
	 */
	public static Observable<ShopMallNewHejiBean> getHomeCollections(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getHomeCollections(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and sends an empty object built by requestEmptyObject. The result is
	 * SealeHotBean.
	 */
	public static Observable<SealeHotBean> getHotCommodityBrandList() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getHotCommodityBrandList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and sends an empty object. The result is ArticlesSearchHotBean.
	 */
	public static Observable<ArticlesSearchHotBean> getHotConversations() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getHotConversations(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Posts an empty object to getHotMaterialBrands. getHotProductBrandList with type 1 reaches
	 * the same endpoint but sends its map as the body.
	 */
	public static Observable<HotBrandBean> getHotMaterialBrands() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getHotMaterialBrands(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * type controls both the body and the endpoint. With 0 or 3 the map goes to
	 * getHotProductBrandList, and with 1 it goes to getHotMaterialBrands. Any other value posts an
	 * empty object to getHotProductBatchBrandList, and the map is never read. For example, type 2
	 * with a filled map still sends an empty object.
	 */
	public static Observable<HotBrandBean> getHotProductBrandList(int type, Map map) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		// The body is chosen before the endpoint, so the two checks have to agree. 0, 1 and 3 get
		// the map here and are also the codes the next branch sends to a map-reading endpoint.
		if (type == 0 || type == 1 || type == 3) {
			builder.requestMap(map);
		} else {
			builder.requestEmptyObject();
		}
		if (type == 0 || type == 3) {
			return getInstance().getPlainAPI().getHotProductBrandList(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 1) {
			return getInstance().getPlainAPI().getHotMaterialBrands(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getHotProductBatchBrandList(builder.build()).subscribeOn(Schedulers.io());
		}

	}

	/**
	 * Returns HotRecomtentBean, like getRecommendations4DiscernOrder, which posts to a separate
	 * endpoint.
	 */
	public static Observable<HotRecomtentBean> getHotRecommendations(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getHotRecommendations(builder.build()).subscribeOn(Schedulers.io());
	}
	/**
	 * The body comes from the builder's getIdentDeclarationExamineersult on the bean.
	 * getIdentYhbRecoveryExamineersult takes the same RecoveryIdentSubmitBean type but uses its
	 * own builder call and endpoint.
	 */
	public static Observable<TemplateModel> getIdentDeclarationExamineersult(RecoveryIdentSubmitBean r) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getIdentDeclarationExamineersult(r);
		return getInstance().getPlainAPI().getIdentDeclarationExamineersult(builder.build()).subscribeOn(Schedulers.io());
		}

	/**
	 * Returns SquareListBean, the same type as queryListPage and queryRecentBasicInfoListPage.
	 */
	public static Observable<SquareListBean> getIdentErrorOrderListPage(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getIdentErrorOrderListPage(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body is built by getYhbExamineersult. 1 posts to getMaterialExamineersult, 3 to
	 * getTiktokExamineersult, 4 to getShopMailExamineersult, 5 to shgetrsult and 10 to
	 * getSkillrsult. Every other value, such as 0 or 2, also posts to getMaterialExamineersult, so
	 * 1 and the unlisted codes reach the same endpoint.
	 */
	public static Observable<TemplateModel> getIdentExamineersult(YhbIdentSubmitBean r ,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getYhbExamineersult(r);
		if (type == 1){
			return getInstance().getPlainAPI().getMaterialExamineersult(builder.build()).subscribeOn(Schedulers.io());
		} else if (type	== 3){
			return getInstance().getPlainAPI().getTiktokExamineersult(builder.build()).subscribeOn(Schedulers.io());
		} else if (type	== 4) {
			return getInstance().getPlainAPI().getShopMailExamineersult(builder.build()).subscribeOn(Schedulers.io());
		} else if (type	== 5) {
			return getInstance().getPlainAPI().shgetrsult(builder.build()).subscribeOn(Schedulers.io());
		} else if (type	== 10) {
			return getInstance().getPlainAPI().getSkillrsult(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getMaterialExamineersult(builder.build()).subscribeOn(Schedulers.io());
		}


	}


	/**
	 * The body comes from the builder's getIdentYhbRecoveryExamineersult on the bean, and the call
	 * posts to the endpoint of the same name. The result is the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getIdentYhbRecoveryExamineersult(RecoveryIdentSubmitBean r) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getIdentYhbRecoveryExamineersult(r);
		return getInstance().getPlainAPI().getIdentYhbRecoveryExamineersult(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Returns OperationBean, the same type that getIdentifyView returns for every one of its
	 * codes.
	 */
	public static Observable<OperationBean> getIdentifierAnswerOrderDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getIdentifierAnswerOrderDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Paged list of identifier answer orders, returned as AllIdentifierAnswerBean.
	 */
	public static Observable<AllIdentifierAnswerBean> getIdentifierAnswerOrderPage(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getIdentifierAnswerOrderPage(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * One of two submit steps for identifier answers. getIdentifierAnswerSubmitResult posts to a
	 * separate endpoint with a body built the same way.
	 */
	public static Observable<TemplateModel> getIdentifierAnswerSubmitIdent(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getIdentifierAnswerSubmitIdent(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Second of the identifier-answer submit calls, and it returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getIdentifierAnswerSubmitResult(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getIdentifierAnswerSubmitResult(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns IdentifierFgBean, the same type as queryBasicInfoListPage.
	 */
	public static Observable<IdentifierFgBean> getIdentifyList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getIdentifyList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 21 and 22 share getOutIdentifyView, 23 getNiceOrderView, 24 getDolphinOrderView, 25
	 * getGetOrderView, 26 getLagouOrderView and 27 getRecheckOrderView. Anything else, including
	 * 20 and 0, reaches getIdentifyView. The codes match commitDiscernResult, except that 20 has
	 * no branch of its own here.
	 */
	public static Observable<OperationBean> getIdentifyView(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 21 || type == 22) {
			return getInstance().getPlainAPI().getOutIdentifyView(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 23) {
			return getInstance().getPlainAPI().getNiceOrderView(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 24) {
			return getInstance().getPlainAPI().getDolphinOrderView(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 25) {
			return getInstance().getPlainAPI().getGetOrderView(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 26) {
			return getInstance().getPlainAPI().getLagouOrderView(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 27) {
			return getInstance().getPlainAPI().getRecheckOrderView(builder.build()).subscribeOn(Schedulers.io());
		}
		// The plain return after the if chain is the default path. A new channel code has to be
		// tested above this line, or it lands here.
		return getInstance().getPlainAPI().getIdentifyView(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getInventoryDetail and returns SalePutOrderConfirmDetailBean.
	 */
	public static Observable<SalePutOrderConfirmDetailBean> getInventoryDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getInventoryDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getLightningWaitingSendOrderList and returns
	 * ShopMailLightningWaitingSendBean.
	 */
	public static Observable<ShopMailLightningWaitingSendBean> getLightningWaitingSendOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getLightningWaitingSendOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and builds its body with requestEmptyStr, like checkAddPictureWaiting.
	 */
	public static Observable<TemplateModel> getLimitedTimeFreeFlag() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyStr();
		return getInstance().getPlainAPI().getLimitedTimeFreeFlag(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 0 posts to getAppMaterialOrderExpressResult, 1 and 2 to getAppExpressResult, and 4 to
	 * shgetAppExpressResult. Every other value, such as 3 or 5, posts to
	 * getAppLightningExpressResult. Every branch returns LogisticsInFormaBean, so the caller
	 * parses all of them the same way.
	 */
	public static Observable<LogisticsInFormaBean> getLogisticsInfo(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().getAppMaterialOrderExpressResult(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 1 || type == 2){
			return getInstance().getPlainAPI().getAppExpressResult(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 4){
			return getInstance().getPlainAPI().shgetAppExpressResult(builder.build()).subscribeOn(Schedulers.io());
		}else {
			return getInstance().getPlainAPI().getAppLightningExpressResult(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Takes no arguments and sends an empty object. The result is LogoutMessageBean.
	 */
	public static Observable<LogoutMessageBean> getLogoutMessage() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getLogoutMessage(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns InKindListBean, like getMateriaWaitIdentOrderList and
	 * getSellerOrderByMateriaOrderId.
	 */
	public static Observable<InKindListBean> getMateriaWaitDeliverOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMateriaWaitDeliverOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns InKindOrderDetailBean, like queryMaterialOrderDetail, which posts to a separate
	 * endpoint.
	 */
	public static Observable<InKindOrderDetailBean> getMateriaWaitIdentOrderDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMateriaWaitIdentOrderDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Material orders waiting for identification. It returns the same InKindListBean as the
	 * deliver-list call above.
	 */
	public static Observable<InKindListBean> getMateriaWaitIdentOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMateriaWaitIdentOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The same endpoint getProductBrandList reaches for type 1.
	 */
	public static Observable<BrandBean> getMaterialBrandList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMaterialBrandList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The same endpoint getAllNewProjects reaches for any type other than 0 or 3.
	 */
	public static Observable<SelectBrandBean> getMaterialNewProjects(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMaterialNewProjects(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns InKindScanBean, the same type as getMaterialscanSellerPhoneAndOrder.
	 */
	public static Observable<InKindScanBean> getMaterialOrderByScan4Print(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMaterialOrderByScan4Print(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The same endpoint getProjectSeries reaches for 1, 2 and every other unlisted type.
	 */
	public static Observable<SelectSeriesBean> getMaterialProjectSeries(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMaterialProjectSeries(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getMaterialscanSellerPhoneAndOrder and returns InKindScanBean.
	 */
	public static Observable<InKindScanBean> getMaterialscanSellerPhoneAndOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMaterialscanSellerPhoneAndOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns the whole FindListBean, with no ModelSeparation step, unlike getFindList and
	 * getDynaList.
	 */
	public static Observable<FindListBean> getMyAllCollections(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyAllCollections(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns MyOrdersBean. The sh order lists go through shgetMyCommodityOrders instead.
	 */
	public static Observable<MyOrdersBean> getMyCommodityOrders(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyCommodityOrders(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getMyCouponCollectionsView and returns HomeMyNumberCCBean.
	 */
	public static Observable<HomeMyNumberCCBean> getMyCouponCollectionsView(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyCouponCollectionsView(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The caller's own evaluations, returned as the same EvaluationBean as getEvaluationPageList.
	 */
	public static Observable<EvaluationBean> getMyEvaluationPageList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyEvaluationPageList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns AllReadSysBean. takeSysMsgRead is the call that marks messages as read.
	 */
	public static Observable<AllReadSysBean> getMyNotificationSysPageList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyNotificationSysPageList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns SalePutOrderListBean, like getSellerSingleCommoditys.
	 */
	public static Observable<SalePutOrderListBean> getMyOnSaleList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyOnSaleList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns CouponIListBean, a different type from myCoupon's CouponListBean.
	 */
	public static Observable<CouponIListBean> getMyOnlineCoupons(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyOnlineCoupons(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getMyOrderSellView and returns SaleGoodsBean.
	 */
	public static Observable<SaleGoodsBean> getMyOrderSellView(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyOrderSellView(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getMyOrderWaitingStart and returns MyOrderWaitStartBean.
	 */
	public static Observable<MyOrderWaitStartBean> getMyOrderWaitingStart(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyOrderWaitingStart(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getMyPrivilegeBusinessList and returns AllSalePayPriDBean.
	 */
	public static Observable<AllSalePayPriDBean> getMyPrivilegeBusinessList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyPrivilegeBusinessList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns SalePayMyPrivilegeBean. getPrivilegeDetail is a separate endpoint that returns
	 * SalePayPrivilegePriceBean.
	 */
	public static Observable<SalePayMyPrivilegeBean> getMyPrivilegeDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyPrivilegeDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Unwrapped by ModelSeparation into CartListBean.DataBean, so the caller gets the cart payload
	 * rather than the wrapper.
	 */
	public static Observable<CartListBean.DataBean> getMyShoppingCarts(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyShoppingCarts(builder.build()).subscribeOn(Schedulers.io())
				.map(new ModelSeparation<>());
	}

	/**
	 * Returns JackpotBean. It belongs with freePrize and getFreePrizePageList.
	 */
	public static Observable<JackpotBean> getMyWinFreePrizePageList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMyWinFreePrizePageList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * ModelSeparation turns the response into the List of NewShopBoxFragmentBean.DataBean that the
	 * signature declares.
	 */
	public static Observable<List<NewShopBoxFragmentBean.DataBean>>
	getNewCommoditySpringBoxActivitys(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getNewCommoditySpringBoxActivitys(builder.build()).subscribeOn(Schedulers.io())
				.map(new ModelSeparation<>());
	}

	/**
	 * Sends the map to getOauthGetExpressInformation and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getOauthGetExpressInformation(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getOauthGetExpressInformation(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no body. 1, 2, 3 and 4 go to getYhbOos, and any other value, such as 0 or 5, goes to
	 * getOos. The result is the raw ResponseBody response, not a parsed bean.
	 */
	public static Observable<ResponseBody> getOos(int type) {

	if (type == 1 || type == 2 || type == 3 || type == 4) {
		return getInstance().getPlainAPI().getYhbOos().subscribeOn(Schedulers.io());
	} else {
		return getInstance().getPlainAPI().getOos().subscribeOn(Schedulers.io());
	}
}

	/**
	 * Sends the map to getPageTemplateOrderByProductId and returns AllIdentTemplatePicBean.
	 */
	public static Observable<AllIdentTemplatePicBean> getPageTemplateOrderByProductId(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getPageTemplateOrderByProductId(builder.build()).subscribeOn(Schedulers.io());
	}

	public static Observable<ResponseBody> getPgyCheck(String appKey, String apiKey, String buildVersionNo) {
		return getInstance().getPlainAPI().getPgyCheck(apiKey,appKey,buildVersionNo).subscribeOn(Schedulers.io());
	}

	/**
	 * requestSingle builds the body from the two ids. true posts to getSavePraise and false to
	 * getCancelPraise. It has the same shape as getEvaluationPraise, with different endpoints.
	 */
	public static Observable<TemplateModel> getPraise(String dynaId, String commentId, boolean isPass) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestSingle(dynaId, commentId);
		if (isPass) {
			return getInstance().getPlainAPI().getSavePraise(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getCancelPraise(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Returns ShandRPrepareSellGoodBean. queryObtainInspectionFee is a separate endpoint in the
	 * same sell flow.
	 */
	public static Observable<ShandRPrepareSellGoodBean> getPrepareSellGoods(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getPrepareSellGoods(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns SalePayPrivilegePriceBean.
	 */
	public static Observable<SalePayPrivilegePriceBean> getPrivilegeDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getPrivilegeDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 0 posts to getProductBrandList, 1 to getMaterialBrandList and 3 to getShmCommodityBrandList.
	 * 2 and every other value post to getProductBatchBrandList. All branches return BrandBean.
	 */
	public static Observable<BrandBean> getProductBrandList(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().getProductBrandList(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 1) {
			return getInstance().getPlainAPI().getMaterialBrandList(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 3) {
			return getInstance().getPlainAPI().getShmCommodityBrandList(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getProductBatchBrandList(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * type comes first. 0 posts to getProjectSeries, 3 to getShmCommoditySeries, and 1, 2 or any
	 * other value to getMaterialProjectSeries, all returning SelectSeriesBean.
	 */
	public static Observable<SelectSeriesBean> getProjectSeries(int type, Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().getProjectSeries(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 3) {
			return getInstance().getPlainAPI().getShmCommoditySeries(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getMaterialProjectSeries(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Sends the map to getQualificationForSale. getQualificationsAndRules posts to a separate
	 * endpoint with a body built the same way.
	 */
	public static Observable<TemplateModel> getQualificationForSale(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getQualificationForSale(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getQualificationsAndRules and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getQualificationsAndRules(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getQualificationsAndRules(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and sends an empty object. The result is QueryBatchGuangBoBean.
	 */
	public static Observable<QueryBatchGuangBoBean> getQueryNumberBo() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getQueryNumberBo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getRecentPurchases and returns MallRecentBean.
	 */
	public static Observable<MallRecentBean> getRecentPurchases(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getRecentPurchases(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns the same HotRecomtentBean as getHotRecommendations, from the discern-order endpoint.
	 */
	public static Observable<HotRecomtentBean> getRecommendations4DiscernOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getRecommendations4DiscernOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * robotNo is sent as its own argument beside the body, which is built from the bean by
	 * getRobotSign. The response comes back as raw ResponseBody.
	 */
	public static Observable<ResponseBody> getRobotSign(String robotNo,ShopMailRobotSignBean bean) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getRobotSign(bean);
		return getInstance().getPlainAPI().getRobotSign(robotNo,builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Only 3 is routed to shgetSelectBrandSearch. Every other value, 0 included, posts to
	 * getSelectBrandSearch, and both return SelectBrandSearchBean.
	 */
	public static Observable<SelectBrandSearchBean> getSelectBrandSearch(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 3) {
			return getInstance().getPlainAPI().shgetSelectBrandSearch(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getSelectBrandSearch(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * One of three seller-order lookups by order id, each with its own endpoint and bean. This one
	 * returns YhbScanPhoneAndNumberBean.
	 */
	public static Observable<YhbScanPhoneAndNumberBean> getSellerOrderByDiscernOrderId(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getSellerOrderByDiscernOrderId(builder.build()).subscribeOn(Schedulers.io());
	}
	


	/**
	 * The material-order version of the lookup, returning InKindListBean.
	 */
	public static Observable<InKindListBean> getSellerOrderByMateriaOrderId(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getSellerOrderByMateriaOrderId(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The shop-mail version of the lookup, returning ShopMailIdentOrPackOrdersAllBean.
	 */
	public static Observable<ShopMailIdentOrPackOrdersAllBean> getSellerOrderByShooMailOrderId(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getSellerOrderByShooMailOrderId(builder.build()).subscribeOn(Schedulers.io());
	}



	/**
	 * Returns SalePutOrderListBean, like getMyOnSaleList.
	 */
	public static Observable<SalePutOrderListBean> getSellerSingleCommoditys(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getSellerSingleCommoditys(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ShandSignOrdersAllBean, like getShScanExpressNoOrPhone and getSupplementList.
	 */
	public static Observable<ShandSignOrdersAllBean> getShAListOfAllUndeliveredOrdersByExpressNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShAListOfAllUndeliveredOrdersByExpressNumber(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Posts to the endpoint named shgetCommoditySeriesAll, not one that matches this method's
	 * name.
	 */
	public static Observable<ShopMallCommodityBean> getShCommoditySeriesAll(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().shgetCommoditySeriesAll(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ShandIdentOrdersAllBean, like getShWaitIdentOrderList and shgetgetPlasticOrderList.
	 */
	public static Observable<ShandIdentOrdersAllBean> getShPackOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShPackOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getShRSubmitOrder and returns ShandRSubmitOrderBean.
	 */
	public static Observable<ShandRSubmitOrderBean> getShRSubmitOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShRSubmitOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Scans by express number or phone for the sh flow and returns ShandSignOrdersAllBean.
	 */
	public static Observable<ShandSignOrdersAllBean> getShScanExpressNoOrPhone(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShScanExpressNoOrPhone(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ShandIdentOrdersAllBean, the same as the pack and plastic lists.
	 */
	public static Observable<ShandIdentOrdersAllBean> getShWaitIdentOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShWaitIdentOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ShandSaleGoodListBean, the same as getShmOnSaleList and searchShandGoodKey.
	 */
	public static Observable<ShandSaleGoodListBean> getShandRecommendations(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShandRecommendations(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 1 posts to getShmUpdate2ReShelf, and every other value, including 0, posts to
	 * getShmInventoryDetail. Both return ShandSaleManageDetailBean.
	 */
	public static Observable<ShandSaleManageDetailBean> getShmInventoryDetail(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 1) {
			return getInstance().getPlainAPI().getShmUpdate2ReShelf(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getShmInventoryDetail(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Returns ShandSaleGoodListBean. getShmOnSaleListBySeriesId returns ShandAllSaleGoodListBean
	 * instead.
	 */
	public static Observable<ShandSaleGoodListBean> getShmOnSaleList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShmOnSaleList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ShandAllSaleGoodListBean, the same type as shgetAllCollections.
	 */
	public static Observable<ShandAllSaleGoodListBean> getShmOnSaleListBySeriesId(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShmOnSaleListBySeriesId(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getShopMailBrandSearch and returns ShopMailIdentBrandBean.
	 */
	public static Observable<ShopMailIdentBrandBean> getShopMailBrandSearch(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShopMailBrandSearch(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ShopMailSignOrdersAllBean, shared with the other shop-mail scan calls.
	 */
	public static Observable<ShopMailSignOrdersAllBean> getShopMailPlatformSpecialSellerOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShopMailPlatformSpecialSellerOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Posts to the endpoint named getShopMailScanExpressNoOrPhone, not one matching this method's
	 * name.
	 */
	public static Observable<ShopMailSignOrdersAllBean> getShopMailScanOrderOrPhone(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShopMailScanExpressNoOrPhone(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ShopMailIdentOrPackOrdersAllBean, like the wait-ident, pack and plastic shop-mail
	 * lists.
	 */
	public static Observable<ShopMailIdentOrPackOrdersAllBean> getShopMailWaitDeliverOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShopMailWaitDeliverOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Shop-mail orders waiting for identification, returned as ShopMailIdentOrPackOrdersAllBean.
	 */
	public static Observable<ShopMailIdentOrPackOrdersAllBean> getShopMailWaitIdentOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShopMailWaitIdentOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * getYhbcodeScanningRecordAfterPackaging with type 4 reaches this same endpoint.
	 */
	public static Observable<TemplateModel> getShopMailcodeScanningRecordAfterPlasticSealing(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShopMailcodeScanningRecordAfterPlasticSealing(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Shop-mail pack list, with the same result type as the wait lists.
	 */
	public static Observable<ShopMailIdentOrPackOrdersAllBean> getShopMailgetPackOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShopMailgetPackOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Shop-mail plastic list, with the same result type as the pack list.
	 */
	public static Observable<ShopMailIdentOrPackOrdersAllBean> getShopMailgetPlasticOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShopMailgetPlasticOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ShopMailSignOrdersAllBean.
	 */
	public static Observable<ShopMailSignOrdersAllBean> getShopMailscanThePhoneOrNumberToGetTheOrder4Print(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShopMailscanThePhoneOrNumberToGetTheOrder4Print(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getShupdatePublishedModifications and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getShupdatePublishedModifications(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShupdatePublishedModifications(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns WarehousingAllBean, the same type as getCommodityLightnings.
	 */
	public static Observable<WarehousingAllBean> getSkillOrderToReceiveList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getSkillOrderToReceiveList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getSkillsignIn and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getSkillsignIn(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getSkillsignIn(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getStatisticsOfPlatform and returns YhbStatisticsAllBean.
	 */
	public static Observable<YhbStatisticsAllBean> getStatisticsOfPlatform(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getStatisticsOfPlatform(builder.build()).subscribeOn(Schedulers.io());
	}
	/**
	 * Returns ShandSignOrdersAllBean.
	 */
	public static Observable<ShandSignOrdersAllBean> getSupplementList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getSupplementList(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Returns ReadSysNumBean. It belongs with getMyNotificationSysPageList and takeSysMsgRead.
	 */
	public static Observable<ReadSysNumBean> getSysMsgConfig(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getSysMsgConfig(builder.build()).subscribeOn(Schedulers.io());
	}

	public static Observable<YhbExpirTemAllBean> getTestItemByBarcodeId(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getTestItemByBarcodeId(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Detail read for a barcode test item, returned as YhbExpirTemDetailBean.
	 */
	public static Observable<YhbExpirTemDetailBean> getTestItemByBarcodeIdDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getTestItemByBarcodeIdDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getTiktokGiveUpTask and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getTiktokGiveUpTask(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getTiktokGiveUpTask(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns TiktokTaskListBean, the same type as getTiktokWaitIdentOrderList.
	 */
	public static Observable<TiktokTaskListBean> getTiktokListTask(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getTiktokListTask(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns TiktokScanListBean, like getTiktokscanExpress.
	 */
	public static Observable<TiktokScanListBean> getTiktokObtainOrderListAndPrintSmallTicket(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getTiktokObtainOrderListAndPrintSmallTicket(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body is built by getTiktokUpLoadTASk on the submit bean rather than from a map.
	 */
	public static Observable<TemplateModel> getTiktokUploadTask(TiktokBuySubmitBean r) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getTiktokUpLoadTASk(r);
		return getInstance().getPlainAPI().getTiktokUploadTask(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns the same TiktokTaskListBean as getTiktokListTask, from its own endpoint.
	 */
	public static Observable<TiktokTaskListBean> getTiktokWaitIdentOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getTiktokWaitIdentOrderList(builder.build()).subscribeOn(Schedulers.io());
	}
	/**
	 * Sends the map to getTiktokscanExpress and returns TiktokScanListBean.
	 */
	public static Observable<TiktokScanListBean> getTiktokscanExpress(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getTiktokscanExpress(builder.build()).subscribeOn(Schedulers.io());
	}

	public static Observable<TiktokScanIdentOrderBean> getTiktokscanningExpressNoNew(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getTiktokscanningExpressNoNew(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getTop5SingleCommoditysListByBrandId and returns GoodBrandBy5.
	 */
	public static Observable<GoodBrandBy5> getTop5SingleCommoditysListByBrandId(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getTop5SingleCommoditysListByBrandId(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getTopCommodityMembership and returns MyTopMemberShipBean.
	 */
	public static Observable<MyTopMemberShipBean> getTopCommodityMembership(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getTopCommodityMembership(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and sends an empty object, unlike the other address calls, which send a
	 * map.
	 */
	public static Observable<MyAddressBean> getUserAddressList() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getUserAddressList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns UserModel, the only call in this class with that result type.
	 */
	public static Observable<UserModel> getUserInfo(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getUserInfo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and sends an empty object. The result is OffWxNoBean.
	 */
	public static Observable<OffWxNoBean> getWJOfficialInformation() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getWJOfficialInformation(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns YhbWaitIdentListBean, like getYhbWaitDeliverOrderList and getYhbgetPackOrderList.
	 */
	public static Observable<YhbWaitIdentListBean> getWaitIdentOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getWaitIdentOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and sends an empty object. The result is the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getWxContactNo() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyObject();
		return getInstance().getPlainAPI().getWxContactNo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the one-time code together with the fixed "authorization_code" grant type, in the
	 * argument order the endpoint declares. The response is the raw ResponseBody body, not a bean.
	 */
	public static Observable<ResponseBody> getWxToken(String code) {
		return getInstance().getPlainAPI().getWxToken("YOUR_WX_APP_ID",
				"YOUR_WX_APP_SECRET",
				code,
				"authorization_code"
		).subscribeOn(Schedulers.io());
	}

	public static Observable<ResponseBody> getWxUserInfo(String dynaId, String commentId) {
		return getInstance().getPlainAPI().getWxUserInfo(dynaId, commentId).subscribeOn(Schedulers.io());
	}
	/**
	 * Returns YhbScanPhoneAndNumberBean. The New variant below posts to a separate endpoint and
	 * returns YhbScanOrderBean.
	 */
	public static Observable<YhbScanPhoneAndNumberBean> getYhbAListOfAllUndeliveredOrdersByExpressNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbAListOfAllUndeliveredOrdersByExpressNumber(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Returns YhbScanOrderBean, the same type as getYhbPlasticOrdersByExpressNumber and
	 * getYhbscanningExpressNoNew.
	 */
	public static Observable<YhbScanOrderBean> getYhbAListOfAllUndeliveredOrdersByExpressNumberNew(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbAListOfAllUndeliveredOrdersByExpressNumberNew(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Sends the map to getYhbAuth and returns YhbScanAuthBean.
	 */
	public static Observable<YhbScanAuthBean> getYhbAuth(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbAuth(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getYhbChangePlasticStatus and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getYhbChangePlasticStatus(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbChangePlasticStatus(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns RecoveryClaimBean, the same type as getDeclarationProductsByBarcode.
	 */
	public static Observable<RecoveryClaimBean> getYhbClaimProductsByBarcode(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbClaimProductsByBarcode(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Uses the same getYhbExamineersult builder call as getIdentExamineersult. This one always
	 * posts to getYhbExamineersult and returns YhbSubmitIdentBean rather than TemplateModel.
	 */
	public static Observable<YhbSubmitIdentBean> getYhbExamineersult(YhbIdentSubmitBean r,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getYhbExamineersult(r);
		return getInstance().getPlainAPI().getYhbExamineersult(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getYhbFirstIdentDetail and returns YhbIdentFirstDetailBean.
	 */
	public static Observable<YhbIdentFirstDetailBean> getYhbFirstIdentDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbFirstIdentDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getYhbOrderExpressRejection and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getYhbOrderExpressRejection(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbOrderExpressRejection(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * check matters only together with type 1. With check 1 and type 1 the call posts to
	 * getMaterialPackingOrderListByExpressNumber. Otherwise type 0 posts to
	 * getYhbPlasticOrdersByExpressNumber, and any other type posts to
	 * getYhbPackingOrderListByExpressNumber. For example, check 0 with type 1 goes to the Yhb
	 * packing endpoint, and check 1 with type 0 goes to the plastic one.
	 */
	public static Observable<YhbScanOrderBean> getYhbPlasticOrdersByExpressNumber(Map requestMap,int type,int check) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		// Both conditions must hold, so check is ignored whenever type is not 1.
		if (check == 1 && type == 1) {
			return getInstance().getPlainAPI().getMaterialPackingOrderListByExpressNumber(builder.build()).subscribeOn(Schedulers.io());
		}  else {
			if (type == 0) {
				return getInstance().getPlainAPI().getYhbPlasticOrdersByExpressNumber(builder.build()).subscribeOn(Schedulers.io());
			} else {
				return getInstance().getPlainAPI().getYhbPackingOrderListByExpressNumber(builder.build()).subscribeOn(Schedulers.io());
			}
		}
	}

	/**
	 * Body from getYhbPrint on the builder. The result is raw ResponseBody, as with getYunPrint.
	 */
	public static Observable<ResponseBody> getYhbPrint(YhbPrintQuestBean bean) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getYhbPrint(bean);
		return getInstance().getPlainAPI().getYhbPrint(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Sends the map to getYhbProductionDateByBatchNumber. getYhbSaveDateByBatchNumber is the
	 * matching save call, with a body built the same way.
	 */
	public static Observable<TemplateModel> getYhbProductionDateByBatchNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbProductionDateByBatchNumber(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns RecoveryAllBean, like the declaration scanning calls.
	 */
	public static Observable<RecoveryAllBean> getYhbReCoveryscanningExpressNo(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbReCoveryscanningExpressNo(builder.build()).subscribeOn(Schedulers.io());
	}
	/**
	 * The sub-number counterpart of getYhbReCoveryscanningExpressNo, returning the same
	 * RecoveryAllBean.
	 */
	public static Observable<RecoveryAllBean> getYhbReCoveryscanningSubExpressNo(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbReCoveryscanningSubExpressNo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body comes from the builder's getYhbRecoveryClaimSignIn on the claim bean.
	 */
	public static Observable<TemplateModel> getYhbRecoveryClaimSignIn(RecoveryClaimSubmitBean bean) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getYhbRecoveryClaimSignIn(bean);
		return getInstance().getPlainAPI().getYhbRecoveryClaimSignIn(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes the same bean type as getDeclarationSignIn, but builds its body with
	 * getYhbRecoverySignIn and posts to its own endpoint.
	 */
	public static Observable<TemplateModel> getYhbRecoverySignIn(RecoverySignSubmitBean bean) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getYhbRecoverySignIn(bean);
		return getInstance().getPlainAPI().getYhbRecoverySignIn(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getYhbSaveDateByBatchNumber and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getYhbSaveDateByBatchNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbSaveDateByBatchNumber(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 1 posts to getMaterialTrackAdd, and every other value, such as 0 or 2, posts to
	 * getYhbTrackAdd.
	 */
	public static Observable<TemplateModel> getYhbTrackAdd(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 1) {
			return getInstance().getPlainAPI().getMaterialTrackAdd(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getYhbTrackAdd(builder.build()).subscribeOn(Schedulers.io());
		}

	}

	/**
	 * Returns YhbWaitIdentListBean, like getWaitIdentOrderList.
	 */
	public static Observable<YhbWaitIdentListBean> getYhbWaitDeliverOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbWaitDeliverOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 1 posts to getMaterialcodeScanningRecordAfterPackaging, 4 to
	 * getShopMailcodeScanningRecordAfterPlasticSealing and 5 to
	 * shgetcodeScanningRecordAfterPackaging. Every other value, such as 0 or 2, posts to
	 * getYhbcodeScanningRecordAfterPackaging. With type 4, this packaging call reaches the same
	 * plastic-sealing endpoint as the getShopMailcodeScanningRecordAfterPlasticSealing wrapper.
	 */
	public static Observable<TemplateModel> getYhbcodeScanningRecordAfterPackaging(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 1) {
			return getInstance().getPlainAPI().getMaterialcodeScanningRecordAfterPackaging(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 4) {
			return getInstance().getPlainAPI().getShopMailcodeScanningRecordAfterPlasticSealing(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 5) {
			return getInstance().getPlainAPI().shgetcodeScanningRecordAfterPackaging(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getYhbcodeScanningRecordAfterPackaging(builder.build()).subscribeOn(Schedulers.io());
		}
	}
	
	/**
	 * Only 5 is routed to shgetcodeScanningRecordAfterPlasticSealing. Every other value posts to
	 * the Yhb endpoint, and both return YhbSubmitIdentBean.
	 */
	public static Observable<YhbSubmitIdentBean> getYhbcodeScanningRecordAfterPlasticSealing(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 5){
			return getInstance().getPlainAPI().shgetcodeScanningRecordAfterPlasticSealing(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getYhbcodeScanningRecordAfterPlasticSealing(builder.build()).subscribeOn(Schedulers.io());
		}

	}

	/**
	 * Posts to the endpoint named getYhbgetPackingOrderList, not one matching this method's name.
	 */
	public static Observable<YhbWaitIdentListBean> getYhbgetPackOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbgetPackingOrderList(builder.build()).subscribeOn(Schedulers.io());
	}
	/**
	 * Sends the map to getYhbgetPlasticOrderList and returns YhbScanPlasticBean.
	 */
	public static Observable<YhbScanPlasticBean> getYhbgetPlasticOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbgetPlasticOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getYhbscanningByExpressNumber and returns YhbScanOrderBean.
	 */
	public static Observable<YhbScanOrderBean> getYhbscanningByExpressNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbscanningByExpressNumber(builder.build()).subscribeOn(Schedulers.io());
	}
	

	/**
	 * Returns YhbScanPhoneAndNumberBean, like getYhbscanningSellerPhone.
	 */
	public static Observable<YhbScanPhoneAndNumberBean> getYhbscanningExpressNo(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbscanningExpressNo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 1 posts to getMaterialscanningExpressNoNew, and every other value posts to
	 * getYhbscanningExpressNoNew. Both return YhbScanOrderBean.
	 */
	public static Observable<YhbScanOrderBean> getYhbscanningExpressNoNew(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 1){
			return getInstance().getPlainAPI().getMaterialscanningExpressNoNew(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getYhbscanningExpressNoNew(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Sends the map to getYhbscanningSellerPhone and returns YhbScanPhoneAndNumberBean.
	 */
	public static Observable<YhbScanPhoneAndNumberBean> getYhbscanningSellerPhone(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbscanningSellerPhone(builder.build()).subscribeOn(Schedulers.io());
	}
	
	/**
	 * Sends the map to getYhbsignIn and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getYhbsignIn(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbsignIn(builder.build()).subscribeOn(Schedulers.io());
	}
	
	/**
	 * Sends the map to getYhbstorageAdd and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getYhbstorageAdd(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getYhbstorageAdd(builder.build()).subscribeOn(Schedulers.io());
	}
	
	/**
	 * The body is built by getYhbupdateImage4SignIn on the bean. 1 posts to the Material endpoint,
	 * 3 to Tiktok, 4 to ShopMail, 5 to getShupdateImage4SignIn and -1 to
	 * getShIdentupdateImage4SignIn. Every other value, such as 0 or 2, posts to
	 * getYhbupdateImage4SignIn. This is the only dispatcher here with a negative code.
	 */
	public static Observable<TemplateModel> getYhbupdateImage4SignIn(YhbSignSubmitBean bean,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getYhbupdateImage4SignIn(bean);

		if (type == 1){
			return getInstance().getPlainAPI().getMaterialupdateImage4SignIn(builder.build()).subscribeOn(Schedulers.io());

		} else if (type == 3){
			return getInstance().getPlainAPI().getTiktokupdateImage4SignIn(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 4){
			return getInstance().getPlainAPI().getShopMailupdateImage4SignIn(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 5){
			return getInstance().getPlainAPI().getShupdateImage4SignIn(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == -1){
			return getInstance().getPlainAPI().getShIdentupdateImage4SignIn(builder.build()).subscribeOn(Schedulers.io());
		}  else {
			return getInstance().getPlainAPI().getYhbupdateImage4SignIn(builder.build()).subscribeOn(Schedulers.io());
		}
	}
	
	/**
	 * Uses the same 1, 3, 4 and 5 mapping as getYhbupdateImage4SignIn, onto the OrderShelfInfo
	 * endpoints. There is no -1 branch here, so -1 falls through to getYhbupdateOrderShelfInfo.
	 */
	public static Observable<TemplateModel> getYhbupdateOrderShelfInfo(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 1){
			return getInstance().getPlainAPI().getMaterialupdateOrderShelfInfo(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 3){
			return getInstance().getPlainAPI().getTiktokupdateOrderShelfInfo(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 4){
			return getInstance().getPlainAPI().getShopMailupdateOrderShelfInfo(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 5){
			return getInstance().getPlainAPI().getShupdateOrderShelfInfo(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().getYhbupdateOrderShelfInfo(builder.build()).subscribeOn(Schedulers.io());
		}

	}

	/**
	 * Body from getYunPrint on the builder. The result is the raw ResponseBody response.
	 */
	public static Observable<ResponseBody> getYunPrint(YhbPrintYunBean bean) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getYunPrint(bean);
		return getInstance().getPlainAPI().getYunPrint(builder.build()).subscribeOn(Schedulers.io());
	}



	/**
	 * Sends the map to getZssDeclarationConfirmWarehousing and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getZssDeclarationConfirmWarehousing(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getZssDeclarationConfirmWarehousing(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getZssDeclarationPrint and returns ZssDeclarationOrderPrintBean.
	 */
	public static Observable<ZssDeclarationOrderPrintBean> getZssDeclarationPrint(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getZssDeclarationPrint(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns SearchWordBean, the same type as searchByDropDownKey.
	 */
	public static Observable<SearchWordBean> getesbrand(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getesbrand(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Confirms a recovery from the map's contents. getonRecoveryDel is the delete counterpart,
	 * taking a body built the same way.
	 */
	public static Observable<TemplateModel> getonRecoveryConfirm(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getonRecoveryConfirm(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getonRecoveryDel and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getonRecoveryDel(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getonRecoveryDel(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body comes from the builder's getonSubWarehousing on the bean. getonWarehousing takes a
	 * plain map instead.
	 */
	public static Observable<TemplateModel> getonSubWarehousing(RecoverySubWarehousingSubmitBean r) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getonSubWarehousing(r);
		return getInstance().getPlainAPI().getonSubWarehousing(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Sends the map to getonWarehousing and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getonWarehousing(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getonWarehousing(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getqueryAppXianyuRecoveryOrders and returns RecoveryTaskBuyListBean.
	 */
	public static Observable<RecoveryTaskBuyListBean> getqueryAppXianyuRecoveryOrders(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getqueryAppXianyuRecoveryOrders(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getquestSendMulOrdLess and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getquestSendMulOrdLess(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getquestSendMulOrdLess(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Sends the map to getscanningtokenUnifiedByExpressNumber and returns YhbScanTotalOrderBean.
	 */
	public static Observable<YhbScanTotalOrderBean> getscanningtokenUnifiedByExpressNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getscanningtokenUnifiedByExpressNumber(builder.build()).subscribeOn(Schedulers.io());
	}


	/**
	 * Posts to shsaveCollection, the sh counterpart of saveCollection, which getCollection reaches
	 * when isPass is true.
	 */
	public static Observable<TemplateModel> getshsaveCollection(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().shsaveCollection(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body comes from the builder's getsynchronizePurchaseInformation on the
	 * RecoveryBuySubmitBean.
	 */
	public static Observable<TemplateModel> getsynchronizePurchaseInformation(
			RecoveryBuySubmitBean readyQuesBean
	) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();

		builder.getsynchronizePurchaseInformation(readyQuesBean);

		return getInstance().getPlainAPI().getsynchronizePurchaseInformation(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Posts to getMaterialgetPackingOrderList and returns InKindListBean.
	 */
	public static Observable<InKindListBean> gettMaterialgetPackOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getMaterialgetPackingOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to getwarehouseprepareOrder and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> getwarehouseprepareOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getwarehouseprepareOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body comes from the builder's getwarehouseupdateImages on the warehouse bean.
	 */
	public static Observable<TemplateModel> getwarehouseupdateImages(YhbWarehouseSubmitBean r) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.getwarehouseupdateImages(r);
		return getInstance().getPlainAPI().getwarehouseupdateImages(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The url is handed to the endpoint as given, and the body comes back as raw ResponseBody. loadWeb below
	 * works the same way.
	 */
	public static Observable<ResponseBody> loadLottie(String url) {
		return getInstance().getPlainAPI().loadLottie(url).subscribeOn(Schedulers.io());
	}

	public static Observable<ResponseBody> loadWeb(String url) {
		return getInstance().getPlainAPI().loadWeb(url).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns LoginBean. loginTokenAli posts to a separate endpoint and returns the same type, so
	 * the login result is handled the same way on both paths.
	 */
	public static Observable<LoginBean> loginToken(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().loginToken(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The other LoginBean source, with a body built from the map just as in loginToken.
	 */
	public static Observable<LoginBean> loginTokenAli(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().loginTokenAli(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * logoff and logout post to two separate endpoints. Both take a map body and return
	 * TemplateModel.
	 */
	public static Observable<TemplateModel> logoff(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().logoff(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to logout and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> logout(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().logout(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to mobileBinding. sendSms and smsValidate are the other calls built around
	 * phone verification.
	 */
	public static Observable<TemplateModel> mobileBinding(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().mobileBinding(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns CouponListBean, a different type from getMyOnlineCoupons' CouponIListBean.
	 */
	public static Observable<CouponListBean> myCoupon(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().myCoupon(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Pairs with nicestopTakeOrder. Both send a map and return TemplateModel.
	 */
	public static Observable<TemplateModel> niceStartTakeOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().niceStartTakeOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to nicestopTakeOrder and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> nicestopTakeOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().nicestopTakeOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to onekeyCollection and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> onekeyCollection(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().onekeyCollection(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Posts to outshock, a separate endpoint from commodityOrderoutshock.
	 */
	public static Observable<TemplateModel> outshock(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().outshock(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Stands apart from the aliPay dispatcher: none of aliPay's codes reach this endpoint.
	 */
	public static Observable<AlPayBean> prePrivilegeOpenAliPayOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().prePrivilegeOpenAliPayOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Like prePrivilegeOpenAliPayOrder, this endpoint is reachable only through this wrapper.
	 */
	public static Observable<AlPayBean> prePrivilegeRechargeAliPayOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().prePrivilegeRechargeAliPayOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * A separate endpoint from every branch of aliPay, though it returns the same AlPayBean.
	 */
	public static Observable<AlPayBean> prepareAliPay(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().prepareAliPay(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns LaunchIdentifyBean, the same type as prepareTemplateOrder.
	 */
	public static Observable<LaunchIdentifyBean> prepareDiscernOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().prepareDiscernOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to prepareMaterialOrder and returns InkindConfirmBean.
	 */
	public static Observable<InkindConfirmBean> prepareMaterialOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().prepareMaterialOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to prepareOrderAddSatisfication and returns IdentifyAddSatisficationbean.
	 */
	public static Observable<IdentifyAddSatisficationbean> prepareOrderAddSatisfication(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().prepareOrderAddSatisfication(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The template-order counterpart of prepareDiscernOrder. submitTemplateOrder is the matching
	 * submit call.
	 */
	public static Observable<LaunchIdentifyBean> prepareTemplateOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().prepareTemplateOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to queryAppStatisticsBuBatchNumber and returns AllAppStatisticsBuBatchNumber.
	 */
	public static Observable<AllAppStatisticsBuBatchNumber> queryAppStatisticsBuBatchNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryAppStatisticsBuBatchNumber(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to queryAssistanceDetailList and returns QueuingListBean. shareAssistance
	 * returns AssistanceIdBean from its own endpoint.
	 */
	public static Observable<QueuingListBean> queryAssistanceDetailList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryAssistanceDetailList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The detail read for entries listed by queryBasicInfoListPage, returned as IdentifierAtBean.
	 */
	public static Observable<IdentifierAtBean> queryBasicInfoDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryBasicInfoDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns IdentifierFgBean, the same type as getIdentifyList.
	 */
	public static Observable<IdentifierFgBean> queryBasicInfoListPage(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryBasicInfoListPage(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns QueryBatchNumberBean, the same type as queryDiscernBatchNumber.
	 */
	public static Observable<QueryBatchNumberBean> queryBatchNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryBatchNumber(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to queryCertAuthentication and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> queryCertAuthentication(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryCertAuthentication(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns ScanGoodMBean. querySingleIdByCode returns ScanGoodBean and queryOrderByQrCode
	 * returns ScanOrderByCodeBean.
	 */
	public static Observable<ScanGoodMBean> queryCommodityOrderByCode(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryCommodityOrderByCode(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to queryDetail and returns ShopmallDetailsBean.
	 */
	public static Observable<ShopmallDetailsBean> queryDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The discern-order counterpart of queryBatchNumber, with the same result type.
	 */
	public static Observable<QueryBatchNumberBean> queryDiscernBatchNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryDiscernBatchNumber(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns MyIdentifierBean, the same type every branch of queryDiscernOrderPage yields.
	 */
	public static Observable<MyIdentifierBean> queryDiscernOrderByOrderNo(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryDiscernOrderByOrderNo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and builds its body with requestEmptyStr.
	 */
	public static Observable<Home3DisOrderBean> queryDiscernOrderCount() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyStr();
		return getInstance().getPlainAPI().queryDiscernOrderCount(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to queryDiscernOrderDetail and returns DeatilsResultBean.
	 */
	public static Observable<DeatilsResultBean> queryDiscernOrderDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryDiscernOrderDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 19 posts to querySupplementedDrawingOrders, 20 to queryHightDiscernOrderPage, 21 to
	 * queryOutDiscernOrderPage, 22 to queryAliDiscernOrderPage, 23 to queryNickDiscernOrderPage,
	 * 24 to queryDolphinDiscernOrderPage, 25 to queryGetDiscernOrderPage, 26 to
	 * queryLagouDiscernOrderPage, 27 to queryRecheckDiscernOrderPage and 10 to
	 * queryThreeInspectionsOrderPage. Anything else, such as 0, posts to queryDiscernOrderPage.
	 * All of them return MyIdentifierBean.
	 */
	public static Observable<MyIdentifierBean> queryDiscernOrderPage(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 19) {
			return getInstance().getPlainAPI().querySupplementedDrawingOrders(builder.build()).subscribeOn(Schedulers.io());
		}


		if (type == 20) {
			return getInstance().getPlainAPI().queryHightDiscernOrderPage(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 21) {
			return getInstance().getPlainAPI().queryOutDiscernOrderPage(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 22) {
			return getInstance().getPlainAPI().queryAliDiscernOrderPage(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 23) {
			return getInstance().getPlainAPI().queryNickDiscernOrderPage(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 24) {
			return getInstance().getPlainAPI().queryDolphinDiscernOrderPage(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 25) {
			return getInstance().getPlainAPI().queryGetDiscernOrderPage(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 26) {
			return getInstance().getPlainAPI().queryLagouDiscernOrderPage(builder.build()).subscribeOn(Schedulers.io());
		}
		if (type == 27) {
			return getInstance().getPlainAPI().queryRecheckDiscernOrderPage(builder.build()).subscribeOn(Schedulers.io());
		}

		// 10 is checked last, but the codes are distinct, so the order of these tests never
		// changes which endpoint wins.
		if (type == 10) {
			return getInstance().getPlainAPI().queryThreeInspectionsOrderPage(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().queryDiscernOrderPage(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Returns SquareListBean, like getIdentErrorOrderListPage.
	 */
	public static Observable<SquareListBean> queryListPage(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryListPage(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns InKindOrderDetailBean, like getMateriaWaitIdentOrderDetail.
	 */
	public static Observable<InKindOrderDetailBean> queryMaterialOrderDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryMaterialOrderDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to queryMaterialOrderPage and returns InKindListBean.
	 */
	public static Observable<InKindListBean> queryMaterialOrderPage(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryMaterialOrderPage(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns MyIdentifierBean, shared with the discern-order pages.
	 */
	public static Observable<MyIdentifierBean> queryMyOrderListPage(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryMyOrderListPage(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to queryNewConfirmOrderDetail and returns SaleConfirmOrderBean.
	 */
	public static Observable<SaleConfirmOrderBean> queryNewConfirmOrderDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryNewConfirmOrderDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to queryObtainInspectionFee and returns ShandRPrepareSellGoodFreeBean.
	 */
	public static Observable<ShandRPrepareSellGoodFreeBean> queryObtainInspectionFee(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryObtainInspectionFee(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to queryOrderByQrCode and returns ScanOrderByCodeBean.
	 */
	public static Observable<ScanOrderByCodeBean> queryOrderByQrCode(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryOrderByQrCode(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns MallOrderDetailsBean. shqueryOrderDetail reads the sh order details as
	 * ShandOrderDetailsBean.
	 */
	public static Observable<MallOrderDetailsBean> queryOrderDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryOrderDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to queryPictureList and returns PictureBean.
	 */
	public static Observable<PictureBean> queryPictureList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryPictureList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns SquareListBean.
	 */
	public static Observable<SquareListBean> queryRecentBasicInfoListPage(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryRecentBasicInfoListPage(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and builds its body with requestEmptyStr, like queryRecentIdent.
	 */
	public static Observable<HomeRecentDynaBean> queryRecentDyna() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyStr();
		return getInstance().getPlainAPI().queryRecentDyna(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Takes no arguments and builds its body with requestEmptyStr.
	 */
	public static Observable<HomeRecentIdentBean> queryRecentIdent() {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestEmptyStr();
		return getInstance().getPlainAPI().queryRecentIdent(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The first step of the recheck family. recheckDiscernOrder and submitRecheckDiscernOrder
	 * return RecheckCreateBean and RecheckSubmitBean.
	 */
	public static Observable<RecheckAvailableBean> queryRecheckAvailable(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryRecheckAvailable(builder.build()).subscribeOn(Schedulers.io());
	}

	public static Observable<SaleingGoodsOrderDetialityBean> querySellerOrderDetail(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().querySellerOrderDetail(builder.build()).subscribeOn(Schedulers.io());
	}

	public static Observable<SalePutGoodBean> querySingleDetailToSeller(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().querySingleDetailToSeller(builder.build()).subscribeOn(Schedulers.io());
	}

	public static Observable<ScanGoodBean> querySingleIdByCode(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().querySingleIdByCode(builder.build()).subscribeOn(Schedulers.io());
	}

	public static Observable<QueryUserWeekOrderBean> queryUserWeekOrderCount(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryUserWeekOrderCount(builder.build()).subscribeOn(Schedulers.io());
	}

	public static Observable<TemplateModel> queryWaitingDiscernOrderCount(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryWaitingDiscernOrderCount(builder.build()).subscribeOn(Schedulers.io());
	}

	public static Observable<TemplateModel> queryWaitingProgressiveNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().queryWaitingProgressiveNumber(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to recheckDiscernOrder and returns RecheckCreateBean.
	 */
	public static Observable<RecheckCreateBean> recheckDiscernOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().recheckDiscernOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 0 posts to refund and 1 to shrefund. Every other value, including 2 and -1, posts to
	 * shSalerefund.
	 */
	public static Observable<TemplateModel> refund(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().refund(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 1){
			return getInstance().getPlainAPI().shrefund(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().shSalerefund(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Returns SaleConfirmOrderEvent, whereas shsaveCommodityOrder returns only TemplateModel.
	 */
	public static Observable<SaleConfirmOrderEvent> saveCommodityOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().saveCommodityOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to saveCompalint and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> saveCompalint(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().saveCompalint(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to saveEvaluation and returns EvaluationSuccessBean.
	 */
	public static Observable<EvaluationSuccessBean> saveEvaluation(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().saveEvaluation(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to saveMembershipOrder and returns MembershipOrderBean.
	 */
	public static Observable<MembershipOrderBean> saveMembershipOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().saveMembershipOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 0 posts to saveNewInventory, and every other value posts to savePrivilegeInventory.
	 */
	public static Observable<TemplateModel> saveNewInventory(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().saveNewInventory(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().savePrivilegeInventory(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Returns SalePayPrivilegeOrderBean, the same type as savePrivilegeRechargeOrder.
	 */
	public static Observable<SalePayPrivilegeOrderBean> savePrivilegeOpenOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().savePrivilegeOpenOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to savePrivilegeRechargeOrder and returns SalePayPrivilegeOrderBean.
	 */
	public static Observable<SalePayPrivilegeOrderBean> savePrivilegeRechargeOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().savePrivilegeRechargeOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns SearchWordBean, the same type as getesbrand. searchForDropDownList returns
	 * SearchWordDataBean.
	 */
	public static Observable<SearchWordBean> searchByDropDownKey(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().searchByDropDownKey(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to searchEsSingleProduct and returns SaleSearchShopBean.
	 */
	public static Observable<SaleSearchShopBean> searchEsSingleProduct(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().searchEsSingleProduct(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to searchForDropDownList and returns SearchWordDataBean.
	 */
	public static Observable<SearchWordDataBean> searchForDropDownList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().searchForDropDownList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Posts to the endpoint named getShKeywordSearch, not one matching this method's name.
	 */
	public static Observable<ShandSaleGoodListBean> searchShandGoodKey(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().getShKeywordSearch(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to sellerDeliverCancelOrder and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> sellerDeliverCancelOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().sellerDeliverCancelOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to sellerDeliverGoods and returns SaleingGoodsListEvent.
	 */
	public static Observable<SaleingGoodsListEvent> sellerDeliverGoods(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().sellerDeliverGoods(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 0 posts to sellerUpdateWaybillNo, and every other value posts to shsellerUpdateWaybillNo.
	 */
	public static Observable<TemplateModel> sellerUpdateWaybillNo(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().sellerUpdateWaybillNo(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().shsellerUpdateWaybillNo(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Returns SendCodeBean. smsValidate is the matching validation call.
	 */
	public static Observable<SendCodeBean> sendSms(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().sendSms(builder.build()).subscribeOn(Schedulers.io());
	}
	
	/**
	 * Sends the map to serarchConversations and returns ConversationBean.
	 */
	public static Observable<ConversationBean> serarchConversations(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().serarchConversations(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to shSaleSendOrder and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> shSaleSendOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().shSaleSendOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to shSalegetMyManageCommodity and returns ShandMySaleManageBean.
	 */
	public static Observable<ShandMySaleManageBean> shSalegetMyManageCommodity(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().shSalegetMyManageCommodity(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to shSaleoffTheShelf and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> shSaleoffTheShelf(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().shSaleoffTheShelf(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Writes only to PHPConfigure's static store and never touches the manager instance, so it
	 * works whether or not getInstance has run yet.
	 */
	public static void setConfigure(PHPConfigureBuilder builder) {
		PHPConfigure.setConfigure(builder);
	}


	/**
	 * Sends the map to shareAssistance and returns AssistanceIdBean.
	 */
	public static Observable<AssistanceIdBean> shareAssistance(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().shareAssistance(builder.build()).subscribeOn(Schedulers.io());
	}
	/**
	 * Sends the map to shgetAllCollections and returns ShandAllSaleGoodListBean.
	 */
	public static Observable<ShandAllSaleGoodListBean> shgetAllCollections(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().shgetAllCollections(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 0 posts to shgetMyCommodityOrders, and every other value posts to
	 * shSalegetMyCommodityOrders. Both return ShandMyOrdersBean.
	 */
	public static Observable<ShandMyOrdersBean> shgetMyCommodityOrders(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().shgetMyCommodityOrders(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().shSalegetMyCommodityOrders(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Sends the map to shgetgetPlasticOrderList and returns ShandIdentOrdersAllBean.
	 */
	public static Observable<ShandIdentOrdersAllBean> shgetgetPlasticOrderList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().shgetgetPlasticOrderList(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 0 posts to shqueryOrderDetail, and every other value posts to shSalequeryOrderDetail. Both
	 * return ShandOrderDetailsBean.
	 */
	public static Observable<ShandOrderDetailsBean> shqueryOrderDetail(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().shqueryOrderDetail(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().shSalequeryOrderDetail(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Sends the map to shsaveCommodityOrder and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> shsaveCommodityOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().shsaveCommodityOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The builder's shupDateReleaseFile takes the six values, with priceSort as the only double.
	 * The request posts to updatePrepareOrderImage rather than an endpoint named after this
	 * method.
	 */
	public static Observable<UpLoadBean> shupDateReleaseFile(String shopName,
																  String shopUrl,
																  String fileName,
																  String sort,
																  String productId,
																  double priceSort) {

	DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
	builder.shupDateReleaseFile(shopName, shopUrl, fileName ,sort, productId, priceSort);
	return getInstance().getPlainAPI().updatePrepareOrderImage(builder.build()).subscribeOn(Schedulers.io());
}


	/**
	 * The sh counterpart of updateSellerDefectOrder, which posts to its own endpoint.
	 */
	public static Observable<TemplateModel> shupdateSellerDefectOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().shupdateSellerDefectOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to smsValidate and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> smsValidate(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().smsValidate(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to submit and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> submit(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().submit(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to submitDiscernOrder. submitStayGraphDiscernOrder and submitTemplateOrder
	 * post to separate endpoints with bodies built the same way.
	 */
	public static Observable<TemplateModel> submitDiscernOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().submitDiscernOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to submitMaterialOrder and returns SumbitMaterialOrderBean.
	 */
	public static Observable<SumbitMaterialOrderBean> submitMaterialOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().submitMaterialOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to submitRecheckDiscernOrder and returns RecheckSubmitBean.
	 */
	public static Observable<RecheckSubmitBean> submitRecheckDiscernOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().submitRecheckDiscernOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to submitStayGraphDiscernOrder and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> submitStayGraphDiscernOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().submitStayGraphDiscernOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to submitTemplateOrder and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> submitTemplateOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().submitTemplateOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Submits the questionnaire fetched through getAllQuestionnaires.
	 */
	public static Observable<TemplateModel> sumitQuestionnaire(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().sumitQuestionnaire(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * 0 posts to takeCancelReasonToCommodityOrder, and every other value posts to
	 * shtakeCancelReasonToCommodityOrder.
	 */
	public static Observable<TemplateModel> takeCancelReasonToCommodityOrder(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 0) {
			return getInstance().getPlainAPI().takeCancelReasonToCommodityOrder(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().shtakeCancelReasonToCommodityOrder(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Sends the map to takeSysMsgRead and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> takeSysMsgRead(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().takeSysMsgRead(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to toCommodityAliPayRefund and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> toCommodityAliPayRefund(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().toCommodityAliPayRefund(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Returns WxPayBeanBean, the same type every branch of wxPay yields.
	 */
	public static Observable<WxPayBeanBean> transferSpeedOrderByCoupon(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().transferSpeedOrderByCoupon(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The six strings go through the builder's upDateIdentifyFile. 3 posts to
	 * upDateYingNiIdentifyFile, 4 to upDateXjpIdentifyFile, and every other value to
	 * upDateIdentifyFile. updateOrderImage uses the same 3 and 4 codes.
	 */
	public static Observable<UpLoadBean> upDateIdentifyFile(String orderNo,
																 String originalName,
																 String url,
																 String md5,
																 String suffix,
																 String userId,
																 int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.upDateIdentifyFile(orderNo, originalName, url ,md5, suffix, userId);
		if (type == 3) {
			return getInstance().getPlainAPI().upDateYingNiIdentifyFile(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 4) {
			return getInstance().getPlainAPI().upDateXjpIdentifyFile(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().upDateIdentifyFile(builder.build()).subscribeOn(Schedulers.io());
		}
	}



	/**
	 * 0 posts to buyerUpdateAddress, 1 to shbuyerUpdateAddress and 2 to sellerUpdateAddress. Every
	 * other value, such as 3, posts to shSaleUpdateAddress.
	 */
	public static Observable<TemplateModel> updateAddress(Map requestMap,int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if(type == 0) {
			return getInstance().getPlainAPI().buyerUpdateAddress(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 1) {
			return getInstance().getPlainAPI().shbuyerUpdateAddress(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 2) {
			return getInstance().getPlainAPI().sellerUpdateAddress(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().shSaleUpdateAddress(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Uses DynamicDateBuilder and its upLoadImage rather than the JSON builder.
	 * uploadMaterialImage is the only other method built this way.
	 */
	public static Observable<TemplateModel> updateHeadImg(String images) {
		DynamicDateBuilder builder = DynamicDateBuilder.newBuilder();
        builder.upLoadImage(images);
		return getInstance().getPlainAPI().updateHeadImg(builder.build()).subscribeOn(Schedulers.io());

	}
	/**
	 * Sends the map to updateLightningBillNo and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> updateLightningBillNo(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().updateLightningBillNo(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to updateMaterialOrderLogisticsNumber and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> updateMaterialOrderLogisticsNumber(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().updateMaterialOrderLogisticsNumber(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * Sends the map to updateMaterialOrderUserAddress and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> updateMaterialOrderUserAddress(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().updateMaterialOrderUserAddress(builder.build()).subscribeOn(Schedulers.io());
	}

	
	/**
	 * Sends the map to updateNickName and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> updateNickName(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().updateNickName(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body is built from the seven strings by the builder's updateOrderImage. 3 posts to
	 * updateYingNiOrderImage, 4 to updateXjpOrderImage, and every other value to updateOrderImage,
	 * matching upDateIdentifyFile's codes.
	 */
	public static Observable<UpLoadBean> updateOrderImage(String orderId,
															   String images,
															   String name,
															   String size,
															   String userId,
															   String url,
															   String filePath,
															   int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.updateOrderImage(orderId, images,
				name,
				size,
				userId,
				url,
				filePath);

		if (type == 3) {
			return getInstance().getPlainAPI().updateYingNiOrderImage(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 4) {
			return getInstance().getPlainAPI().updateXjpOrderImage(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().updateOrderImage(builder.build()).subscribeOn(Schedulers.io());
		}

	}

	/**
	 * Sends the map to updateSellerDefectOrder and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> updateSellerDefectOrder(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().updateSellerDefectOrder(builder.build()).subscribeOn(Schedulers.io());
	}

	/**
	 * The body is built by the builder's upDateIdentifyFile, the same call upDateIdentifyFile
	 * uses, and not by updateOrderImage's builder call. The request always posts to
	 * updateTemplateOrderImage.
	 */
	public static Observable<UpLoadBean> updateTemplateOrderImage(String orderId,
																	   String images,
																	   String name,
																	   String size,
																	   String userId,
																	   String url,
																	   int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.upDateIdentifyFile(orderId, images,
				name,
				size,
				userId,
				url);

		return getInstance().getPlainAPI().updateTemplateOrderImage(builder.build()).subscribeOn(Schedulers.io());


	}
	/**
	 * Sends the map to updateUserAddress and returns the generic TemplateModel.
	 */
	public static Observable<TemplateModel> updateUserAddress(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().updateUserAddress(builder.build()).subscribeOn(Schedulers.io());
	}
	


	/**
	 * The three strings go through DynamicDateBuilder's uploadMaterialImage, the same builder
	 * class updateHeadImg uses.
	 */
	public static Observable<UpLoadBean> uploadMaterialImage(String base64File,String fileType,String suFix) {
		DynamicDateBuilder builder = DynamicDateBuilder.newBuilder();
		builder.uploadMaterialImage(base64File,fileType,suFix);
		return getInstance().getPlainAPI().uploadMaterialImage(builder.build()).subscribeOn(Schedulers.io());
	}

	
	/**
	 * Sends the map to waitingToBuyList and returns WaitToBuyBean.
	 */
	public static Observable<WaitToBuyBean> waitingToBuyList(Map requestMap) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		return getInstance().getPlainAPI().waitingToBuyList(builder.build()).subscribeOn(Schedulers.io());
	}
	
	/**
	 * 1 posts to preWXMembershipPayOrder, 2 to prepareWXOrderPay, 3 to prepareSpeedWXOrderPay, 4
	 * to prepareWXRecheckOrderPay, 5 to prepareWXMaterialOrderPay, 6 to preShmWXPayOrder, 7 to
	 * preShmWXPayInventoryOrder and 8 to preShmWXPaymentOrder. 0 and any other value post to
	 * preWXPayOrder. Every branch returns WxPayBeanBean.
	 */
	public static Observable<WxPayBeanBean> wxPay(Map requestMap, int type) {
		DynamicJsonBuilder builder = DynamicJsonBuilder.newBuilder();
		builder.requestMap(requestMap);
		if (type == 1) {
			return getInstance().getPlainAPI().preWXMembershipPayOrder(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 2) {
			return getInstance().getPlainAPI().prepareWXOrderPay(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 3) {
			return getInstance().getPlainAPI().prepareSpeedWXOrderPay(builder.build()).subscribeOn(Schedulers.io());
		} else if (type == 4) {
			return getInstance().getPlainAPI().prepareWXRecheckOrderPay(builder.build()).subscribeOn(Schedulers.io());
		}else if (type == 5) {
			return getInstance().getPlainAPI().prepareWXMaterialOrderPay(builder.build()).subscribeOn(Schedulers.io());
		}else if (type == 6) {
			return getInstance().getPlainAPI().preShmWXPayOrder(builder.build()).subscribeOn(Schedulers.io());
		}else if (type == 7) {
			return getInstance().getPlainAPI().preShmWXPayInventoryOrder(builder.build()).subscribeOn(Schedulers.io());
		}else if (type == 8) {
			return getInstance().getPlainAPI().preShmWXPaymentOrder(builder.build()).subscribeOn(Schedulers.io());
		} else {
			return getInstance().getPlainAPI().preWXPayOrder(builder.build()).subscribeOn(Schedulers.io());
		}
	}

	/**
	 * Overrides the base manager's hook by reading the static PHPConfigure store, the same one
	 * setConfigure writes. A later setConfigure call therefore changes what this returns.
	 */
	@Override
	protected PHPConfigure getConfigure() {
		return PHPConfigure.getConfigure();
	}

	/**
	 * The single instance handed out by getInstance. It stays null until the first call creates
	 * it.
	 */
	private static PHPAPIExport manager;

	/**
	 * Private, so the only way to get an instance is getInstance.
	 */
	private PHPAPIExport() {}

	/**
	 * Creates the manager on the first call and returns that same stored object on every later
	 * call. Every static request method above goes through this.
	 */
	public static PHPAPIExport getInstance() {
		if (null == manager) {
			manager = new PHPAPIExport();
		}
		return manager;
	}
}
