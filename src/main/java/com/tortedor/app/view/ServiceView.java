/*
 * Declares the callbacks an implementing view must provide to receive service results: cosmetics
 * lists and details, system read counts, customer data, batch queries, web content, feedback
 * records, membership orders, payment results, and TemplateModel results for template operations.
 * Every method returns void and takes one result object, except the two message callbacks at the
 * end, which take a string and an int type.
 */
package com.tortedor.app.view;

import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.TemplateModel;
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

import java.util.List;

public interface ServiceView extends BaseView {

    void showCosmeticsList(CosmeticsListBean cosmeticsListBean);

    void showCosmeticsDetail(CosmeticsGetBean cosmeticsGetBean);

    void showReadSysNum(ReadSysNumBean readSysNumBean);

    void showCustomerInfo(CustomerBean customerBean);

    void showBatchNumber(QueryBatchNumberBean queryBatchNumberBean);

    /**
     * Receives only the inner DataBean list rather than the whole QueryBatchGuangBoBean, so fields
     * outside that list are not passed on.
     */
    void showBatchGuangBoList(List<QueryBatchGuangBoBean.DataBean> beans);

    void showBatchRemind(QueryBatchRemindBean queryBatchRemindBean);


    void showWebContent(WebContentBean contentBean);



    void showNewFeedBackResult(NewFeedBackBean bean);
    /**
     * The three record callbacks share the RecordFeedBackBean type, so only the method called
     * tells updated, saved and fetched records apart.
     */
    void showFeedBackRecordUpdated(RecordFeedBackBean newFeedBackBean);
    void showFeedBackRecordSaved(RecordFeedBackBean newFeedBackBean);
    void showFeedBackRecord(RecordFeedBackBean newFeedBackBean);
    void showFeedBackDetails(FeedBackDetailsBean feedBackDetails);

    void showMembershipOrder(MembershipOrderBean membershipOrderBean);
    void showAliPayResult(AlPayBean aliPayBean);
    void showWxPayResult(WxPayBeanBean wxPayBeanBean);


    /**
     * All six template callbacks take the same TemplateModel; which operation produced it is known
     * only from the method called.
     */
    void showTemplateRemoved(TemplateModel template);
    void showTemplateDeleted(TemplateModel template);
    void showTemplateUpdated(TemplateModel template);
    void showTemplateSaved(TemplateModel template);
    void showTemplateGot(TemplateModel template);
    void showTemplateCopied(TemplateModel template);

    /**
     * This and showCodeMessage both pass a string with an int type; the interface gives the type
     * values no meaning.
     */
    void showErrorMessage(String str , int type);


    void showCodeMessage(String str, int type);
}
