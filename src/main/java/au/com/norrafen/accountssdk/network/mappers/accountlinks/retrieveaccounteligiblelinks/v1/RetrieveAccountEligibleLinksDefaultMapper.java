/*
 * Default identifier rule for the eligible-links mapper. A display id that splits on "-" into
 * exactly two parts becomes a domestic identifier with BSB and account number. Any other display
 * id becomes a card identifier built from the token and the display id. The display id is also set
 * on either result, so this rule does not return null.
 */
package au.com.norrafen.accountssdk.network.mappers.accountlinks.retrieveaccounteligiblelinks.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.domain.CardAccountIdentifier;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.accountlinks.retrieveaccounteligiblelinks.v1.RetrieveAccountEligibleLinksDto;

public class RetrieveAccountEligibleLinksDefaultMapper extends RetrieveAccountEligibleLinksMapper<AccountIdentifier> {

    /**
     * Builds a domestic identifier when the display id has the form BSB-account number,
     * otherwise a card identifier.
     */
    @Override
    @Nullable
    AccountIdentifier createIdentifier(@NonNull RetrieveAccountEligibleLinksDto.AccountsResponse.AccountDto accountDto) {
        String accountToken = accountDto.accountToken;
        String accountIdDisplay = accountDto.accountIdDisplay;

        AccountIdentifier identifier;
        // Example: "062-123456" gives two parts and is treated as domestic. "1234-5678-9012" gives
        // three parts and "1234567890" gives one, so both become cards. split drops trailing empty
        // strings, so "062-" gives one part and becomes a card. A null display id would throw
        // here.
        String[] tokens = accountIdDisplay.split("-");
        if (tokens.length == 2) {
            DomesticAccountIdentifier domesticIdentifier = new DomesticAccountIdentifier(accountToken);
            identifier = domesticIdentifier;
            domesticIdentifier.setBsb(tokens[0]);
            domesticIdentifier.setAccountNumber(tokens[1]);
        } else {
            identifier = new CardAccountIdentifier(accountToken, accountIdDisplay);
        }

        identifier.setAccountIdDisplay(accountIdDisplay);

        return identifier;
    }

}
