/*
 * Declares the callbacks that carry community results to a screen: template configuration,
 * refresh, empty and loading flags, list items, article details, likes, follows, hot searches and
 * unread counts. Every method returns void, so data moves one way, from whoever holds a
 * CommunityView into the implementing screen. The interface keeps no state and fixes no order of
 * calls. Because it extends BaseView, an implementer must also provide whatever BaseView declares.
 */
package com.tortedor.app.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.tortedor.app.mvp.base.BaseView;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.ArticlesDetailsBean;
import com.tortedor.sgcore.model.bean.ArticlesSearchHotBean;
import com.tortedor.sgcore.model.bean.ConversationBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationBean;
import com.tortedor.sgcore.model.bean.commun.EvaluationSuccessBean;
import com.tortedor.sgcore.model.bean.commun.FindListBean;
import com.tortedor.sgcore.model.bean.commun.ReadSysNumBean;

/**
 * Several methods pair a result with an int position or index. The implementer treats that number
 * as the slot in its own list, and the interface does not check it against any list size.
 */
public interface CommunityView extends BaseView {
    /**
     * 模板配置
     *
     * @param templateModel templateModel
     */
    void showTemplateView(TemplateModel templateModel);

    /**
     * 设置刷新状态
     *
     * @param isRefresh 是否刷新
     */
    void showRefreshState(boolean isRefresh);

    /**
     * 设置空列表视图
     *
     * @param isShow 是否展示
     */
    void showEmptyState(boolean isShow);

    /**
     * 设置加载状态
     *
     * @param isLoading 是否加载
     */
    void showLoadingState(boolean isLoading);

    /**
     * 圈子 （热门与推荐）
     */
    void showCommunityList(FindListBean.DataBean dataBean, String type, int index);

    /***
     * 获取文章详细
     */
    void showArticlesDetail(ArticlesDetailsBean articlesDetailsBean);

    /**
     * Receives one FindListBean.DataBean and its position. It differs from showCommunityList only
     * in having no type string, and both carry a single data bean rather than a whole list.
     */
    void showFindListItem(FindListBean.DataBean dataBean, int position);

    /**
     * 比价结果
     */
    void showEvaluationSuccess(EvaluationSuccessBean evaluationSuccessBean);

    /***
     * 发现的默认模块
     */
    void showConversationTemplate(ConversationBean conversationBean);

    /***
     * 获取开启与关闭比较网站的选项
     */
    void showEvaluation(EvaluationBean evaluationBean);

    /** 获取用户信息*/
    void showUserInfo(UserModel user);

    /**加载失败*/
    void showLoadFailed();

    /**显示图标文字*/
    void showIconText(ImageView textImage, TextView textView, boolean isSelect);

    /**推荐文章 点赞返回结果*/
    void showArticleLike(String likeNum, int position);
    /**推荐文章加关注结果*/
    void showArticleFollow(String text, int position);

    /**热搜词条*/
    void showHotArticles(ArticlesSearchHotBean articlesSearchHotBean);


    /**各个页的顶部模板*/
    void showTopicTemplate(TemplateModel template);
    /**
     * Has the same TemplateModel-only signature as showTopicTemplate, so only the method the
     * caller picks tells the implementer where the template belongs.
     */
    void showRecommendTemplate(TemplateModel template);
    /**
     * Is the third template callback of this shape, which lets the same TemplateModel type land in
     * the topic, recommend or list area without the model being inspected.
     */
    void showListTemplate(TemplateModel template);

    /**文章未读信息接口*/
    void showUnreadCount(ReadSysNumBean readSysNumBean);

    /**分享成功*/
    void showRetry();
}
