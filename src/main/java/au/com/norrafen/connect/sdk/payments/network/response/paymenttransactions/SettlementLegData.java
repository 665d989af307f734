/*
 * Describes one settlement leg, held in TransactionFormData.settlementLegs; its five flags default
 * to false, and amounts and rates stay unparsed Strings.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenttransactions;

public class SettlementLegData {

    public boolean fec;
    public boolean efx;
    public boolean rtr;
    public boolean fxdeal;
    public boolean btc;
    public String debitAccount;
    public String settlementAmount;
    public String fecNumber;
    public String fxRate;
    public String rateSource;
    public String debitAmount;
    public String efxNumber;
    public String rateSourceStr;

}
