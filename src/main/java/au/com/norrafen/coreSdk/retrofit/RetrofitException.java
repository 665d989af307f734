/*
 * An unchecked exception that keeps its message and cause through RuntimeException and adds a
 * Kind, whose only value is NETWORK.
 */
package au.com.norrafen.coreSdk.retrofit;

/**
 * A failed Retrofit call and the kind of failure behind it.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        NETWORK
    }

    private final Kind kind;

    public RetrofitException(String message, Throwable cause, Kind kind) {
        super(message, cause);
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }
}
