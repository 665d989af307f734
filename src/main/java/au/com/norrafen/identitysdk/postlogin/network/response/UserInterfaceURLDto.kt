/*
 * Wraps the single url string that Gson reads from a button's nested url object.
 */
package au.com.norrafen.identitysdk.postlogin.network.response

import com.google.gson.annotations.SerializedName

data class UserInterfaceURLDto(
    @SerializedName("url")
    val url: String,
)
