/*
 * Two outcomes: the updated UserInfoBean, or a failure message.
 */
package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

/**
 * 更新用户金币信息的结果
 */
public interface UserInfoCallback {
    void onSuccess(UserInfoBean userInfo);

    void onFail(String msg);
}
