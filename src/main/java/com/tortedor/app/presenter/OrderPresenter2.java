/*
 * Turns each staff-screen action into one PHPAPIExport request, observed on the Android main
 * thread and answered through an anonymous PresenterObserver that calls the matching YhbOrderView
 * method; most failures go to onError, while scanning screens get showYhbStatus with their scan
 * mode. Pictures take their own chain: heicToFile converts HEIC/HEIF files on the io scheduler,
 * then Luban compresses them one at a time (convertHeicAndCompress, ImageFileCallback,
 * compressImage) or as a list (convertHeicImages, ImageListCallback, compressMultipleImages).
 * Videos above a size limit are re-encoded at half bitrate. fetchOosConfig fetches and caches on
 * NetApplication the storage config an upload needs, and deleteFilesDelayed later removes
 * temporary files. The class declares no fields, and many public methods only forward to one of
 * these paths under another name.
 */
package com.tortedor.app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tortedor.app.R;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.app.view.YhbOrderView;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.TemplateModel;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintResultBean;
import com.tortedor.sgcore.model.bean.yhb.YhbPrintYunBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSignSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailRobotSignBean;
import com.tortedor.sgcore.model.bean.InKindListBean;
import com.tortedor.sgcore.model.bean.InKindOrderDetailBean;
import com.tortedor.sgcore.model.bean.InKindScanBean;
import com.tortedor.sgcore.model.bean.LaunchIdentifyBean;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.sgcore.model.bean.PgyCheckPhpBean;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.sgcore.model.bean.UpLoadBean;
import com.tortedor.sgcore.model.bean.WarehousingAllBean;
import com.tortedor.sgcore.model.bean.other.QueryBatchNumberBean;
import com.tortedor.sgcore.model.bean.shand.ShandIdentOrdersAllBean;
import com.tortedor.sgcore.model.bean.shand.ShandSignOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbExpirTemSubmitAndAddBean;
import com.tortedor.sgcore.model.bean.yhb.YhbIdentFirstDetailBean;
import com.tortedor.sgcore.model.bean.yhb.YhbIdentSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanOrderBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanPhoneAndNumberBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanPlasticBean;
import com.tortedor.sgcore.model.bean.yhb.YhbScanTotalOrderBean;
import com.tortedor.sgcore.model.bean.yhb.YhbStatisticsAllBean;
import com.tortedor.sgcore.model.bean.yhb.YhbSubmitIdentBean;
import com.tortedor.sgcore.model.bean.yhb.YhbWaitIdentListBean;
import com.tortedor.sgcore.model.bean.yhb.YhbWarehouseSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalProductAllBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryAllBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBuySubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryClaimBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryClaimSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryIdentSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoverySignSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoverySubWarehousingSubmitBean;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyListBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentBrandBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailIdentOrPackOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailLightningWaitingSendBean;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailSignOrdersAllBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokBuySubmitBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokScanIdentOrderBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokScanListBean;
import com.tortedor.sgcore.model.bean.yhb.tiktok.TiktokTaskListBean;
import com.tortedor.sgcore.model.bean.yhb.zss.ZssDeclarationOrderPrintBean;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.FileUtils;
import com.tortedor.wjcommon.utils.GlideUtils;

import okhttp3.ResponseBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

/**
 * Presenter of the staff (yhb) screens: sign-in records, their pictures and videos, labels and
 * reports. The media steps are those of MediaCompressPresenter, reported to YhbOrderView.
 */
public class OrderPresenter2 extends BasePresenter<YhbOrderView> {

    /**
     * Only hands the AppContext to BasePresenter; since OrderPresenter2 declares no fields, each
     * method gets everything it needs from its arguments or from the attached view.
     */
    public OrderPresenter2(AppContext appContext) {
        super(appContext);
    }

    /**
     * The picture slots of a sign-in record: an in-kind one (type 1) takes the three photos its
     * submit requires; every other type starts with the detail slot.
     */
    public void loadIdentPicTypes(int type) {
        // A new list is built on every call, so the view gets its own list and can change it
        // without affecting later calls.
        List<LauchIdentifyPicBean> picList = new ArrayList<>();
        // Type 1 gives three slots in this order: product picture, product packaging, product
        // batch number. Any other value, including 0 or a negative number, gives the single
        // product-detail slot. For example, type 2 produces a one-item list.
        for (String name : type == 1 ? new String[]{"产品图片", "产品包装", "产品批号"} : new String[]{"产品细节图"}) {
            picList.add(new LauchIdentifyPicBean(name));
        }
        // The list is made synchronously on the caller's thread; if the screen is already detached
        // it is simply dropped instead of being delivered.
        if (isViewAttached() && getView() != null) {
            getView().showIdentifyPicList(picList);
        }
    }

    /**
     * Asks for the production date that belongs to the batch number carried in params.
     */
    public void fetchProductionDate(Map params) {
        PHPAPIExport.getYhbProductionDateByBatchNumber(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onSubscribed(YhbOrderView view, Disposable disposable) {
                // The loader appears on subscription, and no callback in this observer hides it,
                // so the view methods that receive the result have to do that.
                view.showProgress();
            }

            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateMerged(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                // A failure reaches the same view method as a success, but with a null model, so
                // showTemplateMerged has to treat null as "lookup failed" because no error call is
                // made.
                view.showTemplateMerged(null);
            }
        });
    }

    /**
     * reason and type are not sent; they are held by the observer and returned with the answer.
     * submitOrderStatus calls the same endpoint and the same view method, and differs only in that
     * this one shows the loader.
     */
    public void sendMulOrdLess(Map params, String reason, int type) {
        PHPAPIExport.getquestSendMulOrdLess(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onSubscribed(YhbOrderView view, Disposable disposable) {
                view.showProgress();
            }

            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateWithCode(data, reason, type);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The button, if given, is disabled while the request runs.
     */
    public void submitYhbImageForSignIn(YhbSignSubmitBean bean, int type, View button) {
        // The bean and type go to PHPAPIExport together; the bean carries the sign-in pictures
        // that were uploaded earlier.
        PHPAPIExport.getYhbupdateImage4SignIn(bean, type).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onSubscribed(YhbOrderView view, Disposable disposable) {
                view.showProgress();
                // The button is disabled on subscription, before any answer can arrive, so a
                // second tap cannot send the same sign-in twice. onData and onFailure both enable
                // it again, so the button comes back whatever the outcome.
                if (button != null)
                    button.setEnabled(false);
            }

            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                if (button != null)
                    button.setEnabled(true);
                // A successful answer goes to showTemplateExported; the button has been enabled
                // first, so the view may disable it again.
                view.showTemplateExported(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                if (button != null)
                    button.setEnabled(true);
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Works like submitYhbImageForSignIn, with the same button rule, for the global report
     * request; a success is passed to showTemplatePublished.
     */
    public void generateGlobalReport(GlobalSubmitBean bean, View button) {
        PHPAPIExport.getGlobalGenerateReport(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onSubscribed(YhbOrderView view, Disposable disposable) {
                view.showProgress();
                if (button != null)
                    button.setEnabled(false);
            }

            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                if (button != null)
                    button.setEnabled(true);
                view.showTemplatePublished(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                if (button != null)
                    button.setEnabled(true);
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Posts the message to the robot's webhook; the screen goes on without waiting for it, and
     * hears of a failed post through onError.
     */
    public void submitRobotSign(String robotNo, ShopMailRobotSignBean bean) {
        // No onSubscribed override, so no loader appears while the robot post runs.
        PHPAPIExport.getRobotSign(robotNo, bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ResponseBody>() {
            // A successful response body is never read, so only a failure has any visible effect.
            @Override
            public void onData(YhbOrderView view, ResponseBody data) {
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    public void printScanBean(YhbScanBean scanBean, int type) {
        // Passes through unchanged; printOrder and printLabel do the same, so all three names
        // share the one print path below.
        print(scanBean, type);
    }

    /**
     * Prints the order's label on the printer chosen for this device; the whole order goes along
     * as otherString. The printer's answer reaches showPrintResult; only msg "ok" counts as
     * printed.
     */
    public void print(YhbScanBean scanBean, int type) {
        // The printer is read from AppContext at call time, so a change of printer takes effect
        // from the next print. Label fields are copied one by one, while otherString carries the
        // whole scan bean serialised by GsonUtils. type is sent as its decimal string, for example
        // 3 becomes "3".
        YhbPrintYunBean bean = new YhbPrintYunBean(AppContext.getInstance().getCurrentPrinter())
                .setOrderId(scanBean.getDiscernOrderId())
                .setExpressNumber(scanBean.getSendExpressNumber())
                .setProductName(scanBean.getProductName())
                .setBrandName(scanBean.getBrandName())
                .setOtherString(GsonUtils.toJson(scanBean))
                .setType(String.valueOf(type));
        // Unlike most requests here, the body comes back raw as a ResponseBody and is parsed in
        // onData, so a malformed answer can still be shown as a print result instead of a
        // transport error.
        PHPAPIExport.getYunPrint(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ResponseBody>() {
            @Override
            public void onSubscribed(YhbOrderView view, Disposable disposable) {
                view.showProgress();
            }

            @Override
            public void onData(YhbOrderView view, ResponseBody data) {
                try {
                    // An OkHttp body can be read only once, so it is read inside the parse call.
                    // Any exception while reading or parsing becomes a result bean built from the
                    // exception's message.
                    view.showPrintResult(GsonUtils.toBean(data.string(), YhbPrintResultBean.class));
                } catch (Exception e) {
                    view.showPrintResult(new YhbPrintResultBean(e.getMessage()));
                }
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                // Transport failures carry both message and status code into the result bean, so
                // showPrintResult is the one view method the print screen receives for success,
                // parse failure and network failure.
                view.showPrintResult(new YhbPrintResultBean(t.getMessage(), code));
            }
        });
    }

    /**
     * Types 1 to 4 take their bucket name from NetApplication instead of the response. The config
     * is cached only when both bucket name and dir are non-empty.
     */
    public void fetchOosConfig(UpLoadPicNetDate date, int type) {
        // type is sent to getOos and is also the key used below: for values 1 to 4 it picks the
        // bucket name, and it selects the slot in which NetApplication caches the config.
        PHPAPIExport.getOos(type).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ResponseBody>() {
            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                // A failed request reports the slot through showPicUploaded, the same call used
                // when compressing or recording a picture fails, so the screen learns of a missing
                // config the same way.
                view.showPicUploaded(date);
            }

            @Override
            public void onData(YhbOrderView view, ResponseBody response) {
                try {
                    OosPhpBean bean = GsonUtils.toBean(response.string(), OosPhpBean.class);
                    // For example, type 2 replaces whatever bucket name the server sent with
                    // NetApplication's bucket for 2, while type 5 keeps the server's value.
                    if (type == 1 || type == 2 || type == 3 || type == 4) {
                        bean.setBuckName(NetApplication.getInstance().getOosBucketName(type));
                    }
                    // Only a config with both bucket name and dir is cached. showOssUploaded below
                    // is called in every case that reaches it, so the view also gets configs that
                    // were not cached.
                    if (!TextUtils.isEmpty(bean.getBucketName()) && !TextUtils.isEmpty(bean.getDir())) {
                        NetApplication.getInstance().setOosPhpBean(bean, type);
                    }
                    view.showOssUploaded(bean, date);
                } catch (Exception e) {
                    // Any exception in reading, parsing or overriding, including a null bean,
                    // falls back to showPicUploaded for this slot.
                    view.showPicUploaded(date);
                }
            }
        });
    }

    /**
     * A video at or under compressSize.getLength() bytes is passed on unchanged; a larger one is
     * re-encoded at half its bitrate. Completion carries the file, failure only the message.
     */
    public void compressVideo(Activity context, String orginPath, boolean middleware, LubanSizeBean compressSize) {
        // The io scheduler carries the size check, metadata read and re-encode because they block;
        // the outcome is delivered on the main thread.
        Observable.just(orginPath)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String fromPath) throws Exception {
                        File videoFile = new File(fromPath);
                        // Example with getLength() of 10,485,760: a video of exactly 10,485,760
                        // bytes is returned untouched, and one byte more sends it to re-encoding.
                        // compressImage uses a strict less-than for the same kind of limit.
                        if (videoFile.length() <= compressSize.getLength()) {
                            // The original file itself goes to the view, not a copy, so a later
                            // cleanup of temporary files must not include this path.
                            return videoFile;
                        }
                        String cacheDir = FileUtils.getCacheDir();
                        if (TextUtils.isEmpty(cacheDir)) {
                            // RxJava 2 rejects a null from map and signals an error, so without a
                            // cache directory the view gets showFileUploadProgress with a message
                            // and no file.
                            return null;
                        }
                        // The output goes in the cache directory and is named by the current time
                        // in milliseconds plus ".mp4".
                        File file = FileUtils.createFile(cacheDir, System.currentTimeMillis() + ".mp4");
                        android.media.MediaMetadataRetriever retr = new android.media.MediaMetadataRetriever();
                        int oldBit;
                        try {
                            // The source bitrate comes from the file's metadata. If that entry is
                            // missing, parseInt throws and the stream fails with that message.
                            // release() is in finally, so the retriever is freed whether or not
                            // the parse works.
                            retr.setDataSource(orginPath);
                            oldBit = Integer.parseInt(retr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE));
                        } finally {
                            retr.release();
                        }
                        com.hw.videoprocessor.VideoProcessor.Processor processor = com.hw.videoprocessor.VideoProcessor.processor(context);
                        processor.input(orginPath);
                        // Integer halving of the source bitrate: 8,000,000 bps becomes 4,000,000,
                        // and an odd 1,000,001 becomes 500,000.
                        processor.bitrate(oldBit / 2);
                        // All frames are kept, so the file shrinks only through the lower bitrate.
                        processor.dropFrames(false);
                        processor.output(file.getAbsolutePath());
                        processor.progressListener(new com.hw.videoprocessor.util.VideoProgressListener() {
                            @Override
                            public void onProgress(float progress) {
                                // The progress listener is called by the processor, outside
                                // PresenterObserver, so the attach check is done here by hand.
                                // Progress calls pass a null file and a null message, which sets
                                // them apart from the final call that carries the file.
                                if (OrderPresenter2.this.isViewAttached() && OrderPresenter2.this.getView() != null) {
                                    OrderPresenter2.this.getView().showFileUploadProgress(null, middleware, progress, null);
                                }
                            }
                        });
                        // The file is returned when process() returns, and any exception it throws
                        // goes to onFailure as the error message.
                        processor.process();
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<File>() {
                    @Override
                    public void onFailure(YhbOrderView view, Throwable t, int code) {
                        // Failure reports progress 0 with the error text and no file.
                        view.showFileUploadProgress(null, middleware, 0, t.getMessage());
                    }

                    @Override
                    public void onData(YhbOrderView view, File file) {
                        // Completion reports progress 0 with the finished file. For a video that
                        // was small enough, this is the untouched original.
                        view.showFileUploadProgress(file, middleware, 0, null);
                    }
                });
    }

    /**
     * HEIC/HEIF entries are converted in place, then the list goes to ImageListCallback for batch
     * compression.
     */
    public void convertHeicImages(Context context, List<UpLoadPicNetDate> dates, LubanSizeBean compressSize) {
        // The whole list is emitted as a single item, so every conversion runs in one io task.
        // Entries are changed in place, so ImageListCallback gets the same list object the caller
        // passed in.
        Observable.just(dates).subscribeOn(Schedulers.io()).map(new Function<List<UpLoadPicNetDate>, List<UpLoadPicNetDate>>() {
            @Override
            public List<UpLoadPicNetDate> apply(List<UpLoadPicNetDate> dates) throws Exception {
                for (UpLoadPicNetDate media : dates) {
                    // heicToFile returns null for an empty path, a missing file, a name that is
                    // not HEIC/HEIF, or a failed conversion, and such entries keep their original
                    // path.
                    File file = heicToFile(context, media.getOrginPath());
                    if (file != null) {
                        media.setOrginPath(file.getAbsolutePath());
                    }
                }
                // An exception from Glide or from writing the file stops the loop, leaves entries
                // already rewritten as they are, and reaches ImageListCallback as an error instead
                // of a list.
                return dates;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageListCallback(this, compressSize, dates));
    }

    /**
     * A HEIC/HEIF file is converted first; the result goes to ImageFileCallback and compressImage.
     */
    public void convertHeicAndCompress(Context context, String orginPath, UpLoadPicNetDate date, LubanSizeBean compressSize) {
        Observable.just(orginPath)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        // This runs on the io scheduler because heicToFile waits on Glide's
                        // future.
                        File file = heicToFile(context, path);
                        // A picture that is not HEIC/HEIF, or one that could not be converted,
                        // goes on as its original file. A null path makes new File throw, so
                        // ImageFileCallback then gets an error instead of a file.
                        return file != null ? file : new File(path);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageFileCallback(this, date, compressSize));
    }

    private File heicToFile(Context context, String path) throws Exception {
        // An empty or missing path returns null, so the caller keeps the path as it was.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File oldFile = new File(path);
        if (!oldFile.exists()) {
            return null;
        }
        // The value from DataUtils.lastName is lower-cased before comparing, so "HEIC", "Heif" and
        // "heic" all convert, and anything else returns null.
        String imageType = DataUtils.lastName(oldFile);
        if (!TextUtils.isEmpty(imageType) && (TextUtils.equals(imageType.toLowerCase(), "heic") || TextUtils.equals(imageType.toLowerCase(), "heif"))) {
            // submit().get() blocks the calling thread until Glide has decoded the image, so this
            // helper may only run on a background scheduler; both of its callers invoke it on
            // Schedulers.io().
            Drawable drawable = GlideUtils.loadDefault(context).load(path).submit().get();
            File file = FileUtils.drawableToFile(drawable);
            // A drawableToFile result that is null or missing on disk counts as no conversion, and
            // the caller falls back to the original path.
            if (file != null && file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Batch-compresses each date's original path. Success shows the updated list, failure the same
     * list with the error message.
     */
    public void compressMultipleImages(List<UpLoadPicNetDate> dates, LubanSizeBean compressSize) {
        // One File per date, in list order. The success handler pairs results with dates by index,
        // so it depends on Luban returning files in this same order.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            files.add(new File(dates.get(i).getOrginPath()));
        }
        // Same Luban settings as compressImage: maxSize from compressSize, JPEG output and the
        // custom gear. Unlike compressImage there is no size threshold, so every file in the list
        // goes through Luban, small ones too.
        me.shaohui.advancedluban.Luban config = me.shaohui.advancedluban.Luban.compress(AppContext.getContext(), files);
        config.setMaxSize(compressSize.getMaxSize());
        config.setCompressFormat(Bitmap.CompressFormat.JPEG);
        config.putGear(me.shaohui.advancedluban.Luban.CUSTOM_GEAR);
        config.launch(new me.shaohui.advancedluban.OnMultiCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<File> resultList) {
                // For example, with three dates resultList.get(1) becomes the media bean of
                // dates.get(1). Each date's original path stays as it was; only the media bean
                // points to the compressed file.
                for (int i = 0; i < resultList.size(); i++) {
                    dates.get(i).setDynamicMediaBean(new DynamicMediaBean().setFilePath(resultList.get(i).getAbsolutePath()).setFileName(resultList.get(i).getName()));
                }
                // Luban's listener is not a PresenterObserver, so the attach check is done by hand
                // here and in onError.
                if (OrderPresenter2.this.isViewAttached() && OrderPresenter2.this.getView() != null) {
                    OrderPresenter2.this.getView().showPicUploadList(dates);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (OrderPresenter2.this.isViewAttached() && OrderPresenter2.this.getView() != null) {
                    // Failure sends the same list with the message; dates keep whatever media
                    // beans they already had.
                    OrderPresenter2.this.getView().showPicUploadListNamed(dates, e.getMessage());
                }
            }
        });
    }

    /**
     * Files smaller than compressSize.getLength() bytes are sent as they are. A null or missing
     * file reports the date through showPicUploaded.
     */
    final void compressImage(YhbOrderView view, File oldFile, UpLoadPicNetDate date, LubanSizeBean compressSize) {
        if (oldFile != null && oldFile.exists()) {
            DynamicMediaBean media = new DynamicMediaBean();
            // Example with getLength() of 204,800: a picture of 204,799 bytes is sent as is, and
            // one of exactly 204,800 bytes is compressed. compressVideo passes files that are
            // equal to the limit.
            if (oldFile.length() < compressSize.getLength()) {
                media.setFilePath(oldFile.getAbsolutePath()).setFileName(oldFile.getName());
                // The media bean is attached to date, and the second argument is whatever
                // setDynamicMediaBean returns after attaching it.
                view.showMediaUploaded(media, date.setDynamicMediaBean(media));
                return;
            }
            // Luban is set up as in compressMultipleImages so that single and batch pictures come
            // out in the same format.
            me.shaohui.advancedluban.Luban config = me.shaohui.advancedluban.Luban.compress(AppContext.getContext(), oldFile);
            config.setMaxSize(compressSize.getMaxSize());
            config.setCompressFormat(Bitmap.CompressFormat.JPEG);
            config.putGear(me.shaohui.advancedluban.Luban.CUSTOM_GEAR);
            // No subscribeOn or observeOn is applied here, so Luban's own observable decides the
            // threads. The view used below is the one passed in, not a fresh getView(), so the
            // caller must hand in a live view.
            config.asObservable().subscribe(new Consumer<File>() {
                @Override
                public void accept(File newZipFile) throws Exception {
                    // If Luban reports a file that does not exist, the original is sent instead,
                    // and in this branch alone the media bean is not attached to date.
                    if (!newZipFile.exists()) {
                        media.setFilePath(oldFile.getAbsolutePath()).setFileName(oldFile.getName());
                        view.showMediaUploaded(media, date);
                    } else {
                        media.setFilePath(newZipFile.getAbsolutePath()).setFileName(newZipFile.getName());
                        view.showMediaUploaded(media, date.setDynamicMediaBean(media));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable tt) throws Exception {
                    // A compression error reports the slot as a failed picture instead of falling
                    // back to the original file.
                    view.showPicUploaded(date);
                }
            });
        } else {
            view.showPicUploaded(date);
        }
    }

    /**
     * After delayTime ms, each existing path is deleted and the media scanner is told.
     */
    public void deleteFilesDelayed(Activity context, long delayTime, List<String> orginPaths) {
        // Observable.timer emits once after the delay on RxJava's computation scheduler, so the
        // deletes and broadcasts run off the main thread. The returned Disposable is not kept, so
        // leaving the screen does not cancel the pending deletion.
        Observable.timer(delayTime, TimeUnit.MILLISECONDS).map(new Function<Long, String>() {
            @Override
            public String apply(Long along) throws Exception {
                for (String orginPath : orginPaths) {
                    File oldFile = new File(orginPath);
                    // Paths that are already gone are skipped without a log. A null entry would
                    // make new File throw and stop the deletions that follow it.
                    if (oldFile.exists()) {
                        boolean flag = oldFile.delete();
                        LogUtil.d("delete orginPath= " + orginPath + " " + flag);
                        // The scanner broadcast is sent after each delete attempt whatever flag it
                        // returned, so the media store looks at that path again.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(oldFile));
                        context.sendBroadcast(intent);
                    }
                }
                // The string only gives the stream an item to emit; the consumer ignores it.
                return "oldFile";
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String finish) throws Exception {
            }
        });
    }

    /**
     * requestOosConfig, getOosConfig and getOssConfig all forward unchanged to fetchOosConfig, so
     * any change of behaviour belongs there.
     */
    public void requestOosConfig(UpLoadPicNetDate date, int type) {
        fetchOosConfig(date, type);
    }

    public void getOosConfig(UpLoadPicNetDate date, int type) {
        fetchOosConfig(date, type);
    }

    public void getOssConfig(UpLoadPicNetDate date, int type) {
        fetchOosConfig(date, type);
    }

    /**
     * compressAndUploadImage, compressPicture, uploadImage and the Context overload of
     * compressImage all forward to convertHeicAndCompress. None of them sends anything to the
     * server itself; each only converts and compresses.
     */
    public void compressAndUploadImage(Context context, String orginPath, UpLoadPicNetDate date, LubanSizeBean compressSize) {
        convertHeicAndCompress(context, orginPath, date, compressSize);
    }

    /**
     * This Context-and-path overload is distinct from the package-private compressImage that takes
     * a view and a File and does the Luban work.
     */
    public void compressImage(Context context, String orginPath, UpLoadPicNetDate date, LubanSizeBean compressSize) {
        convertHeicAndCompress(context, orginPath, date, compressSize);
    }

    public void compressPicture(Context context, String orginPath, UpLoadPicNetDate date, LubanSizeBean compressSize) {
        convertHeicAndCompress(context, orginPath, date, compressSize);
    }

    public void uploadImage(Context context, String orginPath, UpLoadPicNetDate date, LubanSizeBean compressSize) {
        convertHeicAndCompress(context, orginPath, date, compressSize);
    }

    /**
     * printOrder and printLabel are two more names for print, with identical arguments.
     */
    public void printOrder(YhbScanBean scanBean, int type) {
        print(scanBean, type);
    }

    public void printLabel(YhbScanBean scanBean, int type) {
        print(scanBean, type);
    }

    /**
     * sendRobotMessage and postRobotSign both forward to submitRobotSign.
     */
    public void sendRobotMessage(String robotNo, ShopMailRobotSignBean bean) {
        submitRobotSign(robotNo, bean);
    }

    public void postRobotSign(String robotNo, ShopMailRobotSignBean bean) {
        submitRobotSign(robotNo, bean);
    }

    /**
     * Forwards to submitShelfNumber with the same arguments, including the showProgress flag.
     */
    public void updateShelfNumber(Map params, int orderType, boolean showProgress) {
        submitShelfNumber(params, orderType, showProgress);
    }

    /**
     * Puts the order on the shelf given in params. showProgress decides whether the view shows
     * its loader while the request runs.
     */
    public void submitShelfNumber(Map params, int orderType, boolean showProgress) {
        // params and orderType are sent together. With showProgress false no loader appears, while
        // results and failures are reported as usual.
        PHPAPIExport.getYhbupdateOrderShelfInfo(params, orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onSubscribed(YhbOrderView view, Disposable disposable) {
                if (showProgress)
                    view.showProgress();
            }

            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplatePinned(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The lightning queue: status "2" lists the orders waiting to be signed, any other status the
     * orders of the feedback tab. The status comes back with the list.
     */
    public void getShopMailOrders(Map params, String status) {
        // Only the exact string "2" picks the receive list. null, "02" or " 2" pick the lightning
        // list, because TextUtils.equals compares the whole string. Both endpoints give a
        // WarehousingAllBean, so one observer serves either.
        Observable<WarehousingAllBean> request = TextUtils.equals(status, "2")
                ? PHPAPIExport.getSkillOrderToReceiveList(params) : PHPAPIExport.getCommodityLightnings(params);
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<WarehousingAllBean>() {
            @Override
            public void onData(YhbOrderView view, WarehousingAllBean data) {
                view.showWarehousingAll(data, status);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Saves the identification photo template; the button is disabled while the request runs.
     */
    public void saveTemplate(Map params, View button) {
        // params are submitted as a template order. Unlike most methods here, a failure reaches
        // showYhbCode with only the message and code, not the throwable.
        PHPAPIExport.submitTemplateOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onSubscribed(YhbOrderView view, Disposable disposable) {
                view.showProgress();
                // The button is disabled while the request runs, as in submitYhbImageForSignIn,
                // and re-enabled on either outcome.
                if (button != null)
                    button.setEnabled(false);
            }

            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                if (button != null)
                    button.setEnabled(true);
                view.showTemplateCleared(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                if (button != null)
                    button.setEnabled(true);
                view.showYhbCode(t.getMessage(), code);
            }
        });
    }

    /**
     * Records an uploaded template photo on the order. The answer reaches the view with the
     * photo's type, its slot position and the slot.
     */
    public void uploadIdentifyPic(String images, String name, String size, String orderId, String imgType, String positive,
                                  int position, UpLoadPicNetDate picData, int type) {
        // The string arguments and type are sent to the server. position and picData stay on the
        // device and only shape the answer.
        PHPAPIExport.updateTemplateOrderImage(images, name, size, orderId, imgType, positive, type)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<UpLoadBean>() {
            @Override
            public void onData(YhbOrderView view, UpLoadBean data) {
                // picData.getlBean() is read when the answer arrives, not when the request starts,
                // so any change to the slot in between shows up here.
                view.showUploadIdentify(data, imgType, position, picData.getlBean());
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                // A failed record reports the slot through showPicUploaded, the same route as a
                // failed compression or a missing storage config.
                view.showPicUploaded(picData);
            }
        });
    }

    /**
     * Saves the picture at url to the gallery; the view is told whether it worked and where the
     * file is.
     */
    public void saveImage(String url) {
        // The context is fetched once on the calling thread and captured by the io task below.
        Context context = AppContext.getContext();
        Observable.just(url).subscribeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(String path) throws Exception {
                // This blocks on Glide's future, which is why the work is placed on the io
                // scheduler; url may be anything the configured Glide loader accepts.
                Drawable drawable = GlideUtils.loadDefault(context).load(path).submit().get();
                File file = FileUtils.drawableToFile(drawable);
                FileUtils.saveImage(context, file);
                // Any exception in these steps, including a null file from drawableToFile reaching
                // getAbsolutePath, ends in onFailure, which reports false with no path.
                return file.getAbsolutePath();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<String>() {
            @Override
            public void onData(YhbOrderView view, String path) {
                view.showYhbFlag(true, path);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbFlag(false, null);
            }
        });
    }

    /**
     * Asks Pgyer for a newer build of the staff app.
     */
    public void checkPgyVersion(String apiKey, String appKey, String buildVersionNo) {
        // Only the success callback is overridden. The raw body is parsed into PgyCheckPhpBean,
        // and an answer that cannot be read or parsed reaches the view as null.
        PHPAPIExport.getPgyCheck(appKey, apiKey, buildVersionNo).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ResponseBody>() {
            @Override
            public void onData(YhbOrderView view, ResponseBody data) {
                try {
                    view.showPgyCheck(GsonUtils.toBean(data.string(), PgyCheckPhpBean.class));
                } catch (Exception e) {
                    view.showPgyCheck(null);
                }
            }
        });
    }

    /**
     * The buy-back (ZSS) menu; each entry's position is the action ZssWorkActivity starts.
     */
    public void getMineSubPage() {
        // Seven entries in this order: sign-in, recovery purchase, warehousing, claim, print,
        // goods warehousing and reprint. The third argument runs from 0 to 6 and equals each
        // entry's list position, and all seven share one icon, so a new entry needs the next
        // index.
        List<MineSubBean> list = new ArrayList<>();
        list.add(new MineSubBean("签收", R.drawable.ic_zss_work_menu, 0, 1));
        list.add(new MineSubBean("回收采购", R.drawable.ic_zss_work_menu, 1, 1));
        list.add(new MineSubBean("入库", R.drawable.ic_zss_work_menu, 2, 1));
        list.add(new MineSubBean("认领", R.drawable.ic_zss_work_menu, 3, 1));
        list.add(new MineSubBean("打印", R.drawable.ic_zss_work_menu, 4, 1));
        list.add(new MineSubBean("商品入库", R.drawable.ic_zss_work_menu, 5, 1));
        list.add(new MineSubBean("重新打印", R.drawable.ic_zss_work_menu, 6, 1));
        // The list is built synchronously and dropped if no screen is attached.
        if (isViewAttached() && getView() != null) {
            getView().showMineSubPage(list);
        }
    }

    /**
     * The picture slots of a warehouse entry or test record: the detail slot.
     */
    public void getIdentifyPicList(int type) {
        // Forwards to loadIdentPicTypes unchanged, so type 1 still gives the three in-kind slots
        // and any other type gives the single detail slot.
        loadIdentPicTypes(type);
    }

    /**
     * params and orderType are sent. scanMode is not sent; it comes back through showYhbStatus on
     * failure, so the screen knows which scan mode to restore.
     */
    public void scanTiktokTask(Map params, int scanMode, int orderType) {
        PHPAPIExport.getTiktokscanningExpressNoNew(params, orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TiktokScanIdentOrderBean>() {
            @Override
            public void onData(YhbOrderView view, TiktokScanIdentOrderBean data) {
                view.showTiktokIdentOrder(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * scanIdentOrder and scanShelfOrder call the same endpoint with the same arguments. Only the
     * view method differs: showScanOrder here, showScanOrderAgain there.
     */
    public void scanIdentOrder(Map params, int scanMode, int orderType) {
        PHPAPIExport.getYhbscanningExpressNoNew(params, orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbScanOrderBean>() {
            @Override
            public void onData(YhbOrderView view, YhbScanOrderBean data) {
                view.showScanOrder(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Same request and view method as requestShopMailIdentList, so scanning and listing share the
     * shop-mail waiting list.
     */
    public void scanShopMailOrder(Map params) {
        PHPAPIExport.getShopMailWaitIdentOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentOrPackOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailIdentOrPackOrdersAllBean data) {
                view.showShopMailIdentAll(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as requestShandIdentList.
     */
    public void scanShandOrder(Map params) {
        PHPAPIExport.getShWaitIdentOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandIdentOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShandIdentOrdersAllBean data) {
                view.showShandIdentList(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Only params are sent. orderId is held by the observer and handed back with the unified scan
     * result; a failure is keyed by scanMode.
     */
    public void scanTotalOrder(Map params, String orderId, int scanMode, int orderType) {
        PHPAPIExport.getscanningtokenUnifiedByExpressNumber(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbScanTotalOrderBean>() {
            @Override
            public void onData(YhbOrderView view, YhbScanTotalOrderBean data) {
                view.showScanTotal(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Only params are sent. The answer shares YhbScanOrderBean with scanIdentOrder but is shown
     * through showScanOrderDetail.
     */
    public void scanReturnOrder(Map params, int scanMode, int orderType) {
        PHPAPIExport.getYhbscanningByExpressNumber(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbScanOrderBean>() {
            @Override
            public void onData(YhbOrderView view, YhbScanOrderBean data) {
                view.showScanOrderDetail(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * params and orderType go to getDefectOrderCheckFlag. The plain TemplateModel answer is shown
     * by showTemplateLocked, and a failure is keyed by scanMode.
     */
    public void scanCommodityReturnOrder(Map params, int scanMode, int orderType) {
        PHPAPIExport.getDefectOrderCheckFlag(params, orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateLocked(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Shares its endpoint and arguments with scanIdentOrder; the result goes to
     * showScanOrderAgain.
     */
    public void scanShelfOrder(Map params, int scanMode, int orderType) {
        PHPAPIExport.getYhbscanningExpressNoNew(params, orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbScanOrderBean>() {
            @Override
            public void onData(YhbOrderView view, YhbScanOrderBean data) {
                view.showScanOrderAgain(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * type 0 looks the order up for sealing, 1 for packing; material orders (orderType 1) pack through their own list.
     */
    public void scanSealOrPackOrder(Map params, int type, int scanMode, int orderType) {
        // Example: orderType 1 sends 1, while orderType 0, 2 or any other value sends 0; type
        // passes through unchanged. scanMode goes to the view on success as well as on failure.
        PHPAPIExport.getYhbPlasticOrdersByExpressNumber(params, type, orderType == 1 ? 1 : 0).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbScanOrderBean>() {
            @Override
            public void onData(YhbOrderView view, YhbScanOrderBean data) {
                view.showScanOrderCount(data, scanMode);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Same request and view method as loadShopMailPlasticList.
     */
    public void scanShopMailSealOrder(Map params) {
        PHPAPIExport.getShopMailgetPlasticOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentOrPackOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailIdentOrPackOrdersAllBean data) {
                view.showShopMailPackOrders(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as loadShopMailPackList.
     */
    public void scanShopMailPackOrder(Map params) {
        PHPAPIExport.getShopMailgetPackOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentOrPackOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailIdentOrPackOrdersAllBean data) {
                view.showShopMailIdentPack(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as loadShandPlasticList.
     */
    public void scanShandSealOrder(Map params) {
        PHPAPIExport.shgetgetPlasticOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandIdentOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShandIdentOrdersAllBean data) {
                view.showShandIdentAll(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as loadShandPackList.
     */
    public void scanShandPackOrder(Map params) {
        PHPAPIExport.getShPackOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandIdentOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShandIdentOrdersAllBean data) {
                view.showShandIdentOrders(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Fetches the detail of one test item by barcode and hands orderId back with it. Failures go
     * to onError, not showYhbStatus, even though scanMode is passed in.
     */
    public void scanYhbBarcode(Map params, String orderId, int scanMode, int orderType) {
        PHPAPIExport.getTestItemByBarcodeIdDetail(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbExpirTemDetailBean>() {
            @Override
            public void onData(YhbOrderView view, YhbExpirTemDetailBean data) {
                view.showExpirTemDetail(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The list form of the barcode lookup; unlike scanYhbBarcode it sends orderType, and orderId
     * comes back with the list.
     */
    public void scanBarcode(Map params, String orderId, int scanMode, int orderType) {
        PHPAPIExport.getTestItemByBarcodeId(params, orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbExpirTemAllBean>() {
            @Override
            public void onData(YhbOrderView view, YhbExpirTemAllBean data) {
                view.showExpirTemAll(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * On success orderId returns with showRecoveryAllRefresh; on failure scanMode returns through
     * showYhbStatus.
     */
    public void scanRecoveryOrders(Map params, String orderId, int scanMode, int orderType) {
        PHPAPIExport.getYhbReCoveryscanningExpressNo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<RecoveryAllBean>() {
            @Override
            public void onData(YhbOrderView view, RecoveryAllBean data) {
                view.showRecoveryAllRefresh(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * params and orderType ask whether the order is waiting for delivery, and the answer goes to
     * showTemplateSorted.
     */
    public void checkWaitDeliver(Map params, int orderType) {
        PHPAPIExport.getDeliverStatus(params, orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateSorted(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Uses the declaration scan endpoint. The answer has the same RecoveryAllBean type as recovery
     * scans but is shown by showRecoveryAllByName with orderId.
     */
    public void scanLogisticsOrder(Map params, String orderId, int scanMode, int orderType) {
        PHPAPIExport.getDeclarationscanningExpressNo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<RecoveryAllBean>() {
            @Override
            public void onData(YhbOrderView view, RecoveryAllBean data) {
                view.showRecoveryAllByName(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * A failure here goes to onError, not showYhbStatus, although scanMode is passed in.
     */
    public void scanModifySealOrder(Map params, int scanMode, int orderType) {
        PHPAPIExport.getYhbChangePlasticStatus(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateCancelled(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The answer is a plain TemplateModel returned with orderId; a failure is keyed by scanMode.
     */
    public void checkLogisticsOrder(Map params, String orderId, int scanMode, int orderType) {
        PHPAPIExport.getDeclarationscanningVersionExpressNo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateNamed(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Confirms warehousing for a declaration order. A failure goes to onError, so scanMode does
     * not reach the view.
     */
    public void storeProduct(Map params, int scanMode) {
        PHPAPIExport.getZssDeclarationConfirmWarehousing(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateHidden(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Looks up undelivered orders by express number. The phone-and-number bean goes to
     * showScanPhoneCheck, and a failure is keyed by scanMode.
     */
    public void scanOrdersByExpress(Map params, String orderId, int scanMode, int orderType) {
        PHPAPIExport.getYhbAListOfAllUndeliveredOrdersByExpressNumber(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbScanPhoneAndNumberBean>() {
            @Override
            public void onData(YhbOrderView view, YhbScanPhoneAndNumberBean data) {
                view.showScanPhoneCheck(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * The answer from prepareTemplateOrder is a LaunchIdentifyBean shown through
     * showLaunchIdentify; failures go to onError.
     */
    public void scanProduct(Map params) {
        PHPAPIExport.prepareTemplateOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<LaunchIdentifyBean>() {
            @Override
            public void onData(YhbOrderView view, LaunchIdentifyBean data) {
                view.showLaunchIdentify(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * trackType goes to getYhbTrackAdd with params. A failure is keyed by mode through
     * showYhbStatus.
     */
    public void bindShelf(Map params, int mode, int trackType) {
        PHPAPIExport.getYhbTrackAdd(params, trackType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateImported(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, mode);
            }
        });
    }

    /**
     * Like bindShelf but through the storage endpoint with no track type; the result goes to
     * showTemplateMoved.
     */
    public void bindReturnShelf(Map params, int mode) {
        PHPAPIExport.getYhbstorageAdd(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateMoved(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, mode);
            }
        });
    }

    /**
     * Both this method and getMaterialOrders end in showInKindScan, each from its own endpoint, so
     * the view cannot tell which one answered.
     */
    public void getMaterialSignOrders(Map params, int scanMode, int orderType) {
        PHPAPIExport.getMaterialscanSellerPhoneAndOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<InKindScanBean>() {
            @Override
            public void onData(YhbOrderView view, InKindScanBean data) {
                view.showInKindScan(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Shares the view method showScanPhoneNumber with getYhbOrders; this one searches by seller
     * phone, that one by express number.
     */
    public void getYhbOrdersByPhone(Map params, int scanMode, int orderType) {
        PHPAPIExport.getYhbscanningSellerPhone(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbScanPhoneAndNumberBean>() {
            @Override
            public void onData(YhbOrderView view, YhbScanPhoneAndNumberBean data) {
                view.showScanPhoneNumber(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Shares showTiktokScanList with getTiktokOrders, each from its own endpoint.
     */
    public void getTiktokSignOrders(Map params, int scanMode, int orderType) {
        PHPAPIExport.getTiktokscanExpress(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TiktokScanListBean>() {
            @Override
            public void onData(YhbOrderView view, TiktokScanListBean data) {
                view.showTiktokScanList(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * The self-operated orders screen asks with scanMode 0 and reads the list; the scanner reads the orders.
     */
    public void getShopMailSignOrders(Map params, int scanMode, int orderType) {
        PHPAPIExport.getShopMailScanOrderOrPhone(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailSignOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailSignOrdersAllBean data) {
                // Example: scanMode 0 shows the list, and 1 or -1 both go to
                // showShopMailSignOrders.
                if (scanMode == 0) {
                    view.showShopMailSignList(data);
                } else {
                    view.showShopMailSignOrders(data);
                }
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * The three-argument overload scans by express number or phone and keys failures by scanMode.
     * The one-argument overload below fetches a different list and uses onError.
     */
    public void getShandSignOrders(Map params, int scanMode, int orderType) {
        PHPAPIExport.getShScanExpressNoOrPhone(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandSignOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShandSignOrdersAllBean data) {
                view.showShandSignOrders(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Second-hand orders waiting for a supplementary payment.
     */
    public void getShandSignOrders(Map params) {
        PHPAPIExport.getSupplementList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandSignOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShandSignOrdersAllBean data) {
                // This overload reports through showShandSignDetail, not showShandSignOrders,
                // although the bean type is the same.
                view.showShandSignDetail(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Fetches in-kind orders for printing; the view gets them through the same showInKindScan as
     * getMaterialSignOrders.
     */
    public void getMaterialOrders(Map params, int scanMode, int orderType) {
        PHPAPIExport.getMaterialOrderByScan4Print(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<InKindScanBean>() {
            @Override
            public void onData(YhbOrderView view, InKindScanBean data) {
                view.showInKindScan(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Scans by express number; the answer reaches showScanPhoneNumber just as in
     * getYhbOrdersByPhone.
     */
    public void getYhbOrders(Map params, int scanMode, int orderType) {
        PHPAPIExport.getYhbscanningExpressNo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbScanPhoneAndNumberBean>() {
            @Override
            public void onData(YhbOrderView view, YhbScanPhoneAndNumberBean data) {
                view.showScanPhoneNumber(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Fetches the Tiktok orders together with a small-ticket print, and shows them like
     * getTiktokSignOrders.
     */
    public void getTiktokOrders(Map params, int scanMode, int orderType) {
        PHPAPIExport.getTiktokObtainOrderListAndPrintSmallTicket(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TiktokScanListBean>() {
            @Override
            public void onData(YhbOrderView view, TiktokScanListBean data) {
                view.showTiktokScanList(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * The three-argument getShopMailOrders overload. It is unrelated to the two-argument one above
     * that picks an endpoint by status, and it reports through showShopMailSignOrders.
     */
    public void getShopMailOrders(Map params, int scanMode, int orderType) {
        PHPAPIExport.getShopMailscanThePhoneOrNumberToGetTheOrder4Print(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailSignOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailSignOrdersAllBean data) {
                view.showShopMailSignOrders(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Undelivered second-hand orders by express number, shown through the same showShandSignOrders
     * as getShandSignOrders.
     */
    public void getShandOrders(Map params, int scanMode, int orderType) {
        PHPAPIExport.getShAListOfAllUndeliveredOrdersByExpressNumber(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandSignOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShandSignOrdersAllBean data) {
                view.showShandSignOrders(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * The platform's special-seller list goes to showShopMailSignList, the same view method
     * getShopMailSignOrders uses when scanMode is 0.
     */
    public void getSelfSignOrders(Map params, int scanMode, int orderType) {
        PHPAPIExport.getShopMailPlatformSpecialSellerOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailSignOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailSignOrdersAllBean data) {
                view.showShopMailSignList(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * Failures go to onError, so scanMode does not reach the view here.
     */
    public void rejectOrder(Map params, int scanMode) {
        PHPAPIExport.getYhbOrderExpressRejection(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateFetched(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * params and orderType go to the delivery print endpoint, and the answer goes to
     * showTemplateCopied.
     */
    public void deliverOrder(Map params, int orderType) {
        PHPAPIExport.getDeliverXyYunPrint(params, orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateCopied(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * batchNumber is not sent separately; it returns with the answer so the view can label the
     * result.
     */
    public void queryBatchNumber(Map params, String batchNumber) {
        PHPAPIExport.queryBatchNumber(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<QueryBatchNumberBean>() {
            @Override
            public void onData(YhbOrderView view, QueryBatchNumberBean data) {
                view.showBatchNumberNamed(data, batchNumber);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Failures go to showThrowableError instead of onError.
     */
    public void fetchFirstIdentDetail(Map params) {
        PHPAPIExport.getYhbFirstIdentDetail(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbIdentFirstDetailBean>() {
            @Override
            public void onData(YhbOrderView view, YhbIdentFirstDetailBean data) {
                view.showIdentFirstDetail(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showThrowableError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as getMaterialSampleList.
     */
    public void fetchSellerOrderByMaterialId(Map params) {
        PHPAPIExport.getSellerOrderByMateriaOrderId(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<InKindListBean>() {
            @Override
            public void onData(YhbOrderView view, InKindListBean data) {
                view.showInKindListFiltered(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Failures go to showThrowableError, as with the first identification detail.
     */
    public void fetchMaterialIdentOrderDetail(Map params) {
        PHPAPIExport.getMateriaWaitIdentOrderDetail(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<InKindOrderDetailBean>() {
            @Override
            public void onData(YhbOrderView view, InKindOrderDetailBean data) {
                view.showInKindOrderDetail(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showThrowableError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as getShopMailIdentOrPackOrders.
     */
    public void fetchSellerOrderByShopMailId(Map params) {
        PHPAPIExport.getSellerOrderByShooMailOrderId(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentOrPackOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailIdentOrPackOrdersAllBean data) {
                view.showShopMailIdentItems(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Looks up by discern order id; the result goes to showScanPhoneDetail.
     */
    public void queryScanPhoneAndNumber(Map params) {
        PHPAPIExport.getSellerOrderByDiscernOrderId(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbScanPhoneAndNumberBean>() {
            @Override
            public void onData(YhbOrderView view, YhbScanPhoneAndNumberBean data) {
                view.showScanPhoneDetail(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Only the inner data of the brand bean is passed on, so a null bean would throw inside
     * onData.
     */
    public void searchShopMailBrand(Map params) {
        PHPAPIExport.getShopMailBrandSearch(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentBrandBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailIdentBrandBean data) {
                view.showShopMailBrands(data.getData());
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same bean and type as submitIdentResult but a different endpoint; the answer is a
     * YhbSubmitIdentBean for showIdentSubmitted.
     */
    public void submitYhbIdentResult(YhbIdentSubmitBean bean, int type) {
        PHPAPIExport.getYhbExamineersult(bean, type).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbSubmitIdentBean>() {
            @Override
            public void onData(YhbOrderView view, YhbSubmitIdentBean data) {
                view.showIdentSubmitted(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showThrowableError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The other identification submit: same inputs, a TemplateModel answer shown through
     * showTemplateRestored; both submits report failures through showThrowableError.
     */
    public void submitIdentResult(YhbIdentSubmitBean bean, int type) {
        PHPAPIExport.getIdentExamineersult(bean, type).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateRestored(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showThrowableError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * This pack list reaches showWaitIdentList; the yhb deliver and ident lists use
     * showWaitIdentListAgain and showWaitIdentPage for the same bean type.
     */
    public void loadYhbPackList(Map params) {
        PHPAPIExport.getYhbgetPackOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbWaitIdentListBean>() {
            @Override
            public void onData(YhbOrderView view, YhbWaitIdentListBean data) {
                view.showWaitIdentList(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The in-kind pack list goes to showInKindListMore; other in-kind lists use their own show
     * methods.
     */
    public void loadMaterialPackList(Map params) {
        PHPAPIExport.gettMaterialgetPackOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<InKindListBean>() {
            @Override
            public void onData(YhbOrderView view, InKindListBean data) {
                view.showInKindListMore(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as scanShopMailPackOrder.
     */
    public void loadShopMailPackList(Map params) {
        PHPAPIExport.getShopMailgetPackOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentOrPackOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailIdentOrPackOrdersAllBean data) {
                view.showShopMailIdentPack(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as scanShandPackOrder.
     */
    public void loadShandPackList(Map params) {
        PHPAPIExport.getShPackOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandIdentOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShandIdentOrdersAllBean data) {
                view.showShandIdentOrders(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Records a console scan after packing; params and orderType are sent, and the answer goes to
     * showTemplateDraft.
     */
    public void submitPackConsole(Map params, int orderType) {
        PHPAPIExport.getYhbcodeScanningRecordAfterPackaging(params, orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateDraft(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The yhb plastic-sealing list comes back as YhbScanPlasticBean for showScanPlastic.
     */
    public void loadYhbPlasticList(Map params) {
        PHPAPIExport.getYhbgetPlasticOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbScanPlasticBean>() {
            @Override
            public void onData(YhbOrderView view, YhbScanPlasticBean data) {
                view.showScanPlastic(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as scanShopMailSealOrder.
     */
    public void loadShopMailPlasticList(Map params) {
        PHPAPIExport.getShopMailgetPlasticOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentOrPackOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailIdentOrPackOrdersAllBean data) {
                view.showShopMailPackOrders(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as scanShandSealOrder.
     */
    public void loadShandPlasticList(Map params) {
        PHPAPIExport.shgetgetPlasticOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandIdentOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShandIdentOrdersAllBean data) {
                view.showShandIdentAll(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The shop-mail form of the plastic-sealing console record; it takes no order type and reports
     * through showTemplateUnlocked.
     */
    public void submitCommodityPlasticConsole(Map params) {
        PHPAPIExport.getShopMailcodeScanningRecordAfterPlasticSealing(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateUnlocked(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * consoleNumber is not sent; it comes back with the YhbSubmitIdentBean so the view can name
     * the console.
     */
    public void submitPlasticConsole(Map params, String consoleNumber, int orderType) {
        PHPAPIExport.getYhbcodeScanningRecordAfterPlasticSealing(params, orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbSubmitIdentBean>() {
            @Override
            public void onData(YhbOrderView view, YhbSubmitIdentBean data) {
                view.showIdentSubmitNamed(data, consoleNumber);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Looks up the other orders of the parcel just signed (AppContext.getSignMap).
     */
    public void submitSignMap(Map params, int scanMode, int orderType) {
        // Same endpoint as getShopMailSignOrders, but the answer goes to showShopMailSignOrders
        // whatever scanMode is.
        PHPAPIExport.getShopMailScanOrderOrPhone(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailSignOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailSignOrdersAllBean data) {
                view.showShopMailSignOrders(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, scanMode);
            }
        });
    }

    /**
     * The yhb waiting-for-delivery list goes to showWaitIdentListAgain.
     */
    public void requestYhbDeliverList(Map params) {
        PHPAPIExport.getYhbWaitDeliverOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbWaitIdentListBean>() {
            @Override
            public void onData(YhbOrderView view, YhbWaitIdentListBean data) {
                view.showWaitIdentListAgain(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The shop-mail waiting-for-delivery list goes to showShopMailIdentOrders.
     */
    public void requestShopMailDeliverList(Map params) {
        PHPAPIExport.getShopMailWaitDeliverOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentOrPackOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailIdentOrPackOrdersAllBean data) {
                view.showShopMailIdentOrders(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The in-kind waiting-for-delivery list goes to showInKindList.
     */
    public void requestMaterialDeliverList(Map params) {
        PHPAPIExport.getMateriaWaitDeliverOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<InKindListBean>() {
            @Override
            public void onData(YhbOrderView view, InKindListBean data) {
                view.showInKindList(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The yhb waiting-for-identification list goes to showWaitIdentPage.
     */
    public void requestYhbIdentList(Map params) {
        PHPAPIExport.getWaitIdentOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbWaitIdentListBean>() {
            @Override
            public void onData(YhbOrderView view, YhbWaitIdentListBean data) {
                view.showWaitIdentPage(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The in-kind waiting-for-identification list goes to showInKindListRefresh.
     */
    public void requestMaterialIdentList(Map params) {
        PHPAPIExport.getMateriaWaitIdentOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<InKindListBean>() {
            @Override
            public void onData(YhbOrderView view, InKindListBean data) {
                view.showInKindListRefresh(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as scanShopMailOrder.
     */
    public void requestShopMailIdentList(Map params) {
        PHPAPIExport.getShopMailWaitIdentOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentOrPackOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailIdentOrPackOrdersAllBean data) {
                view.showShopMailIdentAll(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The Tiktok waiting-for-identification list goes to showTiktokTaskAll, not
     * showTiktokTaskList, which getTiktokTaskList uses.
     */
    public void requestTiktokIdentList(Map params) {
        PHPAPIExport.getTiktokWaitIdentOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TiktokTaskListBean>() {
            @Override
            public void onData(YhbOrderView view, TiktokTaskListBean data) {
                view.showTiktokTaskAll(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as scanShandOrder.
     */
    public void requestShandIdentList(Map params) {
        PHPAPIExport.getShWaitIdentOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShandIdentOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShandIdentOrdersAllBean data) {
                view.showShandIdentList(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The identification error list arrives as SquareListBean for showSquareList.
     */
    public void requestIdentErrorList(Map params) {
        PHPAPIExport.getIdentErrorOrderListPage(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<SquareListBean>() {
            @Override
            public void onData(YhbOrderView view, SquareListBean data) {
                view.showSquareList(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * price is not sent; it returns with the answer through showTemplateLabeled.
     */
    public void signOrder(Map params, String price) {
        PHPAPIExport.getYhbsignIn(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateLabeled(data, price);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Open global tasks go to showGlobalProductList.
     */
    public void fetchGlobalTasks(Map params) {
        PHPAPIExport.getGlobalWaitCompletionGlobalTasks(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<GlobalProductAllBean>() {
            @Override
            public void onData(YhbOrderView view, GlobalProductAllBean data) {
                view.showGlobalProductList(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Open global purchase tasks go to showGlobalProducts, a different view method for the same
     * bean type.
     */
    public void fetchGlobalPurchaseTasks(Map params) {
        PHPAPIExport.getGlobalWaitCompletionGlobalPurchaseTasks(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<GlobalProductAllBean>() {
            @Override
            public void onData(YhbOrderView view, GlobalProductAllBean data) {
                view.showGlobalProducts(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Marks a global mission done; the answer goes to showTemplateSplit.
     */
    public void fetchMissionAccomplished(Map params) {
        PHPAPIExport.getGlobalmissionAccomplished(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateSplit(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * This overload of saveTemplate takes a test-item bean, adds the barcode, and reports through
     * showTemplateRemoved. It does not touch a button, unlike the Map-and-View overload.
     */
    public void saveTemplate(YhbExpirTemSubmitAndAddBean bean) {
        PHPAPIExport.addTestingItemBarcode(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateRemoved(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Takes the same bean as the saveTemplate overload above but calls the barcode log endpoint,
     * and reports through showTemplateArchived.
     */
    public void submitTemplate(YhbExpirTemSubmitAndAddBean bean) {
        PHPAPIExport.addTestingItemBarcodeLog(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateArchived(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * A failure is keyed by type, not scanMode, so the view gets the fourth argument as the mode.
     */
    public void requestYhbStatus(Map params, String orderId, int scanMode, int type) {
        PHPAPIExport.getDeclarationscanningSubExpressNo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<RecoveryAllBean>() {
            @Override
            public void onData(YhbOrderView view, RecoveryAllBean data) {
                view.showRecoveryAllNamed(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, type);
            }
        });
    }

    /**
     * Like requestYhbStatus, this keys failures by type and returns orderId on success, here
     * through showRecoveryAll.
     */
    public void getRecoveryAll(Map params, String orderId, int scanMode, int type) {
        PHPAPIExport.getYhbReCoveryscanningSubExpressNo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<RecoveryAllBean>() {
            @Override
            public void onData(YhbOrderView view, RecoveryAllBean data) {
                view.showRecoveryAll(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbStatus(t.getMessage(), code, type);
            }
        });
    }

    /**
     * Recovery identification; the answer goes to showTemplateSearched, the same view method
     * submitDeclarationIdentify uses.
     */
    public void submitRecoveryIdentify(RecoveryIdentSubmitBean bean) {
        PHPAPIExport.getIdentYhbRecoveryExamineersult(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateSearched(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Sign-in of a declaration parcel (DeclarationSignActivity).
     */
    public void submitDeclarationSign(RecoverySignSubmitBean bean) {
        // The answer goes to showTemplateSelected; recovery sign-in uses showTemplateGrouped for
        // the same bean type.
        PHPAPIExport.getDeclarationSignIn(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateSelected(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Identification verdict on declaration goods (DeclarationIdenActivity).
     */
    public void submitDeclarationIdentify(RecoveryIdentSubmitBean bean) {
        PHPAPIExport.getIdentDeclarationExamineersult(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                // This shares showTemplateSearched with submitRecoveryIdentify, so the view cannot
                // tell the two answers apart.
                view.showTemplateSearched(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Recovery sign-in with the same bean type as submitDeclarationSign but its own endpoint and
     * view method.
     */
    public void submitRecoverySign(RecoverySignSubmitBean bean) {
        PHPAPIExport.getYhbRecoverySignIn(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateGrouped(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as fetchSellerOrderByMaterialId.
     */
    public void getMaterialSampleList(Map params) {
        PHPAPIExport.getSellerOrderByMateriaOrderId(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<InKindListBean>() {
            @Override
            public void onData(YhbOrderView view, InKindListBean data) {
                view.showInKindListFiltered(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * deleteRecoveryBuyOrder and deleteRecoveryOrder are identical; orderId returns with
     * showTemplateRenamed.
     */
    public void deleteRecoveryBuyOrder(Map params, String orderId) {
        PHPAPIExport.getonRecoveryDel(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateRenamed(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * confirmRecoveryBuyOrder and confirmRecoveryOrder are identical; orderId returns with
     * showTemplateTitled.
     */
    public void confirmRecoveryBuyOrder(Map params, String orderId) {
        PHPAPIExport.getonRecoveryConfirm(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateTitled(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * A failure carries the tab position in place of the code, so the tab can stop refreshing.
     */
    public void getRecoveryBuyTaskList(Map params, int page) {
        PHPAPIExport.getqueryAppXianyuRecoveryOrders(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<RecoveryTaskBuyListBean>() {
            @Override
            public void onData(YhbOrderView view, RecoveryTaskBuyListBean data) {
                view.showRecoveryTaskBuy(data, page);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                // For example, a call with page 2 that times out reaches onError with 2 instead of
                // an HTTP status.
                view.onError(t, t.getMessage(), page);
            }
        });
    }

    /**
     * The recovery purchase details go to the sync endpoint, and the answer is passed to
     * onRecoveryBuyInfoSubmitted.
     */
    public void submitRecoveryBuyInfo(RecoveryBuySubmitBean bean) {
        PHPAPIExport.getsynchronizePurchaseInformation(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.onRecoveryBuyInfoSubmitted(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Identical to confirmRecoveryBuyOrder.
     */
    public void confirmRecoveryOrder(Map params, String orderId) {
        PHPAPIExport.getonRecoveryConfirm(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateTitled(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Identical to deleteRecoveryBuyOrder.
     */
    public void deleteRecoveryOrder(Map params, String orderId) {
        PHPAPIExport.getonRecoveryDel(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateRenamed(data, orderId);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same endpoint and success call as getRecoveryBuyTaskList, but a failure carries the real
     * status code, not type.
     */
    public void getRecoveryTaskBuyList(Map params, int type) {
        PHPAPIExport.getqueryAppXianyuRecoveryOrders(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<RecoveryTaskBuyListBean>() {
            @Override
            public void onData(YhbOrderView view, RecoveryTaskBuyListBean data) {
                view.showRecoveryTaskBuy(data, type);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Claimable products by barcode; failures go to showYhbMessage with message and code.
     */
    public void getRecoveryClaim(Map params) {
        PHPAPIExport.getYhbClaimProductsByBarcode(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<RecoveryClaimBean>() {
            @Override
            public void onData(YhbOrderView view, RecoveryClaimBean data) {
                view.showRecoveryClaim(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showYhbMessage(t.getMessage(), code);
            }
        });
    }

    /**
     * Recovery claim sign-in; the answer goes to showTemplateTagged.
     */
    public void submitRecoveryClaim(RecoveryClaimSubmitBean bean) {
        PHPAPIExport.getYhbRecoveryClaimSignIn(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateTagged(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Sub-warehousing submit; the answer goes to showTemplateOpened.
     */
    public void submitSubWarehousing(RecoverySubWarehousingSubmitBean bean) {
        PHPAPIExport.getonSubWarehousing(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateOpened(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Order warehousing with params; the answer goes to showTemplateShared.
     */
    public void submitOrderWarehousing(Map params) {
        PHPAPIExport.getonWarehousing(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateShared(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view call as sendMulOrdLess, without the loader; status takes the place of
     * reason.
     */
    public void submitOrderStatus(Map params, String status, int type) {
        PHPAPIExport.getquestSendMulOrdLess(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateWithCode(data, status, type);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Same request and view method as fetchSellerOrderByShopMailId.
     */
    public void getShopMailIdentOrPackOrders(Map params) {
        PHPAPIExport.getSellerOrderByShooMailOrderId(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailIdentOrPackOrdersAllBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailIdentOrPackOrdersAllBean data) {
                view.showShopMailIdentItems(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The lightning orders waiting to be sent go to showLightningWaiting.
     */
    public void getLightningWaitingSend(Map params) {
        PHPAPIExport.getLightningWaitingSendOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ShopMailLightningWaitingSendBean>() {
            @Override
            public void onData(YhbOrderView view, ShopMailLightningWaitingSendBean data) {
                view.showLightningWaiting(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Signs in a lightning order; the answer goes to showTemplateReset.
     */
    public void signLightningOrder(Map params) {
        PHPAPIExport.getSkillsignIn(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateReset(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * A failure carries the tab position in place of the code, so the tab can stop loading.
     */
    public void getTiktokTaskList(Map params, int type) {
        PHPAPIExport.getTiktokListTask(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TiktokTaskListBean>() {
            @Override
            public void onData(YhbOrderView view, TiktokTaskListBean data) {
                view.showTiktokTaskList(data, type);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                // For example, a failed load on the tab with type 1 reaches onError with 1 instead
                // of the HTTP status.
                view.onError(t, t.getMessage(), type);
            }
        });
    }

    /**
     * The Tiktok purchase details go to the upload-task endpoint, and the answer goes to
     * showTemplateStarred.
     */
    public void submitTiktokBuyInfo(TiktokBuySubmitBean bean) {
        PHPAPIExport.getTiktokUploadTask(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateStarred(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Gives up a Tiktok task; orderType is not sent but returns with the answer through
     * showTemplatePosition.
     */
    public void updateTask(Map params, int orderType) {
        PHPAPIExport.getTiktokGiveUpTask(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplatePosition(data, orderType);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * The ZSS declaration print data goes to showZssPrint.
     */
    public void getZssPrint(Map params) {
        PHPAPIExport.getZssDeclarationPrint(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ZssDeclarationOrderPrintBean>() {
            @Override
            public void onData(YhbOrderView view, ZssDeclarationOrderPrintBean data) {
                view.showZssPrint(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Failures go to showThrowableWithCode, an error route used only by this method.
     */
    public void getStatistics(Map params) {
        PHPAPIExport.getStatisticsOfPlatform(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<YhbStatisticsAllBean>() {
            @Override
            public void onData(YhbOrderView view, YhbStatisticsAllBean data) {
                view.showStatistics(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.showThrowableWithCode(t, t.getMessage(), code);
            }
        });
    }

    /**
     * submit is not sent; it comes back with the prepared order so the view knows whether a submit
     * should follow.
     */
    public void prepareWarehouseOrder(Map params, boolean submit) {
        PHPAPIExport.getwarehouseprepareOrder(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateToggled(data, submit);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }

    /**
     * Sends the warehouse images bean; the answer goes to showTemplateExpired.
     */
    public void updateWarehouseImages(YhbWarehouseSubmitBean bean) {
        PHPAPIExport.getwarehouseupdateImages(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<TemplateModel>() {
            @Override
            public void onData(YhbOrderView view, TemplateModel data) {
                view.showTemplateExpired(data);
            }

            @Override
            public void onFailure(YhbOrderView view, Throwable t, int code) {
                view.onError(t, t.getMessage(), code);
            }
        });
    }
}
