/*
 * Response wrapping a single UserBriefInfoDto under the customerBriefResponse field, with a plain
 * getter and setter and no other logic; the field stays null until set.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;
import au.com.norrafen.identitysdk.network.responses.user_brief_info.UserBriefInfoDto;

public class GetUserBriefInfoResponse extends NabResponse {

    private UserBriefInfoDto customerBriefResponse;

    public UserBriefInfoDto getCustomerBriefResponse() {
        return customerBriefResponse;
    }

    public void setCustomerBriefResponse(UserBriefInfoDto customerBriefResponse) {
        this.customerBriefResponse = customerBriefResponse;
    }


}
