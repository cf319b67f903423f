/*
 * Router-discovered service that gives the product's id and net mode, its default and alternate
 * base urls, hosts and mode lists, plus an oaid and several tags.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The product's service (found through ARouter): its id, hosts and net mode. */
public interface ProductProvider extends IProvider {

    String getPrdId();

    int getNetMode();

    String getDefaultBaseUrl();

    String getAlternateBaseUrl();

    String getDefaultHost();

    String getAlternateHost();

    String getDefaultModeList();

    String getAlternateModeList();

    String getExtraStatus();

    String getExtraTag();

    String getOaid();

    String getSchemeTag();

    String getSourceTag();

    String getSubSourceTag();
}
