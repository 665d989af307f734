/*
 * Converts a list of invoice-payment assignments into the request body for a partner transaction
 * call. It copies each entry into a flat PartnerTransaction and collects them into an array.
 */
package au.com.norrafen.accountssdk.network.requests.invoicematching;

import au.com.norrafen.accountssdk.domain.invoicematching.AssignPaymentToInvoiceTxn;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PartnerTransactionRequestBody {
    public PartnerTransactionRequest partnerTransactionRequest;

    public static class PartnerTransactionRequest {
        public PartnerTransaction[] transactions;

        /**
         * txns must be non-null. An empty list yields an empty transactions array, and entries
         * keep their input order.
         */
        public PartnerTransactionRequest(List<AssignPaymentToInvoiceTxn> txns) {
            List<PartnerTransaction> txnDtoList = new ArrayList<>();
            for (AssignPaymentToInvoiceTxn txn : txns) {
                PartnerTransaction txnDto = new PartnerTransaction();
                txnDto.invoiceId = txn.getInvoiceId();
                txnDto.accountToken = txn.getAccountToken();
                txnDto.reference = txn.getReference();
                txnDto.amount = formatAmount(txn.getAmount());
                txnDtoList.add(txnDto);
            }
            this.transactions = CollectionUtils.toArray(txnDtoList, PartnerTransaction.class);
        }

        /**
         * Rounds to two decimals with banker's rounding and avoids exponent notation: 10.125
         * becomes "10.12", 10.135 becomes "10.14", 5 becomes "5.00", and a null amount stays null.
         */
        private String formatAmount(BigDecimal amount) {
            return amount != null
                    ? amount.setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString()
                    : null;
        }
    }

    public static class PartnerTransaction {
        public String invoiceId;
        public String accountToken;
        public String reference;
        public String amount;
    }
}
