/*
 * An ARouter provider contract through which other modules fetch an access token, a feeds key and
 * a fragment class name, all as strings.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 主模块对外提供的信息：登录令牌、信息流 key、提现页 Fragment 类名
 */
public interface FragmentProvider extends IProvider {

    String getAccessToken();

    String getFeedsKey();

    /**
     * 提现页 Fragment 的类名
     */
    String getWithdrawFragment();
}
