package au.com.norrafen.connect.payments.providers;

import au.com.norrafen.connect.payments.presentation.detail.PaymentActionCountPresenter;

/**
 * Container class used for instantiation of the payments register presenter.
 */
public class PaymentsRegisterModule {

    /**
     * presentationModel feeds PaymentsPresenterFactory and presenterModel feeds
     * PaymentsModelFactory.
     */
    private final PaymentActionCountPresenter.PaymentActionCountView presentationModel;
    private final PaymentActionCountPresenter.PaymentActionCountRouter presenterModel;

    /**
     * Constructor.
     *
     * @param presentationModel - the injected presentation model.
     * @param presenterModel    - the injected presenter model.
     */
    public PaymentsRegisterModule(PaymentActionCountPresenter.PaymentActionCountView presentationModel,
                                  PaymentActionCountPresenter.PaymentActionCountRouter presenterModel) {
        // The component Builder requires a non-null module but not non-null values inside it.
        // Those values are checked by the two factories on get().
        this.presentationModel = presentationModel;
        this.presenterModel = presenterModel;
    }

    /**
     * {@code PresentationModel} that Dagger will provide upon injection.
     *
     * @return The PresentationModel that has been created.
     */
    public PaymentActionCountPresenter.PaymentActionCountView getPresentationModel() {
        return presentationModel;
    }

    /**
     * {@code PresenterModel} that Dagger will provide upon injection.
     *
     * @return The PresenterModel that has been created.
     */
    public PaymentActionCountPresenter.PaymentActionCountRouter getPresenterModel() {
        return presenterModel;
    }
}
