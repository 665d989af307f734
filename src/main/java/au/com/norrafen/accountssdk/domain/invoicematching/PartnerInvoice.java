/*
 * Immutable invoice record from a partner, carrying dates, amounts, currency details, identifiers,
 * a type and the merchant. Equality and hashing use only the invoice id. The nested merchant type
 * follows the same pattern with its merchant id, so both act as set or map keys by id alone.
 */
package au.com.norrafen.accountssdk.domain.invoicematching;

import au.com.norrafen.coreSdk.util.CompareUtils;

import java.math.BigDecimal;
import java.util.Date;

public class PartnerInvoice {

    private final Date dueDate;
    private final BigDecimal amountDue;
    private final BigDecimal amountPaid;
    /**
     * The due, paid and total amounts are stored as given; nothing here checks that they add up or
     * share a scale.
     */
    private final BigDecimal amountTotal;
    private final String currencyCode;
    /**
     * Stored as passed; nothing in this class applies the rate to the amounts.
     */
    private final BigDecimal currencyRate;
    private final Date invoiceDate;
    private final String invoiceNumber;
    private final String invoiceId;
    private final PartnerInvoiceType invoiceType;
    private final PartnerMerchant merchant;

    public PartnerInvoice(
            Date dueDate,
            BigDecimal amountDue,
            BigDecimal amountPaid,
            BigDecimal amountTotal,
            String currencyCode,
            BigDecimal currencyRate,
            Date invoiceDate,
            String invoiceNumber,
            String invoiceId,
            PartnerInvoiceType invoiceType,
            PartnerMerchant merchant) {
        this.dueDate = dueDate;
        this.amountDue = amountDue;
        this.amountPaid = amountPaid;
        this.amountTotal = amountTotal;
        this.currencyCode = currencyCode;
        this.currencyRate = currencyRate;
        this.invoiceDate = invoiceDate;
        this.invoiceNumber = invoiceNumber;
        this.invoiceId = invoiceId;
        this.invoiceType = invoiceType;
        this.merchant = merchant;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public BigDecimal getAmountDue() {
        return amountDue;
    }

    public BigDecimal getAmountPaid() {
        return amountPaid;
    }

    public BigDecimal getAmountTotal() {
        return amountTotal;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public BigDecimal getCurrencyRate() {
        return currencyRate;
    }

    public Date getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public PartnerInvoiceType getInvoiceType() {
        return invoiceType;
    }

    public PartnerMerchant getMerchant() {
        return merchant;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // instanceof lets subclasses compare equal too. Only invoiceId is compared, so two
        // invoices with id "INV-1" but different amounts are equal.
        if (o instanceof PartnerInvoice) {
            PartnerInvoice that = (PartnerInvoice) o;
            return CompareUtils.nullSafeEquals(this.invoiceId, that.invoiceId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id hashes to 0, so
        // invoices without an id still hash without error.
        return invoiceId != null ? invoiceId.hashCode() : 0;
    }

    /**
     * Merchant reference inside an invoice; the name plays no part in equality or hashing.
     */
    public static class PartnerMerchant {
        private final String merchantId;
        private final String name;

        public PartnerMerchant(String merchantId, String name) {
            this.merchantId = merchantId;
            this.name = name;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getName() {
            return name;
        }

        @Override
        public int hashCode() {
            return merchantId != null ? merchantId.hashCode() : 0;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (o instanceof PartnerMerchant) {
                PartnerMerchant that = (PartnerMerchant) o;
                // Two merchants with the same merchantId but different names are equal.
                return CompareUtils.nullSafeEquals(this.merchantId, that.merchantId);
            } else {
                return false;
            }
        }
    }
}
