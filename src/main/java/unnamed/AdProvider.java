/*
 * Declares, as an ARouter provider, the app identity, channel, debug and enabled flags, and ad
 * configuration.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface  AdProvider extends IProvider {
    String getAppId();

    String getAppName();

    String getAppKey();

    String getChannel();

    boolean isDebug();

    boolean isEnabled();

    AdConfigBean getAdConfig();
}
