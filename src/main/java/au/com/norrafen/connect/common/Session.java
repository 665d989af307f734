package au.com.norrafen.connect.common;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a token and attributes. Only a null token counts as having no session.
 */
public class Session {

    /**
     * Session token
     */
    private @Nullable
    String token;

    /**
     * Other session data
     */
    private final Map<String, Object> attributes = new HashMap<>();

    /**
     * @param token Session token
     */
    public Session(@Nullable String token) {
        this.token = token;
    }

    public static Session create(@Nullable String token) {
        return new Session(token);
    }

    /**
     * Create a session that has null token and no attributes
     */
    public static Session createEmpty() {
        return create(null);
    }

    /**
     * Clears in place, so anyone holding this object sees the token disappear too.
     */
    public void clear() {
        setToken(null);
        attributes.clear();
    }

    /**
     * Only null counts as no token.
     */
    public boolean hasToken() {
        return getToken() != null;
    }

    public @Nullable String getToken() {
        return token;
    }

    private void setToken(@Nullable String token) {
        this.token = token;
    }
}
