/*
 * Lets Gson carry ApiDateTimeUtcString values as UTC timestamp strings, using the type's from and
 * to methods for the conversion.
 */
package au.com.norrafen.coreSdk.api.nabapitype.typeadapter;

import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateTimeUtcString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ApiDateTimeUtcStringTypeAdapter implements JsonDeserializer<ApiDateTimeUtcString>, JsonSerializer<ApiDateTimeUtcString> {
    @Override
    public ApiDateTimeUtcString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return ApiDateTimeUtcString.from(json.getAsString());
    }

    @Override
    public JsonElement serialize(ApiDateTimeUtcString src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        } else {
            String value = ApiDateTimeUtcString.to(src);
            return value == null ? null : new JsonPrimitive(value);
        }
    }
}
