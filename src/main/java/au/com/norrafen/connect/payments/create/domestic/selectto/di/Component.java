/*
 * Gives the screen its MethodPresenter and injects SelectDomesticToPaymentAccountFragment;
 * SelectDomesticToComponent implements it through its Builder.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.di;

import au.com.norrafen.connect.payments.create.domestic.selectto.SelectDomesticToContract;
import au.com.norrafen.connect.payments.create.domestic.selectto.impl.SelectDomesticToPaymentAccountFragment;

public interface Component {

    SelectDomesticToContract.MethodPresenter getMethodPresenter();

    void inject(SelectDomesticToPaymentAccountFragment selectDomesticToPaymentAccountFragment);
}
