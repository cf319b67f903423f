/*
 * Declares one operation that takes an activity and a callback typed to T.
 */
package unnamed;

import android.app.Activity;

public interface ActivityRequester<T> {

    void requestActivity(Activity activity, ActivityCallback2<T> result);
}
