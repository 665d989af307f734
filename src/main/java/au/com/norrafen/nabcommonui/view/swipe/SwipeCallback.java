package au.com.norrafen.nabcommonui.view.swipe;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An implementation of the {@link ItemTouchHelper.Callback} to help with item swipes.
 * This provides a way to use the {@link ItemTouchHelper} with a {@link androidx.recyclerview.widget.RecyclerView}
 * and with the {@link SwipeActionDecorator} in order to allow for easy swiping on {@link androidx.recyclerview.widget.RecyclerView} items.
 * <p> SwipeCallback allows you to set a {@link OnSwipeListener}. In this case {@link SwipeCallback#setListener(OnSwipeListener)} }.
 * <p>There are two ways of creating an concrete SwipeCallback:</p>
 *
 * <h3>Standard usage</h3>
 * <pre class="prettyprint">
 * SwipeCallback swipeCallback = new SwipeCallback(dragDirs, swipeDirs);
 * swipeCallback.setListener(this);
 * </pre>
 * <h3>Extended</h3>
 * <pre class="prettyprint">
 * class MyCallback extends SwipeCallback{
 *  public MyCallback(int dragDirs, int swipeDirs) {
 *      super(dragDirs, swipeDirs);
 *  }
 * }
 * </pre>
 * <p>
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Optional. When null, swipes still complete but nobody is notified.
     */
    @Nullable
    private OnSwipeListener onSwipeListener;

    /**
     * Construct a new Simple Callback and specify the the drag and swipe directions.
     * If set to 0, drag/swipe is ignored.
     *
     * @param dragDirs  Binary OR of directions in which views can be dragged. Must be composed of
     *                  {@link ItemTouchHelper#UP},
     *                  {@link ItemTouchHelper#DOWN},
     *                  {@link ItemTouchHelper#LEFT},
     *                  {@link ItemTouchHelper#RIGHT} or
     *                  {@link ItemTouchHelper#START},
     *                  {@link ItemTouchHelper#END},
     * @param swipeDirs Binary OR of directions in which views can be swiped. Must be composed of
     *                  {@link ItemTouchHelper#UP},
     *                  {@link ItemTouchHelper#DOWN},
     *                  {@link ItemTouchHelper#LEFT},
     *                  {@link ItemTouchHelper#RIGHT} or
     *                  {@link ItemTouchHelper#START},
     *                  {@link ItemTouchHelper#END},
     */
    public SwipeCallback(int dragDirs, int swipeDirs) {
        // These directions do not decide movement. getMovementFlags below sets them for each
        // holder.
        super(dragDirs, swipeDirs);
    }

    /**
     * Sets the {@link OnSwipeListener} object
     *
     * @param onSwipeListener The listener that is the target of action events from this callback
     */
    public void setListener(@Nullable OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means no reorder is ever applied.
        return false; // do nothing by default
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Only enabled SwipeableViewHolders may be swiped, and only to the left. ACTION_STATE_IDLE
        // is 0, so no drag direction is allowed.
        if (viewHolder instanceof SwipeableViewHolder && ((SwipeableViewHolder) viewHolder).isSwipeEnabled()) {
            return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT);
        }

        // Any other holder gets no movement at all.
        return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.ACTION_STATE_IDLE);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onSwipeListener != null) {
            // The position can be RecyclerView.NO_POSITION (-1) if the item was removed or a
            // layout is pending, and it is passed on unchanged. The listener must update the
            // adapter, or the swiped row stays off screen.
            onSwipeListener.onItemSwiped(viewHolder.getAdapterPosition());
        }
    }


    /**
     * Informs the caller swipe is complete
     *
     * @see SwipeCallback#setListener(OnSwipeListener)
     */
    public interface OnSwipeListener {
        /**
         * Item has been swiped
         *
         * @param position The adapter position of the item that has been swiped.
         */
        void onItemSwiped(int position);
    }
}
