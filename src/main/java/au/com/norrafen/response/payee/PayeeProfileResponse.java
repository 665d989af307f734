/*
 * Response describing one payee profile: an alert message, a first and last name, contact entries
 * and an address. The nested classes are plain static holders, so each one can be built without a
 * surrounding response.
 */
package au.com.norrafen.response.payee;

import au.com.norrafen.coreSdk.api.NabResponse;

public class PayeeProfileResponse extends NabResponse {
    public PayeeProfile profile;

    public static final class PayeeProfile {
        public Alert alert;
        public PersonName name;
        /**
         * An array, so a profile can carry several email and phone pairs. Each entry holds at most
         * one of each.
         */
        public ContactDetails2[] contacts;
        public Address2 address;
    }

    public static final class Alert {
        public String message;
    }

    public static final class PersonName {
        public String firstName;
        public String lastName;
    }

    public static final class ContactDetails2 {
        public String email;
        public String phone;
    }

    /**
     * Besides postcode, street and suburb, the address keeps separate prefix, suffix and
     * preferredPrefix strings.
     */
    public static final class Address2 {
        public String postcode;
        public String street;
        public String suburb;
        public String prefix;
        public String suffix;
        public String preferredPrefix;
    }
}
