// Stand-in for Huawei Scan Kit (com.huawei.hms.hmsscankit.ScanUtil). The scan kit's decoder can't be had
// here: a picture yields no code (an empty result), as a picture without a code does.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return new HmsScan[0];
    }
}
