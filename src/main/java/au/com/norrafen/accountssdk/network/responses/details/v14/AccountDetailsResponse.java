/*
 * Holds one account's details as public mutable fields: identifying strings, an optional balance,
 * a list of flags, and one slot for each kind of nested account detail.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;

public class AccountDetailsResponse {
    @NonNull
    public String accountToken;
    @NonNull
    public String accountType;
    @NonNull
    public String apiStructType;
    @NonNull
    public String accountIdDisplay;
    @NonNull
    public String accountCategory;
    @Nullable
    public String nickname;
    @Nullable
    public String productName;
    @Nullable
    public String productCode;
    @Nullable
    public BigDecimal currentBalance;
    @NonNull
    public List<AccountLevelFlagDto> accountLevelFlags;
    /**
     * Each kind-specific slot may be null on its own, and nothing here ties a slot to accountType.
     * Read the slot and null-check it rather than inferring it from the type.
     */
    @Nullable
    public CurrentAccountDto currentAccount;
    @Nullable
    public DepositAccountDto depositAccount;
    @Nullable
    public LoanAccountDto loanAccount;
    @Nullable
    public CreditCardAccountDto creditCardAccount;
    @Nullable
    public TravelCardAccountDto travelCardAccount;
    @Nullable
    public PortfolioAccountDto portfolioAccount;
    @Nullable
    public LeasingAccountDto leasingAccount;

}
