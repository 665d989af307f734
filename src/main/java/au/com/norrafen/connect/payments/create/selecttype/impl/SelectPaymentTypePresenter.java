/*
 * Drives the payment type screen from the interactor's state. On construction it registers as the
 * model's listener and records the create-payment start. On bind it starts the config fetch if
 * none has run, sets both buttons' visibility and clears the messages panel. Clicks arrive as
 * start and stop and lead to navigation, and each later state change from the model re-renders the
 * domestic button.
 */
package au.com.norrafen.connect.payments.create.selecttype.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract.ConfigState;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract.Listener;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract.Model;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract.Presenter;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract.PresenterView;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract.SelectionHandler;

public class SelectPaymentTypePresenter extends BasePresenter<PresenterView, Model, SelectionHandler>
    implements Listener, Presenter {

    public SelectPaymentTypePresenter(final Model model) {
        super(model);

        model.addListener(this);
        // Tracked once per presenter instance, so each new presenter records a new start event.
        model.trackCreatePaymentStart();
    }

    @Override
    protected void onBindView(@NonNull final PresenterView view) {
        final Model model = getModel();

        // Only READY triggers a fetch, so a rebind in BUSY, SUCCESS or ERROR does not refetch; an
        // ERROR state is not retried from here.
        switch(model.getState()) {
            case READY:
                model.retry();
                break;
        }

        // isBusy is the linked transfer permission, so this shows or hides the linked button.
        view.setLoading(model.isBusy());
        // The domestic button shows once the domestic payment config was fetched.
        render(view, model.getState());
        view.showRetry();
    }

    /**
     * The user has clicked on the linked account transfer button; navigates there when that payment type is available.
     */
    @Override
    public void start() {
        final Model model = getModel();

        // Example: if the permission cache says a linked account transfer cannot be created,
        // isBusy is false and the click does nothing.
        if (model.isBusy()) {
            final SelectionHandler navigation = getNavigation();

            if (navigation != null) {
                navigation.onSelected();
            }
        }
    }

    /**
     * The user has clicked on the domestic payment button, which shows only when its config was fetched.
     */
    @Override
    public void stop() {
        final SelectionHandler navigation = getNavigation();

        // Unlike start, no availability check is made; the click navigates whenever a handler is
        // set.
        if (navigation != null) {
            navigation.onDomesticSelected();
        }
    }

    @Override
    public void onStateChanged(@NonNull ConfigState state) {
        // May run on the interactor's executor thread, since the view methods post their own UI
        // changes.
        render(getView(), state);
    }

    void render(@Nullable final PresenterView view,
                @NonNull final SelectPaymentTypeContract.ConfigState state) {
        if (view != null) {
            // Only SUCCESS shows the domestic button; any other state, such as BUSY during the
            // fetch or ERROR, hides it.
            view.setEnabled(state == ConfigState.RETRIEVE_DOMESTIC_PAYMENT_CONFIG_SUCCESS);
        }
    }
}
