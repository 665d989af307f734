/*
 * Holds two parallel heartbeat setups: a general API list with its interval, and an ESG API list
 * with its own interval. ApiListMapper fills all four through the setters. Until then both lists
 * are null and both intervals are 0.
 */
package au.com.norrafen.connect.sdk.identity.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;

import java.util.List;

public class HeartbeatData implements Cacheable<HeartbeatData> {

    private List<String> apiList;
    private long interval;

    private List<String> esgApiList;
    private long esgInterval;

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setApiList(List<String> list) {
        this.apiList = list;
    }

    public void setEsgInterval(long esgInterval) {
        this.esgInterval = esgInterval;
    }

    public void setEsgApiList(List<String> esgApiList) {
        this.esgApiList = esgApiList;
    }
    /**
     * Needs setApiList to have been called and an index within the list, otherwise the call
     * throws. getEsgApi follows the same rule.
     */
    public String getApi(int index) {
        return apiList.get(index);
    }
    public List<String> getApiList() {
        return apiList;
    }
    public long getInterval() {
        return interval;
    }

    public String getEsgApi(int index) {
        return esgApiList.get(index);
    }

    public List<String> getEsgApiList() {
        return esgApiList;
    }

    public long getEsgInterval() {
        return esgInterval;
    }

    @NonNull
    @Override
    public String getModelId() {
        // Unlike the other models here, the id is the simple class name rather than the fully
        // qualified one.
        return HeartbeatData.class.getSimpleName();
    }

    @Override
    public int compareTo(HeartbeatData __) {
        return 0;
    }
}
