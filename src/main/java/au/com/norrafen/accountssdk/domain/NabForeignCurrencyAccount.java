/*
 * Account bound to its foreign currency identifier type, adding no members.
 */
package au.com.norrafen.accountssdk.domain;

public class NabForeignCurrencyAccount extends Account<NabForeignCurrencyAccountIdentifier> {
}
