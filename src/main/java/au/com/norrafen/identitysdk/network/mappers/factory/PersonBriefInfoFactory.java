/*
 * Person counterpart of the organisation factory: createUserBriefInfo returns an empty
 * PersonBriefInfo without reading the response, and mapUserBriefInfo fills it.
 */
package au.com.norrafen.identitysdk.network.mappers.factory;

import androidx.annotation.NonNull;

import au.com.norrafen.identitysdk.model.userInfo.PersonBriefInfo;
import au.com.norrafen.identitysdk.network.responses.GetUserBriefInfoResponse;

public class PersonBriefInfoFactory extends AbstractUserBriefInfoFactory<PersonBriefInfo> {

    @NonNull
    @Override
    public PersonBriefInfo createUserBriefInfo(@NonNull GetUserBriefInfoResponse apiResponse) {
        return new PersonBriefInfo();
    }

    @Override
    public void mapUserBriefInfo(@NonNull PersonBriefInfo target, @NonNull GetUserBriefInfoResponse apiResponse) {
        // The shared contact fields come from the base method, and only the person section belongs
        // to this subtype.
        super.mapUserBriefInfo(target, apiResponse);
        target.setPerson(apiResponse.getCustomerBriefResponse().getPerson());
    }

}
