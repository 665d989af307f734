/*
 * Builds the balances request from domain accounts: fromDomainAccountList copies each account's
 * token into an AccountIdentifier array, wraps it in AccountBalancesRequestBody and nests that
 * under "accountBalancesRequest". The private constructor leaves the factory as the way to create
 * one.
 */
package au.com.norrafen.accountssdk.network.requests.balances.v1;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.coreSdk.api.NabRequest;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

public class AccountBalancesRequest extends NabRequest {

    @SuppressWarnings("WeakerAccess")
    @SerializedName("accountBalancesRequest")
    final public AccountBalancesRequestBody accountBalancesRequest;

    private AccountBalancesRequest(AccountBalancesRequestBody body) {
        this.accountBalancesRequest = body;
    }

    public static AccountBalancesRequest fromDomainAccountList(Collection<Account> accounts) {
        // The array is sized to the collection and filled in iteration order, e.g. three accounts
        // give three identifiers; an empty collection gives an empty array.
        AccountBalancesRequestBody.AccountIdentifier[] accountIdentifiers = new AccountBalancesRequestBody.AccountIdentifier[accounts.size()];
        int index = 0;
        for (Account account : accounts) {
            accountIdentifiers[index] = new AccountBalancesRequestBody.AccountIdentifier(account.getAccountIdentifier().getAccountToken());
            index++;
        }
        final AccountBalancesRequestBody body = new AccountBalancesRequestBody(accountIdentifiers);
        return new AccountBalancesRequest(body);
    }

}
