package au.com.norrafen.connect.error;

import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers for working with the [ApiResult] class.
 */
public final class ApiResultKt {
    /**
     * The presence of an error indicates a failure.
     * The absence of an error indicates a success.
     * There are no other indicators.
     */
    public static final boolean isSuccessful(ApiResult<?> receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // Defined as the negation of hasError, so the two can never disagree.
        return !hasError(receiver$0);
    }

    /**
     * The presence of an error indicates a failure.
     * The absence of an error indicates a success.
     * There are no other indicators.
     */
    public static final boolean hasError(ApiResult<?> receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // Only a non-null error counts. Nothing else on the result is consulted.
        return receiver$0.getError() != null;
    }
}
