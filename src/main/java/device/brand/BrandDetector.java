/*
 * Turns the device's reported brand into a vendor index: Samsung gives 1, Huawei gives 0, and any
 * other brand gives -1.
 */
package device.brand;

import android.annotation.SuppressLint;
import android.os.Build;

@SuppressLint("NewApi")
public class BrandDetector {
    static int getVendorIndex()
    {

        return  toIndex(detectBrand());
    }
    private static int toIndex(Brand brand)
    {
        // UNKNOWN takes the default branch, so its result is -1.
        switch (brand)
        {
            case SAMSUNG:return 1;
            case HUAWEI:return 0;
            default:return -1;
        }
    }


    private static Brand detectBrand() {
        // The match ignores case, so a brand of "SAMSUNG" also yields SAMSUNG.
        if (Build.BRAND.equalsIgnoreCase("samsung")) {return  Brand.SAMSUNG;}
        if (Build.BRAND.equalsIgnoreCase("Huawei")) {return  Brand.HUAWEI;}
        return  Brand.UNKNOWN;
    }
    public enum Brand {
        UNKNOWN,
        SAMSUNG,
        HUAWEI
    }
}
