package au.com.norrafen.connect.payments.create.domestic.di;

import au.com.norrafen.connect.payments.create.domestic.DomesticPaymentContract;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentActivity;

/**
 * Component that provides the dependencies the {@link CreateDomesticPaymentActivity}
 * will need. Also injects into activity class.
 */
public interface DomesticPaymentComponent {

    /**
     * Injection runs through the injector chain built for the activity's base classes, ending at
     * BaseActivity.
     */
    void inject(CreateDomesticPaymentActivity target);

    /**
     * The provider behind this has no scoping, so each call goes through the presenter factory
     * again.
     */
    DomesticPaymentContract.DomesticPaymentViewState getPresenter();

}
