/*
 * Extends the core SDK response type and holds one RedrawBalanceResponse, read and written through
 * an unchecked getter and setter.
 */
package au.com.norrafen.accountssdk.network.responses.redrawbalance;

import au.com.norrafen.coreSdk.api.NabResponse;

public class RedrawBalanceApiOutput extends NabResponse {
    private RedrawBalanceResponse redrawBalanceResponse;

    public RedrawBalanceResponse getRedrawBalanceResponse() {
        return redrawBalanceResponse;
    }

    public void setRedrawBalanceResponse(RedrawBalanceResponse redrawBalanceResponse) {
        this.redrawBalanceResponse = redrawBalanceResponse;
    }
}
