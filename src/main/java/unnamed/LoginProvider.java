/*
 * Router-discovered service that gives the signed-in user's access token and user id.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The login service (found through ARouter): the signed-in user. */
public interface LoginProvider extends IProvider {

    String getAccessToken();

    String getUserId();
}
