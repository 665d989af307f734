/*
 * Insurance detail for an account, holding only a policy number string.
 */
package au.com.norrafen.accountssdk.network.responses.list.v12;

public class InsuranceAccountDto {
    public String policyNumber;
}
