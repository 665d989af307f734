/*
 * Wraps a domestic payment beneficiary in a form that also records whether the payee was saved,
 * its cached payee details, and whether alias payment applies. isAliasSupported combines a flag
 * set by callers with a fixed set of alias types, so both must agree.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary;

import androidx.annotation.NonNull;

import au.com.norrafen.account.model.CachedPayee;
import au.com.norrafen.connect.payments.create.common.party.PaymentBeneficiaryForm;
import au.com.norrafen.connect.sdk.payments.domain.AliasType;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentBeneficiary;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DomesticBeneficiarySelection
        extends PaymentBeneficiaryForm<DomesticPaymentBeneficiary> {

    /**
     * Starts as NONE so getSaveStatus never returns null before a status is set.
     */
    @NonNull
    private SaveStatus saveStatus = SaveStatus.NONE;

    /**
     * Stays null until setDetails is called.
     */
    private CachedPayee details;

    public DomesticBeneficiarySelection(@NonNull DomesticPaymentBeneficiary beneficiary) {
        super(beneficiary);
    }

    @NonNull
    public SaveStatus getSaveStatus() {
        return saveStatus;
    }

    public void setSaveStatus(@NonNull SaveStatus saveStatus) {
        this.saveStatus = saveStatus;
    }

    public CachedPayee getDetails() {
        return details;
    }

    public void setDetails(CachedPayee details) {
        this.details = details;
    }

    /**
     * Fixed set shared by all instances; any other alias type, or a null one, is not contained.
     */
    private static final Set<AliasType> aliasTypes = new HashSet<>(Arrays.asList(AliasType.BUSINESS_NAME,
            AliasType.BUSINESS_NUMBER, AliasType.EMAIL, AliasType.PHONE));

    /**
     * Set by the payee screens: false for a payee that the bank has not saved (no id yet).
     */
    private boolean aliasSupported = true;

    public void setAliasSupported(boolean aliasSupported) {
        this.aliasSupported = aliasSupported;
    }

    public boolean isAliasSupported() {
        // True only when both checks pass: flag true with EMAIL gives true, while flag false gives
        // false whatever the alias type.
        return aliasSupported && aliasTypes.contains(getBeneficiary().aliasType);
    }

    public enum SaveStatus {
        NONE, SAVED, NOT_SAVED, ERROR
    }
}
