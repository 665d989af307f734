/*
 * Turns a payee list response into LabelPair items, each pairing an entry's name with its account
 * number. map delegates to mapLabels, and getApiResponseType names the response class.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.response.payee.PayeeListResponse;
import au.com.norrafen.account.model.LabelPair;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class LabelMapper implements DomainMapper<PayeeListResponse, List<LabelPair>> {

    @Override
    public List<LabelPair> map(PayeeListResponse response) {
        return mapLabels(response);
    }

    @Override
    public Class<PayeeListResponse> getApiResponseType() {
        return PayeeListResponse.class;
    }

    public List<LabelPair> mapLabels(PayeeListResponse response) {
        List<LabelPair> objects = new ArrayList<>();
        // A missing response, data or entries array, or an empty array, all give an empty list,
        // never null.
        if (null != response && null != response.data) {
            if (null != response.data.entries && response.data.entries.length > 0) {
                for (PayeeListResponse.PayeeListEntry entry : response.data.entries) {
                    // Entries with no name are dropped. An entry with a name but a null account
                    // number is still kept, with a null value.
                    if (null != entry && null != entry.name) {
                        LabelPair label = new LabelPair();
                        label.setName(entry.name);
                        label.setValue(entry.accountNumber);
                        objects.add(label);
                    }
                }
            }
        }
        return objects;
    }
}
