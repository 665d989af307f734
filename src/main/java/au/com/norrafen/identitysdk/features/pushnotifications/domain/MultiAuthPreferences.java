/*
 * Serializable holder for one multiAuth flag, which stays false until setMultiAuth changes it.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.domain;

import java.io.Serializable;

@Deprecated
public class MultiAuthPreferences implements Serializable {

    private boolean multiAuth;

    public boolean getMultiAuth() {
        return multiAuth;
    }

    public void setMultiAuth(boolean multiAuth) {
        this.multiAuth = multiAuth;
    }
}
