/*
 * A lazily created, process-wide list of UsageObserver objects, created under the class lock.
 * register adds an observer only if none equal to it is present.
 */
package unnamed;

import android.content.Context;

import com.quavafen.charge.module.networkDataUsage.UsageObserver;

import java.util.ArrayList;
import java.util.List;

public class UsageObserverRegistry {

    private static UsageObserverRegistry instance;

    private final List<UsageObserver> observers = new ArrayList<>();

    private UsageObserverRegistry() {
    }

    public static synchronized UsageObserverRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new UsageObserverRegistry();
        }
        return instance;
    }

    public void register(UsageObserver observer) {
        // A linear scan using equals; it is not synchronized, unlike getInstance.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
