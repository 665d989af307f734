/*
 * Lets Gson read and write ApiPositiveAmountString as a JSON string, relying on the type's static
 * from and to methods for all conversion.
 */
package au.com.norrafen.coreSdk.api.nabapitype.typeadapter;

import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiPositiveAmountString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ApiPositiveAmountStringTypeAdapter implements JsonDeserializer<ApiPositiveAmountString>, JsonSerializer<ApiPositiveAmountString> {
    @Override
    public ApiPositiveAmountString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return ApiPositiveAmountString.from(json.getAsString());
    }

    @Override
    public JsonElement serialize(ApiPositiveAmountString src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        } else {
            String value = ApiPositiveAmountString.to(src);
            return value == null ? null : new JsonPrimitive(value);
        }
    }
}
