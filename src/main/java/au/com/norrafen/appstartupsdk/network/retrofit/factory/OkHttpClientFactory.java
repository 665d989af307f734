/*
 * Contract for producing a configured OkHttpClient; DefaultRetrofitFactory calls it once per
 * createRetrofit.
 */
package au.com.norrafen.appstartupsdk.network.retrofit.factory;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {
    OkHttpClient createOkHttpClient();
}
