/*
 * Runs the feedback, cosmetics, membership, payment, batch-reminder and message-count requests for
 * a ServiceView. Each request method follows the same shape: it calls one PHPAPIExport method with
 * the caller's map or bean, switches delivery to the Android main thread with observeOn, and
 * subscribes a ResultObserver whose callbacks are given the view. On success each result goes to
 * exactly one show method. Most methods send failures to view.onError with the Throwable, its
 * message and code, while the two payment methods and two count queries pass only the message and
 * code. The class declares no fields, so separate calls share nothing here and their results can
 * arrive in any order.
 */
package com.tortedor.app.presenter;

import androidx.annotation.NonNull;

import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.view.ServiceView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CosmeticsBean;
import com.tortedor.sgcore.model.bean.CosmeticsGetBean;
import com.tortedor.sgcore.model.bean.CosmeticsListBean;
import com.tortedor.sgcore.model.bean.CustomerBean;
import com.tortedor.sgcore.model.bean.FeedBackDetailsBean;
import com.tortedor.sgcore.model.bean.NewFeedBackBean;
import com.tortedor.sgcore.model.bean.RecordFeedBackBean;
import com.tortedor.sgcore.model.bean.WebContentBean;
import com.tortedor.sgcore.model.bean.commun.ReadSysNumBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.MembershipOrderBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchGuangBoBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchNumberBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchRemindBean;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.wjcommon.AppContext;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class FeedbackCosmeticsPresenter extends BasePresenter<ServiceView> {
    public FeedbackCosmeticsPresenter(AppContext appContext) {
        super(appContext);
    }

    /**
     * Sends the params map to getSysMsgConfig and passes the ReadSysNumBean to showReadSysNum. No
     * onStart override is present, so no progress indicator is requested for this query.
     */
    public void loadSysMsgConfig(Map params) {
        PHPAPIExport.getSysMsgConfig(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ReadSysNumBean>() {
                    @Override
                    public void onSuccess(ServiceView view, ReadSysNumBean data) {
                        view.showReadSysNum(data);
                    }

                    @Override
                    public void onError(ServiceView view, @NonNull Throwable e, int code) {
                        // Only the message and code reach the view, not the Throwable.
                        // Throwable.getMessage can return null, so the view may receive a null
                        // message.
                        view.showErrorMessage(e.getMessage(), code);
                    }
                });

    }

    /**
     * 使用支付宝支付
     */
    public void payWithAlipay(Map params, final int postCode) {
        // postCode is sent to aliPay next to the params and is not used again in the callbacks.
        // Failures go to showCodeMessage, the same callback payWithWechat uses, so the message and
        // code alone do not say which payment route failed.
        PHPAPIExport.aliPay(params, postCode).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<AlPayBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.showCodeMessage(e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, AlPayBean data) {
                        view.showAliPayResult(data);
                    }
                });

    }

    /**
     * 使用微信支付
     */
    public void payWithWechat(Map params, int postCode) {
        // Mirrors payWithAlipay, using wxPay for the request. A successful reply goes to
        // showWxPayResult instead of showAliPayResult.
        PHPAPIExport.wxPay(params, postCode).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<WxPayBeanBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.showCodeMessage(e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, WxPayBeanBean data) {
                        view.showWxPayResult(data);
                    }
                });

    }

    /**
     * 查询批次次数
     */
    public void loadBatchNumber(Map params) {
        // The QueryBatchNumberBean reply goes to showBatchNumber. This method also overrides
        // onStart, which asks the view for a progress indicator.
        PHPAPIExport.queryBatchNumber(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<QueryBatchNumberBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, QueryBatchNumberBean data) {
                        view.showBatchNumber(data);
                    }

                    @Override
                    public void onStart(ServiceView view, Disposable disposable) {
                        // showProgress is called from onStart, so the indicator appears when the
                        // request starts rather than when it ends. No hide call is made anywhere
                        // in this class.
                        view.showProgress();
                    }
                });

    }

    /**
     * 保存会员订单
     */
    public void saveMembershipOrder(Map params) {
        // Sends the order params to saveMembershipOrder and hands the returned MembershipOrderBean
        // to showMembershipOrder, showing progress while it runs.
        PHPAPIExport.saveMembershipOrder(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<MembershipOrderBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, MembershipOrderBean data) {
                        view.showMembershipOrder(data);
                    }

                    @Override
                    public void onStart(ServiceView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    /**
     * 添加商品意见反馈
     */
    public void addCommodityFeedback(Map params) {
        // Success passes the TemplateModel to showTemplateGot. Six methods in this class return a
        // TemplateModel, and each routes it to a different callback (Got, Updated, Copied, Saved,
        // Removed, Deleted). The callback that fires therefore tells the view which request
        // finished.
        PHPAPIExport.addCommodityFeedBack(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, TemplateModel data) {
                        view.showTemplateGot(data);
                    }

                    @Override
                    public void onStart(ServiceView view, Disposable disposable) {
                        view.showProgress();
                    }
                });

    }

    /**
     * 增加/编辑化妆品
     */
    public void saveCosmetics(CosmeticsBean cosmeticsBean, final boolean isEdit) {
        // The bean and the isEdit flag are both forwarded unchanged to addEditCosmetics. An add
        // and an edit both end in showCosmeticsDetail with the returned CosmeticsGetBean, so the
        // view gets the same callback either way.
        PHPAPIExport.addEditCosmetics(cosmeticsBean, isEdit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CosmeticsGetBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, CosmeticsGetBean data) {
                        view.showCosmeticsDetail(data);
                    }

                    @Override
                    public void onStart(ServiceView view, Disposable disposable) {
                        view.showProgress();
                    }
                });

    }

    /**
     * 删除化妆品接口
     */
    public void deleteCosmetics(Map params) {
        // Unlike most of the other write requests, this delete overrides no onStart, so no
        // progress is shown. The TemplateModel reply goes to showTemplateUpdated.
        PHPAPIExport.delCosmetics(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, TemplateModel data) {
                        view.showTemplateUpdated(data);
                    }
                });

    }

    /**
     * 删除批次提醒记录
     */
    public void deleteBatchRemindLogs(Map params) {
        // Deleting batch-reminder logs shows progress and reports success through
        // showTemplateCopied, the TemplateModel callback used only by this method.
        PHPAPIExport.deleteBatchRemindLogs(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, TemplateModel data) {
                        view.showTemplateCopied(data);
                    }

                    @Override
                    public void onStart(ServiceView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    /**
     * 提交意见反馈
     */
    public void submitFeedbackBatch(Map params) {
        // Submits the feedback params through feedbackBatch, showing progress, and reports the
        // TemplateModel reply through showTemplateSaved.
        PHPAPIExport.feedbackBatch(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, TemplateModel data) {
                        view.showTemplateSaved(data);
                    }

                    @Override
                    public void onStart(ServiceView view, Disposable disposable) {
                        view.showProgress();
                    }
                });

    }

    /**
     * 查看未读回复信息数量
     */
    public void loadUnreadFeedbackCount() {
        // Takes no parameters. The unread count arrives wrapped in a TemplateModel and is passed
        // to showTemplateRemoved. Like loadSysMsgConfig, it sends failures to showErrorMessage
        // without the Throwable.
        PHPAPIExport.feedbackCountForNotRead()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>() {
                    @Override
                    public void onError(ServiceView view, @NonNull Throwable e, int code) {
                        view.showErrorMessage(e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, TemplateModel data) {
                        view.showTemplateRemoved(data);
                    }
                });

    }

    /**
     * 查看回复详情
     */
    public void loadFeedbackDetail(Map params) {
        // Calls feedbackDetail, which is a different endpoint from the getFeedbackDetail call in
        // loadNewFeedbackDetail. The FeedBackDetailsBean reply goes to showFeedBackDetails without
        // a progress indicator.
        PHPAPIExport.feedbackDetail(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<FeedBackDetailsBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, FeedBackDetailsBean data) {
                        view.showFeedBackDetails(data);
                    }
                });

    }

    /**
     * 查询用户反馈记录
     */
    public void loadMyFeedback(Map params) {
        // Three methods return a RecordFeedBackBean, each to its own callback: this one to
        // showFeedBackRecordSaved, loadFeedbackPage to showFeedBackRecord and loadFeedbackPageList
        // to showFeedBackRecordUpdated. The view tells them apart by which callback fires.
        PHPAPIExport.feedbackForMy(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RecordFeedBackBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, RecordFeedBackBean data) {
                        view.showFeedBackRecordSaved(data);
                    }

                    @Override
                    public void onStart(ServiceView view, Disposable disposable) {
                        view.showProgress();
                    }
                });

    }

    /**
     * Calls feedbackForMyNeed with progress shown and passes the TemplateModel reply to
     * showTemplateDeleted.
     */
    public void loadMyNeedFeedback(Map params) {
        PHPAPIExport.feedbackForMyNeed(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, TemplateModel data) {
                        view.showTemplateDeleted(data);
                    }

                    @Override
                    public void onStart(ServiceView view, Disposable disposable) {
                        view.showProgress();
                    }
                });

    }

    /**
     * 分页查询意见反馈记录
     */
    public void loadFeedbackPage(Map params) {
        // Paging values travel inside the params map, since this method adds none of its own. The
        // reply goes to showFeedBackRecord with no progress indicator.
        PHPAPIExport.feedbackPageList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RecordFeedBackBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, RecordFeedBackBean data) {
                        view.showFeedBackRecord(data);
                    }
                });

    }

    /**
     * 查询分类查询的协议内容
     */
    public void loadCommodityAgreement(Map params) {
        // Looks up the agreement content through getCommodityAgreementByType using the params map.
        // The WebContentBean goes to showWebContent, with progress shown while the request runs.
        PHPAPIExport.getCommodityAgreementByType(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<WebContentBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, WebContentBean data) {
                        view.showWebContent(data);
                    }

                    @Override
                    public void onStart(ServiceView view, Disposable disposable) {
                        view.showProgress();
                    }
                });

    }

    /**
     * 查询常见问题列表
     */
    public void loadCommodityFaq(Map params) {
        // The FAQ list arrives as a CustomerBean and is passed to showCustomerInfo. This method
        // also shows progress while the request runs.
        PHPAPIExport.getCommodityFaqlist(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CustomerBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, CustomerBean data) {
                        view.showCustomerInfo(data);
                    }

                    @Override
                    public void onStart(ServiceView view, Disposable disposable) {
                        view.showProgress();
                    }
                });
    }

    /**
     * 查询用户化妆品列表
     */
    public void loadCosmeticsList(Map params) {
        // Fetches the user's cosmetics through getCosmeticsList and passes the CosmeticsListBean
        // to showCosmeticsList. No onStart override is present, so no progress is shown.
        PHPAPIExport.getCosmeticsList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CosmeticsListBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, CosmeticsListBean data) {
                        view.showCosmeticsList(data);
                    }
                });

    }

    /**
     * 查询意见反馈详情
     */
    public void loadNewFeedbackDetail(Map params) {
        // Uses getFeedbackDetail, which returns a NewFeedBackBean, and reports it through
        // showNewFeedBackResult. This is separate from the FeedBackDetailsBean path in
        // loadFeedbackDetail.
        PHPAPIExport.getFeedbackDetail(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<NewFeedBackBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, NewFeedBackBean data) {
                        view.showNewFeedBackResult(data);
                    }
                });

    }

    /**
     * 意见反馈分页
     */
    public void loadFeedbackPageList(Map params) {
        // Calls getFeedbackPageList, which is separate from the feedbackPageList call in
        // loadFeedbackPage. Its RecordFeedBackBean goes to showFeedBackRecordUpdated, so the two
        // paged lists reach the view through different callbacks.
        PHPAPIExport.getFeedbackPageList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<RecordFeedBackBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, RecordFeedBackBean data) {
                        view.showFeedBackRecordUpdated(data);
                    }
                });

    }

    /**
     * 获取保卡提醒
     */
    public void loadGuaranteeReminds(Map params) {
        // The guarantee reminders come back as a QueryBatchRemindBean and are passed to
        // showBatchRemind, with no progress shown.
        PHPAPIExport.getGuaranteeReminds(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<QueryBatchRemindBean>() {
                    @Override
                    public void onError(ServiceView view, Throwable e, int code) {
                        view.onError(e, e.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(ServiceView view, QueryBatchRemindBean data) {
                        view.showBatchRemind(data);
                    }
                });

    }

    /**
     * Takes no parameters and requests the getQueryNumberBo data.
     */
    public void loadQueryNumberBo() {
        PHPAPIExport.getQueryNumberBo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<QueryBatchGuangBoBean>() {
                    // Only onSuccess is overridden here, so failures are left to whatever
                    // ResultObserver does when onError is not overridden.
                    @Override
                    public void onSuccess(ServiceView view, QueryBatchGuangBoBean data) {
                        // Unlike the other callbacks, this one unwraps the bean with getData and
                        // passes the inner value to showBatchGuangBoList instead of the whole
                        // bean.
                        view.showBatchGuangBoList(data.getData());
                    }
                });

    }
}
