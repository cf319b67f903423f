/*
 * Callers run the flow with start and can hand it an activity filter; setBucket does nothing
 * unless an implementation overrides it.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The common startup flow service (found through ARouter). */
public interface StartupProvider extends IProvider {

    void start();

    void setActivityFilter(Context context, ActivityFilter filter);

    /** The A/B bucket that the startup flow runs in; only some flows use it. */
    default void setBucket(String defaultBucket, String bucketValue) {
    }
}
