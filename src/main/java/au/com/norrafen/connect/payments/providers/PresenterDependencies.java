package au.com.norrafen.connect.payments.providers;

import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentIdPresenter;

/**
 * Container class used for instantiation of the payment id presenter.
 */
public class PresenterDependencies {

    /**
     * presentationModel holds the PaymentIdView and presenterModel the ConfiguredPresenter.Router.
     * PresenterModelFactory and CommonPresenterFactory each read one of them.
     */
    private final PaymentIdPresenter.PaymentIdView presentationModel;
    private final ConfiguredPresenter.Router presenterModel;

    /**
     * Constructor.
     *
     * @param presentationModel - the injected presentation model.
     * @param presenterModel    - the injected presenter model.
     */
    public PresenterDependencies(PaymentIdPresenter.PaymentIdView presentationModel,
                                 ConfiguredPresenter.Router presenterModel) {
        // There is no null check here. A null value fails only when its factory's get() is called.
        this.presentationModel = presentationModel;
        this.presenterModel = presenterModel;
    }

    /**
     * {@code PresentationModel} that Dagger will provide upon injection.
     *
     * @return The PresentationModel that has been created.
     */
    public PaymentIdPresenter.PaymentIdView getPresentationModel() {
        return presentationModel;
    }

    /**
     * {@code PresenterModel} that Dagger will provide upon injection.
     *
     * @return The PresenterModel that has been created.
     */
    public ConfiguredPresenter.Router getPresenterModel() {
        return presenterModel;
    }
}
