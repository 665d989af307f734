/*
 * Models error categories as a closed set of singleton subclasses, each carrying the error id to
 * use when a response supplies none. Callers pick a category by referring to the nested INSTANCE
 * objects. Because each category has exactly one instance, callers can compare categories by
 * identity or by type.
 */
package au.com.norrafen.coreSdk.api.v2.apiresult;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ErrorType {
    /**
     * Fixed at construction; each subclass passes its own constant, so the value never changes per
     * category.
     */
    private final String defaultErrorId;

    /**
     * Private, so only the nested subclasses can create instances, which keeps the set of
     * categories closed.
     */
    private ErrorType(String defaultErrorId) {
        this.defaultErrorId = defaultErrorId;
    }

    /**
     * The marker argument is ignored. It only gives the nested subclasses a visible constructor
     * that forwards to the private one, which is why every subclass passes null here.
     */
    public ErrorType(String defaultErrorId, DefaultConstructorMarker marker) {
        this(defaultErrorId);
    }

    public final String getDefaultErrorId() {
        return this.defaultErrorId;
    }

    public static final class CHALLENGE extends ErrorType {
        /**
         * Sole instance of this category, created eagerly when the class loads. The same pattern
         * repeats in every subclass below.
         */
        public static final CHALLENGE INSTANCE = new CHALLENGE();

        private CHALLENGE() {
            super("Challenge", null);
        }
    }

    public static final class HTTP extends ErrorType {
        public static final HTTP INSTANCE = new HTTP();

        private HTTP() {
            super("HTTP-ERROR", null);
        }
    }

    public static final class GATEWAY extends ErrorType {
        public static final GATEWAY INSTANCE = new GATEWAY();

        private GATEWAY() {
            super("GATEWAY-ERROR", null);
        }
    }

    public static final class NETWORK extends ErrorType {
        public static final NETWORK INSTANCE = new NETWORK();

        private NETWORK() {
            super("NETWORK-ERROR", null);
        }
    }

    public static final class SSL extends ErrorType {
        public static final SSL INSTANCE = new SSL();

        private SSL() {
            super("SSL-ERROR", null);
        }
    }

    public static final class CONVERSION extends ErrorType {
        public static final CONVERSION INSTANCE = new CONVERSION();

        private CONVERSION() {
            super("CONVERSION-ERROR", null);
        }
    }

    public static final class CACHE extends ErrorType {
        public static final CACHE INSTANCE = new CACHE();

        private CACHE() {
            super("CACHE-ERROR", null);
        }
    }

    public static final class NO_NETWORK_CONNECTION extends ErrorType {
        public static final NO_NETWORK_CONNECTION INSTANCE = new NO_NETWORK_CONNECTION();

        private NO_NETWORK_CONNECTION() {
            super("CONNECTION_ERROR", null);
        }
    }

    public static final class GENERIC extends ErrorType {
        public static final GENERIC INSTANCE = new GENERIC();

        private GENERIC() {
            super("GENERIC-ERROR", null);
        }
    }
}
