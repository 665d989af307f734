/*
 * Base presenter for the screen that picks a payment's destination account. It mirrors the model's
 * state onto the view and forwards search text to the model. The constructor registers the
 * presenter as a model listener, so the model pushes changes through setState and setAccounts.
 * onBindView replays the current state when a view attaches. Model callbacks can arrive while no
 * view is bound, so every view call is guarded by a null check; the IDLE case starts a load
 * whether or not a view is present.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.to.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsNavigation;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsPresenter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsScreen;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsState;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsView;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.ViewModelList;

public abstract class SelectAccountPresenter
        <ViewT extends SelectToAccountsScreen, ModelT extends SelectToAccountsModel, NavigationT extends SelectToAccountsNavigation>
        extends BasePresenter<ViewT, ModelT, NavigationT>
        implements SelectToAccountsView, SelectToAccountsPresenter<ViewT, ModelT, NavigationT>

{
    public SelectAccountPresenter(@NonNull ModelT model) {
        super(model);
        // Registration happens before any view exists, which is why every later callback has to
        // cope with a null view.
        model.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull ViewT view) {
        // A null state means the model has nothing to report yet, so nothing is shown or loaded.
        SelectToAccountsState state = getModel().getState();
        if (state != null) {
            applyState(view, state);
        }
    }

    @Override
    public void setAccounts(@NonNull ViewModelList accounts) {
        SelectToAccountsScreen view = getView();
        if (view != null) {
            // Results are not kept anywhere, so a list that arrives while detached is lost; a
            // later bind only replays the state, not the accounts.
            view.showSearchResults(accounts);
        }
    }

    @Override
    public void onSearchQuery(@NonNull String query) {
        getModel().setSearchQuery(query);

    }

    protected void applyState(
            @Nullable SelectToAccountsScreen view,
            @NonNull SelectToAccountsState state) {
        // Switching on a null enum throws NullPointerException, which is why onBindView checks the
        // state first; with no default case, a state without a case here does nothing.
        switch (state) {
            case IDLE:
                getModel().loadAccounts();
                break;
            case BUSY:
                if (view != null) {
                    view.showLoading();
                }
                break;
            case PAYMENT_ACCOUNT_READY:
                if (view != null) {
                    view.hideLoading();
                    // An empty result shows no list and unregisters the keyboard listener, while
                    // ERROR registers it instead.
                    if (getModel().getAccounts().count() > 0) {
                        view.showAccounts(getModel().getAccounts());
                    } else {
                        view.unregisterKeyboardListener();
                    }
                }
                break;
            case ERROR:
                if (view != null) {
                    view.hideLoading();
                    view.registerKeyboardListener();
                }
                break;
        }

    }

    @Override
    public void setState(@NonNull SelectToAccountsState state) {
        applyState(getView(), state);
    }
}
