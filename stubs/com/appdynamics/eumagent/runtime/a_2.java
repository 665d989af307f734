// Stand-in for the AppDynamics agent configuration and its builder (not served by any registry).
package com.appdynamics.eumagent.runtime;

import android.content.Context;

public final class a_2 {
    final Context context;
    final String appKey;
    final String collectorUrl;
    final boolean loggingEnabled;

    private a_2(Builder builder) {
        context = builder.context;
        appKey = builder.appKey;
        collectorUrl = builder.collectorUrl;
        loggingEnabled = builder.loggingEnabled;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        Context context;
        String appKey;
        String collectorUrl;
        boolean loggingEnabled;

        public Builder a(Context context) {
            this.context = context;
            return this;
        }

        public Builder a(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder b(String collectorUrl) {
            this.collectorUrl = collectorUrl;
            return this;
        }

        public Builder a(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
