/*
 * Hides the soft keyboard for a window by asking the input method service to drop input for the
 * window's decor view token.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.obraren.step_obraren.StringDecoder;

public class KeyboardUtils {

    public static void hideKeyboard(Context context, Window window) {
        InputMethodManager inputMethodManager = null;
        String str = "";
        // Below API level 23 no service is looked up, so the method returns without hiding
        // anything.
        if (Build.VERSION.SDK_INT >= 23) {
            inputMethodManager = (InputMethodManager) context.getApplicationContext().getSystemService(StringDecoder.decode(str));
        }
        // peekDecorView returns null when the decor view has not been created yet, and the check
        // below then skips hiding.
        View currentFocus = window.peekDecorView();
        if (!(currentFocus == null || inputMethodManager == null)) {
            // Flag 0 requests the hide with no extra conditions.
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}
