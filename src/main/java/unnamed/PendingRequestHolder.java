/*
 * Holds at most one pending action and one pending key/web-interface pair in a process-wide
 * singleton. Each getter returns the stored value and clears it, so a stored item reaches one
 * caller only. Setters overwrite any value not yet taken.
 */
package unnamed;

import android.util.Pair;

import com.xm.ark.base.common.BaseWebInterface;

/**
 * 暂存待处理的请求与网页接口，取出后即清空
 */
public class PendingRequestHolder {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PendingRequestHolder instance;

    private PendingAction pendingRequest;
    private Pair<String, Class<? extends BaseWebInterface>> pendingInterface;

    public static PendingRequestHolder getInstance() {
        if (instance == null) {
            synchronized (PendingRequestHolder.class) {
                if (instance == null) {
                    instance = new PendingRequestHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when nothing was stored or it has already been taken.
     */
    public Pair<String, Class<? extends BaseWebInterface>> getPendingInterface() {
        Pair<String, Class<? extends BaseWebInterface>> pendingInterface = this.pendingInterface;
        this.pendingInterface = null;
        return pendingInterface;
    }

    public void setPendingRequest(PendingAction pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    public PendingAction getPendingRequest() {
        PendingAction pendingRequest = this.pendingRequest;
        this.pendingRequest = null;
        return pendingRequest;
    }

    public void setPendingInterface(String key, Class<? extends BaseWebInterface> clazz) {
        pendingInterface = new Pair<>(key, clazz);
    }
}
