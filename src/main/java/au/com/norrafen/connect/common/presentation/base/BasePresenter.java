/*
 * Generic presenter base that holds its view and router through weak references, so it never keeps
 * them alive, and exposes them through getters that may return null. The injected managers and
 * error publisher are plain protected fields. The lifecycle callbacks are empty hooks for
 * subclasses to extend.
 */
package au.com.norrafen.connect.common.presentation.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;

import java.lang.ref.WeakReference;

public class BasePresenter<VS extends BasePresenter.View2, RS extends BasePresenter.Router> implements PresenterCallbacks {
    
    // Abstract View
    public interface View2 {

        boolean isActive();

        void showMessage(String msg);

        void hideLoading();
    }

    // Abstract Router
    public interface Router {

        void showError(String errorMessage);
        
        void showDialog();

        void exit();
    }

    /**
     * Null until attachView runs, and the referent may be collected afterwards, so getView can
     * return null in either case.
     */
    private WeakReference<VS> viewRef;
    private WeakReference<RS> routerRef;

    /**
     * Injected properties
     */
    protected InitialisationManager initialisationManager;
    protected SessionManager sessionManager;
    protected Configuration configuration;
    protected ErrorEventPublisher eventPublisher;

    @Nullable
    protected VS getView() {
        if (viewRef == null) {
            return null;
        } else {
            return viewRef.get();
        }
    }

    @Nullable
    protected RS getRouter() {
        if (routerRef == null) {
            return null;
        } else {
            return routerRef.get();
        }
    }

    /**
     * Package-private, so only code in this package, such as the members injector, can attach;
     * each call replaces the previous reference.
     */
    void attachView(VS view) {
        this.viewRef = new WeakReference<>(view);
    }

    void attachRouter(RS routrer) {
        this.routerRef = new WeakReference<RS>(routrer);
    }

    @Override
    @CallSuper
    public void onNewIntent(Intent intent) {
    }
    
    @Override
    @CallSuper
    public void onCreate(Bundle saveBundle) {
    }

    @Override
    @CallSuper
    public void onStart() {
    }

    @Override
    @CallSuper
    public void onStop() {
    }

    @Override
    @CallSuper
    public void onDestroy() {
    }
}
