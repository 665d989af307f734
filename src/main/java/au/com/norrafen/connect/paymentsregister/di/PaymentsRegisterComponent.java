package au.com.norrafen.connect.paymentsregister.di;

import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.connect.paymentsregister.impl.PaymentsRegisterFragment;

/**
 * Deprecated entry point that hands out the screen's presenter and fills the fragment's injected
 * fields.
 */
@Deprecated
public interface PaymentsRegisterComponent {
    /**
     * Returns the payments register presenter
     */
    PaymentsRegisterContract.PaymentsRegisterPresenter getPresenter();

    /**
     * Injects the members of the given {@link PaymentsRegisterFragment}
     */
    void inject(PaymentsRegisterFragment paymentRegisterFragment);
}
