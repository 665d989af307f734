/*
 * Bridges ApiRateString and JSON strings for Gson, delegating parsing and formatting to that
 * type's static from and to methods.
 */
package au.com.norrafen.coreSdk.api.nabapitype.typeadapter;

import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiRateString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ApiRateStringTypeAdapter implements JsonDeserializer<ApiRateString>, JsonSerializer<ApiRateString> {
    @Override
    public ApiRateString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return ApiRateString.from(json.getAsString());
    }

    @Override
    public JsonElement serialize(ApiRateString src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        } else {
            String value = ApiRateString.to(src);
            return value == null ? null : new JsonPrimitive(value);
        }
    }
}
