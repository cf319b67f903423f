/*
 * Immutable flag object: the risk switch is fixed at construction and only read back afterwards.
 */
package com.xm.ark.ext;

/**
 * 风控参数
 */
public class RiskParams {

    private final boolean riskEnabled;

    public RiskParams(boolean riskEnabled) {
        this.riskEnabled = riskEnabled;
    }

    /**
     * 是否开启风控（数盟、同盾初始化与风控上报）
     */
    public boolean isRiskEnabled() {
        return riskEnabled;
    }
}
