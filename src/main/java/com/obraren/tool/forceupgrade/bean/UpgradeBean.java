/*
 * Holds the upgrade data that CheckUpgradeDialog reads: whether the update is forced, the version
 * number shown in the prompt, and a url.
 */
package com.obraren.tool.forceupgrade.bean;

/**
 * 版本升级信息
 */
public class UpgradeBean {
    private boolean isNeedForceUpdate;
    /**
     * Passed as the integer format argument of the upgrade_content string.
     */
    private int maxVersion;
    private String url;

    public boolean getIsNeedForceUpdate() {
        return isNeedForceUpdate;
    }

    public void setIsNeedForceUpdate(boolean isNeedForceUpdate) {
        this.isNeedForceUpdate = isNeedForceUpdate;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
