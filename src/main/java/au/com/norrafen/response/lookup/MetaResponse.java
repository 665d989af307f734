/*
 * Plain field holder for a metadata response: data holds one MetaData, whose entries array holds
 * MetaEntry items. Every field is public and stays unset until something fills it, so data,
 * entries and any string may be null.
 */
package au.com.norrafen.response.lookup;

import au.com.norrafen.coreSdk.api.NabResponse;

/**
 * Metadata of a payment and its entries; dates are ISO strings.
 */
public class MetaResponse extends NabResponse {
    public MetaData data;

    public static class MetaData {
        public String id;
        public String name;
        public String description;
        public String timestamp;
        public String direction;
        /**
         * This field is a primitive, so it reads false when it is never set.
         */
        public boolean active;
        public String status;
        public MetaEntry[] entries;
    }

    public static class MetaEntry {
        public String id;
        public String code;
        public String name;
        public String description;
        public String category;
        public String value;
        public String unit;
        public String status;
        public String note;
        public String date;
    }
}
