/*
 * Holds a search result of account documents as a NabResponse, with public mutable fields filled
 * after construction. Each nested type implements Serializable because Java serialization writes
 * the whole object graph, and any field type that does not, including ApiDateIsoString, throws
 * NotSerializableException.
 */
package au.com.norrafen.accountssdk.network.responses.statements;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;

import java.io.Serializable;

public class AccountDocumentsApiOutput extends NabResponse implements Serializable {
    /**
     * Changing any of these serialVersionUID values makes earlier serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1254510924200242925L;
    public SearchDocumentsResponse searchDocumentsResponse;

    public static class SearchDocumentsResponse implements Serializable {

        private static final long serialVersionUID = -4673206845845555072L;

        public Integer totalResults;

        public Document[] documents;

        public static class Document implements Serializable {

            private static final long serialVersionUID = 2718261518414702083L;

            public ApiDateIsoString date;

            public Long fileSize;

            public String docType;

            public String documentToken;

            public String docTitle;
        }
    }
}
