/*
 * Immutable holder of seven token strings that can travel in an Intent or Bundle as a Parcelable.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order into the public constructor. Any field that is added must therefore take the
 * same position in both places. Parcel.writeString and readString accept null, which is how absent
 * optional values survive the round trip.
 */
package au.com.norrafen.connect.resetuser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries an AuthToken between the reset-user screens. The fields hold mangled text; the optional
 * ones are null when the token has none.
 */
public class AuthTokenParcelable implements Parcelable {

    /**
     * Every value is kept as a String, including expiresIn and idleTimeout; nothing is parsed or
     * checked here.
     */
    private final String accessToken;
    private final String tokenType;
    private final String expiresIn;
    private final String refreshToken;
    private final String idToken;
    private final String idleTimeout;
    private final String bearerToken;

    public AuthTokenParcelable(String accessToken, String tokenType, String expiresIn, String refreshToken,
                               String idToken, String idleTimeout, String bearerToken) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.idToken = idToken;
        this.idleTimeout = idleTimeout;
        this.bearerToken = bearerToken;
    }

    protected AuthTokenParcelable(Parcel in) {
        // Java evaluates arguments left to right, so the seven reads match the constructor
        // parameters in order: accessToken first, bearerToken last.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString());
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getIdleTimeout() {
        return idleTimeout;
    }

    public String getBearerToken() {
        return bearerToken;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the reads in the Parcel constructor; flags is not used.
        dest.writeString(accessToken);
        dest.writeString(tokenType);
        dest.writeString(expiresIn);
        dest.writeString(refreshToken);
        dest.writeString(idToken);
        dest.writeString(idleTimeout);
        dest.writeString(bearerToken);
    }

    /**
     * The platform looks up this field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<AuthTokenParcelable> CREATOR = new Creator<AuthTokenParcelable>() {
        @Override
        public AuthTokenParcelable createFromParcel(Parcel in) {
            return new AuthTokenParcelable(in);
        }

        @Override
        public AuthTokenParcelable[] newArray(int size) {
            return new AuthTokenParcelable[size];
        }
    };
}
