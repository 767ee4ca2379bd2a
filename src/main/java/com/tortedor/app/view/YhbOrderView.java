/*
 * Declares the callbacks an implementing view must provide for the Yhb order screens: in-kind
 * lists and scans, recovery lists and claims, waiting-identify lists and submissions, picture and
 * file uploads, a large set of TemplateModel results, scan orders and printing, global products,
 * expiry items, statistics, Shand and ShopMail identify and sign orders, task and scan lists, and
 * error reporting. Every method returns void; most take one result bean, and many add a page
 * number, a string or an int code. Several groups share identical signatures, so the method name
 * alone distinguishes their results.
 */
package com.tortedor.app.view;

import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.sgcore.model.bean.InKindOrderDetailBean;
import com.tortedor.sgcore.model.bean.InKindScanBean;
import com.tortedor.sgcore.model.bean.LaunchIdentifyBean;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.PgyCheckPhpBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.WarehousingAllBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchNumberBean;
import com.tortedor.sgcore.model.bean.shand.ShandIdentOrdersAllBean;
import com.tortedor.sgcore.model.bean.shand.ShandSignOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbIdentFirstDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintResultBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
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

import java.io.File;
import java.util.List;

public interface YhbOrderView extends BaseView {
    /**
     * Passes page and maxPage with the status string; the signature sets no range for either.
     */
    void showYhbStatus(String str, int page, int maxPage);

    void showYhbFlag(boolean flag, String str );

    /**
     * These three InKindListBean callbacks, and showInKindListFiltered below, share one type, so
     * the method called is the only marker of which load produced the list.
     */
    void showInKindList(InKindListBean inKindListBean);
    void showInKindListRefresh(InKindListBean inKindListBean);
    void showInKindListMore(InKindListBean inKindListBean);

    void showInKindOrderDetail(InKindOrderDetailBean inKindOrderDetailBean);
    void showInKindListFiltered(InKindListBean inKindListBean);
    void showInKindScan(InKindScanBean inKindScanBean); // 扫码

    /**
     * The four RecoveryAllBean callbacks each add one string, named str in two and name in the
     * other two; the interface gives that string no fixed meaning.
     */
    void showRecoveryAll(RecoveryAllBean recoverAllBean  , String str);
    void showRecoveryAllRefresh(RecoveryAllBean recoverAllBean , String str);
    void showRecoveryAllNamed(RecoveryAllBean recoverAllBean , String name  );
    void showRecoveryAllByName(RecoveryAllBean recoverAllBean  , String name);
    void showRecoveryClaim(RecoveryClaimBean recoverClaimBean);
    /**
     * Passes an int page with the list but, unlike showYhbStatus, no maximum page.
     */
    void showRecoveryTaskBuy(RecoveryTaskBuyListBean bean, int page);



    /**
     * Three callbacks deliver the same YhbWaitIdentListBean type, told apart only by method name.
     */
    void showWaitIdentList(YhbWaitIdentListBean yhbWaitIdentListBean);
    void showWaitIdentPage(YhbWaitIdentListBean identListBean);
    void showWaitIdentListAgain(YhbWaitIdentListBean identListBean);


    void showIdentSubmitted(YhbSubmitIdentBean submitIdentBean);
    void showIdentSubmitNamed(YhbSubmitIdentBean submitIdentBean , String name);
    void showPgyCheck(PgyCheckPhpBean bean);
    void showLaunchIdentify(LaunchIdentifyBean launchIdentifyBean);
    void showYhbCode(String string , int type);
    /**
     * Returns the upload result with a string, an int Position and a LauchIdentifyPicBean; the
     * signature fixes no range for Position.
     */
    void showUploadIdentify(UpLoadBean upLoadBean, String string, int Position, LauchIdentifyPicBean launchPhotoDir);
    void showIdentifyPicList(List<LauchIdentifyPicBean> picList);
    void showIdentFirstDetail(YhbIdentFirstDetailBean identFirstDetailBean);
    void showWarehousingAll(WarehousingAllBean  warehousingAllBean , String message);
    void showMineSubList(List<MineSubBean> list);

    /**
     * These upload callbacks repeat the six signatures of PicUploadView one for one, so a class
     * implementing both interfaces satisfies both with the same methods.
     */
    void showPicUploadListNamed(List<UpLoadPicNetDate> upLoadPicNetDate, String type);

    void showPicUploadList(List<UpLoadPicNetDate> upLoadPicNetDate);

    void showFileUploadProgress(File file, boolean success, float progress, String msg);

    void showMediaUploaded(DynamicMediaBean dynamicMediaBean, UpLoadPicNetDate upLoadPicNetDate);

    void showPicUploaded(UpLoadPicNetDate upLoadPicNetDate);

    void showOssUploaded(OosPhpBean ossPhpBean, UpLoadPicNetDate upLoadPicNetDate);


    void showMineSubPage(List<MineSubBean> list);
    /**
     * From here through showTemplateTitled every callback takes a TemplateModel, and most take
     * nothing else, so only the method called tells the operations apart.
     */
    void showTemplatePublished(TemplateModel template);
    void showTemplateOpened(TemplateModel template);
    void showTemplateCancelled(TemplateModel template);
    void showTemplatePinned(TemplateModel template);
    void showTemplateArchived(TemplateModel template);
    void showTemplateMoved(TemplateModel template);
    void showTemplateAll(TemplateModel  template);
    void showTemplateFetched(TemplateModel template);
    void showTemplateFiltered(TemplateModel template);
    void showTemplateTagged(TemplateModel template);
    void showTemplateMerged(TemplateModel template);
    void showTemplateReset(TemplateModel template);
    void showTemplateStarred(TemplateModel template);
    void showTemplateShared(TemplateModel template);
    void showTemplateSelected(TemplateModel template);
    void showTemplateSorted(TemplateModel template);
    void showTemplateDraft(TemplateModel template);
    void showTemplateLoaded(TemplateModel template);
    /**
     * The labeled, named, renamed and titled results each add one string to the template.
     */
    void showTemplateLabeled(TemplateModel template , String label);
    void showTemplateNamed(TemplateModel template , String name);

    void showTemplateGrouped(TemplateModel template);

    void showTemplateCopied(TemplateModel template);
    void showTemplateExpired(TemplateModel template);
    void showTemplateSearched(TemplateModel template);
    void showTemplateCleared(TemplateModel template);
    void showTemplateLocked(TemplateModel template);
    void showTemplateHidden(TemplateModel template);
    void showTemplateExported(TemplateModel template);
    void showTemplateRestored(TemplateModel template);
    void showTemplateRenamed(TemplateModel template, String name);
    void showTemplateDeleted(TemplateModel template);
    void showTemplateImported(TemplateModel template);
    void showTemplateRemoved(TemplateModel template);
    /**
     * The toggled and position results add a boolean and an int to the template; the int has no
     * range set by the signature.
     */
    void showTemplateToggled(TemplateModel template, boolean useMixedTemplate);
    void showTemplatePosition(TemplateModel template, int position);

    void showTemplateTitled(TemplateModel template, String title);


    /**
     * Scan lists arrive as a plain YhbScanBean list with an int page and no maximum page.
     */
    void showYhbScanList(List<YhbScanBean> scansBean, int page);
    /**
     * Four callbacks take YhbScanOrderBean; only this one also carries an int totalCount.
     */
    void showScanOrderCount(YhbScanOrderBean orderBean , int totalCount );
    void showScanOrder(YhbScanOrderBean orderBean);
    void showScanOrderDetail(YhbScanOrderBean orderBean);
    void showScanOrderAgain(YhbScanOrderBean orderBean);
    void showScanPlastic(YhbScanPlasticBean plasticBean);
    void showScanTotal(YhbScanTotalOrderBean bean , String json);
    /**
     * Three callbacks share YhbScanPhoneAndNumberBean, told apart only by method name.
     */
    void showScanPhoneCheck(YhbScanPhoneAndNumberBean bean);
    void showScanPhoneNumber(YhbScanPhoneAndNumberBean bean);
    void showScanPhoneDetail(YhbScanPhoneAndNumberBean bean);
    void showZssPrint(ZssDeclarationOrderPrintBean bean);
    void showPrintResult(YhbPrintResultBean bean);

    void showGlobalProducts(GlobalProductAllBean globalProductAllBean);
    void showGlobalProductList(GlobalProductAllBean globalProductAllBean);


    /**
     * Expiry results add a type string to the bean, for both the list and the detail.
     */
    void showExpirTemAll(YhbExpirTemAllBean bean , String type);
    void showExpirTemDetail(YhbExpirTemDetailBean bean , String type);
    void showLightningWaiting(ShopMailLightningWaitingSendBean bean);

    void showStatistics(YhbStatisticsAllBean bean);
    /**
     * Takes the batch bean with a num string, unlike ServiceView.showBatchNumber, which takes the
     * bean alone.
     */
    void showBatchNumberNamed(QueryBatchNumberBean queryBatchNumberBean , String num);


    /**
     * Three callbacks share ShandIdentOrdersAllBean and the two after them share
     * ShandSignOrdersAllBean; the parameter is named shandIdentOrdersAllBean in both groups.
     */
    void showShandIdentAll(ShandIdentOrdersAllBean shandIdentOrdersAllBean);
    void showShandIdentList(ShandIdentOrdersAllBean shandIdentOrdersAllBean);
    void showShandIdentOrders(ShandIdentOrdersAllBean shandIdentOrdersAllBean);

    void showShandSignOrders(ShandSignOrdersAllBean shandIdentOrdersAllBean);
    void showShandSignDetail(ShandSignOrdersAllBean shandIdentOrdersAllBean);

    /**
     * Receives only the BrandBean list from ShopMailIdentBrandBean, not the whole bean.
     */
    void showShopMailBrands(List<ShopMailIdentBrandBean.BrandBean> brandBeans);


    /**
     * Five callbacks share ShopMailIdentOrPackOrdersAllBean and the next two share
     * ShopMailSignOrdersAllBean, told apart only by method name.
     */
    void showShopMailIdentAll(ShopMailIdentOrPackOrdersAllBean orPackOrdersAllBean);
    void showShopMailIdentOrders(ShopMailIdentOrPackOrdersAllBean orPackOrdersAllBean);
    void showShopMailIdentItems(ShopMailIdentOrPackOrdersAllBean orPackOrdersAllBean);
    void showShopMailIdentPack(ShopMailIdentOrPackOrdersAllBean orPackOrdersAllBean);
    void showShopMailPackOrders(ShopMailIdentOrPackOrdersAllBean orPackOrdersAllBean);

    void showShopMailSignList(ShopMailSignOrdersAllBean bean);

    void showShopMailSignOrders(ShopMailSignOrdersAllBean bean);

    /**
     * The scan, task and identify-order results here each take one bean; of the two task
     * callbacks, only the first also passes an int page.
     */
    void showTiktokScanList(TiktokScanListBean bean);
    void showTiktokTaskList(TiktokTaskListBean bean, int page); // 任务列表
    void showTiktokTaskAll(TiktokTaskListBean bean);
    void showTiktokIdentOrder(TiktokScanIdentOrderBean bean);



    /**
     * Carries a TemplateModel with a string and an int code in one call.
     */
    void showTemplateWithCode(TemplateModel s1, String s2, int code);
    /**
     * The two Throwable callbacks share one signature: the throwable, a res string and an int
     * Status.
     */
    void showThrowableError(Throwable throwable, String res, int Status);
    void showThrowableWithCode(Throwable throwable, String res, int Status);

    void showSquareList(SquareListBean squareListBean );

    void showYhbMessage(String s1, int type); //回调提示

    /**
     * Ends with two more TemplateModel callbacks and onRecoveryBuyInfoSubmitted, the only method
     * here not named show..., which also takes a TemplateModel.
     */
    void showTemplateUnlocked(TemplateModel template);
    void showTemplateSplit(TemplateModel template);
    void onRecoveryBuyInfoSubmitted(TemplateModel template);



}
