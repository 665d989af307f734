/*
 * Serializable mutable record of one email address with its purpose and an ecommConsent flag.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import java.io.Serializable;

/**
 * An email address.
 */
public class UserInfoEmail implements Serializable {

    private String id;
    /**
     * Holds an EmailPurpose; text converts through EmailPurpose.parse.
     */
    private EmailPurpose purpose;
    /**
     * Primitive boolean, so consent reads false until set, and an unknown consent cannot be told
     * apart from a refusal.
     */
    private boolean ecommConsent;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EmailPurpose getPurpose() {
        return purpose;
    }

    public void setPurpose(EmailPurpose purpose) {
        this.purpose = purpose;
    }

    public boolean isEcommConsent() {
        return ecommConsent;
    }

    public void setEcommConsent(boolean ecommConsent) {
        this.ecommConsent = ecommConsent;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
