/*
 * Declines every request: handle returns false whatever context and position id it receives.
 */
package unnamed;

import android.content.Context;

public class DefaultAdInterceptor extends ActionHandler {
    @Override
    public boolean handle(Context context, String positionId) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return false;
    }
}
