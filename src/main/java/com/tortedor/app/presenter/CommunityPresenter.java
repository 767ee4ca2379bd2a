/*
 * Turns community screen requests into network calls through PHPAPIExport and passes each outcome
 * to the attached CommunityView. Each request method builds one observable, moves its results to
 * the Android main thread with observeOn, and subscribes a ResultObserver. That observer's
 * onStart, onSuccess and onFailed overrides call view methods. The presenter keeps no fields of
 * its own. Values a callback needs, such as isLoadMore, position, status or the ImageView and
 * TextView of a praise toggle, are captured as final parameters. Any callback a method does not
 * override falls back to ResultObserver's own behaviour.
 */
package com.tortedor.app.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.tortedor.app.mvp.base.BasePresenter;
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
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.wjcommon.AppContext;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the community screens: articles, conversations, evaluations and praise.
 */
public class CommunityPresenter extends BasePresenter<CommunityView> {


    /**
     * Passes the application context straight to BasePresenter; no further state is set up here.
     */
    public CommunityPresenter (AppContext appContext){
        super(appContext);
    }

    /**
     * Overrides a BasePresenter hook that receives the user model. The null check means nothing is
     * called when getView returns null, instead of calling showUserInfo on a null view.
     */
    @Override
    protected void onUserInfoLoaded(UserModel user) {
        if (getView() != null){
            getView().showUserInfo(user);
        }
    }


    /**
     * Fetches one article's details, with the map forwarded unchanged as request parameters.
     * Progress is shown at subscription. A failure hands the throwable, its message and the code
     * to onError.
     */
    public void loadArticleDetail(Map paramsMap){
        // observeOn moves only the downstream callbacks to the main thread, so the view methods
        // below can touch widgets. It does not change where the request itself runs.
        PHPAPIExport.articleDetail(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ArticlesDetailsBean>(){

                    @Override
                    public void onStart(CommunityView view, Disposable b) {
                        view.showProgress();
                    }

                    @Override
                    public void onSuccess(CommunityView view, ArticlesDetailsBean data) {
                        view.showArticlesDetail(data);
                    }

                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        // getMessage() is passed separately from the throwable. For a throwable
                        // created without a message it is null, and onError receives that null as
                        // is.
                        view.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * Reports a share with the given map. Nothing is shown while it runs because onStart is not
     * overridden, and the returned TemplateModel is not handed to the view.
     */
    public void shareCommunity(Map map){
        PHPAPIExport.communityshare(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>(){

                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(CommunityView view, TemplateModel data) {
                        view.showRetry();
                    }
                });
    }

    /**
     * Takes no parameters. Only success is overridden here, so a failed request falls to
     * ResultObserver's default onFailed and this method makes no view call.
     */
    public void loadUnreadFeedbackCount(){
        PHPAPIExport.feedbackCountForNotRead()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>(){
                    @Override
                    public void onSuccess(CommunityView view, TemplateModel data) {
                        view.showListTemplate(data);
                    }
                });
    }

    /**
     * isLoadMore goes both to getCollection and to the view callbacks, so the request and the
     * view's state handling see the same flag. It must be final to be captured by the anonymous
     * observer.
     */
    public void loadCollection(Map paramsMap, final boolean isLoadMore){

        PHPAPIExport.getCollection(paramsMap, isLoadMore)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>(){

                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        view.showLoadingState(isLoadMore);
                    }

                    @Override
                    public void onSuccess(CommunityView view, TemplateModel data) {
                        view.showEmptyState(isLoadMore);

                    }
                });
    }

    /**
     * Hands the whole TemplateModel to showRecommendTemplate; reading the count out of it is left
     * to the view.
     */
    public void loadConversationsCount(Map paramsMap){
        PHPAPIExport.getConversationsCount(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>(){
                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(CommunityView view, TemplateModel data) {
                        view.showRecommendTemplate(data);
                    }
                });

    }

    /**
     * position is never sent to the server. It only comes back through showFindListItem, so the
     * view can tell which slot the result was requested for.
     */
    public void loadDynaList(final boolean isLoadMore, Map paramsMap, final int position){
        PHPAPIExport.getDynaList(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<FindListBean.DataBean>(){

                    @Override
                    public void onStart(CommunityView view, Disposable b) {
                        // Progress appears only when isLoadMore is true. With isLoadMore false,
                        // this observer shows nothing while the request runs.
                        if (isLoadMore){
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onSuccess(CommunityView view, FindListBean.DataBean data) {
                        view.showFindListItem(data, position);
                    }

                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * Loads a page of evaluations. Any paging keys come from the caller's map, since none are
     * added here.
     */
    public void loadEvaluationList(Map paramsMap){
        PHPAPIExport.getEvaluationPageList(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<EvaluationBean>(){

                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(CommunityView view, EvaluationBean data) {
                        view.showEvaluation(data);
                    }
                });
    }

    /**
     * Toggles praise on an evaluation. isPraise goes into the request and back to the view, and
     * the captured ImageView and TextView let the view update exactly the widgets passed in.
     */
    public void praiseEvaluation(final ImageView iv, final TextView tv, final String resourceId, final String resourceType, final  boolean isPraise){
        PHPAPIExport.getEvaluationPraise(resourceId, resourceType, isPraise)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>(){

                    @Override
                    public void onSuccess(CommunityView view, TemplateModel data) {
                        view.showIconText(iv, tv, isPraise);
                    }

                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        // On failure the error itself is not passed on. The view only receives the
                        // isPraise flag that was requested.
                        view.showRefreshState(isPraise);
                    }
                });
    }

    /**
     * Follows the same shape as loadDynaList, but status is also carried through to
     * showCommunityList alongside position. Neither value is added to the request map here.
     */
    public void loadFindList(final boolean isLoadMore, Map paramsMap, final String status , final int position){
        PHPAPIExport.getFindList(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<FindListBean.DataBean>(){
                    @Override
                    public void onStart(CommunityView view, Disposable b) {
                        if (isLoadMore){
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onSuccess(CommunityView view, FindListBean.DataBean data) {
                        view.showCommunityList(data, status, position);
                    }

                    @Override
                    public void onFailed(CommunityView view,  Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }
                });

    }

    /**
     * Needs no parameters. The result type is ArticlesSearchHotBean, and failures go to onError
     * with the throwable's message and code.
     */
    public void loadHotConversations(){
        PHPAPIExport.getHotConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ArticlesSearchHotBean>(){

                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(CommunityView view, ArticlesSearchHotBean data) {
                        view.showHotArticles(data);
                    }
                });

    }

    /**
     * Same flow as praiseEvaluation, but it calls getPraise with a caller-given type. Keep the two
     * in step if the toggle handling changes.
     */
    public void praise(final ImageView iv, final TextView tv, final String resourceId, final String type, final boolean isPraise){
        PHPAPIExport.getPraise(resourceId,  type, isPraise)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>(){


                    @Override
                    public void onSuccess(CommunityView view, TemplateModel data) {
                        view.showIconText(iv, tv, isPraise);
                    }

                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        view.showRefreshState(isPraise);
                    }
                });
    }

    /**
     * Loads the system message count. Only success is overridden, so on failure this method makes
     * no view call, and whatever count the view shows is not updated by it.
     */
    public void loadSysMsgConfig(Map paramsMap){
        PHPAPIExport.getSysMsgConfig(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ReadSysNumBean>(){


                    @Override
                    public void onSuccess(CommunityView view, ReadSysNumBean data) {
                        view.showUnreadCount(data);
                    }

                });
    }


    /**
     * Sends a complaint built by the caller. The failure branch passes only the message and code,
     * not the throwable.
     */
    public void reportComplaint(Map complaintMap){
        PHPAPIExport.saveCompalint(complaintMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>(){
                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        view.showArticleLike(t.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(CommunityView view, TemplateModel data) {
                        view.showTopicTemplate(data);
                    }
                });

    }

    /**
     * Saves an evaluation and hands an EvaluationSuccessBean to the view. As in reportComplaint, a
     * failure passes the message and code without the throwable.
     */
    public void saveEvaluation(Map paramsMap){
        PHPAPIExport.saveEvaluation(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<EvaluationSuccessBean>(){
                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        view.showArticleFollow(t.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(CommunityView view, EvaluationSuccessBean data) {
                        view.showEvaluationSuccess(data);
                    }
                });

    }

    /**
     * Searches conversations with the caller's query map. No progress is shown because onStart is
     * not overridden.
     */
    public void searchConversations(Map paramsMap){

        PHPAPIExport.serarchConversations(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ConversationBean>(){

                    @Override
                    public void onFailed(CommunityView view, Throwable t, int code) {
                        view.onError(t, t.getMessage(), code);
                    }

                    @Override
                    public void onSuccess(CommunityView view, ConversationBean data) {
                        view.showConversationTemplate(data);
                    }
                });
    }

    /**
     * Marks system messages read and has only a success callback. Nothing here reloads the unread
     * count, so a caller wanting a fresh number must call loadSysMsgConfig itself.
     */
    public void markSysMsgRead(Map paramsMap){
        PHPAPIExport.takeSysMsgRead(paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<TemplateModel>(){

                    @Override
                    public void onSuccess(CommunityView view, TemplateModel data) {
                        view.showTemplateView(data);
                    }
                });
    }
}
