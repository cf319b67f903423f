/*
 * Copies a string to the system clipboard as a plain-text clip.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import com.obraren.step_obraren.StringDecoder;

/**
 * 剪贴板
 */
public class ClipboardUtils {
    /**
     * 复制到剪切板
     */
    public static void copyToClipboard( Context context, String copyString ){
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
        ClipData clipdata = ClipData.newPlainText(StringDecoder.decode(""), copyString);
        // If the clipboard service lookup returns null, the copy does nothing and no error is
        // raised.
        if( null != clipboardManager){
            clipboardManager.setPrimaryClip(clipdata);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
