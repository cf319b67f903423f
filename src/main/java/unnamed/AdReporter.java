/*
 * Strategy for gathering an eCPM figure, keyed by an integer activation code.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告eCPM/ARPU上报器：按激活码把收集到的数值交给激活预判
 */
public interface AdReporter {

    /** 激活预判的编码 */
    int getActivateCode();

    /** 不持有加载器时收集 */
    void collect(EcpmCallback callback);

    /** 按一个已展示的加载器收集 */
    void collectFromLoader(AdLoader adLoader, EcpmCallback callback);

    /**
     * 收集结果
     */
    interface EcpmCallback {
        /**
         * Receives the gathered value as a string.
         */
        void onEcpm(String ecpm);
    }
}
