/*
 * Wraps whichever response converter comes next in Retrofit's list, so that a response body of
 * length zero becomes null instead of reaching the parser and failing there; every other body goes
 * to that next converter unchanged.
 */
package au.com.norrafen.appstartupsdk.network.retrofit.factory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {

        // Asks for the converter registered after this factory for the same type and annotations;
        // skipping this factory keeps it from returning itself.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);

        Converter<ResponseBody, Object> converter = new Converter<ResponseBody, Object>() {

            @Override
            public Object convert(ResponseBody body) throws IOException {
                return readBody(body);
            }

            // An empty body is mapped to null instead of being handed to the next converter
            public Object readBody(final ResponseBody body) throws IOException {
                // Only an exact length of zero is caught. A body of unknown length (-1, such as a
                // chunked empty body) still goes to the delegate.
                if (body.contentLength() == 0) {
                    return null;
                }
                else{
                    return delegate.convert(body);
                }
            }
        };

        return converter;
    }
}
