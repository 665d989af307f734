/*
 * Investment detail for an account, holding only a facility number string.
 */
package au.com.norrafen.accountssdk.network.responses.list.v12;

public class InvestmentAccountDto {
    public String facilityNumber;
}
