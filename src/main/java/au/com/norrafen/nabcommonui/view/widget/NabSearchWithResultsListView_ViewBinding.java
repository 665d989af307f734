/*
 * Fills the search view and the results list of a NabSearchWithResultsListView by id, and clears
 * both on unbind. The lookup fails when either view is missing from source or has the wrong type.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import au.com.norrafen.nabcommonui.AppResources;

public class NabSearchWithResultsListView_ViewBinding implements Unbinder {
    private NabSearchWithResultsListView target;

    @UiThread
    public NabSearchWithResultsListView_ViewBinding(NabSearchWithResultsListView target, View source) {
        this.target = target;

        target.mSearchView = Utils.findRequiredViewAsType(source, AppResources.Id.search_nab_search_view, "field 'mSearchView'", NabAccessibleSearchView.class);
        target.mListSearchResults = Utils.findRequiredViewAsType(source, AppResources.Id.list_nab_search_results_list, "field 'mListSearchResults'", NabAccessibilityRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NabSearchWithResultsListView target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.mListSearchResults = null;
    }
}
