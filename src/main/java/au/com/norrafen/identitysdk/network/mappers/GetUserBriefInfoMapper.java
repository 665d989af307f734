/*
 * Builds a UserBriefInfo from a brief customer response by first choosing a factory based on the
 * response's struct type. The chosen factory then creates the object and fills it from the same
 * response. Person and organisation responses each have one factory instance, and both are held in
 * static fields.
 */
package au.com.norrafen.identitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.model.userInfo.UserBriefInfo;
import au.com.norrafen.identitysdk.network.mappers.factory.AbstractUserBriefInfoFactory;
import au.com.norrafen.identitysdk.network.mappers.factory.OrganisationBriefInfoFactory;
import au.com.norrafen.identitysdk.network.mappers.factory.PersonBriefInfoFactory;
import au.com.norrafen.identitysdk.network.responses.GetUserBriefInfoResponse;

public class GetUserBriefInfoMapper implements DomainMapper<GetUserBriefInfoResponse, UserBriefInfo> {

    /**
     * One instance of each factory is created when the class loads and is reused by every call to
     * map.
     */
    static final AbstractUserBriefInfoFactory PERSON_USER_BRIEF_INFO_FACTORY = new PersonBriefInfoFactory();
    static final AbstractUserBriefInfoFactory ORGANISATION_USER_BRIEF_INFO_FACTORY = new OrganisationBriefInfoFactory();

    /**
     * Selects a factory by exact, case-sensitive comparison of apiStructType with "person" or
     * "organisation". Any other value, such as "Person", leaves the result null.
     */
    AbstractUserBriefInfoFactory getUserBriefFactory(GetUserBriefInfoResponse apiResponse) {
        AbstractUserBriefInfoFactory factory = null;

        if (apiResponse.getCustomerBriefResponse().getApiStructType().equals("person")) {
            factory = PERSON_USER_BRIEF_INFO_FACTORY;
        }
        else if (apiResponse.getCustomerBriefResponse().getApiStructType().equals("organisation")) {
            factory = ORGANISATION_USER_BRIEF_INFO_FACTORY;
        }

        return factory;
    }

    @Override
    public UserBriefInfo map(GetUserBriefInfoResponse apiResponse) {
        if (apiResponse == null) {
            return null;
        }

        //Determine the correct factory to build the UserBriefInfo
        AbstractUserBriefInfoFactory factory = getUserBriefFactory(apiResponse);
        // Creation and filling are two separate calls. The object returned here is then populated
        // by mapUserBriefInfo, so the same factory must handle both steps.
        UserBriefInfo userBriefInfo = factory.createUserBriefInfo(apiResponse);

        //Map the values from the response into the UserBriefInfo object
        factory.mapUserBriefInfo(userBriefInfo, apiResponse);
        return userBriefInfo;
    }

    @Override
    public Class<GetUserBriefInfoResponse> getApiResponseType() {
        return GetUserBriefInfoResponse.class;
    }
}
