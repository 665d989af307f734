/*
 * Retrofit service that fetches signed XML content from a caller-supplied absolute URL, with the
 * method marked by the Xml annotation.
 */
package au.com.norrafen.appstartupsdk.network.retrofit;

import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AppStartupApi {
    @Xml
    @GET
    Call<SignedXmlContent> getSignedXmlContent(@Url String xmlUrl);
}
