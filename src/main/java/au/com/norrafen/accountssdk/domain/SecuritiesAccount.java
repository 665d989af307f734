/*
 * Securities account keyed by a SecuritiesAccountIdentifier, holding a legal entity name, an
 * optional alias and the list of sub-accounts under it.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SecuritiesAccount extends Account<SecuritiesAccountIdentifier> {

    private String legalEntityName;

    /** The customer preferred alias. */
    private String legalEntityNickname;

    private final List<SubAccount> subAccounts = new ArrayList<>();

    public String getLegalEntityName() {
        return legalEntityName;
    }

    public void setLegalEntityName(String paramLegalEntityName) {
        this.legalEntityName = paramLegalEntityName;
    }

    public String getLegalEntityNickname() {
        return legalEntityNickname;
    }

    public void setLegalEntityNickname(String paramLegalEntityNickname) {
        this.legalEntityNickname = paramLegalEntityNickname;
    }

    /**
     * Returns the live list, so changes made through it alter this account.
     */
    @NonNull
    public List<SubAccount> getSubAccounts() {
        return subAccounts;
    }

    /**
     * Clears the list first, then copies elements from the argument, so null or an empty list
     * leaves no sub-accounts. Later changes to the argument list do not show here.
     */
    public void setSubAccounts(@Nullable List<SubAccount> paramSubAccounts) {
        this.subAccounts.clear();
        if (CollectionUtils.isNotEmpty(paramSubAccounts)) {
            this.subAccounts.addAll(paramSubAccounts);
        }
    }

}
