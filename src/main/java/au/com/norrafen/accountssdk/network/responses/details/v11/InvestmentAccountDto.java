/*
 * Investment fund account summary whose status, total and fund list are all marked nullable and
 * start null.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;

public class InvestmentAccountDto {

    @Nullable
    public String status;
    @Nullable
    public BigDecimal totalHoldings;
    @Nullable
    public List<InvestmentFundItemDto> fundItems;
}
