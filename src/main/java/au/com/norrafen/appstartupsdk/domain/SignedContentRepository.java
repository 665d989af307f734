/*
 * Storage contract for one SignedXmlContent: the setter takes a non-null value, and the getter may
 * return null when nothing is held.
 */
package au.com.norrafen.appstartupsdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;

public interface SignedContentRepository {

    void setSignedXmlContent(@NonNull SignedXmlContent signedXmlContent);

    @Nullable
    SignedXmlContent getSignedXmlContent();
}
