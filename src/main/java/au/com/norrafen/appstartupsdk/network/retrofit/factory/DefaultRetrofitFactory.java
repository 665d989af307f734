/*
 * Builds a Retrofit instance for one base URL on top of a client from the supplied
 * OkHttpClientFactory. Each createRetrofit call asks the factory for a new client and registers
 * the response converters in a fixed order.
 */
package au.com.norrafen.appstartupsdk.network.retrofit.factory;

import androidx.annotation.NonNull;

import au.com.norrafen.appstartupsdk.network.retrofit.QualifiedTypeConverterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class DefaultRetrofitFactory implements RetrofitFactory {

    @NonNull
    private final String baseUrl;

    private OkHttpClientFactory okHttpClientFactory;

    public DefaultRetrofitFactory(
            @NonNull String baseUrl,
            OkHttpClientFactory okHttpClientFactory) {

        this.baseUrl = baseUrl;
        this.okHttpClientFactory = okHttpClientFactory;
    }

    @Override
    public Retrofit createRetrofit() {
        // Retrofit rejects a base URL whose path does not end in a slash, so a bad baseUrl fails
        // here rather than at request time.
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClientFactory.createOkHttpClient());

        configureConverterFactory(retrofitBuilder);

        return retrofitBuilder.build();
    }

    protected void configureConverterFactory(Retrofit.Builder retrofitBuilder) {
        // Retrofit tries converter factories in registration order, so the empty-body check comes
        // first and hands every non-empty body on to QualifiedTypeConverterFactory, which wraps
        // both Gson and SimpleXml.
        retrofitBuilder.addConverterFactory(new NullOnEmptyConverterFactory());

        retrofitBuilder.addConverterFactory(new QualifiedTypeConverterFactory(
                GsonConverterFactory.create(),
                SimpleXmlConverterFactory.create()
        ));
    }
}
