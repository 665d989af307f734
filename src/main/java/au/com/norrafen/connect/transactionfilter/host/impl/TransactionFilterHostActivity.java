/*
 * Hosts the transaction filter screens: it receives a FilterSet through the object registry, shows
 * either a filter list or the fragment for one filter in a single container, and returns the
 * filters to the caller as a registry id with RESULT_OK. The presenter drives navigation through
 * the FilterListener callbacks here, choosing the list when no filter is selected and that
 * filter's fragment otherwise. Each fragment is tagged with its class's simple name and pushed
 * onto the back stack, and tag lookups stop the same screen being added twice. Back or up at the
 * list, or a released touch that reaches the activity, ends in loadFilters, which calls
 * onFiltersSaved to finish.
 */
package au.com.norrafen.connect.transactionfilter.host.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.filters.impl.TransactionFiltersFragment;
import au.com.norrafen.connect.transactionfilter.host.TransactionFilterHostContract;
import au.com.norrafen.connect.transactionfilter.host.di.DaggerTransactionFilterHostComponent;
import au.com.norrafen.connect.transactionfilter.host.di.TransactionFilterHostComponent;
import au.com.norrafen.connect.transactionfilter.host.di.TransactionFilterHostModule;
import au.com.norrafen.connect.transactionfilter.type.FilterMapping;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;
import au.com.norrafen.connect.transactionfilter.type.FilterType;
import au.com.norrafen.mobile.android.nabconnect.R;

public class TransactionFilterHostActivity extends IdleTimeoutActivity implements TransactionFilterHostContract.FilterListener, TransactionFilterHostContract.HostView, TransactionFilterHostContract.Router {

    /**
     * Extra key for the registry id of the FilterSet, used both in the launch intent and in the
     * result intent.
     */
    private static final String KEY_MODEL_FILTER_MODEL = "key_model_filter_model";


    /**
     * The base-class hooks take the component as Object; these three cast it to
     * TransactionFilterHostComponent, so createComponent must return that type.
     */
    @Override protected void injectComponent(@NonNull Object component) {
        this.injectComponent((TransactionFilterHostComponent) component);
    }

    @NonNull @Override protected MvpContracts.Presenter createPresenter(@NonNull Object component) {
        return this.getPresenter((TransactionFilterHostComponent) component);
    }

    @NonNull @Override protected Object createComponent() {
        return this.buildComponent();
    }

    /**
     * The FilterSet itself is not put in the intent: it is registered with the object registry,
     * and only the returned id string travels as an extra, which updateFilters later resolves.
     */
    public static Intent newIntent(@NonNull FilterSet model, @NonNull Context context, @NonNull ObjectRegistryContract presenterFactory) {

        String domainModelId = presenterFactory.register(model);
        Intent intent = new Intent(context, TransactionFilterHostActivity.class);
        intent.putExtra(KEY_MODEL_FILTER_MODEL, domainModelId);
        return intent;
    }

    @Override protected void onCreateComplete(@Nullable Bundle savedInstanceState) {
        super.onCreateComplete(savedInstanceState);

        // Swallow touches on the root layout so they do not reach the activity's own touch handling
        View rl = this.findViewById(R.id.layout_activity_root);
        rl.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        this.applyToolbarElevation();
    }

    @NonNull protected TransactionFilterHostComponent buildComponent() {
        // The host module is created fresh for each component, while shared services come from the
        // application-wide component.
        return DaggerTransactionFilterHostComponent.builder().hostModule(new TransactionFilterHostModule()).applicationComponent(ConnectApplication.appComponent).build();
    }

    @NonNull protected TransactionFilterHostContract.Presenter getPresenter(@NonNull TransactionFilterHostComponent component) {
        return component.getPresenter();
    }

    protected void injectComponent(@NonNull TransactionFilterHostComponent component) {
        component.inject(this);
    }

    @Nullable @Override protected MvpContracts.ModelUpdater<TransactionFilterHostContract.Model2> createModelUpdater() {

        return new MvpContracts.ModelUpdater<TransactionFilterHostContract.Model2>() {
            @Override public void updateModel(TransactionFilterHostContract.Model2 model) {
                this.updateFilters(model);
            }

            // Copies the launch FilterSet into the presenter's model; if the extra is missing or
            // the registry returns nothing for the id, the model is left unchanged.
            public void updateFilters(TransactionFilterHostContract.Model2 model) {

                Intent intent = TransactionFilterHostActivity.this.getIntent();
                String filterModelId = intent.getStringExtra(KEY_MODEL_FILTER_MODEL);

                FilterSet filterModel = null;
                if (filterModelId != null) {
                    filterModel = (FilterSet) TransactionFilterHostActivity.this.getPresenterFactory().retrieve(filterModelId);
                }

                if (filterModel != null) {
                    model.setFilters(filterModel);
                }
            }
        };
    }

    @Override public boolean onTouchEvent(MotionEvent motionEvent) {

        // Releasing a touch outside the content hands the current filters back
        int action = motionEvent.getAction();
        // Only ACTION_UP triggers the hand-back; DOWN and MOVE are consumed with no effect because
        // the method returns true for every action.
        if (action == MotionEvent.ACTION_UP) {
            this.showLoading();
        }
        return true;
    }

    @Override public void finish() {

        super.finish();
        // Called after super.finish so the exit slides out left to right; 0 means the screen below
        // appears with no enter animation.
        this.overridePendingTransition(0, R.anim.slide_out_from_left_to_right);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_transaction_filter;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow goes through the same back logic, so it either pops a filter
        // fragment or returns the result.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showFragment(Fragment fragment) {

        // The tag is the fragment's simple class name, which addVisibilityListener and
        // onFiltersLoaded look up to avoid adding a second copy; addToBackStack(null) puts even
        // the first fragment on the back stack, which is why onBackPressed compares the count
        // against 1.
        this.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_anim_right_to_left, R.anim.slide_out_from_right_to_left, R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right).replace(R.id.fragment_container_activity, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
    }

    @Override public void onBackPressed() {

        int count = this.getSupportFragmentManager().getBackStackEntryCount();
        timber.log.Timber.tag(this.getClass().getSimpleName()).d("onBackPressed backStackEntryCount=" + count);

        // The list fragment is itself a back stack entry, so a count of 2 means the list plus one
        // filter: popping returns to the list, and clearing the selection makes a later rebind
        // show the list. With a count of 1 or 0 the last fragment is not popped; the filters are
        // handed back through showLoading instead.
        if (count > 1) {
            super.getSupportFragmentManager().popBackStack();
            ((TransactionFilterHostContract.Presenter) this.getPresenter()).selectFilter(null);
        }
        else {
            this.showLoading();
        }
    }

    /**
     * Stores the filter as selected in the presenter, which then calls addVisibilityListener to
     * show its fragment.
     */
    @Override public void showFilterDetails(FilterType filterMapping) {
        ((TransactionFilterHostContract.Presenter) this.getPresenter()).deselectFilter(filterMapping);
    }

    @Override public void showLoading() {
        ((TransactionFilterHostContract.Presenter) this.getPresenter()).loadFilters();
    }

    /**
     * Registers the final FilterSet and returns only its id under the same extra key, so the
     * caller must read it back from the same registry.
     */
    @Override public void onFiltersSaved(FilterSet filterModel) {

        String filterModelId = this.getPresenterFactory().register(filterModel);

        Intent intent = new Intent();
        intent.putExtra(TransactionFilterHostActivity.KEY_MODEL_FILTER_MODEL, filterModelId);

        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override public void addVisibilityListener(FilterType filterType) {

        // FilterMapping turns the filter's mapping id into a fragment class; when no class is
        // mapped, nothing is shown.
        Class filterFragment = FilterMapping.fragmentForId(filterType.getMappingId());
        if (filterFragment != null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();

            Fragment fragment = fragmentManager.findFragmentByTag(filterFragment.getSimpleName());
            // If a fragment of that class is already present, for example after the presenter
            // rebinds, it is kept rather than stacked again.
            if (fragment == null) {

                String domainModelId = this.getPresenterFactory().register(filterType);
                Bundle bundle = new Bundle();
                bundle.putString("key_filter_type", domainModelId);
                // Fragment.instantiate creates the class by reflection, so each mapped fragment
                // needs a public no-argument constructor and gets its filter as a registry id
                // under key_filter_type.
                Fragment newFragment = Fragment.instantiate(this, filterFragment.getName(), bundle);
                this.showFragment(newFragment);
            }
        }
    }

    @Override public void onFiltersLoaded(FilterSet filterModel) {

        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(TransactionFiltersFragment.class.getSimpleName());

        // Adds the list only once; on a later rebind the existing list fragment stays as it is.
        if (fragment == null) {
            Fragment newFragment = TransactionFiltersFragment.newInstance(this.getPresenterFactory(), filterModel);
            this.showFragment(newFragment);
        }
    }

    @Override public void setTitle(@NonNull CharSequence charSequence) {

        ActionBar actionBar = this.getSupportActionBar();
        // Both the title and its accessible description are skipped when there is no action bar.
        if (actionBar != null) {
            actionBar.setTitle(charSequence);
            this.setToolbarDescription(charSequence);
        }
    }

    @Override public void showError(@NonNull CharSequence contentDescription) {
        // Only the toolbar's content description changes; the visible title stays as it was.
        this.setToolbarDescription(contentDescription);
    }

    @Override public void setApplyEnabled(boolean z) {
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            // True shows the home/up button and false hides it, so this value decides whether the
            // toolbar offers a way back.
            supportActionBar.setDisplayHomeAsUpEnabled(z);
            supportActionBar.setDisplayShowHomeEnabled(z);
        }
    }
}
