/*
 * Hides the soft keyboard for an activity's focused view and reports GONE to the activity when it
 * implements VisibilityListener.
 */
package au.com.norrafen.nabcommonui.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

	public static boolean hideKeyboard(Activity activity) {
		boolean hidden = false;
		if (activity != null) {
			View focusedView = activity.getCurrentFocus();
			if (focusedView != null) {
				InputMethodManager imm =
						(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Returns false for a null activity or when no view has focus; the listener is
				// told GONE even if this call reports nothing hidden.
				hidden = imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
				if (activity instanceof VisibilityListener) {
					((VisibilityListener)activity).onVisibilityChanged(Visibility.GONE);
				}
			}
		}
		return hidden;
	}
}
