/*
 * An immutable domain form of the person fields. All of them are strings except gender, which is
 * already a PersonGender. It has the same field names as DetailedPersonData in the responses
 * package, so each value can be passed across directly, and only gender needs converting from the
 * response's string.
 */
package au.com.norrafen.identitysdk.model.userInfo;

/**
 * The person part of the detailed customer profile.
 */
public class DetailedPersonInfo {
    private final String customerStatus;
    private final String lastName;
    private final String firstName;
    private final String middleName;
    private final String title;
    private final String suffixName;
    private final String occupationCode;
    private final PersonGender gender;

    /**
     * lastName comes before firstName, and seven of the eight parameters are Strings, so swapped
     * arguments still compile; pass them in exactly this order.
     */
    public DetailedPersonInfo(String customerStatus, String lastName, String firstName,
                              String middleName, String title, String suffixName,
                              String occupationCode, PersonGender gender) {
        this.customerStatus = customerStatus;
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleName = middleName;
        this.title = title;
        this.suffixName = suffixName;
        this.occupationCode = occupationCode;
        this.gender = gender;
    }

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

    public PersonGender getGender() {
        return gender;
    }
}
