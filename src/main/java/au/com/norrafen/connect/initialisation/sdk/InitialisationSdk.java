package au.com.norrafen.connect.initialisation.sdk;

import au.com.norrafen.coreSdk.SdkService;

/**
 * Application specific {@link SdkService} for the initialisation scheme.
 */
public interface InitialisationSdk extends SdkService {
}
