/*
 * Header/footer adapter that can hide its header and footer while there is no data, and shows an
 * empty view only after a short delay. A data observer registered in the constructor reacts to
 * each full data change (onChanged). With data present it cancels any pending show and hides the
 * empty view at once. With no data it schedules the show 100 ms later on the handler.
 */
package au.com.norrafen.nabcommonui.adapter;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DelayedVisibilityAdapter extends HeaderFooterAdapter {
    private View emptyView;
    /**
     * The no-argument Handler binds to the thread that builds the adapter, so that thread needs a
     * Looper; the delayed show runs there.
     */
    private Handler handler = new Handler();
    private Runnable showEmptyRunnable = new Runnable() {
        @Override
        public void run() {
            DelayedVisibilityAdapter.this.setEmptyViewVisibility(0);
        }
    };
    private boolean showHeaderWhenEmpty = true;
    private boolean showFooterWhenEmpty = true;

    public DelayedVisibilityAdapter(boolean hasHeader, boolean hasFooter) {
        super(hasHeader, hasFooter);
        registerEmptyObserver();
    }

    private void registerEmptyObserver() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                DelayedVisibilityAdapter.this.updateEmptyView();
            }
        });
    }

    @Override
    public int getItemCount() {
        int dataCount = getDataCount();
        int itemCount = dataCount;
        // Header and footer each add one row when enabled and either data exists or the matching
        // WhenEmpty flag is set; with both flags true and no data, header and footer give a count
        // of 2.
        if (this.hasHeader && (dataCount > 0 || this.showHeaderWhenEmpty)) {
            itemCount++;
        }
        return this.hasFooter && (dataCount > 0 || this.showFooterWhenEmpty) ? itemCount + 1 : itemCount;
    }

    private void updateEmptyView() {
        View view = this.emptyView;
        if (view != null) {
            if (getDataCount() > 0) {
                this.handler.removeCallbacks(this.showEmptyRunnable);
                // 8 is View.GONE; the 0 passed in the runnable is View.VISIBLE.
                setEmptyViewVisibility(8);
                return;
            }
            // Delay showing the empty view so a short-lived empty state does not flicker.
            this.handler.postDelayed(this.showEmptyRunnable, 100);
        }
    }

    /**
     * The view to show while there is no data; it is updated at each notifyDataSetChanged.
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
