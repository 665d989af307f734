/*
 * Shared logger for OkHttp's logging interceptor; it forwards each line to Timber at debug level
 * under the NetworkLogger tag.
 */
package au.com.norrafen.coreSdk;

import timber.log.Timber;
import okhttp3.logging.HttpLoggingInterceptor;

final class NetworkLogger implements HttpLoggingInterceptor.Logger {


    public static final NetworkLogger INSTANCE = new NetworkLogger();

    @Override
    public final void log(String message) {
        Timber.tag("NetworkLogger").d(message);
    }


}
