package com.xm.ark.base.common;

/**
 * EventBus 事件的基类
 */
public class BaseEvent {
}
