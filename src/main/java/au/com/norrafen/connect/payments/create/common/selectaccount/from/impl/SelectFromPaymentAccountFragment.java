/*
 * Hosts the account picker: a search bar above a list of account view models, with a no-results
 * message and an error layout. As the view, it receives list, loading and error calls and moves
 * each onto the UI thread. Query text from the search bar goes to the adapter and then to the
 * presenter. Subclasses supply the adapter. onViewCreated wires the adapter, the item spacing and
 * the search listeners, and the search callbacks depend on it having run.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.from.impl;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts.ModelUpdater;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.SelectFromContract.SelectFromModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.SelectFromContract.SelectFromNavigation;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.SelectFromContract.SelectFromPresenter;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.SelectFromContract.SelectFromView;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.ui.FromPaymentAccountAdapter;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModelList;
import au.com.norrafen.connect.payments.create.common.selectaccount.labels.AccessibilitySearchHelper;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchViewBehaviour;

import butterknife.BindDimen;
import butterknife.BindView;

public abstract class SelectFromPaymentAccountFragment<Presenter extends SelectFromPresenter,
        Model extends SelectFromModel,
        ComponentT,
        ViewModelT extends PaymentAccountViewModel>
        extends BaseMvpFragment<Presenter, Model, ComponentT>
        implements SelectFromNavigation,
        SelectFromView<ViewModelT>,
        NabSearchViewBehaviour.FocusListener,
        NabSearchViewBehaviour.QueryListener {


    /**
     * These fields are filled by SelectFromPaymentAccountFragment_ViewBinding and nulled on
     * unbind, so they are usable only between the two.
     */
    @BindView(R.id.select_from_accounts_searchbar)
    NabSearchActionView mNabSearchActionView;
    @BindView(R.id.select_from_accounts_recycler_view)
    protected NabAccessibilityRecyclerView mNabSearchRecyclerView;
    @BindView(R.id.search_result_message_tv)
    TextView mSearchResultMessageTv;
    @BindView(R.id.error_layout)
    View mErrorMessageView;
    @BindView(R.id.error_text)
    TextView mErrorMessageTextView;
    @BindView(R.id.layout_root)
    View mLayoutRoot;
    /**
     * Pixel size of the vertical inset, used as the gap above every list item and below the last
     * one.
     */
    @BindDimen(R.dimen.standard_vertical_inset)
    int mRecyclerViewItemTopShift;

    private LinearLayoutManager layoutManager;
    /**
     * Created in onViewCreated; onQuerySubmitted and onQueryChanged use it without a null check.
     */
    private AccessibilitySearchHelper searchController;

    @Nullable
    @Override
    protected ModelUpdater<Model> createModel() {
        // Each time the updater runs it calls loadAccounts on the model. BaseSelectFromModel
        // leaves that method empty, so a model of that type begins loading through loadBalances
        // instead.
        return new ModelUpdater<Model>() {
            @Override
            public void updateModel(Model model) {
                loadAccounts(model);
            }

            private void loadAccounts(Model model) {
                model.loadAccounts();
            }
        };
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The adapter comes from getAdapter, so the subclass must be able to supply it by this
        // point.
        mNabSearchRecyclerView.setAdapter(getAdapter());
        layoutManager = new LinearLayoutManager(getContext());
        mNabSearchRecyclerView.setLayoutManager(layoutManager);

        // Inserted at index 0, ahead of other decorations. With a 16 px inset, each item gets 16
        // px above it, and the last item also gets 16 px below it.
        mNabSearchRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.top += mRecyclerViewItemTopShift;
                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom += mRecyclerViewItemTopShift;
                }
            }
        }, 0);

        //search setup
        mNabSearchActionView.getNabSearchView().setOnNabQueryTextListener(this);
        mNabSearchActionView.getNabSearchView().setOnNabQueryFocusListener(this);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Added only when an activity is attached; the separator is inflated without being
            // attached and is handed to the search bar as an extra.
            mNabSearchActionView.addSearchExtra(inflater.inflate(R.layout.view_transaction_filter_extras_separator,
                    mNabSearchActionView, false));
        }

        String a11yNoResultsMessage = getString(R.string.CT0041);
        String a11yHintResId = getString(R.string.create_payment_account_search_hint_accessibility);
        // The helper takes the root, the search bar, the list, the no-results text and both
        // accessibility strings. The query callbacks below use it to announce focus and to focus
        // the search.
        searchController = new AccessibilitySearchHelper(getBaseActivity(),
                        mLayoutRoot,
                        mNabSearchActionView,
                        mNabSearchRecyclerView,
                        mSearchResultMessageTv,
                        a11yNoResultsMessage,
                        a11yHintResId);
    }

    @Override
    public void showAccounts(@NonNull final PaymentAccountViewModelList<ViewModelT> accounts) {
        // A full refresh: the adapter's list is replaced and fully redrawn. An empty list, such as
        // a query with no match, hides the list and shows the no-results message, and any item
        // reverses that.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FromPaymentAccountAdapter<ViewModelT> adapter = getAdapter();
                if (adapter != null) {
                    adapter.setViewModelList(accounts);
                    adapter.notifyDataSetChanged();
                }

                if (accounts.count() == 0) {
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
    public void updateAccounts(@NonNull final PaymentAccountViewModelList<ViewModelT> accounts) {
        // Unlike showAccounts, this only signals changes over positions 0 to count minus one and
        // leaves the list and no-results visibility as they were.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FromPaymentAccountAdapter<ViewModelT> adapter = getAdapter();
                if (adapter != null) {
                    adapter.setViewModelList(accounts);
                    adapter.notifyItemRangeChanged(0, accounts.count());
                }
            }
        });
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the loading dialog reaches the presenter through onDialogCancelled.
                getBaseActivity().showLoadingWithOptions(R.string.CT0065,
                        true,
                        false,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                getPresenter().onDialogCancelled();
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
    public void showLoadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the whole content root and shows the shared error layout with the
                // account-load message. showBalanceError uses the same layout with the balance
                // message, so either error replaces the list instead of appearing beside it.
                mLayoutRoot.setVisibility(View.GONE);
                mErrorMessageTextView.setText(getString(R.string.PAY016));
                mErrorMessageView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showBalanceError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutRoot.setVisibility(View.GONE);
                mErrorMessageTextView.setText(getString(R.string.PAY022));
                mErrorMessageView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Implement {@link NabSearchViewBehaviour.FocusListener}
     */
    @Override
    public void onFocusChanged(View view, boolean focused) {

    }

    /**
     * Implement {@link NabSearchViewBehaviour.QueryListener}
     */
    @Override
    public void onQuerySubmitted(String query) {
        // The keyboard is hidden only when a host activity is present, but the focus announcement
        // always runs.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.hideKeyboard(baseActivity.getCurrentFocus());
        }
        searchController.announceFocus();
    }

    @Override
    public void onQueryChanged(String query) {
        // A null query becomes an empty string for both the adapter prefix and the presenter,
        // whose parameter is non-null. The prefix is set before the presenter is told.
        FromPaymentAccountAdapter<ViewModelT> adapter = getAdapter();
        if (adapter != null) {
            adapter.setDescriptionPrefix(query != null ? query : "");
        }

        Presenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onSearchQueryChanged(query != null ? query : "");
        }
        searchController.focusSearchIfEnabled();
    }

    protected BaseActivity getBaseActivity() {
        // Casts the host activity, so the host has to be a BaseActivity; the result is null when
        // the fragment is not attached.
        return (BaseActivity) getActivity();
    }

    /**
     * Called in onViewCreated and again by every list update and query change; a null return makes
     * those updates skip the adapter.
     */
    protected abstract FromPaymentAccountAdapter<ViewModelT> getAdapter();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_select_from_accounts;
    }
}
