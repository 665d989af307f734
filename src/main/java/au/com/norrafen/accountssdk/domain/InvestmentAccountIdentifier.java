package au.com.norrafen.accountssdk.domain;

/**
 * Identifies an investment account by token and an optional facility number.
 */
public class InvestmentAccountIdentifier extends AccountIdentifier {
    private String facilityNumber;

    /**
     * Chains to the one-argument constructor first, then sets the display id and the number. The
     * one-argument form leaves both unset, so toString shows null for the number.
     */
    public InvestmentAccountIdentifier(String accountToken, String facilityNumber) {
        this(accountToken);
        setAccountIdDisplay(facilityNumber);
        this.facilityNumber = facilityNumber;
    }

    public InvestmentAccountIdentifier(String accountToken) {
        super(accountToken);
    }

    public String getFacilityNumber() {
        return this.facilityNumber;
    }

    @Override
    public String toString() {
        return "InvestmentAccountIdentifier{" +
                getAccountToken() + "; " + facilityNumber + "}";
    }
}
