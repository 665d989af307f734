package au.com.norrafen.connect.payments.providers;

import au.com.norrafen.connect.payments.presentation.detail.PaymentDetailsPresenter;

/**
 * Container class used for instantiation of the payment details presenter.
 */
public class PresenterViewHolder {

    /**
     * presenter holds the PaymentDetailsView and view holds the PaymentDataView. PresenterFactory
     * and ViewFactory each read one of them.
     */
    private final PaymentDetailsPresenter.PaymentDetailsView presenter;
    private final PaymentDetailsPresenter.PaymentDataView view;

    /**
     * Constructor.
     *
     * @param presenter - the injected presenter.
     * @param view      - the injected view.
     */
    public PresenterViewHolder(PaymentDetailsPresenter.PaymentDetailsView presenter,
                                   PaymentDetailsPresenter.PaymentDataView view) {
        // Nulls are accepted here. They surface only as NullPointerException when the matching
        // factory's get() runs.
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * {@code PresentationModel} that Dagger will provide upon injection.
     *
     * @return The presenter that has been created.
     */
    public PaymentDetailsPresenter.PaymentDetailsView getPresenter() {
        return presenter;
    }

    /**
     * {@code View} that Dagger will provide upon injection.
     *
     * @return The view that has been created.
     */
    public PaymentDetailsPresenter.PaymentDataView getView() {
        return view;
    }
}
