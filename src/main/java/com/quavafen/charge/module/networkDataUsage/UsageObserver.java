package com.quavafen.charge.module.networkDataUsage;

/**
 * 流量用量变化的观察者
 */
public interface UsageObserver {
}
