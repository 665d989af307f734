/*
 * Adapts the generic signed-content mapper to version-check content. It passes a base64 public key
 * and the VersionFile class to the superclass. map normalises missing collections and flattens the
 * property list before building VersionDetails. Two hooks log parsing and signature failures.
 */
package au.com.norrafen.appstartupsdk.network.availability.versioncheck;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.domain.availability.VersionDetails;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContentMapper;

import com.google.gson.JsonSyntaxException;

import support.log.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Converts a [SignedXmlContent] potentially containing a serialised instance of [VersionFile]
 * into a [VersionDetails].
 */
public class VersionFileMapper extends SignedXmlContentMapper<VersionDetails, VersionFile> {

    public VersionFileMapper(@NonNull String publicKeyBase64) {
        super(publicKeyBase64, VersionFile.class);
    }

    @Override
    @Nullable
    protected VersionDetails map(@Nullable VersionFile deserializedFile) {
        if (deserializedFile == null) {
            return null;
        }

        // A missing excluded-versions set becomes an empty HashSet, so VersionDetails never
        // receives null for it. A present set is passed on as the same object.
        Set<String> excludedSdkVersions;
        if (deserializedFile.excludedSdkVersions != null) {
            excludedSdkVersions = deserializedFile.excludedSdkVersions;
        } else {
            excludedSdkVersions = new HashSet<>();
        }

        // Flattens the property list into a map keyed by property key. On duplicate keys the later
        // entry wins, so [{a,1},{a,2}] gives {a=2}. A null property list yields an empty map.
        Map<String,String> latestSharedVersions = new HashMap<>();
        if(deserializedFile.properties != null) {
            for (VersionFile.VersionProperty property : deserializedFile.properties) {
                latestSharedVersions.put(property.key, property.value);
            }
        }

        return new VersionDetails(
                excludedSdkVersions,
                deserializedFile.isBeta,
                deserializedFile.upgradeMessage,
                latestSharedVersions
        );
    }

    @Override
    protected void onSignedContentParsingException(JsonSyntaxException e) {
        Logger.e(e, "Version details failed parsing");
    }

    @Override
    protected void onInvalidSignature(@NonNull SignedXmlContent signedXmlContent) {
        // Logged at debug level with the content's string form, while parsing errors log at error
        // level.
        Logger.d("Version details failed signature validation: " + signedXmlContent);
    }
}
