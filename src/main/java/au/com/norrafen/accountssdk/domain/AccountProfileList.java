/*
 * Wraps the full account list with the server date it was fetched at, under one fixed model id, so
 * every instance reports the same id.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.Date;
import java.util.List;

public class AccountProfileList implements Cacheable<AccountProfileList> {

    private final List<Account> accounts;
    private Date serverDate;

    public AccountProfileList(@NonNull final List<Account> accounts) {
        this.accounts = accounts;
    }

    @NonNull
    public List<Account> getAccounts() {
        return accounts;
    }

    public Date getServerDate() {
        return serverDate;
    }

    public void setServerDate(final Date serverDate) {
        this.serverDate = serverDate;
    }

    /**
     * Orders by server date, with a missing date after any set one. Two missing dates compare
     * equal, and a null argument gives -1. For example, a list dated earlier sorts before one
     * dated later.
     */
    @Override
    public int compareTo(final AccountProfileList another) {
      if (another == null) {
          return -1;
      }
        return (this.serverDate == null && another.serverDate == null) ? 0
              : (this.serverDate == null) ? 1
              : (another.serverDate == null) ? -1
              : this.serverDate.compareTo(another.serverDate);
    }

    @Override
    @NonNull
    public String getModelId() {
        return "all_account_profiles_v1";
    }
}
