/*
 * Holds a list of term deposits as a NabResponse; the outer object wraps TermDepositsResponse,
 * which wraps an array of TermDeposit records whose final String fields are set once in the
 * constructor.
 */
package au.com.norrafen.accountssdk.network.responses.termdeposits;

import au.com.norrafen.coreSdk.api.NabResponse;

public class RetrieveTermDepositsApiOutput extends NabResponse {
    public final TermDepositsResponse termDepositsResponse;

    public RetrieveTermDepositsApiOutput(TermDepositsResponse termDepositsResponse) {
        this.termDepositsResponse = termDepositsResponse;
    }

    public static class TermDepositsResponse {
        public final TermDeposit[] termDeposits;

        public TermDepositsResponse(TermDeposit[] termDeposits) {
            this.termDeposits = termDeposits;
        }
    }

    public static class TermDeposit {
        public final String maturityDate;
        public final String maturityAmount;
        public final String accountIdDisplay;
        public final String depositTerm;
        public final String rate;
        public final String category;
        public final String pricingMessage;

        /**
         * Parameter order differs from field order: accountIdDisplay, maturityDate, depositTerm,
         * then maturityAmount. Every parameter is a String, so swapped arguments compile without
         * error; match this order at call sites.
         */
        public TermDeposit(String accountIdDisplay, String maturityDate, String depositTerm, String maturityAmount, String rate, String category, String pricingMessage) {
            this.accountIdDisplay = accountIdDisplay;
            this.maturityDate = maturityDate;
            this.depositTerm = depositTerm;
            this.maturityAmount = maturityAmount;
            this.rate = rate;
            this.category = category;
            this.pricingMessage = pricingMessage;
        }
    }
}
