/*
 * Maps a v11 account-details response to a typed account. The response's apiStructType string is
 * matched case-insensitively to an enum constant, which picks either a new factory for this call
 * or the shared default one. Before the factory is returned, it gets the base account found by
 * token in the account list supplied by the caller, so setCurrentUsersAccounts and setAccountToken
 * must be called before map. A struct type with a constant but no case in the switch, such as
 * leasing, falls back to the generic account.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v11;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.network.mappers.details.BaseAccountDetailsMapper;
import au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput;

import java.util.List;

public class AccountDetailsMapperV11 extends BaseAccountDetailsMapper<AccountDetailsApiOutput,
        AbstractAccountDetailsFactoryV11> {

    /**
     * Declared with raw generic types, so the overriding methods take Object and cast to the v11
     * response before delegating. It builds a plain Account whose identifier carries only the
     * account token.
     */
    private static final AbstractAccountDetailsFactoryV11 DEFAULT_ACCOUNT_DETAILS_FACTORY = new AbstractAccountDetailsFactoryV11() {
        @NonNull
        @Override
        public Account createAccount(@NonNull Object responseDto) {
            return newAccount((AccountDetailsApiOutput) responseDto);
        }

        @NonNull
        @Override
        public AccountIdentifier createAccountIdentifier(@NonNull Object responseDto) {
            return newAccountIdentifier((AccountDetailsApiOutput) responseDto);
        }

        @NonNull
        public Account<AccountIdentifier> newAccount(@NonNull AccountDetailsApiOutput responseDto) {
            return new Account<>();
        }

        @NonNull
        public AccountIdentifier newAccountIdentifier(@NonNull AccountDetailsApiOutput responseDto) {
            return new AccountIdentifier(responseDto.accountDetailsResponse.accountToken);
        }

    };

    //Required for finding base account
    private List<Account> mCurrentUsersAccounts;
    /**
     * Token of the account being requested; getFactory uses it to look up the matching base
     * account.
     */
    private String mAccountToken;

    @Override
    protected boolean hasValue(AccountDetailsApiOutput responseDto) {
        return responseDto != null && responseDto.accountDetailsResponse != null;
    }

    @NonNull
    @Override
    protected String getStructType(AccountDetailsApiOutput responseDto) {
        return responseDto.accountDetailsResponse.apiStructType;
    }

    @NonNull
    @Override
    protected AbstractAccountDetailsFactoryV11 getFactory(@Nullable String structType) {
        AbstractAccountDetailsFactoryV11 factory;
        // Example: a struct type of "LOANACCOUNT" matches "loanAccount" and gets a new
        // LoanAccountDetailsFactory. Null, an unmatched string, or "leasingAccount" reaches the
        // default branch.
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
            case INVESTMENT_ACCOUNT:
                factory = new InvestmentAccountDetailsFactory();
                break;
            default:
                factory = DEFAULT_ACCOUNT_DETAILS_FACTORY;
        }
        // Runs for every branch, including the shared default factory, so each build merges the
        // base account for the current token.
        factory.setBaseAccount(findAccountByToken(mAccountToken));
        return factory;
    }

    @Override
    public Class<AccountDetailsApiOutput> getApiResponseType() {
        return AccountDetailsApiOutput.class;
    }

    @Nullable
    Account findAccountByToken(@NonNull final String accountToken) {
        // Throws when the account list was never set, whereas a token that is simply not in the
        // list gives null.
        if (mCurrentUsersAccounts == null) {
            throw new IllegalStateException("mCurrentUsersAccounts" + " is null");
        } else {
            for (Account account : mCurrentUsersAccounts) {
                // The token argument is the receiver of equals, so an account whose identifier
                // token is null is skipped rather than matched.
                if (accountToken.equals(account.getAccountIdentifier().getAccountToken())) {
                    return account;
                }
            }
            return null;
        }
    }

    public void setAccountToken(String mAccountToken) {
        this.mAccountToken = mAccountToken;
    }

    public void setCurrentUsersAccounts(List<Account> currentUsersAccounts) {
        mCurrentUsersAccounts = currentUsersAccounts;
    }

    public enum ApiStructType {
        CURRENT_ACCOUNT("currentAccount"),
        CREDIT_CARD_ACCOUNT("creditCardAccount"),
        DEPOSIT_ACCOUNT("depositAccount"),
        LEASING_ACCOUNT("leasingAccount"),
        LOAN_ACCOUNT("loanAccount"),
        TRAVEL_CARD_ACCOUNT("travelCardAccount"),
        INVESTMENT_ACCOUNT("investmentFundsAccount"),
        PORTFOLIO_ACCOUNT("portfolioAccount"),
        UNKNOWN(null);

        private final String name;

        ApiStructType(String name) {
            this.name = name;
        }

        @NonNull
        public static ApiStructType fromString(@Nullable String string) {
            if (string != null) {
                for (ApiStructType apiStructType : values()) {
                    // UNKNOWN is skipped because its name is null. Matching ignores case, so
                    // "CURRENTACCOUNT" resolves to CURRENT_ACCOUNT.
                    if (!UNKNOWN.equals(apiStructType) && apiStructType.name.equalsIgnoreCase(string))
                        return apiStructType;
                }
            }
            return UNKNOWN;
        }
    }
}
