/*
 * Immutable, serializable pair of open and close strings; they are not parsed, and nothing checks
 * that close follows open.
 */
package au.com.norrafen.accountssdk.domain.merchant;

import java.io.Serializable;

public class MerchantOpenTimes implements Serializable {

    private final String open;
    private final String close;

    public MerchantOpenTimes(String open, String close) {
        this.open = open;
        this.close = close;
    }

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }
}
