/*
 * Records an app that is awaiting install after an ad click: its package, click time and ad data
 * as JSON.
 */
package unnamed;

/**
 * 点击下载类广告后等待安装的应用
 */
public class PendingInstall {

    /** 点击后等待安装的时长 */
    private static final long WAIT_MILLIS = 30 * 60 * 1000L;

    private String packageName;
    private long timestamp;
    private String adBeanJson;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAdBeanJson(String adBeanJson) {
        this.adBeanJson = adBeanJson;
    }

    public String getAdBeanJson() {
        return adBeanJson;
    }

    /**
     * Expires once more than 30 minutes (1,800,000 ms) have passed since timestamp. An unset
     * timestamp of 0 is always expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - timestamp > WAIT_MILLIS;
    }
}
