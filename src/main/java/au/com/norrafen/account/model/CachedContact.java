/*
 * Cacheable contact record filled through setters, and identified and ordered by its first name.
 */
package au.com.norrafen.account.model;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

public class CachedContact implements Cacheable {

    private String firstName;

    private String lastName;

    private String middleName;

    private boolean preferred;

    private boolean verified;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        // The cast throws ClassCastException if another is not a CachedContact, so only contacts
        // can be compared.
        CachedContact contact = (CachedContact) another;
        return compareByFirstName(contact);
    }

    @Override
    @NonNull
    public String getModelId() {
        // Contacts that share a first name also share a model id.
        return this.firstName;
    }

    public int compareByFirstName(@NonNull CachedContact contact) {
        // A null first name sorts after a non-null one, and two null names compare equal; e.g.
        // null compared with "Ann" gives 1.
        if (this.firstName != null) {
            return this.firstName.compareTo(contact.firstName);
        }
        if (contact.firstName != null) {
            return 1;
        }
        return 0;
    }
}
