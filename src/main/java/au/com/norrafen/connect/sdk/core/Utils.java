package au.com.norrafen.connect.sdk.core;

import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.List;

public class Utils {

    /**
     * Returns the value of the given key from the first cookie that holds a non-blank value for it.
     */
    public static String getCookieValue(List<String> cookies, String key) {
        // Stays null when the list is empty or no cookie contains the key; the key must not be
        // null.
        String result = null;

        if (CollectionUtils.isNotEmpty(cookies)) {
            // example value: com.thenational.cbib.ncchannel.form.TOKEN="<token>"; Path=/
            int keyLength = key.length();
            for (String cookieVal : cookies) {
                if (cookieVal.contains(key)) {
                    // Adding keyLength below skips the key and the one character after it, the
                    // '='. For "K=v; Path=/" and key "K": startIndex 1, endIndex 3, substring(2,
                    // 3) is "v".
                    int startIndex = cookieVal.indexOf(key) + 1;
                    int endIndex = cookieVal.indexOf(';', startIndex);
                    // indexOf returns -1 when no ';' follows the key.
                    if (endIndex < startIndex) {
                        // we have hit the end of the string
                        endIndex = cookieVal.length();
                    }
                    String value = cookieVal.substring(startIndex + keyLength, endIndex).trim();
                    value = value.replaceAll("\"", "");
                    // Each match overwrites result, so a blank value is returned only if no
                    // matching cookie has a non-blank one.
                    result = value;
                    if (TextUtils.isNotBlank(value)) {
                        break;
                    }
                }
            }
        }
        return result;
    }
}
