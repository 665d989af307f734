/*
 * Base for filter screens shown inside a HostView parent. When its view is created, it puts the
 * subclass's title on the host and enables apply. The done menu action runs applyFilter, which by
 * default only shows the host's loading state; subclasses may override it and must call super from
 * onViewCreated.
 */
package au.com.norrafen.connect.transactionfilter;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.host.TransactionFilterHostContract.HostView;
import au.com.norrafen.mobile.android.nabconnect.R;

public abstract class TransactionFilterFragment<PresenterT extends MvpContracts.Presenter, ModelT extends MvpContracts.Model2, ComponentT> extends BaseMvpFragment<PresenterT, ModelT, ComponentT> {

    @Override
    @CallSuper
    protected void onViewCreated(@Nullable final Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the done action never appears.
        setHasOptionsMenu(true);

        final HostView hostView = findParent(HostView.class);
        // With no HostView parent, the title and apply state are left untouched; applyFilter skips
        // the loading state in the same case.
        if (hostView != null) {
            hostView.setTitle(getString(getTitleRes()));
            hostView.setApplyEnabled(true);
        }
    }

    @StringRes
    protected abstract int getTitleRes();

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_transaction_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() != R.id.action_done) {
            // Returning false leaves every other menu item for other handlers to consume.
            return false;
        } else {
            applyFilter();
            return true;
        }
    }

    /** Closes this filter screen as the back action does; the filter routers name it close. */
    public void close() {
        // getActivity() returns null once the fragment is detached, so this must be called while
        // it is attached.
        getActivity().onBackPressed();
    }

    /** Handler for the done action. Sub-classes may override it. */
    protected void applyFilter() {
        final HostView hostView = findParent(HostView.class);
        if (hostView != null) {
            hostView.showLoading();
        }
    }
}
