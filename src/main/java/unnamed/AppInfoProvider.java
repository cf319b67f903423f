/*
 * Three string getters that any implementation registered as an IProvider must supply; no
 * behaviour lives here.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app's common configuration service (found through ARouter). */
public interface AppInfoProvider extends IProvider {

    String getAppVersion();

    String getDeviceModel();

    String getSecret();
}
