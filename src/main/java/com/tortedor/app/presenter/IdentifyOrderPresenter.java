/*
 * Wraps server requests for an IdentifierView. Most public methods make one PHPAPIExport call,
 * move the result to the Android main thread and route subscription, data and failure to matching
 * view callbacks through PresenterObserver instances bound to this presenter. Image uploads run as
 * a chain: convertImageForUpload rewrites HEIC/HEIF files off the main thread, CompressCallback
 * hands the result to compressAndUpload, and that method either keeps the file or compresses it
 * with Luban before asking the view to upload it. The countdown keeps its current subscription in
 * the disposable field through CountdownCallback and replaceDisposable. loadLogisticsInfo flattens
 * a logistics response into day-grouped list entries and passes them, together with the raw data,
 * to LogisticsCallback.
 */
package com.tortedor.app.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.view.IdentifierView;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.CouponIBean;
import com.tortedor.sgcore.model.bean.DeatilsResultBean;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.AllAppStatisticsBuBatchNumber;
import com.tortedor.sgcore.model.bean.Identifier.AllIdentifierAnswerBean;
import com.tortedor.sgcore.model.bean.Identifier.IdentifyAddSatisficationbean;
import com.tortedor.sgcore.model.bean.InKindOrderDetailBean;
import com.tortedor.sgcore.model.bean.InkindConfirmBean;
import com.tortedor.sgcore.model.bean.LaunchIdentifyBean;
import com.tortedor.sgcore.model.bean.LogisticTimeBean;
import com.tortedor.sgcore.model.bean.LogisticsInFormaBean;
import com.tortedor.sgcore.model.bean.LogisticsSubBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.OperationBean;
import com.tortedor.sgcore.model.bean.PictureBean;
import com.tortedor.sgcore.model.bean.QueuingListBean;
import com.tortedor.sgcore.model.bean.AssistanceIdBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.model.bean.SumbitMaterialOrderBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.WebContentBean;
import com.tortedor.sgcore.model.bean.ident.AllIdentTemplatePicBean;
import com.tortedor.sgcore.model.bean.login_share_pay.AlPayBean;
import com.tortedor.sgcore.model.bean.login_share_pay.WxPayBeanBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchNumberBean;
import com.tortedor.sgcore.model.bean.other.QueryUserWeekOrderBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentBrandBean;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import me.shaohui.advancedluban.Luban;

public class IdentifyOrderPresenter extends BasePresenter<IdentifierView> {

    /**
     * Subscription of the current countdown. replaceDisposable disposes it before storing a new
     * one, so starting a countdown stops the previous one.
     */
    private Disposable disposable;
    /**
     * Package-private so LogisticsCallback can read it. It is written in loadLogisticsInfo's
     * mapping step for every non-null response, before the mapped list is emitted. A null response
     * leaves the earlier value in place.
     */
    LogisticsInFormaBean.DataBeanXX logisticsInfo;
    /**
     * Entries chosen from the latest logistics response for the requested type and role. It is
     * replaced by a fresh list for each response that has data, so entries from an earlier
     * response never carry over.
     */
    private List<LogisticsSubBean> logisticsItems;

    public IdentifyOrderPresenter(AppContext appContext) {
        super(appContext);
    }

    // Day of the entry, or null when its time cannot be read
    private String dayOrNull(LogisticsSubBean bean) {
        // Used for the look-ahead to the next entry. An unreadable next time yields null, which
        // differs from any non-null day string, so the current entry is then marked as the bottom
        // of its group instead of the whole entry being dropped.
        try {
            return TimeUtils.getYmdStr(bean.getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts the image upload chain. With no network and an attached view, the view gets the
     * descriptor back through showPicNetData and nothing else runs. With no view attached, the
     * network check falls through and the conversion still runs.
     */
    public void convertImageForUpload(Context context, final String path, final UpLoadPicNetDate picNetDate, final LubanSizeBean lubanSizeBean) {
        if (!SystemUtils.isNetWorkAvailable(AppContext.getContext()) && getView() != null) {
            getView().showPicNetData(picNetDate);
            return;
        }
        // The file work runs on the IO scheduler and the result is observed on the main thread.
        // There CompressCallback forwards it to compressAndUpload or reports failure to the view.
        Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        // The function reads the captured path, which holds the same value as s. A
                        // missing file is passed on unchanged, and compressAndUpload then rejects
                        // it with showPicNetData.
                        File file = new File(path);
                        if (!file.exists())
                            return file;

                        String suffix = DataUtils.lastName(file);
                        LogUtil.d("kiro imageType==" + suffix);
                        // The suffix is lower-cased before comparing, so HEIC, Heic and heic all
                        // trigger conversion. An empty suffix or any other type keeps the original
                        // file.
                        if (TextUtils.isEmpty(suffix) || (!TextUtils.equals(suffix.toLowerCase(), "heic") && !TextUtils.equals(suffix.toLowerCase(), "heif")))
                            return file;

                        // HEIC/HEIF images are decoded through Glide and written out again before compression
                        Drawable drawable = (Drawable) GlideUtils.loadDefault(context).load(s).submit().get();
                        // submit().get() blocks this IO thread until Glide finishes decoding. An
                        // exception from it ends the stream with an error instead of a file.
                        File cFile = FileUtils.drawableToFile(drawable);
                        // If the drawable cannot be written out, the original HEIC/HEIF file is
                        // passed on rather than failing the chain.
                        if (cFile == null || !cFile.exists())
                            return file;
                        return cFile;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompressCallback(this,picNetDate,lubanSizeBean));

    }

    /**
     * Called from CompressCallback on the main thread with the converted file. Every path ends in
     * showMediaUpload, with a DynamicMediaBean naming the file to upload, or in showPicNetData
     * when the file is missing or compression fails.
     */
    final void compressAndUpload(IdentifierView v, final File file, final UpLoadPicNetDate picNetDate, final LubanSizeBean lubanSizeBean) {

        if (file == null || !file.exists()) {
            v.showPicNetData(picNetDate);
            return;
        }
        // Declared final so the Luban success consumer can fill the same bean.
        final DynamicMediaBean mediaBean = new DynamicMediaBean();
        // Files already below the size limit are used as they are
        if (file.length() < lubanSizeBean.getLength()) {
            mediaBean.setFilePath(file.getAbsolutePath()).setFileName(file.getName());
            LogUtil.d("kiro formatSize=" + StringUtil.getFormatSize(file.length()) + "     ");
            v.showMediaUpload(mediaBean, picNetDate);
            return;
        }
        // Larger files are compressed to JPEG using Luban's custom gear, with getMaxSize as the
        // limit. For example, with a getLength of 1048576 bytes, a 3 MB photo comes here, while an
        // 800 KB one was returned unchanged above.
        Luban luban = Luban.compress(AppContext.getContext(), file);
        luban.setMaxSize(lubanSizeBean.getMaxSize());
        luban.setCompressFormat(Bitmap.CompressFormat.JPEG);
        luban.putGear(Luban.CUSTOM_GEAR);
        // No subscribeOn or observeOn is applied here, so both consumers run on whichever thread
        // the Luban observable emits on, and the view is called from that thread.
        luban.asObservable()
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File picFile) throws Exception {
                        LogUtil.d("kiro formatSize=" + StringUtil.getFormatSize(file.length()) + "     " + StringUtil.getFormatSize(picFile.length()));
                        // If the compressed path does not exist, the uncompressed original is
                        // uploaded instead of reporting a failure.
                        if (!picFile.exists()) {
                            mediaBean.setFilePath(file.getAbsolutePath()).setFileName(file.getName());
                            v.showMediaUpload(mediaBean, picNetDate);
                            return;
                        }
                        mediaBean.setFilePath(picFile.getAbsolutePath()).setFileName(picFile.getName());
                        v.showMediaUpload(mediaBean, picNetDate);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A compression error gives the view the descriptor back through
                        // showPicNetData, the same signal used for no network or a missing file.
                        throwable.printStackTrace();
                        v.showPicNetData(picNetDate);
                    }
                });
    }

    /**
     * Fetches storage upload settings for one index and gives them to the view through
     * showOssResult with the caller's descriptor. Index values 1 to 4 also get NetApplication's
     * bucket name for that index through setBuckName; other values keep what the server sent.
     */
    public void loadOosConfig(final UpLoadPicNetDate picNetDate, int index) {
        final int type = index;
        PHPAPIExport.getOos(index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<ResponseBody>() {
                    @Override
                    public void onData(IdentifierView v, ResponseBody data) {
                        // Reading the body or parsing the JSON can throw. If parsing yields null,
                        // the bucket check below throws a NullPointerException at the latest. Any
                        // such exception becomes showPicNetData here.
                        try {
                            OosPhpBean bean = GsonUtils.toBean(data.string(), OosPhpBean.class);
                            if (type == 1 || type == 2 || type == 3 || type == 4) {
                                bean.setBuckName(NetApplication.getInstance().getOosBucketName(type));
                            }

                            // The bean is cached in NetApplication under the index only when both
                            // the bucket name and the dir are non-empty. It is still passed to
                            // showOssResult either way.
                            if (!TextUtils.isEmpty(bean.getBucketName()) && !TextUtils.isEmpty(bean.getDir())) {
                                NetApplication.getInstance().setOosPhpBean(bean, type);
                            }
                            v.showOssResult(bean,picNetDate);
                        } catch (Exception e) {
                            v.showPicNetData(picNetDate);
                        }
                    }

                    @Override
                    public void onFailure(IdentifierView v, Throwable t, int code) {
                        v.showPicNetData(picNetDate);
                    }
                });
    }

    /**
     * Template pictures for a product. Failures reach onError only when shouldShowError is true;
     * otherwise a failed load produces no view call.
     */
    public void loadTemplatePicsByProduct(Map params, final boolean shouldShowError) {
        PHPAPIExport.getPageTemplateOrderByProductId(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<AllIdentTemplatePicBean>() {
                    @Override
                    public void onFailure(IdentifierView v, Throwable t, int code) {
                        if (shouldShowError)
                            v.onError(t, t.getMessage(), code);
                    }

                    @Override
                    public void onData(IdentifierView v, AllIdentTemplatePicBean data) {
                        v.showTemplatePics(data);
                    }
                });
    }

    /**
     * Brand search results go to showIdentBrands. A failure also calls showIdentBrands, passing
     * null instead of an error.
     */
    public void loadShopMailBrands(Map params) {
        PHPAPIExport.getShopMailBrandSearch(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentBrandBean>() {
            @Override
            public void onData(IdentifierView v, ShopMailIdentBrandBean data) {
                v.showIdentBrands(data.getData());
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.showIdentBrands(null);
            }
        });
    }

    /**
     * Shows progress on subscribe, delivers the response to showStepTemplate and sends failures to
     * onError with the throwable's message and code.
     */
    public void bindMobile(Map params) {
        PHPAPIExport.mobileBinding(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(IdentifierView v, TemplateModel data) {
                v.showStepTemplate(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
            }
        });
    }

    /**
     * Order preparation: the response goes to showLaunchIdentify, failures to onError. No progress
     * is shown.
     */
    public void prepareDiscernOrder(Map params) {
        PHPAPIExport.prepareDiscernOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<LaunchIdentifyBean>() {
            @Override
            public void onData(IdentifierView v, LaunchIdentifyBean data) {
                v.showLaunchIdentify(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same shape as prepareDiscernOrder, with the response going to showInkindConfirm.
     */
    public void prepareMaterialOrder(Map params) {
        PHPAPIExport.prepareMaterialOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<InkindConfirmBean>() {
            @Override
            public void onData(IdentifierView v, InkindConfirmBean data) {
                v.showInkindConfirm(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * selectOrderNear is not sent to the server; it is handed back unchanged to
     * showSatisfactionResult alongside the response.
     */
    public void prepareSatisficationOrder(Map params, final boolean selectOrderNear) {
        PHPAPIExport.prepareOrderAddSatisfication(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<IdentifyAddSatisficationbean>() {
            @Override
            public void onData(IdentifierView v, IdentifyAddSatisficationbean data) {
                v.showSatisfactionResult(data, selectOrderNear);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * wxPay with type 3. The response goes to showWxPayCoupon with the caller's coupon. No
     * onFailure override here, so failures get only PresenterObserver's own handling.
     */
    public void payWeixinType3(Map params, final CouponIBean couponIBean) {
        PHPAPIExport.wxPay(params, 3).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<WxPayBeanBean>() {
            @Override
            public void onData(IdentifierView v, WxPayBeanBean data) {
                v.showWxPayCoupon(data, couponIBean);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
            }
        });
    }

    /**
     * wxPay with type 5. Its result goes to showWxPayResult and failures to showRemarkResult,
     * unlike the other wxPay variants.
     */
    public void payWeixinType5(Map params) {
        PHPAPIExport.wxPay(params, 5).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<WxPayBeanBean>() {
            @Override
            public void onData(IdentifierView v, WxPayBeanBean data) {
                v.showWxPayResult(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.showRemarkResult(t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
            }
        });
    }

    /**
     * wxPay with type 2 and no coupon. The result goes to showWxPay and failures to
     * showStatusText.
     */
    public void payWeixinType2(Map params) {
        PHPAPIExport.wxPay(params, 2).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<WxPayBeanBean>() {
            @Override
            public void onData(IdentifierView v, WxPayBeanBean data) {
                v.showWxPay(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.showStatusText(t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
            }
        });
    }

    /**
     * wxPay with type 4. It uses the same coupon callback as type 3 but reports failures through
     * onError.
     */
    public void payWeixinType4(Map params, final CouponIBean couponIBean) {
        PHPAPIExport.wxPay(params, 4).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<WxPayBeanBean>() {
            @Override
            public void onData(IdentifierView v, WxPayBeanBean data) {
                v.showWxPayCoupon(data, couponIBean);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
            }
        });
    }

    /**
     * batchNo is not part of the request. It is echoed to showBatchStatistics so the view can
     * match the statistics to the batch it asked for.
     */
    public void queryAppStatisticsByBatchNumber(Map params, final String batchNo) {
        PHPAPIExport.queryAppStatisticsBuBatchNumber(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<AllAppStatisticsBuBatchNumber>() {
                    @Override
                    public void onData(IdentifierView v, AllAppStatisticsBuBatchNumber data) {
                        v.showBatchStatistics(data, batchNo);
                    }

                    @Override
                    public void onFailure(IdentifierView v, Throwable t, int code) {
                        v.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * The flag b only decides whether a failure is shown through onError. The queue data always
     * goes to showQueue.
     */
    public void queryAssistanceDetailList(Map params, final boolean b) {
        PHPAPIExport.queryAssistanceDetailList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<QueuingListBean>() {
                    @Override
                    public void onData(IdentifierView v, QueuingListBean data) {
                        v.showQueue(data);
                    }

                    @Override
                    public void onFailure(IdentifierView v, Throwable t, int code) {
                        if (b)
                            v.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * The assistance response goes to showAssistance; failures go to onError.
     */
    public void shareAssistance(Map params) {
        PHPAPIExport.shareAssistance(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<AssistanceIdBean>() {
                    @Override
                    public void onData(IdentifierView v, AssistanceIdBean data) {
                        v.showAssistance(data);
                    }

                    @Override
                    public void onFailure(IdentifierView v, Throwable t, int code) {
                        v.onError(t, t.getMessage(), code);
                    }
                });
    }

    public void queryDiscernBatchNumber(Map params, final String str) {
        PHPAPIExport.queryDiscernBatchNumber(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<QueryBatchNumberBean>() {
            @Override
            public void onData(IdentifierView v, QueryBatchNumberBean data) {
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
            }
        });
    }

    /**
     * Looks up orders by number and shows them through showMyIdentifiers; failures go to onError.
     */
    public void queryDiscernOrderByOrderNo(Map params) {
        PHPAPIExport.queryDiscernOrderByOrderNo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<MyIdentifierBean>() {
            @Override
            public void onData(IdentifierView v, MyIdentifierBean data) {
                v.showMyIdentifiers(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The int i is passed back unchanged to showDetailsResult with the detail response.
     */
    public void queryDiscernOrderDetail(Map params, final int i) {
        PHPAPIExport.queryDiscernOrderDetail(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<DeatilsResultBean>() {
            @Override
            public void onData(IdentifierView v, DeatilsResultBean data) {
                v.showDetailsResult(data, i);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * index is passed to the API call. load only decides whether progress is shown on subscribe.
     * Results go to showMyIdentifierDetail.
     */
    public void queryDiscernOrderPage(Map params, final boolean load, int index) {
        PHPAPIExport.queryDiscernOrderPage(params, index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<MyIdentifierBean>() {
                    @Override
                    public void onData(IdentifierView v, MyIdentifierBean data) {
                        v.showMyIdentifierDetail(data);
                    }

                    @Override
                    public void onFailure(IdentifierView v, Throwable t, int code) {
                        v.onError(t, t.getMessage(), code);
                    }

                    @Override
                    public void onSubscribed(IdentifierView v, Disposable disposable) {
                        if (load)
                            v.showProgress();
                    }
                });
    }


    /**
     * The in-kind order detail goes to showInkindOrderDetail; failures go to onError.
     */
    public void queryMaterialOrderDetail(Map params) {
        PHPAPIExport.queryMaterialOrderDetail(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<InKindOrderDetailBean>() {
            @Override
            public void onData(IdentifierView v, InKindOrderDetailBean data) {
                v.showInkindOrderDetail(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The picture list goes to showPicture; failures go to onError.
     */
    public void queryPictureList(Map params) {
        PHPAPIExport.queryPictureList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<PictureBean>() {
                    @Override
                    public void onFailure(IdentifierView v, Throwable t, int code) {
                        v.onError(t, t.getMessage(), code);
                    }

                    @Override
                    public void onData(IdentifierView v, PictureBean data) {
                        v.showPicture(data);
                    }
                });
    }

    /**
     * The square list response goes to showSquareList; failures go to onError.
     */
    public void queryRecentSquareList(Map params) {
        PHPAPIExport.queryRecentBasicInfoListPage(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<SquareListBean>() {
            @Override
            public void onData(IdentifierView v, SquareListBean data) {
                v.showSquareList(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The weekly order response goes to showWeekOrders; failures go to onError.
     */
    public void queryUserWeekOrderCount(Map params) {
        PHPAPIExport.queryUserWeekOrderCount(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<QueryUserWeekOrderBean>() {
            @Override
            public void onData(IdentifierView v, QueryUserWeekOrderBean data) {
                v.showWeekOrders(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The response is handled as a generic TemplateModel and shown through showMenuTemplate.
     */
    public void queryWaitingDiscernOrderCount(Map params) {
        PHPAPIExport.queryWaitingDiscernOrderCount(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onData(IdentifierView v, TemplateModel data) {
                        v.showMenuTemplate(data);
                    }

                    @Override
                    public void onFailure(IdentifierView v, Throwable t, int code) {
                        v.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * The TemplateModel response is shown through showQuestionTemplate; failures go to onError.
     */
    public void queryWaitingProgressiveNumber(Map params) {
        PHPAPIExport.queryWaitingProgressiveNumber(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onData(IdentifierView v, TemplateModel data) {
                        v.showQuestionTemplate(data);
                    }

                    @Override
                    public void onFailure(IdentifierView v, Throwable t, int code) {
                        v.onError(t, t.getMessage(), code);
                    }
                });
    }

    /**
     * interval emits 0, 1, 2 and so on, the first value immediately and then one per second.
     * take(count + 1) keeps count + 1 values, so count 3 gives 0, 1, 2, 3 over about three seconds
     * and then completes, which CountdownCallback reports as -1. The view receives these raw
     * counting-up values.
     */
    public void startCountdown(long count) {
        // take rejects a negative argument, so count -2 throws here and the catch leaves no
        // countdown started. Count -1 gives take(0), which completes without any tick.
        try {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(count + 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CountdownCallback(this));
        } catch (Exception e) {

        }
    }

    // Disposes the running subscription before keeping the new one
    public void replaceDisposable(@Nullable Disposable dd) {
        // The isDisposed check skips a subscription that has already ended. Passing null disposes
        // the old one and clears the field.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = dd;
    }

    /**
     * The optional view is disabled on subscribe and enabled again on both success and failure,
     * which blocks repeated taps while the request runs. The parameter map named v is shadowed
     * inside the callbacks by their view parameter.
     */
    public void submitDiscernOrder(Map v, final View view) {
        PHPAPIExport.submitDiscernOrder(v).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(IdentifierView v, TemplateModel data) {
                v.showPictureTemplate(data);
                if (view != null)
                    view.setEnabled(true);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                // Failures here go to showPhotoStatus, not onError.
                v.showPhotoStatus(t.getMessage(), code);
                if (view != null)
                    view.setEnabled(true);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
                if (view != null)
                    view.setEnabled(false);
            }
        });
    }

    /**
     * The map parameter v is shadowed inside the callbacks by the view parameter. Progress is
     * shown on subscribe and the result goes to showMaterialOrder.
     */
    public void submitMaterialOrder(Map v) {
        PHPAPIExport.submitMaterialOrder(v).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<SumbitMaterialOrderBean>() {
            @Override
            public void onData(IdentifierView v, SumbitMaterialOrderBean data) {
                v.showMaterialOrder(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
            }
        });
    }

    /**
     * Same disable-while-running pattern as submitDiscernOrder. Success goes to showReportTemplate
     * and failures to onError.
     */
    public void submitStayGraphDiscernOrder(final View view, Map params) {
        PHPAPIExport.submitStayGraphDiscernOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(IdentifierView v, TemplateModel data) {
                v.showReportTemplate(data);
                if (view != null)
                    view.setEnabled(true);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
                if (view != null)
                    view.setEnabled(true);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
                if (view != null)
                    view.setEnabled(false);
            }
        });
    }

    /**
     * Uses the same coupon callback as the wxPay variants. Failures go to showNoticeResult.
     */
    public void transferSpeedOrderByCoupon(Map params, final CouponIBean couponIBean) {
        PHPAPIExport.transferSpeedOrderByCoupon(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<WxPayBeanBean>() {
            @Override
            public void onData(IdentifierView v, WxPayBeanBean data) {
                v.showWxPayCoupon(data, couponIBean);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.showNoticeResult(t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
            }
        });
    }

    /**
     * Registers an uploaded file with the server. On success the view gets the response with the
     * caller's fileName, pos and picNetData.getlBean(); on failure it gets the whole picNetData.
     * onData dereferences picNetData, so it needs to be non-null.
     */
    public void uploadIdentifyFile(final String orderNo, String codeId, String userNo, String userName, final String fileName, String position, final int pos, final UpLoadPicNetDate picNetData, final int reqType) {
        LogUtil.d("kiropos=" + pos + "    " + GsonUtils.toJson(picNetData));
        PHPAPIExport.upDateIdentifyFile(orderNo, codeId, userNo, userName, fileName, position, reqType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<UpLoadBean>() {
            @Override
            public void onData(IdentifierView v, UpLoadBean data) {
                v.showPicUpload(data, fileName, pos, picNetData.getlBean());
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.showPicNetData(picNetData);
            }
        });
    }

    /**
     * The result of the logistics number update goes to showDetailTemplate; failures go to
     * onError.
     */
    public void updateMaterialLogisticsNumber(Map params) {
        PHPAPIExport.updateMaterialOrderLogisticsNumber(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(IdentifierView v, TemplateModel data) {
                v.showDetailTemplate(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The result of the address update goes to showPosterTemplate; failures go to onError.
     */
    public void updateMaterialUserAddress(Map params) {
        PHPAPIExport.updateMaterialOrderUserAddress(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(IdentifierView v, TemplateModel data) {
                v.showPosterTemplate(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * All arguments are passed to the API call in the same order. Success goes to showUploadDone.
     */
    public void updateOrderImage(String phpkey, String orderNo, String productCode, String phpId, String usein, String phpName, String imageurl, int index) {
        PHPAPIExport.updateOrderImage(phpkey, orderNo, productCode, phpId, usein, phpName, imageurl, index).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<UpLoadBean>() {
            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }

            @Override
            public void onData(IdentifierView v, UpLoadBean data) {
                v.showUploadDone(data);
            }
        });
    }

    /**
     * Sends a local file path with its storage URL and key. Success goes to showUploadResult and
     * failures to onError.
     */
    public void uploadMaterialImage(String ossUrl, String key, String filePath) {
        PHPAPIExport.uploadMaterialImage(ossUrl, key, filePath).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<UpLoadBean>() {
            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }

            @Override
            public void onData(IdentifierView v, UpLoadBean data) {
                v.showUploadResult(data);
            }
        });
    }

    /**
     * index selects the aliPay variant on the API side. The coupon is echoed to showAliPayCoupon.
     * The flag b decides whether a failure is reported through showUploadProgress at all.
     */
    public void payAlipay(Map params, int index, final CouponIBean couponIBean, final boolean b) {
        PHPAPIExport.aliPay(params, index).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<AlPayBean>() {
            @Override
            public void onData(IdentifierView v, AlPayBean data) {
                v.showAliPayCoupon(data, couponIBean);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                if (b)
                    v.showUploadProgress(t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
            }
        });
    }

    /**
     * The optional view is enabled again before the view callback runs, and it is also passed to
     * showViewTemplate. Failures go to showTagResult.
     */
    public void commitDiscernResult(final View view, Map params, int index) {
        PHPAPIExport.commitDiscernResult(params, index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<TemplateModel>() {
                    @Override
                    public void onData(IdentifierView v, TemplateModel data) {
                        if (view != null)
                            view.setEnabled(true);
                        v.showViewTemplate(view, data);
                    }

                    @Override
                    public void onFailure(IdentifierView v, Throwable t, int code) {
                        if (view != null)
                            view.setEnabled(true);
                        v.showTagResult(t.getMessage(), code);
                    }

                    @Override
                    public void onSubscribed(IdentifierView v, Disposable disposable) {
                        if (view != null)
                            view.setEnabled(false);
                        v.showProgress();
                    }
                });
    }

    /**
     * Success and failure both end in showTemplateWithTitle: success passes data with a null
     * message and code 0, failure passes null data with the message and code. show only decides
     * whether progress appears.
     */
    public void loadBrushSingleOrder(final View view, Map params, final boolean show) {
        PHPAPIExport.getAppBrushSingleOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(IdentifierView v, TemplateModel data) {
                if (view != null)
                    view.setEnabled(true);
                v.showTemplateWithTitle(data, null, 0);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                if (view != null)
                    view.setEnabled(true);
                v.showTemplateWithTitle(null, t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                if (view != null)
                    view.setEnabled(false);
                if (show)
                    v.showProgress();
            }
        });
    }

    /**
     * Same shape as loadBrushSingleOrder, but it uses showTemplateView and also hands it the
     * triggering view.
     */
    public void loadRejectBrushSingleOrder(final View view, Map params, final boolean show) {
        PHPAPIExport.getAppRejectBrushSingleOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(IdentifierView v, TemplateModel data) {
                if (view != null)
                    view.setEnabled(true);
                v.showTemplateView(view, data, null, 0);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                if (view != null)
                    view.setEnabled(true);
                v.showTemplateView(view, null, t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                if (view != null)
                    view.setEnabled(false);
                if (show)
                    v.showProgress();
            }
        });
    }

    /**
     * Only onData is overridden, so no progress is shown and failures get only PresenterObserver's
     * own handling.
     */
    public void loadCommodityAgreement(Map params) {
        PHPAPIExport.getCommodityAgreementByType(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<WebContentBean>() {
            @Override
            public void onData(IdentifierView v, WebContentBean data) {
                v.showWebContent(data);
            }
        });
    }

    /**
     * Shows progress on subscribe, then delivers the detail to showOperation or the failure to
     * onError.
     */
    public void loadIdentifierAnswerOrderDetail(Map params) {
        PHPAPIExport.getIdentifierAnswerOrderDetail(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<OperationBean>() {
            @Override
            public void onData(IdentifierView v, OperationBean data) {
                v.showOperation(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
            }
        });
    }

    /**
     * The answer page goes to showAnswers; failures go to onError without progress.
     */
    public void loadIdentifierAnswerOrderPage(Map params) {
        PHPAPIExport.getIdentifierAnswerOrderPage(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<AllIdentifierAnswerBean>() {
            @Override
            public void onData(IdentifierView v, AllIdentifierAnswerBean data) {
                v.showAnswers(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Disables the optional view while submitting. Success goes to showCardTemplate and failures
     * to showAnswerStatus.
     */
    public void submitIdentifierAnswer(final View view, Map params) {
        PHPAPIExport.getIdentifierAnswerSubmitIdent(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(IdentifierView v, TemplateModel data) {
                if (view != null)
                    view.setEnabled(true);
                v.showCardTemplate(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                if (view != null)
                    view.setEnabled(true);
                v.showAnswerStatus(t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                if (view != null)
                    view.setEnabled(false);
                v.showProgress();
            }
        });
    }

    /**
     * Same disable-while-running pattern. Success goes to showSidebarTemplate and failures to
     * onError.
     */
    public void loadIdentifierAnswerSubmitResult(final View view, Map params) {
        PHPAPIExport.getIdentifierAnswerSubmitResult(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(IdentifierView v, TemplateModel data) {
                if (view != null)
                    view.setEnabled(true);
                v.showSidebarTemplate(data);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                if (view != null)
                    view.setEnabled(true);
                v.onError(t, t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                if (view != null)
                    view.setEnabled(false);
                v.showProgress();
            }
        });
    }


    /**
     * index is passed to the API call. Success goes to showOperationDetail and failures to
     * showCountResult.
     */
    public void loadIdentifyView(Map params, int index) {
        PHPAPIExport.getIdentifyView(params, index).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<OperationBean>() {
            @Override
            public void onData(IdentifierView v, OperationBean bean) {
                v.showOperationDetail(bean);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.showCountResult(t.getMessage(), code);
            }

            @Override
            public void onSubscribed(IdentifierView v, Disposable disposable) {
                v.showProgress();
            }
        });
    }

    /**
     * Takes no parameters. The TemplateModel response goes to showHeadTemplate.
     */
    public void loadLimitedTimeFreeFlag() {
        PHPAPIExport.getLimitedTimeFreeFlag().observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(IdentifierView v, TemplateModel bean) {
                v.showHeadTemplate(bean);
            }

            @Override
            public void onFailure(IdentifierView v, Throwable t, int code) {
                v.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Chooses the source list by type. Type 0 uses the top-level data. Type 1 uses buyer data when
     * role is 5 or more, and seller data otherwise. Types 2 and 4 use seller data and type 3 uses
     * buyer data. A missing or empty chosen list, or any other type, leaves logisticsItems empty,
     * and only an empty list reaches the view.
     */
    public void loadLogisticsInfo(Map params, final int type, final int role) {
        PHPAPIExport.getLogisticsInfo(params, type)
                .map(new Function<LogisticsInFormaBean, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(LogisticsInFormaBean logisticsInFormaBean) throws Exception {
                        // logisticsInfo is assigned before the null-data check, so a response
                        // whose data is null still sets it to null.
                        if (logisticsInFormaBean != null)
                            logisticsInfo = logisticsInFormaBean.getData();

                        List<MultiItemEntity> entityList = new ArrayList<>();
                        // A null response or null data returns an empty list, so the view still
                        // gets a callback.
                        if (logisticsInFormaBean == null || logisticsInFormaBean.getData() == null)
                            return entityList;

                        logisticsItems = new ArrayList<>();
                        LogisticsInFormaBean.DataBeanXX dataBeanXX = logisticsInFormaBean.getData();

                        if (type == 0 && dataBeanXX.getData() != null && !dataBeanXX.getData().isEmpty())
                            logisticsItems = dataBeanXX.getData();
                        else if (type == 1) {
                            if (role >= 5 &&  dataBeanXX.getBuyer() != null&&
                                    dataBeanXX.getBuyer().getData() != null && !dataBeanXX.getBuyer().getData().isEmpty())
                                logisticsItems = dataBeanXX.getBuyer().getData();
                            else if (role < 5 && dataBeanXX.getSeller() != null &&
                                    dataBeanXX.getSeller().getData() != null && !dataBeanXX.getSeller().getData().isEmpty())
                                logisticsItems = dataBeanXX.getSeller().getData();
                        } else if (type == 2) {
                            if (dataBeanXX.getSeller() != null &&
                                    dataBeanXX.getSeller().getData() != null && !dataBeanXX.getSeller().getData().isEmpty())
                                logisticsItems = dataBeanXX.getSeller().getData();
                        } else if (type == 3) {
                            if (dataBeanXX.getBuyer() != null&&
                                    dataBeanXX.getBuyer().getData() != null && !dataBeanXX.getBuyer().getData().isEmpty())
                                logisticsItems = dataBeanXX.getBuyer().getData();
                        } else if (type == 4) {
                            if (dataBeanXX.getSeller() != null &&
                                    dataBeanXX.getSeller().getData() != null && !dataBeanXX.getSeller().getData().isEmpty())
                                logisticsItems = dataBeanXX.getSeller().getData();
                        }

                        // Entries are grouped by day: each new day gets a date header before its first entry
                        String lastTime = "";
                        // Example with entries on days A, A, B. Entry 0 gets a header for A and a
                        // top item, which is not bottom because entry 1 is also A. Entry 1 takes
                        // the same-day branch and is marked bottom because entry 2 is B. Entry 2
                        // gets a header for B plus a top item that is bottom as the last entry.
                        for (int i = 0; i < logisticsItems.size(); i++) {
                            String current;
                            LogisticsSubBean subBean = logisticsItems.get(i);
                            try {
                                current = TimeUtils.getYmdStr(subBean.getTime());
                                if (TextUtils.equals(lastTime, current)) {
                                    // Same-day entries become new item beans without a header, top
                                    // flag or firstPosition; only the bottom flag is decided for
                                    // them.
                                    LogisticsSubBean lastSubBean = new LogisticsSubBean(subBean.getContext(), subBean.getTime()).setItemType(1);

                                    if (i == logisticsItems.size() - 1)
                                        lastSubBean.setBottom(true);
                                    else {
                                        String time = dayOrNull(logisticsItems.get(i + 1));
                                        if (!TextUtils.equals(lastTime, time))
                                            lastSubBean.setBottom(true);
                                    }
                                    entityList.add(lastSubBean);
                                    continue;
                                }
                            } catch (Exception e) {
                                // An entry whose time cannot be read is skipped entirely, and
                                // lastTime keeps the previous day for the next comparison.
                                continue;
                            }
                            try {
                                entityList.add(new LogisticTimeBean(subBean
                                        .getTime(), 0));
                                LogisticsSubBean bean = new LogisticsSubBean(subBean.getContext()
                                        , subBean.getTime()).setItemType(1).setTop(true);
                                // firstPosition refers to index 0 of the source list, so if that
                                // entry was skipped, no item gets it.
                                bean.setFirstPosition(i == 0);
                                if (i == logisticsItems.size() - 1)
                                    bean.setBottom(true);
                                else {
                                    String time = dayOrNull(logisticsItems.get(i + 1));
                                    if (!TextUtils.equals(current, time))
                                        bean.setBottom(true);
                                }

                                entityList.add(bean);
                            } catch (Exception e) {
                            }
                            // lastTime advances even when the block above throws, so later entries
                            // from the same day still take the same-day branch.
                            lastTime = current;

                        }

                        // The list goes through observeOn to LogisticsCallback, which reads
                        // logisticsInfo at that point.
                        return entityList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogisticsCallback(this));

    }
}
