/*
 * Always returns false, and never runs or keeps the given launch.
 */
package unnamed;

/**
 * 拉起页面前的拦截：本应用没有拦截的情形，拉起照常进行
 */
public class LaunchInterceptor {

    /**
     * @param launch 被拦截时稍后执行的拉起
     * @return 是否已拦截
     */
    public static boolean intercept(Runnable launch) {
        return false;
    }
}
