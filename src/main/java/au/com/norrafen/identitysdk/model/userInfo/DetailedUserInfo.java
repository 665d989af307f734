/*
 * Cacheable, read-only view of the current user's full profile: person details, phone, email and
 * address lists, attestations and tax obligations. Every field is final and set once by the
 * constructor, which stores the lists as the same references it receives, so later changes made by
 * the caller show through the getters.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

/**
 * The current user's detailed info.
 */
public class DetailedUserInfo implements Cacheable<DetailedUserInfo> {

    private final String apiStructType;
    private final DetailedPersonInfo person;
    private final List<UserInfoPhone> phones;
    private final List<UserInfoEmail> email;
    private final List<UserInfoAddress> addresses;
    private final AttestationInfo attestations;
    private final TaxObligationsInfo taxObligations;

    /**
     * Takes email before phones, the reverse of the field order; the distinct list element types
     * make swapping the two a compile error.
     */
    public DetailedUserInfo(String apiStructType, DetailedPersonInfo person, List<UserInfoEmail> email, List<UserInfoPhone> phones, List<UserInfoAddress> addresses, AttestationInfo attestations, TaxObligationsInfo taxObligations) {
        this.apiStructType = apiStructType;
        this.person = person;
        this.phones = phones;
        this.email = email;
        this.addresses = addresses;
        this.attestations = attestations;
        this.taxObligations = taxObligations;
    }

    public String getApiStructType() {
        return apiStructType;
    }

    public DetailedPersonInfo getPerson() {
        return person;
    }

    public List<UserInfoPhone> getPhones() {
        return phones;
    }

    public List<UserInfoEmail> getEmail() {
        return email;
    }

    public List<UserInfoAddress> getAddresses() {
        return addresses;
    }

    public AttestationInfo getAttestations() {
        return attestations;
    }

    public TaxObligationsInfo getTaxObligations() {
        return taxObligations;
    }

    /**
     * Returns 0 for any pair, so all instances compare equal.
     */
    @Override
    public int compareTo(@NonNull DetailedUserInfo another) {
        return 0;
    }

    /**
     * Fixed id, so every instance maps to the same model id regardless of content.
     */
    @Override
    @NonNull
    public String getModelId() {
        return "current_user_detail_info";
    }
}
