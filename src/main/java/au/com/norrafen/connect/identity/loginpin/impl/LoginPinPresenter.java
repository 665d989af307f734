/*
 * Connects the login PIN screen to the interactor. User actions such as login, logout and
 * forgot-PIN go to the model, and the model's View2 callbacks become calls on the bound view or
 * navigator. State lives only in the model: on bind and on every render, renderState maps the
 * current LoginPinContract.State to the same view or navigator calls. Each callback first checks
 * for a missing view or navigator and does nothing if it is absent.
 */
package au.com.norrafen.connect.identity.loginpin.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.util.TitleAndMessage;
import au.com.norrafen.connect.identity.loginpin.LoginPinContract;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;

public class LoginPinPresenter extends BasePresenter<LoginPinContract.Model2, LoginPinContract.Presenter, LoginPinContract.Navigator> implements LoginPinContract.View2, LoginPinContract.Controller {

  private final AndroidResources resources;
  private final FeatureToggles featureToggles;

  public LoginPinPresenter(LoginPinContract.Presenter model, AndroidResources resources, FeatureToggles featureToggles) {
    super(model);
    this.resources = resources;
    this.featureToggles = featureToggles;
  }

  @Override
  protected void onBindView(@NonNull LoginPinContract.Model2 view) {
    // Replays the model's current state, so a view bound after the login has finished still shows
    // its outcome.
    renderState(view, getModel().getState());
  }

  @Override
  public void login(final String userPin, OneTimePassword oneTimePassword) {
    getModel().submitPin(userPin, oneTimePassword);
  }

  @Override
  public void onRetryCount(final Integer retryCount) {
    LoginPinContract.Model2 v = getView();
    if (v != null) {
      v.dismissLoading();
      v.showLocked();
      // retryCount picks the plural form and also fills the message. A null retryCount throws when
      // it is unboxed.
      v.setPin(resources.getQuantityString(R.plurals.LOG002, retryCount, retryCount));
    }
  }

  @Override
  public void onPinRejected() {
    LoginPinContract.Model2 v = getView();
    if (v != null) {
      v.clearSession();
    }
  }

  @Override
  public void onResume() {
    LoginPinContract.Navigator nav = getNavigation();
    if (nav != null) {
      // The reset-user toggle is read on every resume and decides between opening help and going
      // back.
      if (featureToggles.getResetUser().getEnabled()) {
        nav.openHelp();
      } else {
        nav.onBack();
      }
    }
  }

  @Override
  public void onStop() {
    // Stopping calls the model's retry, which sets the state to BUSY and refetches permissions on
    // a worker thread.
    getModel().retry();
  }

  @Override
  public void onLogout() {
    getModel().cancel();
    LoginPinContract.Navigator nav = getNavigation();
    if (nav != null) {
      nav.showDefaultError();
    }
  }

  @Override
  public void onForgotPin() {
    LoginPinContract.Navigator nav = getNavigation();
    if (nav != null) {
      // isPinLocked is true when the username given to the model was non-empty at the model's
      // first check.
      if (getModel().isPinLocked()) {
        nav.showPinReset();
      } else {
        nav.showDefaultError();
      }
    }
  }

  @Override
  public void onPinAccepted() {
    LoginPinContract.Navigator nav = getNavigation();
    if (nav != null) {
      nav.showDefaultError();
    }
  }

  @Override
  public boolean isBusy() {
    // True for every state except USER_PROFILE_ERROR, including IDLE and the other error states.
    return getModel().getState() != LoginPinContract.State.USER_PROFILE_ERROR;
  }

  @Override
  public void onPause() {
    LoginPinContract.Navigator nav = getNavigation();
    if (nav != null) {
      nav.openHelp();
    }
  }

  @Override
  public void render(@NonNull LoginPinContract.State state) {
    LoginPinContract.Model2 view = getView();
    // Passes the view even when it is null. renderState checks it only for BUSY; the other cases
    // fetch the view or navigator themselves.
    renderState(view, state);
  }

  @Override
  public void showPinError() {
    LoginPinContract.Model2 view = getView();
    if (view != null) {
      view.dismissLoading();
      view.showLocked();
      view.navigateHome();
    }
  }

  @Override
  public void showLoading() {
    LoginPinContract.Navigator nav = getNavigation();
    if (nav != null) {
      nav.showLoading();
    }
  }

  @Override
  public void hideLoading() {
    LoginPinContract.Model2 view = getView();
    if (view != null) {
      view.dismissLoading();
      view.showLocked();
      view.showGenericError();
    }
  }

  @Override
  public void clearPin() {
    LoginPinContract.Navigator nav = getNavigation();
    if (nav != null) {
      nav.showMessage(new TitleAndMessage(R.string.LOG014_title, R.string.LOG014));
    }
  }

  @Override
  public void showLockedOut() {
    LoginPinContract.Model2 view = getView();
    if (view != null) {
      view.dismissLoading();
      view.showLocked();
      view.navigateToSettings();
    }
  }

  @Override
  public void navigateBack() {
    LoginPinContract.Model2 view = getView();
    if (view != null) {
      view.dismissLoading();
      view.showLocked();
      view.showTimeout();
    }
  }

  public void showSessionSigningTokenError() {
    LoginPinContract.Navigator nav = getNavigation();
    if (nav != null) {
      nav.showMessage(new TitleAndMessage(R.string.LOG011_title, R.string.LOG011));
    }
  }

  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  void renderState(@Nullable LoginPinContract.Model2 view, @NonNull LoginPinContract.State state) {
    // IDLE does nothing. Every other state calls the same method that the model calls directly for
    // that outcome, so a replay on bind matches the original callback. Only BUSY uses the view
    // argument.
    switch (state) {
      case BUSY:
        if (view != null) {
          view.showSecretQuestion();
          view.showSessionError();
          view.showLoading(resources.getString(R.string.login_loading_title));
        }
        break;
      case IDLE:
        break;
      case LOGIN_SUCCESS:
        showLoading();
        break;
      case USER_PROFILE_ERROR:
        showPinError();
        break;
      case LOGIN_ERROR:
        hideLoading();
        break;
      case USER_ACCESS_ERROR:
        clearPin();
        break;
      case SECRET_QUESTION_REQUIRED_ERROR:
        showLockedOut();
        break;
      case GENERIC_ERROR:
        navigateBack();
        break;
      case SESSION_SIGNING_TOKEN_ERROR:
        showSessionSigningTokenError();
        break;
    }
  }
}
