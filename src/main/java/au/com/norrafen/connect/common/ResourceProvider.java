/*
 * Resolves strings by resource id, with format arguments and with plural forms chosen by quantity.
 */
package au.com.norrafen.connect.common;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

public interface ResourceProvider {

    String getString(
            @StringRes int stringId,
            Object... formatArgs);

    String getQuantityString(@PluralsRes int resId, int quantity, Object... formatArgs);
}
