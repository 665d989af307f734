/*
 * Wraps an optional value so that its string form falls back to the placeholder "_" when the value
 * is absent.
 */
package au.com.norrafen.coreSdk.network;

public class DefaultableParam<T> {
    private T mActualValue;

    public DefaultableParam() {
    }

    public DefaultableParam(T actualValue) {
        mActualValue = actualValue;
    }

    @Override
    public String toString() {
        if (mActualValue == null) {
            return "_";
        }
        return mActualValue.toString();
    }

    /**
     * A null value gives the empty wrapper, which renders as "_".
     */
    public static <T> DefaultableParam<T> paramForValue(T value) {
        if (value == null) {
            return new DefaultableParam<>();
        }

        return new DefaultableParam<>(value);
    }
}
