/*
 * Mutable holder for one fund holding: unit price, units, balance, percentage, fund type, code and
 * as-at date. Every value is stored as given. balance is not derived from units and unitPrice, and
 * nothing checks percentage against a range.
 */
package au.com.norrafen.accountssdk.domain;

import java.math.BigDecimal;
import java.util.Date;

public class InvestmentFundItem {

    private BigDecimal unitPrice;
    private BigDecimal units;
    private BigDecimal balance;
    private BigDecimal percentage;
    /**
     * Null until set; nothing here substitutes UNKNOWN.
     */
    private InvestmentFundItemType fundType;
    private String fundCode;
    /**
     * Kept by reference, so changing the returned Date in place also changes this item.
     */
    private Date asAtDate;

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnits(BigDecimal units) {
        this.units = units;
    }

    public BigDecimal getUnits() {
        return units;
    }

    public void setFundType(InvestmentFundItemType fundType) {
        this.fundType = fundType;
    }

    public InvestmentFundItemType getFundType() {
        return fundType;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setAsAtDate(Date asAtDate) {
        this.asAtDate = asAtDate;
    }

    public Date getAsAtDate() {
        return asAtDate;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

}
