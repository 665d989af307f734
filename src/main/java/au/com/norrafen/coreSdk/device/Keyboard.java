/*
 * User-agent setting keyed "keyboard" that reports the locale of the active input method subtype,
 * lowercased.
 */
package au.com.norrafen.coreSdk.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

public class Keyboard implements UserAgentSetting
{
    public final static String KEYBOARD = "keyboard";

    private final InputMethodManager mInputMethodManager;

    public Keyboard(Context context)
    {
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public String value()
    {
        // Remains empty when there is no input method service or no current subtype.
        String      value = "";
        if(mInputMethodManager != null)
        {
            @SuppressLint("NewApi")
            InputMethodSubtype inputMethodSubtype = mInputMethodManager.getCurrentInputMethodSubtype();

            if(inputMethodSubtype != null)
            {
                String locale = inputMethodSubtype.getLocale();

                // Lowercasing turns "en_US" into "en_us", the same form that the Locale setting
                // produces.
                return locale.toLowerCase();
            }
        }

        return value;
    }

    @Override
    public String key()
    {
        return Keyboard.KEYBOARD;
    }
}
