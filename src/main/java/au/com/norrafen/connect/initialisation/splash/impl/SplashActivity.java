/*
 * Splash screen activity that builds a SplashComponent, takes its SplashFlow presenter from it,
 * and turns the presenter's calls into dialogs, a location permission request and navigation. Its
 * model updater copies the launching Uri's token and the current location-permission state into
 * the SplashViewModel. Every dialog is built as non-cancelable, with buttons that either close the
 * app or open the Play Store listing, and is built inside runOnUiThread. Answers from the
 * permission prompt and from the what's-new screen come back through onRequestPermissionsResult
 * and onActivityResult, which call into the presenter only when one is attached.
 */
package au.com.norrafen.connect.initialisation.splash.impl;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpContracts.ModelUpdater;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.initialisation.splash.SplashContract;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashErrorView;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashFlow;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashScreen;
import au.com.norrafen.connect.initialisation.splash.SplashContract.SplashViewModel;
import au.com.norrafen.connect.initialisation.splash.di.SplashComponent;
import au.com.norrafen.connect.initialisation.splash.di.SplashComponentImpl;
import au.com.norrafen.connect.initialisation.splash.di.SplashModule;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashActivity extends MvpActivity<SplashFlow, SplashViewModel, SplashComponent>
    implements SplashErrorView, SplashScreen {

  /**
   * Links the location prompt sent by showProgress to its answer in onRequestPermissionsResult;
   * any other request code reaching that method is ignored.
   */
  private static final int PERMISSION_REQUEST = 10001;

  /**
   * Package-private rather than private so SplashActivityMembersInjector, in the same package, can
   * assign these fields directly.
   */
  @Inject
  Configuration configuration;
  @Inject
  PermissionChecker permissionChecker;

  @Override
  protected void injectComponent(@NonNull SplashComponent component) {
    // Fills configuration and permissionChecker; onPreSetContent and the model updater read them,
    // so both depend on this having run before they do.
    component.inject(this);
  }

  @Override
  @NonNull
  protected SplashFlow createPresenter(@NonNull SplashComponent component) {
    return component.getSplashFlow();
  }

  @Override
  @NonNull
  protected SplashComponent createComponent() {
    // Builds a component from the application-wide component and a fresh SplashModule, so the
    // splash bindings belong to this activity instance rather than being shared.
    return SplashComponentImpl.newBuilder()
        .setApplicationComponent(ConnectApplication.appComponent)
        .setSplashModule(new SplashModule())
        .build();
  }

  @Override
  protected void onPreSetContent() {
    super.onPreSetContent();
    // fetch() loads each drawable into Picasso's cache without a target, so later loads of the
    // same backgrounds can come from the cache instead of being decoded again.
    Picasso.with(this).load(R.drawable.bg).fetch();
    Picasso.with(this).load(R.drawable.bg_blur).fetch();
    if (configuration.isLogEnabled()) {
      // Removing every planted tree first keeps log lines from being duplicated if this runs
      // again, for example when the activity is recreated; with logging disabled, existing trees
      // are left as they are.
      Timber.uprootAll();
      Timber.plant(new Timber.DebugTree());
    }
  }

  @Override
  protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
    super.onPostSetContent(savedInstanceState);
    // The announcement targets the splash root view, which findViewById can return only after the
    // layout is set, hence this runs here rather than in onPreSetContent.
    if (accessibilityHelper.isAccessibilityEnabled()) {
      accessibilityHelper.announceResDelayed(
          findViewById(R.id.splash_root),
          R.string.app_name_accessibility,
          null,
          0);
    }
    getSecurityManager().onBannerCheckSuppressed();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Nullable
  @Override
  protected ModelUpdater<SplashViewModel> createModelUpdater() {
    return new ModelUpdater<SplashViewModel>() {
      @Override
      public void updateModel(SplashViewModel model) {
        // getIntent() is the Intent that launched this activity. A launch without a data Uri
        // leaves the model's token untouched, while a Uri without a token parameter sets it to
        // null because getQueryParameter returns null. For example, a Uri ending in ?token=abc123
        // stores abc123.
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
          model.setErrorMessage(intent.getData().getQueryParameter("token"));
        }

        // shouldShowRequestPermissionRationale returns false both before the first request and
        // after the user chose not to be asked again, so UNKNOWN covers both of those cases.
        if (permissionChecker.hasPermission(ACCESS_FINE_LOCATION)) {
          // Permission is already granted
          model.setPermissionState(SplashContract.PermissionState.GRANTED);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this,
            ACCESS_FINE_LOCATION)) {
          // User previously rejected the permission
          model.setPermissionState(SplashContract.PermissionState.DENIED);
        } else {
          // Neither granted nor previously rejected
          model.setPermissionState(SplashContract.PermissionState.UNKNOWN);
        }
      }
    };
  }

  @Override
  public void showProgress() {
    // Starts the system prompt for fine location. The answer arrives later in
    // onRequestPermissionsResult under PERMISSION_REQUEST, which then starts or finishes the flow.
    ActivityCompat.requestPermissions(
        SplashActivity.this, new String[] {ACCESS_FINE_LOCATION}, PERMISSION_REQUEST);
  }

  @Override
  public void hideProgress() {
    // runOnUiThread runs the Runnable at once on the main thread and otherwise posts it there, so
    // callers on any thread get the dialog built on the main thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Non-cancelable, so back presses and outside taps cannot dismiss it; the single button
        // closes the app.
        AlertDialog alertDialog = new CustomAlertDialogBuilder(SplashActivity.this)
            .setIcon(R.drawable.img_alert)
            .setTitle(R.string.LOG007_title)
            .setContent(R.string.LOG007)
            .setCancelable(false)
            .setPositiveButton(R.string.LOG007_button)
            .setPositiveListener(new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                closeApp();
              }
            }, true)
            .create();
        showAlert(alertDialog);
      }
    });
  }

  @Override
  public void showBanner() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The positive button opens the store listing through openPlayStore and the negative
        // button closes the app; neither back nor an outside tap can dismiss the dialog.
        AlertDialog alertDialog = new CustomAlertDialogBuilder(SplashActivity.this)
            .setIcon(R.drawable.img_alert)
            .setTitle(R.string.REG007_title)
            .setContent(R.string.REG007)
            .setCancelable(false)
            .setPositiveButton(R.string.REG007_pos_button)
            .setPositiveListener(new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                openPlayStore();
              }
            }, false)
            .setNegativeButton(R.string.REG007_neg_button)
            .setNegativeListener(new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                closeApp();
              }
            }, false)
            .create();
        showAlert(alertDialog);
      }
    });
  }

  @Override
  public void hideBanner() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // One-button variant: the only button closes the app.
        AlertDialog alertDialog = new CustomAlertDialogBuilder(SplashActivity.this)
            .setIcon(R.drawable.img_alert)
            .setTitle(R.string.REG009_title)
            .setContent(R.string.REG009)
            .setCancelable(false)
            .setPositiveButton(R.string.REG009_pos_button)
            .setPositiveListener(new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                closeApp();
              }
            }, false)
            .create();
        showAlert(alertDialog);
      }
    });
  }

  @Override
  public void showError() {
    runOnUiThread(this::showRegistrationAlert);
  }

  private void showRegistrationAlert() {
    AlertDialog alertDialog = new CustomAlertDialogBuilder(SplashActivity.this)
        .setIcon(R.drawable.img_alert)
        .setTitle(R.string.REG015_title)
        .setContent(R.string.REG015)
        .setCancelable(false)
        .setPositiveButton(R.string.REG015_button)
        .setPositiveListener(this::closeOnRegistrationDismiss, false)
        .create();

    showAlert(alertDialog);
  }

  /**
   * Takes the DialogInterface.OnClickListener parameters, though it ignores them, so it can be
   * passed as this::closeOnRegistrationDismiss; the other private close and open helpers below
   * follow the same pattern.
   */
  private void closeOnRegistrationDismiss(DialogInterface dialog, int which) {
    closeApp();
  }

  @Override
  public void showRetry() {
    runOnUiThread(this::showLoginAlert);
  }

  private void showLoginAlert() {
    // Same title, text and button as the dialog in hideProgress, with false instead of true as the
    // listener flag.
    AlertDialog alertDialog = new CustomAlertDialogBuilder(SplashActivity.this)
        .setIcon(R.drawable.img_alert)
        .setTitle(R.string.LOG007_title)
        .setContent(R.string.LOG007)
        .setCancelable(false)
        .setPositiveButton(R.string.LOG007_button)
        .setPositiveListener(this::closeOnLoginDismiss, false)
        .create();

    showAlert(alertDialog);
  }

  private void closeOnLoginDismiss(DialogInterface dialog, int which) {
    closeApp();
  }

  @Override
  public void closeScreen() {
    runOnUiThread(this::showRegistrationOptionsAlert);
  }

  private void showRegistrationOptionsAlert() {
    // Same two-button layout as showBanner's dialog with the REG016 texts: positive opens the
    // store listing and negative closes the app.
    AlertDialog alertDialog = new CustomAlertDialogBuilder(SplashActivity.this)
            .setIcon(R.drawable.img_alert)
            .setTitle(R.string.REG016_title)
            .setContent(R.string.REG016)
            .setCancelable(false)
            .setPositiveButton(R.string.REG016_pos_button)
            .setPositiveListener(this::openPlayStoreOnDismiss, false)
            .setNegativeButton(R.string.REG016_neg_button)
            .setNegativeListener(this::closeOnOptionsDismiss, false)
            .create();

    showAlert(alertDialog);
  }

  private void openPlayStoreOnDismiss(DialogInterface dialog, int which) {
    openPlayStore();
  }

  private void closeOnOptionsDismiss(DialogInterface dialog, int which) {
    closeApp();
  }

  @Override
  public void showLoading() {
    // CLEAR_TOP closes any activities above an existing UserOptionsActivity in the task. The
    // finish() that follows removes the splash, so back does not return to it.
    Intent intent = new Intent(this, UserOptionsActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  @Override
  public void showErrorMessage(String qrData) {
    Intent introductionIntent = new Intent(this, IntroductionActivity.class);
    introductionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // The extra is added only for a non-null value, so IntroductionActivity finds no qr_data key
    // at all rather than a key holding null.
    if (qrData != null) {
      introductionIntent.putExtra("qr_data", qrData);
    }
    startActivity(introductionIntent);
    finish();
  }

  @Override
  public void openWhatsNew() {
    // The result comes back to onActivityResult under APP_UPDATE_REQUEST.
    startActivityForResult(new Intent(this, WhatsNewActivity.class), APP_UPDATE_REQUEST);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    if (requestCode == PERMISSION_REQUEST) {
      // An empty grantResults array, which Android delivers when the request is interrupted, falls
      // into the denied branch and finishes the flow. Only the first entry is checked because
      // showProgress asks for a single permission.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // Permission granted
        SplashFlow presenter = getPresenter();
        if (presenter != null) {
          presenter.startFlow();
        }
      } else {
        // Permission denied
        SplashFlow presenter = getPresenter();
        if (presenter != null) {
          presenter.finishFlow();
        }
      }
    }
  }

  /**
   * Opens this app's Play Store listing. Prefers to open the Play Store Android native app,
   * otherwise opens the web version in the browser.
   */
  public void openPlayStore() {
    final String appPackageName = getPackageName();
    try {
      // If Play Store is available, launch it
      startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException e) {
      // Play Store is not available, open the web listing instead
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
  }

  /**
   * Distinct from PERMISSION_REQUEST (10001), so each pending request is identified by its own
   * code.
   */
  protected static final int APP_UPDATE_REQUEST = 10002;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super runs first for every request code, so results belonging to other requests are still
    // passed to the base class.
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == APP_UPDATE_REQUEST) {
      // Any result other than RESULT_OK, including the user backing out (RESULT_CANCELED), resets
      // the presenter instead of moving to the next screen.
      if (resultCode == RESULT_OK) {
        SplashFlow presenter = getPresenter();
        if (presenter != null) {
          presenter.showNextScreen();
        }
      } else {
        SplashFlow presenter = getPresenter();
        if (presenter != null) {
          presenter.reset();
        }
      }
    }

  }
}
