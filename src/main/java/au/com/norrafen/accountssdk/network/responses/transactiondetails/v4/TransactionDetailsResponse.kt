/*
 * Gson body of a transaction details reply: an apiStructType string plus international and
 * real-time transaction objects, each of which is null when the JSON omits it.
 */
package au.com.norrafen.accountssdk.network.responses.transactiondetails.v4

import com.google.gson.annotations.SerializedName

data class TransactionDetailsResponse(
    @SerializedName("apiStructType")
    val apiStructType: String,
    @SerializedName("internationalTransaction")
    val internationalTransaction: InternationalTransaction?,
    @SerializedName("realTimeTransaction")
    val realTimeTransaction: RealTimeTransaction?,
)
