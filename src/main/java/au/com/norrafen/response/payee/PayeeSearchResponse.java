/*
 * Response listing search results, each wrapping one PayeeDetails, the same type AliasBuilder
 * produces.
 */
package au.com.norrafen.response.payee;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.model.payee.details.PayeeDetails;

public class PayeeSearchResponse extends NabResponse {
    public PayeeSearchResult[] results;

    public static final class PayeeSearchResult {
        public PayeeDetails payee;
    }
}
