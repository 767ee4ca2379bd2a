package com.tortedor.wjcommon.utils;

import android.content.Context;
import android.net.Uri;

/**
 * File path of a picked file's uri.
 */
public class GetPathFromUriUtil {

    public static String getPath(Context context, Uri uri) {
        return UriUtiles.getRealPathFromUri(context, uri);
    }
}
