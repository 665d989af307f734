package au.com.norrafen.appstartupsdk.domain.sslcertificatehashes;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SSL certificate hashes, grouped by key.
 */
public class SslCertificateHashes {
    /**
     * Map with the same keys as the raw map and value being the list of individual hashes
     */
    @NonNull public final Map<String, List<String>> certificateHashes;
    /**
     * Map with value being the set of hash values separated by " : "
     */
    @NonNull public final Map<String, String> rawCertificateHashes;

    /**
     * The raw map is wrapped, not copied, so later changes to rawHashes show through
     * rawCertificateHashes. certificateHashes is parsed once here and will not follow them.
     */
    public SslCertificateHashes(@NonNull Map<String, String> rawHashes) {
        this.rawCertificateHashes = Collections.unmodifiableMap(rawHashes);
        this.certificateHashes = parseCertificateHashes(rawHashes);
    }

    /**
     * Parse the raw certificate string into structured certificate hashes
     *
     * @param rawHashes raw certificate hashes in a string format
     */
    @NonNull
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    static Map<String, List<String>> parseCertificateHashes(@NonNull Map<String, String> rawHashes) {
        Map<String, List<String>> hashes = new HashMap<>();
        for (Map.Entry<String, String> eachEndPoint : rawHashes.entrySet()) {
            List<String> eachHashes = parseHashList(eachEndPoint.getValue());
            hashes.put(eachEndPoint.getKey(), eachHashes);
        }

        return Collections.unmodifiableMap(hashes);
    }

    /**
     * Parse the a hash list string into a list, with each hash in individual string
     *
     * @param rawHashList raw hash list in a string format
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @NonNull
    static List<String> parseHashList(@NonNull String rawHashList) {
        // Splits on " : " with the spaces included, so "aa : bb:cc" gives "aa" and "bb:cc". An
        // empty string yields one empty entry. Trim removes extra padding, e.g. "aa  : bb" gives
        // "aa".
        String[] split = rawHashList.split(" : ");
        List<String> result = new ArrayList<>(split.length);
        for (int i = 0; i < split.length; i++) {
            result.add(split[i].trim());
        }

        return Collections.unmodifiableList(result);
    }
}
