/*
 * Hosts the account-group picker. It builds its component from the application's AppComponent,
 * lets the base activity inject it and create the presenter, and copies the group id from its
 * launch intent into the model as the initial selection. The list and selected id arrive through
 * showAccountGroups, which refills the adapter on the UI thread. A tapped row is forwarded to the
 * presenter, and returnSelection finishes the activity with the chosen group's id as its result.
 * createIntent and returnSelection use the same extra key, so the id travels under one name in
 * both directions.
 */
package au.com.norrafen.connect.accountgroups.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.connect.accountgroups.AccountGroupDefaults.AccountGroupsModel;
import au.com.norrafen.connect.accountgroups.AccountGroupDefaults.AccountGroupsPresenter;
import au.com.norrafen.connect.accountgroups.AccountGroupDefaults.AccountGroupsView;
import au.com.norrafen.connect.accountgroups.di.AccountGroupsComponent;
import au.com.norrafen.connect.accountgroups.di.AccountGroupsPresenterModule;
import au.com.norrafen.connect.accountgroups.di.DaggerAccountGroupsComponent;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts.ModelUpdater;
import au.com.norrafen.connect.common.base.MvpContracts.Presenter;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.BindView;

import java.util.List;

public class AccountGroupsActivity extends IdleTimeoutActivity implements AccountGroupsView {

    private static final String EXTRA_ACCOUNT_GROUP_ID = "SELECTED_ACCOUNT_GROUP_ID";

    @BindView(R.id.recycler_view_account_groups)
    NabAccessibilityRecyclerView mRecyclerView;

    /**
     * Clicks are dropped while getPresenter() returns null; the cast assumes the presenter is the
     * one made by createPresenter.
     */
    private final AccountGroupsAdapter.ItemClickListener itemClickListener =
            new AccountGroupsAdapter.ItemClickListener() {
                @Override
                public void onItemClick(AccountGroup accountGroup) {
                    final AccountGroupsPresenter presenter = (AccountGroupsPresenter) getPresenter();
                    if (presenter != null) {
                        presenter.onAccountGroupClicked(accountGroup);
                    }
                }
            };

    /**
     * The component argument is expected to be the object returned by createComponent; any other
     * type fails the cast here and in createPresenter.
     */
    @Override
    protected void injectComponent(@NonNull Object component) {
        inject((AccountGroupsComponent) component);
    }

    @NonNull
    @Override
    protected Presenter createPresenter(@NonNull Object component) {
        return presenterFor((AccountGroupsComponent) component);
    }

    @NonNull
    @Override
    protected Object createComponent() {
        return buildComponent();
    }

    @Override
    public void showAccountGroups(final List<AccountGroup> accountGroups, final String selectedAccountGroupId) {
        // Wrapped in runOnUiThread, so it may be called from any thread while the adapter is
        // touched only on the UI thread. It relies on onCreateComplete having installed the
        // adapter, since getAdapter() would otherwise return null. Both setters run before
        // notifyDataSetChanged, so the rebind sees the new list and the new tick together.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AccountGroupsAdapter adapter = (AccountGroupsAdapter) mRecyclerView.getAdapter();
                adapter.setAccountGroups(accountGroups);
                adapter.setSelectedGroupId(selectedAccountGroupId);
                adapter.notifyDataSetChanged();
                AccessibilityUtils.focusView(mRecyclerView);
            }
        });
    }

    @Override
    public void returnSelection(final AccountGroup selected) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                // A null selection still returns RESULT_OK, but with no id extra, so the caller
                // reads null for that key.
                if (selected != null) {
                    data.putExtra(EXTRA_ACCOUNT_GROUP_ID, selected.getGroupId());
                }
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Reads the static ConnectApplication.appComponent; build() throws IllegalStateException if it
     * is still null at this point.
     */
    @NonNull
    protected AccountGroupsComponent buildComponent() {
        return DaggerAccountGroupsComponent.builder()
                .accountGroupsModule(new AccountGroupsPresenterModule())
                .connectApplicationComponent(ConnectApplication.appComponent)
                .build();
    }

    /**
     * Each call asks the component afresh, which yields a new controller over the component's
     * single cached presenter.
     */
    @NonNull
    protected AccountGroupsPresenter presenterFor(@NonNull AccountGroupsComponent component) {
        return component.getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_groups;
    }

    protected void inject(@NonNull AccountGroupsComponent component) {
        component.inject(this);
    }

    @Nullable
    @Override
    protected ModelUpdater<AccountGroupsModel> createModelUpdater() {
        return new ModelUpdater<AccountGroupsModel>() {
            @Override
            public void updateModel(AccountGroupsModel accountGroupsModel) {
                applySelection(accountGroupsModel);
            }

            void applySelection(AccountGroupsModel accountGroupsModel) {
                // Start up with the intent parameter.
                Intent startupIntent = getIntent();
                // getStringExtra returns null when the intent has no id, for example when
                // createIntent was given a null group, so the model starts with no selection.
                accountGroupsModel.setSelectedGroupId(startupIntent.getStringExtra(EXTRA_ACCOUNT_GROUP_ID));
            }
        };
    }

    @Override
    protected void onCreateComplete(@Nullable Bundle savedInstanceState) {
        super.onCreateComplete(savedInstanceState);

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, layoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // This is the adapter that showAccountGroups later casts and fills; the click listener is
        // read only at click time, so the order of these two calls is not critical.
        AccountGroupsAdapter adapter = new AccountGroupsAdapter();
        adapter.setItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the action bar's up arrow as back and returns true so the event is consumed here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public static Intent createIntent(Context context, AccountGroup accountGroup) {
        Intent intent = new Intent(context, AccountGroupsActivity.class);

        // With a null group no extra is added, and the screen opens with nothing selected.
        if (accountGroup != null) {
            intent.putExtra(EXTRA_ACCOUNT_GROUP_ID, accountGroup.getGroupId());
        }

        return intent;
    }
}
