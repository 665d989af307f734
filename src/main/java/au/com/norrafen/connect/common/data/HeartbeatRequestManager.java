/*
 * Sends heartbeat calls to two groups of backend endpoints on a background executor, and reports
 * how often each group should be sent. The endpoint lists and intervals come from heartbeat data
 * that the identity service fetches on first use. That data is cached until clearHeartbeatData,
 * and a failed fetch is tried again next time.
 */
package au.com.norrafen.connect.common.data;

import android.text.format.DateUtils;

import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.domain.HeartbeatData;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Manages sending heartbeats to the backend.
 */
public class HeartbeatRequestManager {

    /**
     * Lazy, so the identity service is only built when heartbeat data or a call first needs it.
     */
    dagger.Lazy<IdentityService> identityService;

    ExecutorService executor;

    private HeartbeatData heartbeatData;

    /**
     * Fetches once and caches only a successful response; any error leaves the cache null so the
     * next call tries again. It can be reached from the caller's thread and from executor tasks.
     */
    boolean hasHeartbeatData() {
        if (heartbeatData == null) {
            NabError<HeartbeatData> check = identityService.get().getHeartbeatData();
            if (check.getErrorType() == NabError.ErrorType.NONE) {
                heartbeatData = check.getResponse();
            }
        }

        return heartbeatData != null;
    }

    public void sendEsgHeartbeats(final String sessionId) {
        // The work runs on the executor, so the method returns before any call is made.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (hasHeartbeatData()) {
                    List<String> listApi = heartbeatData.getEsgApiList();
                    // A null or empty list sends nothing.
                    if (CollectionUtils.isNotEmpty(listApi)) {
                        for (String api : listApi) {
                            timber.log.Timber.tag("HeartbeatRequestManager").d("esgHeartbeat %s", api);
                            // One call per endpoint, each carrying the same session id.
                            identityService.get().esgHeartbeat(api, sessionId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Send backend heartbeats request.
     */
    public void sendHeartbeats() {
        // Same flow as sendEsgHeartbeats, using the other endpoint list and calls without a
        // session id.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (hasHeartbeatData()) {
                    List<String> listApi = heartbeatData.getApiList();
                    if (CollectionUtils.isNotEmpty(listApi)) {
                        for (String api : listApi) {
                            timber.log.Timber.tag("HeartbeatRequestManager").d("nabConnectHeartbeat %s", api);
                            identityService.get().heartbeat(api);
                        }
                    }
                }
            }
        });
    }

    /**
     * May fetch heartbeat data on the calling thread when none is cached.
     */
    public long getHeartbeatInterval() {
        // Default to 10 minutes
        long interval = DateUtils.MINUTE_IN_MILLIS * 10;
        if (hasHeartbeatData()) {
            interval = heartbeatData.getInterval();
        }
        return interval;
    }

    public long getEsgHeartbeatInterval() {
        // Default to 10 minutes
        long interval = DateUtils.MINUTE_IN_MILLIS * 10;
        if (hasHeartbeatData()) {
            // Uses the ESG interval from the same cached data, with the same default.
            interval = heartbeatData.getEsgInterval();
        }
        return interval;
    }


    /**
     * The next call that needs the data fetches it again.
     */
    public void clearHeartbeatData() {
        heartbeatData = null;
    }
}
