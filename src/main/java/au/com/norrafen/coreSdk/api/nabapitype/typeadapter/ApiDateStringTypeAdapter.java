/*
 * Converts the deprecated ApiDateString to and from yyyyMMdd JSON strings for Gson through the
 * type's static from and to methods.
 */
package au.com.norrafen.coreSdk.api.nabapitype.typeadapter;

import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ApiDateStringTypeAdapter implements JsonDeserializer<ApiDateString>, JsonSerializer<ApiDateString> {
    @Override
    public ApiDateString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return ApiDateString.from(json.getAsString());
    }

    @Override
    public JsonElement serialize(ApiDateString src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        } else {
            String value = ApiDateString.to(src);
            return value == null ? null : new JsonPrimitive(value);
        }
    }
}
