/*
 * Retrofit converter factory that maps HTML bodies to Jsoup Document objects in both directions.
 * It claims only the exact Document class. For every other type it returns null, which tells
 * Retrofit to ask the next registered factory.
 */
package au.com.norrafen.connect.sdk.core.network.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts HTML request and response bodies to and from Jsoup documents.
 */
public final class JsoupConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // The equality check excludes parameterized types and subclasses of Document, so those
        // fall through to the other factories.
        if (type instanceof Class<?> && type == Document.class) {
            return new DocumentResponseConverter();
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class<?> && type == Document.class) {
            return new DocumentRequestConverter();
        }
        return null;
    }

    private static final class DocumentResponseConverter implements Converter<ResponseBody, Document> {
        @Override
        public Document convert(ResponseBody value) throws IOException {
            return toDocument(value);
        }

        public Document toDocument(ResponseBody body) throws IOException {
            // ResponseBody.string() reads the whole body into memory before Jsoup parses it, and
            // it can be consumed only once.
            return Jsoup.parse(body.string());
        }
    }

    private static final class DocumentRequestConverter implements Converter<Document, RequestBody> {
        /**
         * The media type names no charset, so OkHttp encodes the string as UTF-8 when it builds
         * the body.
         */
        private static final MediaType mediaType = MediaType.parse("text/html");

        @Override
        public RequestBody convert(Document value) throws IOException {
            return toRequestBody(value);
        }

        public RequestBody toRequestBody(Document value) throws IOException {
            // Document.toString() produces the document's outer HTML, which becomes the request
            // body text.
            return RequestBody.create(mediaType, value.toString());
        }
    }

}
