/*
 * Compound layout with previous and next buttons that step an attached ViewPager one page at a
 * time. Both constructors inflate the button layout and wire the buttons. Until setViewPager is
 * called the buttons do nothing. An optional listener is told only after the page actually
 * changed.
 */
package au.com.norrafen.nabcommonui.accessibility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import au.com.norrafen.nabcommonui.R;

import com.appdynamics.eumagent.runtime.i;

public class AccessibilityPaginationButtonGroup extends RelativeLayout {
    /**
     * Optional and package-private; it is read on each click, so a listener set after construction
     * still takes effect.
     */
    OnPaginationClickListener paginationListener;
    private View nextButton;
    private View previousButton;
    private ViewPager viewPager;

    public interface OnPaginationClickListener {
        void onPageChanged();
    }

    public AccessibilityPaginationButtonGroup(Context context) {
        super(context);
        initView();
    }

    public AccessibilityPaginationButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflated without attaching, so the buttons can be looked up in the returned root before
        // it is added as a child of this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_accessibility_pagination_buttons, this, false);
        this.previousButton = view.findViewById(R.id.btn_previous_page);
        this.nextButton = view.findViewById(R.id.btn_next_page);
        // The listeners given here route clicks to previousPage and nextPage of this instance.
        i.a(this.previousButton, new OnClickListener() {
            @Override
            public void onClick(View view) {
                AccessibilityPaginationButtonGroup.this.previousPage();
            }
        });
        i.a(this.nextButton, new OnClickListener() {
            @Override
            public void onClick(View view) {
                AccessibilityPaginationButtonGroup.this.nextPage();
            }
        });
        addView(view);
    }

    public void setPaginationButtonClickListener(OnPaginationClickListener listener) {
        this.paginationListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    void previousPage() {
        if (hasViewPager()) {
            int currentItem = this.viewPager.getCurrentItem();
            // Stops at the first page: at item 0 nothing moves and the listener is not called.
            if (currentItem > 0) {
                this.viewPager.setCurrentItem(currentItem - 1);
                OnPaginationClickListener onPaginationClickListener = this.paginationListener;
                if (onPaginationClickListener != null) {
                    onPaginationClickListener.onPageChanged();
                }
            }
        }
    }

    void nextPage() {
        if (hasViewPager()) {
            int currentItem = this.viewPager.getCurrentItem();
            // Stops at the last page: with 3 pages the last index is 2, so from item 2 nothing
            // moves and the listener is not called.
            if (currentItem < this.viewPager.getAdapter().getCount() - 1) {
                this.viewPager.setCurrentItem(currentItem + 1);
                OnPaginationClickListener onPaginationClickListener = this.paginationListener;
                if (onPaginationClickListener != null) {
                    onPaginationClickListener.onPageChanged();
                }
            }
        }
    }

    public void setPreviousPageButtonContentDescription(String contentDesc) {
        // Works at any time after construction, since both constructors have already found the
        // buttons.
        this.previousButton.setContentDescription(contentDesc);
    }

    public void setNextPageButtonContentDescription(String contentDesc) {
        this.nextButton.setContentDescription(contentDesc);
    }

    private boolean hasViewPager() {
        return this.viewPager != null;
    }
}
