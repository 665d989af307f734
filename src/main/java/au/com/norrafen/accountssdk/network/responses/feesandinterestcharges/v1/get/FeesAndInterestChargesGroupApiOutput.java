/*
 * Group of fee and interest charge types; its single list of FeesAndInterestChargeTypeDto entries
 * is stored as passed in.
 */
package au.com.norrafen.accountssdk.network.responses.feesandinterestcharges.v1.get;

import java.util.List;

public class FeesAndInterestChargesGroupApiOutput {

    public final List<FeesAndInterestChargeTypeDto> transactionType;

    public FeesAndInterestChargesGroupApiOutput(List<FeesAndInterestChargeTypeDto> transactionType) {
        this.transactionType = transactionType;
    }

}
