/*
 * Tests URLs against regular expressions; matches() requires the whole URL to fit, not just a
 * part.
 */
package au.com.norrafen.accountssdk.util;

import java.util.regex.Pattern;

public class UrlMatcherUtil {

    public static String ACC_DETAILS_URL_PATTERN = ".*/banking/.*/account/(.(?!transactions))*v=4";

    public static boolean urlMatches(String url, String regex) {
        return Pattern.compile(regex).matcher(url).matches();
    }
}
