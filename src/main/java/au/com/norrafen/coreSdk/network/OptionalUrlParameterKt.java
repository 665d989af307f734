/*
 * Holds the "_" placeholder, the same text DefaultableParam renders for absent values.
 */
package au.com.norrafen.coreSdk.network;

public final class OptionalUrlParameterKt {
    private static final String DEFAULT_VALUE = "_";
}
