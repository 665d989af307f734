/*
 * Exposes the screen's two entry points: a Presenter on demand, and field injection into
 * TwoFaActivity.
 */
package au.com.norrafen.connect.resetuser.twofa.di;

import au.com.norrafen.connect.resetuser.twofa.TwoFaContract;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaActivity;

public interface TwoFaComponent {

    TwoFaContract.Presenter getPresenter();

    void inject(TwoFaActivity twoFaActivity);
}
