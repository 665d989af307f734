/*
 * A Retrofit converter factory that forwards to one of two wrapped factories. For each service
 * method, Retrofit asks for a response converter and passes that method's annotations. This class
 * scans the annotations and returns the XML factory's converter if any of them is Xml, and the
 * JSON factory's converter otherwise. Request bodies skip the scan and always go to the JSON
 * factory.
 */
package au.com.norrafen.appstartupsdk.network.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Chooses the response converter per method from the {@link Xml} annotation. Request bodies always
 * use JSON.
 */
public class QualifiedTypeConverterFactory extends Converter.Factory {
    private final Converter.Factory jsonFactory;
    private final Converter.Factory xmlFactory;

    public QualifiedTypeConverterFactory(Converter.Factory jsonFactory,
                                         Converter.Factory xmlFactory) {
        this.jsonFactory = jsonFactory;
        this.xmlFactory = xmlFactory;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // One Xml annotation anywhere in the array is enough; their order and count do not matter.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Xml) {
                // The full annotation array is passed on, so the delegate sees the same method
                // context.
                return xmlFactory.responseBodyConverter(type, annotations, retrofit);
            }
        }
        // If the delegate returns null, Retrofit tries the next registered factory.
        return jsonFactory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        return jsonFactory.requestBodyConverter(type, parameterAnnotations,
                methodAnnotations, retrofit);
    }
}
