/*
 * Prepares local videos and images for upload and reports the outcomes to a PicUploadView. A video
 * above a size threshold is re-encoded at a lower bitrate on an IO thread. Images first go through
 * an optional HEIC/HEIF-to-file conversion on IO, then SingleFileCallback or FileListCallback
 * hands the result back on the main thread to compressOne or compressImages, which run Luban JPEG
 * compression. It also fetches and caches an OosPhpBean from PHPAPIExport.getOos, and deletes
 * files after a delay with a media-scan broadcast.
 */
package com.tortedor.app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.tortedor.app.view.PicUploadView;
import com.tortedor.app.mvp.base.BasePresenter;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.DynamicMediaBean;
import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.OosPhpBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;
import com.tortedor.sgcore.net.manager.PHPAPIExport;
import com.tortedor.sgcore.utils.GsonUtils;
import com.tortedor.sgcore.utils.LogUtil;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.AppContext;
import com.tortedor.wjcommon.utils.FileUtils;
import com.tortedor.wjcommon.utils.GlideUtils;

import okhttp3.ResponseBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

public class MediaCompressPresenter extends BasePresenter<PicUploadView> {
    public MediaCompressPresenter(AppContext appContext) {
        super(appContext);
    }

    /**
     * Returns the original file untouched when its length is at most compressSize.getLength().
     * Otherwise it writes a new .mp4 into the cache dir at a reduced bitrate and forwards progress
     * to the view. The work runs on Schedulers.io, and results arrive on the main thread.
     */
    public void compressVideo(Activity context, String orginPath, boolean middleware, LubanSizeBean compressSize) {
       Observable.just(orginPath)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String fromPath) throws Exception {
                        File videoFile = new File(fromPath);
                        if(videoFile.length()<=compressSize.getLength()){
                            return videoFile;
                        }
                        String cacheDir = FileUtils.getCacheDir();
                        if (TextUtils.isEmpty(cacheDir)) {
                            // RxJava 2 rejects a null from map with a NullPointerException, so an
                            // empty cache dir ends in onFailure rather than onData.
                            return null;
                        }
                        File file = FileUtils.createFile(cacheDir, System.currentTimeMillis() + ".mp4");
                        MediaMetadataRetriever retr = new MediaMetadataRetriever();
                        String bitrate;
                        try {
                            retr.setDataSource(orginPath);
                            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
                            // width must be numeric, otherwise the compression fails
                            Integer.parseInt(width);
                            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
                            // height must be numeric, otherwise the compression fails
                            Integer.parseInt(height);
                            bitrate = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);// 比特率
                        } finally {
                            // Releasing in finally frees the retriever even when a parse below
                            // throws. A null or non-numeric width or height aborts the map and
                            // reaches onFailure.
                            retr.release();
                        }
                        // A missing or non-numeric bitrate throws here, which also ends in
                        // onFailure.
                        int oldBit = Integer.parseInt(bitrate);
                        // files over 100 MB get their bitrate reduced further per 100 MB
                        if (videoFile.length() > 100 * 1024 * 1024) {
                            // Example: a 250 MB file gives 2.5, which rounds to 3, plus 2 makes 5,
                            // so 4,000,000 bps becomes 800,000. A 120 MB file divides by 3, while
                            // exactly 100 MB falls to the halving branch.
                            oldBit /= (Math.round(videoFile.length() / (double) (100 * 1024 * 1024)) + 2);
                        } else {
                            oldBit /= 2;
                        }
                        com.hw.videoprocessor.VideoProcessor.Processor processor = com.hw.videoprocessor.VideoProcessor.processor(context);
                        processor.input(orginPath);
                        processor.bitrate(oldBit);
                        processor.dropFrames(false);
                        processor.output(file.getAbsolutePath());
                        processor.progressListener(new com.hw.videoprocessor.util.VideoProgressListener() {
                            @Override
                            public void onProgress(float progress) {
                                // The null file and null error mark this as an in-progress update
                                // rather than a final result.
                                getView().showFileUploadProgress(null, middleware, progress, null);
                            }
                        });
                        processor.process();
                        // The output file is handed on once process() returns.
                        return file;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterObserver<File>(){


                    @Override
                    public void onFailure(PicUploadView view, Throwable t, int sgErrorCode) {
                        // A failure reports a null file, zero progress and the message. This
                        // covers parse errors, the null return and processor exceptions.
                        view.showFileUploadProgress(null, middleware, 0, t.getMessage());

                    }

                    @Override
                    public void onData(PicUploadView view,File file) {
                        view.showFileUploadProgress(file, middleware, 0, null);
                        // The original path is saved even when it was returned unchanged without
                        // re-encoding.
                        FileUtils.saveVideo(context, new File(orginPath));
                    }
                });
    }

    /**
     * Replaces the orginPath of each HEIC/HEIF item in place with a file decoded through Glide. It
     * then returns the same list object to FileListCallback.
     */
    public void convertHeicList(Context context, List<UpLoadPicNetDate> dates,LubanSizeBean compressSize) {
       Observable.just(dates).subscribeOn(Schedulers.io()).map(new Function<List<UpLoadPicNetDate>, List<UpLoadPicNetDate>>() {
            @Override
            public List<UpLoadPicNetDate> apply(List<UpLoadPicNetDate> dates) throws Exception {
                for (UpLoadPicNetDate media : dates) {
                    // The suffix test ignores case, as does the extension check below.
                    if (!TextUtils.isEmpty(media.getOrginPath()) && (media.getOrginPath().toLowerCase().endsWith("heic") || media.getOrginPath().toLowerCase().endsWith("heif"))) {
                        File oldFile = new File(media.getOrginPath());
                        if (oldFile.exists()) {
                            String imageType = DataUtils.lastName(oldFile);
                            if (!TextUtils.isEmpty(imageType) && (TextUtils.equals(imageType.toLowerCase(), "heic") || TextUtils.equals(imageType.toLowerCase(), "heif"))) {
                                // submit().get() blocks this IO thread until Glide decodes. If it
                                // throws, the whole list fails, even though earlier items were
                                // already changed in place.
                                Drawable drawable = GlideUtils.loadDefault(context).load(media.getOrginPath()).submit().get();
                                File file = FileUtils.drawableToFile(drawable);
                                // If no file could be written, the item keeps its original path.
                                if (file != null && file.exists()) {
                                    media.setOrginPath(file.getAbsolutePath());
                                }
                            }
                        }
                    }
                }
               return dates;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new FileListCallback(this,compressSize,dates));
    }

    /**
     * Picks the file to compress for one image. A missing file is passed through as-is, and
     * HEIC/HEIF is decoded to a new file when possible. SingleFileCallback then calls compressOne
     * with the result.
     */
    public void compressImage(Context context, String orginPath, UpLoadPicNetDate date, LubanSizeBean compressSize) {
       Observable.just(orginPath)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        File oldFile = new File(orginPath);
                        if (!oldFile.exists()) {
                            // The missing file still goes on, and compressOne reports it through
                            // showPicUploaded.
                            return oldFile;
                        }

                        String imageType = DataUtils.lastName(oldFile);
                        LogUtil.d("xiaowu imageType==" + imageType);
                        if(!TextUtils.isEmpty(imageType)){
                            if(TextUtils.equals(imageType.toLowerCase(), "heic") || TextUtils.equals(imageType.toLowerCase(), "heif")){
                                Drawable drawable = GlideUtils.loadDefault(context).load(path).submit().get();
                                File file = FileUtils.drawableToFile(drawable);
                                if(file != null && file.exists()){
                                    return file;
                                }
                            }
                        }
                        // Non-HEIC images, and HEIC images whose conversion produced no file, keep
                        // the original file.
                        return oldFile;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleFileCallback(this,date,compressSize));
    }

    /**
     * Compresses every item's orginPath as one Luban batch, with max size, JPEG output and a
     * custom gear. Results come back through a listener and not through an Rx chain.
     */
    public void compressImages(List<UpLoadPicNetDate> dates, LubanSizeBean compressSize ) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            File f = new File(dates.get(i).getOrginPath());
            files.add(f);
            LogUtil.d("xiaowu 多图压缩前的="+i+"     ==="+ StringUtil.getFormatSize(f.length())+"   "+f.getAbsolutePath());
        }
        me.shaohui.advancedluban.Luban config =  me.shaohui.advancedluban.Luban.compress(AppContext.getContext(), files);
        config.setMaxSize(compressSize.getMaxSize());
        config.setCompressFormat(Bitmap.CompressFormat.JPEG);
        config.putGear(me.shaohui.advancedluban.Luban.CUSTOM_GEAR);
        config.launch(new me.shaohui.advancedluban.OnMultiCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<File> resultList) {
                // Results are paired to dates by index, so this relies on resultList keeping the
                // order of files built above.
                for(int i=0;i<resultList.size();i++){
                    dates.get(i).setDynamicMediaBean(new DynamicMediaBean().setFilePath(resultList.get(i).getAbsolutePath()).setFileName(resultList.get(i).getName()));
                    LogUtil.d("xiaowu 多图压缩后的="+i+"     ==="+ StringUtil.getFormatSize(resultList.get(i).length())+"   "+resultList.get(i).getAbsolutePath());
                }
                getView().showPicUploadList(dates);
            }

            @Override
            public void onError(Throwable e) {
                // On error, each item keeps whatever DynamicMediaBean it already had, and the
                // message goes to the view.
                getView().showPicUploadListNamed(dates,e.getMessage());
            }
        });
    }

    /**
     * Requests the OosPhpBean for the given type and parses the body with Gson. For types 1 to 4
     * the bucket name comes from NetApplication. The bean is cached only when its bucket name and
     * dir are both non-empty.
     */
    public void fetchOosConfig(UpLoadPicNetDate date, int type){
       PHPAPIExport.getOos(type).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver<ResponseBody>(){
           @Override
           public void onFailure(PicUploadView view, Throwable t, int sgErrorCode) {
               view.showPicUploaded(date);
           }

           @Override
           public void onData(PicUploadView view, ResponseBody sgResponse) {
               try {
                   OosPhpBean bean = GsonUtils.toBean(sgResponse.string(), OosPhpBean.class);
                   if(type==1||type==2||type==3||type==4){
                       bean.setBuckName(NetApplication.getInstance().getOosBucketName(type));
                   }
                   if(!TextUtils.isEmpty(bean.getBucketName())&&!TextUtils.isEmpty(bean.getDir())) {
                       NetApplication.getInstance().setOosPhpBean(bean,type);
                   }
                   // The view receives the bean even when it was not cached because a field was
                   // empty.
                   view.showOssUploaded(bean,date);
               }catch (Exception e){
                   // Any exception while reading or parsing the body, or thrown by showOssUploaded
                   // itself, falls back to showPicUploaded(date).
                   view.showPicUploaded(date);
               }
           }
       });
    }


    /**
     * After delayTime ms on RxJava's default timer scheduler, deletes each existing path. For each
     * one it broadcasts a media-scanner intent whether or not the delete succeeded. The emitted
     * string and the empty consumer carry no result.
     */
    public void deleteFilesDelayed(Activity context, long delayTime, List<String> orginPaths){
        Observable.timer(delayTime, TimeUnit.MILLISECONDS).map(new Function<Long, String>() {
            @Override
            public String apply(Long along) throws Exception {
                for(String orginPath: orginPaths){
                    File oldFile = new File(orginPath);
                    if (oldFile.exists()) {
                        boolean flag = oldFile.delete();
                        LogUtil.d("xiaowu delete orginPath= "+orginPath+(flag?"删除成功":"删除失败"));
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(oldFile));
                        context.sendBroadcast(intent);
                    }
                }
                return "oldFile";
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String finish) throws Exception {
            }
        });
    }

    /**
     * Runs on the main thread from SingleFileCallback. Files strictly below
     * compressSize.getLength() are used as-is. Larger ones go through Luban. A null or missing
     * file, or a Luban error, is reported through showPicUploaded(date).
     */
    final void compressOne(PicUploadView view, File oldFile, UpLoadPicNetDate date,LubanSizeBean compressSize) {
        if (oldFile != null && oldFile.exists()) {
            DynamicMediaBean media = new DynamicMediaBean();
            // The test is strict here, whereas compressVideo uses <=. An image exactly at the
            // threshold is therefore still compressed.
            if (oldFile.length() < compressSize.getLength()) {
                media.setFilePath(oldFile.getAbsolutePath()).setFileName(oldFile.getName());
                LogUtil.d("xiaowu oldFile=" + StringUtil.getFormatSize(oldFile.length()) + "     " + oldFile.getAbsolutePath());
                view.showMediaUploaded(media, date.setDynamicMediaBean(media));
                return;
            }
            me.shaohui.advancedluban.Luban config = me.shaohui.advancedluban.Luban.compress(AppContext.getContext(), oldFile);
            config.setMaxSize(compressSize.getMaxSize());
            config.setCompressFormat(Bitmap.CompressFormat.JPEG);
            config.putGear(me.shaohui.advancedluban.Luban.CUSTOM_GEAR);
            config.asObservable().subscribe(new Consumer<File>() {
                @Override
                public void accept(File newZipFile) throws Exception {
                    String oldFileSize = StringUtil.getFormatSize(oldFile.length());
                    String newFileSize = StringUtil.getFormatSize(newZipFile.length());
                    LogUtil.d("xiaowu oldFile=" + oldFileSize + "     " + oldFile.getAbsolutePath());
                    LogUtil.d("xiaowu newZipFile=" + newFileSize + "     " + newZipFile.getAbsolutePath());
                    if (!newZipFile.exists()) {
                        media.setFilePath(oldFile.getAbsolutePath()).setFileName(oldFile.getName());
                        // If Luban produced no file, the original is reported, but date is not
                        // given this media bean, unlike the other success paths.
                        view.showMediaUploaded(media, date);
                    } else {
                        media.setFilePath(newZipFile.getAbsolutePath()).setFileName(newZipFile.getName());
                        view.showMediaUploaded(media, date.setDynamicMediaBean(media));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable tt) throws Exception {
                    tt.printStackTrace();
                    view.showPicUploaded(date);
                }
            });
        } else {
            // A null or missing file ends here, including the missing file passed through by
            // compressImage.
            view.showPicUploaded(date);
        }
    }
}
