/*
 * Carries fixed login results plus an extra flag map that starts empty. The map reference is
 * final, but its contents can still change through the public field.
 */
package au.com.norrafen.identitysdk.model;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class LoginSuccess {

    public final Map<String, Object> mUserLevelData;

    public final String authenticationToken;
    public final String visitorId;
    public final boolean renewSoftCredential;
    public final boolean renewTouchToken;

    public LoginSuccess(String authToken,
                        String visitorId,
                        boolean renewSoftCredential,
                        boolean renewTouchToken) {
        authenticationToken = authToken;
        this.visitorId = visitorId;
        this.renewSoftCredential = renewSoftCredential;
        this.renewTouchToken = renewTouchToken;
        mUserLevelData  = new HashMap<>();
    }

    /**
     * Returns the stored value only when the key maps to a Boolean; a missing key, a null value or
     * a string "true" all give false.
     */
    public Boolean getUserLevelFlag(@NonNull String key) {
        return mUserLevelData.containsKey(key) && mUserLevelData.get(key) instanceof Boolean ? (Boolean) mUserLevelData.get(key) : false ;
    }

}
