/*
 * Immutable opening and closing time pair, kept as raw strings, for one trading window.
 */
package au.com.norrafen.accountssdk.network.responses.merchant.v1.get;

public class MerchantOpenTimesDto {
    public final String open;
    public final String close;

    public MerchantOpenTimesDto(String open, String close) {
        this.open = open;
        this.close = close;
    }
}
