/*
 * Builds the shared screen for choosing a payment's destination account: a searchable RecyclerView
 * with a header, a no-results message and error views, bound through Butterknife. The ModelUpdater
 * from createModel reads the fragment arguments, and restoreSelection looks up the from account
 * and any previous to account in the presenter store and hands them to the model. Typing in the
 * search bar sets the adapter's label and forwards the query to the presenter, and filtered lists
 * return through showSearchResults. Screen methods wrap their view work in runOnUiThread or
 * runWhenAdded. Subclasses supply the adapter and may extend restoreSelection.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.to.impl;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.ui.ErrorViewLayout;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.AccessibilitySearchHelper;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsNavigation;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsPresenter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract.SelectToAccountsScreen;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.ViewModelList;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.PaymentAccountAdapter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.ToPaymentAccountViewHolder;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchViewBehaviour;

import butterknife.BindDimen;
import butterknife.BindView;

/**
 * Base screen for selecting the account to pay to, showing a searchable list of accounts.
 */
@SuppressWarnings("unchecked")
public abstract class SelectToPaymentAccountFragment<Presenter extends SelectToAccountsPresenter, Model extends SelectToAccountsModel, ComponentT>
        extends BaseMvpFragment<Presenter, Model, ComponentT>
        implements SelectToAccountsNavigation,
        SelectToAccountsScreen,
        NabSearchViewBehaviour.FocusListener,
        NabSearchViewBehaviour.QueryListener {

    /**
     * Pixel inset that the item decoration adds above every list item and below the last one.
     */
    @BindDimen(R.dimen.standard_vertical_inset)
    int mRecyclerViewItemTopShift;

    @BindView(R.id.select_to_accounts_searchbar)
    protected NabSearchActionView mNabSearchActionView;
    @BindView(R.id.select_to_accounts_recycler_view)
    protected NabAccessibilityRecyclerView mNabSearchRecyclerView;
    @BindView(R.id.select_to_accounts_header)
    protected TextView mHeaderTextView;
    @BindView(R.id.search_result_message_tv)
    TextView mSearchResultMessageTv;
    @BindView(R.id.error_layout)
    protected View mErrorMessageView;
    @BindView(R.id.error_text)
    protected TextView mErrorMessageTextView;
    @BindView(R.id.error_message_layout)
    ErrorViewLayout mErrorViewLayout;
    @BindView(R.id.layout_root)
    protected ViewGroup mLayoutRoot;
    private LinearLayoutManager layoutManager;
    /**
     * Created at the end of onViewCreated. onQuerySubmitted and onQueryChanged use it without a
     * null check, so they rely on the view already having been created.
     */
    private AccessibilitySearchHelper searchController;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_select_to_accounts;
    }

    @Nullable
    @SuppressWarnings({"unchecked"})
    @Override
    protected MvpContracts.ModelUpdater<Model> createModel() {
        return new MvpContracts.ModelUpdater<Model>() {
            @Override
            public void updateModel(Model model) {
                Bundle arguments = getArguments();
                // Missing arguments fail hard, because restoreSelection needs the from account key
                // they carry.
                if (arguments == null) {
                    throw new IllegalStateException("Argument not found");
                }
                restoreSelection(arguments, model);
            }
        };
    }

    /**
     * Subclasses may override this method to restore to account(s) from previously-used transaction models.
     * Subclasses *must* call <code>super.restoreSelection(args, model)</code> to allow the from account to
     * be restored.
     *
     * @param args the arguments containing keys to objects
     * @param model the Model implementation in use
     */
    @CallSuper
    protected void restoreSelection(@NonNull final Bundle args,@NonNull final Model model) {
        // Both arguments are string keys into the presenter store, not the accounts themselves.
        // The stored objects are fetched with retrieve and cast to the two different view model
        // types.
        String fromAccount = args.getString("key_selected_from_account");
        String toAccount = args.getString("key_previously_selected_to_account");
        au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel fromAccountPM = null;
        PaymentAccountViewModel toAccountPM = null;

        if (fromAccount != null) {
            fromAccountPM = (au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel) getPresenterStore().retrieve(fromAccount);
        }

        if (toAccount != null) {
            toAccountPM = (PaymentAccountViewModel) getPresenterStore().retrieve(toAccount);
        }

        // A missing key and a key with nothing stored both end here, because fromAccountPM stays
        // null in either case. A missing to account, by contrast, is passed on to the model as
        // null.
        if (fromAccountPM == null) {
            throw new IllegalStateException("You will need to supply from account info");
        }

        //Allow null to be passed in for the to account
        model.setFromAccount(fromAccountPM);
        model.setToAccount(toAccountPM);
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        //setting up recycler view layout and adapter
        mNabSearchRecyclerView.setAdapter(createAdapter());
        layoutManager = new LinearLayoutManager(getContext());
        mNabSearchRecyclerView.setLayoutManager(layoutManager);

        //Setting item decorator
        mNabSearchRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View itemView, final RecyclerView parent, final RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(itemView);
                outRect.top += mRecyclerViewItemTopShift;
                if (pos == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom += mRecyclerViewItemTopShift;
                }
            }
        }, 0);

        // The fragment itself receives query text and focus events, and onFocusChanged ignores
        // focus changes.
        mNabSearchActionView.getNabSearchView().setOnNabQueryTextListener(this);
        mNabSearchActionView.getNabSearchView().setOnNabQueryFocusListener(this);

        BaseActivity baseActivity = getBaseActivity();
        // The separator is added only while a BaseActivity is attached, because that activity
        // supplies the inflater.
        if (baseActivity != null) {
            final LayoutInflater inflater = baseActivity.getLayoutInflater();
            mNabSearchActionView.addSearchExtra(inflater.inflate(R.layout.view_transaction_filter_extras_separator,
                    mNabSearchActionView,
                    false));
        }
        // Links the root, search bar, list and no-results message with the result text and the
        // accessibility hint. onQuerySubmitted and onQueryChanged then call it.
        searchController = new AccessibilitySearchHelper(
                getBaseActivity(),
                mLayoutRoot,
                mNabSearchActionView,
                mNabSearchRecyclerView,
                mSearchResultMessageTv,
                getString(R.string.CT0041),
                getString(R.string.create_payment_account_search_hint_accessibility));
        ViewUtils.styleSearchAction(mNabSearchActionView);
    }

    protected void setHeaderText(int stringResource) {
        mHeaderTextView.setText(getString(stringResource));
    }

    @Override
    public void showAccounts(@NonNull final ViewModelList accountViewModels) {
        // Hands the list to the adapter from createAdapter without calling notifyDataSetChanged,
        // unlike showSearchResults.
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                createAdapter().setViewModelList(accountViewModels);
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the loading dialog is forwarded to the presenter's onCancel.
                getBaseActivity().showLoadingWithOptions(R.string.CT0065,
                        true,
                        false,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getPresenter().onCancel();
                            }
                        });
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getBaseActivity().dismissLoading();
            }
        });
    }

    @Override
    public void registerKeyboardListener() {
        // Hides the layout root and shows the error view with the PAY016 text in its place.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutRoot.setVisibility(View.GONE);
                mErrorMessageTextView.setText(getString(R.string.PAY016));
                mErrorMessageView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void unregisterKeyboardListener() {
        // Does the same swap as registerKeyboardListener, but with the PAY022 text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutRoot.setVisibility(View.GONE);
                mErrorMessageTextView.setText(getString(R.string.PAY022));
                mErrorMessageView.setVisibility(View.VISIBLE);
            }
        });
    }

    protected BaseActivity getBaseActivity() {
        // Returns null while detached. A host activity that is not a BaseActivity makes the cast
        // throw ClassCastException.
        return (BaseActivity) getActivity();
    }

    @Override
    public void onFocusChanged(View view, boolean gainFocus) {
        //no-op
    }

    @Override
    public void onQuerySubmitted(String query) {
        // Hides the soft keyboard from whichever view holds focus, then lets the search helper
        // announce focus.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.hideKeyboard(baseActivity.getCurrentFocus());
        }
        searchController.announceFocus();
    }

    @Override
    public void showSearchResults(@NonNull final ViewModelList accountViewModels) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PaymentAccountAdapter<? extends PaymentAccountViewModel, ? extends ToPaymentAccountViewHolder> adapter = createAdapter();
                // A null adapter only skips the list update, and visibility is still set from the
                // count. Example: a result of 0 accounts hides the RecyclerView and shows the
                // no-results message, while 1 or more shows the list and hides the message.
                if (adapter != null) {
                    adapter.setViewModelList(accountViewModels);
                    adapter.notifyDataSetChanged();
                }

                if (accountViewModels.count() == 0) {
                    mNabSearchRecyclerView.setVisibility(View.GONE);
                    mSearchResultMessageTv.setVisibility(View.VISIBLE);
                } else {
                    mNabSearchRecyclerView.setVisibility(View.VISIBLE);
                    mSearchResultMessageTv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onQueryChanged(String query) {

        // A null query is treated as empty for both the adapter's label and the presenter.
        PaymentAccountAdapter<? extends PaymentAccountViewModel, ? extends ToPaymentAccountViewHolder> adapter = createAdapter();
        if (adapter != null) {
            adapter.setAccountLabel(query != null ? query : "");
        }

        SelectToAccountsPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onSearchQuery(query == null ? "" : query);

        }

        searchController.focusSearchIfEnabled();
    }

    protected void showErrorView(final ErrorViewLayout.Builder builder) {
        // The builder's state is applied to the error layout before the layout is made visible.
        mErrorViewLayout.applyState(builder);
        mErrorViewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called every time the adapter is needed. showSearchResults and onQueryChanged allow it to
     * return null.
     */
    protected abstract PaymentAccountAdapter<? extends PaymentAccountViewModel, ? extends ToPaymentAccountViewHolder> createAdapter();

}
