/*
 * Pairs a single question string with the answer given to it.
 */
package au.com.norrafen.coreSdk.api.v2.challenge

data class QANDAPairAnswer(
    val questions: String,
    val answer: String
)
