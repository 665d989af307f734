/*
 * Describes one card listed under a credit card account. Its number is held as preformatted text.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConsolidatedCardDto {
    @Nullable
    public String consolidatedCardType;
    @NonNull
    public String description;
    @NonNull
    public String formattedCardNumber;

}
