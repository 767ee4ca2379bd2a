/*
 * Starts the system pickers, the camera and the crop screen for a result. Camera and crop output
 * goes to a new timestamped file in the cache folder, which the other app reaches through a
 * FileProvider content Uri. The photo's Uri and the video's path are also kept in SystemUtils'
 * static fields for the result handler. start sends each intent from the given activity, or from
 * the constructor's activity when that is null, and shows a toast when no app takes it.
 */
package com.tortedor.wjcommon.widget.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.tortedor.wjcommon.utils.SystemUtils;

import java.io.File;

/**
 * Opens the system's picture and video pickers, camera and crop screens. Results come back to the
 * activity's onActivityResult: 260 picked picture(s), 257 camera photo (SystemUtils.IMAGE_URI),
 * 259 cropped photo, 258 camera video (SystemUtils.VEDIO_PATH), 261 picked video.
 */
public class SystemHelper {

    /**
     * Single and multiple picture picks share 260; with EXTRA_ALLOW_MULTIPLE the picked Uris
     * arrive in the result's ClipData rather than its data Uri.
     */
    public static final int REQUEST_CAMERA_IMAGE = 257;
    public static final int REQUEST_CAMERA_VIDEO = 258;
    public static final int REQUEST_CUT_IMAGE = 259;
    public static final int REQUEST_SELECT_IMAGE = 260;
    public static final int REQUEST_SELECT_VIDEO = 261;

    private final Activity mActivity;

    public SystemHelper(Activity activity) {
        this.mActivity = activity;
    }

    public void toSelectImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, REQUEST_SELECT_IMAGE);
    }

    public void toMulImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(activity, intent, REQUEST_SELECT_IMAGE);
    }

    public void toselectVideo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        start(activity, intent, REQUEST_SELECT_VIDEO);
    }

    /**
     * Opens the camera for a photo written to the returned file (also SystemUtils.IMAGE_URI).
     */
    public File toCameraImage(Activity activity) {
        File file = newFile(activity, ".jpg");
        Uri uri = uriOf(activity, file);
        // Kept in a static field because with EXTRA_OUTPUT the camera may return no data Uri; a
        // second call before the result overwrites it.
        SystemUtils.IMAGE_URI = uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, REQUEST_CAMERA_IMAGE);
        return file;
    }

    /**
     * Opens the camera for a video written to SystemUtils.VEDIO_PATH.
     */
    public File toCameraVideo(Activity activity) {
        File file = newFile(activity, ".mp4");
        // The absolute file path is saved, not the content Uri the camera writes to.
        SystemUtils.VEDIO_PATH = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, REQUEST_CAMERA_VIDEO);
        return file;
    }

    /**
     * Opens the crop screen on the picture at uri, cropping to width x height; the result is written to the returned file.
     */
    public File toCutImage(Activity activity, Uri uri, int width, int height) {
        File file = newFile(activity, ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect ratio and output size both take width and height, so 300 and 200 ask for a 3:2
        // crop saved at 300 by 200 pixels.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        Uri output = uriOf(activity, file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Putting the output Uri in the ClipData makes the grant flags below cover it as well as
        // the source data Uri.
        intent.setClipData(ClipData.newRawUri(null, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, REQUEST_CUT_IMAGE);
        return file;
    }

    /**
     * Lets the media store (gallery) pick up a file just saved at path.
     */
    public void refreshMedia(Activity activity, String path) {
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
    }

    private static File newFile(Activity activity, String suffix) {
        // Prefers the app's external cache folder and falls back to the internal one when external
        // storage is not available.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + suffix);
    }

    private static Uri uriOf(Activity activity, File file) {
        // The authority is the package name plus ".fileprovider"; getUriForFile throws
        // IllegalArgumentException unless a provider with that authority covers the cache folder.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    private void start(Activity activity, Intent intent, int requestCode) {
        Activity target = activity != null ? activity : mActivity;
        try {
            target.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, a short toast is shown instead of the exception
            // escaping.
            android.widget.Toast.makeText(target, "没有可用的应用", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
