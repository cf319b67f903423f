/*
 * Two static helpers: one runs a shell command through ShellUtils and extracts a value from its
 * output lines; the other hands JavaScript to a WebView through ThreadUtils2.runOnMainOrPost.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.ShellUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.ThreadUtils2;

import java.util.Scanner;

public class ShellWebUtils {

    public static String readShellValue() {
        StringDecoder.decode("");

        // The command is run without root (second argument false), and only its standard output in
        // successMsg is scanned.
        ShellUtils.CommandResult commandResult = ShellUtils.execCmd(String.format(StringDecoder.decode(""), StringDecoder.decode("")), false);
        String sucMsg = commandResult.successMsg;
        Scanner scanner = new Scanner(sucMsg);
        String retVal = null;
        // Every matching line overwrites retVal, so the last match wins; with no match retVal
        // stays null, and the concatenation below then yields the text "null" plus the suffix.
        while (scanner.hasNext()) {
            String lineMsg = scanner.nextLine();

            if (lineMsg == null) {
                break;
            }

            if (lineMsg.contains(StringDecoder.decode(""))) {
                // The first delimiter search starts at index 20, skipping the start of the line.
                int firstColon = lineMsg.indexOf(StringDecoder.decode(""), 20);
                int secondColon = lineMsg.indexOf(StringDecoder.decode(""), firstColon);

                retVal = lineMsg.substring(firstColon + 1, secondColon);
            }
        }

        retVal += StringDecoder.decode("");
        return retVal;
    }


    /**
     * 调用JS脚本
     */
    public static void evaluateJavascript(final WebView webView, final String javaScript) {
        // This try only covers scheduling the task; if the task runs later, its exceptions are not
        // caught here.
        try {
            ThreadUtils2.runOnMainOrPost(() -> {
                // The checks run inside the task, so null or blank input is dropped without
                // touching the WebView.
                if (webView==null || javaScript==null || TextUtils.isEmpty(javaScript.trim())){
                    return;
                }
                // WebView.evaluateJavascript exists from API 19; older versions load the script as
                // a prefixed URL instead, and that URL is also passed to
                // SensorsDataAutoTrackHelper.loadUrl2.
                if (Build.VERSION.SDK_INT >= 19) {
                    webView.evaluateJavascript(javaScript, null);
                } else {
                    String actionUrl = StringDecoder.decode("") + javaScript;
                    webView.loadUrl(actionUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, actionUrl);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
