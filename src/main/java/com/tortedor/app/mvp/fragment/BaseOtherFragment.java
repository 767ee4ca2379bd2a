/*
 * Gives the order fragments a shared OrderPresenter and default handling for every SquareView
 * callback, so a subclass overrides only the results it shows. Errors are handled here for all
 * subclasses: loading is hidden, code 1089 opens template dialog type 1, and any other code shows
 * a toast.
 */
package com.tortedor.app.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortedor.app.R;
import com.tortedor.app.presenter.OrderPresenter;
import com.tortedor.app.view.SquareView;
import com.tortedor.app.mvp.base.BaseFragment;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.sgcore.model.bean.RecordFeedBackBean;
import com.tortedor.sgcore.model.bean.SquareHorizontalBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.model.bean.commun.AllReadSysBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationSuccessBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchGuangBoBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchNumberBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchRemindBean;
import com.tortedor.wjcommon.AppContext;

import java.util.List;

public abstract class BaseOtherFragment extends BaseFragment<SquareView, OrderPresenter> implements SquareView {

    /**
     * The presenter is built from the application-wide AppContext instance, not from the
     * fragment's own context.
     */
    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(AppContext.getInstance());
    }

    /**
     * hideLoading runs first, so the loading dialog closes before the dialog or toast is shown.
     * For example, code 500 with an empty msg shows the R.string.request_error text, and code 1089
     * shows no toast at all.
     */
    @Override
    public void onError(Throwable throwable, String msg, int code) {
        hideLoading();
        if (code == 1089) {
            showTemplateDialog(1);
        } else {
            showToast(TextUtils.isEmpty(msg) ? getString(R.string.request_error) : msg);
        }
    }

    /**
     * This and the other empty bodies below are no-ops, so a subclass needs to override only the
     * callbacks it uses. IOrderFragment, for example, overrides showSidebar, showMyIdentifier,
     * showInkindList and onError.
     */
    @Override
    public void showEvaluation(EvaluationBean evaluationBean) {

    }

    @Override
    public void showEvaluationSuccess(EvaluationSuccessBean bean) {

    }

    /**
     * Shows the loading dialog with empty text. hideLoading in onError or in a subclass's result
     * callback closes it.
     */
    @Override
    public void showProgress() {
        showLoadingDialog("");
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {

    }

    @Override
    public void showTimestamp(Long timestamp) {

    }

    @Override
    public void showTemplate(TemplateModel templateModel) {

    }

    @Override
    public void showSquareList(SquareListBean bean) {

    }

    @Override
    public void showFeedback(RecordFeedBackBean bean) {

    }

    @Override
    public void showSidebar(TemplateModel templateModel) {

    }

    @Override
    public void showRefreshState(boolean isSuccess) {

    }

    @Override
    public void showAllRead(AllReadSysBean bean) {

    }

    @Override
    public void showMyIdentifier(MyIdentifierBean bean) {

    }

    @Override
    public void showIconText(ImageView imageView, TextView textView, boolean selected) {

    }

    @Override
    public void showCountStatus(String attentionStatus, int fansCount) {

    }

    @Override
    public void showFollowStatus(String attentionStatus, int isFans) {

    }

    @Override
    public void showSquareHorizontal(SquareHorizontalBean bean) {

    }

    @Override
    public void showInkindList(InKindListBean bean) {

    }

    @Override
    public void showBatchRemind(QueryBatchRemindBean bean) {

    }

    @Override
    public void showBatchNumber(QueryBatchNumberBean bean) {

    }

    @Override
    public void showBatchGuangBo(List<QueryBatchGuangBoBean.DataBean> list) {

    }

}
