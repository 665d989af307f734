/*
 * Interfaces for the MVP pieces: views, navigation, models with a listener, model updater
 * callbacks, and the presenter life cycle that MvpActivity calls.
 */
package au.com.norrafen.connect.common.base;

import androidx.annotation.Nullable;

/**
 * Base contracts for the MVP arch
 */
public interface MvpContracts {

    interface View2 {

    }

    interface Navigation {

    }

    /**
     * The only navigation action declared here; MvpActivity implements it with finish().
     */
    interface Navigator extends Navigation {
        void close();
    }

    interface Model2 {
        <ListenerT extends ModelListener> void addListener(ListenerT listener);
    }

    /**
     * Listener interface.
     */
    interface ModelListener {

    }

    /**
     * Callback through which a presenter hands its model to the screen, in subscribe and refresh.
     */
    interface ModelUpdater<ModelT> {
        void updateModel(ModelT model);
    }

    /**
     * MvpActivity calls setView and setNavigation in onStart and onStop, and refresh then bindView
     * in onResume.
     */
    interface Presenter<ViewT extends View2, ModelT extends Model2, NavigationT extends Navigation> {

        void setView(@Nullable ViewT view);

        void setNavigation(@Nullable NavigationT navigation);

        void subscribe(ModelUpdater<ModelT> callback);

        void refresh(ModelUpdater<ModelT> callback);

        void bindView();

        void release();

    }

}
