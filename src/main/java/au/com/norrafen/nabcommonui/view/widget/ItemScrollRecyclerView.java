/*
 * Wraps RecyclerView so that one registered callback learns which adapter position sits at the
 * view's top-left corner after each vertical scroll. setItemScrollListener stores the callback and
 * installs a scroll listener. That listener drops scroll events with no vertical movement and
 * hands off to notifyItemAtTop, which reads the stored callback at call time.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
 * A RecyclerView that, on every vertical scroll, tells its ItemScrollListener the adapter
 * position of the item at the top of the list.
 */
public class ItemScrollRecyclerView extends RecyclerView {

    private ItemScrollListener itemScrollListener;
    private OnScrollListener scrollListener;

    public ItemScrollRecyclerView(Context context) {
        super(context);
    }

    public ItemScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface ItemScrollListener {
        enum Alignment {
            ITEM_ALIGNED_TOP
        }

        void onItemAligned(Alignment alignment, int position);
    }

    /**
     * Each call registers one more OnScrollListener, and scrollListener keeps only the newest one.
     */
    public void setItemScrollListener(ItemScrollListener itemScrollListener) {
        this.itemScrollListener = itemScrollListener;
        attachScrollListener();
    }

    private void attachScrollListener() {
        scrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll event whose dy is zero, such as a purely horizontal scroll, reports
                // nothing.
                if (dy != 0) {
                    notifyItemAtTop(recyclerView);
                }
            }
        };
        addOnScrollListener(scrollListener);
    }

    private void notifyItemAtTop(RecyclerView rv) {
        if (itemScrollListener != null) {
            // Probes the view's top-left pixel, so the reported item is whichever child covers
            // that point, even if it is partly scrolled off.
            View topChild = rv.findChildViewUnder(0f, 0f);
            int position = rv.getChildAdapterPosition(topChild);
            itemScrollListener.onItemAligned(ItemScrollListener.Alignment.ITEM_ALIGNED_TOP, position);
        }
    }
}
