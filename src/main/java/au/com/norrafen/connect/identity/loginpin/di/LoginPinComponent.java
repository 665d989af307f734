/*
 * Exposes the login pin Controller and an injector for LoginPinActivity; DaggerLoginPinComponent
 * implements both.
 */
package au.com.norrafen.connect.identity.loginpin.di;

import au.com.norrafen.connect.identity.loginpin.LoginPinContract;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinActivity;

/**
 * The login pin DI component.
 */
public interface LoginPinComponent {

  LoginPinContract.Controller getController ();

  void injectActivity (LoginPinActivity activity);
}
