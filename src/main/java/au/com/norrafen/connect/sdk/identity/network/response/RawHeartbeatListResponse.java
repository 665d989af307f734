package au.com.norrafen.connect.sdk.identity.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * The raw mapped object holding the heartbeat URL lists and, for each list, the interval in
 * milliseconds between calls. It is read from these keys:
 *
 * <ul> <li>com.thenational.heartbeat.nabc.urls </li>
 * <li>com.thenational.heartbeat.nabc.interval.ms </li>
 * <li>com.thenational.heartbeat.nabapi.urls </li>
 * <li>com.thenational.heartbeat.nabapi.interval.ms </li> </ul>
 *
 */

public class RawHeartbeatListResponse {

    /**
     * Field names do not follow the keys: urlList and heartbeatInterval hold the nabc values, and
     * the esg fields hold the nabapi values.
     */
    @SerializedName("com.thenational.heartbeat.nabc.urls")
    public String urlList;

    @SerializedName("com.thenational.heartbeat.nabapi.interval.ms")
    public String esgHeartbeatInterval;

    @SerializedName("com.thenational.heartbeat.nabapi.urls")
    public String esgUrlList;

    @SerializedName("com.thenational.heartbeat.nabc.interval.ms")
    public String heartbeatInterval;

    /**
     * The parameter order mixes the two groups, so the nabc interval comes last.
     */
    public RawHeartbeatListResponse(String urlList, String esgHeartbeatInterval, String esgUrlList, String heartbeatInterval) {
        this.urlList = urlList;
        this.esgHeartbeatInterval = esgHeartbeatInterval;
        this.esgUrlList = esgUrlList;
        this.heartbeatInterval = heartbeatInterval;
    }

}
