/*
 * Abstract base Fragment that builds a dependency component, injects itself, and keeps one
 * presenter across recreation. On save it registers the presenter in a shared object registry, and
 * on restore it looks the presenter up again by the returned tag. The lifecycle wires the
 * presenter to this fragment: onStart attaches it as view and navigator, onResume asks it to
 * refresh and bind on the background executor, and onStop detaches both. Subclasses supply the
 * component, injection, presenter and layout. Views are bound with ButterKnife when created and
 * unbound when the view is destroyed. Parent lookups walk a chain of Configurable hosts, parent
 * fragment first, then activity.
 */
package au.com.norrafen.connect.common.base;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.Lazy;

import au.com.norrafen.connect.analytics.tracking.OmnitureConfigurator;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.Configurable;
import au.com.norrafen.connect.common.FragmentActionHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.ParamRunnable;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.concurrent.Executor;

public abstract class BaseMvpFragment<PresenterT extends MvpContracts.Presenter, ModelT extends MvpContracts.Model2, ComponentT>
        extends Fragment
        implements MvpContracts.View2, MvpContracts.Navigator, Configurable {

    /**
     * The tag that register returns is saved under "presenter" and later passed to retrieve to get
     * the same presenter back.
     */
    Lazy<ObjectRegistryContract> presenterStore;
    protected
    Lazy<AccessibilityAnnouncer> accessibilityAnnouncer;

    Lazy<OmnitureConfigurator> connector;

    /**
     * Set by disableAnimations; once true, onCreateAnimation returns a zero-length animation for
     * every transition.
     */
    private boolean animationsDisabled = false;
    private PresenterT presenter;
    private ComponentT component;
    private Unbinder unbinder;
    protected
    Lazy<Executor> backgroundExecutor;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = createComponent();
        injectComponent(component);

        // A fresh start builds, subscribes and releases a new presenter, then calls
        // onPresenterReady; neither restore branch calls onPresenterReady.
        if (savedInstanceState == null) {
            presenter = createPresenter(component);
            presenter.subscribe(createModel());
            presenter.release();
            onPresenterReady();
        } else {
            // With a tag, the presenter retained by the registry is reused; with no tag, a new one
            // is built and subscribed but not released.
            String tag = savedInstanceState.getString("presenter");
            if (tag != null) {
                // The cast is unchecked, so the registry must hold this fragment's presenter type
                // under the tag.
                presenter = (PresenterT) getPresenterStore().retrieve(tag);
            } else {
                presenter = createPresenter(component);
                presenter.subscribe(createModel());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        FragmentActivity activity = getActivity();
        // Loading is dismissed only when the host is a BaseActivity; any other host, or no host,
        // is skipped.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs on every save, so the registry gets the current presenter each time; onCreate reads
        // it back under the same "presenter" key.
        outState.putString("presenter", getPresenterStore().register(presenter));
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of zero or less throws instead of returning no view, so every subclass must
        // supply a real layout.
        int layoutResource = getLayoutResource();
        if (layoutResource > 0) {
            View view = inflater.inflate(layoutResource, container, false);
            bindViews(view);
            // This is the one-argument hook declared below, not the platform's two-argument
            // onViewCreated; it runs after binding, so bound fields are usable.
            onViewCreated(savedInstanceState);
            return view;
        }

        throw new RuntimeException("'layoutResource' is required");
    }

    @CallSuper
    protected void onViewCreated(@Nullable Bundle savedInstances) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so fields stop pointing at the destroyed view
        // hierarchy.
        unbindViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached here and cleared in onStop, so the presenter refers to this fragment only
        // between onStart and onStop.
        if (presenter != null) {
            presenter.setView(this);
            presenter.setNavigation(this);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Refresh and bind are queued on the background executor rather than run inline; getModel
        // is null unless a subclass overrides it.
        getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.refresh(getModel());
                    presenter.bindView();
                }
            }
        });


    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.setView(null);
            presenter.setNavigation(null);
        }
    }

    @NonNull
    protected abstract PresenterT createPresenter(@NonNull ComponentT component);

    @NonNull
    protected abstract ComponentT createComponent();

    protected abstract void injectComponent(@NonNull ComponentT component);

    @LayoutRes
    protected abstract int getLayoutResource();

    @CallSuper
    protected void onPresenterReady() {
    }

    protected ObjectRegistryContract getPresenterStore() {
        return presenterStore.get();
    }

    protected AccessibilityAnnouncer getAccessibilityAnnouncer() {
        return accessibilityAnnouncer.get();
    }

    /**
     * Off the main thread the runnable is handed to the background executor; on the main thread it
     * runs at once, before this method returns.
     */
    protected void runOnUiThread(@NonNull Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getBackgroundExecutor().execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Uses the same thread split as runOnUiThread, but the runnable runs only while the fragment
     * is added, not detached and not being removed. Otherwise it is dropped with a warning, and
     * the check happens when it runs, not when it is queued.
     */
    protected void runWhenAdded(@NonNull final Runnable runnable) {

        if (Looper.myLooper() != Looper.getMainLooper()) {
            getBackgroundExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (!isRemoving() && !isDetached() && isAdded()) {
                        runnable.run();
                    } else {
                        // The Fragment is no longer attached, so the runnable is skipped.
                        timber.log.Timber.tag(getClass().getSimpleName()).w("runOnUiThread executed, but UI is not bound to a fragment");
                    }
                }
            });
        } else {
            if (!isRemoving() && !isDetached() && isAdded()) {
                runnable.run();
            } else {
                // The Fragment is no longer attached, so the runnable is skipped.
                timber.log.Timber.tag(getClass().getSimpleName()).w("runOnUiThread executed, but UI is not bound to a fragment");
            }
        }


    }

    protected PresenterT getPresenter() {
        return presenter;
    }

    @CallSuper
    protected void bindViews(View view) {
        // The Unbinder is kept so that unbindViews can release exactly these bindings.
        unbinder = ButterKnife.bind(this, view);
    }

    @CallSuper
    protected void unbindViews() {
        try {
            // Null when bindViews never ran, for example if onCreateView threw before binding.
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            // do not fail in case of unbinding exception
            timber.log.Timber.w("Non fatal unbinding exception" + e.getMessage());
        }
    }

    @Override
    public Configurable configure() {
        // The parent fragment takes priority over the activity; null is returned when the chosen
        // host is not Configurable, which also ends findParent's walk.
        Object configurable = getParentFragment();
        if (configurable == null) {
            configurable = getActivity();
        }
        if (configurable instanceof Configurable) {
            return (Configurable) configurable;
        }
        return null;
    }

    public void notifyParentReady() {
        Configurable configurable = configure();
        if (configurable instanceof FragmentActionHelper) {
            // onFragmentReady runs on the background executor with this fragment; nothing happens
            // when the host is not a FragmentActionHelper.
            getBackgroundExecutor().execute(new ParamRunnable<FragmentActionHelper>((FragmentActionHelper) configurable) {
                @Override
                public void run() {
                    getParam().onFragmentReady(BaseMvpFragment.this);
                }
            });
        }
    }

    @Nullable
    protected <ClassT> ClassT findParent(Class<ClassT> type) {
        // Climbs one host at a time through configure(). For a fragment nested in a fragment in an
        // activity, it checks the parent fragment, then what that returns, and stops at the first
        // instance of type or at null.
        Configurable configurable = configure();
        while (configurable != null) {
            if (type.isAssignableFrom(configurable.getClass())) {
                return (ClassT) configurable;
            }

            configurable = configurable.configure();
        }
        return null;
    }

    private Executor getBackgroundExecutor() {
        return backgroundExecutor.get();
    }

    /** The Navigator's close finishes the host, as MvpActivity.close does. */
    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void disableAnimations() {
        animationsDisabled = true;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (animationsDisabled) {
            // An empty anonymous Animation with zero duration makes the transition finish
            // immediately.
            Animation anim = new Animation() {

            };
            anim.setDuration(0);
            return anim;
        } else {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }

    @Nullable
    protected MvpContracts.ModelUpdater<ModelT> createModel() {
        return null;
    }

    @Nullable
    protected MvpContracts.ModelUpdater<ModelT> getModel() {
        return null;
    }
}
