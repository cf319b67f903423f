/*
 * One link in a chain of handlers. doLaunch tries this link's handle first; on false, it passes
 * the same context and params to the link set by setNext.
 */
package unnamed;

import android.content.Context;

/**
 * 拉起处理链的一环：自己处理不了时交给下一个
 */
public abstract class ActionHandler {

    private ActionHandler next;

    public void setNext(ActionHandler next) {
        this.next = next;
    }

    /**
     * 处理拉起参数
     *
     * @return 是否已处理
     */
    public abstract boolean handle(Context context, String params);

    /**
     * Returns false only when no link in the chain handled the params.
     */
    public boolean doLaunch(Context context, String params) {
        if (handle(context, params)) {
            return true;
        }
        if (next != null) {
            return next.doLaunch(context, params);
        }
        return false;
    }
}
