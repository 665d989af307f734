/*
 * Outer v12 account list output: a NabResponse subclass with one accountsResponse field behind a
 * plain getter and setter.
 */
package au.com.norrafen.accountssdk.network.responses.list.v12;

import au.com.norrafen.coreSdk.api.NabResponse;

public class AccountsApiOutput extends NabResponse {

    private AccountsResponse accountsResponse;

    public AccountsResponse getAccountsResponse() {
        return accountsResponse;
    }

    public void setAccountsResponse(AccountsResponse accountsResponse) {
        this.accountsResponse = accountsResponse;
    }
}
