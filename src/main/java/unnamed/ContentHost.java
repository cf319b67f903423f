/*
 * Lets a content view hand out a behavior that callers can switch on or off.
 */
package unnamed;

/**
 * 放在 CoordinatorLayout 里、带滑动行为的内容视图（如信息流广告）
 */
public interface ContentHost {

    Behavior getBehavior();

    interface Behavior {
        void setEnabled(boolean enabled);
    }
}
