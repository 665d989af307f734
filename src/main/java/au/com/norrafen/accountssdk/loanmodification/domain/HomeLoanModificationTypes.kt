/*
 * Wraps the list of domain modification types as one value.
 */
package au.com.norrafen.accountssdk.loanmodification.domain

data class HomeLoanModificationTypes(
    val homeLoanModificationTypes: List<HomeLoanModificationType>,
)
