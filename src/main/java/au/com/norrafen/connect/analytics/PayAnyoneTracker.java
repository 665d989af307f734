/*
 * Declares Pay Anyone analytics calls for the view, the chosen AliasType and the toggle state.
 */
package au.com.norrafen.connect.analytics;

import au.com.norrafen.connect.sdk.payments.domain.AliasType;

public interface PayAnyoneTracker {

    void trackPayAnyoneView();

    void trackPayAnyoneAlias(AliasType aliasType);

    void trackPayAnyoneToggle(boolean enabled);
}
