/*
 * Turns a banker-info API response into a MyBankerInfo. It copies the banker token and the two
 * team ids only when the response reports status code "API-200" and carries a body. In every other
 * case the caller gets an empty MyBankerInfo rather than null.
 */
package au.com.norrafen.identitysdk.features.mybanker.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.features.mybanker.domain.MyBankerInfo;
import au.com.norrafen.identitysdk.features.mybanker.network.responses.MyBankerInfoApiOutput;

public class MyBankerInfoMapper
        implements DomainMapper<MyBankerInfoApiOutput, MyBankerInfo> {

    @Override
    public MyBankerInfo map(final MyBankerInfoApiOutput myBankerInfoApiOutput) {
        MyBankerInfo myBankerInfo = new MyBankerInfo();

        // Short-circuit order matters here: the null check runs before status.code is read, and
        // the body check runs before any of its fields are copied.
        if ((myBankerInfoApiOutput != null) && (myBankerInfoApiOutput.status.code
                .equals("API-200")) && (myBankerInfoApiOutput.response != null)) {
            myBankerInfo.bankerToken = myBankerInfoApiOutput.response.bankerToken;
            myBankerInfo.businessServicingTeamId = myBankerInfoApiOutput.response.businessServicingTeamId;
            myBankerInfo.businessDirectTeamId = myBankerInfoApiOutput.response.businessDirectTeamId;
        }
        return myBankerInfo;
    }

    @Override
    public Class<MyBankerInfoApiOutput> getApiResponseType() {
        return MyBankerInfoApiOutput.class;
    }
}
