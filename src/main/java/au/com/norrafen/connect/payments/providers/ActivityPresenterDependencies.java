package au.com.norrafen.connect.payments.providers;

import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationPresenter;

/**
 * Container class used for instantiation of the payment info activity presenter.
 */
public class ActivityPresenterDependencies {

    /**
     * presenter holds the view interface and view holds the router. ActivityViewFactory reads
     * getPresenter and ActivityPresenterFactory reads getView.
     */
    private final PaymentInformationPresenter.PaymentInformationView presenter;
    private final PaymentInformationPresenter.PaymentInformationRouter view;

    /**
     * Constructor.
     *
     * @param presenter - the injected presentation model.
     * @param view      - the injected presenter model.
     */
    public ActivityPresenterDependencies(PaymentInformationPresenter.PaymentInformationView presenter,
                                         PaymentInformationPresenter.PaymentInformationRouter view) {
        // Nulls are kept as given and are only rejected by the factories on get().
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * {@code PresentationModel} that Dagger will provide upon injection.
     *
     * @return The PresentationModel that has been created.
     */
    public PaymentInformationPresenter.PaymentInformationView getPresenter() {
        return presenter;
    }

    /**
     * {@code PresenterModel} that Dagger will provide upon injection.
     *
     * @return The PresenterModel that has been created.
     */
    public PaymentInformationPresenter.PaymentInformationRouter getView() {
        return view;
    }
}
