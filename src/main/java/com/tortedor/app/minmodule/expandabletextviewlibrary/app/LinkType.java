package com.tortedor.app.minmodule.expandabletextviewlibrary.app;

/**
 * Class: [枚举：点击链接的类型]
 **/
public enum LinkType {
    /**
     * 链接
     */
    LINK_TYPE,

    /**
     * 艾特提醒
     */
    MENTION_TYPE,

    /**
     * 自定义类型
     */
    SELF,
}
