package com.tortedor.sgcore;

/**
 * Addresses of the web pages the app opens.
 */
public class NetConstant {

    public static final String MEMBER_CENTER_RUL = NetApiConstants.getBaseUrl() + "h5/member/center";

    public static final String MEMBER_SERVICE_CENTER_RUL = NetApiConstants.getBaseUrl() + "h5/member/service";
}
