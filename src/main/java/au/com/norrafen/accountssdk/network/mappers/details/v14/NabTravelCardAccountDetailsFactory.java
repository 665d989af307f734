/*
 * Maps a v14 account-details response onto a NabTravelCardAccount. Unlike the other account types,
 * the account is constructed with the primary and secondary card numbers. The identifier also
 * carries the displayable account id. mapAccount adds one AccountBalance for each currency purse.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v14;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.CardAccountIdentifier;
import au.com.norrafen.accountssdk.domain.NabTravelCardAccount;
import au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v14.PurseBalanceDto;
import au.com.norrafen.accountssdk.network.responses.details.v14.TravelCardAccountDto;
import au.com.norrafen.accountssdk.util.DataConversionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a {@link NabTravelCardAccount} instance from an {@link AccountDetailsApiOutput} instance
 */
public class NabTravelCardAccountDetailsFactory extends AbstractAccountDetailsFactoryV14<NabTravelCardAccount, CardAccountIdentifier> {

    /**
     * Reads travelCardAccount at creation time, so that DTO must be non-null already here, not
     * only in mapAccount.
     */
    @Override
    @NonNull
    public NabTravelCardAccount createAccount(@NonNull AccountDetailsApiOutput output) {
        return new NabTravelCardAccount(output.accountDetailsResponse.travelCardAccount.primaryCardNumber,
                                        output.accountDetailsResponse.travelCardAccount.secondaryCardNumber);
    }

    /**
     * The identifier holds both the account token and accountIdDisplay.
     */
    @NonNull
    @Override
    public CardAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
        return new CardAccountIdentifier(output.accountDetailsResponse.accountToken, output.accountDetailsResponse.accountIdDisplay);
    }

    /**
     * Runs the inherited mapping, then replaces the balance with a list; a null purseBalances list
     * throws NullPointerException at the size call.
     */
    @Override
    public void mapAccount(@NonNull NabTravelCardAccount account, @NonNull AccountDetailsApiOutput detailsApiOutput) {
        super.mapAccount(account, detailsApiOutput);
        TravelCardAccountDto travelCardAccount = detailsApiOutput.accountDetailsResponse.travelCardAccount;
        // The list is presized to the purse count and filled in purse order, so index positions
        // match the DTO.
        List<AccountBalance> currentBalances = new ArrayList<AccountBalance>(travelCardAccount.purseBalances.size());
        for (PurseBalanceDto pb : travelCardAccount.purseBalances) {
            // Current and available amounts arrive as strings and are converted with
            // DataConversionUtil; for example, two purses yield two AccountBalance entries, each
            // tagged with its own currency code.
            AccountBalance accountBalance = new AccountBalance(DataConversionUtil.convertStringToBigDecimal(pb.currentBalance),
                                                               DataConversionUtil.convertStringToBigDecimal(pb.availableBalance),
                                                               pb.currencyCode);
            currentBalances.add(accountBalance);
        }
        account.setAccountBalance(currentBalances);
    }

}
