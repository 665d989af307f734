/*
 * Holds the process-wide static state for collected codes. Raw codes are gathered in a set, which
 * drops duplicates. processCodes copies them into sortedCodes in lexical order and appends each
 * code's trimmed payload to parsedCodes. reset clears all three collections and zeroes deviceType,
 * timestamp and count, and CodeParser reads and sets deviceType.
 */
package au.com.belvivik.figaro;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FigaroApplication  extends Application {
    private static String TAG = "App";

    public static Set<String> rawCodes = new HashSet<String>();
    public static ArrayList<String> sortedCodes = new ArrayList<String>();
    public static ArrayList<String> parsedCodes = new ArrayList<String>();

    public static int deviceType = 1;
    public static long timestamp = 0;

    public static int count = 0;

    public static boolean loaded = false;

    public static void processCodes()
    {
        // This appends to whatever sortedCodes already holds, and only reset() empties it, so a
        // second call without reset adds every code again.
        Iterator<String> it = rawCodes.iterator();
        while (it.hasNext()) {
            sortedCodes.add(it.next());
        }
        Collections.sort(sortedCodes);
        it = sortedCodes.iterator();
        while (it.hasNext()) {
            String code = it.next();
            // Ten characters leave at least four after the six-character header, so the trailer
            // substring below stays in range.
            if (code == null || code.length() < 10) {
                continue;
            }
            // The last four hex digits give how many trailing characters to drop
            String hex = code.substring(6,code.length());
            String crc = hex.substring(hex.length() - 4);
            long checksum;
            try {
                checksum = Long.parseLong(crc, 16);
            } catch (NumberFormatException e) {
                continue;
            }
            // parseLong accepts a sign, so "-001" yields -1. This bound and the length bound keep
            // substring from throwing, and such codes are skipped instead of failing the batch.
            if (checksum < 0 || checksum > hex.length()) {
                continue;
            }
            String parsedCode = hex.substring(0, hex.length() - (int)checksum);

            parsedCodes.add(parsedCode);
        }
    }

    public static void reset() {
        FigaroApplication.deviceType = 0;
        FigaroApplication.timestamp = 0;

        FigaroApplication.count = 0;
        FigaroApplication.rawCodes.clear();
        FigaroApplication.sortedCodes.clear();
        FigaroApplication.parsedCodes.clear();
    }

}
