/*
 * Extends Account, keyed by InvestmentAccountIdentifier, with a nickname, opening date, status,
 * list of fund items and total holdings. Each value is stored and returned as given. totalHoldings
 * is not computed from the fund items' balances, and the list and date are kept by reference.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class InvestmentAccount extends Account<InvestmentAccountIdentifier> {

    private String nickname;
    /**
     * May be null; getOpeningDate carries no annotation but returns the same possibly-null value.
     */
    @Nullable
    private Date openingDate;
    /**
     * Null until setStatus is called.
     */
    private InvestmentAccountStatus status;
    private List<InvestmentFundItem> investmentFundItems;
    private BigDecimal totalHoldings;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setOpeningDate(@Nullable Date openingDate) {
        this.openingDate = openingDate;
    }

    public Date getOpeningDate() {
        return this.openingDate;
    }

    public void setStatus(InvestmentAccountStatus status) {
        this.status = status;
    }

    public InvestmentAccountStatus getStatus() {
        return this.status;
    }

    public void setInvestmentFundItems(List<InvestmentFundItem> investmentFundItems) {
        this.investmentFundItems = investmentFundItems;
    }

    public List<InvestmentFundItem> getInvestmentFundItems() {
        return this.investmentFundItems;
    }

    public void setTotalHoldings(BigDecimal totalHoldings) {
        this.totalHoldings = totalHoldings;
    }

    public BigDecimal getTotalHoldings() {
        return this.totalHoldings;
    }
}
