/*
 * Carries lease figures. Financed, balloon and instalment amounts are BigDecimal, dates and status
 * are strings, and counts are boxed integers.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class LeasingAccountDto {
    @Nullable
    public String loanStartDate;
    @NonNull
    public BigDecimal financedAmount;
    @Nullable
    public BigDecimal rate;
    @Nullable
    public BigDecimal balloonAmount;
    @Nullable
    public BigDecimal revolvingLeaseLimit;
    @NonNull
    public BigDecimal nextInstalmentAmount;
    @Nullable
    public String nextInstalmentDate;
    @Nullable
    public String finalDueDate;
    /**
     * This and term are boxed Integer fields that may be null. Unboxing either one without a check
     * throws a NullPointerException.
     */
    @Nullable
    public Integer totalAssets;
    @Nullable
    public String contractStatus;
    @Nullable
    public String mafaNumber;
    @Nullable
    public String category;
    @Nullable
    public Integer term;

}
