/*
 * Declares the payments HTTP endpoints as a Retrofit service interface; Retrofit builds the
 * implementation, and each method returns an unstarted Call that the caller must execute or
 * enqueue. Most replies arrive inside ConnectApiResponse, but some, such as getPaymentInformation,
 * getBsbDetails and the transfer account lists, return their type directly, so the converter must
 * match each shape. Many calls send a token header named by PAYMENT_TOKEN. The RTR flow runs
 * through getNewRtrQuote or getRtrQuote, whose RtrQuoteData carries quoteId and quotePaymentId,
 * the field names later posted to acceptRtrQuote or skipAuthorisation.
 */
package au.com.norrafen.connect.sdk.payments.network.retrofit;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.network.request.paymentauthorisation.AuthoriseRequestBody;
import au.com.norrafen.connect.sdk.payments.network.request.payments.CreatePaymentRequest;
import au.com.norrafen.connect.sdk.payments.network.request.payments.ValidatePaymentTransactionRequest;
import au.com.norrafen.connect.sdk.payments.network.response.beneficiarycreate.CreateBeneficiaryResponse;
import au.com.norrafen.connect.sdk.payments.network.response.bsbdetails.BsbDetailsResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentactioncount.PaymentActionCountResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentauthorisation.AuthorisationSummaryData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentauthorisation.PollingResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentcreate.PaymentAccountData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentcreate.PaymentBeneficiaryData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentcreate.TransferAccountData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentdetails.PaymentDetailsData;
import au.com.norrafen.connect.sdk.payments.network.response.paymenthistory.PaymentHistoryData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentinformation.PaymentInformationApiResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentinformation.TransactionApiResponse;
import au.com.norrafen.connect.sdk.payments.network.response.paymentlist.PaymentListData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentstatus.PaymentStatusData;
import au.com.norrafen.connect.sdk.payments.network.response.rtr.RtrQuoteData;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentsApi {

    String PAYMENT_TOKEN = "com.thenational.cbib.ncchannel.form.TOKEN";

    /**
     * The paymentId is URL-encoded into the path; a null value makes Retrofit throw rather than
     * build the request.
     */
    @GET("/nabc/appPayments/api/payment/{paymentId}")
    Call<PaymentInformationApiResponse> getPaymentInformation(@Path(value = "paymentId") String paymentId);

    /**
     * pageSize and pageNum are primitives, so both are always sent; the reply is a bare list, not
     * wrapped in ConnectApiResponse.
     */
    @GET("/nabc/appPayments/api/payment/{paymentId}/transactions")
    Call<List<TransactionApiResponse>> getPaymentTransactions(@Path(value = "paymentId") String paymentId, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    @GET("/nabc/appPayments/pmt/getToAccount.html")
    Call<ConnectApiResponse<String>> getToAccount(@Query("paymentId") String paymentId);

    /**
     * All seven parameters become query pairs; the int ones are always present, while a null
     * String such as fromDate is left out of the URL.
     */
    @GET("/nabc/appPayments/pmt/getPaymentListNoSession.html")
    Call<ConnectApiResponse<PaymentListData>> getPaymentList(@Query("rows") int rows, @Query("selectedShowMeType") String bucket, @Query("page") int pageNumberToLoad,
                                                             @Query("sort") String descSortType, @Query("dir") String direction, @Query("valueDateFrom") String fromDate,
                                                             @Query("valueDateTo") String toDate);

    @GET("/nabc/appPayments/pmt/paymentHistoryAjax.html")
    Call<ConnectApiResponse<PaymentHistoryData>> getPaymentHistory(@Query("pid") String paymentId);

    /**
     * Call<Void> discards the body; the caller sees only status and headers.
     */
    @GET("/nabc/appPayments/pmt/viewPaymentDetails.html")
    Call<Void> getPaymentDetailsPage(@Query("id") String paymentId);

    @GET("/nabc/appPayments/pmt/getPaymentStatusAjax.html")
    Call<ConnectApiResponse<PaymentStatusData>> getPaymentStatus(@Header(PAYMENT_TOKEN) String token, @Query("id") String paymentId);

    @GET("/nabc/appPayments/pag/getPage.html")
    Call<ConnectApiResponse<PaymentDetailsData>> getPaymentDetails(@Query("gridName") String gridName, @Query("rows") int paymentCount, @Query("page") int page, @Query("sort") String sort);

    @FormUrlEncoded
    @POST("/nabc/appPayments/pmt/poll.html")
    Call<ConnectApiResponse<PollingResponse>> authorisePoll(@Header(PAYMENT_TOKEN) String token, @Field("callIds") String paymentIds);

    /**
     * The body goes through the configured converter, not form encoding; a null requestBody makes
     * Retrofit throw.
     */
    @POST("/nabc/appPayments/pmt/authorise.html")
    Call<ConnectApiResponse<List<PaymentAssessmentData>>> authorisePayment(@Header(PAYMENT_TOKEN) String token, @Body AuthoriseRequestBody requestBody);

    /**
     * Reply is a bare PaymentActionCountResponse, not wrapped in ConnectApiResponse.
     */
    @GET("/nabc/appPayments/pmt/getSelectableShowMeCounts.html")
    Call<PaymentActionCountResponse> getPaymentActionCount(@Header(PAYMENT_TOKEN) String token);

    /**
     * Same three fields as acceptRtrQuote; paymentIds is a single string field, not a repeated
     * one.
     */
    @FormUrlEncoded
    @POST("/nabc/appPayments/pmt/skipauthorisation.html")
    Call<ConnectApiResponse<List<PaymentAssessmentData>>> skipAuthorisation(@Header(PAYMENT_TOKEN) String token, @Field("paymentIds") String paymentIds,
                                                                            @Field("quotePaymentId") String quotePaymentId, @Field("quoteId") String quoteId);

    /**
     * Unlike the other paths, this one lacks a leading slash, so Retrofit resolves it against the
     * base URL's path rather than the host root. The list is sent as one paymentId pair per
     * element, for example paymentId=1&paymentId=2.
     */
    @GET("nabc/appPayments/pmt/review.html")
    Call<ConnectApiResponse<List<PaymentAssessmentData>>> getPaymentReview(@Query("paymentId") List<String> paymentIds);

    /**
     * callIds is one string field, as in authorisePoll.
     */
    @FormUrlEncoded
    @POST("/nabc/appPayments/pmt/authSummary.html")
    Call<ConnectApiResponse<List<AuthorisationSummaryData>>> getAuthorisationSummary(@Header(PAYMENT_TOKEN) String token, @Field("callIds") String callIds);

    /**
     * Each list element becomes its own paymentId query pair; groupId carries uid.
     */
    @GET("/nabc/appPayments/pmt/newquote.html")
    Call<ConnectApiResponse<RtrQuoteData>> getNewRtrQuote(@Query("paymentId") List<String> paymentIds, @Query("groupId") String uid);

    @GET("/nabc/appPayments/pmt/quote.html")
    Call<ConnectApiResponse<RtrQuoteData>> getRtrQuote(@Query("paymentId") List<String> paymentIds, @Query("groupId") String uid);

    /**
     * Takes quoteId and quotePaymentId, the same names as the RtrQuoteData fields.
     */
    @FormUrlEncoded
    @POST("/nabc/appPayments/pmt/accept.html")
    Call<ConnectApiResponse<List<PaymentAssessmentData>>> acceptRtrQuote(@Header(PAYMENT_TOKEN) String token, @Field("paymentIds") String paymentIds,
                                                                         @Field("quotePaymentId") String quotePaymentId, @Field("quoteId") String quoteId);

    /**
     * The reply payload is typed Object, so its contents need a runtime type check before any
     * cast.
     */
    @FormUrlEncoded
    @POST("/nabc/appPayments/pmt/deleteConfirm.html")
    Call<ConnectApiResponse<Object>> deletePayment(@Header(PAYMENT_TOKEN) String token, @Field("paymentId") String paymentId, @Field("reason") String reason);

    @GET("/nabc/appPayments/pmt/accounts.html")
    Call<ConnectApiResponse<List<PaymentAccountData>>> getPaymentAccounts(@Header(PAYMENT_TOKEN) String token, @Query("cpsPaymentType") String cpsPaymentType);

    /**
     * Reply is a bare list; getTransferToAccounts mirrors this with balancingTxnAccountNumber
     * instead of counterTxnAccountNumber.
     */
    @GET("/nabc/appPayments/pmt/getTransferFromAccounts.html")
    Call<List<TransferAccountData>> getTransferFromAccounts(@Header(PAYMENT_TOKEN) String token, @Query("paymentType") String paymentType, @Query("counterTxnAccountNumber") String acc);

    @GET("/nabc/appPayments/pmt/getTransferToAccounts.html")
    Call<List<TransferAccountData>> getTransferToAccounts(@Header(PAYMENT_TOKEN) String token, @Query("paymentType") String paymentType, @Query("balancingTxnAccountNumber") String acc);

    /**
     * Balances come back as a string-to-string map; values must be parsed before arithmetic.
     */
    @GET("/nabc/appPayments/pmt/getAccountBalances.html")
    Call<ConnectApiResponse<Map<String, String>>> getAccountBalances(@Header(PAYMENT_TOKEN) String token, @Query("paymentType") String paymentTypeCode);

    @GET("/nabc/appPayments/pmt/getBeneficiaryListAjax.html")
    Call<ConnectApiResponse<Map<String, PaymentBeneficiaryData>>> getPaymentBeneficiaries(@Header(PAYMENT_TOKEN) String token, @Query("paymentType") String paymentTypeCode);

    @GET("/nabc/appPayments/pmt/getBsbDetail.html")
    Call<BsbDetailsResponse> getBsbDetails(@Header(PAYMENT_TOKEN) String token, @Query("bsb") String bsbNumber);

    @FormUrlEncoded
    @POST("/nabc/appPayments/pmt/saveBeneficiaryAjax.html")
    Call<ConnectApiResponse<CreateBeneficiaryResponse>> createBeneficiary(@Header(PAYMENT_TOKEN) String token, @FieldMap Map<String, String> inputData);

    /**
     * Domestic payments go as a converted body, while createLinkedPayment uses form fields; the
     * wrapped payload type is Void.
     */
    @POST("/nabc/appPayments/pmt/submitPaymentDomesticAjax.html")
    Call<ConnectApiResponse<Void>> createDomesticPayment(@Header(PAYMENT_TOKEN) String nabToken, @Body CreatePaymentRequest setupPaymentModel);

    @FormUrlEncoded
    @POST("/nabc/appPayments/pmt/submitPaymentLinkedAccountTransfer.html")
    Call<ConnectApiResponse<Void>> createLinkedPayment(@Header(PAYMENT_TOKEN) String nabToken, @FieldMap Map<String, String> setupPaymentModel);

    /**
     * Takes a ValidatePaymentTransactionRequest body and, like createDomesticPayment, declares
     * Void as the wrapped payload.
     */
    @POST("/nabc/appPayments/pmt/validateTransactionDomesticAjax.html")
    Call<ConnectApiResponse<Void>> validateDomesticPaymentTransaction(@Header(PAYMENT_TOKEN) String nabToken, @Body ValidatePaymentTransactionRequest requestModel);
}
