/*
 * Defines storage for init data: a signature, signed content and last-update time for each
 * InitDataType, plus one property public key.
 */
package au.com.norrafen.connect.initialisation.store.impl;

public interface InitDataStore {

    void setSignature(InitDataType type, String signature);

    void setSignedContent(InitDataType type, String content);

    String getSignature(InitDataType type);

    String getSignedContent(InitDataType type);

    long getLastUpdatedTime(InitDataType type);

    String getPropertyPublicKey();

    public enum InitDataType {
        PROPERTY,
        VERSION,
        SYSTEMHEALTH
    }
}
