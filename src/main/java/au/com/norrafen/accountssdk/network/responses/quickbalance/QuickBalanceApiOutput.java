/*
 * Extends the core SDK response type and holds one QuickBalanceResponse through a plain getter and
 * setter. The field has no @SerializedName annotation.
 */
package au.com.norrafen.accountssdk.network.responses.quickbalance;

import au.com.norrafen.coreSdk.api.NabResponse;

public class QuickBalanceApiOutput extends NabResponse {
    private QuickBalanceResponse quickBalanceResponse;

    public QuickBalanceResponse getQuickBalanceResponse() {
        return quickBalanceResponse;
    }

    public void setQuickBalanceResponse(QuickBalanceResponse quickBalanceResponse) {
        this.quickBalanceResponse = quickBalanceResponse;
    }
}
