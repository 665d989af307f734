/*
 * Declares the one method a component implements to inject an IdentityPinView.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;

public interface IdentityPinViewInjector {

    void injectIdentityPinView(IdentityPinView newPinPresenter);

}
