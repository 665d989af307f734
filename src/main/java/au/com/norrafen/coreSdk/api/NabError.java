/*
 * Result of an API call: ErrorType NONE means success, and any other type names the kind of
 * failure. It can also carry the server's response envelope, the cause, a decoded domain response,
 * the server date and the HTTP status. Instances are immutable and are made only through
 * NabErrorBuilder, whose values the constructor copies. The builder's copy constructor rebuilds a
 * result for a different domain type.
 */
package au.com.norrafen.coreSdk.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public class NabError<DomainT> {

    /**
     * Returns "null" for null; otherwise returns the throwable's toString() followed by one
     * newline-and-tab line per stack frame, so two frames give three lines. Chained causes' frames
     * are not added.
     */
    public static String prettifyThrowable(@Nullable Throwable e) {
        if (e == null) {
            return "null";
        }
        final StackTraceElement[] stackTraces = e.getStackTrace();
        final StringBuilder builder = new StringBuilder(e.toString());
        for (StackTraceElement st : stackTraces) {
            builder.append('\n').append('\t').append(st.toString());
        }
        return builder.toString();
    }

    public enum ErrorType {
        HTTP,
        NETWORK,
        SSL,
        CONVERSION,
        CACHE,
        GENERIC,
        NO_NETWORK_CONNECTION,
        NONE,
        CHALLENGE
    }

    /**
     * Success depends only on the type; a status code or cause does not change the result.
     */
    public boolean isSuccess() {
        return ErrorType.NONE == mErrorType;
    }

    @NonNull
    private final ErrorType mErrorType;
    @Nullable
    private final NabResponse mNabResponse;
    @Nullable
    private final Throwable mCause;
    @Nullable
    private final DomainT mResponse;
    @Nullable
    private final Date mServerDate;
    /**
     * Holds Integer.MIN_VALUE when the builder never set a status.
     */
    private final int mHttpStatusCode;

    @NonNull
    public ErrorType getErrorType() {
        return mErrorType;
    }

    @Nullable
    public NabResponse getNabResponse() {
        return mNabResponse;
    }

    @Nullable
    public Throwable getCause() {
        return mCause;
    }

    @Nullable
    public DomainT getResponse() {
        return mResponse;
    }

    @Nullable
    public Date getServerDate() {
        return mServerDate;
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }

    /**
     * Copies each builder field once, so later setter calls on the same builder do not change this
     * instance.
     */
    public NabError(NabErrorBuilder<DomainT> builder) {
        this.mErrorType = builder.mErrorType;
        this.mNabResponse = builder.mNabResponse;
        this.mCause = builder.mCause;
        this.mResponse = builder.mResponse;
        this.mServerDate = builder.mServerDate;
        this.mHttpStatusCode = builder.mHttpStatusCode;
    }

    @Override
    public String toString() {
        return "NabError{" +
                "errorType=" + mErrorType +
                ", nabResponse=" + mNabResponse +
                ", serverDate=" + mServerDate +
                ", httpStatusCode=" + mHttpStatusCode +
                ", cause=" + prettifyThrowable(mCause) +
                "}";
    }

    public static class NabErrorBuilder<T> {
        private ErrorType mErrorType;
        private NabResponse mNabResponse;
        private Throwable mCause;
        private T mResponse;
        private Date mServerDate;
        /**
         * MIN_VALUE marks "no status set", because no real HTTP code can take that value.
         */
        private int mHttpStatusCode = Integer.MIN_VALUE;

        public NabErrorBuilder() {}

        /**
         * Copies every field except the domain response, since the source's domain type may differ
         * from T; the response stays null until setResponse() is called.
         */
        public NabErrorBuilder(NabError<?> source) {
            setErrorType(source.getErrorType());
            setNabResponse(source.getNabResponse());
            setCause(source.getCause());
            setServerDate(source.getServerDate());
            setHttpStatusCode(source.mHttpStatusCode);
        }

        @NonNull
        public NabErrorBuilder<T> setErrorType(@NonNull ErrorType errorType) {
            this.mErrorType = errorType;
            return this;
        }

        @NonNull
        public NabErrorBuilder<T> setNabResponse(@Nullable NabResponse nabResponse) {
            this.mNabResponse = nabResponse;
            return this;
        }

        @NonNull
        public NabErrorBuilder<T> setCause(@Nullable Throwable cause) {
            mCause = cause;
            return this;
        }

        public NabErrorBuilder<T> setResponse(@Nullable T response) {
            mResponse = response;
            return this;
        }

        public NabErrorBuilder<T> setServerDate(@Nullable Date serverDate) {
            mServerDate = serverDate;
            return this;
        }

        public NabErrorBuilder<T> setHttpStatusCode(int httpStatusCode) {
            this.mHttpStatusCode = httpStatusCode;
            return this;
        }

        /**
         * Each call returns a new NabError holding the builder's current values.
         */
        public NabError<T> build() {
            return new NabError<>(this);
        }

    }
}
