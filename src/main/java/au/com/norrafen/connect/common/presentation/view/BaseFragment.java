/*
 * Base for presenter-driven fragments. onCreate calls initPresenter, onCreateView inflates
 * getLayoutId, and views are bound in onViewCreated and unbound in onDestroyView. The presenter
 * gets its onCreate bundle in onActivityCreated, built from the arguments, the saved state and the
 * host BaseActivity's extras, then onStart/onStop on resume/pause and onDestroy at the end.
 * Dialog, loading, message, exit and active-state calls pass to the host when it is a BaseActivity
 * and do nothing otherwise. A single static flag, shared by all instances, records whether an
 * animation created here is running.
 */
package au.com.norrafen.connect.common.presentation.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.PresenterCallbacks;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<T extends PresenterCallbacks> extends Fragment implements
        BasePresenter.Router, BasePresenter.View2 {

    /**
     * Assigned by the members injector; every presenter call in this class checks it for null.
     */
    T presenter;
    /**
     * Static, so all fragments share it: any animation start sets it and any end clears it. With
     * two overlapping animations, it turns false when the first one ends.
     */
    private static boolean animating = false;
    private Unbinder unbinder;

    /**
     * Runs from onCreate, before any view exists.
     */
    protected abstract void initPresenter();

    protected abstract @LayoutRes
    int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getPresenter() != null) {
            // Merge order is arguments, then saved state, then host extras, so a later source wins
            // on a shared key: argument "id"=1 with host extra "id"=2 gives the presenter "id"=2.
            Bundle args = new Bundle();
            if (getArguments() != null) {
                args.putAll(getArguments());
            }

            if (savedInstanceState != null) {
                args.putAll(savedInstanceState);
            }

            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                args.putAll(((BaseActivity) getActivity()).getExtras2());
            }

            getPresenter().onCreate(args);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requires this class's onViewCreated to have run, since that is the only place unbinder
        // is set.
        unbinder.unbind();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
    }

    /**
     * Null is returned when nextAnim is zero, which leaves the default transition.
     * onAnimationEnded() runs only for animations created here.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        Animation animation = null;

        if (nextAnim != 0) {

            animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);

            // set animation listener
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The flag is cleared before the subclass hook runs, so onAnimationEnded sees
                    // isAnimating return false.
                    animating = false;
                    onAnimationEnded();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        return animation;
    }

    protected void onAnimationEnded() {
        // override in child classes if required
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().onStart();
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().onStop();
        }
    }

    public static boolean isAnimating() {
        return animating;
    }

    protected final T getPresenter() {
        return presenter;
    }

    @Override
    public void showMessage(String message) {
        // This and the other delegating methods act only while the fragment is added to a
        // BaseActivity host; otherwise the call is dropped without effect.
        if (isAdded() && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).showMessage(message);
        }
    }

    @Override
    public void hideLoading() {
        if (isAdded() && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    protected void showDialog(AlertDialog dialog) {
        if (isAdded() && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).showDialog(dialog);
        }
    }

    @Override
    public boolean isActive() {
        // True only when the fragment is added, hosted by a BaseActivity, and that activity is
        // between onResume and onPause.
        return isAdded() && (getActivity() instanceof BaseActivity) && ((BaseActivity) getActivity()).isActive();
    }

    @Override
    public void showDialog() {
        if (isAdded() && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    @Override
    public void exit() {
        if (isAdded() && (getActivity() instanceof BaseActivity)) {
            ((BaseActivity) getActivity()).exit();
        }
    }

    @Override
    public void showError(String url) {
        // Unlike the other routes, this starts the viewer from the fragment itself, without
        // checking the host.
        Uri webpage = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, webpage));
    }
}
