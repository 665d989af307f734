/*
 * Supplies the security presenter with an authenticated flag fixed when the module is created.
 * With true, the presenter also runs the inactivity timeout check each time a view binds.
 */
package au.com.norrafen.connect.common.security.di;

import au.com.norrafen.connect.common.security.SecurityContract;
import au.com.norrafen.connect.common.security.impl.SecurityManager;
import au.com.norrafen.connect.common.security.impl.SecurityPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SecurityModule {
    /**
     * Not read anywhere else here; it only flows into each new presenter.
     */
    private final boolean authenticated;

    public SecurityModule(boolean authenticated) {
        this.authenticated = authenticated;
    }

    @Provides
    SecurityContract.SecurityPresenterContract providePresenter(SecurityManager manager, com.squareup.otto.Bus bus) {
        return new SecurityPresenter(manager, bus, authenticated);
    }
}
