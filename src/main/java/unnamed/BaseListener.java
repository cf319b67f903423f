/*
 * A single-method interface, so a lambda can serve as the listener.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 下拉刷新的回调
 */
public interface BaseListener {
    void onRefresh(@NonNull ControllerOptions options);
}
