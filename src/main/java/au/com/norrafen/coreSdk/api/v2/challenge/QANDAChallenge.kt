/*
 * Holds the ordered list of question strings for a challenge.
 */
package au.com.norrafen.coreSdk.api.v2.challenge

data class QANDAChallenge(
    val questions: List<String>
)
