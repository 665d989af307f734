/*
 * Immutable merchant contact entry: a type, a raw value and a display form, all set once by the
 * constructor.
 */
package au.com.norrafen.accountssdk.network.responses.merchant.v1.get;

public class ContactDetailsDto {
    public final String contactType;
    public final String value;
    public final String displayValue;

    public ContactDetailsDto(String contactType, String value, String displayValue) {
        this.contactType = contactType;
        this.value = value;
        this.displayValue = displayValue;
    }
}
