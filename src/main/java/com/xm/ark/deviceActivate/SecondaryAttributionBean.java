/*
 * Holds a single long, reCallTime, and has no logic; it stays zero until assigned.
 */
package com.xm.ark.deviceActivate;

/**
 * 二次归因
 */
public class SecondaryAttributionBean {
    public long reCallTime;
}
