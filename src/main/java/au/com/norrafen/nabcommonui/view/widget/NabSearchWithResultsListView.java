/*
 * Pairs a search view with a results list and passes hint, listener and list-setup calls through
 * to these two children. Its fields are filled by NabSearchWithResultsListView_ViewBinding, and
 * every method uses them, so the binding must have run before any call.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import au.com.norrafen.nabcommonui.AppResources;

public class NabSearchWithResultsListView extends LinearLayout {

    @BindView(AppResources.Id.search_nab_search_view)
    NabAccessibleSearchView mSearchView;

    @BindView(AppResources.Id.list_nab_search_results_list)
    NabAccessibilityRecyclerView mListSearchResults;

    /**
     * Gives callers the search view itself, for settings with no pass-through here, such as the
     * cancel listener or setSearchText.
     */
    public NabAccessibleSearchView getNabSearchView() {
        return mSearchView;
    }

    /**
     * This overload takes a string resource id, and the overload below takes literal text.
     */
    public void setSearchHint(@StringRes int searchHint) {
        mSearchView.setSearchHint(searchHint);
    }

    public void setSearchHint(CharSequence searchHint) {
        mSearchView.setSearchHint(searchHint);
    }

    public void setOnNabQueryTextListener(NabSearchViewBehaviour.QueryListener queryListener) {
        mSearchView.setOnNabQueryTextListener(queryListener);
    }

    public void setOnNabQueryFocusListener(NabSearchViewBehaviour.FocusListener listener) {
        mSearchView.setOnNabQueryFocusListener(listener);
    }

    /**
     * Returns the list typed as a plain RecyclerView, so callers can set it up beyond the three
     * setters below.
     */
    public RecyclerView getRecyclerView() {
        return mListSearchResults;
    }

    public void setAdapter(RecyclerView.Adapter listAdapter) {
        mListSearchResults.setAdapter(listAdapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mListSearchResults.setLayoutManager(layoutManager);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mListSearchResults.setHasFixedSize(hasFixedSize);
    }

    protected NabSearchWithResultsListView() {
        super(null);
    }
}
