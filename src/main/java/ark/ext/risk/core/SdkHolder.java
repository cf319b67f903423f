/*
 * Process-wide singleton that holds the values given to configure; readers get null and false
 * until configure has run.
 */
package ark.ext.risk.core;

/**
 * 风控模块的全局配置
 */
public final class SdkHolder {

    public static final SdkHolder sdk = new SdkHolder();

    private String prdid;
    private boolean supportGroupPackages;

    private SdkHolder() {
    }

    /**
     * Each call replaces both values together.
     */
    public void configure(String prdid, boolean supportGroupPackages) {
        this.prdid = prdid;
        this.supportGroupPackages = supportGroupPackages;
    }

    public String getPrdid() {
        return prdid;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }
}
