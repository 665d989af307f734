/*
 * Exposes the security presenter built from this dependency graph.
 */
package au.com.norrafen.connect.common.security.di;

import au.com.norrafen.connect.common.security.SecurityContract;

public interface SecurityComponent {
    SecurityContract.SecurityPresenterContract getPresenter();
}
