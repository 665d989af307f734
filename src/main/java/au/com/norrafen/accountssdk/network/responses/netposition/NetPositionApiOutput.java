/*
 * Carries net position totals for an account in one nested object, with each amount held as a
 * BigDecimal. All fields are public and mutable, there is no constructor, and any of them may be
 * null.
 */
package au.com.norrafen.accountssdk.network.responses.netposition;

import au.com.norrafen.coreSdk.api.NabResponse;

import java.math.BigDecimal;

public class NetPositionApiOutput extends NabResponse {
    public AccountNetPositionResponse accountNetPositionResponse;

    public static class AccountNetPositionResponse {
        public BigDecimal totalAmount;

        public BigDecimal totalDebitAmount;

        public BigDecimal totalCreditAmount;
    }
}
