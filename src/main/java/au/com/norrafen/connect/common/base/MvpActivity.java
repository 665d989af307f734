/*
 * Activity base that wires dependency injection, the layout, a security manager and a presenter in
 * a fixed order in onCreate. The presenter survives recreation through the object registry:
 * onSaveInstanceState stores it and passes a key in the bundle, and onCreate uses that key to
 * retrieve it. In onStart and onStop the activity attaches itself to the presenter and security
 * manager as view and navigation and detaches again. In onResume the presenter refreshes and
 * rebinds. The security manager drives the timeout and SSL dialogs shown here.
 */
package au.com.norrafen.connect.common.base;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.Configurable;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.MvpContracts.Model2;
import au.com.norrafen.connect.common.base.MvpContracts.ModelUpdater;
import au.com.norrafen.connect.common.base.MvpContracts.Navigator;
import au.com.norrafen.connect.common.base.MvpContracts.Presenter;
import au.com.norrafen.connect.common.base.MvpContracts.View2;
import au.com.norrafen.connect.common.security.SecurityContract;
import au.com.norrafen.connect.common.security.di.DaggerSecurityComponent;
import au.com.norrafen.connect.common.security.di.SecurityModule;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.concurrent.Executor;

/**
 * Base MVP activity.
 */
public abstract class MvpActivity<PresenterT extends Presenter, ModelT extends Model2, ComponentT>
        extends BaseActivity
        implements View2, Navigator, SecurityContract.SecurityEventView, Configurable {

    /**
     * Resolved only when first used, in onSaveInstanceState or on restore.
     */
    dagger.Lazy<ObjectRegistryContract> presenterFactory;
    protected dagger.Lazy<Executor> executorProvider;
    protected AccessibilityAnnouncer dialogHelper;
    /**
     * Manages the states/events for the application level security checks:
     * session timeouts and SSL checking.
     */
    SecurityContract.SecurityPresenterContract securityManager;
    /**
     * Set in bindViews and released in onDestroy.
     */
    private Unbinder unbinder;
    private ComponentT component;
    /**
     * Either made by createPresenter or, after recreation, taken from the registry.
     */
    private PresenterT presenter;

    @CallSuper
    protected void onPreSetContent() {
        // Pass
    }

    @CallSuper
    protected void bindViews() {
        // Needs setContentView to have run first, or the views to bind are not in the hierarchy.
        unbinder = ButterKnife.bind(this, this);
    }

    @CallSuper
    protected void onPresenterCreated() {
        // Pass
    }

    @Nullable
    protected ModelUpdater<ModelT> getModelUpdater() {
        return null;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first so that fields such as presenterFactory are set before the hooks
        // and presenter code below use them.
        component = createComponent();
        injectComponent(component);

        onPreSetContent();

        setContentView(getLayoutId());
        bindViews();

        // Built after the content is set; isSecurityEnabled decides what the module is given.
        // Subclasses such as IdleTimeoutActivity return true there.
        securityManager = DaggerSecurityComponent.builder()
                .securityModule(new SecurityModule(isSecurityEnabled()))
                .connectApplicationComponent(ConnectApplication.appComponent)
                .build()
                .getPresenter();

        // A fresh start builds a new presenter, feeds it the model updater and runs
        // onPresenterCreated. That hook does not run on recreation.
        if (savedInstanceState == null) {
            presenter = createPresenter(component);
            presenter.subscribe(createModelUpdater());
            presenter.release();
            onPresenterCreated();
        } else {
            // The key is written by onSaveInstanceState. If it is missing, a new presenter is
            // built as on a fresh start, but onPresenterCreated is not called.
            String presenterKey = savedInstanceState.getString("presenter");
            if (presenterKey != null) {
                presenter = (PresenterT) getPresenterFactory().retrieve(presenterKey);
            } else {
                presenter = createPresenter(component);
                presenter.subscribe(createModelUpdater());
            }

            // Runs on every recreation, whether or not the presenter was found in the registry.
            onRestoreState(savedInstanceState);
        }

        // Toolbar setup and both later hooks run after the presenter exists, on either path.
        setupToolbar();
        onPostSetContent(savedInstanceState);
        onCreateComplete(savedInstanceState);
    }

    protected boolean isSecurityEnabled() {
        // Override and return true for all classes that require security timeout behavior.
        return false;
    }

    protected SecurityContract.SecurityPresenterContract getSecurityManager() {
        return securityManager;
    }

    protected abstract void injectComponent(@NonNull ComponentT componentT);

    /**
     * Supplies the layout resource id: a subclass overrides this.
     */
    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Builds the component: a subclass overrides this.
     */
    @NonNull
    protected ComponentT createComponent() {
        return null;
    }

    @NonNull
    protected abstract PresenterT createPresenter(@NonNull ComponentT component);

    @Nullable
    protected ModelUpdater<ModelT> createModelUpdater() {
        // Defaults to getModelUpdater, which returns null, and subscribe then skips the callback.
        return getModelUpdater();
    }

    /**
     * Runs once the content, the security manager and the presenter are in place.
     */
    @CallSuper
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        // Pass by default
    }

    @CallSuper
    protected void onCreateComplete(@Nullable Bundle savedInstanceState) {
        // Pass by default
    }

    @CallSuper
    protected void onRestoreState(Bundle savedInstanceState) {
        // Pass by default
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every save registers the current presenter and stores the returned key under
        // "presenter", which is the key onCreate reads.
        String key = getPresenterFactory().register(presenter);
        outState.putString("presenter", key);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Attaches this activity as both view and navigation; the presenter holds them weakly and
        // onStop clears them.
        if (presenter != null) {
            presenter.setView(this);
            presenter.setNavigation(this);
        }

        if (securityManager != null) {
            securityManager.setView(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Uses getModelUpdater directly, not createModelUpdater, then binds the view that
            // onStart attached.
            presenter.refresh(getModelUpdater());
            presenter.bindView();
        }

        if (securityManager != null) {
            securityManager.bindView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (securityManager != null) {
            // Each pause is reported to the security manager as a timeout acknowledgement.
            securityManager.onTimeoutAcknowledged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (presenter != null) {
            // Detaching here means the presenter holds no view while the activity is stopped, so
            // bindView does nothing until onStart runs again.
            presenter.setView(null);
            presenter.setNavigation(null);
        }

        if (securityManager != null) {
            securityManager.setView(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failure while unbinding is logged as a warning and not rethrown.
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            timber.log.Timber.w("Non fatal unbinding exception" + e.getMessage());
        }
    }

    @Override
    public void close() {
        finish();
    }

    protected ObjectRegistryContract getPresenterFactory() {
        return presenterFactory.get();
    }

    protected PresenterT getPresenter() {
        return presenter;
    }

    @Override
    public void showTimeoutPrompt() {
        // Not cancelable, so the prompt closes only through its button, which reports a resumed
        // session.
        showAlert(new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.IDL001_title)
                .setContent(R.string.IDL001)
                .setCancelable(false)
                .setPositiveButton(R.string.IDL001_acknowledge_button)
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (securityManager != null) {
                            securityManager.onSessionResumed();
                        }
                    }
                }, true)
                .create());
    }

    @Override
    public void hideTimeoutPrompt() {
        dismissAlert();
    }

    @Override
    public void showSslErrorDialog() {
        // Tapping the button asks the security manager for a restart.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (securityManager != null) {
                    securityManager.onRestartRequested();
                }
            }
        };
        showAlert(new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.LOG007_title)
                .setContent(R.string.LOG007)
                .setPositiveButton(R.string.LOG007_button)
                .setPositiveListener(listener, true)
                .create());
    }

    @Override
    public Configurable configure() {
        return null;
    }

}
