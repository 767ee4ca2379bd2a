/*
 * Assembles a multipart/form-data request body. newBuilder creates the builder, an upload method
 * adds an optional file part and optional text fields, and build() produces the RequestBody. The
 * file is sent under a generated name that keeps its original extension. Empty arguments are
 * skipped rather than sent as empty fields. Upload methods return this so that calls chain into
 * build().
 */
package com.tortedor.sgcore.net.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Locale;

public class DynamicDateBuilder {

    /**
     * Parts accumulate across calls, so chaining several upload methods puts all of their parts
     * into one body.
     */
    private MultipartBody.Builder builder;

    /**
     * Used as the last number of each generated filename; nothing shown here changes it from 0.
     */
    private int count = 0;

    private DynamicDateBuilder()
    {
        builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
    }

    /**
     * A path that does not name an existing file adds nothing and raises no error. filenameType
     * becomes the file part's own Content-Type.
     */
    private void addMedia(String files, String filePath, String formDataName,
                          String filenameType, String nameFormat) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        String filename = rename(files, file.getName(), nameFormat);
        builder.addFormDataPart(formDataName, filename,
                RequestBody.create(MediaType.parse(filenameType), file));
    }

    /**
     * Takes the text after the last dot, so "photo.jpg" gives "jpg". With no dot, lastIndexOf
     * returns -1, the start becomes 0, and the whole name comes back: "photo" gives "photo".
     */
    private String getSuffix(String fileFullName) {
        int startIndex = fileFullName.lastIndexOf(".") + 1;
        return fileFullName.subSequence(startIndex, fileFullName.length())
                .toString();
    }

    static DynamicDateBuilder newBuilder()
    {
        return new DynamicDateBuilder();
    }

    @SuppressLint("DefaultLocale")
    private String rename(String filename, String oldName, String format) {
        return String.format(format, filename, getSuffix(oldName));
    }

    /**
     * OkHttp's MultipartBody.Builder.build() throws IllegalStateException if no part was added,
     * for example when the picture file is missing and every other argument is empty.
     */
    RequestBody build() {
        if (builder == null) {
            throw new IllegalArgumentException("非法參數訪問");
        }
        return builder.build();
    }


    DynamicDateBuilder upLoadImage(String picture) {
        // The name joins milliseconds, a random 0–999 padded to three digits, and count. For
        // example, 123 ms, random 7 and count 0 give "android_123_007_0". Locale.ENGLISH keeps the
        // digits ASCII whatever the device locale.
        long currentTimeMillis = System.currentTimeMillis();
        int aInt = (int) (Math.random() * 1000);
        @SuppressLint("DefaultLocale") String filename = String.format(
                Locale.ENGLISH, "android_%1$d_%2$03d_%3$d", currentTimeMillis, aInt, count);
        // A null or empty path skips the file part. The file always goes under the field name
        // "file".
        if (!TextUtils.isEmpty(picture)) {
            addMedia(filename, picture, "file",
                    "multipart/form-data", "%1$s.%2$s");
        }
        return this;
    }

    /**
     * Same naming and file handling as upLoadImage, followed by up to five text fields. Each is
     * added only when non-empty, under a key equal to its parameter name.
     */
    DynamicDateBuilder upLoadIdentifyFile(String picture, String locationName, String productImgId, String prepareDiscernOrderId
            , String imgType, String positive) {
        long currentTimeMillis = System.currentTimeMillis();
        int aInt = (int) (Math.random() * 1000);
        @SuppressLint("DefaultLocale") String filename = String.format(
                Locale.ENGLISH, "android_%1$d_%2$03d_%3$d", currentTimeMillis, aInt, count);
        if (!TextUtils.isEmpty(picture)) {
            addMedia(filename, picture, "file",
                    "multipart/form-data", "%1$s.%2$s");
        }
        if (!TextUtils.isEmpty(locationName)) {
            builder.addFormDataPart("locationName", locationName);
        }
        if (!TextUtils.isEmpty(productImgId)) {
            builder.addFormDataPart("productImgId", productImgId);
        }
        if (!TextUtils.isEmpty(prepareDiscernOrderId)) {
            builder.addFormDataPart("prepareDiscernOrderId", prepareDiscernOrderId);
        }
        if (!TextUtils.isEmpty(imgType)) {
            builder.addFormDataPart("imgType", imgType);
        }
        if (!TextUtils.isEmpty(positive)) {
            builder.addFormDataPart("positive", positive);
        }
        return this;
    }
    /**
     * Identical to upLoadIdentifyFile, plus an optional complementId field.
     */
    DynamicDateBuilder uploadOrderImage(String picture, String locationName, String productImgId, String prepareDiscernOrderId
            , String imgType, String positive, String complementId) {
        long currentTimeMillis = System.currentTimeMillis();
        int aInt = (int) (Math.random() * 1000);
        @SuppressLint("DefaultLocale") String filename = String.format(
                Locale.ENGLISH, "android_%1$d_%2$03d_%3$d", currentTimeMillis, aInt, count);
        if (!TextUtils.isEmpty(picture)) {
            addMedia(filename, picture, "file",
                    "multipart/form-data", "%1$s.%2$s");
        }
        if (!TextUtils.isEmpty(locationName)) {
            builder.addFormDataPart("locationName", locationName);
        }
        if (!TextUtils.isEmpty(productImgId)) {
            builder.addFormDataPart("productImgId", productImgId);
        }
        if (!TextUtils.isEmpty(prepareDiscernOrderId)) {
            builder.addFormDataPart("prepareDiscernOrderId", prepareDiscernOrderId);
        }
        if (!TextUtils.isEmpty(imgType)) {
            builder.addFormDataPart("imgType", imgType);
        }
        if (!TextUtils.isEmpty(positive)) {
            builder.addFormDataPart("positive", positive);
        }
        if (!TextUtils.isEmpty(complementId)) {
            builder.addFormDataPart("complementId", complementId);
        }
        return this;
    }


    /**
     * Adds the file and up to two text fields, materialDiscernOrderId and type, each only when
     * non-empty.
     */
    DynamicDateBuilder uploadMaterialImage(String picture, String materialDiscernOrderId
            , String type) {
        long currentTimeMillis = System.currentTimeMillis();
        int aInt = (int) (Math.random() * 1000);
        @SuppressLint("DefaultLocale") String filename = String.format(
                Locale.ENGLISH, "android_%1$d_%2$03d_%3$d", currentTimeMillis, aInt, count);
        if (!TextUtils.isEmpty(picture)) {
            addMedia(filename, picture, "file",
                    "multipart/form-data", "%1$s.%2$s");
        }
        if (!TextUtils.isEmpty(materialDiscernOrderId)) {
            builder.addFormDataPart("materialDiscernOrderId", materialDiscernOrderId);
        }
        if (!TextUtils.isEmpty(type)) {
            builder.addFormDataPart("type", type);
        }

        return this;
    }


}
