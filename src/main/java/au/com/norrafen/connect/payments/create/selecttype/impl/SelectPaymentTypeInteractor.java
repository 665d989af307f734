/*
 * Holds the state of the domestic payment configuration fetch and answers availability questions
 * for the payment type screen. retry moves the state to BUSY, then fetches the config from the
 * identity service on the executor and sets SUCCESS or ERROR. Each change is stored and then
 * pushed to the registered listener. isBusy reports whether the permission cache allows a linked
 * account transfer, and trackCreatePaymentStart forwards to the analytics tracker.
 */
package au.com.norrafen.connect.payments.create.selecttype.impl;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract.ConfigState;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract.Listener;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract.Model;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.domain.CreateDomesticPaymentConfig;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class SelectPaymentTypeInteractor extends BaseModel
        implements Model {
    private final PermissionCache paymentAvailability;
    private final GlobalConfigRepository appSettings;
    private final IdentityService identityService;
    private final PaymentTransferTracker tracker;

    /**
     * Atomic because it is written from the executor thread and read from whichever thread calls
     * getState; it stays READY until retry is called.
     */
    final private AtomicReference<ConfigState> state = new AtomicReference<>(ConfigState.READY);

    public SelectPaymentTypeInteractor(final ExecutorService executor,
                                       final ErrorEventPublisher taskRunner,
                                       final PermissionCache paymentAvailability,
                                       final GlobalConfigRepository appSettings,
                                       final IdentityService identityService,
                                       final PaymentTransferTracker tracker) {
        super(executor, taskRunner);

        this.paymentAvailability = paymentAvailability;
        this.appSettings = appSettings;
        this.identityService = identityService;
        this.tracker = tracker;
    }

    @Override
    public ConfigState getState() {
        return state.get();
    }

    @Override
    public boolean isBusy() {
        // Read from the permission cache on each call, independent of the fetch state.
        return this.paymentAvailability.canCreatePayment(PaymentInformation.PaymentType.LINKED_ACCOUNT_TRANSFER);
    }

    @Override
    public void retry() {
        // BUSY is set and published on the caller's thread before the task is queued, so listeners
        // see BUSY before SUCCESS or ERROR.
        updateState(ConfigState.RETRIEVE_DOMESTIC_PAYMENT_CONFIG_BUSY);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final NabError<CreateDomesticPaymentConfig> configNabErr = identityService.getCreateDomesticPaymentConfig();
                // A null result is handled like a failed one, so a run that returns ends in either
                // SUCCESS or ERROR.
                if (configNabErr != null && configNabErr.isSuccess()) {
                    updateState(ConfigState.RETRIEVE_DOMESTIC_PAYMENT_CONFIG_SUCCESS);
                } else {
                    updateState(ConfigState.RETRIEVE_DOMESTIC_PAYMENT_CONFIG_ERROR);
                }
            }
        });
    }

    @Override
    public void trackCreatePaymentStart() {
        tracker.trackCreatePaymentStart();
    }

    void updateState(final ConfigState state) {
        this.state.set(state);
        // The state is stored even when no listener is registered, so a later getState still
        // returns it.
        publishState();
    }

    void publishState() {
        final Listener listener = (Listener) getListener();

        if (listener != null) {
            // Reads the reference again rather than taking the new value as an argument, so with
            // concurrent updates the listener may receive a newer state than the one that
            // triggered this call.
            listener.onStateChanged(this.state.get());
        }
    }
}
