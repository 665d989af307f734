/*
 * Cacheable holder for partner registrations, copied from the given collection so later changes to
 * that collection don't affect it. A null or empty input gives an empty list.
 */
package au.com.norrafen.identitysdk.features.partners.domain;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PartnerRegistrationList implements Cacheable<PartnerRegistrationList> {

    private final List<PartnerRegistration> registrations = new ArrayList();

    public PartnerRegistrationList(Collection<PartnerRegistration> registrations) {
        if (CollectionUtils.isNotEmpty(registrations)) {
            this.registrations.addAll(registrations);
        }
    }

    @NonNull
    public List<PartnerRegistration> getPartnerRegistrations() {
        return registrations;
    }

    @NonNull
    @Override
    public String getModelId() {
        // The model id is the class name, the same for every instance, so any list uses one fixed
        // key.
        return PartnerRegistrationList.class.getName();
    }

    @Override
    public int compareTo(@NonNull PartnerRegistrationList o) {
        // All lists compare as equal.
        return 0;
    }
}
