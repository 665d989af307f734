package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;

/**
 * Subclass of PaymentDetailsViewHolder that enables views to be scrolled into view and optionally
 * focused when expanded or collapsed
 */

public class ScrollingPaymentDetailsViewHolder extends PaymentDetailsViewHolder {

    /**
     * The list itself, needed to measure its visible area and to scroll it.
     */
    private RecyclerView recyclerView;

    public ScrollingPaymentDetailsViewHolder(View headerView, RecyclerView recyclerView) {
        super(headerView);
        this.recyclerView = recyclerView;
    }

    /**
     * After the base handling, rebinds status, summary, issues and expansion so the card shows the
     * new checked state, then scrolls. Checking scrolls up, unchecking scrolls down.
     */
    @Override
    protected void dispatchCheckedChange(final PaymentItem item, boolean isChecked, final CompoundButton headerView) {
        super.dispatchCheckedChange(item, isChecked, headerView);
        bindStatus(item);
        bindSummaryDescription(item);
        bindIssues(item);
        updateExpansion(item);
        scrollIntoView(headerView, isChecked);
    }

    /**
     * Does the same rebinding as a checked change, but a header click never scrolls.
     */
    @Override
    protected void dispatchHeaderClick(final PaymentItem item) {
        super.dispatchHeaderClick(item);
        bindStatus(item);
        bindSummaryDescription(item);
        bindIssues(item);
        updateExpansion(item);
    }

    private void scrollIntoView(final View headerView, final boolean scrollUp) {
        // Scroll after a 150ms delay, once the expanded or collapsed card has been laid out again.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Rect listRect = new Rect();
                // listRect is in screen coordinates, so its centerY includes the list's own offset
                // from the top of the screen.
                if (!recyclerView.getGlobalVisibleRect(listRect)) {
                    // The list isn't visible on screen, so don't scroll it.
                    return;
                }

                final Rect cardRect = new Rect();
                // Example: a card centre at y=1200 and a list centre at y=800 give a scroll of
                // 400px, which moves the card up to the list's centre.
                if (headerView.getGlobalVisibleRect(cardRect)) {
                    // Part of the card is visible: scroll its centre to the centre of the list.
                    recyclerView.smoothScrollBy(0, cardRect.centerY() - listRect.centerY());
                } else {
                    // Card isn't visible at all: scroll up or down by the list's centre offset.
                    if (scrollUp) {
                        // Example: with the list centre at y=800, checking scrolls up 800px and
                        // unchecking scrolls down 800px.
                        recyclerView.smoothScrollBy(0, -listRect.centerY());
                    } else {
                        recyclerView.smoothScrollBy(0, listRect.centerY());
                    }

                    // Move accessibility focus to the card after the scroll.
                    AccessibilityUtils.focusViewDelayed(headerView, 500);
                }
            }
        }, 150);
    }
}
