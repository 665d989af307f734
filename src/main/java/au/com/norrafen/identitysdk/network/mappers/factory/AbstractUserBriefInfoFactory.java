/*
 * Base for factories that build a UserBriefInfo subtype from a brief-info response. A subclass
 * creates the empty target, and mapUserBriefInfo then fills the contact fields common to every
 * kind of user.
 */
package au.com.norrafen.identitysdk.network.mappers.factory;

import androidx.annotation.NonNull;

import au.com.norrafen.identitysdk.model.userInfo.UserBriefInfo;
import au.com.norrafen.identitysdk.network.responses.GetUserBriefInfoResponse;

public abstract class AbstractUserBriefInfoFactory<A extends UserBriefInfo> {

    @NonNull
    public abstract A createUserBriefInfo(@NonNull GetUserBriefInfoResponse apiResponse);

    /**
     * Copies phone, mobile, email and both addresses from the customer brief section. The two
     * subclasses here call this before adding their own field.
     */
    public void mapUserBriefInfo(@NonNull A target, @NonNull GetUserBriefInfoResponse apiResponse) {
        target.setPhone(apiResponse.getCustomerBriefResponse().getPhone());
        target.setMobile(apiResponse.getCustomerBriefResponse().getMobile());
        target.setEmail(apiResponse.getCustomerBriefResponse().getEmail());
        target.setPhysicalAddress(apiResponse.getCustomerBriefResponse().getPhysicalAddress());
        target.setPostalAddress(apiResponse.getCustomerBriefResponse().getPostalAddress());
    }

}
