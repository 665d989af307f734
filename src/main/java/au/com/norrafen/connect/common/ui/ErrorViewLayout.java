/*
 * Shows an error state made of an icon, a title, a message and an action button, inflated into
 * this RelativeLayout and bound by ButterKnife. Callers either set each part directly or fill a
 * Builder and pass it to applyState. applyState copies the Builder's texts, icon, width, listener
 * and visibility flags onto the views in one go. A click on the action button reaches onClick,
 * which forwards it to the current ActionListener if one is set.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.i;

/**
 * Custom view with all default attributes for error view layout.
 *
 * <p>It would enforce error view's appearance to stay the same via it's private attributes
 * or several customisable object that can be contained within {@link Builder}.
 */
public class ErrorViewLayout extends RelativeLayout implements View.OnClickListener {
  /**
   * Set through setOnActionButtonClickedListener or applyState; while it is null, taps on the
   * action button do nothing.
   */
  private ActionListener actionListener;

  /**
   * Error view image icon.
   */
  @BindView(R.id.error_icon)
  ImageView mErrorIcon;

  /**
   * Error view title text view.
   */
  @BindView(R.id.error_title)
  NabTextView mTitleTextView;

  /**
   * Error view message text view.
   */
  @BindView(R.id.error_message_text)
  NabTextView mMessageTextView;

  /**
   * Error view action button.
   */
  @BindView(R.id.action_button)
  Button mActionButton;

  public ErrorViewLayout(Context context) {
    super(context);
    init(context);
  }

  public ErrorViewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    // Inflating with attachToRoot true adds the layout's views as children of this view and
    // returns this view, so the binding below searches its own children.
    View view = LayoutInflater.from(context).inflate(R.layout.view_error_view, this, true);
    ButterKnife.bind(this, view);
    i.a(mActionButton, this);
    // setStateListAnimator exists only from Lollipop (API 21), so older devices skip this call and
    // keep their default button behaviour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // disable button animation.
      mActionButton.setStateListAnimator(null);
    }
  }

  public void setImageIcon(int drawable) {
    mErrorIcon.setImageResource(drawable);
  }

  public void setTitleText(@StringRes int stringRes) {
    mTitleTextView.setText(stringRes);
  }

  public void setMessageText(@StringRes int stringRes) {
    mMessageTextView.setText(stringRes);
  }

  public void setActionButtonText(@StringRes int stringRes) {
    mActionButton.setText(stringRes);
  }

  public void setOnActionButtonClickedListener(ActionListener listener) {
    this.actionListener = listener;
  }

  @Override
  public void onClick(View v) {
    // Only the action button is checked, so clicks from any other view that uses this view as its
    // listener are ignored.
    if (v.getId() == mActionButton.getId()) {
      if (actionListener != null) {
        actionListener.onAction(v);
      }
    }
  }

  /**
   * Apply state from builder.
   *
   * @param builder a builder to get the state from.
   */
  public void applyState(Builder builder) {
    // A null builder leaves every view, text and listener as it was.
    if (builder == null) {
      return;
    }

    // Texts are always applied; a Builder that never set them passes the R.string.empty resource
    // for each.
    mTitleTextView.setText(builder.getTitleRes());
    mMessageTextView.setText(builder.getMessageRes());
    mActionButton.setText(builder.getActionTextRes());

    // An icon never set on the builder (-1) leaves the current image and width unchanged.
    if (builder.getIconRes() != -1) {
      mErrorIcon.setImageResource(builder.getIconRes());

      // The width is applied only together with a new icon; for example, a Builder with
      // setIconWidthRes but no setIconRes leaves the width untouched.
      if (builder.getIconWidthRes() != null) {
        ViewGroup.LayoutParams layoutParams = mErrorIcon.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(builder.getIconWidthRes());
        mErrorIcon.setLayoutParams(layoutParams);
      }
    }

    // This always replaces the listener, so a Builder without one clears any listener set earlier.
    setOnActionButtonClickedListener(builder.getActionListener());

    // Hidden parts use GONE rather than INVISIBLE, so they take no space in the layout.
    mTitleTextView.setVisibility(builder.isTitleVisible() ? VISIBLE : GONE);
    mMessageTextView.setVisibility(builder.isMessageVisible() ? VISIBLE : GONE);
    mActionButton.setVisibility(builder.isActionVisible() ? VISIBLE : GONE);
    mErrorIcon.setVisibility(builder.isIconVisible() ? VISIBLE : GONE);
  }

  /**
   * Holds the values that applyState reads; every setter returns the builder for chaining, and all
   * four parts start visible.
   */
  public static final class Builder {
    @StringRes
    private int titleRes = R.string.empty;
    @StringRes
    private int messageRes = R.string.empty;
    @StringRes
    private int actionTextRes = R.string.empty;
    /**
     * -1 marks an icon that was never set; while it holds, applyState skips both the icon and its
     * width.
     */
    @DrawableRes
    private int iconRes = -1;
    /**
     * Boxed so that null can mean no width override; the int setter below autoboxes its argument.
     */
    @DimenRes
    private Integer iconWidthRes = null;
    private ActionListener actionListener = null;
    private boolean titleVisible = true;
    private boolean messageVisible = true;
    private boolean actionVisible = true;
    private boolean iconVisible = true;

    @StringRes
    public int getTitleRes() {
      return titleRes;
    }

    @StringRes
    public int getMessageRes() {
      return messageRes;
    }

    @StringRes
    public int getActionTextRes() {
      return actionTextRes;
    }

    @DrawableRes
    public int getIconRes() {
      return iconRes;
    }

    @DimenRes
    public Integer getIconWidthRes() {
      return iconWidthRes;
    }

    public ActionListener getActionListener() {
      return actionListener;
    }

    public boolean isTitleVisible() {
      return titleVisible;
    }

    public boolean isMessageVisible() {
      return messageVisible;
    }

    public boolean isActionVisible() {
      return actionVisible;
    }

    public boolean isIconVisible() {
      return iconVisible;
    }

    public Builder setTitleRes(@StringRes int titleRes) {
      this.titleRes = titleRes;
      return this;
    }

    public Builder setMessageRes(@StringRes int messageRes) {
      this.messageRes = messageRes;
      return this;
    }

    public Builder setActionTextRes(@StringRes int actionTextRes) {
      this.actionTextRes = actionTextRes;
      return this;
    }

    public Builder setIconRes(@DrawableRes int iconRes) {
      this.iconRes = iconRes;
      return this;
    }

    public Builder setIconWidthRes(@DimenRes int iconWidthRes) {
      this.iconWidthRes = iconWidthRes;
      return this;
    }

    public Builder setActionListener(ActionListener actionListener) {
      this.actionListener = actionListener;
      return this;
    }

    /**
     * Sets all four flags at once, so a caller must pass every one, including those it wants to
     * keep visible.
     */
    public Builder setVisibility(boolean isTitleVisible,
        boolean isMessageVisible, boolean isActionVisible, boolean isIconVisible) {
      this.titleVisible = isTitleVisible;
      this.messageVisible = isMessageVisible;
      this.actionVisible = isActionVisible;
      this.iconVisible = isIconVisible;
      return this;
    }
  }

  /**
   * Receives the action button view when that button is clicked.
   */
  public interface ActionListener {
    void onAction(View view);
  }
}
