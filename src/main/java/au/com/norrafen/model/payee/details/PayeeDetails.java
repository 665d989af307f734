/*
 * Plain data holder describing a payee found or looked up by alias. AliasBuilder.toPayeeDetails
 * fills in the type, the reference, some address-named fields, and exactly one of phone, email,
 * businessName or businessNumber, chosen by alias type. PayeeSearchResponse carries it inside each
 * result. Fields that no builder path sets stay null.
 */
package au.com.norrafen.model.payee.details;

public class PayeeDetails {
    public String reference;
    public String type;
    public Phone phone;
    public Email email;
    /**
     * A boxed Boolean, so null means the flag was never given.
     */
    public Boolean verified;
    public BusinessName businessName;
    public BusinessNumber businessNumber;

    public ContactInfo contact;
    public String streetNumber;
    public String streetName;
    public String streetType;
    public String unitNumber;
    public String suburb;
    public String legalName;
    public String tradingName;
    public String state;
    public String postcode;
    public String countryCode;
    public String country;

    /**
     * toPayeeDetails sets type, number, countryCode, areaCode and sometimes extensionInfo. It
     * leaves value, international and extension null.
     */
    public static class Phone {
        public String type;
        public String countryCode;
        public String areaCode;
        public String number;

        /**
         * Set only when both an extension number and an extension type were given.
         */
        public PhoneExtension extensionInfo;

        public static class PhoneExtension {
            public String type;
            public String number;
        }

        public String value;
        public International international;
        public Extension extension;

        public static class International {
            public String countryCode;
            public String number;
        }

        public static class Extension {
            public String label;
            public String description;
        }
    }

    public static class ContactInfo {
        public String title;
        public String firstName;
        public String lastName;
        public Identifier identifier;
    }

    public static class Identifier {
        public String scheme;
        public String value;
        public String issuer;
    }

    /**
     * toPayeeDetails always sets type to "email" and puts the address in address. value stays
     * null.
     */
    public static class Email {
        public String type;
        public String address;
        public String value;
    }

    /**
     * The builder fills name, and fills tradingName only when one was supplied.
     */
    public static class BusinessName {
        public String name;
        public String tradingName;
        public String value;
        public String displayName;
        public String type;
    }

    /**
     * The builder fills number, and fills type only when a business-number type was supplied.
     */
    public static class BusinessNumber {
        public String type;
        public String number;
        public String value;
        public String region;
    }
}
