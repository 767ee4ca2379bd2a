package com.tortedor.sgcore;

import com.tortedor.sgcore.model.bean.HotWordsAllBean;

import java.util.List;

/**
 * Settings and shared values of the network layer.
 */
public class NetApiConstants {

    /** Hot word shown in the shop search box. */
    public static String mShopMallHotWordsString;
    /** The shop's hot words, with the page each one opens. */
    public static List<HotWordsAllBean.DataBean> ShopMallHotWords;
    /** Which share is running (300 speed-up, 400 free order). */
    public static int mShareEvent;
    /** Share type handed back with WXShareEvent. */
    public static int mWXShareEventInt;
    /** Certification id of the seller verification under way. */
    public static String mCertifyId;

    private static boolean isShowBPFlag = true;

    /** The server's base address, ending in "/" (system property tortedor.baseUrl). */
    public static String getBaseUrl() {
        return System.getProperty("tortedor.baseUrl", "http://127.0.0.1:8080/");
    }

    /** Debug mode (system property tortedor.debug). */
    public static boolean getDebug() {
        return Boolean.getBoolean("tortedor.debug");
    }

    /** Whether member (black) prices are shown. */
    public static boolean getIsShowBPFlag() {
        return isShowBPFlag;
    }
}
