/*
 * A mutable bean of branch details that takes part in caching only through its BSB. getModelId
 * supplies the cache id, and compareTo orders entries by that same id. All other fields are plain
 * get/set pairs with no validation, so a lookup can fill them in any order.
 */
package au.com.norrafen.banking.model;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A bank branch looked up by BSB, cached under its BSB.
 */
public class CachedBankInfo implements Cacheable<CachedBankInfo> {
    private String bankName;
    private String bsb;
    private String branchName;
    private BigDecimal minimumAmount;
    private BigDecimal maximumAmount;
    private String address;
    private String telephone;
    private String swiftCode;
    private String country;
    /**
     * The setters store the Date references passed in, so changing those Date objects later also
     * changes this entry.
     */
    private Date effectiveDate;
    private Date expiryDate;
    private String currencyCode;

    @NonNull
    @Override
    public String getModelId() {
        // A null BSB maps to the empty string to honour @NonNull. As a result, every instance
        // without a BSB shares one id and they replace each other in a cache keyed by id.
        return bsb == null ? "" : bsb;
    }

    @Override
    public int compareTo(CachedBankInfo other) {
        // This is a plain lexicographic String comparison, so "062000" sorts before "083004". Two
        // instances with the same BSB but different names compare as 0. A null argument throws
        // NullPointerException.
        return getModelId().compareTo(other.getModelId());
    }

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getBsb() { return bsb; }
    public void setBsb(String bsb) { this.bsb = bsb; }
    public String getBranchName() { return branchName; }
    public void setBranchName(String branchName) { this.branchName = branchName; }
    public BigDecimal getMinimumAmount() { return minimumAmount; }
    public void setMinimumAmount(BigDecimal minimumAmount) { this.minimumAmount = minimumAmount; }
    public BigDecimal getMaximumAmount() { return maximumAmount; }
    public void setMaximumAmount(BigDecimal maximumAmount) { this.maximumAmount = maximumAmount; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getSwiftCode() { return swiftCode; }
    public void setSwiftCode(String swiftCode) { this.swiftCode = swiftCode; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public Date getEffectiveDate() { return effectiveDate; }
    public void setEffectiveDate(Date effectiveDate) { this.effectiveDate = effectiveDate; }
    public Date getExpiryDate() { return expiryDate; }
    public void setExpiryDate(Date expiryDate) { this.expiryDate = expiryDate; }
    public String getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
}
