/*
 * Empty subclass: all behaviour comes from the JPush JPushMessageReceiver base class.
 */
package com.tortedor.app.Receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyReceiver extends JPushMessageReceiver {
}
