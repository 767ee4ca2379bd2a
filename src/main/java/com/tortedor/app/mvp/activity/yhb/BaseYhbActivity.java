/*
 * Gives every staff warehouse screen the same presenter, error handling and empty YhbOrderView
 * callbacks. createPresenter builds OrderPresenter2 on the context AppContext returns.
 * showProgress and onError pair the shared loader with the presenter's requests. Every other
 * callback has an empty body, so a result reaches only a screen that overrides its exact method.
 * Nothing here hides the loader on success, so a success override that follows showProgress must
 * hide it itself.
 */
package com.tortedor.app.mvp.activity.yhb;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tortedor.app.R;
import com.tortedor.app.mvp.base.BaseActivity;
import com.tortedor.app.presenter.OrderPresenter2;
import com.tortedor.app.view.YhbOrderView;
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
import com.tortedor.wjcommon.AppContext;

/**
 * Base of the staff (yhb) warehouse screens. All of them share one OrderPresenter2, built here, and
 * every YhbOrderView callback has an empty body, so a subclass overrides only the results its own
 * requests produce.
 */
public abstract class BaseYhbActivity extends BaseActivity<YhbOrderView, OrderPresenter2> implements YhbOrderView {

    @NonNull
    @Override
    public OrderPresenter2 createPresenter() {
        return new OrderPresenter2(AppContext.getContext());
    }

    /**
     * Left empty, so a subclass with no setup after the content view is set need not override it.
     */
    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {

    }

    @Override
    public void showProgress() {
        // This only shows the shared loader, and only onError below hides it, so each success
        // override is where the loader must be hidden.
        showLoading();
    }

    /**
     * Shared error path for every presenter request: hide the loader, then code 1089 opens the
     * mark dialog and any other code toasts the message (or the generic failure text).
     */
    @Override
    public void onError(Throwable error, String msg, int code) {
        hideLoading();
        if (code == 1089) {
            // Code 1089 is handled before any toast, so this branch shows no message. The dialog
            // gets argument 1, as in the community screens.
            showToMarkDialog(1);
        } else {
            // An empty or null message falls back to the http_error string; for example, a failure
            // with msg "" toasts that string.
            ShowToast(TextUtils.isEmpty(msg) ? getString(R.string.http_error) : msg);
        }
    }

    /**
     * A screen that never requests this result needs no override. One that does request it must
     * override it, or the result is dropped.
     */
    @Override
    public void showYhbStatus(String str, int page, int maxPage) {

    }

    @Override
    public void showYhbFlag(boolean flag, String str) {

    }

    /**
     * The in-kind list comes through several callbacks (first load, refresh, more, filtered). A
     * screen that overrides only showInKindList never sees data sent to showInKindListRefresh or
     * showInKindListMore.
     */
    @Override
    public void showInKindList(InKindListBean inKindListBean) {

    }

    @Override
    public void showInKindListRefresh(InKindListBean inKindListBean) {

    }

    @Override
    public void showInKindListMore(InKindListBean inKindListBean) {

    }

    @Override
    public void showInKindOrderDetail(InKindOrderDetailBean inKindOrderDetailBean) {

    }

    @Override
    public void showInKindListFiltered(InKindListBean inKindListBean) {

    }

    @Override
    public void showInKindScan(InKindScanBean inKindScanBean) {

    }

    /**
     * Recovery results are split by request kind, and the String argument reaches nothing unless a
     * subclass overrides the method.
     */
    @Override
    public void showRecoveryAll(RecoveryAllBean recoverAllBean, String str) {

    }

    @Override
    public void showRecoveryAllRefresh(RecoveryAllBean recoverAllBean, String str) {

    }

    @Override
    public void showRecoveryAllNamed(RecoveryAllBean recoverAllBean, String name) {

    }

    @Override
    public void showRecoveryAllByName(RecoveryAllBean recoverAllBean, String name) {

    }

    @Override
    public void showRecoveryClaim(RecoveryClaimBean recoverClaimBean) {

    }

    @Override
    public void showRecoveryTaskBuy(RecoveryTaskBuyListBean bean, int page) {

    }

    /**
     * Wait-identify lists use three separate callbacks, and each stays empty until a screen
     * overrides the one its request reports.
     */
    @Override
    public void showWaitIdentList(YhbWaitIdentListBean yhbWaitIdentListBean) {

    }

    @Override
    public void showWaitIdentPage(YhbWaitIdentListBean identListBean) {

    }

    @Override
    public void showWaitIdentListAgain(YhbWaitIdentListBean identListBean) {

    }

    @Override
    public void showIdentSubmitted(YhbSubmitIdentBean submitIdentBean) {

    }

    @Override
    public void showIdentSubmitNamed(YhbSubmitIdentBean submitIdentBean, String name) {

    }

    @Override
    public void showPgyCheck(PgyCheckPhpBean bean) {

    }

    @Override
    public void showLaunchIdentify(LaunchIdentifyBean launchIdentifyBean) {

    }

    @Override
    public void showYhbCode(String string, int type) {

    }

    /**
     * Upload callbacks carry the picture and position they belong to; with no override the screen
     * never learns the upload result.
     */
    @Override
    public void showUploadIdentify(UpLoadBean upLoadBean, String string, int Position, LauchIdentifyPicBean launchPhotoDir) {

    }

    @Override
    public void showIdentifyPicList(List<LauchIdentifyPicBean> picList) {

    }

    @Override
    public void showIdentFirstDetail(YhbIdentFirstDetailBean identFirstDetailBean) {

    }

    @Override
    public void showWarehousingAll(WarehousingAllBean warehousingAllBean, String message) {

    }

    @Override
    public void showMineSubList(List<MineSubBean> list) {

    }

    @Override
    public void showPicUploadListNamed(List<UpLoadPicNetDate> upLoadPicNetDate, String type) {

    }

    @Override
    public void showPicUploadList(List<UpLoadPicNetDate> upLoadPicNetDate) {

    }

    /**
     * Gets the file, a success flag, a progress value and a message, and drops every progress
     * update unless overridden.
     */
    @Override
    public void showFileUploadProgress(File file, boolean success, float progress, String msg) {

    }

    @Override
    public void showMediaUploaded(DynamicMediaBean dynamicMediaBean, UpLoadPicNetDate upLoadPicNetDate) {

    }

    @Override
    public void showPicUploaded(UpLoadPicNetDate upLoadPicNetDate) {

    }

    @Override
    public void showOssUploaded(OosPhpBean ossPhpBean, UpLoadPicNetDate upLoadPicNetDate) {

    }

    @Override
    public void showMineSubPage(List<MineSubBean> list) {

    }

    /**
     * Every template callback takes a TemplateModel, so overriding a sibling by mistake compiles
     * but receives nothing. The override must match the method the presenter calls.
     */
    @Override
    public void showTemplatePublished(TemplateModel template) {

    }

    @Override
    public void showTemplateOpened(TemplateModel template) {

    }

    @Override
    public void showTemplateCancelled(TemplateModel template) {

    }

    @Override
    public void showTemplatePinned(TemplateModel template) {

    }

    @Override
    public void showTemplateArchived(TemplateModel template) {

    }

    @Override
    public void showTemplateMoved(TemplateModel template) {

    }

    @Override
    public void showTemplateAll(TemplateModel template) {

    }

    @Override
    public void showTemplateFetched(TemplateModel template) {

    }

    @Override
    public void showTemplateFiltered(TemplateModel template) {

    }

    @Override
    public void showTemplateTagged(TemplateModel template) {

    }

    @Override
    public void showTemplateMerged(TemplateModel template) {

    }

    @Override
    public void showTemplateReset(TemplateModel template) {

    }

    @Override
    public void showTemplateStarred(TemplateModel template) {

    }

    @Override
    public void showTemplateShared(TemplateModel template) {

    }

    @Override
    public void showTemplateSelected(TemplateModel template) {

    }

    @Override
    public void showTemplateSorted(TemplateModel template) {

    }

    @Override
    public void showTemplateDraft(TemplateModel template) {

    }

    @Override
    public void showTemplateLoaded(TemplateModel template) {

    }

    @Override
    public void showTemplateLabeled(TemplateModel template, String label) {

    }

    @Override
    public void showTemplateNamed(TemplateModel template, String name) {

    }

    @Override
    public void showTemplateGrouped(TemplateModel template) {

    }

    @Override
    public void showTemplateCopied(TemplateModel template) {

    }

    @Override
    public void showTemplateExpired(TemplateModel template) {

    }

    @Override
    public void showTemplateSearched(TemplateModel template) {

    }

    @Override
    public void showTemplateCleared(TemplateModel template) {

    }

    @Override
    public void showTemplateLocked(TemplateModel template) {

    }

    @Override
    public void showTemplateHidden(TemplateModel template) {

    }

    @Override
    public void showTemplateExported(TemplateModel template) {

    }

    @Override
    public void showTemplateRestored(TemplateModel template) {

    }

    @Override
    public void showTemplateRenamed(TemplateModel template, String name) {

    }

    @Override
    public void showTemplateDeleted(TemplateModel template) {

    }

    @Override
    public void showTemplateImported(TemplateModel template) {

    }

    @Override
    public void showTemplateRemoved(TemplateModel template) {

    }

    /**
     * The extra arguments here and in the next two methods (flag, position, title) are ignored,
     * like the template itself.
     */
    @Override
    public void showTemplateToggled(TemplateModel template, boolean useMixedTemplate) {

    }

    @Override
    public void showTemplatePosition(TemplateModel template, int position) {

    }

    @Override
    public void showTemplateTitled(TemplateModel template, String title) {

    }

    /**
     * Scan lists, scan orders and phone checks arrive through separate methods; a scanning screen
     * overrides each one it requests.
     */
    @Override
    public void showYhbScanList(List<YhbScanBean> scansBean, int page) {

    }

    @Override
    public void showScanOrderCount(YhbScanOrderBean orderBean, int totalCount) {

    }

    @Override
    public void showScanOrder(YhbScanOrderBean orderBean) {

    }

    @Override
    public void showScanOrderDetail(YhbScanOrderBean orderBean) {

    }

    @Override
    public void showScanOrderAgain(YhbScanOrderBean orderBean) {

    }

    @Override
    public void showScanPlastic(YhbScanPlasticBean plasticBean) {

    }

    /**
     * The json string passed beside the bean goes unused unless a subclass overrides this method.
     */
    @Override
    public void showScanTotal(YhbScanTotalOrderBean bean, String json) {

    }

    @Override
    public void showScanPhoneCheck(YhbScanPhoneAndNumberBean bean) {

    }

    @Override
    public void showScanPhoneNumber(YhbScanPhoneAndNumberBean bean) {

    }

    @Override
    public void showScanPhoneDetail(YhbScanPhoneAndNumberBean bean) {

    }

    /**
     * The print callbacks are empty, so a print request made from a screen without an override
     * gives no feedback on screen.
     */
    @Override
    public void showZssPrint(ZssDeclarationOrderPrintBean bean) {

    }

    @Override
    public void showPrintResult(YhbPrintResultBean bean) {

    }

    @Override
    public void showGlobalProducts(GlobalProductAllBean globalProductAllBean) {

    }

    @Override
    public void showGlobalProductList(GlobalProductAllBean globalProductAllBean) {

    }

    @Override
    public void showExpirTemAll(YhbExpirTemAllBean bean, String type) {

    }

    @Override
    public void showExpirTemDetail(YhbExpirTemDetailBean bean, String type) {

    }

    @Override
    public void showLightningWaiting(ShopMailLightningWaitingSendBean bean) {

    }

    @Override
    public void showStatistics(YhbStatisticsAllBean bean) {

    }

    @Override
    public void showBatchNumberNamed(QueryBatchNumberBean queryBatchNumberBean, String num) {

    }

    /**
     * The Shand ident and sign order results come through one callback per request kind.
     */
    @Override
    public void showShandIdentAll(ShandIdentOrdersAllBean shandIdentOrdersAllBean) {

    }

    @Override
    public void showShandIdentList(ShandIdentOrdersAllBean shandIdentOrdersAllBean) {

    }

    @Override
    public void showShandIdentOrders(ShandIdentOrdersAllBean shandIdentOrdersAllBean) {

    }

    @Override
    public void showShandSignOrders(ShandSignOrdersAllBean shandIdentOrdersAllBean) {

    }

    @Override
    public void showShandSignDetail(ShandSignOrdersAllBean shandIdentOrdersAllBean) {

    }

    /**
     * The following callbacks split brand list, ident, pack and sign results into separate
     * methods, each empty here.
     */
    @Override
    public void showShopMailBrands(List<ShopMailIdentBrandBean.BrandBean> brandBeans) {

    }

    @Override
    public void showShopMailIdentAll(ShopMailIdentOrPackOrdersAllBean orPackOrdersAllBean) {

    }

    @Override
    public void showShopMailIdentOrders(ShopMailIdentOrPackOrdersAllBean orPackOrdersAllBean) {

    }

    @Override
    public void showShopMailIdentItems(ShopMailIdentOrPackOrdersAllBean orPackOrdersAllBean) {

    }

    @Override
    public void showShopMailIdentPack(ShopMailIdentOrPackOrdersAllBean orPackOrdersAllBean) {

    }

    @Override
    public void showShopMailPackOrders(ShopMailIdentOrPackOrdersAllBean orPackOrdersAllBean) {

    }

    @Override
    public void showShopMailSignList(ShopMailSignOrdersAllBean bean) {

    }

    @Override
    public void showShopMailSignOrders(ShopMailSignOrdersAllBean bean) {

    }

    /**
     * The next four callbacks carry scan, task and ident-order results; only the task list also
     * passes a page number, which is unused here.
     */
    @Override
    public void showTiktokScanList(TiktokScanListBean bean) {

    }

    @Override
    public void showTiktokTaskList(TiktokTaskListBean bean, int page) {

    }

    @Override
    public void showTiktokTaskAll(TiktokTaskListBean bean) {

    }

    @Override
    public void showTiktokIdentOrder(TiktokScanIdentOrderBean bean) {

    }

    @Override
    public void showTemplateWithCode(TemplateModel s1, String s2, int code) {

    }

    /**
     * Unlike onError, these two error callbacks do nothing by default: they neither hide the
     * loader nor toast. A screen that receives errors here shows nothing unless it overrides them.
     */
    @Override
    public void showThrowableError(Throwable throwable, String res, int Status) {

    }

    @Override
    public void showThrowableWithCode(Throwable throwable, String res, int Status) {

    }

    @Override
    public void showSquareList(SquareListBean squareListBean) {

    }

    @Override
    public void showYhbMessage(String s1, int type) {

    }

    @Override
    public void showTemplateUnlocked(TemplateModel template) {

    }

    @Override
    public void showTemplateSplit(TemplateModel template) {

    }

    /**
     * This is the last of the empty defaults. A method added to YhbOrderView needs an empty body
     * here too, or every concrete screen extending this base must implement it.
     */
    @Override
    public void onRecoveryBuyInfoSubmitted(TemplateModel template) {

    }

}
