package com.tortedor.app.minmodule.expandabletextviewlibrary.app;

/**
 * Class: [枚举：展开与合并状态]
 **/
public enum StatusType {
    /**
     * 展开状态
     */
    STATUS_EXPAND,
    /**
     * 合并状态
     */
    STATUS_CONTRACT,
}
