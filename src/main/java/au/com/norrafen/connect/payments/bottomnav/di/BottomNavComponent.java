package au.com.norrafen.connect.payments.bottomnav.di;

import au.com.norrafen.connect.payments.bottomnav.BottomNavContract;
import au.com.norrafen.connect.payments.bottomnav.impl.BottomNavFragment;

/**
 * Exposes the bottom navigation presenter and field injection for BottomNavFragment.
 */
public interface BottomNavComponent {

    BottomNavContract.BottomNavPresenter getPresenter();

    void inject(BottomNavFragment fragment);

}
