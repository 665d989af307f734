/*
 * Contract for producing a Retrofit instance; the default implementation wires in a client and the
 * response converters.
 */
package au.com.norrafen.appstartupsdk.network.retrofit.factory;

import retrofit2.Retrofit;

public interface RetrofitFactory {
    Retrofit createRetrofit();
}
