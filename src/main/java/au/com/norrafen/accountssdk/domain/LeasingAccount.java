/*
 * Holds the figures, dates and contract details of a leasing account on top of the shared Account
 * behaviour, keyed by LeasingAccountIdentifier. Each member is a plain field with a getter and
 * setter. Nothing is computed, validated or cached.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.Date;

public class LeasingAccount extends Account<LeasingAccountIdentifier> {
  @NonNull
  private BigDecimal financedAmount;
  @NonNull
  private BigDecimal instalmentAmount;
  @Nullable
  private BigDecimal balloonAmount;
  /**
   * Date is mutable and the setters store the caller's reference, so changing that Date object
   * afterwards changes what this account returns.
   */
  @Nullable
  private Date instalmentDate;
  @Nullable
  private Date endDate;
  /**
   * term and totalAssets are boxed Integers, so unboxing a null from their getters into an int
   * throws NullPointerException.
   */
  @Nullable
  private Integer term;
  /**
   * rate is stored exactly as given; nothing here converts it or checks its range.
   */
  @Nullable
  private BigDecimal rate;
  @Nullable
  private BigDecimal revolvingLeaseLimit;
  @Nullable
  private Date startDate;
  @Nullable
  private Integer totalAssets;
  /**
   * These three strings are passed through untouched, with no trimming, format check or mapping to
   * a type.
   */
  @Nullable
  private String mafaNumber;
  @Nullable
  private String contractCategory;
  @Nullable
  private String contractStatus;

  @NonNull
  public BigDecimal getFinancedAmount() {
    return financedAmount;
  }

  public void setFinancedAmount(@NonNull BigDecimal financedAmount) {
    this.financedAmount = financedAmount;
  }

  @NonNull
  public BigDecimal getInstalmentAmount() {
    return instalmentAmount;
  }

  public void setInstalmentAmount(@NonNull BigDecimal instalmentAmount) {
    this.instalmentAmount = instalmentAmount;
  }

  @Nullable
  public BigDecimal getBalloonAmount() {
    return balloonAmount;
  }

  public void setBalloonAmount(@Nullable BigDecimal balloonAmount) {
    this.balloonAmount = balloonAmount;
  }

  @Nullable
  public Date getInstalmentDate() {
    return instalmentDate;
  }

  public void setInstalmentDate(@Nullable Date instalmentDate) {
    this.instalmentDate = instalmentDate;
  }

  @Nullable
  public Date getEndDate() {
    return endDate;
  }

  public void setEndDate(@Nullable Date endDate) {
    this.endDate = endDate;
  }

  @Nullable
  public Integer getTerm() {
    return term;
  }

  public void setTerm(@Nullable Integer term) {
    this.term = term;
  }

  @Nullable
  public BigDecimal getRate() {
    return rate;
  }

  public void setRate(@Nullable BigDecimal rate) {
    this.rate = rate;
  }

  @Nullable
  public BigDecimal getRevolvingLeaseLimit() {
    return revolvingLeaseLimit;
  }

  public void setRevolvingLeaseLimit(@Nullable BigDecimal revolvingLeaseLimit) {
    this.revolvingLeaseLimit = revolvingLeaseLimit;
  }

  @Nullable
  public Date getStartDate() {
    return startDate;
  }

  public void setStartDate(@Nullable Date startDate) {
    this.startDate = startDate;
  }

  @Nullable
  public Integer getTotalAssets() {
    return totalAssets;
  }

  public void setTotalAssets(@Nullable Integer totalAssets) {
    this.totalAssets = totalAssets;
  }

  @Nullable
  public String getMafaNumber() {
    return mafaNumber;
  }

  public void setMafaNumber(@Nullable String mafaNumber) {
    this.mafaNumber = mafaNumber;
  }

  @Nullable
  public String getContractCategory() {
    return contractCategory;
  }

  public void setContractCategory(@Nullable String contractCategory) {
    this.contractCategory = contractCategory;
  }

  @Nullable
  public String getContractStatus() {
    return contractStatus;
  }

  public void setContractStatus(@Nullable String contractStatus) {
    this.contractStatus = contractStatus;
  }
}
