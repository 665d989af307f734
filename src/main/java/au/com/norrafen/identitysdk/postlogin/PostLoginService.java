package au.com.norrafen.identitysdk.postlogin;

import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.identitysdk.postlogin.domain.PostLoginData;

/**
 * Service for fetching post-login data, returned wrapped in an ApiResult.
 */
public interface PostLoginService extends SdkService {

    /**
     * Retrieves the post login data.
     *
     * @return The result of the post login call
     */
    ApiResult<PostLoginData> getPostLoginData();
}
