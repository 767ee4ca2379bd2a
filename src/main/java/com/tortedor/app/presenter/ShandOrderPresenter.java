/*
 * Presenter for the second-hand sale and order screens: each public request method sends a
 * parameter map through PHPAPIExport, moves the result onto the Android main thread and hands it
 * to one ShandSaleView method, usually with onError for failures. Extra arguments such as msg,
 * flags, page sizes or address parts are mostly not sent with the request and are instead echoed
 * back to the view with the result. Pictures go through a chain: preparePictureUpload checks the
 * network and converts HEIC/HEIF files on an io thread, CompressedFileObserver hands the file to
 * compressPicture, and that method either passes the file through or compresses it before calling
 * showMediaUploaded. The countdown started by startCountdown keeps its subscription in the shared
 * disposable field through replaceDisposable.
 */
package com.tortedor.app.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tortedor.app.view.ShandSaleView;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.UserModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.shand.ShandMyOrdersBean;
import com.tortedor.sgcore.model.bean.shand.ShandMySaleManageBean;
import com.tortedor.sgcore.model.bean.shand.ShandOrderDetailsBean;
import com.tortedor.sgcore.model.bean.shand.ShandRPrepareSellGoodBean;
import com.tortedor.sgcore.model.bean.shand.ShandRPrepareSellGoodFreeBean;
import com.tortedor.sgcore.model.bean.shand.ShandRSubmitOrderBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleGoodListBean;
import com.tortedor.sgcore.model.bean.shand.ShandSaleManageDetailBean;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.FileUtils;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.SystemUtils;

import okhttp3.ResponseBody;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

/**
 * Maps ShandSaleView actions to server calls and drives the timer and picture-preparation
 * pipelines; callbacks run through PresenterObserver subclasses that receive the view as their
 * first argument.
 */
public class ShandOrderPresenter extends BasePresenter<ShandSaleView> {
    /**
     * Subscription of the current countdown; only replaceDisposable writes it, so at most one
     * countdown subscription is held at a time.
     */
    private Disposable disposable;

    public ShandOrderPresenter(AppContext applicationContext) {
        super(applicationContext);
    }

    /**
     * Base-class hook for loaded user data; the null check skips the update when no view is
     * attached.
     */
    @Override
    protected void onUserInfoLoaded(UserModel userModel) {
        if (getView() != null) {
            getView().showUserInfo(userModel);
        }
    }

    /**
     * Emits the tick counts 0, 1, 2 … one second apart starting at once, and
     * take(countdownTimestamp + 1) stops after that many ticks; for example 3 gives 0, 1, 2, 3
     * over about three seconds and then completes. The view gets the elapsed tick, not the time
     * remaining. A value of -1 gives take(0), which completes immediately.
     */
    public void startCountdown(long countdownTimestamp) {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdownTimestamp + 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver());
    }

    /**
     * Only the success path is overridden here; the literal 4 is passed to the export call
     * unchanged.
     */
    public void loadLogistics(final Map map) {
        PHPAPIExport.getLogisticsInfo(map, 4).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<LogisticsInFormaBean>() {
            @Override
            public void onData(ShandSaleView view, LogisticsInFormaBean logisticsInFormaBean) {
                view.showLogisticsInfo(logisticsInFormaBean);
            }
        });
    }

    /**
     * The msg argument is not sent; it is handed back with the server template so the view can
     * show its own text for this action.
     */
    public void updateWaybillNo(final Map map, final String msg) {
        PHPAPIExport.sellerUpdateWaybillNo(map, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateText(templateModel, msg);
            }
        });
    }

    /**
     * Same shape as updateWaybillNo: failure goes to onError, success echoes msg with the returned
     * template.
     */
    public void sendOrder(final Map map, final String msg) {
        PHPAPIExport.shSaleSendOrder(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateText(templateModel, msg);
            }
        });
    }

    /**
     * Payment failures go to showCodeMessage with the message and code instead of onError, unlike
     * the order methods; orderId is passed to the export call alongside the map.
     */
    public void payByAlipay(Map map, int orderId) {
        PHPAPIExport.aliPay(map, orderId).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<AlPayBean>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.showCodeMessage(throwable.getMessage(), errCode);
            }
            @Override
            public void onData(ShandSaleView view, AlPayBean alPayBean) {
                view.showAliPayResult(alPayBean);
            }
        });
    }

    /**
     * Mirrors payByAlipay for the WeChat channel, with the same showCodeMessage failure path.
     */
    public void payByWeChat(Map map, int orderId) {
        PHPAPIExport.wxPay(map, orderId).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<WxPayBeanBean>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.showCodeMessage(throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, WxPayBeanBean wxPayBeanBean) {
                view.showWxPayResult(wxPayBeanBean);
            }
        });
    }

    /**
     * Loads one release's inventory detail by releaseId and passes the parsed bean straight to the
     * view.
     */
    public void loadInventoryDetail(final Map map, int releaseId) {
        PHPAPIExport.getShmInventoryDetail(map, releaseId).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandSaleManageDetailBean>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }


            @Override
            public void onData(ShandSaleView view, ShandSaleManageDetailBean shandSaleManageDetailBean) {
                view.showShandSaleDetail(shandSaleManageDetailBean);
            }
        });
    }

    /**
     * operateFlag selects the refund call variant; onSubscribed shows the progress indicator as
     * soon as the request is subscribed, before any result arrives.
     */
    public void refund(final Map map, final int operateFlag) {
        PHPAPIExport.refund(map, operateFlag).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateRemoved(templateModel);
            }

            @Override
            public void onSubscribed(ShandSaleView view, Disposable disposable) {
                view.showProgress();
            }
        });
    }

    /**
     * Search results go to showShandGoodListPage, whereas loadRecommendations uses
     * showShandGoodListRefresh for the same bean type, so the view can tell a paged search from a
     * refresh.
     */
    public void searchGoods(final Map map) {
        PHPAPIExport.searchShandGoodKey(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandSaleGoodListBean>() {
            @Override
            public void onData(ShandSaleView view, ShandSaleGoodListBean shandSaleGoodListBean) {
                view.showShandGoodListPage(shandSaleGoodListBean);
            }
        });
    }

    /**
     * currentFlag is echoed on both paths: success passes it to showShandFlag, failure passes it
     * to showShandNotice with the error message, so the view knows which collection state the
     * attempt concerned.
     */
    public void saveCollection(final Map map, final boolean currentFlag) {
        PHPAPIExport.getshsaveCollection(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.showShandNotice(throwable.getMessage(), currentFlag);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandFlag(currentFlag);
            }
        });
    }

    /**
     * Success reports through showShandTemplateSaved; failures go to onError.
     */
    public void updatePublished(final Map map) {
        PHPAPIExport.getShupdatePublishedModifications(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateSaved(templateModel);
            }
        });
    }

    /**
     * Disposes the held subscription if it is still active, then stores the new one; passing null
     * stops a running countdown and clears the field.
     */
    public void replaceDisposable(@Nullable Disposable disposable) {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.disposable = disposable;
    }

    /**
     * Only success is handled; the list is delivered through the refresh-style view method.
     */
    public void loadRecommendations(final Map map) {
        PHPAPIExport.getShandRecommendations(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandSaleGoodListBean>() {
            @Override
            public void onData(ShandSaleView view, ShandSaleGoodListBean shandSaleGoodListBean) {
                view.showShandGoodListRefresh(shandSaleGoodListBean);
            }
        });
    }

    /**
     * Loads the seller's on-sale list; failures go to onError, unlike the search and
     * recommendation loads.
     */
    public void loadOnSaleList(final Map map) {
        PHPAPIExport.getShmOnSaleList(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandSaleGoodListBean>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }
            @Override
            public void onData(ShandSaleView view, ShandSaleGoodListBean shandSaleGoodListBean) {
                view.showShandGoodList(shandSaleGoodListBean);
            }
        });
    }

    /**
     * Shows progress on subscribe and reports success through showShandTemplateUpdated.
     */
    public void takeOffShelf(final Map map) {
        PHPAPIExport.shSaleoffTheShelf(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateUpdated(templateModel);
            }

            @Override
            public void onSubscribed(ShandSaleView view, Disposable disposable) {
                view.showProgress();
            }
        });
    }

    /**
     * The literal 1 is forwarded to the export call unchanged; msg is echoed back on success.
     */
    public void confirmReceipt(final Map map, final String msg) {
        PHPAPIExport.comfirmReceiveOrder(map, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateText(templateModel, msg);
            }
        });
    }

    /**
     * Same flow as confirmReceipt against the cancel endpoint.
     */
    public void cancelOrder(final Map map, final String msg) {
        PHPAPIExport.cancelCommodityOrder(map, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateText(templateModel, msg);
            }
        });
    }

    /**
     * Same flow as confirmReceipt against the delete endpoint.
     */
    public void deleteOrder(final Map map, final String msg) {
        PHPAPIExport.delCommodityOrder(map, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateText(templateModel, msg);
            }
        });
    }

    /**
     * orderId goes to the export call; isInit only controls whether progress is shown, so later
     * reloads of an open detail screen update without the indicator.
     */
    public void loadOrderDetail(final Map map, final int orderId, final boolean isInit) {
        PHPAPIExport.shqueryOrderDetail(map, orderId).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandOrderDetailsBean>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, ShandOrderDetailsBean shandOrderDetailsBean) {
                view.showShandOrderDetails(shandOrderDetailsBean);
            }

            @Override
            public void onSubscribed(ShandSaleView view, Disposable disposable) {
                // Progress appears only on the first load, not on refreshes.
                if (isInit) {
                    view.showProgress();
                }
            }
        });
    }

    /**
     * Reports the server template with the caller's msg after the defect order is updated.
     */
    public void updateDefectOrder(final Map map, final String msg) {
        PHPAPIExport.shupdateSellerDefectOrder(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateText(templateModel, msg);
            }
        });
    }

    /**
     * Fetches storage configuration for oosType and caches it in NetApplication; every outcome
     * ends with exactly one view call, either showOssUploaded or the fallback showPicUploaded with
     * the unchanged picData.
     */
    public void loadOosConfig(UpLoadPicNetDate picData, int oosType) {
        PHPAPIExport.getOos(oosType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ResponseBody>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.showPicUploaded(picData);
            }

            @Override
            public void onData(ShandSaleView view, ResponseBody responseBody) {
                // Any exception while reading the body or using the parsed bean, including a null
                // bean dereferenced below, falls to the catch and reports showPicUploaded.
                try {
                    OosPhpBean oosPhpBean = GsonUtils.toBean(responseBody.string(), OosPhpBean.class);
                    // For types 1 to 4 the bucket name is taken from NetApplication's configured
                    // value rather than from the server response.
                    if (oosType == 1 || oosType == 2 || oosType == 3 || oosType == 4) {
                        oosPhpBean.setBuckName(NetApplication.getInstance().getOosBucketName(oosType));
                    }
                    // The configuration is cached only when both bucket name and directory are
                    // non-empty, but the view still gets the bean either way.
                    if (!TextUtils.isEmpty(oosPhpBean.getBucketName()) && !TextUtils.isEmpty(oosPhpBean.getDir())) {
                        NetApplication.getInstance().setOosPhpBean(oosPhpBean, oosType);
                    }
                    view.showOssUploaded(oosPhpBean, picData);
                } catch (Exception e) {
                    view.showPicUploaded(picData);
                }
            }
        });
    }

    /**
     * Sends the picture's location name, positive flag, series image id and aspect ratio with
     * extend and originalPic; on success the current position and lBean are passed back so the
     * view can match the result to its slot.
     */
    public void uploadReleaseFile(String extend, String originalPic, final UpLoadPicNetDate picData) {
        // Debug log of the picture's position, its JSON form and the aspect ratio being sent.
        LogUtil.d("testerpos=" + picData.getCurrentPosition() + "    " + GsonUtils.toJson(picData) + "   aspectRatio=" + picData.getAspectRatio());
        PHPAPIExport.shupDateReleaseFile(extend, picData.getmNew_locationName(), originalPic, picData.getmNew_positive(), picData.getSeriesImgId(), picData.getAspectRatio()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<UpLoadBean>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.showPicUploaded(picData);
            }

            @Override
            public void onData(ShandSaleView view, UpLoadBean upLoadBean) {
                view.showUploadIdentifyResult(upLoadBean, picData.getCurrentPosition(), picData.getlBean());
            }
        });

    }


    /**
     * Saves the commodity order and reports the returned template through showShandTemplateLoaded.
     */
    public void saveOrder(final Map map) {
        PHPAPIExport.shsaveCommodityOrder(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateLoaded(templateModel);
            }
        });
    }

    /**
     * The three location strings are not sent; on success they are handed back with the template
     * so the view can show the new address without another load.
     */
    public void updateAddress(final Map map, final String mebLoc1, final String mebLoc2, final String mebLoc0, final int operateFlag) {
        PHPAPIExport.updateAddress(map, operateFlag).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }


            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplateDetail(templateModel, mebLoc1, mebLoc2, mebLoc0);
            }
        });
    }

    /**
     * id is not sent; it is echoed back so the view knows which item the fee belongs to.
     */
    public void queryInspectionFee(final Map map, final String id) {

        PHPAPIExport.queryObtainInspectionFee(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandRPrepareSellGoodFreeBean>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
                // Failure also calls showShandFreePrepare with a null bean, so that view method
                // must accept null.
                view.showShandFreePrepare(null, id);
            }

            @Override
            public void onData(ShandSaleView view, ShandRPrepareSellGoodFreeBean shandRPrepareSellGoodFreeBean) {
                view.showShandFreePrepare(shandRPrepareSellGoodFreeBean, id);
            }

            @Override
            public void onSubscribed(ShandSaleView view, Disposable disposable) {
                view.showProgress();
            }
        });
    }

    /**
     * Submits the order and passes the server's submit result to the view; failures go to onError.
     */
    public void submitOrder(final Map map) {
        PHPAPIExport.getShRSubmitOrder(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandRSubmitOrderBean>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, ShandRSubmitOrderBean shandRSubmitOrderBean) {
                view.showShandSubmitResult(shandRSubmitOrderBean);
            }
        });
    }

    /**
     * Shows progress while loading the data needed to prepare a sale.
     */
    public void loadPrepareSellGoods(final Map map) {
        PHPAPIExport.getPrepareSellGoods(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandRPrepareSellGoodBean>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, ShandRPrepareSellGoodBean shandRPrepareSellGoodBean) {
                view.showShandPrepare(shandRPrepareSellGoodBean);
            }

            @Override
            public void onSubscribed(ShandSaleView view, Disposable disposable) {
                view.showProgress();
            }
        });
    }

    /**
     * Shows progress during binding and reports the template through showShandTemplate.
     */
    public void bindMobile(final Map map) {
        PHPAPIExport.mobileBinding(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.onError(throwable, throwable.getMessage(), errCode);
            }

            @Override
            public void onData(ShandSaleView view, TemplateModel templateModel) {
                view.showShandTemplate(templateModel);
            }

            @Override
            public void onSubscribed(ShandSaleView view, Disposable disposable) {
                view.showProgress();
            }
        });
    }

    /**
     * Only currentPage reaches the export call; flag and pageSize are returned to the view with
     * the result, and pageSize is also passed on failure through showShandStatus.
     */
    public void loadMyOrders(final Map map, final int flag, final int currentPage, final int pageSize) {
        PHPAPIExport.shgetMyCommodityOrders(map, currentPage).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandMyOrdersBean>() {
            @Override
            public void onData(ShandSaleView view, ShandMyOrdersBean shandMyOrdersBean) {
                view.showShandMyOrders(shandMyOrdersBean, flag, pageSize);
            }
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.showShandStatus(throwable.getMessage(), errCode, pageSize);
            }
        });
    }

    /**
     * Neither currentPage nor pageSize is sent; both come back to the view with the bean, and
     * pageSize comes back with the failure message.
     */
    public void loadMySaleManage(final Map map, final int currentPage, final int pageSize) {
        PHPAPIExport.shSalegetMyManageCommodity(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandMySaleManageBean>() {
            @Override
            public void onData(ShandSaleView view, ShandMySaleManageBean shandMySaleManageBean) {
                view.showShandSaleManage(shandMySaleManageBean, currentPage, pageSize);
            }
            @Override
            public void onFailure(ShandSaleView view, Throwable throwable, int errCode) {
                view.showShandMessage(throwable.getMessage(), errCode, pageSize);
            }
        });
    }

    /**
     * Offline with an attached view it reports showPicUploaded at once and stops; offline without
     * a view it still runs the pipeline. The file work runs on the io scheduler and the result is
     * observed on the main thread by CompressedFileObserver.
     */
    public void preparePictureUpload(Context activity, String originalPicPath, UpLoadPicNetDate picData, LubanSizeBean bean) {
        if (!SystemUtils.isNetWorkAvailable(AppContext.getContext()) && getView() != null) {
            getView().showPicUploaded(picData);
            return;
        }
        Observable.just(originalPicPath)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String filePath) throws Exception {
                        // A missing file is returned unchanged; compressPicture then sees it does
                        // not exist and reports the failure path.
                        File file = new File(originalPicPath);
                        if (!file.exists()) {
                            return file;
                        }

                        // The extension from DataUtils.lastName is compared case-insensitively, so
                        // both HEIC and heic take the conversion branch.
                        String type = DataUtils.lastName(file);
                        LogUtil.d("tester imageType==" + type);
                        // HEIC/HEIF images are decoded through Glide and written back out as a regular image file
                        if (!TextUtils.isEmpty(type) && (TextUtils.equals(type.toLowerCase(), "heic") || TextUtils.equals(type.toLowerCase(), "heif"))) {
                            // submit().get() blocks until Glide has decoded the image, which is
                            // acceptable here because this map runs on the io thread.
                            Drawable drawable = GlideUtils.loadDefault(activity).load(filePath).submit().get();
                            File file1 = FileUtils.drawableToFile(drawable);
                            // If the converted file could not be written, the original HEIC/HEIF
                            // file is used instead.
                            if (file1 != null && file1.exists()) {
                                return file1;
                            }
                            return file;
                        } else {
                            return file;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompressedFileObserver(picData, bean));
    }

    /**
     * Called from CompressedFileObserver.onData; each path ends in one view call, showPicUploaded
     * on failure or showMediaUploaded with the chosen file and its aspect ratio.
     */
    final void compressPicture(ShandSaleView shandSaleView, File file, UpLoadPicNetDate picData, LubanSizeBean bean) {
        if (file == null || !file.exists()) {
            shandSaleView.showPicUploaded(picData);
            return;
        }

        DynamicMediaBean mediaBean = new DynamicMediaBean();
        // Files below the size limit are used as they are, larger ones are compressed first
        if (file.length() < bean.getLength()) {
            mediaBean.setFilePath(file.getAbsolutePath()).setFileName(file.getName());
            String formatSize = StringUtil.getFormatSize(file.length());
            int height = 0;
            int width = 0;
            // 1 is the default ratio when the image cannot be decoded.
            double aspectRatio = 1;
            Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                height = bitmap.getHeight();
                width = bitmap.getWidth();
                // Width divided by height to two decimals; for example 1080 by 1920 gives 0.5625,
                // shown as 0.56.
                aspectRatio = StringUtil.div(bitmap.getWidth(), bitmap.getHeight(), 2);
                LogUtil.d("tester formatSize=" + formatSize + "    height=" + height + "   width=" + width + "   aspectRatio=" + aspectRatio);
            }
            shandSaleView.showMediaUploaded(mediaBean, picData.setAspectRatio(aspectRatio));
            return;
        }

        // Luban compresses to JPEG under bean.getMaxSize() using its custom gear; the result comes
        // back through asObservable.
        me.shaohui.advancedluban.Luban compressor = me.shaohui.advancedluban.Luban.compress(AppContext.getContext(), file);
        compressor.setMaxSize(bean.getMaxSize());
        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
        compressor.putGear(me.shaohui.advancedluban.Luban.CUSTOM_GEAR);
        compressor.asObservable().subscribe(new Consumer<File>() {
            @Override
            public void accept(File compressedFile) throws Exception {
                // Sizes before and after compression are formatted only for the debug log.
                String formatSize = StringUtil.getFormatSize(file.length());
                String formatSize2 = StringUtil.getFormatSize(compressedFile.length());
                int height = 0;
                int width = 0;
                double aspectRatio = 1;
                Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(compressedFile.getAbsolutePath());
                if (bitmap != null) {
                    height = bitmap.getHeight();
                    width = bitmap.getWidth();
                    aspectRatio = StringUtil.div(bitmap.getWidth(), bitmap.getHeight(), 2);
                    LogUtil.d("tester formatSize=" + formatSize + "    " + formatSize2 + "    height=" + height + "   width=" + width + "   aspectRatio=" + aspectRatio);
                }
                // If Luban produced no file, the original is reported instead; the ratio then
                // comes from decoding the compressed path, which stays 1 when that decode fails.
                if (!compressedFile.exists()) {
                    mediaBean.setFilePath(file.getAbsolutePath()).setFileName(file.getName());
                    shandSaleView.showMediaUploaded(mediaBean, picData.setAspectRatio(aspectRatio));
                    return;
                }

                mediaBean.setFilePath(compressedFile.getAbsolutePath()).setFileName(compressedFile.getName());
                shandSaleView.showMediaUploaded(mediaBean, picData.setAspectRatio(aspectRatio));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A compression error reports showPicUploaded with the aspect ratio reset to 1.
                throwable.printStackTrace();
                shandSaleView.showPicUploaded(picData.setAspectRatio(1));
            }
        });

    }

    /**
     * Receives the ticks from startCountdown and forwards them to showTimestamp; -1 signals the
     * end, whether by failure or completion.
     */
    class CountdownObserver extends PresenterObserver<Long> {
        @Override
        public void onFailure(ShandSaleView homeTrendView, Throwable throwable, int errCode) {
            homeTrendView.showTimestamp(-1L);
        }

        @Override
        public void onData(ShandSaleView userTrendView, Long countdownTimestamp) {
            userTrendView.showTimestamp(countdownTimestamp);
        }

        /**
         * Storing the subscription through replaceDisposable disposes any earlier countdown, so
         * two timers never report at once.
         */
        @Override
        public void onSubscribed(ShandSaleView homeTrendView, Disposable disposable) {
            replaceDisposable(disposable);
        }

        @Override
        public void onSuccess(ShandSaleView homeTrendView) {
            homeTrendView.showTimestamp(-1L);
        }
    }

    /**
     * Bridges the io-thread file preparation to compressPicture, carrying the picture data and
     * size limits along with the file.
     */
    class CompressedFileObserver extends PresenterObserver<File> {
        final UpLoadPicNetDate picData;
        final LubanSizeBean sizeBean;

        CompressedFileObserver(UpLoadPicNetDate picData, LubanSizeBean sizeBean) {
            this.picData = picData;
            this.sizeBean = sizeBean;
        }

        /**
         * Any failure in preparation, such as the Glide decode throwing, reports the picture back
         * without a media file.
         */
        @Override
        public void onFailure(ShandSaleView shandSaleView, Throwable throwable, int errCode) {
            shandSaleView.showPicUploaded(picData);
        }

        @Override
        public void onData(ShandSaleView shandSaleView, File file) {
            compressPicture(shandSaleView, file, picData, sizeBean);
        }
    }
}
