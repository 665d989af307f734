/*
 * Declares the payments operations the SDK exposes: listing and inspecting payments, reviewing and
 * authorising them, managing beneficiaries and source accounts, creating domestic and linked
 * payments, and quoting RTR payments. Every operation except invalidateAccountBalances returns its
 * domain result inside an error-aware result wrapper, with Void where only success or failure
 * matters. Authorisation can be started by authorisePayments, skipAuthorisation or acceptRtrQuote.
 * All three return polling data with call ids, an interval and an attempt limit.
 */
package au.com.norrafen.connect.sdk.payments;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.sdk.payments.domain.AccountBalance;
import au.com.norrafen.connect.sdk.payments.domain.AssessmentDetails;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisationSummary;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisePollingData;
import au.com.norrafen.connect.sdk.payments.domain.BsbDetails;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;
import au.com.norrafen.connect.sdk.payments.domain.PaymentHistory;
import au.com.norrafen.connect.sdk.payments.domain.PaymentList;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.RtrQuote;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.network.request.paymentauthorisation.AuthoriseRequestBody;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreateBeneficiaryRequest;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreatePaymentRequest;
import au.com.norrafen.connect.sdk.payments.network.request.payments.ValidatePaymentTransactionRequest;
import au.com.norrafen.connect.sdk.payments.network.response.paymentauthorisation.PollingResponse;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface PaymentsService extends SdkService {
    /**
     * Returns one page of payments of a given type; page and records pick the page and its size,
     * orderBy and orderDesc set the sort, and the two dates bound the value date.
     */
    NabError<PaymentList> getPaymentList(
            int page,
            String paymentType,
            int records,
            final String orderBy,
            String orderDesc,
            Date valueDateFrom,
            Date valueDateTo
    );

    NabError<Payment> getPaymentStatus(String paymentId);

    NabError<PaymentInformation> getPaymentInformation(String paymentId);

    NabError<List<AuthorisationSummary>> getAuthorisationSummary(String paymentId);

    /**
     * Takes the payment's version number alongside its id; the result has no body, only success or
     * error.
     */
    NabError<Void> deletePayment(String paymentId, String versionNo);

    NabError<PaymentHistory> getPaymentHistory(String paymentId);

    NabError<BsbDetails> getBsbDetails(String bsbNumber);

    /**
     * Reviews several payments in one call, returning assessment details that each carry their own
     * payment id, flags and issues.
     */
    NabError<List<AssessmentDetails>> getPaymentReview(List<String> paymentIds);

    /**
     * Takes the payment ids as one string, unlike the list used by getPaymentReview, and returns
     * the same polling data as authorisePayments.
     */
    NabError<AuthorisePollingData> skipAuthorisation(String paymentIds, String paymentType, String versionNo);

    /**
     * Sends signed data with the list of authorisation details and returns polling data for
     * tracking the outcome.
     */
    NabError<AuthorisePollingData> authorisePayments(String signedData, List<AuthoriseRequestBody.AuthoriseDetail> authorisations);

    /**
     * To get current status of ongoing authorisations.
     */
    NabError<PollingResponse> pollAuthorisationStatus(String authToken);

    /**
     * Returns balances in a map keyed by string for the given payment type; each AccountBalance
     * also carries its own account id.
     */
    NabError<Map<String, AccountBalance>> getAccountBalances(PaymentInformation.PaymentType paymentType);

    /**
     * The only operation with no result wrapper, so a caller gets no success or error back from
     * it.
     */
    void invalidateAccountBalances();

    NabError<List<DomesticPaymentAccount>> getDomesticPaymentAccounts();

    NabError<List<DomesticPaymentBeneficiary>> getDomesticPaymentBeneficiaries();

    /**
     * Create and update take the same request type; update also names the beneficiary by id, and
     * all these parameters are annotated non-null.
     */
    NabError<DomesticPaymentBeneficiary> createBeneficiary(@NonNull CreateBeneficiaryRequest beneficiaryRequest);

    NabError<DomesticPaymentBeneficiary> updateBeneficiary(@NonNull String beneficiaryId, @NonNull CreateBeneficiaryRequest beneficiaryRequest);

    /**
     * Domestic and linked payments are created from the same request type and both return the
     * resulting Payment.
     */
    NabError<Payment> createDomesticPayment(CreatePaymentRequest createPaymentRequest);

    NabError<Payment> createLinkedPayment(CreatePaymentRequest createPaymentRequest);

    NabError<PaymentActionCount> getPaymentActionCount();

    /**
     * From and to accounts for the same order id are fetched by separate calls.
     */
    NabError<List<LinkedPaymentAccount>> getLinkedPaymentFromAccounts(String orderId);

    NabError<List<LinkedPaymentAccount>> getLinkedPaymentToAccounts(String orderId);

    /**
     * Validation returns no body; success or error is the whole answer.
     */
    NabError<Void> validateDomesticPaymentTransaction(ValidatePaymentTransactionRequest request);

    /**
     * Paged with page and records, in the same way as getPaymentList.
     */
    NabError<PaymentTransactions> getPaymentTransactions(String paymentId, int page, int records);

    /**
     * Takes a list of item ids plus a flag saying whether the call comes from an RTR quote
     * request.
     */
    NabError<RtrQuote> getRtrQuote(List<String> itemId, String paymentType, boolean isFromRtrQuoteRequest);

    /**
     * Accepting a quote returns polling data, just as the authorisation calls do.
     */
    NabError<AuthorisePollingData> acceptRtrQuote(String paymentId, String authToken, String paymentType);
}
