/*
 * Loading dialog fragment showing a message under a progress spinner. setMessage works before or
 * after the view exists: the text is stored and applied in onCreateView, or written straight to
 * the TextView once inflated. A showing flag, set after show and cleared on dismiss, lets callers
 * avoid showing the same instance twice. With touch exploration on, the content gets an opaque
 * black background; otherwise the dialog window is made transparent.
 */
package au.com.norrafen.nabcommonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import au.com.norrafen.nabcommonui.AppResources;

/**
 * DialogFragment to display "loading" activity with progress spinner.
 */
public class LoadingDialogFragment extends DialogFragment {

	private DialogInterface.OnCancelListener cancelListener;
	private TextView messageView;
	private String message;
	private String contentDescription;
	/**
	 * Tracks show and dismiss calls made through this class, not the window's actual state.
	 */
	private boolean showing = false;
	/**
	 * Read once in onCreateDialog; it starts false, so touches outside the dialog do not cancel
	 * it.
	 */
	private boolean cancelOnTouchOutside = false;
	private AccessibilityManager accessibilityManager;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(AppResources.Layout.dialog_loading, container, false);

		messageView = (TextView) view.findViewById(AppResources.Id.txt_progress_loading_message);

		if (message != null) {
			messageView.setText(message);
		}

		if (contentDescription != null) {
			messageView.setContentDescription(contentDescription);
		}

		// On Accessibility mode, change background of the Loading Dialog to be opaque.
		accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
		if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
			view.setBackground(new ColorDrawable(Color.BLACK));
		} else {
			// getDialog can be null here, so both it and its window are checked before setting the
			// transparent background.
			Dialog dialog = getDialog();
			if (dialog != null) {
				Window dialogWindow = dialog.getWindow();
				if (dialogWindow != null) {
					dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				}
			}
		}

		return view;
	}

	public void setMessage(String message) {
		this.message = message;
		// Also set the message on the TextView directly if View has been inflated
		if (messageView != null) {
			messageView.setText(this.message);
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Must be called before setContentView
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Cleared on every dismiss path, including a cancel, so isShowing turns false.
		showing = false;
		super.onDismiss(dialog);
	}

	@Override
	public void dismissAllowingStateLoss() {
		showing = false;
		super.dismissAllowingStateLoss();
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
		// Set after super.show, which commits the fragment transaction asynchronously, so the flag
		// can be true before the view exists.
		showing = true;
	}

	public boolean isShowing() {
		return showing;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// The listener is optional and is called after the default cancel handling.
		if (cancelListener != null) {
			cancelListener.onCancel(dialog);
		}
	}
}
