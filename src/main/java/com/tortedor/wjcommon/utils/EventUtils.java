package com.tortedor.wjcommon.utils;

import com.tortedor.wjcommon.event.message.bean.EventMessage;
import com.tortedor.wjcommon.event.message.bean.EventStatus;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:
 * 避免重复写发送代码<br>
 */

public class EventUtils {

    /**
     * The overloads fill in succeed status, a null payload and time 0 before one EventMessage is
     * built and passed to EventBus.
     */
    public static void sendEvent(String msg) {
        sendEvent(msg, EventStatus.succeed);
    }

    public static void sendEvent(String msg, EventStatus status) {
        sendEvent(msg, status, null);
    }

    public static <T> void sendEvent(String msg, EventStatus status, T t) {
        sendEvent(msg, status, 0L, t);
    }

    public static <T> void sendEvent(String msg, EventStatus status, long time, T t) {
        EventBus.getDefault().post(new EventMessage<>(msg, status, time, t));
    }

}
