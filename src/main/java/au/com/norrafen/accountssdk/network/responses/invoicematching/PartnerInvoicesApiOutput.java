/*
 * Mutable response model for partner invoices. The output wraps an InvoicesResponse holding an
 * array of Invoice entries and a total record count. Each Invoice keeps dates as ApiDateIsoString,
 * amounts as ApiAmountString, a currency code, a BigDecimal rate and a Contact with id and name.
 */
package au.com.norrafen.accountssdk.network.responses.invoicematching;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;

import java.math.BigDecimal;

public class PartnerInvoicesApiOutput extends NabResponse {
    public InvoicesResponse invoicesResponse;

    public static class InvoicesResponse {
        public Invoice[] invoices;
        /**
         * A boxed Integer, so it can hold null, unlike an int.
         */
        public Integer totalRecords;
    }

    public static class Invoice {
        public String invoiceType;
        public String invoiceNumber;

        public ApiDateIsoString dueDate;
        public ApiDateIsoString invoiceDate;

        public String currencyCode;

        public ApiAmountString amountDue;
        public ApiAmountString amountPaid;
        public ApiAmountString amountTotal;

        public BigDecimal currencyRate;

        public Contact contact;

        public String invoiceId;
    }

    public static class Contact {
        public String contactId;
        public String name;
    }
}
