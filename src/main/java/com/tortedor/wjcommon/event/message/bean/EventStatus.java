package com.tortedor.wjcommon.event.message.bean;

/**
 * Outcome carried by an EventMessage.
 */
public enum EventStatus {
    succeed, fault
}
