/*
 * Describes one transaction leg of a create-payment request. It holds account details, amount and
 * reference as strings, plus an optional Alias. The nested Email, Phone, BusinessNumber and
 * BusinessName types are the identifier kinds an Alias can carry. Each of them defines a VERIFIED
 * constant, which TransactionAliasBuilder copies into Alias.verified for the kind it chooses.
 * Email and Phone also define an ID_TYPE constant, used as their idType.
 */
package au.com.norrafen.connect.sdk.payments.network.request.payments;

public class Transaction {

    public String accountName;
    public String accountNumber;
    public String bsb;
    public String bankName;
    public String instructedAmount;
    public String transactionReference;
    /**
     * Boxed, so null means unset rather than false.
     */
    public Boolean newBeneficiary;
    public String selectedBeneficiaryType;
    public String aliasType;
    public String beneficiaryId;
    public String beneficiaryName;
    /**
     * Boxed Long, so the id can be left out.
     */
    public Long transactionId;
    public Alias alias;

    /**
     * TransactionAliasBuilder fills at most one of email, phone, businessNumber or businessName.
     * It also copies that identifier into id.
     */
    public static class Alias {
        public Email email;
        public Phone phone;
        public BusinessNumber businessNumber;
        public BusinessName businessName;
        public String verified;
        public String registeredDate;
        public String lastUpdatedDate;
        public String aliasShortname;
        public String payeeLegalAccountName;
        public String contactAccountToken;
        public String id;
    }

    public static class Email {
        public static final String ID_TYPE = "email";
        /**
         * For Email, VERIFIED has the same text as ID_TYPE. Phone follows the same pattern.
         */
        public static final String VERIFIED = "email";
        public String idType;
        public String id;
    }

    public static class Phone {
        public static final String ID_TYPE = "phone";
        public static final String VERIFIED = "phone";
        public String idType;
        public String id;
    }

    /**
     * Holds no ID_TYPE constant; its type comes from numberType instead.
     */
    public static class BusinessNumber {
        public static final String VERIFIED = "businessNumber";
        public String numberType;
        public String number;
    }

    public static class BusinessName {
        public static final String VERIFIED = "businessName";
        public String name;
        public String registeredWith;
    }
}
