/*
 * Result wrapper for a server call that tells a found payload apart from missing content, a
 * generic error and a connection error. Instances come only from the four static factories, and
 * only found carries a response; the others hold null.
 */
package au.com.norrafen.appstartupsdk.network.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OptionalServerResponse<T> {

    public enum Status {
        FOUND,
        MISSING,
        GENERIC_ERROR,
        CONNECTION_ERROR
    }

    public static <A> OptionalServerResponse<A> found(A response) {
        return new OptionalServerResponse<>(Status.FOUND, response);
    }

    public static <A> OptionalServerResponse<A> missing() {
        return new OptionalServerResponse<>(Status.MISSING, null);
    }

    public static <A> OptionalServerResponse<A> genericError() {
        return new OptionalServerResponse<>(Status.GENERIC_ERROR, null);
    }

    public static <A> OptionalServerResponse<A> connectionError() {
        return new OptionalServerResponse<>(Status.CONNECTION_ERROR, null);
    }

    /**
     * No setter exists, so status and response keep the values the factory gave them.
     */
    private Status status;
    private T mResponse;

    private OptionalServerResponse(Status status, T response) {
        this.status = status;
        this.mResponse = response;
    }

    /**
     * There is no isFound. A found result is one where all three checks return false.
     */
    @NonNull
    public Boolean isMissing() {
        return this.status == Status.MISSING;
    }

    @NonNull
    public Boolean isGenericError() {
        return this.status == Status.GENERIC_ERROR;
    }

    @NonNull
    public Boolean isConnectionError() {
        return this.status == Status.CONNECTION_ERROR;
    }

    @Nullable
    public T getResponse() {
        return this.mResponse;
    }
}
