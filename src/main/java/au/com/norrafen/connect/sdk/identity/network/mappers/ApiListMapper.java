/*
 * Turns the raw heartbeat response into HeartbeatData. It splits the general and ESG URL lists on
 * commas and parses both intervals as longs.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.identity.domain.HeartbeatData;
import au.com.norrafen.connect.sdk.identity.network.response.RawHeartbeatListResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.Arrays;

public class ApiListMapper implements DomainMapper<RawHeartbeatListResponse, HeartbeatData> {

    @Override
    public HeartbeatData map(RawHeartbeatListResponse response) {
        HeartbeatData data = new HeartbeatData();
        // Nothing is trimmed, so "a, b" gives "a" and " b". String.split also drops trailing empty
        // entries, so "a,b," gives two items.
        String[] apiList = response.urlList.split(",");
        // A non-numeric interval makes parseLong throw, and the whole mapping fails rather than
        // returning partial data.
        long interval = Long.parseLong(response.heartbeatInterval);

        data.setApiList(Arrays.asList(apiList));
        data.setInterval(interval);

        String[] esgApiList = response.esgUrlList.split(",");
        long esgInterval = Long.parseLong(response.esgHeartbeatInterval);

        data.setEsgApiList(Arrays.asList(esgApiList));
        data.setEsgInterval(esgInterval);
        return data;
    }

    @Override
    public Class<RawHeartbeatListResponse> getApiResponseType() {
        return RawHeartbeatListResponse.class;
    }

}
