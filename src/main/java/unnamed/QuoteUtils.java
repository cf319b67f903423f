/*
 * Wraps a string in a decoded marker unless it already starts and ends with a double quote.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

public class QuoteUtils {

    /**
     * 若字符串首尾不都是双引号，则在首尾加上包裹串
     *
     * @param str 字符串
     * @return 处理后的字符串
     */
    @NonNull
    public static String wrapIfNotQuoted(@NonNull String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int lastIndex = str.length() - 1;
        if (lastIndex < 0) {
            return str;
        }
        // For example, "a" gets wrapped, while "\"a\"" is left unchanged. A single quote character
        // is also left as is, because index 0 is both its first and its last character.
        if (str.charAt(0) != '"' || str.charAt(lastIndex) != '"') {
            str = StringDecoder.decode("Dw==") + str + StringDecoder.decode("Dw==");
        }
        return str;
    }
}
