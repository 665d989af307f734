/*
 * Bundles the collaborators of the initialisation flow, which are passed in once through the
 * constructor and kept in fields, and answers one query: when system health data was last updated,
 * as reported by the InitDataStore.
 */
package au.com.norrafen.connect.initialisation.flow;

import au.com.norrafen.connect.common.MapCallback;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.initialisation.InitialisationConstants;
import au.com.norrafen.connect.initialisation.sdk.InitialisationSdk;
import au.com.norrafen.connect.initialisation.store.impl.InitDataStore;
import au.com.norrafen.securitysdk.SecurityService;

import com.google.gson.Gson;

public class InitialisationManager {
    private final Gson gson = new Gson();

    InitDataStore store;
    private MapCallback commonHelper;
    SecurityService securityService;
    SecurityService backupSecurityService;
    InitialisationSdk sdk;
    Configuration configuration;
    InitialisationConstants helper = new InitialisationConstants();

    public InitialisationManager(InitDataStore store, MapCallback commonHelper,
                                 SecurityService securityService,
                                 SecurityService backupSecurityService,
                                 InitialisationSdk sdk,
                                 Configuration configuration) {
        this.store = store;
        this.commonHelper = commonHelper;
        this.securityService = securityService;
        this.backupSecurityService = backupSecurityService;
        this.sdk = sdk;
        this.configuration = configuration;
    }

    /**
     * With PrefsInitDataStore this reads the SYSTEMHEALTH timestamp key, and it yields 0 when no
     * timestamp has ever been stored.
     */
    public long getLastSystemHealthUpdate() {
        return store.getLastUpdatedTime(InitDataStore.InitDataType.SYSTEMHEALTH);
    }
}
