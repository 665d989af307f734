/*
 * Carries the brief customer answer as parsed. Unlike DetailedPersonData, it already uses the
 * model types Person, Organisation, ContactInfo and Address, so no field needs mapping. Phone,
 * mobile and email share ContactInfo, and the physical and postal addresses share Address.
 */
package au.com.norrafen.identitysdk.network.responses.user_brief_info;

import au.com.norrafen.identitysdk.model.userInfo.Address;
import au.com.norrafen.identitysdk.model.userInfo.ContactInfo;
import au.com.norrafen.identitysdk.model.userInfo.Organisation;
import au.com.norrafen.identitysdk.model.userInfo.Person;

/**
 * The customerBriefResponse object; apiStructType ("person" or "organisation") says which of
 * person and organisation is filled in. Field names are the JSON keys.
 */
public class UserBriefInfoDto {
    /**
     * Nothing here checks this value against which of person and organisation is set, so callers
     * must branch on it themselves before reading either.
     */
    private String apiStructType;
    private Person person;
    private Organisation organisation;
    private ContactInfo phone;
    private ContactInfo mobile;
    private ContactInfo email;
    private Address physicalAddress;
    private Address postalAddress;

    public String getApiStructType() {
        return apiStructType;
    }

    public Person getPerson() {
        return person;
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    public ContactInfo getPhone() {
        return phone;
    }

    public ContactInfo getMobile() {
        return mobile;
    }

    public ContactInfo getEmail() {
        return email;
    }

    public Address getPhysicalAddress() {
        return physicalAddress;
    }

    public Address getPostalAddress() {
        return postalAddress;
    }
}
