/*
 * Exposes the phone payee graph: getPresenter hands out a presenter and inject fills the members
 * of a CreatePhonePayeeFragment.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.di;

import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.impl.CreatePhonePayeeFragment;

public interface PhonePayeeComponent {

    PhonePayeeContract.PhonePayeePresenter getPresenter();

    void inject(CreatePhonePayeeFragment basePayeeFragment);
}
