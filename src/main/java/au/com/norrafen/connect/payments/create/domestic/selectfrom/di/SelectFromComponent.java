/*
 * Exposes the domestic from-account screen's two entry points: injecting a
 * DomesticSelectFromFragment and obtaining its ScreenPresenter.
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom.di;

import au.com.norrafen.connect.payments.create.domestic.selectfrom.SelectFromContract;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.impl.DomesticSelectFromFragment;

public interface SelectFromComponent {

    void inject(DomesticSelectFromFragment fragment);

    SelectFromContract.ScreenPresenter screenPresenter();
}
