/*
 * Stores the three redraw amounts as raw strings and never parses them as numbers.
 */
package au.com.norrafen.accountssdk.network.responses.redrawbalance;

public class RedrawBalanceResponse {
    public String redrawAvailableAmount;
    public String minimumRedrawAmount;
    public String maximumRedrawAmount;
}
