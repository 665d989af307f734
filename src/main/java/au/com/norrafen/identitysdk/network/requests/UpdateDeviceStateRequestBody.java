/*
 * Builds a device-state change request: the constructor turns a State enum value into its name
 * string and stores it with optional Credentials in a nested final object.
 */
package au.com.norrafen.identitysdk.network.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UpdateDeviceStateRequestBody {
    public final UpdateDeviceStateRequest updateDeviceStateRequest;

    public UpdateDeviceStateRequestBody(@NonNull State state, @Nullable Credentials credentials) {
        this.updateDeviceStateRequest = new UpdateDeviceStateRequest(state, credentials);
    }

    public static class UpdateDeviceStateRequest {
        @NonNull
        public final String state;
        @Nullable
        public final Credentials credentials;

        public UpdateDeviceStateRequest(@NonNull State state, @Nullable Credentials credentials) {
            // Stores the constant's name, so LOCK becomes the string LOCK; renaming a constant
            // changes the stored string.
            this.state = state.name();
            this.credentials = credentials;
        }
    }

    public enum State {
        LOCK,
        UNLOCK,
        SECURE
    }
}
