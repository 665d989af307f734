/*
 * Resolves colours, strings, dimensions, plurals and drawables by resource id through an Android
 * Context, and serves string lookups as a ResourceProvider. The context field starts null and is
 * filled by members injection after construction, so every method depends on that injection having
 * run first.
 */
package au.com.norrafen.connect.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class AndroidResources implements ResourceProvider {

    Context context;

    AndroidResources() {
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    @Override
    public String getString(@StringRes int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }

    public int getDimension(@DimenRes int id) {
        // getDimension yields a float and the cast truncates it, so 12.7 pixels becomes 12;
        // getDimensionPixelSize below rounds instead.
        return (int) context.getResources().getDimension(id);
    }

    public int getDimensionPixelSize(@DimenRes int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    @Override
    public String getQuantityString(@PluralsRes int res, int quantity, Object... formatArgs) {
        return context.getResources().getQuantityString(res, quantity, formatArgs);
    }

    public Drawable getDrawable(@DrawableRes int res) {
        return ContextCompat.getDrawable(context, res);
    }
}
