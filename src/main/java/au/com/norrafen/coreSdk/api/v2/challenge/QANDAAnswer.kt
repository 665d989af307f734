/*
 * Holds the list of question-and-answer pairs for one answer.
 */
package au.com.norrafen.coreSdk.api.v2.challenge

data class QANDAAnswer(
    val answers: List<QANDAPairAnswer>
)
