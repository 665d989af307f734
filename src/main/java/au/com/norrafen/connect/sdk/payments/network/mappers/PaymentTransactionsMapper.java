/*
 * Turns a list of transaction API responses into a PaymentTransactions holder, with one
 * Transaction per response in input order. Through the MetaDomainMapper contract it handles two
 * inputs. map reads the parsed body. updateMetaData reads the raw Retrofit response and writes the
 * server's Date header onto the PaymentTransactions instance it is given, such as the one map
 * returned.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.Transaction;
import au.com.norrafen.connect.sdk.payments.network.response.paymentinformation.TransactionApiResponse;
import au.com.norrafen.coreSdk.retrofit.MetaDomainMapper;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.Response;

public class PaymentTransactionsMapper implements MetaDomainMapper<List<TransactionApiResponse>, PaymentTransactions> {
    /**
     * Name of the HTTP header read to get the server's response time.
     */
    private static final String DATE_HEADER = "Date";
    /**
     * The only debitCreditIndicator value that marks a transaction as a debit.
     */
    private static final String DEBIT = "DEBIT";

    @Override
    public Class<List<TransactionApiResponse>> getApiResponseType() {
        return null;
    }

    @Override
    public void updateMetaData(PaymentTransactions paymentTransactions, Response<List<TransactionApiResponse>> response) {
        // Retrofit's headers().getDate parses the HTTP date and gives null when the header is
        // absent or cannot be parsed. A null response also leaves the date null.
        paymentTransactions.serverResponseDate = response != null ? response.headers().getDate(DATE_HEADER) : null;
    }

    @Override
    public PaymentTransactions map(List<TransactionApiResponse> responses) {
        PaymentTransactions paymentTransactions = new PaymentTransactions();
        // The list must not be null. An empty list gives a PaymentTransactions with no added
        // transactions.
        for (TransactionApiResponse response : responses) {
            Transaction transaction = new Transaction();
            transaction.accountName = response.accountName;
            transaction.accountNumber = response.accountNumber;
            // The transaction id is carried as text in the domain object.
            transaction.transactionNo = String.valueOf(response.transactionId);
            transaction.status = response.transactionStatusExternal;
            transaction.bsb = response.bsb;
            // The amount is built from the double's decimal string form, so its digits match that printed value.
            transaction.amount = BigDecimal.valueOf(response.instructedAmount.doubleValue());
            transaction.reference = response.transactionReference;
            transaction.currency = response.instructedAmountCurrency;
            // Calling equals on the constant keeps this null-tolerant: a null or any other
            // indicator, such as "CREDIT", gives isDebit false.
            transaction.isDebit = DEBIT.equals(response.debitCreditIndicator);
            transaction.newBeneficiary = response.newBeneficiary;

            // Appending keeps the transactions in the same order as the API list.
            paymentTransactions.transactions.add(transaction);
        }
        return paymentTransactions;
    }
}
