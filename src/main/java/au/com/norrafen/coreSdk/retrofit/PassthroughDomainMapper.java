/*
 * Identity mapper used where a DomainMapper is needed but the API type is the domain type;
 * getApiResponseType returns the class given at construction.
 */
package au.com.norrafen.coreSdk.retrofit;

import androidx.annotation.NonNull;

/**
 * Passthrough DomainMapper instance. Returns the API response object unchanged.
 */
public final class PassthroughDomainMapper<T> implements DomainMapper<T, T> {

	@NonNull
	private final Class<T> mApiResponseType;

	public PassthroughDomainMapper(@NonNull Class<T> apiResponseType) {
		mApiResponseType = apiResponseType;
	}

	@Override
	public Class<T> getApiResponseType() {
		return mApiResponseType;
	}

	@Override
	public T map(T object) {
		// Returns the same reference, so a null argument gives null.
		return object;
	}
}
