/*
 * Base RecyclerView view holder that subclasses extend, paired with a callback interface that
 * reports a clicked view and its adapter position.
 */
package au.com.norrafen.connect.common.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableViewHolder extends RecyclerView.ViewHolder {

    public ClickableViewHolder(View itemView) {
        super(itemView);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
