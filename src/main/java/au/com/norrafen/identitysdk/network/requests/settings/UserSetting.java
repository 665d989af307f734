/*
 * Describes one user setting for Gson, keyed by identifier and category, with either a single
 * value string or an array of Value entries; each constructor fills one form and nulls the other.
 * Value repeats that choice one level down with SubValue pairs, giving at most three levels of
 * nesting.
 */
package au.com.norrafen.identitysdk.network.requests.settings;

import com.google.gson.annotations.SerializedName;

public class UserSetting {

    final @SerializedName("identifier")
    String identifier;
    final @SerializedName("value")
    String value;
    final @SerializedName("category")
    String category;
    final @SerializedName("values")
    Value[] values;

    public UserSetting(String identifier, String value, String category) {
        this.identifier = identifier;
        this.value = value;
        this.category = category;
        // Final fields must be assigned in every constructor, so the unused form is set to null
        // explicitly; under Gson's default settings a null field is left out of the output.
        this.values = null;
    }

    public UserSetting(String identifier, String category, Value[] values) {
        this.identifier = identifier;
        this.category = category;
        this.values = values;
        this.value = null;
    }

    public static class Value {

        final @SerializedName("value")
        String valueString;
        final @SerializedName("identifier")
        String identifier;
        final @SerializedName("values")
        SubValue[] values;

        public Value(String valueString, String identifier) {
            this.valueString = valueString;
            this.identifier = identifier;
            this.values = null;
        }

        public Value(String identifier, SubValue[] values) {
            this.identifier = identifier;
            this.values = values;
            valueString = null;
        }
    }

    public static class SubValue {

        final @SerializedName("identifier")
        String identifier;
        final @SerializedName("value")
        String value;

        public SubValue(String identifier, String value) {
            this.identifier = identifier;
            this.value = value;
        }
    }
}
