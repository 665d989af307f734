/*
 * Identifier rule that accepts only domestic accounts. A display id that splits on "-" into
 * exactly two parts becomes a domestic identifier with BSB, account number and display id set.
 * Anything else returns null, so the base mapper drops that account. Example: "062-123456" is
 * kept, while a display id with no hyphen is dropped.
 */
package au.com.norrafen.accountssdk.network.mappers.accountlinks.retrieveaccounteligiblelinks.v1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.accountlinks.retrieveaccounteligiblelinks.v1.RetrieveAccountEligibleLinksDto;

public class RetrieveAccountEligibleLinksOffsetMapper extends RetrieveAccountEligibleLinksMapper<DomesticAccountIdentifier> {

    @Override
    @Nullable
    DomesticAccountIdentifier createIdentifier(@NonNull RetrieveAccountEligibleLinksDto.AccountsResponse.AccountDto accountDto) {
        DomesticAccountIdentifier result = null;

        String accountIdDisplay = accountDto.accountIdDisplay;
        String[] tokens = accountIdDisplay.split("-");
        if (tokens.length == 2) {
            String accountToken = accountDto.accountToken;
            result = new DomesticAccountIdentifier(accountToken);
            result.setAccountIdDisplay(accountIdDisplay);
            result.setBsb(tokens[0]);
            result.setAccountNumber(tokens[1]);
        }

        return result;
    }

}
