/*
 * Plain public-field record describing one consolidated card in text form.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

public class ConsolidatedCardDto {

    public String consolidatedCardType;
    public String description;
    public String formattedCardNumber;
}
