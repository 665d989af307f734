/*
 * Cacheable summary of the current user's contact details and addresses, with protected fields so
 * OrganisationBriefInfo can extend it with organisation data.
 */
package au.com.norrafen.identitysdk.model.userInfo;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

/**
 * Brief user details with contact information and addresses.
 */
public class UserBriefInfo implements Cacheable<UserBriefInfo> {

    /**
     * Model id returned by getModelId; OrganisationBriefInfo does not override it, so both types
     * report this same id.
     */
    public static final String CURRENT_USER_BRIEF_INFO = "current_user_brief_info";

    protected ContactInfo phone;

    protected ContactInfo mobile;

    protected ContactInfo email;

    /**
     * The physical and postal addresses are separate Address objects and may differ or be null.
     */
    protected Address physicalAddress;

    protected Address postalAddress;

    public ContactInfo getPhone() {
        return phone;
    }

    public void setPhone(ContactInfo phone) {
        this.phone = phone;
    }

    public ContactInfo getMobile() {
        return mobile;
    }

    public void setMobile(ContactInfo mobile) {
        this.mobile = mobile;
    }

    public ContactInfo getEmail() {
        return email;
    }

    public void setEmail(ContactInfo email) {
        this.email = email;
    }

    public Address getPhysicalAddress() {
        return physicalAddress;
    }

    public void setPhysicalAddress(Address physicalAddress) {
        this.physicalAddress = physicalAddress;
    }

    public Address getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(Address postalAddress) {
        this.postalAddress = postalAddress;
    }

    /**
     * Every pair compares equal, so this ordering never distinguishes instances.
     */
    @Override
    public int compareTo(UserBriefInfo another) {
        return 0;
    }

    @Override
    @NonNull
    public String getModelId() {
        return CURRENT_USER_BRIEF_INFO;
    }

}
