/*
 * With no setters and no constructor, the fields can only be set by code that writes them
 * directly, such as a reflective JSON reader, and a key absent from the JSON leaves its field
 * null. Gender arrives here as a raw string, whereas DetailedPersonInfo holds it as a
 * PersonGender.
 */
package au.com.norrafen.identitysdk.network.responses;

/**
 * The person object of the detailed profile response; field names are the JSON keys.
 */
public class DetailedPersonData {
    private String customerStatus;
    private String lastName;
    private String firstName;
    private String middleName;
    private String title;
    private String suffixName;
    private String occupationCode;
    private String gender;

    public String getCustomerStatus() {
        return customerStatus;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getTitle() {
        return title;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public String getOccupationCode() {
        return occupationCode;
    }

    public String getGender() {
        return gender;
    }
}
