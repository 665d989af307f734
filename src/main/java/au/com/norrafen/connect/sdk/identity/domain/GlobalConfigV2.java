/*
 * Deprecated cacheable holder for one raw global configuration entry: its id, description and
 * setting, all kept as unparsed, possibly null strings. GlobalConfigV2Mapper copies these straight
 * from the API entry. Every instance has the same model id and compares equal to any other.
 */
package au.com.norrafen.connect.sdk.identity.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.caching.Cacheable;

@Deprecated
public class GlobalConfigV2 implements Cacheable<GlobalConfigV2> {

    @Nullable public final String globalConfigId;
    @Nullable public final String description;
    @Nullable public final String setting;

    public GlobalConfigV2(
            @Nullable String globalConfigId,
            @Nullable String description,
            @Nullable String setting
    ) {
        this.globalConfigId = globalConfigId;
        this.description = description;
        this.setting = setting;
    }

    @NonNull
    @Override
    public String getModelId() {
        return GlobalConfigV2.class.getName();
    }

    @Override
    public int compareTo(@NonNull GlobalConfigV2 another) {
        return 0;
    }
}
