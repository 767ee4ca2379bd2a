/*
 * Empty subclass of the JPush JCommonService; it adds nothing to the inherited behavior.
 */
package com.tortedor.app.service;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {
}
