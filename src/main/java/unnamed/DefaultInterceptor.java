/*
 * An ActionHandler that never consumes anything: handle returns false for every context and
 * action.
 */
package unnamed;

import android.content.Context;

public class DefaultInterceptor extends ActionHandler {
    @Override
    public boolean handle(Context context, String action) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
