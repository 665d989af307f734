/*
 * Account identifier that also carries a legal entity id, which is used as the display id.
 */
package au.com.norrafen.accountssdk.domain;

public class SecuritiesAccountIdentifier extends AccountIdentifier {

    private final String legalEntityId;

    public SecuritiesAccountIdentifier(String accountToken, String legalEntityId) {
        super(accountToken);
        super.setAccountIdDisplay(legalEntityId);
        this.legalEntityId = legalEntityId;
    }

    public String getLegalEntityId() {
        return legalEntityId;
    }

    /**
     * Formats as the class name with the token and legal entity id in braces, for example
     * "SecuritiesAccountIdentifier{t1; 42}".
     */
    @Override
    public String toString() {
        return "SecuritiesAccountIdentifier{" +
                getAccountToken() +
                "; " + legalEntityId +
                '}';
    }

}
