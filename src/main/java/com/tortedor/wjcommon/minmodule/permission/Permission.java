/*
 * Names the runtime permissions the app requests, as constants equal to Android's
 * Manifest.permission strings, and bundles them into arrays for asking several in one request.
 */
package com.tortedor.wjcommon.minmodule.permission;

import android.Manifest;

/**
 * Dangerous permissions the app asks for, singly and in groups.
 */
public final class Permission {

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private Permission() {
    }

    public static final class Group {

        public static final String[] CAMERA = new String[]{Permission.CAMERA};

        public static final String[] STORAGE = new String[]{
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE};

        /**
         * CAMERA_STORAGE is CAMERA followed by STORAGE's two entries, for screens that need both
         * in one prompt; array order is the order handed to the request.
         */
        public static final String[] CAMERA_STORAGE = new String[]{
                Permission.CAMERA,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
