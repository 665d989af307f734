package au.com.norrafen.nabcommonui.view.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The base Swipable ViewHolder
 *
 * @see RecyclerView.ViewHolder
 */
public abstract class SwipeableViewHolder extends RecyclerView.ViewHolder {

    /**
     * A holder is offered swipes only if it is of this type and isSwipeEnabled() returns true. Any
     * other holder can never be swiped.
     */
    public SwipeableViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Informs the caller if the holder should allow swipes
     *
     * @return true swipe should be enabled for the holder, false otherwise
     */
    public abstract boolean isSwipeEnabled();
}
