/*
 * Demonstrates swiping rows on a list. An ItemTouchHelper driven by a SwipeCallback, with no drag
 * directions and only left swipes, is attached to a RecyclerView of five identical rows. While a
 * row is swiped, onChildDraw first has SwipeActionDecorator draw on the canvas and then defers to
 * the superclass. The activity registers itself as the swipe listener, and each row's holder
 * reports swiping as enabled.
 */
package au.com.norrafen.nabcommonui.demo;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.view.swipe.SwipeActionDecorator;
import au.com.norrafen.nabcommonui.view.swipe.SwipeCallback;
import au.com.norrafen.nabcommonui.view.swipe.SwipeableViewHolder;

public class SwipeToDeleteActivity extends AppCompatActivity implements SwipeCallback.OnSwipeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_demo_swipe_to_delete);

        RecyclerView swipeList = (RecyclerView) findViewById(R.id.swipe_to_delete_list);
        SwipeCallback callback = new SwipeCallback(0,ItemTouchHelper.LEFT) {
            @Override
            public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Draws the swipe action background, icon and label behind the item
                new SwipeActionDecorator.Builder(getBaseContext(), canvas, viewHolder, dX, actionState)
                        .backgroundColor(ContextCompat.getColor(getBaseContext(), R.color.red))
                        .icon(R.drawable.ic_alert_outline)
                        .textColorId(android.R.color.white)
                        .text("Action")
                        .textSize(getResources().getDimension(R.dimen.font_size_body_small))
                        .iconMargin(40.0F)
                        .textColorId(R.color.white)
                        .textTopOffset(4.0F)
                        .font(R.font.sourcesanspro_semibold)
                        .build().decorate();
                // Decoration runs before the superclass call, so it is drawn onto the canvas
                // first. The builder gets the same holder, dX and actionState that this frame
                // uses.
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        callback.setListener(this);
        // Attaching hands this list's touch and draw events to the callback configured above.
        new ItemTouchHelper(callback).attachToRecyclerView(swipeList);
        SwipeAdapter adapter = new SwipeAdapter(getBaseContext());
        swipeList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        swipeList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter with a fixed count of five rows. Rows carry no per-position data, because each
     * TextView gets its text, colours and size when it is created.
     */
    public static class SwipeAdapter extends RecyclerView.Adapter {

        Context context;

        public SwipeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(context);
            view.setText("TEST TEXT");
            view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            view.setBackgroundColor(ResourcesCompat.getColor(context.getResources(),R.color.white, null));
            view.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.black, null));
            // Full parent width and a fixed height of 250, which LayoutParams reads as raw pixels
            // rather than dp.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250));
            return new SwipeItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }

    /**
     * Holder that opts every row into swiping by returning true from isSwipeEnabled, which it
     * overrides from SwipeableViewHolder.
     */
    public static class SwipeItemViewHolder extends SwipeableViewHolder {

        public SwipeItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean isSwipeEnabled() {
            return true;
        }
    }

    @Override
    public void onItemSwiped(int position) {

    }
}
