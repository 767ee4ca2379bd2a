package com.tortedor.app.mvp.activity.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortedor.app.R;
import com.tortedor.app.mvp.base.BaseActivity;
import com.tortedor.app.presenter.CommunityPresenter;
import com.tortedor.app.view.CommunityView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.ArticlesDetailsBean;
import com.tortedor.sgcore.model.bean.ArticlesSearchHotBean;
import com.tortedor.sgcore.model.bean.ConversationBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationSuccessBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.sgcore.model.bean.commun.ReadSysNumBean;
import com.tortedor.wjcommon.AppContext;

/**
 * Base for the community screens. It binds CommunityView to CommunityPresenter and gives every
 * view callback an empty body, so a subclass overrides only the results its screen asks for.
 */
public abstract class BaseCommunityActivity extends BaseActivity<CommunityView, CommunityPresenter> implements CommunityView {
    @NonNull
    @Override
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(AppContext.getInstance());
    }

    @Override
    protected void onAfterContentView(Bundle savedInstanceState) {
    }

    /**
     * Same rule as the other base screens: code 1089 opens the mark dialog, any other code shows
     * the message or the network-check string.
     */
    @Override
    public void onError(Throwable e, String message, int code) {
        hideLoading();
        if (code == 1089) {
            showToMarkDialog(1);
        } else {
            ShowToast(TextUtils.isEmpty(message) ? getString(R.string.check_network) : message);
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void showTemplateView(TemplateModel templateModel) {
        //do nothing
    }

    @Override
    public void showRefreshState(boolean isRefresh) {
        //do nothing
    }

    @Override
    public void showEmptyState(boolean isShow) {
        //do nothing
    }

    @Override
    public void showLoadingState(boolean isLoading) {
        //do nothing
    }

    @Override
    public void showCommunityList(FindListBean.DataBean dataBean, String type, int index) {
        //do nothing
    }

    @Override
    public void showArticlesDetail(ArticlesDetailsBean articlesDetailsBean) {
        //do nothing
    }

    @Override
    public void showFindListItem(FindListBean.DataBean dataBean, int position) {
        //do nothing
    }

    @Override
    public void showEvaluationSuccess(EvaluationSuccessBean evaluationSuccessBean) {
        //do nothing
    }

    @Override
    public void showConversationTemplate(ConversationBean conversationBean) {
        //do nothing
    }

    @Override
    public void showEvaluation(EvaluationBean evaluationBean) {
        //do nothing
    }

    @Override
    public void showUserInfo(UserModel user) {
        //do nothing
    }

    @Override
    public void showLoadFailed() {
        //do nothing
    }

    @Override
    public void showIconText(ImageView textImage, TextView textView, boolean isSelect) {
        //do nothing
    }

    @Override
    public void showArticleLike(String likeNum, int position) {
        //do nothing
    }

    @Override
    public void showArticleFollow(String text, int position) {
        //do nothing
    }

    @Override
    public void showHotArticles(ArticlesSearchHotBean articlesSearchHotBean) {
        //do nothing
    }

    @Override
    public void showTopicTemplate(TemplateModel template) {
        //do nothing
    }

    @Override
    public void showRecommendTemplate(TemplateModel template) {
        //do nothing
    }

    @Override
    public void showListTemplate(TemplateModel template) {
        //do nothing
    }

    @Override
    public void showUnreadCount(ReadSysNumBean readSysNumBean) {
        //do nothing
    }

    @Override
    public void showRetry() {
        //do nothing
    }
}
