/*
 * Immutable, serializable email record holding an id, purpose, e-commerce consent flag and
 * address, all set once by the constructor.
 */
package au.com.norrafen.identitysdk.network.responses;

import java.io.Serializable;

public final class UserInfoEmailData implements Serializable {

    private static final long serialVersionUID = -5436375095573426470L;

    private final String id;
    private final String purpose;
    /**
     * Named differently from both the constructor parameter and getECommConsent; boxed, so it may
     * be null.
     */
    private final Boolean isEcommConsent;
    private final String address;

    public UserInfoEmailData(String id, String purpose, Boolean eCommConsent, String address) {
        this.id = id;
        this.purpose = purpose;
        this.isEcommConsent = eCommConsent;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getPurpose() {
        return purpose;
    }

    public Boolean getECommConsent() {
        return isEcommConsent;
    }

    public String getAddress() {
        return address;
    }

}
