/*
 * Base presenter that owns its model and holds its view and navigation weakly, so a stopped
 * activity can drop them by passing null. It registers itself as the model's listener when built.
 * Subclasses draw the screen in onBindView, which bindView calls only while a view is still
 * attached.
 */
package au.com.norrafen.connect.common.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.MvpContracts.Model2;
import au.com.norrafen.connect.common.base.MvpContracts.ModelListener;
import au.com.norrafen.connect.common.base.MvpContracts.ModelUpdater;
import au.com.norrafen.connect.common.base.MvpContracts.Navigation;
import au.com.norrafen.connect.common.base.MvpContracts.Presenter;
import au.com.norrafen.connect.common.base.MvpContracts.View2;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<ViewT extends View2, ModelT extends Model2, NavigationT extends Navigation>
        implements ModelListener, Presenter<ViewT, ModelT, NavigationT> {

    /**
     * The only strong reference here; it lives as long as the presenter.
     */
    private final ModelT model;

    private WeakReference<ViewT> viewRef;
    private WeakReference<NavigationT> navigationRef;

    public BasePresenter(@NonNull ModelT model) {
        this.model = model;

        viewRef = new WeakReference<>(null);
        navigationRef = new WeakReference<>(null);

        // Runs before any subclass constructor body, so the model sees this presenter before the
        // subclass fields are set.
        this.model.addListener(this);
    }

    @Override
    public void setView(@Nullable ViewT view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void setNavigation(@Nullable NavigationT navigation) {
        navigationRef = new WeakReference<>(navigation);
    }

    @Override
    public void subscribe(ModelUpdater<ModelT> callback) {
        // subscribe and refresh act the same here: both hand the model to the callback and ignore
        // a null callback.
        if (callback != null) {
            callback.updateModel(getModel());
        }
    }

    @Override
    public void refresh(ModelUpdater<ModelT> callback) {
        if (callback != null) {
            callback.updateModel(getModel());
        }
    }

    @Override
    public final void bindView() {
        // The view may have been cleared or collected, so onBindView is skipped rather than given
        // null.
        ViewT view = getView();
        if (view != null) {
            onBindView(view);
        }
    }

    @Nullable
    protected ViewT getView() {
        return viewRef.get();
    }

    @Nullable
    protected NavigationT getNavigation() {
        return navigationRef.get();
    }

    @NonNull
    protected ModelT getModel() {
        return model;
    }

    protected abstract void onBindView(@NonNull ViewT view);

    /**
     * Does nothing in this base class.
     */
    @Override
    public void release() {

    }
}
