/*
 * Maps a redraw balance API output to a RedrawBalance for one account, whose token comes from the
 * constructor rather than from the response. The available, minimum and maximum redraw amounts are
 * each converted to BigDecimal only when present.
 */
package au.com.norrafen.accountssdk.network.mappers;

import au.com.norrafen.accountssdk.domain.RedrawBalance;
import au.com.norrafen.accountssdk.network.responses.redrawbalance.RedrawBalanceApiOutput;
import au.com.norrafen.accountssdk.network.responses.redrawbalance.RedrawBalanceResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.math.BigDecimal;

public class RedrawBalanceMapper implements DomainMapper<RedrawBalanceApiOutput, RedrawBalance> {

    /**
     * Each mapper instance is tied to one account token, so mapping a different account needs a
     * new mapper.
     */
    private String mAccountToken;

    public RedrawBalanceMapper(String accountToken){
        mAccountToken = accountToken;
    }

    @Override
    public RedrawBalance map(RedrawBalanceApiOutput redrawApiOutput) {
        RedrawBalanceResponse redrawBalanceResponse = redrawApiOutput.getRedrawBalanceResponse();
        RedrawBalance redrawBalance = new RedrawBalance();
        redrawBalance.setAccountToken(mAccountToken);
        // An absent amount is not set at all, leaving that field at RedrawBalance's default.
        if (redrawBalanceResponse.redrawAvailableAmount != null){
            redrawBalance.setRedrawAvailableAmount(new BigDecimal(redrawBalanceResponse.redrawAvailableAmount));
        }
        if (redrawBalanceResponse.minimumRedrawAmount != null) {
            redrawBalance.setMinimumRedrawAmount(new BigDecimal(redrawBalanceResponse.minimumRedrawAmount));
        }
        if (redrawBalanceResponse.maximumRedrawAmount != null) {
            redrawBalance.setMaximumRedrawAmount(new BigDecimal(redrawBalanceResponse.maximumRedrawAmount));
        }
        return redrawBalance;
    }

    @Override
    public Class<RedrawBalanceApiOutput> getApiResponseType() {
        return RedrawBalanceApiOutput.class;
    }
}
