/*
 * Shows a list of ResourceMessage help entries in a RecyclerView. setItems stores the list and
 * refreshes, onCreateViewHolder inflates one row from the current layout, and bindItem fills the
 * icon, text, divider and accessibility label for a position. A click on any row passes that
 * entry's styleResId to the listener given to setOnItemClickListener. The row layout defaults to
 * the light variant, and setLayoutRes swaps it, which also changes the divider rule.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.ResourceMessage;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.i;

import java.util.List;

public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.HelpViewHolder> {

    private final LayoutInflater inflater;
    private OnItemClickListener listener;
    private List<ResourceMessage> items;

    /**
     * Read on every inflate and every bind, so set it before the adapter is attached to keep rows
     * and divider rule consistent.
     */
    @LayoutRes
    private int layoutRes = R.layout.view_help_item;

    /**
     * The caller's list is stored as given, not copied; notifyDataSetChanged then rebinds all
     * visible rows.
     */
    public void setItems(List<ResourceMessage> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public HelpListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int getItemCount() {
        // A null list, the state before setItems is called, counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(HelpViewHolder holder, final int position) {
        final ResourceMessage message = items.get(position);
        holder.iconDisplay.setImageResource(message.titleResId);
        holder.helpDisplay.setText(message.messageResId);
        // The last row hides its divider, except in the dark layout
        if (position < items.size() - 1 || layoutRes == R.layout.view_help_item_dark) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // The listener field is read only when the row is clicked, so one must be set before the
        // first click or the call throws a NullPointerException.
        i.a(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(message.styleResId);
            }
        });
        // The label is announced at bind time and kept as the content description for later focus.
        holder.listItem.announceForAccessibility(message.label);
        holder.listItem.setContentDescription(message.label);
    }

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public HelpViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // only supplies layout parameters.
        View v = inflater.inflate(layoutRes, parent, false);
        return new HelpViewHolder(v);
    }

    public static class HelpViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.help_item)
        protected View listItem;

        @BindView(R.id.divider)
        protected View divider;

        @BindView(R.id.help_item_display)
        protected TextView helpDisplay;

        @BindView(R.id.help_icon_display)
        protected ImageView iconDisplay;

        public HelpViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The id is the position, so it follows the slot, not the entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public interface OnItemClickListener {
        void onItemClick(int helpItemStyleId);
    }

}
