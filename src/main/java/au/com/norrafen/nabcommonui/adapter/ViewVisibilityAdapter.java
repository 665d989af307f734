/*
 * Adapter base that keeps an optional empty view in step with its item count. After each full data
 * change the empty view is hidden when items exist and shown when there are none, with no delay.
 */
package au.com.norrafen.nabcommonui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewVisibilityAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private View emptyView;

    public ViewVisibilityAdapter() {
        registerEmptyObserver();
    }

    private void registerEmptyObserver() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                ViewVisibilityAdapter.this.updateEmptyView();
            }
        });
    }

    private void updateEmptyView() {
        // 8 is View.GONE and 0 is View.VISIBLE; the count comes from the subclass's getItemCount.
        setEmptyViewVisibility(getItemCount() > 0 ? 8 : 0);
    }

    /**
     * The view to show while there are no items; it is updated at each notifyDataSetChanged.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setEmptyViewVisibility(int visibility) {
        View view = this.emptyView;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
