/*
 * Converts a banker-relationship API response into a MyBankerRelationshipInfo. When the input is
 * missing, is not "API-200", or lacks banker details, it returns an empty object instead of null.
 */
package au.com.norrafen.identitysdk.features.mybanker.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.features.mybanker.domain.MyBankerRelationshipInfo;
import au.com.norrafen.identitysdk.features.mybanker.network.responses.MyBankerRelationshipInfoApiOutput;

public class MyBankerRelationshipInfoMapper
        implements DomainMapper<MyBankerRelationshipInfoApiOutput, MyBankerRelationshipInfo> {

    @Override
    public MyBankerRelationshipInfo map(final MyBankerRelationshipInfoApiOutput myBankerRelationshipInfoApiOutput) {
        MyBankerRelationshipInfo myBankerRelationshipInfo = new MyBankerRelationshipInfo();
        // Banker details are required: when they are missing, the customer-executive part is
        // dropped too, even if the response carries one.
        if (myBankerRelationshipInfoApiOutput != null && myBankerRelationshipInfoApiOutput.status.code
                .equals("API-200") && myBankerRelationshipInfoApiOutput.response != null && myBankerRelationshipInfoApiOutput.response.mBankerDetails != null) {
            myBankerRelationshipInfo.mBankerDetails = myBankerRelationshipInfoApiOutput.response.mBankerDetails;
            // The executive is optional, so a null one leaves the new object's field at its
            // default.
            if (myBankerRelationshipInfoApiOutput.response.mBusinessCustomerExecutive != null) {
                myBankerRelationshipInfo.mBusinessCustomerExecutive = myBankerRelationshipInfoApiOutput.response.mBusinessCustomerExecutive;
            }
        }
        return myBankerRelationshipInfo;
    }

    @Override
    public Class<MyBankerRelationshipInfoApiOutput> getApiResponseType() {
        return null;
    }
}
