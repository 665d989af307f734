package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.util.DateUtil;
import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The model id is the API-formatted date, so two lists for the same day share a cache id.
 */
public class AccountsEndOfDayBalanceList implements Cacheable<AccountsEndOfDayBalanceList>{

    private final Map<String, List<AccountBalance>> accountBalances;
    private final Date date;
    private final String apiFormattedDate;
    private Date serverDate;

    /**
     * Constructor for the end of day balance list
     * 
     * @param accountBalances Map of end of day balances.
     * @param date The date the end of day balances are for.
     */
    public AccountsEndOfDayBalanceList(@NonNull Map<String, List<AccountBalance>> accountBalances, @NonNull Date date) {
        // The map is stored as passed, so later changes by the caller show through
        // getAccountBalances.
        this.accountBalances = accountBalances;
        this.date = date;
        // Formatted once here. Because date is final, the id cannot drift from it.
        apiFormattedDate = DateUtil.getNabApiFormattedDate(this.date);
    }

    /**
     * Get the account balances.
     * 
     * @return The account balances.
     */
    @NonNull
    public Map<String, List<AccountBalance>> getAccountBalances() {
        return accountBalances;
    }

    /**
     * Get the date for the {@link AccountsEndOfDayBalanceList}
     * 
     * @return The date for the balance list.
     */
    @NonNull
    public Date getDate() {
        return date;
    }
    
    /**
     * Get the server date for the {@link AccountsEndOfDayBalanceList}
     * 
     * @return The server date for the balance list.
     */
    public Date getServerDate() {
        return serverDate;
    }
    
    /**
     * Set the server date for the {@link AccountsEndOfDayBalanceList}
     * 
     * @param serverDate The server date for the balance list.
     */
    public void setServerDate(Date serverDate) {
        // serverDate is mutable and plays no part in the model id or the ordering.
        this.serverDate = serverDate;
    }

    @NonNull
    @Override
    public String getModelId() {
        return apiFormattedDate;
    }

    @Override
    public int compareTo(AccountsEndOfDayBalanceList another) {
        // A null argument sorts this list first. Ordering compares the formatted date strings, not
        // the Date values.
        return another == null ? -1 : apiFormattedDate.compareTo(another.apiFormattedDate);
    }
}
