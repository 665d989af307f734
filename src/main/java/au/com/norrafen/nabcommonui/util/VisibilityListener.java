/*
 * Callback an activity implements to hear from KeyboardUtils.hideKeyboard, which ignores the
 * boolean result.
 */
package au.com.norrafen.nabcommonui.util;

public interface VisibilityListener {
	/**
	 * @param visibility VISIBLE,GONE,UNKNOWN
	 */
	boolean onVisibilityChanged(Visibility visibility);
}
