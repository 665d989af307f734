/*
 * Lets Gson read and write ApiDateIsoString values as yyyy-MM-dd JSON strings, delegating to that
 * type's from and to methods.
 */
package au.com.norrafen.coreSdk.api.nabapitype.typeadapter;

import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ApiDateIsoStringTypeAdapter implements JsonDeserializer<ApiDateIsoString>, JsonSerializer<ApiDateIsoString> {
    @Override
    public ApiDateIsoString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return ApiDateIsoString.from(json.getAsString());
    }

    @Override
    public JsonElement serialize(ApiDateIsoString src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        } else {
            String value = ApiDateIsoString.to(src);
            return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
        }
    }
}
