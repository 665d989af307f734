/*
 * Dismisses a dialog or loading fragment only when it is showing, and always returns null so a
 * caller can clear its reference in one line, as in dialog = dismissDialog(dialog). The last
 * helper creates a loading fragment that the user cannot cancel.
 */
package au.com.norrafen.connect.common.util;

import android.app.Dialog;

import au.com.norrafen.nabcommonui.dialog.LoadingDialogFragment;

public class DialogUtils {

	public static <T extends Dialog> T dismissDialog(T dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		return null;
	}

	public static LoadingDialogFragment dismissFragment(LoadingDialogFragment dialog) {
		if (dialog != null && dialog.isShowing() && dialog.isAdded()) {
			dialog.dismissAllowingStateLoss();
		}
		return null;
	}

	public static LoadingDialogFragment createNonCancelableFragment() {
		LoadingDialogFragment loading = new LoadingDialogFragment();
		loading.setCancelable(false);
		return loading;
	}
}
