/*
 * Response type holding one transaction's details and lines as public string fields.
 * TransactionResponseMapper reads it, parsing the date strings with DateUtils and turning the
 * code, category and direction text into model types.
 */
package au.com.norrafen.account.api.dto;

import au.com.norrafen.coreSdk.api.NabResponse;

/**
 * A transaction and its lines; dates are ISO strings.
 */
public class TransactionResponse extends NabResponse {
    public TransactionDetails details;

    public static class TransactionDetails {
        public String id;
        public String reference;
        public String narrative;
        public String valueDate;
        public String direction;
        public String currency;
        /**
         * May be null, in which case the mapper gives an empty line list. A null element in the
         * array makes the mapper throw.
         */
        public TransactionLine[] lines;
    }

    public static class TransactionLine {
        public String id;
        public String code;
        public String description;
        public String narrative;
        public String reference;
        public String currency;
        public String category;
        public String valueDate;
        public String type;
        public String status;
        public String note;
        public String label;
        public String createdDate;
    }
}
