/*
 * Gson wrapper that maps the top-level JSON key transactionDetailsResponse to a
 * TransactionDetailsResponse, on top of the core SDK base response.
 */
package au.com.norrafen.accountssdk.network.responses.transactiondetails.v4

import au.com.norrafen.coreSdk.api.NabResponse

import com.google.gson.annotations.SerializedName

data class TransactionDetailsApiOutput (
    @SerializedName("transactionDetailsResponse")
    val transactionDetailsResponse: TransactionDetailsResponse,
): NabResponse()
