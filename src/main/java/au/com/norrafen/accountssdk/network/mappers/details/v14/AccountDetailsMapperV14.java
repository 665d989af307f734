/*
 * Selects and prepares the v14 factory that turns an account-details response into the right
 * Account subtype. getFactory maps the response's apiStructType through ApiStructType to a
 * concrete factory, falling back to a generic default. It then gives that factory the base account
 * found by matching mAccountToken against the current user's accounts. So setAccountToken and
 * setCurrentUsersAccounts must both be called before getFactory; hasValue, getStructType and
 * getApiResponseType are the hooks overridden from BaseAccountDetailsMapper.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.network.mappers.details.BaseAccountDetailsMapper;
import au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v14.AccountLevelFlagDto;

import java.util.List;

public class AccountDetailsMapperV14 extends BaseAccountDetailsMapper<AccountDetailsApiOutput, AbstractAccountDetailsFactoryV14> {

    private String mAccountToken;
    private List<Account> mCurrentUsersAccounts;

    /**
     * Fallback for unknown or missing struct types. It is one static instance shared by every
     * mapper, so the setBaseAccount call in getFactory overwrites its base account each time it is
     * chosen. Its raw type means the overrides receive Object and cast it to the v14 output; they
     * return a plain Account and an AccountIdentifier holding only the token.
     */
    private static final AbstractAccountDetailsFactoryV14 DEFAULT_ACCOUNT_DETAILS_FACTORY =
            new AbstractAccountDetailsFactoryV14() {

                @NonNull
                @Override
                public Account createAccount(@NonNull Object apiOutput) {
                    return createDefaultAccount((AccountDetailsApiOutput) apiOutput);
                }

                @NonNull
                @Override
                public AccountIdentifier createAccountIdentifier(@NonNull Object apiOutput) {
                    return createDefaultAccountIdentifier((AccountDetailsApiOutput) apiOutput);
                }

                @NonNull
                public Account<AccountIdentifier> createDefaultAccount(@NonNull AccountDetailsApiOutput apiOutput) {
                    return new Account<>();
                }

                @NonNull
                public AccountIdentifier createDefaultAccountIdentifier(@NonNull AccountDetailsApiOutput apiOutput) {
                    return new AccountIdentifier(apiOutput.accountDetailsResponse.accountToken);
                }
            };

    @Override
    protected boolean hasValue(AccountDetailsApiOutput apiOutput) {
        // Both the wrapper and its accountDetailsResponse must be non-null, because getStructType
        // reads accountDetailsResponse without checking it.
        return apiOutput != null && apiOutput.accountDetailsResponse != null;
    }

    @NonNull
    @Override
    protected String getStructType(AccountDetailsApiOutput apiOutput) {
        // The value goes straight to getFactory, where ApiStructType.fromString turns null or
        // unrecognised text into UNKNOWN.
        return apiOutput.accountDetailsResponse.apiStructType;
    }

    @NonNull
    @Override
    protected AbstractAccountDetailsFactoryV14 getFactory(@Nullable String structType) {
        AbstractAccountDetailsFactoryV14 factory;
        // Each known type gets a new factory instance per call, so its base account is not shared
        // between calls; for example, "loanAccount" selects LoanAccountDetailsFactory.
        switch (ApiStructType.fromString(structType)) {
            case CURRENT_ACCOUNT:
                factory = new CurrentAccountDetailsFactory();
                break;
            case CREDIT_CARD_ACCOUNT:
                factory = new CreditCardAccountDetailsFactory();
                break;
            case DEPOSIT_ACCOUNT:
                factory = new DepositAccountDetailsFactory();
                break;
            case LOAN_ACCOUNT:
                factory = new LoanAccountDetailsFactory();
                break;
            case TRAVEL_CARD_ACCOUNT:
                factory = new NabTravelCardAccountDetailsFactory();
                break;
            case PORTFOLIO_ACCOUNT:
                factory = new PortfolioAccountDetailsFactory();
                break;
            case LEASING_ACCOUNT:
                factory = new LeasingAccountDetailsFactory();
                break;
            case UNKNOWN:
            default:
                factory = DEFAULT_ACCOUNT_DETAILS_FACTORY;
                break;
        }

        // Runs for every branch, including the default. It throws IllegalStateException if
        // setCurrentUsersAccounts was not called, and with a null token and a non-empty list the
        // lookup throws NullPointerException.
        factory.setBaseAccount(findBaseAccount(mAccountToken));

        return factory;
    }

    @Override
    public Class<AccountDetailsApiOutput> getApiResponseType() {
        return AccountDetailsApiOutput.class;
    }

    @Nullable
    Account findBaseAccount(@NonNull String accountToken) {
        if (mCurrentUsersAccounts == null) throw new IllegalStateException("mCurrentUsersAccounts is null");

        for (Account account : mCurrentUsersAccounts) {
            if (accountToken.equals(account.getAccountIdentifier().getAccountToken())) {
                return account;
            }
        }

        return null;
    }

    public void setAccountToken(String accountToken) {
        this.mAccountToken = accountToken;
    }

    public void setCurrentUsersAccounts(List<Account> currentUsersAccounts) {
        this.mCurrentUsersAccounts = currentUsersAccounts;
    }

    public enum ApiStructType {
        CURRENT_ACCOUNT("currentAccount"),
        CREDIT_CARD_ACCOUNT("creditCardAccount"),
        DEPOSIT_ACCOUNT("depositAccount"),
        LEASING_ACCOUNT("leasingAccount"),
        LOAN_ACCOUNT("loanAccount"),
        TRAVEL_CARD_ACCOUNT("travelCardAccount"),
        PORTFOLIO_ACCOUNT("portfolioAccount"),
        UNKNOWN(null);

        private final String name;

        ApiStructType(String aName) {
            this.name = aName;
        }

        @NonNull
        public static ApiStructType fromString(@Nullable String value) {
            // Null maps straight to UNKNOWN. UNKNOWN is skipped in the loop because its name is
            // null and calling equalsIgnoreCase on it would throw. Matching ignores case, so
            // "LOANACCOUNT" gives LOAN_ACCOUNT, and any other text falls through to UNKNOWN.
            if (value == null) return UNKNOWN;

            for (ApiStructType enumEntry : ApiStructType.values()) {
                if (UNKNOWN.equals(enumEntry)) continue;

                if (enumEntry.name.equalsIgnoreCase(value)) {
                    return enumEntry;
                }
            }
            return UNKNOWN;
        }
    }

    private String getAccountType(AccountDetailsApiOutput apiOutput) {
        return apiOutput.accountDetailsResponse.accountType;
    }

    private String getAccountCategory(AccountDetailsApiOutput apiOutput) {
        return apiOutput.accountDetailsResponse.accountCategory;
    }

    private List<AccountLevelFlagDto> getAccountLevelFlags(AccountDetailsApiOutput apiOutput) {
        return apiOutput.accountDetailsResponse.accountLevelFlags;
    }

}
