/*
 * Single predicate that decides, for each Activity instance, whether a flow should act on it.
 */
package unnamed;

import android.app.Activity;

/** Tells which activities a flow applies to. */
public interface ActivityFilter {

    boolean matches(Activity activity);
}
