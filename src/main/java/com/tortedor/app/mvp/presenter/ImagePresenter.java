package com.tortedor.app.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import com.tortedor.sgcore.model.bean.LubanSizeBean;
import com.tortedor.sgcore.model.bean.UpLoadPicNetDate;

import java.util.List;

/**
 * The picture jobs of a presenter that uploads photos: convert HEIC pictures and compress them to the
 * given size before upload, and delete the temporary files after a delay. OrderPresenter2 (the staff
 * screens' presenter) does these jobs.
 */
public interface ImagePresenter {

    void convertHeicImages(Context context, List<UpLoadPicNetDate> dates, LubanSizeBean compressSize);

    void deleteFilesDelayed(Activity context, long delayTime, List<String> orginPaths);
}
