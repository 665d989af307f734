package au.com.norrafen.connect.initialisation.sdk.retrofit.api;

/**
 * Retrofit definition of the "Initialisation" API.
 */
public interface InitialisationApi {
}
