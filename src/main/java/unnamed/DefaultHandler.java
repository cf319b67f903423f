/*
 * Fallback action handler that accepts no URL: handle returns false in every case, so the link
 * counts as not handled.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class DefaultHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String url) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }
}
