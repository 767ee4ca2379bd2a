package com.tortedor.wjcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers: prices, sizes, device facts, urls.
 */
public class OtherUitls {

    /**
     * The price rounded to two decimals without the zeros after the point (199.00 gives 199, 19.90
     * gives 19.9), "¥" in front when withSymbol. Text that is no number counts as 0.
     */
    public static String format2Price(String price, boolean withSymbol) {
        return format2Price(price, withSymbol, false);
    }

    /**
     * As format2Price(price, withSymbol), and with twoDecimals both decimals are kept (199.00).
     */
    public static String format2Price(String price, boolean withSymbol, boolean twoDecimals) {
        BigDecimal value;
        try {
            value = new BigDecimal(TextUtils.isEmpty(price) ? "0" : price.trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        value = value.setScale(2, RoundingMode.HALF_UP);
        String text = twoDecimals ? value.toPlainString() : value.stripTrailingZeros().toPlainString();
        return withSymbol ? "¥" + text : text;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A server value as text: null gives "", a whole number gives no decimals (1.0 gives "1").
     */
    public static String getTransferStr(Object data) {
        if (data == null) {
            return "";
        }
        if (data instanceof Double || data instanceof Float) {
            double d = ((Number) data).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
            return BigDecimal.valueOf(d).toPlainString();
        }
        return String.valueOf(data);
    }

    public static boolean isNetUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * The device's first IPv4 address that is not the loopback one, else 127.0.0.1.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }

    /**
     * How long (ms) a number animation from one amount to another runs: longer for a bigger change.
     */
    public static long getNumTime(String from, String to) {
        double start = parse(from);
        double end = parse(to);
        double diff = Math.abs(end - start);
        if (diff < 10) {
            return 300;
        } else if (diff < 100) {
            return 500;
        } else if (diff < 1000) {
            return 800;
        }
        return 1000;
    }

    private static double parse(String number) {
        try {
            return TextUtils.isEmpty(number) ? 0 : Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The goods code in a goods page address: its "id" (or "goodId") parameter, else the last part
     * of its path. "" when there is none.
     */
    public static String toYhbQrCodeStr(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String id = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
        if (TextUtils.isEmpty(id) && uri.isHierarchical()) {
            id = uri.getQueryParameter("goodId");
        }
        if (TextUtils.isEmpty(id)) {
            id = uri.getLastPathSegment();
        }
        return id == null ? "" : id;
    }

    private static String manufacturer() {
        return (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
    }

    public static boolean isOPPO() {
        return manufacturer().contains("oppo");
    }

    public static boolean isVIVO() {
        return manufacturer().contains("vivo");
    }

    public static boolean isMIUI() {
        return manufacturer().contains("xiaomi") || manufacturer().contains("redmi");
    }

    public static boolean isMEIZU() {
        return manufacturer().contains("meizu");
    }

    public static boolean isHUAWEI() {
        return manufacturer().contains("huawei") || manufacturer().contains("honor");
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The app's version code (0 if unknown).
     */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Lets the field take a price: digits and one point, at most two decimals.
     */
    public static void setPriceMode(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length()).toString();
                if (result.isEmpty() || result.matches("\\d*(\\.\\d{0,2})?")) {
                    return null;
                }
                return "";
            }
        }});
    }

    /**
     * Whether the two lists hold equal items in the same order.
     */
    public static boolean isEquals(List<?> first, List<?> second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.equals(second);
    }

    /**
     * The image address asking the image server (OSS) for that width and height.
     */
    public static String getNewUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || url.contains("x-oss-process")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
    }

    /**
     * Height of the navigation bar at the bottom of the screen (0 if there is none).
     */
    public static int getBottomStatusHeight(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics shown = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(shown);
        return Math.max(0, real.heightPixels - shown.heightPixels);
    }
}
