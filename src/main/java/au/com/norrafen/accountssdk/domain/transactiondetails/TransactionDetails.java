/*
 * Mutable record of one account transaction with payer, payee, alias, status and payment-type
 * data, plus an optional reversal and a list of returns. It implements Cacheable by using
 * transactionId as its model id and ordering instances by that id's string order. All fields
 * except paymentType and paymentTypeVersion can be replaced through setters, and setTransactionId
 * moves an instance to a different id and sort position.
 */
package au.com.norrafen.accountssdk.domain.transactiondetails;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.NppServiceType;
import au.com.norrafen.accountssdk.domain.TransactionStatus;
import au.com.norrafen.accountssdk.domain.TransactionType;
import au.com.norrafen.coreSdk.caching.Cacheable;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class TransactionDetails implements Cacheable<TransactionDetails> {
    private String transactionId;
    private String accountId;
    private Date date;
    /**
     * Kept as an id separate from transactionId; nothing in this class links the two.
     */
    private String originalTransactionId;
    private String paymentId;
    private String detailedDescription;
    private BigDecimal amount;
    private TransactionType transactionType;
    /**
     * Held as a plain string alongside paymentId and transactionId; none of the three is derived
     * from another here.
     */
    private String endToEndId;
    private String payerDescription;
    private String payeeDescription;
    private String payerName;
    /**
     * The payee alias is held as three separate strings, and no check ties shortname, value and
     * type together.
     */
    private String payeeAliasShortname;
    private String payeeAliasValue;
    private String payeeAliasType;
    private String payeeAccountId;
    private String payeeFinancialInstitution;
    private String payeeName;
    private TransactionStatus status;
    /**
     * Final and exposed by getters only, so these two are fixed at construction.
     */
    private final NppServiceType paymentType;
    private final String paymentTypeVersion;
    private String purpose;
    /**
     * At most one reversal but a list of returns; both may be null, since the constructor stores
     * them without defaults.
     */
    private ReversalDetails reversalDetails;
    private List<ReturnDetails> returnDetails;

    /**
     * Twenty-four positional arguments, most of them Strings, so a swapped pair such as
     * payerDescription and payeeDescription compiles and silently mislabels data; callers must
     * follow this order exactly. Every value is stored as given, without validation.
     */
    public TransactionDetails(final String transactionId, final String accountId, final Date date, final String originalTransactionId,
                              final String paymentId, final String detailedDescription, final BigDecimal amount, final TransactionType transactionType,
                              final String endToEndId, final String payerDescription, final String payeeDescription, final String payerName,
                              final String payeeAliasShortname, final String payeeAliasValue, final String payeeAliasType,
                              final String payeeAccountId, final String payeeFinancialInstitution, final String payeeName,
                              final TransactionStatus status, NppServiceType paymentType, String paymentTypeVersion, final String purpose, final ReversalDetails reversalDetails,
                              final List<ReturnDetails> returnDetails) {
        this.transactionId = transactionId;
        this.accountId = accountId;
        this.date = date;
        this.originalTransactionId = originalTransactionId;
        this.paymentId = paymentId;
        this.detailedDescription = detailedDescription;
        this.amount = amount;
        this.transactionType = transactionType;
        this.endToEndId = endToEndId;
        this.payerDescription = payerDescription;
        this.payeeDescription = payeeDescription;
        this.payerName = payerName;
        this.payeeAliasShortname = payeeAliasShortname;
        this.payeeAliasValue = payeeAliasValue;
        this.payeeAliasType = payeeAliasType;
        this.payeeAccountId = payeeAccountId;
        this.payeeFinancialInstitution = payeeFinancialInstitution;
        this.payeeName = payeeName;
        this.status = status;
        this.paymentType = paymentType;
        this.paymentTypeVersion = paymentTypeVersion;
        this.purpose = purpose;
        this.reversalDetails = reversalDetails;
        this.returnDetails = returnDetails;
    }


    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Changes what getModelId returns, so any collection already keyed or sorted by the old id no
     * longer matches this instance.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDetailedDescription() {
        return detailedDescription;
    }

    public void setDetailedDescription(String detailedDescription) {
        this.detailedDescription = detailedDescription;
    }

    public String getOriginalTransactionId() {
        return originalTransactionId;
    }

    public void setOriginalTransactionId(String originalTransactionId) {
        this.originalTransactionId = originalTransactionId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public String getEndToEndId() {
        return endToEndId;
    }

    public void setEndToEndId(String endToEndId) {
        this.endToEndId = endToEndId;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayeeAliasShortname() {
        return payeeAliasShortname;
    }

    public void setPayeeAliasShortname(String payeeAliasShortname) {
        this.payeeAliasShortname = payeeAliasShortname;
    }

    public String getPayeeAliasValue() {
        return payeeAliasValue;
    }

    public void setPayeeAliasValue(String payeeAliasValue) {
        this.payeeAliasValue = payeeAliasValue;
    }

    public String getPayeeAliasType() {
        return payeeAliasType;
    }

    public void setPayeeAliasType(String payeeAliasType) {
        this.payeeAliasType = payeeAliasType;
    }

    public String getPayeeAccountId() {
        return payeeAccountId;
    }

    public void setPayeeAccountId(String payeeAccountId) {
        this.payeeAccountId = payeeAccountId;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    /**
     * Only this object's status changes; the reversal and return entries keep their own statuses.
     */
    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    public NppServiceType getPaymentType() {
        return paymentType;
    }

    public String getPaymentTypeVersion() {
        return paymentTypeVersion;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public ReversalDetails getReversalDetails() {
        return reversalDetails;
    }

    /**
     * Replaces the single reversal; passing null clears it.
     */
    public void setReversalDetails(ReversalDetails reversalDetails) {
        this.reversalDetails = reversalDetails;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show through this object,
     * and returns null if none was given.
     */
    public List<ReturnDetails> getReturnDetails() {
        return returnDetails;
    }

    /**
     * Stores the reference as given, without copying the list.
     */
    public void setReturnDetails(List<ReturnDetails> returnDetails) {
        this.returnDetails = returnDetails;
    }

    public String getPayerDescription() {
        return payerDescription;
    }

    public void setPayerDescription(String payerDescription) {
        this.payerDescription = payerDescription;
    }

    public String getPayeeDescription() {
        return payeeDescription;
    }

    public void setPayeeDescription(String payeeDescription) {
        this.payeeDescription = payeeDescription;
    }

    public String getPayeeFinancialInstitution() {
        return payeeFinancialInstitution;
    }

    public void setPayeeFinancialInstitution(final String payeeFinancialInstitution) {
        this.payeeFinancialInstitution = payeeFinancialInstitution;
    }

    @Override
    @NonNull
    public String getModelId() {
        return transactionId;
    }

    /**
     * Orders by transactionId with String.compareTo, which compares characters, not numbers: "10"
     * sorts before "9" because '1' comes before '9'. Both ids must be non-null, or a
     * NullPointerException is thrown. Two instances with the same id return 0 even when other
     * fields differ, while equals is not overridden, so sorted collections treat them as
     * duplicates.
     */
    @Override
    public int compareTo(@NonNull final TransactionDetails transactionDetails) {
        return getModelId().compareTo(transactionDetails.getModelId());
    }

}
