package au.com.norrafen.accountssdk.domain;

/**
 * Represents an insurance account.
 */
public class InsuranceAccount extends Account<InsuranceAccountIdentifier> {
}
