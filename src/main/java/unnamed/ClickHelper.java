/*
 * A null view is skipped silently; the listener ignores the clicked view and runs action, which
 * must not be null when the click happens.
 */
package unnamed;

import android.view.View;

public class ClickHelper {

    public static void setOnClick(View view, Runnable action) {
        if (view != null) {
            view.setOnClickListener(v -> action.run());
        }
    }
}
