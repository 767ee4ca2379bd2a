/*
 * Fetches order, square, feedback, reminder, notification and evaluation data through PHPAPIExport
 * and pushes each result into the attached SquareView. Every request method takes the Observable
 * returned by PHPAPIExport and switches delivery to the Android main thread with observeOn. It
 * then subscribes an anonymous PresenterObserver whose onData calls one view method and whose
 * onFailure, where overridden, reports the error. Some requests also call showProgress when
 * subscribed. startCountdown runs a one-second interval through CountdownListener, which routes
 * its subscription back into setDisposable, so starting a countdown disposes the one before it.
 */
package com.tortedor.app.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.view.SquareView;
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
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.wjcommon.AppContext;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OrderPresenter extends BasePresenter<SquareView> {

    /**
     * Holds only the countdown subscription, set through setDisposable from
     * CountdownListener.onSubscribed. The request subscriptions below are not kept.
     */
    private Disposable disposable;

    /**
     * The AppContext goes straight to BasePresenter; apart from the countdown disposable, this
     * class keeps no state of its own.
     */
    public OrderPresenter(AppContext context) {
        super(context);
    }

    /**
     * Failures here go to showCountStatus with the error message and status code, not to onError
     * as in most of the other requests.
     */
    public void loadSquareList(Map map) {
        // observeOn makes every callback below run on the main thread, which Android requires for
        // widget updates.
        PHPAPIExport.queryListPage(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SquareListBean>(){
                    @Override
                    public void onData(SquareView view, SquareListBean data) {
                        view.showSquareList(data);
                    }

                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.showCountStatus(t.getMessage(), statusCode);
                    }
                });
    }

    /**
     * Same shape as the other paged loads: the raw map goes to the request, the whole bean goes to
     * the view, and errors go to onError with the throwable, its message and the status code.
     */
    public void loadInKindOrders(Map map) {
        PHPAPIExport.queryMaterialOrderPage(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<InKindListBean>(){
                    @Override
                    public void onData(SquareView view, InKindListBean data) {
                        view.showInkindList(data);
                    }
                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.onError(t, t.getMessage(), statusCode);
                    }
                });
    }

    public void loadMyOrders(Map map) {
        PHPAPIExport.queryMyOrderListPage(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<MyIdentifierBean>(){
                    @Override
                    public void onData(SquareView view, MyIdentifierBean data) {
                        view.showMyIdentifier(data);
                    }
                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.onError(t, t.getMessage(), statusCode);
                    }
                });
    }

    public void loadFeedbackPage(Map map) {
        PHPAPIExport.feedbackPageList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<RecordFeedBackBean>(){
                    @Override
                    public void onData(SquareView view, RecordFeedBackBean data) {
                        view.showFeedback(data);
                    }
                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.onError(t, t.getMessage(), statusCode);
                    }
                });
    }

    public void loadGuaranteeReminds(Map map) {
        PHPAPIExport.getGuaranteeReminds(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<QueryBatchRemindBean>(){
                    @Override
                    public void onData(SquareView view, QueryBatchRemindBean data) {
                        view.showBatchRemind(data);
                    }
                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.onError(t, t.getMessage(), statusCode);
                    }
                });
    }

    /**
     * Takes no parameters and passes only data.getData() to the view rather than the whole bean;
     * with no onFailure override, errors fall to PresenterObserver's own handling.
     */
    public void loadGuangBoInfo() {
        PHPAPIExport.getQueryNumberBo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<QueryBatchGuangBoBean>(){
                    @Override
                    public void onData(SquareView view, QueryBatchGuangBoBean data) {
                        view.showBatchGuangBo(data.getData());
                    }
                });
    }

    public void loadBatchNumber(Map map) {
        PHPAPIExport.queryBatchNumber(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<QueryBatchNumberBean>(){
                    // Progress is shown as soon as the request is subscribed; the Disposable d is
                    // not stored by this presenter.
                    @Override
                    public void onSubscribed(SquareView view, Disposable d) {
                        view.showProgress();
                    }

                    @Override
                    public void onData(SquareView view, QueryBatchNumberBean data) {
                        view.showBatchNumber(data);
                    }
                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.onError(t, t.getMessage(), statusCode);
                    }
                });
    }

    /**
     * Like loadGuangBoInfo, only success is handled here, and the whole bean goes to showAllRead.
     */
    public void loadNotifications(Map map) {
        PHPAPIExport.getMyNotificationSysPageList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<AllReadSysBean>(){
                    @Override
                    public void onData(SquareView view, AllReadSysBean data) {
                        view.showAllRead(data);
                    }
                });
    }

    public void loadMyEvaluations(Map map) {
        PHPAPIExport.getMyEvaluationPageList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<EvaluationBean>(){
                    @Override
                    public void onData(SquareView view, EvaluationBean data) {
                        view.showEvaluation(data);
                    }
                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.onError(t, t.getMessage(), statusCode);
                    }
                });
    }

    /**
     * The anonymous observer captures iv and tv, so these widgets stay referenced until the
     * response arrives and are then handed back to the view together with isPraise.
     */
    public void loadEvaluationPraise(ImageView iv, TextView tv, String id, String appointFormTrackId
            , boolean isPraise
    ) {
        // isPraise is sent with the request and reused in both callbacks; on failure only isPraise
        // reaches the view, through showRefreshState.
        PHPAPIExport.getEvaluationPraise(id, appointFormTrackId, isPraise)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>(){
                    @Override
                    public void onData(SquareView view, TemplateModel data) {
                        view.showIconText(iv, tv, isPraise);
                    }
                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.showRefreshState(isPraise);
                    }
                });
    }

    /**
     * Fetches without parameters and shows progress on subscribe, as loadBatchNumber,
     * deleteRemindLogs and deleteOrder also do.
     */
    public void loadProjectSeries() {
        PHPAPIExport.getAllProjectSeries().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<SquareHorizontalBean>(){
                    @Override
                    public void onSubscribed(SquareView view, Disposable d) {
                        view.showProgress();
                    }

                    @Override
                    public void onData(SquareView view, SquareHorizontalBean data) {
                        view.showSquareHorizontal(data);
                    }

                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.onError(t, t.getMessage(), statusCode);
                    }
                });
    }

    /**
     * Errors go to showFollowStatus rather than onError.
     */
    public void submitEvaluation(Map map) {
        PHPAPIExport.saveEvaluation(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<EvaluationSuccessBean>(){
                    @Override
                    public void onData(SquareView view, EvaluationSuccessBean data) {
                        view.showEvaluationSuccess(data);
                    }
                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.showFollowStatus(t.getMessage(), statusCode);
                    }
                });
    }

    /**
     * Success goes to showTemplate with the raw TemplateModel.
     */
    public void deleteRemindLogs(Map beanIDs) {
        PHPAPIExport.deleteBatchRemindLogs(beanIDs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>(){
                    @Override
                    public void onSubscribed(SquareView view, Disposable d) {
                        view.showProgress();
                    }

                    @Override
                    public void onData(SquareView view, TemplateModel data) {
                        view.showTemplate(data);
                    }

                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.onError(t, t.getMessage(), statusCode);
                    }
                });
    }

    /**
     * res is forwarded to delIOrder unchanged, alongside the id map; success is reported through
     * showSidebar.
     */
    public void deleteOrder(int res, Map ids) {
        PHPAPIExport.delIOrder(res, ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>(){
                    @Override
                    public void onSubscribed(SquareView view, Disposable d) {
                        view.showProgress();
                    }

                    @Override
                    public void onData(SquareView view, TemplateModel data) {
                        view.showSidebar(data);
                    }

                    @Override
                    public void onFailure(SquareView view, Throwable t, int statusCode) {
                        view.onError(t, t.getMessage(), statusCode);
                    }
                });
    }

    // Emits 0..seconds, one value per second, delivered on the main thread
    public void startCountdown(int seconds) {
        // Worked example: seconds = 3 gives take(4), so ticks 0, 1, 2 and 3 arrive at about 0 s, 1
        // s, 2 s and 3 s, and then completion makes CountdownListener show -1. seconds = 0 yields
        // a single 0, and seconds = -1 gives take(0), which completes at once. Anything lower, or
        // Integer.MAX_VALUE (where seconds + 1 overflows), makes take reject a negative count with
        // IllegalArgumentException.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownListener(this));
    }

    // Disposes the running countdown, if any, before keeping the new one
    public void setDisposable(@Nullable Disposable d) {
        // The isDisposed check skips disposing a countdown that has already finished or been
        // cancelled; passing null disposes the old countdown and then clears the field.
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The new subscription is stored even if it is already disposed, and it becomes the one
        // that the next call checks.
        disposable = d;
    }


}
