/*
 * Keeps the state of one domestic payment being created: a from-account selection, two beneficiary
 * selections and a DomesticPaymentDetails model. The model starts empty and is replaced by
 * setPaymentDetails. The field payee backs getFromAccount and setFromAccount, fromAccount backs
 * getToAccount and setToAccount, and toAccount backs getPayeeAccount and setTargetAccount. The two
 * WithLimit setters combine a selection with PriorityOptions and write eligibility flags, priority
 * options and a priority type into the model. setToAccountWithLimit chooses that priority through
 * selectPriority, which can consult the identity service's cached configuration.
 */
package au.com.norrafen.connect.payments.create.domestic.impl;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract.DomesticPaymentModel;
import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract.PaymentLoadState;
import au.com.norrafen.connect.payments.create.domestic.model.DomesticPaymentDetails;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.domain.CreateDomesticPaymentConfig;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the selections and payment details of a domestic payment being created.
 */
public class CreateDomesticPaymentPresenter extends BaseModel implements DomesticPaymentModel {

    /**
     * Mutated in place by the WithLimit setters; getPaymentDetails returns this same object, not a
     * copy.
     */
    private DomesticPaymentDetails paymentModel;
    private final IdentityService identityService;
    private DomesticFromAccountSelection payee;
    private DomesticBeneficiarySelection fromAccount;
    private DomesticBeneficiarySelection toAccount;
    private AtomicReference<PaymentLoadState> state = new AtomicReference<>(PaymentLoadState.IDLE);

    /**
     * @param executorService    executor passed to the base model
     * @param commonNavigator    error publisher passed to the base model
     * @param identityService    source of the cached payment configuration
     */
    public CreateDomesticPaymentPresenter(final ExecutorService executorService,
                                          final ErrorEventPublisher commonNavigator,
                                          final IdentityService identityService) {
        super(executorService, commonNavigator);
        // Starts with an empty model so the WithLimit setters can write into it before
        // setPaymentDetails is ever called.
        this.paymentModel = new DomesticPaymentDetails();
        this.identityService = identityService;
    }

    @Override
    public DomesticFromAccountSelection getFromAccount() {
        return this.payee;
    }

    @Override
    public DomesticBeneficiarySelection getToAccount() {
        return this.fromAccount;
    }

    @Override
    public void setToAccount(final DomesticBeneficiarySelection selection) {
        this.fromAccount = selection;
    }

    @Override
    public DomesticBeneficiarySelection getPayeeAccount() {
        return this.toAccount;
    }

    @Override
    public void setTargetAccount(final DomesticBeneficiarySelection selection) {
        this.toAccount = selection;
    }

    @Override
    public void setPaymentDetails(@NonNull final DomesticPaymentDetails paymentDetails) {
        this.paymentModel = paymentDetails;
    }

    @Override
    public void setFromAccount(@NonNull final DomesticFromAccountSelection payee) {
        this.payee = payee;
    }

    @Override
    public void setFromAccountWithLimit(@NonNull final DomesticFromAccountSelection payeeFrom,
                              final PriorityOptions options) {
        // When options is non-null, the to-selection must already be set through setToAccount or
        // setToAccountWithLimit, because fromAccount is dereferenced below. With null options,
        // only the from-selection is replaced.
        this.payee = payeeFrom;
        if (options != null) {
            if (this.fromAccount.isAliasSupported()) {

                // Worked cases for an alias-supporting to-selection. Instant available gives
                // status NONE, priority selectable, and the default priority. Instant unavailable
                // with recurring disabled gives PAYEE_NOT_ELIGIBLE. Instant unavailable with
                // recurring enabled and fast payment unsupported gives SERVICE_UNAVAILABLE.
                // Instant unavailable with both recurring and fast payment enabled leaves the
                // status, selectability and priority type as they were.
                if (!options.isInstantAvailable()) {
                    // a payee that is not eligible takes precedence over an unavailable service
                    if (!options.isRecurringEnabled()) {
                        this.paymentModel.setEligibilityStatus(DomesticPaymentDetails.EligibilityStatus.PAYEE_NOT_ELIGIBLE);
                        this.paymentModel.setPrioritySelectable(false);

                    } else if (!options.isFastPaymentSupported()) {
                        this.paymentModel.setEligibilityStatus(DomesticPaymentDetails.EligibilityStatus.SERVICE_UNAVAILABLE);
                        this.paymentModel.setPrioritySelectable(false);
                    }
                } else {

                    this.paymentModel.setEligibilityStatus(DomesticPaymentDetails.EligibilityStatus.NONE);
                    this.paymentModel.setPrioritySelectable(true);
                    this.paymentModel.setPriorityType(options.getDefaultPriority());
                }

            } else {
                // Without alias support, the status and selectability stay as they were and only
                // the default priority is taken.
                this.paymentModel.setPriorityType(options.getDefaultPriority());
            }


            // Schedule eligibility goes on the from-selection and recurring eligibility on the
            // to-selection, the same flags setToAccountWithLimit writes.
            this.payee.setEligible(options.isScheduleEnabled());

            this.fromAccount.setEligible(options.isRecurringEnabled());

            this.paymentModel.setPriorityOptions(options);

        }
    }

    @Override
    public void setToAccountWithLimit(DomesticBeneficiarySelection account, PriorityOptions paymentOption) {
        // Requires the from-selection to be set already, since payee is dereferenced, and
        // paymentOption to be non-null. The to-selection is stored first because selectPriority
        // reads its alias support.
        this.fromAccount = account;
        this.payee.setEligible(paymentOption.isScheduleEnabled());
        this.fromAccount.setEligible(paymentOption.isRecurringEnabled());
        this.paymentModel.setPriorityOptions(paymentOption);

        this.paymentModel.setPriorityType(this.selectPriority(paymentOption));

        // Unlike setFromAccountWithLimit, this always resets the status to NONE and makes priority
        // not selectable, whatever the options say.
        this.paymentModel.setEligibilityStatus(DomesticPaymentDetails.EligibilityStatus.NONE);
        this.paymentModel.setPrioritySelectable(false);
    }

    @NonNull
    @Override
    public DomesticPaymentDetails getPaymentDetails() {
        return this.paymentModel;
    }

    @VisibleForTesting
    @NonNull
    PaymentPriorityType selectPriority(final PriorityOptions otptions) {

        // An alias-supporting to-selection, or options without fast-payment support, gets the
        // default priority. Otherwise the cached configuration decides: FASTER_PAY keeps the
        // default, and any other method or a missing configuration gives OVERNIGHT. Example: no
        // alias support, fast payment supported, and no cached configuration gives OVERNIGHT.
        PaymentPriorityType selectedPriority;

        if (this.fromAccount.isAliasSupported()) {

            selectedPriority = otptions.getDefaultPriority();

        } else if (otptions.isFastPaymentSupported()) {

            final CreateDomesticPaymentConfig config = this.identityService.getCreateDomesticPaymentConfigFromCache();

            if (config != null) {

                switch (config.getDefaultPaymentMethod()) {

                    case FASTER_PAY:
                        selectedPriority = otptions.getDefaultPriority();
                        break;
                    //any other default payment method falls back to overnight
                    default:
                        selectedPriority = PaymentPriorityType.OVERNIGHT;
                        break;
                }
            } else {
                //without a cached configuration, fall back to overnight
                selectedPriority = PaymentPriorityType.OVERNIGHT;
            }

        } else {
            selectedPriority = otptions.getDefaultPriority();
        }

        return selectedPriority;
    }
}
