/*
 * Single callback, onClose, for work done when a web page closes.
 */
package unnamed;

/**
 * 网页页面关闭时要执行的动作
 */
public interface PendingAction {
    void onClose();
}
