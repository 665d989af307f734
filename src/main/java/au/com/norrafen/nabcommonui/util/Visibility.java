/*
 * Visibility states sent to a VisibilityListener; KeyboardUtils reports GONE after hiding the
 * keyboard.
 */
package au.com.norrafen.nabcommonui.util;

public enum Visibility {
	VISIBLE,
	GONE,
	UNKNOWN
}
